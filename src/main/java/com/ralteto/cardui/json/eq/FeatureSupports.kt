/*
 * Gson model of one flag, diablo_expired, which stays false when the JSON omits it.
 */
package com.ralteto.cardui.json.eq

import com.google.gson.annotations.SerializedName

class FeatureSupports {
    @SerializedName("diablo_expired")
    var diabloExpired: Boolean = false

    override fun toString(): String {
        return "DeviceEQ(diabloExpired='$diabloExpired')"
    }
}
