/*
 * A dashboard card view that shows the current device's image, its battery levels, the active
 * audio source and whether it is connected, all kept current by LiveData from the app-wide device
 * data model. A host must call setParam before anything else. setParam inflates the layout through
 * init, applies the connected or disconnected styling and registers the observers. Observers are
 * registered again on attach and removed on detach, and each one ends in showUiConnectedStatus,
 * updateBattery, updateAudioSourceUi or updateDeviceUI. While the host scrolls, it feeds distances
 * to animateDownScroll, which shrinks, moves and fades the card, and onClick ignores taps once
 * that distance passes a dp threshold.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.message.AudioSourceInfo
import com.quavorio.sdk.message.BatteryInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PopDialogTheme
import com.ralteto.cardui.databinding.LayoutDashThreeDeviceIconBatteryBinding
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.model.EarphoneType
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.MyProductViewModel
import com.ralteto.cardui.ui.fragment.audiosource2.AudioSourceFragment2
import com.ralteto.cardui.ui.fragment.dialog.ChargingCaseBatteryTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceCard : RelativeLayout, CommandListener, View.OnClickListener, CardTheme, Handler.Callback,
    PopDialogTheme {
    companion object {
        /**
         * The message what-code that handleMessage reacts to.
         */
        val WAIT_TIME_OUT = 0
        val TAG: String = DeviceCard::class.java.simpleName
    }

    /**
     * Upper bound for the image scale when pulling upward; it equals the 1 - ratio value reached
     * at a ratio of -0.2, so the two upward branches of animateDownScroll meet without a jump.
     */
    private val mMaxScale = 1.2f
    /**
     * Set only by setParam; observer() and onDetachedFromWindow check isInitialized, so attaching
     * the view before setParam registers nothing.
     */
    lateinit var viewLifecycleOwner: LifecycleOwner
    private lateinit var activity: FragmentActivity
    private lateinit var mMyDevice: MyDevice
    private lateinit var mBinding: LayoutDashThreeDeviceIconBatteryBinding
    /**
     * Real laid-out size of the device image, captured in a post() from init; both stay 0 until
     * that runnable runs, and scaleImage subtracts the scroll distance from them.
     */
    var deviceImageHeight = 0f
    var deviceImageWidth = 0f
    private lateinit var myProductViewModel: MyProductViewModel
    var imageHeight = 0f

    /**
     * The same threshold in dp and in pixels; the pixel field keeps its raw 54 until init converts
     * the dp value with dip2px, and onClick compares mMoveHeight against the pixel value.
     */
    var mHeightCanNotSeeCharginCaseDp = 54F
    var mHeightCanNotSeeCharginCasePx = 54
    /**
     * The emitted MyDevice is only logged; connection state is read again from
     * CardUiUtils.currentDevice, so the UI follows that object, not the observed value.
     */
    private val myDeviceObserver: Observer<MyDevice> = Observer<MyDevice> { myDevice ->
        Logger.d(TAG, "observe myDevice: $myDevice")
        val isConnected: Boolean = CardUiUtils.currentDevice.connectStatus === ConnectStatus.DEVICE_CONNECTED
        showUiConnectedStatus(isConnected)
    }

    /**
     * The battery layout is refreshed first so the correct layout gets the new alpha. Connected
     * stops scanning and shows everything at full opacity. Disconnected starts scanning, dims to
     * 0.5, shows the overlay card and text, and hides the toggle with INVISIBLE so it still takes
     * up layout space.
     */
    private fun showUiConnectedStatus(isConnected: Boolean) {
        Logger.d(TAG, "showUiConnectedStatus $isConnected")
        updateBatteryLayout()
        if (isConnected) {
            ConnectManager.getConnectManager().stopScan()
            mBinding.threeBatteryLayout.alpha = 1.0f
            mBinding.linearLayoutBattery.alpha = 1.0f
            mBinding.linearLayoutBattery.alpha = 1.0f
            mBinding.deviceImage.alpha = 1.0f
            mBinding.cantCardView.visibility = GONE
            mBinding.otvNotConnected.visibility = GONE
            mBinding.llToggleBox.visibility = VISIBLE
            // Disables this view itself while disconnected; child click listeners set in init are
            // separate.
            isEnabled = true
        } else {
            ConnectManager.getConnectManager().startScan()
            mBinding.threeBatteryLayout.alpha = 0.5f
            mBinding.linearLayoutBattery.alpha = 0.5f
            mBinding.linearLayoutBattery.alpha = 0.5f
            mBinding.deviceImage.alpha = 0.5f
            mBinding.cantCardView.visibility = VISIBLE
            mBinding.otvNotConnected.visibility = VISIBLE
            mBinding.llToggleBox.visibility = INVISIBLE
            isEnabled = false
        }
    }

    /**
     * Each battery update goes through updateBattery, which chooses the bars by device type.
     */
    private val batteryInfoObserver = Observer<BatteryInfo> { batteryInfo ->
        Logger.d(TAG, "onChanged batteryInfo: $batteryInfo")

        updateBattery(batteryInfo)

    }

    /**
     * Only the active source type is used; the rest of AudioSourceInfo is ignored here.
     */
    private val audioSourceInfoObserver: Observer<AudioSourceInfo> = Observer<AudioSourceInfo> { audioSourceInfo ->
        Logger.d(TAG, "onChanged audioSourceInfo: $audioSourceInfo")
        updateAudioSourceUi(audioSourceInfo.getActiveSourceType())
    }


    /**
     * Connecting status, mid and TWS changes all lead to updateDeviceUI, which reads the current
     * mid again instead of using the emitted value.
     */
    private val connectingStatusObserver = Observer<Boolean> {
        updateDeviceUI()
    }

    private val midObserver: Observer<Int> = Observer<Int> { mid ->
        Logger.d(TAG, "observe mid: $mid")
        updateDeviceUI()
    }

    private val isTwsObserver: Observer<Boolean> = Observer<Boolean> { isTWS ->
        Logger.d(TAG, "observe isTws: $isTWS")
        updateDeviceUI()
    }

    var start = 0.5f
    private var incDown: Float = 0.0f
    /**
     * Last distance passed to animateDownScroll; onClick uses it to block taps once the card has
     * scrolled far enough.
     */
    var mMoveHeight = 0F


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    )

    /**
     * Order matters: activity and mMyDevice must be set before init, which reads both, and init
     * must create mBinding before showUiConnectedStatus touches it. The view model is scoped to
     * the activity, so other fragments of the same activity see the same instance.
     */
    fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity, pMyDevice: MyDevice) {
        myProductViewModel = ViewModelProvider(context).get(MyProductViewModel::class.java)
        this.viewLifecycleOwner = viewLifecycleOwner
        activity = context
        mMyDevice = pMyDevice
        init()
        val isConnected: Boolean = CardUiUtils.currentDevice.connectStatus === ConnectStatus.DEVICE_CONNECTED
        showUiConnectedStatus(isConnected)
        observer()
    }

    /**
     * Inflates with attachToParent false and then adds the root with addView; the battery, audio
     * source and image states are taken from current values so the card is right before any
     * observer fires.
     */
    private fun init() {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.layout_dash_three_device_icon_battery,
            this,
            false
        )
        // For these three models a spacer takes the place of the charging-case bar, and the case
        // battery help icon is hidden.
        if (CardUiUtils.isEndurancePeak3TWS(mMyDevice.getDeviceName()) || CardUiUtils.isWave(mMyDevice.getDeviceName())
            || CardUiUtils.isEnduranceRaceTws(mMyDevice.getDeviceName())
        ) {
            mBinding.space.visibility = VISIBLE
            mBinding.boxProgressBar.visibility = GONE
            mBinding.ivBatteryQuestion.visibility = GONE
        } else {
            mBinding.space.visibility = GONE
        }
        val color = getCardThemeInfoIconBackgroundColor()
        mBinding.ivResControl.background.setTint(color)
        addView(mBinding.root)
        mBinding.llToggleBox.setOnClickListener(this)
        mBinding.llToggleBox.background.setTint(getCardThemeBackgroundColor())
        mBinding.rlBatteryQuestion.setOnClickListener(this)
        mBinding.leftBatteryImage.drawable.setTint(getCardThemeTitleTextColor())
        mBinding.rightBatteryImage.drawable.setTint(getCardThemeTitleTextColor())
        mBinding.boxBatteryImage.drawable.setTint(getCardThemeTitleTextColor())
        mBinding.cantCardView.background.setTint(
            ContextCompat.getColor(
                activity,
                R.color.color_5
            )
        )

        mBinding.cantTextView.setTextColor(getCardThemeTitleTextColor())

        // update battery layout

        updateBatteryLayout()

        // update audio source

        val audioSourceInfo: AudioSourceInfo? = AppManager.getAppManager()
            .getDeviceDataModel().audioSourceInfo.value
        val activeSourceType = audioSourceInfo?.getActiveSourceType()
        Logger.d(TAG, "apply activeSourceType: $activeSourceType")
        if (null != activeSourceType) {
            updateAudioSourceUi(activeSourceType)
        }

        // update device image view

        updateDeviceUI()

        imageHeight = CardUiUtils.getImageViewHeight(mBinding.deviceImage)
        // The view has no size until it is laid out, so its height and width are read in a post()
        // that runs after layout.
        mBinding.deviceImage.post {
            deviceImageHeight = mBinding.deviceImage.height.toFloat()
            deviceImageWidth = mBinding.deviceImage.width.toFloat()
            Logger.d(
                TAG,
                "init deviceImageHeight: $deviceImageHeight, deviceImageWidth: $deviceImageWidth"
            )
        }
        // Tapping the disconnected overlay posts the device name to the shared view model.
        mBinding.cantCardView.setOnClickListener {
            Logger.d(TAG, "init click cantCardView: " + mMyDevice.getDeviceName())
            myProductViewModel.getCantCardView().postValue(mMyDevice.getDeviceName())
        }

        mHeightCanNotSeeCharginCasePx = CardUiUtils.dip2px(activity, mHeightCanNotSeeCharginCaseDp)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observer()
    }

    /**
     * Runs from both setParam and onAttachedToWindow; when both run, the same observers are
     * registered with the same owner, and LiveData ignores such a repeat.
     */
    private fun observer() {
        if (::viewLifecycleOwner.isInitialized) {
            AppManager.getAppManager().getDeviceDataModel()
                .getMyDevice()
                .observe(viewLifecycleOwner, myDeviceObserver)
            AppManager.getAppManager().getDeviceDataModel()
                .getBatteryInfo()
                .observe(viewLifecycleOwner, batteryInfoObserver)
            AppManager.getAppManager().getDeviceDataModel()
                .getAudioSourceInfo()
                .observe(viewLifecycleOwner, audioSourceInfoObserver)
            AppManager.getAppManager().getDeviceDataModel()
                .getConnectingStatus()
                .observe(viewLifecycleOwner, connectingStatusObserver)
            AppManager.getAppManager().getDeviceDataModel().getMid().observe(viewLifecycleOwner, midObserver)
            AppManager.getAppManager().getDeviceDataModel().isTws()
                .observe(viewLifecycleOwner, isTwsObserver)
        }
    }

    /**
     * Removes exactly the observer instances registered in observer(), so each one must stay a
     * single stored field.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::viewLifecycleOwner.isInitialized) {
            AppManager.getAppManager().getDeviceDataModel()
                .getMyDevice()
                .removeObserver(myDeviceObserver)
            AppManager.getAppManager().getDeviceDataModel()
                .getBatteryInfo()
                .removeObserver(batteryInfoObserver)
            AppManager.getAppManager().getDeviceDataModel()
                .getAudioSourceInfo()
                .removeObserver(audioSourceInfoObserver)
            AppManager.getAppManager().getDeviceDataModel()
                .getConnectingStatus()
                .removeObserver(connectingStatusObserver)
            AppManager.getAppManager().getDeviceDataModel().getMid()
                .removeObserver(midObserver)
            AppManager.getAppManager().getDeviceDataModel().isTws()
                .removeObserver(isTwsObserver)
        }
    }

    /**
     * A headband shows one battery row; any other type, including an unknown config, shows the
     * three-part layout.
     */
    private fun updateBatteryLayout() {
        if (isHeadBand()) {
            mBinding.linearLayoutBattery.visibility = VISIBLE
            mBinding.threeBatteryLayout.visibility = GONE
        } else {
            mBinding.linearLayoutBattery.visibility = GONE
            mBinding.threeBatteryLayout.visibility = VISIBLE
        }
    }

    override fun onUiUpdate(recList: List<Any>) {}

    /**
     * Returns true for every message, so all messages count as handled; only WAIT_TIME_OUT
     * triggers an audio channel request for the current device.
     */
    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        when (what) {
            WAIT_TIME_OUT -> {
                Logger.d(TAG, "WAIT_TIME_OUT")
                CmdCtrl.getAudioChannel(CardUiUtils.getHmDevice())
            }
        }
        return true
    }

    /**
     * update battery ui info
     *
     * @param batteryInfo
     */
    private fun updateBattery(batteryInfo: BatteryInfo) {
        Logger.d(TAG, "updateBattery: $batteryInfo")
        // Runs on the main thread within the activity's lifecycleScope, so a pending update is
        // dropped if the activity is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (isHeadBand()) {
                setBatteryBarStyle(mBinding.progressBarBatteryOne, mBinding.textViewProgressPercentOne,batteryInfo.masterLevel, false)
            } else {
                // Master level goes to the right bar and slave level to the left bar; the case bar
                // is drawn dimmed.
                setBatteryBarStyle(mBinding.rightProgressBar, mBinding.rightBatteryText, batteryInfo.masterLevel, false)
                setBatteryBarStyle(mBinding.leftProgressBar, mBinding.leftBatteryText, batteryInfo.slaveLevel, false)
                setBatteryBarStyle(mBinding.boxProgressBar, mBinding.boxBatteryText, batteryInfo.boxLevel, true)
            }
        }
    }

    /**
     * Looks up the config by CardUiUtils.getDeviceName(), not by mMyDevice, and returns false when
     * no config is found.
     */
    private fun isHeadBand(): Boolean {
        val configDevice = ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
        if (null != configDevice && configDevice.getEarphoneType() == EarphoneType.HEADBAND.type) {
            return true
        }
        return false
    }

    /**
     * update device image view
     */
    private fun updateDeviceUI() {
        // Falls back to the device's stored mid when the live value is null or 0.
        var mid = AppManager.getAppManager().getDeviceDataModel().getMid().value
        if (mid == null || mid == 0) {
            mid = mMyDevice.getMid()
        }
        CardUiUtils.setImageViewDeviceByMid(
            true, mBinding.deviceImage, mMyDevice.getDeviceName(),
            mid
        )
    }

    /**
     * update audio source image/name
     */
    private fun updateAudioSourceUi(audioSourceType: AudioSourceType) {
        Logger.d(TAG, "updateAudioSourceUi $audioSourceType")
        // Only Dongle and Aux get their own icon and text; every other type is shown as Bluetooth.
        when (audioSourceType) {
            AudioSourceType.Dongle -> {
                Logger.d(TAG, "updateAudioSourceUi Dongle")
                mBinding.ivResControl.background = activity.getDrawable(R.drawable.ic_dongle_s)
                mBinding.opTvResControl.text = activity.getText(R.string.dongle)
            }
            AudioSourceType.Aux -> {
                Logger.d(TAG, "updateAudioSourceUi Aux")
                mBinding.ivResControl.background = activity.getDrawable(R.drawable.ic_aux_s)
                mBinding.opTvResControl.text = activity.getText(R.string.aux)
            }
            else -> {
                Logger.d(TAG, "updateAudioSourceUi BT")
                mBinding.ivResControl.background = activity.getDrawable(R.drawable.ic_bluetooth_red)
                mBinding.opTvResControl.text = activity.getText(R.string.bluetooth)
            }
        }
    }

    /**
     * The scroll is measured as a ratio of the card height. With a height of 400: moving 100 gives
     * 0.25, so the image shrinks and the card moves at full opacity; moving 300 gives 0.75, so the
     * card fades; moving -40 gives -0.1, so the image scales to 1.1; below -0.2 it stays at 1.2.
     */
    fun animateDownScroll(movedHeight: Float) {
        mMoveHeight = movedHeight
        val scrollThreshold = movedHeight / measuredHeight
        if (scrollThreshold >= 0.0f && scrollThreshold < 0.5) {
            //first 50%
            scaleImage(movedHeight)
            translationY = movedHeight
            alpha = 1.0f
        } else if (scrollThreshold >= 0.5) {
            setAlphaValues(scrollThreshold)
            translationY = movedHeight
        } else if (scrollThreshold >= -0.2 && scrollThreshold < 0.0f) {
            mBinding.deviceImage.scaleY = 1 - scrollThreshold
            mBinding.deviceImage.scaleX = 1 - scrollThreshold
        } else if (scrollThreshold < -0.2) {
            mBinding.deviceImage.scaleY = mMaxScale
            mBinding.deviceImage.scaleX = mMaxScale
        }
    }

    //fade the card out as it scrolls further
    private fun setAlphaValues(scale: Float) {
        val interpolator = AccelerateInterpolator(1.5F)
        val percentage = 1.5f - scale
        val factor = interpolator.getInterpolation(percentage)
        alpha = factor
    }

    /**
     * @param movedHeight
     * scale dix image as scrolled
     */
    private fun scaleImage(movedHeight: Float) {
        val layoutParams =
            mBinding.deviceImage.layoutParams
        val h = (deviceImageHeight - movedHeight).toInt()
        val w = (deviceImageWidth - movedHeight).toInt()
        layoutParams.height = h
        layoutParams.width = w
        mBinding.deviceImage.layoutParams = layoutParams
    }

    fun getDeviceIv(): ImageView {
        return mBinding.deviceImage
    }

    /**
     * Case bars are drawn at half opacity, and the progress drawable is set again on every call.
     * Levels from 0 to 100 are shown as is, so 75 becomes "75%"; anything else, such as -1, shows
     * an empty bar and "--".
     */
    private fun setBatteryBarStyle(bar: ProgressBar,tv: TextView, title: Int, isBox: Boolean) {
        Logger.d(TAG, "setBatteryBarStyle $title $isBox")
        if (isBox) {
            tv.alpha = 0.5f
            bar.alpha = 0.5f
        } else {
            tv.alpha = 1f
            bar.alpha = 1f
        }
        bar.progressDrawable = ContextCompat.getDrawable(
            activity,
            R.drawable.horizontal_progress_bg
        )
        if (title in 0..100) {
            bar.progress = title
            val string = java.lang.String.format("%s%%", title.toString())
            tv.text = string
        } else {
            bar.progress = 0
            tv.text = "--"
        }
    }

    /**
     * Fast repeat taps are dropped first; then any tap is ignored once the card has scrolled at
     * least the pixel threshold, since the controls are then out of view.
     */
    override fun onClick(v: View) {
        Logger.d(TAG, "onClick id = " + resources.getResourceEntryName(v.id))
        if (ClickHelper.isFastClick()) {
            return
        }
        if (mMoveHeight >= mHeightCanNotSeeCharginCasePx) {
            Logger.d(
                TAG,
                "charging case can't see,no click response: mMoveHeight $mMoveHeight mHeightCanNotSeeCharginCasePx :$mHeightCanNotSeeCharginCasePx"
            )
            return
        }

        if (v.id == R.id.rlBatteryQuestion) {
            val chargingCaseBatteryTipsDialog = ChargingCaseBatteryTipsDialog()
            chargingCaseBatteryTipsDialog.show(
                activity.supportFragmentManager,
                ChargingCaseBatteryTipsDialog.TAG
            )
            // The dialog's own click listener simply closes it.
            chargingCaseBatteryTipsDialog.setClickListener {
                chargingCaseBatteryTipsDialog.dismiss()
            }
        } else if(v.id == R.id.llToggleBox){
            val dialog = AudioSourceFragment2()
            HelpUtil.switchFragment(activity, dialog, 2)
        }
    }
}
