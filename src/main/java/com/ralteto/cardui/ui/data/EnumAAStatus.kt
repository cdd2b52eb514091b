package com.ralteto.cardui.ui.data

/**
 * OFF is declared first, so ordinal 0 means the ambient feature is off.
 */
enum class EnumAAStatus {
    OFF, // 关闭
    TALK_THRU, // 透传
    AMBIENT_AWARE // 环境音
}
