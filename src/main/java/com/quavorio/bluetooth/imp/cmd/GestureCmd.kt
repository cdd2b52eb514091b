/*
 * Decodes gesture reports for command 0x77 and detects reset codes among them. isReset runs parse
 * and scans the returned list, so any frame that parse rejects counts as no reset.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import com.quavorio.log.Logger
import com.quavorio.sdk.message.GestureInfo

class GestureCmd : CmdBase() {

    private var header: Int = 0xaa
    private var cmd: Int = 0x77
    private val subReqCmd: Byte = 1
    private val subRetCmd: Byte = 2.toByte()
    private var subSetCmd: Byte = 0
    companion object {
        val TAG = "GestureCmd"
    }

    fun isReset(receivedData: ByteArray?) : Boolean {
        if (receivedData == null) {
            Logger.d(TAG, "isReset false: receiveData is null")
            return false;
        }
        var gestureList = parse(receivedData)
        if (gestureList != null) {
            for (gesturedata in gestureList) {
                var gestureid = gesturedata.gestureId

                // 0xFD, 0xFE and 0xFF are the ids treated as a reset; one match among the pairs is
                // enough.
                if (gestureid == 0xFD || gestureid == 0xFE || gestureid == 0xFF) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns null on any mismatch of header 0xaa, command 0x77, length byte or sub-command 0, and
     * otherwise returns the list of id/status pairs.
     */
    fun parse(receivedData: ByteArray): MutableList<GestureInfo>? {

        val head = receivedData[0].toInt() and 0xff
        if (head != header) {
            Logger.d(TAG, "Error: head(${head}) != header(${header})")
            return null
        }
        val cmdId = receivedData[1].toInt() and 0xff
        if (cmdId != cmd) {
            Logger.d(TAG, "Error: cmdId(${cmdId}) != cmd(${cmd})")
            return null
        }
        val length = receivedData[2].toInt() and 0xff
        if (length != receivedData.size - 3) {//3: 协议头 长度
            Logger.d(TAG, "Error: length(${length}) != receivedData(${receivedData}")
            return null
        }
        val subCmd = receivedData[3].toInt() and 0xff
        if (subCmd != subSetCmd.toInt()) {
            Logger.d(TAG, "Error: subCmd(${subCmd}) != subSetCmd(${subSetCmd.toInt()})")
            return null
        }

        var gestureList = mutableListOf<GestureInfo>()

        // The pairs follow the sub-command byte: length 5 gives (5-1)/2 = 2 pairs at indexes 4-5
        // and 6-7, length 4 gives 1 pair and drops the last byte, and length 1 gives an empty
        // list.
        var n = (length - 1)/2
        for (i in 0 until n) {
            var id = receivedData[4 + 2 * i].toInt() and 0xff
            var status = receivedData[5 + 2 * i].toInt() and 0xff
            gestureList.add(GestureInfo(true,id, status))
        }
        return gestureList
    }

}
