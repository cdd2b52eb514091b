/*
 * Builds and parses the 0xAA 0xA4 charging-case feature frames. launchChargingCaseOTA, toBytesGet
 * and toBytesSet each put the two-byte head in front of a sub-command payload and pass both to
 * combine from CmdBase. parseInfo and parsePrePare read replies with the command at index 1, a
 * length byte at 2 and the sub-command at 3. parseInfo gathers type/value records into a map that
 * toSmartCaseFeatureCmd turns into a ChargingCaseFeatureInfo, and all logging goes through print.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.bluetooth.utilsimp.ArrayUtil
import com.quavorio.log.Logger
import com.quavorio.sdk.message.ChargingCaseFeatureInfo

class ChargingCaseFeatureCmd : CmdBase() {
    /**
     * First payload byte of toBytesSet; it starts at 0 and nothing in this class assigns it.
     */
    var subCommandSet: Byte = 0
        private set
    /**
     * Only the low byte of header and commandId is sent, so frames begin 0xAA 0xA4; commandId is
     * also compared against byte 1 of replies.
     */
    val header = 0x00AA
    val commandId = 0xA4
    /**
     * Sub-commands: 1 asks for the features, 2 marks their reply, 3 launches the case OTA and 5
     * marks the launch reply.
     */
    val subCommandGet: Byte = 1
    val subCommandRet: Byte = 2
    val subCommandLaunch: Byte = 3
    val subCommandRetLaunch: Byte = 5

    /**
     * launchType is cut to its low 8 bits, e.g. 258 is sent as 2.
     */
    fun launchChargingCaseOTA(launchType: Int): ByteArray {
        return combine(
            byteArrayOf(header.toByte(), commandId.toByte()),
            byteArrayOf(subCommandLaunch, launchType.toByte())
        )
    }

    fun toBytesGet(): ByteArray {
        val head = byteArrayOf(header.toByte(), commandId.toByte())
        return combine(head, byteArrayOf(subCommandGet))
    }

    /**
     * Each feature goes out as an id byte and a value byte, and a negative value leaves that
     * feature out; e.g. ambientSoundControl 2 with every other field negative gives payload 00 01
     * 02. Ids 1 to 8 match the keys toSmartCaseFeatureCmd reads back, and values keep only their
     * low byte.
     */
    fun toBytesSet(featureInfo: ChargingCaseFeatureInfo): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subCommandSet)
        if (featureInfo.ambientSoundControl >= 0) {
            payload.add(1)
            payload.add(featureInfo.ambientSoundControl.toByte())
        }
        if (featureInfo.equalizer >= 0) {
            payload.add(2)
            payload.add(featureInfo.equalizer.toByte())
        }
        if (featureInfo.speakToChat >= 0) {
            payload.add(3)
            payload.add(featureInfo.speakToChat.toByte())
        }
        if (featureInfo.spatial3D >= 0) {
            payload.add(4)
            payload.add(featureInfo.spatial3D.toByte())
        }
        if (featureInfo.lowEQCompensation >= 0) {
            payload.add(5)
            payload.add(featureInfo.lowEQCompensation.toByte())
        }
        if (featureInfo.voiceAware >= 0) {
            payload.add(6)
            payload.add(featureInfo.voiceAware.toByte())
        }
        if (featureInfo.autoPlayPause >= 0) {
            payload.add(7)
            payload.add(featureInfo.autoPlayPause.toByte())
        }
        if (featureInfo.silentNow >= 0) {
            payload.add(8)
            payload.add(featureInfo.silentNow.toByte())
        }
        //9:earBudsInCase 不支持设置操作
        val head = byteArrayOf(header.toByte(), commandId.toByte())
        return combine(head, payload.toByteArray())
    }

    /**
     * A frame shorter than 4 bytes, with another command byte or with a sub-command other than 2
     * yields a new ChargingCaseFeatureInfo with nothing filled from the data. Byte 0 is not
     * checked.
     */
    fun parseInfo(receivedData: ByteArray): ChargingCaseFeatureInfo {
        print("parse receivedData: ${ArrayUtil.toHexString(receivedData)}")
        val map: MutableMap<Int, Any> = mutableMapOf()
        if (receivedData.size < 4) {
            print("parse received invalid length")
            return toSmartCaseFeatureCmd(map)
        }
        val commandId = 0xff and receivedData[1].toInt()
        val commandId1 = String.format("%02x", commandId)
        print("parse commandId: $commandId1,$commandId")
        if (commandId == this.commandId){
            val length = 0xff and receivedData[2].toInt()
            val length1 = String.format("%02x", length)
            print("parse length: $length1,$length")
            val subCmdID = 0xff and receivedData[3].toInt()
            val subCmdID1 = String.format("%02x", subCmdID)
            print("parse subCmdID: $subCmdID1,$subCmdID")
            if (subCmdID == subCommandRet.toInt()){
                var i = 4
                // The length byte serves as an exclusive index bound, e.g. length 8 reads records
                // at 4 and 6. A repeated type overwrites its earlier value in the map.
                while (i < length - 1) {
                    val type = receivedData[i].toInt() and 0xFF
                    // Record size including the type byte: 0xC0 has three version bytes, 0xC1 six
                    // address bytes, every other type one value byte.
                    val step = if (type == 0xc0) {
                        4
                    } else if (type == 0xc1) {
                        7
                    } else {
                        2
                    }
                    // Stops before reading past the array when the length byte promises more than
                    // was received; records already read are kept.
                    if (i + step > receivedData.size) {
                        print("parse received truncated data")
                        break
                    }
                    val value: Any = when (type) {
                        0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09 -> receivedData[i + 1].toInt() and 0xFF
                        // Unsigned decimals joined by dots, e.g. 01 02 0A becomes "1.2.10".
                        0xc0 -> "${receivedData[i + 1].toInt() and 0xFF}.${receivedData[i + 2].toInt() and 0xFF}.${receivedData[i + 3].toInt() and 0xFF}"
                        0xc1 -> { //ble地址
                            // Rendered as upper-case two-digit hex in received order, separated by
                            // colons.
                            val address1: Int = receivedData[i + 1].toInt() and 0xff
                            val address2: Int = receivedData[i + 2].toInt() and 0xff
                            val address3: Int = receivedData[i + 3].toInt() and 0xff
                            val address4: Int = receivedData[i + 4].toInt() and 0xff
                            val address5: Int = receivedData[i + 5].toInt() and 0xff
                            val address6: Int = receivedData[i + 6].toInt() and 0xff
                            "${String.format("%02X",address1)}:${String.format("%02X",address2)}:${String.format("%02X",address3)}:${String.format("%02X",address4)}:${String.format("%02X",address5)}:${String.format("%02X",address6)}"
                        }
                        else -> receivedData[i + 1].toInt() and 0xFF
                    }
                    // Types other than 1 to 9, 0xC0 and 0xC1 are stored too, but
                    // toSmartCaseFeatureCmd ignores them.
                    map[type] = value
                    i += step
                }
                for ((key,value) in map.entries){
                    print("parse: $key, $value")
                }
            }
        }
        return toSmartCaseFeatureCmd(map)
    }

    /**
     * Returns the unsigned byte at index 4 only when byte 1 is 0xA4, byte 3 is 5 and that byte
     * exists, otherwise -1, so 0 to 255 means a launch reply was recognised.
     */
    fun parsePrePare(receivedData: ByteArray): Int{
        print("parse receivedData: ${ArrayUtil.toHexString(receivedData)}")

        var value: Int = -1
        if (receivedData.size < 4) {
            print("parse received invalid length")
            return value
        }
        val commandId = 0xff and receivedData[1].toInt()
        val commandId1 = String.format("%02x", commandId)
        print("parse cmdID: $commandId1,$commandId")
        if (commandId == this.commandId) {
            val length = 0xff and receivedData[2].toInt()
            val length1 = String.format("%02x", length)
            print("parse length: $length1,$length")
            val subCmdID = 0xff and receivedData[3].toInt()
            val subCmdID1 = String.format("%02x", subCmdID)
            print("parse subCmdID: $subCmdID1,$subCmdID")
            if (subCmdID == subCommandRetLaunch.toInt() && receivedData.size > 4) {
                value = 0xff and receivedData[4].toInt()
            }
        }
        val value1 = String.format("%02x", value)
        print("parse value: $value1,$value")
        return value
    }

    /**
     * The casts rely on parseInfo storing Ints for types 1 to 9 and Strings for 0xC0 and 0xC1;
     * absent keys leave the constructor's values.
     */
    private fun toSmartCaseFeatureCmd(map: Map<Int, Any>): ChargingCaseFeatureInfo{
        val chargingCaseFeatureInfo = ChargingCaseFeatureInfo()
        if (map.containsKey(1)) chargingCaseFeatureInfo.ambientSoundControl = map[1] as Int
        if (map.containsKey(2)) chargingCaseFeatureInfo.equalizer = map[2] as Int
        if (map.containsKey(3)) chargingCaseFeatureInfo.speakToChat = map[3] as Int
        if (map.containsKey(4)) chargingCaseFeatureInfo.spatial3D = map[4] as Int
        if (map.containsKey(5)) chargingCaseFeatureInfo.lowEQCompensation = map[5] as Int
        if (map.containsKey(6)) chargingCaseFeatureInfo.voiceAware = map[6] as Int
        if (map.containsKey(7)) chargingCaseFeatureInfo.autoPlayPause = map[7] as Int
        if (map.containsKey(8)) chargingCaseFeatureInfo.silentNow = map[8] as Int
        if (map.containsKey(9)) chargingCaseFeatureInfo.earbudsInCase = map[9] as Int
        if (map.containsKey(0xc0)) chargingCaseFeatureInfo.caseSoftwareVersion = map[0xc0] as String
        if (map.containsKey(0xc1)) chargingCaseFeatureInfo.caseBleAddress = map[0xc1] as String
        return chargingCaseFeatureInfo
    }

    /**
     * Goes to stdout while unitDebug is set, otherwise to Logger.d under TAG.
     */
    fun print(msg: String) {
        if (unitDebug) {
            println(msg)
        } else {
            Logger.d(TAG, msg)
        }
    }

    companion object{
        const val RET_HEADER = "aaa4"

        private val TAG = "SmartCaseFeatureCmd"

        /**
         * Lives in the companion, so setting it changes logging for every instance.
         */
        var unitDebug = false
    }
}
