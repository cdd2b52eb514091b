/*
 * Fixes tab colors to palette entries: color_2 for selection, and color_1 shared by text and line.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface TabTheme : TabThemeGetters {
        override fun getTabThemeSelectColor() = ColorUtils.color_2
        override fun getTabThemeTextColor() = ColorUtils.color_1
        override fun getTabThemeLineColor()=ColorUtils.color_1
    }
