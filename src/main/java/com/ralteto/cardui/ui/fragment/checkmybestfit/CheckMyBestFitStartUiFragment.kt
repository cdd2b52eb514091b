/*
 * Shows a start screen for the fit check and enables its start button only once both earbuds
 * report being in the ear. The view setup resets the shared `inEarInfo` value to both-out, then
 * starts a one-second handler loop. On each tick, `CmdCtrl.getInEarStatus` is sent while
 * `IN_START_PAGE` is true. Whenever `inEarInfo` changes, an observer toggles the button. Pressing
 * the button clears `IN_START_PAGE` and switches to `CheckMyBestFitUiFragment`, and
 * `onDestroyView` ends the loop.
 */
package com.ralteto.cardui.ui.fragment.checkmybestfit

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.InEarInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.databinding.FragmentCheckMyBestFitStart3Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.WeakRefHandler

class CheckMyBestFitStartUiFragment : BaseUiFragment(), View.OnClickListener, Handler.Callback, ButtonControlTheme {

    companion object {
        val TAG = CheckMyBestFitStartUiFragment::class.simpleName

        /**
         * Message code for the poll tick; `handleMessage` re-posts it after every tick, so it
         * repeats until `stopCountDown` clears the queue.
         */
        const val HANDLER_COUNTDOWN_EVENT: Int = 1001
        /**
         * Lives in the companion, so every instance shares it; it only gates sending the command,
         * not the ticking itself.
         */
        var IN_START_PAGE: Boolean = true
    }

