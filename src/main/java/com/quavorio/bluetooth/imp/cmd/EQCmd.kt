/*
 * Encodes and decodes the 0xAA 0xA2 equalizer frames. requestCmd asks for one category, sendCmd
 * writes an EQSettings2 as a 16-byte block plus one 10-byte record per IIR band, and parse reads
 * that layout back from a reply that starts with header, command and a little-endian payload
 * length. Q travels as one byte, either whole or times ten, and the sub-command says which.
 * testRetData builds a sample reply in the same layout.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.bluetooth.utilsimp.ArrayUtil
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQSettings2

import java.util.LinkedList

class EQCmd : CmdBase() {

    /**
     * Only the low byte of header and cmd is sent, so frames begin 0xAA 0xA2.
     */
    private val header = 0xaa
    private val cmd = 0xa2 //162
    /**
     * Sub-commands: 1 requests, 2 and 4 are replies with Q as-is and times ten, 0 and 3 are sets
     * with Q as-is and times ten.
     */
    private val subReqCmd: Byte = 1
    private val subRetCmd: Byte = 2
    private val subSetCmd: Byte = 0
    private val subSetCmd10: Byte = 3
    private val subRetCmdQ10: Byte = 4

    /**
     * Payload is sub-command 1 and the low byte of category; this frame uses combine, sendCmd uses
     * combineLen2.
     */
    fun requestCmd(category: Int): ByteArray {
        Logger.d(TAG, "requestCmd category: $category")
        val payload: MutableList<Byte> = mutableListOf()
        payload.add(subReqCmd)
        payload.add(category.toByte())

        return combine(byteArrayOf(header.toByte(), cmd.toByte()), payload.toByteArray()).apply {
            Logger.d(TAG, "requestCmd: ${ArrayUtil.toHexAppendToByteStr(this)}")
        }
    }

    /**
     * Payload: 0 sub-command, 1 category, 2-5 calibration, 6 sampleRate, 7-10 leftGain, 11-14
     * rightGain, 15 bandCount, band i at 16 + i*10. The record count follows iirParams.size while
     * byte 15 takes bandCount; e.g. three bands give 46 bytes.
     */
    fun sendCmd(eqSettings2: EQSettings2, qMultiple10: Boolean): ByteArray {
        Logger.d(TAG, "sendCmd before: $eqSettings2")
        val payload: ByteArray

        payload = ByteArray(16 + eqSettings2.iirParams.size * 10)

        var subSetCmd: Byte = subSetCmd

        if (qMultiple10) {
            subSetCmd = subSetCmd10
        }

        payload[0] = subSetCmd // sub cmd
        Logger.d(TAG, "sendCmd subSetCmd: $subSetCmd")
        payload[1] = eqSettings2.category.toByte() // category/scene
        // Each float takes the first 4 bytes from ArrayUtil.float2bytes; parse turns them back
        // with bytesToFloat.
        System.arraycopy(ArrayUtil.float2bytes(eqSettings2.calibration), 0, payload, 2, 4) // calibration
        payload[6] = eqSettings2.sampleRate.toByte() // sampleRate
        System.arraycopy(ArrayUtil.float2bytes(eqSettings2.leftGain), 0, payload, 7, 4) // leftGain
        System.arraycopy(ArrayUtil.float2bytes(eqSettings2.rightGain), 0, payload, 11, 4) // rightGain
        payload[15] = eqSettings2.bandCount.toByte()

        // Band record: type, gain at +1..+4, frequency at +5..+8, Q at +9.
        eqSettings2.iirParams.forEachIndexed { index, iirParam ->
            payload[16 + index * 10] = iirParam.bandType.toByte()
            val gainArray = ArrayUtil.float2bytes(eqSettings2.iirParams[index].gainValue)
            System.arraycopy(gainArray, 0, payload, 16 + index * 10 + 1, gainArray.size)
            val frequencyArray = ArrayUtil.float2bytes(eqSettings2.iirParams[index].frequency)
            System.arraycopy(frequencyArray, 0, payload, 16 + index * 10 + 5, frequencyArray.size)

            // With qMultiple10, Q times ten is truncated so one decimal survives, e.g. 0.75
            // becomes 7 and parse reads 0.7; without it 0.75 becomes 0. Only the low 8 bits are
            // kept.
            var qVal: Byte?
            if (qMultiple10) {
                qVal = (iirParam.qValue * 10).toInt().toByte()
            } else {
                qVal = (iirParam.qValue).toInt().toByte()
            }
            payload[16 + index * 10 + 9] = qVal
            Logger.d(TAG, "sendCmd qVal: $qVal")
        }
        return combineLen2(byteArrayOf(header.toByte(), cmd.toByte()), payload).apply {
            Logger.d(TAG, "sendCmd after: ${ArrayUtil.toHexAppendToByteStr(this)}")
        }
    }

    /**
     * Returns what was decoded before the first failed check: a blank EQSettings2 for a short
     * frame or a mismatched length, only the category for a 2-byte payload or a short fixed block,
     * otherwise the bands that fit. Header and command bytes are not checked.
     */
    fun parse(receivedData: ByteArray): EQSettings2 {
        Logger.d(TAG, "parse toBytes: ${ArrayUtil.toHexAppendToByteStr(receivedData)}")
        val eqSettings2 = EQSettings2()
        // Needs the 4-byte head plus sub-command and category.
        if (receivedData.size < HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH + 2) {
            Logger.d(TAG, "parse received invalid length")
            return eqSettings2
        }
        // Little-endian, e.g. bytes 0x74 0x00 give 116, which must equal size minus the 4-byte
        // head.
        val payloadLength =
            ((receivedData[3].toInt() and 0xFF) shl 8) or (receivedData[2].toInt() and 0xFF)
        Logger.d(TAG, "parse payloadLength: $payloadLength")
        if (payloadLength != receivedData.size - HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH) {
            // invalid payload
            Logger.d(TAG, "parse received invalid length")
            return eqSettings2
        }

        val subCmd = receivedData[4].toInt() and 0xff

        Logger.d(
            TAG,
            "parse subCmd: $subCmd ( if subCmd is $subRetCmdQ10, then q will divide 10. Otherwise q is normal)"
        )

        eqSettings2.category = receivedData[5].toInt() and 0xFF // category/scene

        if (payloadLength == 2) {
            return eqSettings2
        }

        // bandCount sits at index 19, so 20 bytes are needed; every field lies 4 bytes later than
        // in sendCmd's payload.
        if (receivedData.size < 20) {
            Logger.d(TAG, "parse received invalid length")
            return eqSettings2
        }

        val calibrationArray = ByteArray(4)
        System.arraycopy(receivedData, 6, calibrationArray, 0, 4)
        eqSettings2.calibration = ArrayUtil.bytesToFloat(calibrationArray) // calibration

        eqSettings2.sampleRate = receivedData[10].toInt() and 0xFF // sampleRate
        eqSettings2.leftGain = ArrayUtil.bytesToFloat(byteArrayOf(receivedData[11], receivedData[12], receivedData[13], receivedData[14])) // leftGain
        eqSettings2.rightGain = ArrayUtil.bytesToFloat(byteArrayOf(receivedData[15], receivedData[16], receivedData[17], receivedData[18])) // rightGain
        eqSettings2.bandCount = receivedData[19].toInt() and 0xFF // bandCount

        eqSettings2.iirParams = LinkedList()

        // Band i spans 20 + i*10 to 29 + i*10; when data runs out the loop stops and iirParams
        // ends shorter than bandCount.
        for (index in 0 until eqSettings2.bandCount) {
            if (30 + index * 10 > receivedData.size) {
                Logger.d(TAG, "parse received truncated band data")
                break
            }
            val eqidParam = EQIDParam().apply {
                bandType = receivedData[20 + index * 10].toInt() and 0xFF
                gainValue = ArrayUtil.bytesToFloat(byteArrayOf(receivedData[21 + index * 10], receivedData[22 + index * 10], receivedData[23 + index * 10], receivedData[24 + index * 10]))
                // 24 + index * 10 + 2 equals 26 + index * 10, so the four frequency bytes are
                // contiguous.
                frequency = ArrayUtil.bytesToFloat(byteArrayOf(receivedData[25 + index * 10], receivedData[24 + index * 10 + 2], receivedData[27 + index * 10], receivedData[28 + index * 10]))
                var q: Float = (receivedData[29 + index * 10].toInt() and 0xFF).toFloat()
                // Only sub-command 4 marks a scaled Q: raw 7 becomes 0.7, while under sub-command
                // 2 it stays 7.0.
                if (subCmd == subRetCmdQ10.toInt()) {
                    q = q / 10
                }
                qValue = q
            }
            eqSettings2.iirParams.add(eqidParam)
        }
        Logger.d(TAG, "parse after: $eqSettings2")

        return eqSettings2
    }

    /**
     * Payload in sendCmd's layout: sub-command 2, category 202, calibration 3.4, sampleRate 0x30,
     * all-zero gain bytes, bandCount 10 and ten bands of type 1, gain 3.1, frequency 32, Q 1,
     * which makes 16 + 10 * 10 = 116 bytes.
     */
    fun testRetData(): ByteArray {
        val calibration = ArrayUtil.float2bytes(3.4f)
        val gain = ArrayUtil.float2bytes(3.1f)
        val frequency = ArrayUtil.float2bytes(32f)

        val header = byteArrayOf(this.header.toByte(), cmd.toByte())
        val subRetCmd: Byte = this.subRetCmd
        return combineLen2(
            header, byteArrayOf(
                subRetCmd,
                202.toByte(),
                calibration[0],
                calibration[1],
                calibration[2],
                calibration[3],
                0x30,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                10,
                0x01,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1,
                1,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1,
                1,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1,
                1,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1,
                1,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1,
                1,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1,
                1,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1,
                1,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1,
                1,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1,
                1,

                gain[0],
                gain[1],
                gain[2],
                gain[3],
                frequency[0],
                frequency[1],
                frequency[2],
                frequency[3],
                1
            )
        )
    }

    companion object {
        const val TAG = "EQCmd"
        /**
         * Hex text of the two leading reply bytes 0xAA 0xA2.
         */
        const val RET_HEAD = "aaa2"
        private const val HEADER_CMD_SUB_CMD_PAYLOAD_LENGTH = 4 // header + command id + 2-byte payload length
        private const val PAYLOAD_LENGTH_INDEX = 2
    }
}
