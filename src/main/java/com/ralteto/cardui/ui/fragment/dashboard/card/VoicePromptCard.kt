/*
 * A dashboard card that shows the device's voice prompt mode (a language, tone or off), marks a
 * language with a hint dot, and opens the audio feedback screen when tapped. addLayout inflates
 * the binding, replays any values already cached in the shared device data model, and asks the
 * device for its status. If nothing sets mIsInit within 5 seconds, one more status request is
 * sent. While the card is attached, two LiveData observers pass new values into onUiUpdate and
 * updateHintDot. In language mode, onUiUpdate posts a version comparison back to languageUpdate,
 * and that observer then shows or hides the dot.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardVoicePromptBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectConfig
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectUtil
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class VoicePromptCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Set only in addLayout, so onUiUpdate and updateHintDot must not run before addLayout, or
     * reading this property throws.
     */
    lateinit var mBinding : CardVoicePromptBinding

    /**
     * Zero-based language position, taken as languageType - 1 when languageType is at least 1
     * (languageType 3 gives 2). Otherwise it keeps its earlier value, which starts at 0. It
     * indexes the language arrays in onUiUpdate and is passed to AudioFeedbackFragment on click.
     */
    var index = 0
    private var lifecycleOwner: LifecycleOwner? =null
    /**
     * Wraps each new value in a MULTI_LANG_VOICE_PROMPT message so observer updates take the same
     * onUiUpdate path as device messages. Setting mIsInit stops the delayed status retry from
     * firing.
     */
    private val multiLangVoiceTypeObserver = Observer<MultiLangVoicePrompt> {
        Logger.d(TAG, "multiLangVoiceType retLangVoicePrompt: $it")
        mIsInit = true;
        val message = BaseMessage()
        message.messageId = MessageID.MULTI_LANG_VOICE_PROMPT
        message.msgContent = it
        onUiUpdate(message)
    }

    /**
     * A true value shows the hint dot and a false value hides it.
     */
    private val languageUpdateObserver = Observer<Boolean> {
        Logger.d(TAG, "updateHintDot languageUpdate = it $it")
        updateHintDot(it)
    }

    /**
     * Sets the effect and theme before addView, and schedules the retry before the cached replay
     * below. The replay sets mIsInit, so the retry only checks that flag after its delay.
     */
    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.card_voice_prompt, null, false
        )
        setTheme(mBinding.itemTextView)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(mBinding.root)
        initIfNotCallBack()
        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        Logger.d(TAG, "addLayout voice_prompts")
        // Reads the cached value directly so the card shows the last known state at once, without
        // waiting for the observers that onAttachedToWindow registers.
        var multiLangVoiceType = AppManager.appManager.deviceDataModel.multiLangVoiceType.value
        multiLangVoiceType?.let {
            Logger.d(TAG, "observer cache multiLangVoiceType retLangVoicePrompt: $multiLangVoiceType")
            mIsInit = true;
            val message = BaseMessage()
            message.messageId = MessageID.MULTI_LANG_VOICE_PROMPT
            message.msgContent = multiLangVoiceType
            onUiUpdate(message)
        }
        var languageUpdate = AppManager.appManager.deviceDataModel.languageUpdate.value
        languageUpdate?.let {
            Logger.d(TAG, "observer cache  languageUpdate  $languageUpdate")
            updateHintDot(languageUpdate)
        }

        // Asks the device for its current status. The retry scheduled by initIfNotCallBack repeats
        // this once, after 5000 ms, if mIsInit is still false.
        CmdCtrl.getVoicePromptStatus(CardUiUtils.getHmDevice())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observers are held in fields, so removeObserver in onDetachedFromWindow removes
        // these same instances. Each attach registers them again.
        AppManager.appManager.deviceDataModel.multiLangVoiceType.observe(viewLifecycleOwner,
            multiLangVoiceTypeObserver)
        AppManager.appManager.deviceDataModel.languageUpdate.observe(viewLifecycleOwner,
            languageUpdateObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.multiLangVoiceType.removeObserver(multiLangVoiceTypeObserver)
        AppManager.appManager.deviceDataModel.languageUpdate.removeObserver(languageUpdateObserver)
    }

    /**
     * Handles only MULTI_LANG_VOICE_PROMPT messages and ignores every other message ID.
     */
    override fun onMessageReceived(baseMessage: BaseMessage) {
        if (baseMessage.msgID == MessageID.MULTI_LANG_VOICE_PROMPT) {
            onUiUpdate(baseMessage)
        }
    }

    override fun updateView(recList: List<Any>) {

    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = ${v?.id?.let { resources.getResourceEntryName(it) }} ,isEnabled = ${isEnabled}")
            // Clicks do nothing while the card is disabled. A click on the root layout opens
            // AudioFeedbackFragment with the current index. Any non-null view's tag is then passed
            // to the card listeners.
            if(isEnabled) {
                if (v?.id == R.id.baseCardLayoutLinearLayout) {
                    Logger.d(TAG, "Click voice_prompts. ")
                    val fragment = AudioFeedbackFragment()
                    val bundle = Bundle()
                    bundle.putInt(VoicePromptsFragment.LANGUAGE_INDEX, index)
                    fragment.arguments = bundle
                    HelpUtil.switchFragment(context, fragment, 2)
                }
                if (v != null) {
                    notifyCardListener(listOf(v.tag))
                }
            }
    }

    fun onUiUpdate(baseMessage: BaseMessage) {
        // Runs on the main dispatcher because the body changes views, and callers may be observers
        // or message callbacks. The cast of msgContent throws if the content is not a
        // MultiLangVoicePrompt.
        GlobalScope.launch(Dispatchers.Main) {
            Logger.d(TAG, "onReceived baseMessage: $baseMessage")
            if (baseMessage.msgID == MessageID.MULTI_LANG_VOICE_PROMPT) {
                val multiLangVoicePrompt = baseMessage.msgContent as MultiLangVoicePrompt
                // A languageType of 0 or less leaves index unchanged, so the previous language
                // stays selected.
                if (multiLangVoicePrompt.languageType >= 1) {
                    index = multiLangVoicePrompt.languageType - 1
                }
                when {
                    // Builds the subtitle as the voice prompt text plus the language title at
                    // index. The same index is used for the analytics name and
                    // ToneSelectConfig.lang, so all three lookups must have an entry at that
                    // position.
                    multiLangVoicePrompt.voiceType == MultiLangVoicePrompt.VoiceType.LANGUAGE -> {
                        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(true))
                        mBinding.itemTextView1.text = context.getString(
                            R.string.voice_prompt_dot
                        ) + ", " + VoicePromptsFragment.langArrayTitle.get(
                            index
                        )
                        Fb3AnalyticsMgr.reportFeatureSettingsVoicePrompt(
                            VoicePromptsFragment.langArrayEnglish.get(
                                index
                            )
                        )

                        val focusedLang = ToneSelectConfig.lang[index]
                        Logger.d(
                            TAG,
                            "focusedLang: $focusedLang, voiceType: ${multiLangVoicePrompt.voiceType}"
                        )
                        Logger.d(
                            TAG,
                            "MultiLangVoicePrompt VoiceType: ${MultiLangVoicePrompt.VoiceType.LANGUAGE}"
                        )
                        // Compares versions only when local prompt info exists for the focused
                        // language and the device reports a version. postValue delivers the result
                        // later, through languageUpdateObserver, which toggles the hint dot.
                        val langVoicePromptInfo =
                            ToneSelectUtil.getLangVoicePromptInfo(focusedLang)
                        langVoicePromptInfo?.let {
                            val version = it.version
                            multiLangVoicePrompt.version?.let { promptVersion ->
                                AppManager.appManager.deviceDataModel.languageUpdate.postValue(
                                    CardUiUtils.isBiggerThan(
                                        version,
                                        promptVersion
                                    )
                                )
                            }
                        }

                        FbAwsAnalyticsManager.reportVoicePromptToggle(
                            AppManager.appManager.appContext, CardUiUtils.getDeviceName(), true, context, "App settings")
                    }
                    // In tone mode the dot is hidden directly, without posting to languageUpdate.
                    // Both analytics calls report the prompt as off.
                    multiLangVoicePrompt.voiceType == MultiLangVoicePrompt.VoiceType.TONE -> {
                        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(true))
                        mBinding.itemTextView1.text = context.getString(R.string.tone)
                        mBinding.imageViewOtaHint.visibility = View.GONE
                        Fb3AnalyticsMgr.reportFeatureSettingsVoicePrompt("off")
                        FbAwsAnalyticsManager.reportVoicePromptToggle(
                            AppManager.appManager.appContext, CardUiUtils.getDeviceName(), false, context, "App settings")
                    }
                    else -> {
                        // Any other voice type counts as off: the subtitle uses the
                        // non-highlighted color, the dot is hidden, and off is reported the same
                        // way as for tone.
                        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(false))
                        mBinding.itemTextView1.text =
                            context.getText(R.string.personifi_status_off)
                        mBinding.imageViewOtaHint.visibility = View.GONE
                        Fb3AnalyticsMgr.reportFeatureSettingsVoicePrompt("off")
                        FbAwsAnalyticsManager.reportVoicePromptToggle(
                            AppManager.appManager.appContext, CardUiUtils.getDeviceName(), false, context, "App settings")
                    }
                }
            }
        }
    }

    /**
     * The tint is applied only when showing, since the dot is invisible otherwise.
     */
    private fun updateHintDot(show: Boolean) {
        Logger.d(TAG, "updateHintDot show $show type $type")
        mBinding.imageViewOtaHint.visibility = if(show) View.VISIBLE else View.GONE
        if(show) {
            mBinding.imageViewOtaHint.background.setTint(
                ContextCompat.getColor(
                    AppManager.appManager.appContext,
                    R.color.blue_00C4C4
                )
            )
        }
    }

    /**
     * Set true by the cached replay in addLayout and by multiLangVoiceTypeObserver. It is read
     * once by the delayed check in initIfNotCallBack.
     */
    private var mIsInit = false

    // Requests the voice prompt status again if no update arrived within 5 seconds.
    private fun initIfNotCallBack() {
        // Cleared first so that each addLayout starts a fresh 5-second window, and only updates
        // arriving after this point stop the retry.
        mIsInit = false
        // Posts to the main looper, so the check reads mIsInit on the same thread where the
        // observers write it.
        Handler(Looper.getMainLooper()).postDelayed({
           if(!mIsInit) {
               Logger.d(TAG, "init faild manual call")
               CmdCtrl.getVoicePromptStatus(CardUiUtils.getHmDevice())
           }},5000
        )

    }

    companion object {
        val TAG = "VoicePromptCard"
    }
}
