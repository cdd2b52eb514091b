/*
 * A dashboard card with a noise-cancelling switch. addLayout inflates and themes the layout, hides
 * the info icon and makes the card listen to the switch. Every checked change is reported to
 * analytics, but only a user press sends an ANC setting with filter 1 or 0 to the device through
 * CmdCtrl.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AncSettings
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardNoiseCancellingBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils

class AncCard : BaseCard, CommandListener {
    private lateinit var mBinding: CardNoiseCancellingBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addLayout() {
        setEffect()
        // Inflated with no parent and not attached, so addView below is what places the root in
        // this card.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_noise_cancelling, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.visibility = View.GONE
        mBinding.itemTextView.text = context.resources.getString(R.string.text_noise_canceling)
        addView(mBinding.root)

        // Must run after mBinding is assigned, because initView reads the lateinit binding.
        initView()
    }

    private fun initView() {
        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(buttonView, isChecked)
        // Sits before the pressed check, so changes made from code are reported too.
        FbAwsAnalyticsManager.reportANCToggle(AppManager.getAppManager().appContext, CardUiUtils.getDeviceName(), isChecked, "from app")
        // A switch set from code is not pressed, so only user taps send a device command.
        if (buttonView.isPressed) {
            val settings = AncSettings()
            // When no device name is available, nothing is sent and the switch keeps its new
            // state.
            if (CardUiUtils.getDeviceName() != null) {
                if (isChecked) {
                    Logger.d(TAG, "setANC ON")
                    settings.filter = 1
                    CmdCtrl.setAncSetting(CardUiUtils.getHmDevice(), settings, 1)
                } else {
                    Logger.d(TAG, "setANC OFF")
                    settings.filter = 0
                    CmdCtrl.setAncSetting(CardUiUtils.getHmDevice(), settings, 1)
                }
            }
        }
    }

    override fun onUiUpdate(recList: List<Any>?) {

    }

    /**
     * A null callStatusInfo stays null through the safe call and is passed on as null.
     */
    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // Only the second field is overridden (set to false); the rest keep the copy defaults
        super.enableCardByCallStatus(callStatusInfo?.copy(callStatusInfo.component1(), false))
    }

    companion object {
        val TAG = AncCard::class.simpleName
    }

}
