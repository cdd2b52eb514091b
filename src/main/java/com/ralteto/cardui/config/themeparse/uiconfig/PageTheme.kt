/*
 * Provides default page colours and navigation bar styling. The plain getters read ColorUtils
 * fields directly. The background, gradient and navigation bar colours all go through the
 * companion table, keyed by the current device's mid. When there is no current device or its mid
 * is null, ColorId.Black.ordinal is used instead. The table is rebuilt from color_4 each time it
 * is read, so every key currently yields the same two-stop array.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import android.app.Activity
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat

import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.utils.ColorUtils
import com.ralteto.cardui.model.ColorId
import com.ralteto.cardui.util.CardUiUtils

/**
 * The getters read ColorUtils per call, and so does the companion table below.
 */
interface PageTheme : PageThemeGetters {
    override fun getPageThemeBackImageColor() : Int {
        return ColorUtils.color_1
    }

    override fun getPageThemeTitleTextColor() : Int {
        return ColorUtils.color_1
    }

    override fun getPageThemeTitleSubTextColor() : Int {
        return ColorUtils.color_1
    }

    override fun getPageThemeInfoIconColor() : Int {
        return ColorUtils.color_1
    }

    /**
     * Defaults to unselected, which gives color_12; selected gives color_1.
     */
    fun getPageThemeTextColor(isSelect : Boolean = false) : Int {
        return if(isSelect) ColorUtils.color_1 else ColorUtils.color_12
    }

    /**
     * Worked case: a device whose mid is ColorId.Red.ordinal gets [color_4, color_4]. Its size of
     * 2 skips the first branch, so the bar takes element 1, which is color_4. An array with three
     * or more stops would use the third stop, and an array of size 0 or 1 leaves the bar
     * unchanged.
     */
    fun setPageThemeNavigationBarColor(activity : Activity) {
        val deviceMid = CardUiUtils.currentDevice?.mid ?: ColorId.Black.ordinal
        // The !! throws NullPointerException when mid is not one of the 20 table keys.
        val colorGradientArray = pageBackgroundColor[deviceMid]!!
        if(colorGradientArray.size >= 3) {
            // window?.apply does nothing if the activity has no window.
            activity.window?.apply {
                navigationBarColor = colorGradientArray[2]
            }
        } else if(colorGradientArray.size >= 2) {
            activity.window?.apply {
                navigationBarColor = colorGradientArray[1]
            }
        }
    }

    /**
     * Sets the bar to the R.color.transparent resource, which ContextCompat resolves through the
     * activity.
     */
    fun setPageThemeNavigationBarTransparent(activity : Activity) {
        activity.window?.apply {
            navigationBarColor = ContextCompat.getColor(activity, R.color.transparent)
        }
    }

    /**
     * Returns color_4 through the companion helper, the same value every table entry holds.
     */
    override fun getPageThemeBackgroundColor() : Int {
        return getPageBackgroundColor()
    }

    /**
     * Builds a new drawable on each call: a rectangle with a linear gradient across the table's
     * stops. With two equal stops it renders as solid color_4.
     */
    override fun getPageThemeBackgroundGradientDrawable() : GradientDrawable {
        val deviceMid = CardUiUtils.currentDevice?.mid ?: ColorId.Black.ordinal
        // There is no !! here, so a mid missing from the table leaves colorGradientArray null
        // instead of throwing at this line.
        val colorGradientArray = pageBackgroundColor[deviceMid]
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.colors = colorGradientArray
        return drawable
    }

    /**
     * These members are private to the interface, so only its own default methods use the table
     * and the helper.
     */
    companion object {
        // Gradient colours of the page background, keyed by device colour id
        private val pageBackgroundColor get() =
            mapOf(
                ColorId.Black.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.White.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Blue.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Red.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Green.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Purple.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.GoldSilver.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Silver.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Grey.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Beige.ordinal to intArrayOf(getPageBackgroundColor(),getPageBackgroundColor()),
                ColorId.Pink.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Chrome.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.RoseGold.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Coral.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.GhostBlack.ordinal to intArrayOf(getPageBackgroundColor(),getPageBackgroundColor()),
                ColorId.GhostPurple.ordinal to intArrayOf(getPageBackgroundColor(),getPageBackgroundColor()),
                ColorId.GhostWhite.ordinal to intArrayOf(getPageBackgroundColor(),getPageBackgroundColor()),
                ColorId.Mint.ordinal to intArrayOf(getPageBackgroundColor(),getPageBackgroundColor()),
                ColorId.BlackTomorrowLand.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
                ColorId.Champaign.ordinal to intArrayOf(
                    getPageBackgroundColor(),
                    getPageBackgroundColor()
                ),
            )

        /**
         * Runs each time the table is read, so each entry has the value color_4 has then, as
         * after a theme change.
         */
        private fun getPageBackgroundColor() : Int {
            return ColorUtils.color_4
        }
    }
}
