/*
 * The screen registers as a CmdCtrl listener and asks the headset for its status before the first
 * frame is shown. Each tap on the switch flips a local flag, redraws the screen and sends the new
 * state. PERSONIFI2_STATUS replies then set the flag back to the headset's own value on the main
 * thread. Both pictures read AdvancedTestReportFragment.gainData, so the report must fill it
 * before this screen opens. The listener is unregistered in onDestroyView.
 */
package com.ralteto.personifi2.newui.fragment.advance.advancetest

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentAdvancedEnableBinding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

/**
 * "Try it" screen after the hearing test report: the switch turns PersoniFi on and off on the
 * headset so the user can hear the difference, the picture follows the headset's reported state,
 * and Done ends the set-up on the PersoniFi status screen.
 */
class AdvancedEnableTestFragment : PersoniFiBaseFragment(), ControlListener, View.OnClickListener {

    private lateinit var mBinding: FragmentAdvancedEnableBinding
    /**
     * The flag starts off, so the Off picture is shown until the headset's first status reply
     * arrives.
     */
    private var switchButtonIsOn = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_advanced_enable, container, false)
        mBinding.clBackContent.setOnClickListener(this)
        mBinding.clSwitchButton.setOnClickListener(this)
        mBinding.doneButton.setOnClickListener(this)
        mBinding.advancedIsTesting.visibility = View.GONE
        showEQStatusPage(switchButtonIsOn)
        // The listener is registered before the status request, so there is never a moment when
        // the reply could arrive with no listener registered.
        CmdCtrl.registerListener(this)
        CmdCtrl.getPersoniFiStatus(PersoniFi2Manager.instance.hmDevice)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // gainData is read again on every resume. With fewer than 18 gains, BseView.setData draws
        // only the rings.
        val floatData = AdvancedTestReportFragment.gainData.map { it.toFloat() }
        mBinding.bseView.setData(ArrayList(floatData))
    }

    override fun onPause() {
        super.onPause()
        mBinding.mulBseView.stopAnimation()
    }

    override fun onDestroyView() {
        CmdCtrl.unRegisterListener(this)
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_back_content -> popBack(mActivity)
            R.id.cl_switch_button -> {
                // The view changes at once; the headset's PERSONIFI2_STATUS reply confirms it.
                switchButtonIsOn = !switchButtonIsOn
                showEQStatusPage(switchButtonIsOn)
                val info = PersoniFi2Info()
                // 1 means on and 0 means off, the same values that onReceived compares against.
                info.personiFiStatus = if (switchButtonIsOn) 1 else 0
                CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.instance.hmDevice, info)
            }
            R.id.doneButton -> {
                // If mActivity is null, Done does nothing.
                mActivity?.let {
                    popAllBack(it)
                    SwitchFragmentUtil.switchFragment(it, AdvancedEnableStatusVer2Fragment(), 2)
                }
            }
        }
    }

    private fun showEQStatusPage(isOn: Boolean) {
        if (isOn) {
            val floatData = AdvancedTestReportFragment.gainData.map { it.toFloat() }
            // With fewer than 18 gains the animated view keeps whatever data it had before and
            // only becomes visible.
            if (floatData.size >= 18) {
                mBinding.mulBseView.setData(ArrayList(floatData))
            }
            mBinding.clOn.visibility = View.VISIBLE
            mBinding.clOff.visibility = View.GONE
            mBinding.circleViewGroup.visibility = View.VISIBLE
            mBinding.bseView.visibility = View.GONE
            mBinding.mulBseView.visibility = View.VISIBLE
            mBinding.clSwitchButton.setBackgroundResource(R.drawable.button_bg_dark_white)
            mBinding.advancedSrcReltLy.setBackgroundResource(R.drawable.round_bg_f5)
        } else {
            mBinding.clOn.visibility = View.GONE
            mBinding.clOff.visibility = View.VISIBLE
            mBinding.circleViewGroup.visibility = View.GONE
            mBinding.bseView.visibility = View.VISIBLE
            mBinding.mulBseView.visibility = View.GONE
            mBinding.clSwitchButton.setBackgroundResource(R.drawable.personi_fi_bg_light)
            mBinding.advancedSrcReltLy.setBackgroundResource(R.drawable.round_bg_white)
        }
    }

    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        // Replies that arrive after the fragment has been removed, null messages and any other
        // message IDs are dropped.
        if (!isAdded || msg == null || msg.msgID != MessageID.PERSONIFI2_STATUS) return
        val info = msg.msgContent as? PersoniFi2Info ?: return
        // -1 means the reply carries no on/off state.
        if (info.personiFiStatus == -1) return
        Logger.d(TAG, "onReceived personiFiStatus ${info.personiFiStatus}")
        // Views are changed only on the main thread. isAdded is checked again because the fragment
        // can be removed between post and run.
        Handler(Looper.getMainLooper()).post {
            // The headset's value overrides the tap that was applied at once. For example, if the
            // user switches on but the reply says 0, the screen goes back to Off.
            switchButtonIsOn = info.personiFiStatus == 1
            if (isAdded) showEQStatusPage(switchButtonIsOn)
        }
    }

    companion object {
        val TAG: String = AdvancedEnableTestFragment::class.java.simpleName
    }
}
