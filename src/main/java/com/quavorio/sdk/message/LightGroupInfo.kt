/*
 * Holds a round time, default 10, and key frames keyed by integer.
 */
package com.quavorio.sdk.message

data class LightGroupInfo(
    var ledTotalRoundTime: Int = 10,//周期
    var mapRgb: MutableMap<Int, LightKeyFrameInfo> = mutableMapOf()
)
