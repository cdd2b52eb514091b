package com.zentanex.audiomanager

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zentanex.standin.ZentanexStandInHeadset
import com.zentanex.standin.ZentanexStandInLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The audio manager over the serial link to the stand-in headset: the connection reads the
 * accessory details and image table, and a setting written is read back from the headset; an
 * image aimed below the protected (persist) area is refused before anything is sent; a headset
 * whose audio link drops is reported vanished, and one unpaired on the phone unpaired.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioManagerPathTest {
    private val admin = CopyOnWriteArrayList<AdminEvent>()
    private val responses = CopyOnWriteArrayList<Pair<String, ArrayList<responseResult>>>()
    private val statuses = CopyOnWriteArrayList<StatusEvent>()

    private val delegate = object : audioManager.AudioDeviceDelegate {
        override fun receivedAdminEvent(event: AdminEvent, value: Any?) { admin.add(event) }
        override fun receivedPushNotification(action: Action, command: String, values: ArrayList<responseResult>, status: Status) {}
        override fun receivedResponse(command: String, values: ArrayList<responseResult>, status: Status) {
            responses.add(command to values)
        }
        override fun receivedStatus(name: StatusEvent, value: Any) { statuses.add(name) }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private val headset = ZentanexStandInHeadset("N700NC", "00:11:22:33:44:55", "ZX70012345")

    private fun connect(): audioManager {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        ZentanexStandInLink.install(headset)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val commands = app.assets.open("commands.json").use { it.readBytes() }

        val mgr = audioManager()
        assertTrue(mgr.initManager(activity, activity, delegate, "", commands))
        assertEquals(Status.Success, mgr.connectDevice("00:11:22:33:44:55"))
        waitFor { admin.contains(AdminEvent.AccessoryReady) }
        return mgr
    }

    @Test
    fun connectsAndReadsBackTheSmartButton() {
        val mgr = connect()
        assertEquals("ZX70012345", mgr.getAccessoryStatus().serialNumber)
        assertEquals(0x0C0000, mgr.getAccessoryStatus().imageMap0.firmwareAddress)

        mgr.sendCommand(Action.Set, "SmartButton", 1.toByte())
        waitFor { responses.any { it.first == "SmartButton" } }
        mgr.sendCommand(Action.Get, "SmartButton")
        waitFor { responses.any { it.first == "SmartButton" && it.second.isNotEmpty() } }
        assertEquals(1, responses.last { it.first == "SmartButton" }.second[0].value)
    }

    @Test
    fun refusesAnImageBelowTheProtectedAreaAndLeavesTheHeadsetAlone() {
        val mgr = connect()
        val before = headset.getImage(1, ImageType.Parameters.v.toInt())

        mgr.sendCommand("UpdateImage", 0x1000, ByteArray(4096) { 1 }, 0, ImageType.Parameters, 1)
        waitFor { statuses.contains(StatusEvent.InputError) }
        assertTrue(headset.isRunningApp)
        assertTrue(before.contentEquals(headset.getImage(1, ImageType.Parameters.v.toInt())))
    }

    @Test
    fun aDroppedHeadsetReadsVanishedAndAnUnpairedOneUnpaired() {
        connect()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val headsetGone = Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("00:11:22:33:44:55"))
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.sendBroadcast(headsetGone)
        waitFor { admin.contains(AdminEvent.AccessoryVanished) }
        assertFalse(admin.contains(AdminEvent.AccessoryUnpaired))

        shadowOf(adapter).setBondedDevices(emptySet())
        app.sendBroadcast(headsetGone)
        waitFor { admin.contains(AdminEvent.AccessoryUnpaired) }
    }

    @Test
    fun imageVersionPartsFrom128ReadAsUnsigned() {
        // the headset's firmware image in set 0 is version 1.0.200
        val images = ZentanexStandInHeadset::class.java.getDeclaredField("images").apply { isAccessible = true }
            .get(headset) as Array<Array<IntArray>>
        images[0][ImageType.Firmware.v.toInt()][2] = 0x0100C8
        val mgr = connect()
        assertEquals(0x0100C8, mgr.getAccessoryStatus().imageMap0.firmwareVersion)
    }
}
