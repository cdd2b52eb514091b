package com.ralteto.personifi2.newui.algorithm.hearingtest

import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency

object HearingTestResultCalculation {

    /**
     * Example: {KHZ_1: -3, KHZ_2: 12} gives {KHZ_1: 0, KHZ_2: 12}.
     */
    fun calculateHearingLoss(
        userTestResult: Map<AudioFrequency, Float>,
        ansiHearingThreshold: Map<AudioFrequency, Float>
    ): Map<AudioFrequency, Float> {
        val userHearingLoss = mutableMapOf<AudioFrequency, Float>()

        // Negative values are clamped to zero
        userTestResult.forEach { (frequency, value) ->
            userHearingLoss[frequency] = maxOf(value, 0f)
        }

        return userHearingLoss
    }

    /**
     * My hearing loss is to be calculated as the least value of left and right ear hearing loss.
     */
    fun getCommonHearingLossValue(leftEarHearingLoss: Map<AudioFrequency, Float>, rightEarHearingLoss: Map<AudioFrequency, Float>): Map<AudioFrequency, Float> {
        val myHearingLoss = mutableMapOf<AudioFrequency, Float>()

        // Keys come from the left map, so right-only frequencies are dropped. getValue throws
        // NoSuchElementException if the right map lacks a left frequency.
        leftEarHearingLoss.forEach { (frequency, value) ->
            myHearingLoss[frequency] = minOf(value, rightEarHearingLoss.getValue(frequency))
        }

        return myHearingLoss
    }

    fun getDeviationFromAverage(
        userHearingLoss: Map<AudioFrequency, Float>,
        demographicHearingLoss: Map<AudioFrequency, Float>
    ): Map<AudioFrequency, Float> {   //to be calculated for each frequency ( demographicHearingLoss - userHearingLoss)
        val deviationFromDemographicAvg = mutableMapOf<AudioFrequency, Float>()
        // Example: demographic 20 and user 35 give -15. getValue throws if the demographic map
        // lacks a frequency.
        userHearingLoss.forEach { (frequency, value) ->
            deviationFromDemographicAvg[frequency] = demographicHearingLoss.getValue(frequency) - value
        }

        return deviationFromDemographicAvg
    }

    /**
     * Returns the smallest value in the map, or 0 if the map is empty.
     */
    fun getPeakDeviation(userHearingLoss: Map<AudioFrequency, Float>): Float {
        // The most negative deviation is returned, e.g. {-15, 5} gives -15.
        return userHearingLoss.minByOrNull { it.value }?.value ?: 0f
    }

    /**
     * Returns the average of all values in the map.
     */
    fun getAverageDeviation(userHearingLoss: Map<AudioFrequency, Float>): Float {
        // An empty map gives NaN, not 0.
        return userHearingLoss.values.toFloatArray().average().toFloat()
    }

    private const val useAnsiThresholdValue = false
}
