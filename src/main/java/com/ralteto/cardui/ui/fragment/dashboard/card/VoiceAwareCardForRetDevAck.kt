/*
 * A dashboard card that turns voice aware on or off and picks one of three levels for the current
 * device. User changes from the switch or the seek bar are sent with CmdCtrl.setVoiceAware and
 * posted to the shared device data model. The chosen level is stored in shared preferences under
 * "key_voice_aware_value", with a default of 2. VOICE_AWARE_STATUS messages from the device update
 * that stored level and redraw the card through updateView. addLayout must run before any listener
 * fires, because every other method reads the lateinit mBinding.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.VoiceAwareInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.VoiceAwareCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.view.GradientProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Registers itself as the switch's checked listener, the seek bar's progress listener, the info
 * icon's click listener and the device ControlListener.
 */
class VoiceAwareCardForRetDevAck : BaseCard, ControlListener, GradientProgressBar.OnProgressChangedListener {

    private var mIsQuantumTWS = false
    lateinit var mBinding: VoiceAwareCardBinding;

    companion object {
        val TAG = VoiceAwareCardForRetDevAck::class.java.simpleName
        /**
         * Shared by every instance of the card; onReceived sets it to the last nonzero level the
         * device reported, and its default of 2 matches the preference default.
         */
        var mVoiceAwareValue : Int = 2;
    }

    constructor(pContext: Context) : super(pContext)
    constructor(pContext: Context, pAttrs: AttributeSet?) : super(pContext, pAttrs);
    constructor(pContext: Context, pAttrs: AttributeSet?, pInt: Int ) : super(pContext, pAttrs, pInt);

    override fun addLayout() {
        setEffect();
        val inflater = LayoutInflater.from(context);
        // Inflates without a parent and without attaching, so the root is attached explicitly by
        // addView below.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.voice_aware_card, null ,false)
        setTheme(mBinding.itemTextView)
        setQuantumTwsUi()

        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable();
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable();
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this);

