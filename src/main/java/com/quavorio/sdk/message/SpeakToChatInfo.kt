package com.quavorio.sdk.message

/**
 * latency starts at -1 rather than 0, unlike isOn.
 */
data class SpeakToChatInfo(
    @get:JvmName("getIsOn") @set:JvmName("setIsOn") var isOn: Int = 0,
    @get:JvmName("getLatencyValue") @set:JvmName("setLatencyValue")
    var latency: Int = -1
) {
    /** isOn as its callers read and write it: isOn() and setOn(). */
    fun isOn(): Int = isOn

    fun setOn(on: Int) {
        isOn = on
    }

    fun getLatency(): Int = latency

    fun setLatency(value: Int) {
        latency = value
    }
}
