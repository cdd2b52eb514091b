/*
 * Runs the top-level product screen: a two-page ViewPager whose first page shows either the
 * saved-product grid or exactly one prompt (searching animation, grant permission, turn on GPS,
 * turn on Bluetooth), and whose second page holds preferences, links, legal and the app version.
 * onCreate sets up the shared managers, binds the layouts and registers the GPS receiver,
 * connectivity receiver and connect-status listener. onResume restarts scanning, registers the
 * Bluetooth receiver and runs permissionCheck, which picks the visible first-page view through
 * showPage1ViewMutualExclusion. Taps, connect events and resumes post messages to
 * DashboardHandler, which refreshes the grid and, 500 ms later, opens Dash2Fragment for the chosen
 * or connected device unless a grid touch cancelled it. Fragments go into containerLayout, and the
 * back callback hands back presses to whichever fragment is there.
 */
package com.ralteto.cardui.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.AbsListView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.quavorio.access.BtUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.legallib.LegalManager
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.utils.OTAStatus
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PageTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SelectorImageTheme
import com.ralteto.cardui.databinding.ActivityMyProductUi3Binding
import com.ralteto.cardui.databinding.MyProductPager1Binding
import com.ralteto.cardui.databinding.MyProductPager2Binding
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.listener.ConnectListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.mgr.DebugMgr
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.dialog.ConnectingWindowUi3
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.applangselect.LangFragment
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.cardui.ui.fragment.debug.Debug3Fragment
import com.ralteto.cardui.ui.fragment.dialog.RemoveDeviceDialog
import com.ralteto.cardui.ui.fragment.eq.room.RoomMgr
import com.ralteto.cardui.ui.fragment.legal.CardLegalFeatureFragment
import com.ralteto.cardui.ui.fragment.supportdevicelist.SupportedDevicesFragment
import com.ralteto.cardui.ui.fragment.supportdevicelist2.AddProductFragment2
import com.ralteto.cardui.ui.fragment.supportdevicelist2.cantconnect.CantFindDeviceFragment2
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.ui.permission.GpsSwitchDialog
import com.ralteto.cardui.ui.permission.PermissionDeniedDialog
import com.ralteto.cardui.ui.permission.PermissionPopWindow
import com.ralteto.cardui.ui.permission.PermissonDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import java.util.ArrayList

/**
 * ProductListManager.OnProductListListener is what lets the manager call onDeviceStatusChanged.
 * The theme properties read in onCreate and applyUi3, such as pageThemeBackgroundGradientDrawable
 * and cardThemeBackgroundColor, come from the three theme interfaces and are not declared in this
 * class.
 */
