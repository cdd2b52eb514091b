/*
 * Turns each scan result into an HmDevice and forwards it to bound clients straight away, as a
 * BLE_ON_FOUND message through RemoteBinder.callback2Client, together with the device's own JSON.
 * Every support check accepts all devices, and isAllDeviceConnected always returns false. Scan
 * start, finish and CRC events are ignored.
 */
package com.quavorio.remote

import com.google.gson.Gson
import com.quavorio.log.Logger
import com.quavorio.scan.FoundedItem
import com.quavorio.scan.ScanListener
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID

class RemoteScanListener(val binder: RemoteBinder) : ScanListener {

    override fun onCRCStatus(foundedItem: FoundedItem?, isPass: Boolean) {

    }

    override fun onFound(foundedItem: FoundedItem) {
        var hmDevice = HmDevice()
        hmDevice.deviceName = foundedItem.bluetoothDevice.name
        // deviceMAC and crc both take btAddressCrc, while bleAddress takes the scanned device's
        // own address.
        hmDevice.deviceMAC = foundedItem.btAddressCrc
        hmDevice.bleAddress = foundedItem.bluetoothDevice.address
        hmDevice.devicePid = foundedItem.pid
        hmDevice.deviceMid = foundedItem.mid.toString()
        hmDevice.crc = foundedItem.btAddressCrc
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.BLE_ON_FOUND
        val gson = Gson()
        baseMessage.msgContent = hmDevice
        val messageInfo: String = gson.toJson(baseMessage)
        Logger.i(RemoteService.TAG, "[RemoteService] callback2Client: $messageInfo")
        var deviceInfo = gson.toJson(hmDevice)
        // One message is sent for each found device, with nothing buffered. The A2DP path in
        // ProfileServiceListener batches its devices instead.
        binder.callback2Client(deviceInfo, messageInfo)
    }

    override fun onScanFinish() {

    }

    override fun onScanStart() {

    }

    override fun isCaseBleAddressSupport(accessId: String): Boolean {
        return true
    }

    override fun isCasePidSupport(casePid: String?): Boolean {
        return true
    }

    override fun isAllDeviceConnected(): Boolean {
        return false
    }

    override fun isDevSupportAndUsingBLE(pid: String?): Boolean {
        return true
    }

}
