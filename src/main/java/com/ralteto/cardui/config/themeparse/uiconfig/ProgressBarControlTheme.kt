/*
 * Default progress bar colours from ColorUtils. The fill is returned as three equal color_2 stops
 * in a new array on each call. The under-text and progress colours are extra methods that switch
 * on a selection flag.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface ProgressBarControlTheme : ProgressBarControlThemeGetters {
    override fun getProgressBarControlThemeProgressColor() : IntArray {
        return intArrayOf(ColorUtils.color_2,ColorUtils.color_2,ColorUtils.color_2)
    }
    override fun getProgressBarControlThemeProgressBackgroundColor() : Int {
        return ColorUtils.color_5
    }
    override fun getProgressBarControlThemeProgressVerticalStripColor() : Int {
        return ColorUtils.color_1
    }
    /**
     * Both flag methods use color_2 when selected. When unselected, the under-text colour is
     * color_1 and the progress colour is color_12.
     */
    fun getProgressBarControlThemeUnderTextColor(isSelect : Boolean = false) : Int {
        return if(isSelect) ColorUtils.color_2 else ColorUtils.color_1
    }
    fun getProgressBarControlProgressColor(isSelect : Boolean = false) : Int {
        return if(isSelect) ColorUtils.color_2 else ColorUtils.color_12
    }
}
