/*
 * Adapts the generic headphone command interface to the N400NC headphones. Most request methods
 * first pass checkStatus, then either build a BaseMessage or call a base or EQ control, always
 * addressed to the inherited mHmDevice. Replies come back through notifyOnReceived, which
 * normalises the device name and rewrites some messages before handing them to the parent: running
 * EQ becomes EQ_SETTINGS2, device info gets a product name, and ANC status carries a remembered
 * filter. The only state held here is curFilter, which ambient-aware and ANC status replies write
 * and later ANC replies read. disconnectAll reports CONNECT_STATUS false after the parent
 * disconnects.
 */
package com.quavorio.akg.headphone.cmdctrl

import com.quavorio.cmdctrl.cst.BeepingType
import com.quavorio.cmdctrl.cst.CmdTool
import com.quavorio.cmdctrl.imp.control.u3.bes.BesBasicControl
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AutoOff
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.message.EqCatIndex
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.MyBudsInfo
import com.quavorio.sdk.message.ProtocolVersion
import com.quavorio.sdk.message.SetGestureParam
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.json.product.ProductsParse

/**
 * Command control for the AKG N400NC headphones.
 */
open class N400NCControl: BesBasicControl(), DeviceConnector.ConnectionListener {

    /**
     * ANC filter value carried between status replies, with 0 meaning nothing captured yet. An
     * AMBIENT_AWARE_MODE reply stores its filter here. An ANC reply adopts its own filter only
     * while this is 0; otherwise its filter is overwritten with this value. Example: an ambient
     * reply with filter 3 followed by an ANC reply with filter 5 forwards the ANC reply with
     * filter 3.
     */
    private var curFilter = 0

