/*
 * Gson model for three integer lists under the JSON keys normal, audio and video, each starting as
 * an empty list.
 */
package com.ralteto.cardui.json.product

import com.google.gson.annotations.SerializedName

class SmartAudioVideo {
    @SerializedName("normal")
    var normal: List<Int> = ArrayList()
    @SerializedName("audio")
    var audio: List<Int> = ArrayList()
    @SerializedName("video")
    var video: List<Int> = ArrayList()

    override fun toString(): String {
        return "SmartAudioVideo(normal=$normal, audio=$audio, video=$video)"
    }
}
