/*
 * Runs two checks before the advanced hearing test: an environment noise check, then an ear-seal
 * (or in-ear) check. After that it switches the device into hearing-test mode and moves to the
 * next page. Requests go out through CmdCtrl, and replies arrive in onReceived, which records them
 * in fields on the main thread. Delayed Handler callbacks read those fields later and decide the
 * outcome: 10 s for noise, 1 s then 10 s for sealing, and 7 s after Next for hearing mode.
 * Progress is tracked in companion variables, which are shared by every instance and reset in
 * onCreateView.
 */
package com.ralteto.personifi2.newui.fragment.advance.earcanaltest

import android.animation.ValueAnimator
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.message.EnvironmentNoiseInfo
import com.quavorio.sdk.message.InEarInfo
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.message.SealingInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentCheckEnvAndSealingBinding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.dialog.Common1BtDialog
import com.ralteto.personifi2.newui.dialog.HowToFitBudsTipsDialog
import com.ralteto.personifi2.newui.fragment.advance.advancetest3.Advanced3EarTestVer2Fragment
import com.ralteto.personifi2.newui.fragment.basic.CreateBasicProfileFragment
import com.ralteto.personifi2.newui.listener.OnListener
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.PersonifiAppUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Receives button taps through onClick and device messages through onReceived. The focus, onDoing
 * and onFinish overrides at the end come from the listener interfaces it implements.
 */
class CheckEnvAndSealingFragment : PersoniFiBaseFragment(), OnListener, View.OnClickListener, ControlListener {

    lateinit var mBinding: FragmentCheckEnvAndSealingBinding

    /**
     * Noise progress bar animation, 0 to 95 over 6000 ms. It is cancelled when a noise reply
     * arrives or when the 10 s verdict fires, and the verdict then sets the bar to 100 or 0.
     */
    private var mNoiseCheckProgressAni: ValueAnimator? = null

    private var mWearCheckProgressAni: ValueAnimator? = null

    /**
     * Set in onPause and cleared in onResume. While it is true, none of the dialogs are shown.
     */
    private var mIsPause = false

    /**
     * Stops toAdvancePage from switching fragments twice. doNext clears it before each new
     * attempt.
     */
    var mAlreadyInNextPage = false

    /**
     * Latest seal result; null means the device has not replied yet. It is cleared at the start of
     * each doSealingCheck, written by onReceived and read only by the 10 s callback in
     * checkSealingCheckResult.
     */
    var mSealingCheckResult: SealingInfo? = null

