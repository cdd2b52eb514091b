/*
 * Turns dashboard and settings calls for two headphone models into messages sent through the base
 * device control and the EQ control, and reshapes the replies before passing them up. Most
 * outgoing calls first check checkStatus and return early with a log line, then build a
 * BaseMessage or call a base-control method directly. Replies come in through notifyOnReceived. It
 * trims device names, turns running-EQ replies into EQ_SETTINGS2 messages, and on a full device
 * status either asks for the running EQ or reports category 0. Several calls address mHmDevice
 * rather than the device passed in.
 */
package com.quavorio.akg.headphone.cmdctrl

import com.quavorio.cmdctrl.cst.CmdTool
import com.quavorio.cmdctrl.imp.control.u3.bes.BesBasicControl
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.message.EqCatIndex
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.model.ConnectStatus

open class N700NCM2Control : BesBasicControl(), DeviceConnector.ConnectionListener {

    companion object {
        val TAG = N700NCM2Control::class.simpleName
        /**
         * These are the fixed names that filterDeviceName puts in place of any reported name
         * containing them. For example, "AKG N700NCM2 xyz" becomes exactly "AKG N700NCM2".
         */
        const val DEVICE_NAME_AKG_N700M2 = "AKG N700NCM2"
        const val DEVICE_NAME_AKG_N200 = "AKG N200NC"
    }

    override fun getAllDashboardCommands(hmDevice: HmDevice) {
        Logger.d(TAG, "getAllDashboardCommands. ${hmDevice}")
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAllDashboardCommands error , deviceMAC is null")
            return
        }
        // Queries go out in this order: device info, ANC, auto power off, then running EQ for
        // categories 202 and 230. Each reply arrives later through notifyOnReceived, not as a
        // return value.
        getDeviceInfo(hmDevice)
        getAncSetting(hmDevice)
        getAutoPowerOffStatus(hmDevice)

