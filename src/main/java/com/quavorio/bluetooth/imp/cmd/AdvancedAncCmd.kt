/*
 * Builds the request frames for advanced noise-cancelling settings and parses the device's reply
 * into an AdvanceAncSettings. Each builder passes header byte 0xaa and command 0x91 to combine,
 * together with a subcommand: 0x21 for get, or 0x20 for set followed by type/value byte pairs.
 * parse reads the same pairs back from offset 4 onward. toTestBytesReceived yields a canned reply
 * in that shape for exercising parse.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.sdk.message.AdvanceAncSettings

class AdvancedAncCmd : CmdBase() {
    private var header = 0xaa
    private var cmd = 0x91
    private val subSetCmd: Byte = 0x20
    private val subGetCmd: Byte = 0x21


    companion object {
        /**
         * Lowercase hex of the header and command bytes, 0xaa then 0x91.
         */
        const val RET_HEADER="aa91"
        const val  ADAPTIVE_ANC_STATE: Byte = 0x01
        const val  TRUE_ADAPTIVE_ANC_LEVEL: Byte = 0x02
        const val  MANUAL_ADAPTIVE_ANC_LEVEL: Byte = 0x04
        const val  LEAKAGE_COMPENSATION: Byte = 0x05
        const val  EAR_CANAL_COMPENSATION: Byte = 0x06
        const val  ANC_ALWAYS_ON: Byte = 0x07
        const val  AMBIENT_AWARE_LEVEL: Byte = 0xA1.toByte()
        const val subRetCmd: Byte = 0x22
    }

    fun toBytesGet(): ByteArray {
        val header = byteArrayOf(header.toByte(), cmd.toByte())
        val contentBytes = byteArrayOf(subGetCmd)
        return combine(header, contentBytes)

    }

    /**
     * A field equal to -1 is left out. Every other field adds its type code and then its value, in
     * the fixed order below, so adaptiveAnc=1 alone gives subcommand 0x20, then 0x01, then
     * values[1].
     */
    fun toBytesSet(advanceAncSettings: AdvanceAncSettings): ByteArray {
        val list = mutableListOf<Byte>()
        list.add(subSetCmd)
        if(advanceAncSettings.adaptiveAnc != -1) {
            list.add(ADAPTIVE_ANC_STATE)
            // adaptiveAnc, and likewise the two compensation fields, must be a valid index into
            // values or this call throws.
            list.add(values[advanceAncSettings.adaptiveAnc])
        }
        if(advanceAncSettings.manualAdaptiveAncLevel != -1) {
            list.add(MANUAL_ADAPTIVE_ANC_LEVEL)
            // Levels are sent as the low 8 bits of the Int, so 0x144 would go out as 0x44.
            list.add(advanceAncSettings.manualAdaptiveAncLevel.toByte())
        }
        if(advanceAncSettings.leakageCompensation != -1) {
            list.add(LEAKAGE_COMPENSATION)
            list.add(values[advanceAncSettings.leakageCompensation])
        }
        if(advanceAncSettings.earCanalCompensation != -1) {
            list.add(EAR_CANAL_COMPENSATION)
            list.add(values[advanceAncSettings.earCanalCompensation])
        }
        if(advanceAncSettings.ambientAwareLevel != -1) {
            list.add(AMBIENT_AWARE_LEVEL)
            list.add(advanceAncSettings.ambientAwareLevel.toByte())
        }
        val header = byteArrayOf(header.toByte(), cmd.toByte())
        return combine(header, list.toByteArray())
    }

    fun toTestBytesReceived(): ByteArray {
        val header = byteArrayOf(header.toByte(), cmd.toByte())
        val testBytes = byteArrayOf(
            0x22, // Subcommand identifier
            0x01, 0x00, // Advanced ANC status
            0x04, 0x44, // Manual ANC balance level
            0x05, 0x01, // ANC Leakage calibration status
            0x06, 0x01, // Ear Canal Compensation status
            0x07, 0x01, // ANC always on
            0xA1.toByte(), 0x58 // Ambient Aware level
        )
        return combine(header, testBytes)
    }

    fun parse(receivedData: ByteArray): AdvanceAncSettings {
        val advanceAncSettings = AdvanceAncSettings()
        if (receivedData.size < 3) return advanceAncSettings
        // Byte 2 is read signed, so a value above 0x7F turns negative and no pairs are read. A
        // length of 13 gives (13 - 1) / 2 = 6 pairs.
        val length = receivedData[2].toInt()
        val payloadLength = (length - 1) / 2
        for (i in 0 until payloadLength) {
            // Stops when a pair's value byte would fall past the end, so a short frame yields only
            // its complete pairs.
            if (5 + i * 2 >= receivedData.size) break
            val type = receivedData[4 + i * 2]
            val value = receivedData[5 + i * 2]
            // A type code without a branch here leaves its field at the default. Values are
            // sign-extended, so 0x58 gives 88.
            when (type) {
                ADAPTIVE_ANC_STATE -> advanceAncSettings.adaptiveAnc = value.toInt()
                MANUAL_ADAPTIVE_ANC_LEVEL -> advanceAncSettings.manualAdaptiveAncLevel = value.toInt()
                LEAKAGE_COMPENSATION -> advanceAncSettings.leakageCompensation = value.toInt()
                EAR_CANAL_COMPENSATION -> advanceAncSettings.earCanalCompensation = value.toInt()
                AMBIENT_AWARE_LEVEL -> advanceAncSettings.ambientAwareLevel = value.toInt()
            }
        }
        println("advanceAncSettings: $advanceAncSettings")
        return advanceAncSettings
    }

}
