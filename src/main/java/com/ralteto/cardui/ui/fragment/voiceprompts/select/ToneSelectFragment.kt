/*
 * Shows the voice-prompt languages as a list and runs the flow that downloads, transfers and
 * reboots the device into the chosen language. onCreateView builds the list, registers with
 * CmdCtrl and OtaConfigParse, then queries the device. onReceived records the device's language
 * row and installed version, then requests the online config. onResponse compares the two versions
 * and posts MSG_UPDATE_ADAPTER to mHandler, which flags the adapter. A tap opens the shared popup,
 * whose OK calls start(). From then on, ToneSelectViewModel status changes drive the popup text
 * and a reboot timeout. The steps share currentNum, currentLangIdxInDevice, the static
 * LangItem.selectedItemIndex and the companion's isStart.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts.select

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.FragmentUi3ToneSelectBinding
import com.ralteto.cardui.json.otaconfig.LangVoicePromptInfo
import com.ralteto.cardui.json.otaconfig.OtaConfigListener
import com.ralteto.cardui.json.otaconfig.OtaConfigModel
import com.ralteto.cardui.json.otaconfig.OtaConfigParse
import com.ralteto.cardui.listener.PopupListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.ui.LifecycleListener
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.TitleBar
import com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsConfig
import com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FirmwareUtil
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil

import java.util.HashMap

import kotlinx.coroutines.launch

/**
 * Acts as the listener for device replies (onReceived), online config results (onResponse/onFail)
 * and theming, so it must be registered with CmdCtrl and OtaConfigParse before replies can arrive.
 */
