/*
 * Builds set, request and return frames for command 0x9e and reads a single status byte from
 * replies. toBytesSet sends sub-command 0 followed by the status. parse returns the byte after the
 * sub-command, or -1 when the length byte disagrees with the frame size.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase

class LowEQCompensationCmd : CmdBase() {

    private val header: Int = 0xaa

    private val cmd: Int = 0x9e

    private val subReqCmd: Byte = 1

    private val subRetCmd: Byte = 2

    private var subSetCmd: Byte = 0

    companion object {
        /**
         * This is the hex text of the header and command bytes.
         */
        const val RET_HEAD = "aa9e"
        private const val PAYLOAD_LENGTH_INDEX = 2;
        private const val HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH = 3;
    }

    fun toBytesSet(status: Int): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subSetCmd)
        // Only the low 8 bits of status are sent.
        payload.add(status.toByte())
        return combine(
            byteArrayOf(header.toByte(), cmd.toByte()),
            payload.toByteArray()
        )
    }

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
        if (receivedData[PAYLOAD_LENGTH_INDEX].toInt() != receivedData.size - HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH) {
            //error data
            println("parseData LowEQCompensationCmd received invalid length")
            return -1
        }
        var isOn:Byte =  receivedData[PAYLOAD_LENGTH_INDEX + 2]
        println("parseData LowEQCompensationCmd isOn: "+isOn)
        // Reads index 4 as a signed value: aa 9e 02 02 01 gives 1, and a byte of 0x80 or above
        // comes back negative.
        return (receivedData[PAYLOAD_LENGTH_INDEX + 2]).toInt()
    }

    fun toTestBytesReceived(): ByteArray {
        return combine(
            byteArrayOf(header.toByte(), cmd.toByte()),
            byteArrayOf(subRetCmd, 1.toByte())
        )
    }
}
