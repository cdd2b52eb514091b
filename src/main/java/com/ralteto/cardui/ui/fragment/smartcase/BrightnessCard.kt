/*
 * Shows a three-step brightness slider for the charging case and keeps it in step with both the
 * user and the device. addLayout inflates the card and then calls initView, which first shows the
 * level last saved under "key_brightness_level" and then observes the device model's
 * smartCaseInfo. Each device update moves the slider, recolors the labels and overwrites the saved
 * level. A user change goes the other way through onChanged: it sends the level to the device with
 * CmdCtrl, recolors the labels, saves the level and reports an analytics event.
 */
package com.ralteto.cardui.ui.fragment.smartcase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ProgressBarControlTheme
import com.ralteto.cardui.databinding.SmartSettingCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.view.GradientProgressBar

class BrightnessCard : BaseCard, CommandListener, GradientProgressBar.OnProgressChangedListener, ProgressBarControlTheme {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onClick(v: View?) {}

    /**
     * Set in addLayout; any member that reads it before addLayout runs throws, because it is
     * lateinit.
     */
    private lateinit var mBinding: SmartSettingCardBinding

    override fun addLayout() {
        setEffect()
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent and attached by addView below, so the binding must exist before
        // initView uses it.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.smart_setting_card, null, false)
        setTheme(mBinding.itemTextView)
        addView(mBinding.root)
        initView()
    }

    private fun initView() {
        // With nothing saved yet this falls back to 2, so on first display the mid label is
        // highlighted.
        var savedata = SharePrefUtil.getInt("key_brightness_level", 2, context)
        mBinding.seekBarView.setProgressChangeListener(this)
        mBinding.seekBarView.setTotalCount(3)
        // The slider and labels start from the saved value, so the card shows the last known level
        // before the device reports anything.
        mBinding.seekBarView.setCurrentStep(savedata)
        mBinding.seekBarView.setProgressToZero(false)
        mBinding.seekBarView.setIsGradientRightHaveRadius(true)
        updateView(savedata)
        // Every emission replaces the user's last choice on screen and in preferences with the
        // device's brightnessLevel.
        AppManager.getAppManager().deviceDataModel.smartCaseInfo.observe(viewLifecycleOwner) {
            Logger.d(TAG, "smartCaseInfo: $it")
            updateView(it.brightnessLevel)
            mBinding.seekBarView.setCurrentStep(it.brightnessLevel)
            SharePrefUtil.setInt("key_brightness_level", it.brightnessLevel, context)
        }
    }

    /**
     * Highlights one label by passing true for it and false for the other two. Levels 0 and 1 both
     * highlight the low label, 2 the mid one and 3 the high one; any other value leaves the
     * current colors unchanged.
     */
    private fun updateView(brightness: Int) {
        when (brightness) {
            0 -> {
                mBinding.textLow.setTextColor(getProgressBarControlThemeUnderTextColor(true))
                mBinding.textMid.setTextColor(getProgressBarControlThemeUnderTextColor(false))
                mBinding.textHigh.setTextColor(getProgressBarControlThemeUnderTextColor(false))
            }
            1 -> {
                mBinding.textLow.setTextColor(getProgressBarControlThemeUnderTextColor(true))
                mBinding.textMid.setTextColor(getProgressBarControlThemeUnderTextColor(false))
                mBinding.textHigh.setTextColor((getProgressBarControlThemeUnderTextColor(false)))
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

    override fun onUiUpdate(data: List<Any>) {

    }

    companion object {
        val TAG: String? = BrightnessCard::class.simpleName
    }


    /**
     * pCount is used as the brightness level and pProgress is only logged. For example, moving to
     * step 3 sends brightnessLevel 3, highlights the high label, saves 3 and reports
     * "case_brightness_high".
     */
    override fun onChanged(pCount: Int, pProgress: Int) {
        Logger.d(TAG, "GradientProgressBar onChanged: $pCount, pProgress: $pProgress")
        val chargingCaseDisplayInfo = ChargingCaseDisplayInfo()
        chargingCaseDisplayInfo.brightnessLevel = pCount;
        CmdCtrl.setChargingCaseDisplaySettingsStatus(CardUiUtils.getHmDevice(), chargingCaseDisplayInfo);
        updateView(pCount)
        SharePrefUtil.setInt("key_brightness_level", pCount, context);
        reportFirebaseAction(pCount)
    }

    /**
     * Only levels 1, 2 and 3 map to an event; 0 or any other value reports nothing.
     */
    private fun reportFirebaseAction(level:Int){
        when(level){
            1->Fb3AnalyticsMgr.reportFeatureActionCaseAction("case_brightness_low")
            2->Fb3AnalyticsMgr.reportFeatureActionCaseAction("case_brightness_mid")
            3->Fb3AnalyticsMgr.reportFeatureActionCaseAction("case_brightness_high")
        }
    }
}
