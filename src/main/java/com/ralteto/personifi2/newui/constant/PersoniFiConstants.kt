package com.ralteto.personifi2.newui.constant

/**
 * @file PersoniFiConstants.kt
 * @brief Constants file
 */
object PersoniFiConstants {
    /**
     * Activity sliding animation resource
     */
    const val SLIDE_FROM_DOWN_TO_TOP = 0
    /**
     * Slide and fade ids share one numbering, 0 to 4, so every animation id stays distinct.
     */
    const val SLIDE_FROM_LEFT_TO_RIGHT = 1
    const val SLIDE_FROM_RIGHT_TO_LEFT = 2

    /**
     * Common animation resources
     */
    // Fade in and fade out animation
    const val FADE_IN_OUT = 3
    const val FADE_POP_BACK = 4


    /* DEFAULT USER AGE */
    const val DEFAULT_USER_AGE: Int = 25

}
