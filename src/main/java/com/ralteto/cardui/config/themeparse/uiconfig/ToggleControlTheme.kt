/*
 * Picks the toggle background from a select flag: color_2 when selected, otherwise color_1.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface ToggleControlTheme {
        fun getToggleControlThemeSelectedBackgroundColor(select:Boolean) = if (select) ColorUtils.color_2
        else ColorUtils.color_1
    }
