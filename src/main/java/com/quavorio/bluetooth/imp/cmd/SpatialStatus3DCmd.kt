/*
 * Encodes requests and on/type settings for the 0x9D command and decodes replies into
 * Spatial3DInfo. On a length mismatch, parse returns a fresh Spatial3DInfo(0, 1) rather than null,
 * so callers receive that default. toBytesRet and toTestBytesReceived build reply-shaped frames.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.sdk.message.Spatial3DInfo

class SpatialStatus3DCmd: CmdBase() {

        companion object {

        }
    private  val header: Int = 0xAA
    private  val cmd: Int = 0x9D
    private   val subReqCmd: Byte = 0x01
    private val subRetCmd: Byte = 0x02
    private val PAYLOAD_LENGHT_INDDEX = 2
    private val HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH = 3

    private var subSetCmd: Byte = 0x00



    fun toBytesSet(info : Spatial3DInfo): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subSetCmd)
        // Both values go out as one byte each, after the set sub command.
        payload.add(info.isOn().toByte())
        payload.add(info.getCurrentType().toByte())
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

    fun parse(receivedData: ByteArray): Spatial3DInfo {
        val spatial3DInfo = Spatial3DInfo(0, 1)
        val receivedLength = receivedData[PAYLOAD_LENGHT_INDDEX].toInt()
        // Three bytes come before the counted part: header, cmd and length. A six-byte reply
        // therefore needs 3 at index 2.
        val expectLength = receivedData.size - HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH

        if (receivedLength != expectLength) {
            println("parseData SpatialStatus3DCmd received invalid length")
            return spatial3DInfo
        }
        // Index 4 sets the on value and index 5 the current type. The byte at index 3 is not read.
        spatial3DInfo.setOn(receivedData[4].toInt())
        spatial3DInfo.setCurrentType(receivedData[5].toInt())
        return spatial3DInfo
    }

    fun toTestBytesReceived(): ByteArray {
        // The payload is the return sub command followed by 0x01 and 0x02.
        return combine(byteArrayOf(header.toByte(), cmd.toByte()), byteArrayOf(subRetCmd,0x01, 0x02))
    }
}
