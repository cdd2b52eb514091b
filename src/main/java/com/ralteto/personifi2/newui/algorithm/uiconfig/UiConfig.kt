package com.ralteto.personifi2.newui.algorithm.uiconfig

/**
 * define UI config for app.<br>
 * Now, we will have 3 distinguish UI config. Are in OOBE or Taking hearing test from profile or on Dashboard.<br>
 */
enum class UiConfig {
    /**
     * Values are persisted by ordinal, so inserting or reordering entries changes what stored
     * values mean. UI_UNKNOWN matches none of the three checks below.
     */
    UI_UNKNOWN,

    UI_OOBE_INITIAL,
    UI_OOBE_HEARING_TEST_NOT_COMPLETED,
    UI_OOBE_HEARING_TEST_NOT_APPROVED,
    UI_OOBE_AUDIO_PREFERENCE_NOT_COMPLETED,

    UI_DASHBOARD,
    UI_DASHBOARD_USER_PROFILE,
    UI_DASHBOARD_HEARING_PROFILE,
    UI_DASHBOARD_TAKE_HEARING_TEST,
    UI_DASHBOARD_RETAKE_HEARING_TEST;

    fun isInOobe(): Boolean =
        this == UI_OOBE_INITIAL
                || this == UI_OOBE_HEARING_TEST_NOT_COMPLETED
                || this == UI_OOBE_HEARING_TEST_NOT_APPROVED
                || this == UI_OOBE_AUDIO_PREFERENCE_NOT_COMPLETED

    val isTakingHearingTestFromProfile: Boolean
        get() = this == UI_DASHBOARD_RETAKE_HEARING_TEST
                || this == UI_DASHBOARD_TAKE_HEARING_TEST

    fun isOnDashboard(): Boolean =
        this == UI_DASHBOARD
                || this == UI_DASHBOARD_USER_PROFILE
                || this == UI_DASHBOARD_HEARING_PROFILE

    companion object {
        /**
         * An ordinal outside the entries falls back to UI_OOBE_INITIAL, not UI_UNKNOWN.
         */
        fun getByValue(state: Int): UiConfig {
            return values().find { it.ordinal == state } ?: UI_OOBE_INITIAL
        }
    }
}
