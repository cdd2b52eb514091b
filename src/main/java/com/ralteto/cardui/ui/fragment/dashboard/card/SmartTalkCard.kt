/*
 * Binds a dashboard card that shows and changes the device's speak-to-chat setting through an
 * on/off switch and a three-position select bar for latency. User input from the switch or the bar
 * goes through setPeakToChat, which redraws the view at once and hands the device command to
 * FastClickUIControl as a callback. Device state comes back through the model's LiveData observer
 * and onUiUpdate, and both redraw through updateView. addLayout must run before anything that
 * touches mBinding. While the card is disabled, touches are swallowed and short taps show a toast
 * explaining why.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.SpeakToChatInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.LayoutSmartTalkCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.ui.views.SmoothTextSelectBar
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.fast.FastClickUIControl
import com.ralteto.cardui.util.fast.FastListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class SmartTalkCard : BaseCard, CommandListener, SelectControlTheme,
    SmoothTextSelectBar.OnSmoothTextBarClickListener{
    /**
     * OFF and ON are the isOn values. The three SPEAK_TO_CHAT values (5, 15 and 20 in decimal) are
     * the only latencies mapped to bar positions 0, 1 and 2, both in onSmoothTextBarClick and in
     * updateView.
     */
    companion object {
        val TAG: String = SmartTalkCard::class.java.simpleName
        val OFF = 0x00
        val ON = 0x01
        val SPEAK_TO_CHAT_5 = 0x05
        val SPEAK_TO_CHAT_15 = 0x0F
        val SPEAK_TO_CHAT_20 = 0x14
    }

    /**
     * Assigned in addLayout; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: LayoutSmartTalkCardBinding
    /**
     * One instance per card, so every command from setPeakToChat goes through the same control
     * object.
     */
    private val fastClickUIControl = FastClickUIControl()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    
    override fun addLayout() {
        setEffect()
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and attached later by addView, so theming and listeners are set
        // before the root joins the card.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_smart_talk_card,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)

        mBinding.stsbBar.setOnSmoothBarClickListener(this)

        addView(mBinding.root)
        // initView reads mBinding, so it must follow inflation.
        initView()
    }

    @SuppressLint("RestrictedApi")
    override fun onSmoothTextBarClick(pClickIndex: Int) {
        // Every bar tap also forces isOn to ON, and any index outside 0–2 falls back to latency 5;
        // for example, index 1 sends (ON, 15).
        when (pClickIndex) {
            0 -> setPeakToChat(SpeakToChatInfo(ON, SPEAK_TO_CHAT_5))
            1 -> setPeakToChat(SpeakToChatInfo(ON, SPEAK_TO_CHAT_15))
            2 -> setPeakToChat(SpeakToChatInfo(ON, SPEAK_TO_CHAT_20))
            else -> setPeakToChat(SpeakToChatInfo(ON, SPEAK_TO_CHAT_5))
        }
    }

    private fun initView() {
        // Seeds the view from the cached model value before the device answers. A missing value
        // shows OFF at latency 5, and a latency of zero or below is rewritten to 5 on the cached
        // object itself.
        val speakToChatInfo = AppManager.appManager.deviceDataModel.getSpeakToChatInfo().value
        if (speakToChatInfo == null) {
            updateView(SpeakToChatInfo(OFF, SPEAK_TO_CHAT_5))
        } else {
            speakToChatInfo.latency = if (speakToChatInfo.latency > 0) speakToChatInfo.latency else
                SPEAK_TO_CHAT_5
            updateView(speakToChatInfo)
        }
        // Requests the current status from the device; this method neither waits for nor reads a
        // reply.
        CmdCtrl.getSpeakToChatStatus(CardUiUtils.getHmDevice())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the removeObserver in onDetachedFromWindow, so a detached card is not redrawn
        // by model changes.
        AppManager.appManager.deviceDataModel.getSpeakToChatInfo().observe(viewLifecycleOwner, speakToChatInfoObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.getSpeakToChatInfo().removeObserver(speakToChatInfoObserver)
    }

    @SuppressLint("RestrictedApi")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged ${isEnabled}")
        // The switch's enabled flag is kept in step with the card by setCardEnable, so a disabled
        // card ignores switch changes.
        if (buttonView.isEnabled) {
            when (buttonView.id) {
                R.id.itemSwitchCompat -> {
                    // isPressed separates user toggles from programmatic ones. updateView sets
                    // isChecked, which also reaches this listener, and without this check each
                    // model update would send a command back to the device.
                    if (buttonView.isPressed) {
                        val speakToChatInfo = AppManager.appManager.deviceDataModel.getSpeakToChatInfo().value
                        // Keeps the current latency when toggling and defaults to 5 if none is
                        // cached or it is not positive; for example, a cached latency of 20 with
                        // the switch turned on gives (ON, 20).
                        val latency = if (speakToChatInfo == null || speakToChatInfo.latency <= 0) {
                            SPEAK_TO_CHAT_5
                        } else {
                            speakToChatInfo.latency
                        }
                        if (isChecked) {
                            setPeakToChat(SpeakToChatInfo(ON, latency))
                        } else {
                            setPeakToChat(SpeakToChatInfo(OFF, latency))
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
            when (v?.id) {
                R.id.itemImageViewInfo -> {
                    // The dialog opens only when ClickHelper.isFastClick returns false.
                    if (!ClickHelper.isFastClick()) {
                        val title = context.getString(R.string.smart_talk)
                        val content = context.getString(R.string.smart_talk_description)
                        val actionText = context.getString(R.string.got_it_upper)

                        val dialog = Common1BtnTipsDialog.newInstance(title, content, actionText)
                        dialog.show(context.supportFragmentManager, Common1BtnTipsDialog.TAG)

                        // The single button only dismisses the dialog.
                        dialog.setClickListener{
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun isMonoMode(action: () -> Unit) {
        if (isMonoMode()) {
            val feature_disable_tip = context.resources.getString(R.string.feature_disable_tips)
            CardHelper.showFeatureDisableToast(feature_disable_tip)
        } else {
            action()
        }
    }

    private fun isCalling(action: () -> Unit) {
        if (isCallingMode()) {
            val feature_disable_on_call_tips = context.resources.getString(R.string.feature_disable_on_call_tips)
            CardHelper.showFeatureDisableToast(feature_disable_on_call_tips)
        } else {
            action()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setPeakToChat(speakToChatInfo: SpeakToChatInfo) {
        // The view is redrawn right away, so the switch and bar show the choice before the device
        // confirms it.
        updateView(speakToChatInfo)
        fastClickUIControl.sendTimeOutMsg(object : FastListener {
            override fun onCall() {
                // The command carries a new object built from the argument's two fields rather
                // than the argument itself.
                val info = SpeakToChatInfo()
                info.isOn = speakToChatInfo.isOn
                info.latency = speakToChatInfo.latency
                CmdCtrl.setSpeakToChatStatus(
                    CardUiUtils.getHmDevice(),
                    info
                )
            }
        })
    }
    @SuppressLint("RestrictedApi")
    private fun updateView(speakToChatInfo: SpeakToChatInfo) {
        Logger.d(TAG, "updateView speakToChatInfo: $speakToChatInfo ")

        // When off, the bar is shown at half opacity and disabled, so latency can be chosen only
        // while the feature is on.
        mBinding.stsbBar.alpha = if (speakToChatInfo.isOn == ON) 1.0f else 0.5f

        if (mBinding.itemSwitchCompat.isChecked != (speakToChatInfo.isOn  == ON)) {
            mBinding.itemSwitchCompat.isChecked = speakToChatInfo.isOn  == ON
        }

        mBinding.stsbBar.setTextSelectBarEnable(speakToChatInfo.isOn == ON)

        // An unknown latency shows position 0, matching the fallback in onSmoothTextBarClick.
        when (speakToChatInfo.latency) {
            SPEAK_TO_CHAT_5 -> mBinding.stsbBar.setSelectIndex(0)
            SPEAK_TO_CHAT_15 -> mBinding.stsbBar.setSelectIndex(1)
            SPEAK_TO_CHAT_20 -> mBinding.stsbBar.setSelectIndex(2)
            else -> mBinding.stsbBar.setSelectIndex(0)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onUiUpdate(recList: List<*>?) {
        // Only the first element is read, and a first item that is not SpeakToChatInfo is logged
        // and ignored. The redraw is launched on the main dispatcher because updateView touches
        // views.
        if (recList != null) {
            val info = recList[0]
            if (info is SpeakToChatInfo) {
                Logger.d(TAG, "onUiUpdate : $info")
                GlobalScope.launch(Dispatchers.Main) {
                    updateView(info)
                }
            } else {
                Logger.d(TAG, "not SpeakToChatInfo")
                return
            }
        }
    }

    /**
     * Acts only when the model's byPass flag is set, and clears the flag before redrawing, so each
     * flagged value causes one redraw.
     */
    private val speakToChatInfoObserver = Observer<SpeakToChatInfo> {
        if (AppManager.appManager.deviceDataModel.getSpeakToChatInfo().byPass) {
            AppManager.appManager.deviceDataModel.getSpeakToChatInfo().byPass = false
            Logger.d(TAG, "onReceive spatial3DInfo: $it")
            onUiUpdate(mutableListOf(it))
        }
    }

    // While the card is disabled, a short tap shows why the feature is unavailable
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Logger.d(TAG, "onInterceptTouchEvent ${isEnabled}")
        if (!isEnabled) {
            when (ev?.action) {
                ACTION_DOWN -> {
                    // Press time and position are recorded for the tap test on ACTION_UP.
                    startClickTime = System.currentTimeMillis()
                    Logger.d(TAG, "onInterceptTouchEvent ACTION_DOWN startClickTime $startClickTime")
                    pressedX = ev.x
                    pressedY = ev.y
                    Logger.d(TAG, "onInterceptTouchEvent ACTION_DOWN pressedX $pressedX, pressedY $pressedY")
                }

                ACTION_UP -> {
                    clickDuration = System.currentTimeMillis() - startClickTime
                    Logger.d(TAG, "onInterceptTouchEvent ACTION_UP clickDuration $clickDuration, startClickTime $startClickTime")
                    Logger.d(TAG, "onInterceptTouchEvent ACTION_UP pressedX $pressedX; pressedY $pressedY")
                    // A release counts as a tap only if it comes within 200 ms of the press and
                    // distance() returns less than 15. For example, a press at 1000 ms released at
                    // 1150 ms at distance 10 shows a toast, while a 300 ms press shows nothing.
                    if (clickDuration < 200L) {
                        if (distance(pressedX, pressedY, ev.x, ev.y) < 15.0f) {
                            clickAction = true
                            val callStatusInfo = AppManager.appManager.deviceDataModel.getCallStatusInfo().value
                            val isTws = AppManager.appManager.deviceDataModel.isTws().value
                            val hiResAudioType = AppManager.appManager.deviceDataModel.getHiResAudioType().value

                            Logger.d(TAG, "onInterceptTouchEvent callStatus $callStatusInfo isTws $isTws hiRes $hiResAudioType")
                            // The tip is chosen in order: dongle source first, then a callStatus
                            // of 0x01 for the on-call tip, otherwise the mono-mode toast, which
                            // receives the TWS value.
                            if (CardHelper.isInDongleSourceStatus()) {
                                val thes_feature_is_temprary_current_source = context.resources.getString(R.string.thes_feature_is_temprary_current_source)
                                CardHelper.showFeatureDisableToast(thes_feature_is_temprary_current_source)
                            } else if (callStatusInfo != null) {
                                if (callStatusInfo.callStatus == 0x01) {
                                    val feature_disable_on_call_tips = context.resources.getString(R.string.feature_disable_on_call_tips)
                                    CardHelper.showFeatureDisableToast(feature_disable_on_call_tips)
                                } else {
                                    CardHelper.showMonoModeDisableToast(context, isTws)
                                }
                            } else{
                                CardHelper.showMonoModeDisableToast(context, isTws)
                            }
                        }
                    }
                }
            }
            // Returning true consumes every event while the card is disabled, so children such as
            // the switch never receive them.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
    override fun setCardEnable(enable: Boolean) {
        super.setCardEnable(enable)
        // Also toggles the switch, so the isEnabled check in onCheckedChanged follows the card's
        // state.
        mBinding.itemSwitchCompat.isEnabled = enable
    }
}
