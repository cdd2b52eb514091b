/*
 * Encodes get, set and delete frames for charging case display settings and decodes the replies
 * into a ChargingCaseDisplayInfo. The frames use header 0xaa and command 0xa3, unless a subclass
 * overrides commandId. Settings travel as type/value records: type 0x04 carries two value bytes,
 * 0x07 carries four, and every other type carries one, with the least significant byte first.
 * parse walks the records into a map keyed by type code, and toChargingCaseDisplayInfo copies that
 * map into the result; toTestBytesReceived builds a reply of the same shape from a map. Logging
 * goes through print, which honours the shared unitDebug flag.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.bluetooth.utilsimp.ArrayUtil
import com.quavorio.log.Logger
import com.quavorio.sdk.message.ChargingCaseDisplayInfo

open class ChargingCaseDisplayStatusCmd : CmdBase() {
    companion object {
        private const val TAG = "ChargingCaseDisplayStatusCmd"
        const val RET_HEADER="aaa3"
        /**
         * Shared by all instances; when true, print writes to standard output instead of Logger.
         */
        var unitDebug=false
    }
     val header = 0xaa
     open val commandId = 0xa3
     val subCommandGet: Byte = 0x01
     var subCommandSet: Byte = 0x00
         private set
     val subCommandRet: Byte = 0x02
     val subCommandDel: Byte = 0x03
    open fun toBytesGet(): ByteArray {
        val header = byteArrayOf(header.toByte(), commandId.toByte())
        val contentBytes = byteArrayOf(subCommandGet)
        return combine(header, contentBytes)
    }

    /*
    * <br>      Brightness Level    0x01    1
    * <br>      Message Notification    0x02    1
    * <br>      Display Screen Saver Index  0x03    1
    * <br>      Display Screen Saver Time    0x04    2
    * <br>      Message Preview      0x05    1
    * <br>      Custmoize Screen Saver Status   0x06    1
    * */

    open fun toBytesSet(displayInfo: ChargingCaseDisplayInfo): ByteArray {
        print("toBytesSet displayInfo: $displayInfo")
        val list = mutableListOf<Byte>()
        list.add(subCommandSet)
        // A negative field is omitted. mutableMapOf keeps first-insertion order, so records go out
        // as 0x01, 0x02, 0x03 and so on, even though brightness is stored twice.
        val dataMap: MutableMap<Int, Int> = mutableMapOf()
        if (displayInfo.brightnessLevel >= 0)
            dataMap[0x01] = displayInfo.brightnessLevel
        if (displayInfo.messageNotification >= 0)
            dataMap[0x02] = displayInfo.messageNotification

        if (displayInfo.brightnessLevel >= 0)
            dataMap[0x01] = displayInfo.brightnessLevel
        if (displayInfo.screenSaverIndex >= 0)
            dataMap[0x03] = displayInfo.screenSaverIndex
        if (displayInfo.screenSaverTime >= 0)
            dataMap[0x04] = displayInfo.screenSaverTime
        if (displayInfo.messagePreview >= 0)
            dataMap[0x05] = displayInfo.messagePreview
        if (displayInfo.customizeScreenSaverStatus >= 0)
            dataMap[0x06] = displayInfo.customizeScreenSaverStatus

        for (entry in dataMap.entries) {
            list.add(entry.key.toByte())
            // Screen saver time goes out low byte first, so 300 (0x012C) is written as 0x04, 0x2C,
            // 0x01. Every other value keeps only its low 8 bits.
            if (entry.key == 0x04) {
                list.add(entry.value.toByte())
                list.add((entry.value shr 8).toByte())
            } else {
                list.add(entry.value.toByte())
            }

        }
        val headerAndCmd = byteArrayOf(header.toByte(), commandId.toByte())
        val cmd = combine(headerAndCmd, list.toByteArray())
        print("toBytesSet cmd: $cmd")
        return cmd
    }

    /**
     * Records follow the given map's iteration order. Key 0x07 takes four bytes, so 0x04030201
     * becomes 0x01, 0x02, 0x03, 0x04.
     */
    open fun toTestBytesReceived(map:Map<Int,Int>): ByteArray {
        val list = mutableListOf<Byte>()
        list.add(subCommandRet)
        for (entry in map.entries) {
            list.add(entry.key.toByte())
            if (entry.key == 0x04){
                list.add(entry.value.toByte())
                list.add((entry.value shr 8).toByte())
            }else if(entry.key==0x07){
                list.add(entry.value.toByte())
                list.add((entry.value shr 8).toByte())
                list.add((entry.value shr 16).toByte())
                list.add((entry.value shr 24).toByte())
            }
            else {
                list.add(entry.value.toByte())
            }
        }

        val headerAndCmd = byteArrayOf(header.toByte(), commandId.toByte())
        return combine(headerAndCmd, list.toByteArray())
    }

    /**
     * <br>      Brightness Level    0x01    1
     * <br>      Message Notification    0x02    1
     * <br>      Display Screen Saver Index  0x03    1
     * <br>      Display Screen Saver Time    0x04    2
     * <br>      Message Preview      0x05    1
     * <br>      Custmoize Screen Saver Status   0x06    1
     */
    open fun parse(receivedData: ByteArray): ChargingCaseDisplayInfo {
        val dataMap = mutableMapOf<Int, Int>()
        if (receivedData.size < 3) return toChargingCaseDisplayInfo(dataMap)
        val commandId = receivedData[1].toInt() and 0xff
        val length = receivedData[2].toInt() and 0xff
        val isOdd = length % 2
        // Sets the loop's upper bound. An even length L allows (L - 1) / 2 passes and an odd one
        // (L - 2) / 2, so 6 and 7 both allow 2. The walk itself moves i forward by each record's
        // size, starting at index 4, and may stop sooner.
        val pairNums = if (isOdd == 0) length - 1 else length - 2
        print("parse receivedData: ${ArrayUtil.toHexString(receivedData)}, commandId: $commandId, length: $length, isOdd: $isOdd, pairNums: $pairNums")
        var i = 4
        for (j in 0 until pairNums / 2) {
            if (i >= receivedData.size) break
            val type: Byte = receivedData[i]
            val valueSize = when (type.toInt()) {
                0x04 -> 2
                0x07 -> 4
                else -> 1
            }
            // Stops if the record's last value byte lies past the end, so a 0x04 record at index 4
            // needs at least 7 bytes.
            if (i + valueSize >= receivedData.size) break
            print("parse type: ${type.toInt()}")
            when(type.toInt()){
                0x04 ->{
                    // Little-endian: the bytes 0x2C, 0x01 give 300. The infix and/shl calls run
                    // left to right, so each byte is masked before it is shifted.
                    val value = ((receivedData[i + 2].toInt() and 0xff shl 8) or (receivedData[i + 1].toInt() and 0xff))
                    print("parse value: $value")
                    i += 3
                    dataMap[type.toInt()] = value
                }
                0x07 ->{
                    // The value is built as a Long and narrowed to Int, so a value with its top
                    // bit set, such as 0xFFFFFFFF, is stored as -1.
                    val value = ((receivedData[i + 4].toLong() and 0xff shl 24) or (receivedData[i + 3].toLong() and 0xff shl 16) or (receivedData[i + 2].toLong() and 0xff shl 8) or (receivedData[i + 1].toLong() and 0xff))
                    i += 5
                    dataMap[type.toInt()] = value.toInt()
                }
                else->{
                    val value = receivedData[i + 1].toInt() and 0xff
                    print("parse --value: $value")
                    i += 2
                    // A repeated type code overwrites its earlier value in the map.
                    dataMap[type.toInt()] = value
                }
            }

        }

        for(entry in dataMap.entries){
            val type = entry.key
            val value = entry.value
            print("parse: $type, $value")
        }

        return toChargingCaseDisplayInfo(dataMap)

    }


    /**
     * Only the type codes present in the map are copied, so missing settings keep
     * ChargingCaseDisplayInfo's defaults. Code 0x07 fills dfuCRC32, and any other unlisted code is
     * dropped.
     */
    private fun toChargingCaseDisplayInfo(map: Map<Int, Int>): ChargingCaseDisplayInfo {
        var displayInfo = ChargingCaseDisplayInfo()
        map[0x01]?.let {
            displayInfo.brightnessLevel = it
        }
        map[0x02]?.let {
            displayInfo.messageNotification = it
        }
        map[0x03]?.let {
            displayInfo.screenSaverIndex = it
        }
        map[0x04]?.let {
            displayInfo.screenSaverTime = it
        }
        map[0x05]?.let {
            displayInfo.messagePreview = it
        }
        map[0x06]?.let {
            displayInfo.customizeScreenSaverStatus = it
        }
        map[0x07]?.let {
            displayInfo.dfuCRC32 = it
        }

        print("parse: $displayInfo")
        return displayInfo
    }



    /**
     * The delete frame is subcommand 0x03, then type 0x06 with the fixed value byte 0xc1.
     */
    fun delCustomizeScreenSaver():ByteArray{
        val list = mutableListOf<Byte>()
        list.add(subCommandDel)
        list.add(0x06)
        list.add(0xc1.toByte())
        val headerAndCmd = byteArrayOf(header.toByte(), commandId.toByte())
        return combine(headerAndCmd, list.toByteArray())
    }

    fun print(msg: String) {
        if(unitDebug) println(msg) else Logger.d(TAG, msg)
    }

}
