/*
 * Microphone state read by Gson; isOn and micGainLevel default to -1 and effect to null.
 */
package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName

data class MicSettingsInfo(
    @set:JvmName("setIsOn") var isOn: Int = -1,
    @SerializedName("micGainLevel") var micGainLevel: Int = -1,
    @SerializedName("micEffect") var effect: MicEffect? = null) {
    /** isOn under the name its callers write: on. */
    var on: Int
        get() = isOn
        set(value) {
            isOn = value
        }

    /**
     * Gson matches micEffect to these constant names, and an unknown name becomes null.
     */
    enum class MicEffect {
        Meeting, Performance, Studio
    }
}
