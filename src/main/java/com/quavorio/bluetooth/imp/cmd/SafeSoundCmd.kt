/*
 * Builds the safe-sound set and request frames with the 0xAA, 0xA5 prefix and reads the status out
 * of the reply. Each call works only on its own arguments.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.log.Logger
import com.quavorio.sdk.message.SafeSoundFeatureInfo

class SafeSoundCmd : CmdBase() {
    companion object {
        /**
         * Lowercase hex of header then cmd, so it has to stay in step with them.
         */
        const val RET_HEADER :String= "aaa5"
        val TAG = "SafeSoundCmd"
    }
        private var header: Int = 0xAA
        private var cmd: Int = 0xA5
        private var safeSoundFeatureId: Byte = 0x01
        private val subReqCmd: Byte = 0x01
        private val subRetCmd: Byte = 0x02

        private var subSetCmd: Byte = 0x00

        /**
         * The payload is the set sub command, safeSoundFeatureId, and then the status cut to its
         * low byte.
         */
        fun toBytesSet(safeSoundFeatureInfo: SafeSoundFeatureInfo): ByteArray {
            val payload = mutableListOf<Byte>()
            payload.add(subSetCmd)
            payload.add(safeSoundFeatureId)
            payload.add(safeSoundFeatureInfo.status.toByte())
            return combine(byteArrayOf(header.toByte(),cmd.toByte()), payload.toByteArray())
        }

        fun toBytesReq(): ByteArray {
            val payload = mutableListOf<Byte>()
            payload.add(subReqCmd)
            return combine(byteArrayOf(header.toByte(),cmd.toByte()), payload.toByteArray())
        }

        fun parseSafeSoundStatus(receivedData: ByteArray): SafeSoundFeatureInfo? {

            val soundStatusInfo = SafeSoundFeatureInfo()
            // This is a signed read, so a length byte of 0x80 or more gives a negative number and
            // fails the check. Input of fewer than three bytes throws here.
            val receivedLength = receivedData[2].toInt()
            val expectLength = receivedData.size - 3
            if (receivedLength != expectLength) {
                Logger.d(TAG,"parseData SAFE_SOUND_STATUS received invalid length")
                return null
            }
            // The status is the byte at index 5, which exists only in frames of six bytes or more.
            // A six-byte frame needs 3 at index 2.
            soundStatusInfo.status =  receivedData[5].toInt()
           return soundStatusInfo
        }
}
