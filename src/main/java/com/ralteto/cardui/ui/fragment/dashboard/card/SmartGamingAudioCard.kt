/*
 * Drives a dashboard card where the user picks one of three device audio settings with a switch
 * and two selectable blocks. It sends the choice to the device and mirrors the device's reply back
 * into the UI. onCheckedChanged and onClick first call updateView to change the card at once, then
 * call setSmartSwitch, which shows a connecting popup, starts a scan and sends the command.
 * Replies come in through the smartSwitchInfo observer or onUiUpdate and pass through updateView
 * again. Each updateView stores the mode under a per-device preference key and in lastFilter, and
 * the next user action reads lastFilter to choose where to go.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.SmartSwitchInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.CardSmartGamingAudioSwitchBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.data.SmartSwitchDefault
import com.ralteto.cardui.ui.dialog.ConnectingWindowUi3
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dialog.SmartGamingAudioTipDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.SharePrefUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SmartGamingAudioCard : BaseCard, CommandListener,
    SelectControlTheme {

    /**
     * Holds the last mode passed to updateView, one of the four constants below. The switch and
     * block handlers branch on it, and the off state of updateView reads it before it is
     * overwritten.
     */
    var lastFilter = MUSIC_QUALITY
    private lateinit var mBinding: CardSmartGamingAudioSwitchBinding
    /**
     * Created on the first showConnecting and reused after that. It is dismissed by the 20 s
     * timeout or after a true connecting status.
     */
    private var connectingWindow: ConnectingWindowUi3? = null
    /**
     * Set by smartSwitchInfoObserver and cleared by initIfNotCallBack, which checks it one second
     * later.
     */
    private var mIsInit = false

    companion object {
        /**
         * MUSIC_QUALITY and LATENCY_REDUCE_OFF both draw the switch as off. LATENCY_REDUCE_OFF
         * also records that the gaming block was chosen last, so switching on again returns to
         * LATENCY_REDUCE instead of STABLE_CONNECTION.
         */
        private const val MUSIC_QUALITY: Int = 1
        private const val STABLE_CONNECTION: Int = 2
        private const val LATENCY_REDUCE: Int = 3
        private const val LATENCY_REDUCE_OFF: Int = 4

        val TAG: String = SmartGamingAudioCard::class.java.simpleName
    }

    /**
     * Acts only when the shared byPass flag is set, and clears it, so each flagged status change
     * is handled once. A true value cancels the pending 20 s timeout, stops scanning and closes
     * the popup one second later.
     */
    private val connectingStatusObserver =
        Observer<Boolean> { value ->
            if (AppManager.appManager.deviceDataModel.connectingStatus.byPass) {
                AppManager.appManager.deviceDataModel.connectingStatus.byPass = false
                Logger.d(
                    TAG,
                    "observe connectingStatus " + value
                )
                if (value) {
                    mBinding.linearLayoutAsc.removeCallbacks(runnable)
                    ConnectManager.connectManager.stopScan()
                    mBinding.linearLayoutAsc.postDelayed({
                        if (connectingWindow != null) connectingWindow!!.dismiss()
                    }, 1000)
                }
            }
        }

    private val smartSwitchInfoObserver =
        Observer<SmartSwitchInfo> { smartSwitchInfo ->
            mIsInit = true
            Logger.d(
                TAG,
                "smartSwitchInfo byPass: " + AppManager.appManager.deviceDataModel.smartSwitchInfo.byPass
            )
            // Device type 1 means off. If the card was in LATENCY_REDUCE_OFF it keeps 4 instead of
            // dropping to 1: type 1 with lastFilter 4 gives updateView(4), and every other pair
            // passes the type through unchanged.
            val type = SmartSwitchDefault.getType2(smartSwitchInfo)
            updateView(if ((type == 1 && lastFilter == 4)) 4 else type)
            reportFirebaseSettings(smartSwitchInfo)
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * setEffect runs first, then inflation, because the themes, listeners and restored mode all
     * need the binding. The card itself is the listener for both the switch and the clicks.
     */
    override fun addLayout() {
        setEffect()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.card_smart_gaming_audio_switch,
            null,
            false
        ) as CardSmartGamingAudioSwitchBinding?
        mBinding = binding!!

        setTheme(mBinding!!.itemTextView)
        mBinding!!.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding!!.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        mBinding!!.itemSwitchCompat.setOnCheckedChangeListener(this)

        mBinding!!.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding!!.itemImageViewInfo.setOnClickListener(this)

        mBinding!!.rlAudioContainer.setOnClickListener(this)
        mBinding!!.rlGamingContainer.setOnClickListener(this)
        mBinding!!.imageView1.drawable.setTint(
            selectControlThemeSelectBlockBackgroundColor
        )
        mBinding!!.imageView2.drawable.setTint(
            selectControlThemeSelectBlockBackgroundColor
        )
        addView(mBinding!!.root)

        // Restores the mode that updateView last saved for this device, or MUSIC_QUALITY when
        // nothing was stored.
        val mode = SharePrefUtil.getInt(
            SharePrefUtil.getPreferenceKeyWithMac("key_smart_audio_video_value"),
            MUSIC_QUALITY,
            context
        )
        Logger.d(
            TAG, "addLayout smart audio video mode: " + mode
                    + " this: " + this
        )
        updateView(mode)
        // Starts the one-second check for device settings after the stored mode is drawn.
        initIfNotCallBack()
    }

    /**
     * Observers are added on attach and removed in onDetachedFromWindow, so a detached card gets
     * no device updates.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.appManager.deviceDataModel.connectingStatus.observe(
            this.viewLifecycleOwner, connectingStatusObserver
        )
        AppManager.appManager.deviceDataModel.smartSwitchInfo.observe(
            this.viewLifecycleOwner, smartSwitchInfoObserver
        )

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.connectingStatus.removeObserver(
            connectingStatusObserver
        )

        AppManager
            .appManager.deviceDataModel.smartSwitchInfo.removeObserver(
                smartSwitchInfoObserver
            )
    }

    /**
     * updateView also sets isChecked, which fires this listener again. The isPressed check below
     * ignores those changes made from code and acts only on a user touch.
     */
    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        Logger.d(
            TAG, "onCheckedChanged isChecked = " + isChecked
                    + ", isPressed = " + view.isPressed +
                    ", lastFilter: " + lastFilter
        )


        // Nothing is redrawn or sent while no device is connected.
        if (!CardUiUtils.isAppConnected) {
            Logger.d(TAG, "onCheckedChanged error: isConnected false")
            return
        }

        // setCardEnable disables the switch together with the card.
        if (!view.isEnabled) {
            return
        }
        if (view.id == mBinding!!.itemSwitchCompat.id && view.isPressed) {
            if (isChecked) // 打开开关
            {
                // Switching on from either latency mode, 3 or 4, leads to LATENCY_REDUCE with the
                // video preset. Any other mode leads to STABLE_CONNECTION with the music preset.
                if (lastFilter == LATENCY_REDUCE || lastFilter == LATENCY_REDUCE_OFF) {
                    updateView(LATENCY_REDUCE)
                    setSmartSwitch(SmartSwitchDefault.videoMode)
                } else {
                    updateView(STABLE_CONNECTION)
                    setSmartSwitch(SmartSwitchDefault.musicMode)
                }
                Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_off")
            } else // 关闭开关
            {
                // Switching off from MUSIC_QUALITY does nothing. From LATENCY_REDUCE_OFF neither
                // branch below matches, so nothing is sent either.
                if (lastFilter == MUSIC_QUALITY) {
                    return
                }

                // Both branches send the normal preset. They differ only in the off mode stored: 1
                // after the audio mode, 4 after the gaming mode.
                if (lastFilter == STABLE_CONNECTION) {
                    updateView(MUSIC_QUALITY)
                    setSmartSwitch(SmartSwitchDefault.normalMode)
                    Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_audio")
                } else if (lastFilter == LATENCY_REDUCE) {
                    updateView(LATENCY_REDUCE_OFF)
                    setSmartSwitch(SmartSwitchDefault.normalMode)
                    Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_video")
                }
            }
        }
    }

    private fun setSmartSwitch(settings: SmartSwitchInfo) {
        var settings = settings

        // Replaces any settings object with the preset for its type, so only the three presets are
        // ever sent. An unknown type falls back to the music preset.
        when (SmartSwitchDefault.getType2(settings)) {
            1 -> settings = SmartSwitchDefault.normalMode
            2 -> settings = SmartSwitchDefault.musicMode
            3 -> settings = SmartSwitchDefault.videoMode
            else -> settings = SmartSwitchDefault.musicMode
        }
        // The popup, the scan and the 20 s timeout all start before the command goes out.
        showConnecting()
        CmdCtrl.setSmartSwitchStatus(CardUiUtils.hmDevice, settings)
    }

    /**
     * update UI
     *
     * @param filter MUSIC_QUALITY STABLE_CONNECTION LATENCY_REDUCE LATENCY_REDUCE_OFF
     */
    internal fun updateView(filter: Int) {
        Logger.d(TAG, "updateView filter: " + filter)

        // Saved before redrawing, so addLayout can restore the same mode when the card is rebuilt.
        SharePrefUtil.setInt(
            SharePrefUtil.getPreferenceKeyWithMac("key_smart_audio_video_value"),
            filter,
            context
        )

        // Modes 2 and 3 draw the switch on at full opacity with one block highlighted. Modes 1, 4
        // and any other value fall through to the dimmed off state.
        when (filter) {
            STABLE_CONNECTION -> {
                mBinding!!.linearLayoutAsc.alpha = 1f
                mBinding!!.itemSwitchCompat.isChecked = true
                mBinding!!.imageView1.visibility = View.INVISIBLE
                mBinding!!.imageView2.visibility = View.VISIBLE
                mBinding!!.tvGaming.background.setTint(
                    getSelectControlThemeDrawableColor(false)
                )
                mBinding!!.tvAudio.background.setTint(
                    getSelectControlThemeDrawableColor(true)
                )

                mBinding!!.tvGameMode.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(false)
                )
                mBinding!!.tvAudioMode.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(true)
                )
                Log.d(TAG, "updateView: STABLE_CONNECTION")
            }

            LATENCY_REDUCE -> {
                mBinding!!.linearLayoutAsc.alpha = 1f
                mBinding!!.itemSwitchCompat.isChecked = true
                mBinding!!.imageView1.visibility = View.VISIBLE
                mBinding!!.imageView2.visibility = View.INVISIBLE
                mBinding!!.tvGaming.background.setTint(
                    getSelectControlThemeDrawableColor(true)
                )
                mBinding!!.tvAudio.background.setTint(
                    getSelectControlThemeDrawableColor(false)
                )

                mBinding!!.tvGameMode.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(true)
                )
                mBinding!!.tvAudioMode.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(false)
                )
                Log.d(TAG, "updateView: LATENCY_REDUCE")
            }

            else -> {
                // In the off state the container is half transparent. The highlights come from
                // lastFilter, which still holds the previous mode here.
                mBinding!!.linearLayoutAsc.alpha = 0.5f
                mBinding!!.itemSwitchCompat.isChecked = false
                mBinding!!.imageView1.visibility = if (lastFilter == STABLE_CONNECTION) View.VISIBLE else View.INVISIBLE
                mBinding!!.imageView2.visibility = if (lastFilter == LATENCY_REDUCE) View.VISIBLE else View.INVISIBLE
                mBinding!!.tvGaming.background.setTint(
                    getSelectControlThemeDrawableColor(lastFilter == STABLE_CONNECTION)
                )
                mBinding!!.tvAudio.background.setTint(
                    getSelectControlThemeDrawableColor(lastFilter == LATENCY_REDUCE)
                )
                mBinding!!.tvGameMode.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(lastFilter == STABLE_CONNECTION)
                )
                mBinding!!.tvAudioMode.setTextColor(
                    getSelectControlThemeUnderDrawableTextColor(lastFilter == LATENCY_REDUCE)
                )
                Log.d(TAG, "updateView: else")
            }
        }

        // Updated only after the when block, so the branches above can compare against the
        // previous mode.
        lastFilter = filter

        mBinding!!.invalidateAll()
    }

    private fun showConnecting() {
        if (connectingWindow == null) {
            connectingWindow = ConnectingWindowUi3(context)
        }
        connectingWindow!!.showAtLocation(mBinding!!.linearLayoutAsc, Gravity.NO_GRAVITY, 0, 0)

        ConnectManager.connectManager.startScan()

        // Close the connecting window if no connection result arrives within 20s
        mBinding!!.linearLayoutAsc.removeCallbacks(runnable)
        Logger.d(TAG, "showConnecting start RUNNABLE after 20s")
        // Posted on linearLayoutAsc, the same view connectingStatusObserver uses to cancel it. The
        // removeCallbacks just above leaves at most one pending timeout, so a new command restarts
        // the 20 s count.
        mBinding!!.linearLayoutAsc.postDelayed(runnable, 20000L)
    }


    /**
     * Does anything only when the card's context is a MyProductActivity; otherwise the popup stays
     * open.
     */
    private val runnable = Runnable {


        if (context is MyProductActivity) {
            Logger.d(TAG, "RUNNABLE 20s is up.")

            context.runOnUiThread {
                if (connectingWindow != null) connectingWindow!!.dismiss()
            }

            // Even when the status is false the timeout only writes a log line. A null status is
            // treated as not disconnected.
            if (AppManager.appManager.deviceDataModel.connectingStatus.value != null
                && !AppManager.appManager.deviceDataModel.connectingStatus.value!!
            ) {
                Logger.d(
                    TAG,
                    "RUNNABLE 20s is up , disconnect, then so go product list "
                )
            }
        }
    }

    // Logs when no smart switch info has arrived within a second
    private fun initIfNotCallBack() {
        // If mIsInit is still false after one second, only a log line is written and nothing is
        // requested from the device.
        mIsInit = false
        Handler(Looper.getMainLooper()).postDelayed({
            if (!mIsInit) {
                Logger.d(TAG, "init faild manual call")
            }
        }, 1000L)
    }

    /**
     * Reads only the first message in the list, which must be a BaseMessage. The redraw moves to
     * the main thread because it touches views. Unlike smartSwitchInfoObserver, a type 1 reply
     * here maps straight to MUSIC_QUALITY, so LATENCY_REDUCE_OFF is not kept.
     */
    override fun onUiUpdate(recList: MutableList<*>?) {
        if (recList != null && !recList.isEmpty()) {
            val message = recList.get(0) as BaseMessage
            Logger.d(TAG, "onUiUpdate: $message")
            GlobalScope.launch(Dispatchers.Main) {
                if (message is SmartSwitchInfo) {
                    updateView(SmartSwitchDefault.getType2(message))
                }
            }
        }


    }

    private fun reportFirebaseSettings(info: SmartSwitchInfo) {
        Logger.d(
            TAG, "reportFirebaseSettings smartSwitchInfo type "
                    + SmartSwitchDefault.getType2(info)
        )

        val type = SmartSwitchDefault.getType2(info)
        // Types other than 1, 2 and 3 are not reported.
        when (type) {
            1 -> Fb3AnalyticsMgr.reportFeatureSettingsSmartMode("off")
            2 -> Fb3AnalyticsMgr.reportFeatureSettingsSmartMode("audio")
            3 -> Fb3AnalyticsMgr.reportFeatureSettingsSmartMode("video")
        }
    }

    /**
     * Keeps the switch's enabled state in step with the card, which onCheckedChanged checks before
     * acting.
     */
    override fun setCardEnable(isEnable: Boolean) {
        super.setCardEnable(isEnable)
        mBinding!!.itemSwitchCompat.isEnabled = isEnable
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        Logger.d(
            TAG, "onClick isEnabled = " + isEnabled
                    + " lastFilter " + lastFilter
        )
        // The card's own isEnabled gates all three click targets, and it is checked after the base
        // handler has already run.
        if (!isEnabled) {
            return
        }
        when (v?.id) {
            R.id.itemImageViewInfo -> run {
                //解决快速点击出现dismiss后，又show了dialog
                if (ClickHelper.isFastClick()) {
                    Logger.d(TAG, "onClick fast")
                    return
                }

                Fb3AnalyticsMgr.reportSupportActionClickInfo("sav")

                val dialog = SmartGamingAudioTipDialog()
                dialog.show(context.supportFragmentManager,
                    SmartGamingAudioTipDialog.TAG)
                dialog.setClickListener { dialog.dismiss() }
            }
            // The analytics event is sent even when the audio block is already selected; only the
            // redraw and device command are skipped then.
            R.id.rlAudioContainer -> {
                Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_audio")

                if (lastFilter == STABLE_CONNECTION) {
                    return
                }
                updateView(STABLE_CONNECTION)
                setSmartSwitch(SmartSwitchDefault.musicMode)
            }
            // Mirrors the audio block: it selects LATENCY_REDUCE and sends the video preset,
            // unless that mode is already set.
            R.id.rlGamingContainer -> {
                Fb3AnalyticsMgr.reportFeatureActionSmartMode("smart_mode_video")

                if (lastFilter == LATENCY_REDUCE) {
                    return
                }
                updateView(LATENCY_REDUCE)
                setSmartSwitch(SmartSwitchDefault.videoMode)
            }
        }
    }
}
