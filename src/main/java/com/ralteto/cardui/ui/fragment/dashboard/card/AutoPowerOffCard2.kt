/*
 * Shows and changes the device's automatic power-off setting through a switch for on or off and a
 * three-stop bar for 30, 60 or 120. addLayout inflates the binding and wires the switch, the info
 * icon and the bar to this card, then initView seeds mAutoOffInfo from the cached LiveData value,
 * draws it and queries the device. While the card is attached to a window, autoOffInfoObserver
 * copies each update into mAutoOffInfo, remembers any positive time per device in shared
 * preferences, and redraws. User changes go through setAutoOffTime, which redraws at once and
 * hands the command to fastClickUIControl.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.message.AutoOffInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.LayoutAutoPowerOffCard2Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.views.SmoothTextSelectBar
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.fast.FastClickUIControl
import com.ralteto.cardui.util.fast.FastListener

class AutoPowerOffCard2 : BaseCard, SelectControlTheme,
    SmoothTextSelectBar.OnSmoothTextBarClickListener {

    companion object {
        val TAG = AutoPowerOffCard2::class.java.simpleName
        /**
         * setAutoOffTime only compares status with ON, so any value other than 1 means off.
         */
        private const val OFF = 0
        private const val ON = 1
        private const val AUTO_OFF_TIME_30 = 30
        private const val AUTO_OFF_TIME_60 = 60
        private const val AUTO_OFF_TIME_120 = 120
    }


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Assigned in addLayout; updateView reads it, so an observer update or click before addLayout
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: LayoutAutoPowerOffCard2Binding

    /**
     * The card's working copy of the setting, mutated in place by the observer, by setAutoOffTime
     * and by updateView when it fills in a remembered time.
     */
    private var mAutoOffInfo = AutoOffInfo()

    val fastClickUIControl = FastClickUIControl()

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                fragmentActivity
            ), R.layout.layout_auto_power_off_card2, null, false
        )
        setTheme(mBinding.itemTextView)
        mBinding.itemSwitchCompat.apply {
            thumbDrawable = getSwitchControlThemeThumbDrawable()
            trackDrawable = getSwitchControlThemeTrackDrawable()
            // updateView sets isChecked in code, which also reaches this listener;
            // onCheckedChanged ignores those calls through its isPressed check.
            setOnCheckedChangeListener(this@AutoPowerOffCard2)
        }
        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)

        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(CardUiUtils.dip2px(fragmentActivity, 30f), 0, CardUiUtils.dip2px(fragmentActivity, 30f), 0)
        }
        mBinding.itemTextView.setText(R.string.auto_power_off)
        mBinding.stsbBar.setOnSmoothBarClickListener(this)
        addView(mBinding.root)
        // Runs last because updateView reads views of the binding inflated above.
        initView()
    }

    override fun onSmoothTextBarClick(pClickIndex: Int) {
        // 0 -> 30, 1 -> 60, 2 -> 120, anything else falls back to 30
        when (pClickIndex) {
            0 -> setAutoOffTime(ON, AUTO_OFF_TIME_30.toFloat())
            1 -> setAutoOffTime(ON, AUTO_OFF_TIME_60.toFloat())
            2 -> setAutoOffTime(ON, AUTO_OFF_TIME_120.toFloat())
            else -> setAutoOffTime(ON, AUTO_OFF_TIME_30.toFloat())
        }
        // Always passes true, since every bar choice turns the feature on.
        CardHelper.showFeatureTakeEffectToast(AudioType.Music, true, fragmentActivity)
    }


    private fun initView() {
        fragmentActivity?.let {
            // When the LiveData holds no value yet, mAutoOffInfo keeps the defaults of a new
            // AutoOffInfo.
            AppManager.appManager.deviceDataModel.autoOffInfo.value?.let { info ->
                Logger.d(TAG, "observer receive cache autoOffTime $info")
                mAutoOffInfo.apply {
                    isOn = info.isOn
                    time = info.time
                }
            }
            updateView(mAutoOffInfo)
            // powerOffObserver registers nothing; it only calls CmdCtrl.getAutoPowerOffStatus.
            powerOffObserver()
        }
    }

    private fun powerOffObserver() {
        CmdCtrl.getAutoPowerOffStatus(CardUiUtils.getHmDevice())
    }

    private val autoOffInfoObserver = Observer<AutoOffInfo> {
        Logger.d(TAG, "observer receive autoOffTime $it")
        mAutoOffInfo.apply {
            isOn = it.isOn
            time = it.time
        }
        // Only positive times are stored, so a report of off with time 0 keeps the last duration.
        // Example: on with 60 stores 60; a later off with 0 leaves 60, which updateView fills back
        // in to select index 1.
        if (mAutoOffInfo.time > 0)
            SharePrefUtil.setInt(CardUiUtils.currentDeviceKey(), mAutoOffInfo.time, fragmentActivity)//记录上一次关闭时的时间
        updateView(mAutoOffInfo)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on every attach and removed on every detach, so the observer is active only
        // while the card is in a window.
        AppManager.appManager.deviceDataModel.autoOffInfo.observe(viewLifecycleOwner, autoOffInfoObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.autoOffInfo.removeObserver(autoOffInfoObserver)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged $isEnabled")
        // A disabled switch sends nothing, and setCardEnable keeps the switch's enabled state in
        // step with the card.
        if (!buttonView.isEnabled) return
        if (buttonView.id == R.id.itemSwitchCompat && buttonView.isPressed) {
            // Defaults to 30 when nothing is stored; turning off also sends this time so the
            // remembered duration travels with the command.
            val time = SharePrefUtil.getInt(CardUiUtils.currentDeviceKey(), 30, buttonView.context)//从缓存里拿出记录上一次的时间
            if (isChecked) {//需要打开定时power off
                Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_on")
                setAutoOffTime(ON, time.toFloat())
            } else {//需要关闭定时power off
                Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_off")
                setAutoOffTime(OFF, time.toFloat())
            }
            CardHelper.showFeatureTakeEffectToast(AudioType.Music, isChecked, buttonView.context)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A disabled card does not open the info dialog.
        if (!isEnabled) return
        Logger.d(TAG, "onClick id = ${v?.id?.let { resources.getResourceEntryName(it) }}")
        when (v?.id) {
            R.id.itemImageViewInfo -> {
                if (!ClickHelper.isFastClick()) {
                    // Headband devices get both description strings separated by a blank line;
                    // other devices get only the first.
                    val message =
                        if (CardUiUtils.isHeadBand()) "${fragmentActivity.getString(R.string.auto_power_off_desc_headband1)}\n\n${
                            fragmentActivity.getString(R.string.auto_power_off_desc_headband2)
                        }" else fragmentActivity.getString(R.string.auto_power_off_desc_headband1)
                    val dialog =
                        Common1BtnTipsDialog.newInstance(
                            fragmentActivity.getString(R.string.auto_power_off),
                            message,
                            fragmentActivity.getString(R.string.got_it_upper)
                        ).apply {
                            show(fragmentActivity.supportFragmentManager, Common1BtnTipsDialog.TAG)
                        }
                    dialog.setClickListener {
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Redraws before sending so the UI responds at once. The callback builds a fresh AutoOffInfo
     * from the captured status and time instead of reading mAutoOffInfo, so later edits to
     * mAutoOffInfo do not change what is sent. Example: bar index 2 gives ON and 120f,
     * mAutoOffInfo becomes on with 120, the bar shows index 2, and the command carries on with
     * 120; fractional times are truncated by toInt.
     */
    fun setAutoOffTime(status: Int, time: Float) {
        mAutoOffInfo.isOn = status == ON
        mAutoOffInfo.time = time.toInt()
        updateView(mAutoOffInfo)
        fastClickUIControl.sendTimeOutMsg(object : FastListener {
            override fun onCall() {
                val autoOffInfo = AutoOffInfo().apply {
                    this.time = (time.toInt())
                    this.isOn = status == ON
                }
                CmdCtrl.setAutoPowerOffStatus(CardUiUtils.getHmDevice(), autoOffInfo)
            }
        })
    }

    /**
     * Runs unit only when isMonoMode() is false; otherwise it shows the feature-disabled toast
     * instead.
     */
    private fun isMonoMode(unit: () -> Unit) {
        if (isMonoMode()) {
            CardHelper.showFeatureDisableToast(fragmentActivity.resources.getString(R.string.feature_disable_tips))
        } else {
            unit.invoke()
        }
    }

    /**
     * Same pattern as above for calls: unit runs only when isCallingMode() is false.
     */
    private fun isCalling(unit: () -> Unit) {
        if (isCallingMode()) {
            CardHelper.showFeatureDisableToast(fragmentActivity.resources.getString(R.string.feature_disable_on_call_tips))
        } else {
            unit.invoke()
        }
    }

    private fun updateView(autoOffInfo: AutoOffInfo) {//用命令状态，展示界面
        Logger.d(TAG, "updateView autoOffInfo: $autoOffInfo ")
        // When off, the bar is drawn at half opacity and disabled below.
        mBinding.stsbBar.alpha = if (autoOffInfo.isOn) 1f else 0.5f
        mBinding.itemSwitchCompat.isChecked = autoOffInfo.isOn
        // Fills in the remembered time only when the setting is off with time 0, mutating the
        // passed object, which is mAutoOffInfo in every call here.
        if (!autoOffInfo.isOn && autoOffInfo.time == 0) {
            autoOffInfo.time = SharePrefUtil.getInt(CardUiUtils.currentDeviceKey(), 30, fragmentActivity)//从缓存拿上一次的
        }
        mBinding.stsbBar.setTextSelectBarEnable(autoOffInfo.isOn)
        // Any time other than 60 or 120 selects index 0 like 30; a time of 45 shows index 0 while
        // mAutoOffInfo.time stays 45.
        when (autoOffInfo.time) {
            30 -> {
                mBinding.stsbBar.setSelectIndex(0)
            }
            60 -> {
                mBinding.stsbBar.setSelectIndex(1)
            }
            120 -> {
                mBinding.stsbBar.setSelectIndex(2)
            }
            else -> {
                mBinding.stsbBar.setSelectIndex(0)
            }
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // only the third component is overridden, the rest keep their current values
        val realStatus = callStatusInfo?.copy(callStatusInfo.component1(), callStatusInfo.component2(), true)
        super.enableCardByCallStatus(realStatus)
    }

    override fun setCardEnable(enable: Boolean) {
        super.setCardEnable(enable)
        // Also toggles the switch because onCheckedChanged returns early for a disabled switch.
        mBinding.itemSwitchCompat.isEnabled = enable
    }

}
