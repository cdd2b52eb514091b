package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface GestureDotTheme {
    /**
     * Shares color_12 with the unselected card subtitle.
     */
    fun getGestureDotThemeRectColor() : Int {
        return ColorUtils.color_12
    }
}
