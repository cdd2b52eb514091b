/*
 * Builds the request and set frames for the spatial-sound preserve-settings feature and reads its
 * status reply into PreserveSettingsFeatureInfo. Returns null when the reply's length byte does
 * not match.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.log.Logger
import com.quavorio.sdk.message.PreserveSettingsFeatureInfo

class PreserveSettingsCmd: CmdBase() {
    companion object {
        /**
         * Lowercase hex of header then cmd.
         */
        const val RET_HEADER :String= "aaaa"
        val TAG = "PreserveSettingsCmd"
    }
    private var header: Int = 0xAA
    private var cmd: Int = 0xAA
    private var preserveSettingsOfSpatialSound: Byte = 0x01
    private val subReqCmd: Byte = 0x01
    private val subRetCmd: Byte = 0x02

    private var subSetCmd: Byte = 0x00

    /**
     * The payload is the set sub command, the feature id, and then the status cut to its low byte.
     */
    fun setPreserveSettingsStatus(preserveSettingsFeatureInfo: PreserveSettingsFeatureInfo): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subSetCmd)
        payload.add(preserveSettingsOfSpatialSound)
        payload.add(preserveSettingsFeatureInfo.status.toByte())
        return combine(byteArrayOf(header.toByte(),cmd.toByte()), payload.toByteArray())
    }

    fun reqPreserveSettingsStatus(): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subReqCmd)
        return combine(byteArrayOf(header.toByte(),cmd.toByte()), payload.toByteArray())
    }

    fun retPreserveSettingsStatus(receivedData: ByteArray): PreserveSettingsFeatureInfo? {
        val preserveSettingsFeatureInfo = PreserveSettingsFeatureInfo()
        // The length byte is read before any check, so the input must hold at least three bytes.
        // It has to equal the count of every byte after index 2.
        val receivedLength = receivedData[2].toInt()
        val expectLength = receivedData.size - 3
        if (receivedLength != expectLength) {
            Logger.d(TAG,"retPreserveSettingsStatus received invalid length")
            return null
        }
        // For example, a six-byte reply with 3 at index 2 passes the check (6 - 3 = 3), and its
        // last byte becomes the status.
        preserveSettingsFeatureInfo.status =  receivedData[5].toInt()
        return preserveSettingsFeatureInfo
    }
}
