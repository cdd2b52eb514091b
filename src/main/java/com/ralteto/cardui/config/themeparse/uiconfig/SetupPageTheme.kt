package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface SetupPageTheme {
        fun getPageIndicatorBackgroundColor() = ColorUtils.color_1
        fun getCardThemeUpdateAvailableDesTextColor() = ColorUtils.color_8
        fun getCardThemeButtonTextColor()=ColorUtils.color_6
        fun getCardThemeUpdateAvailableTitleBackgroundColor()=ColorUtils.color_0
        /**
         * Uses the same color_2 as the control themes' selected states, so this button matches
         * them.
         */
        fun getButtonControlThemeSelectBackgroundColor()=ColorUtils.color_2
    }
