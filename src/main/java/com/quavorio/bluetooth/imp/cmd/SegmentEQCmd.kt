package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.imp.data.CmdData
import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.bluetooth.reqimp.CommandHeader
import com.quavorio.bluetooth.utilsimp.ArrayUtil
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQSettings2
import java.io.ByteArrayOutputStream
import java.util.LinkedList

/**
 * EQ settings in segments, command 0xA6, for devices whose frames are too short for one EQ. The EQ
 * body is the same as command 0xA2's (EQCmd). Each frame is header, two-byte little-endian length,
 * then sub-command (0 set, 1 request, 2 return), segment index, segment count and up to
 * SEGMENT_LEN body bytes. Each returned segment but the last is acknowledged with
 * generateSegmentEqAppAck; a set is acknowledged by the device with DEVICE_ACK of 0xA6.
 */
object SegmentEQCmd : CmdBase() {
    private const val TAG = "SegmentEQCmd"
    private const val header = 0xaa
    val cmd = 0xa6
    private const val subSetCmd: Byte = 0
    private const val subReqCmd: Byte = 1
    private const val subRetCmd: Byte = 2
    private const val SEGMENT_LEN = 79
    private const val ACK_SUCCESS: Byte = 0

    private val received = ByteArrayOutputStream()
    private var expectedIndex = 0

    fun reqCurrentEqToBytes(category: Int): CmdData {
        val cmdData = CmdData()
        cmdData.data = combineLen2(
            byteArrayOf(header.toByte(), cmd.toByte()),
            byteArrayOf(subReqCmd, category.toByte())
        )
        return cmdData
    }

    /**
     * The requested settings on top of the design EQ: what the request leaves unset (no bands, no
     * calibration, no sample rate) comes from the design EQ.
     */
    fun eqSetting2ToRtkEqBytes(eqSettings: EQSettings2, designBasedEq2: EQSettings2): List<CmdData> {
        val merged = EQSettings2()
        merged.category = eqSettings.category
        merged.leftGain = eqSettings.leftGain
        merged.rightGain = eqSettings.rightGain
        merged.calibration =
            if (eqSettings.calibration != 0f) eqSettings.calibration else designBasedEq2.calibration
        merged.sampleRate =
            if (eqSettings.sampleRate != 0) eqSettings.sampleRate else designBasedEq2.sampleRate
        val bands: List<EQIDParam> =
            if (eqSettings.iirParams != null && eqSettings.iirParams.isNotEmpty()) eqSettings.iirParams
            else designBasedEq2.iirParams ?: LinkedList()
        merged.iirParams = LinkedList(bands)
        merged.bandCount = bands.size

        val frame = EQCmd().sendCmd(merged, false)
        // The EQ body follows the 4-byte A2 prefix and its own sub-command byte.
        val body = frame.copyOfRange(5, frame.size)
        val total = (body.size + SEGMENT_LEN - 1) / SEGMENT_LEN
        val list = ArrayList<CmdData>()
        for (i in 0 until total) {
            val chunk = body.copyOfRange(i * SEGMENT_LEN, minOf(body.size, (i + 1) * SEGMENT_LEN))
            val payload = byteArrayOf(subSetCmd, i.toByte(), total.toByte()) + chunk
            val cmdData = CmdData()
            cmdData.data = combineLen2(byteArrayOf(header.toByte(), cmd.toByte()), payload)
            list.add(cmdData)
        }
        Logger.d(TAG, "eqSetting2ToRtkEqBytes segments: ${list.size}")
        return list
    }

    /**
     * Collects one returned segment. Returns 0 when more segments are due, 1 when the EQ is
     * complete, -1 for a frame that is not a returned segment or comes out of order.
     */
    @Synchronized
    fun assembleEqPackage(data: ByteArray): Int {
        if (data.size < 7 || data[4] != subRetCmd) {
            Logger.e(TAG, "assembleEqPackage invalid: ${ArrayUtil.toHexAppendToByteStr(data)}")
            return -1
        }
        val length = (data[2].toInt() and 0xFF) or ((data[3].toInt() and 0xFF) shl 8)
        if (length != data.size - 4) {
            Logger.e(TAG, "assembleEqPackage length $length != ${data.size - 4}")
            return -1
        }
        val index = data[5].toInt() and 0xFF
        val total = data[6].toInt() and 0xFF
        if (index == 0) {
            received.reset()
            expectedIndex = 0
        }
        if (index != expectedIndex) {
            Logger.e(TAG, "assembleEqPackage index $index, expected $expectedIndex")
            return -1
        }
        received.write(data, 7, data.size - 7)
        expectedIndex++
        return if (expectedIndex >= total) 1 else 0
    }

    fun generateSegmentEqAppAck(): ByteArray {
        return combine(CommandHeader.SET_APP_ACK, byteArrayOf(cmd.toByte(), ACK_SUCCESS))
    }

    @Synchronized
    fun rtkEqBytesToEqSetting2(): EQSettings2 {
        val body = byteArrayOf(subRetCmd) + received.toByteArray()
        return EQCmd().parse(combineLen2(byteArrayOf(header.toByte(), 0xa2.toByte()), body))
    }
}
