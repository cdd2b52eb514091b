package com.quavorio.sdk.message

/**
 * Defaults are off, level 100 and index 1, not -1.
 */
data class PSAPInfo(
    @get:JvmName("getIsOn") @set:JvmName("setIsOn") var isOn: Int = 0,
    var level: Int = 100,
    var index: Int = 1
) {
    /** isOn as its callers read and write it: isOn() and setOn(). */
    fun isOn(): Int = isOn

    fun setOn(on: Int) {
        isOn = on
    }

    override fun toString(): String {
        return "PSAPInfo(isOn=$isOn, level=$level, index=$index)"
    }
}
