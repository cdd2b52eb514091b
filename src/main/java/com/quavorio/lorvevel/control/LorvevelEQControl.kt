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
 * The device argument of every method is ignored; calls go to whichever Lorvevel device
 * getLorvevelDevice picks, and the listener arguments are never called.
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
        getLorvevelDevice()?.getEQSettings2(categoryId)
    }

    override fun setEQSettings2(device: HmDevice, eqSettings: EQSettings2, listener: DeviceListener?) {
        getLorvevelDevice()?.setEQSettings2(eqSettings)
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
        getLorvevelDevice()?.getLowEQCompensationStatus()
    }

    override fun setLowEQCompensationStatus(device: HmDevice, status: Int?, listener: DeviceListener?) {
        status?.let { getLorvevelDevice()?.setLowEQCompensationStatus(it) }
    }

    override fun setPersoniFiStatus(device: HmDevice, personiFi2Info: PersoniFi2Info, listener: DeviceListener?) {
        getLorvevelDevice()?.setPersoniFiStatus(personiFi2Info)
    }

    override fun getPersoniFiStatus(device: HmDevice, listener: DeviceListener?) {
        getLorvevelDevice()?.getPersoniFiStatus()
    }

    // Returns the first registered Lorvevel device, if any.
    private fun getLorvevelDevice(): LorvevelDevice? {
        // Returns on the first entry, so "first" follows the iteration order of allAvnDevices;
        // with two devices stored, only that one is ever addressed.
        for ((_, v) in LorvevelDeviceMgr.allAvnDevices.iterator()) {
            return v
        }
        return null
    }


    companion object {
        val TAG = LorvevelEQControl::class.simpleName
    }
}
