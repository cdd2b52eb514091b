/*
 * Default colours for the EQ circle control. The plus getters override
 * EqCircleControlThemeGetters, while the circle and text colours are extra methods that default to
 * the unselected colour.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface EqCircleControlTheme : EqCircleControlThemeGetters {
    /**
     * Selected circles take color_2 and others color_7; the text method switches between color_1
     * and color_12 in the same way.
     */
    fun getEqCircleControlThemeCircleBackgroundColor(isSelect: Boolean = false) : Int {
        return if(isSelect) ColorUtils.color_2 else ColorUtils.color_7
    }

    fun getEqCircleControlThemeTextColor(isSelect: Boolean = false): Int {
        return if(isSelect) ColorUtils.color_1 else ColorUtils.color_12
    }

    override fun getEqCircleControlThemePlusBackgroundColor() : Int {
        return ColorUtils.color_12
    }

    override fun getEqCircleControlThemePlusColor() : Int {
        return ColorUtils.color_1
    }

}
