/*
 * Maps the SDK EQ control interface onto Lorvevel devices. Each supported request looks up the
 * LorvevelDevice that the connector stored in LorvevelDeviceMgr under the device MAC and forwards
 * only the payload to it. The forwarded requests cover EQSettings2, low EQ compensation and
 * PersoniFi status. A request therefore takes effect only after AvnDeviceConnector.connect has run
 * for that MAC. Replies, if any, do not pass back through these methods.
 */
package com.quavorio.lorvevel.control

import com.quavorio.lorvevel.device.LorvevelDevice
import com.quavorio.mgr.LorvevelDeviceMgr
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.EQControl
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.PersoniFi2Info

/**
 * Calls go to the Lorvevel device stored under the device argument's MAC, and the listener
 * arguments are never called.
 */
class LorvevelEQControl : EQControl {

    override fun registerGlobalListener(listener: DeviceListener?) {
    }

    override fun unregisterGlobalListener(listener: DeviceListener?) {
    }

    override fun send(device: HmDevice, message: BaseMessage, listener: DeviceListener?) {
    }

    override fun getEQSettings2(device: HmDevice, categoryId: Int, listener: DeviceListener?) {
        // With no Lorvevel device stored, the request is skipped silently.
        getLorvevelDevice(device)?.getEQSettings2(categoryId)
    }

    override fun setEQSettings2(device: HmDevice, eqSettings: EQSettings2, listener: DeviceListener?) {
        // The settings object is handed to the device as given, with no check here.
        getLorvevelDevice(device)?.setEQSettings2(eqSettings)
    }

    override fun getCombinedEQIndex(device: HmDevice, listener: DeviceListener?) {

    }

    override fun setCombinedEQ(
        device: HmDevice,
        indexArray: IntArray?,
        listener: DeviceListener?
    ) {

    }

    override fun setEQSetting(
        device: HmDevice,
        categoryId: Int,
        payload: EQPayload?,
        saveOrNot: Boolean,
        listener: DeviceListener?
    ) {

    }

    override fun getAllEQSettings(device: HmDevice, listener: DeviceListener?) {

    }

    override fun getRunningEQSetting(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getLowEQCompensationStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getLowEQCompensationStatus()
    }

    override fun setLowEQCompensationStatus(device: HmDevice, status: Int?, listener: DeviceListener?) {
        // A null status ends the call before the device lookup; otherwise the unboxed value is
        // forwarded.
        status?.let { getLorvevelDevice(device)?.setLowEQCompensationStatus(it) }
    }

    override fun setPersoniFiStatus(device: HmDevice, personiFi2Info: PersoniFi2Info, listener: DeviceListener?) {
        // The PersoniFi2Info is forwarded as is; get and set both do nothing when no device is
        // stored.
        getLorvevelDevice(device)?.setPersoniFiStatus(personiFi2Info)
    }

    override fun getPersoniFiStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice(device)?.getPersoniFiStatus()
    }

    // Returns the Lorvevel device stored under this device's MAC, if any.
    private fun getLorvevelDevice(device: HmDevice): LorvevelDevice? {
        // Uses the same deviceMAC key that AvnDeviceConnector.connect stores under, so the MAC
        // string must match exactly.
        return LorvevelDeviceMgr.getAvnDevice(device.deviceMAC)
    }


    companion object {
        val TAG = LorvevelEQControl::class.simpleName
    }
}
