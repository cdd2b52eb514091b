/*
 * Supplies slide-control colors: a selection flag picks color_2 or color_12, and the middle
 * background is fixed.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface SlideControlTheme : SlideControlThemeGetters {
        fun getSlideControlThemeSelectColor(select:Boolean) = if(select) ColorUtils.color_2 else ColorUtils.color_12
        override fun getSlideControlThemeMiddleBackgroundColor() = ColorUtils.color_5
    }
