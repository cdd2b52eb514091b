/*
 * Turns SDK equalizer requests for an HmDevice into command bytes and queues them on the
 * BaseDevice that DevMgr returns for the device's BLE address. Each method builds a CmdData, or an
 * EqCmdData for a custom EQ, through a command builder and then calls addToSendQueue; if no device
 * is registered for the address, the command is built but nothing is sent. The device's
 * KEY_EQ_CMD_TYPE extra info picks the wire format in getEQSettings2 and setEQSettings2. The
 * "segmentEQ" format also needs the KEY_DESIGN_EQ JSON as a base EQ. The class holds no state of
 * its own, and no shown method calls the listener it is given.
 */
package com.quavorio.bluetooth.imp.control

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavorio.bluetooth.constantsimp.Band
import com.quavorio.bluetooth.constantsimp.CustomEQ
import com.quavorio.bluetooth.constantsimp.EnumEqCategory
import com.quavorio.bluetooth.constantsimp.EnumEqPresetIdx
import com.quavorio.bluetooth.imp.cmd.EQCmd
import com.quavorio.bluetooth.imp.cmd.LowEQCompensationCmd
import com.quavorio.bluetooth.imp.cmd.PersoniFiModeHearingTextCmd
import com.quavorio.bluetooth.imp.cmd.SegmentEQCmd
import com.quavorio.bluetooth.imp.data.CmdData
import com.quavorio.bluetooth.imp.data.EqCmdData
import com.quavorio.bluetooth.imp.mgr.BaseDevice
import com.quavorio.bluetooth.imp.mgr.DevMgr
import com.quavorio.bluetooth.reqimp.CmdGen
import com.quavorio.log.Logger
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.EQControl
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EqCatIndex
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.utils.MessageID
import java.util.LinkedList

class BesEQControl : EQControl {
    companion object {
        /**
         * Tag used for every log line written by this class.
         */
        val TAG = BesEQControl::class.java.simpleName
    }

    override fun getAllEQSettings(device: HmDevice, listener: DeviceListener?) {
        Logger.e(
            TAG,
            "getAllEQSettings error, not implement "
        )
    }

    override fun getRunningEQSetting(device: HmDevice, listener: DeviceListener?) {
        Logger.e(
            TAG,
            "getRunningEQSetting ERROR,should not call this api."
        )
    }

    /**
     * Builds a user-preset CustomEQ from the payload and queues every chunk of the resulting long
     * command. The payload's iirParams must hold exactly bandCount entries: fewer leave nulls that
     * make requireNoNulls throw IllegalArgumentException, and more run past the end of the array.
     */
    override fun setEQSetting(
        device: HmDevice,
        categoryId: Int,
        payload: EQPayload,
        saveOrNot: Boolean,
        listener: DeviceListener?
    ) {
        val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
        val customEQ = CustomEQ()
        customEQ.index = EnumEqPresetIdx.USER.ordinal
        // DJ_EQ and PERSONIFY_EQ both map to the PERSONIFY_EQ category. Any other categoryId
        // leaves eqCategory at whatever CustomEQ sets by default, since this method doesn't assign
        // it.
        if (categoryId == EqCatIndex.CUSTOM_EQ.value) {//graphic EQ
            customEQ.eqCategory = EnumEqCategory.GRAPHIC_EQ.ordinal
        } else if (categoryId == EqCatIndex.DJ_EQ.value || categoryId == EqCatIndex.PERSONIFY_EQ.value) {
            customEQ.eqCategory = EnumEqCategory.PERSONIFY_EQ.ordinal
        } else if (categoryId == EqCatIndex.DESIGN_EQ.value) {
            customEQ.eqCategory = EnumEqCategory.DESIGN_EQ.ordinal
        } else if (categoryId == EqCatIndex.TOTAL_EQ.value) {
            customEQ.eqCategory = EnumEqCategory.TOTAL_EQ.ordinal
        }
        customEQ.gain0 = payload.leftGain
        customEQ.gain1 = payload.rightGain
        // The sample rate is always sent as 48 here; the payload's own sample rate is ignored.
        customEQ.sampleRate = 48
        customEQ.calib = payload.calibration
        customEQ.bandCount = payload.bandCount.toInt()
        val iirParams = payload.iirParams
        val bands = arrayOfNulls<Band>(customEQ.bandCount)
        for (i in iirParams.indices) {
            // Each iirParams entry must be an EQIDParam, otherwise the cast throws
            // ClassCastException.
            bands[i] = Band(
                (iirParams[i] as com.quavorio.sdk.message.EQIDParam).bandType,
                (iirParams[i] as com.quavorio.sdk.message.EQIDParam).gainValue,
                (iirParams[i] as com.quavorio.sdk.message.EQIDParam).frequency,
                (iirParams[i] as com.quavorio.sdk.message.EQIDParam).qValue
            )
        }
        customEQ.bands = bands.requireNoNulls()
        val eqCmdData = EqCmdData()
        Logger.i(
            TAG,
            "setEQSetting customEQ: $customEQ"
        )
        // longCmd and data are set before listQueue is read, and the device's cmdMaxPriority is
        // copied in first. Each queued entry then goes to the device in iteration order.
        eqCmdData.longCmd = true
        eqCmdData.data = CmdGen().generateSetCustomEqCmd(customEQ)
        if (cmdDevice != null) {
            eqCmdData.cmdMaxPriority = (cmdDevice.cmdMaxPriority)
            val listQueue = eqCmdData.listQueue
            for (cmdData in listQueue) {
                cmdDevice.addToSendQueue(cmdData)
            }
        }
    }

