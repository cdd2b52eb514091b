/*
 * Shows a screen where the user can make the left or right earbud beep, with an animated wave over
 * each bud that is beeping. On view creation it applies theme colours and asks the device for its
 * audio channel and beep state. It then observes shared device LiveData: the beep flags start and
 * stop the waves, and the TWS status plus channel decide which side is enabled. A tap on a side
 * passes an enable check, and on the first tap after each view creation a tips dialog, before a
 * beep or silence command is sent. Leaving the view silences both buds.
 */
package com.ralteto.cardui.ui.fragment.findmybuds

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.cst.BeepingType
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.FragmentFindMyBuds3Binding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.data.EnumAppChannel
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.DeviceCard
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.FindMyBudsTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.ToastUtil

/**
 * As a Handler.Callback it only re-requests the audio channel on timeout messages; the
 * CommandListener callback onUiUpdate does nothing.
 */
class FindMyBudsUiFragment : BaseUiFragment(), CommandListener, View.OnClickListener,
    SelectControlTheme, PageTheme, Handler.Callback {

    companion object {
        val TAG: String = FindMyBudsUiFragment::class.java.simpleName
    }

    /**
     * Assigned in onCreateView; touching it before then throws, because it is lateinit.
     */
    private lateinit var mBinding: FragmentFindMyBuds3Binding

    /**
     * Written only by updateMonoModeView; both start true, so both sides respond until channel
     * data says otherwise.
     */
    private var isLeftEnable = true
    private var isRightEnable = true
    private lateinit var findMyBuds3ViewModel: FindMyBuds3ViewModel
    /**
     * Reset to true on every onCreateView and cleared only by the dialog's confirm button, so the
     * tips dialog appears once per view creation unless it is closed without confirming.
     */
    private var mIsFirstClickFindBt: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is ignored; the binding root is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_find_my_buds3, container, false)
        setPageThemeNavigationBarColor(requireActivity())
        mBinding.rootConstraintLayout.background = getPageThemeBackgroundGradientDrawable()
        mBinding.ivBack.drawable.setTint(getPageThemeInfoIconColor())
        mBinding.tvTitle.setTextColor(getPageThemeTitleTextColor())
        mBinding.tvHintTwo.setTextColor(getPageThemeTextColor(false))
        mBinding.ivLeftFind.drawable.setTint(getSelectControlThemeDrawableColor(true))
        mBinding.ivRightFind.drawable.setTint(getSelectControlThemeDrawableColor(true))
        mBinding.ivLeftIcon.background.setTint(getSelectControlThemeDrawableColor(false))
        mBinding.ivRightIcon.background.setTint(getSelectControlThemeDrawableColor(false))
        mBinding.ivLeftIcon1.setTextColor(getPageThemeBackgroundColor())
        mBinding.ivRightIcon1.setTextColor(getPageThemeBackgroundColor())
        findMyBuds3ViewModel = ViewModelProvider(this).get(FindMyBuds3ViewModel::class.java)
        // Fragment fields outlive the view, so this reset makes a recreated view show the tips
        // dialog again.
        mIsFirstClickFindBt = true
        initView()
        return mBinding.root
    }

    private fun initView() {
        setDeviceImage()
        initWaveView()
        // These requests go out before the observers attach. Replies land in AppManager's
        // LiveData, and a newly attached observer receives the latest value held there.
        CmdCtrl.getAudioChannel(CardUiUtils.getHmDevice())
        CmdCtrl.getFindMyBuds(CardUiUtils.getHmDevice())
        observeDeviceRetData()
        observeTwsStatus()
        mBinding.ivLeftFind.setOnClickListener(this)
        mBinding.ivRightFind.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
    }

    private fun initWaveView() {
        mBinding.waveLeft.setAnimation("animation/demo.json")
        mBinding.waveRight.setAnimation("animation/demo.json")
    }

    private fun setDeviceImage() {
        // Skips the image update while the fragment is not attached.
        if (isAdded) {
            val mDeviceColor = CardUiUtils.getDeviceColor()
            val mDeviceName = CardUiUtils.getDeviceName()
            CardUiUtils.setImageViewDeviceByMid(
                true, mBinding.ivDeviceImage,
                mDeviceName, mDeviceColor
            )
        }
    }

    private fun observeDeviceRetData() {
        // Tied to viewLifecycleOwner, so updates stop at onDestroyView. A null value, or any flag
        // other than 1, stops that side's wave.
        AppManager.getAppManager().deviceDataModel.myBudsInfo.observe(viewLifecycleOwner) {
            Logger.d(TAG, "onChanged:$it")
            if (it?.leftBeeping == 1) {
                startAnimateLeft()
            } else {
                stopAnimateLeft()
            }

            if (it?.rightBeeping == 1) {
                startAnimateRight()
            } else {
                stopAnimateRight()
            }
        }
    }

    private fun observeTwsStatus() {
        // Only a non-null TWS flag triggers an update. The channel comes from the live channel
        // value if present, otherwise from the "device_channel" preference.
        AppManager.getAppManager().deviceDataModel.isTws.observe(viewLifecycleOwner) {
            if (null != it) {
                val appChannel =
                    AppManager.getAppManager().deviceDataModel.appChanel.value
                val chanelCache = appChannel?.channel?.value
                val chanelSp =
                    SharePrefUtil.getInt("device_channel", requireContext())
                val isTws = it
                // Prefer the cached channel, fall back to the stored one
                val deviceChannel = chanelCache ?: chanelSp
                Logger.d(TAG, "observe isTws:${it}  chanelCache:${chanelCache} chanelSp:${chanelSp}")
                updateMonoModeView(isTws, deviceChannel)
            }
        }

        // Waits until isTws is known. Together with the observer above, whichever of the two
        // values changes last triggers the view update with both.
        AppManager.getAppManager().deviceDataModel.appChanel.observe(viewLifecycleOwner) { it ->
            if (null != it) {
                val deviceChannel = it.channel.value
                val isTws =
                    AppManager.getAppManager().deviceDataModel.isTws.value ?: return@observe
                Logger.d(TAG, "observe appChanel:${it}  isTws:${isTws}  deviceChanel:${deviceChannel}")
                updateMonoModeView(isTws, deviceChannel)
            }
        }
        observerCallingBackToDashboard()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns true for every message, so unknown what codes are consumed too; only WAIT_TIME_OUT
     * sends a fresh channel request.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == DeviceCard.WAIT_TIME_OUT) {
            Logger.d(TAG, "WAIT_TIME_OUT")
            CmdCtrl.getAudioChannel(CardUiUtils.getHmDevice())
        }
        return true
    }

    /**
     * TWS enables both sides at full opacity. Example: isTws false and the channel equal to
     * STEREO_LEFT's ordinal disables the right side, dims it to 0.5 and stops its wave. A non-TWS
     * channel matching neither side leaves the flags and alphas as they were.
     */
    private fun updateMonoModeView(
        isTws: Boolean,
        deviceChannel: Int
    ) {
        Logger.d(TAG, "updateMonoModeView isTws:${isTws}  deviceChannel: ${deviceChannel}")
        setDeviceImage()
        if (isTws) { //双耳模式
            isLeftEnable = true
            isRightEnable = true
            mBinding.ivLeftFind.alpha = 1F
            mBinding.ivLeftFind1.alpha = 1F
            mBinding.ivRightFind.alpha = 1F
            mBinding.ivRightFind1.alpha = 1F
        } else if (deviceChannel == EnumAppChannel.STEREO_LEFT.ordinal) { //左耳上线
            isLeftEnable = true
            isRightEnable = false
            mBinding.ivLeftFind.alpha = 1F
            mBinding.ivLeftFind1.alpha = 1F
            mBinding.ivRightFind.alpha = 0.5F
            mBinding.ivRightFind1.alpha = 0.5F
            stopAnimateRight()
        } else if (deviceChannel == EnumAppChannel.STEREO_RIGHT.ordinal) { //右耳上线
            isLeftEnable = false
            isRightEnable = true
            mBinding.ivLeftFind.alpha = 0.5F
            mBinding.ivLeftFind1.alpha = 0.5F
            mBinding.ivRightFind.alpha = 1F
            mBinding.ivRightFind1.alpha = 1F
            stopAnimateLeft()
        }
    }

    override fun onUiUpdate(recList: List<Any>) {
    }

    /**
     * Gate for a find tap. When enabled, the first tap opens the dialog instead of running unit,
     * and the dialog later calls the find again. When disabled, the side is re-dimmed and a
     * feature-disabled toast is shown.
     */
    private fun isEnable(enable: Boolean, pIsLeftEar: Boolean, unit: () -> Unit) {
        if (enable) {
            if (mIsFirstClickFindBt) {
                showTakeOutEarBudsDialog(pIsLeftEar)
            } else {
                unit()
            }
        } else {
            if (!isLeftEnable) {
                mBinding.ivLeftFind.alpha = 0.5F
            }
            if (!isRightEnable) {
                mBinding.ivRightFind.alpha = 0.5F
            }
            CardHelper.showFeatureDisableToast(getString(R.string.feature_disable_tips))
        }
    }

    fun showFeatureDisableToast(content: String) {
        // Passes 3 as the last ToastUtil argument together with the given text.
        ToastUtil.ToastFeatureDisable(context, content, 3)
    }

    /**
     * If the right wave is already running, it copies the right wave's progress so both waves
     * pulse in step. The button background then switches to the pause drawable.
     */
    private fun startAnimateLeft() {
        if (mBinding.waveRight.isAnimating) {
            mBinding.waveLeft.progress = mBinding.waveRight.progress
            mBinding.waveLeft.playAnimation()
        } else {
            mBinding.waveLeft.playAnimation()
        }
        mBinding.waveLeft.visibility = View.VISIBLE
        mBinding.ivLeftFind1.setBackgroundResource(R.drawable.find_my_buds_pause_layer_list)
    }

    /**
     * Cancelling and hiding the wave also restores the play drawable, so the button reflects a
     * silent bud.
     */
    private fun stopAnimateLeft() {
        mBinding.waveLeft.cancelAnimation()
        mBinding.waveLeft.visibility = View.INVISIBLE
        mBinding.ivLeftFind1.setBackgroundResource(R.drawable.find_my_buds_play_layer_list)
    }

    /**
     * Mirrors startAnimateLeft: it syncs to the left wave's progress when that wave is running.
     */
    private fun startAnimateRight() {
        if (mBinding.waveLeft.isAnimating) {
            mBinding.waveRight.progress = mBinding.waveLeft.progress
            mBinding.waveRight.playAnimation()
        } else {
            mBinding.waveRight.playAnimation()
        }
        mBinding.waveRight.visibility = View.VISIBLE
        mBinding.ivRightFind1.setBackgroundResource(R.drawable.find_my_buds_pause_layer_list)
    }

    private fun stopAnimateRight() {
        mBinding.waveRight.cancelAnimation()
        mBinding.waveRight.visibility = View.INVISIBLE
        mBinding.ivRightFind1.setBackgroundResource(R.drawable.find_my_buds_play_layer_list)
    }

    /**
     * Sends SILENT_ALL so no bud keeps beeping after the screen is left. It then stops any running
     * wave; mBinding is still the view's binding here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(TAG, "onDestroyView")
        CmdCtrl.setFindMyBuds(CardUiUtils.getHmDevice(), BeepingType.SILENT_ALL.ordinal)
        if (mBinding.waveLeft.isAnimating) {
            stopAnimateLeft()
        }
        if (mBinding.waveRight.isAnimating) {
            stopAnimateRight()
        }
    }

    /**
     * Dispatches by view id; any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                popBack()
            }
            R.id.iv_left_find -> {
                leftFind()
            }
            R.id.iv_right_find -> {
                rightFind()
            }
        }
    }

    /**
     * Confirm marks the first tap as done, then re-runs the same side's find, which now passes the
     * gate and toggles. Closing only dismisses the dialog, so the flag stays true.
     */
    private fun showTakeOutEarBudsDialog(pIsLeftEar: Boolean) {
        val dialog = FindMyBudsTipsDialog.newInstance(pIsLeftEar)
        dialog.setBtn1Listener {
            dialog.dismiss()
            mIsFirstClickFindBt = false
            if (pIsLeftEar) {
                leftFind()
            } else {
                rightFind()
            }
        }
        dialog.setCloseListener {
            dialog.dismiss()
        }
        dialog.show(requireActivity().supportFragmentManager, FindMyBudsTipsDialog.TAG)
    }

    /**
     * The toggle direction is read from whether the right wave is animating, not from the device.
     * Starting sends RIGHT_BEEPING and reports analytics; stopping sends RIGHT_SILENT. A later
     * myBudsInfo update can override the wave state.
     */
    private fun rightFind() {
        Logger.d(TAG, "isEnable, isRightEnable: $isRightEnable")
        Logger.d(TAG, "isClickable, right: ${mBinding.ivRightFind.isClickable}")
        isEnable(isRightEnable, false) {
            if (mBinding.waveRight.isAnimating) {
                stopAnimateRight()
                CmdCtrl.setFindMyBuds(
                    CardUiUtils.getHmDevice(),
                    BeepingType.RIGHT_SILENT.ordinal
                )
            } else {
                startAnimateRight()
                CmdCtrl.setFindMyBuds(
                    CardUiUtils.getHmDevice(),
                    BeepingType.RIGHT_BEEPING.ordinal
                )
                Fb3AnalyticsMgr.reportFeatureActionFindBud("findbud_right")
                FbAwsAnalyticsManager.reportTriggerFindMyBuds(
                    AppManager.getAppManager().appContext,
                    CardUiUtils.getDeviceName()
                )
            }
        }
    }

    /**
     * Left-side counterpart of rightFind, using LEFT_BEEPING and LEFT_SILENT and the
     * "findbud_left" event.
     */
    private fun leftFind() {
        Logger.d(TAG, "isEnable, isLeftEnable: $isLeftEnable")
        Logger.d(TAG, "isClickable, left: ${mBinding.ivLeftFind.isClickable}")
        isEnable(isLeftEnable, true) {
            if (mBinding.waveLeft.isAnimating) {
                stopAnimateLeft()
                CmdCtrl.setFindMyBuds(
                    CardUiUtils.getHmDevice(),
                    BeepingType.LEFT_SILENT.ordinal
                )
            } else {
                startAnimateLeft()
                CmdCtrl.setFindMyBuds(
                    CardUiUtils.getHmDevice(),
                    BeepingType.LEFT_BEEPING.ordinal
                )
                Fb3AnalyticsMgr.reportFeatureActionFindBud("findbud_left")
                FbAwsAnalyticsManager.reportTriggerFindMyBuds(
                    AppManager.getAppManager().appContext,
                    CardUiUtils.getDeviceName()
                )
            }
        }
    }

    private fun updateImageColor() {
    }
}
