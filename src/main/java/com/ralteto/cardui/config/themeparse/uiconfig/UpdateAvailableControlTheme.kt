package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface UpdateAvailableControlTheme {
        fun getUpdateAvailableControlThemeBackgroundColor() = ColorUtils.color_13
        fun getUpdateAvailableControlArrowThemeBackgroundColor() = ColorUtils.color_1
        /**
         * The image uses color_2 and the arrow background uses color_1. All four values are fixed
         * and take no state.
         */
        fun getUpdateAvailableControlThemeImageColor() = ColorUtils.color_2
        fun getUpdateAvailableControlThemeTextColor()=ColorUtils.color_6
    }