    override fun getLowEQCompensationStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(
            TAG,
            "getLowEQCompensation"
        )
        val cmdData = CmdData()
        // Only queues the query; any reply is handled outside this class.
        cmdData.data = LowEQCompensationCmd().toBytesReq()
        val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
        cmdDevice?.addToSendQueue(cmdData)
    }

    /**
     * Overload taking a non-null status. The nullable-status override delegates to it.
     */
    fun setLowEQCompensationStatus(device: HmDevice, status: Int, listener: DeviceListener?) {
        Logger.d(
            TAG,
            "setLowEQCompensation"
        )
        val cmdData = CmdData()
        cmdData.data = LowEQCompensationCmd().toBytesSet(status)
        val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
        cmdDevice?.addToSendQueue(cmdData)
    }

    override fun setCombinedEQ(device: HmDevice, indexArray: IntArray?, listener: DeviceListener?) {
        Logger.e(
            TAG,
            "setCombinedEQ error, not implement "
        )
    }

    override fun setLowEQCompensationStatus(
        device: HmDevice, compensationStatus: Int?,
        listener: DeviceListener?
    ) {
        // A null compensationStatus throws NullPointerException here, before anything is queued.
        setLowEQCompensationStatus(device, compensationStatus!!.toInt(), listener)
    }

    override fun getCombinedEQIndex(device: HmDevice, listener: DeviceListener?) {
        Logger.e(
            TAG,
            "getCombinedEQIndex error, not implement "
        )
    }

    override fun getPersoniFiStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(
            TAG,
            "getPersoniFiStatus"
        )
        val cmdData = CmdData()
        // Queues a get request for the PersoniFi and hearing-test state.
        cmdData.data = PersoniFiModeHearingTextCmd().toBytesGet()
        val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
        cmdDevice?.addToSendQueue(cmdData)
    }

    override fun setPersoniFiStatus(
        device: HmDevice,
        personiFi2Info: PersoniFi2Info,
        listener: DeviceListener?
    ) {
        Logger.d(
            TAG,
            "setPersoniFiStatus"
        )
        val cmdData = CmdData()
        // LinkedHashMap keeps keys in insertion order 1, 2, 3, 4, and only fields that are set get
        // a key. The status fields count as set when they are 0 or more, hearingTestFile only when
        // it is 1 or more. For example, personiFiStatus=1, hearingTestStatus=-1,
        // personifiSetUpFlow=0 and hearingTestFile=0 give {1=1, 3=0}. If nothing is set, an empty
        // map is still encoded and sent.
        val map = LinkedHashMap<Int, Int>()
        if (personiFi2Info.personiFiStatus >= 0) {
            map[1] = personiFi2Info.personiFiStatus
        }
        if (personiFi2Info.hearingTestStatus >= 0) {
            map[2] = personiFi2Info.hearingTestStatus
        }
        if (personiFi2Info.personifiSetUpFlow >= 0) {
            map[3] = personiFi2Info.personifiSetUpFlow
        }
        if (personiFi2Info.hearingTestFile >= 1) {
            map[4] = personiFi2Info.hearingTestFile
        }
        cmdData.data = PersoniFiModeHearingTextCmd().toBytesSet(map)
        val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
        cmdDevice?.addToSendQueue(cmdData)
    }

    override fun getEQSettings2(device: HmDevice, categoryId: Int, listener: DeviceListener?) {
        val eqCmdEq = device.getExtraInfo(HmDevice.KEY_EQ_CMD_TYPE)
        Logger.d(
            TAG,
            "getEQSettings2 eqCmdEq: $eqCmdEq"
        )
        // The extra info is compared with equals, so only a value equal to the exact string
        // "segmentEQ" picks the segment path. A null or any other value falls back to EQCmd.
        if (eqCmdEq != null && eqCmdEq.equals("segmentEQ")) {
            // SegmentEQCmd returns a complete CmdData for the category, so no separate data
            // assignment is needed.
            val cmdData: CmdData = SegmentEQCmd.reqCurrentEqToBytes(categoryId)
            val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
            cmdDevice?.addToSendQueue(cmdData)
        } else {
            val cmdData = CmdData()
            cmdData.data = EQCmd().requestCmd(categoryId)
            val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
            cmdDevice?.addToSendQueue(cmdData)
        }
    }

    override fun setEQSettings2(
        device: HmDevice,
        eqSettings: EQSettings2,
        listener: DeviceListener?
    ) {
        val eqCmdEq = device.getExtraInfo(HmDevice.KEY_EQ_CMD_TYPE)
        Logger.d(
            TAG,
            "setEQSettings2 eqCmdEq: $eqCmdEq"
        )
        // Segment devices need a stored design EQ as a base. On each validation or parse failure
        // the method logs and returns without queuing anything.
        if (eqCmdEq != null && eqCmdEq.equals("segmentEQ")) {
            val designEq = device.getExtraInfo(HmDevice.KEY_DESIGN_EQ)
            Logger.d(
                TAG,
                "setEQSettings2 designEq: $designEq"
            )
            // The !is String check also smart-casts designEq to String for the length test and the
            // Gson call.
            if (designEq == null || designEq !is String || designEq.length <= 0) {
                Logger.e(
                    TAG,
                    "setEQSettings2 error designEq is empty"
                )
                return
            }
            try {
                val gson = Gson()
                // A JSON null yields null and an empty array yields an empty list; both are
                // rejected below. Malformed JSON or a wrong element type throws, and the catch
                // handles it.
                val designEq1List: List<EQSettings>? =
                    gson.fromJson(designEq, object : TypeToken<List<EQSettings>>() {}.type)
                if (designEq1List == null || designEq1List.isEmpty()) {
                    Logger.e(
                        TAG,
                        "setEQSettings2 error designEq1List is empty"
                    )
                    return
                }
                // Only the first design EQ in the list is used as the base; any later entries are
                // ignored.
                val eqSettings1 = designEq1List[0]

                val designBasedEq2 = convertEQSettingsToEQSettings2(eqSettings1)

                // One EQSettings2 request can expand into several commands, which are queued in
                // list order.
                val cmdDataList = SegmentEQCmd.eqSetting2ToRtkEqBytes(eqSettings, designBasedEq2)
                for (cmdData in cmdDataList) {
                    // The device is looked up again for each command, so a device that is gone is
                    // skipped for every remaining entry.
                    val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
                    cmdDevice?.addToSendQueue(cmdData)
                }
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "setEQSettings2 error gson.fromJson: conver to List<EQSettings> failed " + e.message
                )
                return
            }
        } else if (eqCmdEq != null && eqCmdEq.equals("QMultiply10EQ")) {
            val cmdData = CmdData()
            // The "QMultiply10EQ" format differs from the default branch only in the true flag
            // passed to sendCmd.
            cmdData.data = EQCmd().sendCmd(eqSettings, true)
            val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
            cmdDevice?.addToSendQueue(cmdData)
        } else {
            val cmdData = CmdData()
            cmdData.data = EQCmd().sendCmd(eqSettings, false)
            val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
            cmdDevice?.addToSendQueue(cmdData)
        }
    }

    /**
     * Copies category, gains, sample rate, calibration and every IIR band into a new EQSettings2.
     * bandCount is taken from iirParams.size, not from the payload's own bandCount. If eqPayload
     * is null, only the category is set.
     */
    fun convertEQSettingsToEQSettings2(eqSettings: EQSettings): EQSettings2 {
        Logger.d(
            TAG,
            "convertEQSettingsToEQSettings2  eqSettings: $eqSettings"
        )
        val eqSettings2 = EQSettings2()
        eqSettings2.setCategory(convertToEQSetting2CategoryId(eqSettings.categoryId))
        if (eqSettings.eqPayload != null) {
            eqSettings2.setLeftGain(eqSettings.eqPayload.leftGain)
            eqSettings2.setRightGain(eqSettings.eqPayload.rightGain)
            eqSettings2.setSampleRate(eqSettings.eqPayload.sampleRate)
            eqSettings2.setCalibration(eqSettings.eqPayload.calibration)
            eqSettings2.setBandCount(eqSettings.eqPayload.iirParams.size)
            val eqIDParams = LinkedList<EQIDParam>()
            // Each band is copied into a new EQIDParam, so the result shares no band objects with
            // the input. A non-EQIDParam entry throws ClassCastException.
            for (i in eqSettings.eqPayload.iirParams.indices) {
                val eqIDParam = EQIDParam()
                eqIDParam.setBandType((eqSettings.eqPayload.iirParams[i] as com.quavorio.sdk.message.EQIDParam).bandType)
                eqIDParam.setGainValue((eqSettings.eqPayload.iirParams[i] as com.quavorio.sdk.message.EQIDParam).gainValue)
                eqIDParam.setFrequency((eqSettings.eqPayload.iirParams[i] as com.quavorio.sdk.message.EQIDParam).frequency)
                eqIDParam.setQValue((eqSettings.eqPayload.iirParams[i] as com.quavorio.sdk.message.EQIDParam).qValue)
                eqIDParams.add(eqIDParam)
            }
            eqSettings2.setIirParams(eqIDParams)
        }
        com.quavorio.log.Logger.d(
            TAG, "convertEQSettingsToEQSettings2 toEQSettings2:$eqSettings2"
        )
        return eqSettings2
    }

    // Categories -1..7 map to themselves, 102 and 104 are remapped, anything else becomes 230
    private fun convertToEQSetting2CategoryId(eqSettingsCategory: Int): Int {
        // when takes the first branch that matches. Traced through it, 5 gives 5, 102 gives 201,
        // 104 gives 202, and 8 or -2 keep the default 230.
        var categoryId = 230
        when (eqSettingsCategory) {
            102 -> categoryId = 201
            104 -> categoryId = 202
            in -1..7 -> categoryId = eqSettingsCategory
        }
        return categoryId
    }

    override fun registerGlobalListener(listener: DeviceListener?) {

    }

    override fun unregisterGlobalListener(listener: DeviceListener?) {

    }

    /**
     * Only RUNNING_EQ_STATUS messages are handled; any other msgID returns without sending
     * anything.
     */
    override fun send(device: HmDevice, message: BaseMessage, listener: DeviceListener?) {
        if (message.msgID == MessageID.RUNNING_EQ_STATUS) {
            val cmdDevice: BaseDevice? = DevMgr.getInstance().getDevice(device.bleAddress)
            val cmdData = CmdData()
            // The three checks below overwrite this default. Any other category in msgContent,
            // DJ_EQ included, keeps 4.
            var eqCategoryType = 4
            // msgContent must be an Int, otherwise the cast throws ClassCastException.
            if (message.msgContent as Int == EqCatIndex.DESIGN_EQ.value) {
                eqCategoryType = EnumEqCategory.DESIGN_EQ.ordinal
            } else if (message.msgContent as Int == EqCatIndex.PERSONIFY_EQ.value) {
                eqCategoryType = EnumEqCategory.PERSONIFY_EQ.ordinal
            } else if (message.msgContent as Int == EqCatIndex.TOTAL_EQ.value) {
                eqCategoryType = EnumEqCategory.TOTAL_EQ.ordinal
            }
            Logger.i(
                TAG,
                "send getRunningEQSetting eqCategoryType $eqCategoryType"
            )
            // The command bytes are built even when cmdDevice is null, but they are queued only
            // when a device exists.
            cmdData.data = CmdGen().generateGetCustomEqCmd(eqCategoryType)

            cmdDevice?.addToSendQueue(cmdData)
        }
    }

}
