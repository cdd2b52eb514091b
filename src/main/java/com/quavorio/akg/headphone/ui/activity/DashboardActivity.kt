/*
 * Hosts the main screen for one connected headphone: a two-page pager whose left page holds the
 * dashboard and whose right page holds settings, plus an overlay container for full-screen pages.
 * Connection state, device info and upgrade flags live in the shared DeviceDataMgr object and are
 * read and written here, by the fragments and by broadcast receivers. When there is no connection,
 * or Bluetooth, location or permission is missing, control leaves for the product list activity
 * and this one finishes. During a swipe the overlay device image is moved and scaled between the
 * two pages. EQ commands are debounced on a Handler before being sent through CmdCtrl, and
 * firmware update checks push their results into whichever fragments are showing. showFragment
 * must run before any path that reaches toDashboardPage, because that method dereferences the
 * fragment manager it stores.
 */
package com.quavorio.akg.headphone.ui.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import com.quavorio.access.BtUtil
import com.quavorio.akg.headphone.R
import com.quavorio.akg.headphone.ble.listener.OnCheckDevicesListener
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr.currUpgradeStatus
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr.deviceInfo
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr.isInUpgradeFragment
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr.isUpgradeSuccessful
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr.isUpgradedAndConnectedStart
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr.mDeviceConnected
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr.mHmDevice
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr.mid
import com.quavorio.akg.headphone.entity.EQModel
import com.quavorio.akg.headphone.entity.FirmwareModel
import com.quavorio.akg.headphone.entity.FirmwareType
import com.quavorio.akg.headphone.entity.UpgradeStatus
import com.quavorio.akg.headphone.manager.AnalyticsManager
import com.quavorio.akg.headphone.manager.EQSettingManager
import com.quavorio.akg.headphone.pinpoint.PinpointAttribute
import com.quavorio.akg.headphone.receiver.MyBroadcastReceiver
import com.quavorio.akg.headphone.storage.PreferenceUtils
import com.quavorio.akg.headphone.task.CheckUpgradeAvailableTask
import com.quavorio.akg.headphone.ui.fragment.AccessFragment
import com.quavorio.akg.headphone.ui.fragment.BaseFragment
import com.quavorio.akg.headphone.ui.fragment.ConnectionFragment
import com.quavorio.akg.headphone.ui.fragment.DashboardFragment
import com.quavorio.akg.headphone.ui.fragment.EqCustomFragment
import com.quavorio.akg.headphone.ui.fragment.EqMoreSettingFragment
import com.quavorio.akg.headphone.ui.fragment.EqSettingFragment
import com.quavorio.akg.headphone.ui.fragment.LanguageSelectFragment
import com.quavorio.akg.headphone.ui.fragment.RootFragment
import com.quavorio.akg.headphone.ui.fragment.RootOneFragment
import com.quavorio.akg.headphone.ui.fragment.SettingsFragment
import com.quavorio.akg.headphone.ui.fragment.UpgradeFragment
import com.quavorio.akg.headphone.ui.tips.N700TipsFragment
import com.quavorio.akg.headphone.utils.AppUtils
import com.quavorio.akg.headphone.utils.NetworkUtil
import com.quavorio.akg.headphone.utils.UiUtils
import com.quavorio.akg.headphone.views.CustomScrollViewPager
import com.quavorio.akg.headphone.xml.CDevice
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.ui.MyProductActivity

import java.io.IOException
import java.util.LinkedList
import kotlin.system.exitProcess

/**
 * Serves as the pager's page listener and as a CmdCtrl control listener; it registers with CmdCtrl
 * in onCreate and unregisters in onDestroy, so messages only arrive between those two calls.
 */
