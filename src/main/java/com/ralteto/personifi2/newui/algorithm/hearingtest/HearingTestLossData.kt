package com.ralteto.personifi2.newui.algorithm.hearingtest

import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency

/**
 * Holds one ear-by-frequency loss result; status is mutable and is part of equality.
 */
data class HearingTestLossData(
    val leftSide: Map<AudioFrequency, Float>,
    val rightSide: Map<AudioFrequency, Float>,
    var status: TestStatus = TestStatus.NOT_APPROVED
)
