/*
 * A dashboard card that shows and controls adaptive ANC for the current device: a switch turns
 * adaptive mode on or off, and a 7-step seek bar for the manual level is shown only while adaptive
 * mode is off. addLayout builds and themes the views, shows any settings already held in
 * CardHelper.hmData, and asks the device for its current state. Device reports arrive in
 * onMessageReceived and switch clicks arrive in onClick. Each is queued with a 300 ms delay on the
 * main-looper handler, and handleMessage then applies the report or sends the command. Applied and
 * chosen states are also saved in SharePrefUtil under keys prefixed with the current device MAC
 * key.
 */
package com.ralteto.cardui.ui.fragment.anccustomize

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAdaptiveAncBinding
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.WeakRefHandler
import com.ralteto.cardui.util.fast.FastClickUIControl
import com.ralteto.cardui.util.fast.FastListener
import com.ralteto.cardui.view.GradientProgressBar

class AdaptiveAncCard : BaseCard, GradientProgressBar.OnProgressChangedListener, Handler.Callback {
    companion object {
        val TAG: String = AdaptiveAncCard::class.java.simpleName
        /**
         * Handler message code for a delayed setAdvanceAnc command.
         */
        private val SEND_COMMAND = 1
        /**
         * Handler message code for a delayed view refresh from a device report.
         */
        private val UPDATE_VIEW = 2

    }

    /**
     * Assigned only in addLayout, so updateView, onClick and handleMessage must not run before
     * addLayout.
     */
    private lateinit var mBinding: CardAdaptiveAncBinding
    private var mIsSupportEarCanalCompensation = true
    private var mIsSupportLeakageCompensation = true
    private val fastClickUIControl = FastClickUIControl()
    /**
     * Handler on the main looper, built with this card; handleMessage processes the SEND_COMMAND
     * and UPDATE_VIEW messages it queues.
     */
    private val mHandler: Handler = WeakRefHandler(
        this,
        Looper.getMainLooper()
    )

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun addLayout() {
        Logger.d(TAG, "addLayout")
        setEffect()
        val mInflater = LayoutInflater.from(context)
        // Inflated with no parent and attached afterwards by addView.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.card_adaptive_anc, null, false)

        mBinding.adaptiveNCCardLinearLayout.setBackgroundColor(cardThemeBackgroundColor)
        mBinding.adaptiveANCTextView.setTextColor(cardThemeTitleTextColor)
        mBinding.adaptiveANCTextViewSub.setTextColor(getCardThemeSubTitleTextColor(false))
        mBinding.textView.setTextColor(getCardThemeSubTitleTextColor(false))
        // Clicks are routed to this card's onClick, which handles only this switch.
        mBinding.adaptiveANCSwitch.setOnClickListener(this)

        mBinding.adaptiveANCSwitch.trackDrawable = switchControlThemeTrackDrawable

        mIsSupportEarCanalCompensation =
            AppSopUtil.isSupportByConfig(AppSopUtil.earCanalCompensation)
        mIsSupportLeakageCompensation =
            AppSopUtil.isSupportByConfig(AppSopUtil.leakageCompensation)

        addView(mBinding.root)

        // The manual level has 7 steps, and the level the seek bar reports is sent as
        // manualAdaptiveAncLevel.
        mBinding.seekBar.totalCount = 7
        mBinding.seekBar.setProgressToZero(false)
        mBinding.seekBar.setProgressChangeListener(this)
        // Shows the last known settings right away, before the device answers the request below.
        val advanceAncSettings = CardHelper.hmData.advanceAncSettings
        if (advanceAncSettings != null) {
            Logger.d(TAG, "addLayout $advanceAncSettings")
            updateView(advanceAncSettings)
        }
        // The reply arrives later as an ADVANCED_ANC_STATUS message in onMessageReceived.
        CmdCtrl.getAdvanceAnc(CardUiUtils.hmDevice)

    }

    override fun onMessageReceived(baseMessage: BaseMessage) {
        Logger.d(TAG, "onMessageReceived $baseMessage")
        if (baseMessage.msgID == MessageID.ADVANCED_ANC_STATUS) {
            val mAdvanceAnc = baseMessage.msgContent as AdvanceAncSettings
            // Dropping any pending update means only the last report within 300 ms is applied:
            // reports at 0 ms and 200 ms give a single refresh at 500 ms using the second report.
            mHandler.removeMessages(UPDATE_VIEW)
            val message = Message.obtain()
            message.what = UPDATE_VIEW
            message.obj = mAdvanceAnc
            mHandler.sendMessageDelayed(message, 300)
        }
    }

