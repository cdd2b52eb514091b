/*
 * Adapts the Zentanex control layer to this headphone by passing each get or set request to the
 * base device or EQ controller from the inherited accessors, always with a null callback, so
 * nothing here reads a reply. Most methods first call checkStatus and, if it fails, log and return
 * without sending anything. getAllDashboardCommands sends a fixed series of six queries in one
 * call. disconnectAll also tells listeners, through notifyOnReceived, that the connection is gone.
 */
package com.quavorio.akg.headphone.cmdctrl

import com.quavorio.cmdctrl.imp.control.u3.zentanex.ZentanexControl
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.quavorio.sdk.utils.MessageID

open class N700NCControl : ZentanexControl() {

    companion object {
        val TAG = N700NCControl::class.simpleName
    }

    override fun getAllDashboardCommands(hmDevice: HmDevice) {
        // One failed check here skips all six queries below, and none of the per-query methods is
        // reached.
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAllDashboardCommands error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAllDashboardCommands")
        // Each call below checks the device status again before sending, except getEQSettings2,
        // which sends without a check.
        getDeviceInfo(hmDevice)
        getFirmwareVer(hmDevice)
        getAncSetting(hmDevice)
        getAutoPowerOffStatus(hmDevice)
        getEQSettings2(hmDevice, 100)
        getBatteryInfo(hmDevice)
    }


    override fun setSafeSoundStatus(hmDevice: HmDevice, safeSoundFeatureInfo: SafeSoundFeatureInfo) {
        Logger.d(TAG, "setSafeSoundStatus. $safeSoundFeatureInfo")
        // No status check here, so the request goes out whatever checkStatus would report; the
        // same holds for getSafeSoundStatus.
        getBaseDeviceControl().setSafeSoundStatus(hmDevice, safeSoundFeatureInfo, null)
    }


    override fun getSafeSoundStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqSafeSoundStatus.")
        getBaseDeviceControl().getSafeSoundStatus(hmDevice, null)
    }

    /**
     * get ANC Settings from the device
     */
    override fun getAncSetting(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAncSetting error , deviceMAC is null")
            return
        }
        getBaseDeviceControl().getAncSetting(hmDevice, null)
    }


    /**
     * get firmware version from the device
     */
    override fun getFirmwareVer(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getFirmwareVer error , deviceMAC is null")
            return
        }
        getBaseDeviceControl().getFirmwareVer(hmDevice, null)
    }

    /**
     * set ANC settings on the device; saveOrNot == 1 saves them
     */
    override fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAncSetting error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAncSetting status: $ancSettings,saveOrNot: $saveOrNot")
        // The int flag becomes a boolean that is true only for exactly 1, so for example 0 or 2
        // both send the settings without saving them.
        getBaseDeviceControl().setAncSetting(hmDevice, ancSettings, saveOrNot == 1, null)
    }

    /**
     * query the battery status of headphone
     */
    override fun getBatteryInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.d(TAG, "getBatteryInfo device is not connected")
            return
        }
        Logger.d(TAG, "getBatteryInfo")
        getBaseDeviceControl().getBatteryInfo(hmDevice, null)
    }

    /**
     * query the device info
     */
    override fun getDeviceInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getDeviceInfo error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getDeviceInfo")
        // hmDevice is used only for the status check; the info query itself is sent without a
        // device argument.
        getBaseDeviceControl().getDeviceInfo(null)
    }

    open override fun getAutoPowerOffStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAutoPowerOffStatus")
        getBaseDeviceControl().getAutoPowerOffStatus(hmDevice, null)
    }

    override fun setAutoPowerOffStatus(hmDevice: HmDevice, status: Int, time: Float) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoPowerOffStatus $status")
        getBaseDeviceControl().setAutoPowerOffStatus(hmDevice, status, null)
    }

    override fun setEQSettings2(hmDevice: HmDevice, eqSettings2: EQSettings2, isNotify: Boolean) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setEQSetting2 error , deviceMAC is null")
            return
        }
        getEqControl().setEQSettings2(hmDevice, eqSettings2, null)
    }

    /**
     * get eq setting from headphone
     */
    override fun getEQSettings2(hmDevice: HmDevice, category: Int) {
        // Without a checkStatus gate, this query is sent even when the other getters would log an
        // error and return.
        getEqControl().getEQSettings2(hmDevice, category, null)
    }

    override fun disconnectAll(hmDevice: HmDevice) {
        // The parent disconnect runs first. Then a CONNECT_STATUS message whose content is false
        // is built and pushed to listeners, so observers learn of the disconnect from this call
        // itself.
        super.disconnectAll(hmDevice)
        val baseMessage = BaseMessage()
        baseMessage.setMessageId(MessageID.CONNECT_STATUS)
        baseMessage.setMsgContent(false)
        notifyOnReceived(hmDevice, baseMessage)
    }


}