class MyProductActivity : FragmentActivity(), ProductListManager.OnProductListListener,
    View.OnClickListener, CardTheme, SelectorImageTheme, PageTheme {

    /**
     * Created in onCreate. registerControlLister there is paired with unRegisterControlLister in
     * onDestroy, and its cantCardView and isLanguageChanged LiveData are observed in applyUi3.
     */
    private lateinit var myProductViewModel: MyProductViewModel
    private var isUploadDataAnalytic = false
    /**
     * Set true just before mGpsSwitchStateReceiver is registered in onCreate, and checked in
     * onDestroy so that receiver is unregistered at most once.
     */
    private var isBroadCastRegistered = false
    /**
     * Tracks whether btBroadcastReceiver is registered, so the onResume/onPause pair registers it
     * once and only attempts unregisterReceiver after a registration.
     */
    private var registerReceiverBT = false
    /**
     * lateinit and registered in onCreate, so openBluetooth checks isInitialized before launching.
     * The result of the enable-Bluetooth request is only logged.
     */
    private lateinit var mRequestManualOpenBt: ActivityResultLauncher<Intent>

    /**
     * Bound to the main looper, so its delayed messages and the runnables posted from receivers
     * run on the UI thread. It is built during construction, which means it exists before onCreate
     * registers anything that posts to it.
     */
    private val dashboardHandler: DashboardHandler = DashboardHandler(Looper.getMainLooper())
    private lateinit var myProductBinding: ActivityMyProductUi3Binding
    /**
     * Both page bindings are inflated in applyUi3 with no parent and reach the ViewPager only
     * through listView. They must exist before permissionCheck, the show* helpers or any observer
     * touches them.
     */
    private lateinit var pagerLayout1: MyProductPager1Binding
    private lateinit var pagerLayout2: MyProductPager2Binding
    /**
     * Stays null until initView runs. The product-list listener is set in onCreate before
     * initView, so onDeviceStatusChanged checks for null rather than assuming the adapter exists.
     */
    private var myProductAdapter: MyProductAdapter? = null
    /**
     * Holds the five first-page views that replace one another: grid, searching animation, grant,
     * turn-on-GPS and turn-on-Bluetooth layouts. showPage1ViewMutualExclusion toggles only the
     * views in this list.
     */
    private val mPage1ViewList: MutableList<View> = ArrayList()

    private var isRemoveAll = false
    private var isInBackground = false
    /**
     * Identity of the connected device, filled 2000 ms after a connect event and cleared on
     * disconnect. A non-null devName is what lets a disconnect run the teardown in
     * updateConnectStatus.
     */
    private var devName: String? = null
    private var devMac: String? = null
    private var devMid = 0
    /**
     * Set in onPause and cleared in onResume.
     */
    var isPause = false
    /**
     * Set by any touch on the grid and cleared by a tap selection or a connect event handled with
     * no fragments shown. While it is true, DashboardHandler ignores MSG_SHOW_MY_PRODUCTS and
     * MSG_SHOW_HOME, so an automatic jump to the home screen cannot override what the user is
     * doing.
     */
    var isTouched = false
    /**
     * True once a home jump has been scheduled, and reset by showHomeActivity and onResume. The
     * grid's touch listener returns this value, so while it is true touches are consumed instead
     * of reaching the grid.
     */
    var isShowHome = false
    var isItemSelected = false
    /**
     * The device last chosen by a tap, or found connected while MSG_SHOW_MY_PRODUCTS is handled.
     * It is overwritten with the message payload when MSG_SHOW_HOME runs.
     */
    var mySelectedDevice: MyDevice? = null

    /**
     * Whether networkChangeReceiver is registered. It pairs registerConnectivity with
     * unregisterNetworkReceiverSafely so each registration is undone at most once.
     */
    private var mReceiverTag = false
    private var networkChangeReceiver: NetworkChangeReceiver? = null
    private var permissionPopWindow: PermissionPopWindow? = null
    /**
     * One dialog instance is reused throughout. Every caller checks isDialogIsShowing before show,
     * so taps or observers arriving close together do not stack a second copy.
     */
    private val mPermissionDialog = PermissonDialog()
    /**
     * Set when the GPS or permission popup is requested. While it stays set, permissionCheck shows
     * the turn-on-GPS layout instead of opening the popup again. Only onActivityResult with
     * request code 10 and RESULT_OK clears it.
     */
    private var mShowingReqestGpsOpenDialog = false
    private val mGpsSwitchDialog = GpsSwitchDialog()
    private var isSelected = false
    private val mPermissionDeniedDialog = PermissionDeniedDialog()
    /**
     * Last scroll state reported by the grid; it is -1 until the first onScrollStateChanged call.
     */
    var mScrollState = -1

    /**
     * Page roots for the ViewPager in position order: page 1 at index 0, page 2 at index 1. The
     * info tab jumps to size - 1, which is the last page.
     */
    private val listView = ArrayList<View>()

    /**
     * Registered in onCreate and unregistered in onDestroy, so unlike the Bluetooth receiver it
     * stays active while the activity is paused. Every change to the location providers reruns
     * permissionCheck.
     */
    private val mGpsSwitchStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                    // Posting to dashboardHandler runs the check from the main looper queue after
                    // onReceive returns, not inside the broadcast callback.
                    dashboardHandler.post {
                        Logger.d(TAG, "onReceive GpsSwitchStateReceiver")
                        permissionCheck()
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception:" + e.localizedMessage)
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause. A Bluetooth change made while the
     * activity is hidden is still picked up, because onResume runs permissionCheck anyway.
     */
    private val btBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (null == intent.action) {
                    Logger.d(TAG, "btBroadcastReceiver intent/action is null")
                    return
                }
                if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // EXTRA_STATE falls back to 0 when it is missing, which is neither STATE_ON
                    // nor STATE_OFF, so that event is dropped. The turning-on and turning-off
                    // states are dropped as well; only the final on or off state triggers
                    // onBTSwitch.
                    val ordinal = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    when (ordinal) {
                        BluetoothAdapter.STATE_ON -> {
                            // Inside the object expression, $this is the anonymous receiver, not
                            // the activity.
                            Logger.d(TAG, "btBroadcastReceiver BtReceiver ON $this")
                            onBTSwitch(true)
                        }

                        BluetoothAdapter.STATE_OFF -> {
                            Logger.d(TAG, "btBroadcastReceiver BtReceiver OFF $this")
                            onBTSwitch(false)
                        }

                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception:" + e.localizedMessage)
            }
        }
    }

    /**
     * Order matters. The app manager, product parsing, language, legal and EQ setup all run before
     * the layout is inflated. The product-list listener and dashboardActivity are set before
     * initView, and the connect listener is added after the views exist, because
     * updateConnectStatus reads myProductBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getAppManager().setActivity(this)
        // RoomMgr.init runs on a new thread so its work stays off the main thread; nothing in this
        // class waits for it to finish.
        Thread { RoomMgr.init(this) }.start()

        // Product config must be parsed before any ProductsParse.getConfigDevice lookup in this
        // class, such as those in onItemSelected and updateConnectStatus.
        ProductsParse.init(this, AppManager.getAppManager().productConfig)
        AppSopUtil.initQsgSupport(this)
        recoverLanguage()

        // init Legal Manager
        LegalManager.init(
            this,
            "https://storage.vendor.example/release/legal/android2/legal_global.json",
            "4.0.0"
        )

        // init EQ json
        EqConfigParse.init(this)

        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes for as long as the activity does.
        myProductViewModel = ViewModelProvider(this).get(MyProductViewModel::class.java)
        myProductViewModel.registerControlLister()

        CardUiUtils.transparencyBar(this)
        Logger.d(TAG, "onCreate VERSION_NAME: $VERSION_NAME")
        ProductListManager.initDeviceSet(this)
        ProductListManager.setOnProductListListener(this)
        ConnectManager.getConnectManager().initManager(this)

        // Data binding inflates the root layout and sets it as the content view in one step. Every
        // later reference to myProductBinding depends on this line running first.
        myProductBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_product_ui3)

        myProductBinding.containerLayoutRoot.background = pageThemeBackgroundGradientDrawable

        // Pushes the pager below the status bar by setting its top margin to the inset, and stores
        // the height through CardUiUtils for other screens. The same insets go to the fragment
        // container explicitly. They are then returned consumed, so they are not dispatched
        // further down the pager's children.
        ViewCompat.setOnApplyWindowInsetsListener(myProductBinding.viewPager) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.systemWindowInsetTop
            CardUiUtils.setStatusBarHeight(insets.systemWindowInsetTop)
            myProductBinding.containerLayout.onApplyWindowInsets(insets.toWindowInsets())
            insets.consumeSystemWindowInsets()
        }

        isBroadCastRegistered = true
        permissionPopWindow = PermissionPopWindow(this)
        registerReceiver(
            mGpsSwitchStateReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
        // Published statically before initView. DashboardHandler passes it to
        // HelpUtil.removeAllFragment, and other code can reach it through getDashboardActivity.
        dashboardActivity = this
        initView()

        FbAwsAnalyticsManager.reportScreenName(this, "My products")

        registerConnectivity()
        // Only onConnectStatus does anything here: every connection change is forwarded to
        // updateConnectStatus, which applies the OTA and connecting-window filters.
        ConnectManager.getConnectManager().addListeners(object : ConnectListener {
            override fun onConnectStatus(
                hmDevice: HmDevice,
                isConnected: Boolean,
                connectStatus: ConnectStatus
            ) {
                updateConnectStatus(hmDevice, isConnected, connectStatus)
            }

            override fun onPermissionDenied(deviceName: String) {
            }

            override fun onRequestPermission(deviceName: String) {
            }

            override fun onAnalyticsUpload(isSuccess: Boolean) {
            }

            override fun a2dpConnected(mac: String) {
            }
        })

        // Result launchers must be registered before the activity reaches the started state, so
        // this one is created in onCreate. mGetContent is registered even earlier, as a property
        // initializer.
        mRequestManualOpenBt = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "registerForActivityResult: open bt RESULT_OK")
            } else {
                Log.d(
                    TAG,
                    "registerForActivityResult: open bt failed " + result.resultCode
                )
            }
        }

        // Back presses go to the fragment currently in containerLayout. With none, the activity
        // finishes, and onDestroy then ends the process. BaseUiFragment and PersoniFiBaseFragment
        // pop themselves, and Debug3Fragment is popped through HelpUtil. A fragment of any other
        // type leaves the back press unhandled.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.d(TAG, "handleOnBackPressed")
                val fr = supportFragmentManager.findFragmentById(R.id.containerLayout)
                if (fr == null) {
                    Logger.d(TAG, "handleOnBackPressed fr == null")
                    finish()
                } else if (fr is BaseUiFragment) {
                    fr.popBack()
                    Logger.d(TAG, "handleOnBackPressed fr is BaseUiFragment")
                } else if (fr is PersoniFiBaseFragment) {
                    fr.popBack(this@MyProductActivity)
                    Logger.d(TAG, "handleOnBackPressed fr is PersoniFiBaseFragment")
                } else if (fr is Debug3Fragment) {
                    HelpUtil.popBack(this@MyProductActivity)
                }
            }
        })
    }

    /**
     * Acts only when no products are saved, because the prompts it updates only appear on an empty
     * list. On API 31+, a denial of either of the first two results shows the grant layout. Below
     * that, a denial shows the turn-on-GPS layout, and a full grant either asks for location
     * services or shows the searching animation when GPS is already on.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // The platform can deliver an empty result array when the request is interrupted, and
            // then nothing is updated.
            if (grantResults.isEmpty())
                return
            val size = ProductListManager.getMyDeviceList().size
            Logger.d(TAG, "onRequestPermissionsResult myDeviceList.size $size")
            // Once any product is saved, page 1 shows the grid rather than the permission prompts,
            // so the result needs no handling.
            if (size != 0) {
                return
            }
            // API 31 and above only switch between the grant layout and the current view. GPS is
            // not consulted on this path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val isCoarse = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val isFind = grantResults[1] == PackageManager.PERMISSION_GRANTED
                Logger.d(
                    TAG,
                    "onRequestPermissionsResult coarse: $isCoarse,find: $isFind"
                )
                if (!isCoarse || !isFind) {
                    showGrantRelativeLayout()
                }
            } else {
                // Below API 31 the first two results are the location permissions, and both must
                // be granted before GPS is checked.
                val isCoarse = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val isFind = grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (!isCoarse || !isFind) {
                    showTurnOnGpsRelativeLayout()
                } else {
                    Logger.d(
                        TAG,
                        "onRequestPermissionsResult isGPSEnabled: " + BtUtil.isGPSEnabled(this@MyProductActivity)
                    )
                    if (!BtUtil.isGPSEnabled(this)) {
                        // When showSystemGPSLocationPopup returns false, the in-app GPS switch
                        // dialog is shown instead.
                        if (!BtUtil.showSystemGPSLocationPopup(this)) {
                            showJBLGPSLocationPopup("")
                        }
                    } else {
                        if (ProductListManager.getMyDeviceList().size == 0) {
                            showcircleLinearLayout()
                        }
                    }
                }
                Logger.d(
                    TAG,
                    "onRequestPermissionsResult coarse: $isCoarse,"
                            + "find: $isFind," + "storage: ${true}"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Created as a property initializer, which registers the launcher during construction as the
     * result API requires. doSelectImageFromLocal launches it. The chosen URI goes to
     * DebugMgr.savePackageFile together with the last segment of its path, and an open
     * Debug3Fragment is refreshed with DebugMgr.otaPath.
     */
    var mGetContent: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            // Example: a path of /document/primary:ota/fw.bin splits into "", document,
            // primary:ota, fw.bin. Trailing empty pieces are dropped, so fw.bin becomes the name.
            // A null path returns from the callback without saving anything.
            val fileName = uri.path?.split("/")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                ?: return@registerForActivityResult
            val name = fileName[fileName.size - 1]
            Logger.d(TAG, "registerForActivityResult uri.getPath(): " + uri.path)
            Logger.d(TAG, "registerForActivityResult uri: $uri")
            Logger.d(TAG, "registerForActivityResult fileName: $name")
            DebugMgr.savePackageFile(this, uri, name)
            // The fragment is looked up by a tag equal to its class name, so the refresh only
            // happens if it was added under that tag.
            val fragment =
                supportFragmentManager.findFragmentByTag(Debug3Fragment::class.java.name)
            if (fragment != null) {
                (fragment as Debug3Fragment).update(DebugMgr.otaPath)
            }
        }
    }

    /**
     * Must run after setContentView. applyUi3 inflates both pages and fills mPage1ViewList. The
     * adapter is then built, given the menu bar and root view, filled by setMyAdapterList, and
     * attached to the grid along with the touch and scroll listeners.
     */
    private fun initView() {
        applyUi3()
        myProductAdapter = MyProductAdapter()
        myProductAdapter!!.setMyAdapterList()
        myProductAdapter!!.setMenuBar(pagerLayout1.relativeLayoutDashboardTitle)
        myProductAdapter!!.setRootView(myProductBinding.containerLayoutRoot)
        myProductAdapter!!.setOnDeviceSelectedListener(object : MyProductAdapter.OnDeviceItemSelectedListener {
            override fun onSelected(position: Int) {
                onItemSelected(position)
            }

            // btn is compared against ordinals of MyProductAdapter.BUTTON_STATUS, so reordering
            // that enum changes which branch a button reaches.
            override fun onStatusClicked(buttonTitle: String, btn: Int) {
                if (btn == MyProductAdapter.BUTTON_STATUS.BT_SWITCH.ordinal) {
                    BtUtil.openBtSettingPage(this@MyProductActivity)
                    // The list is refreshed right away and once more after 2000 ms, so a Bluetooth
                    // change that lands after the settings page opens is also reflected.
                    Handler(Looper.getMainLooper()).postDelayed({ onDeviceStatusChanged() }, 2000)
                    onDeviceStatusChanged()
                } else if (btn == MyProductAdapter.BUTTON_STATUS.GPS_SWITCH.ordinal) {
                    val isGpsDialogShow = BtUtil.showSystemGPSLocationPopup(this@MyProductActivity)
                    if (!isGpsDialogShow) {
                        showJBLGPSLocationPopup("")
                    }
                } else if (btn == MyProductAdapter.BUTTON_STATUS.LOCATION_PERMISSION_GRANT.ordinal) {
                    requestPermission()
                } else if (btn == MyProductAdapter.BUTTON_STATUS.NOT_CONNECTED.ordinal) {
                } else if (btn == MyProductAdapter.BUTTON_STATUS.CRC_FAILED.ordinal) {
                }
            }

            override fun onLongClicked(position: Int) {
                showRemoveDeviceDialog(position)
            }

        })
        pagerLayout1.gridViewDashboard.adapter = myProductAdapter
        pagerLayout1.gridViewDashboard.visibility = View.VISIBLE

        // Any touch on the grid cancels all three pending navigation messages and sets isTouched,
        // which blocks the handler's automatic jumps until a selection or connect event clears it.
        // The listener then returns isShowHome: the messages are removed first, and the touch is
        // consumed while a home jump is marked as pending.
        pagerLayout1.gridViewDashboard.setOnTouchListener { v, event ->
            isItemSelected = false
            isTouched = true
            isSelected = false
            dashboardHandler.removeMessages(MSG_SHOW_HOME)
            dashboardHandler.removeMessages(MSG_SHOW_SUPPORTED_DEVICES)
            dashboardHandler.removeMessages(MSG_SHOW_MY_PRODUCTS)
            isShowHome
        }


        // Only the scroll state is kept, in mScrollState; per-frame scroll positions are ignored.
        pagerLayout1.gridViewDashboard.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                Logger.d(TAG, "onScrollStateChanged scrollState = $scrollState")
                mScrollState = scrollState
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {

            }

        })
    }

    /**
     * On confirm, the tapped device is looked up again in the adapter's current list, because that
     * list can be reloaded between the long press and the confirm. The device is removed from
     * ProductListManager by its key and from SharePrefUtil, and the grid is refreshed. Both
     * buttons dismiss the dialog.
     */
    private fun showRemoveDeviceDialog(position: Int) {
        val msg = getString(R.string.remove_this_product)
        val sure = getString(R.string.remove)
        val cancel = getString(R.string.cancel)

        val removeDeviceDialog = RemoveDeviceDialog.newInstance(msg, sure, 15, cancel)
        removeDeviceDialog.show(supportFragmentManager, RemoveDeviceDialog.TAG)
        removeDeviceDialog.seBtn1Listener {
            if (myProductAdapter != null) {
                // Guards against the list having shrunk since the long press: an index outside 0
                // until mList.size removes nothing and only logs.
                if (position < 0 || position >= myProductAdapter!!.mList.size) {
                    Logger.e(TAG, "showRemoveDeviceDialog remove device failed index out of bunds")
                } else {
                    val device = myProductAdapter!!.mList[position]
                    Logger.d(TAG, "showRemoveDeviceDialog remove $device")

                    val key = device.key
                    // A null or empty key leaves the device in the list; only a log line records
                    // it.
                    if (key == null || key.isEmpty()) {
                        Logger.d(TAG, "showRemoveDeviceDialog remove device failed key null $device")
                    } else {
                        ProductListManager.removeDevice(key)
                        SharePrefUtil.remove(this, device)
                        onDeviceStatusChanged()
                        val size = ProductListManager.getMyDeviceList().size
                        Logger.d(
                            TAG,
                            "showRemoveDeviceDialog remove success $device  deviceList size $size"
                        )
                        // Example: removing the only saved product leaves size 0, so page 1
                        // switches from the grid to the searching animation.
                        if (size <= 0) {
                            showcircleLinearLayout()
                        }
                    }
                }
            }
            removeDeviceDialog.dismiss()
        }
        removeDeviceDialog.seBtn2Listener {
            removeDeviceDialog.dismiss()
        }

    }

    /**
     * Calls BtUtil.requestPermission directly, skipping the first-time tracking and
     * settings-dialog fallback that requestPermission applies.
     */
    fun accessFragmentReqPermission() {
        BtUtil.requestPermission(false, this)
    }

    /**
     * Builds both pages: inflates them detached, registers the page-1 views, tints page 2 from the
     * theme, wires the tab icons and every card's click handler, and subscribes to the view-model
     * and device-model LiveData. Observers use this activity as their lifecycle owner, so they
     * stop with it.
     */
    private fun applyUi3() {
        pagerLayout1 = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.my_product_pager1, null, false
        )
        pagerLayout2 = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.my_product_pager2, null, false
        )

        // Only views added here are switched by showPage1ViewMutualExclusion; any other child of
        // page 1 keeps the visibility set in its layout.
        mPage1ViewList.add(pagerLayout1.gridViewDashboard)
        mPage1ViewList.add(pagerLayout1.circleLinearLayout)
        mPage1ViewList.add(pagerLayout1.grantRelativeLayout)
        mPage1ViewList.add(pagerLayout1.turnOnGpsRelativeLayout)
        mPage1ViewList.add(pagerLayout1.turnOnBTRelativeLayout)

        pagerLayout2.tvLanguage.setTextColor(pageThemeTitleTextColor)
        pagerLayout2.textView1.setTextColor(pageThemeTitleTextColor)
        pagerLayout2.tvAppFeature.setTextColor(pageThemeTitleTextColor)
        pagerLayout2.tvAppFAQ.setTextColor(pageThemeTitleTextColor)
        pagerLayout2.tvProductSupport.setTextColor(pageThemeTitleTextColor)
        pagerLayout2.tvLegal.setTextColor(pageThemeTitleTextColor)

        pagerLayout2.languageRelativeLayout.setBackgroundColor(cardThemeBackgroundColor)
        pagerLayout2.linearLayout.setBackgroundColor(cardThemeBackgroundColor)
        pagerLayout2.arrowBack1.background.setTint(cardThemeInfoIconBackgroundColor)
        pagerLayout2.arrowEnter1.background.setTint(cardThemeInfoIconBackgroundColor)
        pagerLayout2.arrowEnter2.background.setTint(cardThemeInfoIconBackgroundColor)
        pagerLayout2.arrowEnter3.background.setTint(cardThemeInfoIconBackgroundColor)
        pagerLayout2.arrowEnter4.background.setTint(cardThemeInfoIconBackgroundColor)
        pagerLayout2.arrowEnter5.background.setTint(cardThemeInfoIconBackgroundColor)

        // The order of the adds sets the pager positions, which onPageSelected and the tab clicks
        // rely on: 0 is the product page and 1 is the info page.
        listView.add(pagerLayout1.root)
        listView.add(pagerLayout2.root)
        // Tints the tabs for page 0 before the pager shows anything, matching headphoneImageView
        // being selected below.
        setCurrentPage(0)
        myProductBinding.viewPager.adapter = MyProductPagerAdapter(listView)
        myProductBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the tab tints in step with swipes as well as with tab taps.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> setCurrentPage(0)
                    1 -> setCurrentPage(1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Starting state: the searching animation is visible until the first permissionCheck in
        // onResume picks the real page-1 view.
        pagerLayout1.circleLinearLayout.visibility = View.VISIBLE
        myProductBinding.infoLinearLayout.visibility = View.VISIBLE
        myProductBinding.headphoneImageView.isSelected = true

        // Tapping a tab sets its own selected state, retints the tabs and moves the pager. The
        // info tab targets listView.size - 1, which is the last page.
        myProductBinding.headphoneImageView.setOnClickListener {
            it.isSelected = true
            setCurrentPage(0)
            myProductBinding.viewPager.currentItem = 0
        }
        myProductBinding.infoImageView.setOnClickListener {
            setCurrentPage(1)
            it.isSelected = true
            myProductBinding.viewPager.currentItem = listView.size - 1
        }

        pagerLayout1.circleView.circle()

        // Opens AddProductFragment2 through HelpUtil.switchFragment.
        pagerLayout1.addNewImageView.setOnClickListener {
            HelpUtil.switchFragment(this, AddProductFragment2(), MSG_SHOW_SUPPORTED_DEVICES)
        }
        // The grant and turn-on-GPS buttons both go through showPermissionPopup, which on API 31+
        // requests permission directly and on older versions shows PermissonDialog first.
        pagerLayout1.grantButton.setOnClickListener {
            showPermissionPopup("")
        }
        pagerLayout1.turnOnGpsButton.setOnClickListener {
            showPermissionPopup("")
        }
        // Opens the system Bluetooth settings; the Bluetooth receiver and onResume then refresh
        // page 1 when the user comes back.
        pagerLayout1.turnOnBTButton.setOnClickListener {
            BtUtil.openBtSettingPage(this@MyProductActivity)
        }
        pagerLayout1.addNewRelativeLayout.setOnClickListener {
        }

        // Places LangFragment in containerLayout, the same container the back callback inspects.
        pagerLayout2.languageCardView.setOnClickListener {
            HelpUtil.setFragmentToContainer(
                this,
                LangFragment(),
                MSG_SHOW_SUPPORTED_DEVICES,
                R.id.containerLayout
            )
        }
        // Each link card opens its page in an in-app WebViewFragment through goWebUrl, which
        // ignores fast repeat taps, with the localized card label passed along as the title.
        pagerLayout2.jblComRelativeLayout.setOnClickListener {
            Logger.d(TAG, "jblComRelativeLayout")
            val text = this@MyProductActivity.getString(R.string.text_akg_com)
            goWebUrl("http://www.brand.example", text)
        }
        pagerLayout2.appFeatureRelativeLayout.setOnClickListener {
            Logger.d(TAG, "appFeatureRelativeLayout")
            val text = this@MyProductActivity.getString(R.string.app_feature)
            goWebUrl("http://www.brand.example/headphones", text)
        }
        pagerLayout2.faqRelativeLayout.setOnClickListener {
            val text = this@MyProductActivity.getString(R.string.faq)
            val url = "https://storage.vendor.example/Headphones/Web/FAQ_UNIFY/FAQ_Index.html"
            goWebUrl(url, text)
        }
        pagerLayout2.productSupportRelativeLayout.setOnClickListener {
            Logger.d(TAG, "productSupportRelativeLayout")
            val text = this@MyProductActivity.getString(R.string.support)
            val url = "https://support.brand.example"
            goWebUrl(url, text)
        }
        pagerLayout2.legalRelativeLayout.setOnClickListener {
            HelpUtil.switchFragment(
                this,
                CardLegalFeatureFragment.newInstance("legal"),
                MSG_SHOW_SUPPORTED_DEVICES
            )
        }

        // Combines a localized prefix with VERSION_NAME. The isLanguageChanged observer rebuilds
        // the label so the prefix follows language changes.
        val appVersion = getString(R.string.app_version_text) + " v$VERSION_NAME"
        Logger.d(TAG, "appVersion: $appVersion")

        pagerLayout2.appVersionTextView.text = appVersion
        pagerLayout2.appVersionTextView.setOnClickListener {
            // The debug page opens only when isClick10TimesIn3seconds() returns true. Other taps
            // on the version do nothing.
            if (ClickHelper.isClick10TimesIn3seconds()) {
                // The fragment's listener starts the system content picker through
                // doSelectImageFromLocal, and the picked file arrives in mGetContent.
                val debug3Fragment = Debug3Fragment()
                debug3Fragment.setListener(object : Debug3Fragment.DebugListener {
                    override fun onClick() {
                        doSelectImageFromLocal()
                    }
                })
                HelpUtil.switchFragment(this, debug3Fragment, MSG_SHOW_SUPPORTED_DEVICES)
            }
        }

        // Receives a device name from the view model. When the needed permission and services are
        // in place it shows pairing-mode help for that device; otherwise it starts the permission
        // or GPS flow. The deviceName!! calls require the emitted value to be non-null.
        myProductViewModel.cantCardView.observe(this) { deviceName: String? ->
            Logger.d(TAG, "cantCardView")
            val isPermissionOn = BtUtil.hasPermission(false, this)
            val isGPSLocationOn = BtUtil.isGPSEnabled(this)
            Logger.d(
                TAG, "cantCardView isPermissionOn: $isPermissionOn "
                        + " isGPSLocationOn: $isGPSLocationOn "
                        + "isBtEnabled: " + BtUtil.isBtEnabled()
            )

            // On API 31 and above only the permission decides the outcome: granted shows the
            // pairing help, missing calls requestPermission, whether Bluetooth is on or off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (BtUtil.isBtEnabled()) {
                    if (isPermissionOn) {
                        showHowToEnterPairingModeDialog(deviceName!!)
                    } else {
                        requestPermission()
                    }
                } else {
                    if (isPermissionOn) {
                        showHowToEnterPairingModeDialog(deviceName!!)
                    } else {
                        requestPermission()
                    }
                }
            } else {
                // Below API 31, GPS is checked first. With GPS off, the flag is set and
                // showPermissionPopup runs. With GPS on and permission missing, PermissonDialog is
                // shown unless it, or the GPS request, is already up.
                if (isGPSLocationOn) {
                    if (isPermissionOn) {
                        if (BtUtil.isBtEnabled()) {
                            showHowToEnterPairingModeDialog(deviceName!!)
                        } else {
                            showHowToEnterPairingModeDialog(deviceName!!)
                        }
                    } else {
                        if (mPermissionDialog.isDialogIsShowing) {
                            Logger.d(TAG, "show cantCardView PermissonDialog  return ")
                            return@observe
                        }
                        if (mShowingReqestGpsOpenDialog) {
                            Logger.d(TAG, "mShowingReqestGpsOpenDialog  return ")
                            return@observe
                        }

                        mPermissionDialog.show(supportFragmentManager, PermissonDialog.TAG)
                        mPermissionDialog.isCancelable = false
                        // type arrives as an Int ordinal of PermissonDialog.INVOKE_TYPE. ACCEPT
                        // starts requestPermission, and ANDROID_SUPPORT_LINK opens the Android
                        // Bluetooth LE developer guide in the web view.
                        mPermissionDialog.setClickListener { type: Any? ->
                            val itype = type as Int
                            Logger.d(TAG, "invoke type: $itype")
                            if (itype == PermissonDialog.INVOKE_TYPE.ACCEPT.ordinal) {
                                requestPermission()
                            } else if (itype == PermissonDialog.INVOKE_TYPE.CLOSE.ordinal) {
                            } else if (itype == PermissonDialog.INVOKE_TYPE.ANDROID_SUPPORT_LINK.ordinal) {
                                goWebUrl(
                                    "https://developer.android.com/guide/topics/connectivity/bluetooth-le",
                                    "Android"
                                )
                            }
                        }
                    }
                } else {
                    mShowingReqestGpsOpenDialog = true
                    showPermissionPopup("")
                }
            }
        }

        // Views inflated earlier keep their old text, so every page string is reloaded from
        // resources whenever the view model reports a language change.
        myProductViewModel.isLanguageChanged().observe(this) { b ->
            Logger.d(TAG, "isLanguageChanged $b")
            pagerLayout1.textViewMyProduct.text = this@MyProductActivity.getString(R.string.my_products)
            pagerLayout1.tvDiscoverProduct.text = this@MyProductActivity.getString(R.string.discovering_product)
            pagerLayout1.grantTextView.text = this@MyProductActivity.getString(R.string.grant_permission_to)
            pagerLayout1.grantButton.text = this@MyProductActivity.getString(R.string.grant)
            pagerLayout1.turnOnGpsTextView.text = this@MyProductActivity.getString(R.string.turn_on_gps_to)
            pagerLayout1.turnOnGpsButton.text = this@MyProductActivity.getString(R.string.turn_on)
            pagerLayout1.turnOnBTTextView.text = this@MyProductActivity.getString(R.string.turn_on_bluetooth)
            pagerLayout1.turnOnBTButton.text = this@MyProductActivity.getString(R.string.turn_on)

            pagerLayout2.textViewMyProduct.text = this@MyProductActivity.getString(R.string.about)
            pagerLayout2.tvPreference1.text = this@MyProductActivity.getString(R.string.preference)
            pagerLayout2.tvLanguage.text = this@MyProductActivity.getString(R.string.language)
            pagerLayout2.tvPreference2.text = this@MyProductActivity.getString(R.string.preference)
            pagerLayout2.textView1.text = this@MyProductActivity.getString(R.string.text_akg_com)
            pagerLayout2.tvAppFeature.text = this@MyProductActivity.getString(R.string.app_feature)
            pagerLayout2.tvAppFAQ.text = this@MyProductActivity.getString(R.string.faq)
            pagerLayout2.tvProductSupport.text = this@MyProductActivity.getString(R.string.product_support)
            pagerLayout2.tvLegal.text = this@MyProductActivity.getString(R.string.legal_title)

            val appVersion = this@MyProductActivity.getString(R.string.app_version_text) + " v$VERSION_NAME"
            pagerLayout2.appVersionTextView.text = appVersion
        }

        // Reloads the grid each time the device model's mid changes to a non-null value; null
        // values are ignored.
        val mid = AppManager.getAppManager().getDeviceDataModel().getMid()
        mid.observe(this) { integer: Int? ->
            if (integer == null) {
                return@observe
            }
            updateFindMyProductsUI()
        }
    }

    private fun openBluetooth() {
        BtUtil.openBT(this@MyProductActivity) {
            if (::mRequestManualOpenBt.isInitialized) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                mRequestManualOpenBt.launch(intent)
                Log.d(TAG, "turnOnBTButton: launch ACTION_REQUEST_ENABLE")
            }
        }

    }

    /**
     * Tints the two tab icons and their companion views. The selected tab gets a white icon with a
     * black upper view, and the other gets transparent with grey. Any index other than 0 or 1
     * leaves the tints unchanged.
     */
    private fun setCurrentPage(index: Int) {
        if (index == 0) {
            myProductBinding.headphoneImageView.background.setTint(
                ContextCompat.getColor(this, R.color.white)
            )
            myProductBinding.headphoneImageViewUp.background.setTint(
                ContextCompat.getColor(this, R.color.black)
            )
            myProductBinding.infoImageView.background.setTint(
                ContextCompat.getColor(this, R.color.transparent)
            )
            myProductBinding.infoImageViewUp.background.setTint(
                ContextCompat.getColor(this, R.color.grey_c4c4c4)
            )
        } else if (index == 1) {
            myProductBinding.headphoneImageView.background.setTint(
                ContextCompat.getColor(this, R.color.transparent)
            )
            myProductBinding.headphoneImageViewUp.background.setTint(
                ContextCompat.getColor(this, R.color.grey_c4c4c4)
            )
            myProductBinding.infoImageView.background.setTint(
                ContextCompat.getColor(this, R.color.white)
            )
            myProductBinding.infoImageViewUp.background.setTint(
                ContextCompat.getColor(this, R.color.black)
            )
        }
    }

    /**
     * Places a WebViewFragment for url in containerLayout and passes title to it. It returns early
     * on a fast repeat click or while the activity is finishing, so repeated taps do not stack
     * fragments and no transaction runs on a dying activity. Any exception is logged and
     * swallowed.
     */
    private fun goWebUrl(url: String, title: String) {
        Logger.d(TAG, "goWebUrl $title $url")
        try {
            if (ClickHelper.isFastClick() || isFinishing) {
                return
            }
            // A screen-name analytics event is reported for every link that gets past the
            // fast-click check.
            FbAwsAnalyticsManager.reportScreenName(this, "brand.example")
            val uri = Uri.parse(url)
            Logger.d(TAG, "goWebUrl switchFragment")
            HelpUtil.setFragmentToContainer(
                this,
                WebViewFragment(uri.toString(), title),
                MSG_SHOW_SUPPORTED_DEVICES, R.id.containerLayout
            )
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }
    }

    /**
     * Tap path for a grid item. A half-connected device that has a config entry is ignored while
     * BtUtil.isAccessOk returns false. Otherwise the device is recorded as selected, isTouched and
     * any pending home message are cleared, and home is scheduled only for a uiVersion 3 config or
     * a fully connected device.
     */
    private fun onItemSelected(position: Int) {
        val mAdapterList = myProductAdapter!!.mList
        // position must be a valid index into the adapter's current mList.
        val myDevice = mAdapterList[position]
        Logger.d(TAG, "onItemSelected myDevice: $myDevice")
        val model = ProductsParse.getConfigDevice(myDevice.deviceName)
        if (myDevice.connectStatus == ConnectStatus.DEVICE_HALF_CONNECTED
            && ProductsParse.getConfigDevice(myDevice.deviceName) != null
            && !BtUtil.isAccessOk(false, this)
        ) {
            Logger.d(TAG, "onItemSelected isAccessOk false")
            return
        }
        // Scrolls to the top only when the first item is tapped, so it lines up with the top edge.
        if (position == 0) {
            pagerLayout1.gridViewDashboard.smoothScrollToPositionFromTop(position, 0)
        }

        isItemSelected = true
        mySelectedDevice = myDevice
        isTouched = false
        dashboardHandler.removeMessages(MSG_SHOW_HOME)
        Logger.d(TAG, "onItemSelected configDevice: $model")

        // Example: a DEVICE_CONNECTED device with no config entry (model null) still goes home,
        // while a disconnected device with uiVersion 2 only becomes mySelectedDevice.
        if ((model != null && model.uiVersion == 3) || myDevice.connectStatus == ConnectStatus.DEVICE_CONNECTED) {
            isShowHome = true
            sendShowHomeMessage(myDevice)
        }
    }

    /**
     * Clears every pending navigation message so only this home request remains, then posts
     * MSG_SHOW_HOME carrying the device after 500 ms. A grid touch within that delay removes the
     * message again.
     */
    private fun sendShowHomeMessage(myDevice: MyDevice?) {
        dashboardHandler.removeMessages(MSG_SHOW_SUPPORTED_DEVICES)
        dashboardHandler.removeMessages(MSG_SHOW_MY_PRODUCTS)
        dashboardHandler.removeMessages(MSG_SHOW_HOME)
        val message = Message()
        message.obj = myDevice
        message.what = MSG_SHOW_HOME
        dashboardHandler.sendMessageDelayed(message, 500)
    }

    private fun startFadeAnim(view: View?, ani: Int) {
        try {
            val fadeAnimation = AnimationUtils.loadAnimation(this, ani)
            fadeAnimation.interpolator = LinearInterpolator()
            fadeAnimation.fillAfter = true
            view?.startAnimation(fadeAnimation)
        } catch (e: Exception) {
            Logger.e(TAG, "startFadeAnim FAILED, ERROR:" + e.localizedMessage)
        }
    }

    /**
     * Stores the newest intent so later getIntent calls return it; nothing else here reacts to the
     * new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onRestart() {
        Logger.d(TAG, "on restart")
        super.onRestart()
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    /**
     * Each resume refreshes the grid, restarts scanning, re-registers the Bluetooth receiver and
     * rechecks permissions. It then clears isSelected and isShowHome, so a home jump scheduled
     * before the pause no longer makes the grid consume touches.
     */
    override fun onResume() {
        var needScan = true
        super.onResume()
        // userSelectedMyDevice starts as an empty MyDevice in the companion; a blank name is
        // filled from SharePrefUtil.currentName.
        if (userSelectedMyDevice!!.deviceName.isEmpty()) {
            userSelectedMyDevice!!.deviceName = SharePrefUtil.currentName
        }

        ConnectManager.getConnectManager().initManager(this)
        ConnectManager.getConnectManager().startScan()

        onDeviceStatusChanged()
        isPause = false

        registerBtBroadcastReceiver()
        val permissionOn = BtUtil.hasPermission(false, this)
        // While the grant layout is showing and permission is still missing, no check runs, so
        // coming back from a denied system dialog does not restart the permission flow; the user
        // has to tap Grant. In every other case permissionCheck runs.
        if (pagerLayout1.grantRelativeLayout.visibility == View.VISIBLE) {
            if (permissionOn) {
                permissionCheck()
            } else {
                Logger.d(TAG, "no permission no need auto show dialog,let people manual click")
            }
        } else {
            permissionCheck()
        }

        isSelected = false
        isShowHome = false
        Logger.d(TAG, "onResume")
        try {
            Logger.d(TAG, "onResume isInBackground: $isInBackground")

            // Only when a device is connected and isInBackground is set does the resume show the
            // product list through the handler instead of starting the second scan.
            if (CmdCtrl.isConnected(CardUiUtils.hmDevice)) {
                Logger.d(TAG, "onResume bt device")
                if (isInBackground) {
                    isInBackground = false
                    needScan = false
                    dashboardHandler.sendEmptyMessage(MSG_SHOW_MY_PRODUCTS)
                }
            }
            Logger.d(TAG, "onResume access is Ok needScan: $needScan")
            if (needScan) {
                ConnectManager.getConnectManager().startScan()
            }

            updateLanguage()
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:${e.printStackTrace()}")
        }
    }

    /**
     * Applies the language saved under languageSelectedString if CardUiUtils still reports it as
     * selectable, and the default language otherwise. onCreate calls it before the content view is
     * set.
     */
    private fun recoverLanguage() {
        val languageSelectedString = SharePrefUtil.getString(
            "languageSelectedString", this, ""
        )
        Logger.d(
            TAG, "onConfigurationChanged: " +
                    "language selected string  " + languageSelectedString
        )
        // A missing preference reads as an empty string, which skips the support check and falls
        // to the default language.
        if (!TextUtils.isEmpty(languageSelectedString)
            && CardUiUtils.isSelectedLanguage(languageSelectedString)
        ) {
            Logger.d(TAG, "onConfigurationChanged: changeAppLanguage")
            CardUiUtils.changeAppLanguage(languageSelectedString, this, false)
        } else {
            Logger.d(TAG, "onConfigurationChanged: setDefaultLanguage")
            CardUiUtils.setDefaultLanguage(this)
        }
    }

    private fun sendMsgShowAccess() {
        Logger.d(TAG, "sendMsgShowAccess showAccessFragment ")
        BtUtil.isAccessOk(false, this)
    }

    /**
     * Cancels every pending navigation message, so no fragment switch runs while paused, and
     * unregisters the Bluetooth receiver; onResume restores the receiver. The GPS receiver stays
     * registered and can still post permissionCheck while paused.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        dashboardHandler.removeMessages(MSG_SHOW_HOME)
        dashboardHandler.removeMessages(MSG_SHOW_SUPPORTED_DEVICES)
        dashboardHandler.removeMessages(MSG_SHOW_MY_PRODUCTS)
        unRegisterBtBroadcastReceiver()
        Logger.d(TAG, "onPause")
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Only request code 10 has handling here; every other code is logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Logger.d(TAG, "onActivityResult requestCode $requestCode resultCode $resultCode")

        when (requestCode) {
            // RESULT_OK for request code 10 clears mShowingReqestGpsOpenDialog, so the next
            // permissionCheck with GPS still off may open the popup again instead of only showing
            // the layout.
            10 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mShowingReqestGpsOpenDialog = false
                    Logger.d(TAG, "showPermissionPopup onActivityResult")
                } else {
                    Logger.d(TAG, "on activity result, resultCode $resultCode")
                }
            }
            else -> {
                Logger.d(TAG, "on activity result, request code is: $requestCode")
            }
        }
    }

    /**
     * Releases the view-model listener, the connectivity receiver and the GPS receiver registered
     * in onCreate before the process is ended. The Bluetooth receiver was already removed in
     * onPause.
     */
    override fun onDestroy() {
        Logger.d(TAG, "onDestroy $this")
        myProductViewModel.unRegisterControlLister()

        // Both unregister calls sit in a try, so an exception from one is logged and the process
        // kill below still runs.
        try {
            unregisterNetworkReceiverSafely()
            if (isBroadCastRegistered) {
                isBroadCastRegistered = false
                unregisterReceiver(mGpsSwitchStateReceiver)
            }
        } catch (ignore: Exception) {
            Logger.e(TAG, "onDestroy Exception:" + ignore.localizedMessage)
        }

        // The whole app process ends together with this activity
        android.os.Process.killProcess(android.os.Process.myPid())
        super.onDestroy()
        Logger.d(TAG, "onDestroy end")
    }

    /**
     * Filters connection events before touching the UI. While ConnectingWindowUi3 reports a
     * connection in progress, a connect only reapplies the Bluetooth source. While an OTA is in
     * reboot, started or transfer-done state, events are dropped so navigation does not disturb
     * the update. Remaining events run on the main thread through the post below.
     */
    private fun updateConnectStatus(
        hmDevice: HmDevice?,
        isConnected: Boolean,
        connectStatus: ConnectStatus?
    ) {
        if (ConnectingWindowUi3.isConnecting) {
            Logger.d(TAG, "updateConnectStatus SmartAudioVideoCard changing ...")
            if (isConnected) {
                CardUiUtils.setBtSourceAfterHires(this)
            }
            return
        }

        // otaStatus.value may be null before any update; null is not one of the three blocking
        // states, so such events go ahead.
        val otaStatus = AppManager.getAppManager().getDeviceDataModel().otaStatus.value
        if (otaStatus == OTAStatus.STATUS_REBOOT
            || otaStatus == OTAStatus.STATUS_STARTED
            || otaStatus == OTAStatus.STATUS_TRANSFER_DONE
        ) {
            Logger.w(TAG, "updateConnectStatus warning: isUpgrading")
            return
        }
        Logger.d(TAG, "onConnectStatus otaStatus : $otaStatus")

        // post runs the UI work on the main thread, whatever thread delivered the event.
        // permissionCheck runs first for both connect and disconnect.
        myProductBinding.root.post {
            Logger.d(TAG, "onConnectStatus isConnected: $isConnected")
            permissionCheck()
            if (isConnected) {
                val myDevice = AppManager.getAppManager().getDeviceDataModel().myDevice.value
                if (myDevice == null) {
                    Logger.d(TAG, "onConnectStatus error: myDevice is null")
                    return@post
                }
                // The device fields and analytics are updated 2000 ms after the connect event,
                // using the myDevice captured above rather than a fresh read of the model.
                myProductBinding.root.postDelayed({
                    devName = myDevice.deviceName
                    devMid = myDevice.mid
                    devMac = myDevice.key
                    val name = devName
                    if (null != name) {
                        Fb3AnalyticsMgr.init(name, devMac, myDevice.fwVersion)
                        Fb3AnalyticsMgr.reportDeviceConnectSuccess(devMid, myDevice.fwVersion)
                    }
                    Logger.d(
                        TAG,
                        "onConnectStatus connected: "
                                + supportFragmentManager.fragments.size
                    )
                    // Only when no fragment is on screen does a connect drive navigation, so an
                    // open screen is not replaced. A device whose config has a uiVersion other
                    // than 3 also gets all fragments removed first.
                    if (supportFragmentManager.fragments.size == 0) {
                        isUploadDataAnalytic = true
                        val configDevice =
                            ProductsParse.getConfigDevice(myDevice.deviceName)
                        if (configDevice != null) {
                            if (configDevice.uiVersion != 3) {
                                HelpUtil.removeAllFragment(this@MyProductActivity)
                            }
                        }
                        isTouched = false
                        // It refreshes the list and schedules home for the connected device.
                        dashboardHandler.sendEmptyMessage(MSG_SHOW_MY_PRODUCTS)
                    }
                    CardUiUtils.setBtSourceAfterHires(this@MyProductActivity)
                }, 2000)
            } else {
                // devName is set only inside the delayed block above, so a disconnect that arrives
                // within 2000 ms of its connect finds it null. That skips the teardown but still
                // resets the fields below.
                if (null != devName) {
                    Logger.d(TAG, "onConnectStatus disconnected")
                    AppManager.getAppManager().getDeviceDataModel().isAvailable()
                        .setValue(false)
                    ConnectManager.getConnectManager().startScan()
                    myProductBinding.incLinearDevImgBattery.layoutDevice.visibility = View.GONE
                    HelpUtil.popAllBackToDashboard(this@MyProductActivity, true)
                }
                // -1 marks that no device mid is held.
                devMid = -1
                devMac = null
                devName = null
                Fb3AnalyticsMgr.unInit()
                // The adapter list is reloaded on every disconnect, including one for a device
                // that was never recorded as connected.
                myProductAdapter?.setMyAdapterList()
            }
        }
    }

    private fun updateLanguage() {
        pagerLayout1.textViewMyProduct.text = this@MyProductActivity.getString(R.string.my_products)
    }

    /**
     * Reloads the adapter's data and makes the grid visible without calling notifyDataSetChanged;
     * it is used from the mid observer and from MSG_SHOW_MY_PRODUCTS.
     */
    private fun updateFindMyProductsUI() {
        myProductAdapter!!.setMyAdapterList()
        pagerLayout1.gridViewDashboard.visibility = View.VISIBLE
    }

    /**
     * Called by ProductListManager as well as locally. runOnUiThread makes it safe to call from
     * any thread: setMyAdapterList reloads the adapter's list, and notifyDataSetChanged redraws
     * the grid.
     */
    override fun onDeviceStatusChanged() {
        runOnUiThread {
            if (null == myProductAdapter) {
                Logger.d(TAG, "onDeviceStatusChanged my grid adapter is null")
                return@runOnUiThread
            }
            Logger.d(TAG, "onDeviceStatusChanged")
            myProductAdapter!!.setMyAdapterList()
            myProductAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Last step of MSG_SHOW_HOME. It stores the device in userSelectedMyDevice and as the current
     * device name, resets the tutorial-clicked flag and cancels other navigation. It then either
     * hands the device to AppManager.notifyOldDeviceFound or switches containerLayout to
     * Dash2Fragment; no new activity is started.
     */
    private fun showHomeActivity(myDevice: MyDevice?) {
        isShowHome = false
        if (null == myDevice) {
            Logger.e(TAG, "showHomeActivity error: myDevice is null")
            return
        }
        userSelectedMyDevice?.setMyDevice(myDevice)
        SharePrefUtil.currentDeviceName = myDevice.deviceName
        CardUiUtils.setProductHelpTutorialClicked(this, false)
        Logger.d(TAG, "sshowHomeActivity")
        dashboardHandler.removeMessages(MSG_SHOW_SUPPORTED_DEVICES)
        dashboardHandler.removeMessages(MSG_SHOW_MY_PRODUCTS)
        // The two CardUiUtils checks on name and pid decide whether the device takes the
        // notifyOldDeviceFound path instead of Dash2Fragment.
        if (CardUiUtils.isOldAkgBleDevice(
                myDevice.deviceName,
                myDevice.pid
            ) || CardUiUtils.isAkgN700NC(myDevice.deviceName)
        ) {
            Logger.d(TAG, "showHomeActivity isOldAKGDevice")
            AppManager.getAppManager().notifyOldDeviceFound(myDevice)
        } else {
            Logger.d(TAG, "showHomeActivity myDevice: $myDevice")
            SharePrefUtil.setBoolean(
                "is_device_disconnected_last_time", true, this
            )
            Logger.d(TAG, "showHomeActivity CLIP_STATUS VALUE_CIRCLE_CLIP_OUTSIDE ")
            val deviceName = myDevice.deviceName
            Logger.d(TAG, "showHomeActivity deviceName: $deviceName")
            val configDevice = ProductsParse.getConfigDevice(deviceName)
            Logger.d(TAG, "showHomeActivity configDevice: $configDevice")
            myProductBinding.incLinearDevImgBattery.layoutDevice.visibility = View.GONE
            HelpUtil.switchFragment(this, Dash2Fragment(), MSG_SHOW_MY_PRODUCTS)
            Logger.d(TAG, "showHomeActivity end.")
        }
    }

    /**
     * Chooses the page-1 view. With saved products the grid shows regardless of permissions. With
     * none, on API 31+: Bluetooth off shows turn-on-BT, on with permission shows the searching
     * animation, and on without permission shows the grant layout. Below API 31, GPS, then
     * permission, then Bluetooth are checked in that order.
     */
    private fun permissionCheck() {
        Logger.i(TAG, "permissionCheck")
        val isGPSLocationOn = BtUtil.isGPSEnabled(this)
        val isPermissionOn = BtUtil.hasPermission(false, this)
        val size = ProductListManager.getMyDeviceList().size
        Logger.i(
            TAG,
            "isGPSLocationOn: $isGPSLocationOn ,isPermissionOn: $isPermissionOn"
        )
        Logger.i(TAG, "size: $size ")

        // Example: an empty list on an older device with GPS off opens the permission popup on the
        // first check; later checks show the turn-on-GPS layout while mShowingReqestGpsOpenDialog
        // stays set.
        if (size == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (BtUtil.isBtEnabled()) {
                    if (isPermissionOn) {
                        showcircleLinearLayout()
                    } else {
                        showGrantRelativeLayout()
                        // KEY_PERMISSON_POP_UP is only set to true here; which view appears does
                        // not depend on its value.
                        if (!SharePrefUtil.getBoolean(
                                "KEY_PERMISSON_POP_UP", false, this
                            )
                        ) {
                            SharePrefUtil.setBoolean(
                                "KEY_PERMISSON_POP_UP", true, this
                            )
                        }
                    }
                } else {
                    showTurnOnBtRelativeLayout()
                }
            } else {
                if (isGPSLocationOn) {
                    if (isPermissionOn) {
                        if (BtUtil.isBtEnabled()) {
                            showcircleLinearLayout()
                        } else {
                            showTurnOnBtRelativeLayout()

                        }
                    } else {
                        if (!SharePrefUtil.getBoolean(
                                "KEY_PERMISSON_POP_UP", false, this
                            )
                        ) {
                            SharePrefUtil.setBoolean(
                                "KEY_PERMISSON_POP_UP", true, this
                            )
                        }
                        showTurnOnGpsRelativeLayout()
                    }
                } else {
                    // The flag stops permissionCheck from reopening the popup each time the GPS or
                    // Bluetooth receivers fire.
                    if (mShowingReqestGpsOpenDialog) {
                        showTurnOnGpsRelativeLayout()
                    } else {
                        mShowingReqestGpsOpenDialog = true
                        showPermissionPopup("")
                    }
                }
            }

        } else {
            showGridView()
        }

    }

    /**
     * This and the next four helpers each name one of the five page-1 views and pass it to
     * showPage1ViewMutualExclusion.
     */
    private fun showGridView() {
        Logger.d(TAG, "show- showGridView")
        val gridViewDashboard = pagerLayout1.gridViewDashboard
        showPage1ViewMutualExclusion(gridViewDashboard)
    }

    private fun showcircleLinearLayout() {
        Logger.d(TAG, "show- showcircleLinearLayout")
        val circleLinearLayout = pagerLayout1.circleLinearLayout
        showPage1ViewMutualExclusion(circleLinearLayout)
    }

    private fun showTurnOnGpsRelativeLayout() {
        Logger.d(TAG, "show- showTurnOnGpsRelativeLayout")
        val turnOnGpsRelativeLayout = pagerLayout1.turnOnGpsRelativeLayout
        showPage1ViewMutualExclusion(turnOnGpsRelativeLayout)
    }

    private fun showTurnOnBtRelativeLayout() {
        Logger.d(TAG, "show- showTurnOnBtRelativeLayout")
        val bt = pagerLayout1.turnOnBTRelativeLayout
        showPage1ViewMutualExclusion(bt)
    }

    private fun showGrantRelativeLayout() {
        Logger.d(TAG, "show- showGrantRelativeLayout")
        val grantRelativeLayout = pagerLayout1.grantRelativeLayout
        showPage1ViewMutualExclusion(grantRelativeLayout)
    }

    /**
     * Makes pView VISIBLE and every other listed view GONE by comparing ids. Example:
     * showTurnOnBtRelativeLayout leaves turnOnBTRelativeLayout visible and hides the grid,
     * searching animation, grant and GPS layouts. A view not in mPage1ViewList would leave all
     * five hidden.
     */
    private fun showPage1ViewMutualExclusion(pView: View) {
        for (v: View? in mPage1ViewList) {
            v!!.visibility = if (pView.id == v.id) View.VISIBLE else View.GONE
        }
    }

    /**
     * Publishes the device's properties into the shared device model and then switches to
     * CantFindDeviceFragment2.
     */
    private fun showHowToEnterPairingModeDialog(deviceName: String) {
        val deviceProperties =
            CardUiUtils.getDeviceProperties(this, deviceName)
        // postValue hands the value to observers later on the main thread, not during this call.
        AppManager.getAppManager().getDeviceDataModel().deviceProperties
            .postValue(deviceProperties)
        HelpUtil.switchFragment(this, CantFindDeviceFragment2(), MSG_SHOW_SUPPORTED_DEVICES)
    }

    /**
     * Public so other code can trigger the same refresh. Both the on and the off state rerun
     * permissionCheck, which picks the page-1 view.
     */
    fun onBTSwitch(isOn: Boolean) {
        Logger.i(TAG, "onBTSwitch btBroadcastReceiver isOn: $isOn")
        permissionCheck()
    }

    /**
     * Registers networkChangeReceiver for CONNECTIVITY_ACTION at most once; mReceiverTag stops a
     * second registration.
     */
    private fun registerConnectivity() {
        if (!mReceiverTag) {
            networkChangeReceiver = NetworkChangeReceiver()
            val filter = IntentFilter()
            Logger.i(TAG, "registerConnectivity")
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(networkChangeReceiver, filter)
            mReceiverTag = true
        }
    }

    /**
     * The flag is cleared before unregistering, so a thrown exception still leaves the state
     * marked as unregistered and a second call does nothing.
     */
    private fun unregisterNetworkReceiverSafely() {
        try {
            if (mReceiverTag) {
                mReceiverTag = false
                Logger.i(TAG, "unregisterNetworkReceiverSafely")
                unregisterReceiver(networkChangeReceiver)
            }
        } catch (ignore: Exception) {
            Logger.e(TAG, "Exception:" + ignore.localizedMessage)
        }
    }

    /**
     * With saved products it only shows the grid. With none, API 31+ goes straight to
     * requestPermission, while older versions show PermissonDialog unless it is already open.
     * ACCEPT requests permission; CLOSE and the support link fall back to the turn-on-GPS layout,
     * and the link also opens the Android guide.
     */
    private fun showPermissionPopup(name: String?) {
        var myDeviceList = ProductListManager.getMyDeviceList()
        val size = myDeviceList.size
        Logger.d(TAG, "showPermissionPopup  myDeviceList.size $size ")
        if (size == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestPermission()
                return
            }
            if (mPermissionDialog.isDialogIsShowing) {
                Logger.d(TAG, "show showPermissionPopup PermissonDialog  return ")
                return
            }
            mPermissionDialog.show(supportFragmentManager, PermissonDialog.TAG)
            mPermissionDialog.isCancelable = false
            mPermissionDialog.setClickListener { type ->
                val  itype = type as Int
                Logger.d(TAG, "invoke type: $itype")
                // The device list is read again inside the handler, because products may be added
                // while the dialog is open.
                myDeviceList = ProductListManager.getMyDeviceList()

                if (itype == PermissonDialog.INVOKE_TYPE.ACCEPT.ordinal) {
                    requestPermission()
                } else if (itype == PermissonDialog.INVOKE_TYPE.CLOSE.ordinal) {
                    if (myDeviceList.size == 0) {
                        showTurnOnGpsRelativeLayout()
                    }
                } else if (itype == PermissonDialog.INVOKE_TYPE.ANDROID_SUPPORT_LINK.ordinal) {
                    if (myDeviceList.size == 0) {
                        showTurnOnGpsRelativeLayout()
                    }
                    goWebUrl(
                        "https://developer.android.com/guide/topics/connectivity/bluetooth-le",
                        "Android"
                    )
                }
            }
        } else {
            showGridView()
        }
    }

    /**
     * One GPS switch dialog instance, shown only if it is not already open. ACCEPT opens the
     * system GPS settings page; other choices trigger nothing here.
     */
    private fun showJBLGPSLocationPopup(deviceName: String?) {
        if (mGpsSwitchDialog.isDialogIsShowing) {
            Logger.d(TAG, "showJBLGPSLocationPopup return")
            return
        }
        mGpsSwitchDialog.show(supportFragmentManager, GpsSwitchDialog.TAG)
        mGpsSwitchDialog.setClickListener { type ->
            val itype = type as Int
            Logger.d(TAG, "invoke type: $itype")
            if (itype == GpsSwitchDialog.INVOKE_TYPE.ACCEPT.ordinal) {
                BtUtil.openGPSSettingPage(this)
            }
        }
    }

    /**
     * Asks the system directly on the first call or whenever BtUtil reports that a rationale
     * should be shown. Otherwise it sends the user to app settings through the denied dialog. When
     * permission is already held below API 31 it moves on to location services: the system popup
     * first, then the in-app GPS dialog.
     */
    private fun requestPermission() {
        try {
            // Example: the first call sets access_permission_first_time to false and requests.
            // After a denial where a rationale is reported, it requests again. Once no rationale
            // is reported and permission is still missing, the settings dialog appears.
            @Suppress("DEPRECATION")
            if (SharePrefUtil.getBoolean(
                    "access_permission_first_time", true, this
                )
                    || BtUtil.shouldShowRequestPermissionRationale(false, this)
            ) {
                SharePrefUtil.setBoolean(
                    "access_permission_first_time", false, this
                )
                BtUtil.requestPermission(false, this)
            } else {
                if (BtUtil.hasPermission(false, this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        showGrantPermissionInSettingDialog()
                    } else {
                        val isGpsDialogShow = BtUtil.isGPSEnabled(this)
                                || BtUtil.showSystemGPSLocationPopup(this)
                        if (!isGpsDialogShow) {
                            showJBLGPSLocationPopup("")
                        }
                    }
                } else {
                    showGrantPermissionInSettingDialog()
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }
    }

    /**
     * Shown at most once at a time. ACCEPT opens the app's system detail page, where permissions
     * can be granted by hand.
     */
    fun showGrantPermissionInSettingDialog() {
        if (mPermissionDeniedDialog.isDialogIsShowing) {
            Logger.d(TAG, "showGrantPermissionInSettingDialog return")
            return
        }
        mPermissionDeniedDialog.show(supportFragmentManager, PermissionDeniedDialog.TAG)
        mPermissionDeniedDialog.setClickListener { type: Any? ->
            val itype = type as Int
            Logger.d(TAG, "invoke type: $itype")
            if (itype == PermissionDeniedDialog.INVOKE_TYPE.ACCEPT.ordinal) {
                BtUtil.openAppDetailInfoPage(this@MyProductActivity)
            }
        }
    }

    fun registerBtBroadcastReceiver() {
        if (!registerReceiverBT) {
            registerReceiverBT = true
            Logger.i(TAG, "registerBtBroadcastReceiver btBroadcastReceiver $this")
            registerReceiver(btBroadcastReceiver, makeFilter())
        }
    }

    /**
     * ACTION_CONNECTION_STATE_CHANGED is in the filter, but btBroadcastReceiver only acts on
     * ACTION_STATE_CHANGED.
     */
    private fun makeFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        return filter
    }

    fun unRegisterBtBroadcastReceiver() {
        if (registerReceiverBT) {
            registerReceiverBT = false
            Logger.i(TAG, "unRegisterBtBroadcastReceiver btBroadcastReceiver $this")
            unregisterReceiver(btBroadcastReceiver)
        }
    }

    /**
     * Inner class, so it reads and writes the activity's flags and views directly. All automatic
     * navigation goes through its three message codes, and each code can be cancelled with
     * removeMessages.
     */
    private inner class DashboardHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Unless the grid was touched, it refreshes the grid, removes all fragments,
                // scrolls to the top and asks ProductListManager for the connected device. If
                // there is one, MSG_SHOW_HOME follows 500 ms later. isShowHome is set even when no
                // device is found.
                MSG_SHOW_MY_PRODUCTS -> {
                    Logger.d(TAG, "handleMessage MSG_SHOW_MY_PRODUCTS isTouched: $isTouched")
                    if (!isTouched) {
                        updateFindMyProductsUI()
                        HelpUtil.removeAllFragment(dashboardActivity)
                        pagerLayout1.gridViewDashboard.smoothScrollToPositionFromTop(0, 0)
                        mySelectedDevice = ProductListManager
                            .getSelectDevice(ConnectStatus.DEVICE_CONNECTED)
                        dashboardHandler.removeMessages(MSG_SHOW_HOME)
                        isShowHome = true
                        if (mySelectedDevice != null) {
                            Logger.d(TAG, "handleMessage MSG_SHOW_MY_PRODUCTS sendShowHomeMessage")
                            sendShowHomeMessage(mySelectedDevice)
                        }
                    }
                }
                // With no products, it returns unless BtUtil.isAccessOk passes. It then opens
                // AddProductFragment2 unless the container already holds a
                // SupportedDevicesFragment.
                MSG_SHOW_SUPPORTED_DEVICES -> {
                    val mMyDeviceList = ProductListManager.getMyDeviceList()
                    val size = mMyDeviceList.size
                    Logger.i(TAG, "handleMessage MSG_SHOW_SUPPORTED_DEVICES plus size: $size")
                    if (size == 0) {
                        if (!BtUtil.isAccessOk(false, this@MyProductActivity)) {
                            return
                        }
                    }
                    // The null and not-SupportedDevicesFragment branches do the same switch; only
                    // an existing SupportedDevicesFragment is left in place.
                    when (supportFragmentManager.findFragmentById(R.id.containerLayout)) {
                        null -> {
                            HelpUtil.switchFragment(this@MyProductActivity, AddProductFragment2(), MSG_SHOW_SUPPORTED_DEVICES)
                        }
                        !is SupportedDevicesFragment -> {
                            HelpUtil.switchFragment(this@MyProductActivity, AddProductFragment2(), MSG_SHOW_SUPPORTED_DEVICES)
                        }
                        else -> {
                        }
                    }
                }
                // msg.obj is cast to a non-null MyDevice, and both senders of this message pass a
                // non-null device. The device name goes to CardUiUtils.setDeviceName before
                // showHomeActivity runs.
                MSG_SHOW_HOME -> if (!isTouched) {
                    Logger.d(TAG, "handleMessage MSG_SHOW_HOME, show home")
                    isItemSelected = false
                    mySelectedDevice = (msg.obj as MyDevice)
                    mySelectedDevice?.let { CardUiUtils.setDeviceName(it.deviceName) }
                    showHomeActivity(mySelectedDevice)
                }
            }
        }
    }

    class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.i(TAG, "NetworkChangeReceiver onReceive")
            if (dashboardActivity == null) {
                Logger.d(TAG, "NetworkChangeReceiver, activity is finishing, return")
            }
        }
    }

    override fun onClick(v: View?) {
    }

    internal fun doSelectImageFromLocal() {
        Logger.d(TAG, "doSelectImageFromLocal")
        mGetContent.launch("*/*")
    }

    companion object {
        private const val TAG = "MyProductActivityAa"
        private const val VERSION_NAME = "3.5.20"
        /**
         * what codes for DashboardHandler. They only need to differ from one another, and the same
         * values are passed as the third argument of HelpUtil fragment calls.
         */
        private const val MSG_SHOW_MY_PRODUCTS = 0
        private const val MSG_SHOW_SUPPORTED_DEVICES = 2
        private const val MSG_SHOW_HOME = 7
        /**
         * Points at the latest created instance, set in onCreate. The getter and setter get JVM
         * names of their own because the explicit getDashboardActivity below would otherwise clash
         * with the property's default getter signature.
         */
        @JvmStatic
        @get:JvmName("dashboardActivityValue")
        @set:JvmName("dashboardActivityAssign")
        var dashboardActivity: MyProductActivity? = null

        @JvmStatic
        fun getDashboardActivity(): MyProductActivity? = dashboardActivity
        /**
         * Shared with other screens. It cannot be null, since it starts as an empty MyDevice, and
         * showHomeActivity fills it through setMyDevice.
         */
        var userSelectedMyDevice = MyDevice()
    }
}
