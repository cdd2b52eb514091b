/*
 * Builds the byte arrays sent to the earbuds for each request or setting, one method per command.
 * Each method lays out a small payload: single-byte codes come from lookup tables inherited from
 * CmdBase, indexed by an enum ordinal or a caller's int, and multi-byte numbers come from
 * ArrayUtil converters. It then passes the header and payload to combine, combineSub or
 * combineLen2. Apart from one early return, every result goes through one of those helpers. The
 * class holds no mutable state, so calls may come in any order. Several headers are shared by a
 * set, a request and other variants, and the first payload byte tells them apart.
 */
package com.quavorio.bluetooth.reqimp

import com.quavorio.bluetooth.constantsimp.BesBeepingType
import com.quavorio.bluetooth.constantsimp.CustomEQ
import com.quavorio.bluetooth.constantsimp.EnumAAStatus
import com.quavorio.bluetooth.constantsimp.EnumBooleanStatus
import com.quavorio.bluetooth.constantsimp.EnumRequestCmdId
import com.quavorio.bluetooth.constantsimp.EnumStatusCode
import com.quavorio.bluetooth.constantsimp.GestureType
import com.quavorio.bluetooth.constantsimp.TouchPanelStatus
import com.quavorio.bluetooth.utilsimp.ArrayUtil
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AncMode
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.PersoniFiVolumeRequest
import com.quavorio.sdk.message.SilentNowInfo
import com.quavorio.sdk.message.StandbyMode

/**
 * Stateless generator; all tables and framing helpers come from CmdBase.
 */
