package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface SetupControlTheme {
        /**
         * Fixed colour that doesn't depend on selection or any other state.
         */
        fun getSetUpControlBackgroundColor() =ColorUtils.color_14
    }
