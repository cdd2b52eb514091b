/*
 * Shows a dashboard card with one switch that mirrors the device's chat optimizer status, and
 * sends the user's changes back through CmdCtrl. addLayout inflates the binding, applies the
 * chatOptimizerInfo and audioSourceInfo values already in the model, and asks the device for its
 * status. After that, the LiveData observers added on attach keep the switch and its enabled state
 * in step. Model updates reach updateView through onUiUpdate, while user toggles leave through
 * onCheckedChanged. The binding is lateinit, so addLayout must run before any method that touches
 * the views.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.message.AudioInfo
import com.quavorio.sdk.message.AudioSourceInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.ChatOptimizerInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAutoPlayPauseBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.fast.FastClickUIControl
import com.ralteto.cardui.util.fast.FastListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatOptimizerCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommandListener {


    /**
     * Assigned in addLayout; updateView, updateEnableUi and the observers all read it, so none of
     * them may run before inflation.
     */
    private lateinit var mBinding: CardAutoPlayPauseBinding
    val fastClickUIControl = FastClickUIControl()

    /**
     * Wraps each new ChatOptimizerInfo in a BaseMessage tagged CHAT_OPTIMIZER_STATUS, so model
     * changes reuse the onUiUpdate path.
     */
    private val chatOptimizerInfoObserver = Observer<ChatOptimizerInfo> {
        val msg = BaseMessage()
        msg.messageId = MessageID.CHAT_OPTIMIZER_STATUS
        msg.msgContent = it
        onUiUpdate(mutableListOf(msg))
    }

    /**
     * Works out again whether the card is usable each time the active audio source changes.
     */
    private val audioSourceInfoObserver = Observer<AudioSourceInfo> {
        val sourceType = it.activeSourceType
        showSourceUI(sourceType)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.card_auto_play_pause,
            null,
            false
        )

        setTheme(mBinding.itemTextView)
        mBinding.itemTextView.text = getContext().getString(R.string.chat_optimizer)
        // Applies the values already held in the model right away, because observers are only
        // attached later in onAttachedToWindow; a null value leaves the switch at its layout
        // default.
        val chatOptimizerInfo = AppManager.appManager.deviceDataModel.chatOptimizerInfo.value
        chatOptimizerInfo?.let { updateView(it) }

        val audioSourceInfo = AppManager.appManager.deviceDataModel.audioSourceInfo.value
        audioSourceInfo?.activeSourceType?.let { showSourceUI(it) }

        addView(mBinding.root)
        mBinding.itemSwitchCompat.thumbDrawable = getSwitchControlThemeThumbDrawable()
        mBinding.itemSwitchCompat.trackDrawable = getSwitchControlThemeTrackDrawable()
        // Both listeners are set on the switch. Checked changes send commands, while onClick only
        // acts on the info icon, so switch and layout clicks match no branch there.
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemSwitchCompat.setOnClickListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)

        // Asks the device for its current status once the views are set up.
        CmdCtrl.getChatOptimizerStatus(CardUiUtils.getHmDevice())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each observe here is paired with a removeObserver in onDetachedFromWindow, so a detached
        // card stops receiving model updates.
        AppManager.appManager.deviceDataModel.chatOptimizerInfo.observe(
            viewLifecycleOwner,
            chatOptimizerInfoObserver
        )
        AppManager.appManager.deviceDataModel.audioSourceInfo.observe(
            viewLifecycleOwner,
            audioSourceInfoObserver
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.chatOptimizerInfo.removeObserver(
            chatOptimizerInfoObserver
        )
        AppManager.appManager.deviceDataModel.audioSourceInfo.removeObserver(
            audioSourceInfoObserver
        )
    }

    private fun showSourceUI(activeSourceType: AudioSourceType) {
        Logger.d(TAG, "showSourceUI,  activeSourceType: $activeSourceType")
        // Bluetooth is the only source that greys the card out. For example, Bluetooth gives alpha
        // 0.5 and an unclickable switch, and any other source restores alpha 1.0.
        when (activeSourceType) {
            AudioSourceType.Bluetooth -> {
                updateEnableUi(false)
            }
            else -> {
                updateEnableUi(true)
            }
        }
    }

    private fun updateEnableUi(isEnable: Boolean) {
        // Layout and switch are changed together, so the whole card reads as disabled and neither
        // part takes input.
        mBinding.baseCardLayoutLinearLayout.isEnabled = isEnable
        mBinding.baseCardLayoutLinearLayout.isClickable = isEnable
        mBinding.baseCardLayoutLinearLayout.alpha = if (isEnable) 1.0f else 0.5f
        mBinding.itemSwitchCompat.isClickable = isEnable
        mBinding.itemSwitchCompat.isEnabled = isEnable
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged " + buttonView.id)
        // Only presses by the user count. When updateView sets isChecked from device data the
        // switch is not pressed, so no command is echoed back to the device.
        if (buttonView.isPressed) {
            when (buttonView.id) {
                R.id.itemSwitchCompat -> {
                    fastClickUIControl.sendTimeOutMsg(object : FastListener {
                        override fun onCall() {
                            // Status is 1 for on and 0 for off, the same values updateView reads.
                            val chatOptimiziInfo = ChatOptimizerInfo(if (isChecked) 1 else 0)
                            Logger.d(TAG, "onCheckedChanged chatOptimiziInfo $chatOptimiziInfo ")
                            CmdCtrl.setChatOptimizerStatus(CardUiUtils.getHmDevice(),chatOptimiziInfo)
                            // In audio slide mode the dongle audio setting follows the switch as well
                            val audioType = AppManager.appManager.deviceDataModel.audioType.value
                            // The AudioInfo starts from Music and sets its current audio to Call
                            // only when checked; a null audioType skips the dongle update
                            // entirely.
                            if (audioType != null && EntertainmentAudioChatCard.AUDIO_TYPE_AUDIO_SLIDE == audioType) {
                                val audioInfo = AudioInfo(AudioType.Music)
                                if (isChecked) {
                                    audioInfo.setCurrentAudio(AudioType.Call)
                                }
                                CmdCtrl.setAudioSettingStatus(CardUiUtils.getHmDevice(),AudioSourceType.Dongle, audioInfo)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}")
        when (v?.id) {
            R.id.itemImageViewInfo -> {
                // The tips dialog opens only when isFastClick returns false, and its single button
                // just dismisses it.
                if (!ClickHelper.isFastClick()) {
                    val title = getContext().getString(R.string.chat_optimizer)
                    val body = "Description TBC"
                    val gotIt = getContext().getString(R.string.got_it_upper)
                    val dialog = Common1BtnTipsDialog.newInstance(title, body, gotIt)
                    dialog.show(context.supportFragmentManager, Common1BtnTipsDialog.TAG)
                    dialog.setClickListener {
                        dialog.dismiss()
                    }
                }
            }

        }
    }


    fun updateView(pOptimizeInfo: ChatOptimizerInfo) {
        // Only status 1 checks the switch; 0 or any other value, such as 2, leaves it unchecked.
        mBinding.itemSwitchCompat.isChecked = pOptimizeInfo.status == 1
    }

    override fun onUiUpdate(recList: List<Any>?) {
        recList?.let {
            // Reads only the first entry, so the list must be non-empty and hold a BaseMessage, or
            // the index or cast throws; a null list is ignored.
            val msg = it[0] as BaseMessage
            Logger.d(TAG, "onUiUpdate : $msg")
            // View changes are posted to the main thread, so this may be called from any thread;
            // only CHAT_OPTIMIZER_STATUS messages change the view.
            GlobalScope.launch(Dispatchers.Main) {
                when (msg.msgID) {
                    MessageID.CHAT_OPTIMIZER_STATUS -> {
                        val pOptimizeInfo = msg.msgContent as ChatOptimizerInfo
                        updateView(pOptimizeInfo)
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        val TAG = "ChatOptimizerCard"
    }


}
