/*
 * Supplies select-control colors from the shared ColorUtils palette: two fixed background
 * overrides of the getter interface, plus four methods that pick a color from a selection flag.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface SelectControlTheme : SelectControlThemeGetters {
        override fun getSelectedControlThemeBackgroundColor() = ColorUtils.color_5
        /**
         * Each selection-flag method here returns color_2 when selected, and only the unselected
         * color differs, for example color_3 here and color_10 for text.
         */
        fun getSelectedControlIconColor(select:Boolean)=if(select) ColorUtils.color_2 else ColorUtils.color_3
        fun getSelectedControlTextColor(select:Boolean)=if(select) ColorUtils.color_2 else ColorUtils.color_10
        override fun getSelectControlThemeSelectBlockBackgroundColor()=ColorUtils.color_6
        fun getSelectControlThemeDrawableColor(select:Boolean)=if(select) ColorUtils.color_2 else ColorUtils.color_12
        fun getSelectControlThemeUnderDrawableTextColor(select:Boolean)=if(select) ColorUtils.color_2 else ColorUtils.color_1
    }
