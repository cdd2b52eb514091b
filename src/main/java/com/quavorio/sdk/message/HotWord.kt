/*
 * Pairs a voice assistant type code with a hot word on or off status, both taken from the
 * companion constants.
 */
package com.quavorio.sdk.message

data class HotWord(var vaType: Int, var hotWordStatus: Int) {
    companion object {
        const val VA_GVA = 1
        const val VA_ALEXA = 2
        const val VA_XIAOWEI = 4
        const val STATUS_OFF = 0
        const val STATUS_ON = 1
    }
}
