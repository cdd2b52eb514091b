/*
 * Estimates age-related hearing loss for each AudioFrequency from a UserProfileInfo. The base
 * curve squares the years beyond age 18 and scales them by gender-specific per-frequency
 * coefficients divided by 1000. The experience-adjusted variants subtract a listening-experience
 * offset from each value and clamp it at zero. The array form orders the values by
 * AudioFrequency's natural ordering.
 */
package com.ralteto.personifi2.newui.algorithm.userprofile.demography

import android.util.Log
import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.Gender
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.ListeningExperience
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.UserProfileInfo
import java.util.Calendar
import kotlin.math.max
import kotlin.math.pow

object DemographicCurve {
    const val EXPERIENCE_AVERAGE_VALUE = 1.3f
    const val EXPERIENCE_SERIOUS_VALUE = 2.4f
    const val EXPERIENCE_TRAINED_EXPERT_VALUE = 2.7f

    /**
     * Anyone at or below this age gets zero loss at every frequency.
     */
    private const val peakHearingAge = 18
    private val defaultMaleCoefficient =
        mapOf(
            Pair(AudioFrequency.HZ_250, 1.0f),
            Pair(AudioFrequency.HZ_500, 1.9f),
            Pair(AudioFrequency.KHZ_1, 3.0f),
            Pair(AudioFrequency.KHZ_2, 5.8f),
            Pair(AudioFrequency.KHZ_4, 11.0f),
            Pair(AudioFrequency.KHZ_6, 12.8f),
            Pair(AudioFrequency.KHZ_8, 18.3f),
            Pair(AudioFrequency.KHZ_10, 24.88f),
            Pair(AudioFrequency.KHZ_12, 29.21f),
        )

    private val defaultFemaleCoefficient =
        mapOf(
            Pair(AudioFrequency.HZ_250, 1.8f),
            Pair(AudioFrequency.HZ_500, 3.1f),
            Pair(AudioFrequency.KHZ_1, 3.9f),
            Pair(AudioFrequency.KHZ_2, 6.2f),
            Pair(AudioFrequency.KHZ_4, 9.1f),
            Pair(AudioFrequency.KHZ_6, 12.2f),
            Pair(AudioFrequency.KHZ_8, 16.1f),
            Pair(AudioFrequency.KHZ_10, 23.51f),
            Pair(AudioFrequency.KHZ_12, 29.36f),
        )

    // Loss per frequency grows with the square of the years past the peak hearing age
    fun getHearingLossCurveMap(userProfileInfo: UserProfileInfo): Map<AudioFrequency, Float> {
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        // Age is only the difference of years, with no month or day, and a negative excess is
        // clamped to 0.
        val age = max((currentYear - userProfileInfo.yearOfBirth) - peakHearingAge, 0)
        val transform = age.toDouble().pow(2).toFloat()
        val defaultCurveMap = LinkedHashMap<AudioFrequency, Float>()
        val coefficientMap =
            when (userProfileInfo.gender) {
                Gender.FEMALE -> {
                    defaultFemaleCoefficient
                }

                else -> {
                    defaultMaleCoefficient
                }
            }
        // For a male aged 48, the excess is 30 and transform is 900, so KHZ_4 gets 11.0 / 1000 *
        // 900 = 9.9.
        coefficientMap.forEach { (audioFrequency, coefficient) ->
            defaultCurveMap[audioFrequency] = coefficient / 1000 * transform
        }
        return defaultCurveMap
    }

    fun getHearingLossExperienceAdjustedCurveMap(userProfileInfo: UserProfileInfo): Map<AudioFrequency, Float> {
        val adjustedCurve = LinkedHashMap<AudioFrequency, Float>()
        val defaultCurveMap = getHearingLossCurveMap(userProfileInfo)
        // A null experience is treated as AVERAGE, while a constant not listed below gets 0 and
        // leaves the curve unreduced. In the example above, AVERAGE turns 9.9 into 8.6, and any
        // value under the offset becomes 0.
        val experience =
            userProfileInfo.listeningExperience?.let { getAdjustmentValueForExperience(it) } ?: EXPERIENCE_AVERAGE_VALUE
        defaultCurveMap.forEach { (audioFrequency, value) ->
            adjustedCurve[audioFrequency] = max(value - experience, 0.0f)
            Log.d("DemographicCurve", "HearingLossExperienceAdjustedCurve[${audioFrequency}]= ${adjustedCurve[audioFrequency]}")
        }
        return adjustedCurve
    }

    fun getHearingLossExperienceAdjustedCurveArray(userProfileInfo: UserProfileInfo): FloatArray {
        // toSortedMap reorders the keys by their natural ordering rather than the coefficient
        // maps' insertion order, and the array has one entry per key.
        return getHearingLossExperienceAdjustedCurveMap(userProfileInfo).toSortedMap().map { it.value }.toFloatArray()
    }

    private fun getAdjustmentValueForExperience(listeningExperience: ListeningExperience): Float {
        return when (listeningExperience) {
            ListeningExperience.AVERAGE -> EXPERIENCE_AVERAGE_VALUE
            ListeningExperience.SERIOUS -> EXPERIENCE_SERIOUS_VALUE
            ListeningExperience.TRAINED_EXPERT -> EXPERIENCE_TRAINED_EXPERT_VALUE
            else -> 0.0f
        }
    }
}
