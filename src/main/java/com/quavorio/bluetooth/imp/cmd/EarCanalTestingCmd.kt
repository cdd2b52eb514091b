/*
 * Builds request and return frames for command 0x99's sibling, command 0x9a, and reads a one-byte
 * result from its replies; the build methods pass header 0xaa, the command and a sub-command byte
 * to the inherited combine.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase

class EarCanalTestingCmd : CmdBase() {

    private val header: Int = 0xaa

    private val cmd: Int = 0x9a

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

    fun parse(receivedData: ByteArray): Int {
        // Byte 2 must equal the frame size minus the three leading bytes; aa 9a 02 02 05 has size
        // 5 and length 2, so it passes, and any mismatch yields -1.
        if (receivedData[PAYLOAD_LENGHT_INDDEX].toInt() != receivedData.size - HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH) {
            //error data
            println("parseData EarCanalTestingCmd received invalid length")
            return -1
        }
        // Reads byte 4 as a signed value, so 05 in the frame above gives 5.
        return (receivedData[HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH+1]).toInt()
    }

    fun toTestBytesReceived(): ByteArray {
        return combine(
            byteArrayOf(header.toByte(), cmd.toByte()),
            byteArrayOf(subRetCmd, 0.toByte())
        )
    }

}
