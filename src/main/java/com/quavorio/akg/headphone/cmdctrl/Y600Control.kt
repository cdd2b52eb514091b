/*
 * Handles one headphone model on top of the BES basic control. Requests go out through
 * baseDeviceControl or eqControl, and most are skipped with a log line when checkStatus fails.
 * Device replies come back through notifyOnReceived, which reshapes some messages before handing
 * them to the superclass. EQ data travels in two forms: EQSettings2 categories under 100 are sent
 * as preset indices, and other categories are converted by CmdTool. Running-EQ replies are
 * converted back to EQSettings2, so listeners receive one EQ message type.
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
import com.ralteto.cardui.json.product.ProductsParse

/**
 * Implements DeviceConnector.ConnectionListener in addition to extending BesBasicControl, and is
 * open so a model variant can override single commands.
 */
open class Y600Control : BesBasicControl(), DeviceConnector.ConnectionListener {
    companion object {
        val TAG = Y600Control::class.simpleName
    }

    /**
     * Fires the dashboard queries in a fixed order, each passing a null callback, so nothing is
     * returned here. The two EQ queries ask for categories 202 and 230, each converted by CmdTool
     * before sending. Each called getter repeats the checkStatus guard, but getEQSettings2 has
     * none.
     */
    override fun getAllDashboardCommands(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAllDashboardCommands error , deviceMAC is null")
            return
        }
        getDeviceInfo(hmDevice)
        getAncSetting(hmDevice)
        getAutoPowerOffStatus(hmDevice)
        getAutoPlayPauseStatus(hmDevice)
        getEQSettings2(hmDevice, 202)
        getEQSettings2(hmDevice, 230)
    }



    /**
     * Forwards straight to baseDeviceControl with no checkStatus guard, unlike most setters in
     * this class.
     */
    override fun setSafeSoundStatus(
        hmDevice: HmDevice,
        safeSoundFeatureInfo: SafeSoundFeatureInfo
    ) {
        Logger.d(TAG, "setSafeSoundStatus. $safeSoundFeatureInfo")
        baseDeviceControl.setSafeSoundStatus(hmDevice, safeSoundFeatureInfo, null)
    }

    override fun getSafeSoundStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqSafeSoundStatus.")
        baseDeviceControl.getSafeSoundStatus(hmDevice, null)
    }

    override fun getAncSetting(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAncSetting error , deviceMAC is null")
            return
        }
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_STATUS
        // Tags the device with an extra-info entry whose key and value are both
        // OnlyGetAmbientAware. This happens before the ANC_STATUS request is sent.
        hmDevice.setExtraInfo("OnlyGetAmbientAware", "OnlyGetAmbientAware")
        Logger.d(TAG, "getAncSetting baseMessage: $baseMessage")
        baseDeviceControl.send(hmDevice, baseMessage, null)
    }

    override fun getFirmwareVer(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getFirmwareVer error , deviceMAC is null")
            return
        }
        baseDeviceControl.getFirmwareVer(hmDevice, null)
    }

    override fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAncSetting error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAncSetting status: $ancSettings,saveOrNot: $saveOrNot")
        // Only saveOrNot == 1 requests saving; 0, 2 or any negative value all become false.
        baseDeviceControl.setAncSetting(hmDevice, ancSettings, saveOrNot == 1, null)
    }

    override fun getBatteryInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.d(TAG, "getBatteryInfo device is not connected")
            return
        }
        Logger.d(TAG, "getBatteryInfo")
        // Sends the same device-info request as getDeviceInfo, and the hmDevice argument is not
        // passed on.
        baseDeviceControl.getDeviceInfo(null)
    }

    override fun getDeviceInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getDeviceInfo error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getDeviceInfo")
        baseDeviceControl.getDeviceInfo(null)
    }

    override fun getAutoPowerOffStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAutoPowerOffStatus")
        baseDeviceControl.getAutoPowerOffStatus(hmDevice, null)
    }

    override fun getAutoPlayPauseStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAutoPlayPauseStatus")
        baseDeviceControl.getAutoPlayPauseStatus(hmDevice, null)
    }

    override fun setAutoPowerOffStatus(hmDevice: HmDevice, status: Int, time: Float) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoPowerOffStatus $status")
        baseDeviceControl.setAutoPowerOffStatus(hmDevice, status, null)
    }

    // Auto play and pause
    override fun setAutoPlayPauseStatus(hmDevice: HmDevice, status: Int) {
        Logger.d(TAG, "setAutoPlayPauseStatus $status")
        // Any non-zero status enables the feature, so 2 becomes true. No checkStatus guard is
        // applied.
        baseDeviceControl.setAutoPlayPauseStatus(hmDevice, status != 0, null)
    }

    override fun setEQPreset(hmDevice: HmDevice, preset: Int, eqSettings: EQSettings?) {
        // Accepted presets run from 0 to EqCatIndex.DJ_EQ.value inclusive. Anything outside is
        // logged and dropped without notifying anyone.
        if (preset > EqCatIndex.DJ_EQ.value || preset < 0) {
            Logger.d(TAG, "setEQPreset error: current preset is $preset")
            return
        }
        Logger.d(TAG, "setEQPreset $preset")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PRESET_EQ
        baseMessage.msgContent = preset
        baseDeviceControl.send(mHmDevice, baseMessage, null)
    }

    override fun setEQSettings2(hmDevice: HmDevice, eqSettings2: EQSettings2, isNotify: Boolean) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setEQSetting2 error , deviceMAC is null")
            return
        }
        // Categories below 100 are treated as preset indices, so category 3 becomes
        // setEQPreset(3). A category of 150 is instead converted to EQSettings and sent through
        // eqControl with its flag set to false. A preset above DJ_EQ is rejected by setEQPreset,
        // yet the notification below still fires.
        if (eqSettings2.category < 100) {
            setEQPreset(hmDevice, eqSettings2.category, null)
        } else {
            val eqSettings = CmdTool.convertEQSettings2ToEQSettings(eqSettings2)
            Logger.d(TAG, "setEQSettings2 isNotify:$isNotify eqSettings $eqSettings")
            eqControl.setEQSetting(hmDevice, eqSettings.categoryId, eqSettings.eqPayload, false, null)
        }
        // Echoes the requested EQSettings2 to listeners through this class's notifyOnReceived. It
        // falls into the else branch there and reaches the superclass unchanged.
        if(isNotify){
            val baseMessage = BaseMessage()
            baseMessage.messageId = MessageID.EQ_SETTINGS2
            baseMessage.msgContent = eqSettings2
            notifyOnReceived(hmDevice, baseMessage)
        }
    }


    /**
     * Has no checkStatus guard. The category is converted by CmdTool and sent as a
     * RUNNING_EQ_STATUS request, whose reply is turned into EQ_SETTINGS2 in notifyOnReceived.
     */
    override fun getEQSettings2(hmDevice: HmDevice, category: Int) {
        val baseMessage = BaseMessage()
        baseMessage.msgContent = CmdTool.convertToEQSettingCategoryId(category)
        baseMessage.messageId = MessageID.RUNNING_EQ_STATUS
        eqControl.send(hmDevice, baseMessage, null)
    }

    override fun notifyOnReceived(hmDevice: HmDevice, baseMessage: BaseMessage) {
        Logger.d(TAG, "notifyOnReceived baseMessage.msgID " + baseMessage.msgID)
        when (baseMessage.msgID) {
            MessageID.DEV_STATUS -> {
                val dev = baseMessage.msgContent as HmDevice
                // Only full-status snapshots inspect the preset. For preset 0, a synthetic
                // EQSettings2 with category 0 is delivered before the original message. For preset
                // 4 or 103, a running-EQ query with category 255 is sent instead.
                if (dev.devStatus.type == EnumDeviceStatusType.ALL_STATUS.ordinal) {
                    val preset = dev.devStatus.presetIdx
                    Logger.d(TAG, "notifyOnReceived presetIdx $preset")
                    if (preset == 0) {
                        val eqSettings2 = EQSettings2()
                        eqSettings2.category = 0
                        val baseMessage1 = BaseMessage()
                        baseMessage1.messageId = MessageID.EQ_SETTINGS2
                        baseMessage1.msgContent = eqSettings2
                        super.notifyOnReceived(hmDevice, baseMessage1)
                    } else if (preset == 4 || preset == 103) {
                        getEQSettings2(hmDevice, 255)
                    }
                }
                // The original DEV_STATUS message is forwarded in every case, after any synthetic
                // EQ message.
                super.notifyOnReceived(hmDevice, baseMessage)
            }
            MessageID.RUNNING_EQ_STATUS -> {
                // Assumes the payload is an EQSettings; any other type throws a ClassCastException
                // here.
                val eqSettings = baseMessage.msgContent as EQSettings
                val eqSettings2 = CmdTool.convertEQSettingsToEQSettings2(eqSettings)
                val baseMessage2 = BaseMessage()
                baseMessage2.messageId = MessageID.EQ_SETTINGS2
                baseMessage2.msgContent = eqSettings2
                // Only the converted EQ_SETTINGS2 message reaches the superclass; the raw
                // RUNNING_EQ_STATUS reply is never forwarded.
                super.notifyOnReceived(hmDevice, baseMessage2)
                return
            }
            MessageID.DEVICE_INFO -> {
                // This local shadows the class field of the same name and refers to the device
                // carried in the message.
                val mHmDevice = baseMessage.msgContent as HmDevice
                var mDeviceName: String = mHmDevice.deviceName
                // Replaces the reported name with the name ProductsParse returns for it. When the
                // lookup gives null, the original name is kept. The HmDevice is changed in place
                // before forwarding.
                val standard: String = ProductsParse.getName(mDeviceName) ?: mDeviceName
                mDeviceName = standard
                mHmDevice.deviceName = mDeviceName
                baseMessage.msgContent = mHmDevice
                Logger.d(TAG, "notifyOnReceived DEVICE_INFO $baseMessage")
                super.notifyOnReceived(hmDevice, baseMessage)
            }
            else -> super.notifyOnReceived(hmDevice, baseMessage)
        }
    }


    override fun disconnectAll(hmDevice: HmDevice) {
        // The superclass teardown runs first. A CONNECT_STATUS message carrying false is then
        // pushed through notifyOnReceived, which passes it to the superclass via the else branch.
        super.disconnectAll(hmDevice)

        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CONNECT_STATUS
        baseMessage.msgContent = false
        notifyOnReceived(hmDevice, baseMessage)
    }
}
