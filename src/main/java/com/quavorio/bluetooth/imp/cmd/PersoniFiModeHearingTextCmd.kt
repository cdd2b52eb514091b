/*
 * Builds and reads frames for a command whose payload is a list of one-byte index and one-byte
 * value pairs. The set and test-reply builders put a sub command before the pairs and pass the
 * two-byte prefix and the payload to combine from CmdBase. parse walks a received frame by its
 * length byte and returns the pairs as a map. No method keeps state between calls, so they can be
 * called in any order.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase

class PersoniFiModeHearingTextCmd() : CmdBase() {
    companion object {
        /**
         * Lowercase hex of header then commandId, so it has to change along with them.
         */
        const val RET_HEADER :String= "aaa1"
    }
    val header: Int = 0xAA
    val commandId: Int = 0xA1
    val subCommandGet: Byte = 0x01
    val subCommandRet: Byte = 0x02
    private  var subCommandSet: Byte = 0x00


    fun getSubCommandSet(): Byte {
        return subCommandSet
    }


    fun toBytesGet(): ByteArray {

        return combine(byteArrayOf(header.toByte(), commandId.toByte()), byteArrayOf(subCommandGet))
    }

    /**
     * Each entry becomes two bytes, in the map's iteration order. toByte keeps only the low 8
     * bits, so a value of 300 is sent as 44.
     */
    fun toBytesSet(map: Map<Int, Int>): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subCommandSet)
        for ((index, data) in map) {
            payload.add(index.toByte())
            payload.add(data.toByte())
        }
        val buffer = combine(byteArrayOf(header.toByte(), commandId.toByte()), payload.toByteArray())

        return buffer
    }

    /**
     * Same layout as toBytesSet but marked with subCommandRet, which gives a reply-shaped frame
     * that parse can read back.
     */
    fun toTestBytesReceived(map: Map<Int, Int>): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subCommandRet)
        for ((index, data) in map) {
            payload.add(index.toByte())
            payload.add(data.toByte())
        }
        val buffer = combine(byteArrayOf(header.toByte(), commandId.toByte()), payload.toByteArray())

        return buffer
    }

    fun parse(receivedData: ByteArray): Map<Int, Int> {
        val dataMap = mutableMapOf<Int, Int>()
        if (receivedData.size < 3) {
            println("parse received invalid length")
            return dataMap
        }

        // This value is only logged and is never compared with commandId.
        val parsedCommandId = receivedData[1].toInt() and 0xFF
        println("parse commandId: $parsedCommandId")
        val length = receivedData[2].toInt() and 0xFF
        println("parse length: $length")
        // payload is the sub command followed by (index, value) pairs
        val pairNums = (length - 1) / 2
        println("parse pairNums: $pairNums")
        // Pairs start at index 4. With a length of 5, pairNums is 2 and bytes 4–5 and 6–7 are
        // read. An even length drops its last byte, and a length of 0 gives 0 pairs.
        var indexOffset = 4
        for (eachDataPair in 0 until pairNums) {
            // Stops early instead of throwing when the frame is shorter than its length byte
            // claims, and keeps the pairs already read.
            if (indexOffset + 1 >= receivedData.size) {
                println("parse received data shorter than length")
                break
            }
            val dataIndex = receivedData[indexOffset].toInt() and 0xFF
            val dataValue = receivedData[indexOffset + 1].toInt() and 0xFF
            // A repeated index overwrites the earlier value. Masking with 0xFF keeps both the
            // index and the value in the range 0..255.
            dataMap[dataIndex] = dataValue
            indexOffset += 2
            println("parse: $dataIndex, $dataValue ,  $indexOffset")
        }

        for ((dataIndex, dataValue) in dataMap) {
            println("parse: $dataIndex, $dataValue")
        }
        return dataMap
    }

}
