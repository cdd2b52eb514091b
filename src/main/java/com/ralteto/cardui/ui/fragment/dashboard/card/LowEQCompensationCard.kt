/*
 * Shows a card with a switch for the device's low EQ compensation and an info icon. addLayout
 * inflates the shared auto-play layout, relabels it and seeds the switch from the stored device
 * value. A tap on the switch sends the new state to the device and shows a feature toast. Status
 * messages arriving through onMessageReceived bring the switch back in line with the device.
 * addLayout must run before any click or message, because both touch the lateinit binding.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAutoPlayPauseBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumBooleanStatus
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper

class LowEQCompensationCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    CommandListener {
    companion object {
        val TAG = "LowEQCompensationCard"
    }

    private lateinit var mBinding: CardAutoPlayPauseBinding

    constructor (context: Context) : super(context)
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The switch gets an OnClickListener rather than a checked-change listener. So later calls to
     * isChecked from code, such as in onMessageReceived, update the view without sending a command
     * back to the device.
     */
    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(hostActivity),
            R.layout.card_auto_play_pause,
            null, false
        )
        setTheme(mBinding.itemTextView)
        mBinding.itemTextView.setText(R.string.low_eq_compensation)
        addView(mBinding.root)
        mBinding.itemSwitchCompat.setThumbDrawable(switchControlThemeThumbDrawable)
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        mBinding.itemSwitchCompat.setOnClickListener(this)
        // A null value leaves the switch at whatever checked state the layout declares.
        val lowEQCompensation = AppManager.getAppManager().deviceDataModel.lowEQCompensation.value
        if (lowEQCompensation != null) {
            // 1 means the compensation is on
            mBinding.itemSwitchCompat.isChecked =
                (lowEQCompensation == 1)
        }

        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.itemSwitchCompat) {
            // CompoundButton toggles itself before it calls the click listener, so isChecked here
            // is already the new state the user chose.
            sendCommand(mBinding.itemSwitchCompat.isChecked)
        } else if (id == R.id.itemImageViewInfo) {
            // The dialog opens only when ClickHelper.isFastClick() returns false, so repeated taps
            // that it flags are ignored.
            if (!ClickHelper.isFastClick()) {
                Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}")
                val title = hostActivity.getString(R.string.low_eq_compensation)
                val content = hostActivity.getString(R.string.low_eq_compensation_desc)
                val okStr = hostActivity.getString(R.string.got_it_upper)
                val common1BtnTipsDialog = Common1BtnTipsDialog.newInstance(title, content, okStr)
                common1BtnTipsDialog.show(
                    hostActivity.supportFragmentManager,
                    Common1BtnTipsDialog.TAG
                )
                // The listener is attached after show(); the dialog's single button only dismisses
                // it.
                common1BtnTipsDialog.setClickListener { common1BtnTipsDialog.dismiss() }
            }
        }
    }

    private fun sendCommand(isChecked: Boolean) {
        // The device receives the ordinal of the EnumBooleanStatus constant, so its value depends
        // on the order the enum declares ON and OFF.
        CmdCtrl.setLowEQCompensation(
            CardUiUtils.getHmDevice(),
            if (isChecked) EnumBooleanStatus.ON.ordinal else EnumBooleanStatus.OFF.ordinal
        )

        CardHelper.showFeatureTakeEffectToast(AudioType.Music, isChecked, hostActivity)
    }

    override fun onMessageReceived(baseMessage: BaseMessage) {
        if (baseMessage.msgID == MessageID.LOW_EQ_COMPENSATION_STATUS) {
            // The content is cast straight to Int; any other type throws ClassCastException.
            val value = baseMessage.msgContent as Int
            Logger.d(TAG, "observe lowEQCompensation = it $value")
            val check: Boolean = mBinding.itemSwitchCompat.isChecked
            // Only 1 counts as on. For example, value 1 with the switch unchecked sets it checked,
            // while value 1 with it already checked writes nothing.
            if (check != (value == 1))
                mBinding.itemSwitchCompat.isChecked = (value == 1)
        }
    }

    override fun onUiUpdate(recList: MutableList<*>?) {

    }
}
