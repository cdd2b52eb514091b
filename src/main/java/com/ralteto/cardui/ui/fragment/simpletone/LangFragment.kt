/*
 * Lets the user choose a voice-prompt language for the connected device and then drives the
 * switch. On creation it builds the list from a saved title, asks the device for its current
 * language, and observes device LiveData and the view model's status. Tapping a row opens a popup
 * fragment whose OK callback calls start, which passes the chosen code to the view model. Status
 * changes then update the popup's text and progress, and a delayed main-thread message limits how
 * long the restart may take. The shared isStart flag gates progress updates and is cleared on
 * cancel and on destroy.
 */
package com.ralteto.cardui.ui.fragment.simpletone

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentMultLangVoicePromptsBinding
import com.ralteto.cardui.listener.PopupListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.simpletone.LangViewModel.STATUS
import com.ralteto.cardui.ui.fragment.voiceprompts.select.LangItem
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

class LangFragment : BaseUiFragment() {
    private lateinit var langViewModel: LangViewModel
    private lateinit var mBinding: FragmentMultLangVoicePromptsBinding
    private var rootView: View? = null
    private var adapter: LangAdapter? = null
    /**
     * Index of the row last tapped; start reads lang at this index, and REBOOT_SUCCESS marks this
     * row as selected.
     */
    private var currentNum = 0
    /**
     * Parallel to lang below, so the same index gives a title and its code, e.g. index 5 is "日本語"
     * and "ja". LangItem.selectedItemIndex uses these indices as well.
     */
    private val langArrayTitle = arrayOf(
        "English", "Nederlands", "Français", "Deutsch", "Italiano", "日本語", "한국어", "Português",
        "Русский", "普通話", "Español"
    )
    var lang = arrayOf("en", "nl", "fr", "de", "it", "ja", "ko", "pt", "ru", "zh", "es")
    private val langItemList: MutableList<LangItem> = ArrayList()
    private var langPopupWindow = LangPopFragment()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mult_lang_voice_prompts, container, false)
        langViewModel = ViewModelProvider(this)[LangViewModel::class.java]
        mBinding.langViewModel = langViewModel
        langViewModel.setObserver(this)
        rootView = mBinding.root
        // Cleared here so progress from an earlier switch is not shown before the user confirms a
        // new one.
        isStart = false
        // initValue needs mBinding and creates the adapter, so it must run after inflation and
        // before the observers that call notifyDataSetChanged.
        initView()
        initValue()
        setObserver()
        // The device's reply arrives through the multiLangVoiceType observer and replaces the
        // index picked from preferences.
        CmdCtrl.getMultiLangVoicePrompt(CardUiUtils.getHmDevice())
        FbAwsAnalyticsManager.reportScreenName(activity, "Language select")
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setObserver() {
        if (isAdded) {
            // Only for devices that are not a headband: a false isTws value closes the popup and
            // leaves this screen, while null is ignored.
            if (CardUiUtils.isHeadBand().not()) {
                AppManager.getAppManager().deviceDataModel.isTws
                    .observe(viewLifecycleOwner) { aBoolean: Boolean? ->
                        if (aBoolean != null && !aBoolean) {
                            langPopupWindow.dismiss()
                            popBack()
                        }
                    }
            }
            AppManager.getAppManager().deviceDataModel.multiLangVoiceType
                .observe(viewLifecycleOwner) { retLangVoicePrompt: MultiLangVoicePrompt ->
                        Logger.d(TAG,"onChanged retLangVoicePrompt: $retLangVoicePrompt")
                    // The device's languageType is 1-based, so 3 becomes index 2 ("Français"); 0
                    // or a negative value falls back to index 0.
                    if (retLangVoicePrompt.languageType > 0) {
                        LangItem.selectedItemIndex = retLangVoicePrompt.languageType - 1
                    } else {
                        LangItem.selectedItemIndex = 0
                    }
                    adapter?.notifyDataSetChanged()
                }

            // Progress is shown only after the user has confirmed, because isStart is set only in
            // start.
            AppManager.getAppManager().deviceDataModel.otaProgress.observe(viewLifecycleOwner) { aFloat ->
                if (isStart) {
                    updateTips(getString(R.string.transftering_no_dot), true, aFloat.toInt())
                }
            }
            langViewModel.status.observe(viewLifecycleOwner)
            {status ->

                when (status) {
                    STATUS.DOWNLOADING.ordinal -> {
                        Logger.d(TAG,"Observer onChanged DOWNLOADING")
                        // The "get_live_battery" preference stays false while an update runs and
                        // is set back to true on success, on failure and on the restart timeout.
                        SharePrefUtil.setBoolean("get_live_battery",false,requireContext())
                        updateTips(getString(R.string.downloading_no_dot), false, 0)
                    }
                    STATUS.TRANSFERRING.ordinal -> {
                        Logger.d(TAG,"Observer onChanged TRANSFERRING")
                        updateTips(getString(R.string.transftering_no_dot), true, 0)
                    }
                    STATUS.TRANSFERRING_DONE.ordinal -> {
                        Logger.d(TAG,"Observer onChanged TRANSFERRING_DONE")
                        updateTips(getString(R.string.restarting), false, 0)
                        // Starts a 60-second limit on the restart; REBOOT_SUCCESS and onDestroy
                        // remove it, otherwise mHandler handles the timeout.
                        mHandler.sendEmptyMessageDelayed(MSG_RESTARTING_PROGRESS, 60000)
                    }
                    STATUS.REBOOTING.ordinal -> {
                        Logger.d(TAG,"Observer onChanged REBOOTING")
                        // Scans so the rebooted device can be found again; the scan is stopped on
                        // success or on timeout.
                        ConnectManager.getConnectManager().startScan()

                    }
                    STATUS.REBOOT_SUCCESS.ordinal -> {
                        Logger.d(TAG,"Observer onChanged REBOOT_SUCCESS")
                        LangItem.selectedItemIndex = currentNum
                        adapter?.notifyDataSetChanged()

                        mHandler.removeMessages(MSG_RESTARTING_PROGRESS)
                        ConnectManager.getConnectManager().stopScan()
                        SharePrefUtil.setBoolean("get_live_battery",true,requireContext())
                        langPopupWindow.dismiss()
                        // Queries the device again so the list shows the language it reports after
                        // the switch.
                        CmdCtrl.getMultiLangVoicePrompt(CardUiUtils.getHmDevice())
                    }
                    STATUS.DOWNLOAD_FAILED.ordinal,STATUS.TRANSFERRING_FAILED.ordinal -> {
                        Logger.d(TAG,"Observer onChanged DOWNLOAD_FAILED/TRANSFERRING_FAILED")
                        SharePrefUtil.setBoolean("get_live_battery",true,requireContext())
                        // Both failure codes go to the popup unchanged; the status is non-null
                        // here because it has matched one of them.
                        langPopupWindow.showErrorUI(status!!)
                    }
                }

            }
        }
    }

    private fun initView() {
        langPopupWindow.setPopupListener(object : PopupListener {
            override fun onOk() {
                start()
            }

            override fun onCancel() {
                isStart = false
                Logger.d(TAG, "onCancel")
                if (null == CardUiUtils.getCurrentDevice())
                    return
            }

        })
    }

    private fun initValue() {
        var language: String = SharePrefUtil.getString(
            "multi_language_voice_prompt", requireContext(),
            "English"
        )
        Logger.d(TAG,"initValue language: $language")
        // Falls back to the default when the stored title is empty or isSelectedLanguage rejects
        // it. If no title matches, selectedItemIndex keeps its previous value.
        if (TextUtils.isEmpty(language) || !CardUiUtils.isSelectedLanguage(language)) {
            language = CardUiUtils.getDefaultLanguage(requireContext())
        }
        // Clearing first keeps the rows from being duplicated when this runs again.
        langItemList.clear()
        val length = langArrayTitle.size
        for (i in 0 until length) {
            if (language == langArrayTitle[i]) {
                LangItem.selectedItemIndex = i
                Logger.d(TAG,"initValue equals index: $i")
            }
            langItemList.add(LangItem(langArrayTitle[i]))
        }
        adapter = LangAdapter(activity)
        adapter!!.setItemList(langItemList)
        mBinding.listView.adapter = adapter
        mBinding.listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View, position: Int, id: Long ->

                Logger.d(TAG,"initValue currentNum: $currentNum  position: $position, selectedItemIndex: ${LangItem.selectedItemIndex}")
                if (null == adapter) {
                    return@OnItemClickListener
                }
                // Tapping the row that is already selected does nothing, unless the adapter's
                // onLineVersionIsBigger flag is set, in which case the same language can be
                // installed again.
                if (!adapter!!.onLineVersionIsBigger && LangItem.selectedItemIndex == position) {
                    return@OnItemClickListener
                }
                currentNum = position
                HelpUtil.switchFragment(requireActivity(), langPopupWindow, 3)
            }
    }

    /**
     * Runs the update on the UI thread, so any thread can call this.
     */
    private fun updateTips(string: String, isProgressError: Boolean, progress: Int) {
        requireActivity().runOnUiThread {
            langPopupWindow.setStatus(
                string,
                isProgressError,
                progress
            )
        }
    }

    /**
     * isStart and LangViewModel.upgradingLang are static and outlive this fragment, so they are
     * reset here along with the timer and the popup.
     */
    override fun onDestroy() {
        super.onDestroy()
        isStart = false
        LangViewModel.upgradingLang = false
        mHandler.removeMessages(MSG_RESTARTING_PROGRESS)
        langPopupWindow.dismiss()
        langViewModel.unRegister()
    }

    /**
     * With no current device nothing is started and isStart stays false, so progress events are
     * ignored.
     */
    private fun start() {
        if (CardUiUtils.getCurrentDevice() != null) {
            val focusedLang = lang[currentNum]
            Logger.d(TAG,"start focusedLang: $focusedLang")
            isStart = true
            langViewModel.checkToneInOTAConfig(focusedLang)
        } else {
            isStart = false
            return
        }

    }

    /**
     * Bound to the main looper, so the messages are handled on the UI thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_RESTARTING_PROGRESS -> {
                    Logger.d(TAG, "handleMessage MSG_RESTARTING_PROGRESS")
                    // Timeout path: if the connecting status has a value and the status is still
                    // REBOOTING after 60 seconds, scanning stops, the preference is restored and
                    // the popup shows a transfer failure. In any other case all fragments are
                    // removed.
                    if (AppManager.getAppManager().deviceDataModel.connectingStatus.value != null){
                        if (STATUS.REBOOTING.ordinal== langViewModel.status.value) {
                            ConnectManager.getConnectManager().stopScan()
                            SharePrefUtil.setBoolean("get_live_battery",true,requireContext())
                            langPopupWindow.showErrorUI(STATUS.TRANSFERRING_FAILED.ordinal)
                            return
                        }
                    }
                    if (isAdded) {
                        HelpUtil.removeAllFragment(requireActivity())
                    }
                }
                MSG_UPDATE_ADAPTER -> {
                    if (isAdded) {
                        // msg.obj must be a Boolean, or this cast throws.
                        val updateAdapter = msg.obj as Boolean
                        if (adapter != null) {
                            Logger.d(TAG, "handleMessage MSG_UPDATE_ADAPTER updateAdapter: $updateAdapter")
                            adapter?.onLineVersionIsBigger = updateAdapter
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        val TAG = LangFragment::class.simpleName
        const val MSG_RESTARTING_PROGRESS = 0x65
        const val MSG_UPDATE_ADAPTER = 0x66
        /**
         * Renames the property getter for the JVM so that it does not clash with the isStart()
         * function below, which has the same JVM name.
         */
        @get:JvmName("isStartValue")
        var isStart = false
        fun isStart(): Boolean = isStart
    }
}
