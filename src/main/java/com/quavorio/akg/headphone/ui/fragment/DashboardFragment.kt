/*
 * Shows the dashboard for the connected headphone: the device image and logo, a battery bar, and
 * the current EQ name with an on/off toggle. onCreateView registers the fragment with CmdCtrl and
 * onDestroy unregisters it; in between, onReceived routes device messages (connection, device
 * info, ANC, EQ settings, battery) into the shared DeviceDataMgr.deviceInfo state and then into
 * the views, doing view work through runOnUiThread. onResume refreshes the EQ area, and when a
 * device is connected it restyles the device visuals and runs backToDashboardPage, which schedules
 * battery polling, update checks and the first-run tips or ANC tuning dialog. EQ settings reported
 * by the device are matched against the stored EQ list; when nothing matches, a new user EQ with a
 * generated name is saved and the list is reloaded. A main-looper handler re-requests battery info
 * every 60 seconds while the fragment is added.
 */
package com.quavorio.akg.headphone.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavorio.akg.headphone.AkgApplication
import com.quavorio.akg.headphone.R
import com.quavorio.akg.headphone.ble.listener.OnCheckDevicesListener
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr
import com.quavorio.akg.headphone.entity.EQModel
import com.quavorio.akg.headphone.entity.GraphicEQPreset
import com.quavorio.akg.headphone.interfaces.OnDialogListener
import com.quavorio.akg.headphone.interfaces.OnFragmentListener
import com.quavorio.akg.headphone.manager.AnalyticsManager
import com.quavorio.akg.headphone.manager.EQSettingManager
import com.quavorio.akg.headphone.pinpoint.PinpointAttribute
import com.quavorio.akg.headphone.storage.PreferenceUtils
import com.quavorio.akg.headphone.ui.activity.DashboardActivity
import com.quavorio.akg.headphone.ui.dialog.AncTuningDialog
import com.quavorio.akg.headphone.ui.dialog.CreateMyOwnEqDialog
import com.quavorio.akg.headphone.ui.dialog.LowBatteryDialog
import com.quavorio.akg.headphone.ui.dialog.UpgradeAvailableDialog
import com.quavorio.akg.headphone.ui.homeui.BaseHomeUi
import com.quavorio.akg.headphone.ui.homeui.FactoryHomeUi
import com.quavorio.akg.headphone.ui.tips.FactoryTipsFragment
import com.quavorio.akg.headphone.utils.AppUtils
import com.ralteto.personifi2.newui.utils.ClickHelper
import com.quavorio.akg.headphone.utils.NetworkUtil
import com.quavorio.akg.headphone.utils.UiUtils
import com.quavorio.akg.headphone.views.BlurBuilder
import com.quavorio.akg.headphone.xml.CDevice
import com.quavorio.akg.headphone.xml.DeviceConfigMap
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr

import java.io.IOException
import java.util.Collections

/**
 * Receives its own view clicks through onClick, and device messages through onReceived once
 * onCreateView has passed it to CmdCtrl.registerListener; onCheckDevices is left empty.
 */