        addView(mBinding.root);
        mBinding.seekBarView.setProgressChangeListener(this);
        // Three steps match levels 1 (low), 2 (mid) and 3 (high) in updateView.
        mBinding.seekBarView.setTotalCount(3);
        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this);

        // At this point the switch holds its layout default, so the dimmed or enabled look follows
        // that until a device status message calls updateView.
        if (mBinding.itemSwitchCompat.isChecked) {
            mBinding.rootLayout.alpha = 1f
            mBinding.seekBarView.setGradientProgressBarEnable(true)
        } else {
            mBinding.rootLayout.alpha = 0.5f
            mBinding.seekBarView.setGradientProgressBarEnable(false)
        }

        mBinding.seekBarView.setProgressToZero(false)
    }

    private fun setQuantumTwsUi() {
        // The title and seek bar corner change only when CardUiUtils reports a current device.
        if (CardUiUtils.getCurrentDevice() != null) {
            mBinding.itemTextView.text = context.getText(R.string.va_title)
            mBinding.seekBarView.setIsGradientRightHaveRadius(false)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, pIsChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged isChecked = $pIsChecked, buttonView.isPressed = ${buttonView.isPressed}")
        // Setting isChecked in code, as updateView and the branches below do, also fires this
        // listener; the isPressed check limits commands to real taps, so a status redraw never
        // echoes a command back to the device.
        if (buttonView.isPressed) {
            val vVoiceAwareInfo = VoiceAwareInfo();
            // The stored level is reused so that switching on resumes the last chosen level; for
            // example, if high (3) was chosen before switching off, switching on sends level 3.
            val vVoiceAwareValue = SharePrefUtil.getInt("key_voice_aware_value", 2,
                    buttonView.context);
            if (pIsChecked) {
                mBinding.rootLayout.alpha = 1f;
                mBinding.itemSwitchCompat.isChecked = (true);
                Logger.d(TAG, "onCheckedChanged voiceAwareValue = $vVoiceAwareValue")
                vVoiceAwareInfo.isOn = true;
                vVoiceAwareInfo.level = vVoiceAwareValue;
                CmdCtrl.setVoiceAware(CardUiUtils.getHmDevice(), vVoiceAwareInfo);
                mBinding.seekBarView.setGradientProgressBarEnable(true)

                Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_switch_on");
            } else {
                mBinding.rootLayout.setAlpha(0.5f);
                mBinding.itemSwitchCompat.isChecked = (false);
                vVoiceAwareInfo.isOn = false;
                // Off is always sent as level 0; the stored preference keeps the last level for
                // the next switch-on.
                vVoiceAwareInfo.level = 0;
                CmdCtrl.setVoiceAware(CardUiUtils.getHmDevice(), vVoiceAwareInfo);
                mBinding.seekBarView.setGradientProgressBarEnable(false)

                Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_switch_off");
            }
            // Publishing here gives onChanged a non-null model value, which it checks before
            // redrawing and reporting analytics.
            AppManager.appManager.deviceDataModel.voiceAwareInfo.postValue(vVoiceAwareInfo);
        }
    }

    override fun onReceived(device: HmDevice, baseMessage: BaseMessage) {
        if (baseMessage.msgID == MessageID.VOICE_AWARE_STATUS) {
            Logger.d(TAG, "onUiUpdate: $baseMessage")
            val data = baseMessage.msgContent as VoiceAwareInfo
            // Moves the preference writes and view updates onto the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                // Keep the device's level unless it reports 0
                if (data.level!=0){
                    SharePrefUtil.setInt("key_voice_aware_value",data.level,context)
                    mVoiceAwareValue = data.level;
                }
                // Reading the level back from preferences means a report of level 0 keeps the last
                // stored level on screen; for example, if the data level is 0 and the stored level
                // is 3, the card shows high.
                val level = SharePrefUtil.getInt("key_voice_aware_value", 2, context);
                // A null isOn counts as off.
                updateView(data.isOn==true , level);
                mBinding.seekBarView.setCurrentStep(level)
            }
        }
    }


    override fun onClick(v: View?) {
        if (v?.id == R.id.itemImageViewInfo) {
            // Does nothing when ClickHelper reports a fast repeated click.
            if ( !ClickHelper.isFastClick()  ) {
                Fb3AnalyticsMgr.reportSupportActionClickInfo("vaware");

                var vMainTitle = StringBuilder(context.getString(R.string.va_title));
                var vMainContent = StringBuilder(context.getString(R.string.voice_aware_tips_2));
                var btnText = StringBuilder(context.getString(R.string.got_it_upper))
                if (CardUiUtils.getCurrentDevice() != null) {
                    vMainTitle.setLength(0)
                    vMainTitle.append(context.getString(R.string.va_title))
                    vMainContent.setLength(0)
                    vMainContent.append(context.getString(R.string.voice_aware_tips_2))
                    btnText.setLength(0)
                    btnText.append(context.getString(R.string.got_it_upper))
                }
                // One-button tips dialog; its button only dismisses it.
                val vCommon1BtnTipsDialog = Common1BtnTipsDialog.newInstance( vMainTitle.toString(), vMainContent.toString() ,
                    btnText.toString()
                )
                vCommon1BtnTipsDialog.show(context.supportFragmentManager, Common1BtnTipsDialog.TAG)
                vCommon1BtnTipsDialog.setClickListener {
                    vCommon1BtnTipsDialog.dismiss()
                }
                Logger.d(TAG, "onClick id = ${resources.getResourceEntryName(v!!.id)}")
            }
        }
    }


    /**
     * Redraws the switch, the card alpha (1 when on, 0.5 when off) and the seek bar's enabled
     * state, then highlights the label for the level. Levels 0 and 1 both highlight low. Any other
     * value leaves the label colors unchanged.
     */
    fun updateView(pStatus: Boolean, pLevel: Int) {
        if (pStatus) {
            mBinding.itemSwitchCompat.isChecked = true
            mBinding.rootLayout.alpha = 1f
            mBinding.seekBarView.setGradientProgressBarEnable(true)
        } else {
            mBinding.itemSwitchCompat.isChecked = false
            mBinding.rootLayout.setAlpha(0.5f)
            mBinding.seekBarView.setGradientProgressBarEnable(false)
        }
        when (pLevel) {
            0, 1 -> {
                mBinding.textLow.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange))
                mBinding.textMid.setTextColor(ContextCompat.getColor(context, R.color.gray_6))
                mBinding.textHigh.setTextColor(ContextCompat.getColor(context, R.color.gray_6))
            }
            2 -> {
                mBinding.textLow.setTextColor(ContextCompat.getColor(context, R.color.gray_6))
                mBinding.textMid.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange))
                mBinding.textHigh.setTextColor(ContextCompat.getColor(context, R.color.gray_6))
            }
            3 -> {
                mBinding.textLow.setTextColor(ContextCompat.getColor(context, R.color.gray_6))
                mBinding.textMid.setTextColor(ContextCompat.getColor(context, R.color.gray_6))
                mBinding.textHigh.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange))
            }
        }
    }

    /**
     * pCount is the selected step, from 1 to 3, and it is stored as the new level. The command is
     * sent with isOn true whatever the switch shows, so moving the bar turns voice aware on. The
     * redraw and analytics happen only once the data model holds a value.
     */
    override fun onChanged(pCount: Int, pProgress: Int) {
        Logger.d(TAG, "GradientProgressBar onChanged: $pCount, pProgress: $pProgress")
        SharePrefUtil.setInt("key_voice_aware_value",pCount, context)
        val vVoiceAwarInfo = AppManager.appManager.deviceDataModel.voiceAwareInfo.value
        if (vVoiceAwarInfo != null) {
            updateView(true, pCount);
            //打firebase log
            when (pCount)  {
                1 -> Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_set_low")
                2 -> Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_set_mid")
                3 -> Fb3AnalyticsMgr.reportFeatureActionVoiceAware("voiceaware_set_high")
            }
        }
        // The command and the model update run even when the model was null, so after the first
        // step change the model is no longer null.
        CmdCtrl.setVoiceAware(CardUiUtils.getHmDevice(), VoiceAwareInfo(true, pCount))
        AppManager.appManager.deviceDataModel.voiceAwareInfo.postValue(VoiceAwareInfo(true, pCount));
    }

    /**
     * Maps the state to "off" or a level name for analytics; a level outside 1..3 while on keeps
     * the initial value.
     */
    private fun reportFirebaseSettings(voiceAwareInfo: VoiceAwareInfo){
        var settings = ""
        if (voiceAwareInfo.isOn != true) {
            settings = "off"
        } else {
            val level = voiceAwareInfo.level
            when (level) {
                1 -> settings = "low"
                2 -> settings = "mid"
                3 -> settings = "high"
            }
        }

        Fb3AnalyticsMgr.reportFeatureSettingsVoiceAware(settings);
    }
}
