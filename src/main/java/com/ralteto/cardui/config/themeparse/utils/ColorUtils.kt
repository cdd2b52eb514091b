/*
 * Holds the card UI's color references as shared mutable state. color_0 and color_13 to color_26
 * are fixed R.color resource ids. color_1 to color_12 start as resource ids, and changeTheme
 * overwrites them with parsed ARGB ints. adjustAlpha is a standalone helper that scales the alpha
 * of a packed color.
 */
package com.ralteto.cardui.config.themeparse.utils

import android.graphics.Color
import com.ralteto.cardui.R
import kotlin.math.roundToInt

object ColorUtils {
    val color_0 = R.color.transparent

    var color_1 = R.color.white
    var color_2 = R.color.blue_00DFDF
    var color_3 = R.color.gray_4c596b
    var color_4 = R.color.gray_3a3a3a
    var color_5 = R.color.gray_424141
    var color_6 = R.color.gray_535151
    var color_7 = R.color.grey_707070
    var color_8 = R.color.grey_727272
    var color_9 = R.color.grey_7a7a7a
    var color_10 = R.color.grey_848484
    var color_11 = R.color.grey_8D8D8D
    var color_12 = R.color.gray_a5a5a5

    val color_13 = R.color.blue_00C4C4
    val color_14 = R.color.indigo_937ADA
    val color_15 = R.color.blue_2b00cece
    val color_16 = R.color.blue_1800cece
    val color_17 = R.color.blue_0a00cece

    val color_18 = R.color.white_63ffffff
    val color_19 = R.color.white_24ffffff

    val color_20 = R.color.blue_ff00cece
    val color_21 = R.color.blue_cc00cece
    val color_22 = R.color.blue_9900cece
    val color_23 = R.color.blue_6600cece
    val color_24 = R.color.blue_1a00cece
    val color_25 = R.color.red_df6269

    val color_26 = R.color.color_3

    /**
     * Maps colorList by position onto color_1 to color_12, so the list needs at least 12 entries,
     * and entries past index 11 are ignored. Fields are set in order, so a bad string at index 5
     * makes parseColor throw after color_1 to color_5 have already changed.
     */
    fun changeTheme(colorList: List<String>) {
        color_1 = Color.parseColor(colorList[0])
        color_2 = Color.parseColor(colorList[1])
        color_3 = Color.parseColor(colorList[2])
        color_4 = Color.parseColor(colorList[3])
        color_5 = Color.parseColor(colorList[4])
        color_6 = Color.parseColor(colorList[5])
        color_7 = Color.parseColor(colorList[6])
        color_8 = Color.parseColor(colorList[7])
        color_9 = Color.parseColor(colorList[8])
        color_10 = Color.parseColor(colorList[9])
        color_11 = Color.parseColor(colorList[10])
        color_12 = Color.parseColor(colorList[11])

    }

    /**
     * Scales only alpha and keeps red, green and blue as they are; for example, 0x80FF0000 with
     * factor 0.5 gives alpha 64, which is 0x40FF0000.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = (Color.alpha(color) * factor).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }
}