class ToneSelectFragment : BaseUiFragment(), View.OnClickListener, OtaConfigListener,
    PageTheme, CardTheme, ControlListener {

    /**
     * Row the user picked for the next download. start() uses it to index ToneSelectConfig.lang,
     * and on REBOOT_SUCCESS it becomes the device's row.
     */
    private var currentNum: Int = 0
    private lateinit var mBinding: FragmentUi3ToneSelectBinding
    private lateinit var langViewModel: ToneSelectViewModel

    private var adapter: ToneSelectAdapter? = null
    /**
     * Eleven display titles; a title's position is its list row, and start() uses the same
     * position to index ToneSelectConfig.lang.
     */
    private val langArrayTitle = arrayOf(
        "English", "Nederlands", "Français",
        "Deutsch", "Italiano", "日本語",
        "한국어", "Português", "Русский",
        "普通话", "Español"
    )
    private var titleBar: TitleBar? = null

    private val langItemList = mutableListOf<LangItem>()

    /**
     * One popup instance, reused for every tap; it gets progress through setStatus and failures
     * through showErrorUI.
     */
    private var langPopupWindow = PopupToneSelectFragment()

    /**
     * Set by onResponse to whether the installed version is lower than the online one; passed to
     * the popup only when the tapped row is the selected one.
     */
    private var mIsUpdate = false
    /**
     * Row of the language the device reports, -1 until initValue copies currentNum into it;
     * onReceived then overwrites it from the device.
     */
    private var currentLangIdxInDevice: Int = -1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val baseLayout = BaseLayout(requireActivity())
        baseLayout.setParam(requireActivity())
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_ui3_tone_select, container, false
        )
        // Listeners are registered before the CmdCtrl requests below, so the replies reach
        // onReceived.
        CmdCtrl.registerListener(this)
        setPageThemeNavigationBarColor(requireActivity())
        mBinding.linearLayout.background = getPageThemeBackgroundGradientDrawable()
        OtaConfigParse.registerListener(this)
        baseLayout.setBackground(R.color.white_bg)
        titleBar = TitleBar(requireActivity())
        titleBar!!.setParam(requireActivity(), ToneSelectConfig.titleBar)
        baseLayout.configTitleBar(requireActivity(), ToneSelectConfig.titleBar)

        baseLayout.addViewInLinearLayout(mBinding.root)

        mBinding.toneCardView.setCardBackgroundColor(cardThemeBackgroundColor)
        // Scoped to this fragment, so the view model lives only as long as this screen.
        langViewModel = ViewModelProvider(this)[ToneSelectViewModel::class.java]
        mBinding.updateVoicePromptsViewModel = langViewModel

        langViewModel.setObserver(this)
        // Cleared so otaProgress values from an earlier run are ignored until start() sets it
        // again.
        isStart = false
        initView()
        initValue()

        setObserver()
        // The queries go out after initValue has filled langItemList, because onReceived writes
        // into that list by index.
        CmdCtrl.getVoicePromptStatus(
            CardUiUtils.getHmDevice()
        )
        CmdCtrl.getMultiLangVoicePrompt(
            CardUiUtils.getHmDevice()
        )
        FbAwsAnalyticsManager.reportScreenName(
            activity,
            "Language select"
        )
        return baseLayout
    }

    companion object {
        const val LANGUAGE_INDEX = "language_index"
        const val MSG_RESTARTING_PROGRESS = 101
        const val MSG_UPDATE_ADAPTER = 102
        /**
         * The getter gets a JVM name of its own so that it does not clash with the isStart()
         * function below at the JVM level.
         */
        @get:JvmName("isStartValue")
        var isStart: Boolean = false
        fun isStart(): Boolean = isStart
        val TAG = ToneSelectFragment::class.simpleName
    }


    /**
     * Runs at construction, before any view exists, and hands this fragment's lifecycle to the
     * LifecycleListener singleton.
     */
    init {
        LifecycleListener.getInstance().setLifecycle(lifecycle)
    }

    private fun setObserver() {
        // viewLifecycleOwner is used below, so nothing is observed when the fragment is not
        // attached.
        if (!isAdded) {
            return
        }
        // Skipped for headband devices; for the others, isTws turning false while no OTA is
        // running closes the popup and leaves the screen.
        if (!CardUiUtils.isHeadBand()) {
            AppManager.getAppManager().deviceDataModel.isTws.observe(viewLifecycleOwner) { isTws ->
                Logger.d(TAG, "onChanged isTws: $isTws")
                if (isTws != null && !isTws && !FirmwareUtil.isOtaDoing.get()) {
                    langPopupWindow.dismiss()
                    HelpUtil.popBack(requireActivity())
                }
            }
        }
        AppManager.getAppManager().deviceDataModel.otaProgress.observe(viewLifecycleOwner) {
            // Only a download started by start() shows progress; the value is truncated to Int for
            // the popup.
            if (isStart) {
                Logger.d(TAG, "onChanged otaProgress: $it")
                updateTips(
                    getString(R.string.transftering_no_dot),
                    true,
                    it!!.toInt()
                )
            }
        }
        // Status arrives as an Int and is matched against ToneSelectViewModel.STATUS ordinals.
        langViewModel.getStatus().observe(viewLifecycleOwner) { status ->
            when (status) {
                ToneSelectViewModel.STATUS.DOWNLOADING.ordinal -> {
                    Logger.d(TAG, "Observer onChanged DOWNLOADING")
                    // The "get_live_battery" flag goes false when a download begins and back to
                    // true on failure or on reboot success.
                    SharePrefUtil.setBoolean("get_live_battery", false, requireContext())
                    val tips: String =
                        getString(R.string.downloading_no_dot)
                    updateTips(tips, false, 0)
                }
                ToneSelectViewModel.STATUS.TRANSFERRING.ordinal -> {
                    Logger.d(TAG, "Observer onChanged TRANSFERRING")
                    val tips: String =
                        getString(R.string.transftering_no_dot)
                    updateTips(tips, true, 0)
                }
                ToneSelectViewModel.STATUS.DOWNLOAD_FAILED.ordinal,
                ToneSelectViewModel.STATUS.TRANSFERRING_FAILED.ordinal -> {
                    Logger.d(
                        TAG,
                        "Observer onChanged DOWNLOAD_FAILED/TRANSFERRING_FAILED"
                    )
                    SharePrefUtil.setBoolean("get_live_battery", true, requireContext())
                    langPopupWindow.showErrorUI(status!!)
                }
                ToneSelectViewModel.STATUS.TRANSFERRING_DONE.ordinal -> {
                    Logger.d(TAG, "Observer onChanged TRANSFERRING_DONE")
                    val tips: String =
                        getString(R.string.restarting_no_dot)
                    updateTips(tips, false, 0)
                    // Both TRANSFERRING_DONE and REBOOTING restart one timeout: pending messages
                    // are removed first, so only one fires, rebootWaitingTimeSeconds * 1000 ms
                    // later (for example, 30 s gives 30000 ms).
                    mHandler.removeMessages(MSG_RESTARTING_PROGRESS)
                    mHandler.sendEmptyMessageDelayed(
                        MSG_RESTARTING_PROGRESS,
                        VoicePromptsConfig.rebootWaitingTimeSeconds * 1000L
                    )
                }
                ToneSelectViewModel.STATUS.REBOOTING.ordinal -> {
                    Logger.d(TAG, "Observer onChanged REBOOTING")
                    // A scan starts here unless isLorvevelDevice is true for the current device
                    // name.
                    if (!CardUiUtils.isLorvevelDevice(CardUiUtils.getDeviceName())) {
                        ConnectManager.getConnectManager().startScan()
                    }
                    val tips: String =
                        getString(R.string.restarting_no_dot)
                    updateTips(tips, false, 0)
                    mHandler.removeMessages(MSG_RESTARTING_PROGRESS)
                    mHandler.sendEmptyMessageDelayed(
                        MSG_RESTARTING_PROGRESS,
                        VoicePromptsConfig.rebootWaitingTimeSeconds * 1000L
                    )
                }
                ToneSelectViewModel.STATUS.REBOOT_SUCCESS.ordinal -> {
                    Logger.d(TAG, "Observer onChanged REBOOT_SUCCESS")
                    // The downloaded language is now the device's, so both row markers move to
                    // currentNum. The timeout is cancelled, and the device is queried again, which
                    // reruns onReceived and onResponse with the new version.
                    LangItem.selectedItemIndex = currentNum
                    currentLangIdxInDevice = currentNum
                    adapter?.notifyDataSetChanged()
                    mHandler.removeMessages(MSG_RESTARTING_PROGRESS)
                    ConnectManager.getConnectManager().startScan()

                    SharePrefUtil.setBoolean("get_live_battery", true, requireContext())
                    langPopupWindow.dismiss()
                    //refresh index
                    CmdCtrl.getMultiLangVoicePrompt(
                        CardUiUtils.getHmDevice()
                    )
                    //refresh status
                    CmdCtrl.getVoicePromptStatus(
                        CardUiUtils.getHmDevice()
                    )
                }
            }
        }
    }


    /**
     * Bound to the main looper, so the reboot timeout and adapter updates both run on the UI
     * thread; onDestroy clears its queue.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_RESTARTING_PROGRESS -> {
                    Logger.d(TAG, "handleMessage MSG_RESTARTING_PROGRESS")
                    // When the timeout fires, status still REBOOTING and connectingStatus non-null
                    // count as a failed transfer and keep the popup open. In every other case the
                    // app returns to the dashboard and scans.
                    if (AppManager.getAppManager().deviceDataModel.connectingStatus.value != null) {
                        if (ToneSelectViewModel.STATUS.REBOOTING.ordinal == langViewModel.getStatus().value) {
                            Logger.d(TAG, "handleMessage MSG_RESTARTING_PROGRESS TRANSFERRING_FAILED")
                            SharePrefUtil.setBoolean("get_live_battery", true, requireContext())
                            langPopupWindow.showErrorUI(ToneSelectViewModel.STATUS.TRANSFERRING_FAILED.ordinal)
                            return
                        }
                    }
                    if (isAdded) {
                        Logger.d(TAG, "handleMessage MSG_RESTARTING_PROGRESS removeAllFragment")
                        HelpUtil.removeAllFragment(MyProductActivity.getDashboardActivity())
                        ConnectManager.getConnectManager().startScan()
                    }
                }
                MSG_UPDATE_ADAPTER -> {
                    if (isAdded) {
                        // obj is the Boolean posted by onResponse (true means a newer online
                        // version) or false from onFail. It sets the adapter flag and the shared
                        // languageUpdate value.
                        val strupdate = msg.obj as Boolean
                        if (adapter != null) {
                            Logger.d(TAG, "handleMessage MSG_UPDATE_ADAPTER showDot: $strupdate")
                            adapter?.setOnLineVersionIsBigger(strupdate)
                            adapter?.notifyDataSetChanged()
                            AppManager.getAppManager()
                                .deviceDataModel.languageUpdate.postValue(strupdate)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only LANGUAGE-type replies that carry a version are used.
     */
    override fun onReceived(hmDevice: HmDevice, message: BaseMessage) {
        if (message.msgID == MessageID.MULTI_LANG_VOICE_PROMPT) {
            val retLangVoicePrompt = message.getMsgContent() as MultiLangVoicePrompt
            Logger.d(TAG, "onReceived retLangVoicePrompt: $retLangVoicePrompt")
            if (retLangVoicePrompt.voiceType == MultiLangVoicePrompt.VoiceType.LANGUAGE) {
                if (retLangVoicePrompt.version == null) {
                    return
                }
                // Negative types are ignored. Types 0 and 1 both map to row 0, and larger values
                // map to type - 1; for example, type 3 selects row 2.
                if (retLangVoicePrompt.languageType >= 0) {
                    if (retLangVoicePrompt.languageType <= 0) {
                        LangItem.selectedItemIndex = 0
                    } else {
                        LangItem.selectedItemIndex = retLangVoicePrompt.languageType - 1
                    }
                    currentLangIdxInDevice = LangItem.selectedItemIndex

                    // Removes every "v" or "V" in the string, so "V1.2" becomes "1.2".
                    val currentVersion =
                        retLangVoicePrompt.version.replace("v", "", true)

                    // The version is written to the device's row, the one onResponse reads.
                    langItemList[currentLangIdxInDevice].setmVersion(currentVersion)
                    // The online config request runs in a coroutine tied to this fragment's
                    // lifecycle; its result comes back through onResponse or onFail.
                    mBinding.listView.post {
                        lifecycleScope.launch {
                            OtaConfigParse.requestOTAConfig(CardUiUtils.getCurrentDevice().pid)
                        }
                    }
                }
            }
        }
    }

    /**
     * OK starts the download. Cancel clears isStart, and it only leaves the screen and rescans
     * when there is no current device.
     */
    private fun initView() {
        langPopupWindow.setPopupListener(object : PopupListener {
            override fun onOk() {
                start()
            }

            override fun onCancel() {
                isStart = false
                val myDevice = CardUiUtils.getCurrentDevice()
                Logger.d(TAG, "onCancel, myDevice: $myDevice")
                if (myDevice == null) {
                    HelpUtil.removeAllFragment(MyProductActivity.getDashboardActivity())
                    ConnectManager.getConnectManager().startScan()
                }
            }
        })
    }

    private fun initValue() {
        val bundle = arguments
        if (bundle != null) {
            // Uses VoicePromptsFragment's key, not this class's LANGUAGE_INDEX. Without arguments
            // currentNum stays 0, and an out-of-range value such as 11 or -1 is reset to 0.
            currentNum = bundle.getInt(VoicePromptsFragment.LANGUAGE_INDEX)
            Logger.d(TAG, "currentNum: $currentNum")
            if (currentNum < 0 || currentNum >= langArrayTitle.size) {
                Logger.d(
                    TAG, "exception " +
                            " currentNum ArrayIndexOutOfBoundsException"
                )
                currentNum = 0
            }
        }
        currentLangIdxInDevice = currentNum

        val currentLanguge = SharePrefUtil.getString(
            "multi_language_voice_prompt",
            requireActivity(), "English"
        )
        Logger.d(TAG, "initValue language: $currentLanguge")
        if (TextUtils.isEmpty(currentLanguge) || !CardUiUtils.isSelectedLanguage(currentLanguge)) {
            CardUiUtils.getDefaultLanguage(
                requireActivity()
            )
        }
        // Rebuilds one LangItem per title in title order and marks currentNum as the selected row.
        langItemList.clear()
        for (i in langArrayTitle.indices) {
            if (currentNum == i) {
                LangItem.selectedItemIndex = i
                Logger.d(TAG, "initValue equals index: $i")
            }
            langItemList.add(LangItem(langArrayTitle[i]))
        }
        adapter = ToneSelectAdapter(requireContext(), true)
        adapter!!.setItemList(langItemList)
        mBinding.listView.adapter = adapter
        // Must run after the adapter is set, because the height is measured from the adapter's
        // rows.
        setListViewHeightBasedOnChildren(mBinding.listView)
        mBinding.listView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                Logger.d(
                    TAG,
                    "initValue currentNum: $currentNum  position: $position, " +
                            "selectedItemIndex: ${LangItem.selectedItemIndex}"
                )
                val listAdapter = adapter
                // A tap opens the popup only when an online update is flagged or the tapped row is
                // not the selected one, so tapping the current language with no update does
                // nothing.
                if (
                    listAdapter != null && (listAdapter.onLineVersionIsBigger ||
                            LangItem.selectedItemIndex != position)
                ) {
                    currentNum = position
                    langPopupWindow.setIsUpdate(mIsUpdate && position == LangItem.selectedItemIndex)
                    HelpUtil.switchFragment(
                        requireActivity(),
                        langPopupWindow,
                        3
                    )
                }
            }
    }


    /**
     * Posts to the UI thread, so the popup is changed on the main thread whichever thread calls
     * this.
     */
    private fun updateTips(tips: String, isTransferring: Boolean, progressValue: Int) {
        requireActivity().runOnUiThread {
            langPopupWindow.setStatus(
                tips,
                isTransferring,
                progressValue
            )
        }
    }

    override fun onClick(baseView: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending messages keeps the reboot timeout from firing after destruction, where
        // requireContext and isAdded checks would no longer hold.
        mHandler.removeCallbacksAndMessages(null)
        isStart = false
        OtaConfigParse.unRegisterListener(this)
        CmdCtrl.unRegisterListener(this)
        // Resets the view model's static upgrading flag, which would otherwise outlive this
        // screen.
        ToneSelectViewModel.setUpgradingLang(false)
        Logger.d(TAG, "onDestroy")
        langPopupWindow.dismiss()
    }

    /**
     * Starts nothing and clears isStart when there is no current device. Otherwise it downloads
     * into the app's files directory using the language code at currentNum.
     */
    private fun start() {
        val myDevice = CardUiUtils.getCurrentDevice()
        if (myDevice != null) {
            val focusedLang: String = ToneSelectConfig.lang[currentNum]
            Logger.d(TAG, "start focusedLang: $focusedLang")
            isStart = true
            if (myDevice.key != null) {
                langViewModel.startDownload(requireActivity().filesDir, focusedLang, myDevice.key)
            }
        } else {
            isStart = false
        }
    }

    /**
     * Makes the list tall enough to show every row. measure(0, 0) measures each row unconstrained;
     * for example, 11 rows of 48 px with 1 px dividers give 528 + 10 = 538 px.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return
        var totalHeight = 0
        for (i in 0 until listAdapter.count) {
            val listItem = listAdapter.getView(i, null, listView)
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
        }
        val params: ViewGroup.LayoutParams = listView.layoutParams
        params.height =
            totalHeight + listView.dividerHeight * (listAdapter.count - 1)
        listView.layoutParams = params
    }


    /**
     * Looks up the online entry for the device's row, not the user's pick, because the version it
     * compares against was stored on that row by onReceived.
     */
    override fun onResponse(otaConfigModelMap: HashMap<String, OtaConfigModel>) {
        if (!isAdded) {
            Logger.d(TAG, "onResponse error: isAdded false")
            return
        }
        Logger.d(TAG, "onResponse ")
        val focusedLang = ToneSelectConfig.lang[currentLangIdxInDevice]
        Logger.d(TAG, "onResponse focusedLang: $focusedLang")
        val langVoicePromptInfo: LangVoicePromptInfo? =
            ToneSelectUtil.getLangVoicePromptInfo(focusedLang)
        if (langVoicePromptInfo == null) {
            Logger.d(TAG, "onResponse error: langVoicePromptInfo is null")
            // A missing online entry or a bad row index is handled like a config failure, which
            // clears the update flag.
            onFail(OtaConfigParse.Error.DEFAULT_ERROR)
            return
        }

        Logger.d(
            TAG,
            "onResponse langVoicePromptInfo: $langVoicePromptInfo "
        )
        if (currentLangIdxInDevice <= langItemList.size && currentLangIdxInDevice >= 0) {
            Logger.d(
                TAG,
                "onResponse currentLangIdxInDevice: $currentLangIdxInDevice "
            )
        } else {
            Logger.d(
                TAG,
                "onResponse error: currentLangIdxInDevice($currentLangIdxInDevice) range error size(${langItemList.size})"
            )
            onFail(OtaConfigParse.Error.DEFAULT_ERROR)
            return
        }
        val langItem = langItemList[currentLangIdxInDevice]
        Logger.d(TAG, "onResponse langItemList $langItemList")
        Logger.d(TAG, "onResponse langItem $langItem")
        Logger.d(TAG, "onResponse langVoicePromptInfo $langVoicePromptInfo")
        Logger.d(
            TAG,
            "onResponse currentVersion(${langItem.getmVersion()} onlineVersion:(${langVoicePromptInfo.version})"
        )
        // True only when the installed version is lower than the online one.
        mIsUpdate = CardUiUtils.isLessThan(langItem.getmVersion(), langVoicePromptInfo.version)
        val strupdate = mIsUpdate
        // Delivered through mHandler so the adapter is only touched on the main thread.
        val msg = Message()
        msg.what = MSG_UPDATE_ADAPTER
        msg.obj = strupdate
        mHandler.sendMessage(msg)
    }

    /**
     * Any config failure posts false, so no update is flagged and the row stays tappable only when
     * it differs from the selected one.
     */
    override fun onFail(error: OtaConfigParse.Error) {
        Logger.d(TAG, "onFail $error")
        val msg = Message()
        msg.what = MSG_UPDATE_ADAPTER
        msg.obj = false
        mHandler.sendMessage(msg)
    }
}
