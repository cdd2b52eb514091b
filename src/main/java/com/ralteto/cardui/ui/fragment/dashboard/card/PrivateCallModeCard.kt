/*
 * Shows a private call mode card whose switch mirrors and sets the stand-alone mic status of the
 * connected device. addLayout builds the view, applies the cached status from the shared
 * deviceDataModel and asks the device for a fresh one. While attached, two LiveData observers keep
 * the switch in step with incoming status and show or hide the card by comparing firmware with a
 * per-device-type version list. A user toggle changes isOn on the same mStandAloneMicStatus object
 * that incoming statuses replace, and sends it back through CmdCtrl.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.StandAloneMicInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LayoutPrivateCallModeCardBinding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.fragment.standalonemic.StandAloneMicStartFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PrivateCallModeCard: BaseCard, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, CommandListener {

    companion object {
        val TAG = "PrivateCallModeCard"
    }

    /**
     * Last known status; the switch handler changes isOn on this object in place and sends the
     * whole object, so the device gets back its other fields unchanged.
     */
    var mStandAloneMicStatus = StandAloneMicInfo(0, 2)
    private var mDashConfig: List<String>? = null
    /**
     * Comma-separated minimum firmware versions indexed by device type; while empty, the version
     * check leaves visibility alone.
     */
    var mShowVersions: String = ""

    lateinit var mBinding: LayoutPrivateCallModeCardBinding
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The binding must be inflated before setObserver and the observers, which all read mBinding.
     */
    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_private_call_mode_card, null, false)
        setTheme(mBinding.itemTextView)

        // Tints the info icon drawable itself, so every view sharing that drawable instance is
        // tinted too.
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.relativeLayoutMoreSettings.setOnClickListener(this)

        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)

        //根据设备名读取Dash配置
        mDashConfig = ProductsParse.getDashConfig(CardUiUtils.getDeviceName())
        val it = mDashConfig?.iterator()
        if (it != null) {
            while (it.hasNext()) {
                val dashName = it.next()
                TextUtils.equals(dashName, "StandAloneMicCard")
            }
        }
        setObserver()
        addView(mBinding.root)
    }

    /**
     * Applies the cached status right away so the switch is correct before the device answers; the
     * answer arrives later through standAloneMicStatusObserver.
     */
    private fun setObserver() {
        val status = AppManager.appManager.deviceDataModel.standAloneMicStatus.value
        if (status != null) {
            Logger.d(TAG, "onReceive standAloneMicStatus 1 $status")
            mStandAloneMicStatus = status
            // Enables the more-settings row only while the mic is on (isOn == 1), the same rule
            // the observer and switch handler apply.
            mBinding.itemSwitchCompat.isChecked = status.isOn == 1
            mBinding.relativeLayoutMoreSettings.isEnabled = status.isOn == 1
        }

        CmdCtrl.getStandAloneMicStatus(CardUiUtils.getHmDevice())
    }

    /**
     * Acts only when the model's byPass flag is set, and clears it first, so each set flag lets
     * exactly one update through.
     */
    private val standAloneMicStatusObserver = Observer<StandAloneMicInfo> {
        if (AppManager.appManager.deviceDataModel.standAloneMicStatus.byPass) {
            AppManager.appManager.deviceDataModel.standAloneMicStatus.byPass = false
            GlobalScope.launch(Dispatchers.Main){
                Logger.d(TAG, "onReceive standAloneMicStatus $it")
                mStandAloneMicStatus = it
                // Sets the switch only when it differs; this programmatic change is not pressed,
                // so onCheckedChanged sends nothing back.
                if (mBinding.itemSwitchCompat.isChecked != (it.isOn == 1)) {
                    mBinding.itemSwitchCompat.isChecked = it.isOn == 1
                }
                mBinding.relativeLayoutMoreSettings.isEnabled = it.isOn == 1
                mBinding.tvCustomizeMic.alpha = if (it.isOn == 1) 1.0f else 0.5f
            }
        }
    }

    /**
     * Decides card visibility from the connected device's firmware.
     */
    private val hmDeviceObserver = Observer<HmDevice> {
        //未配置Dash或版本号时不做版本判断
        if (mDashConfig == null
            || TextUtils.isEmpty(mShowVersions)
        ) {
            return@Observer
        }
        Logger.d(TAG, "checkVersion hmDevice:$it")
        val deviceType = ProductsParse.getConfigDeviceType(it.devicePid)
        val fwVersion = it.firmwareVer
        if (TextUtils.isEmpty(fwVersion)) {
            Logger.d(TAG, "checkVersion fwVersion is null")
            return@Observer
        }
        // Removes every "v", not just a leading one: "v2.1.0" becomes "2.1.0".
        val formatVersion = fwVersion!!.replace("v","")
        val versions = mShowVersions.split(",")
        // Guards the index below; with "1.2.0,2.0.1" and deviceType 2 the card keeps its current
        // visibility.
        if (deviceType >= versions.size) {
            Logger.d(TAG, "checkVersion deviceType >= versions.size deviceType $deviceType versions $versions")
            return@Observer
        }
        // Example: with "1.2.0,2.0.1" and deviceType 1, firmware "2.1.0" is compared with "2.0.1";
        // if isBiggerThan returns true the card is shown, otherwise it is hidden.
        val configVersion = versions[deviceType]
        if (CardUiUtils.isBiggerThan(formatVersion, configVersion)) {
            visibility = VISIBLE
            Logger.d(TAG, "checkVersion visible showVersions:$mShowVersions, fwVersion:$formatVersion, deviceType:$deviceType, configVersion:$configVersion")
        } else {
            visibility = GONE
            Logger.d(TAG, "checkVersion hide showVersions:$mShowVersions, fwVersion:$formatVersion, deviceType:$deviceType, configVersion:$configVersion")
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
    }

    /**
     * Observers are tied to viewLifecycleOwner and also removed on detach, so each attach
     * registers them afresh.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.appManager.deviceDataModel.standAloneMicStatus.observe(viewLifecycleOwner, standAloneMicStatusObserver)
        AppManager.appManager.deviceDataModel.hmDevice.observe(viewLifecycleOwner, hmDeviceObserver)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.standAloneMicStatus.removeObserver(standAloneMicStatusObserver)
        AppManager.appManager.deviceDataModel.hmDevice.removeObserver(hmDeviceObserver)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged isChecked: $isChecked")
        // isPressed is true only during a user touch, so programmatic setChecked calls from the
        // status observer are not echoed to the device.
        if (buttonView.isPressed && buttonView.id == R.id.itemSwitchCompat) {
            mStandAloneMicStatus.isOn = if (isChecked) 1 else 0
            CmdCtrl.setStandAloneMicStatus(CardUiUtils.getHmDevice(), mStandAloneMicStatus)
            CardHelper.showFeatureTakeEffectToast(AudioType.Call, isChecked, buttonView.context)
            // Unlike the observer, this does not change tvCustomizeMic alpha; it only changes
            // enabling of the row.
            mBinding.relativeLayoutMoreSettings.isEnabled = isChecked
        }
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = " + v?.let { resources.getResourceEntryName(it.id) })
        // Rapid repeated taps are dropped here, before any dialog or fragment is opened.
        if (ClickHelper.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.itemImageViewInfo -> {
                val dialog = Common1BtnTipsDialog.newInstance(
                    context.getString(R.string.private_call_mode),
                    context.getString(R.string.how_to_use_sand_alone_mic_disable),
                    context.getString(R.string.got_it_upper)
                )
                dialog.show(context.supportFragmentManager, Common1BtnTipsDialog.TAG)
                // The dialog's single button only closes it.
                dialog.setClickListener {
                    dialog.dismiss()
                }
            }
            R.id.relativeLayoutMoreSettings -> {
                val manageDeviceFragment = StandAloneMicStartFragment()
                // Opens the stand-alone mic settings screen; the row is clickable only while it is
                // enabled, which follows the mic being on.
                HelpUtil.switchFragment(context, manageDeviceFragment, 2)
            }
        }
    }

    override fun onUiUpdate(recList: List<Any>?) {
    }
}
