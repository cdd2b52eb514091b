/*
 * Encodes the 0x9C tips-type command: a set frame carrying one type byte, a request frame, and a
 * bare reply frame. parse reads the type out of a reply and returns -1 when the length byte does
 * not match.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase

class TipsTypeCmd : CmdBase() {
    companion object {

    }
    private  val header: Int = 0xAA
    private  val cmd: Int = 0x9C
    private   val subReqCmd: Byte = 0x01
    private val subRetCmd: Byte = 0x02
    private val CMD_AND_SUB_CMD_INDEX: Int = 1
    private val PAYLOAD_LENGHT_INDDEX = 2
    private val HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH = 3
    private var HEADER_INDEX = 0

    private var subSetCmd: Byte = 0x00



    /**
     * A null type gives an empty array instead of a frame, so callers have to check for zero
     * length before sending.
     */
    fun toBytesSet(type : Int?): ByteArray {
        if (type == null) {
            println("TipsTypeCmd toBytesSet type null")
            return byteArrayOf()
        }
        val payload = mutableListOf<Byte>()
        payload.add(subSetCmd)
        // Only the low 8 bits of type are sent.
        payload.add(type.toByte())
        return combine(byteArrayOf(header.toByte(),cmd.toByte()), payload.toByteArray())
    }

    fun toBytesReq(): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subReqCmd)
        return combine(byteArrayOf(header.toByte(),cmd.toByte()), payload.toByteArray())
    }

    fun toBytesRet(): ByteArray {
        return combine(byteArrayOf(header.toByte(),cmd.toByte()), byteArrayOf(subRetCmd))
    }

    fun parse(receivedData: ByteArray): Int {
            val receivedLength = receivedData[PAYLOAD_LENGHT_INDDEX].toInt()
            // Three bytes come before the counted part, so a five-byte reply needs 2 at index 2.
            val expectLength = receivedData.size - HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH

            if (receivedLength != expectLength) {
                println("parseData SetTipsTypeCmd received invalid length")
                return -1
            }
         // Read without masking, so bytes 0x80 to 0xFF come back as -128 to -1.
         return receivedData[4].toInt()
    }

    fun toTestBytesReceived(): ByteArray {
        // The payload is the return sub command followed by type 0x01.
        return combine(byteArrayOf(header.toByte(), cmd.toByte()), byteArrayOf(subRetCmd,0x01))
    }
}
