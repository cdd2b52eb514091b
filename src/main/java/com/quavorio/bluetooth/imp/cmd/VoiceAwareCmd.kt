/*
 * Builds and reads the byte frames for a voice-aware setting. Each outgoing frame starts with
 * header 0xAA and command 0x98, followed by a sub-command byte: 0x00 to set, 0x01 to request, 0x02
 * to return. Any payload comes after that sub-command, and the inherited combine joins the parts.
 * On the receiving side, the payload length in byte 2 is checked against the frame size. The
 * payload is then read as either a level followed by a separate on/off flag, or a level alone.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.log.Logger
import com.quavorio.sdk.message.VoiceAwareInfo

class VoiceAwareCmd : CmdBase() {
    private var header = 0xAA
    private var cmd = 0x98
    private var subSetCmd = 0x0.toByte()
    private val subReqCmd = 0x01.toByte()
    private val subRetCmd = 0x02.toByte()

    public fun toBytesSet(voiceAwareInfo: VoiceAwareInfo): ByteArray{
        val container = ArrayList<Byte>()
        container.add(this.subSetCmd)
        container.add(voiceAwareInfo.level.toByte())
        // A null isOn is only logged. Because null is not true, it falls to the else branch and
        // writes 0x00, so level 5 gives the payload 0x00, 0x05, 0x00.
        if (voiceAwareInfo.isOn == null){
            Logger.e(TAG, "toBytesSet error")
        }
        if (voiceAwareInfo.isOn == true){
            container.add(0x01.toByte())
        }
        else{
            container.add(0x00.toByte())
        }
        return combine(byteArrayOf(this.header.toByte(), this.cmd.toByte()), container.toByteArray())
    }

    /**
     * Writes the sub-command and level but no on/off byte. This matches the level-only payload
     * that parseVoiceAwareInfo reads in its else branch.
     */
    public fun toBytesSetForOldCmd(voiceAwareInfo: VoiceAwareInfo): ByteArray{
        val container = ArrayList<Byte>()
        container.add(this.subSetCmd)
        container.add(voiceAwareInfo.level.toByte())
        return combine(byteArrayOf(this.header.toByte(), this.cmd.toByte()), container.toByteArray())
    }

    public fun toBytesReq(): ByteArray{
        val container = ArrayList<Byte>()
        container.add(this.subReqCmd)
        return combine(byteArrayOf(this.header.toByte(), this.cmd.toByte()), container.toByteArray())
    }

    public fun toBytesRet(): ByteArray{
        return combine(byteArrayOf(this.header.toByte(), this.cmd.toByte()), byteArrayOf(this.subRetCmd))
    }

    // byte 2 holds the payload length, byte 4 the voice aware value
    public fun parse(receivedData: ByteArray): Int{
        // A 6-byte frame must carry 3 in byte 2. On a mismatch this returns -1 instead of a value.
        if (receivedData[2].toInt() != receivedData.size - 3){
            Logger.d(TAG, "parseData SET_REQ_HEADER_VOICE_AWARE_MODE received invalid length")
            return -1
        }
        // Byte.toInt is signed, so values above 0x7F come back negative.
        return receivedData[4].toInt()
    }

    companion object{
        val TAG = "VoiceAwareCmd"
    }

    public fun parseVoiceAwareInfo(receivedData: ByteArray): VoiceAwareInfo?{
        var voiceAwareInfo = VoiceAwareInfo()
        val commandLength = receivedData[2]
        if (commandLength.toInt() != receivedData.size - 3){
            Logger.d(TAG, "parseData SET_REQ_HEADER_VOICE_AWARE_MODE received invalid length")
            return null
        }
        val voiceAwareValue = receivedData[4]
        Logger.d(TAG, "receivedData length = ${commandLength}, voiceAwareValue = ${voiceAwareValue}")
        // payload carries a separate on/off flag after the level
        if (commandLength.toInt() == 3){
            voiceAwareInfo.isOn = receivedData[5] != 0x00.toByte()
            voiceAwareInfo.level = voiceAwareValue.toInt()
        }
        // level only; a non-zero level means on
        else{
            voiceAwareInfo.isOn = voiceAwareValue != 0x00.toByte()
            voiceAwareInfo.level = voiceAwareValue.toInt()
        }
        Logger.d(TAG, "parseData voiceAwareInfo $voiceAwareInfo")
        return voiceAwareInfo
    }

    public fun toTestBytesReceived(): ByteArray{
        return combine(byteArrayOf(this.header.toByte(), this.cmd.toByte()), byteArrayOf(this.subRetCmd, 0x02.toByte()))
    }
}