class DashboardFragment : BaseFragment(), View.OnClickListener, OnCheckDevicesListener,
    ControlListener {
    /**
     * These view references are null until initView runs. Later code dereferences them with !!, so
     * initView must come before initValue, initEvent and any message handling that touches views.
     */
    private var eqInfoLayout: View? = null
    private var eqNameText: TextView? = null
    private var titleEqText: TextView? = null
    private var eqDividerView: View? = null
    private var deviceImageView: ImageView? = null
    private var textViewConnected: TextView? = null
    private var batteryProgressBar: ProgressBar? = null
    private var batteryLevelText: TextView? = null

    /**
     * createMyOwnEqDialog and ancTuningDialog are created on first use and then reused.
     * upgradeAvailableDialog is built once in initView, and its text is filled in later through
     * setData.
     */
    private var createMyOwnEqDialog: CreateMyOwnEqDialog? = null
    private var upgradeAvailableDialog: UpgradeAvailableDialog? = null
    private var ancTuningDialog: AncTuningDialog? = null
    private var ivLogo: ImageView? = null
    private var settingImageView: ImageView? = null
    private var infoImageView: ImageView? = null
    private lateinit var mApplication: AkgApplication
    /**
     * Assigned only in backToDashboardPage, and only when a device config entry is found. Until
     * then the forwarding in onReceived is skipped and runnableShowUpgradeDialog returns early.
     */
    private var baseHomeUi: BaseHomeUi? = null
    /**
     * Set by updateEqInfoLayout to the stored or first EQ, and set to null when the EQ list is
     * empty. Both updateBottonEQBarStatus (when pushing to the device) and createNewEQ use its id.
     */
    private var currEqModel: EQModel? = null
    private var isUpgradeAvailable = false
    /**
     * The what-code of the single repeating battery-poll message sent to handler.
     */
    private val msgGetBattery = 0
    /**
     * Raw bytes of the commands.json asset, loaded once in initValue; null when the asset could
     * not be read.
     */
    private var commandData: ByteArray? = null

    private lateinit var mRootView: View
    /**
     * Created without a Looper argument, so it runs callbacks on the thread that built the
     * fragment. It carries the click timer, the delayed tips, tuning and upgrade runnables, and
     * the gesture query; onDestroy clears every callback on it.
     */
    val mHandler = Handler()
    private var isSwitchPageSuccess = true

    /**
     * Requests a battery report only while no post-upgrade start is in progress and the activity
     * is not in the background, then always schedules its own next run, which keeps polling going
     * every 60 s until the fragment is detached.
     */
    fun doGetBattery() {
        // Returning here skips the reschedule, so polling stops once there is no activity.
        if (null == activity) {
            Logger.d(tag, "doGetBattery failed, activity is null")
            return
        }
        if (!DeviceDataMgr.isUpgradedAndConnectedStart &&
            !(activity as DashboardActivity).isInBackground
        ) {
            Logger.d(tag, "doGetBattery when stop in background or upgrading")
            CmdCtrl.getBatteryInfo(DeviceDataMgr.mHmDevice)
        }
        // Removing the pending message first keeps at most one poll queued, even when
        // backToDashboardPage and the handler both schedule one. The delay is 60 * 1000 = 60000
        // ms.
        handler.removeMessages(msgGetBattery)
        handler.sendEmptyMessageDelayed(msgGetBattery, (60 * 1000).toLong())
    }

    /**
     * Bound to the main looper and separate from mHandler. The isAdded check in handleMessage is
     * what ends the polling chain after the fragment is removed.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(messa: Message) {
            if (messa.what == msgGetBattery && this@DashboardFragment.isAdded) {
                doGetBattery()
            }
        }
    }
    /**
     * Gesture limits for eqInfoLayout. Y_SPEED_MIN is compared with getScrollVelocity,
     * Y_DISTANCE_MIN is the upward travel in raw pixels needed for a swipe, MAX_DISTANCE_FOR_CLICK
     * is the largest x or y drift a tap may have, and MAX_INTERVAL_FOR_CLICK is the tap window in
     * milliseconds.
     */
    private val Y_SPEED_MIN = 60
    private val Y_DISTANCE_MIN = 100
    private val MAX_DISTANCE_FOR_CLICK = 100
    private val MAX_INTERVAL_FOR_CLICK = 300L

    /**
     * Builds the page in a fixed order: inflate, enable pager scrolling (turned off again in
     * onDestroyView), build views, load values, attach listeners, register for device messages,
     * apply the language, then request all dashboard data. Replies to that request arrive later in
     * onReceived.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.fragment_dashboard, container, false)
        Logger.d(TAG, "onCreateView")
        if (activity != null) {
            Logger.d(TAG, "onCreateView isScrollable true")
            (activity as DashboardActivity).getMPager().setScrollable(true)
        }
        if (savedInstanceState != null) {
            // Drops the saved support-fragment entry from the bundle before any views are built.
            savedInstanceState.remove("android:support:fragments")
        }
        // initValue and initEvent dereference views with !!, so initView has to run first.
        initView()
        initValue()
        initEvent()
        CmdCtrl.registerListener(this)

        // The stored language is applied only when it is non-empty and UiUtils.isSelectedLanguage
        // accepts it; an empty or unknown value falls back to the default language.
        val language = PreferenceUtils.getString("languageSelected_String", application.applicationContext, "")
        if (!TextUtils.isEmpty(language) && UiUtils.isSelectedLanguage(language)) {
            UiUtils.changeAppLanguage(language, application.applicationContext, false)
        } else {
            UiUtils.setDefaultLanguage(application.applicationContext)
        }
        Logger.d(TAG, "on create end")
        Fb3AnalyticsMgr.reportFeatureEnterDashboard()
        // Asks the device for its dashboard state. The answers (device info, EQ, ANC, battery)
        // come back through onReceived.
        CmdCtrl.getAllDashboardCommands(DeviceDataMgr.mHmDevice)
        return mRootView
    }

    /**
     * Clears the wait flag once MAX_INTERVAL_FOR_CLICK has passed after ACTION_DOWN. A press held
     * longer than 300 ms therefore no longer counts as a click when the finger lifts.
     */
    private var mTimerForUpEvent = Runnable { mIsWaitUpEvent = false }
    /**
     * INVISIBLE keeps the image's layout space, so the positions returned by deviceImageLocation
     * stay the same while it is hidden.
     */
    fun animateDeviceImage(visible: Boolean) {
        if (visible) {
            deviceImageView?.setVisibility(View.VISIBLE)
        } else {
            deviceImageView?.setVisibility(View.INVISIBLE)
        }
    }

    // Queries the gesture status of both touch panels
    private val getTouchPanelStatusRunnable = Runnable {
        // Sends two separate requests, one for each panel id, one after the other on mHandler.
        CmdCtrl.getGestureStatus(
            DeviceDataMgr.mHmDevice, 17
        )
        CmdCtrl.getGestureStatus(
            DeviceDataMgr.mHmDevice, 18
        )
    }
    /**
     * Posts the gesture query only when the config entry looked up by the current device name has
     * that exact name. The lookup result is used directly, so a config entry must exist for that
     * name.
     */
    private fun getTouchPanel() {
        if (DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName()).deviceName == "AKG N400NC") {
            mHandler.post(getTouchPanelStatusRunnable)
        }
    }

    /**
     * Looks up every view from mRootView and builds the upgrade dialog, whose confirm action
     * depends on the battery level at the moment of the tap.
     */
    private fun initView() {
        settingImageView = mRootView.findViewById<View>(R.id.settingImageView) as ImageView?
        infoImageView = mRootView.findViewById<View>(R.id.infoImageView) as ImageView?
        deviceImageView = mRootView.findViewById<View>(R.id.deviceImageView) as ImageView?
        textViewConnected = mRootView.findViewById<View>(R.id.textViewConnected) as TextView?
        eqInfoLayout = mRootView.findViewById(R.id.eqInfoLayout)
        eqNameText = mRootView.findViewById(R.id.eqNameText)
        titleEqText = mRootView.findViewById(R.id.titleEqText)
        eqDividerView = mRootView.findViewById(R.id.eqDividerView)
        batteryProgressBar = mRootView.findViewById<ProgressBar>(R.id.batteryProgressBar)
        batteryLevelText = mRootView.findViewById<TextView>(R.id.batteryLevelText)

        ivLogo = mRootView.findViewById(R.id.iv_logo)

        upgradeAvailableDialog = UpgradeAvailableDialog(activity)
        upgradeAvailableDialog!!.setOnDialogListener(object : OnDialogListener {
            override fun onConfirm() {
                // The upgrade needs at least 50 percent battery: at 50 the upgrade page opens, and
                // at 49 a LowBatteryDialog showing 49 appears instead.
                if (DeviceDataMgr.deviceInfo.currentBattery >= 50) {
                    switchFragment(UpgradeFragment(), R.id.root_frame)
                } else {
                    val dialog = LowBatteryDialog(activity)
                    dialog.setData(DeviceDataMgr.deviceInfo.currentBattery)
                    dialog.show()
                }
            }

            override fun onCancel() {
                dismissDialog()
            }
        })
    }

    /**
     * Routes the icons and the EQ title to onClick. The touch listener on eqInfoLayout decides by
     * itself when that layout counts as clicked.
     */
    private fun initEvent() {
        val fragment = this
        settingImageView!!.setOnClickListener(this)
        infoImageView!!.setOnClickListener(this)
        titleEqText!!.setOnClickListener(this)
        eqInfoLayout!!.setOnClickListener(this)

        // Because this listener consumes every event, eqInfoLayout reaches onClick only through
        // the performClick calls below: after a short tap, or after a fast upward swipe.
        eqInfoLayout!!.setOnTouchListener { v, event ->
            createVelocityTracker(event)
            Logger.d(TAG, "event.action=" + event.action)
            when (event.action) {
                // Records where the touch started, opens the tap window and arms the timer that
                // closes it after 300 ms.
                MotionEvent.ACTION_DOWN -> {
                    yDown = event.rawY
                    xDown = event.rawX
                    yMove = yDown
                    xMove = xDown
                    mIsWaitUpEvent = true
                    mHandler.postDelayed(fragment.mTimerForUpEvent, MAX_INTERVAL_FOR_CLICK)
                }
                // The drift check uses the last ACTION_MOVE position. For example, a press at
                // y=500 released at y=380 drifts 120 > 100 pixels and is not a click, even inside
                // 300 ms.
                MotionEvent.ACTION_UP -> {
                    recycleVelocityTracker()
                    /**
                     * If the move distance is too long, the event will be ignored.
                     */
                    if ((Math.abs(yDown - yMove) > MAX_DISTANCE_FOR_CLICK || Math.abs(xDown - xMove) > MAX_DISTANCE_FOR_CLICK)) {
                        mHandler.removeCallbacks(mTimerForUpEvent)
                        mIsWaitUpEvent = false
                    }

                    Logger.d(TAG, "ACTION_UP mIsWaitUpEvent=$mIsWaitUpEvent")

                    // Still waiting means the finger lifted within 300 ms and drifted at most 100
                    // pixels in each axis, so it counts as a tap.
                    if (mIsWaitUpEvent) {
                        mHandler.removeCallbacks(mTimerForUpEvent)
                        mIsWaitUpEvent = false
                        eqInfoLayout!!.performClick()
                    }

                }
                // A cancelled gesture closes the tap window and disarms the timer, so no click
                // follows.
                MotionEvent.ACTION_CANCEL -> {
                    mHandler.removeCallbacks(mTimerForUpEvent)
                    mIsWaitUpEvent = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Record current location coordinate
                    yMove = event.rawY
                    // yDistance is positive when the finger moved up. For example, a press at
                    // y=600 moved to y=480 gives 120 > 100; if the velocity is also above 60, the
                    // click fires at once.
                    xMove = event.rawX
                    if (mIsWaitUpEvent) {
                        val yDistance = (yDown - yMove).toInt()
                        val ySpeed = getScrollVelocity()
                        //If the speed is very fast, it will respond, otherwise it will not respond.
                        if (yDistance > Y_DISTANCE_MIN && ySpeed > Y_SPEED_MIN) {
                            // Clearing the flag here keeps the following ACTION_UP from firing a
                            // second click for the same swipe.
                            mHandler.removeCallbacks(mTimerForUpEvent)
                            mIsWaitUpEvent = false
                            eqInfoLayout!!.performClick()
                        }
                    }
                }
            }
            // Returning true means the layout's own click detection never sees these events.
            true
        }
    }

    /**
     * Runs after initView. It caches the application, loads the asset, resets the upgrade flags
     * and shows the settings icon for the current needUpgrade state.
     */
    private fun initValue() {
        mApplication = application as AkgApplication
        commandData = loadJSONFromAsset()
        eqInfoLayout!!.visibility = View.VISIBLE
        isUpgradeAvailable = false
        // Clears the shared upgrade-success flag every time this fragment's view is created.
        DeviceDataMgr.isUpgradeSuccessful = false
        updateSettingImage()
    }

    /**
     * Sizes the buffer from available() and fills it with one read. Any IOException is printed and
     * turns into a null result.
     */
    private fun loadJSONFromAsset(): ByteArray? {
        var json: ByteArray? = null
        try {
            val `is` = AkgApplication.getAkgAppContext().getAssets().open("commands.json")
            val size = `is`.available()
            json = ByteArray(size)
            `is`.read(json)
            `is`.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    /**
     * Called from onResume when a device is connected and the upgrade page is not open. It picks
     * the device config, lays out the logo and image, builds the home UI and schedules polling,
     * update checks and first-run dialogs.
     */
    private fun backToDashboardPage() {
        Logger.d(TAG, "backToDashboardPage")
        isSwitchPageSuccess = true
        AnalyticsManager.setScreenName(activity, "Control Panel")

        //You need to update the settings button after switching back to the dashboard
        updateSettingImage()
        val deviceName = AppUtils.getDeviceName()
        Logger.d(TAG, "backToDashboardPage, AppUtils.getDeviceName():$deviceName")
        // Starts from the config entry found by device name. A pid that is neither empty nor "0"
        // replaces it with the pid lookup; pid "0" keeps the name-based entry, and a null pid
        // lookup skips the whole visual block below.
        var cDevice = DeviceConfigMap.getInstance().getConfigDevice(
            AppUtils.getDeviceName()
        )
        val hmDevice = AkgApplication.deviceDataModel.hmDevice.value as HmDevice?
        if (hmDevice?.getDevicePid() != null) {
            val pid = hmDevice.getDevicePid()
            if (pid.isNotEmpty() && pid != "0") {
                cDevice = DeviceConfigMap.getInstance().getConfigDeviceByPid(pid)
            }
        }
        if (cDevice != null) {
            if (cDevice.deviceLogoRes != null) {
                ivLogo!!.setImageResource(cDevice.deviceLogoRes)
                val layoutParams = ivLogo!!.layoutParams as FrameLayout.LayoutParams
                // For this one device name the logo sits at the bottom center with a 50 dp bottom
                // margin converted to pixels; every other device puts it right-aligned and
                // vertically centered.
                if (cDevice.deviceName.equals("AKG N400NC")) {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    layoutParams.bottomMargin = UiUtils.dip2px(activity, 50f)
                } else {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                }
                ivLogo!!.layoutParams = layoutParams
            }
            setDeviceImageRes(cDevice)
            (activity as DashboardActivity).setDeviceImageLocation(cDevice)
            PinpointAttribute.addDevice(AppUtils.getDeviceName())
            // AppUtils.isGetDeviceInfo works as a one-shot flag: it is cleared after use, so
            // polling and the update check start only once for each time the flag is set.
            if (AppUtils.isGetDeviceInfo) {
                if (AppUtils.isBleDevice()) {
                    handler.removeMessages(msgGetBattery)
                    handler.sendEmptyMessageDelayed(msgGetBattery, (60 * 1000).toLong())
                    // BLE devices start an update check only when no post-upgrade start is running
                    // and the upgrade prompt has not already been shown. Non-BLE devices check
                    // only when the config pid is "0".
                    if (!DeviceDataMgr.isUpgradedAndConnectedStart && !DeviceDataMgr.isUpgradeAvailableShow) {
                        (activity as DashboardActivity).startCheckUpdateAvailable()
                    }
                } else if (cDevice.pid == "0") {
                    (activity as DashboardActivity).startCheckUpdateAvailable()
                }
                AppUtils.isGetDeviceInfo = false
            }
            Logger.d(TAG, "backToDashboardPage init baseHomeUi")
            // The only place baseHomeUi is built, so it stays null when no config entry was found.
            baseHomeUi = FactoryHomeUi.getHomeUi(this, mRootView)
        }
        // Shows the last battery level saved by updateBattery, so the bar has a value before a
        // fresh report arrives.
        updateBatteryView(
            PreferenceUtils.getInt(
                "device_battery", AkgApplication.getAkgAppContext()
            )
        )

        // first_connected defaults to true. The tips page opens after 800 ms, and its cancel
        // action shows the ANC tuning dialog. On later visits the tuning dialog is tried after 100
        // ms without tips.
        if (PreferenceUtils.getBoolean(
                "first_connected", true, application.applicationContext
            )
        ) {
            mHandler.postDelayed({
                val tipsFragment = FactoryTipsFragment.getTipsFragment()
                if (tipsFragment != null) {
                    tipsFragment.setOnFragmentListener(object : OnFragmentListener {
                        override fun onCreate() {}
                        override fun onSelected() {}
                        override fun onCancel() {
                            if (activity is DashboardActivity) {
                                val fm = (activity as DashboardActivity).supportFragmentManager
                                val fragment = fm.findFragmentById(R.id.root_frame)
                                if (AppUtils.isN400TWS() && fragment is DashboardFragment) {
                                    mHandler.postDelayed({
                                        if (activity != null) {
                                            BlurBuilder.snapShotWithoutStatusBar(activity)
                                        }
                                        showAncTuningDialog()
                                    }, 100)
                                }
                            }
                        }
                    })
                }
                // Saves root_frame under fragmentRootID before switching to the tips page.
                PreferenceUtils.setInt(
                    "fragmentRootID", R.id.root_frame, application
                )
                val bundle = Bundle()
                // The tips fragment receives remove_close_button set to true in its arguments.
                bundle.putBoolean("remove_close_button", true)
                tipsFragment?.arguments = bundle
                switchFragment(tipsFragment, R.id.root_frame)
            }, 800)
        } else {
            val fm = (activity as DashboardActivity).supportFragmentManager
            val fragment = fm.findFragmentById(R.id.root_frame)
            // The tuning dialog is shown only when AppUtils.isN400TWS() is true and the fragment
            // in root_frame is a DashboardFragment. A BlurBuilder snapshot is taken first whenever
            // the activity exists.
            if (AppUtils.isN400TWS() && fragment is DashboardFragment) {
                mHandler.postDelayed({
                    if (activity != null) {
                        BlurBuilder.snapShotWithoutStatusBar(activity)
                    }
                    showAncTuningDialog()
                }, 100)
            }
        }

        if (PreferenceUtils.getBoolean("IslanguageSelected", application)) {
            // IslanguageSelected is consumed once: the home UI and the upgrade dialog text are
            // refreshed, then the flag is cleared.
            if (baseHomeUi != null && baseHomeUi != null) {
                baseHomeUi!!.update()
            }
            PreferenceUtils.setBoolean("IslanguageSelected", false, application)
            Logger.i(TAG, "runnableShowUpgradeDialog newFwVersion: " + DeviceDataMgr.deviceInfo.newFwVersion)
            upgradeAvailableDialog!!.setData(DeviceDataMgr.deviceInfo.newFwVersion)
        }
    }

    /**
     * Uses DeviceDataMgr.mid as an index into the image list when it is in range, and otherwise
     * the first image. For example, with 3 images and mid 5, index 0 is used.
     */
    private fun setDeviceImageRes(cDevice: CDevice) {
        if (cDevice.deviceRes != null) {
            if (cDevice.deviceRes.size > DeviceDataMgr.mid) {
                deviceImageView!!.setImageResource(cDevice.deviceRes[DeviceDataMgr.mid])
            } else {
                deviceImageView!!.setImageResource(cDevice.deviceRes[0])
            }
            textViewConnected!!.visibility = View.VISIBLE
        }
    }

    /**
     * Refreshes in order: home UI tips state, EQ bar colors without sending anything to the
     * device, the EQ list and name (which redraws the bar again on the UI thread), then the
     * settings icon.
     */
    fun onFunctionChanged() {
        Logger.d(TAG, "onTipsButtonSelected")
        baseHomeUi?.onTipsButtonSelected()
        updateBottonEQBarStatus(false)
        updateEqInfoLayout()
        updateSettingImage()
    }

    /**
     * Fills a new two-element array with the on-screen x and y of deviceImageView on each read;
     * initView must have run first.
     */
    val deviceImageLocation: IntArray
        get() {
            val deviceImageLocation = IntArray(2)
            deviceImageView!!.getLocationOnScreen(deviceImageLocation)
            return deviceImageLocation
        }

    /**
     * Returns the same on-screen position of deviceImageView, freshly computed on each call.
     */
    fun getSmartAmbientImageLocation(): IntArray {
            val location = IntArray(2)
            deviceImageView!!.getLocationOnScreen(location)
            return location
        }

    /**
     * Each branch first asks ClickHelper.isFastClick and ignores the tap when it returns true.
     */
    override fun onClick(view: View) {
        Logger.d(TAG, "onclick " + view.id)
        when (view.id) {
            R.id.settingImageView -> {
                if (ClickHelper.isFastClick()) {
                    return
                }
                Logger.d(
                    TAG,
                    "onClick settingImageView: " + (activity as DashboardActivity).getMPager()
                        .currentItem
                )
                // Moves the pager from page 0 to page 1; taps on any other page do nothing.
                if ((activity as DashboardActivity).getMPager().currentItem == 0) {
                    (activity as DashboardActivity).getMPager().currentItem = 1
                }
            }

            R.id.infoImageView -> {
                if (ClickHelper.isFastClick()) {
                    return
                }
                switchFragment(InfoFragment(), R.id.root_frame)
            }

            //Toggle EQ button to turn on or off
            R.id.titleEqText -> {
                if (ClickHelper.isFastClick()) {
                    return
                }
                // With an EQ present, the tap flips eqOn and sends the new state to the device.
                // Without one, it snapshots the screen and offers to create an EQ.
                if (DeviceDataMgr.deviceInfo.hasEq) {
                    DeviceDataMgr.deviceInfo.eqOn = !DeviceDataMgr.deviceInfo.eqOn
                    updateBottonEQBarStatus(true)
                } else {
                    //Create your own EQ
                    if (this.activity != null) {
                        BlurBuilder.snapShotWithoutStatusBar(activity)
                    }
                    showCreateMyOwnEqDialog()
                    AnalyticsManager.setScreenName(activity, "EQ Start")
                }
            }

            R.id.eqInfoLayout -> {
                Logger.d(TAG, "onClick eqInfoLayout")
                if (ClickHelper.isFastClick()) {
                    return
                }
                // Closes the upgrade and ANC dialogs before opening the EQ page or the create
                // dialog.
                dismissDialog()
                if (DeviceDataMgr.deviceInfo.hasEq) {
                    Logger.d(TAG, "onClick switchFragment EqSettingFragment")
                    switchFragment(EqSettingFragment(), R.id.root_frame)
                } else {
                    //Click to create dialog
                    if (this.activity != null) {
                        BlurBuilder.snapShotWithoutStatusBar(activity)
                    }
                    Logger.d(TAG, "onClick showCreateMyOwnEqDialog")
                    showCreateMyOwnEqDialog()
                    AnalyticsManager.setScreenName(activity, "EQ Start")
                }
            }

            else -> {}
        }
    }

    /**
     * Builds the dialog on first use only. Confirming saves root_frame as fragmentRootID and opens
     * EqCustomFragment; cancelling does nothing.
     */
    private fun showCreateMyOwnEqDialog() {
        if (createMyOwnEqDialog == null) {
            createMyOwnEqDialog = CreateMyOwnEqDialog(activity)
            createMyOwnEqDialog!!.setOnDialogListener(object : OnDialogListener {
                override fun onConfirm() {
                    PreferenceUtils.setInt(
                        "fragmentRootID", R.id.root_frame, application
                    )
                    switchFragment(EqCustomFragment(), R.id.root_frame)
                }

                override fun onCancel() {}
            })
        }
        createMyOwnEqDialog!!.show()
    }

    /**
     * Shown only until is_anc_tuning_tips_showed_before becomes true. The dismiss listener sets
     * that flag and then calls showUpgradeAvailableDialog, so on those devices the upgrade prompt
     * follows the tuning dialog.
     */
    fun showAncTuningDialog() {
        val isShowed = PreferenceUtils.getBoolean(
            "is_anc_tuning_tips_showed_before", false, application
        )
        Logger.d(TAG, "showAncTuningDialog $isShowed")
        if (!isShowed) {
            if (ancTuningDialog == null) {
                ancTuningDialog = AncTuningDialog(activity, true)
                ancTuningDialog!!.setOnDismissListener { dialog ->
                    PreferenceUtils.setBoolean(
                        "is_anc_tuning_tips_showed_before",
                        true,
                        application
                    )
                    showUpgradeAvailableDialog()
                }
            }
            if (ancTuningDialog != null) {
                ancTuningDialog!!.show()
            }
        }
    }

    /**
     * Passes ANC_TUNING values from onReceived to the tuning dialog; nothing happens when the
     * dialog has not been created yet.
     */
    fun updateAncTuningGain(freq: Int, gain: Float) {
        if (ancTuningDialog != null) {
            if (ancTuningDialog != null) {
                ancTuningDialog!!.updateAncTuning(freq, gain)
            }
        }
    }

    /**
     * Asks the tuning dialog to refresh its ANC state, if that dialog exists.
     */
    fun updateAncTuningAnc() {
        if (ancTuningDialog != null) {
            if (ancTuningDialog != null) {
                ancTuningDialog!!.updateAnc()
            }
        }
    }

    /**
     * Takes the BlurBuilder snapshot only while the fragment has an activity.
     */
    fun snapShotWithoutStatusBar() {
        if (activity != null) {
            BlurBuilder.snapShotWithoutStatusBar(activity)
        }
    }

    /**
     * Redraws the EQ bar. eqOn stays true only when an EQ exists: with eqOn true but hasEq false,
     * the else branch forces eqOn to false and greys the bar. When controlBLE is true, the state
     * is also sent through the activity.
     */
    fun updateBottonEQBarStatus(controlBLE: Boolean) {
        Logger.d(TAG, "updateEqSwitchImage notifyDevice: $controlBLE")
        try {
            if (DeviceDataMgr.deviceInfo.eqOn && DeviceDataMgr.deviceInfo.hasEq) {
                Logger.d(TAG, "update eq switch image on")
                DeviceDataMgr.deviceInfo.eqOn = true
                eqNameText!!.setTextColor(ContextCompat.getColor(application, R.color.white))
                titleEqText!!.setTextColor(ContextCompat.getColor(application, R.color.white))
                titleEqText!!.setBackgroundResource(R.drawable.eq_on)
                eqDividerView!!.setBackgroundColor(
                    ContextCompat.getColor(
                        application, R.color.divider_color
                    )
                )
            } else {
                Logger.d(TAG, "update eq switch image off")
                DeviceDataMgr.deviceInfo.eqOn = false
                eqNameText!!.setTextColor(
                    ContextCompat.getColor(
                        application, R.color.text_white_30
                    )
                )
                titleEqText!!.setTextColor(
                    ContextCompat.getColor(
                        application, R.color.text_white_30
                    )
                )
                titleEqText!!.setBackgroundResource(R.drawable.eq_off)
                eqDividerView!!.setBackgroundColor(
                    ContextCompat.getColor(
                        application, R.color.text_white_30
                    )
                )
            }
            if (controlBLE) {
                if (DeviceDataMgr.deviceInfo.hasEq) {
                    // Turning off goes to setEqOFF; turning on resends currEqModel's gains. A null
                    // currEqModel or missing view throws, and the catch below only logs it.
                    if (!DeviceDataMgr.deviceInfo.eqOn) {
                        (activity as DashboardActivity).setEqOFF()
                    } else {
                        Logger.d(TAG, "updateEqSwitchImage $currEqModel")
                        setEqBandGain(currEqModel!!.id, currEqModel!!)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, e.toString())
        }
    }

    /**
     * Passes the index and model to the host activity, which must be a DashboardActivity.
     */
    private fun setEqBandGain(index: Int, eqModels: EQModel) {
        Logger.d(TAG, "setEqBandGain $index $eqModels")
        (activity as DashboardActivity).setEqBandGain(index, eqModels)
    }


    /**
     * The settings icon shows the upgrade variant while deviceInfo.needUpgrade is true.
     */
    fun updateSettingImage() {
        //Update setting button
        if (DeviceDataMgr.deviceInfo.needUpgrade) {
            settingImageView!!.setImageResource(R.drawable.icon_setting_upgrade)
        } else {
            settingImageView!!.setImageResource(R.drawable.icon_setting_normal)
        }
    }

    /**
     * Only while added, and always on the UI thread. It reloads the complete EQ list, sets hasEq,
     * maxEqId, the shown name and currEqModel, then redraws the bar without sending anything to
     * the device.
     */
    private fun updateEqInfoLayout() {
        if (isAdded) {
            val activity = this.activity
            if (activity != null) {
                activity.runOnUiThread {
                    val eqModelList = EQSettingManager.get().getCompleteEQList(mContext)
                    if (eqModelList != null && !eqModelList.isEmpty()) {
                        // The saved eqName wins when a model with that name exists. Otherwise the
                        // first list entry is shown, and the preference is left unchanged.
                        DeviceDataMgr.deviceInfo.hasEq = true
                        //Get last eqName for updating UI text
                        val eqName = PreferenceUtils.getString(
                            "eqName", mContext, ""
                        )
                        Logger.d(TAG, "update eq info layout lastEqName: $eqName")
                        var eqModel = EQSettingManager.get().getEQModelByName(eqName, mContext)
                        if (eqModel != null) {
                            //If the model found that means EQ is existed, then set last EQ Name according the id
                            eqNameText!!.text = eqName
                        } else {
                            //If not found the EQ, then select the first EQ in list
                            eqModel = eqModelList[0]
                            eqNameText!!.text = eqModel!!.eqName
                        }
                        currEqModel = eqModel
                        Logger.d(TAG, "update eq info layout lastEqName: " + currEqModel?.id)
                        // maxEqId is the index of the last list entry. For example, entries with
                        // indexes 1, 2 and 5 give 5, and createNewEQ then numbers the next EQ 6.
                        DeviceDataMgr.deviceInfo.maxEqId =
                            eqModelList[eqModelList.size - 1].index
                    } else {
                        DeviceDataMgr.deviceInfo.hasEq = false
                        DeviceDataMgr.deviceInfo.maxEqId = 0
                        eqNameText!!.setText(R.string.no_eq_default_name)
                        currEqModel = null
                    }
                    Logger.d(TAG, "maxEqId=" + DeviceDataMgr.deviceInfo.maxEqId)
                    //Check update status when eq name list changed
                    updateBottonEQBarStatus(false)
                }
            }
        }
    }

    /**
     * Schedules the prompt only while an upgrade is needed, the prompt has not yet been shown and
     * the network is up. Removing the runnable before posting keeps a single pending show 1500 ms
     * after the latest call.
     */
    fun showUpgradeAvailableDialog() {
        if (DeviceDataMgr.deviceInfo.needUpgrade && !DeviceDataMgr.isUpgradeAvailableShow && NetworkUtil.isNetworkConnected(
                mContext
            )
        ) {
            mHandler.removeCallbacks(runnableShowUpgradeDialog)
            mHandler.postDelayed(runnableShowUpgradeDialog, 1500)
        }
    }

    /**
     * Cancels a pending upgrade prompt scheduled by showUpgradeAvailableDialog.
     */
    fun removeShowUpgradeRunnable() {
        mHandler.removeCallbacks(runnableShowUpgradeDialog)
    }

    /**
     * Refreshes the home UI and the firmware version text in the upgrade dialog after a language
     * change.
     */
    fun updateLanguage() {
        if (baseHomeUi != null && baseHomeUi != null) {
            baseHomeUi!!.update()
        }
        Logger.i(TAG, "updateLanguage newFwVersion: " + DeviceDataMgr.deviceInfo.newFwVersion)
        upgradeAvailableDialog!!.setData(DeviceDataMgr.deviceInfo.newFwVersion)
    }

    /**
     * Runs several checks before showing the prompt: baseHomeUi exists, the ANC tuning dialog has
     * been seen where AppUtils.isN400TWS() is true, smart ambient is not shown, the dashboard is
     * the current fragment, the prompt has not been shown yet and the network is connected.
     */
    private var runnableShowUpgradeDialog = Runnable {
        if (null == baseHomeUi) {
            Logger.d(TAG, "runnableShowUpgradeDialog")
            return@Runnable
        }
        val isShowed = PreferenceUtils.getBoolean(
            "is_anc_tuning_tips_showed_before",
            false,
            application
        )
        if (AppUtils.isN400TWS() && !isShowed) {
            Logger.d(TAG, "runnableShowUpgradeDialog n400tws anc tuning dialog is not showing before")
            return@Runnable
        }
        if (!baseHomeUi!!.isSmartAmbientShown()) {
            Logger.i(TAG, "runnableShowUpgradeDialog")
            if (activity != null) {
                val fm = (activity as DashboardActivity).currentFragment
                if (fm != null && fm is DashboardFragment && !DeviceDataMgr.isUpgradeAvailableShow) {
                    if (NetworkUtil.isNetworkConnected(mContext)) {
                        Logger.i(
                            TAG,
                            "runnableShowUpgradeDialog newFwVersion: " + DeviceDataMgr.deviceInfo.newFwVersion
                        )
                        upgradeAvailableDialog!!.setData(DeviceDataMgr.deviceInfo.newFwVersion)
                        upgradeAvailableDialog!!.show()
                        // Setting isUpgradeAvailableShow stops later runs and update checks from
                        // showing the prompt again while that flag stays set.
                        DeviceDataMgr.isUpgradeAvailableShow = true
                    }
                }
            }
        }
    }

    /**
     * Only while added. It writes the level into deviceInfo.currentBattery and picks the bar
     * style: 255 fills the bar with the charging drawable, 20 or below uses the low drawable, and
     * anything else the normal one. For example, 15 gives progress 15 with the low drawable.
     */
    private fun updateBatteryView(batteryState: Int) {
        if (isAdded) {
            DeviceDataMgr.deviceInfo.currentBattery = batteryState
            Logger.d(TAG, "updateBatteryView: $batteryState")
            batteryLevelText!!.text = getString(R.string.battery_level, batteryState)
            if (batteryState == 255) {
                batteryProgressBar!!.progress = 100
                batteryProgressBar!!.progressDrawable = ContextCompat.getDrawable(
                    application,
                    R.drawable.horizontal_progress_charging
                )
            } else {
                batteryProgressBar!!.progress = batteryState
                if (batteryState <= 20) {
                    batteryProgressBar!!.progressDrawable = ContextCompat.getDrawable(
                        application,
                        R.drawable.horizontal_progress_lower_battery
                    )
                } else {
                    batteryProgressBar!!.progressDrawable = ContextCompat.getDrawable(
                        application,
                        R.drawable.horizontal_progress_not_charge
                    )
                }
            }
        }
    }

    /**
     * onFunctionChanged runs first so the EQ area is up to date. Device visuals and
     * backToDashboardPage follow only while a device is connected, and backToDashboardPage is
     * skipped while the upgrade page is open.
     */
    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
        onFunctionChanged()
        if (DeviceDataMgr.mDeviceConnected.get()) {
            var cDevice = DeviceConfigMap.getInstance().getConfigDevice(
                AppUtils.getDeviceName()
            )
            // Uses the same pid rule as backToDashboardPage: a non-empty pid other than "0"
            // replaces the name-based config entry.
            val hmDevice = AkgApplication.deviceDataModel.hmDevice.value as HmDevice?
            if (hmDevice?.getDevicePid() != null) {
                val pid = hmDevice.getDevicePid()
                if (pid.isNotEmpty() && pid != "0") {
                    cDevice = DeviceConfigMap.getInstance().getConfigDeviceByPid(pid)
                }
            }
            Logger.d(TAG, "onResume run device animation, cDevice: $cDevice")
            if (cDevice != null) {
                if (cDevice.deviceLogoRes != null) {
                    ivLogo!!.setImageResource(cDevice.deviceLogoRes)
                }
                setDeviceImageRes(cDevice)
            }

            if (!DeviceDataMgr.isInUpgradeFragment) {
                backToDashboardPage()
            }
        }
        Logger.d(TAG, "onResume end")
    }

    /**
     * Clears every pending mHandler callback and stops device messages before the fragment goes
     * away.
     */
    override fun onDestroy() {
        Logger.d(TAG, "onDestroy()")
        mHandler.removeCallbacksAndMessages(null)
        CmdCtrl.unRegisterListener(this)
        super.onDestroy()
    }

    /**
     * Turns pager scrolling off again, matching the enable in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(TAG, "onDestroyView")
        if (activity != null) {
            Logger.d(TAG, "onDestroyView isScrollable false")
            (activity as DashboardActivity).getMPager().setScrollable(false)
        }
    }

    /**
     * Closes only the upgrade and ANC tuning dialogs. It runs from onStop, from the upgrade
     * dialog's cancel and before EQ navigation.
     */
    private fun dismissDialog() {
        Logger.d(TAG, "dismissDialog")
        if (upgradeAvailableDialog != null) {
            upgradeAvailableDialog!!.dismiss()
        }
        if (ancTuningDialog != null) {
            if (ancTuningDialog != null) {
                ancTuningDialog!!.dismiss()
            }
        }
    }

    /**
     * Handles category-230 EQ reports. BLE devices compare the full settings; other devices
     * compare band gains only.
     */
    private fun parseBleCustomEq(settings: EQSettings2) {
        Logger.d(TAG, "parseBleCustomEq")
        if (AppUtils.isBleDevice()) {
            //Indicates that is a BLE device
            handlerBleEq(settings)
        } else {
            handlerPresetEq(settings)
        }
    }

    /**
     * Accepts at most 10 bands, so 10 pass and 11 are rejected. The saved EQ name is tried first,
     * then every list entry, and a new EQ is created when none match. An empty saved name only
     * logs an error.
     */
    private fun handlerPresetEq(settings: EQSettings2) {
        val iirParams = settings.getIirParams()
        if (iirParams.size > 10) {
            Logger.e(TAG, "handlerPresetEq error: bands.size > 10")
            return
        }
        val eqValue = FloatArray(iirParams.size)
        for (i in iirParams.indices) {
            Logger.d(
                TAG,
                "reCurrentEQ GraphicEq fc:" + i + iirParams[i].getFrequency() + "gain:" + iirParams[i].getGainValue()
            )
            eqValue[i] = iirParams[i].getGainValue().toFloat()
        }

        val curEQName = PreferenceUtils.getString("eqName", application, "")
        Logger.d(TAG, "handlerPresetEq EqName:$curEQName")

        if (TextUtils.isEmpty(curEQName)) {
            Logger.e(TAG, "handlerPresetEq error: curEQName == null")
        } else {
            val eqModel = EQSettingManager.get().getEQModelByName(curEQName, application)
            if (eqModel == null) {
                Logger.e(TAG, "handlerPresetEq error: eqModel == null")
            }
            // A match on the saved name turns EQ on, rewrites the name and reloads the layout.
            if (eqModel != null && EQSettingManager.get().isTheSameEQForN700(eqModel, eqValue)) {
                //reset isEqOn state true
                DeviceDataMgr.deviceInfo.eqOn = true
                PreferenceUtils.setString("eqName", eqModel.eqName, application)
                Logger.d(
                    TAG,
                    "handlerPresetEq Found the same EQ according to eqName:" + eqModel.eqName
                )
                updateEqInfoLayout()

            } else {
                Logger.d(
                    TAG,
                    "handlerPresetEq don't Found the same EQ according to eqName:" + eqModel?.eqName
                )
                // Scans in list order, and the first model whose gains match wins.
                val eqModelList = EQSettingManager.get().getCompleteEQList(mContext)
                if (eqModelList != null && eqModelList.size > 0) {
                    for (i in eqModelList.indices) {
                        val tempEqModel = eqModelList[i]
                        val result =
                            EQSettingManager.get().isTheSameEQForN700(tempEqModel, eqValue)
                        if (result) {
                            DeviceDataMgr.deviceInfo.eqOn = true
                            PreferenceUtils.setString("eqName", tempEqModel.eqName, mContext)
                            Logger.d(TAG, "handlerPresetEq Found the same EQ:" + tempEqModel.eqName)
                            updateEqInfoLayout()
                            return
                        }
                    }
                }
                // The layout reload afterwards picks up the new EQ's name and the raised maxEqId.
                Logger.d(TAG, "handlerPresetEq createNewEQ")
                createNewEQ(settings)
                updateEqInfoLayout()
            }
        }
    }

    /**
     * Compares each stored EQ with the full reported settings. The first match is selected and
     * turned on; with no match, or an empty list, a new EQ is created.
     */
    private fun handlerBleEq(settings: EQSettings2) {
        val eqModelList = EQSettingManager.get().getCompleteEQList(mContext)
        Logger.d(TAG, "handlerBleEq: $eqModelList")
        if (eqModelList != null && eqModelList.size > 0) {
            for (i in eqModelList.indices) {
                val eqModel = eqModelList[i]
                val result = EQSettingManager.get().isTheSameEQ(eqModel, settings)
                if (result) {
                    DeviceDataMgr.deviceInfo.eqOn = true
                    PreferenceUtils.setString("eqName", eqModel.eqName, mContext)
                    Logger.d(TAG, "handlerBleEq Found the same EQ:" + eqModel.eqName)
                    updateEqInfoLayout()
                    return
                }
            }
        }
        Logger.d(TAG, "handlerBleEq not Found, create a new EQ")
        createNewEQ(settings)
        updateEqInfoLayout()
    }

    /**
     * Numbers the new EQ from maxEqId, which updateEqInfoLayout must have set: maxEqId 5 gives id
     * and index 6. Only an INSERTED result raises maxEqId, selects the EQ and turns EQ on.
     */
    private fun createNewEQ(settings: EQSettings2) {
        // Create new EQ
        val eqModel = EQModel()
        val eqName = getEqName()
        eqModel.eqName = eqName
        Logger.d(TAG, "createNewEQ Name:$eqName")
        eqModel.id = DeviceDataMgr.deviceInfo.maxEqId + 1
        eqModel.index = DeviceDataMgr.deviceInfo.maxEqId + 1
        eqModel.eqType = GraphicEQPreset.User.value()
        eqModel.transEqSettings(settings)

        val operationStatus = EQSettingManager.get().addCustomEQ(eqModel, mContext)
        Logger.d(TAG, "createNewEQ operationStatus: $operationStatus")
        if (operationStatus === EQSettingManager.OperationStatus.INSERTED) {
            // Increase the maximum EQ id
            DeviceDataMgr.deviceInfo.maxEqId = DeviceDataMgr.deviceInfo.maxEqId + 1
            PreferenceUtils.setString("eqName", eqModel.eqName, application)
            DeviceDataMgr.deviceInfo.eqOn = true

            // Sends the new model's gains with currEqModel's id as the index; this is skipped when
            // currEqModel is null.
            if (currEqModel != null) {
                Logger.d(TAG, "createNewEQ $currEqModel")
                setEqBandGain(currEqModel!!.id, eqModel)
            }
        }
    }

    /**
     * Picks an unused name built from the default name D. It only considers stored names that
     * contain D, and only the numeric suffix after D counts. For example, "D 12" splits into ""
     * and " 12" and gives 12.
     */
    private fun getEqName(): String {
        val defaultName = getString(R.string.create_eq_default_name)
        var newEqName = getString(R.string.create_eq_default_name)
        val eqModelList = EQSettingManager.get().getCompleteEQList(mContext)
        val eqModelListStartWithDefaultName: MutableList<EQModel> = ArrayList()
        var isExist = false
        var hasSameOne = false
        for (eqModel in eqModelList) {
            val name = eqModel.eqName
            if (name.contains(defaultName)) {
                if (eqModel.eqName == defaultName) {
                    hasSameOne = true
                }
                if (eqModel.eqName.length > defaultName.length) {
                    eqModelListStartWithDefaultName.add(eqModel)
                }
                isExist = true
            }
        }
        // When no stored name contains D, or some contain it but none equals it exactly, D itself
        // is returned.
        if (isExist) {
            if (hasSameOne) {
                val list = ArrayList<Long>()
                if (eqModelListStartWithDefaultName.size > 0) {
                    for (eqModel in eqModelListStartWithDefaultName) {
                        val name = eqModel.eqName
                        val names = name.split(defaultName).toTypedArray()
                        if (names.size > 1) {
                            val number = names[1].trim()
                            if (UiUtils.isNumeric(number)) {
                                val num = java.lang.Long.valueOf(number)
                                list.add(num)
                            }
                        }
                    }
                    if (list.size > 0) {
                        // Reuse the number below the smallest one, otherwise take the next after the largest
                        val EqNameMax = Collections.max(list)
                        val EqNameMin = Collections.min(list)
                        Logger.d(TAG, "getEqName EqNameMax:" + Collections.max(list))
                        Logger.d(TAG, "getEqName EqNameMin:" + Collections.min(list))
                        // With D, "D 5" and "D 7" the minimum is 5 > 2, which gives "D 4". With D,
                        // "D 2" and "D 3" the minimum is 2, which gives "D 4" from the maximum.
                        if (EqNameMin > 2) {
                            newEqName = "$defaultName " + (EqNameMin - 1)
                        } else {
                            newEqName = "$defaultName " + (EqNameMax + 1)
                        }
                    } else {
                        // D exists but no numeric suffix was found, so numbering starts at 2.
                        newEqName = "$defaultName 2"
                    }
                } else {
                    newEqName = "$defaultName 2"
                }
            }
        } else if (defaultName == getString(R.string.create_eq_default_name)) {
            // Leaves the result as the default name.
            newEqName = defaultName
        }
        return newEqName
    }

    override fun onCheckDevices() {}
    /**
     * Closes the upgrade and ANC dialogs whenever the fragment stops.
     */
    override fun onStop() {
        Logger.d(TAG, "onStop()")
        super.onStop()
        dismissDialog()
    }

    /**
     * Always switches within root_frame.
     */
    fun switchFragment(baseFragment: BaseFragment?) {
        super.switchFragment(baseFragment, R.id.root_frame)
    }

    /**
     * Dispatches on msgID after the base class has handled the message. Several cases forward to
     * baseHomeUi only when it exists.
     */
    override fun onReceived(hmDevice: HmDevice, msg: BaseMessage) {
        super.onReceived(hmDevice, msg)
        val msgID = msg.msgID
        when (msgID) {
            MessageID.CONNECT_STATUS -> {
                val isConnected = msg.msgContent as Boolean
                // Counts as upgrading when otaStatus is reboot, started or transfer done. A
                // disconnect outside these states closes the activity; a reconnect during them
                // resets otaStatus to unknown; a disconnect during them is ignored.
                val isUpgrading = otaStatus == OTAStatus.STATUS_REBOOT ||
                        otaStatus == OTAStatus.STATUS_STARTED ||
                        otaStatus == OTAStatus.STATUS_TRANSFER_DONE
                Logger.d(TAG, "onReceived CONNECT_STATUS " + otaStatus + " isUpgrading: " + isUpgrading)
                if (!isConnected && !isUpgrading) {
                    Logger.d(TAG, "onReceived CONNECT_STATUS false && isUpgrading false")
                    activity?.finish()
                } else if (isConnected && isUpgrading) {
                    otaStatus = OTAStatus.STATUS_UNKNOWN
                }
            }

            MessageID.DEVICE_INFO -> {
                val hmDevice = msg.msgContent as HmDevice
                Logger.d(TAG, "onReceived DEVICE_INFO hmDevice:$hmDevice")
                //Set the firmware type
                if (hmDevice.getExtraInfo("firmwareType") != null) {
                    // These casts expect every firmware extra to be present with the given type
                    // whenever firmwareType is present.
                    DeviceDataMgr.deviceInfo.firmwareInfo.firmwareType = hmDevice.getExtraInfo("firmwareType").toString()
                    DeviceDataMgr.deviceInfo.firmwareInfo.setZeroValid = hmDevice.getExtraInfo("setZeroValid") as Boolean
                    DeviceDataMgr.deviceInfo.firmwareInfo.setOneValid = hmDevice.getExtraInfo("setOneValid") as Boolean
                    DeviceDataMgr.deviceInfo.firmwareInfo.currentFWSet = hmDevice.getExtraInfo("currentFWSet") as Int
                    DeviceDataMgr.deviceInfo.firmwareInfo.nextFWSet = hmDevice.getExtraInfo("nextFWSet") as Int
                    DeviceDataMgr.deviceInfo.firmwareInfo.appActive = hmDevice.getExtraInfo("appActive") as Boolean
                    // The update targets the other firmware set: currentFWSet 0 gives 1, and any
                    // other value gives 0.
                    DeviceDataMgr.deviceInfo.updateFwSet =
                        if (DeviceDataMgr.deviceInfo.firmwareInfo.currentFWSet == 0) 1 else 0
                }
                // A null or empty version leaves the previous firmwareVersion and the saved
                // device_version unchanged.
                val firmwareVer = hmDevice.firmwareVer
                if (firmwareVer != null && firmwareVer.isNotEmpty()) {
                    Logger.d(TAG, "onReceived DEVICE_INFO firmwareVersion:$firmwareVer")
                    DeviceDataMgr.deviceInfo.firmwareVersion = firmwareVer
                    PreferenceUtils.setString(
                        "device_version", firmwareVer, AkgApplication.getAkgAppContext()
                    )
                }
                Logger.d(TAG, "onReceived DEVICE_INFO ------> DeviceDataMgr.deviceInfo:" + DeviceDataMgr.deviceInfo)
                val devStatus = hmDevice.devStatus
                if (devStatus != null) {
                    val ancSettings = devStatus.getAncSettings()
                    if (ancSettings != null) {
                        setANCStatus(ancSettings)
                    }
                }
                if (hmDevice.batteryInfo != null) {
                    Logger.d(TAG, "onReceived DEVICE_INFO updateBattery hmDevice.batteryInfo != null")
                    val batteryInfo = hmDevice.batteryInfo
                    updateBattery(batteryInfo)
                }
                Logger.d(TAG, "onReceived DEVICE_INFO deviceName: " + hmDevice.deviceName + " ")
                PreferenceUtils.setString(
                    "device_name",
                    hmDevice.deviceName,
                    application.applicationContext
                )
                AppUtils.getDeviceName()
                if (activity != null) {
                    activity!!.runOnUiThread {
                        //Check the device need upgrading or not
                        //If yes, then show the dialog
                        val isUpgrading = DeviceDataMgr.isUpgradedAndConnectedStart
                        // The update check starts only when no post-upgrade start is running and
                        // the prompt has not yet been shown; it runs on the UI thread.
                        val isUpgradingShow = DeviceDataMgr.isUpgradeAvailableShow
                        Logger.d(
                            TAG,
                            "onReceived DEVICE_INFO isUpgrading: $isUpgrading isUpgradingShow: $isUpgradingShow"
                        )
                        if (!isUpgrading && !isUpgradingShow && activity != null) {
                            if (activity != null) {
                                (activity as DashboardActivity).startCheckUpdateAvailable()
                            }
                        }
                    }
                }
            }

            // The home UI gets the status first, then the ANC filter from the device status is
            // recorded.
            MessageID.DEV_STATUS -> {
                Logger.d(TAG, "onReceived DEV_STATUS msg$msg")
                if (baseHomeUi != null) {
                    baseHomeUi!!.onReceived(hmDevice, msg)
                }
                val msgContent = msg.msgContent as HmDevice
                val devStatus = msgContent.devStatus
                if (devStatus != null) {
                    val ancSettings = devStatus.getAncSettings()
                    if (ancSettings != null) {
                        setANCStatus(ancSettings)
                    }
                }
            }

            // Forwards to the home UI, then records the reported ANC filter.
            MessageID.ANC_STATUS -> {
                Logger.d(TAG, "onReceived ANC_STATUS msg$msg")
                if (baseHomeUi != null) {
                    baseHomeUi!!.onReceived(hmDevice, msg)
                }
                setANCStatus(msg.msgContent as AncSettings)
            }

            MessageID.AUTO_POWER_OFF -> {
                Logger.d(TAG, "onReceived AUTO_POWER_OFF msg$msg")
                if (baseHomeUi != null) {
                    baseHomeUi!!.onReceived(hmDevice, msg)
                }
            }

            MessageID.EQ_SETTINGS2 -> {
                // Reports that arrive after the fragment is detached are dropped before any EQ
                // state changes.
                if (!isAdded) {
                    Logger.w(TAG, "onReceive EQ_SETTINGS2 warning: isAdded false")
                    return
                }
                val eqSettings2 = msg.msgContent as EQSettings2
                Logger.d(TAG, "onReceived EQ_SETTINGS2 eqSettings2$eqSettings2")
                Logger.d(TAG, "onReceive EQ_SETTINGS2: " + hmDevice.deviceName)
                // For this device name the category is the preset id itself: 0 turns EQ off and
                // any other value turns it on.
                if (hmDevice.deviceName == "AKG N700NC") { //N700
                    val eqMode: Int = eqSettings2.getCategory()
                    DeviceDataMgr.deviceInfo.currentEqId = eqMode
                    DeviceDataMgr.deviceInfo.eqOn = eqMode != 0
                    if (activity != null) {
                        activity!!.runOnUiThread { updateEqInfoLayout() }
                    }
                } else {
                    // Category 202 clears key_request_design_eq and saves the settings as a
                    // one-item list under akg_ble_design_eq_key. Category 230 goes to custom-EQ
                    // matching.
                    if (eqSettings2.getCategory() == 202) {
                        PreferenceUtils.setBoolean(
                            "key_request_design_eq", false, AkgApplication.getAkgAppContext()
                        )
                        val eqSet: MutableList<EQSettings2> = ArrayList()
                        eqSet.add(eqSettings2)
                        PreferenceUtils.saveCurrentEqSet(eqSet, "akg_ble_design_eq_key")
                    } else if (eqSettings2.getCategory() == 230) {
                        parseBleCustomEq(eqSettings2)
                    } else if (eqSettings2.getCategory() < 100) {
                        // Categories below 100 set currentEqId. Only 0 also turns EQ off and
                        // refreshes the layout; a nonzero value leaves eqOn as it was. Categories
                        // of 100 or more other than 202 and 230 are ignored.
                        val eqMode: Int = eqSettings2.getCategory()

                        eqMode.let {
                            Logger.d(TAG, "onReceive CMD_GEQ_CURRENT_PRESET: $it")
                            DeviceDataMgr.deviceInfo.currentEqId = it
                            if (it == 0) {
                                DeviceDataMgr.deviceInfo.eqOn = false
                                if (activity != null) {
                                    activity!!.runOnUiThread { updateEqInfoLayout() }
                                }
                            }
                        }
                    }
                }
            }

            MessageID.BATTERY_STATUS -> {
                val info = msg.msgContent as BatteryInfo
                Logger.d(TAG, "onReceived BATTERY_STATUS:$info")
                updateBattery(info)
            }

            MessageID.AUTO_PAUSE -> if (baseHomeUi != null) {
                baseHomeUi!!.onReceived(hmDevice, msg)
            }

            // Passes the filter as the frequency and the level as the gain to an open tuning
            // dialog.
            MessageID.ANC_TUNING -> {
                val ancTuning = msg.msgContent as AncSettings
                Logger.d(TAG, "onReceive ANC_TUNING: $ancTuning")
                updateAncTuningGain(ancTuning.getFilter(), ancTuning.level.toFloat())
            }

            else -> Logger.d(TAG, "onReceived " + msg.msgID + ", " + msg.msgContent)
        }
    }

    /**
     * Stores the full report and its master level in shared state on the calling thread, then
     * saves and draws that level on the UI thread. For example, a master level of 15 is saved as
     * device_battery 15 and drawn as a low bar.
     */
    private fun updateBattery(batteryInfo: BatteryInfo) {
        Logger.d(TAG, "updateBattery :$batteryInfo")
        DeviceDataMgr.retBatteryStatus = batteryInfo
        DeviceDataMgr.deviceInfo.currentBattery = batteryInfo.getMasterLevel()

        if (activity != null) {
            activity!!.runOnUiThread {
                val batteryState = DeviceDataMgr.deviceInfo.currentBattery
                PreferenceUtils.setInt(
                    "device_battery",
                    batteryState,
                    AkgApplication.getAkgAppContext()
                )
                updateBatteryView(batteryState)
            }
        }
    }

    /**
     * Only the filter value of the ANC settings is kept in deviceInfo.ascFilter.
     */
    private fun setANCStatus(ancSettings: AncSettings) {
        Logger.d(TAG, "setANCStatus $ancSettings")
        DeviceDataMgr.deviceInfo.ascFilter = ancSettings.getFilter()
    }

    companion object {
        val tagName = DashboardFragment::class.java.simpleName
    }
}
