/*
 * Immutable pair of Personi-Fi mode status and hearing test status, both kept as raw Int codes.
 */
package com.quavorio.sdk.message

data class RetPersoniFiTestStatus(
    val enumPersoniFiModeStatus: Int,
    val enumHearingTestStatus: Int,
) {
    override fun toString(): String {
        return "RetPersoniFiTestStatus(enumPersoniFiModeStatus=$enumPersoniFiModeStatus, " +
                "enumHearingTestStatus=$enumHearingTestStatus)"
    }
}
