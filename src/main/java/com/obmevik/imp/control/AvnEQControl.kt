/*
 * Maps the SDK's EQ calls onto graphic EQ band gains sent through the CommandManager singleton.
 * getEQSettings2 requests the gains for a category, and setEQSettings2 flattens the IIR params of
 * an EQSettings2 into a gain array and sends it with that settings object's own category.
 */
package com.obmevik.imp.control

import com.obmevik.imp.mgr.CommandManager
import com.quavorio.log.Logger
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.EQControl
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.message.EQSettings2

class AvnEQControl: EQControl {

    companion object {
        val TAG = AvnEQControl::class.simpleName
    }

    override fun getCombinedEQIndex(device: HmDevice?, listener: DeviceListener?) {

    }

    override fun setCombinedEQ(device: HmDevice?, indexArray: IntArray?, listener: DeviceListener?) {
    }

    override fun getEQSettings2(device: HmDevice, categoryId: Int, listener: DeviceListener?) {
        // Any exception from the request is caught and logged, so the caller sees no error; device
        // and listener are not passed on.
        try {
            CommandManager.get().getGrEqBandGains(categoryId)
        } catch (e: java.lang.Exception) {
            Logger.e(TAG, "getEQSettings2 error: ${e.localizedMessage}")
        }
    }

    override fun getAllEQSettings(device: HmDevice?, listener: DeviceListener?) {
    }

    override fun setEQSetting(
        device: HmDevice?,
        categoryId: Int,
        payload: EQPayload?,
        saveOrNot: Boolean,
        listener: DeviceListener?
    ) {
    }

    override fun setEQSettings2(
        device: HmDevice,
        eqSettings: EQSettings2,
        listener: DeviceListener?
    ) {
        // A null or empty param list is logged and nothing is sent.
        if(eqSettings.iirParams.isNullOrEmpty()){
            Logger.e(TAG, "setEQSettings2 error: eqSettings.iirParams.isNullOrEmpty.")
            return
        }
        Logger.d(TAG, "setEQSettings2 eqSettings: $eqSettings")
        // There are ten slots, one per param in order. Any slot past the last param stays 0f, and
        // a param index of 10 or more throws ArrayIndexOutOfBoundsException.
        val gains = FloatArray(10)
        // Copies each param's gain into the slot with its index: three params with gains 1.5, -2.0
        // and 0.5 give [1.5, -2.0, 0.5, 0.0, ...] with seven trailing zeros.
        for (index in eqSettings.iirParams.indices) {
            gains[index]=eqSettings.iirParams[index].gainValue
        }
        Logger.d(TAG, "setEQSettings2 eqSettings: ${gains.contentToString()}")

        // Sends the category carried in eqSettings, together with all ten slots, including the
        // zero-filled ones.
        CommandManager.get().setGrEqBandGains(eqSettings.category, gains)
    }

    override fun getRunningEQSetting(device: HmDevice?, listener: DeviceListener?) {
    }

    override fun send(device: HmDevice, message: BaseMessage, listener: DeviceListener?) {
    }

    override fun registerGlobalListener(listener: DeviceListener?) {
    }

    override fun unregisterGlobalListener(listener: DeviceListener?) {
    }
}
