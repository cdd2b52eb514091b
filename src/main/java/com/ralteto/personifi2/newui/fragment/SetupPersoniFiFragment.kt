/*
 * Shows a welcome screen that starts PersoniFi setup only when the headset's active audio source
 * allows it. On view creation it registers as a CmdCtrl listener and asks the current device for
 * its audio source status. The reply arrives asynchronously in onReceived, which stores it in
 * mAudioSourceInfo and dims or undims the setup button. A later tap on the setup button acts on
 * that stored value. Back pops this screen and sends a PersoniFi status of 0 to the device. The
 * listener is removed in onDestroyView, so registration lasts as long as the view.
 */
package com.ralteto.personifi2.newui.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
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
import com.ralteto.personifi2.databinding.FragmentWelcomeSetupPersonifiBinding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.fragment.basic.CreateBasicProfileFragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import com.ralteto.personifi2.newui.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SetupPersoniFiFragment : PersoniFiBaseFragment(), View.OnClickListener, Animator.AnimatorListener, ControlListener {

    /**
     * Set in onCreateView; read by the click and message handlers.
     */
    lateinit var mBinding: FragmentWelcomeSetupPersonifiBinding
    /**
     * Holds a freshly constructed AudioSourceInfo until the first AUDIO_SOURCE_STATUS reply
     * replaces it, so a tap before that reply acts on the default's source type.
     */
    var mAudioSourceInfo = AudioSourceInfo()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_welcome_setup_personifi, container, false
        )
        // Registration comes before the status request so the reply can reach onReceived.
        CmdCtrl.registerListener(this)
        // No value is returned here; the answer comes back through onReceived.
        CmdCtrl.getAudioSourceStatus(PersoniFi2Manager.getInstance().hmDevice)
        initViews()
        return mBinding.root
    }

    private fun initViews() {
        mBinding.clBack.setOnClickListener(this)
        mBinding.btSetupPersoniFi.setOnClickListener(this)
        mBinding.lottieAnimationView.visibility = View.VISIBLE
        // Playback starts only once the composition has loaded.
        mBinding.lottieAnimationView.addLottieOnCompositionLoadedListener {
            mBinding.lottieAnimationView.playAnimation()
        }
        // The callbacks this attaches only write log lines.
        mBinding.lottieAnimationView.addAnimatorListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.cl_back -> {
                    // After popping, a PersoniFi2Info with status 0 is sent to the same device
                    // used for the status request.
                    popBack(mActivity)
                    val personiInfo = PersoniFi2Info()
                    personiInfo.setPersoniFiStatus(0)
                    CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.getInstance().hmDevice, personiInfo)
                }

                R.id.bt_setup_personi_fi -> {
                    // Bluetooth is the only source that moves on to profile creation; a source
                    // type other than the three checked here does nothing.
                    if (mAudioSourceInfo.activeSourceType == AudioSourceType.Bluetooth) {
                        mActivity?.let {
                            SwitchFragmentUtil.switchFragment(
                                it,
                                CreateBasicProfileFragment(),
                                2
                            )
                        }
                    } else if (mAudioSourceInfo.activeSourceType == AudioSourceType.Dongle) {
                        // Dongle and Aux get the same toast text and the same numeric argument.
                        ToastUtil.ToastFeatureDisable(
                            context,
                            getString(R.string.thes_feature_is_temprary_dongle),
                            8
                        )
                    } else if (mAudioSourceInfo.activeSourceType == AudioSourceType.Aux) {
                        ToastUtil.ToastFeatureDisable(
                            context,
                            getString(R.string.thes_feature_is_temprary_dongle),
                            8
                        )
                    }
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        Logger.d(TAG, "onAnimationStart")
    }

    override fun onAnimationEnd(animation: Animator) {
        Logger.d(TAG, "onAnimationEnd")
    }

    override fun onAnimationCancel(animation: Animator) {
        Logger.d(TAG, "onAnimationCancel")
    }

    override fun onAnimationRepeat(animation: Animator) {
        Logger.d(TAG, "onAnimationRepeat")
    }

    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        // Messages that arrive while the fragment is detached or hidden are dropped, not queued,
        // so a status reply received then leaves mAudioSourceInfo unchanged.
        if (!isAdded || !isVisible || msg == null) return
        Logger.d(TAG, "onReceived msg $msg")
        // Hops to the main thread because the view alpha is changed below.
        GlobalScope.launch(Dispatchers.Main) {
            when (msg.msgID) {
                MessageID.AUDIO_SOURCE_STATUS -> {
                    // The type check guards the cast; a status message with other content is
                    // ignored.
                    if (msg.msgContent is AudioSourceInfo) {
                        mAudioSourceInfo = msg.msgContent as AudioSourceInfo
                        // Setup is only fully available over Bluetooth; dim the button otherwise
                        if (mAudioSourceInfo.activeSourceType == AudioSourceType.Bluetooth) {
                            mBinding.btSetupPersoniFi.alpha = 1.0f
                        } else {
                            mBinding.btSetupPersoniFi.alpha = 0.5f
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with registerListener in onCreateView, so each created view adds one registration
        // and removes it.
        CmdCtrl.unRegisterListener(this)
        super.onDestroyView()
    }

    companion object {
        /**
         * Class simple name used as the log tag for this fragment's messages.
         */
        val TAG = SetupPersoniFiFragment::class.simpleName
    }
}