    /**
     * Fires four independent requests without waiting between them; the results arrive later
     * through notifyOnReceived. The values 202 and 230 go to getEQSettings2 as categories, and
     * CmdTool converts them before sending.
     */
    override fun getAllDashboardCommands(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAllDashboardCommands error , deviceMAC is null")
            return
        }
        getDeviceInfo(hmDevice)
        getAncSetting(hmDevice)
        getEQSettings2(hmDevice, 202)
        getEQSettings2(hmDevice, 230)
    }

    override fun getAncSetting(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAncSetting error , deviceMAC is null")
            return
        }
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_STATUS
        // The content is the ordinal of VERSION_OLD_LIVE_460_660. reqAncTuning sends the same
        // ANC_STATUS id with VERSION_ANC_TUNING's ordinal, so the ordinal alone tells the two
        // queries apart.
        baseMessage.msgContent = ProtocolVersion.VERSION_OLD_LIVE_460_660.ordinal
        Logger.d(TAG, "getAncSetting baseMessage: $baseMessage")
        getBaseDeviceControl().send(mHmDevice, baseMessage, null)
    }

    override fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAncSetting error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAncSetting status: $ancSettings,saveOrNot: $saveOrNot")
        // The version is written into the caller's own AncSettings object. saveOrNot 1 maps to
        // true, and any other value maps to false.
        ancSettings.version = ProtocolVersion.VERSION_OLD.ordinal
        getBaseDeviceControl().setAncSetting(mHmDevice, ancSettings, (saveOrNot == 1), null)
    }

    override fun setAncTuning(hmDevice: HmDevice, ancSettings: AncSettings) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAncTuning error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAncTuning status: $ancSettings")
        ancSettings.version = ProtocolVersion.VERSION_ANC_TUNING.ordinal
        // Uses the same base-control call as setAncSetting but stamps VERSION_ANC_TUNING and
        // always passes false for the save flag.
        getBaseDeviceControl().setAncSetting(mHmDevice, ancSettings, false, null)
    }

    override fun reqAncTuning(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "reqAncTuning error , deviceMAC is null")
            return
        }
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_STATUS
        baseMessage.msgContent = ProtocolVersion.VERSION_ANC_TUNING.ordinal
        Logger.d(TAG, "reqAncTuning baseMessage: $baseMessage")
        getBaseDeviceControl().send(mHmDevice, baseMessage, null)
    }

    override fun getBatteryInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.d(TAG, "getBatteryInfo device is not connected")
            return
        }
        Logger.d(TAG, "getBatteryInfo")
        // There is no separate battery request; this issues the same device-info request as
        // getDeviceInfo.
        getBaseDeviceControl().getDeviceInfo(null)
    }

    override fun getDeviceInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getDeviceInfo error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getDeviceInfo")
        getBaseDeviceControl().getDeviceInfo(null)
    }

    override fun setAutoPowerOffStatus(hmDevice: HmDevice,status: Int, time: Float) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoPowerOffStatus $status")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SET_AUTO_OFF_POWER_STATUS
        // Only status 1 turns auto-off on; any other value sends off. time is passed through
        // unchanged.
        baseMessage.msgContent = AutoOff(ProtocolVersion.VERSION_OLD.ordinal, status == 1, time)
        getBaseDeviceControl().send(mHmDevice, baseMessage, null)
    }

    override fun setAutoPlayPauseStatus(hmDevice: HmDevice,status: Int) {
        Logger.d(TAG, "setAutoPlayPauseStatus $status")
        // Any nonzero status enables, so 2 counts as on here, whereas setAutoPowerOffStatus
        // accepts only 1.
        getBaseDeviceControl().setAutoPlayPauseStatus(mHmDevice, (status != 0), null)
    }

    override fun setFindMyBuds(hmDevice: HmDevice,status: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setFindMyBuds error , deviceMAC is null")
            return
        }
        val beeping = MyBudsInfo()
        // Maps a BeepingType ordinal to per-side values, with 1 for beeping and 0 for silent. The
        // two *_SILENT cases put -1 on the side opposite the one they silence. A status matching
        // no case leaves MyBudsInfo's defaults untouched and still sends it.
        when (status) {
            BeepingType.SILENT_ALL.ordinal -> {
                beeping.leftBeeping = 0
                beeping.rightBeeping = 0
            }

            BeepingType.BEEPING_ALL.ordinal -> {
                beeping.leftBeeping = 1
                beeping.rightBeeping = 1
            }

            BeepingType.RIGHT_BEEPING.ordinal -> {
                beeping.leftBeeping = 0
                beeping.rightBeeping = 1
            }

            BeepingType.LEFT_BEEPING.ordinal -> {
                beeping.leftBeeping = 1
                beeping.rightBeeping = 0
            }

            BeepingType.RIGHT_SILENT.ordinal -> {
                beeping.leftBeeping = -1
                beeping.rightBeeping = 0
            }

            BeepingType.LEFT_SILENT.ordinal -> {
                beeping.leftBeeping = 0
                beeping.rightBeeping = -1
            }
        }
        Logger.d(TAG, "setFindMyBuds $beeping")
        getBaseDeviceControl().setFindMyBuds(mHmDevice, beeping, null)
    }

    override fun getGestureStatus(hmDevice: HmDevice,type: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getGestureStatus error , deviceMAC is null")
            return
        }
        // type is only logged; every type sends the same GESTURE_CONTROL query.
        Logger.d(TAG, "getGestureStatus $type")
        val baseMessage = BaseMessage().apply {
            messageId = MessageID.GESTURE_CONTROL
            msgContent = ProtocolVersion.VERSION_OLD.ordinal
        }
        getBaseDeviceControl().send(mHmDevice, baseMessage, null)
    }

    override fun setGestureStatus(hmDevice: HmDevice,isOn: Int, list: List<GestureInfo>) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setGestureStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setGestureStatus $isOn $list")
        val baseMessage = BaseMessage().apply {
            messageId = MessageID.SET_GESTURE_CONTROL
            msgContent =
                SetGestureParam(ProtocolVersion.VERSION_OLD.ordinal, isOn, list)
        }
        getBaseDeviceControl().send(mHmDevice, baseMessage, null)
    }

    override fun getFindMyBuds(hmDevice: HmDevice) {
        Logger.d(TAG, "getFindMyBuds")
        getBaseDeviceControl().getFindMyBuds(mHmDevice, null)
    }

    override fun setEQPreset(hmDevice: HmDevice,preset: Int, eqSettings: EQSettings?) {
        // Accepts presets from 0 through EqCatIndex.DJ_EQ.value inclusive and drops anything else
        // after logging it. eqSettings is ignored; only the preset index is sent as PRESET_EQ
        // content.
        if (preset > EqCatIndex.DJ_EQ.value || preset < 0) {
            Logger.d(TAG, "setEQPreset error: current preset is $preset")
            return
        }
        Logger.d(TAG, "setEQPreset $preset")
        val baseMessage = BaseMessage().apply {
            messageId = MessageID.PRESET_EQ
            msgContent = preset
        }
        getBaseDeviceControl().send(mHmDevice, baseMessage, null)
    }

    override fun setEQSettings2(hmDevice: HmDevice,eqSettings2: EQSettings2, isNotify: Boolean) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setEQSetting2 error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setEQSettings2 isNotify:$isNotify eqSettings $eqSettings2")
        // Categories below 100 are treated as preset indices and still pass setEQPreset's range
        // check; for example, 3 becomes PRESET_EQ 3. Categories of 100 and above are converted by
        // CmdTool into a category id plus payload and sent through the EQ control with the save
        // flag false.
        if (eqSettings2.category < 100) {
            setEQPreset(hmDevice, eqSettings2.category, null)
        } else {
            val mEQSettings = CmdTool.convertEQSettings2ToEQSettings(eqSettings2)
            getEqControl().setEQSetting(
                mHmDevice,
                mEQSettings.categoryId,
                mEQSettings.eqPayload,
                false,
                null
            )
        }
        // With isNotify set, listeners get the settings echoed back as EQ_SETTINGS2 at once,
        // routed through this class's own notifyOnReceived, without waiting for a reply from the
        // headphones.
        if (isNotify) {
            val baseMessage = BaseMessage().apply {
                messageId = MessageID.EQ_SETTINGS2
                msgContent = eqSettings2
            }
            this.notifyOnReceived(mHmDevice, baseMessage)
        }
    }

    override fun getEQSettings2(hmDevice: HmDevice,category: Int) {
        Logger.d(TAG, "setEQSettings2 getEQSettings2:$category ")
        val baseMessage = BaseMessage().apply {
            // CmdTool converts the category to the id the EQ control expects. The reply comes back
            // as RUNNING_EQ_STATUS and is turned back into EQ_SETTINGS2 in notifyOnReceived.
            msgContent = CmdTool.convertToEQSettingCategoryId(category)
            messageId = MessageID.RUNNING_EQ_STATUS
        }
        getEqControl().send(mHmDevice, baseMessage, null)
    }

    override fun notifyOnReceived(hmDevice: HmDevice, baseMessage: BaseMessage) {
        // Runs for every incoming message before dispatch and rewrites the caller's hmDevice in
        // place, so every forwarded message refers to the collapsed name.
        hmDevice.deviceName = filterDeviceName(hmDevice.deviceName)
        when (baseMessage.getMsgID()) {
            MessageID.DEV_STATUS -> {
                (baseMessage.msgContent as HmDevice).apply {
                    Logger.d(TAG, "notifyOnReceived DEV_STATUS $devStatus")
                    // An ALL_STATUS reply with presetIdx 0 first publishes an extra EQ_SETTINGS2
                    // with category 0 through the parent, then falls through to forward the
                    // original status as well.
                    if (devStatus.type == EnumDeviceStatusType.ALL_STATUS.ordinal) {
                        if(devStatus.presetIdx == 0) {
                            val settings = EQSettings2().apply {
                                category = 0
                            }
                            val eqMessage = BaseMessage().apply {
                                messageId = MessageID.EQ_SETTINGS2
                                msgContent = settings
                            }
                            super.notifyOnReceived(hmDevice, eqMessage)
                        }
                    } else if (devStatus.type == EnumDeviceStatusType.ANC.ordinal) {
                        val ancSettings = devStatus.ancSettings
                        if (ancSettings != null) {
                            // The first ANC reply seeds curFilter. Every ANC reply is then
                            // rewritten in place to carry the stored value before it is forwarded.
                            if(curFilter == 0){
                                curFilter = ancSettings.filter
                            }
                            ancSettings.filter = curFilter
                        }
                    } else if (devStatus.type == EnumDeviceStatusType.AMBIENT_AWARE_MODE.ordinal) {
                       val ancSettings = devStatus.ancSettings
                        if (ancSettings != null) {
                            curFilter = ancSettings.filter
                        }
                        // An ambient-aware status only updates curFilter and is swallowed, so
                        // listeners never receive it.
                        return
                    }
                    Logger.d(TAG, "notifyOnReceived DEV_STATUS $curFilter")
                    super.notifyOnReceived(hmDevice, baseMessage)
                    return
                }
            }
            MessageID.RUNNING_EQ_STATUS -> {
                val settings = baseMessage.msgContent as EQSettings
                Logger.d(TAG, "notifyOnReceived RUNNING_EQ_STATUS $settings")
                // Listeners never see RUNNING_EQ_STATUS itself; it is always converted to an
                // EQSettings2 and re-sent under EQ_SETTINGS2.
                val eqSettings2 = CmdTool.convertEQSettingsToEQSettings2(settings)
                val eqMessage = BaseMessage().apply {
                    messageId = MessageID.EQ_SETTINGS2
                    msgContent = eqSettings2
                }
                super.notifyOnReceived(hmDevice, eqMessage)
            }
            MessageID.DEVICE_INFO -> {
                (baseMessage.msgContent as HmDevice).apply {
                    // The reported name is replaced by ProductsParse's lookup of that name. The
                    // same object is put back into the message, so the forwarded message carries
                    // the looked-up name.
                    deviceName = ProductsParse.getName(deviceName)
                    baseMessage.msgContent = this
                    Logger.d(TAG, "notifyOnReceived DEVICE_INFO $baseMessage")
                    super.notifyOnReceived(hmDevice, baseMessage)
                    return
                }
            }
            else -> {
                Logger.d(TAG, "notifyOnReceived else $baseMessage")
                super.notifyOnReceived(hmDevice, baseMessage)
            }
        }
    }

    /**
     * Any name containing the model string collapses to exactly that string, for example a name
     * with a suffix appended. All other names pass through unchanged.
     */
    private fun filterDeviceName(inputName: String): String {
        return if (inputName.contains("AKG N400NC")) {
            // 如果包含，统一为该型号名称
            "AKG N400NC"
        } else {
            // 如果不包含，保留原始值
            inputName
        }
    }

    override fun disconnectAll(hmDevice: HmDevice) {
        super.disconnectAll(hmDevice)
        val baseMessage = BaseMessage().apply {
            messageId = MessageID.CONNECT_STATUS
            msgContent = false
        }
        // Goes through this class's notifyOnReceived, so the name filter runs and the message
        // reaches the parent through the else branch.
        notifyOnReceived(hmDevice, baseMessage)
    }

    companion object {
        val TAG: String? = N400NCControl::class.simpleName
        const val DEVICE_NAME_AKG_N400 = "AKG N400NC"
    }
}