class CmdGen : CmdBase() {
    /**
     * The acknowledgement payload is two bytes: the acknowledged command's code, looked up in
     * requestCmdId by ordinal, then the status code, looked up in values by ordinal. Reordering
     * either enum changes the bytes sent.
     */
    fun generateAppAck(enumRequestCmdId: EnumRequestCmdId, enumStatusCode: EnumStatusCode): ByteArray {
        val pdu = byteArrayOf(
            requestCmdId[enumRequestCmdId.ordinal],
            values[enumStatusCode.ordinal]
        )
        return combine(CommandHeader.SET_APP_ACK, pdu)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetDeviceInfoCmd(): ByteArray {
        // Header only, with no payload bytes.
        return combine(CommandHeader.REQ_DEV_INFO)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetCaseVersionCmd(): ByteArray {
        val pdu = byteArrayOf(
            values[0]
        )
        return combine(CommandHeader.CASE_VERSION, pdu)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetSeriesNumberCmd(): ByteArray {
        val pdu = byteArrayOf(
            values[1]
        )
        return combine(CommandHeader.SERIES_NUMBER, pdu)
    }

    /**
     * @return req cmd payload
     */
     fun generateSetFactoryReset(): ByteArray {
        return combine(CommandHeader.FACTORY_RESET)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetBatteryInfoCmd(): ByteArray {
        // Uses combineSub rather than combine, so it is framed differently from its neighbours.
        return combineSub(CommandHeader.REQ_GET_BATTERY_INFO)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetStatusCmd(enumDeviceStatusType: EnumDeviceStatusType): ByteArray {
        val pdu = byteArrayOf(
            values_status[enumDeviceStatusType.ordinal]
        )
        return combine(CommandHeader.REQ_DEV_STATUS, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetAncCmd(enumBooleanStatus: EnumBooleanStatus): ByteArray {
        val pdu = byteArrayOf(
            values[enumBooleanStatus.ordinal]
        )
        return combine(CommandHeader.SET_ANC, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetAmbientAwareCmd(enumAAStatus: EnumAAStatus): ByteArray {
        val pdu = byteArrayOf(
            values[enumAAStatus.ordinal]
        )
        return combine(CommandHeader.SET_AA_MODE, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun genSetANCModes(ancModeList: List<AncMode>): ByteArray {
        // One leading byte plus two bytes per mode. For example, two modes give 5 bytes: the lead
        // byte, then mode and value for each.
        val pdu = ByteArray(2 * ancModeList.size + 1)
        var index = 0
        // This lead byte marks a set of modes. The same ANC_MODES header also carries 0x11 to
        // request modes, 0x13 for off, and values[0] or values[1] for the sub-mode set and
        // request.
        pdu[index++] = 0x10

        for (mode: AncMode in ancModeList) {
            // Both mode and value are used as indexes into values, so an index beyond that table
            // throws.
            pdu[index++] = values[mode.mode]
            pdu[index++] = values[mode.value]
        }
        return combine(CommandHeader.ANC_MODES, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun genSetANCModeOFF(): ByteArray {
        val pdu = ByteArray(1)
        var index = 0
        // A single-byte payload that only switches ANC off under the shared ANC_MODES header.
        pdu[index++] = 0x13
        return combine(CommandHeader.ANC_MODES, pdu)
    }

    fun genSetANCSubModes(enumAAStatus: Int): ByteArray {
        val pdu = ByteArray(2)
        // The lead byte values[0] marks a sub-mode set. genReqANCSubModes uses values[1] under the
        // same header.
        pdu[0] = values[0]
        // The int argument indexes values directly, with no enum check.
        pdu[1] = values[enumAAStatus]
        return combine(CommandHeader.ANC_MODES, pdu)
    }

    /**
     * @return req cmd payload
     */
     fun genReqMultiLangVoicePrompt(): ByteArray {
        // values[1] asks for the voice prompt language. The same header with values[4] asks for
        // prompt status, and with values[3] sets it.
        return combine(
            CommandHeader.MULTI_LANG_VOICE_PROMPT_TYPE, byteArrayOf(
                values[1]
            )
        )
    }

    /**
     * @return req cmd payload
     */
     fun genReqANCSubModes(): ByteArray {
        val pdu = ByteArray(1)
        pdu[0] = values[1]
        return combine(CommandHeader.ANC_MODES, pdu)
    }

    /**
     * @return req cmd payload
     */
     fun genReqANCModes(): ByteArray {
        val pdu = ByteArray(1)
        pdu[0] = 0x11
        return combine(CommandHeader.ANC_MODES, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetAutoOffCmd(isOnOff: Boolean, time: Int): ByteArray {
        // Packs both settings into one byte: the on flag in bit 7 and time in the low 7 bits. With
        // true and 30 this gives 0x80 | 0x1E = 0x9E. A time of 200 first becomes byte 0xC8, then
        // masks to 0x48, so only times 0 to 127 survive unchanged.
        val pdu = byteArrayOf(
            ((if (isOnOff) 1 else 0).toByte().toInt() shl 7 or (time.toByte().toInt() and 0x7F)).toByte()
        )
        return combine(CommandHeader.SET_AUTO_OFF, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetAutoOffCmdV2(isOnOff: Boolean, time: Int): ByteArray {
        // The version 2 layout: a flag byte, then time as two bytes from shortToByteArray, so
        // times above 32767 wrap when cast to Short.
        val pdu = ByteArray(3)
        pdu[0] = if (isOnOff) 1.toByte() else 0.toByte()
        System.arraycopy(ArrayUtil.shortToByteArray(time.toShort()), 0, pdu, 1, 2)
        return combine(CommandHeader.SET_AUTO_OFF, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetMultiAiCmd(enumMultiAIStatus: Int): ByteArray {
        // Indexes values_multi_ai with a raw int rather than an enum ordinal.
        val pdu = byteArrayOf(
            values_multi_ai[enumMultiAIStatus]
        )
        return combine(CommandHeader.SET_MULTI_AI, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetAutoPlayPauseCmd(enumBooleanStatus: EnumBooleanStatus): ByteArray {
        val pdu = byteArrayOf(
            values[enumBooleanStatus.ordinal]
        )
        return combine(CommandHeader.SET_AUTO_PLAY_PAUSE, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetEarBeepingCmd(besBeepingType: BesBeepingType): ByteArray {
        val pdu = byteArrayOf(
            values_ear_beeping[besBeepingType.ordinal]
        )
        return combine(CommandHeader.SET_EAR_BEEPING, pdu)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetEarBeepingCmd(): ByteArray {
        return combine(CommandHeader.REQ_EAR_BUDS_BEEPING)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetEqPresetCmd(enumEqPresetIdx: Int): ByteArray {
        // The preset index is cast straight to a byte, with no table lookup. Values above 127
        // become negative bytes, with the same bit pattern.
        val pdu = byteArrayOf(
            (enumEqPresetIdx.toByte())
        )
        return combine(CommandHeader.SET_EQ_PRESET, pdu)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetCustomEqCmd(enumEqCategory: Int): ByteArray {
        val pdu = byteArrayOf(
            values[enumEqCategory]
        )
        return combine(CommandHeader.REQ_CUSTOM_EQ, pdu)
    }

    /**
     * Payload: preset index, category, calib, sample rate, gain0, gain1, band count,
     * then 16 bytes per band (type, gain, fc, q).
     * @return set cmd payload
     */
     fun generateSetCustomEqCmd(customEQ: CustomEQ): ByteArray {
        // 19 fixed bytes, then 16 per band. Fixed layout: 0 preset, 1 category, 2 to 5 calib, 6
        // sample rate, 7 to 10 gain0, 11 to 14 gain1, 15 to 18 band count. Two bands give 51
        // bytes.
        val pdu = ByteArray(19 + customEQ.bands.size * 16)
        val presetIndex = customEQ.index.toByte()
        pdu[0] = presetIndex
        Logger.d(TAG, "custom eq, payload, presetIndex: $presetIndex")
        // The category is an index into values, not a raw byte.
        pdu[1] = values[customEQ.eqCategory]
        Logger.d(TAG, "custom eq, payload, eqCATEGORY: " + pdu[1])
        val calibBytes: ByteArray = ArrayUtil.float2bytes(customEQ.calib)
        Logger.d(TAG, "custom eq, payload, calib: " + ArrayUtil.toHexAppendToByteStr(calibBytes))
        // Copies exactly four bytes, so float2bytes must return at least four.
        System.arraycopy(calibBytes, 0, pdu, 2, 4)

        // The sample rate is truncated to one byte.
        pdu[6] = customEQ.sampleRate.toByte()
        Logger.d(TAG, "custom eq, payload, sampleRate: " + pdu[6])
        val gain0Bytes: ByteArray = ArrayUtil.float2bytes(customEQ.gain0)
        System.arraycopy(gain0Bytes, 0, pdu, 7, 4)
        Logger.d(TAG, "custom eq, payload, gain0: " + ArrayUtil.toHexAppendToByteStr(gain0Bytes))
        val gain1Bytes: ByteArray = ArrayUtil.float2bytes(customEQ.gain1)
        System.arraycopy(gain1Bytes, 0, pdu, 11, 4)
        Logger.d(TAG, "custom eq, payload, gain1: " + ArrayUtil.toHexAppendToByteStr(gain1Bytes))
        // The band count is written as four bytes from intToByteArray and must match the number of
        // 16-byte blocks that follow.
        val bandCountBytes: ByteArray = ArrayUtil.intToByteArray(customEQ.bands.size)
        System.arraycopy(bandCountBytes, 0, pdu, 15, 4)
        Logger.d(
            TAG,
            "custom eq, payload, bandCount: " + ArrayUtil.toHexAppendToByteStr(bandCountBytes)
        )

        var offset: Int
        var bytesValue: ByteArray
        for (i in 0 until customEQ.bands.size) {
            // Each band starts at 19 + i * 16. Band 0 sits at 19 to 34 and band 1 at 35 to 50,
            // with type at +0, gain at +4, fc at +8 and q at +12.
            offset = 19 + i * 16

            bytesValue = ArrayUtil.intToByteArray(customEQ.bands[i].type)
            // Copies the full converter output length, so intToByteArray and float2bytes must give
            // 4 bytes each or the next field overlaps or the array overflows.
            System.arraycopy(bytesValue, 0, pdu, offset, bytesValue.size)

            bytesValue = ArrayUtil.float2bytes(customEQ.bands[i].gain)
            System.arraycopy(bytesValue, 0, pdu, offset + 4, bytesValue.size)

            bytesValue = ArrayUtil.float2bytes(customEQ.bands[i].fc)
            System.arraycopy(bytesValue, 0, pdu, offset + 8, bytesValue.size)

            pdu[offset + 12] = customEQ.bands[i].q.toInt().toByte()
            bytesValue = ArrayUtil.float2bytes(customEQ.bands[i].q)
            System.arraycopy(bytesValue, 0, pdu, offset + 12, bytesValue.size)

            Logger.d(
                TAG, "custom eq, payload" + i + ", "
                        + "type : " + ArrayUtil.toHexAppendToByteStr(
                    ArrayUtil.intToByteArray(
                        customEQ.bands[i].type
                    )
                ) + ", "
                        + "gain: " + ArrayUtil.toHexAppendToByteStr(
                    ArrayUtil.float2bytes(
                        customEQ.bands[i].gain
                    )
                ) + ", "
                        + "fc: " + ArrayUtil.toHexAppendToByteStr(
                    ArrayUtil.float2bytes(
                        customEQ.bands[i].fc
                    )
                ) + ", "
                        + "q: " + ArrayUtil.toHexAppendToByteStr(
                    ArrayUtil.float2bytes(
                        customEQ.bands[i].q
                    )
                )
            )
        }

        Logger.d(TAG, "get payload: " + ArrayUtil.toHexAppendToByteStr(pdu))
        // Unlike the other commands, this passes an extra argument to combine.
        return combine(CommandHeader.SET_CUSTOME_EQ, pdu, 0x4F)
    }

    /**
     * @return get cmd payload
     */
     fun generateGetPersonifyEnAndDjIdxCmd(): ByteArray {
        // Header-only request; the matching set below uses its own header.
        return combine(CommandHeader.GET_PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetPersonifyEnAndDjIdxCmd(enumBooleanStatus: Int, djPresetIdx: Int): ByteArray {
        val pdu = byteArrayOf(
            values[enumBooleanStatus], (djPresetIdx and 0xFF).toByte(), (djPresetIdx shr 8 and 0xFF).toByte()
        )
        return combine(CommandHeader.SET_PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetPersoniFiAndHearingTestModeCmd(
        personiFiMode: Int, hearingTestMode: Int
    ): ByteArray {
        // Both modes are indexes into values, and the third byte is always values[0].
        val pdu = byteArrayOf(
            values[personiFiMode], values[hearingTestMode], values[0]
        )
        return combine(CommandHeader.SET_PERSONIFI_MODE_AND_HEARING_TEST_MODE_HEADER, pdu)
    }

    /**
     * @return get cmd payload
     */
     fun generateGetPersoniFiAndHearingTestModeCmd(): ByteArray {
        return combine(CommandHeader.GET_PERSONIFI_MODE_AND_HEARING_TEST_MODE_HEADER)
    }

    /**
     * @return set cmd payload
     */
     fun generatePersoniFiVolumeCmd(volumeRequest: PersoniFiVolumeRequest): ByteArray {
        // Ten bytes: left request code at 0, left volume float at 1 to 4, right request code at 5,
        // right volume float at 6 to 9.
        val pdu = ByteArray(10)
        pdu[0] = values[volumeRequest.leftVolumeRequest]
        System.arraycopy(ArrayUtil.float2bytes(volumeRequest.leftVolumeValue), 0, pdu, 1, 4)
        pdu[5] = values[volumeRequest.rightVolumeRequest]
        System.arraycopy(ArrayUtil.float2bytes(volumeRequest.rightVolumeValue), 0, pdu, 6, 4)
        return combine(CommandHeader.SET_PERSONIFI_VOLUME_HEADER, pdu)
    }


    fun genGetGestureControlOld72(gestureType: GestureType): ByteArray {
        Logger.d(TAG, " generateGetTouchPanelOneByOne ")
        val pdu = byteArrayOf(
            values[gestureType.ordinal]
        )
        // Requests one gesture, chosen by the GestureType ordinal looked up in values.
        return combine(CommandHeader.HEADER_FOR_REQ_GESTURE_CONTROL, pdu)
    }

     fun genSetGestureControlOld71(touchPanelStatus: TouchPanelStatus): ByteArray {

        // Three bytes: the enable value as an index into values, the action type by ordinal in
        // values, and the function type by ordinal in values_Action.
        val pdu = byteArrayOf(
            values[touchPanelStatus.enable],
            values[touchPanelStatus.gestureActionType.ordinal],
            values_Action[touchPanelStatus.gestureFunctionType.ordinal]
        )
        return combine(CommandHeader.HEADER_FOR_SET_GESTURE_CONTROL, pdu)
    }

    /**
     * @param gestureType 0xFD, 0xFE or 0xFF selects the gesture to reset
     * @return set cmd payload
     */
     fun genResetGestureInBach77(gestureType: Int): ByteArray {
        // Byte 0 stays zero. Byte 1 is filled only for 0xFD, 0xFE or 0xFF; any other gestureType
        // leaves it zero, and the payload is still sent.
        val pdu = ByteArray(3)
        when (gestureType) {
            0xFD -> pdu[1] = values[16]
            0xFE -> pdu[1] = values[17]
            0xFF -> pdu[1] = values[18]
            else -> {}
        }
        // The trailing byte is always values[0].
        pdu[2] = values[0]
        return combine(CommandHeader.HEADER_FOR_NEW_GESTURE_CONTROL_IN_BACH, pdu)
    }


    /**
     * @param touchPanelStatusList gestures to set, a one-byte array is returned for null
     * @return set cmd payload
     */
     fun genSetGestureInBach77(touchPanelStatusList: List<TouchPanelStatus>?): ByteArray {
        if (touchPanelStatusList == null) {
            // This path skips combine, so the result carries no header.
            return ByteArray(1)
        }
        // Byte 0 is zero, marking a set under the shared Bach header. Each gesture then takes two
        // bytes at 2i+1 and 2i+2, so two gestures give 5 bytes.
        val pdu = ByteArray(2 * touchPanelStatusList.size + 1)
        pdu[0] = 0
        for (i in 0 until touchPanelStatusList.size) {
            pdu[i * 2 + 1] = values[touchPanelStatusList[i].gestureActionType.ordinal]
            // The function type uses the values_Action table, while the action type uses values.
            pdu[i * 2 + 2] = values_Action[touchPanelStatusList[i].gestureFunctionType.ordinal]
        }
        return combine(CommandHeader.HEADER_FOR_NEW_GESTURE_CONTROL_IN_BACH, pdu)
    }


    /**
     * @param enumTouchType touch type above 0x10 requests that one, otherwise all are requested
     * @return get cmd payload
     */
     fun genGetGestureInBach77(enumTouchType: Int): ByteArray {
        // For types up to 0x10 both bytes stay zero. For 0x11, for example, the payload is 1,
        // values[0x11].
        val pdu = ByteArray(2)
        Logger.d(TAG, " genGetGestureInBach77, ")
        if (enumTouchType > 0x10) {
            pdu[0] = 1
            pdu[1] = values[enumTouchType]
        }
        return combine(CommandHeader.HEADER_FOR_NEW_GESTURE_CONTROL_IN_BACH, pdu)
    }

    /**
     * @param crc hex string, its first two bytes are sent swapped
     * @return set cmd payload
     */
     fun generateSyncAppStatusCmd(crc: String?): ByteArray {
        // The string must convert to at least two bytes, or the indexing on the next line throws.
        val bytes: ByteArray = ArrayUtil.hexStr2Bytes(crc)
        // Sends the first two bytes swapped. If the string converts to 0xAB, 0xCD, the payload is
        // 0xCD, 0xAB; any later bytes are ignored.
        val pdu: ByteArray = byteArrayOf(bytes[1], bytes[0])
        return combine(CommandHeader.REQ_SYNC_APP_STATUS, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetAncTuningCmd(filter: Int, gain: Float): ByteArray {
        // Five bytes: the filter code from values at 0, then the gain float at 1 to 4.
        val pdu = ByteArray(5)
        val bytes: ByteArray = ArrayUtil.float2bytes(gain)
        pdu[0] = values[filter]
        System.arraycopy(bytes, 0, pdu, 1, bytes.size)
        return combine(CommandHeader.HEADER_SET_ANC_TUNING, pdu)
    }

    /**
     * @return get cmd payload
     */
     fun generateReqAncTuningCmd(filter: Int): ByteArray {
        val pdu = byteArrayOf(
            values[filter]
        )
        return combine(CommandHeader.HEADER_REQ_ANC_TUNING, pdu)
    }

    /**
     * @return set cmd payload
     */
     fun generateAppByeCmd(): ByteArray {
        return combine(CommandHeader.SET_APP_BYE)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetAnalyticsInfoDataCmd(): ByteArray {
        return combine(CommandHeader.REQ_ANALYTICS_INFO_DATA)
    }

    /**
     * @return set cmd payload
     */
     fun generateCleanAnalyticsInfoDataCmd(): ByteArray {
        return combine(CommandHeader.REQ_CLEAN_ANALYTICS_INFO_DATA)
    }

    /**
     * @return req cmd payload
     */
     fun generateReqSmartSwitch(): ByteArray {
        return combine(CommandHeader.REQ_SMART_SWITCH)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetSmartSwitch(
        aac: Short,
        sbc: Short,
        latency: Short,
        secLatency: Short
    ): ByteArray {
        // Eight bytes holding four shorts in order: AAC at 0, SBC at 2, latency at 4, second
        // latency at 6. Each must convert to two bytes to fit.
        val pdu = ByteArray(8)
        val bytesAAC: ByteArray = ArrayUtil.shortToByteArray(aac)
        val bytesSBC: ByteArray = ArrayUtil.shortToByteArray(sbc)
        val bytesLatency: ByteArray = ArrayUtil.shortToByteArray(latency)
        val bytesSecLatency: ByteArray = ArrayUtil.shortToByteArray(secLatency)
        System.arraycopy(bytesAAC, 0, pdu, 0, bytesAAC.size)
        System.arraycopy(bytesSBC, 0, pdu, 2, bytesSBC.size)
        System.arraycopy(bytesLatency, 0, pdu, 4, bytesLatency.size)
        System.arraycopy(bytesSecLatency, 0, pdu, 6, bytesSecLatency.size)
        return combine(CommandHeader.SET_SMART_SWITCH, pdu)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetInEarStatusCmd(): ByteArray {
        // The in-ear, TWS and sealing requests each send one fixed byte under their own header.
        val payload = byteArrayOf(0x41.toByte())
        return combine(CommandHeader.REQ_IN_EAR_STATUS, payload)
    }

    /**
     * @return req cmd payload
     */
     fun generateGetTwsConnectStatus(): ByteArray {
        val payload = byteArrayOf(0x39.toByte())
        return combine(CommandHeader.REQ_TWS_STATUS, payload)
    }

    /**
     * @return req cmd payload
     */
     fun genGetSealingStatus(): ByteArray {
        val payload = byteArrayOf(0x42.toByte())
        return combine(CommandHeader.REQ_SEALING_STATUS, payload)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetHotwordModeCmd(hotWordMode: List<HotWord>): ByteArray {
        // At least 3 bytes even for an empty list. Byte 0 is zero, marking a set; entry i sits at
        // 2i+1 and 2i+2. Zero or one entry gives 3 bytes, and two entries give 5.
        val payload = ByteArray(maxOf(3, 2 * hotWordMode.size + 1))
        payload[0] = 0
        for (i in 0 until hotWordMode.size) {
            payload[i * 2 + 1] = values[hotWordMode[i].vaType]
            payload[i * 2 + 2] = values[hotWordMode[i].hotWordStatus]
        }
        return combine(CommandHeader.HEADER_FOR_SET_STATUS_OF_HOTWORD_MODE, payload)
    }

    /**
     * @return get cmd payload
     */
     fun generateReqHotwordModeCmd(): ByteArray {
        // The lead byte 1 turns the shared hotword header into a request.
        val payload = byteArrayOf(1)
        return combine(CommandHeader.HEADER_FOR_SET_STATUS_OF_HOTWORD_MODE, payload)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetSleepTimerCmd(sleepTime: SilentNowInfo): ByteArray {
        // Eleven bytes: lead byte 1, active status from values, packed status flags, sleep
        // duration at 3 to 6, wakeup duration at 7 to 10.
        val payload = ByteArray(11)

        payload[0] = 1
        payload[1] = values[sleepTime.activeStatus]

        payload[2] = (sleepTime.sleepStatus or sleepTime.wakeupStatus shl 1 or sleepTime.wakeupRingtoneStatus shl 2).toByte()

        // Zero sleep and a wakeup of -1 return a fixed layout: zero sleep bytes and four 0xFF
        // wakeup bytes.
        if (sleepTime.durationToSleep == 0 && sleepTime.durationToWakeup == -1) {
            val payload1 = byteArrayOf(
                1,
                values[sleepTime.activeStatus],
                (sleepTime.sleepStatus or sleepTime.wakeupStatus shl 1 or sleepTime.wakeupRingtoneStatus shl 2).toByte(),
                0x00,
                0x00,
                0x00,
                0x00,
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte()
            )
            return combine(CommandHeader.HEADER_FOR_SET_STATUS_OF_SLEEP_BUD, payload1)
        }

        // The sleep duration is written little endian in four bytes.
        System.arraycopy(ArrayUtil.intToBytesLittle(sleepTime.durationToSleep), 0, payload, 3, 4)

        // Four 0xFF bytes are sent when durationToWakeup is zero or negative. Only positive values
        // are encoded little endian.
        var secondVal = byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte())

        if (sleepTime.durationToWakeup > 0) {
            secondVal = ArrayUtil.intToBytesLittle(sleepTime.durationToWakeup)
        }

        for (i in 0 until 4) {
            // The wakeup bytes land at 7 to 10, right after the sleep duration at 3 to 6.
            payload[i + 6 + 1] = secondVal[i]
        }

        return combine(CommandHeader.HEADER_FOR_SET_STATUS_OF_SLEEP_BUD, payload)
    }

    /**
     * @return get cmd payload
     */
     fun generateReqSleepTimerCmd(): ByteArray {
        // The lead byte 3 requests the timer. The sleep header takes 1 for set, 3 for request, and
        // a single zero byte for silent now.
        val payload = byteArrayOf(
            3
        )
        return combine(CommandHeader.HEADER_FOR_SET_STATUS_OF_SLEEP_BUD, payload)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetSilentNowCmd(): ByteArray {

        // One zero byte, which the sleep header reads as silent now.
        val payload = ByteArray(1)

        return combine(CommandHeader.HEADER_FOR_SET_STATUS_OF_SLEEP_BUD, payload)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetFunctionControlCmd(functionType: Int): ByteArray {

        // Byte 0 stays zero for a set and byte 1 is fixed at 1. The function type indexes values.
        val payload = ByteArray(3).apply {
            this[1] = 1
            this[2] = values[functionType]
        }

        return combine(CommandHeader.HEADER_FOR_SET_FUNCTION_CONTROL, payload)
    }

    /**
     * @return set cmd payload
     */
     fun generateReqFunctionControlCmd(): ByteArray {

        // A single byte 1 turns the function control header into a request.
        val payload = byteArrayOf(1)

        return combine(CommandHeader.HEADER_FOR_SET_FUNCTION_CONTROL, payload)
    }

     fun generateReqTouchPanelControlCmd(): ByteArray {

        // The same request layout as function control, under the touch panel header.
        val payload = byteArrayOf(1)

        return combine(CommandHeader.HEADER_FOR_SET_TOUCH_PANEL_CONTROL, payload)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetTouchPanelControlCmd(functionType: Int): ByteArray {

        // The same three-byte set layout as function control, under the touch panel header.
        val payload = ByteArray(3).apply {
            this[1] = 1
            this[2] = values[functionType]
        }

        return combine(CommandHeader.HEADER_FOR_SET_TOUCH_PANEL_CONTROL, payload)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetShutDownCmd(): ByteArray {

        return combine(CommandHeader.HEADER_FOR_SET_SHUT_DOWN)
    }


    /**
     * @return req cmd payload
     */
     fun generateReqVoicePromptsStatusCmd(): ByteArray = combine(
        CommandHeader.MULTI_LANG_VOICE_PROMPT_TYPE, byteArrayOf(
            values[4]
        )
    )

    /**
     * @param voicePromptStatus whether voice prompts are on
     * @return set cmd payload
     */
     fun generateSetVoicePromptsStatusCmd(voicePromptStatus: Boolean): ByteArray {


        // Starts with values[3] to mark a status set and defaults to values[0]. A true status
        // changes the second byte to values[1].
        val pdu = byteArrayOf(
            values[3], values[0]
        )

        if (voicePromptStatus) {
            pdu[1] = values[1]
        }

        return combine(CommandHeader.MULTI_LANG_VOICE_PROMPT_TYPE, pdu)
    }

    /**
     * @param voiceAware
     * @return set cmd payload
     */
     fun generateSetVoiceAwareCmd(voiceAware: Int): ByteArray {
        // Byte 0 is zero for a set; the voice aware value indexes values. The request below sends
        // 1 under the same header.
        val pdu = byteArrayOf(
            0,
            values[voiceAware]
        )
        return combine(CommandHeader.HEADER_FOR_SET_REQ_VOICE_AWARE, pdu)
    }

    /**
     * @return req cmd payload
     */
     fun generateReqVoiceAwareCmd(): ByteArray {
        val payload = byteArrayOf(
            1
        )
        return combine(CommandHeader.HEADER_FOR_SET_REQ_VOICE_AWARE, payload)
    }

    /**
     * @return req cmd payload
     */
     fun generateReqDeviceMultiStatusCmd(): ByteArray {

        // Two bytes, both 1, with no parameters.
        val payload = byteArrayOf(1, 1)
        return combine(CommandHeader.HEADER_FOR_REQ_DEVICE_MULTI_STATUS, payload)
    }

    /**
     * @return set cmd payload
     */
     fun generateSetStandbyModeCmd(standbyModeList: List<StandbyMode>): ByteArray {
        // Lead byte 0 marks a set, then two bytes per entry, so two entries give 5 bytes.
        val payload = ByteArray(1 + standbyModeList.size * 2)
        payload[0] = 0
        for (i in standbyModeList.indices) {

            if (standbyModeList[i].mode == StandbyMode.ModeType.NormalMode) {
                // Entry i writes its mode at 2i+1. Normal is 1, keep-ANC is 2, and any other mode
                // type leaves 0.
                payload[(i + 1) * 2 - 1] = 1
            } else if (standbyModeList[i].mode == StandbyMode.ModeType.KeepAncMode) {
                payload[(i + 1) * 2 - 1] = 2
            }

            // The status goes at 2i+2. Only 0 and 1 are written; any other value leaves the byte
            // 0.
            if (standbyModeList[i].modeStatus == 0) {
                payload[(i + 1) * 2] = 0
            } else if (standbyModeList[i].modeStatus == 1) {
                payload[(i + 1) * 2] = 1
            }
        }

        return combine(CommandHeader.HEADER_FOR_SET_OR_REQ_STANDBY_MODE, payload)
    }

    /**
     * @return req cmd payload
     */
     fun generateReqStandbyModeCmd(): ByteArray {
        val payload = byteArrayOf(1)
        return combine(CommandHeader.HEADER_FOR_SET_OR_REQ_STANDBY_MODE, payload)
    }

    /**
     * Each present text block is written as length (type + data), type, data.
     * @return set cmd payload
     */
     fun generateSetNotificationStatusCmd(
        action: Int, title: String?, body: String?, appName: String?
    ): ByteArray {

        Logger.d(
            TAG,
            "generateSetNotificationStatusCmd: title: $title, body: $body, appName:$appName"
        )
        val titleBytes = ArrayUtil.stringToBytes(title)
        val bodyBytes = ArrayUtil.stringToBytes(body)
        val appNameBytes = ArrayUtil.stringToBytes(appName)
        var countTitleBytes = 0
        var countBodyBytes = 0
        var countAppNameBytes = 0
        // Four fixed header bytes. Each text block that is present adds a length byte and a type
        // byte plus its data.
        var countAllBytes = 4


        if (titleBytes == null || titleBytes.size == 0) {
        } else {
            // Block length counts the type byte plus the data. A title that converts to 2 bytes
            // adds 4 to the total and gets length 3.
            countAllBytes += 2 + titleBytes.size
            countTitleBytes = 1 + titleBytes.size
        }


        if (bodyBytes == null || bodyBytes.size == 0) {
            // An empty body still takes 3 bytes when action is 1, and the write at 829..831
            // must stay in step with this count.
            if (action == 1) {
                // placeholder body block when the body is empty
                countAllBytes += 3
                countBodyBytes = 1
            }
        } else {
            // The same length rule applies to the body.
            countAllBytes += 2 + bodyBytes.size
            countBodyBytes = 1 + bodyBytes.size
        }

        if (appNameBytes == null || appNameBytes.size == 0) {

        } else {
            countAllBytes += 2 + appNameBytes.size
            // The same length rule applies to the app name.
            countAppNameBytes = 1 + appNameBytes.size
        }
        var index = 0
        // The total must match the writes below exactly. For example, a 2-byte title and 2-byte
        // body with no app name give 4 + 4 + 4 = 12 bytes.
        val payload = ByteArray(countAllBytes)
        // The fixed header: values[0], values[2], values[1], then the action code from values.
        payload[index++] = values[0]
        payload[index++] = values[2]
        payload[index++] = values[1]
        payload[index++] = values[action]

        when {
            titleBytes == null || titleBytes.size == 0 -> {
            }
            else -> {
                // The title block is length, type values[2], then the data.
                payload[index++] = countTitleBytes.toByte()
                payload[index++] = values[2]
                System.arraycopy(titleBytes, 0, payload, index, titleBytes.size)
                index += titleBytes.size
            }
        }

        when {
            bodyBytes == null || bodyBytes.size == 0 -> {
                if (action == 1) {
                    payload[index++] = values[2]
                    payload[index++] = values[3]
                    payload[index++] = values[18]
                }
            }
            else -> {
                // The body block uses type values[3].
                payload[index++] = countBodyBytes.toByte()
                payload[index++] = values[3]
                System.arraycopy(bodyBytes, 0, payload, index, bodyBytes.size)
                index += bodyBytes.size
            }
        }

        when {
            appNameBytes == null || appNameBytes.size == 0 -> {
            }
            else -> {
                // The app name block uses type values[4].
                payload[index++] = countAppNameBytes.toByte()
                payload[index++] = values[4]
                System.arraycopy(appNameBytes, 0, payload, index, appNameBytes.size)
                index += appNameBytes.size

            }
        }

        // The only command here that is framed with combineLen2.
        return combineLen2(CommandHeader.HEADER_FOR_SET_CASE_NOTIFICATION_STATUS, payload)
    }

    companion object {
        /**
         * Log tag used by every Logger call in this class.
         */
        private val TAG: String = "CmdGen"
    }
}
