package com.ralteto.cardui.ui.data

enum class EnumFunctionType {
    VOICE_ASSISTANT,// 系统语音助手
    AMBIENT_SOUND, // 环境音来源
    /**
     * Kotlin accepts the trailing comma after the last enum constant.
     */
    ACTIVE_MODE, // ANC
}
