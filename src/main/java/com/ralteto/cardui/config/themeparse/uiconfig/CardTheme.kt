/*
 * Supplies default card colours for CardThemeGetters, read from ColorUtils on each call. The
 * subtitle colour is an extra method that switches on a selection flag.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface CardTheme : CardThemeGetters {
    override fun getCardThemeBackgroundColor() : Int {
        return ColorUtils.color_6
    }

    override fun getCardThemeTitleTextColor() : Int {
        return ColorUtils.color_1
    }
    /**
     * Defaults to unselected, which gives color_12; selected gives color_2.
     */
    fun getCardThemeSubTitleTextColor(isSelect : Boolean = false) : Int {
        return if(isSelect) ColorUtils.color_2 else ColorUtils.color_12
    }

    override fun getCardThemeInfoIconBackgroundColor() : Int{
        return ColorUtils.color_1
    }
}
