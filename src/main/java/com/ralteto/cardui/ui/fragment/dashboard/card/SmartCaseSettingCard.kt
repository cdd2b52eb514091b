/*
 * Shows a dashboard card for smart-case settings: it inflates its layout, shows the current
 * device's case image, and opens SmartCaseFragment when tapped. While the card is built, it sends
 * CmdCtrl requests for the case display and feature settings of hmDevice. While the card is
 * attached to a window, it observes the device data model's smart-case LiveData and stops
 * observing on detach. Each value it receives goes to Fb3AnalyticsMgr: display info as a
 * brightness label, screen saver time and screen saver index, and feature info as one bracketed
 * list of enabled features.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.quavorio.sdk.message.ChargingCaseFeatureInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.databinding.CardSmartCaseSettingBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.smartcase.SmartCaseFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class SmartCaseSettingCard : BaseCard {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Assigned only in addLayout; initView reads it, so any access before addLayout throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: CardSmartCaseSettingBinding

    override fun addLayout() {
        setEffect()
        // Inflated with no parent and attachToRoot false; the root joins the card only through
        // addView at the end of addLayout.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_smart_case_setting,
            null,
            false
        )
        val itemTextView = mBinding.itemTextView
        setTheme(itemTextView)
        mBinding.rootView.setOnClickListener(this)
        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        // Must follow the inflate above because it writes into mBinding.
        initView()

        // Only sends the two status requests; nothing here reads a reply.
        CmdCtrl.getChargingCaseDisplaySettingsStatus(CardUiUtils.hmDevice)
        CmdCtrl.getChargingCaseFeatureSettingsStatus(CardUiUtils.hmDevice)

        addView(mBinding.root)
    }

    private fun initView() {
        // The image resource is chosen by the current device's name together with mid.
        val res = DeviceUiConfig.getRes(CardUiUtils.currentDevice.deviceName, CardUiUtils.mid)
        mBinding.ivDeviceImage.setImageResource(res.imageCaseMain)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered here and removed in onDetachedFromWindow, so a later reattach registers the
        // same observer instances again.
        AppManager.appManager.deviceDataModel.getSmartCaseInfo().observe(viewLifecycleOwner, smartCaseInfoObserver)
        AppManager.appManager.deviceDataModel.getSmartCaseFeature().observe(viewLifecycleOwner, smartCaseFeatureObserver)
    }

    private val smartCaseInfoObserver = Observer<ChargingCaseDisplayInfo> {
        Logger.d(TAG, "smartCaseInfo: $it")
        Fb3AnalyticsMgr.reportSettingsCaseBrightnessLevel(
            when (it.brightnessLevel) {
                2 -> "mid"
                3 -> "high"
                else -> "low"
            }
        )
        Fb3AnalyticsMgr.reportSettingsCaseScreenSaverTime(it.screenSaverTime)
        Fb3AnalyticsMgr.reportSettingsCaseScreenSaverIndex(it.screenSaverIndex)
    }

    // Builds a list like "[ASC ,EQ]" of the features enabled on the case
    private val smartCaseFeatureObserver = Observer<ChargingCaseFeatureInfo> {
        // A feature counts only when its flag is exactly 1, and i adds the " ," separator before
        // every entry after the first. With ambientSoundControl and spatial3D set, the result is
        // "[ASC ,SPA]"; with no flags set, it is "[]".
        var caseFeatures = "["
        var i = 0
        if (it.ambientSoundControl == 1) {
            if (i > 0) caseFeatures += " ,"
            caseFeatures += "ASC"
            i += 1
        }
        if (it.equalizer == 1) {
            if (i > 0) caseFeatures += " ,"
            caseFeatures += "EQ"
            i += 1
        }
        if (it.spatial3D == 1) {
            if (i > 0) caseFeatures += " ,"
            caseFeatures += "SPA"
            i += 1
        }
        if (it.voiceAware == 1) {
            if (i > 0) caseFeatures += " ,"
            caseFeatures += "VA"
            i += 1
        }
        if (it.autoPlayPause == 1) {
            if (i > 0) caseFeatures += " ,"
            caseFeatures += "AUTO"
            i += 1
        }
        if (it.silentNow == 1) {
            if (i > 0) caseFeatures += " ,"
            // SilentNow is the last check, so the counter is not advanced after it.
            caseFeatures += "SilentNow"
        }
        caseFeatures += "]"
        if (caseFeatures.isNotEmpty()) Fb3AnalyticsMgr.reportSettingsCaseCaseFeatures(
            caseFeatures
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removal works because these fields hold the same observer instances passed to observe.
        AppManager.appManager.deviceDataModel.getSmartCaseInfo().removeObserver(smartCaseInfoObserver)
        AppManager.appManager.deviceDataModel.getSmartCaseFeature().removeObserver(smartCaseFeatureObserver)
    }

    override fun onClick(v: View?) {
        // A disabled card ignores taps.
        if (!isEnabled) return
        when (v?.id) {
            R.id.rootView -> {
                HelpUtil.switchFragment(
                    context,
                    SmartCaseFragment(),
                    2
                )
            }
        }
    }

    companion object {
        /**
         * Tag passed to Logger by the info observer.
         */
        val TAG = "SmartCaseSettingCard"
    }
}
