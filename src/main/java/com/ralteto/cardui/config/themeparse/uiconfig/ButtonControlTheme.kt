/*
 * Supplies default bodies for the ButtonControlThemeGetters colour getters, and each one reads its
 * ColorUtils field on every call. The select text colour is an extra method that takes a selection
 * flag.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface ButtonControlTheme : ButtonControlThemeGetters {
    override fun getButtonControlThemeBackgroundColor() : Int {
        return ColorUtils.color_8
    }
    override fun getButtonControlThemeTextColor() : Int {
        return ColorUtils.color_11
    }

    override fun getButtonControlThemeSelectBackgroundColor() : Int {
        return ColorUtils.color_2
    }
    /**
     * Called with no argument it gives the unselected colour, color_1; passing true gives color_4.
     */
    fun getButtonControlThemeSelectTextColor(isSelect : Boolean = false) : Int {
        return if(isSelect) ColorUtils.color_4 else ColorUtils.color_1
    }

    override fun getButtonControlThemeSelectButtonBackgroundColor() : Int {
        return ColorUtils.color_1
    }
    override fun getButtonControlThemeEnableTextColor() : Int {
        return ColorUtils.color_6
    }
}
