/*
 * Supplies the setup control's one fixed background color from the shared palette.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface SetupControlTheme : SetupControlThemeGetters {
        override fun getSetUpControlBackgroundColor() =ColorUtils.color_14
    }
