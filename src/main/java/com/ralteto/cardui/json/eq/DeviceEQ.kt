/*
 * Gson model of one device's equalizer data: a name and two PresetEQ lists that default to empty,
 * plus a nullable flag that stays null when the JSON omits it.
 */
package com.ralteto.cardui.json.eq

import com.google.gson.annotations.SerializedName

class DeviceEQ {
    @SerializedName("isUsingPresetEqPayload")
    var isUsingPresetEqPayload: Boolean? = null

    @SerializedName("deviceName")
    var deviceName: String = ""

    @SerializedName("preset")
    var preset: List<PresetEQ> = ArrayList()

    @SerializedName("djEQ")
    var djEQ: List<PresetEQ> = ArrayList()

    override fun toString(): String {
        return "DeviceEQ(deviceName='$deviceName', \npreset=$preset, \ndjEQ=$djEQ)"
    }
}
