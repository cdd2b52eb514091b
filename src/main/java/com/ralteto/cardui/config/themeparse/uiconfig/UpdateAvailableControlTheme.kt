/*
 * Fixes the update-available control's background, arrow background, image and text colors to four
 * separate shared palette entries, overriding its getter interface.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface UpdateAvailableControlTheme : UpdateAvailableControlThemeGetters {
        override fun getUpdateAvailableControlThemeBackgroundColor() = ColorUtils.color_13
        override fun getUpdateAvailableControlArrowThemeBackgroundColor() = ColorUtils.color_1
        override fun getUpdateAvailableControlThemeImageColor() = ColorUtils.color_2
        override fun getUpdateAvailableControlThemeTextColor()=ColorUtils.color_6
    }
