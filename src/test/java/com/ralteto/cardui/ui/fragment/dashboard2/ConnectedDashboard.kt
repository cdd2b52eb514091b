package com.ralteto.cardui.ui.fragment.dashboard2

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.graphics.Rect
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.lorvevel.standin.LorvevelStandInHeadset
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.start.Finger
import com.lorvevel.standin.StandInRfcommDevice
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.DeviceDataModel
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.fragment.dashboard2.adapter.MyRecyclerViewAdapter
import com.ralteto.cardui.util.CardUiUtils
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import java.time.Duration

/**
 * Test helper for the card UI's job tests: the chip-vendor stand-in plays audio to the phone as [name]
 * ([pid]; "AKG N5 Hybrid" 0x20B9, a true-wireless pair, "AKG N9 Hybrid" 0x20D8, a headband), MyProductActivity connects it over RFCOMM,
 * the product is tapped in the grid and Dash2Fragment shows its tabs and cards.
 * The test class needs @Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
 * (the cards' bars wait for their width in background loops that sleep; on the host's clock each sleep moves
 * the app's time on) and @LooperMode(PAUSED); call [open] in @Before and [close] in @After.
 */
class ConnectedDashboard(
    val name: String = "AKG N5 Hybrid",
    val pid: Int = 0x20B9,
    val mac: String = "00:1A:7D:DA:71:20",
    val chip: String = "AB1568",
    val form: LorvevelStandInHeadset.Form =
        if (pid == 0x20D8 || pid == 0x20D9) LorvevelStandInHeadset.Form.HEADBAND else LorvevelStandInHeadset.Form.TRUE_WIRELESS,
) {
    lateinit var headset: LorvevelStandInHeadset
    lateinit var controller: ActivityController<MyProductActivity>
    lateinit var activity: MyProductActivity

    /**
     * [millis] of the app's time, at the headset's pace: the stand-in answers on its own threads in
     * real time, so a wait the app starts on a headset's event must not end ahead of the answer.
     */
    fun idle(millis: Long = 100) {
        repeat((millis / 10).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            idle()
        }
    }

    /** The fragment shown in the card UI's container. */
    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)

    inline fun <reified T : View> find(root: View = activity.window.decorView): T? = find(root, T::class.java)

    /** The first shown view of [type] under [root]. */
    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root) && root.isShown) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    /** The first shown TextView under [root] whose text is [text]. */
    fun text(text: String, root: View = activity.window.decorView): TextView? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) text(text, root.getChildAt(i))?.let { return it }
        return null
    }

    /** Taps the dashboard tab titled [title] ("General", "Audio", "Others"). */
    fun tab(title: String) {
        // The dashboard settles first: a touch on a scroll that is still moving only stops it.
        idle(1000)
        val tabs = find<TabLayout>()!!
        Finger.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == title }.view)
        idle(500)
        assertTrue("tab $title not selected", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString() == title)
    }

    /** The card of [type] on the shown dashboard page, scrolled into view (the page and the dashboard). */
    fun <T : View> card(type: Class<T>): T {
        var list: RecyclerView? = null
        waitFor("the dashboard page") {
            // The tab pages beside the shown one stay attached, off the screen.
            list = cardLists(activity.window.decorView).firstOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) }
            list != null
        }
        val rv = list!!
        for (i in 0 until rv.adapter!!.itemCount) {
            rv.scrollToPosition(i)
            idle()
            find(rv, type)?.let {
                // The dashboard scrolls it into view, as a finger would.
                it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
                idle()
                return it
            }
        }
        throw AssertionError("no ${type.simpleName} on the page")
    }

    private fun cardLists(root: View): List<RecyclerView> =
        if (root is RecyclerView && root.adapter is MyRecyclerViewAdapter) listOf(root)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { cardLists(root.getChildAt(it)) }
        else emptyList()

    /** A field of the stand-in's state (it has getters for a few only). */
    fun <V> headsetState(field: String): V = LorvevelStandInHeadset::class.java.getDeclaredField(field)
        .apply { isAccessible = true }.let { f -> synchronized(headset) { @Suppress("UNCHECKED_CAST") (f.get(headset) as V) } }

    fun setHeadsetState(field: String, value: Any) = LorvevelStandInHeadset::class.java.getDeclaredField(field)
        .apply { isAccessible = true }.let { f -> synchronized(headset) { f.set(headset, value) } }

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

    /** Connects the stand-in, starts MyProductActivity, taps the product and waits for its dashboard. */
    fun open(before: (LorvevelStandInHeadset) -> Unit = {}): ConnectedDashboard {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        AppManager.appManager.setOldList(emptyList())

        headset = LorvevelStandInHeadset(chip, "1001", name, "1.0.0", 0x0A5C, pid, form)
        before(headset)
        StandInRfcommDevice.serve(mac, headset)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(mac)
        Shadow.extract<ShadowBluetoothDevice>(device).setName(name)
        Shadow.extract<ShadowBluetoothDevice>(device).setBondState(BluetoothDevice.BOND_BONDED)
        val shadowAdapter = Shadow.extract<ShadowBluetoothAdapter>(adapter)
        shadowAdapter.setEnabled(true)
        shadowAdapter.setBondedDevices(setOf(device))
        shadowAdapter.setProfileProxy(BluetoothProfile.A2DP, a2dpConnected(device))

        // A product set up before, the app's current one: its first-run welcome pages are not shown again.
        MyProductActivity.userSelectedMyDevice.deviceName = name
        CardUiUtils.setCurrentDeviceWelcomePageShowed()
        controller = Robolectric.buildActivity(MyProductActivity::class.java).setup()
        activity = controller.get()
        waitFor("the product connected") {
            ProductListManager.getDeviceByKey(app, mac)?.connectStatus == ConnectStatus.DEVICE_CONNECTED
        }
        // Once the activity has taken in the connection (devName, set 2 s after it hears of it), it
        // opens the product's home by itself half a second later, unless a touch comes first; a touch
        // in that half second only cancels it. The user waits for that, comes back to the list if
        // home opened, and taps the product in the grid.
        val devName = MyProductActivity::class.java.getDeclaredField("devName").apply { isAccessible = true }
        waitFor("the app's own switch to home") { devName.get(activity) != null && !activity.isShowHome }
        idle()
        if (screen is Dash2Fragment) activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the product in the grid") {
            screen == null && find<TabLayout>() == null && activity.findViewById<View>(R.id.productCardView)?.isShown == true
        }
        Finger.tap(activity.findViewById(R.id.productCardView))
        // The tap opens home after a short delay that lets a second touch cancel it.
        idle(1000)
        waitFor("the dashboard") { screen is Dash2Fragment && find<TabLayout>() != null }
        return this
    }

    /** Scrolls [view] onto the screen, as a user does before touching it. */
    fun show(view: View): View {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle(300)
        return view
    }

    /** Scrolls [view] onto the screen and taps it with the finger. */
    fun tap(view: View) {
        Finger.tap(show(view))
        idle(300)
    }

    /** Shows the activity's window, as the window manager does (see [Finger.showWindow]). */
    fun showWindow() {
        Finger.showWindow(activity)
        idle()
    }

    /** The headset switches off, so that the next test of the class connects it afresh. */
    fun close() {
        val device = CardUiUtils.getHmDevice()
        headset.powerOff()
        waitFor("the headset gone") { !CmdCtrl.isConnected(device) }
        controller.pause().stop().destroy()
        StandInRfcommDevice.clear()
        // The manager is an app-wide singleton while each test has an application of its own: its
        // scan stops, and the next test's manager makes its own scan helper.
        ConnectManager.connectManager.stopScan()
        ConnectManager::class.java.getDeclaredField("scanHelper").apply { isAccessible = true }.set(ConnectManager.connectManager, null)
    }
}
