package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface PopDialogTheme {
    fun getPopDialogThemeBackgroundColor() : Int {
        return ColorUtils.color_6
    }
    /**
     * Unselected uses color_10, which appears nowhere else. Selected uses color_2, like the other
     * selected states.
     */
    fun getPopDialogThemeSelectColor(isSelect: Boolean = false) : Int {
        return if(isSelect) ColorUtils.color_2 else ColorUtils.color_10
    }
    fun getPopDialogThemeTitleColor() : Int {
        return ColorUtils.color_1
    }
    fun getPopDialogThemeContentColor() : Int {
        return ColorUtils.color_12
    }
    fun getPopDialogTheamEditBackgroundColor() : Int {
        return ColorUtils.color_5
    }
    fun getPopDialogTheamButtonTextColor() : Int {
        return ColorUtils.color_13
    }

    /**
     * The warning pair, color_25 background and color_26 text, is used only by this dialog.
     */
    fun getPopDialogTheamWarningBackGroundColor() : Int {
        return ColorUtils.color_25
    }

    fun getPopDialogTheamWarningTextColor() : Int {
        return ColorUtils.color_26
    }
}
