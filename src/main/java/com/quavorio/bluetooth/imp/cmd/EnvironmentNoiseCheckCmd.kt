/*
 * Builds request and return frames for command 0x99 and turns a reply into left and right noise
 * levels. parse checks the length byte and the frame size, copies two 2-byte fields out and
 * decodes each with toIntLH. The two test builders produce sample replies to feed parse.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.sdk.message.EnvironmentNoiseInfo

class EnvironmentNoiseCheckCmd : CmdBase() {

    private val header: Int = 0xaa

    private val cmd: Int = 0x99

    private val subReqCmd: Byte = 1

    private val subRetCmd: Byte = 2

    private val CMD_AND_SUB_CMD_INDEX = 1;
    private val PAYLOAD_LENGHT_INDDEX = 2;
    private val HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH = 3;

    private var HEADER_INDEX = 0;

    companion object

    fun toBytesReq(): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subReqCmd)
        return combine(
            byteArrayOf(header.toByte(), cmd.toByte()),
            payload.toByteArray()
        )
    }

    fun toBytesRet(): ByteArray {
        return combine(byteArrayOf(header.toByte(), cmd.toByte()), byteArrayOf(subRetCmd))
    }

    fun parse(receivedData: ByteArray): EnvironmentNoiseInfo {
        var environmentNoiseInfo = EnvironmentNoiseInfo()
        // A frame needs both a matching length byte and at least 8 bytes, since the right field
        // ends at index 7; otherwise the default EnvironmentNoiseInfo comes back untouched.
        if (receivedData[PAYLOAD_LENGHT_INDDEX].toInt() != receivedData.size - HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH || receivedData.size < 8) {
            //error data
            println("parseData EnvironmentNoiseCheckCmd received invalid length")
            return environmentNoiseInfo
        }
        var leftData:ByteArray = ByteArray(2)
        var rightData:ByteArray = ByteArray(2)
        // The left level sits at indexes 4-5 and the right level at 6-7, after the header,
        // command, length and sub-command bytes.
        var leftDataStartIndex = PAYLOAD_LENGHT_INDDEX + 2;
        System.arraycopy(receivedData, leftDataStartIndex, leftData, 0, 2)
        var rightDataStartIndex = PAYLOAD_LENGHT_INDDEX + 4;
        System.arraycopy(receivedData, rightDataStartIndex, rightData, 0, 2)
        environmentNoiseInfo.leftLevel = toIntLH(leftData)
        environmentNoiseInfo.rightLevel = toIntLH(rightData)
        return environmentNoiseInfo
    }
    /**
     * Decodes low byte first, masking each byte to 0..255: 34 12 gives 0x34 + (0x12 shl 8) = 4660,
     * so two bytes cover 0 to 65535.
     */
    fun toIntLH(b: ByteArray): Int {
        var value = 0
        for (i in b.indices) {
            val shift = i * 8
            value += (b[i].toInt() and 0xff) shl shift
        }
        return value
    }

    fun toTestBytesReceived(): ByteArray {
        return combine(
            byteArrayOf(header.toByte(), cmd.toByte()),
            byteArrayOf(subRetCmd, 4.toByte(), 3.toByte())
        )
    }

    fun toTestBytesReceived2(): ByteArray {
        return combine(
            byteArrayOf(header.toByte(), cmd.toByte()),
            byteArrayOf(subRetCmd, 4.toByte(), 3.toByte(), 1.toByte(), 2.toByte())
        )
    }
}
