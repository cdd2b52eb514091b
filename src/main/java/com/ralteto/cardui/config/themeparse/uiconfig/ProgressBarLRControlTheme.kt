/*
 * Default colours for the left-right progress bar. Progress and text both read color_12 and the
 * thumb reads color_2, each fetched from ColorUtils per call.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface ProgressBarLRControlTheme : ProgressBarLRControlThemeGetters {
    override fun getProgressBarLRControlThemeProgressColor() : Int {
        return ColorUtils.color_12
    }
    override fun getProgressBarLRControlThemeThumbColor() : Int {
        return ColorUtils.color_2
    }
    override fun getProgressBarLRControlThemeTextColor() : Int {
        return ColorUtils.color_12
    }
}
