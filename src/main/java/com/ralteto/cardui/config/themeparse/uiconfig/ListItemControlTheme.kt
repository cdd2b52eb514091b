/*
 * Default list item colours from ColorUtils, read per call. Text and the right image share
 * color_1, the update background uses color_2 and the line uses color_9.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface ListItemControlTheme : ListItemControlThemeGetters {
    override fun getListItemControlThemeTextColor() : Int {
        return ColorUtils.color_1
    }
    override fun getListItemControlThemeUpdateBackgroundColor() : Int {
        return ColorUtils.color_2
    }
    override fun getListItemControlThemeLineColor() : Int {
        return ColorUtils.color_9
    }
    override fun getListItemControlThemeRightImageColor() : Int {
        return ColorUtils.color_1
    }
}
