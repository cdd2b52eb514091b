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
import com.quavorio.sdk.message.AutoOffInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardNoiseCancellingBinding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dialog.AutoOffDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dashboard card for the auto-off setting: while attached it mirrors the shared auto-off state
 * onto its switch, and when the user flips the switch it sends the new state to the device and
 * writes it back into the shared model.
 */
class AutoOffCard : BaseCard, CommandListener{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Assigned only in addLayout, so addLayout must run before the card is attached and the
     * observer calls updateAutoOff.
     */
    private lateinit var mBinding : CardNoiseCancellingBinding

    override fun addLayout() {
        setEffect()
        val inflater = LayoutInflater.from(hostActivity)
        // Inflated with no parent and not attached here; addView below puts the root into this
        // card.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.card_noise_cancelling, null, false)
        mBinding.itemTextView.setTheme()
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.visibility = View.VISIBLE
        mBinding.itemTextView.text = hostActivity.resources.getString(R.string.auto_off )
        this.addView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.itemImageViewInfo.setOnClickListener(this)

        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        // The card is its own listener, so info-icon clicks reach onClick and switch changes reach
        // onCheckedChanged below.
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
    }

    override fun onUiUpdate(recList: List<Any>?) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on every attach and removed on every detach, so the switch follows the model
        // only while the card is in a window.
        AppManager.getAppManager().deviceDataModel.autoOffInfo.observe(viewLifecycleOwner,autoOffInfoObserver)

    }
    private val autoOffInfoObserver = Observer<AutoOffInfo> {
        updateAutoOff(it)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.autoOffInfo.removeObserver(autoOffInfoObserver)
    }
    private fun updateAutoOff(autoOffInfo: AutoOffInfo?) {
        val deviceName = CardUiUtils.deviceName
        val configDevice = ProductsParse.getConfigDevice(deviceName)
        // A missing device config or a null autoOffType both count as type 0.
        val autoOffType = configDevice?.autoOffType ?: 0
        Logger.d(TAG, "setViewByFeatureForAutoOFF autoOffType:$autoOffType, autoOffInfo: $autoOffInfo")
        // Only type 0 syncs the switch; for any other type, e.g. 1, or a null info, the switch
        // keeps its current position.
        if (autoOffType == 0 && autoOffInfo != null) {
            // This programmatic change still calls onCheckedChanged, but isPressed is false there,
            // so no command is sent back.
            mBinding.itemSwitchCompat.isChecked = autoOffInfo.isOn()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        // Only react to user-initiated toggles, not programmatic setChecked calls
        if (buttonView.isPressed) {
            GlobalScope.launch(Dispatchers.Main) {
                // Each toggle launches its own job that waits 500 ms on the main thread and then
                // sends the isChecked value captured at that toggle.
                delay(500L)
                val info = AutoOffInfo()
                info.time = 10
                info.isOn = isChecked
                CmdCtrl.setAutoPowerOffStatus(CardUiUtils.hmDevice, info)
                FbAwsAnalyticsManager.reportAutoOffToggle(AppManager.getAppManager().appContext, CardUiUtils.deviceName, isChecked,null)
                // Posting the sent state makes the observer call updateAutoOff, which sets the
                // switch to the value it already shows.
                AppManager.getAppManager().deviceDataModel.autoOffInfo.postValue(info)
                Logger.d(TAG, "autoOffToggle $info")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}, isEnabled: $isEnabled")
        // While the card is disabled, for example through enableCardByCallStatus, info clicks do
        // nothing.
        if (isEnabled) {
            when (v?.id) {
                R.id.itemImageViewInfo -> {
                    // A rapid repeat click is dropped, so only one dialog opens.
                    if (!ClickHelper.isFastClick()) {
                        Fb3AnalyticsMgr.reportSupportActionClickInfo("Auto-Off")
                        AutoOffDialog().show(hostActivity.supportFragmentManager, AutoOffDialog.TAG)
                    }
                }
            }
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // A null status stays null; otherwise only ignoreVoiceAwareEnableDefault changes before
        // the base class decides whether the card is enabled.
        val callStatusInfoByRejectBtnAble = callStatusInfo?.copy(
            ignoreVoiceAwareEnableDefault = true
        )
        super.enableCardByCallStatus(callStatusInfoByRejectBtnAble)
    }

    companion object {
        /**
         * simpleName is nullable, so TAG is a String?.
         */
        val TAG = AutoOffCard::class.simpleName
    }
}
