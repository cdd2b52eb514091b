package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface GestureControlTheme {
    /**
     * Shares color_1 with card titles and list item text.
     */
    fun getGestureControlThemeBelowDeviceImageTextColor() : Int {
        return ColorUtils.color_1
    }
}
