package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName

/**
 * Gson reads effect from the key micEffect; isOn keeps its own name.
 */
data class MicSettingsInfo(
    var isOn: Int = -1,
    @SerializedName("micGainLevel") var micGainLevel: Int = -1,
    @SerializedName("micEffect") var effect: MicEffect? = null) {
    enum class MicEffect {
        Meeting, Performance, Studio
    }
}