class DashboardActivity : BaseActivity(), OnCheckDevicesListener, ViewPager.OnPageChangeListener,
    ControlListener {
    companion object {
        /**
         * Page count reported by SlidePagerAdapter, so valid pager positions are 0 and 1.
         */
        const val NUM_ITEMS = 2
    }

    /**
     * True while networkChangeReceiver is registered, so that repeated register or unregister
     * calls do nothing.
     */
    private var mReceiverTag = false
    /**
     * Compared with the pager's scroll state; 0 matches ViewPager's idle state, when the swipe has
     * settled.
     */
    private var stateSliderEnd = 0
    /**
     * Updated only in onPageSelected and read by the scroll handlers to know which page a swipe
     * starts from.
     */
    private var currentSelectedPage = 0
    /**
     * Set at the first drag event and cleared when the pager goes idle, so the overlay is placed
     * once per swipe and not on every state change.
     */
    private var isStateDragStart = false

    private var networkChangeReceiver: NetworkChangeReceiver? = null
    private var checkUpgradeAvailableTask: CheckUpgradeAvailableTask? = null
    private var isUpgradeAvailable = false
    /**
     * Set in onStop and cleared at the end of onResume; onResume reads it before clearing it, so
     * coming back from the background does not rebuild the dashboard.
     */
    var isInBackground = false
        private set

    /**
     * Nothing in this class sets a name here, so the disconnect report in disconnectDevice is sent
     * only if other code has filled it in.
     */
    private var currDeviceName = ""
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity; the EQ runnables run there.
     */
    private val mHandler = Handler()
    private val resetTime = 6000L
    /**
     * One shared instance, so removeCallbacks in setEqBandGain can cancel a pending send before
     * posting it again.
     */
    var eqGainRunnable = EqGainRunnable()
    /**
     * Shared in the same way, so setEqOFF can cancel and reschedule it.
     */
    var eqOFFRunnable = EqOFFRunnable()

    /**
     * Holds the last positionOffset used to place the overlay during a swipe.
     */
    private var sliderPercent = 0f
    private var deviceImageDashboard: ImageView? = null
    /**
     * Matches ViewPager's dragging state; 2 below matches its settling state.
     */
    private val stateDragStart = 1
    private val statDragRelease = 2
    /**
     * Width of the overlay image before any scaling; 0 means not yet measured, and onPageScrolled
     * then captures it once and keeps it.
     */
    var deviceImageBeginWidth = 0
    /**
     * The getter gets a different JVM name so that the explicit getMPager below does not clash
     * with it.
     */
    lateinit var mPager: CustomScrollViewPager
        @JvmName("mPagerProperty") get

    /**
     * The pager, for Kotlin callers that ask for it by its getter.
     */
    fun getMPager(): CustomScrollViewPager = mPager
    private lateinit var mPagerAdapter: SlidePagerAdapter
    /**
     * Stored by showFragment; toDashboardPage uses it with !!, so showFragment has to run first.
     */
    var mFragmentManager: FragmentManager? = null
    /**
     * Guards the Bluetooth receiver so it is registered and unregistered at most once.
     */
    private var registerReceiverBT = false

    /**
     * Sets up the pager and the listeners, registers the receivers that onDestroy later removes,
     * and applies the saved language before the fragments draw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

        // Paired with unRegisterListener in onDestroy; without that pair the CmdCtrl side would
        // keep calling a destroyed activity.
        CmdCtrl.registerListener(this)
        // Cleared on every create so that the upgrade notice can be shown again for this screen.
        DeviceDataMgr.upgradeAvailableShow = false
        deviceImageDashboard = findViewById(R.id.deviceImageViewDashboard)
        mPager = findViewById(R.id.pager)
        mPagerAdapter = SlidePagerAdapter(supportFragmentManager)
        mPager.adapter = mPagerAdapter
        mPager.addOnPageChangeListener(this)

        Logger.d(TAG, "onCreate")
        savedInstanceState?.remove("android:support:fragments")

        if (!registerReceiverBT) {
            registerReceiverBT = true
            registerReceiver(
                mBtReceiver, IntentFilter(
                    BluetoothAdapter.ACTION_STATE_CHANGED
                )
            )
        }
        // Registered unconditionally, unlike the Bluetooth receiver; onDestroy unregisters it in
        // the same try block.
        registerReceiver(
            mGpsSwitchStateReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )

        isUpgradeAvailable = false
        DeviceDataMgr.isUpgradeSuccessful = false
        // The saved language is applied only when it is non-empty and UiUtils recognizes it;
        // otherwise the default language is set.
        val savedLanguage =
            PreferenceUtils.getString("languageSelected_String", this, "")
        if (!TextUtils.isEmpty(savedLanguage) && UiUtils.isSelectedLanguage(savedLanguage)) {
            UiUtils.changeAppLanguage(savedLanguage, this, false)
        } else {
            UiUtils.setDefaultLanguage(this)
        }

        // A locale change makes LocalChangedReceiver restart the whole process.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_LOCALE_CHANGED)
        }
        mLocalChangedReceiver = LocalChangedReceiver()
        registerReceiver(mLocalChangedReceiver, filter)

        Logger.d(TAG, "onCreate end")
    }

    /**
     * Uses index mid when the resource array has more than mid entries and falls back to index 0
     * otherwise; for example, with 3 resources and mid 1 it shows entry 1, and with mid 5 it shows
     * entry 0. A null array leaves the image unchanged.
     */
    fun setDeviceImageLocation(cDevice: CDevice) {
        if (cDevice.deviceRes != null) {
            if (cDevice.deviceRes.size > mid) {
                deviceImageDashboard?.setImageResource(cDevice.deviceRes[mid])
            } else {
                deviceImageDashboard?.setImageResource(cDevice.deviceRes[0])
            }
        }
    }

    /**
     * Rebuilds the dashboard only when a device is connected, the activity is not returning from
     * the background, and showFragment has already stored a fragment manager.
     */
    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume isUpgradedAndConnectedStart=" + isUpgradedAndConnectedStart)
        // Returns before clearing isInBackground, so while the upgrade page is open the background
        // flag keeps its value from onStop.
        if (isInUpgradeFragment) return
        Logger.d(TAG, "onResume isConnected:" + mDeviceConnected.get())

        if (mDeviceConnected.get()) {
            if (!isInBackground && mFragmentManager != null) {
                Logger.d(TAG, "onResume isInBackground false && mFragmentManager != null")
                toDashboardPage()
            }
        }
        isInBackground = false

        Logger.d(TAG, "onResume end")
    }


    /**
     * Handles the overlay image only when the left frame shows a dashboard, connection or access
     * page and the right frame shows settings. When a drag starts or the pager settles, the
     * overlay is prepared once per gesture; when the pager goes idle, the image is handed back to
     * the fragment of the page that ended up showing.
     */
    override fun onPageScrollStateChanged(state: Int) {
        Logger.d(
            TAG,
            "onPageScrollStateChanged state: $state isStateDragStart: $isStateDragStart"
        )
        val fragmentLeft = supportFragmentManager.findFragmentById(R.id.root_frame)
        val fragmentRight = supportFragmentManager.findFragmentById(R.id.root_one_frame)
        Logger.d(
            TAG,
            "onPageScrollStateChanged rootFrameFrag: $fragmentLeft, rootOneFrameFrag: $fragmentRight"
        )
        if (fragmentLeft is DashboardFragment && fragmentRight is SettingsFragment ||
            fragmentLeft is ConnectionFragment && fragmentRight is SettingsFragment ||
            fragmentLeft is AccessFragment && fragmentRight is SettingsFragment
        ) {
            // Dragging and settling both run the set-up block, but only dragging sets
            // isStateDragStart, so a settle that no drag started prepares the overlay again.
            if (state == stateDragStart || state == statDragRelease) {
                // No overlay is used over the connection page, so the method leaves before
                // touching isStateDragStart.
                if (fragmentLeft is ConnectionFragment) {
                    Logger.w(
                        TAG,
                        "onPageScrollStateChanged warning: fragment is ConnectionFragment"
                    )
                    return
                }

                if (!isStateDragStart) {
                    try {
                        Logger.d(TAG, "onPageScrollStateChanged isStateDragStart false")
                        if (currentSelectedPage == 0) {
                            val fragment =
                                supportFragmentManager.findFragmentById(R.id.root_frame)
                            if (fragment is DashboardFragment) {
                                Logger.d(
                                    TAG,
                                    "onPageScrollStateChanged isStateDragStart false" + " && currentSelectedPage == 0 && fragment1 != null && fragment1 is DashboardFragment"
                                )
                                deviceImageDashboard?.visibility = View.VISIBLE
                                // The overlay is placed at the dashboard's reported image
                                // location, shifted up by the status bar height, so that it covers
                                // the fragment's own image before that image is hidden.
                                deviceImageDashboard?.x =
                                    fragment.deviceImageLocation[0].toFloat()
                                deviceImageDashboard?.y =
                                    fragment.deviceImageLocation[1].toFloat() - UiUtils.getStatusBarHeight(
                                        this
                                    )
                            }
                            // The cast holds because the outer condition already required a
                            // SettingsFragment in the right frame.
                            val fragmentOne = supportFragmentManager.findFragmentById(
                                R.id.root_one_frame
                            )
                            (fragmentOne as SettingsFragment).setDeviceImageVisbility(false)
                        } else if (currentSelectedPage == 1) {
                            Logger.d(
                                TAG,
                                "onPageScrollStateChanged isStateDragStart false && currentSelectedPage == 1"
                            )
                            // A failed upgrade resets the status to NONE and hides the overlay for
                            // this swipe instead of showing it.
                            if (currUpgradeStatus == UpgradeStatus.UPGRADE_FAILED) {
                                currUpgradeStatus = UpgradeStatus.NONE
                                deviceImageDashboard?.visibility = View.GONE
                            } else {
                                deviceImageDashboard?.visibility = View.VISIBLE
                                val fragmentOne = supportFragmentManager.findFragmentById(
                                    R.id.root_one_frame
                                )
                                (fragmentOne as SettingsFragment).setDeviceImageVisbility(false)
                            }
                        }
                    } catch (e: Exception) {
                        Logger.d(TAG, e.toString())
                    }
                }

                if (state == stateDragStart) {
                    isStateDragStart = true
                }
            } else if (state == stateSliderEnd) {
                if (currentSelectedPage == 0) {
                    // getItem builds a new fragment each time it is called, so for position 0 this
                    // check is on a fresh RootFragment rather than on the page that is showing.
                    if (mPagerAdapter.getItem(currentSelectedPage) is RootFragment) {
                        Logger.d(
                            TAG,
                            "onPageScrollStateChanged stateSliderEnd && currentSelectedPage == 0 && fragment1 is RootFragment"
                        )
                        deviceImageDashboard?.visibility = View.GONE
                        val fragmentLeft1 =
                            supportFragmentManager.findFragmentById(R.id.root_frame)
                        if (fragmentLeft1 is DashboardFragment) {
                            fragmentLeft1.animateDeviceImage(true)
                        }
                    }
                } else if (currentSelectedPage == 1) {
                    Logger.d(
                        TAG, "onPageScrollStateChanged stateSliderEnd && currentSelectedPage == 1"
                    )
                    val fragmentRight1 = supportFragmentManager.findFragmentById(
                        R.id.root_one_frame
                    )
                    (fragmentRight1 as SettingsFragment).setDeviceImageVisbility(true)
                    deviceImageDashboard?.visibility = View.GONE
                }
                isStateDragStart = false
            }
        }
        Logger.d(TAG, "onPageScrollStateChanged end -------")
    }

    /**
     * While swiping from dashboard to settings, moves and shrinks the overlay in step with
     * positionOffset (0 on the left page, 1 on the right). Nothing happens at an offset of exactly
     * 0 or when other fragments fill the frames.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val fragmentLeft = supportFragmentManager.findFragmentById(R.id.root_frame)
        val fragmentRight = supportFragmentManager.findFragmentById(R.id.root_one_frame)
        if (fragmentLeft is DashboardFragment && fragmentRight is SettingsFragment) {
            Logger.d(
                TAG, "onPageScrolled (fragment is DashboardFragment && fragmentOne is SettingsFragment)"
            )
            if (positionOffset > 0) {
                Logger.d(TAG, "onPageScrolled positionOffset > 0")
                val objectFragmentLeft =
                    (supportFragmentManager.findFragmentById(R.id.root_frame)
                            as DashboardFragment)
                objectFragmentLeft.animateDeviceImage(false)
                deviceImageDashboard?.visibility = View.VISIBLE

                val screenSizeWidth =
                    UiUtils.getScreenSize(this)[0] // 屏幕宽度

                // Target width of the image on the settings page, in pixels.
                val LeftImageWidth = UiUtils.dip2px(this, 150f)
                // Measured only once; if the overlay has not been laid out yet, the width stays 0
                // and the block below is skipped until a later scroll event.
                if (deviceImageBeginWidth == 0) {
                    deviceImageBeginWidth = deviceImageDashboard!!.measuredWidth
                }
                val objectFragmentOne =
                    (supportFragmentManager.findFragmentById(R.id.root_one_frame)
                            as SettingsFragment) // fragmentRight

                val deviceImageLocationLeftX = (objectFragmentLeft as DashboardFragment)
                    .deviceImageLocation[0].toFloat()
                val deviceImageLocationLeftY = objectFragmentLeft.deviceImageLocation[1].toFloat()
                val statusBarHeight = UiUtils.getStatusBarHeight(this).toFloat()

                Logger.d(
                    TAG,
                    "onPageScrolled position: $position,$positionOffset,$positionOffsetPixels,$deviceImageBeginWidth"
                )
                if (deviceImageBeginWidth != 0) {
                    sliderPercent = positionOffset

                    // x moves by one screen width across the swipe; for example, a left x of 100,
                    // a screen width of 1080 and an offset of 0.5 give 640.
                    val x = (deviceImageLocationLeftX + screenSizeWidth * positionOffset)
                    // y moves in a straight line from the dashboard's image y to the settings
                    // image y (both shifted up by the status bar) and is raised by half the width
                    // lost to scaling. With left y 500, right y 300, status bar 50, a start width
                    // of 600, a target of 450 and an offset of 1: 450 − 200 − 75 = 175. The
                    // half-width terms use integer division.
                    val y =
                        (deviceImageLocationLeftY - statusBarHeight - (deviceImageLocationLeftY - statusBarHeight - (objectFragmentOne.deviceImageLocation[1] - statusBarHeight)) * positionOffset
                                - (deviceImageBeginWidth / 2 - LeftImageWidth / 2) * positionOffset)
                    // minPercent is the ratio of target width to starting width. For example, a
                    // 600 px start and 150 dp at 3x density (450 px) give minPercent 0.75. Then
                    // percent = 1 - 0.25·offset, which reaches 0.75 at offset 1, so the image
                    // ends 450 px wide.
                    val minPercent = LeftImageWidth.toFloat() / deviceImageBeginWidth
                    var percent = (1 - positionOffset * (1 - minPercent))
                    // never shrink below the target width
                    if (percent < minPercent) percent = minPercent
                    deviceImageDashboard?.scaleX = percent
                    deviceImageDashboard?.scaleY = percent
                    deviceImageDashboard?.x = x
                    deviceImageDashboard?.y = y
                }
            }
        }
    }

    /**
     * Records the page for the scroll handlers. getItem builds a new fragment, and update() is
     * called on that new RootOneFragment only while a device is connected.
     */
    override fun onPageSelected(position: Int) {
        currentSelectedPage = position
        Logger.d(
            TAG, "onPageSelected position: $position"
        )
        val fragment = mPagerAdapter.getItem(position)
        if (fragment is RootOneFragment && mDeviceConnected.get()) {
            fragment.update()
        }
    }

    /**
     * Entry point called with the fragment manager to use. The dashboard is shown only when a
     * device is connected and permission, Bluetooth and location are all available; any other case
     * leaves for the product list and finishes this activity.
     */
    fun showFragment(fragmentManager: FragmentManager) {
        Logger.d(TAG, "showFragment")
        mFragmentManager = fragmentManager

        if (mDeviceConnected.get()) {
            if (BtUtil.hasPermission(false, this@DashboardActivity)
                && BtUtil.isBtEnabled && BtUtil.isGPSEnabled(this@DashboardActivity)
            ) {
                toDashboardPage()
            } else {
                goToMyProductPage()
            }
        } else {
            goToMyProductPage()
        }
    }

    /**
     * Replaces the content of root_frame without adding to the back stack, so back does not return
     * to the previous page. The slide direction depends on the fragment type, and the tag is the
     * simple class name. commitAllowingStateLoss lets this run after the state has been saved, at
     * the cost of losing the change if the activity is restored.
     */
    fun switchFragment(fm: FragmentManager, baseFragment: BaseFragment) {
        val ft: FragmentTransaction = fm.beginTransaction()
        if (baseFragment is LanguageSelectFragment) {
            ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        } else if (baseFragment is EqSettingFragment || baseFragment is EqMoreSettingFragment
            || baseFragment is EqCustomFragment
        ) {
            ft.setCustomAnimations(
                R.anim.enter_from_down,
                R.anim.exit_to_up,
                R.anim.enter_from_up,
                R.anim.exit_to_down
            )
        }
        val tag = baseFragment.javaClass.simpleName
        ft.replace(R.id.root_frame, baseFragment, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * On Android 12 and later, scanning restarts as soon as BtUtil reports the permission as held.
     * On older versions, request code 1 only logs the results.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                var coarse = grantResults[0] == 0
                var find = grantResults[1] == 0
                Logger.d(
                    TAG, "onRequestPermissionsResult coarse: " + coarse + ",find: " + find
                )
                if (BtUtil.hasPermission(false, this)) {
                    CmdCtrl.startScan()
                    return
                }
            } else if (requestCode == 1) {
                val coarse = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val find = grantResults[1] == PackageManager.PERMISSION_GRANTED
                val storage = true
                Logger.d(
                    TAG,
                    "onRequestPermissionsResult coarse: " + coarse + ",find: " + find + ",storage: " + storage
                )
            }
        }
    }

    private fun loadJSONFromAsset(): ByteArray? {
        var json: ByteArray? = null
        try {
            val inputStream = assets.open("commands.json")
            val size = inputStream.available()
            json = ByteArray(size)
            inputStream.read(json)
            inputStream.close()
        } catch (ex: IOException) {
            ex.printStackTrace()

        }
        return json
    }

    /**
     * Opens a page in the overlay container and adds it to the back stack, so back returns to the
     * page beneath. The fade set first is the default; a later setCustomAnimations call replaces
     * it for matching fragment types.
     */
    fun switchFragment(baseFragment: BaseFragment) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.fadin,
            R.anim.fadeout,
            R.anim.fadin, R.anim.fadeout
        )
        if (baseFragment is SettingsFragment || baseFragment is UpgradeFragment || baseFragment is LanguageSelectFragment) {
            ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
        } else if (baseFragment is N700TipsFragment) {
            // The tips page slides in only once "first_connected" reads false; that key defaults
            // to true, so the first visit uses the fade.
            val isFirstJump2LanPage =
                PreferenceUtils.getBoolean("first_connected", true, this)
            if (!isFirstJump2LanPage) ft.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
        } else if (baseFragment is EqSettingFragment || baseFragment is EqMoreSettingFragment
            || baseFragment is EqCustomFragment
        ) {
            ft.setCustomAnimations(
                R.anim.enter_from_down,
                R.anim.exit_to_up,
                R.anim.enter_from_up, R.anim.exit_to_down
            )
        }

        val tag = baseFragment.javaClass.simpleName
        // A fragment with the same tag is replaced rather than added a second time, so the
        // container holds at most one page per class name.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            Logger.d(TAG, "switchFragment add $tag")
            ft.add(R.id.containerLayout, baseFragment, tag)
        } else {
            Logger.d(TAG, "switchFragment replace $tag")
            ft.replace(R.id.containerLayout, baseFragment, tag)
        }
        ft.addToBackStack(null)
        ft.commitAllowingStateLoss()
    }

    /**
     * Only CONNECT_STATUS messages are handled: they copy the reported Boolean into the shared
     * connection flag. All other messages and null messages are ignored.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        if (msg != null) {
            if (msg.msgID == MessageID.CONNECT_STATUS) {
                val bool = msg.msgContent as Boolean
                if (bool) {
                    mDeviceConnected.set(true)
                } else {
                    mDeviceConnected.set(false)
                }
                Logger.d(TAG, "onReceived DeviceDataMgr.mDeviceConnected: " + mDeviceConnected.get())
            }
        }
    }

    override fun onCheckDevices() {}

    /**
     * Any exception thrown while leaving for the product list is logged rather than passed to the
     * caller.
     */
    fun switchConnectionPage() {
        try {
            Logger.d(TAG, "switchConnectionPage")
            goToMyProductPage()
        } catch (ex: Exception) {
            Logger.e(TAG, "switchConnectionPage Exception: " + ex.localizedMessage)
        }
    }

    fun showOrHideFragment(isShow: Boolean, baseFragment: BaseFragment?) {
        Logger.d(TAG, "showOrHideFragment isShow $isShow")
        if (baseFragment is UpgradeFragment) {
            Logger.d(TAG, "showOrHideFragment is UpgradeFragment")
        }

    }

    /**
     * Marks that device info should be fetched, restarts scanning, records the screen name for
     * analytics, adds the device to Pinpoint while ignoring any failure there, and then shows the
     * dashboard in root_frame through the stored fragment manager.
     */
    private fun toDashboardPage() {
        Logger.d(TAG, "toDashboardPage")
        AppUtils.isGetDeviceInfo = true
        CmdCtrl.startScan()

        AnalyticsManager.setScreenName(this@DashboardActivity, "Control Panel")
        try {
            PinpointAttribute.addDevice(AppUtils.getDeviceName())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Logger.d(TAG, "toDashboardPage switchFragment DashboardFragment")
        switchFragment(mFragmentManager!!, DashboardFragment())
    }

    /**
     * Posting to the overlay view delays the switch to EQ settings until after the current layout
     * pass. The current pager page must be a BaseFragment for the cast to hold.
     */
    fun showFrag() {
        if (deviceImageDashboard != null) {
            deviceImageDashboard!!.post {
                val fg = currentFragment
                (fg as BaseFragment).switchFragment(EqSettingFragment(), R.id.root_frame)
            }
        }
    }

    /**
     * While connected: if there are back stack entries and no post-upgrade start, the top entry is
     * popped; with an empty stack, page 1 goes back to page 0, and page 0 on the dashboard reports
     * the volume and finishes. While disconnected, only the back stack is popped. In either case,
     * a pending language change is then applied to the dashboard once.
     */
    override fun onBackPressed() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        Logger.d(
            TAG,
            "onBackPressed BackStackEntryCount " + backStackCount + " item = " + mPager.currentItem
        )
        if (mDeviceConnected.get()) {
            // With back stack entries and isUpgradedAndConnectedStart set, none of these branches
            // runs, so back does nothing until the flag clears.
            if (supportFragmentManager.backStackEntryCount > 0 && !isUpgradedAndConnectedStart) {
                val fg = currentFragment
                (fg as BaseFragment).popBackStackImmediate()
                Logger.d(TAG, "onBackPressed popBackStackImmediate")
            } else if (supportFragmentManager.backStackEntryCount == 0) {
                if (mPager.currentItem == 1) {
                    mPager.currentItem = 0
                } else {
                    if (currentFragment is DashboardFragment) {
                        reportVolume()
                        Logger.d(TAG, "onBackPressed super.onBackPressed")
                        super.onBackPressed()
                        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
                    }
                }
            }
        } else {
            if (supportFragmentManager.backStackEntryCount > 0) {
                val fg = currentFragment
                (fg as BaseFragment).popBackStackImmediate()
                Logger.d(TAG, "onBackPressed else backStackEntryCount > 0)")
            } else {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    val fg = currentFragment
                    if (fg is ConnectionFragment) {
                        Logger.d(TAG, "onBackPressed else backStackEntryCount == 0")
                    }
                }
            }
        }
        // The flag is reset before updateLanguage runs, so the dashboard text is refreshed only on
        // the first back press after a language change.
        if (PreferenceUtils.getBoolean("IslanguageSelected", this)) {
            val fg = currentFragment
            if (fg is DashboardFragment) {
                PreferenceUtils.setBoolean(
                    "IslanguageSelected",
                    false,
                    this
                )
                fg.updateLanguage()
            }
        }
    }

    /**
     * Returns the fragment in the frame that belongs to the pager's current page, or null if that
     * frame is empty.
     */
    val currentFragment: Fragment?
        get() {
            Logger.d(TAG, "getCurrentFragment currentItem: " + mPager.currentItem)
            return if (mPager.currentItem == 0) {
                supportFragmentManager.findFragmentById(R.id.root_frame)
            } else {
                supportFragmentManager.findFragmentById(R.id.root_one_frame)
            }
        }

    fun onFunctionChanged() {
        Logger.d(TAG, "onFunctionChanged")
        try {
            // Looked up by DashboardFragment.tagName, so a dashboard placed under a different tag
            // is not refreshed here.
            val frag = supportFragmentManager.findFragmentByTag(DashboardFragment.tagName)
            if (frag is DashboardFragment) {
                frag.onFunctionChanged()
            }
            updateTipsEQButton()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateTipsEQButton() {
        Logger.d(TAG, "updateTipsEQButton")
        // Builds the tag from a new instance's simple class name, which is the same tag
        // switchFragment gives the tips page when it adds it.
        val frag =
            supportFragmentManager.findFragmentByTag(N700TipsFragment().javaClass.simpleName)

        if (frag is BaseFragment) {
            frag.updateTipsEQButton()
        }
    }

    fun onTipsEQButtonSelected() {
        Logger.d(TAG, "onTipsEQButtonSelected")
        val frag = supportFragmentManager.findFragmentByTag(DashboardFragment.tagName)
        if (frag is DashboardFragment) {
            frag.updateBottonEQBarStatus(true)
        }
    }

    /**
     * Reports volume as a whole percentage, and only while connected and playing music; for
     * example, 7 of 15 gives 700 / 15 = 46, reported as "46%". A maximum of 0 would throw on
     * division, and the catch would only log it.
     */
    private fun reportVolume() {
        try {
            if (mDeviceConnected.get()) {
                val audioManager =
                    (getSystemService(AUDIO_SERVICE) as AudioManager)
                if (audioManager.isMusicActive) {
                    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    Logger.d(TAG, "reportVolume :" + currentVolume * 100 / maxVolume + "%")
                    AnalyticsManager.reportVolumn((currentVolume * 100 / maxVolume).toString() + "%")
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "reportVolume error: " + e.localizedMessage)
        }
    }

    /**
     * Does nothing while the upgrade page is open. If a local OTA is set, the result is faked
     * through setLocalOtaAvailable. Otherwise, a server check runs only when the network is
     * connected and the firmware version is non-empty.
     */
    fun startCheckUpdateAvailable() {
        if (isInUpgradeFragment) {
            Logger.w(TAG, "startCheckUpdateAvailable warning: isInUpgradeFragment ture ")
            return
        }
        if (MyBroadcastReceiver.useLocalOta != null) {
            Logger.d(TAG, "startCheckUpdateAvailable useLocalOta != null")
            setLocalOtaAvailable()
        } else {
            Logger.d(TAG, "startCheckUpdateAvailable else")
            // An AsyncTask can be executed only once, so a new task is built whenever none is
            // running; a running task is kept and not started again.
            if (checkUpgradeAvailableTask?.isRunning != true) {
                checkUpgradeAvailableTask =
                    CheckUpgradeAvailableTask(this@DashboardActivity, this)
                checkUpgradeAvailableTask!!.setParam(
                    AppUtils.getDownloadUrl(), deviceInfo.firmwareVersion
                )
            }
            val isNetworkAvailable = NetworkUtil.isNetworkConnected(this)
            val firmwareVersion = deviceInfo.firmwareVersion
            Logger.d(
                TAG,
                "startCheckUpdateAvailable isNetworkAvailable: $isNetworkAvailable firmwareVersion: $firmwareVersion"
            )
            if (NetworkUtil.isNetworkConnected(this) && !TextUtils.isEmpty(firmwareVersion)) {
                if (checkUpgradeAvailableTask!!.isRunning) {
                    Logger.w(
                        TAG,
                        "startCheckUpdateAvailable warning: checkUpgradeAvailableTask!!.isRunning true"
                    )
                } else {
                    Logger.d(TAG, "startCheckUpdateAvailable executeOnExecutor")
                    checkUpgradeAvailableTask!!.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        checkUpgradeAvailableTask!!.url
                    )
                }
            }
        }
    }

    /**
     * Marks an upgrade as needed with an empty firmware list and a fixed version string, then asks
     * the dashboard, if it is the current page, to refresh its settings icon and show the upgrade
     * dialog.
     */
    private fun setLocalOtaAvailable() {
        deviceInfo.needUpgrade = true
        val fg = currentFragment
        if (fg is DashboardFragment) {
            fg.updateSettingImage()
        }

        Logger.d(TAG, "setLocalOtaAvailable")
        deviceInfo.upgradeFirmwareModels.clear()
        deviceInfo.newFwVersion = "8.8.8"
        val fragment = currentFragment
        if (fragment is DashboardFragment) {
            fragment.showUpgradeAvailableDialog()
        }
    }

    fun doAfterOta() {}

    /**
     * A false result clears needUpgrade and the list without updating any UI. A true result copies
     * the list and takes newFwVersion from the last Firmware or App entry; for example, [Firmware
     * 1.2, App 3.4] gives 3.4. It then updates whichever of the dashboard and settings pages are
     * showing.
     */
    fun setIsUpdateAvailable(result: Boolean, fwList: List<FirmwareModel>) {
        deviceInfo.needUpgrade = result
        Logger.d(TAG, "setIsUpdateAvailable needUpgrade: $result")
        deviceInfo.upgradeFirmwareModels.clear()
        if (result) {
            deviceInfo.upgradeFirmwareModels.addAll(fwList)
            for (fm in fwList) {
                if (fm.firmwareType === FirmwareType.Firmware) {
                    Logger.d(TAG, "setIsUpdateAvailable FirmwareVer: " + fm.version)
                    deviceInfo.newFwVersion = fm.version
                } else if (fm.firmwareType === FirmwareType.App) {
                    Logger.d(TAG, "setIsUpdateAvailable AppVer: " + fm.version)
                    deviceInfo.newFwVersion = fm.version
                }
            }

            val fragmentLeft = supportFragmentManager.findFragmentById(R.id.root_frame)
            val fragmentRight = supportFragmentManager.findFragmentById(R.id.root_one_frame)
            if (fragmentLeft is DashboardFragment) {
                fragmentLeft.updateSettingImage()
                fragmentLeft.showUpgradeAvailableDialog()
            }

            if (fragmentRight is SettingsFragment) {
                fragmentRight.updateAvailable(
                    true,
                    deviceInfo.newFwVersion
                )
            }
        }
    }

    /**
     * The three receiver unregisters share one try block, so if an earlier call throws, the later
     * ones are skipped. The network receiver is handled separately by its own guarded method.
     */
    override fun onDestroy() {
        CmdCtrl.unRegisterListener(this)
        Logger.d(TAG, "onDestroy")
        try {
            if (registerReceiverBT) {
                registerReceiverBT = false
                unregisterReceiver(mBtReceiver)
            }
            unregisterReceiver(mGpsSwitchStateReceiver)
            unregisterReceiver(mLocalChangedReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        unregisterNetworkReceiverSafely()
        super.onDestroy()
    }

    /**
     * Resets the pager to page 0 and clears the settings stack, unless the right frame shows the
     * upgrade page and canSlider is false. It then clears the connection state and dialogs and
     * leaves for the product list when Bluetooth, location or permission is missing, or when the
     * disconnect came from a connected state without a successful upgrade.
     */
    fun disconnectDevice(isFromConnected: Boolean, canSlider: Boolean) {
        val fragment = supportFragmentManager.findFragmentById(R.id.root_one_frame)
        if (canSlider || fragment !is UpgradeFragment) {
            Logger.e(
                TAG, "disconnectDevice mPager.currentItem: " + mPager.currentItem
            )
            if (mPager.currentItem == 1) {
                val fg =
                    supportFragmentManager.findFragmentById(R.id.root_one_frame)
                (fg as BaseFragment).removeAllFragmentToOne()
                mPager.setCurrentItem(0, true)
            }
        }

        // Checked before mDeviceConnected is cleared below; this is why the disconnect is reported
        // only once per connection.
        if (!TextUtils.isEmpty(currDeviceName) && mDeviceConnected.get()) {
            currDeviceName = ""
            AnalyticsManager.reportDeviceDisconnect("")
        }

        deviceImageDashboard?.visibility = View.GONE
        DeviceDataMgr.isUpgradeSuccessful = false
        mDeviceConnected.set(false)
        Logger.e(
            TAG,
            "disconnectDevice isUpgradeSuccess: " + isUpgradeSuccessful + ",isFromConnected: " + isFromConnected
        )
        dismissAllDialogs()
        if (!BtUtil.isGPSEnabled(this) || !BtUtil.isBtEnabled || !BtUtil.hasPermission(
                false, this
            )
        ) {
            goToMyProductPage()
        } else if (isFromConnected && !isUpgradeSuccessful) {
            goToMyProductPage()
        }
    }

    /**
     * finish removes this activity from the task, so back from the product list does not return
     * here.
     */
    private fun goToMyProductPage() {
        startActivity(Intent(mContext, MyProductActivity::class.java))
        finish()
    }

    val isConnected: Boolean
        get() = mDeviceConnected.get()

    /**
     * The flag is set after super.onStop; onResume reads it to tell a return from the background
     * apart from a fresh show.
     */
    override fun onStop() {
        Logger.d(TAG, "onStop")
        super.onStop()
        isInBackground = true
    }

    private fun checkBTStatus() {
        Logger.i(TAG, "checkBTStatus")
        val fg = currentFragment

        // Turning Bluetooth off is treated as a back press, which runs the navigation rules of
        // onBackPressed.
        if (!BtUtil.isBtEnabled) {
            onBackPressed()
        }
    }

    /**
     * When Bluetooth turns on, the status is checked again. When it turns off and no device is
     * connected and no post-upgrade start is underway, dialogs and the back stack are cleared
     * (except on the access page). Whatever the state, all devices are then disconnected and the
     * product list is marked as unconnected.
     */
    private val mBtReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action != null) {
                Logger.d(TAG, "onReceive mBtReceiver intent: " + intent.action)
                when (intent.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> when (intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE, 0
                    )) {
                        BluetoothAdapter.STATE_ON -> {
                            checkBTStatus()
                            Logger.d(TAG, "onReceive mBtReceiver STATE_ON")
                        }
                        BluetoothAdapter.STATE_OFF -> {
                            if (!isUpgradedAndConnectedStart && !mDeviceConnected.get()) {
                                val fg = currentFragment
                                if (fg !is AccessFragment) {
                                    dismissAllDialogs()
                                    removeAllFragmentToOne()
                                }
                                checkBTStatus()
                            }

                            Logger.d(
                                TAG,
                                "onReceive mBtReceiver STATE_OFF isUpgradedAndConnectedStart: $isUpgradedAndConnectedStart,mDeviceConnected: ${mDeviceConnected.get()}"
                            )
                            CmdCtrl.disconnectAll(mHmDevice)
                            ProductListManager.updateDeviceUnconnected()
                        }
                    }
                }
            } else {
                Logger.e(
                    TAG,
                    "onReceive mBtReceiver error: intent == null || intent.action == null"
                )
            }
        }
    }

    /**
     * When location providers change while no device is connected and no post-upgrade start is
     * underway, the back stack is cleared, scanning restarts and the activity leaves for the
     * product list. Any exception is only logged.
     */
    private val mGpsSwitchStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                Logger.d(
                    TAG,
                    "onReceive mGpsSwitchStateReceiver PROVIDERS_CHANGED_ACTION"
                )
                try {
                    if (!mDeviceConnected.get() && !isUpgradedAndConnectedStart) {
                        removeAllFragmentToOne();
                        CmdCtrl.startScan()
                        goToMyProductPage()
                    }
                } catch (ex: Exception) {
                    Logger.d(TAG, ex.toString())
                }
            }
        }
    }

    /**
     * Uses dismissAllowingStateLoss, so dialogs can be closed even after the activity state has
     * been saved.
     */
    fun dismissAllDialogs() {
        Logger.d(TAG, "dismissAllDialogs")
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Pops the back stack one entry at a time with popBackStackImmediate, reading the count again
     * after each pop until it reaches 0. It then refreshes the dashboard while connected. It
     * returns at once if the current page's frame is empty.
     */
    fun removeAllFragmentToOne() {
        val fr = currentFragment
        if (fr == null) {
            Logger.e(TAG, "removeAllFragmentToOne error: fr == null")
            return
        }
        try {
            var backStackCount = supportFragmentManager.backStackEntryCount
            while (backStackCount > 0) {
                supportFragmentManager.popBackStackImmediate()
                backStackCount = supportFragmentManager.backStackEntryCount
                Logger.d(TAG, "removeAllFragmentToOne backStackEntryCount: $backStackCount")
            }

            if (mDeviceConnected.get()) {
                val fragment = currentFragment
                if (fragment is DashboardFragment) {
                    fragment.onFunctionChanged()
                }
            }
        } catch (ex: Exception) {
            Logger.e(TAG, "removeAllFragmentToOne Exception: " + ex.localizedMessage)
        }
    }

    /**
     * Debounces EQ changes: each call stores the latest parameters and restarts the 800 ms delay.
     * For example, calls at 0, 300 and 600 ms produce a single send at 1400 ms with the last
     * values.
     */
    fun setEqBandGain(id: Int, eqModels: EQModel) {
        Logger.d(TAG, "setEqBandGain $id $eqModels")
        eqGainRunnable.setParameter(id, eqModels)
        mHandler.removeCallbacks(eqGainRunnable)
        mHandler.postDelayed(eqGainRunnable, 800)
    }

    /**
     * Holds only the most recent preset id and model; when it runs, it sends the model's
     * toEqSettings2() result to the current device. A null model is logged and nothing is sent.
     */
    inner class EqGainRunnable : Runnable {
        private var preset = 0
        private var eqModel: EQModel? = null

        fun setParameter(id: Int, eqModel: EQModel) {
            preset = id
            this.eqModel = eqModel
        }

        override fun run() {
            if (eqModel == null) {
                Logger.e(TAG, "EqGainRunnable error: eqModel is null")
                return
            }
            if ((eqModel != null)) {
                val eqSettings = EQSettings2()
                eqSettings.category = preset
                val arr = EQSettingManager.get().getFloatValuesFromEQModel(eqModel)
                val paramList = LinkedList<EQIDParam>()
                eqSettings.bandCount = arr!!.size
                val count = eqSettings.bandCount.toInt()
                for (i in 0 until count) {
                    val param = EQIDParam()
                    param.gainValue = arr[i]
                    paramList.add(param)
                }
                eqSettings.iirParams = paramList
                CmdCtrl.setEQSettings2(mHmDevice, eqModel!!.toEqSettings2())
            }
        }
    }

    /**
     * Clears the local EQ flag before sending settings with category 0 to the current device.
     */
    inner class EqOFFRunnable : Runnable {
        override fun run() {
            Logger.i(TAG, "EqOFFRunnable run")
            deviceInfo.eqOn = false
            val eqSettings = EQSettings2()
            eqSettings.category = 0
            CmdCtrl.setEQSettings2(mHmDevice, eqSettings)
        }
    }

    /**
     * Uses the same 800 ms debounce as the gain setter but with its own runnable, so a gain send
     * that is already pending is not cancelled.
     */
    fun setEqOFF() {
        Logger.i(TAG, "setEqOFF")
        mHandler.removeCallbacks(eqOFFRunnable)
        mHandler.postDelayed(eqOFFRunnable, 800)
    }


    /**
     * Registers the network receiver only when it is not already registered; onDestroy removes it
     * through unregisterNetworkReceiverSafely.
     */
    fun registerConnectivity() {
        if (!mReceiverTag) {
            networkChangeReceiver = NetworkChangeReceiver()
            val filter = IntentFilter()
            Logger.i(TAG, "registerConnectivity NetworkChangeReceiver")
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(networkChangeReceiver, filter)
            mReceiverTag = true
        }
    }

    /**
     * The flag is cleared before the unregister call, so even if unregistering throws, a later
     * call will not try again.
     */
    fun unregisterNetworkReceiverSafely() {
        try {
            if (mReceiverTag) {
                mReceiverTag = false
                Logger.i(TAG, "unregisterNetworkReceiverSafely NetworkChangeReceiver")
                unregisterReceiver(networkChangeReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the network comes up, it starts the update check. When the network is lost, it clears
     * needUpgrade and tells the dashboard and settings pages that no update is available. Events
     * that arrive while the activity is finishing are ignored.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.i(TAG, "NetworkChangeReceiver onReceive")
            if (isFinishing) {
                Logger.e(
                    TAG,
                    "onReceive NetworkChangeReceiver error: isFinishing true"
                )
                return
            }
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            if (info != null && info.isConnected) { // connected
                startCheckUpdateAvailable()
            } else { // not connected
                deviceInfo.needUpgrade = false
                val fragmentLeft = supportFragmentManager.findFragmentById(R.id.root_frame)
                val fragmentRight = supportFragmentManager.findFragmentById(R.id.root_one_frame)
                Logger.d(
                    TAG,
                    "onReceive NetworkChangeReceiver fragment: " + fragmentLeft + ", fragmentOne: " + fragmentRight
                )
                if (fragmentLeft is DashboardFragment) {
                    fragmentLeft.updateSettingImage()
                }
                if (fragmentRight is SettingsFragment) {
                    fragmentRight.updateAvailable(
                        false,
                        ""
                    )
                }
            }
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for a position that has no fragment yet; position 1
     * gets the RootOneFragment holder and every other position gets RootFragment, each given a
     * lambda that returns this activity.
     */
    inner class SlidePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return NUM_ITEMS
        }

        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            Logger.d(TAG, "SlidePagerAdapter getItem :$position")
            val fragment: androidx.fragment.app.Fragment
            if (position == 1) {
                fragment = RootOneFragment.newInstance { this@DashboardActivity }
            } else {
                fragment = RootFragment.newInstance { this@DashboardActivity }
            }
            return fragment
        }

    }

    /**
     * Created and registered in onCreate and unregistered in onDestroy.
     */
    private var mLocalChangedReceiver: LocalChangedReceiver? = null

    /**
     * On a locale change, it schedules the app's launch intent with an RTC alarm set to the
     * current time and then exits the process, so the app starts again under the new locale.
     * FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and FLAG_ONE_SHOT
     * lets the intent be used only once.
     */
    inner class LocalChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action!!
            when (action) {
                Intent.ACTION_LOCALE_CHANGED -> {
                    Logger.d(TAG, "onReceive LocalChangedReceiver")
                    val intent1 = context.packageManager.getLaunchIntentForPackage(
                        context.packageName
                    )
                    val restartInt = PendingIntent.getActivity(
                        context,
                        0,
                        intent1,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val mgr = context.getSystemService(
                        Context.ALARM_SERVICE
                    ) as AlarmManager
                    mgr[AlarmManager.RTC, System.currentTimeMillis()] = restartInt
                    exitProcess(0)
                }
            }
        }
    }
}
