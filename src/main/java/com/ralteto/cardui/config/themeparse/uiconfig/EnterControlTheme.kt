package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface EnterControlTheme {
    /**
     * color_5 is also the progress bar track and the dialog edit field background.
     */
    fun getEnterControlThemeBackgroundColor() : Int {
        return ColorUtils.color_5
    }
    fun getEnterControlThemeTextColor() : Int {
        return ColorUtils.color_1
    }
}
