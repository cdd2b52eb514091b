/*
 * Exposes a fixed map from audio frequency to a normal hearing threshold, with INVALID mapped to
 * 0. The property and the function both return the same map.
 */
package com.ralteto.personifi2.newui.algorithm.utils

import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency

/**
 * Normal hearing threshold per audio frequency (ANSI reference values).
 */

object AnsiHearingThreshold {
    /**
     * The default getter would be named getNormalHearingThreshold on the JVM, clashing with the
     * function below, so it gets another name.
     */
    @get:JvmName("normalHearingThresholdMap")
    val normalHearingThreshold = mapOf(
        AudioFrequency.HZ_250 to 27.0f,
        AudioFrequency.HZ_500 to 13.5f,
        AudioFrequency.KHZ_1 to 7.5f,
        AudioFrequency.KHZ_2 to 9.0f,
        AudioFrequency.KHZ_4 to 12.0f,
        AudioFrequency.KHZ_6 to 16.0f,
        AudioFrequency.KHZ_8 to 15.5f,
        AudioFrequency.KHZ_10 to 20.0f,
        AudioFrequency.KHZ_12 to 25.0f,
        AudioFrequency.INVALID to 0.0f,
    )

    fun getNormalHearingThreshold(): Map<AudioFrequency, Float> = normalHearingThreshold
}
