/*
 * One seal-check step: the headphone type, the ear, the tone loudness, and whether the user
 * reached the step moving forward.
 */
package com.ralteto.personifi2.newui.fragment.advance.sealcheck

import com.ralteto.personifi2.newui.algorithm.mode.HeadphoneType
import com.ralteto.personifi2.newui.algorithm.mode.ListeningSide

data class CheckSealUiModel(
    val headphoneType: HeadphoneType,
    val listeningSide: ListeningSide,
    val toneLevel: ToneLevel,
    val isMoveToNextLevel: Boolean
)
