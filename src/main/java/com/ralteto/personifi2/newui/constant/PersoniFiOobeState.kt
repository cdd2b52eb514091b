/*
 * Lists onboarding progress states in order, so each state can be mapped back from an integer
 * ordinal.
 */
package com.ralteto.personifi2.newui.constant

/**
 * @file PersoniFiOobeState.kt
 * @brief OOBE State Enum Class
 *
 */
enum class PersoniFiOobeState {
    INITIAL_STATE,
    HEARING_TEST_NOT_COMPLETED,
    HEARING_TEST_NOT_APPROVED,
    AUDIO_PREFERENCE_NOT_COMPLETED,
    OOBE_COMPLETED;

    companion object {
        /**
         * An integer outside 0..4, such as 7 or -1, falls back to INITIAL_STATE.
         */
        fun getByValue(state: Int) = values().find { it.ordinal == state } ?: INITIAL_STATE
    }
}
