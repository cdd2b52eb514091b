/*
 * Runs a two-stage pre-check before the ear canal test and, on success, switches to
 * EarCanalTestingFragment. The first stage measures environment noise and the second checks how
 * well each earbud seals. onCreateView starts the noise stage: it sends a noise request to the
 * device and runs a five-second MyTimer that draws random placeholder levels. Real readings arrive
 * through a LiveData observer and pass through onUiUpdate into updateNoiseUI; they are judged when
 * the timer calls back into onFinish. A pass starts doSealingCheck, whose result can arrive
 * through a LiveData observer or onReceived and is handled once in updateSealUI. Stage state lives
 * in companion-object flags shared by every instance and reset in onCreateView, and the retry
 * button restarts whichever stage failed.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.checkenv

import android.animation.ValueAnimator
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.CountDownTimer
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
import com.quavorio.sdk.message.EnvironmentNoiseInfo
import com.quavorio.sdk.message.SealingInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.EnterControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.ProgressBarControlTheme
import com.ralteto.cardui.databinding.FragmentEarCanalTestCheckEnvHoriBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dialog.HowToFitBudsTipsDialog
import com.ralteto.cardui.ui.fragment.earcanaltest.canaltesting.EarCanalTestingFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.personifi2.newui.listener.OnListener
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Serves as its own click handler, as the device ControlListener and as the OnListener that
 * MyTimer calls when its countdown ends; the theme interfaces supply the colors applied in
 * initTheamColor.
 */
