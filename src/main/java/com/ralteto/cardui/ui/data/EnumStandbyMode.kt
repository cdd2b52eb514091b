package com.ralteto.cardui.ui.data

//待机模式
enum class EnumStandbyMode {
    /**
     * OFF is declared first, so ordinal 0 means standby is off.
     */
    OFF, // 关
    NORMAL_MODE, // 普通模式
    KEEP_ANC_MODE // 待机保持ANC
}
