package com.ralteto.cardui.ui.permission

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.DeviceDataModel
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.util.SharePrefUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The product list with the app's Bluetooth permissions refused twice in the system's request: its
 * Grant then opens the "permission needed" sheet, whose button opens the app's settings page and
 * whose close closes it, tapped as a finger does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PermissionDeniedJobTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); Thread.sleep(600) }

    /** The product list with no product of the user's. */
    private fun productList(): MyProductActivity = productListController().get()

    private fun productListController(): ActivityController<MyProductActivity> {
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        AppManager.appManager.setOldList(emptyList())
        val controller = Robolectric.buildActivity(MyProductActivity::class.java).setup()
        idle()
        return controller
    }

    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /** Runs [test] as on Android 11 (below 12 the app scans with location), with the phone's location in [locationMode]. */
    private fun belowAndroid12(locationMode: Int, test: () -> Unit) {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        try {
            Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, locationMode)
            test()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun grantAfterTwoRefusalsOpensTheSheetToTheAppsSettings() {
        val permissions = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app).denyPermissions(*permissions)
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val activity = productList()
        val grant = { Finger.tap(activity.findViewById(R.id.grantButton)); idle() }
        // Grant asks the system twice; the user answers "Don't allow" both times, after which the
        // system gives no more rationale.
        for (refusal in 1..2) {
            grant()
            permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, refusal == 1) }
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
            idle()
        }
        shadowOf(activity).clearNextStartedActivities()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(PermissionDeniedDialog.TAG)?.view }
        grant()
        var view = sheet()!!
        assertEquals("Permission needed", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("In the app's settings, allow the Location and nearby devices permission to find products.",
            view.findViewById<TextView>(R.id.title).text.toString())
        val button = view.findViewById<View>(R.id.allowButton)
        assertEquals("Go to settings", button.findViewById<TextView>(R.id.appTextView).text.toString())
        Finger.tap(button)
        idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
        assertNull(sheet())

        // Back on the list, Grant opens the sheet again and its close closes it.
        grant()
        view = sheet()!!
        Finger.tap(view.findViewById(R.id.closeButton))
        idle()
        assertNull(sheet())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Below Android 12 the list's Turn on opens the app's own location-permission sheet, whose Allow asks the system. */
    @Test
    fun belowAndroid12TheSheetsAllowAsksForLocation() {
        belowAndroid12(Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
            shadowOf(app).denyPermissions(*locationPermissions)
            val activity = productList()
            Finger.tap(activity.findViewById(R.id.turnOnGpsButton))
            idle()
            val view = activity.supportFragmentManager.findFragmentByTag(PermissonDialog.TAG)!!.view!!
            assertEquals("Location permission", view.findViewById<TextView>(R.id.tvTitle).text.toString())
            Finger.tap(view.findViewById(R.id.allowButton))
            idle()
            assertArrayEquals(locationPermissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        }
    }

    /**
     * Below Android 12 with location off from the start: the location-permission sheet opens by itself,
     * its X closes it and Turn on opens it again; once the permission is granted, its Allow leads to the
     * location-services sheet, whose "Go to settings" opens the phone's location settings.
     */
    @Test
    fun belowAndroid12LocationOffLeadsToTheLocationSettings() {
        belowAndroid12(Settings.Secure.LOCATION_MODE_OFF) {
            shadowOf(app).denyPermissions(*locationPermissions)
            // The phone's settings app, which shows the location settings.
            val settingsApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" } }
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), settingsApp)
            val controller = productListController()
            val activity = controller.get()
            val sheets = { activity.supportFragmentManager.fragments.filter { it.tag == PermissonDialog.TAG && it.view != null } }
            assertEquals(1, sheets().size)
            Finger.tap(sheets()[0].requireView().findViewById(R.id.closeButton))
            idle()
            assertEquals(0, sheets().size)
            val turnOn = { Finger.tap(activity.findViewById(R.id.turnOnGpsButton)); idle() }
            turnOn()
            Finger.tap(sheets().single().requireView().findViewById(R.id.allowButton))
            idle()
            // The system's request covers the list while the user allows.
            val request = shadowOf(activity).lastRequestedPermission
            assertArrayEquals(locationPermissions, request.requestedPermissions)
            controller.pause()
            shadowOf(app).grantPermissions(*locationPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
            controller.resume()
            idle()
            // Right after the grant, with location still off, the list shows the location-services sheet; the user closes it.
            Finger.tap(activity.supportFragmentManager.findFragmentByTag(GpsSwitchDialog.TAG)!!.requireView().findViewById(R.id.closeButton))
            idle()
            turnOn()
            Finger.tap(sheets().single().requireView().findViewById(R.id.allowButton))
            idle()
            val gps = activity.supportFragmentManager.findFragmentByTag(GpsSwitchDialog.TAG)!!.requireView()
            shadowOf(activity).clearNextStartedActivities()
            Finger.tap(gps.findViewById(R.id.allowButton))
            idle()
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        }
    }

    /** Below Android 12 with location off, the listed product's status ("No response") opens the location-services sheet. */
    @Test
    fun belowAndroid12TheTilesStatusOpensTheLocationServicesSheet() {
        belowAndroid12(Settings.Secure.LOCATION_MODE_OFF) {
            shadowOf(app).grantPermissions(*locationPermissions)
            @Suppress("DEPRECATION")
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            SharePrefUtil.saveSet(app, SharePrefUtil.PRODUCT_DEVICE_LIST_PER_KEY, setOf(MyDevice("12:34:56:78:9A:BC", "AKG N9 Hybrid")))
            val activity = productList()
            val status = activity.findViewById<TextView>(R.id.statusButton)
            assertEquals(app.getString(R.string.no_response), status.text.toString())
            Finger.tap(activity.findViewById(R.id.productStatusLinearLayout))
            idle()
            val view = activity.supportFragmentManager.findFragmentByTag(GpsSwitchDialog.TAG)!!.requireView()
            assertEquals("Go to settings", view.findViewById<TextView>(R.id.allowButton).text.toString())
        }
    }
}
