package com.quavorio.sdk.message

import com.google.gson.Gson
import com.quavorio.sdk.cst.LedGroup

data class LightFrameInfo(
    var isOn: Int = 0,
    var mapRgb: MutableMap<LedGroup,LightGroupInfo> = mutableMapOf()
){

    // Deep copy through a Gson round trip
    fun deepCopy(): LightFrameInfo {
        // The copy shares no nested maps or group objects with this frame.
        return Gson().fromJson(Gson().toJson(this),javaClass)
    }

}
