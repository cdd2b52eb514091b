/*
 * Gson model of one equalizer preset; createEqModel copies its name, indexes, category, ID and
 * payload into an EqualizerModel, but not expDate or disabled.
 */
package com.ralteto.cardui.json.eq

import com.google.gson.annotations.SerializedName

class PresetEQ {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("cmdIndex")
    var cmdIndex: Int = 0

    @SerializedName("eqID")
    var eqID: Int = 0

    @SerializedName("category")
    var category: Int = 0

    /**
     * Kept when the JSON has no expDate.
     */
    @SerializedName("expDate")
    var expDate = "2099-12-31"

    @SerializedName("disabled")
    var disabled = false

    @SerializedName("payload")
    var payload = PresetPayload()

    override fun toString(): String {
        return "\nPresetEQ(name='$name', cmdIndex=$cmdIndex, expDate='$expDate', disabled=$disabled, payload=$payload)"
    }
}
