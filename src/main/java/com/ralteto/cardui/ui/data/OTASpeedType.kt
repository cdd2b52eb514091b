package com.ralteto.cardui.ui.data

//OTA升级速率状态，目前芯片支持3个状态
enum class OTASpeedType {
    NOT_SUPPORT, //不支持，需要Disable掉OTA速率设置

    NORMAL,  //默认低速设置（默认值）

    /**
     * NORMAL, not the first value, is the default; NOT_SUPPORT holds ordinal 0.
     */
    FAST //高速（需要根据APP Surrport检测）
}
