/*
 * Each test runs on its own Robolectric application. setUp points AppManager at it, clears the
 * older product list so only the product configuration is parsed, and counts list-change callbacks
 * in changes. The first test seeds the saved "my_device" set before initDeviceSet restores from
 * it. The second test starts from an empty saved set, adds three devices in different states, and
 * feeds checkHalfConnectDevice the set of MACs still playing audio.
 */
package com.ralteto.cardui.mgr

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.util.SharePrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The product list's rules: what is restored from "my_device", which devices are listed, and how
 * the A2DP scan's set moves devices between half connected and unconnected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListManagerTest {
    /**
     * Assigned in setUp rather than at construction, so each test uses the application Robolectric
     * made for it.
     */
    private lateinit var app: Application
    /**
     * Counts onDeviceStatusChanged calls. The second test resets it to 0 after adding its devices,
     * so only the half-connect check is counted.
     */
    private var changes = 0

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setOldList(emptyList())
        // Must run before initDeviceSet: restoring keeps only devices whose product name the
        // parsed configuration knows.
        ProductsParse.init(app, AppManager.appManager.productConfig)
        ProductListManager.setOnProductListListener(object : ProductListManager.OnProductListListener {
            override fun onDeviceStatusChanged() {
                changes++
            }
        })
    }

    @Test
    fun restoredDevicesStartUnconnectedAndUnknownProductsAreDropped() {
        val known = MyDevice("00:00:00:00:00:01", "AKG N5 Hybrid", connectStatus = ConnectStatus.DEVICE_CONNECTED)
        val unknown = MyDevice("00:00:00:00:00:02", "Retired Headset")
        // Saved before initDeviceSet reads it. known is stored as connected so the test can see
        // the restore reset it.
        SharePrefUtil.saveSet(app, "my_device", setOf(known, unknown))

        ProductListManager.initDeviceSet(app)

        assertEquals(listOf("AKG N5 Hybrid"), ProductListManager.getMyDeviceList().map { it.deviceName })
        assertEquals(ConnectStatus.DEVICE_UNCONNECTED,
            ProductListManager.getDeviceByKey(app, known.key)!!.connectStatus)
        // Asking for a device whose product is gone forgets it in the saved list.
        assertNull(ProductListManager.getDeviceByKey(app, unknown.key))
        assertEquals(listOf(known.key), SharePrefUtil.readSet(app, "my_device")!!.map { it.key })
    }

    @Test
    fun audioLinksMarkHalfConnectedButNeverDowngradeAConnectedDevice() {
        val a = MyDevice("00:00:00:00:00:0A", "AKG N400NC")
        val b = MyDevice("00:00:00:00:00:0B", "AKG Y600", connectStatus = ConnectStatus.DEVICE_CONNECTED)
        val c = MyDevice("00:00:00:00:00:0C", "AKG N9 Hybrid", connectStatus = ConnectStatus.DEVICE_HALF_CONNECTED)
        SharePrefUtil.saveSet(app, "my_device", emptySet())
        // With an empty saved set, the list holds only the three devices added next.
        ProductListManager.initDeviceSet(app)
        // The same MyDevice instances are kept in the list, so the asserts below read the state
        // changes straight from a, b and c.
        listOf(a, b, c).forEach { ProductListManager.addDevice(it) }
        changes = 0

        // Only a and b still play audio; c has gone away.
        ProductListManager.checkHalfConnectDevice(setOf(MyDevice(a.key), MyDevice(b.key)))

        assertEquals(ConnectStatus.DEVICE_HALF_CONNECTED, a.connectStatus)
        assertEquals(ConnectStatus.DEVICE_CONNECTED, b.connectStatus)
        assertEquals(ConnectStatus.DEVICE_UNCONNECTED, c.connectStatus)
        // A single notification for the whole check, although two devices changed: a went up to
        // half connected and c went down to unconnected.
        assertEquals(1, changes)
        // Only half-connected devices are returned: b is fully connected and c is now unconnected,
        // so neither appears.
        assertEquals(listOf(a.key), ProductListManager.getBtConnectedDevice().map { it.key })
    }
}
