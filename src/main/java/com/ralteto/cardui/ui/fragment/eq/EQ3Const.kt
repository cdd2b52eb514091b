/*
 * Holds a shared, reassignable table of ten equalizer band frequencies in hertz, plus a constant
 * of -1.
 */
package com.ralteto.cardui.ui.fragment.eq

object EQ3Const {
    var mEqFreqArrayX = floatArrayOf(
        32F,
        64F,
        125F,
        250F,
        500F,
        1000F,
        2000F,
        4000F,
        8000F,
        16000F
    )
    const val NOT_SUPPORT = -1
}
