/*
 * Shows whether the device's hearing-profile feature is on or off, lets the user toggle it, and
 * opens the test report or a retest from this screen. When the view is built, the fragment
 * registers itself with CmdCtrl and asks the device for three things: the feature status, the
 * hi-res audio state and the active audio source. Their replies come back through onReceived,
 * which stores them in fields and updates the switch, the charts and how faded the retest button
 * is. The retest button reads those stored fields to decide between a toast, a hi-res warning
 * dialog or the retest dialog. On destroy, a setup-flow value of 0 is sent to the device.
 */
package com.ralteto.personifi2.newui.fragment.advance.advancetest

import android.graphics.Outline
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AudioSourceInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentAdvancedEnableAfterDoneVer2Binding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.dialog.Common2AkgBtDialog
import com.ralteto.personifi2.newui.dialog.Common2BtDialog
import com.ralteto.personifi2.newui.dialog.RetestDialog
import com.ralteto.personifi2.newui.fragment.basic.CreateBasicProfileFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.SpUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import com.ralteto.personifi2.newui.utils.ToastUtil

/**
 * Acting as the CmdCtrl listener routes device replies into onReceived, and acting as the click
 * listener serves the back, switch, report and retest views.
 */
class AdvancedEnableStatusVer2Fragment : PersoniFiBaseFragment(), ControlListener,
    View.OnClickListener {

    private lateinit var mBinding: FragmentAdvancedEnableAfterDoneVer2Binding
    /**
     * True between onPause and the next onResume or onCreateView; both dialog methods return early
     * while it is set.
     */
    private var mIsPause = false
    /**
     * This is the local copy of the device status, changed by taps and by PERSONIFI2_STATUS
     * replies; it starts false, so a fresh view shows the off layout.
     */
    private var switchButtonIsOn: Boolean = false
    /**
     * A value of -1 means no HI_RES_AUDIO_STATUS reply has been stored yet. Any nonzero value
     * fades the retest button, and only 1 opens the turn-off popup.
     */
    private var mHiResStatus = -1
    /**
     * This stays a default AudioSourceInfo until the first AUDIO_SOURCE_STATUS reply replaces it.
     */
    private var mAudioSourceType = AudioSourceInfo()
    /**
     * Created once in initViews and then reused, so the isVisible checks refer to the same dialog.
     */
    private lateinit var mTurnOffHiresDialog: Common2AkgBtDialog

    companion object {

        val TAG = AdvancedEnableStatusVer2Fragment::class.java.simpleName

        const val IS_BASIC = "IS_BASIC"

        const val IS_ANALYZING = 0
        /**
         * Only the off and on values are handled by updateStatus; any other value leaves the views
         * unchanged.
         */
        const val CONTROL_OFF_STATUS = 1
        const val CONTROL_ON_STATUS = 2

        /**
         * The flag is stored under IS_BASIC and read back in onCreateView; it reads as false when
         * there are no arguments.
         */
        fun newInstance(basicOrAdvanced: Boolean): AdvancedEnableStatusVer2Fragment {
            val bundle = Bundle()
            bundle.putBoolean(IS_BASIC, basicOrAdvanced)
            val fragment = AdvancedEnableStatusVer2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var isBasic = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_advanced_enable_after_done_ver2, container, false)
        arguments?.let {
            isBasic = it.getBoolean(IS_BASIC)
        }
        Logger.d(TAG, "onCreateView:$this")
        mIsPause = false
        initViews()
        //update status
        CmdCtrl.registerListener(this)
        CmdCtrl.getPersoniFiStatus(PersoniFi2Manager.instance.hmDevice)
        CmdCtrl.getHiResAudioType(PersoniFi2Manager.instance.hmDevice)
        CmdCtrl.getAudioSourceStatus(PersoniFi2Manager.instance.hmDevice)
        return mBinding.root
    }


    fun initViews() {
        // The basic profile is marked finished in preferences every time the view is built.
        SpUtils.setBoolean("FINISHED_BASIC_PROFILE", true, requireContext())

        mBinding.clBackContent.setOnClickListener(this)
        mBinding.clSwitchButton.setOnClickListener(this)
        mBinding.lLTestReprot.setOnClickListener(this)
        mBinding.lLRetest.setOnClickListener(this)
        // Rounds the corners to 30 px, but the rounding clips the children only because
        // clipToOutline is also set to true.
        mBinding.advancedSrcReltLy.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 30f)
            }
        }
        mBinding.advancedSrcReltLy.clipToOutline = true

        // On a first build the field is false, so the off state is shown until the device reports
        // its status.
        if (switchButtonIsOn) {
            updateStatus(CONTROL_ON_STATUS)
        } else {
            updateStatus(CONTROL_OFF_STATUS)
        }

        // initViews must run before showHiResTurnOffPopup, which uses this dialog without an
        // initialization check.
        mTurnOffHiresDialog = Common2AkgBtDialog()

    }

    override fun onResume() {
        super.onResume()
        mIsPause = false
        // Reloads the off-state chart on every resume, so data changed on the report screen is
        // shown when the user returns. Each value is converted to Float through Double and copied
        // into a new ArrayList.
        val floatDate = AdvancedTestReportFragment.gainData.map { it.toDouble().toFloat() }
        mBinding.bseView.setData(ArrayList(floatDate))

    }

    override fun onPause() {
        super.onPause()
        mIsPause = true
        // Stops the on-state chart's animation while the screen is not in front.
        mBinding.mulBseView.stopAnimation()

    }

    override fun onDestroy() {
        super.onDestroy()
        stopPersonifiFlow()
    }

    override fun onDestroyView() {
        // Unregistering before super means no replies arrive after the view is gone; onReceived
        // also checks isAdded and isVisible.
        CmdCtrl.unRegisterListener(this)
        super.onDestroyView()
    }

    override fun popBack(activity: FragmentActivity?) {
        // The passed activity is ignored and mActivity is used.
        popAllBack(mActivity)
    }


    private fun showRetestDialog() {
        context?.let {
            if (mIsPause) {

                Logger.d(TAG, "showRetestDialog ${mIsPause}")
                return
            }
            val dialog = RetestDialog.newInstance()
            dialog.show(requireActivity().supportFragmentManager, Common2BtDialog.TAG)
            // Button 1 replaces this screen with a new basic-profile fragment using mode 2; button
            // 2 only closes the dialog.
            dialog.seBtn1Listener {
                dialog.dismiss()
                SwitchFragmentUtil.switchFragment(
                    requireActivity(),
                    CreateBasicProfileFragment(),
                    2
                )
            }

            dialog.seBtn2Listener {
                dialog.dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_back_content -> {
                popBack(mActivity)
            }

            R.id.lLRetest -> {
                // Dongle and Aux sources stop the retest here with the same toast, before the
                // hi-res state is checked.
                if (mAudioSourceType.activeSourceType == AudioSourceType.Dongle) {
                    ToastUtil.ToastFeatureDisable(
                        context,
                        getString(R.string.thes_feature_is_temprary_dongle),
                        8
                    )
                    return
                } else if (mAudioSourceType.activeSourceType == AudioSourceType.Aux) {
                    ToastUtil.ToastFeatureDisable(
                        context,
                        getString(R.string.thes_feature_is_temprary_dongle),
                        8
                    )
                    return
                }

                // Hi-res 1 opens the warning popup; -1 sends the query again and does nothing
                // else, so a second tap is needed; 0 or any other value opens the retest dialog.
                if (mHiResStatus == 1) {
                    showHiResTurnOffPopup()
                } else if (mHiResStatus == -1) {
                    CmdCtrl.getHiResAudioType(PersoniFi2Manager.instance.hmDevice)
                    Logger.d(TAG, "onClick llRetest getHiResAudioType")

                    return
                } else {
                    showRetestDialog()
                }
            }

            R.id.lLTestReprot -> {

                mActivity?.let {
                    val bundle = Bundle()
                    // The report screen is opened with its done button hidden and the
                    // hearing-ability section shown.
                    bundle.putBoolean("HIDE_DONE_BUTTON", true)
                    bundle.putBoolean("HIDE_HEARING_ABILITY", false)
                    val aFragment = AdvancedTestReportFragment()
                    aFragment.arguments = bundle
                    SwitchFragmentUtil.switchFragment(
                        it,
                        aFragment,
                        2
                    )
                }
            }

            R.id.cl_switch_button -> {
                // The layout changes before the command is sent, and the switch does not wait for
                // the device to confirm. A later PERSONIFI2_STATUS reply overwrites the field.
                if (switchButtonIsOn) {
                    switchButtonIsOn = false
                    updateStatus(CONTROL_OFF_STATUS)

                    val setPersoniFiInfo = PersoniFi2Info()
                    setPersoniFiInfo.personiFiStatus = 0
                    CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.instance.hmDevice, setPersoniFiInfo)
                } else {

                    switchButtonIsOn = true
                    updateStatus(CONTROL_ON_STATUS)
                    val floatDate = AdvancedTestReportFragment.gainData.map { it.toDouble().toFloat() }
                    mBinding.mulBseView.setData(ArrayList(floatDate))
                    val setPersoniFiInfo = PersoniFi2Info()
                    setPersoniFiInfo.personiFiStatus = 1
                    CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.instance.hmDevice, setPersoniFiInfo)
                }
                // Applies the same layout as updateStatus for the new state and, when on, loads
                // the chart data a second time.
                showEQStatusPage(switchButtonIsOn)
            }
        }
    }

    /**
     * Switches between the on and off layouts by swapping which chart and which content group are
     * visible, and by changing the backgrounds.
     */
    private fun updateStatus(status: Int) {
        when (status) {

            CONTROL_OFF_STATUS -> {
                mBinding.clOn.visibility = View.GONE
                mBinding.clOff.visibility = View.VISIBLE
                mBinding.circleViewGroup.visibility = View.GONE
                mBinding.clSwitchButton.setBackgroundResource(R.drawable.personi_fi_bg_light)
                mBinding.bseView.visibility = View.VISIBLE
                mBinding.mulBseView.visibility = View.GONE
                mBinding.advancedSrcReltLy.setBackgroundResource(R.drawable.round_bg_white)
            }

            CONTROL_ON_STATUS -> {
                mBinding.clOn.visibility = View.VISIBLE
                mBinding.clOff.visibility = View.GONE
                mBinding.circleViewGroup.visibility = View.VISIBLE
                mBinding.clSwitchButton.setBackgroundResource(R.drawable.button_bg_dark_white)
                mBinding.bseView.visibility = View.GONE
                mBinding.mulBseView.visibility = View.VISIBLE
                mBinding.advancedSrcReltLy.setBackgroundResource(R.drawable.round_bg_f5)
            }
        }
    }

    /**
     * Works like updateStatus but takes a Boolean, and when on it also loads gainData into the
     * on-state chart before showing it.
     */
    fun showEQStatusPage(isOn: Boolean) {
        Logger.d(TAG, "showEQStatusPage: $isOn")

        if (isOn) {
            val floatDate = AdvancedTestReportFragment.gainData.map { it.toDouble().toFloat() }
            mBinding.mulBseView.setData(ArrayList(floatDate))
            mBinding.bseView.visibility = View.GONE
            mBinding.mulBseView.visibility = View.VISIBLE
            mBinding.clSwitchButton.setBackgroundResource(R.drawable.button_bg_dark_white)
            mBinding.clOn.visibility = View.VISIBLE
            mBinding.clOff.visibility = View.GONE

            mBinding.circleViewGroup.visibility = View.VISIBLE
            mBinding.advancedSrcReltLy.setBackgroundResource(R.drawable.round_bg_f5)
        } else {
            mBinding.clSwitchButton.setBackgroundResource(R.drawable.personi_fi_bg_light)
            mBinding.clOn.visibility = View.GONE
            mBinding.clOff.visibility = View.VISIBLE

            mBinding.circleViewGroup.visibility = View.GONE
            mBinding.bseView.visibility = View.VISIBLE
            mBinding.mulBseView.visibility = View.GONE
            mBinding.advancedSrcReltLy.setBackgroundResource(R.drawable.round_bg_white)
        }
    }

    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        // Messages are ignored while the fragment is detached or hidden, so replies that arrive
        // then are never stored.
        if (isAdded && isVisible && msg != null) {
            Logger.d(TAG, "onReceive msg:$msg")
            if (msg.msgID == MessageID.PERSONIFI2_STATUS) {
                val msgContent = msg.msgContent
                if (msgContent == null || msgContent !is PersoniFi2Info) {
                    Logger.d(TAG, "onReceive personiFi2Info error ")
                    return
                }

                val personifiStatus = (msgContent as PersoniFi2Info).personiFiStatus
                Logger.d(TAG, "onReceived PERSONIFI2_MODE_HEARING_STATUS personifiStatus: $personifiStatus")
                // A status of -1 leaves the switch unchanged; 1 means on, and any other value,
                // such as 0, means off.
                if (personifiStatus == -1) return
                switchButtonIsOn = personifiStatus == 1
                // Posting to the main looper runs the layout change on the UI thread whichever
                // thread called onReceived.
                val handler = Handler(Looper.getMainLooper())

                handler.post {
                    showEQStatusPage(switchButtonIsOn)
                }
            } else if (msg.msgID == MessageID.HI_RES_AUDIO_STATUS) {
                mHiResStatus = msg.msgContent as Int
                // Both this branch and the audio-source branch set the retest button's alpha, so
                // the last reply wins. For example, hi-res 1 followed by a Bluetooth source leaves
                // it at 1.0.
                if (mHiResStatus != 0) {
                    mBinding.lLRetest.alpha = 0.5f
                } else {
                    mBinding.lLRetest.alpha = 1.0f

                    // When hi-res turns off, an open warning popup is closed because it is no
                    // longer needed.
                    if (::mTurnOffHiresDialog.isInitialized && mTurnOffHiresDialog.isVisible) {
                        mTurnOffHiresDialog.dismiss()
                    }
                }
            } else if (msg.msgID == MessageID.AUDIO_SOURCE_STATUS) {
                mAudioSourceType = msg.msgContent as AudioSourceInfo
                if (mAudioSourceType.activeSourceType == AudioSourceType.Bluetooth) {
                    mBinding.lLRetest.alpha = 1.0f
                } else {
                    mBinding.lLRetest.alpha = 0.5f
                }


            }
        }
    }


    private fun showHiResTurnOffPopup() {
        if (mIsPause) {
            Logger.d(TAG, "showHiResTurnOffPopup ${mIsPause}")
            return
        }
        Logger.d(TAG, "showHiResTurnOffPopup")
        // Any exception thrown while showing the dialog is logged and not rethrown.
        try {
            context?.let {
                if (!mTurnOffHiresDialog.isVisible) {
                    mTurnOffHiresDialog.show(requireActivity().supportFragmentManager, Common2BtDialog.TAG)
                    // The button listeners are set again on every show. Button 1 asks the device
                    // to start the setup flow.
                    mTurnOffHiresDialog.seBtn1Listener {
                        mTurnOffHiresDialog.dismiss()
                        startPersonifiFlow()
                    }
                    mTurnOffHiresDialog.seBtn2Listener {
                        mTurnOffHiresDialog.dismiss()
                    }
                } else {
                    Logger.d(TAG, "already showHiResTurnOffPopup ")
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "showHiResTurnOffPopup exception:${e.message}")
        }
    }


    /**
     * A new PersoniFi2Info with only personifiSetUpFlow set to 1 is sent through the same
     * setPersoniFiStatus call used by the switch.
     */
    private fun startPersonifiFlow() {
        Logger.d(TAG, "startPersonifiFlow")
        val mSetSetupFlowInfo = PersoniFi2Info()
        mSetSetupFlowInfo.personifiSetUpFlow = 1
        CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.instance.hmDevice, mSetSetupFlowInfo)
    }

    /**
     * Sends the same kind of message as startPersonifiFlow with the value 0; onDestroy calls it
     * whether or not a flow was started.
     */
    private fun stopPersonifiFlow() {
        Logger.d(TAG, "stopPersonifiFlow")
        val mSetSetupFlowInfo = PersoniFi2Info()
        mSetSetupFlowInfo.personifiSetUpFlow = 0
        CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.instance.hmDevice, mSetSetupFlowInfo)
    }
}
