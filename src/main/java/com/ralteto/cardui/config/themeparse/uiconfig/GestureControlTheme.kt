/*
 * Default colour, color_1, for the text below the device image in the gesture control.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface GestureControlTheme : GestureControlThemeGetters {
    override fun getGestureControlThemeBelowDeviceImageTextColor() : Int {
        return ColorUtils.color_1
    }
}
