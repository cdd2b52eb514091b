/*
 * Shows the dongle pairing start screen and switches it between two UI states. STATUS_START shows
 * the button and the long-press hint. STATUS_PAIRING hides them and spins the wifi icon. Tapping
 * the button in the start state opens a confirmation dialog. Confirming switches to pairing, sends
 * the pair command one second later through a main-looper handler, and returns to the start state
 * after ten seconds if the screen is still shown. The title bar comes from
 * DonglePairingStartConfig, and the header spacer height follows the overscroll of the rebound
 * scroll view.
 */
package com.ralteto.cardui.ui.fragment.donglepairing.start

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentDonglePairingStartBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.dialog.Common2Btn2RedDialog
import com.ralteto.cardui.ui.fragment.dialog.Common2BtnTipsDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.WeakRefHandler

class DonglePairingStartFragment : BaseUiFragment(), View.OnClickListener, Handler.Callback {

    /**
     * Set once the user confirms the dialog; while it holds, button clicks are ignored.
     */
    private val STATUS_PAIRING = 1 // 1 pairing

    /**
     * Initial state, and the only one in which the button opens the pairing dialog.
     */
    private val STATUS_START = 2

    private lateinit var mBinding: FragmentDonglePairingStartBinding
    private var mCurDongleStatus: Int = STATUS_START
    /**
     * Replaced on each startImageRotation call and kept so that stopImageRotation can cancel the
     * latest one.
     */
    private var mAnimator: RotateAnimation? = null
    /**
     * Posts on the main looper, so the delayed pair command and the timeout run on the UI thread
     * and may touch views.
     */
    private val mHandler = WeakRefHandler(this, Looper.getMainLooper())
    /**
     * Read from the "ISFromSetting" argument; stays false when the fragment has no arguments.
     */
    private var mIsFromSetting = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dongle_pairing_start,
            container,
            false
        )
        // Must come after inflation, since configTitleBar writes into the binding's views.
        configTitleBar(DonglePairingStartConfig.titleBar)
        mBinding.rLayoutButton.setOnClickListener(this)

        if (arguments != null) {
            mIsFromSetting = requireArguments().getBoolean("ISFromSetting")
        }

        // Stretches the spacer to the dongle image height plus the overscroll distance, e.g. a 300
        // px image with 40 px overscroll gives 340 px.
        mBinding.reboundScrollView.setOnOverScrollListener { _, overScrollY ->
            val layoutP = mBinding.ivView.layoutParams as CoordinatorLayout.LayoutParams
            layoutP.height = mBinding.ivDongle.measuredHeight + overScrollY
            mBinding.ivView.layoutParams = layoutP
        }

        // Posted so that ivDongle has been measured first. Pushes the title bar below the status
        // bar and sets the spacer's base height, which the overscroll listener then adds to.
        mBinding.layoutTitleBar.post {
            val statusBar: Int = CardUiUtils.getStatusBarHeight()
            val params = mBinding.layoutTitleBar.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(0, statusBar, 0, 0)
            mBinding.layoutTitleBar.layoutParams = params

            val layoutP = mBinding.ivView.layoutParams as CoordinatorLayout.LayoutParams
            layoutP.height = mBinding.ivDongle.measuredHeight
            mBinding.ivView.layoutParams = layoutP
        }

        return mBinding.root
    }

    override fun onDestroyView() {
        stopImageRotation()
        super.onDestroyView()
    }

    /**
     * Each slot is applied only for a positive resource id. A subtitle of -1 or 0 clears the text,
     * and a left image that is not positive hides the icon.
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        if (titleBarCfg.leftImageResource > 0) {
            val left = titleBarCfg.leftImageResource
            mBinding.leftImgView.setImageResource(left)
            mBinding.rlLeftImgView.setOnClickListener(this)
        } else {
            mBinding.leftImgView.visibility = View.GONE
        }
        if (titleBarCfg.subTitleResource == -1 || titleBarCfg.subTitleResource == 0) {
            mBinding.titleBelowSubSecTextView.text = ""
        } else {
            mBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            // The subtitle turns grey only when the dark back icon is in use.
            if (titleBarCfg.leftImageResource == R.drawable.ic_back_dark) {
                mBinding.titleBelowSubSecTextView.setTextColor(
                    ContextCompat.getColor(
                        AppManager.getAppManager().appContext,
                        R.color.jbl_grey_1
                    )
                )
            }
        }

        if (titleBarCfg.backgroundColorResource > 0) {
            mBinding.titleToolBar.setBackgroundResource(titleBarCfg.backgroundColorResource)
            mBinding.baseLayoutRelativelayout.setBackgroundResource(titleBarCfg.backgroundColorResource)
        }

        if (titleBarCfg.rightTextResource > 0) {
            mBinding.rightTextView.setText(titleBarCfg.rightTextResource)
            mBinding.rightTextView.visibility = View.VISIBLE
            mBinding.rightTextView.setOnClickListener(this)
        }
    }

    /**
     * The left back area pops the fragment, and the main button goes through onLayoutBtClicked.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_leftImgView -> {
                popBack()
            }

            R.id.rLayoutButton -> {
                onLayoutBtClicked()
                return
            }
        }
    }

    private fun onLayoutBtClicked() {
        // Keeps the dialog from reopening while a pairing attempt is shown.
        if (mCurDongleStatus == STATUS_START) {
            doPairDongle()
        }
    }

    private fun doRetry() {
        setUiStatus(STATUS_START)
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private fun doPairDongle() {
        activity?.let { ma ->
            val title = ma.getString(R.string.switch_to_dongle_p)
            val content = ma.getString(R.string.switch_to_dongle_hint)
            val okText = ma.getString(R.string.understood_upper)
            val cancelText = ma.getString(R.string.cancel_upper)

            val dialog = Common2Btn2RedDialog.newInstance(title, content, okText, cancelText)
            dialog.show(ma.supportFragmentManager, Common2BtnTipsDialog.TAG)

            // On confirm, the pairing UI appears at once, and the pair command for
            // CardUiUtils.getHmDevice follows one second later.
            dialog.seBtn1Listener {
                dialog.dismiss()
                setUiStatus(STATUS_PAIRING)
                mHandler.postDelayed({
                    CmdCtrl.pairDongle(CardUiUtils.getHmDevice())
                }, 1000)

                // Fall back to the start state if pairing has not finished in time
                mHandler.postDelayed({
                    // No result of pairDongle is checked, so after 10 s the screen always returns
                    // to the start state if it is still attached and visible. The checks stop the
                    // callback from touching views of a fragment that is gone or hidden.
                    if (activity != null && isVisible) {
                        Logger.d(TAG, "CmdCtrl.pairDongle() out of time")

                        setUiStatus(STATUS_START)
                    }
                }, 10000)
            }

            // Cancel only closes the dialog, and the state stays STATUS_START.
            dialog.seBtn2Listener {
                dialog.dismiss()
            }
        }

    }

    /**
     * Any value other than the two statuses only updates mCurDongleStatus and leaves the views
     * unchanged.
     */
    private fun setUiStatus(pStatus: Int) {
        Log.d(TAG, "setUiStatus: " + pStatus)
        mCurDongleStatus = pStatus

        if (pStatus == STATUS_START) {
            mBinding.ivDongleWifi.visibility = View.GONE
            mBinding.ivDongle.setImageResource(R.drawable.dongle_pair)
            mBinding.ivDongleFinger.visibility = View.VISIBLE

            mBinding.rLayoutButton.visibility = View.VISIBLE
            mBinding.tvHintTwo.visibility = View.VISIBLE
            mBinding.tvHintTwo.text = getString(R.string.dongle_pairing_long_press)
            mBinding.tvHintPaire.visibility = View.GONE
            mBinding.tvHintPaire2.visibility = View.GONE
            mBinding.wtvDot.visibility = View.GONE

            // Stops the wifi icon's rotation; the icon is also hidden above.
            stopImageRotation()
        } else if (pStatus == STATUS_PAIRING) {
            mBinding.ivDongleWifi.visibility = View.VISIBLE

            mBinding.ivDongleFinger.visibility = View.GONE

            mBinding.rLayoutButton.visibility = View.GONE
            mBinding.tvHintTwo.visibility = View.GONE
            mBinding.tvHintPaire.visibility = View.VISIBLE
            mBinding.tvHintPaire2.visibility = View.VISIBLE
            mBinding.wtvDot.visibility = View.VISIBLE
            mBinding.wtvDot.start()

            startImageRotation()
        }
    }

    /**
     * Builds a new animation on each call that turns the icon once around its centre every 2 s and
     * repeats until cancelled.
     */
    fun startImageRotation() {
        mAnimator = RotateAnimation(
            0.0f,
            360.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        mAnimator!!.duration = 2 * 1000L
        mAnimator!!.repeatCount = Animation.INFINITE
        mAnimator!!.repeatMode = Animation.RESTART
        mAnimator!!.interpolator = LinearInterpolator()
        mBinding.ivDongleWifi.startAnimation(mAnimator)
    }

    fun stopImageRotation() {
        // Does nothing before the first rotation starts, since mAnimator is null until then.
        mAnimator?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending pair command and timeout so that neither runs after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Reports every message as handled without acting on it; the fragment only uses posted
        // runnables.
        return true
    }

    companion object {
        val TAG: String = DonglePairingStartFragment::class.java.simpleName

        /**
         * The flag is written into the same Bundle after it is attached as arguments, so
         * onCreateView still finds "ISFromSetting".
         */
        fun newInstance(isFromSetting: Boolean): DonglePairingStartFragment {

            val args = Bundle()

            val fragment = DonglePairingStartFragment()
            fragment.arguments = args
            args.putBoolean("ISFromSetting", isFromSetting)
            return fragment
        }
    }

}
