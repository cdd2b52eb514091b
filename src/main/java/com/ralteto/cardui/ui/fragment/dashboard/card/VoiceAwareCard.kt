/*
 * Shows a dashboard card with an on/off switch and a three-step gradient progress bar for the
 * voice-aware setting, sends user changes to the device through CmdCtrl.setVoiceAware, and mirrors
 * the state the device reports. While the card is attached, an observer on the deviceDataModel's
 * voiceAwareInfo wraps each value in a VOICE_AWARE_STATUS BaseMessage and passes it to onUiUpdate,
 * which redraws through updateView. The switch handler, onChanged and onUiUpdate share the last
 * level through the "key_voice_aware_value" preference, which defaults to 2. Every mBinding access
 * needs addLayout to have run first.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.VoiceAwareInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ProgressBarControlTheme
import com.ralteto.cardui.databinding.VoiceAwareCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.view.GradientProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class VoiceAwareCard : BaseCard, CommandListener, GradientProgressBar.OnProgressChangedListener, ProgressBarControlTheme {

    companion object {
        val TAG: String = VoiceAwareCard::class.java.simpleName
    }

    /**
     * Last known on state. onUiUpdate and onChanged set it, and addLayout passes it to updateView.
     */
    private var isOn = false
    private var mIsQuantumTWS: Boolean = false
    /**
     * Assigned only in addLayout. Any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: VoiceAwareCardBinding
    override fun addLayout() {
        setEffect()
        // The layout is inflated without a parent and then attached by the addView call below.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.voice_aware_card, null, false)
        mBinding.itemTextView.setTheme()
        setQuantumTwsUi()
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        addView(mBinding.root)
        // Syncs the switch, the alpha and the highlighted step label with isOn and currentPosition
        // before the seek bar listener is registered.
        updateView(isOn, currentPosition)
        mBinding.seekBarView.setProgressChangeListener(this)
        // Three steps, matching the low, mid and high labels that updateView colors for levels 1
        // to 3.
        mBinding.seekBarView.setTotalCount(3)
        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.itemSwitchCompat.setThumbDrawable(getSwitchControlThemeThumbDrawable())
        mBinding.itemSwitchCompat.setTrackDrawable(getSwitchControlThemeTrackDrawable())

        if (mBinding.itemSwitchCompat.isChecked) {
            mBinding.rootLayout.alpha = 1F
            mBinding.seekBarView.setGradientProgressBarEnable(true)
        } else {
            mBinding.rootLayout.alpha = 0.5F
            mBinding.seekBarView.setGradientProgressBarEnable(false)
        }
        mBinding.seekBarView.setProgressToZero(false)
    }

    /**
     * Runs for every voiceAwareInfo emission while attached. It reuses the onUiUpdate path and
     * then reports the reported setting to analytics.
     */
    private val voiceAwareInfoObserver: Observer<VoiceAwareInfo> = Observer<VoiceAwareInfo> {
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.VOICE_AWARE_STATUS
        baseMessage.msgContent = it
        onUiUpdate(mutableListOf(baseMessage))
        reportFirebaseSettings(it)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is removed on detach, so the same instance can be registered again when the
        // card is reattached.
        AppManager.getAppManager().deviceDataModel.voiceAwareInfo.observe(viewLifecycleOwner, voiceAwareInfoObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.voiceAwareInfo.removeObserver(voiceAwareInfoObserver)
    }

    private fun setQuantumTwsUi() {
        val quantumTWS = CardUiUtils.isQuantumTWS(CardUiUtils.deviceName)
        if (quantumTWS) {
            mBinding.itemTextView.text = getContext().getText(R.string.sidetone)
            mBinding.seekBarView.setIsGradientRightHaveRadius(true)
        } else {
            mBinding.itemTextView.text = getContext().getText(R.string.va_title)
            mBinding.seekBarView.setIsGradientRightHaveRadius(false)
        }
    }

    /**
     * Acts only when buttonView.isPressed is true. Programmatic isChecked changes from updateView
     * therefore never send a command back to the device.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged isChecked = $isChecked, buttonView.isPressed = ${buttonView.isPressed}")
        if (buttonView.isPressed) {
            when (buttonView.id) {
                R.id.itemSwitchCompat -> {
                    // Turning the switch on resends the last stored level. For example, if 3 is
                    // stored, the device receives VoiceAwareInfo(true, 3).
                    val level = SharePrefUtil.getInt("key_voice_aware_value", 2, buttonView.context)
                    if (isChecked) {
                        mBinding.rootLayout.alpha = 1F
                        Logger.d(TAG, "onCheckedChanged voiceAwareValue = $level")
                        CmdCtrl.setVoiceAware(CardUiUtils.getHmDevice(), VoiceAwareInfo(true, level))
                        mBinding.seekBarView.setGradientProgressBarEnable(true)
                        Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_switch_on")
                    } else {
                        mBinding.rootLayout.alpha = 0.5F
                        // Turning it off sends level 0. onUiUpdate skips storing a level of 0, so
                        // the last real level survives for the next time the switch is turned on.
                        CmdCtrl.setVoiceAware(CardUiUtils.getHmDevice(), VoiceAwareInfo(false, 0))
                        mBinding.seekBarView.setGradientProgressBarEnable(false)
                        Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_switch_off")
                    }

                }
            }
        }

    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // Passes on a copy with ignoreVoiceAwareEnableDefault set to true. A null status stays
        // null.
        super.enableCardByCallStatus(callStatusInfo?.copy(ignoreVoiceAwareEnableDefault = true))
    }

    override fun onUiUpdate(recList: List<Any>?) {
        if (recList == null) return
        // Only the first element is inspected, and any other message id is ignored.
        val message = recList[0] as BaseMessage
        if (message.msgID != MessageID.VOICE_AWARE_STATUS) return
        Logger.d(TAG, "onUiUpdate: $message")
        val voiceAwareInfo = message.msgContent as VoiceAwareInfo
        // The view and preference updates run on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            // A level of 0 is not stored, so the earlier level is kept. For example, after (true,
            // 3) and then (false, 0), position stays 3 while the switch turns off and the alpha
            // drops to 0.5.
            if (voiceAwareInfo.level != 0) {
                SharePrefUtil.setInt("key_voice_aware_value", voiceAwareInfo.level, context)
            }
            val position = SharePrefUtil.getInt("key_voice_aware_value", 2, context)
            // A null isOn counts as off.
            isOn = voiceAwareInfo.isOn == true
            currentPosition = position
            updateView(isOn, position)
            mBinding.seekBarView.setCurrentStep(position)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.itemImageViewInfo -> {
                // ClickHelper.isFastClick filters out rapid repeated taps, so only one dialog and
                // one analytics report come from them.
                if (!ClickHelper.isFastClick()) {
                    Fb3AnalyticsMgr.reportSupportActionClickInfo(
                        "vaware"
                    )
                    var title = context.getString(R.string.va_title)
                    var content = context.getString(R.string.voice_aware_tips_2)
                    var buttonText = context.getString(R.string.got_it_upper)
                    val current = CardUiUtils.getCurrentDevice()
                    if (current != null) {
                        title = context.getString(R.string.va_title)
                        content = context.getString(R.string.voice_aware_tips_2)
                        buttonText = context.getString(R.string.got_it_upper)
                    }
                    val dialog =  Common1BtnTipsDialog.newInstance(title, content, buttonText)
                    dialog.show(context.supportFragmentManager, Common1BtnTipsDialog.TAG)
                    // Pressing the dialog's single button only dismisses it.
                    dialog.setClickListener { dialog.dismiss() }
                    Logger.d(TAG, "onClick id = ${resources.getResourceEntryName(v.id)}")
                }
            }

        }
    }

    /**
     * Selected step, initially 1. onUiUpdate and onChanged overwrite it, and addLayout reads it.
     */
    private var currentPosition = 1
    /**
     * Sets the switch only when its state differs, dims the card to half alpha when off, and
     * highlights one step label.
     */
    private fun updateView(voiceStatus: Boolean, level: Int) {
        if (mBinding.itemSwitchCompat.isChecked != voiceStatus){
            mBinding.itemSwitchCompat.isChecked = voiceStatus
        }
        mBinding.rootLayout.alpha = if (voiceStatus) 1f else 0.5f
        mBinding.seekBarView.setGradientProgressBarEnable(voiceStatus)
              // Levels 0 and 1 highlight low, 2 highlights mid and 3 highlights high. Any other
              // value leaves the label colors as they were.
              when (level) {
                0, 1 -> {
                    mBinding.textLow.setTextColor(getProgressBarControlThemeUnderTextColor(true))
                    mBinding.textMid.setTextColor(getProgressBarControlThemeUnderTextColor(false))
                    mBinding.textHigh.setTextColor(getProgressBarControlThemeUnderTextColor(false))
                }
                2 -> {
                    mBinding.textLow.setTextColor(getProgressBarControlThemeUnderTextColor(false))
                    mBinding.textMid.setTextColor(getProgressBarControlThemeUnderTextColor(true))
                    mBinding.textHigh.setTextColor(getProgressBarControlThemeUnderTextColor(false))
                }
                3 -> {
                    mBinding.textLow.setTextColor(getProgressBarControlThemeUnderTextColor(false))
                    mBinding.textMid.setTextColor(getProgressBarControlThemeUnderTextColor(false))
                    mBinding.textHigh.setTextColor(getProgressBarControlThemeUnderTextColor(true))
                }
            }
    }


    /**
     * pCount is the selected step, and it is stored as the new preference level. Moving the bar
     * turns the feature on. The updateView call checks the switch without a press, so only the
     * setVoiceAware call below sends a command.
     */
    override fun onChanged(pCount: Int, pProgress: Int) {
        Logger.d(
            TAG,
            "GradientProgressBar onChanged: " + pCount + ", pProgress: " + pProgress
        )
        SharePrefUtil.setInt("key_voice_aware_value", pCount, context)
        isOn = true
        currentPosition = pCount
        updateView(true, pCount)
        // Step analytics are reported only once the device has published a voiceAwareInfo value.
        if (AppManager.getAppManager().deviceDataModel.voiceAwareInfo.value != null) {
            when (pCount) {
                1 -> Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_set_low")
                2 -> Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_set_mid")
                3 -> Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_set_high")
            }
        }
        // Always sends on = true with the chosen step, for example VoiceAwareInfo(true, 2) for the
        // middle step.
        CmdCtrl.setVoiceAware(CardUiUtils.getHmDevice(), VoiceAwareInfo(true, pCount))
    }

    /**
     * Maps the device state to an analytics value: "off" when isOn is not true, otherwise "high",
     * "mid" or "low" for levels 3, 2 and 1, and an empty value for any other level.
     */
    private fun reportFirebaseSettings(info: VoiceAwareInfo) {
        val voiceAwareScene = if (info.isOn != true) {
            "off"
        } else {
            when (info.level) {
                3 -> "high"
                2 -> "mid"
                1 -> "low"
                else -> ""
            }
        }
        Fb3AnalyticsMgr.reportFeatureSettingsVoiceAware(voiceAwareScene)
    }

}
