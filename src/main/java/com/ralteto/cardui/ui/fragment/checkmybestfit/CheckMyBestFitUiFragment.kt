/*
 * Runs an ear-tip seal check for a two-earbud device and shows a per-side result. On view creation
 * it registers with CmdCtrl, asks for sealing and multi-AI status, starts a 6.5 s progress
 * animation and arms a 10 s timeout message. A sealing value arriving through the shared device
 * data model cancels that timeout and, half a second later, swaps the progress view for left and
 * right results with Done and Retry buttons; if the timeout fires first, both sides are shown as
 * not sealed. Retry resets the view and repeats the requests and timeout, while Done records the
 * check and pops two back-stack entries. canPopBack gates the back key and back icon.
 */
package com.ralteto.cardui.ui.fragment.checkmybestfit

import android.animation.ValueAnimator
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.InEarInfo
import com.quavorio.sdk.message.SealingInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.ProgressBarControlTheme
import com.ralteto.cardui.databinding.FragmentCheckMyBestFit3Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.TitleBar
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.WeakRefHandler

/**
 * The overridden device callbacks onReceived and onUiUpdate have empty bodies, so results reach
 * this class only through the LiveData observers set up in setObserver.
 */
class CheckMyBestFitUiFragment : BaseUiFragment(), CommandListener, OnClickListener, ControlListener,
    Handler.Callback, ButtonControlTheme,
    ProgressBarControlTheme {
    private lateinit var mBinding: FragmentCheckMyBestFit3Binding

    /**
     * Runs on the main looper with this fragment, a Handler.Callback, so MSG_TIME_OUT lands in
     * handleMessage and posted runnables run on the UI thread; removeCallbacksAndMessages(null) on
     * it drops both a pending timeout and a pending result.
     */
    private val mHandler = WeakRefHandler(this, Looper.getMainLooper()) as Handler
    private var titleBar: TitleBar? = null
    private var baseLayout: BaseLayout? = null
    /**
     * Drives pbTestProgress from 0 to 100 over the duration set in setAnimation; cancelled when a
     * result is shown and in onDestroyView.
     */
    private val valueAnimator = ValueAnimator.ofInt(0, 100)
    /**
     * Starts false and becomes true only when a sealing result is received; while false, both the
     * back key and the back icon do nothing. Done and Retry set it back to false.
     */
    private var canPopBack = false
    /**
     * True only after a result with both sides equal to 1, which makes btn_two finish the check
     * instead of retrying.
     */
    private var isAllWellSeal = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_my_best_fit3, container, false)
        initListener()
        initView()
        setObserver()
        // Arms the 10 s timeout; unless a sealing result clears the handler first, handleMessage
        // shows the both-failed page.
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, SEAL_CHECK_COMMAND_TIME_OUT_TIME)
        (mBinding.ivBack.background).setTint(pageThemeBackImageColor)
        mBinding.tvTitle.setTextColor(pageThemeTitleTextColor)
        mBinding.tvHintOne.setTextColor(getPageThemeTextColor(false))
        mBinding.tvHintTwo.setTextColor(getPageThemeTextColor(false))
        mBinding.tvHintLeft.setTextColor(getPageThemeTextColor(false))
        mBinding.tvHintRight.setTextColor(getPageThemeTextColor(false))
        // Applies theme colours to the back icon, texts, buttons and both progress layers; layer 0
        // gets the false variant and layer 1 the true variant.
        mBinding.btnOne.setBackgroundTint(buttonControlThemeSelectBackgroundColor)
        mBinding.btnTwo.setBackgroundTint(buttonControlThemeSelectBackgroundColor)
        mBinding.btnOne.setTextColor(buttonControlThemeSelectBackgroundColor)
        mBinding.btnTwo.setTextColor(buttonControlThemeEnableTextColor)

        (mBinding.pbTestProgress.progressDrawable as LayerDrawable).getDrawable(0)
            .setTint(getProgressBarControlProgressColor(false))
        (mBinding.pbTestProgress.progressDrawable as LayerDrawable).getDrawable(1)
            .setTint(getProgressBarControlProgressColor(true))
        mBinding.tvTesting.setTextColor(getPageThemeTextColor(false))
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The root must be focusable and focused for its key listener to receive the hardware back
        // key.
        mBinding.root.isFocusableInTouchMode = true
        mBinding.root.requestFocus()
        mBinding.root.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                Logger.d(TAG, "handleOnBackPressed() OnKeyListener: $canPopBack")
                onClickBack()
            }
            // Returning true for every key and action means the root consumes all keys it is sent,
            // including back key-up, so default back handling never runs while it has focus.
            true
        }
    }

    private fun onClickBack() {
        // Does nothing until a sealing result has been shown, or after Done or Retry was pressed.
        if (canPopBack) {
            CheckMyBestFitStartUiFragment.IN_START_PAGE = true
            popBack()
        }
    }

    private fun initListener() {
        CmdCtrl.registerListener(this)
        // The replies are not read in onReceived, which is empty; the sealing result is picked up
        // from deviceDataModel.sealingInfo in setObserver.
        CmdCtrl.getSealingStatus(CardUiUtils.getHmDevice())
        CmdCtrl.getMultiAIStatus(CardUiUtils.getHmDevice())
        mBinding.btnOne.setOnClickListener(this@CheckMyBestFitUiFragment)
        mBinding.btnTwo.setOnClickListener(this@CheckMyBestFitUiFragment)
        mBinding.ivBack.setOnClickListener(this)
    }

    /**
     * Puts the page in its testing state: earbud images at not-begun, per-side hints, second hint
     * and buttons hidden, progress shown and the animation restarted. Used on creation and on
     * Retry.
     */
    private fun initView() {
        setDeviceImage()
        setAnimation()
        mBinding.leftIv.setImageResource(R.drawable.ic_left_not_begin)
        mBinding.rightIv.setImageResource(R.drawable.ic_right_not_begin)
        mBinding.leftIv.isVisible = true
        mBinding.rightIv.isVisible = true
        mBinding.tvHintLeft.isGone = true
        mBinding.tvHintRight.isGone = true
        mBinding.clTestProgress.isVisible = true
        mBinding.clButton.isGone = true
        mBinding.tvHintTwo.isGone = true
    }

    private fun updateLeftAndRightView(sealingInfo: SealingInfo) {
        // The 500 ms delay is posted on mHandler, so a Retry or onDestroyView that clears the
        // handler first drops a result not yet shown.
        mHandler.postDelayed(Runnable { showTestingResult(sealingInfo) }, 500)
    }

    /**
     * The shared part hides progress and shows Retry and Done; the branches then set texts, images
     * and colours per side. Example: left 1, right 0 gives left grey well_seal, right orange
     * not_seal and reports fail_right. Only both equal to 1 hides btnOne and the spacers and
     * relabels btnTwo as Done. Other values match no branch, keeping the shared layout, earlier
     * texts and isAllWellSeal.
     */
    private fun showTestingResult(sealingInfo: SealingInfo) {
        mBinding.tvHintTwo.isVisible = true
        mBinding.tvHintLeft.isVisible = true
        mBinding.tvHintRight.isVisible = true
        mBinding.clTestProgress.isGone = true
        mBinding.clButton.isVisible = true
        mBinding.btnOne.isVisible = true
        mBinding.btnTwo.isVisible = true
        mBinding.spaceLeft.isVisible = true
        mBinding.spaceRight.isVisible = true
        mBinding.btnTwo.setButtonText(getString(R.string.retry_uppercase))
        mBinding.btnOne.setButtonText(getString(R.string.done_uppercase))
        // Stops the bar wherever it is, since the progress area was hidden just above.
        valueAnimator.cancel()
        setDeviceFitStatusImage(sealingInfo.leftSealing, sealingInfo.rightSealing)
        if (sealingInfo.leftSealing == 0 && sealingInfo.rightSealing == 1) {
            mBinding.tvHintLeft.text = getString(R.string.not_seal)
            mBinding.tvHintRight.text = getString(R.string.well_seal)
            mBinding.tvHintTwo.isVisible = true
            mBinding.tvHintTwo.text = getString(R.string.check_best_fit_bad_seal)
            mBinding.leftIv.setImageResource(R.drawable.ic_left_not_sealed)
            mBinding.rightIv.setImageResource(R.drawable.ic_right_sealed)
            mBinding.tvHintLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_orange))
            mBinding.tvHintRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_grey_2_opacity55))
            isAllWellSeal = false
            Fb3AnalyticsMgr.reportFeatureActionCheckFit("fail_left")
        } else if (sealingInfo.leftSealing == 1 && sealingInfo.rightSealing == 0) {
            mBinding.tvHintLeft.text = getString(R.string.well_seal)
            mBinding.tvHintRight.text = getString(R.string.not_seal)
            mBinding.tvHintTwo.isVisible = true
            mBinding.tvHintTwo.text = getString(R.string.check_best_fit_bad_seal)
            mBinding.leftIv.setImageResource(R.drawable.ic_left_sealed)
            mBinding.rightIv.setImageResource(R.drawable.ic_right_not_sealed)
            mBinding.tvHintLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_grey_2_opacity55))
            mBinding.tvHintRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_orange))
            isAllWellSeal = false
            Fb3AnalyticsMgr.reportFeatureActionCheckFit("fail_right")
        } else if (sealingInfo.leftSealing == 1 && sealingInfo.rightSealing == 1) {
            mBinding.tvHintLeft.text = getString(R.string.well_seal)
            mBinding.tvHintRight.text = getString(R.string.well_seal)
            mBinding.tvHintTwo.isGone = true
            mBinding.leftIv.setImageResource(R.drawable.ic_left_sealed)
            mBinding.rightIv.setImageResource(R.drawable.ic_right_sealed)
            mBinding.tvHintLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_grey_2_opacity55))
            mBinding.tvHintRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_grey_2_opacity55))
            mBinding.btnTwo.setButtonText(getString(R.string.done_uppercase))
            mBinding.spaceLeft.isGone = true
            mBinding.spaceRight.isGone = true
            mBinding.btnOne.isGone = true
            isAllWellSeal = true
            Fb3AnalyticsMgr.reportFeatureActionCheckFit("success")
        } else if (sealingInfo.leftSealing == 0 && sealingInfo.rightSealing == 0) {
            mBinding.tvHintLeft.text = getString(R.string.not_seal)
            mBinding.tvHintRight.text = getString(R.string.not_seal)
            mBinding.tvHintTwo.isVisible = true
            mBinding.tvHintTwo.text = getString(R.string.check_best_fit_bad_seal)
            mBinding.leftIv.setImageResource(R.drawable.ic_left_not_sealed)
            mBinding.rightIv.setImageResource(R.drawable.ic_right_not_sealed)
            mBinding.tvHintLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_orange))
            mBinding.tvHintRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_orange))
            isAllWellSeal = false
            Fb3AnalyticsMgr.reportFeatureActionCheckFit("fail_both")
        }
    }

    /**
     * Shown when the timeout fires before any sealing value: the same layout as the
     * both-not-sealed result but with the ear_tip_fit_both_fail hint and no analytics report, and
     * canPopBack is left as it was.
     */
    private fun bothFailPage() {
        mBinding.tvHintTwo.isVisible = true
        mBinding.tvHintLeft.isVisible = true
        mBinding.tvHintRight.isVisible = true
        mBinding.clTestProgress.isGone = true
        mBinding.clButton.isVisible = true
        mBinding.btnOne.isVisible = true
        mBinding.btnTwo.isVisible = true
        mBinding.spaceLeft.isVisible = true
        mBinding.spaceRight.isVisible = true
        mBinding.btnTwo.setButtonText(getString(R.string.retry_uppercase))
        mBinding.btnOne.setButtonText(getString(R.string.done_uppercase))
        mBinding.tvHintLeft.text = getString(R.string.not_seal)
        mBinding.tvHintRight.text = getString(R.string.not_seal)
        mBinding.tvHintTwo.text = getString(R.string.ear_tip_fit_both_fail)
        mBinding.leftIv.setImageResource(R.drawable.ic_left_not_sealed)
        mBinding.rightIv.setImageResource(R.drawable.ic_right_not_sealed)
        mBinding.tvHintLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_orange))
        mBinding.tvHintRight.setTextColor(ContextCompat.getColor(requireContext(), R.color.jbl_orange))
        isAllWellSeal = false
    }

    /**
     * Skips the work when the fragment is not attached to an activity.
     */
    private fun setDeviceImage() {
        if (isAdded) {
            val deviceColor = CardUiUtils.getDeviceColor()
            val deviceName = CardUiUtils.getDeviceName()
            CardUiUtils.setImageViewDeviceByMid(
                true,
                mBinding.ivDeviceImage,
                deviceName,
                deviceColor
            )
        }
    }

    private fun setDeviceFitStatusImage(left: Int, right: Int) {
        if (isAdded) {
        }
    }

    private fun setAnimation() {
        // 6500 ms is shorter than the 10000 ms timeout, so the bar can sit at 100 for up to 3.5 s
        // before the timeout page appears.
        valueAnimator.duration = 6500
        valueAnimator.addUpdateListener { animation ->
            mBinding.pbTestProgress.progress = animation.animatedValue as Int
        }
        valueAnimator.start()
    }

    private fun setObserver() {
        if (activity != null) {
            // Redraws the device image whenever isTws changes.
            AppManager.getAppManager().deviceDataModel.isTws
                .observe(
                    viewLifecycleOwner
                ) { isTws1: Boolean? -> setDeviceImage() }
            AppManager.getAppManager().deviceDataModel.sealingInfo
                .observe(
                    viewLifecycleOwner
                ) { sealingInfo ->
                    if (AppManager.getAppManager().deviceDataModel.sealingInfo.byPass) {
                        AppManager.getAppManager().deviceDataModel.sealingInfo.byPass = false
                        // Clearing the handler cancels the pending timeout before the result is
                        // scheduled, so the both-failed page cannot replace a received result.
                        mHandler.removeCallbacksAndMessages(null)
                        Logger.d(TAG, "onReceive sealingInfo: $sealingInfo")
                        // The !! throws if the LiveData delivers null while byPass is set.
                        updateLeftAndRightView(sealingInfo!!)
                        // Back navigation is enabled as soon as a result arrives, before the 500
                        // ms delayed display.
                        canPopBack = true
                        mBinding.ivBack.isVisible = true
                    }
                }
        }
        // inEarInfo is only logged; clearing its byPass flag means a later delivery without the
        // flag raised is not logged.
        AppManager.getAppManager().deviceDataModel.inEarInfo
            .observe(
                viewLifecycleOwner
            ) { inEarInfo: InEarInfo? ->
                if (AppManager.getAppManager().deviceDataModel.inEarInfo.byPass) {
                    AppManager.getAppManager().deviceDataModel.inEarInfo.byPass = false
                    Logger.d(TAG, "onReceive inEarInfo: $inEarInfo")
                }
            }
        // Registered outside the activity check; when isTws becomes false, the user is sent back
        // to the dashboard fragment.
        AppManager.getAppManager().deviceDataModel.isTws
            .observe(
                viewLifecycleOwner
            ) { isTws1: Boolean? ->
                if (isTws1 != null && !isTws1) {
                    HelpUtil.popBackToDash3Fragment(requireActivity())
                }
            }
    }

    fun removeAllFragment() {
        HelpUtil.removeAllFragment(requireActivity());
    }

    /**
     * Pops exactly two back-stack entries immediately, as the loop runs for i = 0 and 1. Returns
     * early when the activity is null or containerLayout holds no fragment; exceptions from
     * popBackStackImmediate are logged and swallowed.
     */
    private fun backToOldPositionFragment(activity: FragmentActivity?) {
        if (activity == null) {
            Logger.e(TAG, "removeAllFragment getActivity is null")
            return
        }
        val fr: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)
        if (fr == null) {
            Logger.d(TAG, "removeAllFragment fr is null")
            return
        }
        try {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            for (i in 0..1) {
                fragmentManager.popBackStackImmediate()
                Logger.d(TAG, "removeAllFragment back stack count = $i")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "removeAllFragment e: " + e.localizedMessage)
        }
    }


    override fun onClick(v: View?) {
        // The log turns the clicked view id into its resource entry name.
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}, canPopBack: $canPopBack" )
        when (v?.id) {
            R.id.iv_back, R.id.leftRelativeLayout -> {
                onClickBack()
            }

            R.id.btn_one -> {
                // Disables back handling so onClickBack cannot pop after Done has started
                // navigating.
                canPopBack = false
                // The check is recorded both in preferences and, via postValue, in the data model;
                // postValue delivers to observers later on the main thread.
                SharePrefUtil.setBoolean("setup_check_my_best_fit", true, requireContext())
                AppManager.getAppManager().deviceDataModel.setupCheckMyBestFit.postValue(true)
                backToOldPositionFragment(activity)
            }

            R.id.btn_two -> {
                canPopBack = false
                // isAllWellSeal is set only in the both-sealed branch, where btnTwo reads Done, so
                // this path matches btn_one.
                if (isAllWellSeal) {
                    SharePrefUtil.setBoolean("setup_check_my_best_fit", true, requireContext())
                    AppManager.getAppManager().deviceDataModel.setupCheckMyBestFit.postValue(true)
                    backToOldPositionFragment(activity)
                } else {
                    // Retry: clearing the handler first drops any pending timeout or result so the
                    // new run starts with no leftover callbacks; this path also requests in-ear
                    // status, which the first run does not.
                    mHandler.removeCallbacksAndMessages(null)
                    initView()
                    setDeviceFitStatusImage(1, 1)
                    CmdCtrl.getSealingStatus(CardUiUtils.getHmDevice())
                    CmdCtrl.getMultiAIStatus(CardUiUtils.getHmDevice())
                    CmdCtrl.getInEarStatus(CardUiUtils.getHmDevice())
                    // Re-arms the same 10 s timeout for the new run.
                    mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, SEAL_CHECK_COMMAND_TIME_OUT_TIME)
                }
            }
        }
    }

    override fun onReceived(device: HmDevice, msg: BaseMessage?) {

    }

    companion object {
        val TAG = CheckMyBestFitUiFragment::class.java.simpleName
        private const val MSG_TIME_OUT = 1001
        /**
         * How long to wait for a sealing result, in milliseconds, before showing the both-failed
         * page.
         */
        private const val SEAL_CHECK_COMMAND_TIME_OUT_TIME = 10000L
    }

    override fun onUiUpdate(recList: List<Any?>?) {

    }

    /**
     * Returns true for every message, including unknown what values, so none is passed on.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_TIME_OUT -> {
                Logger.d(TAG, "MSG_TIME_OUT")
                bothFailPage()
            }
        }
        return true
    }

    /**
     * Cancels the animator and clears the handler so no timeout or delayed result touches mBinding
     * after the view is gone, then unregisters from CmdCtrl to match the registration in
     * initListener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(TAG, "onDestroyView() onDestroyView")
        valueAnimator.cancel()
        mHandler.removeCallbacksAndMessages(null)
        CmdCtrl.unRegisterListener(this)
    }
}
