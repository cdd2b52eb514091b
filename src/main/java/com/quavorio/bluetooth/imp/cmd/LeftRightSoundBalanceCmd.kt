/*
 * Builds set, request and return frames for command 0xa8 and reads balance state from replies.
 * toBytesSet writes the status and the level as feature-id/value pairs. parse reads them back into
 * an LRBalanceInfo, falling back to status 0 and level 100.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.sdk.message.LRBalanceInfo

class LeftRightSoundBalanceCmd : CmdBase() {

    private val header: Int = 0xaa

    private val cmd: Int = 0xa8

    private val subReqCmd: Byte = 1

    private val subRetCmd: Byte = 2

    private var subSetCmd: Byte = 0

    // left right balance
    private val FEATURE_ID_STATUS: Byte = 1
    private val FEATURE_ID_BALANCE: Byte = 2

    companion object {
        /**
         * This is the hex text of the header and command bytes.
         */
        const val RET_HEAD = "aaa8"
        private const val PAYLOAD_LENGTH_INDEX = 2;
        private const val HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH = 3;
    }

    fun toBytesSet(lRBalanceInfo: LRBalanceInfo): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subSetCmd)
        payload.add(FEATURE_ID_STATUS)
        payload.add(lRBalanceInfo.isOn.toByte())
        payload.add(FEATURE_ID_BALANCE)
        // toByte keeps only the low 8 bits, so a level of 300 would go out as 44.
        payload.add(lRBalanceInfo.level.toByte())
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

    fun parse(receivedData: ByteArray): LRBalanceInfo {
        var lRBalanceInfo = LRBalanceInfo(0, 100)
        // When the length byte is not equal to the size minus 3, the defaults are returned
        // unchanged.
        if (receivedData[PAYLOAD_LENGTH_INDEX].toInt() != receivedData.size - HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH) {
            //error data
            println("parseData LeftRightSoundBalanceCmd received invalid length")
            return lRBalanceInfo
        }
        // Status is byte 5 and level is byte 7; the id bytes at 4 and 6 are not checked. aa a8 05
        // 02 01 01 02 32 gives status 1 and level 50, while shorter frames that pass the length
        // check keep the defaults.
        if (receivedData.size >= 8) {
            lRBalanceInfo.isOn = (receivedData[5]).toInt()
            lRBalanceInfo.level = (receivedData[7]).toInt()
            println("parseData LeftRightSoundBalanceCmd lRBalanceInfo : $lRBalanceInfo")
        } else {
            println("parseData LeftRightSoundBalanceCmd  length error")
        }
        return lRBalanceInfo
    }

    fun toTestBytesReceived(): ByteArray {
        return combine(
            byteArrayOf(header.toByte(), cmd.toByte()),
            byteArrayOf(subRetCmd, 1.toByte())
        )
    }
}
