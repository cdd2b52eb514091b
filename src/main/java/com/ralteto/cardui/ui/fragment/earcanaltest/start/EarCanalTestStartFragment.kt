/*
 * Shows the start page of the ear canal test and enables its Start button only while both earbuds
 * report being in the ear and the ANC filter is on. In-ear status arrives through the inEarInfo
 * LiveData observer, the onReceived listener and onUiUpdate. Each path ends by restarting a
 * one-second handler timer, and handleMessage then queries the in-ear status again, so status is
 * polled while the fragment is resumed. ANC state comes from the ancSettings LiveData; while it is
 * off, openAnc requests it, at most once per 4 seconds from setIsPutEarBudsFit. Tapping Start
 * stops polling and switches to the environment check page, passing on the from-settings flag.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.start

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

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.InEarInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.databinding.FragmentEarCanalTestStartBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.earcanaltest.checkenv.EarCanalTestCheckEnvHoriFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FirstTimeUtil
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.WeakRefHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EarCanalTestStartFragment : BaseUiFragment(), View.OnClickListener, ControlListener,
        Handler.Callback, PageTheme, ButtonControlTheme {

    /**
     * Time in milliseconds of the last openAnc call. setIsPutEarBudsFit compares against it before
     * asking for ANC again. The starting value of 0 lets the first check pass.
     */
    private var mLastOpenAncOnAtTime = 0L
    private lateinit var mBinding: FragmentEarCanalTestStartBinding
    private var popWindowSensorDetect: PopWindowSensorDetect? = null
    /**
     * Built on the main looper with this fragment, which implements Handler.Callback. It carries
     * only the poll message that stopCountDown clears.
     */
    private val mHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())
    /**
     * Last known ANC state, true when the filter equals 1. setIsPutEarBudsFit reads it to decide
     * whether Start may be enabled.
     */
    private var mIsAncOn = false

    /**
     * Read from the arguments and forwarded unchanged to the environment check fragment.
     */
    private var mIsFromSetting: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // The binding must exist before configTitleBar and initView run, because both dereference
        // the lateinit mBinding.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_ear_canal_test_start,
                container, false)
        configTitleBar(EarCanalTestStartConfig.titleBar)

        mBinding.btStart.setOnClickListener(this)
        // Stays disabled until an in-ear report shows both buds are in place.
        mBinding.btStart.isEnabled = false

        if (arguments != null) {
            mIsFromSetting = requireArguments().getBoolean("ISFromSetting")
        }
        initView()

        //Overscroll effect
        mBinding.reboundScrollView.setOnOverScrollListener { _, y ->
            val params = mBinding.ivView.layoutParams as CoordinatorLayout.LayoutParams
            // Stretches iv_view by the overscroll distance. For example, a measured height of 300
            // plus y = 40 gives 340.
            params.height = mBinding.ivAnc.measuredHeight + y
            mBinding.ivView.layoutParams = params
        }

        // Posted so that it runs after layout, when ivAnc.measuredHeight is known. The top margin
        // pushes the title bar below the status bar.
        mBinding.layoutTitleBar.post {
            val statusBarHeight = CardUiUtils.getStatusBarHeight()

            var params = mBinding.layoutTitleBar.layoutParams as CoordinatorLayout.LayoutParams
            params.setMargins(0, statusBarHeight, 0, 0)
            mBinding.layoutTitleBar.layoutParams = params

            // Match the height of iv_view to iv_anc
            params =
                    mBinding.ivView.layoutParams as CoordinatorLayout.LayoutParams
            params.height = mBinding.ivAnc.measuredHeight
            mBinding.ivView.layoutParams = params
        }

        // Starts in the not-fitted state until the first in-ear status arrives.
        setIsPutEarBudsFit(false)
        return mBinding.root
    }

    companion object {
        /**
         * The `what` value of the delayed poll message, matched in handleMessage.
         */
        const val HANDLER_GET_EAR_INFO = 1000

        val TAG: String = EarCanalTestStartFragment::class.java.simpleName

        /**
         * @param isFromSetting true when the test is opened from the settings page
         */
        fun newInstance(
                isFromSetting: Boolean): EarCanalTestStartFragment {
            val bundle = Bundle()
            // The key must match the one read in onCreateView.
            bundle.putBoolean("ISFromSetting", isFromSetting)
            val fragment =
                    EarCanalTestStartFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // The title bar information is dynamically set through the configuration object
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        // A resource id above 0 counts as configured; otherwise the back image is hidden and gets
        // no click listener.
        if (titleBarCfg.leftImageResource > 0) {
            mBinding.leftImgView.setImageResource(titleBarCfg.leftImageResource)
            mBinding.rlLeftImgView.setOnClickListener(this)
        } else {
            mBinding.leftImgView.visibility = View.GONE
        }
        // Set the subtitle information
        if (titleBarCfg.subTitleResource == -1 || titleBarCfg.subTitleResource == 0) {
            mBinding.titleBelowSubSecTextView.text = ("")
        } else {
            mBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            // The dark back icon is paired with grey subtitle text.
            if (titleBarCfg.leftImageResource == R.drawable.ic_back_dark) {
                mBinding.titleBelowSubSecTextView.setTextColor(ContextCompat.getColor(
                        AppManager.getAppManager().appContext, R.color.jbl_grey_1))
            }
        }
        // Set the color of the titlebar
        if (titleBarCfg.backgroundColorResource > 0) {
            mBinding.titleToolBar.setBackgroundResource(titleBarCfg.backgroundColorResource)
            mBinding.baseCoordinatorLayout.setBackgroundResource(titleBarCfg.backgroundColorResource)
        }
        // Set the right command
        if (titleBarCfg.rightTextResource > 0) {
            mBinding.rightTextView.setText(titleBarCfg.rightTextResource)
            mBinding.rightTextView.visibility = View.VISIBLE
            mBinding.rightTextView.setOnClickListener(this)
        }
    }

    /**
     * Sends an immediate in-ear query, registers the observers, marks the test as done once and
     * applies the theme colors.
     */
    private fun initView() {
        // Query the in-ear status
        CmdCtrl.getInEarStatus(CardUiUtils.hmDevice)
        setObserver()
        FirstTimeUtil.setEarCanalTestFirstDone(true)
        // View change color theme
        mBinding.let {
            it.leftImgView.background.setTint(pageThemeBackImageColor)
            it.titleBelowSubSecTextView.setTextColor(pageThemeTitleTextColor)
            it.rlExplainContainer.background.setTint(pageThemeBackgroundColor)

            it.textViewProductTipsZero.setTextColor(pageThemeBackImageColor)
            it.ostvPleaseOn.setTextColor(pageThemeBackImageColor)

        }
    }

    override fun onResume() {
        super.onResume()
        startCountDown()
    }

    override fun onPause() {
        super.onPause()
        stopCountDown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopCountDown()
    }

    private fun setObserver() {
        // The observers are tied to viewLifecycleOwner, so they stop with the view.
        if (activity == null) {
            return
        }
        val tws = AppManager.getAppManager().deviceDataModel.isTws
        tws.observe(viewLifecycleOwner) {
            // If the device is no longer TWS, the sensor popup is closed and the page is left.
            if (!it) {
                popWindowSensorDetect?.dismiss()
                popBack()
                return@observe
            }
        }

        val inEarInfo = AppManager.getAppManager().deviceDataModel.inEarInfo
        inEarInfo.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observe inEarInfo:$it  isAdded $isAdded")
            // The observer acts only while byPass is set and clears it right away, so the same
            // value is not applied twice. startCountDown still runs on every emission.
            if (isAdded && it != null && AppManager.getAppManager().deviceDataModel.inEarInfo.byPass) {
                AppManager.getAppManager().deviceDataModel.inEarInfo.byPass = false
                if (it.leftInEar == 1 && it.rightInEar == 1) {
                    setIsPutEarBudsFit(true)
                } else {
                    setIsPutEarBudsFit(false)
                }
            }
            startCountDown()
        }

        val ancSettings = AppManager.getAppManager().deviceDataModel.ancSettings
        // Checks the current value once before observing, which may send openAnc right away. The
        // observer below only updates mIsAncOn and never reopens ANC.
        checkAncStatus(ancSettings.value)
        ancSettings.observe(viewLifecycleOwner) {
            Logger.d(TAG, "ancSettings it  : $it")
            if (!isAdded) {
                return@observe
            }
            mIsAncOn = it?.filter == 1
        }
    }

    private fun checkAncStatus(ancSettings: AncSettings?) {
        Logger.d(TAG, "checkAncStatus ancSettings $ancSettings")

        if (!isAdded) {
            return
        }

        // Missing settings are treated as ANC off, and ANC is requested.
        if (ancSettings == null) {
            Logger.d(TAG, "checkAncStatus ancSettings null")
            mIsAncOn = false
            openAnc()
        } else {
            if (ancSettings.filter == 1) {
                mIsAncOn = true
            } else {
                mIsAncOn = false
                openAnc()
            }
        }

    }

    private fun openAnc() {
        Logger.d(TAG, "openAnc  ")
        // Builds a new AncSettings whose only field set here is filter = 1. The time is stored
        // before sending so that the 4-second throttle counts from this request.
        val ancSettings = AncSettings()
        ancSettings.filter = 1
        mLastOpenAncOnAtTime = System.currentTimeMillis()
        CmdCtrl.setAncSetting(CardUiUtils.hmDevice, ancSettings, 1)
    }

    /**
     * @param pIsPutEarBudsFit true when both earbuds are in the ear; false grays out the start button
     * and shows the reminder text
     */
    fun setIsPutEarBudsFit(pIsPutEarBudsFit: Boolean) {
        if (pIsPutEarBudsFit) {

            // The fitted colors are applied even if ANC is still off and Start stays disabled.
            mBinding.btStart.setBackgroundTint(buttonControlThemeSelectBackgroundColor)
            mBinding.btStart.setTextColor(buttonControlThemeEnableTextColor)
            //If anc is closed , open anc
            if (mIsAncOn) {
                mBinding.llPleaseOnBoxsa.visibility = View.INVISIBLE
                mBinding.btStart.isEnabled = true
            } else {
                mBinding.llPleaseOnBoxsa.visibility = View.VISIBLE
                mBinding.btStart.isEnabled = false
                // Avoid reopening ANC too often
                if (System.currentTimeMillis() - mLastOpenAncOnAtTime > 4000) {
                    Logger.d(TAG, "reopen Anc ")
                    openAnc()
                }
            }
        } else {
            mBinding.llPleaseOnBoxsa.visibility = View.VISIBLE
            mBinding.btStart.isEnabled = false
            mBinding.btStart.setBackgroundTint(buttonControlThemeBackgroundColor)
            mBinding.btStart.setTextColor(buttonControlThemeTextColor)
        }
    }

    /**
     *Start counting down
     */
    fun startCountDown() {
        Logger.d(TAG, "startCountDown")
        // Clears any pending message so only one is queued. The message is scheduled only while
        // resumed, so paused fragments do not poll.
        stopCountDown()
        if (isResumed) {
            mHandler.sendEmptyMessageDelayed(HANDLER_GET_EAR_INFO, 1000)
        }
    }

    private fun stopCountDown() {
        // A null token removes every message and callback on this handler.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btStart -> {
                goCheckEnv()
            }

            R.id.rl_leftImgView -> {
                popBack()
            }
        }
    }

    //Enter the environmental detection page
    private fun goCheckEnv() {
        // Polling stops before leaving so that no query fires for a page that is going away.
        stopCountDown()
        val fragment =
                EarCanalTestCheckEnvHoriFragment.newInstance(
                        mIsFromSetting)
        val flg = 2
        HelpUtil.switchFragment(requireActivity(), fragment, flg)
    }


    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        // Messages are ignored unless the fragment is attached and visible.
        if (!isAdded || !isVisible) {
            return
        }
        if (msg == null) return
        when (msg.msgID) {
            MessageID.IN_EAR_STATUS -> {
                // The cast assumes that IN_EAR_STATUS always carries an InEarInfo; any other
                // content throws ClassCastException.
                val inEarInfo = msg.msgContent as InEarInfo
                Logger.d(TAG, "onReceived IN_EAR_STATUS: $inEarInfo")
                if (inEarInfo.leftInEar == 1 && inEarInfo.rightInEar == 1) {
                    setIsPutEarBudsFit(true)
                } else {
                    setIsPutEarBudsFit(false)
                }
                // Re-arms the poll so the next query goes out one second after this reply.
                startCountDown()
            }
            else -> {}
        }
    }

    fun onUiUpdate(recList: List<Any>?) {
        Logger.d(TAG,
                "onUiUpdate: isAdded $isAdded  isVisible:$isVisible isHidden $isHidden isResume:$isResumed  isInlayout$isInLayout")
        if (!isAdded || !isVisible) {
            return
        }
        if (recList == null) {
            return
        }
        // Only the first element is examined. An empty list throws IndexOutOfBoundsException here.
        val msgContent = recList[0]
        if (msgContent is InEarInfo) {
            val inEarInfo = msgContent
            // Runs on the main dispatcher so the view updates happen on the UI thread whatever
            // thread called in.
            GlobalScope.launch(Dispatchers.Main) {
                if (inEarInfo.leftInEar == 1 && inEarInfo.rightInEar == 1) {
                    setIsPutEarBudsFit(true)
                } else {
                    setIsPutEarBudsFit(false)
                }
                startCountDown()
            }

        }

    }


    /**
     * Each tick sends one query. Polling continues only because the replies, through onReceived,
     * onUiUpdate or the observer, call startCountDown again. Returning true marks the message as
     * handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            HANDLER_GET_EAR_INFO -> {
                // Poll the in-ear status
                CmdCtrl.getInEarStatus(CardUiUtils.hmDevice)
            }
        }
        return true
    }


}
