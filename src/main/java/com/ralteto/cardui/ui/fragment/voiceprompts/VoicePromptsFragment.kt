/*
 * Shows and edits a device's voice prompt setting: a switch that chooses between language prompts
 * and tones, plus a label for the current language. On creation it themes the views and seeds the
 * switch and label from the cached MultiLangVoicePrompt and any passed language index. It then
 * asks the device for its prompt and status, and observes the shared device data model for the
 * replies. A user toggle builds a new MultiLangVoicePrompt that keeps the cached language type and
 * version, and posts it through a main-looper handler after 500 ms, replacing any pending one.
 * handleMessage then sends it to the device, and the language row opens ToneSelectFragment with
 * the stored zero-based index.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SwitchControlTheme
import com.ralteto.cardui.databinding.FragmentVoicePromptsViewsBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.TitleBar
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.WeakRefHandler

class VoicePromptsFragment : BaseUiFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    Handler.Callback, PageTheme, CardTheme, SwitchControlTheme {

    private var titleBar: TitleBar? = null
    private lateinit var mBinding: FragmentVoicePromptsViewsBinding
    /**
     * Zero-based position into langArrayTitle. It starts from the fragment arguments, is
     * overwritten by the observer when the device reports LANGUAGE, and is handed on to
     * ToneSelectFragment.
     */
    private var mLanIndexFromDashboard: Int = 0

    /**
     * Built on the main looper with this fragment as its Handler.Callback, so the delayed command
     * message arrives in handleMessage on the UI thread.
     */
    private val mHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())

    companion object {
        val TAG: String = VoicePromptsFragment::class.java.simpleName
        const val HANDLER_SEND_MESSAGE = 1002
        val LANGUAGE_INDEX = "language_index"

        // custom language array
        val langArrayTitle: Array<String> = arrayOf(
            "English", "Nederlands", "Français", "Deutsch",
            "Italiano", "日本語", "한국어", "Português", "Русский", "普通话", "Español" )
        // Eleven entries in the same order as langArrayTitle, so one zero-based index selects the
        // same language in both arrays.
        val langArrayEnglish: Array<String> = arrayOf(
            "English", "Netherlands", "French", "German",
            "Italian", "Japanese", "Korean", "Portuguese",
            "Russian", "Simplified Chinese", "Spanish"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding root is not returned directly. It is placed inside baseLayout below, and
        // baseLayout is what onCreateView returns.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_voice_prompts_views, container, false
        )
        val baseLayout = BaseLayout(requireActivity()).apply {
            this.setParam(requireActivity())
            this.setBackground(R.color.white_bg)
            this.configTitleBar(requireActivity(), VoicePromptsConfig.titleBar)
            this.addViewInLinearLayout(mBinding.root)
        }

        setPageThemeNavigationBarColor(requireActivity())
        mBinding.linearLayout.background = getPageThemeBackgroundGradientDrawable()
        mBinding.content.background.setTint(getCardThemeBackgroundColor())
        mBinding.textViewSettingsVoicePrompt.setTextColor(getCardThemeTitleTextColor())
        mBinding.tvVoicePromptsDescription.setTextColor(
            getCardThemeSubTitleTextColor(false)
        )
        mBinding.tvLanguage.setTextColor(getCardThemeTitleTextColor())
        mBinding.tvLangValue.setTextColor(
            getCardThemeSubTitleTextColor(true)
        )
        mBinding.switchVoicePrompt.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.switchVoicePrompt.trackDrawable = getSwitchControlThemeTrackDrawable()

        mBinding.relativeLayoutLang.setOnClickListener(this)
        mBinding.ivGoNext.setOnClickListener(this)
        mBinding.root.setOnClickListener(this)
        // The listener is attached before onChangeVoicePrompts sets the switch below, so that
        // setting also reaches onCheckedChanged and is filtered there by the isPressed check.
        mBinding.switchVoicePrompt.setOnCheckedChangeListener(this)

        // Uses whatever value is already cached, so the switch shows a state before the device
        // replies to the requests sent further down.
        val langBean = AppManager.appManager.deviceDataModel.multiLangVoiceType.value
        if (langBean != null) {
            // The switch is on only when the voice type is language.
            val isChecked = langBean.voiceType == MultiLangVoicePrompt.VoiceType.LANGUAGE
            // logic : update UI Panel(switch open,select Lang)
            onChangeVoicePrompts(isChecked)
        } else {
            // Language type is not set when is null, the default value should pass false.
            onChangeVoicePrompts(false)
        }

        // Get the current selected index
        if (arguments != null) {
            // getInt yields 0 when the key is absent, which maps to English.
            mLanIndexFromDashboard = requireArguments().getInt(LANGUAGE_INDEX)
        }
        Logger.d(TAG, "mLanIndexFromDashboard: $mLanIndexFromDashboard")
        try {
            // An out-of-range index, including a negative one, throws here and falls back to
            // English.
            updateLangValue(langArrayTitle[mLanIndexFromDashboard])
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger.d(TAG, "exception  mLanIndexFromDashboard ArrayIndexOutOfBoundsException")
            updateLangValue(langArrayTitle[0])
        }

        // These requests go out before observeStatus registers. The LiveData still delivers its
        // latest value to the new observer, so the cached state is not missed.
        CmdCtrl.getMultiLangVoicePrompt(CardUiUtils.hmDevice)
        CmdCtrl.getVoicePromptStatus(CardUiUtils.hmDevice)
        observeStatus()
        return baseLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a command still waiting in its 500 ms delay, so it is not sent after the view is
        // gone.
        mHandler.removeCallbacksAndMessages(null)
        Logger.d(TAG, "onDestroyView ")
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only a touch on the switch sends a command. Programmatic changes made by
        // onChangeVoicePrompts are not pressed and are ignored here.
        if (buttonView.isPressed) {

            val multiLangVoicePrompt = MultiLangVoicePrompt()

            // Voice type follows the switch state (language when on, tone when off)
            multiLangVoicePrompt.setVoiceType(
                if (mBinding.switchVoicePrompt.isChecked)
                    MultiLangVoicePrompt.VoiceType.LANGUAGE
                else
                    MultiLangVoicePrompt.VoiceType.TONE
            )

            // get the last value of language type. If get nothing, the default value is -1
            multiLangVoicePrompt.setLanguageType(-1)
            // Keeps the device's last language so that toggling only changes the voice type. With
            // no cached value, -1 is sent.
            AppManager.appManager.deviceDataModel.multiLangVoiceType.value?.let {
                multiLangVoicePrompt.setLanguageType(
                    it.languageType
                )
            }

            // get the last version of current device
            AppManager.appManager.deviceDataModel.multiLangVoiceType.value?.let {
                // The version is copied only when it is known. Otherwise it is left unset on the
                // new object.
                it.version?.let { it1 -> multiLangVoicePrompt.setVersion(it1) }
            }

            Logger.d(TAG, "setOnCheckedChangeListener, switchVoicePrompt voicePromptStatus: $multiLangVoicePrompt")
            // Goes through the delayed handler rather than straight to the device.
            sendCmdMessage(multiLangVoicePrompt)

            // analytics info, toggle switch on/off
            if (isChecked) {
                Fb3AnalyticsMgr.reportFeatureActionVoicePrompt(
                    "prompt_switch_on"
                )
            } else {
                Fb3AnalyticsMgr.reportFeatureActionVoicePrompt(
                    "prompt_switch_off"
                )
            }
        }
    }

    /**
     * Debounces toggles. Pending messages are cleared, then this one is posted 500 ms later, so
     * on-then-off within 500 ms sends only the off state.
     */
    fun sendCmdMessage(voicePromptStatus: MultiLangVoicePrompt) {
        stopCmdMessage()
        val msg = mHandler.obtainMessage()
        msg.obj = voicePromptStatus
        msg.what = HANDLER_SEND_MESSAGE
        mHandler.sendMessageDelayed(msg, 500)
    }

    fun stopCmdMessage() {
        // Clears every pending message and callback on mHandler, not only HANDLER_SEND_MESSAGE.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View) {
        val id = v.id
        // Both ids navigate the same way. A click on the binding root matches neither branch and
        // does nothing.
        when (id) {
            R.id.relativeLayoutLang -> {
                Logger.d(TAG, "Click Lang layout. ")
                // navigate to language selection (ToneSelectFragment)
                val fragmentNext = ToneSelectFragment()
                val toneBundle = Bundle()
                toneBundle.putInt(LANGUAGE_INDEX, mLanIndexFromDashboard)
                fragmentNext.setArguments(toneBundle)
                // Passes the current index so the selection screen can start from the language
                // shown here.
                HelpUtil.switchFragment(requireActivity(), fragmentNext, 2)
                Fb3AnalyticsMgr.reportFeatureActionVoicePrompt("prompt_select")
            }

            R.id.ivGoNext -> {
                Logger.d(TAG, "Click Lang layout. ")
                // navigate to language selection (ToneSelectFragment)
                val fragmentNext = ToneSelectFragment()
                val langBundle = Bundle()
                langBundle.putInt(LANGUAGE_INDEX, mLanIndexFromDashboard)
                fragmentNext.setArguments(langBundle)
                HelpUtil.switchFragment(requireActivity(), fragmentNext, 2)
                Fb3AnalyticsMgr.reportFeatureActionVoicePrompt("prompt_select")
            }
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * re-register on each onCreateView.
     */
    private fun observeStatus() {
        // voice prompt value
        AppManager.appManager.deviceDataModel.multiLangVoiceType.observe(
            viewLifecycleOwner
        ) { retLangVoicePrompt: MultiLangVoicePrompt ->
            Logger.d(TAG, "multiLangVoiceType, retLangVoicePrompt : $retLangVoicePrompt ")
            /**
             * 1. Set the switch to ON only if the type is language type.
             * The language index is stored locally; a value below 0 becomes 0 (English)
             */
            val typeLang: MultiLangVoicePrompt.VoiceType? = retLangVoicePrompt.voiceType
            if (typeLang != null) {
                when (typeLang) {
                    MultiLangVoicePrompt.VoiceType.LANGUAGE -> {
                        // The device numbers languages from 1. For example, languageType 3 gives
                        // index 2, which is Français, while 0 or a negative value clamps to 0,
                        // English.
                        val index = retLangVoicePrompt.languageType - 1
                        mLanIndexFromDashboard = if (index < 0) 0 else index
                        onChangeVoicePrompts(true)
                    }

                    MultiLangVoicePrompt.VoiceType.TONE -> {
                        onChangeVoicePrompts(false)
                    }

                    // NONE leaves the switch, clickability and dimming as they already were.
                    MultiLangVoicePrompt.VoiceType.NONE -> {
                    }
                }
            }

            /**
             * 2. set the voice Prompt language
             * If the language is set, then set, otherwise use the default value
             */
            val index = if (retLangVoicePrompt.languageType > 0)
            // Unlike step 1, this runs for every voice type, so in tone mode the label still
            // follows languageType while mLanIndexFromDashboard keeps its old value.
            retLangVoicePrompt.languageType - 1
            else
                0
            // For example, languageType 12 gives index 11, which is past the eleven entries, so
            // the catch shows English.
            try {
                // Language Index may out of bound . As device always return value in range 1 to n. index will be from 0 to n-1
                // app will check custom language array or app will set index 0 for English language
                val langValue = langArrayTitle[index]
                // For Lorvevel devices with no version, the label is left as it is, because
                // languageType is not meaningful then.
                if(CardUiUtils.isLorvevelDevice(CardUiUtils.deviceName) &&
                    retLangVoicePrompt.version == null){// This condition applies to Lorvevel devices only
                    Logger.d(TAG, "Lorvevel Device if version is null the languageType always 0")
                }else{
                    updateLangValue(langValue)
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                Logger.d(TAG, "exception  index ArrayIndexOutOfBoundsException")
                updateLangValue(langArrayTitle[0])
            }
        }

        // whether a language update is available
        AppManager.appManager.deviceDataModel.languageUpdate.observe(viewLifecycleOwner) { isSupport: Boolean? ->
            Logger.d(TAG, "languageUpdate, languageUpdate " + isSupport + ": ")
            // Show the update hint only when a value is present.
            if (isSupport != null) mBinding.imageViewUpHint.visibility =
                if (isSupport) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only sets the label text and leaves mLanIndexFromDashboard unchanged.
     */
    private fun updateLangValue(langValue: String) {
        mBinding.tvLangValue.text = langValue
    }

    /**
     * logic : update UI Panel(switch open/close,select Lang)
     */
    private fun onChangeVoicePrompts(voicePromptsStatus: Boolean) {
        Logger.d(
            TAG, "onChangeVoicePrompts, voicePromptsStatus " + voicePromptsStatus
                    + ": mBinding.switchVoicePrompt.isChecked " + mBinding.switchVoicePrompt.isChecked
        )
        // Setting isChecked fires onCheckedChanged, but no command is sent because the switch is
        // not pressed at that moment.
        mBinding.switchVoicePrompt.isChecked = voicePromptsStatus
        // When prompts are off, the language row and arrow stop taking clicks and the row is
        // dimmed to half opacity.
        mBinding.relativeLayoutLang.isClickable = voicePromptsStatus
        mBinding.ivGoNext.isClickable = voicePromptsStatus
        if (voicePromptsStatus) {
            mBinding.relativeLayoutLang.alpha = 1F
        } else {
            mBinding.relativeLayoutLang.alpha = 0.5F
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Messages of any other kind, or without a MultiLangVoicePrompt payload, are skipped.
        if (msg.what == HANDLER_SEND_MESSAGE && msg.obj != null
            && msg.obj is MultiLangVoicePrompt
        ) {
            val multiLangVoicePrompt = msg.obj as MultiLangVoicePrompt
            Logger.d(TAG, "handleMessage ")
            CmdCtrl.setVoicePromptStatus(CardUiUtils.hmDevice, multiLangVoicePrompt)
            // Lorvevel devices are queried again after a set, so the observer picks up the applied
            // state.
            if (CardUiUtils.isLorvevelDevice(CardUiUtils.deviceName)) {
                CmdCtrl.getVoicePromptStatus(CardUiUtils.hmDevice)
            }
        }
        // Reports every message as handled, including the skipped ones.
        return true
    }
}
