/*
 * Runs an ambient-noise check on the connected headphones while a progress bar fills for eight
 * seconds, then reports success or failure to a registered callback. Half a second after the view
 * is built, a handler timeout starts the check: it marks the status as checking, starts the
 * loading view and animator, and asks CmdCtrl to measure environment noise. Noise replies come in
 * through the control listener, are moved to the main thread, and can switch the status to
 * success. When the animator ends, the status decides which result is shown and which code is
 * sent. The status and the request flag sit in the companion object, so every instance shares
 * them.
 */
package com.ralteto.personifi2.newui.fragment.advance.earcanaltest

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EnvironmentNoiseInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentSealing1Binding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.listener.OnListener
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.WeakHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Sealing1Fragment : PersoniFiBaseFragment(), OnListener, View.OnClickListener, ControlListener,
    Handler.Callback {

    private lateinit var mBinding: FragmentSealing1Binding
    private var mCallBack: OnEnvCheckFinish? = null
    /**
     * Bound to the main looper with this fragment as its callback, so timeout messages are handled
     * in handleMessage on the main thread.
     */
    private val mHandler: Handler = WeakHandler(this, Looper.getMainLooper())
    private val MSG_TIME_OUT = 1
    private lateinit var mNoiseCheckProgressAni: ValueAnimator

    companion object {
        val TAG: String = Sealing1Fragment::class.java.simpleName

        val NOISE_CHECK_SUCC = 0
        val NOISE_CHECK_FAILD = -1
        val NOISE_CHECKING = 1
        /**
         * Moves from NOISE_CHECKING, set by startCheckEnv, to NOISE_CHECK_SUCC through
         * updateNoiseUI or the skip flag, or to NOISE_CHECK_FAILD when the animation ends while
         * still checking.
         */
        var mNoiseCheckStatus = NOISE_CHECKING
        /**
         * Gate for onReceived: noise replies are ignored until startCheckEnv has set this.
         */
        var msIsRequestNoiseLevel = false




        fun newInstance(): Sealing1Fragment {
            return Sealing1Fragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.d(TAG, "Sealing1Fragment  onCreateView ")
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sealing1,
            container,
            false
        )
        CmdCtrl.registerListener(this);
        // Delays the check start by 500 ms; onDestroyView removes this message, so a view torn
        // down sooner never starts a check.
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, 500);
        // Must run before the timeout fires, because startCheckEnv starts this lateinit animator.
        initNoiseAnimation();
        mBinding.llNoiseBox.background.setTint(
            ContextCompat.getColor(requireContext(), R.color.jbl_grey_4_2))
        return mBinding.root
    }

    fun initNoiseAnimation() {
        // Stops at 95 so the bar only reaches 100 on the success path below.
        mNoiseCheckProgressAni = ValueAnimator.ofInt(0, 95);
        mNoiseCheckProgressAni.addUpdateListener { animation ->
            val currentValue: Int = animation.animatedValue as Int
            mBinding.pbNoiseTestProgress.progress = currentValue
        }
        mNoiseCheckProgressAni.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The end callback can arrive after the fragment is detached or hidden, and
                // requireContext would then throw.
                if (isAdded && isVisible) {
                    // A stored skip flag forces success whatever noise was measured.
                    var skip: Boolean = requireContext().getSharedPreferences(
                        "headphones_filename",
                        Context.MODE_PRIVATE
                    ).getBoolean("NOISE_CHECK_SKIP", false);
                    if (skip) {
                        mNoiseCheckStatus = NOISE_CHECK_SUCC
                    }
                    Logger.d(TAG, "onAnimationEnd  skip: " + skip +" mNoiseCheckStatus " + mNoiseCheckStatus)
                    // No reply under the limit arrived during the eight seconds, so the bar resets
                    // to 0 and the loading view stops in its failed state.
                    if (mNoiseCheckStatus == NOISE_CHECKING) {
                        mBinding.pbNoiseTestProgress.progress = 0
                        mNoiseCheckStatus = NOISE_CHECK_FAILD;
                        mBinding.plNoiseLoadingView.stopLoading(false);
                        if (mCallBack != null && activity != null && isVisible) {
                            mCallBack!!.onEnvCheckCallBack(NOISE_CHECK_FAILD)
                        }
                    } else if (mNoiseCheckStatus == NOISE_CHECK_SUCC) {
                        mBinding.pbNoiseTestProgress.progress = 100
                        mBinding.llNoiseBox.setBackgroundResource(R.drawable.rectangle_with_little_round_cornel_grey4)
                        mBinding.llNoiseBox.background.setTint(
                            ContextCompat.getColor(requireContext(), R.color.jbl_grey_4_2))
                        mBinding.plNoiseLoadingView.stopLoading(true);
                        mBinding.ivNoiseErr.visibility = View.GONE;
                        if (mCallBack != null && activity != null && isVisible) {
                            mCallBack!!.onEnvCheckCallBack(NOISE_CHECK_SUCC)
                        }
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Eight-second window: a reply at 3 s with both levels at 50 changes the status right
        // away, but the UI and callback only change when the animation ends.
        mNoiseCheckProgressAni.setDuration(8000);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CmdCtrl.unRegisterListener(this);
        // Removing the pending timeout stops a check from starting after the view is gone;
        // cancelling the animator also invokes onAnimationEnd, where the isAdded/isVisible guard
        // decides whether a result is still reported.
        mHandler.removeCallbacksAndMessages(null);
        if (::mNoiseCheckProgressAni.isInitialized) {
            mNoiseCheckProgressAni.cancel()
        }
    }

    /**
     * Resets the shared status before starting the animator, so a result left from an earlier run
     * cannot decide this run.
     */
    private fun startCheckEnv() {
        Logger.d(TAG, "startCheckEnv")
        mNoiseCheckStatus = NOISE_CHECKING;
        msIsRequestNoiseLevel = true;
        mBinding.plNoiseLoadingView.startLoading()
        mNoiseCheckProgressAni.start()
        // The request goes out after the animator starts, so the eight-second window covers the
        // whole wait for replies.
        CmdCtrl.environmentNoiseChecking(PersoniFi2Manager.getInstance().hmDevice)
    }

    fun doNoiseCheck() {
        startCheckEnv();
    }

    fun setCallBack(pCallBack: OnEnvCheckFinish) {
        mCallBack = pCallBack
    }

    fun updateNoiseUI(noiseInfo: EnvironmentNoiseInfo) {
        if (mNoiseCheckStatus == NOISE_CHECKING) {
            // Both ears must be at or below 50: left 40 and right 55 leaves the status at
            // checking. Replies that arrive after a failure do not change the status.
            if (noiseInfo.leftLevel<=50 && noiseInfo.rightLevel <= 50) {
                mNoiseCheckStatus = NOISE_CHECK_SUCC;
            }
        }
    }

    /**
     * Receives NOISE_CHECK_SUCC or NOISE_CHECK_FAILD from the animation end, only while the
     * fragment is visible and has an activity.
     */
    interface OnEnvCheckFinish {
        fun onEnvCheckCallBack(status: Int)
    }

    /**
     * Only the back container pops this fragment; other view ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_back_content -> {
                popBack(mActivity)
            }
        }
    }

    override fun onDoing(type: Int) {
    }

    override fun onFinish() {
    }

    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        if (isAdded && isVisible) {
            if(msIsRequestNoiseLevel){
                if(msg != null) {
                    // Work moves to the main dispatcher, so the status is written on the same
                    // thread as the animator end callback that reads it.
                    GlobalScope.launch(Dispatchers.Main) {
                        when (msg.msgID) {
                            // Only environment-checking replies whose content is
                            // EnvironmentNoiseInfo reach updateNoiseUI; other message IDs are
                            // dropped.
                            MessageID.ENVIRONMENT_CHECKING -> {
                                val currentNoise = msg.msgContent
                                currentNoise?.apply {
                                    if (currentNoise is EnvironmentNoiseInfo) {
                                        Logger.d(TAG, "onReceived ENVIRONMENT_CHECKING currentNoise: " +currentNoise)
                                        updateNoiseUI(currentNoise)
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        Logger.d(TAG, "handleMessage msg " +msg.what)
        // Only the timeout message starts the check; returning true marks every message as
        // handled.
        if(msg.what == MSG_TIME_OUT){
            startCheckEnv()
        }
        return true
    }
}
