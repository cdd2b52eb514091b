package com.ralteto.cardui.ui.fragment.eq

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.lorvevel.adapter.harman.LorvevelHmSDK
import com.lorvevel.standin.LorvevelStandInHeadset
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.start.Finger
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.fragment.eq.dialog.EqDeleteDialog
import com.ralteto.cardui.ui.fragment.eq.edit.EditEqUiFragment
import com.ralteto.cardui.ui.fragment.eq.settings.EQUiFragment
import com.ralteto.cardui.ui.fragment.eq.view.Eq3GridView
import com.ralteto.cardui.ui.fragment.eq.view.EqualizerEditView
import com.ralteto.cardui.ui.fragment.stageplus.EQ3Tool
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.cardui.util.SharePrefUtil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.log10

/**
 * The EQ screen of a card-UI product (AKG N9 Hybrid, chip-vendor path) opened from the product
 * list the way its dashboard EQ card opens it: a preset chosen on the grid, checked on the stand-in
 * headset, and a custom EQ made from a preset, renamed, saved and deleted, checked in the app's
 * store, on the grid and in what is sent to the headset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInRfcommDevice::class])
@LooperMode(LooperMode.Mode.PAUSED)
class EqScreensTest {
    // One headset per test: CmdCtrl keeps its controls by address for the whole run.
    private lateinit var mac: String
    private val received = CopyOnWriteArrayList<BaseMessage>()
    private lateinit var device: HmDevice
    private lateinit var activity: MyProductActivity

    @After
    fun tearDown() {
        StandInRfcommDevice.clear()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: String, test: (BaseMessage) -> Boolean): BaseMessage {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            received.firstOrNull(test)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; got $received")
    }

    /** The EQ the headset runs, read back from it. */
    private fun runningEq(): EQSettings2 {
        received.clear()
        CmdCtrl.getEQSettings2(device, 0)
        return waitFor("EQ read") { it.msgID == MessageID.EQ_SETTINGS2 && it.msgContent is EQSettings2 }
            .msgContent as EQSettings2
    }

    private fun top(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.containerLayout)!!

    /** A tap, after the app's fast-click window (it reads the wall clock). */
    private fun tap(view: View) {
        Thread.sleep(550)
        idle(600)
        Finger.tap(view)
        idle(500)
    }

    private fun openEqScreen(address: String): Eq3GridView {
        mac = address
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        StandInRfcommDevice.serve(mac, LorvevelStandInHeadset("AB1568", "1001", "AKG N9 Hybrid", "1.0.0", 0x0A5C, 0x20D8))
        device = HmDevice().apply {
            deviceMAC = mac
            deviceName = "AKG N9 Hybrid"
            devicePid = "20D8"
            // as the BLE scan reports it when it finds the headset
            bleAddress = mac
            preferredProtocol = DeviceProtocol.PROTOCOL_SPP
        }
        CmdCtrl.init(device, "com.quavorio.akg.headphone.cmdctrl.N9NCControl")
        CmdCtrl.registerListener { _, msg -> received.add(msg) }
        CmdCtrl.connect(app, device)
        waitFor("connected") { it.msgID == MessageID.CONNECT_STATUS && it.msgContent == true }
        AppManager.appManager.deviceDataModel.hmDevice.value = device
        EqConfigParse.init(app)

        activity = Robolectric.buildActivity(MyProductActivity::class.java).setup().get()
        // The product chosen on the list, as MyProductActivity keeps it for its screens.
        MyProductActivity.userSelectedMyDevice.setMyDevice(CardUiUtils.setMyDevice(device, ConnectStatus.DEVICE_CONNECTED))
        val eqScreen = EQUiFragment.newInstance().apply {
            arguments = Bundle().apply {
                putSerializable("EQ_MODEL", EQ3Tool.getEQModelOff())
                putBoolean("EXTRA_EQ_SWITCH_STATUS", true)
            }
        }
        HelpUtil.switchFragment(activity, eqScreen, 2)
        idle(1000)
        return eqScreen.requireView().findViewById(R.id.eqGridView)
    }

    private fun Eq3GridView.models(): List<EqualizerModel> =
        (0 until adapter.count).map { adapter.getItem(it) as EqualizerModel }

    private fun Eq3GridView.choose(name: String) {
        val position = models().indexOfFirst { it.eqName == name }
        assertTrue("$name on the grid", position >= 0)
        Thread.sleep(550)
        idle(600)
        Finger.tap(getChildAt(position - firstVisiblePosition))
        // The choice is sent 800 ms after the tap.
        idle(1000)
    }

    // Vocal (category 2): the stand-in headset keeps preset records for the first three
    // categories only, and the chip path refuses an index it has no record for.
    @Test
    fun presetChosenOnTheGridPlaysOnTheHeadset() {
        val grid = openEqScreen("00:1A:7D:DA:71:21")
        // The chip library selects a preset only from the EQ list it has read from the headset,
        // and nothing in the app asks for that list yet (LorvevelDevice.getAllEQSettings has no
        // caller and reaches an empty method): read it here.
        @Suppress("UNCHECKED_CAST")
        val sdks = LorvevelHmSDK::class.java.getDeclaredField("mHmDeviceHmSdkMap")
            .apply { isAccessible = true }.get(null) as Map<HmDevice, LorvevelHmSDK>
        sdks.entries.first { it.key.deviceMAC == mac && it.value.lorvevelEQControl != null }
            .value.lorvevelEQControl.getAllEQSettings2(device, null)
        idle(500)
        grid.choose("Vocal")

        val vocal = grid.models().first { it.eqName == "Vocal" }
        // A preset is one of the headset's own records: the headset now runs it.
        assertEquals(2, runningEq().category)
        assertTrue(vocal.isSelected)
        assertEquals("Vocal", SharePrefUtil.getSelectedEqName())
    }

    /** The last EQ the app sent to the headset through CmdCtrl (its echo to listeners). */
    private fun lastSent(): EQSettings2 = received.filter { it.msgID == MessageID.EQ_SETTINGS2 }
        .map { it.msgContent }.filterIsInstance<EQSettings2>().last()

    // The chip library writes custom EQs under its own categories 101-104 and cancels the card
    // UI's custom category 230, so this test checks what the screens send, not what the
    // stand-in runs.
    @Test
    fun customEqMadeFromAPresetIsSavedSentAndDeleted() {
        var grid = openEqScreen("00:1A:7D:DA:71:22")
        grid.choose("Vocal")
        val vocalGains = grid.models().first { it.eqName == "Vocal" }.pointYGain

        // Edit the preset: a copy under a new name.
        tap(top().requireView().findViewById(R.id.eqEditImage))
        assertTrue(top() is EditEqUiFragment)
        tap(top().requireView().findViewById(R.id.subImgView))
        val nameEdit = top().requireView().findViewById<EditText>(R.id.eqNameEdit)
        nameEdit.setText("My Vocal")
        nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle(500)
        assertEquals("My Vocal", top().requireView().findViewById<TextView>(R.id.titleBelowSubTextView).text.toString())
        received.clear()
        tap(top().requireView().findViewById(R.id.addEqOkImage))
        idle(1000)

        assertTrue(AppManager.appManager.getCompleteEQList()!!.any { it.eqName == "My Vocal" })
        assertTrue(top() is EQUiFragment)
        grid = top().requireView().findViewById(R.id.eqGridView)
        val mine = grid.models().indexOfFirst { it.eqName == "My Vocal" }
        assertTrue(grid.models()[mine].isSelected)
        var sent = lastSent()
        assertEquals(230, sent.category)
        assertArrayEquals(vocalGains, sent.iirParams.map { it.gainValue }.toFloatArray(), 0.01f)

        // Delete it: asked first, then the entry before it is sent.
        val before = grid.models()[mine - 1]
        received.clear()
        tap(top().requireView().findViewById(R.id.eqDeleteRelativeLayout))
        val dialog = activity.supportFragmentManager.findFragmentByTag("EqDeleteDialog") as EqDeleteDialog
        tap(dialog.requireView().findViewById(R.id.buttonDelete))
        idle(1000)

        assertFalse(AppManager.appManager.getCompleteEQList()!!.any { it.eqName == "My Vocal" })
        assertFalse(grid.models().any { it.eqName == "My Vocal" })
        sent = lastSent()
        assertEquals(before.category, sent.category)
        assertArrayEquals(before.pointYGain, sent.iirParams.map { it.gainValue }.toFloatArray(), 0.01f)
    }

    /** The screen draws a frame of what shows. */
    private fun frame() {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun pointDraggedOffACopyOfAPresetKeepsEachBandsQ() {
        val grid = openEqScreen("00:1A:7D:DA:71:24")
        grid.choose("Vocal")
        val vocal = grid.models().first { it.eqName == "Vocal" }
        tap(top().requireView().findViewById(R.id.eqEditImage))
        assertTrue(top() is EditEqUiFragment)
        val curve = top().requireView().findViewById<EqualizerEditView>(R.id.equalizerView)
        frame()
        // The finger takes Vocal's 1 kHz point (+3 dB) and drags it onto the 500 Hz point, which
        // removes it: nine points are left on the curve, which still gives the ten bands.
        val dp = curve.resources.displayMetrics.density
        fun x(hz: Double) = (20 * dp + log10(hz / 32).toFloat() / log10(500.0).toFloat() * (curve.width - 40 * dp)) / (curve.width - 1)
        val plot = curve.height - 136 * dp
        val y = (92 * dp + plot * (curve.maxValue - 3f) / (curve.maxValue - curve.minValue)) / (curve.height - 1)
        Finger.swipe(curve, x(1000.0), y, x(500.0), y)
        frame()
        idle(1000)
        received.clear()
        tap(top().requireView().findViewById(R.id.addEqOkImage))
        idle(1000)

        val sent = lastSent()
        assertEquals(10, sent.iirParams.size)
        assertArrayEquals(vocal.q, sent.iirParams.map { it.qValue }.toFloatArray(), 0.01f)
    }

    @Test
    fun bandDraggedOnANewEqIsSavedAndPlaysOnTheHeadset() {
        val grid = openEqScreen("00:1A:7D:DA:71:23")
        val before = AppManager.appManager.getCompleteEQList()!!.map { it.eqName }
        grid.choose("+")
        val curve = top().requireView().findViewById<EqualizerEditView>(R.id.equalizerView)
        frame()
        // A finger put on the flat curve at 1 kHz adds a point there and drags it up by a quarter
        // of the plot (32 Hz..16 kHz on a log scale between 20 dp margins; 92 dp above the plot,
        // 44 dp below).
        val dp = curve.resources.displayMetrics.density
        val x = 20 * dp + log10(1000.0 / 32).toFloat() / log10(500.0).toFloat() * (curve.width - 40 * dp)
        val plot = curve.height - 136 * dp
        val y = 92 * dp + plot / 2
        Finger.swipe(curve, x / (curve.width - 1), y / (curve.height - 1), x / (curve.width - 1), (y - plot / 4) / (curve.height - 1))
        frame()
        idle(1000)
        Thread.sleep(550)
        Finger.tap(top().requireView().findViewById(R.id.addEqOkImage))
        idle(1000)

        val saved = AppManager.appManager.getCompleteEQList()!!.single { it.eqName !in before }
        assertTrue(saved.pointYGain[5] > 1f)
        assertEquals(0f, saved.pointYGain[0], 0.01f)
        val running = runningEq()
        assertEquals(230, running.category)
        assertArrayEquals(saved.pointYGain, running.iirParams.map { it.gainValue }.toFloatArray(), 0.01f)
    }
}
