/*
 * Shows a card with an on/off switch and three selectable slots that set the device's ambient
 * sound filter, and mirrors the filter the device reports back. Taps and switch changes go through
 * setAnc, which debounces on a main-looper handler so that only the last request within 500 ms
 * reaches handleMessage, which sends it with CmdCtrl.setAncSetting. While the view is attached,
 * ancSettings values are wrapped as an ANC_STATUS message and passed to onUiUpdate, which redraws
 * through updateView and reports the settings to analytics. lastFilter keeps the last nonzero
 * filter, so switching back on restores it. addLayout must run before any method that touches
 * mBinding.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.AscCardNoAncLevelBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.ASCTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.WeakRefHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AscCardNoAaLevel : BaseCard, CommandListener, Handler.Callback, SelectControlTheme {

    /**
     * Runs on the main looper with this card as its callback, so the delayed filter command in
     * handleMessage executes on the UI thread.
     */
    private val mHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())

    /**
     * Set in addLayout to 52 dp converted to pixels for the current screen density.
     */
    var mAncLinearLayoutHeight = 0
    private var mLp: LinearLayout.LayoutParams? = null
    /**
     * Last nonzero filter, starting at 1 (ANC). updateView and handleMessage update it; switching
     * on resends it, and switching off keeps the selection background on its slot.
     */
    private var lastFilter = 1
    /**
     * Analytics label derived from the reported filter; onUiUpdate sets it and the AA level, and
     * the remaining strings are passed to reportFeatureSettingsAsc as they stand.
     */
    var mAncSettingsFilter: String? = null
    var mAncSettingsAAlevel: String? = null
    var adaptiveAncStatus: String? = null
    var mAdvanceAncLevel: String? = null
    var diLeakageComp: String? = null
    var diCanalCompStatus: String? = null

    /**
     * Assigned in addLayout; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: AscCardNoAncLevelBinding

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }


    override fun addLayout() {
        setEffect()
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent and not attached, then added as a child by addView below, so it
        // gets this card's layout parameters.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.asc_card_no_anc_level, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        // The switch, the info icon and all three slots send their events back to this card.
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)
        setLayoutParams(
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    CardUiUtils.dip2px(context, 30.0f),
                    0,
                    CardUiUtils.dip2px(context, 30.0f),
                    0
                )
            })
        mBinding.relativeLayoutText1.setOnClickListener(this)
        mBinding.relativeLayoutText2.setOnClickListener(this)
        mBinding.relativeLayoutText3.setOnClickListener(this)
        // The third slot starts visible; setTTFeatureVisible can hide it later depending on call
        // state.
        mBinding.relativeLayoutText3.visibility = View.VISIBLE
        mBinding.textTT.visibility = View.VISIBLE
        addView(mBinding.root)
        mAncLinearLayoutHeight = CardUiUtils.dip2px(context, 52.0f)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the removeObserver call on detach, so a reattached card never holds two
        // registrations and a detached card gets no updates. LiveData delivers the current value
        // when the owner is active.
        AppManager.getAppManager().deviceDataModel.ancSettings.observe(viewLifecycleOwner, ancSettingsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.ancSettings.removeObserver(ancSettingsObserver)
    }

    private val ancSettingsObserver = Observer<AncSettings> {
        // Null values are ignored, so the view keeps its last state.
        if (null == it) return@Observer
        Logger.d(TAG, "ancSettings it  : $it")
        onUiUpdate(mutableListOf(BaseMessage().apply {
            setMessageId(MessageID.ANC_STATUS)
            setMsgContent(it)
        }))
    }

    /**
     * Only user presses on an enabled switch send commands. updateView sets isChecked from code
     * with isPressed false, so redrawing from a device report does not echo a command back. For
     * example, with lastFilter 3, switching on sends filter 3 after the debounce.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged $isChecked")
        if (buttonView.isEnabled) {
            if (buttonView.id == R.id.itemSwitchCompat) {
                if (buttonView.isPressed) {
                    if (isChecked) {
                        setAnc(lastFilter)
                        setAscStatusForAckRet(lastFilter)
                    } else {
                        setAnc(0)
                        setAscStatusForAckRet(0)
                        Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_off")
                        FbAwsAnalyticsManager.reportAmbientSoundControl(
                            AppManager.getAppManager().appContext,
                            CardUiUtils.deviceName,
                            0,
                            "from app"
                        )

                    }
                }
            }
        }
    }

    private fun setAscStatusForAckRet(feature: Int) {
        CardUiUtils.getCurrentDevice()
    }

    /**
     * Each slot sends its filter and redraws at once, without waiting for the device to confirm.
     * The ANC slot is refused in mono mode and the third slot during a call, while the ambient
     * aware slot always goes through.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        Logger.d(
            TAG,
            "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}, isEnabled: $isEnabled"
        )
        if (isEnabled) {
            val id = v?.id
            if (id == R.id.relativeLayoutText1) {
                isMonoMode {
                    setAnc(1)
                    updateView(1)
                    Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_anc")
                    FbAwsAnalyticsManager.reportANCToggle(
                        AppManager.getAppManager().appContext,
                        CardUiUtils.deviceName,
                        true,
                        "from app"
                    )
                }
            } else if (id == R.id.relativeLayoutText2) {
                setAnc(3)
                updateView(3)
                Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_aa")
                FbAwsAnalyticsManager.reportAmbientSoundControl(
                    AppManager.getAppManager().appContext,
                    CardUiUtils.deviceName,
                    3,
                    "from app"
                )
            } else if (id == R.id.relativeLayoutText3) {
                isCalling {
                    setAnc(2)
                    updateView(2)
                    Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_tt")
                    FbAwsAnalyticsManager.reportAmbientSoundControl(
                        AppManager.getAppManager().appContext,
                        CardUiUtils.deviceName,
                        2,
                        "from app"
                    )
                }
            } else if (id == R.id.itemImageViewInfo) {
                Fb3AnalyticsMgr.reportSupportActionClickInfo("asc")
                val dialog = ASCTipsDialog(true)
                dialog.show(context.supportFragmentManager, ASCTipsDialog.TAG)
                // The dialog closes itself through its own click listener.
                dialog.setClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Shows the disabled-feature toast instead of running the action while the BaseCard mono-mode
     * flag is set.
     */
    private fun isMonoMode(unit: () -> Unit) {
        if (isMonoMode) {
            CardHelper.showFeatureDisableToast(
                context.resources.getString(R.string.feature_disable_tips)
            )
        } else {
            unit.invoke()
        }
    }

    /**
     * Same gate as isMonoMode, but keyed on call state and using the on-call message.
     */
    private fun isCalling(unit: () -> Unit) {
        if (isCallingMode) {
            CardHelper.showFeatureDisableToast(
                context.resources.getString(R.string.feature_disable_on_call_tips)
            )
        } else {
            unit.invoke()
        }
    }

    /**
     * Handles the debounced request: the filter is remembered unless it is 0, so off never
     * overwrites the filter to restore. It is then sent as a fresh AncSettings with only filter
     * set. Every message is reported as handled, including unknown codes.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            WAIT_TIME_OUT -> {
                val feature = msg.obj
                Logger.d(TAG, "WAIT_TIME_OUT, filter = $feature")
                if (feature is Int) {
                    if (feature != 0) {
                        lastFilter = feature
                    }
                    CmdCtrl.setAncSetting(
                        CardUiUtils.getHmDevice(),
                        AncSettings().apply {
                            filter = feature
                        },
                        1
                    )
                }
            }
        }
        return true
    }

    private fun setAnc(filter: Int) {
        // Clears every pending message, so rapid taps collapse into the last one. Tapping ANC at 0
        // ms and ambient aware at 200 ms sends only filter 3, at about 700 ms.
        mHandler.removeCallbacksAndMessages(null)
        val msg: Message = Message.obtain().apply {
            what = WAIT_TIME_OUT
            obj = filter
        }
        mHandler.sendMessageDelayed(msg, 500)
    }

    // filter: 0 = off, 1 = ANC, 2 = TT, 3 = ambient aware
    private fun updateView(filter: Int) {
        Logger.d(TAG, "updateView filter: $filter ")
        when (filter) {
            0, 1, 2, 3 -> {
                val margin = 0
                val params: ViewGroup.LayoutParams = mBinding.imageView.layoutParams
                val width =
                    (mBinding.linearLayout.width / 3 - margin * 2f).toInt()
                params.width = width
                if (filter != 0) {
                    lastFilter = filter
                    mBinding.linearLayoutAsc.alpha = 1.0f
                    // Setting this from code does fire onCheckedChanged, but isPressed is false
                    // there, so no command is sent.
                    mBinding.itemSwitchCompat.isChecked = true
                    moveAscBackgroundImageView(margin, lastFilter)
                    mBinding.text1.drawable.setTint(getSelectControlThemeDrawableColor(filter == 1))
                    mBinding.textAnc.setTextColor(getSelectControlThemeUnderDrawableTextColor(filter == 1))
                    mBinding.text2.drawable.setTint(getSelectControlThemeDrawableColor(filter == 3))
                    mBinding.textAmbient.setTextColor(getSelectControlThemeUnderDrawableTextColor(filter == 3))
                    mBinding.text3.drawable.setTint(getSelectControlThemeDrawableColor(filter == 2))
                    mBinding.textTT.setTextColor(getSelectControlThemeUnderDrawableTextColor(filter == 2))
                } else {
                    setAscOff(0)
                }
            }
        }
    }

    /**
     * Leaves the background on the last selected slot and the slot tints unchanged, while
     * unchecking the switch and dimming the row to half opacity.
     */
    private fun setAscOff(margin: Int) {
        moveAscBackgroundImageView(margin, lastFilter)
        mBinding.itemSwitchCompat.isChecked = false
        mBinding.linearLayoutAsc.alpha = 0.5F
    }

    private fun moveAscBackgroundImageView(margin: Int, filter: Int) {
        // slot index of the selection background: ANC first, ambient aware second, the rest third
        val leftMarginCount = when (filter) {
            1 -> 0f
            3 -> 1f
            else -> 2f
        }
        mBinding.imageView.background =
            ContextCompat.getDrawable(context, R.drawable.shape_transparent)
        // Animates from the view's current x to margin*(2k+1) + k*width over 100 ms. With margin 0
        // and width 300, filter 3 gives k = 1 and a target of 300 px, while filter 1 returns to 0.
        ObjectAnimator.ofFloat(
            mBinding.imageView, "translationX",
            mBinding.imageView.x,
            margin * (leftMarginCount * 2 + 1) + leftMarginCount * mBinding.imageView.layoutParams.width
        ).setDuration(100).start()
    }

    companion object {
        val TAG: String = AscCardNoAaLevel::class.java.simpleName
        /**
         * The what code for the debounced filter command, the only code handleMessage acts on.
         */
        private const val WAIT_TIME_OUT = 0
    }

    /**
     * Reads only the first element and casts it to BaseMessage. The view work is posted to the
     * main dispatcher because the caller's thread is not fixed here.
     */
    override fun onUiUpdate(recList: List<Any?>?) {
        if (recList != null) {
            val message = recList[0] as BaseMessage
            Logger.d(TAG, "onUiUpdate : $message")
            GlobalScope.launch(Dispatchers.Main) {
                if (message.msgID == MessageID.ANC_STATUS) {
                    val settings = message.msgContent as AncSettings
                    updateView(settings.filter)
                    // An unknown filter leaves the previous label in place. Once any known filter
                    // has arrived, the label stays non-null and every later update is reported.
                    when (settings.filter) {
                        1 -> {
                            mAncSettingsFilter = "anc"
                        }
                        3 -> {
                            mAncSettingsFilter = "aa"
                        }
                        2 -> {
                            mAncSettingsFilter = "tt"
                        }
                        0 -> {
                            mAncSettingsFilter = "off"
                        }
                    }
                    // The level is converted with toString, so a null level would become the text
                    // "null".
                    mAncSettingsAAlevel = settings.level.toString()
                    mAncSettingsFilter?.let {
                        Fb3AnalyticsMgr.reportFeatureSettingsAsc(
                            mAncSettingsFilter,
                            mAncSettingsAAlevel,
                            adaptiveAncStatus,
                            mAdvanceAncLevel,
                            diLeakageComp,
                            diCanalCompStatus
                        )
                        Logger.d(
                            TAG, "reportFeatureSettingsAsc: mAncSettingsFilter : $mAncSettingsFilter" +
                                    ", mAncSettingsAAlevel : $mAncSettingsAAlevel" +
                                    ", adaptiveAncStatus: $adaptiveAncStatus" +
                                    ", mAdvanceAncLevel: $mAdvanceAncLevel" +
                                    ", diLeakageComp: $diLeakageComp" +
                                    ", diCanalCompStatus: $diCanalCompStatus"
                        )
                    }
                }
            }
        }
    }

    /**
     * Call status 0 always shows the third slot. Status 1 hides it only when voiceAware is
     * nonzero. Any other status leaves visibility unchanged.
     */
    fun setTTFeatureVisible(callStatus: Int, voiceAware: Int, isTws: Boolean) {
        when (callStatus) {
            0 -> {
                mBinding.relativeLayoutText3.visibility = View.VISIBLE
                mBinding.textTT.visibility = View.VISIBLE
            }
            1 -> {
                if (voiceAware != 0) {
                    mBinding.relativeLayoutText3.visibility = View.GONE
                    mBinding.textTT.visibility = View.GONE
                } else {
                    mBinding.relativeLayoutText3.visibility = View.VISIBLE
                    mBinding.textTT.visibility = View.VISIBLE
                }
            }
        }

    }

    // the card stays usable during a call
    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // A null status is passed on as null, and otherwise ignoreVoiceAware is forced to false
        // before BaseCard decides whether to enable the card.
        super.enableCardByCallStatus(callStatusInfo?.copy(ignoreVoiceAware = false))
    }
}
