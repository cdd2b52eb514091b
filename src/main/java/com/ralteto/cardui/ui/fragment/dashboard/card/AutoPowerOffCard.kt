/*
 * Shows and edits a device's auto power-off setting as a card with an on/off switch and three time
 * options (30, 60 and 120). The state shown comes from the device data model's auto-off LiveData:
 * it is read once when the layout is built, the device is asked for its status, and later values
 * arrive through an observer that also saves any positive time for the current device in shared
 * preferences. A user's tap changes the local mAutoOffInfo at once and redraws the card, then
 * passes a separate AutoOffInfo to CmdCtrl through fastClickUIControl. When the device
 * acknowledges the auto-off message with status 0, the local copy is written back into the
 * LiveData. Observers are added again on attach and removed on detach.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AckStatus
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.LayoutAutoPowerOffCardBinding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.UiFeature
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.fast.FastClickUIControl
import com.ralteto.cardui.util.fast.FastListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AutoPowerOffCard : BaseCard, CommandListener, SelectControlTheme {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set only in addLayout, so updateView and setCardEnable must not run before addLayout has
     * run.
     */
    private lateinit var mBinding: LayoutAutoPowerOffCardBinding
    /**
     * Local working state. initView may replace it with the LiveData's own object, and after that
     * the changes made by setAutoOffTime also change that shared object.
     */
    private var mAutoOffInfo: AutoOffInfo = AutoOffInfo()

    /**
     * Every outgoing set command passes through sendTimeOutMsg on this instance, not straight to
     * CmdCtrl.
     */
    val fastClickUIControl: FastClickUIControl = FastClickUIControl()

    /**
     * Builds the card. initView comes last because it calls updateView, which needs the inflated
     * binding and its listeners.
     */
    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_auto_power_off_card, null, false)
        setTheme(mBinding.itemTextView)

        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)

        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Leaves a 30dp margin on the left and right of the card, with none at the top or bottom.
        params.setMargins(CardUiUtils.dip2px(context, 30f), 0, CardUiUtils.dip2px(context, 30f), 0)
        this.layoutParams = params
        // This is only the first colour. Each updateView call sets the colours of all three
        // options again.
        mBinding.text1.setTextColor(ContextCompat.getColor(context, R.color.jbl_orange))

        mBinding.relativeLayoutText1.setOnClickListener(this)
        mBinding.relativeLayoutText2.setOnClickListener(this)
        mBinding.relativeLayoutText3.setOnClickListener(this)

        mBinding.itemTextView.setText(R.string.auto_power_off)
        mBinding.text1.setText(R.string.auto_power_off_30)
        mBinding.text2.setText(R.string.auto_power_off_1h)
        mBinding.text3.setText(R.string.auto_power_off_2h)

        addView(mBinding.root)
        initView()
    }

    private fun initView() {
        if (getContext() != null) {
            // Keeps the default AutoOffInfo when the data model has no value yet.
            AppManager.getAppManager().getDeviceDataModel().getAutoOffInfo().value?.let { mAutoOffInfo = it }
            updateView(mAutoOffInfo)
            powerOffObserver()
        }
    }

    /**
     * ON and OFF are the status codes given to setAutoOffTime. The three times match text1..text3,
     * and 30 is also the default when no time has been saved.
     */
    companion object {
        val ON = 1
        val OFF = 0
        val AUTO_OFF_TIME_30 = 30
        val AUTO_OFF_TIME_60 = 60
        val AUTO_OFF_TIME_120 = 120

        val TAG: String = AutoPowerOffCard::class.java.simpleName
    }

    /**
     * Saves only positive times, so a reported time of 0 leaves the last real choice in
     * preferences for updateView and the switch to reuse.
     */
    private val autoOffInfoObserver = Observer<AutoOffInfo> {
        Logger.d(TAG, "autoOff observe autoOffInfo time: $it")
        if (it.getTime() > 0) {
            SharePrefUtil.setInt(CardUiUtils.currentDeviceKey(), it.getTime(), context)
        }
        updateView(it)
    }
    /**
     * Ignores acks for other messages and acks with a non-zero status. A matching ack publishes
     * the local copy, and that sends it through autoOffInfoObserver and redraws the card.
     */
    private val ackStatusObserver = Observer<AckStatus> {
        if (it.getMessageSubID() == MessageID.DEV_ACK_AUTO_OFF && it.getStatus() == 0) {
            Logger.d(TAG, "ackStatus observe autoOffInfo: $mAutoOffInfo")
            AppManager.getAppManager().getDeviceDataModel().getAutoOffInfo().value = mAutoOffInfo
        }
    }

    private fun powerOffObserver() {
        // Asks the device for its current auto-off status before the two data-model observers are
        // attached.
        CmdCtrl.getDeviceStatus(CardUiUtils.getHmDevice(), EnumDeviceStatusType.AUTO_OFF.ordinal)
        AppManager.getAppManager().getDeviceDataModel().getAckStatus().observe(viewLifecycleOwner, ackStatusObserver)
        AppManager.getAppManager().getDeviceDataModel().getAutoOffInfo().observe(viewLifecycleOwner, autoOffInfoObserver)
    }

    /**
     * Adds the observers again after a reattach, because onDetachedFromWindow removes both of
     * them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.getAppManager().getDeviceDataModel().getAutoOffInfo().observe(viewLifecycleOwner, autoOffInfoObserver)
        AppManager.getAppManager().getDeviceDataModel().getAckStatus().observe(viewLifecycleOwner, ackStatusObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().getDeviceDataModel().getAutoOffInfo().removeObserver(autoOffInfoObserver)
        AppManager.getAppManager().getDeviceDataModel().getAckStatus().removeObserver(ackStatusObserver)
    }

    /**
     * Acts only when the switch is enabled and pressed. This stops the isChecked assignment inside
     * updateView from sending a command back to the device.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged $isEnabled")
        if (buttonView.isEnabled) {
            when (buttonView.id) {
                R.id.itemSwitchCompat -> {
                    if (buttonView.isPressed) {
                        // Turning the switch on or off keeps the last saved time. For example,
                        // with 60 saved, switching on calls setAutoOffTime(ON, 60f), and with
                        // nothing saved it uses 30.
                        val time = SharePrefUtil.getInt(CardUiUtils.currentDeviceKey(), AUTO_OFF_TIME_30, buttonView.context)
                        if (isChecked) {
                            Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_on")
                            setAutoOffTime(ON, time.toFloat())
                        } else {
                            Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_off")
                            setAutoOffTime(OFF, time.toFloat())
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (isEnabled) {
            Logger.d(TAG, "onClick id = ${v?.id?.let { resources.getResourceEntryName(it) }}")
            // Tapping any of the option rows turns auto-off on with that row's time. For example,
            // relativeLayoutText2 calls setAutoOffTime(ON, 60f) even when the switch was off.
            when (v?.id) {
                R.id.relativeLayoutText1 -> {
                    setAutoOffTime(ON, AUTO_OFF_TIME_30.toFloat())
                }
                R.id.relativeLayoutText2 -> {
                    setAutoOffTime(ON, AUTO_OFF_TIME_60.toFloat())
                }
                R.id.relativeLayoutText3 -> {
                    setAutoOffTime(ON, AUTO_OFF_TIME_120.toFloat())
                }
                R.id.itemImageViewInfo -> {
                    if (!ClickHelper.isFastClick()) {
                        // Headband devices get their own text first. Otherwise the text depends on
                        // whether a UI model exists for the AscCardNoAnc tag: a model picks the
                        // "without anc" text and null picks the "with anc" text.
                        val ancMode: UiFeature? = ProductsParse.getUIModel(AscCardNoAnc.TAG)
                        val msg = if (CardUiUtils.isHeadBand()) {
                            context.getString(R.string.auto_power_off_desc_headband)
                        } else if (ancMode != null) {
                            context.getString(R.string.auto_power_off_desc_headband_without_anc)
                        } else {
                            context.getString(R.string.auto_power_off_desc_headband_with_anc)
                        }
                        val title = context.getString(R.string.auto_power_off)
                        val okStr = context.getString(R.string.got_it_upper)

                        val dialog = Common1BtnTipsDialog.newInstance(title, msg, okStr)
                        dialog.show(context.supportFragmentManager, Common1BtnTipsDialog.TAG)
                        dialog.setClickListener {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the card before the device answers. Float times are cut to Int, so 59.9f becomes 59.
     * The command gets a new AutoOffInfo, so later changes to mAutoOffInfo do not change what is
     * sent.
     */
    fun setAutoOffTime(status: Int, time: Float) {
        mAutoOffInfo.isOn = status == ON
        mAutoOffInfo.time = time.toInt()
        updateView(mAutoOffInfo)
        fastClickUIControl.sendTimeOutMsg(object : FastListener {
            override fun onCall() {
                val autoOffInfo = AutoOffInfo()
                autoOffInfo.time = time.toInt()
                autoOffInfo.isOn = status == ON
                CmdCtrl.setAutoPowerOffStatus(CardUiUtils.getHmDevice(), autoOffInfo)
            }
        })
    }

    /**
     * Runs the block only outside mono mode. In mono mode it shows the feature-disabled toast
     * instead.
     */
    private fun isMonoMode(unit: () -> Unit) {
        if(isMonoMode()){
            CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_tips))
        } else {
            unit.invoke()
        }
    }

    /**
     * Runs the block only outside a call. During a call it shows the on-call toast instead.
     */
    private fun isCalling(unit: () -> Unit) {
        if(isCallingMode()){
            CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_on_call_tips))
        } else {
            unit.invoke()
        }
    }

    /**
     * Redraws the switch, the dimming, the highlight position and the option colours from the
     * given info.
     */
    private fun updateView(autoOffInfo: AutoOffInfo) {
        Logger.d(TAG, "updateView autoOffInfo: $autoOffInfo ")
        val params = mBinding.imageView.layoutParams
        // Makes the highlight one third of the option row's width. For example, a row 900px wide
        // gives a 300px highlight.
        params.width = ((mBinding.linearLayout.width / 3).toFloat() - 0 * 2.0f).toInt()
        // When auto-off is off, the option row is drawn at half opacity but can still be tapped.
        mBinding.linearLayoutAsc.alpha = if (autoOffInfo.isOn) 1.0f else 0.5f
        mBinding.itemSwitchCompat.isChecked = autoOffInfo.isOn
        // An off state with time 0 takes the saved time, or 30 if none is saved, so the highlight
        // still marks the last choice. This writes into the passed object itself.
        if (!autoOffInfo.isOn && autoOffInfo.getTime() == 0) {
            autoOffInfo.setTime(SharePrefUtil.getInt(CardUiUtils.currentDeviceKey(), AUTO_OFF_TIME_30, context))
        }
        moveAscBackgroundImageView(0, autoOffInfo.getTime())
        mBinding.text1.setTextColor(getSelectControlThemeUnderDrawableTextColor(autoOffInfo.getTime() == AUTO_OFF_TIME_30))
        mBinding.text2.setTextColor(getSelectControlThemeUnderDrawableTextColor(autoOffInfo.getTime() == AUTO_OFF_TIME_60))
        mBinding.text3.setTextColor(getSelectControlThemeUnderDrawableTextColor(autoOffInfo.getTime() == AUTO_OFF_TIME_120))
    }

    // Slides the selection highlight under the option matching the given time
    private fun moveAscBackgroundImageView(margin: Int, filter: Int) {
        // Any time other than 30 or 60, including 0 or 90, maps to the third slot, the same as
        // 120.
        var moveFactor = 0f
        if (filter == AUTO_OFF_TIME_30) {
            moveFactor = 0f
        } else if (filter == AUTO_OFF_TIME_60) {
            moveFactor = 1f
        } else {
            moveFactor = 2f
        }
        mBinding.imageView.background = ContextCompat.getDrawable(context, R.drawable.shape_transparent)
        Logger.d(TAG, "layoutParamsWidth " + mBinding.imageView.layoutParams.width)
        // The target is width × factor + margin × (2 × factor + 1). updateView passes margin 0, so
        // a 300px highlight with time 120 ends at translationX 600.
        val animation = ObjectAnimator.ofFloat(mBinding.imageView, "translationX", mBinding.imageView.x, (mBinding.imageView.layoutParams.width * moveFactor) + (margin * (2 * moveFactor + 1)))
        animation.duration = 200
        animation.start()
    }

    /**
     * Reads only the first element of the list. When that element is not an AutoOffInfo, the
     * method logs and returns without changing the view.
     */
    override fun onUiUpdate(recList: List<Any>?) {
        recList?.let {
            val autoOffInfo = it[0] as? AutoOffInfo
            if (autoOffInfo == null) {
                Logger.d(TAG, "not autoOffInfo")
                return
            }
            Logger.d(TAG, "onUiUpdate : $autoOffInfo")
            // updateView touches views, so it is run on the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                updateView(autoOffInfo)
            }
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // Sends a copy with ignoreVoiceAwareEnableDefault set to true. A null call status stays
        // null.
        super.enableCardByCallStatus(callStatusInfo?.copy(ignoreVoiceAwareEnableDefault = true))
    }

    override fun setCardEnable(enable: Boolean){
        super.setCardEnable(enable)
        // Keeps the switch in step with the card, because onCheckedChanged ignores a switch that
        // is disabled.
        mBinding.itemSwitchCompat.isEnabled = enable
    }
}
