/*
 * Encodes the earbud beeping request and set frames (header 0xaa, command 0x23) and reads the left
 * and right beeping flags back into a MyBudsInfo. Set and request differ only by subcommand, 0x00
 * or 0x01. Replies carry a length byte at index 2 and two flag bytes at indexes 4 and 5.
 * toTestBytesReceived builds such a reply with subcommand 0x02.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.log.Logger
import com.quavorio.sdk.message.MyBudsInfo

class BeepingCmd : CmdBase() {
    private val tag = "BeepingCmd"
    companion object {
        const val RET_HEAD="aa23"
    }
    private val header = 0xaa
    private val cmd = 0x23
    private  var subSetCmd: Byte = 0x00
    private val subReqCmd: Byte = 0x01
    private val subRetCmd: Byte = 0x02

    private val PAYLOAD_LENGHT_INDDEX=2
    /**
     * Bytes not covered by the length field: byte 2 must equal the frame size minus this, for
     * example 3 for a 6-byte frame.
     */
    private val HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH=3


    /**
     * Maps each side's 1, 0 or -1 to byte 0x01, 0x00 or 0xFF. A combination that matches no
     * branch, such as both -1, sends the subcommand with no flag bytes.
     */
    fun toBytesSet(info: MyBudsInfo): ByteArray {
        val list = mutableListOf<Byte>()
        list.add(subSetCmd)
        when {
            info.leftBeeping == 1 && info.rightBeeping == 1 -> {
                list.add(0x01)
                list.add(0x01)
            }

            info.leftBeeping == 0 && info.rightBeeping == 1 -> {
                list.add(0x00)
                list.add(0x01)
            }

            info.leftBeeping == 1 && info.rightBeeping == 0 -> {
                list.add(0x01)
                list.add(0x00)
            }

            info.leftBeeping == 0 && info.rightBeeping == 0 -> {
                list.add(0x00)
                list.add(0x00)
            }

            info.leftBeeping == -1 && info.rightBeeping == 0 -> {
                list.add(0xFF.toByte())
                list.add(0x00)
            }

            info.leftBeeping == -1 && info.rightBeeping == 1 -> {
                list.add(0xFF.toByte())
                list.add(0x01)
            }

            info.leftBeeping == 0 && info.rightBeeping == -1 -> {
                list.add(0x00)
                list.add(0xFF.toByte())
            }

            info.leftBeeping == 1 && info.rightBeeping == -1 -> {
                list.add(0x01)
                list.add(0xFF.toByte())
            }
        }
        val header = byteArrayOf(header.toByte(), cmd.toByte())
        return combine(header, list.toByteArray())
    }

    fun toBytesReq(): ByteArray {
        val list = mutableListOf<Byte>()
        list.add(subReqCmd)
        val header = byteArrayOf(header.toByte(), cmd.toByte())
        return combine(header, list.toByteArray())
    }

    fun parse(receivedData: ByteArray): MyBudsInfo {
        val info = MyBudsInfo()
        val realLen = receivedData.size
        // Needs at least six bytes and a length byte that matches the real size; otherwise it
        // returns a default MyBudsInfo.
        if (realLen < 6 || receivedData[PAYLOAD_LENGHT_INDDEX].toInt() != realLen- HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH) {
            println("parse MyBudsInfo received invalid length")
            return info
        }
        // Bytes are sign-extended, so 0xFF reads back as -1, the same code that toBytesSet turns
        // into 0xFF.
        info.leftBeeping = receivedData[4].toInt()
        info.rightBeeping = receivedData[5].toInt()
        println("parse MyBudsInfo: $info")
        return info
    }

    fun toTestBytesReceived(): ByteArray {
        val header = byteArrayOf(header.toByte(), cmd.toByte())
        val testBytes = byteArrayOf(
            subRetCmd,
            0x01, 0x01,
        )
        return combine(header, testBytes)
    }

    private fun print(content: String)=Logger.d(tag, content)

}