class EarCanalTestCheckEnvHoriFragment :
    BaseUiFragment(), View.OnClickListener, ControlListener,
    OnListener, ButtonControlTheme, ProgressBarControlTheme, EnterControlTheme {
    /**
     * Read from the "ISFromSetting" argument in onCreateView and handed on unchanged to
     * EarCanalTestingFragment.newInstance.
     */
    private var mIsFromSetting = false
    /**
     * Created in startCheckEnv only when null, and set back to null by stopCheckEnv. After a
     * failed noise check the same timer object is started again; after a pass a new one would be
     * built.
     */
    private var mMyTimer: MyTimer? = null
    /**
     * Drives the seal-stage progress bar; lateinit because it is assigned in onCreateView, which
     * is why onDestroyView checks isInitialized first.
     */
    private lateinit var mProgressAni: ValueAnimator
    private lateinit var mBinding: FragmentEarCanalTestCheckEnvHoriBinding
    /**
     * Left-ear level of the reading that passed the noise check, capped at 99; onFinish draws it
     * in place of the placeholder values.
     */
    var mUp50Noise = 0

    companion object {
        // noise check passed.
        val NOISE_CHECK_SUCC = 0

        val TAG: String = EarCanalTestCheckEnvHoriFragment::class.java.simpleName

        //-1 noise check failed.
        val NOISE_CHECK_FAILD = -1
        /**
         * The status starts at this value in startCheckEnv and leaves it at most once per run,
         * becoming SUCC in updateNoiseUI or FAILD in onFinish.
         */
        val NOISE_CHECKING = 1

        //1 checking  0 passed -1 failed.
        var mNoiseCheckStatus = NOISE_CHECKING
        /**
         * Set true in startCheckEnv; until then onUiUpdate drops every noise reading.
         */
        var msIsRequestNoiseLevel = false
        /**
         * Set by doSealingCheck and cleared by the first updateSealUI call, so one request is
         * handled once even when both the LiveData observer and onReceived deliver a result.
         */
        var msIsRequestSealingCheck = false

        // when first finish sealing check  .refuse other sealing check result.
        var mRefuseResult = false

        /**
         * Stores the flag under the same "ISFromSetting" key that onCreateView reads back.
         */
        fun newInstance(pIsFromSetting: Boolean): EarCanalTestCheckEnvHoriFragment {
            val arguments = Bundle()
            arguments.putBoolean("ISFromSetting", pIsFromSetting)
            val fragment = EarCanalTestCheckEnvHoriFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Accepts noise readings only while this fragment is added, visible and waiting for a noise
     * result; null lists are ignored.
     */
    fun onUiUpdate(recList: List<Any>?) {
        if (isAdded && isVisible && msIsRequestNoiseLevel && recList != null) {
            // Only the first element is read; setObserver always passes a one-element list, and an
            // empty list would throw here.
            val noiseDb = recList[0]
            // Moves the update onto the main thread, and only EnvironmentNoiseInfo elements reach
            // updateNoiseUI.
            GlobalScope.launch(Dispatchers.Main) {
                if (noiseDb is EnvironmentNoiseInfo) {
                    Logger.d(TAG, "onUiUpdate: $noiseDb")
                    updateNoiseUI(noiseDb)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the inflated root is added into baseLayout below, and
        // baseLayout is what this method returns.
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_ear_canal_test_check_env_hori,
                container,
                false
            )
        val baseLayout = BaseLayout(requireActivity())
        baseLayout?.setParam(requireActivity())

        //设置TitleBar的内容
        baseLayout?.configTitleBar(requireActivity(), EarCanalTestCheckEnvConfig.getTitleBar())
        //设置背景的图片
        baseLayout?.setBackground(getPageThemeBackgroundGradientDrawable())

        //设置内容的View
        baseLayout?.addViewInLinearLayout(mBinding.root)
        initTheamColor()

        mBinding.btRetry.setOnClickListener(this)
        mBinding.tvHowToSealing.setOnClickListener(this)
        // At 8000 ms the bar climbs about 12 points a second and stops at 95. onSealCheckFinish
        // sets the final value: 100 on success or 0 on failure.
        mProgressAni = ValueAnimator.ofInt(0, 95)
        mProgressAni.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            mBinding.pbEarTestProgress.setProgress(value)
        }
        mProgressAni.setDuration(8000)
        if (arguments != null) {
            mIsFromSetting = requireArguments().getBoolean("ISFromSetting")
        }
        // The companion flags outlive earlier instances, so they are cleared before a new check
        // starts; otherwise a stale true mRefuseResult would block navigation.
        msIsRequestNoiseLevel = false
        msIsRequestSealingCheck = false
        mRefuseResult = false

        // The observers are registered before startCheckEnv sends the device request.
        setObserver()
        startCheckEnv()
        return baseLayout
    }

    /**
     * Tints the boxes, texts, retry button and the two progress-drawable layers from the theme
     * getters; the bar's layer 0 gets the false variant and layer 1 the true variant.
     */
    private fun initTheamColor() {
        mBinding.llNoiseBox.background.setTint(getButtonControlThemeEnableTextColor())
        mBinding.llWearingStatusBox.background.setTint(getButtonControlThemeEnableTextColor())
        mBinding.ostvSubSubTitle.setTextColor(getPageThemeTitleSubTextColor())
        mBinding.ostvTips.setTextColor(getPageThemeTitleSubTextColor())
        mBinding.tvPlsInNoisy.setTextColor(getPageThemeTextColor(false))

        mBinding.tvWearStatusTitle.setTextColor(getPageThemeTextColor(true))
        mBinding.ostvNotifyPersonTips.setTextColor(getPageThemeTextColor(false))
        mBinding.ostvContinue.setTextColor(getPageThemeTextColor(true))
        mBinding.btRetry.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.btRetry.setTextColor(getButtonControlThemeSelectBackgroundColor())
        mBinding.ivMusic.background.setTint(getPageThemeTextColor(false))
        (mBinding.pbEarTestProgress.getProgressDrawable() as LayerDrawable).getDrawable(0)
            .setTint(getProgressBarControlProgressColor(false))
        (mBinding.pbEarTestProgress.getProgressDrawable() as LayerDrawable).getDrawable(1)
            .setTint(getProgressBarControlProgressColor(true))
    }

    /**
     * Cancels the countdown so MyTimer cannot call onFinish after the view is gone, then stops the
     * progress animation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopCheckEnv()
        if (this::mProgressAni.isInitialized) {
            mProgressAni.cancel()
        }
    }

    /**
     * Starts or restarts the noise stage: placeholder drawing style, error icon hidden, status
     * back to checking, countdown started and a noise request sent to the device.
     */
    private fun startCheckEnv() {

        setVoiceDetectDrawType(false)
        mBinding.ivNoiseErr.visibility = View.GONE
        mNoiseCheckStatus = NOISE_CHECKING
        // Reuses an existing timer, so a retry after a failure restarts the same CountDownTimer
        // from its full five seconds.
        if (mMyTimer == null) {
            mMyTimer = MyTimer(5000, 1000, mBinding, this)
        }
        if (mMyTimer != null) {
            mMyTimer!!.start()
        }
        CmdCtrl.environmentNoiseChecking(CardUiUtils.getHmDevice())
        msIsRequestNoiseLevel = true
        mBinding.plNoiseLoadingView.startLoading()
    }

    private fun stopCheckEnv() {
        if (mMyTimer != null) {
            mMyTimer!!.cancel()
            mMyTimer = null
        }
    }

    /**
     * Navigates to the canal test at most once; mRefuseResult stays true until the next
     * onCreateView resets it.
     */
    private fun toCanalTest() {
        if (mRefuseResult) {
            Logger.d(TAG, "aready finish sealing check . ignore other sealing check result")
            return
        }
        mRefuseResult = true
        stopCheckEnv()
        val fragment = EarCanalTestingFragment.newInstance(mIsFromSetting)

        // Waits one second so the success state stays on screen, then skips the switch if the
        // fragment was detached or hidden meanwhile.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (activity == null || !isVisible) {
                    return@postDelayed
                }
                Logger.d(TAG, "isVisible :$isVisible")
                HelpUtil.switchFragment(requireActivity(), fragment, 2)
            },
            1000
        )
    }

    /**
     * Marks the noise check passed only while it is still running and both ears report at least
     * 50. For example, left 120 and right 60 pass, left is capped to 99 and mUp50Noise becomes 99.
     * Left 70 and right 45 leave the status at checking, so onFinish later fails the check.
     */
    fun updateNoiseUI(pEnvironmentNoiseInfo: EnvironmentNoiseInfo) {
        if (mNoiseCheckStatus == NOISE_CHECKING && pEnvironmentNoiseInfo.leftLevel >= 50 && pEnvironmentNoiseInfo.rightLevel >= 50) {
            mNoiseCheckStatus = NOISE_CHECK_SUCC
            if (pEnvironmentNoiseInfo.leftLevel > 99) {
                pEnvironmentNoiseInfo.leftLevel = 99
            }
            mUp50Noise = pEnvironmentNoiseInfo.leftLevel
        }
    }

    /**
     * 处理重试和佩戴提示的点击
     */
    override fun onClick(pView: View) {
        // Only the fit-tips label and the retry button are handled; any other view id is ignored.
        when (pView.id) {
            R.id.tvHowToSealing -> {
                // Rapid repeat taps are dropped so the tips dialog is not opened twice.
                if (ClickHelper.isFastClick()) {
                    return
                }
                val howToFitBudsTips = HowToFitBudsTipsDialog()
                howToFitBudsTips.show(requireActivity().supportFragmentManager, TAG)
                howToFitBudsTips.setClickListener { howToFitBudsTips.dismiss() }
                Logger.d(
                    TAG,
                    "onClick id = " + resources.getResourceEntryName(pView.id)
                )
            }

            R.id.btRetry -> {
                // Retry restarts the stage that failed: the noise stage if the noise check failed,
                // otherwise the seal stage after resetting its hint text and error views.
                if (mNoiseCheckStatus == NOISE_CHECK_FAILD) {
                    startCheckEnv()
                    mBinding.btRetry.setVisibility(View.INVISIBLE)
                } else {
                    doSealingCheck()
                    mBinding.ostvNotifyPersonTips.setText(getString(R.string.sure_well_fit))
                    mBinding.btRetry.setVisibility(View.INVISIBLE)
                    mBinding.ivSealErr.setVisibility(View.GONE)
                    mBinding.tvHowToSealing.setVisibility(View.GONE)
                }
            }

            else -> {}
        }
    }

    /**
     * Starts the seal stage. The progress animation runs until updateSealUI cancels it, and
     * msIsRequestSealingCheck lets exactly one result through.
     */
    private fun doSealingCheck() {
        setVoiceDetectDrawType(true)
        CmdCtrl.getSealingStatus(CardUiUtils.getHmDevice())
        msIsRequestSealingCheck = true
        mProgressAni.start()
        mBinding.llWearingStatusBox.setAlpha(1f)
        mBinding.plSealLoadingView.visibility = View.VISIBLE
        mBinding.plSealLoadingView.startLoading()
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop receiving once the view is
     * destroyed; nothing is registered when the fragment has no activity.
     */
    private fun setObserver() {
        if (activity != null) {
            val liveData = AppManager.getAppManager().deviceDataModel.environmentNoiseCheck
            // A value is handled only while getByPass() is true, and the flag is cleared at once,
            // so the same value is not processed again (for example when LiveData redelivers it)
            // until something sets the flag true again.
            liveData.observe(viewLifecycleOwner) {environmentNoiseInfo ->
                if (environmentNoiseInfo != null && isAdded && isVisible && AppManager.getAppManager().deviceDataModel.environmentNoiseCheck.getByPass()) {
                    AppManager.getAppManager().deviceDataModel.environmentNoiseCheck.setByPass(false)
                    Logger.d(
                        TAG,
                        "onReceive environmentNoiseCheck: " + environmentNoiseInfo
                    )
                    onUiUpdate(
                        mutableListOf(
                            environmentNoiseInfo
                        )
                    )
                }
            }
            val liveData2 = AppManager.getAppManager().deviceDataModel.sealingInfo
            // Sealing results from LiveData use the same bypass handshake and feed updateSealUI,
            // which also receives results from onReceived.
            liveData2.observe(viewLifecycleOwner) { sealingInfo ->
                if (sealingInfo != null && isAdded && isVisible && AppManager.getAppManager().deviceDataModel.sealingInfo.getByPass()) {
                    AppManager.getAppManager().deviceDataModel.sealingInfo.setByPass(false)
                    Logger.d(
                        TAG,
                        "onReceive sealingInfo: $sealingInfo"
                    )
                    updateSealUI(sealingInfo)
                }
            }
        }
    }

    /**
     * Direct device messages are used only for SEALING_STATUS; every other message id is ignored,
     * as is everything while the fragment is hidden or detached.
     */
    override fun onReceived(device: HmDevice, pMessage: BaseMessage?) {
        if (!isAdded || !isVisible) {
            return
        }
        if (pMessage != null) {
            when (pMessage.msgID) {
                MessageID.SEALING_STATUS -> {
                    val sealingInfo = pMessage.msgContent as SealingInfo
                    Logger.d(TAG, "onReceived SEALING_STATUS: $sealingInfo")
                    updateSealUI(sealingInfo)
                }

                else -> {}
            }
        }
    }

    /**
     * Each sealing value is 1 for sealed and 0 for not sealed. For example, right 1 and left 0 ask
     * the user to adjust the left bud, and both 1 counts as success.
     */
    private fun updateSealUI(pSealingInfo: SealingInfo) {
        if (msIsRequestSealingCheck) {
            msIsRequestSealingCheck = false
            Logger.d(TAG, "sealingInfo:$pSealingInfo")
            mProgressAni.cancel()
            // 1 means sealed and 0 not sealed. Any other pair is treated as a failed check so retry
            // is shown.
            if (pSealingInfo.rightSealing == 1 && pSealingInfo.leftSealing == 0) {
                val text = getString(R.string.pls_just_left)
                onSealCheckFinish(false, text)
                return
            }
            if (pSealingInfo.rightSealing == 0 && pSealingInfo.leftSealing == 1) {
                val string = getString(R.string.pls_just_right)
                onSealCheckFinish(false, string)
                return
            }
            if (pSealingInfo.rightSealing == 0 && pSealingInfo.leftSealing == 0) {
                val string = getString(R.string.pls_just_both)
                onSealCheckFinish(false, string)
                return
            }
            if (pSealingInfo.rightSealing == 1 && pSealingInfo.leftSealing == 1) {
                onSealCheckFinish(true, "")
                return
            }
            // Reached for any pair outside the four 0/1 combinations, which is treated as a
            // failure with the general fit hint.
            onSealCheckFinish(false, getString(R.string.sure_well_fit))
        }
    }

    /**
     * On success it shows the continue state and navigates; on failure it resets the bar to 0,
     * shows retry, the error icon and the fit-tips link with pMsg, and reports an analytics event.
     */
    private fun onSealCheckFinish(pIsBothSucc: Boolean, pMsg: String?) {
        //当两侧都检测耳塞佩戴成功后直接进入下一步;
        //任何单侧检测不合格都弹出提示语提示用户调整耳塞;
        if (pIsBothSucc) {
            mBinding.pbEarTestProgress.setProgress(100)
            //检测成功直接跳转到耳道检测页面
            mBinding.plSealLoadingView.stopLoading(true)
            mBinding.btRetry.setVisibility(View.INVISIBLE)
            mBinding.ivSealErr.setVisibility(View.GONE)
            mBinding.tvHowToSealing.setVisibility(View.GONE)
            mBinding.ostvContinue.setVisibility(View.VISIBLE)
            toCanalTest()
        } else {
            mBinding.pbEarTestProgress.setProgress(0)
            mBinding.btRetry.setVisibility(View.VISIBLE)
            mBinding.plSealLoadingView.stopLoading(false)
            mBinding.ivSealErr.setVisibility(View.VISIBLE)
            mBinding.tvHowToSealing.setVisibility(View.VISIBLE)
            mBinding.ostvNotifyPersonTips.setText(pMsg)
            Fb3AnalyticsMgr.reportFeatureActionCanalTest("wear_check_fail")
        }
    }

    /**
     * 界面倒计时的更新回调
     */
    override fun onDoing(type: Int) {
    }

    /**
     * 当倒计时结束的时候调用
     */
    override fun onFinish() {
        // Runs two seconds after the countdown ends and decides the noise stage from
        // mNoiseCheckStatus; it returns early if the fragment is detached or hidden by then.
        mBinding.rlEnvCheckContainer.postDelayed({
            if (activity == null || !isAdded || !isVisible) {
                return@postDelayed
            }

            // No qualifying reading arrived during the countdown, so the check fails and retry
            // becomes available; retry then calls startCheckEnv because the status is FAILD.
            if (mNoiseCheckStatus == NOISE_CHECKING) {
                mNoiseCheckStatus = NOISE_CHECK_FAILD
                mBinding.btRetry.setVisibility(View.VISIBLE)
                mBinding.ivNoiseErr.setVisibility(View.VISIBLE)
                mBinding.plNoiseLoadingView.stopLoading(false)
                setVoiceDetectDrawType(true)
                Fb3AnalyticsMgr.reportFeatureActionCanalTest("noise_check_fail")
            } else if (mNoiseCheckStatus == NOISE_CHECK_SUCC) {
                // The timer has already finished here; stopCheckEnv sets mMyTimer to null so a
                // later start builds a fresh one.
                stopCheckEnv()
                mBinding.llNoiseBox.background.setTint(getEnterControlThemeBackgroundColor())
                mBinding.plNoiseLoadingView.stopLoading(true)

                //显示当前噪噪声超过了50 db的噪声大小 对应的rgb也已经刷新
                Logger.d(TAG, "MyTimer onFinish mUp50Noise:$mUp50Noise")
                mBinding.vdvVoiceDetectHori.notifyDbChanged(mUp50Noise)
                mBinding.ivNoiseErr.visibility = View.GONE

                // One more second later the stored level is redrawn and the seal stage starts, so
                // a pass takes about 8 seconds from startCheckEnv to doSealingCheck.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (activity == null || !isAdded || !isVisible) {
                        return@postDelayed
                    }
                    Logger.d(
                        TAG,
                        "MyTimer onFinish mUp50Noise2 :$mUp50Noise"
                    )
                    mBinding.vdvVoiceDetectHori.notifyDbChanged(mUp50Noise)
                    doSealingCheck()
                }, 1000)
            }
        }, 2000)
    }

    /**
     * 设置检测中的label的颜色
     */
    private fun setVoiceDetectDrawType(pDrawFinish: Boolean) {
        // Switches the noise widget between its in-progress colors (true false pDrawFinish) and
        // its finished colors, then redraws it; nothing happens without a context.
        if (context == null) {
            return
        }
        if (pDrawFinish) {
            mBinding.vdvVoiceDetectHori.setBackGroundColor(
                R.color.gray_5f5e5e, R.color.green,
                R.color.gray_5f5e5e
            )
            mBinding.vdvVoiceDetectHori.setItemColor(
                R.color.gray_a5a5a5,
                R.color.gray_a5a5a5
            )
            mBinding.vdvVoiceDetectHori.setBackGroundAlphaUP50DB(255)
        } else {
            mBinding.vdvVoiceDetectHori.setBackGroundColor(
                R.color.gray_5f5e5e, R.color.green,
                R.color.blue_6600cece
            )
            mBinding.vdvVoiceDetectHori.setItemColor(
                R.color.gray_a5a5a5,
                R.color.blue_ff00cece
            )
            mBinding.vdvVoiceDetectHori.setBackGroundAlphaUP50DB(38)
        }
        Logger.d(TAG, "setVoiceDetectDrawType  ")
        // Redraws with the new colors without passing a new level.
        mBinding.vdvVoiceDetectHori.notifyDbChanged()
    }

    /**
     * 倒计时期间用模拟噪声更新检测控件
     */
    class MyTimer(
        var millisInFuture: Long, var countDownInterval: Long,
        var pBinding: FragmentEarCanalTestCheckEnvHoriBinding, var mOnListener: OnListener,
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Draws a placeholder level each second. nextInt(38) gives 0 to 37, so values run from 10
         * to 47, always below the 50 needed to pass.
         */
        override fun onTick(millisUntilFinished: Long) {
            val fakeNoise = Random().nextInt(38) + 10
            Logger.d(TAG, "MyTimer onTick fakeNoise:$fakeNoise")
            pBinding.vdvVoiceDetectHori.notifyDbChanged(fakeNoise)
            if (mNoiseCheckStatus == NOISE_CHECK_SUCC) {
            }
        }

        /**
         * The listener's onFinish only posts its work two seconds ahead, so the placeholder drawn
         * next shows first and is replaced by mUp50Noise if the check passed.
         */
        override fun onFinish() {
            Logger.d(
                TAG,
                "MyTimer onFinish "
            )
            if (mOnListener != null) {
                mOnListener.onFinish()

                // 模拟噪声更新视图.
                val fakeNoise = Random().nextInt(38) + 10
                Logger.d(TAG, "MyTimer onFinish fakeNoise:$fakeNoise")
                pBinding.vdvVoiceDetectHori.notifyDbChanged(fakeNoise)
            }
        }
    }

    /**
     * These theme getters return the inherited values unchanged.
     */
    override fun getButtonControlThemeTextColor(): Int {
        return super.getButtonControlThemeTextColor()
    }

    override fun getButtonControlThemeEnableTextColor(): Int {
        return super.getButtonControlThemeEnableTextColor()
    }

    override fun getButtonControlThemeSelectTextColor(pTintMipmap: Boolean): Int {
        return super.getButtonControlThemeSelectTextColor(pTintMipmap)
    }

    override fun getButtonControlThemeBackgroundColor(): Int {
        return super.getButtonControlThemeBackgroundColor()
    }

    override fun getButtonControlThemeSelectButtonBackgroundColor(): Int {
        return super.getButtonControlThemeSelectButtonBackgroundColor()
    }

    override fun getButtonControlThemeSelectBackgroundColor(): Int {
        return super.getButtonControlThemeSelectBackgroundColor()
    }

    override fun getProgressBarControlThemeProgressBackgroundColor(): Int {
        return super.getProgressBarControlThemeProgressBackgroundColor()
    }

    override fun getProgressBarControlThemeProgressColor(): IntArray {
        return super.getProgressBarControlThemeProgressColor()
    }

    override fun getProgressBarControlThemeProgressVerticalStripColor(): Int {
        return super.getProgressBarControlThemeProgressVerticalStripColor()
    }

    override fun getProgressBarControlThemeUnderTextColor(pTintMipmap: Boolean): Int {
        return super.getProgressBarControlThemeUnderTextColor(pTintMipmap)
    }

    override fun getProgressBarControlProgressColor(pTintMipmap: Boolean): Int {
        return super.getProgressBarControlProgressColor(pTintMipmap)
    }

    override fun getEnterControlThemeTextColor(): Int {
        return super.getEnterControlThemeTextColor()
    }

    override fun getEnterControlThemeBackgroundColor(): Int {
        return super.getEnterControlThemeBackgroundColor()
    }
}
