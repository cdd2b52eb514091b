package com.ralteto.cardui.ui.data

enum class EnumAppChannel {
    /**
     * Error value is declared first, so it takes ordinal 0.
     */
    NONE_CHANNEL,       // Error
    STEREO_LEFT,    // 左耳通道
    STEREO_RIGHT // 右耳通道
}
