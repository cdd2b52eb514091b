/*
 * Holds a headphone's detected model together with three on/off status flags.
 */
package com.ralteto.personifi2.newui.algorithm.mode

data class HeadphoneInfo(
    val headphoneModel: HeadphoneModel,
    val ancStatus: Boolean,
    val ttStatus: Boolean,
    val aaStatus: Boolean,
)
