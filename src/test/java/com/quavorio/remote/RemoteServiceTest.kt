/*
 * Tests that RemoteService turns intents into calls on a device control. Each intent names an
 * action and a MAC, and for a set also a JSON param; the service passes it to the control that
 * CmdCtrl.init created for that MAC. RecordingControl keeps the calls, and startWith builds a new
 * service for each intent and delivers one start command. An intent for a MAC that has no control
 * reaches nothing.
 */
package com.quavorio.remote

import android.app.Application
import android.content.Intent
import com.google.gson.Gson
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.utils.DeviceProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteServiceTest {

    /** The device control CmdCtrl creates by class name; it keeps what reaches it. */
    class RecordingControl : BaseControl {
        /**
         * Required by BaseControl; these tests add no listener.
         */
        override var listeners: MutableSet<ControlListener>? = null
        var getAncCount = 0
        var setAnc: AncSettings? = null
        /**
         * Starts at -1, so reading 1 proves the service passed the value.
         */
        var saveOrNot = -1

        override fun isConnected(hmDevice: HmDevice) = true

        override fun isConnecting(hmDevice: HmDevice) = false

        override fun getAncSetting(hmDevice: HmDevice) {
            getAncCount++
        }

        override fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
            setAnc = ancSettings
            this.saveOrNot = saveOrNot
        }
    }

    private fun startWith(intent: Intent) {
        // Flags 0 and start id 1; each call creates a new service that handles one intent.
        Robolectric.buildService(RemoteService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun ancIntentsReachTheDeviceControl() {
        val mac = "00:1A:7D:DA:71:13"
        val device = HmDevice().apply {
            deviceMAC = mac
            preferredProtocol = DeviceProtocol.PROTOCOL_SPP
        }
        val control = CmdCtrl.init(device, RecordingControl::class.java.name) as RecordingControl

        startWith(Intent(RemoteAction.ACTION_GET_ANC).putExtra(RemoteAction.ACTION_MAC, mac))
        assertEquals(1, control.getAncCount)
        // A get does not set anything.
        assertNull(control.setAnc)

        val anc = AncSettings().apply { filter = 1; level = 0.8f }
        startWith(
            Intent(RemoteAction.ACTION_SET_ANC)
                .putExtra(RemoteAction.ACTION_MAC, mac)
                .putExtra(RemoteAction.ACTION_PARAM, Gson().toJson(anc))
        )
        assertEquals(1, control.setAnc!!.filter)
        assertEquals(0.8f, control.setAnc!!.level, 0f)
        assertEquals(1, control.saveOrNot)
    }

    @Test
    fun anIntentForAnUnknownDeviceIsDropped() {
        val control = CmdCtrl.init(
            HmDevice().apply { deviceMAC = "11:22:33:44:55:66"; preferredProtocol = DeviceProtocol.PROTOCOL_SPP },
            RecordingControl::class.java.name
        ) as RecordingControl
        // This MAC differs from the one the control was created for, so the control gets no call.
        startWith(Intent(RemoteAction.ACTION_GET_ANC).putExtra(RemoteAction.ACTION_MAC, "AA:BB:CC:DD:EE:FF"))
        assertEquals(0, control.getAncCount)
    }
}
