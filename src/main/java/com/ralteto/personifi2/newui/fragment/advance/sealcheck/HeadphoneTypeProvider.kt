/*
 * Maps a headphone model to its fit type, on-ear or over-ear, and works it out again on each read.
 */
package com.ralteto.personifi2.newui.fragment.advance.sealcheck

import com.ralteto.personifi2.newui.algorithm.mode.HeadphoneModel
import com.ralteto.personifi2.newui.algorithm.mode.HeadphoneType

class HeadphoneTypeProvider(private val headphoneModel: HeadphoneModel) {

    val headphoneType: HeadphoneType
        get() {
            // Models not listed here fall back to ON_EAR.
            return when (headphoneModel) {
                HeadphoneModel.JBLCLUB700 -> HeadphoneType.ON_EAR
                HeadphoneModel.JBLCLUB950 -> HeadphoneType.OVER_EAR
                HeadphoneModel.JBLCLUBONE -> HeadphoneType.OVER_EAR
                else -> HeadphoneType.ON_EAR
            }
        }
}
