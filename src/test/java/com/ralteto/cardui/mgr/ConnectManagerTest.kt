package com.ralteto.cardui.mgr

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.os.IBinder
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.bluetooth.standin.BesStandInGatt
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.sdk.device.HmDevice
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.listener.ConnectListener
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.DeviceDataModel
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.personifi2.RealSleepSystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Finding and connecting a headset through ConnectManager: the phone plays audio to the BES
 * stand-in (A2DP), the headset advertises its pid over BLE, ConnectManager matches it to its
 * product and connects its control, and the device is listed and saved as connected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ConnectManagerTest {
    private val mac = "12:34:56:78:9A:BC"
    private val statuses = CopyOnWriteArrayList<Pair<HmDevice, ConnectStatus>>()

    /**
     * The manager is an app-wide singleton, while each test has an application of its own: the
     * headset a test connected is let go, and the next test's manager makes its own scan helper
     * (ConnectedDashboard.close does the same for the dashboard's tests).
     */
    @After
    fun letGo() {
        ConnectManager.connectManager.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        ConnectManager::class.java.getDeclaredField("scanHelper").apply { isAccessible = true }.set(ConnectManager.connectManager, null)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The phone's A2DP profile with the headset connected for audio. */
    private fun a2dpConnected(device: BluetoothDevice): BluetoothProfile = object : BluetoothProfile {
        override fun getConnectedDevices(): List<BluetoothDevice> = listOf(device)
        override fun getDevicesMatchingConnectionStates(states: IntArray): List<BluetoothDevice> =
            if (states.contains(BluetoothProfile.STATE_CONNECTED)) listOf(device) else emptyList()
        override fun getConnectionState(d: BluetoothDevice): Int =
            if (d == device) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED
        override fun onServiceConnected(service: IBinder?) {}
        override fun onServiceDisconnected() {}
        override fun getAdapter(): BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    @Test
    fun headsetFoundMatchedAndConnected() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        AppManager.appManager.setOldList(emptyList())
        ProductsParse.init(app, AppManager.appManager.productConfig)
        ProductListManager.initDeviceSet(app)
        var listChanges = 0
        ProductListManager.setOnProductListListener(object : ProductListManager.OnProductListListener {
            override fun onDeviceStatusChanged() {
                listChanges++
            }
        })

        BesStandInGatt.install("AKG N400NC", mac, 0xaa40)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(mac)
        Shadow.extract<ShadowBluetoothAdapter>(adapter)
            .setProfileProxy(BluetoothProfile.A2DP, a2dpConnected(device))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppManager.appManager.setActivity(activity)
        val manager = ConnectManager.connectManager
        manager.addListeners(object : ConnectListener {
            override fun onConnectStatus(hmDevice: HmDevice, isConnected: Boolean, connectStatus: ConnectStatus) {
                statuses.add(hmDevice to connectStatus)
            }
            override fun a2dpConnected(mac: String) {}
            override fun onRequestPermission(deviceName: String) {}
            override fun onPermissionDenied(deviceName: String) {}
            override fun onAnalyticsUpload(isSuccess: Boolean) {}
        })
        manager.initManager(activity)
        manager.startScan()

        // Audio alone lists the headset as half connected and starts the BLE scan for it, which
        // finds the stand-in's own advertisement.
        waitFor { ProductListManager.getDeviceByKey(app, mac) != null }
        assertEquals("AKG N400NC", ProductListManager.getDeviceByKey(app, mac)!!.deviceName)

        waitFor { statuses.any { it.second == ConnectStatus.DEVICE_CONNECTED } }
        val connected = statuses.first { it.second == ConnectStatus.DEVICE_CONNECTED }.first
        assertEquals("AKG N400NC", connected.deviceName)
        assertEquals(mac, connected.deviceMAC)
        val listed = ProductListManager.getDeviceByKey(app, mac)!!
        assertEquals(ConnectStatus.DEVICE_CONNECTED, listed.connectStatus)
        assertEquals("aa40", listed.pid.lowercase())
        assertEquals(mac, listed.bleMac)
        assertTrue(listChanges > 0)
        val saved = SharePrefUtil.readSet(app, "my_device")!!
        assertEquals(listOf("AKG N400NC"), saved.filter { it.key == mac }.map { it.deviceName })
    }

    /** The N9 Hybrid's dashboard, with the phone's A2DP reporting the stand-in while it is in reach; then out of reach. */
    private fun connectedThenGone(): ConnectedDashboard {
        val dash = ConnectedDashboard("AKG N9 Hybrid", 0x20D8).open()
        Shadow.extract<ShadowBluetoothAdapter>(BluetoothAdapter.getDefaultAdapter())
            .setProfileProxy(BluetoothProfile.A2DP, StandInRfcommDevice.a2dp())
        // Out of reach: the link closes and A2DP disconnects.
        StandInRfcommDevice.setInReach(dash.mac, false)
        dash.waitFor("the product not connected") { status(dash) == ConnectStatus.DEVICE_UNCONNECTED }
        return dash
    }

    private fun status(dash: ConnectedDashboard) = ProductListManager.getDeviceByKey(dash.activity, dash.mac)?.connectStatus

    private fun connectedAgain(dash: ConnectedDashboard) = dash.waitFor("the product connected again", 60) {
        status(dash) == ConnectStatus.DEVICE_CONNECTED && CmdCtrl.isConnected(CardUiUtils.getHmDevice())
    }

    @Test
    fun theHeadsetBackInReachIsConnectedAgain() {
        val dash = connectedThenGone()
        // Back in reach: A2DP connects, and the app connects the headset again by itself.
        StandInRfcommDevice.setInReach(dash.mac, true)
        connectedAgain(dash)
        dash.close()
    }

    @Test
    fun theFirstLinkFailingDoesNotKeepTheHeadsetFromConnecting() {
        val dash = connectedThenGone()
        // Back in reach, its first link fails to open: that attempt ends, and the next connects it.
        StandInRfcommDevice.failNextLink(dash.mac)
        StandInRfcommDevice.setInReach(dash.mac, true)
        connectedAgain(dash)
        assertFalse(StandInRfcommDevice.failsNextLink(dash.mac))
        dash.close()
    }
}
