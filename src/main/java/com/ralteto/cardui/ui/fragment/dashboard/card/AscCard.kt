/*
 * Drives a dashboard card for switching a connected device between noise-control filters (0 off, 1
 * ANC, 2 TT, 3 AA) and for setting the AA level with a seven-step bar. User taps on the switch,
 * the mode rows or the bar become commands through CmdCtrl, and the same view update then runs at
 * once. The shared device data model echoes device state back through LiveData observers, which
 * wrap it in a BaseMessage and pass it to onUiUpdate. onUiUpdate redraws the card and reports
 * settings to analytics. lastFilter and the model's lastAscFilter remember the last non-off mode,
 * so turning the switch back on restores that mode. sendTimes counts outstanding commands so that
 * stale echoes are ignored.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.EnterControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.AscCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.anccustomize.CustomizeAncFragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.ASCTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.fast.FastClickUIControl
import com.ralteto.cardui.view.GradientProgressBar
import kotlinx.coroutines.launch

class AscCard : BaseCard, CommandListener, GradientProgressBar.OnProgressChangedListener,
    SelectControlTheme, EnterControlTheme {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Observers are bound to viewLifecycleOwner, which can outlive this view, so
     * onDetachedFromWindow removes them by hand; otherwise a re-attach would register them twice.
     * Each observer touches mBinding, so addLayout must already have run.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.getAppManager().deviceDataModel.advanceAncSettings.observe(viewLifecycleOwner, advanceAncSettingsObserver)
        AppManager.getAppManager().deviceDataModel.ancSettings.observe(viewLifecycleOwner, ancSettingsObserver)
        AppManager.getAppManager().deviceDataModel.callStatusInfo.observe(viewLifecycleOwner, callStatusInfoObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.advanceAncSettings.removeObserver(advanceAncSettingsObserver)
        AppManager.getAppManager().deviceDataModel.ancSettings.removeObserver(ancSettingsObserver)
        AppManager.getAppManager().deviceDataModel.callStatusInfo.removeObserver(callStatusInfoObserver)
    }

    /**
     * Inflates the layout with no parent and adds its root to this card. It applies theme tints,
     * wires every clickable row to onClick and the switch to onCheckedChanged, and sets the bar to
     * 7 steps. mBinding is lateinit, so every other method that uses it depends on this having
     * run.
     */
    override fun addLayout() {
        Logger.d(TAG, "addLayout")
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getActivity()),
            R.layout.asc_card,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.relativeLayoutText1.setOnClickListener(this)
        mBinding.relativeLayoutText2.setOnClickListener(this)
        mBinding.relativeLayoutText3.setOnClickListener(this)
        mBinding.llAABox.setOnClickListener(this)
        mBinding.relativeLayout1.background.setTint(getSelectedControlThemeBackgroundColor())
        mBinding.relativeLayoutMoreSettings.background.setTint(getEnterControlThemeBackgroundColor())
        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.settingImageView.background.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.textViewCustomizeAnc.setTextColor(getEnterControlThemeTextColor())
        mBinding.arrowRight.background.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.ivAncBg.background.setTint(getCardThemeBackgroundColor())
        mBinding.ivAaBg.background.setTint(getCardThemeBackgroundColor())
        mBinding.ivTtBg.background.setTint(getCardThemeBackgroundColor())
        mBinding.relativeLayoutMoreSettings.setOnClickListener(this)
        mBinding.seekBar.setTotalCount(7)
        mBinding.seekBar.setProgressChangeListener(this)
        mBinding.seekBar.setProgressToZero(false)

        mBinding.relativeLayoutText3.visibility = VISIBLE
        mBinding.textTT.visibility = VISIBLE
        addView(mBinding.root)
        // 52dp converted to pixels for the current display.
        mAncLinearLayoutHeight = CardUiUtils.dip2px(getActivity(), 52f)
    }

    /**
     * Only reacts when the enabled switch is physically pressed. Programmatic changes from
     * updateSwitch or setAscOff have isPressed false, so device echoes do not send a command back.
     * Turning on resends lastFilter, which by default is 1, so the first switch-on with no stored
     * mode selects ANC.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(
            TAG,
            "onCheckedChanged isEnabled $isEnabled isChecked $isChecked buttonView.isPressed ${buttonView.isPressed}"
        )
        if (buttonView.isEnabled && (buttonView.id == R.id.itemSwitchCompat) && buttonView.isPressed) {
            if (isChecked) {
                // transparency is not restored while a call is active
                if (lastFilter == 2 && CardHelper.isInCallStatus()) {
                    lastFilter = 1
                }
                setAnc(lastFilter)
                updateView(lastFilter)
            } else {
                // Sending 0 leaves lastFilter untouched, so the next switch-on restores the mode
                // that was active before.
                setAnc(0)
                updateView(0)
                Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_off")
                FbAwsAnalyticsManager.reportAmbientSoundControl(
                    AppManager.getAppManager().appContext,
                    CardUiUtils.getDeviceName(),
                    0,
                    "from app"
                )
            }
        }
    }

    /**
     * Ignores every tap while the card is disabled. Each mode row is first checked against the
     * feature-disable config and shows a toast if blocked. It then only sends its filter while the
     * switch is on, so tapping a mode while off does nothing.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        Logger.d(
            TAG,
            "onClick id = ${if (v != null) resources.getResourceEntryName(v.id) else null}, isEnabled: $isEnabled"
        )

        if (!isEnabled) {
            return
        }
        val featureDisable = CardHelper.getFeatureDisable()
        when (v?.id) {
            R.id.itemImageViewInfo -> {
                // isFastClick debounces repeated taps so the tips dialog is not stacked.
                if (!ClickHelper.isFastClick()) {
                    Fb3AnalyticsMgr.reportSupportActionClickInfo("asc")
                    val dialog = ASCTipsDialog(true)
                    dialog.show(getActivity().supportFragmentManager, ASCTipsDialog.TAG)
                    dialog.setClickListener { dialog.dismiss() }
                }
            }

            R.id.relativeLayoutText1 -> {
                if (CardHelper.isUiDisabledByConfig(
                        "ANC",
                        featureDisable.name
                    )
                ) {
                    CardHelper.showToast(this.javaClass.simpleName, getActivity(), true)
                    return
                }
                // ANC and AA keep ancLinearLayout visible, while TT hides it.
                if (mBinding.itemSwitchCompat.isChecked)  {
                    setAnc(1)
                    updateView(1)
                    showOrHideAnimation(true)
                    Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_anc")
                    FbAwsAnalyticsManager.reportANCToggle(
                        AppManager.getAppManager().appContext,
                        CardUiUtils.getDeviceName(),
                        true,
                        "from app"
                    )
                }
            }

            R.id.relativeLayoutText2 -> {
                if (CardHelper.isUiDisabledByConfig(
                        "AA",
                        featureDisable.name
                    )
                ) {
                    CardHelper.showToast(this.javaClass.simpleName, getActivity(), true)
                    return
                }
                if (mBinding.itemSwitchCompat.isChecked) {
                    setAnc(3)
                    updateView(3)
                    showOrHideAnimation(true)
                    Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_aa")
                    FbAwsAnalyticsManager.reportAmbientSoundControl(
                        AppManager.getAppManager().appContext,
                        CardUiUtils.getDeviceName(),
                        3,
                        "from app"
                    )
                }
            }

            R.id.relativeLayoutText3 -> {
                if (CardHelper.isUiDisabledByConfig(
                        "TT",
                        featureDisable.name
                    )
                ) {
                    CardHelper.showToast(this.javaClass.simpleName, getActivity(), true)
                    return
                }
                if (mBinding.itemSwitchCompat.isChecked) {
                    setAnc(2)
                    updateView(2)
                    showOrHideAnimation(false)
                    Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_tt")
                    FbAwsAnalyticsManager.reportAmbientSoundControl(
                        AppManager.getAppManager().appContext,
                        CardUiUtils.getDeviceName(),
                        2,
                        "from app"
                    )
                }
            }

            // Unlike the mode rows, a config block here only logs and shows no toast. Passing the
            // check opens the customize fragment whatever the switch state is.
            R.id.relativeLayoutMoreSettings -> {
                if (CardHelper.isUiDisabledByConfig(
                        "CustomizeAnc",
                        featureDisable.name
                    )
                ) {
                    Logger.d(TAG, "onClick relativeLayoutMoreSettings UiDisabledByConfig return")
                    return
                }
                HelpUtil.switchFragment(
                    getActivity(),
                    CustomizeAncFragment.newInstance(""),
                    2
                )
            }
        }
    }

    /**
     * Last non-off filter sent or received. It starts at 1, so ANC is the fallback.
     */
    private var lastFilter = 1

    /**
     * Sends one ANC command and bumps sendTimes, which ancSettingsObserver uses to skip the echoes
     * of earlier commands. A non-zero filter is also stored both here and in the shared
     * lastAscFilter. Example: in mono mode, setAnc(1) stores 1 but sends filter 3. setAnc(2)
     * stores and sends 2.
     */
    private fun setAnc(filter: Int) {
        if (filter != 0) {
            AppManager.getAppManager().deviceDataModel.lastAscFilter.value = filter
            lastFilter = filter
        }
        val ask = AncSettings()
        val inMonoModeStatus = CardHelper.isInMonoModeStatus()
        Logger.d(TAG, "setAnc isMono: $inMonoModeStatus ")
        // in mono mode ANC is sent as filter 3
        ask.filter = if (inMonoModeStatus && (filter == 1)) 3 else filter
        CmdCtrl.setAncSetting(CardUiUtils.getHmDevice(), ask, 1)
        sendTimes ++
    }

    /**
     * Values outside 0..3 are ignored entirely. For a mode, it records and highlights that mode.
     * For 0, it still highlights the remembered mode, preferring the shared model's value, then
     * dims the card through setAscOff. This way the user sees which mode will return when the
     * switch is turned on.
     */
    private fun updateView(filter: Int) {
        Logger.d(TAG, "updateView filter: $filter ")
        if (filter >= 0 && filter <= 3) {
            updateSwitch(filter)
            if (filter != 0) {
                AppManager.getAppManager().deviceDataModel.lastAscFilter.value = filter
                lastFilter = filter
                updateSelectedControl(lastFilter)
                moveAscBackgroundImageView(lastFilter)
            } else {
                val lastFilter = AppManager.getAppManager().deviceDataModel.lastAscFilter.value
                    ?: this.lastFilter
                updateSelectedControl(lastFilter)
                moveAscBackgroundImageView(lastFilter)
                setAscOff()
            }
        }
    }

    /**
     * Writes isChecked only when it differs. Even then, onCheckedChanged sends nothing because the
     * switch is not pressed.
     */
    private fun updateSwitch(filter: Int) {
        Logger.d(TAG, "updateSwitch filter $filter isChecked ${mBinding.itemSwitchCompat.isChecked}")
        if (mBinding.itemSwitchCompat.isChecked != (filter != 0)) {
            mBinding.itemSwitchCompat.isChecked =
                filter != 0
        }
    }

    /**
     * Tints exactly one of the three icon and label pairs as selected. The more-settings row shows
     * only for 1 and the AA box only for 3. The bar is enabled only for 3. It restores full alpha
     * and re-enables more-settings, undoing setAscOff.
     */
    private fun updateSelectedControl(filter: Int) {
        mBinding.linearLayoutAsc.alpha = 1f
        mBinding.imageView1.drawable.setTint(
            getSelectControlThemeDrawableColor(
                filter == 1
            )
        )
        mBinding.textAnc.setTextColor(
            getSelectControlThemeUnderDrawableTextColor(
                filter == 1
            )
        )
        mBinding.imageView2.drawable.setTint(
            getSelectControlThemeDrawableColor(
                filter == 3
            )
        )
        mBinding.textAmbient.setTextColor(
            getSelectControlThemeUnderDrawableTextColor(
                filter == 3
            )
        )
        mBinding.imageView3.drawable.setTint(
            getSelectControlThemeDrawableColor(
                filter == 2
            )
        )
        mBinding.textTT.setTextColor(
            getSelectControlThemeUnderDrawableTextColor(
                filter == 2
            )
        )
        mBinding.relativeLayoutMoreSettings.visibility =
            if (filter == 1) VISIBLE else INVISIBLE
        mBinding.llAABox.visibility =
            if (filter == 3) VISIBLE else INVISIBLE
        mBinding.relativeLayoutMoreSettings.isEnabled = true
        if (filter == 3) {
            mBinding.seekBar.setGradientProgressBarEnable(true)
        } else {
            mBinding.seekBar.setGradientProgressBarEnable(false)
        }
    }

    /**
     * Called after updateSelectedControl for filter 0, so the selection stays drawn but the row is
     * half transparent. More-settings and the bar are disabled.
     */
    private fun setAscOff() {
        if (mBinding.itemSwitchCompat.isChecked) {
            mBinding.itemSwitchCompat.isChecked = false
        }
        mBinding.linearLayoutAsc.alpha = 0.5f
        mBinding.relativeLayoutMoreSettings.isEnabled = false
        mBinding.seekBar.setGradientProgressBarEnable(false)
    }

    /**
     * Shows the background highlight behind the selected mode. For any other value, including 0,
     * the visibility is left as it was.
     */
    private fun moveAscBackgroundImageView(filter: Int) {
        when (filter) {
            1 -> {
                mBinding.ivAncBg.visibility = VISIBLE
                mBinding.ivAaBg.visibility = INVISIBLE
                mBinding.ivTtBg.visibility = INVISIBLE
            }

            3 -> {
                mBinding.ivAncBg.visibility = INVISIBLE
                mBinding.ivAaBg.visibility = VISIBLE
                mBinding.ivTtBg.visibility = INVISIBLE
            }

            2 -> {
                mBinding.ivAncBg.visibility = INVISIBLE
                mBinding.ivAaBg.visibility = INVISIBLE
                mBinding.ivTtBg.visibility = VISIBLE
            }
        }
    }

    /**
     * Wraps the advanced settings in a BaseMessage so they take the same onUiUpdate path as other
     * updates.
     */
    private val advanceAncSettingsObserver: Observer<AdvanceAncSettings> = Observer {
        Logger.d(TAG, "observe advanceAncSettings")
        Logger.d(TAG, "observe advanceAncSettings it  : $it")
        val tmp = BaseMessage()
        tmp.messageId = MessageID.ADVANCED_ANC_STATUS
        tmp.msgContent = it
        onUiUpdate(mutableListOf(tmp))
    }
    /**
     * Number of setAnc commands whose echo has not yet arrived. It is incremented in setAnc and
     * decremented in ancSettingsObserver.
     */
    var sendTimes: Int = 0
    /**
     * The pre-decrement runs before the check. Example: two quick taps make sendTimes 2. The first
     * echo drops it to 1 and is skipped. The second drops it to 0, redraws the card and resets the
     * count. An unrequested update at 0 goes to -1, passes the check and resets to 0.
     */
    private val ancSettingsObserver: Observer<AncSettings> = Observer {
        Logger.d(TAG, "observe AncSettings")
        Logger.d(TAG, "observe ancSettings sendTimes  : ${--sendTimes}")
        // only the answer to the last sent command updates the UI
        if (sendTimes <= WAIT_TIME_OUT) {
            sendTimes = 0
            Logger.d(TAG, "observe ancSettings it  : $it")
            val tmp = BaseMessage()
            tmp.messageId = MessageID.ANC_STATUS
            tmp.msgContent = it
            onUiUpdate(mutableListOf(tmp))
        }
    }

    /**
     * Switches ancLinearLayout between VISIBLE and GONE, so hiding it also frees its space in the
     * layout.
     */
    private fun showOrHideAnimation(pShow: Boolean) {
        mBinding.ancLinearLayout.visibility =
            if (pShow) VISIBLE else GONE
    }

    /**
     * Reads only the first element of recList and dispatches on its message id. ANC_STATUS redraws
     * through updateView and records the filter label and level. ADVANCED_ANC_STATUS moves the bar
     * and records the on/off labels. Both paths then report the accumulated fields to analytics.
     */
    override fun onUiUpdate(recList: List<Any?>?) {
        if (recList != null) {
            val msg: BaseMessage = recList[0] as BaseMessage
            Logger.d(TAG, "onUiUpdate : $msg")
            if (msg.msgID == MessageID.ANC_STATUS) {
                val ancSettings: AncSettings = msg.msgContent as AncSettings
                updateView(ancSettings.filter)
                if (ancSettings.filter == 1) {
                    showOrHideAnimation(true)
                    mAncSettingsFilter = "anc"
                } else if (ancSettings.filter == 2) {
                    showOrHideAnimation(false)
                    mAncSettingsFilter = "tt"
                } else if (ancSettings.filter == 0) {
                    // updateView(0) has already shown the more-settings row or AA box for the
                    // remembered mode. Example: off after ANC or AA keeps ancLinearLayout visible
                    // but dimmed, while off after TT leaves both invisible and hides it.
                    if (mBinding.relativeLayoutMoreSettings.visibility == INVISIBLE) {
                        if (mBinding.llAABox.visibility == INVISIBLE) {
                            showOrHideAnimation(false)
                        } else {
                            showOrHideAnimation(true)
                        }
                    } else {
                        showOrHideAnimation(true)
                    }
                    mAncSettingsFilter = "off"
                } else if (ancSettings.filter == 3) {
                    showOrHideAnimation(true)
                    mAncSettingsFilter = "aa"
                }
                mAncSettingsAAlevel = ancSettings.level.toString()
            } else if (msg.msgID == MessageID.ADVANCED_ANC_STATUS) {
                val advanceAncSettings: AdvanceAncSettings = msg.msgContent as AdvanceAncSettings
                Logger.d(
                    TAG,
                    "AdvanceAncSettings ambientAwareLevel: ${advanceAncSettings.ambientAwareLevel}"
                )
                // -1 leaves the bar where it is. Any other value is set as the current step
                // without firing onChanged back to the device.
                if (advanceAncSettings.ambientAwareLevel != -1) {
                    mBinding.seekBar.setCurrentStep(advanceAncSettings.ambientAwareLevel)
                }
                // Each label defaults to "on" and becomes "off" only when its field is exactly 0.
                adaptiveAncStatus = "on"
                diLeakageComp = "on"
                diCanalCompStatus = "on"
                mAdvanceAncLevel = advanceAncSettings.manualAdaptiveAncLevel.toString()
                mAncSettingsAAlevel = advanceAncSettings.ambientAwareLevel.toString()
                if (advanceAncSettings.adaptiveAnc == 0) {
                    adaptiveAncStatus = "off"
                }
                if (advanceAncSettings.leakageCompensation == 0) {
                    diLeakageComp = "off"
                }
                if (advanceAncSettings.earCanalCompensation == 0) {
                    diCanalCompStatus = "off"
                }
            }
            // adaptiveAncStatus is set only by advanced messages and mAncSettingsFilter only by
            // ANC messages. Reporting therefore waits until at least one of each has arrived, then
            // sends the latest values of all six fields on every later update.
            viewLifecycleOwner.lifecycleScope.launch {
                if ((adaptiveAncStatus != null) && (mAncSettingsFilter != null)) {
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

    /**
     * Latest analytics values, kept across calls so each report can combine both message kinds.
     */
    var adaptiveAncStatus: String? = null
    var diLeakageComp: String? = null
    var diCanalCompStatus: String? = null
    var mAncSettingsFilter: String? = null
    var mAncSettingsAAlevel: String? = null
    var mAdvanceAncLevel: String? = null
    /**
     * Bar callback. While the card is enabled, it sends the part count (the step) as the AA level
     * together with an analytics event. pCurrentProgress is only logged.
     */
    override fun onChanged(pCurrentPartCount: Int, pCurrentProgress: Int) {
        if (isEnabled) {
            val advanceAncSettings =
                AdvanceAncSettings().apply { ambientAwareLevel = pCurrentPartCount }
            Logger.d(
                TAG,
                "setProgressChangeListener isMonoMode: ${isMonoMode()} ambientAwareLevel: ${advanceAncSettings.ambientAwareLevel}" +
                        ",pCount: $pCurrentPartCount,pProgress: $pCurrentProgress"
            )
            CmdCtrl.setAdvanceAnc(CardUiUtils.getHmDevice(), advanceAncSettings)
            Fb3AnalyticsMgr.reportFeatureActionASC("asc_set_aa_level")
        }

    }

    /**
     * A null status changes nothing. Otherwise a non-TWS status puts the card in mono mode, which
     * makes setAnc send ANC as 3, and enables the card.
     */
    override fun enableCardByTwsStatus(isTws: Boolean?) {
        Logger.d(this.javaClass.simpleName, "enableCardByCallStatus isTws: $isTws")
        if (isTws != null) {
            setMonoMode(!(isTws))
            setCardEnable(true)
        }
    }

    /**
     * Any call status other than 0 dims the more-settings row to half alpha. The row stays
     * clickable, and onClick still applies only its config check.
     */
    private val callStatusInfoObserver = Observer<CallStatusInfo> {
        Logger.d(TAG, "callStatusInfoObserver $it")
        when (it.callStatus) {
            0 -> {
                mBinding.relativeLayoutMoreSettings.alpha = 1f
            }

            else -> {
                mBinding.relativeLayoutMoreSettings.alpha = 0.5f
            }
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // ignoreVoiceAware is forced to false, so during a call the base class enables this card
        // only while voice-aware is off (voiceAware 0). callStatusInfoObserver also dims the
        // more-settings row, and turning the switch on moves TT to ANC.
        val info = callStatusInfo?.copy(ignoreVoiceAware = false)
        Logger.d(TAG, "enableCardByCallStatus callStatusInfo: $callStatusInfo")
        super.enableCardByCallStatus(info)
    }

    /**
     * Also toggles the switch's enabled flag, which onCheckedChanged checks before sending
     * anything.
     */
    override fun setCardEnable(enable: Boolean) {
        super.setCardEnable(enable)
        mBinding.itemSwitchCompat.isEnabled = enable
    }

    companion object {
        val TAG = AscCard::class.simpleName
        /**
         * Threshold for sendTimes in ancSettingsObserver. With 0, only the echo of the most recent
         * command, or an unrequested update, redraws the card.
         */
        private const val WAIT_TIME_OUT = 0
    }

    private lateinit var mBinding: AscCardBinding
    private var mLp: LinearLayout.LayoutParams? = null
    var mAncLinearLayoutHeight = 0
    val fastClickUIControl = FastClickUIControl()

    /**
     * The theme getters below only delegate to the base card's implementations.
     */
    override fun getEnterControlThemeBackgroundColor(): Int {
        return super.getEnterControlThemeBackgroundColor()
    }

    override fun getEnterControlThemeTextColor(): Int {
        return super.getEnterControlThemeTextColor()
    }

    override fun getSelectControlThemeDrawableColor(selected: Boolean): Int {
        return super.getSelectControlThemeDrawableColor(selected)
    }

    override fun getSelectControlThemeSelectBlockBackgroundColor(): Int {
        return super.getSelectControlThemeSelectBlockBackgroundColor()
    }

    override fun getSelectControlThemeUnderDrawableTextColor(selected: Boolean): Int {
        return super.getSelectControlThemeUnderDrawableTextColor(selected)
    }

    override fun getSelectedControlIconColor(selected: Boolean): Int {
        return super.getSelectedControlIconColor(selected)
    }

    override fun getSelectedControlTextColor(selected: Boolean): Int {
        return super.getSelectedControlTextColor(selected)
    }

    override fun getSelectedControlThemeBackgroundColor(): Int {
        return super.getSelectedControlThemeBackgroundColor()
    }
}
