package com.ralteto.cardui.listener

import com.quavorio.sdk.device.HmDevice
import com.ralteto.cardui.model.ConnectStatus

/**
 * Connection callbacks whose five methods are all abstract, so every implementer must supply each
 * one, including the permission and analytics callbacks.
 */
interface ConnectListener {
    fun onConnectStatus(hmDevice: HmDevice, isConnected: Boolean, connectStatus: ConnectStatus)

    fun a2dpConnected(mac: String)

    fun onRequestPermission(deviceName: String)

    fun onPermissionDenied(deviceName: String)

    fun onAnalyticsUpload(isSuccess : Boolean)
}
