package com.quavorio.cmdctrl.imp.control.u3.zentanex

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import androidx.test.core.app.ApplicationProvider
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.zentanex.standin.ZentanexStandInHeadset
import com.zentanex.standin.ZentanexStandInLink
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An N700NC product through CmdCtrl to the stand-in headset over the serial link: noise
 * cancelling and EQ set and read back, battery and auto-off, and a firmware update of the three images with its
 * authorization, ending with the headset reporting the new version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class N700NCPathTest {
    private val received = CopyOnWriteArrayList<BaseMessage>()
    /**
     * A new headset is built for each test instance, so state set in one test does not carry into
     * another.
     */
    private val headset = ZentanexStandInHeadset("AKG N700NC", MAC, "ZX70012345")
    private lateinit var activity: Activity

    private fun connect(): HmDevice {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        ZentanexStandInLink.install(headset)
        // setup() takes the activity through create, start and resume; it is kept in a field
        // because the firmware test reconnects with it.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val device = HmDevice()
        device.deviceMAC = MAC
        device.deviceName = "AKG N700NC"
        device.devicePid = "0"
        device.preferredProtocol = DeviceProtocol.PROTOCOL_SPP
        CmdCtrl.init(device, "com.quavorio.akg.headphone.cmdctrl.N700NCControl")
        CmdCtrl.registerListener(object : ControlListener {
            override fun onReceived(device: HmDevice, msg: BaseMessage) {
                received.add(msg)
            }
        })
        CmdCtrl.connect(activity, device)
        // Takes the first CONNECT_STATUS, whatever its content, and fails unless that content is
        // true.
        assertEquals(true, await(MessageID.CONNECT_STATUS))
        return device
    }

    private fun waitFor(condition: () -> Boolean) {
        // Waits up to 30 seconds, idling the main looper each 10 ms round so that posted callbacks
        // run.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Returns the content of the first message with this ID that accept lets through, and removes
     * that message so a later call for the same ID waits for a newer one; found is set inside the
     * condition because waitFor returns nothing.
     */
    private fun await(id: MessageID, accept: (Any?) -> Boolean = { true }): Any? {
        var found: Any? = null
        waitFor {
            val m = received.firstOrNull { it.msgID == id && accept(it.msgContent) }
            if (m != null) {
                received.remove(m)
                found = m.msgContent
            }
            m != null
        }
        return found
    }

    @Test
    fun setsAncAndEqAndReadsThemBack() {
        val device = connect()

        val anc = AncSettings()
        anc.filter = 2
        CmdCtrl.setAncSetting(device, anc, 1)
        // Clears the reply to the set, so the ANC_STATUS awaited next answers the read.
        received.clear()
        CmdCtrl.getAncSetting(device)
        assertEquals(2, (await(MessageID.ANC_STATUS) as AncSettings).filter)

        // Ten bands, each with only the gain set; the gains read back must match exactly, as the
        // delta is 0.
        val gains = floatArrayOf(4f, 0f, -3f, 2f, 0f, 1f, -1f, 5f, -6f, 3f)
        val eq = EQSettings2()
        eq.category = 230
        eq.iirParams = LinkedList(gains.map { g -> EQIDParam().also { it.gainValue = g } })
        CmdCtrl.setEQSettings2(device, eq, true)
        // The read asks for category 230, the one the write used.
        CmdCtrl.getEQSettings2(device, 230)
        val read = await(MessageID.EQ_SETTINGS2) as EQSettings2
        assertArrayEquals(gains, read.iirParams.map { it.gainValue }.toFloatArray(), 0f)
    }

    @Test
    fun dashboardReadsBatteryFirmwareAndTheAutoOffItSet() {
        val device = connect()
        headset.setBattery(64)
        // Sets auto-off with 0 as the second argument; the dashboard read must then report it as
        // off.
        CmdCtrl.setAutoPowerOffStatus(device, 0, 0f)
        CmdCtrl.getAllDashboardCommands(device)
        assertEquals(64, (await(MessageID.BATTERY_STATUS) as BatteryInfo).masterLevel)
        assertEquals(false, (await(MessageID.AUTO_POWER_OFF) as AutoOffInfo).isOn)
        // Removes only a DEVICE_INFO that is an HmDevice with firmware 1.0.0; other messages stay
        // in the list.
        await(MessageID.DEVICE_INFO) { it is HmDevice && it.firmwareVer == "1.0.0" }
    }

    @Test
    fun firmwareVersionPartsFrom128ReadAsUnsigned() {
        val device = connect()
        // a headset on firmware 1.0.200
        ZentanexStandInHeadset::class.java.getDeclaredField("firmwareVersion").apply { isAccessible = true }
            .setInt(headset, 0x0100C8)
        CmdCtrl.getFirmwareVer(device)
        await(MessageID.DEVICE_INFO) { it is HmDevice && it.firmwareVer == "1.0.200" }
    }

    @Test
    fun firmwareUpdateReachesSuccess() {
        val device = connect()
        // nanoTime makes a new directory on each run, so files from an earlier run are not picked
        // up.
        val dir = File(System.getProperty("java.io.tmpdir"), "n700nc-ota-" + System.nanoTime()).apply { mkdirs() }
        val dfu = OTADfuInfo("2.1.0")
        // Each image file's path goes into the dfu extra info under its key, and its bytes follow
        // (index * 31 + size) cut to a byte.
        for ((key, size) in listOf("params" to 5000, "data" to 9000, "firmware" to 20000)) {
            val f = File(dir, "$key.bin")
            f.writeBytes(ByteArray(size) { (it * 31 + size).toByte() })
            dfu.setExtraInfo(key, f.path)
        }
        dfu.setExtraInfo("fwSet", 0)
        val config = RemoteOTAConfig()
        config.localPath = dir.path
        config.version = "2.1.0"

        CmdCtrl.startOta(device, dfu, config)
        // Each await takes its own status, so both TRANSFER_DONE and REBOOT must be reported.
        await(MessageID.OTA_STATUS) { it == OTAStatus.STATUS_TRANSFER_DONE }
        await(MessageID.OTA_STATUS) { it == OTAStatus.STATUS_REBOOT }
        // committed into image set 1, sizes in 4 KB units of the padded images
        assertEquals(2, headset.getImage(1, 1)[1])
        assertEquals(5, headset.getImage(1, 2)[1])
        assertEquals(3, headset.getImage(1, 3)[1])

        // the app stores the bundle version, then restarts the headset into the new firmware: the
        // link drops, and once it plays audio again the app connects again
        waitFor { headset.firmwareVersion == "2.1.0" && headset.isRunningApp }
        await(MessageID.CONNECT_STATUS) { it == false }
        // Waits until the adapter reports A2DP connected before connecting again.
        waitFor { BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED }
        // Reconnects the same device record, using the activity kept by connect.
        CmdCtrl.connect(activity, device)
        await(MessageID.CONNECT_STATUS) { it == true }
        CmdCtrl.getFirmwareVer(device)
        val info = await(MessageID.DEVICE_INFO) { it is HmDevice && it.firmwareVer == "2.1.0" } as HmDevice
        assertEquals("2.1.0", info.firmwareVer)
    }

    companion object {
        private const val MAC = "00:11:22:33:44:55"
    }
}
