package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName

/**
 * isOn starts null rather than false; level takes a constant below.
 */
data class VoiceAwareInfo(
    @get:JvmName("getIsOn") @set:JvmName("setIsOn")
    @SerializedName("isOn") var isOn: Boolean? = null,//Whether Voice Aware mode is enabled
    @SerializedName("level") var level: Int = LOW_LEVEL
) {

    /** isOn as its callers read it: isOn(). */
    fun isOn(): Boolean? = isOn

    fun setOn(on: Boolean?) {
        isOn = on
    }

    companion object {
        const val OFF = 0
        const val LOW_LEVEL = 1
        const val MID_LEVEL = 2
        const val HIGH_LEVEL = 3
    }

}
