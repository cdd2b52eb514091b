/*
 * A card view for ambient sound control that shows a switch mirroring the device's ANC filter and
 * sends the user's changes back through CmdCtrl. addLayout inflates the binding and registers this
 * card as the listener for the switch, the info icon and the more-settings row. While the card is
 * attached, two observers on the device data model wrap each update in a BaseMessage and pass it
 * to onUiUpdate, which redraws the switch on the main thread. Switch toggles go through setAnc,
 * which posts a delayed message. handleMessage then sends the filter, and lastFilter remembers the
 * last non-zero one so the switch can restore it.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.AscCardNoAaTtBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.anccustomize.CustomizeAncFragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.ANCTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.WeakRefHandler
import com.ralteto.cardui.view.GradientProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Asc-Card (Ambient Sound Control)
 */
class AscCardNoAaTt : BaseCard, CommandListener,
    GradientProgressBar.OnProgressChangedListener, Handler.Callback {

    /**
     * Last non-zero filter seen, starting at 1. It is updated by updateView and handleMessage, and
     * sent when the user turns the switch back on.
     */
    private var lastFilter = 1
    private lateinit var mBinding: AscCardNoAaTtBinding

    private var mLp: LinearLayout.LayoutParams? = null

    /**
     * Delivers WAIT_TIME_OUT messages to handleMessage on the main looper, so the delayed send
     * runs on the UI thread.
     */
    private val mHandler: Handler =
        WeakRefHandler(this, Looper.getMainLooper())

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Must run before updateView, setAscOff or onUiUpdate touch mBinding; as a lateinit it would
     * otherwise throw UninitializedPropertyAccessException.
     */
    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.asc_card_no_aa_tt, null, false
        )

        val itemTextView = mBinding.itemTextView
        setTheme(itemTextView)

        mBinding.itemSwitchCompat.setThumbDrawable(getSwitchControlThemeThumbDrawable())
        mBinding.itemSwitchCompat.setTrackDrawable(getSwitchControlThemeTrackDrawable())

        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)

        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)

        mBinding.relativeLayoutMoreSettings.setOnClickListener(this)

        addView(mBinding.root)
        // Stores 52 dp converted to pixels for the current screen density.
        mAncLinearLayoutHeight = CardUiUtils.dip2px(context, 52f)
    }

    /**
     * Routes advanced ANC updates through the same onUiUpdate path as device messages, tagged
     * ADVANCED_ANC_STATUS.
     */
    private val advanceAncSettingsObserver = Observer<AdvanceAncSettings> {
        Logger.d(TAG, "advanceAncSettings it  : $it")

        val message = BaseMessage().apply {
            messageId = MessageID.ADVANCED_ANC_STATUS
            msgContent = it
        }
        onUiUpdate(mutableListOf(message))
    }

    private val ancSettingsObserver = Observer<AncSettings> {
        Logger.d(TAG, "ancSettings it  : $it")

        val message = BaseMessage().apply {
            messageId = MessageID.ANC_STATUS
            msgContent = it
        }
        onUiUpdate(mutableListOf(message))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registered on attach and removed in onDetachedFromWindow, so an observer only receives
        // updates while the card is on screen.
        AppManager.appManager.deviceDataModel.advanceAncSettings.observe(
            viewLifecycleOwner,
            advanceAncSettingsObserver
        )
        AppManager.appManager.deviceDataModel.ancSettings.observe(
            viewLifecycleOwner,
            ancSettingsObserver
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.advanceAncSettings.removeObserver(
            advanceAncSettingsObserver
        )

        AppManager.appManager.deviceDataModel.ancSettings.removeObserver(
            ancSettingsObserver
        )
    }


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged $isEnabled")
        // A disabled switch never sends commands, even if its checked state changes.
        if (!buttonView.isEnabled) return
        when (buttonView.id) {
            R.id.itemSwitchCompat -> {
                // updateView and setAscOff set isChecked from code, which also fires this
                // listener. Requiring a press keeps device-driven updates from being echoed back
                // to the device as new commands.
                if (!buttonView.isPressed) return
                if (isChecked) {
                    // Restores the remembered filter. For example, if the device was on filter 2
                    // and the user turns it off, 0 is sent but lastFilter stays 2, so turning it
                    // on sends 2.
                    setAnc(lastFilter)
                } else {
                    setAnc(0)
                    Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_off")
                    FbAwsAnalyticsManager.reportAmbientSoundControl(
                        AppManager.appManager.appContext, CardUiUtils.deviceName, 0, "from app")
                }
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        Logger.d(
            TAG,
            "onClick id = ${v?.id?.let { resources.getResourceEntryName(it) }}, isEnabled: $isEnabled"
        )
        if (isEnabled) {
            when (v?.id) {
                R.id.relativeLayoutMoreSettings -> {
                    // In mono mode this shows the feature-disabled toast instead of opening the
                    // customize screen.
                    isMonoMode {
                        // Posts null to advanceAncSettings before the customize screen opens.
                        AppManager.appManager.deviceDataModel.advanceAncSettings.postValue(null)
                        HelpUtil.switchFragment(
                            context,
                            CustomizeAncFragment.newInstance(""),
                            2
                        )
                    }
                }

                R.id.itemImageViewInfo -> {
                    // isFastClick filters rapid repeat taps so the tips dialog is not stacked
                    // several times.
                    if (!ClickHelper.isFastClick()) {
                        Fb3AnalyticsMgr.reportSupportActionClickInfo("asc")
                        ANCTipsDialog().show(
                            context.supportFragmentManager,
                            ANCTipsDialog.TAG
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs the block only when the device is not in mono mode; otherwise it shows a toast.
     */
    private fun isMonoMode(unit: () -> Unit) {
        if (isMonoMode()) {
            val info = context.resources.getString(R.string.feature_disable_tips)
            CardHelper.showFeatureDisableToast(info)
        } else {
            unit()
        }
    }


    /**
     * Same guard as isMonoMode, keyed on call state and showing the on-call message.
     */
    private fun isCalling(unit: () -> Unit) {
        if (isCallingMode()) {
            val info = context.resources.getString(R.string.feature_disable_on_call_tips)
            CardHelper.showFeatureDisableToast(info)
        } else {
            unit()
        }
    }


    /**
     * Returns true for every message, so the handler treats all of them as consumed.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            WAIT_TIME_OUT -> {
                Logger.d(TAG, "WAIT_TIME_OUT")
                val filter = msg.obj
                // setAnc always stores an Int in obj; any other payload is dropped without
                // sending.
                if (filter is Int) {
                    // A filter of 0 means off. It is sent but not remembered, so the previous
                    // filter survives for re-enabling.
                    if (filter != 0) {
                        lastFilter = filter
                    }
                    val setting = AncSettings().apply {
                        this.filter = filter
                    }
                    CmdCtrl.setAncSetting(CardUiUtils.hmDevice, setting, 1)
                }
            }
        }
        return true
    }

    // Debounces switch changes: only the last filter within 500 ms is sent
    private fun setAnc(filter: Int) {
        // Drops any pending send before queuing the new one. For example, toggling off and then on
        // within 500 ms only sends lastFilter.
        mHandler.removeCallbacksAndMessages(null)
        val msg = Message.obtain()
        msg.what = WAIT_TIME_OUT
        msg.obj = filter
        mHandler.sendMessageDelayed(msg, 500L)
    }

    internal fun updateView(filter: Int) {
        Logger.d(TAG, "updateView filter: $filter ")
        // Only filters 0 to 3 are shown; a value such as 5 leaves the view unchanged.
        if (filter !in 0..3) return
        if (filter == 0) {
            setAscOff(0)
        } else {
            lastFilter = filter
            mBinding.linearLayoutAsc.alpha = 1.0f
            mBinding.itemSwitchCompat.isChecked = true
            mBinding.relativeLayoutMoreSettings.isEnabled = true
        }
    }

    /**
     * Unchecks the switch, disables the more-settings row and dims the block to half opacity.
     */
    private fun setAscOff(margin: Int) {
            mBinding.itemSwitchCompat.isChecked = false
            mBinding.relativeLayoutMoreSettings.isEnabled = false
            mBinding.linearLayoutAsc.alpha = 0.5f
    }

    var mAncSettingsFilter: String? = null

    var mAdvanceAncLevel: String? = null

    var adaptiveAncStatus: String? = null

    var diCanalCompStatus: String? = null

    var diLeakageComp: String? = null

    /**
     * Set in addLayout to 52 dp in pixels.
     */
    var mAncLinearLayoutHeight = 0

    override fun onUiUpdate(recList: List<Any>?) {
        if (recList != null) {
            // Reads only the first element. An empty list throws IndexOutOfBoundsException, and a
            // non-BaseMessage element throws ClassCastException.
            val baseMessage = recList[0] as BaseMessage
            Logger.d(TAG, "onUiUpdate : $baseMessage")
            // Moves view changes onto the main dispatcher, whatever thread onUiUpdate was called
            // on.
            GlobalScope.launch(Dispatchers.Main) {
                // Only ANC_STATUS messages carrying AncSettings reach updateView; other message
                // ids do nothing here.
                if (baseMessage.messageId == MessageID.ANC_STATUS) {
                    val content = baseMessage.msgContent
                    if (content is AncSettings) {
                        updateView(content.filter)
                    }
                }
            }
        }

    }


    /**
     * Sends the bar's part count as the ambient aware level; the raw progress value is only
     * logged.
     */
    override fun onChanged(pCurrentPartCount: Int, pCurrentProgress: Int) {
        if (isEnabled) {
            val settings = AdvanceAncSettings().apply {
                this.ambientAwareLevel = pCurrentPartCount
            }
            Logger.d(
                TAG, "setProgressChangeListener isMonoMode: ${isMonoMode()} " +
                        "ambientAwareLevel: ${settings.ambientAwareLevel},pCount: $pCurrentPartCount,pProgress: $pCurrentProgress"
            )
            CmdCtrl.setAdvanceAnc(CardUiUtils.hmDevice, settings)
            Fb3AnalyticsMgr.reportFeatureActionASC("asc_set_aa_level")
        }
    }


    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // Passes a copy of the call status with ignoreVoiceAware forced to false to the base
        // class, leaving the caller's object unchanged; a null status stays null.
        super.enableCardByCallStatus(callStatusInfo?.copy(ignoreVoiceAware = false))
    }


    companion object {
        /**
         * Message code for the debounced filter send, matched in handleMessage.
         */
        private const val WAIT_TIME_OUT = 0
        val TAG: String = AscCardNoAaTt::class.java.simpleName
    }


}
