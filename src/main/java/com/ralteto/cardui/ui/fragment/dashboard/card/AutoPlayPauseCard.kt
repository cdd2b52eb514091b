/*
 * Shows an on/off switch for the device's auto play/pause setting and keeps it in step with the
 * shared `autoPlayPauseStatus` LiveData in `AppManager`'s device data model. `addLayout` inflates
 * the binding, seeds the switch from any cached value and asks the device for the current status
 * through `CmdCtrl`. While the card is attached, each value the LiveData emits is mirrored on the
 * switch and reported to analytics. Only presses by the user send a new status to the device, so
 * updates made in code do not echo back as commands. `mBinding` is lateinit and read by the
 * observer, so `addLayout` must run before any value is delivered.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioType
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAutoPlayPauseBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.data.EnumBooleanStatus
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.PlayAndPauseOnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper

class AutoPlayPauseCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    CommandListener {
    private lateinit var mBinding: CardAutoPlayPauseBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun onUiUpdate(recList: List<Any>?) {

    }

    /**
     * Sets up the switch theme and listener before seeding its state. The status read from the
     * device is not applied here; it reaches the switch only through the LiveData observer.
     */
    override fun addLayout() {
        setEffect()
        val layoutInflater = LayoutInflater.from(activityContext)
        mBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.card_auto_play_pause, null, false)
        setTheme(mBinding.itemTextView)
        addView(mBinding.root)

        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        // A null value (nothing cached yet) leaves the switch at its inflated default until the
        // observer delivers a status.
        AppManager.appManager.deviceDataModel.autoPlayPauseStatus.value?.let {
            updateSwitch(
                it
            )
        }

        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
        CmdCtrl.getAutoPlayPauseStatus(CardUiUtils.getHmDevice())

        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
    }

    /**
     * Registering on attach and removing in `onDetachedFromWindow` keeps the shared LiveData from
     * holding this card's observer after it leaves the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.appManager.deviceDataModel.autoPlayPauseStatus.observe(
            viewLifecycleOwner,
            autoPlayPauseStatusObserver
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.autoPlayPauseStatus.removeObserver(
            autoPlayPauseStatusObserver
        )
    }

    /**
     * Status 0 reports "off" and 1 reports "on" to both analytics managers. Any other value only
     * updates the switch, which shows it as unchecked.
     */
    private val autoPlayPauseStatusObserver = Observer<Int> { autoPlayPauseStatus: Int ->
        Logger.d(TAG, "observe autoPlayPauseStatus: $autoPlayPauseStatus")
        updateSwitch(autoPlayPauseStatus)
        when (autoPlayPauseStatus) {
            0 -> {
                Fb3AnalyticsMgr.reportFeatureSettingsAutoPause("off")
                FbAwsAnalyticsManager.reportPlayPauseAutomationToggle(AppManager.appManager.appContext,CardUiUtils.getDeviceName(), false)
            }

            1 -> {
                Fb3AnalyticsMgr.reportFeatureSettingsAutoPause("on")
                FbAwsAnalyticsManager.reportPlayPauseAutomationToggle(AppManager.appManager.appContext,CardUiUtils.getDeviceName(), true)
            }

            else -> {}
        }
    }

    /**
     * Only status 1 counts as checked. The switch is written only when its state differs; for
     * example, status 0 while checked sets it to false. Changes made here fire `onCheckedChanged`,
     * but the switch is not pressed, so no command is sent.
     */
    private fun updateSwitch(status: Int) {
        val checked = mBinding.itemSwitchCompat.isChecked
        if (checked != (status == 1)) {
            mBinding.itemSwitchCompat.isChecked = status == 1
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The `isPressed` check separates user taps from changes made in code by `updateSwitch`.
        if (buttonView.isPressed) {
            if (buttonView.id == R.id.itemSwitchCompat) {
                // Sends the ordinal of `EnumBooleanStatus.ON` or `EnumBooleanStatus.OFF` as the
                // new status value.
                CmdCtrl.setAutoPlayPauseStatus(
                    CardUiUtils.getHmDevice(),
                    if (isChecked) EnumBooleanStatus.ON.ordinal else EnumBooleanStatus.OFF.ordinal
                )
            }
            if (isChecked) {
                Fb3AnalyticsMgr.reportFeatureActionAutoPause("autopause_switch_on")
                FbAwsAnalyticsManager.reportPlayPauseAutomationToggle(AppManager.appManager.appContext,CardUiUtils.getDeviceName(), true)
            } else {
                Fb3AnalyticsMgr.reportFeatureActionAutoPause("autopause_switch_off")
                FbAwsAnalyticsManager.reportPlayPauseAutomationToggle(AppManager.appManager.appContext,CardUiUtils.getDeviceName(), false)
            }
            // The toast is tied to `AudioType.Music` and to the new checked state.
            CardHelper.showFeatureTakeEffectToast(AudioType.Music, isChecked, buttonView.context)
        }
    }

    override fun onClick(v: View?) {
        // Only the info icon is handled, and `ClickHelper.isFastClick` drops rapid repeat taps.
        // Clicks on the card's base layout reach this method but do nothing here.
        if (v?.id == R.id.itemImageViewInfo && !ClickHelper.isFastClick()) {
            Fb3AnalyticsMgr.reportSupportActionClickInfo("autopause")
            val playAndPauseOnTipsDialog =
                PlayAndPauseOnTipsDialog(mBinding.itemSwitchCompat.isChecked)
            playAndPauseOnTipsDialog.show(
                activityContext.supportFragmentManager,
                "AutoPlayPauseTipsDialog"
            )
            // The dialog's own click listener only dismisses it.
            playAndPauseOnTipsDialog.setClickListener {
                playAndPauseOnTipsDialog.dismiss()
            }
            Logger.d(
                TAG,
                "onClick id = " + resources.getResourceEntryName(v.id)
            )
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // Passes a copy with `ignoreVoiceAwareEnableDefault` set to true. Because of the safe
        // call, a null `callStatusInfo` is passed on as null.
        super.enableCardByCallStatus(callStatusInfo?.copy(ignoreVoiceAwareEnableDefault = true))
    }

    companion object {
        val TAG = "AutoPlayPauseCard"
    }
}
