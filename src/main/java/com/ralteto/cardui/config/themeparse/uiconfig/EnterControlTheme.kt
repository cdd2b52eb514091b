/*
 * Default enter control colours from ColorUtils: a color_5 background and color_1 text, read each
 * time a getter runs.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface EnterControlTheme : EnterControlThemeGetters {
    override fun getEnterControlThemeBackgroundColor() : Int {
        return ColorUtils.color_5
    }
    override fun getEnterControlThemeTextColor() : Int {
        return ColorUtils.color_1
    }
}
