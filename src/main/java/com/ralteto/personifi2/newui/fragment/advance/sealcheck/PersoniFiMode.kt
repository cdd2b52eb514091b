/*
 * Device mode codes with their integer values. The is-properties treat the PersoniFi and
 * hearing-test forms of each phase alike, and getByValue turns a received integer back into a
 * mode.
 */
package com.ralteto.personifi2.newui.fragment.advance.sealcheck

enum class PersoniFiMode(val value: Int) {

    UNKNOWN(-1),

    TEST_MODE_NOT_ACTIVE(0),
    DEVICE_BUSY(1),
    PERSONIFI_MODE_ACTIVATING(2),
    PERSONIFI_MODE_ACTIVE(3),
    PERSONIFI_MODE_EXITING(4),
    PERSONIFI_MODE_EXITED(5),
    PERSONIFI_MODE_ACTIVATION_FAILURE(6),
    PERSONIFI_MODE_EXIT_FAILURE(7),
    HEARING_TEST_MODE_ACTIVATING(8),
    HEARING_TEST_MODE_ACTIVE(9),
    HEARING_TEST_MODE_EXITING(10),
    HEARING_TEST_MODE_EXITED(11),
    HEARING_TEST_MODE_ACTIVATION_FAILURE(12),
    HEARING_TEST_MODE_EXIT_FAILURE(13);

    /**
     * True for both active modes, so it cannot tell which of the two tests is running.
     */
    val isTestModeActive: Boolean
        get() = this == PERSONIFI_MODE_ACTIVE || this == HEARING_TEST_MODE_ACTIVE

    val isTestModeActivating: Boolean
        get() = this == PERSONIFI_MODE_ACTIVATING || this == HEARING_TEST_MODE_ACTIVATING

    val isTestModeExited: Boolean
        get() = this == PERSONIFI_MODE_EXITED || this == HEARING_TEST_MODE_EXITED

    val isTestModeExiting: Boolean
        get() = this == PERSONIFI_MODE_EXITING || this == HEARING_TEST_MODE_EXITING

    companion object {
        /**
         * A linear search over the entries. A value with no entry, such as 14 or 42, gives
         * UNKNOWN, the same result as -1.
         */
        fun getByValue(status: Int): PersoniFiMode {
            var hpStatus: PersoniFiMode? = null
            for (hp in values()) {
                if (hp.value == status) {
                    hpStatus = hp
                    break
                }
            }
            return hpStatus ?: UNKNOWN
        }
    }
}
