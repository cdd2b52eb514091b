/*
 * Shows and sets a device's smart mode through one switch and two tiles, for audio and video, and
 * keeps the current choice in lastFilter as one of the four companion codes. A user action goes
 * through updateView, which saves the code for this device and redraws. It then goes through
 * setSmartSwitch, which sends the matching SmartSwitchInfo, opens a connecting window and starts a
 * scan with a 20 second timeout. The smartSwitchInfo observer redraws from each device report, and
 * the connectingStatus observer closes the window once the link returns. mBinding is lateinit, so
 * addLayout must inflate it before any observer or click reaches updateView.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.message.SmartSwitchInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.SmartAudioVideoBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.data.SmartSwitchDefault
import com.ralteto.cardui.ui.dialog.ConnectingWindowUi3
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.SmartAudioVideoTipDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.SharePrefUtil

class SmartAudioVideoCard : BaseCard, SelectControlTheme {

    companion object {
        val TAG: String = SmartAudioVideoCard::class.java.simpleName
        /**
         * Mode codes: NORMAL is off with audio shown, AUDIO and VIDEO are on with that tile
         * chosen, and LATENCY_REDUCE_OFF is off but remembers video, so the next switch-on picks
         * video again.
         */
        const val NORMAL = 1
        private const val AUDIO = 2
        private const val VIDEO = 3
        private const val LATENCY_REDUCE_OFF = 4
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var mBinding: SmartAudioVideoBinding
    /**
     * Set true by each smartSwitchInfo report; initIfNotCallBack clears it to check whether a
     * report came within a second.
     */
    private var mIsInit = false

    override fun addLayout() {
        Logger.d(TAG, "addLayout")
        setEffect()
        // Inflated without a parent and added by addView below, once the theme tints and listeners
        // are set.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(hostActivity), R.layout.smart_audio_video, null, false)
        val view = mBinding.itemTextView
        setTheme(view)
        mBinding.relativeLayout1.background.setTint(selectedControlThemeBackgroundColor)
        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable

        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.rlAudioContainer.setOnClickListener(this)
        mBinding.rlVideoContainer.setOnClickListener(this)
        mBinding.imageView1.background.setTint(selectControlThemeSelectBlockBackgroundColor)
        mBinding.imageView2.background.setTint(selectControlThemeSelectBlockBackgroundColor)

        this.addView(mBinding.root)
        // The key carries the device MAC, so each device restores its own last mode; NORMAL is
        // used when none was saved.
        var saveMode = SharePrefUtil.getInt(
            SharePrefUtil.getPreferenceKeyWithMac("key_smart_audio_video_value"),
            NORMAL,
            hostActivity
        )
        Logger.d(TAG, "saveMode $saveMode")
        // Draws the saved mode at once, before the device has reported anything.
        updateView(saveMode)
        initIfNotCallBack()
    }

    private var connectingWindow: ConnectingWindowUi3? = null
    /**
     * Starts as NORMAL; updateView overwrites it with every drawn mode, so it always matches what
     * the card shows.
     */
    private var lastFilter: Int = 1

    private val connectingStatusObserver = Observer<Boolean> { coherentConnected: Boolean ->
        Logger.d(TAG, "observe connectingStatus $coherentConnected")
        // Acts only when byPass was set, and clears it, so one flagged status change is handled
        // just once.
        if (AppManager.appManager.deviceDataModel.connectingStatus.byPass) {
            AppManager.appManager.deviceDataModel.connectingStatus.byPass = false
            if (coherentConnected) {
                // A confirmed reconnect cancels the 20 second timeout from showConnecting, stops
                // the scan and closes the window a second later.
                mBinding.linearLayoutAsc.removeCallbacks(runnable)
                ConnectManager.connectManager.stopScan()
                mBinding.linearLayoutAsc.postDelayed({
                    connectingWindow?.dismiss()
                }, 1000)
            }
        }
    }

    private val smartSwitchInfoObserver =
        Observer<SmartSwitchInfo> { smartSwitchInfo: SmartSwitchInfo ->
            mIsInit = true
            Logger.d(TAG, "observe smartSwitchInfo $smartSwitchInfo")
            // When the device reports type 1 while the card shows 4, the 4 is kept. This happens
            // after the user switches off from video, because setSmartSwitch then sends
            // normalMode. The kept 4 leaves the video tile highlighted, and the next switch-on
            // returns to video.
            val filter = SmartSwitchDefault.getType2(smartSwitchInfo)
            updateView(if (filter == 1 && lastFilter == 4) 4 else filter)
            reportFirebaseSettings(smartSwitchInfo)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData hands its current value to a newly active observer, so attaching can redraw
        // straight away from the last device report and replace the mode restored from
        // preferences.
        AppManager.appManager.deviceDataModel.connectingStatus.observe(
            viewLifecycleOwner,
            connectingStatusObserver
        )
        AppManager.appManager.deviceDataModel.smartSwitchInfo.observe(viewLifecycleOwner, smartSwitchInfoObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing both observers here pairs with adding them in onAttachedToWindow, so a detached
        // card no longer redraws or touches the connecting window.
        AppManager.appManager.deviceDataModel.connectingStatus.removeObserver(connectingStatusObserver)
        AppManager.appManager.deviceDataModel.smartSwitchInfo.removeObserver(smartSwitchInfoObserver)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged isChecked:$isChecked")
        // setCardEnable disables the switch, so changes arriving while the card is off are
        // ignored.
        if (!buttonView.isEnabled) {
            return
        }
        if (buttonView.id == mBinding.itemSwitchCompat.id) {
            Logger.d(TAG, "onCheckedChanged isChecked $isChecked lastFilter: $lastFilter")
            // Only touch-driven changes send commands. The setChecked calls in updateView also
            // reach this listener, but with isPressed false, so redrawing from a device report
            // does not echo back to the device.
            if (buttonView.isPressed) {
                if (isChecked) {
                    // Switching on picks video when the last mode was VIDEO or LATENCY_REDUCE_OFF,
                    // and audio otherwise; for example, lastFilter 4 leads to VIDEO and videoMode.
                    if (lastFilter != VIDEO && lastFilter != LATENCY_REDUCE_OFF) {
                        updateView(AUDIO)
                        setSmartSwitch(SmartSwitchDefault.musicMode)
                        Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_audio")
                    } else {
                        updateView(VIDEO)
                        setSmartSwitch(SmartSwitchDefault.videoMode)
                        Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_video")
                    }
                } else {
                    // Switching off from AUDIO gives NORMAL, and from VIDEO gives
                    // LATENCY_REDUCE_OFF; both send normalMode. From any other code, nothing is
                    // redrawn or sent, though the toast below still shows.
                    when (lastFilter) {
                        AUDIO -> {
                            updateView(NORMAL)
                            setSmartSwitch(SmartSwitchDefault.normalMode)
                            Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_audio")
                        }
                        VIDEO -> {
                            updateView(LATENCY_REDUCE_OFF)
                            setSmartSwitch(SmartSwitchDefault.normalMode)
                            Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_video")
                        }
                    }
                }
                CardHelper.showFeatureTakeEffectToast(
                    AudioType.Music,
                    isChecked,
                    buttonView.context
                )
            }
        }
    }

    private fun setSmartSwitch(musicSettings: SmartSwitchInfo) {
        // musicMode is the fallback when the argument's type is not 1, 2 or 3.
        var commonSettings = SmartSwitchDefault.musicMode
        when (SmartSwitchDefault.getType2(musicSettings)) {
            NORMAL -> commonSettings = SmartSwitchDefault.normalMode
            AUDIO -> commonSettings = SmartSwitchDefault.musicMode
            VIDEO -> commonSettings = SmartSwitchDefault.videoMode
        }
        // The connecting window and scan start before the command is sent, so the reconnect that
        // may follow is already being watched.
        showConnecting()
        CmdCtrl.setSmartSwitchStatus(CardUiUtils.hmDevice, commonSettings)
        CardUiUtils.markFlagForHiresReboot(true, hostActivity)
    }

    private fun updateView(filter: Int) {
        Logger.d(TAG, "updateView filter: $filter")
        SharePrefUtil.setInt(
            SharePrefUtil.getPreferenceKeyWithMac("key_smart_audio_video_value"),
            filter,
            hostActivity
        )
        lastFilter = filter
        // Alpha 1 with the switch on marks an active mode, and alpha 0.5 with it off marks an
        // inactive one. In each branch, the visible marker and the tinted tile show which of audio
        // or video is chosen.
        when (filter) {
            AUDIO -> {
                mBinding.linearLayoutAsc.setAlpha(1f)
                mBinding.itemSwitchCompat.setChecked(true)
                mBinding.imageView1.setVisibility(View.VISIBLE)
                mBinding.imageView2.setVisibility(View.INVISIBLE)
                mBinding.tvAudio.background.setTint(getSelectControlThemeDrawableColor(true))
                mBinding.tvVidio.background.setTint(getSelectControlThemeDrawableColor(false))
                mBinding.tvAudioMode.setTextColor(getSelectControlThemeUnderDrawableTextColor(true))
                mBinding.tvVidioMode.setTextColor(getSelectControlThemeUnderDrawableTextColor(false))
                Logger.d(TAG, "updateView: STABLE_CONNECTION")
                mBinding.invalidateAll()
            }
            VIDEO -> {
                mBinding.linearLayoutAsc.alpha = 1f
                mBinding.itemSwitchCompat.setChecked(true)
                mBinding.imageView1.visibility = View.INVISIBLE
                mBinding.imageView2.visibility = View.VISIBLE
                mBinding.tvAudio.background.setTint(getSelectControlThemeDrawableColor(false))
                mBinding.tvVidio.background.setTint(getSelectControlThemeDrawableColor(true))
                mBinding.tvAudioMode.setTextColor(getSelectControlThemeUnderDrawableTextColor(false))
                mBinding.tvVidioMode.setTextColor(getSelectControlThemeUnderDrawableTextColor(true))
                Logger.d(TAG, "updateView: LATENCY_REDUCE")
                mBinding.invalidateAll()
            }
            // Looks the same as VIDEO except for the dimmed alpha and the unchecked switch.
            LATENCY_REDUCE_OFF -> {
                mBinding.linearLayoutAsc.alpha = 0.5f
                mBinding.itemSwitchCompat.setChecked(false)
                mBinding.imageView1.visibility = View.INVISIBLE
                mBinding.imageView2.visibility = View.VISIBLE
                mBinding.tvAudio.background.setTint(getSelectControlThemeDrawableColor(false))
                mBinding.tvVidio.background.setTint(getSelectControlThemeDrawableColor(true))
                mBinding.tvAudioMode.setTextColor(getSelectControlThemeUnderDrawableTextColor(false))
                mBinding.tvVidioMode.setTextColor(getSelectControlThemeUnderDrawableTextColor(true))
                Logger.d(TAG, "updateView: LATENCY_REDUCE_OFF")
                mBinding.invalidateAll()
            }
            else -> {
                mBinding.linearLayoutAsc.alpha = 0.5f
                mBinding.itemSwitchCompat.isChecked = false
                mBinding.imageView1.visibility = View.VISIBLE
                mBinding.imageView2.visibility = View.INVISIBLE
                mBinding.tvAudio.background.setTint(getSelectControlThemeDrawableColor(true))
                mBinding.tvVidio.background.setTint(getSelectControlThemeDrawableColor(false))
                mBinding.tvAudioMode.setTextColor(getSelectControlThemeUnderDrawableTextColor(true))
                mBinding.tvVidioMode.setTextColor(getSelectControlThemeUnderDrawableTextColor(false))
                Logger.d(TAG, "updateView: else")
                mBinding.invalidateAll()
            }
        }
    }

    private fun showConnecting() {
        if (connectingWindow == null) {
            connectingWindow = ConnectingWindowUi3(hostActivity)
        }
        // One window is created lazily and reused for every command.
        connectingWindow?.showAtLocation(mBinding.linearLayoutAsc, Gravity.NO_GRAVITY, 0, 0)
        ConnectManager.connectManager.startScan()
        mBinding.linearLayoutAsc.removeCallbacks(runnable)
        Logger.d(TAG, "showConnecting start RUNNABLE after 20s")
        // Any earlier timeout is removed first, so only the latest command's 20 second timer is
        // pending.
        mBinding.linearLayoutAsc.postDelayed(runnable, 20000)
    }

    /**
     * Timeout for showConnecting. It does anything only when the host is a MyProductActivity: it
     * closes the window and logs if the last known status is disconnected.
     */
    private val runnable = Runnable {
        if (hostActivity is MyProductActivity) {
            Logger.d(TAG, "RUNNABLE 20s is up.")
            hostActivity.runOnUiThread {
                connectingWindow?.dismiss()
            }
            val connected = AppManager.appManager.deviceDataModel.connectingStatus.value
            if (connected != null) {
                if (!connected) {
                    Logger.d(TAG, "RUNNABLE 20s is up , disconnect, then so go product list ")
                }
            }
        }
    }

    private fun reportFirebaseSettings(smartSwitchInfo: SmartSwitchInfo) {
        Logger.d(
            TAG,
            "reportFirebaseSettings smartSwitchInfo type " + SmartSwitchDefault.getType2(smartSwitchInfo)
        )
        // Only types 1, 2 and 3 are reported; any other type sends nothing.
        when (SmartSwitchDefault.getType2(smartSwitchInfo)) {
            NORMAL -> Fb3AnalyticsMgr.reportFeatureSettingsSmartMode("off")
            AUDIO -> Fb3AnalyticsMgr.reportFeatureSettingsSmartMode("audio")
            VIDEO -> Fb3AnalyticsMgr.reportFeatureSettingsSmartMode("video")
        }
    }

    override fun setCardEnable(enable: Boolean) {
        super.setCardEnable(enable)
        Logger.d(TAG, "setCardEnable $enable ")
        // Disabling the switch also makes onCheckedChanged ignore it.
        mBinding.itemSwitchCompat.isEnabled = enable
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick isEnabled = $isEnabled lastFilter $lastFilter")
        // Uses the card's own enabled state, so a disabled card ignores the info icon and both
        // tiles.
        if (isEnabled) {
            when (v?.id) {
                R.id.itemImageViewInfo -> {
                    // Quick repeat taps are dropped, so only one tip dialog opens.
                    if (ClickHelper.isFastClick()) {
                        Logger.d(TAG, "onClicktoo fast")
                        return
                    }
                    Fb3AnalyticsMgr.reportSupportActionClickInfo("sav")
                    val dialog = SmartAudioVideoTipDialog()
                    dialog.show(hostActivity.supportFragmentManager, SmartAudioVideoTipDialog.TAG)
                    dialog.setClickListener {
                        dialog.dismiss()
                    }
                }
                R.id.rlAudioContainer -> {
                    // switch to audio mode
                    Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_audio")
                    // Picking a tile also switches the feature on, so from NORMAL this goes to
                    // AUDIO and sends musicMode. Tapping the tile that is already chosen sends
                    // nothing, though analytics and the toast still fire.
                    if (lastFilter != AUDIO) {
                        updateView(AUDIO)
                        setSmartSwitch(SmartSwitchDefault.musicMode)
                    }
                    CardHelper.showFeatureTakeEffectToast(
                        AudioType.Music,
                        true,
                        hostActivity
                    )
                }
                R.id.rlVideoContainer -> {
                    // switch to video mode

                    Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_video")
                    // From LATENCY_REDUCE_OFF (4), this tap switches on again as VIDEO and sends
                    // videoMode.
                    if (lastFilter != VIDEO) {
                        updateView(VIDEO)
                        setSmartSwitch(SmartSwitchDefault.videoMode)
                    }
                    CardHelper.showFeatureTakeEffectToast(
                        AudioType.Music,
                        true,
                        hostActivity
                    )

                }
            }
        }
    }

    /**
     * Only logs when no smartSwitchInfo report has arrived within a second of addLayout; nothing
     * is retried.
     */
    private fun initIfNotCallBack() {
        mIsInit = false
        Handler(Looper.getMainLooper()).postDelayed({
            if (!mIsInit) {
                Logger.d(TAG, "init faild manual call")
            }
        }, 1000)
    }
}
