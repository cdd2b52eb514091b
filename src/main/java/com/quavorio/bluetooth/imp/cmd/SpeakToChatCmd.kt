/*
 * Frames the 0x9F command. toBytesSet sends an on flag and a latency, toBytesReq asks for them,
 * and parse turns a reply into SpeakToChatInfo and logs it. On a length mismatch, parse returns a
 * new SpeakToChatInfo(0, 1) instead of failing, so a caller sees that default rather than null.
 * The test builder makes a reply carrying 0x01 and 0x02 for exercising parse.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.sdk.message.SpeakToChatInfo

class SpeakToChatCmd : CmdBase() {
        companion object {
            /**
             * Lowercase hex of header then cmd.
             */
            const val RET_HEAD :String= "aa9f"
        }

        private  val header: Int = 0xAA
        private  val cmd: Int = 0x9F
        private   val subReqCmd: Byte = 0x01
    private val subRetCmd: Byte = 0x02
        private val PAYLOAD_LENGHT_INDDEX = 2
        private val HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH = 3

        private var subSetCmd: Byte = 0x00



        fun toBytesSet(info : SpeakToChatInfo): ByteArray {
            val payload = mutableListOf<Byte>()
            payload.add(subSetCmd)
            payload.add(info.isOn().toByte())
            // getLatency is cut to its low byte, so latencies above 255 wrap around.
            payload.add(info.getLatency().toByte())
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

        fun parse(receivedData: ByteArray): SpeakToChatInfo {
            val dataInfo = SpeakToChatInfo(0, 1)
            // Read as a signed byte and compared with the count of bytes after index 2. A
            // seven-byte frame needs 4 here.
            val receivedLength = receivedData[PAYLOAD_LENGHT_INDDEX].toInt()
            val expectLength = receivedData.size - HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH

            if (receivedLength != expectLength) {
                println("parseData SpeakToChatInfo received invalid length")
                return dataInfo
            }
            // The on value comes from index 4 and the latency from index 5, so even a frame that
            // passes the check needs at least six bytes.
            dataInfo.setOn(receivedData[4].toInt())
            dataInfo.setLatency(receivedData[5].toInt())
            println("parseData SpeakToChatInfo: "+ dataInfo)
            return dataInfo
        }

        fun toTestBytesReceived(): ByteArray {
            return combine(byteArrayOf(header.toByte(), cmd.toByte()), byteArrayOf(subRetCmd,0x01, 0x02))
       }
}
