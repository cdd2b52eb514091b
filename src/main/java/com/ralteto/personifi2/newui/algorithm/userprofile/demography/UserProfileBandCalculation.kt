/*
 * Builds one band for a user profile. It estimates the age, clamps it to 20..80 and subtracts 20
 * to get an index from 0 to 60. That index reads gain, centre frequency and Q from the gender's
 * tables. The band is then passed through GainLimiter. Any gender other than FEMALE, including
 * OTHER, uses the male tables.
 */
package com.ralteto.personifi2.newui.algorithm.userprofile.demography

import com.ralteto.personifi2.newui.algorithm.mode.PersoniFiBand
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.Gender
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.UserProfileInfo
import com.ralteto.personifi2.newui.algorithm.utils.GainLimiter
import java.util.Calendar

class UserProfileBandCalculation {
    companion object {
        private const val LOOKUP_TABLE_STARTING_AGE = 20
        private const val MIN_SUPPORTED_AGE = 20
        private const val MAX_SUPPORTED_AGE = 80
    }

    fun getPersoniFiBand(userProfileInfo: UserProfileInfo): Array<PersoniFiBand> {
        // The library supports only ages between 20 -80
        val calendar = Calendar.getInstance()
        // This uses only the year, ignoring month and day, so the age can be one year high before
        // the birthday.
        val calculatedAge = calendar.get(Calendar.YEAR) - userProfileInfo.yearOfBirth

        // Clamping keeps the index within the 61-entry tables: age 17 becomes 20, giving index 0;
        // age 90 becomes 80, giving index 60; age 35 gives index 15.
        val patternTableIndex = when {
            calculatedAge < MIN_SUPPORTED_AGE -> {
                MIN_SUPPORTED_AGE
            }
            calculatedAge > MAX_SUPPORTED_AGE -> {
                MAX_SUPPORTED_AGE
            }
            else -> {
                calculatedAge
            }
        } - LOOKUP_TABLE_STARTING_AGE


        val personiFiBandFromComputation  = if(userProfileInfo.gender == Gender.FEMALE) {
            arrayOf(
                PersoniFiBand(1,
                    GainConstant.female[patternTableIndex]!!.toFloat(),
                    FrequencyConstant.female[patternTableIndex]!!.toFloat(),
                    QConstant.female[patternTableIndex]!!.toFloat()
                ), )
        } else {
            arrayOf(
                PersoniFiBand(1,
                    GainConstant.male[patternTableIndex]!!.toFloat(),
                    FrequencyConstant.male[patternTableIndex]!!.toFloat(),
                    QConstant.male[patternTableIndex]!!.toFloat()
                )
            )
        }

      // With a single band, the limiter rescales it to a gain of 8 only when its gain is above 8.
      return  GainLimiter().getPersoniFiBandAfterLimiter(personiFiBandFromComputation)

    }
}
