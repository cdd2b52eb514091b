/*
 * Holds the seal-check tone levels, starting at 70 dB and then a softer 50 dB, and the audio
 * resource for each ear.
 */
package com.ralteto.personifi2.newui.algorithm.hearingtest

import com.ralteto.personifi2.R

object SealCheckConstants {
    const val sealCheckInitialToneInDb = 70f
    const val sealCheckSofterToneInDb = 50f
    val sealCheckAudioLeft: Int = R.raw.check_seal_75hz_bong_left
    val sealCheckAudioRight: Int = R.raw.check_seal_75hz_bong_right
}
