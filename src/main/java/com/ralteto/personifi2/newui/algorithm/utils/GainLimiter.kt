/*
 * Limits the summed gain of bands below and above 4 kHz separately. Bands with fc up to 4000 form
 * one group and the rest form another. If a group's gain sum exceeds 8, each band in it is rebuilt
 * with its gain scaled by 8 divided by the sum, which keeps the bands' gain ratios. The output
 * lists the low group before the high group.
 */
package com.ralteto.personifi2.newui.algorithm.utils

import com.ralteto.personifi2.newui.algorithm.mode.PersoniFiBand

class GainLimiter {
    fun getPersoniFiBandAfterLimiter(bands: Array<PersoniFiBand>): Array<PersoniFiBand>{
        val bandArray = ArrayList<PersoniFiBand>()
        val lowBands = bands.filter {it.fc <= 4000f }
        val lowBandsGainSum = lowBands.map{ it.gain  }.sum()
        val hiBands = bands.filter{ it.fc > 4000f }
        val hiBandsGainSum = hiBands.map{ it.gain }.sum()
        val totalGainLowerLimit = 8f

        if (lowBandsGainSum > totalGainLowerLimit) {
            lowBands.forEach {
                // Example: gains of 6 and 4 sum to 10, so the factor is 0.8 and the new gains are
                // 4.8 and 3.2, which sum to 8.
                val factor: Float = (totalGainLowerLimit / lowBandsGainSum)
                val gain: Float = it.gain * factor
                bandArray.add(PersoniFiBand(it.type, gain, it.fc, it.q))
            }
        } else {
            bandArray.addAll(lowBands)
        }
        if (hiBandsGainSum > totalGainLowerLimit) {
            hiBands.forEach {
                val factor: Float = (totalGainLowerLimit / hiBandsGainSum)
                val gain: Float = it.gain * factor
                bandArray.add(PersoniFiBand(it.type, gain, it.fc, it.q))
            }
        } else {
            bandArray.addAll(hiBands)
        }

        return  bandArray.toTypedArray()
    }

}
