package com.ralteto.cardui.ui.fragment.dashboard2

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.lorvevel.standin.LorvevelStandInHeadset
import com.lorvevel.standin.StandInRfcommDevice
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.DeviceDataModel
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.TabHelp
import com.ralteto.cardui.util.CardUiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import java.time.Duration

/**
 * The connected product's dashboard, reached from the product list: the chip-vendor stand-in plays
 * audio to the phone as an "AKG N5 Hybrid" (pid 20B9), the card UI connects its control over
 * RFCOMM, the product is tapped in MyProductActivity's grid and Dash2Fragment shows its tabs and
 * the cards product_list.json names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class])
@LooperMode(LooperMode.Mode.PAUSED)
class DashboardJobsTest {
    private val mac = "00:1A:7D:DA:71:20"
    private lateinit var headset: LorvevelStandInHeadset
    private lateinit var controller: ActivityController<MyProductActivity>
    private lateinit var activity: MyProductActivity

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            idle()
        }
    }

    private inline fun <reified T : View> find(): T? = find(activity.window.decorView, T::class.java)

    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root) && root.isShown) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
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

    @Before
    fun openDashboard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        AppManager.appManager.setOldList(emptyList())

        headset = LorvevelStandInHeadset("AB1552", "1001", "AKG N5 Hybrid", "1.0.0", 0x0A5C, 0x20B9)
        StandInRfcommDevice.serve(mac, headset)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(mac)
        Shadow.extract<ShadowBluetoothDevice>(device).setName("AKG N5 Hybrid")
        Shadow.extract<ShadowBluetoothDevice>(device).setBondState(BluetoothDevice.BOND_BONDED)
        val shadowAdapter = Shadow.extract<ShadowBluetoothAdapter>(adapter)
        shadowAdapter.setEnabled(true)
        shadowAdapter.setBondedDevices(setOf(device))
        shadowAdapter.setProfileProxy(BluetoothProfile.A2DP, a2dpConnected(device))

        controller = Robolectric.buildActivity(MyProductActivity::class.java).setup()
        activity = controller.get()
        waitFor("the product connected") {
            ProductListManager.getDeviceByKey(app, mac)?.connectStatus == ConnectStatus.DEVICE_CONNECTED
        }
        // A product set up before: its first-run welcome pages are not shown again.
        waitFor("the current product") { CardUiUtils.getCurrentDevice().deviceName == "AKG N5 Hybrid" }
        CardUiUtils.setCurrentDeviceWelcomePageShowed()
        // The user taps the product in the grid.
        waitFor("the product in the grid") { activity.findViewById<View>(R.id.productCardView)?.isShown == true }
        activity.findViewById<View>(R.id.productCardView).performClick()
        // The tap opens home after a short delay that lets a second touch cancel it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the dashboard") {
            activity.supportFragmentManager.findFragmentById(R.id.containerLayout) is Dash2Fragment && find<TabLayout>() != null
        }
    }

    @After
    fun tearDown() {
        StandInRfcommDevice.clear()
    }

    @Test
    fun connectedProductsDashboardShowsItsTabsAndCards() {
        val tabs = find<TabLayout>()!!
        assertEquals(listOf("General", "Audio", "Others"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The General page of the N5 Hybrid in product_list.json, in its order, created by class name.
        assertEquals(listOf("AscCard", "AutoOffCard", "AutoPlayPauseCard", "FindMyBudCard", "GestureCard"),
            TabHelp.generalListItems.map { it.name })
        assertTrue(find<com.ralteto.cardui.ui.fragment.dashboard.card.AscCard>() != null)
        assertEquals("AKG N5 Hybrid", CardUiUtils.getDeviceName())
    }
}