        getEQSettings2(hmDevice, 202)
        getEQSettings2(hmDevice, 230)
    }


    /**
     * This setter calls the base control directly and skips the checkStatus guard that the other
     * setters use.
     */
    override fun setSafeSoundStatus(hmDevice: HmDevice, safeSoundFeatureInfo: SafeSoundFeatureInfo) {
        Logger.d(TAG, "setSafeSoundStatus. ${safeSoundFeatureInfo}")
        getBaseDeviceControl().setSafeSoundStatus(hmDevice, safeSoundFeatureInfo, null)
    }

    override fun getSafeSoundStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqSafeSoundStatus.")
        getBaseDeviceControl().getSafeSoundStatus(hmDevice, null)
    }

    override fun getAncSetting(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAncSetting error , deviceMAC is null")
            return
        }
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_STATUS

        // Marks the device with this extra-info entry before the ANC_STATUS query is sent.
        // Whatever reads the device's extra info later will see it.
        hmDevice.setExtraInfo("OnlyGetAmbientAware", "OnlyGetAmbientAware")
        Logger.d(TAG, "getAncSetting baseMessage: $baseMessage")
        getBaseDeviceControl().send(hmDevice, baseMessage, null)
    }

    override fun getFirmwareVer(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getFirmwareVer error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getFirmwareVer")
        getBaseDeviceControl().getFirmwareVer(hmDevice, null)
    }

    override fun setAncSetting(
        hmDevice: HmDevice,
        ancSettings: AncSettings,
        saveOrNot: Int
    ) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAncSetting error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAncSetting status: $ancSettings,saveOrNot: $saveOrNot")
        // Only a saveOrNot of exactly 1 turns into true. Any other value, such as 0, 2 or -1, is
        // sent as false.
        getBaseDeviceControl().setAncSetting(hmDevice, ancSettings, (saveOrNot == 1), null)
    }

    override fun getBatteryInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.d(TAG, "getBatteryInfo device is not connected")
            return
        }
        Logger.d(TAG, "getBatteryInfo")
        // Battery data is requested through the same device-info query that getDeviceInfo sends.
        // The device argument is not passed on.
        getBaseDeviceControl().getDeviceInfo(null)
    }

    override fun getDeviceInfo(hmDevice: HmDevice) {
        if(!checkStatus(hmDevice)){
            Logger.e(TAG, "getDeviceInfo error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getDeviceInfo")
        getBaseDeviceControl().getDeviceInfo(null)
    }

    override fun getAutoPowerOffStatus(hmDevice: HmDevice) {
        if(!checkStatus(hmDevice)){
            Logger.e(TAG, "getAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAutoPowerOffStatus")
        getBaseDeviceControl().getAutoPowerOffStatus(mHmDevice, null)
    }

    override fun setAutoPowerOffStatus(hmDevice: HmDevice, status: Int, time: Float) {
        if (!checkStatus(hmDevice)){
            Logger.e(TAG, "setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoPowerOffStatus $status")
        // Only status is sent on; the time argument is not used.
        getBaseDeviceControl().setAutoPowerOffStatus(mHmDevice, status, null)
    }

    override fun setEQPreset(
        hmDevice: HmDevice,
        preset: Int,
        eqSettings: EQSettings?
    ) {
        // The range is inclusive from 0 to DJ_EQ's value. A preset outside it, such as -1, is only
        // logged, and no message is sent.
        if(preset in 0..EqCatIndex.DJ_EQ.value) {
            Logger.d(TAG, "setEQPreset $preset $eqSettings")
            val baseMessage = BaseMessage()
            baseMessage.messageId = MessageID.PRESET_EQ
            baseMessage.msgContent = preset
            getBaseDeviceControl().send(mHmDevice, baseMessage, null)
        }else {
            Logger.d(TAG, "setEQPreset error: current preset is $preset")
        }
    }

    override fun setEQSettings2(
        hmDevice: HmDevice,
        eqSettings2: EQSettings2,
        isNotify: Boolean
    ) {
        Logger.d(TAG, "setEQSettings2 isNotify:$isNotify eqSettings $eqSettings2")
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setEQSetting2 error , deviceMAC is null")
            return
        }
        // A category below 100 is treated as a preset index and goes through setEQPreset's range
        // check. A category of 100 or more is converted to EQSettings and sent as a custom
        // payload.
        if (eqSettings2.category < 100) {
            setEQPreset(hmDevice, eqSettings2.category, null)
        } else {
            val eqSettings = CmdTool.convertEQSettings2ToEQSettings(eqSettings2)
            getEqControl().setEQSetting(
                mHmDevice,
                eqSettings.categoryId,
                eqSettings.eqPayload,
                false,
                null
            )
        }
        // Echoes the requested settings to listeners as EQ_SETTINGS2 without waiting for the
        // device. It goes through this class's notifyOnReceived, so the name filter runs and the
        // else branch forwards the message.
        if (isNotify) {
            val notifyMsg = BaseMessage()
            notifyMsg.messageId = MessageID.EQ_SETTINGS2
            notifyMsg.msgContent = eqSettings2
            notifyOnReceived(mHmDevice, notifyMsg)
        }
    }

    override fun getEQSettings2(hmDevice: HmDevice, category: Int) {
        Logger.d(TAG, "getEQSettings2 $category")
        val baseMessage = BaseMessage()
        // The UI category is mapped to the device's category id. The reply comes back as
        // RUNNING_EQ_STATUS, and notifyOnReceived turns it into EQ_SETTINGS2.
        baseMessage.msgContent = CmdTool.convertToEQSettingCategoryId(category)
        baseMessage.messageId = MessageID.RUNNING_EQ_STATUS
        getEqControl().send(mHmDevice, baseMessage, null)
    }

    override fun notifyOnReceived(hmDevice: HmDevice, baseMessage: BaseMessage) {
        Logger.d(TAG, "notifyOnReceived $baseMessage ")
        // The name is trimmed on every incoming message, whatever its type, so listeners always
        // see the short name.
        hmDevice.deviceName = filterDeviceName(hmDevice.deviceName)
        when (baseMessage.msgID) {
            MessageID.DEV_STATUS -> {
                // This assumes DEV_STATUS always carries an HmDevice. Any other content type
                // throws ClassCastException here.
                val buDevice = baseMessage.msgContent as HmDevice
                if (buDevice.devStatus.type == EnumDeviceStatusType.ALL_STATUS.ordinal) {
                    val presetIdx = buDevice.devStatus.presetIdx
                    Logger.d(TAG, "notifyOnReceived presetIdx $presetIdx")
                    // Presets 4 and 103 start a running-EQ query with category 0xFF. Preset 0
                    // reports category 0 at once. Any other preset adds nothing. In every case the
                    // original status is still forwarded below, after any added message.
                    when (presetIdx) {
                        4, 103 -> {
                            getEQSettings2(hmDevice, 0xFF)
                        }
                        0 -> {
                            val eqSettings2 = EQSettings2()
                            eqSettings2.category = 0
                            val notifyMsg = BaseMessage()
                            notifyMsg.messageId = MessageID.EQ_SETTINGS2
                            notifyMsg.msgContent = eqSettings2
                            // Calls super directly so this added message skips this class's own
                            // dispatch.
                            super.notifyOnReceived(hmDevice, notifyMsg)
                        }
                    }
                }
                super.notifyOnReceived(hmDevice, baseMessage)
            }

            MessageID.RUNNING_EQ_STATUS -> {
                val runningEQStatus = baseMessage.msgContent as EQSettings
                // The raw EQSettings reply is not forwarded. Listeners get only the converted
                // EQ_SETTINGS2 form.
                val eqSettings2 = CmdTool.convertEQSettingsToEQSettings2(runningEQStatus)
                val notifyMsg = BaseMessage()
                notifyMsg.messageId = MessageID.EQ_SETTINGS2
                notifyMsg.msgContent = eqSettings2
                super.notifyOnReceived(hmDevice, notifyMsg)
            }

            MessageID.DEVICE_INFO -> {
                val device = baseMessage.msgContent as HmDevice
                device.deviceName = filterDeviceName(device.deviceName)
                // If a product is selected as connected, its key replaces the reported MAC. If
                // not, the reported MAC is kept.
                val connectedDevice = ProductListManager.getSelectDevice(ConnectStatus.DEVICE_CONNECTED)
                if (connectedDevice != null) {
                    device.deviceMAC = connectedDevice.key
                }
                super.notifyOnReceived(hmDevice, baseMessage)
            }

            else -> {
                super.notifyOnReceived(hmDevice, baseMessage)
            }
        }
    }

    /**
     * The first match wins, and N700NCM2 is checked before N200NC. The contains check is
     * case-sensitive, so a lowercase name passes through unchanged.
     */
    private fun filterDeviceName(inputName: String): String {
        return when {
            inputName.contains(DEVICE_NAME_AKG_N700M2) -> DEVICE_NAME_AKG_N700M2
            inputName.contains(DEVICE_NAME_AKG_N200) -> DEVICE_NAME_AKG_N200
            else -> inputName
        }
    }

    override fun disconnectAll(hmDevice: HmDevice) {
        // After the base disconnect, a CONNECT_STATUS false message is sent through this class's
        // dispatch. It falls to the else branch and reaches the super handler.
        super.disconnectAll(hmDevice)
        val connectMsg = BaseMessage()
        connectMsg.messageId = MessageID.CONNECT_STATUS
        connectMsg.msgContent = false
        //disConnect this device
        notifyOnReceived(hmDevice, connectMsg)
    }
}
