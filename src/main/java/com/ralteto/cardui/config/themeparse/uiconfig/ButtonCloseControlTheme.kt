/*
 * Supplies default colours for a close button, chosen by a raw Int type compared with
 * ButtonClose.Type.POPUP.ordinal. Any other value, including one that matches no Type, gets the
 * non-popup colour.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils
import com.ralteto.cardui.custheme.view.ButtonClose

interface ButtonCloseControlTheme {
    fun getButtonCloseControlThemeBackgroundColor(type: Int) : Int {
        // The popup branch gives color_12 behind color_6, the same pair that
        // CloseButtonControlTheme returns.
        if(type == ButtonClose.Type.POPUP.ordinal) {
            return ColorUtils.color_12
        }
        return ColorUtils.color_6
    }
    fun getButtonCloseControlThemeThemeCloseColor(type: Int) : Int {
        if(type == ButtonClose.Type.POPUP.ordinal) {
            return ColorUtils.color_6
        }
        return ColorUtils.color_1
    }
}
