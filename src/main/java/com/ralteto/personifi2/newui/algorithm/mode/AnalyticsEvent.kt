/*
 * Names analytics events for turning the feature on or off, starting setup, and starting,
 * cancelling or completing the profile and hearing test flows.
 */
package com.ralteto.personifi2.newui.algorithm.mode

enum class AnalyticsEvent {
    PERSONIFI_ON,
    PERSONIFI_OFF,
    START_PERSONIFI_SETUP,
    // Basic profile events
    BASIC_PROFILE_STARTED,
    BASIC_PROFILE_CANCELLED,
    BASIC_PROFILE_COMPLETED,
    // Hearing test events
    HEARING_TEST_STARTED,
    HEARING_TEST_CANCELLED,
    HEARING_TEST_COMPLETED

}
