/*
 * Runs an ear-canal test screen: it sends the test command to the connected device, animates a
 * progress bar for up to 30 seconds, and shows a success or failure state. The result arrives
 * through an observed device-model value, or through the progress animator ending, which counts as
 * a failure. mIsEarTestReturn makes sure that whichever comes first is the only one to update the
 * UI. The Done and Retry buttons pop entries off the activity back stack, and success also turns
 * on ear canal compensation on the device.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.canaltesting

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.config.themeparse.uiconfig.ProgressBarControlTheme
import com.ralteto.cardui.databinding.FragmentEarCanalTestingBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EarCanalTestingFragment : BaseUiFragment(), View.OnClickListener, PageTheme,
    ButtonControlTheme, ProgressBarControlTheme {

    companion object {
        val TAG = EarCanalTestingFragment::class.java.simpleName
        /**
         * Status codes passed to setUiStatus and to CardUiUtils.setEarCanalStatusImage;
         * setUiStatus ignores any other value.
         */
        val STATUS_FAILD = -1
        var STATUS_COMPLETE_BEFORE = 0
        val STATUS_EAR_CANAL_TESTING = 2

        fun newInstance(isFromSetting: Boolean): EarCanalTestingFragment {
            val args = Bundle()
            // The key "ISFromSetting" must match the one read back in onCreateView.
            args.putBoolean("ISFromSetting", isFromSetting)
            val fragment = EarCanalTestingFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Shared by every instance through the companion object, so a newly created view resets it
         * to false.
         */
        var msIsRequestEarTesting = false
    }

    private lateinit var mBinding: FragmentEarCanalTestingBinding
    /**
     * Set by whichever result path runs first (observer or animator end), so the other path then
     * returns without touching the UI.
     */
    private var mIsEarTestReturn: Boolean = false
    private lateinit var mProgressAni: ValueAnimator
    private var mIsFromSetting = false
    private lateinit var mRippleAnimationSet: AnimatorSet

    private lateinit var mTitleBar: TitleBarCfg
    private lateinit var baseLayout: BaseLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ear_canal_testing,
            container,
            false
        )
        baseLayout = BaseLayout(requireActivity())

        baseLayout.setParam(requireActivity())
        mTitleBar = EarCanalTestingConfig.titleBar
        // Button colors are set before the title bar and background, and all of these come from
        // the theme interfaces this class implements.
        initTheamColor()
        baseLayout.configTitleBar(requireActivity(), mTitleBar)
        baseLayout.setBackground(getPageThemeBackgroundGradientDrawable())
        baseLayout.addViewInLinearLayout(mBinding.root)

        mBinding.btFailDone.setOnClickListener(this)
        mBinding.btRetry.setOnClickListener(this)
        mBinding.btSuccDone.setOnClickListener(this)

        CardUiUtils.setEarCanalStatusImage(
            mBinding.ivEarBuds,
            STATUS_EAR_CANAL_TESTING,
            CardUiUtils.mid
        );
        if (arguments != null) {
            mIsFromSetting = requireArguments().getBoolean("ISFromSetting")
        }
        // Results stay ignored until doEarCanalTest sends the command; otherwise a value the
        // LiveData replays on observe would count as a fresh result.
        msIsRequestEarTesting = false;

        setObserver()
        setUiStatus(STATUS_EAR_CANAL_TESTING)

        // The test command is sent 2.5 s after the view is built, and only if the fragment is
        // still attached by then.
        mBinding.llBox.postDelayed({
            if (isAdded) {
                doEarCanalTest()
            }
        }, 2500L)
        return baseLayout
    }

    /**
     * All three buttons get the same select background and enable text color.
     */
    private fun initTheamColor() {
        mBinding.btFailDone.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.btFailDone.setTextColor(getButtonControlThemeEnableTextColor())
        mBinding.btRetry.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.btRetry.setTextColor(getButtonControlThemeEnableTextColor())
        mBinding.btSuccDone.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.btSuccDone.setTextColor(getButtonControlThemeEnableTextColor())
    }

    private fun setObserver() {
        AppManager.appManager.deviceDataModel.earCanalTesting.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observe earCanalTesting: $mIsEarTestReturn ,$it")
            // Acts only when the model's byPass flag is set, and clears it first, so later
            // emissions are ignored until byPass is set again.
            if (isAdded && isVisible && AppManager.appManager.deviceDataModel.earCanalTesting.byPass && it != null && msIsRequestEarTesting) {
                AppManager.appManager.deviceDataModel.earCanalTesting.byPass = false
                if (mIsEarTestReturn) {
                    return@observe
                }
                mIsEarTestReturn = true
                onUiUpdate(mutableListOf(it))
            }
        }
    }

    fun startRippleAnimation() {
        // Each ripple scales vertically 1 to 3 and back to 1 once per second, repeating forever;
        // the two views run in parallel under one decelerate interpolator set on the AnimatorSet.
        val animatorX1 = ObjectAnimator.ofFloat(
            mBinding.ivRippleLeft,
            "scaleY",
            1f,
            3f,
            1f
        ).setDuration(1000)
        animatorX1.repeatCount = ValueAnimator.INFINITE

        val animatorX2 = ObjectAnimator.ofFloat(
            mBinding.ivRippleRight,
            "scaleY",
            1f,
            3f,
            1f
        ).setDuration(1000)
        animatorX2.repeatCount = ValueAnimator.INFINITE

        mRippleAnimationSet = AnimatorSet()
        mRippleAnimationSet.playTogether(animatorX1, animatorX2)
        mRippleAnimationSet.interpolator = DecelerateInterpolator()
        mRippleAnimationSet.start()
    }

    fun stopRippleAnimation() {
        // The set only exists after the first testing state has started it, so cancelling is
        // skipped before then.
        if (this::mRippleAnimationSet.isInitialized) {
            mRippleAnimationSet.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopRippleAnimation()
        // The progress animator is created only in doEarCanalTest, so a view destroyed within the
        // first 2.5 s has none to cancel.
        if (this::mProgressAni.isInitialized) {
            mProgressAni.cancel()
        }
    }

    private fun doEarCanalTest() {
        Logger.e(TAG, "doEarCanalTest ")
        // Cleared before the command is sent so that this run's result is accepted.
        mIsEarTestReturn = false
        CmdCtrl.earCanalTesting(CardUiUtils.hmDevice)
        msIsRequestEarTesting = true;

        // Stops at 95 rather than 100, so a full bar never shows before a result. Under the
        // default ease-in/ease-out the bar is near 47 at the 15 s midpoint.
        mProgressAni = ValueAnimator.ofInt(0, 95)
        mProgressAni.addUpdateListener { animation: ValueAnimator ->
            if (isAdded) {
                mBinding.pbEarTestProgress.progress = animation.animatedValue as Int
            }
        }
        mProgressAni.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Reaching the end of the 30 s run with no result marks the test as failed. A result
            // that came earlier has already set mIsEarTestReturn, so this returns without changing
            // the UI.
            override fun onAnimationEnd(animation: Animator) {
                Logger.d(TAG, "onAnimationEnd isAdded $isAdded")
                if (isAdded) {
                    if (mIsEarTestReturn) {
                        return  //have update ui
                    }
                    mIsEarTestReturn = true
                    Logger.d(TAG, "CmdCtrl.earCanalTesting() have no response to return")
                    showTestingResult(false)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        mProgressAni.duration = 30000
        mProgressAni.start()
    }

    private fun showTestingResult(isSuccess: Boolean) {
        // Any exception while switching views is logged rather than thrown.
        try {
            setUiStatus(if (isSuccess) STATUS_COMPLETE_BEFORE else STATUS_FAILD)
        } catch (e: Exception) {
            Logger.d(TAG, e.message)
        }
    }

    /**
     * Reads only the first element. A non-Int value is ignored, 3 counts as success, and any other
     * Int counts as failure. The UI change and the analytics event run on the main dispatcher.
     */
    fun onUiUpdate(recList: List<Any>?) {
        if (isAdded && isVisible && recList != null) {
            val canalTestResult = recList[0]
            Logger.d(TAG, "onUiUpdate canalTestResult: $canalTestResult")
            if (canalTestResult is Int) {
                GlobalScope.launch(Dispatchers.Main) {
                    showTestingResult(canalTestResult == 3)
                    if (canalTestResult == 3) {
                        Fb3AnalyticsMgr.reportFeatureActionCanalTest("canal_test_success")
                    } else {
                        Fb3AnalyticsMgr.reportFeatureActionCanalTest("canal_test_fail")
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        Logger.d(TAG, "onClick id = " + resources.getResourceEntryName(v.id))
        // Success and failure Done both store the setup flag and post true to setupEarCanalTest.
        // Only success also enables ear canal compensation on the device.
        if (v.id == R.id.btSuccDone) {
            SharePrefUtil.setBoolean(
                "setup_ear_canal_test",
                true,
                requireActivity()
            )
            AppManager.appManager.deviceDataModel.setupEarCanalTest.postValue(true)
            setEarCanalCompensation(true)
            // Step 2 pops three back-stack entries.
            backToOldPositionFragment(activity, 2)
        } else if (v.id == R.id.btFailDone) {
            SharePrefUtil.setBoolean(
                "setup_ear_canal_test",
                true,
                requireActivity()
            )
            AppManager.appManager.deviceDataModel.setupEarCanalTest.postValue(true)
            backToOldPositionFragment(activity, 2)
        } else if (v.id == R.id.btRetry) {
            doRetry()
        }
    }

    private fun doRetry() {
        // Step 1 pops two entries, one fewer than Done.
        backToOldPositionFragment(activity, 1)
    }

    private fun setEarCanalCompensation(pIsOpen: Boolean) {
        val bean = AdvanceAncSettings()
        // Only the compensation field is set on a fresh settings object before it is sent to the
        // device.
        bean.earCanalCompensation = if (pIsOpen) 1 else 0
        CmdCtrl.setAdvanceAnc(CardUiUtils.hmDevice, bean)
    }

    fun backToOldPositionFragment(activity: FragmentActivity?, step: Int) {
        if (activity == null) {
            Logger.e(TAG, "removeAllFragment getActivity is null")
            return
        }
        // Returns without popping when the container holds no fragment.
        if (activity.supportFragmentManager.findFragmentById(R.id.containerLayout) == null) {
            Logger.d(TAG, "removeAllFragment fr is null")
            return
        }
        // Any exception while popping is logged, and the entries already popped stay popped.
        try {
            val fm = activity.supportFragmentManager
            var i = 0

            // pops step + 1 entries
            while (i <= step) {
                // Pops immediately, so each pass sees the back stack after the previous pop.
                fm.popBackStackImmediate()
                Logger.d(TAG, "removeAllFragment back stack count = $i")
                i++
            }
        } catch (e: Exception) {
            Logger.e(TAG, "removeAllFragment e: " + e.localizedMessage)
        }
    }

    /**
     * Each state sets the subtitle and re-applies the title bar, toggles the ripple, progress and
     * button views, and starts or stops the ripples. Only the testing state starts them.
     */
    private fun setUiStatus(pStatus: Int) {
        Logger.e(TAG, "setUiStatus $pStatus")
        when (pStatus) {
            STATUS_EAR_CANAL_TESTING -> {
                mTitleBar.setSubTitleResource(R.string.ear_canel_test)
                baseLayout.configTitleBar(requireActivity(), mTitleBar)

                // Both ripples and the progress bar show, and neither result button is visible.
                mBinding.ivRippleLeft.visibility = View.VISIBLE
                CardUiUtils.setEarCanalStatusImage(
                    mBinding.ivEarBuds,
                    STATUS_EAR_CANAL_TESTING,
                    CardUiUtils.mid
                )
                mBinding.ivRippleRight.visibility = View.VISIBLE
                mBinding.ivClose.visibility = View.GONE
                mBinding.pbEarTestProgress.visibility = View.VISIBLE
                mBinding.ostvTestResult.text = getString(R.string.personalizing_anc)
                mBinding.llFailButtonBox.visibility = View.GONE
                mBinding.btSuccDone.visibility = View.INVISIBLE
                startRippleAnimation()
            }
            STATUS_COMPLETE_BEFORE -> {
                mTitleBar.setSubTitleResource(R.string.ear_complete)
                baseLayout.configTitleBar(requireActivity(), mTitleBar)

                // The progress bar is hidden and only the success Done button is shown. The ripple
                // views stay visible but stop animating.
                mBinding.ivRippleLeft.visibility = View.VISIBLE
                CardUiUtils.setEarCanalStatusImage(
                    mBinding.ivEarBuds,
                    STATUS_COMPLETE_BEFORE,
                    CardUiUtils.mid
                )
                mBinding.ivRippleRight.visibility = View.VISIBLE
                mBinding.ivClose.visibility = View.GONE
                mBinding.pbEarTestProgress.visibility = View.GONE
                mBinding.ostvTestResult.text = getString(R.string.customized_anc_succ)
                mBinding.llFailButtonBox.visibility = View.GONE
                mBinding.btSuccDone.visibility = View.VISIBLE
                stopRippleAnimation()
            }
            STATUS_FAILD -> {
                mTitleBar.setSubTitleResource(R.string.ear_failed)
                baseLayout.configTitleBar(requireActivity(), mTitleBar)

                // The ripples are hidden and the fail box, holding Done and Retry, is shown in
                // place of the success button.
                mBinding.ivRippleLeft.visibility = View.INVISIBLE
                CardUiUtils.setEarCanalStatusImage(
                    mBinding.ivEarBuds,
                    STATUS_FAILD,
                    CardUiUtils.mid
                )
                mBinding.ivRippleRight.visibility = View.INVISIBLE
                mBinding.ivClose.visibility = View.GONE
                mBinding.pbEarTestProgress.visibility = View.GONE
                mBinding.ostvTestResult.text = getString(R.string.ear_test_fail_tips)
                mBinding.llFailButtonBox.visibility = View.VISIBLE
                mBinding.btSuccDone.visibility = View.GONE
                stopRippleAnimation()
            }
        }
    }
}
