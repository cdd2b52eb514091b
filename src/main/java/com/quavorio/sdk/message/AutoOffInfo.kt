package com.quavorio.sdk.message

import java.io.Serializable

class AutoOffInfo : Serializable {
    @get:JvmName("getIsOn") @set:JvmName("setIsOn")
    var isOn = false
    /**
     * -1 marks an auto-off time not yet set.
     */
    @get:JvmName("getTimeValue") @set:JvmName("setTimeValue")
    var time = -1

    /** The same values as isOn and time, in the get/set form their callers use. */
    fun isOn(): Boolean = isOn

    fun setOn(on: Boolean) {
        isOn = on
    }

    fun getTime(): Int = time

    fun setTime(value: Int) {
        time = value
    }

    override fun toString(): String {
        return "AutoOffInfo(isOn=$isOn, time=$time)"
    }
}
