/*
 * Holds two 61-entry tables of Q factors, one for male and one for female, filled once when the
 * object is first used. UserProfileBandCalculation reads them at index clamped age minus 20, so
 * index 0 stands for age 20 and index 60 for age 80. Most entries are 1.0, with bands of 1.25,
 * 0.75 and 0.666667 in the middle of the range. The entries are typed nullable, but init sets
 * every one.
 */
package com.ralteto.personifi2.newui.algorithm.userprofile.demography

object QConstant {
    val male: Array<Double?> = arrayOfNulls(61)
    val female: Array<Double?> = arrayOfNulls(61)

    init {
        for (i in male.indices) {
            male[i] = 1.0
        }

        // The ranges cover 0..60 with no gaps, so this loop sets every entry; for example, index
        // 35 (age 55) gets 0.666667.
        for (i in male.indices) {
            when {
                (i in 0..30) -> {
                    male[i] = 1.0
                }
                (i in 31..32) -> {
                    male[i] = 1.25
                }
                (i in 33..34) -> {
                    male[i] = 1.0
                }
                (i in 35..38) -> {
                    male[i] = 0.666667
                }
                (i in 39..46) -> {
                    male[i] = 0.75
                }
                (i in 47..48) -> {
                    male[i] = 1.0
                }
                (i in 49..50) -> {
                    male[i] = 0.666667
                }
                (i in 51..60) -> {
                    male[i] = 1.0
                }
            }
        }

        for (i in female.indices) {
            female[i] = 1.0
        }

        for (i in female.indices) {
            // The female bands sit at other indices than the male ones; for example, index 30 (age
            // 50) gets 1.25 here but 1.0 in the male table.
            when {
                (i in 0..29) -> {
                    female[i] = 1.0
                }
                (i in 30..33) -> {
                    female[i] = 1.25
                }
                (i in 34..38) -> {
                    female[i] = 1.0
                }
                (i in 39..41) -> {
                    female[i] = 0.666667
                }
                (i in 42..47) -> {
                    female[i] = 0.75
                }
                (i in 48..55) -> {
                    female[i] = 0.666667
                }
                (i in 56..60) -> {
                    female[i] = 1.0
                }
            }
        }
    }
}
