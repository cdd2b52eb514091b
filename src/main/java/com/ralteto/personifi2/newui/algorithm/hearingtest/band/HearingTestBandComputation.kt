/*
 * Turns per-frequency hearing loss into band parameters. For each frequency, the loss above a
 * fixed reference threshold, minus an offset the caller supplies, becomes a capped gain. That gain
 * is paired with a type code, the frequency's value as fc, and a Q taken from constants. The
 * result always holds at least one band.
 */
package com.ralteto.personifi2.newui.algorithm.hearingtest.band

import android.util.Log
import com.ralteto.personifi2.newui.algorithm.hearingtest.FormalTestConstants
import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency
import com.ralteto.personifi2.newui.algorithm.mode.PersoniFiBand

object HearingTestBandComputation {
    private const val TAG = "HearingTestBandComputation"

    /**
     * Map.getValue throws NoSuchElementException when the frequency has no entry, so every
     * frequency passed in needs a constant.
     */
    fun getThresholdVolumeOfGoldenEar(frequency: AudioFrequency): Float {
        return FormalTestConstants.threshholdVolumeOfGoldenEar.getValue(frequency)
    }

    fun getQOfPersonifi(frequency: AudioFrequency): Float {
        return FormalTestConstants.qOfPersonifi.getValue(frequency)
    }

    fun computeFilterParameter(
        lossData: Map<AudioFrequency, Float>,
        minLoss: Float
    ): Array<PersoniFiBand> {

        val bands = mutableListOf<PersoniFiBand>()
        // compute the filter.
        lossData.forEach { (frequency, hearingLoss) ->
            val tempValue = ((if (frequency == AudioFrequency.KHZ_6 || frequency == AudioFrequency.KHZ_8) {
                (hearingLoss - getThresholdVolumeOfGoldenEar(frequency))
            } else {
                (hearingLoss - getThresholdVolumeOfGoldenEar(frequency) - minLoss)
            }) * 0.6f).coerceAtLeast(0f)
            val limitedValue = tempValue.coerceAtMost(9f)
            Log.d(TAG, "frequency = $frequency, hearingLoss = $hearingLoss, tempValue = $tempValue, limitedValue = $limitedValue")

            bands.add(
                PersoniFiBand(
                    if (frequency == AudioFrequency.KHZ_12) {
                        2
                    } else {
                        1
                    }.let { if (frequency == AudioFrequency.HZ_250) { 0 } else { it } },
                    limitedValue, // gain
                    frequency.valueInKHz, // fc: center frequency
                    getQOfPersonifi(frequency) // Q: q factor
                )
            )
        }
        // when all the gain are 0, we should set 8KHz with 2 to make the filter works.
        if (bands.all { it.gain <= 0f }) {
            val bandMiddleTone = PersoniFiBand(2, 2f, AudioFrequency.KHZ_8.valueInKHz, 1f)
            val bandHigh = bands.find { it.fc == AudioFrequency.KHZ_8.valueInKHz }
            if (bandHigh != null) {
                bands[bands.indexOf(bandHigh)] = bandMiddleTone
            } else {
                bands.add(bandMiddleTone)
            }
        }
        Log.d(TAG, "PersonaBand = $bands")
        return bands.toTypedArray()
    }
}
