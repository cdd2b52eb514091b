/*
 * Builds the frame that sets the device clock from local time, plus a request frame with the 0xAA,
 * 0xA7 prefix. The set payload is the set sub command, the feature id and eight time bytes.
 * toBytesSet reads the clock itself on every call, so two calls can give different frames as time
 * moves on.
 */
package com.quavorio.bluetooth.imp.cmd

import com.quavorio.bluetooth.reqimp.CmdBase
import java.util.Calendar

class SyncTimeToDeviceCmd: CmdBase() {
    companion object {
        /**
         * Lowercase hex of header then cmd.
         */
        const val RET_HEADER :String= "aaa7"
        val TAG = "SyncTimeToDeviceCmd"
    }
    private var header: Int = 0xAA
    private var cmd: Int = 0xA7
    private var setDeviceTimeFeatureId: Byte = 0x01
    private val subReqCmd: Byte = 0x01
    private val subRetCmd: Byte = 0x02
    private var byteZero: Byte = 0x00

    private var subSetCmd: Byte = 0x00

    fun toBytesSet(systemTime: Long): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subSetCmd)
        payload.add(setDeviceTimeFeatureId)
        // Every field reads one Calendar, so all values come from a single instant of the current local clock.
        // systemTime is only logged.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar months count from 0, so adding 1 sends 1 for January through 12 for December.
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar numbers the weekdays from 1 (Sunday) to 7 (Saturday), and that value goes out
        // unchanged.
        val week: Int = calendar.get(Calendar.DAY_OF_WEEK)
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        val second: Int = calendar.get(Calendar.SECOND)
        println("systemTime " +
                "year:" + year +
                " month:" + month +
                " day:" + day +
                " week:" + week +
                " hour:" + hour +
                " minute:" + minute +
                " second:" + second +
                " systemTime:" + systemTime
        )
        // The order on the wire is hour (0–23), minute, second, weekday, day, month, and then the
        // two year bytes.
        payload.add(hour.toByte())
        payload.add(minute.toByte())
        payload.add(second.toByte())
        payload.add(week.toByte())
        payload.add(day.toByte())
        payload.add(month.toByte())
        // year in little-endian order
        payload.add((year and 0xFF).toByte())
        // This is bits 8–15 of the year, so any year below 65536 fits in the two bytes.
        payload.add((year shr 8 and 0xFF).toByte())
        val buffer = combine(byteArrayOf(header.toByte(),cmd.toByte()), payload.toByteArray())

        return  buffer
    }

    fun toBytesReq(): ByteArray {
        val payload = mutableListOf<Byte>()
        payload.add(subReqCmd)
        return combine(byteArrayOf(header.toByte(),cmd.toByte()), payload.toByteArray())
    }

    /**
     * Writes msg to standard output only.
     */
    fun print(msg: String) {
        println(msg)
    }

}
