/*
 * Default pop-up dialog colours from ColorUtils. The background, title, content, edit box, button
 * text and warning colours override PopDialogThemeGetters and are read per call. The selection
 * colour is an extra method that takes a flag.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface PopDialogTheme : PopDialogThemeGetters {
    override fun getPopDialogThemeBackgroundColor() : Int {
        return ColorUtils.color_6
    }
    /**
     * Unselected, the default, gives color_10; selected gives color_2.
     */
    fun getPopDialogThemeSelectColor(isSelect: Boolean = false) : Int {
        return if(isSelect) ColorUtils.color_2 else ColorUtils.color_10
    }
    override fun getPopDialogThemeTitleColor() : Int {
        return ColorUtils.color_1
    }
    override fun getPopDialogThemeContentColor() : Int {
        return ColorUtils.color_12
    }
    override fun getPopDialogTheamEditBackgroundColor() : Int {
        return ColorUtils.color_5
    }
    override fun getPopDialogTheamButtonTextColor() : Int {
        return ColorUtils.color_13
    }

    override fun getPopDialogTheamWarningBackGroundColor() : Int {
        return ColorUtils.color_25
    }

    override fun getPopDialogTheamWarningTextColor() : Int {
        return ColorUtils.color_26
    }
}
