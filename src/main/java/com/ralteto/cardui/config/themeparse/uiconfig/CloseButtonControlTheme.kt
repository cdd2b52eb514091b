/*
 * Default close button colours: a color_12 background and a color_6 close colour, both read per
 * call.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface CloseButtonControlTheme : CloseButtonControlThemeGetters {
    override fun getCloseButtonControlThemeBackgroundColor() : Int {
        return ColorUtils.color_12
    }
    override fun getCloseButtonControlThemeCloseColor() : Int {
        return ColorUtils.color_6
    }
}
