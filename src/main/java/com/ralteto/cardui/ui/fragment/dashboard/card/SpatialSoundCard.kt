/*
 * Shows a card that switches spatial 3D sound on or off and picks one of three modes (movie, music
 * or game) on a sliding select bar. The switch and the bar first update the view and then hand the
 * state to CommandSendManager, which sends to the device at once only when the previous command
 * has been answered. Otherwise it keeps the latest state and sends it when a reply arrives or
 * after a timeout. Incoming SPATIAL_3D messages mark the reply, and they redraw the view with the
 * bar moved. addLayout must run before any updateView call, since the binding is set there.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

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
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.Spatial3DInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SlideControlTheme
import com.ralteto.cardui.databinding.Spatial3dCardBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.ui.views.SmoothSelectBar
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.WeakRefHandler

class SpatialSoundCard : BaseCard, CommandListener, SelectControlTheme, SlideControlTheme, SmoothSelectBar.OnSmoothBarClickListener {
    private lateinit var mBinding: Spatial3dCardBinding
    /**
     * Starts as already answered, so the card's first command goes out immediately instead of
     * waiting for the timeout.
     */
    private val mCommandSendManager = CommandSendManager(true)

    companion object{
        val TAG = SpatialSoundCard::class.simpleName
        val OFF = 0
        val ON = 1

        val SPATIAL_OFF = 0
        val SPATIAL_MUSIC = 1
        val SPATIAL_MOVIE = 2
        val SPATIAL_GAME = 3
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        Logger.d(TAG, "addLayout this: $this")
        setEffect()
        val layoutInflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.spatial_3d_card, null, false
        )

        setTheme(mBinding.itemTextView)
        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        mBinding.itemSwitchCompat.setOnClickListener(this)

        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)

        mBinding.textTT.visibility = View.VISIBLE
        mBinding.ssbar.setOnSmoothBarClickListener(this)
        addView(mBinding.root)

        // Applies the last cached device state at layout time, so the card shows something before
        // any new SPATIAL_3D message arrives.
        AppManager.appManager.deviceDataModel.spatial3DInfo.value?.let {
            Logger.d(TAG, "observe spatial3DInfo cache : $it")
            updateView(it, true)
        }
    }

    /**
     * Bar positions do not follow the constant values: index 0 is movie (2), 1 is music (1) and 2
     * is game (3). Negative indices are ignored. An index above 2 sends nothing but still shows
     * the toast.
     */
    override fun onSmoothBarClick(clickIndex: Int) {
        if (clickIndex < 0) {
            return
        }
        when (clickIndex) {
            0 -> setSpatial(Spatial3DInfo(ON, SPATIAL_MOVIE))
            1 -> setSpatial(Spatial3DInfo(ON, SPATIAL_MUSIC))
            2 -> setSpatial(Spatial3DInfo(ON, SPATIAL_GAME))
        }
        // Reports the feature as enabled because every mapped bar choice sends isOn = ON.
        CardHelper.showFeatureTakeEffectToast(AudioType.Music, true, context)
    }

    override fun onMessageReceived(baseMessage: BaseMessage) {
        when (baseMessage.msgID) {
            MessageID.SPATIAL_3D -> {
                // Marks the outstanding command as answered first, so that any queued state is
                // sent right away.
                mCommandSendManager.receiveCommand()
                val spatial3DInfo = baseMessage.msgContent as Spatial3DInfo
                AppManager.appManager.deviceDataModel.spatial3DInfo.setByPass(false)
                Logger.d(TAG, "observe spatial3DInfo: $spatial3DInfo")
                updateView(spatial3DInfo, true)
            }
            else -> {
            }
        }
    }

    /**
     * Keeps the current mode and changes only on/off. With no cached state it falls back to movie.
     * The view is updated with moveBar = false, so toggling the switch does not animate the bar.
     */
    private fun sendCommand(isChecked: Boolean) {
        val type = AppManager.appManager.deviceDataModel.spatial3DInfo.value?.currentType
            ?: SPATIAL_MOVIE
        updateView(
            Spatial3DInfo(
                if (isChecked) 1 else 0,
                type
            ), false
        )
        setSpatial(Spatial3DInfo(if (isChecked) 1 else 0, type))
        CardHelper.showFeatureTakeEffectToast(AudioType.Music, isChecked, context)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (isEnabled) {
            Logger.d(TAG, "onClick id = ${view?.let { resources.getResourceEntryName(it.id) }}")
            // By the time onClick runs, the switch's isChecked already holds the state the user
            // toggled to.
            if (R.id.itemSwitchCompat == view?.id) {
                sendCommand(mBinding.itemSwitchCompat.isChecked)
            } else if (R.id.itemImageViewInfo == view?.id) {
                val title = this.context.getString(R.string.spatial_3d)
                val message = this.context.getString(R.string.spatial_3d_desc)
                val buttonText = this.context.getString(R.string.got_it_upper)
                val dialog = Common1BtnTipsDialog.newInstance(
                    title, message, buttonText
                )
                dialog.show(context.supportFragmentManager, Common1BtnTipsDialog.TAG)
                dialog.setClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun setSpatial(spatial3DInfo: Spatial3DInfo) {
        mCommandSendManager.sendCommand(spatial3DInfo)
    }

    /**
     * Ignores any type outside 0..3. When the state is off with type 0 or below, the passed
     * object's type is changed to movie, so a mode label stays highlighted. Example: (isOn 0, type
     * 0) becomes type 2, the movie label is highlighted, alpha is 0.5 and the bar goes to index 0.
     */
    private fun updateView(spatial3DInfo: Spatial3DInfo, moveBar: Boolean) {
        Logger.d(TAG, "updateView spatial3DInfo: $spatial3DInfo ")
        if (spatial3DInfo.currentType < SPATIAL_OFF || spatial3DInfo.currentType > SPATIAL_GAME) {
            Logger.d(TAG, "updateView error ")
            return
        }
        if (spatial3DInfo.isOn == OFF && spatial3DInfo.currentType <= 0) {
            spatial3DInfo.currentType = SPATIAL_MOVIE
        }

        mBinding.linearLayoutAsc.alpha = if (spatial3DInfo.isOn == 1) 1f else 0.5f
        // Writes isChecked only when it differs from the device state.
        if (mBinding.itemSwitchCompat.isChecked != (spatial3DInfo.isOn == 1)) {
            mBinding.itemSwitchCompat.isChecked = (spatial3DInfo.isOn == 1)
        }
        mBinding.ssbar.setTextSelectBarEnable(spatial3DInfo.isOn == 1)
        mBinding.textAmbient.setTextColor(getSelectControlThemeUnderDrawableTextColor(spatial3DInfo.currentType == SPATIAL_MOVIE))
        mBinding.textAnc.setTextColor(getSelectControlThemeUnderDrawableTextColor(spatial3DInfo.currentType == SPATIAL_MUSIC))
        mBinding.textTT.setTextColor(getSelectControlThemeUnderDrawableTextColor(spatial3DInfo.currentType == SPATIAL_GAME))

        // Only device-driven updates move the bar; local toggles pass false.
        if (moveBar) {
            if (spatial3DInfo.currentType == SPATIAL_MOVIE) {
                mBinding.ssbar.setSelectIndexWithAnimation(0)
            } else if (spatial3DInfo.currentType == SPATIAL_MUSIC) {
                mBinding.ssbar.setSelectIndexWithAnimation(1)
            } else if (spatial3DInfo.currentType == SPATIAL_GAME) {
                mBinding.ssbar.setSelectIndexWithAnimation(2)
            } else {
                mBinding.ssbar.setSelectIndexWithAnimation(0)
            }
        }
        Logger.d(TAG, "updateView done ")
    }

    /**
     * Sends a pending spatial command right away once the previous one has been answered,
     * otherwise after a timeout.
     */
    class CommandSendManager(isCommandReturn: Boolean) : Handler.Callback {
        private var isCommandReturn: Boolean = false
        private val mHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())
        private var mNeedSendSpatial3DInfo: Spatial3DInfo?= null
        private val MSG_WHAT_TIME_OUT = 12
        private val MSG_TIME_OUT = 8000L
        init {
            this.isCommandReturn = isCommandReturn
        }

        /**
         * Overwrites any queued state, so only the newest request is ever sent. When waiting for a
         * reply, each call restarts the 8000 ms timeout.
         */
        fun sendCommand(spatial3DInfo: Spatial3DInfo) {
            mNeedSendSpatial3DInfo = spatial3DInfo
            if (isCommandReturn) {
                send()
            } else {
                mHandler.removeMessages(MSG_WHAT_TIME_OUT)
                mHandler.sendEmptyMessageDelayed(MSG_WHAT_TIME_OUT, MSG_TIME_OUT)
            }
        }

        /**
         * Called on every SPATIAL_3D reply. It cancels the timeout and flushes the queued state if
         * there is one.
         */
        fun receiveCommand() {
            this.isCommandReturn = true
            mHandler.removeMessages(MSG_WHAT_TIME_OUT)
            if (mNeedSendSpatial3DInfo != null) {
                send()
            }
        }

        /**
         * After the timeout it sends the queued state even though no reply came.
         */
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                MSG_WHAT_TIME_OUT -> {
                    send()
                }
            }
            return true
        }

        /**
         * Does nothing when nothing is queued. Otherwise it clears the answered flag before
         * sending, so that later requests wait for this one's reply.
         */
        private fun send() {
            mNeedSendSpatial3DInfo?.let {
                isCommandReturn = false
                CmdCtrl.set3DSpatialStatus(CardUiUtils.hmDevice, it)
                mNeedSendSpatial3DInfo = null
            }
        }
    }
    /**
     * Intentionally empty; this card takes its updates from onMessageReceived.
     */
    override fun onUiUpdate(recList: List<Any>) {}
}
