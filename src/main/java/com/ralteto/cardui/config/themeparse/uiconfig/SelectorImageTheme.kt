/*
 * Builds the selector image's two-state background. A flag picks the fill color, and the drawable
 * method paints the selected and unselected colors into identical 44 dp rounded rectangles wrapped
 * in a StateListDrawable, converting dp to pixels through AppManager's application context.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import com.ralteto.cardui.config.themeparse.utils.ColorUtils
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.util.CardUiUtils

interface SelectorImageTheme : SelectorImageThemeGetters {
        fun getSelectorImageThemeImageColor(select:Boolean) = if (select) ColorUtils.color_2
        else ColorUtils.color_6
        fun getSelectorImageThemeImageUpColor(select:Boolean) = if (select) ColorUtils.color_6
        else ColorUtils.color_1
        override fun getSelectorImageThemeStateListDrawable():StateListDrawable{
            // The dip2px result is truncated to Int, and width and height use the same 44 dp, so
            // both states are square.
            val w = CardUiUtils.dip2px(AppManager.appManager.appContext,44f).toInt()
            val h = CardUiUtils.dip2px(AppManager.appManager.appContext,44f).toInt()
            val selected = GradientDrawable()
                    .apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = CardUiUtils.dip2px(AppManager.appManager.appContext,15f).toFloat()
                        setColor(getSelectorImageThemeImageColor(true))
                        setSize(w, h) // 设置宽高
                    }
            val default = GradientDrawable()
                    .apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = CardUiUtils.dip2px(AppManager.appManager.appContext,15f).toFloat()
                        setColor(getSelectorImageThemeImageColor(false))
                        setSize(w, h)
                    }
            return StateListDrawable().apply {
                    // Selected must be added before the empty state set, which matches any state;
                    // StateListDrawable uses the first match, so reversing them would always show
                    // the default.
                    addState(intArrayOf(android.R.attr.state_selected), selected)
                    addState(intArrayOf(), default)
                }
            }
    }
