/*
 * Gson model of a preset's curve: a gain per channel and four float lists, which createEqModel
 * turns into FloatArrays for EqualizerModel type, q, pointX (from fs) and pointY (from gain).
 */
package com.ralteto.cardui.json.eq

import com.google.gson.annotations.SerializedName

class PresetPayload {
    @SerializedName("leftGain")
    var leftGain = 0.0

    @SerializedName("rightGain")
    var rightGain = 0.0

    @SerializedName("type")
    var type: List<Float> = ArrayList<Float>()

    @SerializedName("q")
    var q: List<Float> = ArrayList<Float>()

    @SerializedName("fs")
    var fs: List<Float> = ArrayList<Float>()

    @SerializedName("gain")
    var gain: List<Float> = ArrayList<Float>()

    override fun toString(): String {
        return "PresetBand(leftGain=$leftGain, rightGain=$rightGain, type=$type, q=$q, fs=$fs, gain=$gain)"
    }
}
