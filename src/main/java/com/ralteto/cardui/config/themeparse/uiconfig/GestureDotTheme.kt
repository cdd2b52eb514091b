/*
 * Default rectangle colour for the gesture dot, color_12, read on each call.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface GestureDotTheme : GestureDotThemeGetters {
    override fun getGestureDotThemeRectColor() : Int {
        return ColorUtils.color_12
    }
}
