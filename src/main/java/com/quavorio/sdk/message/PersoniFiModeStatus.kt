/*
 * Immutable pair of Personi-Fi and hearing test mode codes; toString prints both by name.
 */
package com.quavorio.sdk.message

data class PersoniFiModeStatus(val personiFiMode: Int, val hearingTestMode: Int) {
    override fun toString(): String {
        return "PersoniFiModeStatus(personiFiMode=$personiFiMode, " +
                "hearingTestMode=$hearingTestMode)"
    }
}