    /**
     * Outcome of the hearing-test-mode request. OPEN_HEARING_TEST_MODE_OUT (-2) means no reply.
     * onReceived changes it to SUCCESS or FAILD, and checkHearingTestOpenResult reads it after 7
     * s.
     */
    var mOpenHearingModeResult = OPEN_HEARING_TEST_MODE_OUT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_check_env_and_sealing,
            container,
            false
        )

        // Pairs with unRegisterListener in onDestroyView, so onReceived can be called at any time
        // between the two.
        CmdCtrl.registerListener(this)

        // At start the seal box is shown but the Next box stays hidden until both ears pass the
        // seal check.
        mBinding.llWearingStatusBox.visibility = View.VISIBLE
        mBinding.rlNextBox.visibility = View.INVISIBLE

        mBinding.btRetry.setOnClickListener(this)
        mBinding.btNext.setOnClickListener(this)
        mBinding.tvHowToSealing.setOnClickListener(this)
        mBinding.clBackContent.setOnClickListener(this)

        context?.let {
            mBinding.llNoiseBox.background.setTint(ContextCompat.getColor(it, R.color.lighter_graye5e5e5))
            mBinding.llWearingStatusBox.background.setTint(ContextCompat.getColor(it, R.color.lighter_grayededed))
        }

        //环保声音检测进度条动画
        mNoiseCheckProgressAni = ValueAnimator.ofInt(0, 95)
        // Each animation frame writes the animated value straight into the noise progress bar.
        mNoiseCheckProgressAni?.addUpdateListener { valueAnimator: ValueAnimator ->
            val value = valueAnimator.animatedValue as Int
            Logger.d(TAG, "mNoiseCheckProgressAni value  :" + value)
            mBinding.pbNoiseTestProgress.setProgress(value)
        }
        // The bar reaches 95 after 6 s but the verdict comes at 10 s. If no reply arrives, the bar
        // waits at 95 until checkNoiseCheckResult sets it to 0.
        mNoiseCheckProgressAni?.setDuration(6000)

        // 佩戴时检测进度条动画
        mWearCheckProgressAni = ValueAnimator.ofInt(0, 95)
        mWearCheckProgressAni?.addUpdateListener { valueAnimator: ValueAnimator ->
            val value = valueAnimator.animatedValue as Int
            mBinding.pbEarTestProgress.setProgress(value)
        }
        // The seal bar likewise reaches 95 after 8 s, before the 10 s seal verdict sets it to 100
        // or 0.
        mWearCheckProgressAni?.setDuration(8000)

        // These flags are companion statics and may still hold values from an earlier instance.
        // Until msIsRequestNoiseLevel is set again, onReceived drops every message.
        msIsRequestNoiseLevel = false
        msIsRequestSealingCheck = false
        startCheckEnv()

        return mBinding.root
    }

    //onPause onResume 用来标识是否显示弹框
    override fun onPause() {
        mIsPause = true
        super.onPause()
    }

    override fun onResume() {
        mIsPause = false
        super.onResume()
    }

    /**
     * Cancels both animators, sends hearing-test status 0 and stops listening. Delayed Handler
     * callbacks are not removed here; each one checks isAdded and isVisible itself.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CreateBasicProfileFragment.mInSealingCheckFragment = false
        mWearCheckProgressAni?.cancel()
        mNoiseCheckProgressAni?.cancel()

        // Sends status 0 every time the view is destroyed, whether or not the open request was
        // ever sent.
        setHearingTestClose()
        CmdCtrl.unRegisterListener(this)
    }

    /**
     * Starts the noise stage. It needs audio focus first; without focus it offers a retry dialog
     * whose button calls this method again.
     */
    private fun startCheckEnv() {
        //Check Audio Focus
        val haveFocus = requestAudioFocus()
        Logger.d(
            TAG, "startCheckEnv mIsPause " + mIsPause +
                " haveFocus " + haveFocus + " "
        )
        if (haveFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            //Check Noise Level
            mBinding.ivNoiseErr.visibility = View.GONE
            mNoiseCheckStatus = NOISE_CHECKING
            // Once set, this stays true for the rest of the fragment's life. It gates every
            // message type in onReceived, not only noise replies, so sealing and hearing-status
            // replies are also dropped until the noise check has started.
            msIsRequestNoiseLevel = true
            mBinding.plNoiseLoadingView.startLoading()

            mNoiseCheckProgressAni?.start()

            CmdCtrl.environmentNoiseChecking(PersoniFi2Manager.instance.hmDevice)

            // The verdict is scheduled for 10 s later no matter when or whether the device
            // replies.
            checkNoiseCheckResult()
        } else {
            // If the fragment is paused, no dialog appears and the check does not start at all.
            if (!mIsPause) {
                context?.let {
                    val title = it.getString(R.string.let_headphone_available)
                    val msg = it.getString(R.string.please_make_headphone_available)
                    val btnLabel1 = it.getString(R.string.retry_up)

                    val dialog = Common1BtDialog.newInstance(title, msg, btnLabel1)
                    val fragmentManager = requireActivity().supportFragmentManager
                    dialog.show(fragmentManager, Common1BtDialog.TAG)
                    dialog.seBtn1Listener {
                        dialog.dismiss()
                        startCheckEnv()
                    }
                }

            }
        }
    }

    /**
     * Acts only while the status is still NOISE_CHECKING. It passes only if both levels are at
     * most 50: for example left 50 / right 50 passes, but left 51 / right 10 leaves the status at
     * NOISE_CHECKING, so the 10 s verdict marks it failed. A later reply can still pass after a
     * failing one, but nothing changes after a pass.
     */
    fun updateNoiseUI(noiseInfo: EnvironmentNoiseInfo) {
        if (mNoiseCheckStatus != NOISE_CHECKING) {
            return
        }
        mNoiseCheckProgressAni?.cancel()
        if (noiseInfo.leftLevel <= 50 && noiseInfo.rightLevel <= 50) {
            mNoiseCheckStatus = NOISE_CHECK_SUCC
        }
    }

    override fun onClick(v: View) {

        // The retry button serves both stages. mNoiseCheckStatus decides which one: FAILD reruns
        // the noise check, and any other value reruns the seal check.
        when (v.id) {
            R.id.btRetry -> {
                if (mNoiseCheckStatus == NOISE_CHECK_FAILD) {
                    startCheckEnv()
                    mBinding.btRetry.visibility = View.INVISIBLE
                } else {
                    doSealingCheck()
                    mBinding.ostvNotifyPersonTips.text =
                        getString(R.string.sure_well_fit)
                    mBinding.btRetry.visibility = View.INVISIBLE
                    mBinding.ivSealErr.visibility = View.GONE
                    mBinding.tvHowToSealing.visibility = View.GONE
                }
            }

            R.id.btNext -> {
                doNext()
            }

            R.id.tvHowToSealing -> {
                context?.let {
                    val tipsDialog = HowToFitBudsTipsDialog()
                    val fragmentManager = requireActivity().supportFragmentManager
                    tipsDialog.show(fragmentManager, HowToFitBudsTipsDialog.TAG)
                    tipsDialog.setClickListener {
                        tipsDialog.dismiss()
                    }
                }
            }

            // Clears the shared seal-check flag before leaving, as onDestroyView also does.
            R.id.cl_back_content -> {
                CreateBasicProfileFragment.mInSealingCheckFragment = false
                popBack(mActivity)
            }
        }
    }

    /**
     * Moves on only while the fragment is attached and visible. mAlreadyInNextPage ensures at most
     * one fragment switch per doNext.
     */
    private fun toAdvancePage() {
        activity?.let {
            if (isVisible) {
                Logger.d(TAG, "isVisible :" + isVisible);

                // advance3Page
                if (!mAlreadyInNextPage) {
                    mAlreadyInNextPage = true
                    SwitchFragmentUtil.switchFragment(
                        requireActivity(),
                        Advanced3EarTestVer2Fragment(),
                        2
                    )
                }
            }
        }

    }

    /**
     * Asks the device to enter hearing-test mode by sending hearingTestStatus 1. The result field
     * is reset first so an outcome from an earlier attempt does not count.
     */
    fun setHearingTestOpen() {
        val haveFocus = requestAudioFocus()
        Logger.d(
            TAG, "setHearingTestOpen mIsPause " + mIsPause +
                " haveFocus " + haveFocus + " "
        )
        if (haveFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mOpenHearingModeResult = OPEN_HEARING_TEST_MODE_OUT

            val personifiInfo = PersoniFi2Info()
            personifiInfo.hearingTestStatus = 1
            CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.instance.hmDevice, personifiInfo)
        } else {

            // The retry here only resends the request. The 7 s check scheduled by doNext is still
            // pending and reads whatever result exists at that moment.
            if (!mIsPause) {
                context?.let {
                    val title = it.getString(R.string.let_headphone_available)
                    val msg = it.getString(R.string.please_make_headphone_available)
                    val btnLabel1 = it.getString(R.string.retry_up)

                    val dialog = Common1BtDialog.newInstance(title, msg, btnLabel1)
                    val fragmentManager = requireActivity().supportFragmentManager
                    dialog.show(fragmentManager, Common1BtDialog.TAG)
                    dialog.seBtn1Listener {
                        dialog.dismiss()
                        setHearingTestOpen()
                    }
                }
            }
        }
    }

    /**
     * Sends hearingTestStatus 0. It does not request audio focus and does not wait for a reply.
     */
    fun setHearingTestClose() {
        val personifiInfo = PersoniFi2Info()
        personifiInfo.hearingTestStatus = 0
        CmdCtrl.setPersoniFiStatus(PersoniFi2Manager.instance.hmDevice, personifiInfo)
    }

    /**
     * Checks the result 7 s after doNext. SUCCESS goes to the next page, FAILD shows the busy
     * dialog, and OUT (no reply) shows the restart dialog. The buttons on both dialogs call
     * doNext, so each retry sends a new request and waits another 7 s.
     */
    private fun checkHearingTestOpenResult() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (isAdded && isVisible) {

                    if (mOpenHearingModeResult == OPEN_HEARING_TEST_MODE_SUCCESS) {
                        toAdvancePage()
                    } else if (mOpenHearingModeResult == OPEN_HEARING_TEST_MODE_FAILD) {
                        showBusyNotifyDialog()
                    } else {
                        showRestartDialog()
                    }
                }
            },
            7000
        )
    }

    /**
     * Shown when the device did not answer the hearing-mode request in time. OK calls doNext
     * again.
     */
    fun showRestartDialog() {
        if (!mIsPause) {
            Logger.d(TAG, "showRestartDialog")

            context?.let {
                val title = it.getString(R.string.restart_headphone)
                val msg = it.getString(R.string.restart_headphone_desc)
                val btnLabel = it.getString(R.string.ok_up)

                val dialog = Common1BtDialog.newInstance(title, msg, btnLabel)
                val fragmentManager = requireActivity().supportFragmentManager
                dialog.show(fragmentManager, Common1BtDialog.TAG)
                dialog.seBtn1Listener {
                    dialog.dismiss()
                    doNext()
                }
            }
        }
    }

    /**
     * Shown when the device replied with any status other than 1. Retry calls doNext again.
     */
    fun showBusyNotifyDialog() {
        if (!mIsPause) {
            Logger.d(TAG, "showBusyNotifyDialog ")
            context?.let {
                val title = it.getString(R.string.let_headphone_available)
                val msg = it.getString(R.string.please_make_headphone_available)
                val btnLabel1 = it.getString(R.string.retry_up)

                val dialog = Common1BtDialog.newInstance(title, msg, btnLabel1)
                val fragmentManager = requireActivity().supportFragmentManager
                dialog.show(fragmentManager, Common1BtDialog.TAG)
                dialog.seBtn1Listener {
                    dialog.dismiss()
                    doNext()
                }
            }
        }
    }

    /**
     * Hides Next so it cannot be tapped again while a request is pending. The order matters: the
     * request is sent, mAlreadyInNextPage is reset, and then the 7 s check is scheduled.
     */
    fun doNext() {
        mBinding.btNext.visibility = View.INVISIBLE

        setHearingTestOpen()
        mAlreadyInNextPage = false
        checkHearingTestOpenResult()
    }

    /**
     * Asks for seal status if the device supports it, otherwise for in-ear status. onReceived
     * turns in-ear replies into a SealingInfo, so both paths fill the same mSealingCheckResult.
     */
    private fun doSealingCheck() {
        mSealingCheckResult = null
        if (PersonifiAppUtils.isSupportSealingCheck()) {
            CmdCtrl.getSealingStatus(PersoniFi2Manager.instance.hmDevice)
        } else {
            Logger.d(TAG, "getInEarStatus")
            CmdCtrl.getInEarStatus(PersoniFi2Manager.instance.hmDevice)
        }
        // updateSealUI does nothing unless this flag is true, so it must be set before the 10 s
        // check runs.
        msIsRequestSealingCheck = true
        mWearCheckProgressAni?.start()
        mBinding.llWearingStatusBox.alpha = 1f
        mBinding.plSealLoadingView.visibility = View.VISIBLE
        mBinding.plSealLoadingView.startLoading()
        checkSealingCheckResult()
    }

    /**
     * Reads the stored result 10 s after the request. A reply that arrives later is kept but not
     * shown until the next seal check, which clears it first.
     */
    private fun checkSealingCheckResult() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (isAdded && isVisible) {
                    val result = mSealingCheckResult
                    if (result == null) {
                        // 设备无回复时按两边都未佩戴好处理
                        Logger.d(TAG, "checkSealingCheckResult SealingCheck no response")
                        // With no reply, both sides count as 0, so the user sees the "adjust both"
                        // message and the retry button.
                        val defaultResult = SealingInfo()
                        defaultResult.leftSealing = 0
                        defaultResult.rightSealing = 0
                        updateSealUI(defaultResult)
                    } else {
                        updateSealUI(result)
                    }
                }
            },
            10000
        )
    }

    /**
     * Gives the noise verdict 10 s after the request, using whatever updateNoiseUI has recorded by
     * then.
     */
    private fun checkNoiseCheckResult() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (isAdded && isVisible) {
                    mNoiseCheckProgressAni?.cancel()

                    // 跳过噪声检测的开关
                    val sharedPreferences = requireContext().getSharedPreferences(
                        "headphones_filename",
                        0
                    )
                    var skip = sharedPreferences.getBoolean("NOISE_CHECK_SKIP", false)
                    if (skip) {
                        mNoiseCheckStatus = NOISE_CHECK_SUCC
                    }

                    Logger.d(
                        TAG, "checkNoiseCheckResult skip: " + skip +
                            " mNoiseCheckStatus " + mNoiseCheckStatus
                    )
                    // If the status is still NOISE_CHECKING at 10 s, no passing reply came, so the
                    // check fails. Retry then routes back to startCheckEnv.
                    if (mNoiseCheckStatus == NOISE_CHECKING) {
                        // noiseCheck fail
                        mBinding.pbNoiseTestProgress.setProgress(0)
                        mNoiseCheckStatus = NOISE_CHECK_FAILD
                        mBinding.btRetry.visibility = View.VISIBLE
                        mBinding.plNoiseLoadingView.stopLoading(false)
                    } else if (mNoiseCheckStatus == NOISE_CHECK_SUCC) {
                        mBinding.pbNoiseTestProgress.setProgress(100)
                        Logger.d(TAG, "checkNoiseCheckResult 100")
                        mBinding.plNoiseLoadingView.stopLoading(true)
                        mBinding.ivNoiseErr.visibility = View.GONE
                        // noise check ok , then check sealing
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                activity?.let {
                                    if (isVisible) {
                                        doSealingCheck()
                                    }
                                }
                            },
                            1000
                        )
                    }
                }
            },
            10000
        )
    }

    /**
     * Maps left/right seal values to a message. For example, left 1 / right 0 gives
     * "pls_just_right", left 0 / right 1 gives "pls_just_left", 0/0 gives "pls_just_both", and 1/1
     * passes.
     */
    private fun updateSealUI(sealingInfo: SealingInfo) {
        // Left/right values other than 0 or 1 count as a failed check, so retry is shown.
        if (msIsRequestSealingCheck) {
            Logger.d(TAG, "sealingInfo:$sealingInfo")
            mWearCheckProgressAni?.cancel()
            if (sealingInfo.rightSealing == 1 && sealingInfo.leftSealing == 0) {
                // left no ok
                val msg = getString(R.string.pls_just_left)
                onSealCheckFinish(false, msg)
            } else if (sealingInfo.rightSealing == 0 && sealingInfo.leftSealing == 1) {
                // right no ok
                val msg = getString(R.string.pls_just_right)
                onSealCheckFinish(false, msg)
            } else if (sealingInfo.rightSealing == 0 && sealingInfo.leftSealing == 0) {
                // both no ok
                val msg = getString(R.string.pls_just_both)
                onSealCheckFinish(false, msg)
            } else if (sealingInfo.rightSealing == 1 && sealingInfo.leftSealing == 1) {
                // both ok
                onSealCheckFinish(true, "")
            } else {
                onSealCheckFinish(false, getString(R.string.sure_well_fit))
            }
        }
    }

    /**
     * On success it shows the Next box and hides retry and the error hints. On failure it shows
     * retry, the error icon, the how-to link and msg. Because the noise status is SUCC by then,
     * retry goes to the seal branch.
     */
    private fun onSealCheckFinish(isBothSucc: Boolean, msg: String) {
        if (isBothSucc) {
            mBinding.pbEarTestProgress.setProgress(100)
            mBinding.plSealLoadingView.stopLoading(true)
            mBinding.btRetry.visibility = View.INVISIBLE
            mBinding.rlNextBox.visibility = View.VISIBLE
            mBinding.ivSealErr.visibility = View.GONE
            mBinding.tvHowToSealing.visibility = View.GONE
        } else {
            mBinding.pbEarTestProgress.setProgress(0)
            mBinding.btRetry.visibility = View.VISIBLE
            mBinding.rlNextBox.visibility = View.INVISIBLE
            mBinding.plSealLoadingView.stopLoading(false)
            mBinding.ivSealErr.visibility = View.VISIBLE
            mBinding.tvHowToSealing.visibility = View.VISIBLE
            mBinding.ostvNotifyPersonTips.text = msg
        }
    }

    /**
     * Messages are dropped unless the fragment is attached, visible and the noise request flag is
     * set. Handling then moves to the main thread, where the Handler callbacks also run, so field
     * writes and reads happen on one thread.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        if (isAdded && isVisible && msIsRequestNoiseLevel) {
            if (msg != null) {
                Logger.d(TAG, "onReceived msg $msg")

                GlobalScope.launch(Dispatchers.Main) {
                    when (msg.msgID) {
                        // Only EnvironmentNoiseInfo content is passed to updateNoiseUI; any other
                        // content is ignored.
                        MessageID.ENVIRONMENT_CHECKING -> {
                            msg.msgContent?.let {
                                if (it is EnvironmentNoiseInfo) {
                                    Logger.d(TAG, "onReceived ENVIRONMENT_CHECKING currentNoise: $it")
                                    updateNoiseUI(it)
                                }
                            }
                        }
                        MessageID.SEALING_STATUS -> {
                            // Only stored here. It is applied when checkSealingCheckResult fires.
                            mSealingCheckResult = msg.msgContent as SealingInfo
                        }
                        // In-ear flags are copied into a SealingInfo, left to left and right to
                        // right, so updateSealUI can treat them as seal values.
                        MessageID.IN_EAR_STATUS -> {
                            val tempInfo = msg.msgContent as InEarInfo
                            val sealingInfo = SealingInfo()
                            sealingInfo.leftSealing = tempInfo.leftInEar
                            sealingInfo.rightSealing = tempInfo.rightInEar
                            mSealingCheckResult = sealingInfo
                        }
                        MessageID.PERSONIFI2_STATUS -> {
                            msg.msgContent.let {
                                if (it is PersoniFi2Info) {
                                    val hearingTestMode = it.hearingTestStatus
                                    Logger.d(TAG, "onReceived PERSONIFI2_MODE_HEARING_STATUS hearingTestMode: $hearingTestMode")
                                    // Only status 1 counts as success. Every other value,
                                    // including 2, 3 and 4, is treated as FAILD.
                                    when (hearingTestMode) {
                                        1 -> {
                                            mOpenHearingModeResult = OPEN_HEARING_TEST_MODE_SUCCESS
                                        }
                                        2, 3, 4 -> {
                                             mOpenHearingModeResult = OPEN_HEARING_TEST_MODE_FAILD
                                        }
                                        else -> {
                                            mOpenHearingModeResult = OPEN_HEARING_TEST_MODE_FAILD
                                        }
                                    }
                                } else {
                                    Logger.d(TAG, "onReceive personiFi2Info error ")
                                }
                            }
                        }
                        // Status pushed by the device. Its type is compared with
                        // EnumDeviceStatusType ordinals. A seal-check status is stored at once
                        // when its info is non-null.
                        MessageID.DEV_STATUS -> {
                            val hmDevice = msg.msgContent
                            if (hmDevice is HmDevice) {
                                val deviceStatusType = hmDevice.devStatus.type
                                Logger.d(TAG, "onReceived DEV_STATUS type: $deviceStatusType")
                                if (deviceStatusType == EnumDeviceStatusType.SEAL_CHECK_STATUS.ordinal) {
                                    if (hmDevice.devStatus.sealingInfo != null) {
                                        val sealingInfo = hmDevice.devStatus.sealingInfo
                                        Logger.d(TAG, "onReceived DEV_STATUS SEAL_CHECK_STATUS sealingInfo: $sealingInfo")
                                        mSealingCheckResult = sealingInfo
                                    }
                                } else if (deviceStatusType == EnumDeviceStatusType.IN_EAR_STATUS.ordinal) {
                                    val sealingInfo = hmDevice.devStatus.inEarInfo
                                    if (sealingInfo != null) {
                                        val tempInfo = SealingInfo()
                                        tempInfo.leftSealing = sealingInfo.leftInEar
                                        tempInfo.rightSealing = sealingInfo.rightInEar

                                        // delay 2000 如果不可见就不设置了
                                        mBinding.rlEnvCheckContainer.postDelayed(
                                            {
                                                if (isVisible && context != null) {
                                                    mSealingCheckResult = tempInfo
                                                }
                                            }, 2000
                                        )
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onFocusGain() {
        Logger.d(TAG, "onFocusGain ")
    }

    /**
     * Asks for focus again at once. The returned request result is not checked.
     */
    override fun onFocusLoss() {
        Logger.d(TAG, "onFocusLoss ")
        requestAudioFocus()
    }

    override fun onFocusTransientLoss() {
        Logger.d(TAG, "onFocusTransientLoss no need to pause process, the device will return call status ")
        // 设备会返回 call 状态，无需处理
    }

    override fun onDoing(type: Int) {
    }

    override fun onFinish() {
    }

    /**
     * Companion members are shared by all instances and persist across fragment recreation. That
     * is why onCreateView resets the request flags.
     */
    companion object {
        val TAG: String = CheckEnvAndSealingFragment::class.java.simpleName
        val NOISE_CHECK_FAILD = -1
        val NOISE_CHECK_SUCC = 0
        val NOISE_CHECKING = 1
        /**
         * Current noise check state, with FAILD at -1, SUCC at 0 and CHECKING at 1. onClick also
         * reads it to decide which stage retry restarts.
         */
        var mNoiseCheckStatus = NOISE_CHECKING

        val OPEN_HEARING_TEST_MODE_FAILD = -1
        val OPEN_HEARING_TEST_MODE_SUCCESS = 0
        /**
         * Means no hearing-mode reply has arrived yet. It leads to the restart dialog when the 7 s
         * check runs.
         */
        val OPEN_HEARING_TEST_MODE_OUT = -2

        var msIsRequestNoiseLevel = false

        var msIsRequestSealingCheck = false
    }
}
