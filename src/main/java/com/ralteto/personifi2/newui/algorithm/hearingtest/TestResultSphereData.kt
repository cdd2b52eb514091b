/*
 * Pairs a hearing value with its demographic average, both as Doubles.
 */
package com.ralteto.personifi2.newui.algorithm.hearingtest

data class TestResultSphereData(
    val hearingValue: Double,
    val demographicAvg: Double
)
