/*
 * Default colours for the update page and its card, overriding OTAUiPageThemeGetters. Most getters
 * read a ColorUtils field on each call, so they return whatever value ColorUtils holds at that
 * moment. The radial gradient defaults and success colours are instead fixed integer literals, so
 * a theme load leaves them unchanged.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface OTAUiPageTheme : OTAUiPageThemeGetters {
    override fun getPageThemeUpdateAvailableBackgroundColor() : Int {
        return ColorUtils.color_13
    }
    override fun getCardThemeUpdateAvailableTitleTextColor() : Int {
        return ColorUtils.color_1
    }
    override fun getCardThemeUpdateAvailableDesTextColor() : Int {
        return ColorUtils.color_12
    }
    override fun getCardThemeUpdateAvailableButtonColor() : Int {
        return ColorUtils.color_2
    }
    override fun getCardThemeProgressDefaultColor() : Int {
        return ColorUtils.color_2
    }
    override fun getCardThemeProgressFailedColor() : Int {
        return ColorUtils.color_1
    }
    override fun getCardThemeUpdateUnAvailableButtonColor() : Int {
        return ColorUtils.color_8
    }
    override fun getCardThemeUpdateUnAvailableButtonTextColor() : Int {
        return ColorUtils.color_11
    }
    override fun getCardThemeUpdateAvailableButtonTextColor() : Int {
        return ColorUtils.color_6
    }

    override fun getCardThemeUpdateAvailableTitleBackgroundColor() : Int {
        return ColorUtils.color_0
    }

    /**
     * Returns three copies of color_2, so the sweep gradient has equal stops and draws as one
     * uniform colour.
     */
    override fun getCardThemeSweepGradientProgressColors() : IntArray {
        return intArrayOf(ColorUtils.color_2,ColorUtils.color_2,ColorUtils.color_2)
    }

    /**
     * These are fixed integer literals, not ColorUtils fields. Each call builds a new array, so a
     * caller can change it without affecting later results.
     */
    override fun getCardThemeRadialGradientDefaultColors(): IntArray {
        return intArrayOf(721473230,402706126,167825102)
    }

    /**
     * The failed gradient comes from two separate getters, color_18 here and color_19 for the
     * edge, both read per call.
     */
    override fun getCardThemeRadialGradientFailedCenterColor(): Int {
        return ColorUtils.color_18
    }

    override fun getCardThemeRadialGradientFailedEdgeColor(): Int {
        return ColorUtils.color_19
    }

    /**
     * Five fixed literals rather than ColorUtils reads, again returned in a fresh array on each
     * call.
     */
    override fun getCardThemeRadialGradientSuccessColors(): IntArray {
        return intArrayOf(1711328974,1275121358,1191235278,855690958,335597262)
    }

    override fun getCardThemeTextFailedColor(): Int {
        return ColorUtils.color_12
    }
}
