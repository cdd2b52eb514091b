/*
 * Checks that CmdCtrl, a shared object that holds the registered ControlListeners, copes with a
 * listener unregistering itself from inside onReceived. Two deliveries of one CONNECT_STATUS
 * message give three callbacks: both listeners on the first, in registration order, and only the
 * remaining one on the second.
 */
package com.quavorio.cmdctrl.api

import android.app.Application
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CmdCtrlListenersTest {

    @Test
    fun aListenerMayUnregisterWhileAMessageIsDelivered() {
        val received = mutableListOf<String>()
        val once = object : ControlListener {
            override fun onReceived(device: HmDevice, msg: BaseMessage?) {
                received.add("once")
                CmdCtrl.unRegisterListener(this)
            }
        }
        val always = object : ControlListener {
            override fun onReceived(device: HmDevice, msg: BaseMessage?) {
                received.add("always")
            }
        }
        CmdCtrl.registerListener(once)
        CmdCtrl.registerListener(always)
        val msg = BaseMessage().apply { messageId = MessageID.CONNECT_STATUS; msgContent = true }

        CmdCtrl.onReceived(HmDevice(), msg)
        CmdCtrl.onReceived(HmDevice(), msg)
        // Removing the other listener leaves CmdCtrl holding none of this test's listeners, since
        // the object is shared with later tests.
        CmdCtrl.unRegisterListener(always)

        assertEquals(listOf("once", "always", "always"), received)
    }
}
