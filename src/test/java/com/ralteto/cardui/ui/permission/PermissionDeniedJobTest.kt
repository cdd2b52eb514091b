package com.ralteto.cardui.ui.permission

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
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
import com.ralteto.cardui.ui.MyProductActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
    private fun productList(): MyProductActivity {
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        AppManager.appManager.setOldList(emptyList())
        val activity = Robolectric.buildActivity(MyProductActivity::class.java).setup().get()
        idle()
        return activity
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
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        try {
            val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(app).denyPermissions(*permissions)
            Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
            val activity = productList()
            Finger.tap(activity.findViewById(R.id.turnOnGpsButton))
            idle()
            val view = activity.supportFragmentManager.findFragmentByTag(PermissonDialog.TAG)!!.view!!
            assertEquals("Location permission", view.findViewById<TextView>(R.id.tvTitle).text.toString())
            Finger.tap(view.findViewById(R.id.allowButton))
            idle()
            assertArrayEquals(permissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
