/*
 * A dashboard card whose switch shows and sets the device's audio limiter status. addLayout
 * inflates the binding, sets the switch from the cached limiter info, wires the listeners and then
 * asks the device for the current status. While the card is attached, each limiter LiveData change
 * is wrapped in a BaseMessage and passed through onUiUpdate, which reaches updateView on the main
 * thread. A user toggle is handed to a FastClickUIControl as a FastListener, whose onCall builds
 * the new status and sends it to the device.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.message.AudioLimiterFeatureInfo
import com.quavorio.sdk.message.AudioSourceInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAutoPlayPauseBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.fast.FastClickUIControl
import com.ralteto.cardui.util.fast.FastListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SoundLevelOptimizerCard : BaseCard, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, CommandListener {
    companion object {
        val TAG = "SoundLevelOptimizerCard"
    }

    /**
     * Assigned only in addLayout, so updateView and the other view code must not run before
     * addLayout has been called.
     */
    private lateinit var mBinding: CardAutoPlayPauseBinding
    /**
     * Switch commands are wrapped in a FastListener and given to this control's sendTimeOutMsg
     * instead of being sent straight away.
     */
    val fastClickUIControl: FastClickUIControl = FastClickUIControl()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity),
            R.layout.card_auto_play_pause, null, false
        ) as CardAutoPlayPauseBinding

        setTheme(mBinding.itemTextView)

        mBinding.itemTextView.text = activity.getString(R.string.sound_level_optimizer)

        // Sets the switch from the last known value before the fresh status request at the end of
        // this method. A null value leaves the switch in its layout default.
        AppManager.appManager.deviceDataModel.audioLimiterFeatureInfo.value?.let {
            updateView(it)
        }

        // showSourceUI only logs the active source type here, both on layout and on later source
        // changes.
        val activeSourceType = AppManager.appManager.deviceDataModel.audioSourceInfo.value?.activeSourceType
        activeSourceType?.let {
            showSourceUI(activeSourceType)
        }

        addView(mBinding.root)

        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        // The switch registers both listeners, but onClick has no branch for its id. The actual
        // toggle is handled in onCheckedChanged.
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemSwitchCompat.setOnClickListener(this)

        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)

        // Sent after the cached value is shown, so the card shows the cached state until the
        // device's current status comes back.
        CmdCtrl.getAudioLimiterStatus(CardUiUtils.getHmDevice())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both observers are added here and removed in onDetachedFromWindow, so each attach and
        // detach cycle adds and removes one pair.
        AppManager.appManager.deviceDataModel.audioLimiterFeatureInfo.observe(
            this.viewLifecycleOwner,
            audioLimiterFeatureInfoObserver
        )
        AppManager.appManager.deviceDataModel.audioSourceInfo.observe(
            this.viewLifecycleOwner,
            audioSourceInfoObserver
        )

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.audioLimiterFeatureInfo.removeObserver(
            audioLimiterFeatureInfoObserver
        )
        AppManager.appManager.deviceDataModel.audioSourceInfo.removeObserver(audioSourceInfoObserver)
    }

    /**
     * Wraps the LiveData value in an AUDIO_LIMITER_STATUS message, so cached updates and command
     * callbacks share the onUiUpdate path.
     */
    private val audioLimiterFeatureInfoObserver = Observer<AudioLimiterFeatureInfo> {
        Logger.d(TAG, "setObserver audioLimiterFeatureInfo = it " + it)
        var msg = BaseMessage()
        msg.setMessageId(MessageID.AUDIO_LIMITER_STATUS)
        msg.msgContent = it
        onUiUpdate(mutableListOf<BaseMessage>(msg))
    }

    private val audioSourceInfoObserver = Observer<AudioSourceInfo> {
        showSourceUI(it.activeSourceType)
    }


    private fun showSourceUI(activeSourceType: AudioSourceType?) {
        Logger.d(TAG, "showSourceUI,  activeSourceType: $activeSourceType")
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged " + buttonView.id)
        // updateView sets isChecked in code, and that also fires this callback. Only a real touch
        // leaves the button pressed, so device-driven updates are not sent back to the device as
        // new commands.
        if (buttonView.isPressed) {
            when (buttonView.id) {
                R.id.itemSwitchCompat -> {
                    fastClickUIControl.sendTimeOutMsg(object : FastListener {
                        override fun onCall() {
                            CardHelper.showFeatureTakeEffectToast(
                                AudioType.Call,
                                isChecked,
                                buttonView.context
                            )
                            // Encodes the switch as status 0x01 for on and 0x00 for off, which is
                            // the same value updateView reads back.
                            val audioLimiterFeatureInfo =
                                AudioLimiterFeatureInfo(if (isChecked) 0x01 else 0x00)
                            Logger.d(
                                TAG,
                                "onCheckedChanged audioLimiterFeatureInfo " + audioLimiterFeatureInfo + " "
                            )
                            CmdCtrl.setAudioLimiterStatus(
                                CardUiUtils.getHmDevice(),
                                audioLimiterFeatureInfo
                            )
                        }
                    })


                }
            }
        }
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = " + v?.let { resources.getResourceEntryName(it.id) })
        when (v?.id) {
            R.id.itemImageViewInfo -> {
                // isFastClick gates the dialog, so a quick double tap on the info icon shows it
                // only once.
                if (!ClickHelper.isFastClick()) {
                    val common1BtnTipsDialog =
                        Common1BtnTipsDialog.newInstance(
                            activity.getString(R.string.sound_level_optimizer),
                            activity.getString(R.string.if_the_person_are_over_lound_level),
                            activity.getString(R.string.got_it_upper)
                        )
                    common1BtnTipsDialog.show(
                        activity.supportFragmentManager,
                        Common1BtnTipsDialog.TAG
                    )
                    // The dialog's single button only dismisses it.
                    common1BtnTipsDialog.setClickListener {
                        common1BtnTipsDialog.dismiss()
                    }
                }
            }
        }
    }

    fun updateView(pAudioLimiterInfo: AudioLimiterFeatureInfo) {
        val cardChecked = mBinding.itemSwitchCompat.isChecked
        // Only 0x01 counts as on, so any other status value, for example 0x02, shows as off.
        val pMsgChecked = pAudioLimiterInfo.status == 0x01

        // This is an exclusive-or check, so the switch is written only when it disagrees with the
        // message. For example, status 0x01 with the switch off turns it on, while status 0x00
        // with the switch already off makes no change.
        if ((pMsgChecked && !cardChecked) or (!pMsgChecked && cardChecked)) {
            mBinding.itemSwitchCompat.isChecked = pAudioLimiterInfo.status == 0x01
        }
    }

    override fun onUiUpdate(recList: MutableList<*>?) {
        if (recList == null) {
            return
        }
        // Only the first element is read. Callers are expected to pass a single message holding a
        // BaseMessage.
        var msg: BaseMessage = recList[0] as BaseMessage
        Logger.d(TAG, "onUiUpdate : $msg")
        // Switches to the main dispatcher, so the switch is updated on the UI thread whichever
        // thread called onUiUpdate.
        GlobalScope.launch(Dispatchers.Main) {
            // Messages with other ids are ignored, so this card reacts only to limiter status.
            if (msg.msgID == MessageID.AUDIO_LIMITER_STATUS) {
                val data = msg.getMsgContent() as AudioLimiterFeatureInfo
                updateView(data)
            }
        }
    }
}
