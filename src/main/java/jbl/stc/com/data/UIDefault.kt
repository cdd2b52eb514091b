/*
 * Holds four mode constants and a helper that blends two ARGB colors channel by channel.
 */
package jbl.stc.com.data

import android.graphics.Color

class UIDefault {
    companion object{
        const val OFF:Int = 0
        const val ANC:Int = 1
        const val TT:Int = 2
        const val AA:Int = 3
        /**
         * Each channel is computed as start + fraction × (end − start), truncated by toInt, so red
         * 0→255 at fraction 0.5 gives 127. A fraction of 0 yields the start channels and 1 the end
         * channels.
         */
        fun getCurrentColor(fraction: Float, startColor: Int, endColor: Int): Int {
            val redStart = Color.red(startColor)
            val blueStart = Color.blue(startColor)
            val greenStart = Color.green(startColor)
            val alphaStart = Color.alpha(startColor)
            val redEnd = Color.red(endColor)
            val blueEnd = Color.blue(endColor)
            val greenEnd = Color.green(endColor)
            val alphaEnd = Color.alpha(endColor)
            val redDifference = redEnd - redStart
            val blueDifference = blueEnd - blueStart
            val greenDifference = greenEnd - greenStart
            val alphaDifference = alphaEnd - alphaStart
            val redCurrent = (redStart + fraction * redDifference).toInt()
            val blueCurrent = (blueStart + fraction * blueDifference).toInt()
            val greenCurrent = (greenStart + fraction * greenDifference).toInt()
            val alphaCurrent = (alphaStart + fraction * alphaDifference).toInt()
            // Color.argb takes alpha, red, green, blue, so the blue-before-green order above does
            // not affect the result.
            return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent)
        }
    }
}