    private lateinit var mBinding: FragmentCheckMyBestFitStart3Binding
    private var fromWhatPage: String? = "from_dashboard"
    /**
     * Uses this fragment as its `Handler.Callback` on the main looper, so ticks arrive in
     * `handleMessage` on the UI thread.
     */
    private val countDownTimeHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_check_my_best_fit_start3,
            container,
            false
        )
        // Must run after the binding is inflated, since `configTitleBar` writes to `mBinding`.
        configTitleBar(CheckMyBestFitStart3Config.titleBar)

        // `apply` runs even when the argument or bundle is missing, so `fromWhatPage` then becomes
        // null rather than keeping its default.
        arguments?.getString("key_from_what_page").apply {
            fromWhatPage = this
            Logger.d(TAG, "fromWhatPage = ${fromWhatPage}")
        }
        initListener()
        initView()
        // Runs after `configTitleBar`, so any `backgroundColorResource` it set on this root layout
        // is overwritten by the page theme color.
        mBinding.baseLayoutRelativelayout.setBackgroundColor(pageThemeBackgroundColor)
        mBinding.tvHintTwo.setTextColor(getPageThemeTextColor(false))
        mBinding.tvHintTwo.alpha = 0.55f    //change #ffffff ==> #ffffff8c
        mBinding.tvHintThree.setTextColor(getPageThemeTextColor(false))
        mBinding.clBottom.background.setTint(pageThemeBackgroundColor)

        mBinding.rLayoutButton.setBackgroundTint(buttonControlThemeBackgroundColor)
        mBinding.rLayoutButton.setTextColor(buttonControlThemeTextColor)

        // Stretches `ivView` past the device image by the overscroll distance, e.g. a 600px image
        // overscrolled by 40px gives 640.
        mBinding.reboundScrollView.setOnOverScrollListener { clampedY, overScrolledBy ->
            val layoutParams = mBinding.ivView.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = mBinding.ivDeviceImage.measuredHeight + overScrolledBy
            mBinding.ivView.layoutParams = layoutParams
        }

        // Posted so it runs after layout, when `ivDeviceImage` has a measured height; it also
        // pushes the title bar below the status bar.
        mBinding.layoutTitleBar.post {
            val statusBarHeight = CardUiUtils.getStatusBarHeight()
            val paramStatus = mBinding.layoutTitleBar.layoutParams as CoordinatorLayout.LayoutParams
            paramStatus.setMargins(0, statusBarHeight, 0, 0)
            mBinding.layoutTitleBar.layoutParams = paramStatus
            val layoutParams = mBinding.ivView.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = mBinding.ivDeviceImage.measuredHeight
            mBinding.ivView.layoutParams = layoutParams
        }
        // The button stays disabled until the observer sees both buds in.
        setStartButtonEnable(false)
        return mBinding.root
    }

    /**
     * Configure your title bar according to the actual situation.
     * If you want to follow the theme color, you can set it to 0.
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        // Zero or negative means no icon, and the back view is hidden entirely.
        if (titleBarCfg.leftImageResource > 0) {
            mBinding.leftImgView.setImageResource(titleBarCfg.leftImageResource)
            mBinding.leftImgView.setOnClickListener(this)
        } else {
            mBinding.leftImgView.visibility = View.GONE
        }

        // Both -1 and 0 count as no subtitle, which clears any layout text.
        if (titleBarCfg.subTitleResource != -1 && titleBarCfg.subTitleResource != 0) {
            mBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            // The subtitle turns white only when the left icon is the white back arrow.
            if (titleBarCfg.leftImageResource == R.drawable.ic_back_white) {
                mBinding.titleBelowSubSecTextView.setTextColor(
                    ContextCompat.getColor(
                        AppManager.appManager.appContext,
                        R.color.jbl_white
                    )
                )
            }
        } else {
            mBinding.titleBelowSubSecTextView.text = ""
        }

        if (titleBarCfg.backgroundColorResource > 0) {
            mBinding.titleToolBar.setBackgroundResource(titleBarCfg.backgroundColorResource)
            mBinding.baseLayoutRelativelayout.setBackgroundResource(titleBarCfg.backgroundColorResource)
        }

        // Without a resource, the right text keeps whatever visibility the layout gives it.
        if (titleBarCfg.rightTextResource > 0) {
            mBinding.rightTextView.setText(titleBarCfg.rightTextResource)
            mBinding.rightTextView.visibility = View.VISIBLE
            mBinding.rightTextView.setOnClickListener(this)
        }
    }

    private fun initListener() {
        // Only a dashboard entry reports the analytics event; OOBE, other values and null send
        // nothing.
        if (fromWhatPage != "from_oobe_page") {
            if (fromWhatPage == "from_dashboard") {
                val params: HashMap<String, String> = HashMap()
                params["device_name"] = CardUiUtils.getDeviceName()
                FbAwsAnalyticsManager.reportEvent(requireContext(), "oobe_best_fit_start", params)
            }
        }
    }

    private fun initView() {
        // The device image is set only when a device name exists and a matching image is found;
        // otherwise the layout default stays.
        val deviceImageResource = CardUiUtils.getDeviceName()?.let {
            CardUiUtils.getCheckMyBestFitImage(
                it
            )
        }
        deviceImageResource?.let { mBinding.ivDeviceImage.setImageResource(it) }
        mBinding.rLayoutButton.setOnClickListener(this)
        mBinding.rLayoutButton.isEnabled = false
        mBinding.rLayoutButton.isClickable = false

        // Seeds `inEarInfo` with 0/0 before observing, so a value left over from earlier cannot
        // enable the button on arrival.
        IN_START_PAGE = true
        val inEarInfo = InEarInfo()
        inEarInfo.leftInEar = 0
        inEarInfo.rightInEar = 0
        AppManager.appManager.deviceDataModel.inEarInfo.setValue(inEarInfo)
        setObserver()
    }

    private fun setObserver() {
        // The first tick fires after 1000 ms.
        startCountDown()                        // start polling the in-ear status
        AppManager.appManager.deviceDataModel.inEarInfo.observe(viewLifecycleOwner, Observer {
            Logger.d(TAG, "observe inEarInfo: $it isAdded: $isAdded ")
            if (it != null) {
                // Both sides must equal 1; any other pair, e.g. left 1 and right 0, disables the
                // button.
                if (it.leftInEar == 1 && it.rightInEar == 1) {
                    setStartButtonEnable(true)
                } else {
                    setStartButtonEnable(false)
                }
            }
        })

        observerCallingBackToDashboard()

        // When `isTws` turns false, the screen pops back to the dashboard; a null value is
        // ignored.
        AppManager.appManager.deviceDataModel.isTws.observe(viewLifecycleOwner) {
            if (it != null) {
                if (!it) {
                    val fragmentActivity = requireActivity()
                    HelpUtil.popBackToDash3Fragment(fragmentActivity)
                }
            }
        }
    }

    private fun goSealCheck() {
        Logger.d(TAG, "goSealCheck")
        // Cleared before switching, so ticks that keep arriving until this view is destroyed no
        // longer send the command.
        IN_START_PAGE = false
        val sealCheckFragment = CheckMyBestFitUiFragment()
        val fragmentActivity = requireActivity()
        HelpUtil.switchFragment(
            fragmentActivity,
            sealCheckFragment,
            2
        )
    }

    /**
     * Shows the warning icon and hint only while the button is disabled, and swaps between the
     * selected and normal theme colors.
     */
    private fun setStartButtonEnable(pIsEnable: Boolean) {
        Logger.d(TAG, "setPutEarBudsHintVisibility $pIsEnable")
        if (pIsEnable) {
            mBinding.ivWarning.visibility = View.GONE
            mBinding.tvHintThree.visibility = View.GONE
            mBinding.rLayoutButton.isEnabled = true
            mBinding.rLayoutButton.isClickable = true
            mBinding.rLayoutButton.setBackgroundTint(buttonControlThemeSelectBackgroundColor)
            mBinding.rLayoutButton.setTextColor(buttonControlThemeEnableTextColor)
        } else {
            mBinding.ivWarning.visibility = View.VISIBLE
            mBinding.tvHintThree.visibility = View.VISIBLE
            mBinding.rLayoutButton.isEnabled = false
            mBinding.rLayoutButton.isClickable = false
            mBinding.rLayoutButton.setBackgroundTint(buttonControlThemeBackgroundColor)
            mBinding.rLayoutButton.setTextColor(buttonControlThemeTextColor)
        }
    }

    private fun startCountDown() {
        Logger.d(TAG, "countDownTimeHandler startCountDown")
        // This is a one-shot delay; repetition comes from `handleMessage` calling this again.
        countDownTimeHandler.sendEmptyMessageDelayed(HANDLER_COUNTDOWN_EVENT, 1000);
    }

    private fun stopCountDown() {
        Logger.d(TAG, "countDownTimeHandler stopCountDown")
        // A null token removes every pending message and callback, which ends the loop.
        countDownTimeHandler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back icon and the right text both leave the page.
            R.id.leftImgView,
            R.id.rightTextView -> {
                popBack()
            }

            R.id.rLayoutButton -> {
                goSealCheck()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the handler would keep re-posting ticks after the view is gone.
        stopCountDown()
    }

    /**
     * Returning true for every message means the handler does no further dispatch of its own.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            HANDLER_COUNTDOWN_EVENT -> {
                if (IN_START_PAGE) {
                    CmdCtrl.getInEarStatus(CardUiUtils.getHmDevice())
                } else {
                    Logger.d(TAG, "not in start page no need send command")
                }
                // The next tick is rescheduled whether or not the command was sent, so the loop
                // keeps running until `stopCountDown`.
                startCountDown()
            }
        }
        return true
    }
}
