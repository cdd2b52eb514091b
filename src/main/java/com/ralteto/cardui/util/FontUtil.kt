/*
 * Applies preset text styles to an Android Paint. setOpenStyle turns an integer style code into a
 * font key and a dimension resource. setAttribute loads the typeface for that key and sets the
 * typeface and text size. getFontTypeface resolves the key to a bundled font resource. The paint
 * is changed in place and nothing is returned; a failed font load is logged through Logger and
 * leaves the paint's typeface and size unchanged.
 */
package com.ralteto.cardui.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

import com.quavorio.log.Logger
import com.ralteto.cardui.R

import kotlin.jvm.JvmStatic

object FontUtil {
    private val TAG: String = "FontUtil"


    /**
     * Codes 0 to 7 and 13 to 30 have a case; any other code, such as 8 or 31, matches nothing and
     * leaves the paint as it was. Several codes give the same result: 0 and 19 are bold at dp20,
     * 2, 3 and 22 are semi bold at dp16, and 5 and 26, 6 and 27, and 7 and 28 are identical
     * regular pairs. Sizes come from getDimension, which already returns pixels scaled for the
     * screen density.
     */
    @JvmStatic
    fun setOpenStyle(context: Context, paint: Paint, openStyle: Int) {
        when (openStyle) {
            0 -> setAttribute(
                context,
                paint,
                "open_sans_bold",
                context.resources.getDimension(R.dimen.dp20)
            )
            1 -> setAttribute(
                context,
                paint,
                "open_sans_semi_bold",
                context.resources.getDimension(R.dimen.dp20)
            )
            2, 3 -> setAttribute(
                context,
                paint,
                "open_sans_semi_bold",
                context.resources.getDimension(R.dimen.dp16)
            )
            // Only this case sets underline. No other case resets isUnderlineText, so a Paint
            // reused after style 4 stays underlined. The flag is set even when setAttribute
            // returned early without applying a font.
            4 -> {
                setAttribute(
                    context,
                    paint,
                    "open_sans_semi_bold",
                    context.resources.getDimension(R.dimen.dp16)
                )
                paint.isUnderlineText = true
            }
            5 -> setAttribute(
                context,
                paint,
                "open_sans_regular",
                context.resources.getDimension(R.dimen.dp16)
            )
            6 -> setAttribute(
                context,
                paint,
                "open_sans_regular",
                context.resources.getDimension(R.dimen.dp14)
            )
            7 -> setAttribute(
                context,
                paint,
                "open_sans_regular",
                context.resources.getDimension(R.dimen.dp12)
            )

            13 -> setAttribute(
                context,
                paint,
                "open_sans_extra_bold",
                context.resources.getDimension(R.dimen.dp27)
            )
            14 -> setAttribute(
                context,
                paint,
                "open_sans_extra_bold",
                context.resources.getDimension(R.dimen.dp22)
            )
            15 -> setAttribute(
                context,
                paint,
                "open_sans_extra_bold",
                context.resources.getDimension(R.dimen.dp20)
            )
            16 -> setAttribute(
                context,
                paint,
                "open_sans_extra_bold",
                context.resources.getDimension(R.dimen.dp14)
            )
            17 -> setAttribute(
                context,
                paint,
                "open_sans_bold",
                context.resources.getDimension(R.dimen.dp27)
            )
            18 -> setAttribute(
                context,
                paint,
                "open_sans_bold",
                context.resources.getDimension(R.dimen.dp22)
            )
            19 -> setAttribute(
                context,
                paint,
                "open_sans_bold",
                context.resources.getDimension(R.dimen.dp20)
            )
            20 -> setAttribute(
                context,
                paint,
                "open_sans_bold",
                context.resources.getDimension(R.dimen.dp14)
            )
            21 -> setAttribute(
                context,
                paint,
                "open_sans_semi_bold",
                context.resources.getDimension(R.dimen.dp18)
            )
            22 -> setAttribute(
                context,
                paint,
                "open_sans_semi_bold",
                context.resources.getDimension(R.dimen.dp16)
            )
            23 -> setAttribute(
                context,
                paint,
                "open_sans_semi_bold",
                context.resources.getDimension(R.dimen.dp14)
            )
            24 -> setAttribute(
                context,
                paint,
                "open_sans_semi_bold",
                context.resources.getDimension(R.dimen.dp12)
            )
            25 -> setAttribute(
                context,
                paint,
                "open_sans_regular",
                context.resources.getDimension(R.dimen.dp18)
            )
            26 -> setAttribute(
                context,
                paint,
                "open_sans_regular",
                context.resources.getDimension(R.dimen.dp16)
            )
            27 -> setAttribute(
                context,
                paint,
                "open_sans_regular",
                context.resources.getDimension(R.dimen.dp14)
            )
            28 -> setAttribute(
                context,
                paint,
                "open_sans_regular",
                context.resources.getDimension(R.dimen.dp12)
            )

            // Codes 29 and 30 use the bebas_neue keys, but getFontTypeface resolves these to the
            // same poppins bold and regular resources as the open_sans bold and regular keys.
            29 -> setAttribute(
                context,
                paint,
                "bebas_neue_bold",
                context.resources.getDimension(R.dimen.dp18)
            )
            30 -> setAttribute(
                context,
                paint,
                "bebas_neue_regular",
                context.resources.getDimension(R.dimen.dp24)
            )
        }
    }

    /**
     * Loads the typeface first. If loading throws or returns null, it returns before touching the
     * paint, so both typeface and text size keep their previous values.
     */
    fun setAttribute(context: Context?, paint: Paint, ttf: String, fontSize: Float) {
        var fontTypeface: Typeface? = null
        try {
            fontTypeface = getFontTypeface(context, ttf)
            Logger.d(TAG, "fontTypeface: $fontTypeface")
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }
        if (fontTypeface == null) {
            Logger.e(TAG, "setAttribute error textFont: $ttf")
            return
        }
        paint.typeface = fontTypeface
        // With COMPLEX_UNIT_PX, applyDimension returns fontSize unchanged, so the text size equals
        // the pixel value from getDimension. For example, a dimension that resolves to 40px gives
        // a textSize of 40. The display metrics do not change the result in this unit.
        val resources = context?.resources ?: Resources.getSystem()
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            fontSize,
            resources.displayMetrics
        )
    }

    /**
     * A null context returns null at once, and setAttribute treats that as a failure. Each known
     * key maps to a poppins font resource: bold, semi bold, extra bold or regular. An unknown key
     * falls back to poppins regular rather than returning null. ResourcesCompat.getFont can throw
     * Resources.NotFoundException, which setAttribute catches and logs.
     */
    fun getFontTypeface(context: Context?, ttf: String): Typeface? {
        if (context == null) return null
        return when (ttf) {
            "open_sans_bold" -> ResourcesCompat.getFont(
                context,
                R.font.poppins_bold
            )
            "open_sans_semi_bold" -> ResourcesCompat.getFont(
                context,
                R.font.poppins_semi_bold
            )
            "open_sans_extra_bold" -> ResourcesCompat.getFont(
                context,
                R.font.poppins_extra_bold
            )
            "open_sans_regular" -> ResourcesCompat.getFont(
                context,
                R.font.poppins_regular
            )
            "bebas_neue_bold" -> ResourcesCompat.getFont(
                context,
                R.font.poppins_bold
            )
            "bebas_neue_regular" -> ResourcesCompat.getFont(
                context,
                R.font.poppins_regular
            )

            else -> ResourcesCompat.getFont(context, R.font.poppins_regular)
        }
    }

}