    private fun updateView(advanceAncSettings: AdvanceAncSettings?) {
        Logger.d(TAG, "updateView $advanceAncSettings")
        if (advanceAncSettings != null) {
            // A value of 1 means adaptive mode is on and hides the manual-level layout; any other
            // reported value is treated as off and shows it.
            if (advanceAncSettings.adaptiveAnc != -1) {
                if (advanceAncSettings.adaptiveAnc == 1) {
                    if (!mBinding.adaptiveANCSwitch.isChecked) {
                        mBinding.adaptiveANCSwitch.isChecked = true
                    }
                    mBinding.relativeLayout.visibility = GONE
                    SharePrefUtil.setBoolean(
                        CardUiUtils.currentDeviceMacKey() + "adaptive_anc_switch",
                        true,
                        context
                    )
                } else {
                    if (mBinding.adaptiveANCSwitch.isChecked) {
                        mBinding.adaptiveANCSwitch.isChecked = false
                    }
                    SharePrefUtil.setBoolean(
                        CardUiUtils.currentDeviceMacKey() + "adaptive_anc_switch",
                        false,
                        context
                    )
                    mBinding.relativeLayout.visibility = VISIBLE
                }
            } else {
                // The device has not reported the adaptive ANC state yet; request it again later
                fastClickUIControl.sendTimeOutMsg(object : FastListener {
                    override fun onCall() {
                        Logger.e(TAG, "updateView adaptiveAnc -1 re get it")
                        CmdCtrl.getAdvanceAnc(CardUiUtils.hmDevice)
                    }
                })
            }
            // A level of -1 leaves the seek bar and the saved level unchanged.
            if (advanceAncSettings.manualAdaptiveAncLevel != -1) {
                mBinding.seekBar.setCurrentStep(advanceAncSettings.manualAdaptiveAncLevel)
                SharePrefUtil.setInt(
                    CardUiUtils.currentDeviceMacKey() + "anc_level",
                    advanceAncSettings.manualAdaptiveAncLevel,
                    context
                )
            }
        }
    }

    /**
     * Unlike the switch, a level change is sent at once without the handler delay. pCount is the
     * step sent and saved; pProgress is only logged.
     */
    override fun onChanged(pCount: Int, pProgress: Int) {
        val settings = AdvanceAncSettings()
        settings.manualAdaptiveAncLevel = pCount
        Logger.d(TAG, "onChanged ,pCount: $pCount,pProgress: $pProgress")
        CmdCtrl.setAdvanceAnc(CardUiUtils.hmDevice, settings)
        SharePrefUtil.setInt(CardUiUtils.currentDeviceMacKey() + "anc_level", pCount, context)
        Fb3AnalyticsMgr.reportFeatureActionASC("asc_set_anc_level")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.adaptiveANCSwitch -> {
                Logger.d(TAG, "onClick adaptiveANCSwitch " + mBinding.adaptiveANCSwitch.isChecked)
                // Clears every pending handler message, including a queued UPDATE_VIEW, so an
                // older device report cannot flip the switch back after the user's click.
                mHandler.removeCallbacksAndMessages(null)
                val advanceAnc = AdvanceAncSettings()
                // The switch has already toggled when onClick runs, so isChecked is the new state:
                // 1 for on, 0 for off.
                advanceAnc.adaptiveAnc = if (mBinding.adaptiveANCSwitch.isChecked) 1 else 0
                setAdvanceAnc(advanceAnc)
                if (mBinding.adaptiveANCSwitch.isChecked) {
                    mBinding.relativeLayout.visibility = GONE
                    Fb3AnalyticsMgr.reportFeatureActionASC("asc_adaptive_anc_switch_on")
                } else {
                    mBinding.relativeLayout.visibility = VISIBLE
                    Fb3AnalyticsMgr.reportFeatureActionASC("asc_adaptive_anc_switch_off")
                }
                // Saved at click time, before the delayed command is actually sent.
                SharePrefUtil.setBoolean(
                    CardUiUtils.currentDeviceMacKey() + "adaptive_anc_switch",
                    mBinding.adaptiveANCSwitch.isChecked,
                    v.context
                )
            }

            else -> {}
        }
    }

    /**
     * Debounces commands: toggling on and off within 300 ms replaces the first message, so only
     * the final state is sent to the device.
     */
    private fun setAdvanceAnc(advanceAnc: AdvanceAncSettings) {
        mHandler.removeMessages(SEND_COMMAND)
        val message = Message.obtain()
        message.what = SEND_COMMAND
        message.obj = advanceAnc
        mHandler.sendMessageDelayed(message, 300)
    }

    /**
     * Both messages are handled on the main looper. A payload that is not AdvanceAncSettings is
     * ignored, and true is returned for every code.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            SEND_COMMAND -> {
                Logger.d(TAG, "handleMessage SEND_COMMAND")
                val settings = msg.obj
                if (settings is AdvanceAncSettings) {
                    CmdCtrl.setAdvanceAnc(CardUiUtils.hmDevice, settings)
                }
            }

            UPDATE_VIEW -> {
                Logger.d(TAG, "handleMessage UPDATE_VIEW")
                val obj = msg.obj
                if (obj is AdvanceAncSettings) {
                    updateView(obj)
                }
            }

            else -> {

            }
        }
        return true
    }
}
