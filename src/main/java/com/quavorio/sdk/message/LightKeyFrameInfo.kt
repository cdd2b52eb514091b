package com.quavorio.sdk.message

import com.quavorio.sdk.cst.LightEffect

/**
 * lightEffect holds a LightEffect ordinal, so reordering that enum changes meaning.
 */
data class LightKeyFrameInfo(
    var rValue: Int = 0, //r
    var gValue: Int = 0, //g
    var bValue: Int = 0, //b
    var lightEffect: Int = LightEffect.Breathing.ordinal, //  enum LightEffect 灯效名称
    var startSegment: Int = 0 //开始位置
)
