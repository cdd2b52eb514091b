/*
 * Shows a page with three audio feedback cards (language prompts, tone, off). It highlights the
 * card that matches the device's reported voice prompt mode and sends a new mode when the user
 * picks a different card. Card taps arrive through the ViewModel's feedbackClicked LiveData; the
 * fragment highlights the card and queues a MultiLangVoicePrompt on mHandler, and handleMessage
 * passes it to CmdCtrl after a 500 ms delay. Device state flows back through the deviceDataModel
 * LiveData into updateView and updateLang, which share mLanIndexFromDashboard as the index into
 * langArrayTitle. Tapping the language card when it is already selected opens ToneSelectFragment
 * instead of sending a command.
 */
package com.ralteto.cardui.ui.fragment.audiofeedback

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.MultiLangVoicePrompt.VoiceType
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SwitchControlTheme
import com.ralteto.cardui.databinding.FragmentAudioFeedbackBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.WeakRefHandler

/**
 * Implements Handler.Callback so that mHandler delivers queued commands to handleMessage. The
 * theme interfaces supply the navigation bar colour and the background gradient drawable used in
 * onCreateView.
 */
open class AudioFeedbackFragment : BaseUiFragment(),
    View.OnClickListener,
    Handler.Callback, PageTheme, CardTheme, SwitchControlTheme {
    /**
     * Built with this fragment as its callback and the main looper, so handleMessage runs on the
     * UI thread. Both sendCmdMessage and onDestroyView clear its entire queue.
     */
    private val mHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())
    private lateinit var mBinding: FragmentAudioFeedbackBinding
    /**
     * Tag of the card last reported by feedbackClicked. It is null until the first tap and is set
     * only by that observer, not by updateView, so a device-reported mode does not count as a
     * prior selection.
     */
    private var selectedCard: String? = null
    /**
     * Zero-based index into langArrayTitle. It starts from the fragment arguments, may be replaced
     * by the device's languageType in updateView, and is clamped to a valid index by updateLang.
     */
    private var mLanIndexFromDashboard = 0
    private lateinit var audioFeedbackViewModel: AudioFeedbackViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses attachToRoot false because the binding root is added into BaseLayout, and baseView
        // is what the fragment returns.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_audio_feedback, container, false
        )
        audioFeedbackViewModel = ViewModelProvider(this).get(AudioFeedbackViewModel::class.java)
        val baseView = BaseLayout(requireActivity())
        baseView.setParam(requireActivity())
        baseView.setBackground(R.color.white_bg)
        baseView.configTitleBar(requireActivity(), AudioFeedbackConfig.titleBar)
        baseView.addViewInLinearLayout(mBinding.root)
        setPageThemeNavigationBarColor(requireActivity())
        mBinding.linearLayout
            .setBackground(pageThemeBackgroundGradientDrawable)
        mBinding.audioFeedbackLangCard.setOnClickListener(View.OnClickListener {
            if (mBinding.audioFeedbackLangCard.background == ContextCompat.getDrawable(
                    requireContext(), R.drawable.rectangle_round_corner_green
                )
            ) {
                mBinding.audioFeedbackLangCard.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rectangle_round_corner_green
                )
            } else {
                mBinding.audioFeedbackLangCard.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rectangle_round_corner_green
                )
            }
        })
        // Example: with selectedCard null, a tap on the language card highlights it and sends
        // LANGUAGE. A second tap, when selectedCard already equals the language tag, opens the
        // tone selection page and sends nothing.
        audioFeedbackViewModel.feedbackClicked.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observe feedbackClicked: $it")

            it?.let { selectedItem ->
                if (selectedItem == AudioFeedbackLangCard.Companion.TAG
                    && selectedCard == AudioFeedbackLangCard.Companion.TAG
                ) {
                    goToneSelectPage()
                } else {
                    updateCardFocus(selectedItem)
                    sendCommand(selectedItem)
                }
                selectedCard = selectedItem
            }
        }
        mBinding.root.setOnClickListener(this)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so a missing index falls back to the
            // first language.
            mLanIndexFromDashboard = requireArguments().getInt(LANGUAGE_INDEX)
        }
        Logger.d(TAG, "mLanIndexFromDashboard: $mLanIndexFromDashboard")
        // Runs before the cached status is applied, so a languageType stored in the data model
        // overrides the index passed in from the dashboard.
        updateLang()
        val retLangVoicePrompt = AppManager.getAppManager().deviceDataModel.getMultiLangVoiceType()
            .value
        if (retLangVoicePrompt != null) {
            Logger.d(TAG, "observe cache multiLangVoiceType $retLangVoicePrompt ")
            updateView(retLangVoicePrompt)
        }
        observeStatus()
        // Requests the current status only after every observer above is registered.
        CmdCtrl.getVoicePromptStatus(CardUiUtils.getHmDevice())
        return baseView
    }

    /**
     * Builds a full MultiLangVoicePrompt from the chosen tag. Any tag other than the language or
     * tone tag maps to NONE. languageType stays -1 unless the data model already holds a status,
     * and version is copied only when present.
     */
    private fun sendCommand(selectedItem: String) {
        val voicePromptStatus = MultiLangVoicePrompt()
        voicePromptStatus.setLanguageType(-1)
        if (selectedItem == AudioFeedbackLangCard.Companion.TAG) {
            voicePromptStatus.setVoiceType(MultiLangVoicePrompt.VoiceType.LANGUAGE)
        } else if (selectedItem == AudioFeedbackToneCard.Companion.TAG) {
            voicePromptStatus.setVoiceType(MultiLangVoicePrompt.VoiceType.TONE)
        } else {
            voicePromptStatus.setVoiceType(MultiLangVoicePrompt.VoiceType.NONE)
        }
        val retLangVoicePrompt = AppManager.getAppManager().deviceDataModel.getMultiLangVoiceType()
            .value
        if (retLangVoicePrompt != null) {
            voicePromptStatus.setLanguageType(retLangVoicePrompt.languageType)
        }
        val retLangVoicePrompt1 = AppManager.getAppManager().deviceDataModel.getMultiLangVoiceType()
            .value
        if (retLangVoicePrompt1 != null && retLangVoicePrompt1.version != null) {
            voicePromptStatus.setVersion(retLangVoicePrompt1.version)
        }
        Logger.d(TAG, "sendCommand voicePromptStatus: $voicePromptStatus")
        sendCmdMessage(voicePromptStatus)
    }

    /**
     * Leaves exactly one card with the green background. Only the language card also changes its
     * text colour and select switch. Any tag other than the language or tone tag, including null,
     * is treated as the Off card.
     */
    private fun updateCardFocus(selectedItem: String?) {
        if (selectedItem == AudioFeedbackLangCard.Companion.TAG) {
            mBinding.audioFeedbackLangCard.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.rectangle_round_corner_green
            )
            mBinding.audioFeedbackLangCard.setLangTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_00DFDF
                )
            )
            mBinding.audioFeedbackToneCard.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.rectangle_round_corner
            )
            mBinding.audioFeedbackOffCard.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.rectangle_round_corner
            )
            mBinding.audioFeedbackLangCard.showSelect(true)
        } else if (selectedItem == AudioFeedbackToneCard.Companion.TAG) {
            mBinding.audioFeedbackLangCard.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.rectangle_round_corner
            )
            mBinding.audioFeedbackLangCard.setLangTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_a5a5a5
                )
            )
            mBinding.audioFeedbackToneCard.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.rectangle_round_corner_green
            )
            mBinding.audioFeedbackOffCard.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.rectangle_round_corner
            )
            mBinding.audioFeedbackLangCard.showSelect(false)
        } else {
            mBinding.audioFeedbackLangCard.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.rectangle_round_corner
            )
            mBinding.audioFeedbackLangCard.setLangTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_a5a5a5
                )
            )
            mBinding.audioFeedbackToneCard.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.rectangle_round_corner
            )
            mBinding.audioFeedbackOffCard.background = ContextCompat.getDrawable(
                requireContext(), R.drawable.rectangle_round_corner_green
            )
            mBinding.audioFeedbackLangCard.showSelect(false)
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Clearing the queue drops a command that is still waiting out its 500 ms delay, so nothing is
     * sent after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mHandler.removeCallbacksAndMessages(null)
        Logger.d(TAG, "onDestroyView ")
    }

    /**
     * Debounces sends. Example: taps at 0 ms and 300 ms leave only the second message, which is
     * delivered at about 800 ms.
     */
    fun sendCmdMessage(voicePromptStatus: MultiLangVoicePrompt) {
        stopCmdMessage()
        val msg = mHandler.obtainMessage()
        msg.obj = voicePromptStatus
        msg.what = HANDLER_SEND_MESSAGE_SET
        mHandler.sendMessageDelayed(msg, 500)
    }

    fun stopCmdMessage() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Forwards the current language index under LANGUAGE_INDEX so the tone page opens on the same
     * language.
     */
    private fun goToneSelectPage() {
        val fragment = ToneSelectFragment()
        val bundle = Bundle()
        bundle.putInt(LANGUAGE_INDEX, mLanIndexFromDashboard)
        fragment.setArguments(bundle)
        HelpUtil.switchFragment(requireActivity(), fragment, 2)
        Fb3AnalyticsMgr.reportFeatureActionVoicePrompt("prompt_select")
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each one stops when the view is destroyed.
     */
    private fun observeStatus() {
        AppManager.getAppManager().deviceDataModel.getMultiLangVoiceType()
            .observe(
                viewLifecycleOwner
            )
            { retLangVoicePrompt: MultiLangVoicePrompt ->
                Logger.d(
                    TAG,
                    "observe multiLangVoiceType: $retLangVoicePrompt "
                )
                updateView(retLangVoicePrompt)
            }
        AppManager.getAppManager().deviceDataModel.getLanguageUpdate()
            .observe(viewLifecycleOwner) { languageUpdate: Boolean? ->
                Logger.d(TAG, "observe languageUpdate $languageUpdate")
                languageUpdate?.let {
                    // A null languageUpdate is skipped; true or false is passed straight to the
                    // card's update dot.
                    mBinding.audioFeedbackLangCard.setUpdateDot(it)
                }
            }
        this.observerCallingBackToDashboard()
        AppManager.getAppManager().deviceDataModel
            .isTws.observe(viewLifecycleOwner) { isTwsConnected: Boolean? ->
                if (isTwsConnected == null) return@observe
                if (!isTwsConnected) {
                    HelpUtil.popBackToDash3Fragment(requireActivity())
                }
            }
    }

    private fun updateLang() {
        Logger.d(
            TAG,
            "updateLang  mLanIndexFromDashboard $mLanIndexFromDashboard"
        )
        // Example: index 11 or -1 is outside 0..10, so it resets to 0 and the card shows
        // "English".
        if (mLanIndexFromDashboard < 0 || mLanIndexFromDashboard >= langArrayTitle.size) {
            Logger.d(TAG, "exception  mLanIndexFromDashboard ArrayIndexOutOfBoundsException")
            mLanIndexFromDashboard = 0
        }
        mBinding.audioFeedbackLangCard.setLang(langArrayTitle[mLanIndexFromDashboard])
    }

    private fun updateView(retLangVoicePrompt: MultiLangVoicePrompt) {
        Logger.d(
            TAG,
            "updateView  retLangVoicePrompt $retLangVoicePrompt"
        )
        // A status with a null voiceType leaves the cards and the language unchanged.
        if (retLangVoicePrompt.voiceType != null) {

            // switchOn is true only for LANGUAGE, matching the language card's select switch to
            // the highlighted card.
            val switchOn = when (retLangVoicePrompt.voiceType) {
                VoiceType.LANGUAGE -> {
                    updateCardFocus(AudioFeedbackLangCard.Companion.TAG);true
                }

                VoiceType.TONE -> {
                    updateCardFocus(AudioFeedbackToneCard.Companion.TAG);false
                }

                VoiceType.NONE -> {
                    updateCardFocus(AudioFeedbackOffCard.Companion.TAG);false
                }
            }

            mBinding.audioFeedbackLangCard.showSelect(switchOn)
            // Example: languageType 3 gives index 2, and the card shows "Français". A value of 0
            // or below keeps the current index.
            if (retLangVoicePrompt.languageType >= 1) {
                // languageType is 1-based, langArrayTitle is 0-based
                mLanIndexFromDashboard = retLangVoicePrompt.languageType - 1
                if (mLanIndexFromDashboard < 0) {
                    mLanIndexFromDashboard = 0
                }
                updateLang()
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Only a message with HANDLER_SEND_MESSAGE_SET carrying a MultiLangVoicePrompt is sent to
        // the device. Returning true marks every message as handled, including ones that do not
        // match.
        if (msg.what == HANDLER_SEND_MESSAGE_SET && msg.obj != null && msg.obj is MultiLangVoicePrompt) {
            val voicePromptStatus = msg.obj as MultiLangVoicePrompt
            Logger.d(TAG, "handleMessage ")
            CmdCtrl.setVoicePromptStatus(CardUiUtils.getHmDevice(), voicePromptStatus)
        }
        return true
    }

    companion object {
        val TAG: String = AudioFeedbackFragment::class.java.getSimpleName()
        /**
         * Bundle key shared with ToneSelectFragment for passing the language index.
         */
        val LANGUAGE_INDEX: String = "language_index"
        const val HANDLER_SEND_MESSAGE_SET: Int = 1002

        /**
         * Eleven titles at indexes 0 to 10. The device's languageType maps to these as
         * languageType minus 1.
         */
        val langArrayTitle = arrayOf<String>(
            "English",
            "Nederlands",
            "Français",
            "Deutsch",
            "Italiano",
            "日本語",
            "한국어",
            "Português",
            "Русский",
            "普通话",
            "Español"
        )
    }
}
