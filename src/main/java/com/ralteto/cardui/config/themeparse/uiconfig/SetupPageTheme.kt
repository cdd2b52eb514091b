/*
 * Fixes the setup page's indicator, update-available text and title, button text and
 * selected-button colors to shared palette entries, overriding the getter interface.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface SetupPageTheme : SetupPageThemeGetters {
        override fun getPageIndicatorBackgroundColor() = ColorUtils.color_1
        override fun getCardThemeUpdateAvailableDesTextColor() = ColorUtils.color_8
        override fun getCardThemeButtonTextColor()=ColorUtils.color_6
        override fun getCardThemeUpdateAvailableTitleBackgroundColor()=ColorUtils.color_0
        override fun getButtonControlThemeSelectBackgroundColor()=ColorUtils.color_2
    }
