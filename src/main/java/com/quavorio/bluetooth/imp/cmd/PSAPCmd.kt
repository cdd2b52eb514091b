/*
 * Builds set, request and return frames for command 0xa0 and reads the on state, level and gain
 * index from replies. toBytesSet writes three feature-id/value pairs after sub-command 0. parse
 * accepts both a paired layout and a shorter layout without ids, starting from the defaults 0, 90
 * and 1.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.sdk.message.PSAPInfo

class PSAPCmd : CmdBase() {

    private val header: Int = 0xaa

    private val cmd: Int = 0xa0

    private val subReqCmd: Byte = 1

    private val subRetCmd: Byte = 2

    private var subSetCmd: Byte = 0

    // psap
    private val FEATURE_ID_STATUS: Byte = 1
    private val FEATURE_ID_BALANCE: Byte = 2
    private val FEATURE_ID_GAIN: Byte = 3 //蓝牙协议端使用的是index


    companion object {
        const val RET_HEAD = "aaa0";
        private const val PAYLOAD_LENGTH_INDEX = 2;
        private const val HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH = 3;
    }

    fun toBytesSet(psapInfo: PSAPInfo): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subSetCmd)
        payload.add(FEATURE_ID_STATUS)
        payload.add(psapInfo.isOn.toByte())
        payload.add(FEATURE_ID_BALANCE)
        payload.add(psapInfo.level.toByte())
        payload.add(FEATURE_ID_GAIN)
        // Each value is truncated to its low 8 bits.
        payload.add(psapInfo.index.toByte())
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

    fun parse(receivedData: ByteArray): PSAPInfo {
        var psapInfo = PSAPInfo(0, 90, 1)
        if (receivedData[PAYLOAD_LENGTH_INDEX].toInt() != receivedData.size - HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH) {
            //error data
            println("parseData PSPACmd received invalid length")
            return psapInfo
        }
        // Frames of 10 or more bytes are read as pairs, with values at 5, 7 and 9: aa a0 07 02 01
        // 01 02 5a 03 02 gives on 1, level 90 and index 2.
        if (receivedData.size >= 10) {
            psapInfo.isOn = (receivedData[5]).toInt()
            psapInfo.level = (receivedData[7]).toInt()
            psapInfo.index = (receivedData[9]).toInt()
        } else if (receivedData.size >= 6) {
            psapInfo.isOn = (receivedData[4]).toInt()
            psapInfo.level = (receivedData[5]).toInt()
        }
        println("parseData PSPACmd psapInfo : $psapInfo")
        return psapInfo
    }

    fun toTestBytesReceived(): ByteArray {
        return combine(
            byteArrayOf(header.toByte(), cmd.toByte()),
            byteArrayOf(subRetCmd, 1.toByte())
        )
    }
}
