package com.ralteto.personifi2

import androidx.test.core.app.ApplicationProvider
import com.quavorio.bluetooth.standin.BesStandInGatt
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.cst.ConnectType
import com.quavorio.cmdctrl.imp.bes.BesSdkControl
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The BES stand-in headset (stubs/) put in reach as bes describes it, connected through CmdCtrl the
 * way the card UI connects a product; every message CmdCtrl hands its listeners is kept.
 */
class BesHeadsetInReach(private val mac: String = "0C:AE:7D:11:22:44") {
    val received = CopyOnWriteArrayList<BaseMessage>()
    lateinit var device: HmDevice

    fun connect(): HmDevice {
        BesStandInGatt.install("AKG N700NCM2", mac, 0xaaf0)
        device = HmDevice()
        device.bleAddress = mac
        device.deviceMAC = mac
        device.deviceName = "AKG N700NCM2"
        device.devicePid = "AAF0"
        device.preferredProtocol = DeviceProtocol.PROTOCOL_BLE
        CmdCtrl.init(device, BesSdkControl::class.java.name)
        CmdCtrl.registerListener { _, msg -> received.add(msg) }
        CmdCtrl.connect(ConnectType.BLE, ApplicationProvider.getApplicationContext(), mac, "AKG N700NCM2", "AAF0")
        await("connection") { received.any { it.msgID == MessageID.CONNECT_STATUS && it.msgContent == true } }
        return device
    }

    fun await(what: String, condition: () -> Boolean) {
        // Counted, not timed: in instrumented packages the clock is Robolectric's. Each round lets
        // 50 ms of that clock pass (delayed retries, timers) and waits 5 ms for the headset thread.
        var tries = 3000
        while (!condition()) {
            assertTrue("timed out waiting for $what", --tries > 0)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** Waits for the next message of this kind (from now on) and returns its content. */
    fun next(id: MessageID, request: () -> Unit): Any? {
        received.clear()
        request()
        await(id.toString()) { received.any { it.msgID == id } }
        return received.first { it.msgID == id }.msgContent
    }
}
