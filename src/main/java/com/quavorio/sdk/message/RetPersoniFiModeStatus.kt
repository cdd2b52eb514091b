/*
 * Same two mode codes as PersoniFiModeStatus, but a separate type, so instances never compare
 * equal.
 */
package com.quavorio.sdk.message

data class RetPersoniFiModeStatus(val personiFiMode: Int, val hearingTestMode: Int) {
    override fun toString(): String {
        return "RetPersoniFiModeStatus(personiFiMode=$personiFiMode, " +
                "hearingTestMode=$hearingTestMode)"
    }
}
