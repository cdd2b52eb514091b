/*
 * Default EQ curve colours. The text and line getters override EqCurveControlThemeGetters, and the
 * curve colour switches on a selection flag.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface EqCurveControlTheme : EqCurveControlThemeGetters {

    /**
     * Unselected curves use color_12; selected ones use color_2.
     */
    fun getEqCurveControlThemeCurveColor(isSelect: Boolean = false): Int {
        return if(isSelect) ColorUtils.color_2 else ColorUtils.color_12
    }

    override fun getEqCurveControlThemeTextColor(): Int {
        return ColorUtils.color_1
    }

    override fun getEqCurveControlThemeVerLineColor(): Int {
        return ColorUtils.color_11
    }

    override fun getEqCurveControlThemeHorLineColor(): Int {
        return ColorUtils.color_1
    }
}
