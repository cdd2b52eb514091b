/*
 * Shows the PersoniFi dashboard card and keeps the shared AdvancedTestReportFragment.gainData list
 * filled with per-band gain values for EQ category 201. addLayout inflates the card, registers it
 * with CmdCtrl and asks the device for those settings. The device's answer can arrive two ways: as
 * a direct CmdCtrl message to onReceived, or through the deviceDataModel.eqSettings2 LiveData
 * observed while the card is attached. Both paths replace the list with the same data. A click on
 * the card launches the PersoniFi flow through PersoniFi2Manager.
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
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.databinding.CardVoiceAssistantBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestReportFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager

class PersoniFiCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ControlListener {

    private lateinit var mBinding: CardVoiceAssistantBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        val TAG = "PersoniFiCard"
    }

    /**
     * Builds the card once. Registration with CmdCtrl happens before the EQ request, so a reply
     * can reach onReceived even before the card is attached to a window.
     */
    override fun addLayout() {
        Logger.d(TAG, "addLayout")
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_voice_assistant,
            null,
            false
        )
        CmdCtrl.registerListener(this)
        // 201 is the PersoniFi EQ category
        CmdCtrl.getEQSettings2(CardUiUtils.getHmDevice(), 201)
        setTheme(mBinding.itemTextView)
        // The arrow icon and the subtitle colour come from the card theme values in BaseCard, so
        // they follow the active card theme.
        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemTextView.setText(R.string.personify)
        mBinding.itemTextView1.setText(R.string.personify_a_way_to)
        mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(false))
        // Only the root linear layout gets the click listener. onClick matches on its id to choose
        // the PersoniFi action.
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(mBinding.root)
    }

    //========================LiveData Observer============================================
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is tied to viewLifecycleOwner and also removed in onDetachedFromWindow, so
        // each attach adds it again without piling up copies.
        AppManager.getAppManager().deviceDataModel.eqSettings2.observe(viewLifecycleOwner, eqSettings2)
        // Unregistering first means the card ends up registered once after attach, even though
        // addLayout already registered it.
        CmdCtrl.unRegisterListener(this)
        CmdCtrl.registerListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.eqSettings2.removeObserver(eqSettings2)
        // After detach, CmdCtrl messages no longer reach this card. Only a new attach registers it
        // again.
        CmdCtrl.unRegisterListener(this)
    }

    /**
     * Messages for any other category are ignored. For category 201, gainData is cleared and
     * refilled in iirParams order, so it only holds the latest gains. For example, gains 3 and -2
     * become [3.0, -2.0].
     */
    private val eqSettings2 = Observer<EQSettings2> {
        if (it.category == 201) {
            Logger.d(TAG, "observe eqSettings2 $it")
            AdvancedTestReportFragment.gainData.clear()
            for (i in 0 until it.iirParams.size) {
                // Every entry must be an EQIDParam, or the cast throws ClassCastException.
                val eqIDParam = it.iirParams[i] as EQIDParam
                AdvancedTestReportFragment.gainData.add(eqIDParam.gainValue.toDouble())
            }
        }
    }

    //===================== activities control=========================================
    override fun onClick(v: View?) {
        // A disabled card ignores every click, apart from this log line.
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }} ,isEnabled = ${isEnabled} ")
        if (isEnabled) {
            val personifyCard = R.id.baseCardLayoutLinearLayout
            if (v?.id == personifyCard) {
                goPersonify()
            }
            // Whenever the card is enabled, listeners are notified with the clicked view's tag as
            // a one-item list, even if the click did not match the PersoniFi layout.
            v?.let { notifyCardListener(listOf(it.tag)) }
        }
    }

    private fun goPersonify() {
        // The image is looked up from the current device name and colour. The !! further down
        // requires a non-null result, or it throws NullPointerException before PersoniFi starts.
        val deviceResId = CardUiUtils.getDeviceImageResIdFromLocal(false, CardUiUtils.getDeviceName(), CardUiUtils.getDeviceColor())
        Logger.d(TAG, "deviceResId deviceResId = $deviceResId deviceColor ${CardUiUtils.getDeviceColor()}")
        // The left and right gesture images come from DeviceUiConfig for the current device name
        // and mid. They go to PersoniFi2Manager together with the device image and the headband
        // flag.
        val res = DeviceUiConfig.getRes(CardUiUtils.getCurrentDevice().deviceName, CardUiUtils.getMid())
        PersoniFi2Manager.getInstance()
            .startPersoniFi(
                CardUiUtils.getHmDevice(), context, deviceResId!!,
                res.imageGestureLeft,res.imageGestureRight, CardUiUtils.isHeadBand()
            )
    }


    /**
     * Direct CmdCtrl path. It fills the list exactly as the LiveData observer does, so whichever
     * path delivers last decides the contents.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        if (MessageID.EQ_SETTINGS2 == msg.msgID) {
            // msgContent is cast only after the message ID matches EQ_SETTINGS2, so other message
            // types are never cast.
            val eqSettings2 = msg.msgContent as EQSettings2
            if (eqSettings2.category == 201) {
                AdvancedTestReportFragment.gainData.clear()
                for (i in 0 until eqSettings2.iirParams.size) {
                    val eqIDParam = eqSettings2.iirParams[i] as EQIDParam
                    AdvancedTestReportFragment.gainData.add(eqIDParam.gainValue.toDouble())
                }
                Logger.d(TAG, "onReceived PERSONIFY_EQ gainData: ${AdvancedTestReportFragment.gainData}")
            }
        }
    }
}
