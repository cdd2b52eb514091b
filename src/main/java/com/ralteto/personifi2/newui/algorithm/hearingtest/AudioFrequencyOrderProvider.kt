/*
 * Maps a step index of the hearing test to the frequency tested at that step, returning INVALID
 * for anything out of range.
 */
package com.ralteto.personifi2.newui.algorithm.hearingtest

import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency

object AudioFrequencyOrderProvider {
    /**
     * Testing starts at 1 kHz, goes down to 250 Hz, then climbs to 12 kHz; INVALID sits at index 9
     * as an end marker.
     */
    private val audioFrequencyOrder: Array<AudioFrequency> = arrayOf<AudioFrequency>(
        AudioFrequency.KHZ_1,
        AudioFrequency.HZ_500,
        AudioFrequency.HZ_250,
        AudioFrequency.KHZ_2,
        AudioFrequency.KHZ_4,
        AudioFrequency.KHZ_6,
        AudioFrequency.KHZ_8,
        AudioFrequency.KHZ_10,
        AudioFrequency.KHZ_12,
        AudioFrequency.INVALID
    )

    /**
     * getAudioFrequency(1) gives HZ_500, while -1, 9 and 10 all give INVALID.
     */
    fun getAudioFrequency(frequencyIndex: Int): AudioFrequency {
        return if (frequencyIndex < audioFrequencyOrder.size && frequencyIndex >= 0) {
            audioFrequencyOrder[frequencyIndex]
        } else {
            AudioFrequency.INVALID
        }
    }
}
