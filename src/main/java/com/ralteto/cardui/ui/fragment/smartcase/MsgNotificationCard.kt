/*
 * Binds a switch card to the smart case's message notification setting, where 1 is on and 0 is
 * off. The observer on smartCaseInfo moves the switch to the reported value with its listener
 * detached. onCheckedChanged sends each user toggle to the device as a ChargingCaseDisplayInfo.
 */
package com.ralteto.cardui.ui.fragment.smartcase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardMessageNotificationBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.util.CardUiUtils

/**
 * Smart case page: message notifications on the case screen on/off (1/0). The switch follows the
 * case's reported setting; a tap sends the new one.
 */
class MsgNotificationCard : BaseCard {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var mBinding: CardMessageNotificationBinding

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_message_notification, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.itemTextView.setText(R.string.message_notification)
        // Tied to viewLifecycleOwner, so updates stop with the owning view. A negative
        // messageNotification leaves the switch where it is.
        AppManager.getAppManager().deviceDataModel.smartCaseInfo.observe(viewLifecycleOwner) {
            if (it.messageNotification >= 0) {
                // Detaching first keeps a reported value from firing onCheckedChanged and being
                // sent straight back to the device.
                mBinding.itemSwitchCompat.setOnCheckedChangeListener(null)
                mBinding.itemSwitchCompat.isChecked = it.messageNotification == 1
            }
            mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        }
        // Attached here too, so taps work before smartCaseInfo has delivered anything.
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        addView(mBinding.root)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val chargingCaseDisplayInfo = ChargingCaseDisplayInfo()
        // A tap to on sends 1, and a tap to off sends 0.
        chargingCaseDisplayInfo.messageNotification = if (isChecked) 1 else 0
        CmdCtrl.setChargingCaseDisplaySettingsStatus(CardUiUtils.getHmDevice(), chargingCaseDisplayInfo)
    }
}
