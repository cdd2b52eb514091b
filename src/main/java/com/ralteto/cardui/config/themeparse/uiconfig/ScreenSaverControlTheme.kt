/*
 * Returns one of two shared palette colors for the screen-saver image, depending on start.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface ScreenSaverControlTheme {
        fun getScreenSaverControlThemeImageColor(start:Boolean) =if(start) ColorUtils.color_2 else ColorUtils.color_12
    }
