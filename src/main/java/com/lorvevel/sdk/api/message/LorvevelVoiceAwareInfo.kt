/*
 * Pairs a nullable on/off flag with a level whose default of 1 equals LOW_LEVEL; Gson maps both
 * fields under their own names.
 */
package com.lorvevel.sdk.api.message

import com.google.gson.annotations.SerializedName

data class LorvevelVoiceAwareInfo(
    @SerializedName("isOn")
    var isOn : Boolean? = null,
    @SerializedName("level")
    var level: Int = 1
)
{
    companion object {
        const val LOW_LEVEL : Int = 1
        const val MID_LEVEL : Int = 2
        const val HIGH_LEVEL : Int = 3
    }
}
