/*
 * Callback that receives a BaseMessage together with the HmDevice it concerns.
 */
package com.quavorio.mgr.listener

import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage

interface AhListener {
    fun onReceived(device: HmDevice, baseMessage: BaseMessage)
}
