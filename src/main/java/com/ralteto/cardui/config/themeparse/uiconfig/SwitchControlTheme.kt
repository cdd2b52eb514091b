/*
 * Draws the switch control's thumb and track in code. The thumb is a circle with a fixed palette
 * fill and a transparent stroke. The track is a StateListDrawable whose checked and default
 * entries are rounded rectangles colored by the private on/off helper. Every size is a dp value
 * converted to pixels through AppManager's application context.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import androidx.core.content.ContextCompat

import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.utils.ColorUtils
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.util.CardUiUtils

interface SwitchControlTheme : SwitchControlThemeGetters {
    /**
     * Read from the app's color resource through ContextCompat on each call, unlike the other
     * colors, which come from ColorUtils.
     */
    private fun getSwitchControlThemeStrokeColor() =
        ContextCompat.getColor(AppManager.appManager.appContext, R.color.transparent)

    private fun getSwitchControlThemeThumbColor() = ColorUtils.color_6
    private fun getSwitchControlTrackColor(on: Boolean) =
        if (on) ColorUtils.color_2 else ColorUtils.color_10

    override fun getSwitchControlThemeThumbDrawable(): GradientDrawable {
        val w = CardUiUtils.dip2px(AppManager.appManager.appContext, 24f).toInt()
        val h = CardUiUtils.dip2px(AppManager.appManager.appContext, 24f).toInt()
        val strokeWidth = CardUiUtils.dip2px(AppManager.appManager.appContext, 4f).toInt()
        return GradientDrawable()
            .apply {
                shape = GradientDrawable.OVAL
                setStroke(strokeWidth, getSwitchControlThemeStrokeColor())
                cornerRadius = CardUiUtils.dip2px(AppManager.appManager.appContext, 100f).toFloat()
                setColor(getSwitchControlThemeThumbColor())
                setSize(w, h) // 设置宽高
            }
    }

    override fun getSwitchControlThemeTrackDrawable(): StateListDrawable {
        val w = CardUiUtils.dip2px(AppManager.appManager.appContext, 44f).toInt()
        // The track is 44 by 24 dp, the same height as the 24 dp thumb built above.
        val h = CardUiUtils.dip2px(AppManager.appManager.appContext, 24f).toInt()
        val on = GradientDrawable()
            .apply {
                shape = GradientDrawable.RECTANGLE
                // 50 dp is more than half the 24 dp height; GradientDrawable limits the radius to
                // half the shorter side, so the ends become full semicircles.
                cornerRadius = CardUiUtils.dip2px(AppManager.appManager.appContext, 50f).toFloat()
                setColor(getSwitchControlTrackColor(true))
                setSize(w, h) // 设置宽高
            }
        val off = GradientDrawable()
            .apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = CardUiUtils.dip2px(AppManager.appManager.appContext, 50f).toFloat()
                setColor(getSwitchControlTrackColor(false))
                setSize(w, h)
            }
        return StateListDrawable().apply {
            // Checked must come before the empty state set, which matches every state;
            // StateListDrawable uses the first match, so swapping them would always show off.
            addState(intArrayOf(android.R.attr.state_checked), on)
            addState(intArrayOf(), off)
        }
    }
}
