package com.quavorio.sdk.message

/**
 * Personi-Fi 2.0 Info
 *
 * @param personiFiStatus Status of Personi-Fi
 * @param hearingTestStatus Hearing test status
 * @param personifiSetUpFlow Personi-Fi set up flow step flag
 * @param hearingTestFile Hearing test file idx
 *
 */
data class PersoniFi2Info(
    @set:JvmName("setPersoniFiStatusValue") var personiFiStatus: Int = -1,
    var hearingTestStatus: Int = -1,
    var personifiSetUpFlow: Int = -1,
    var hearingTestFile: Int = -1
) {
    // Hearing test file left/right
    var hearingTestFileSide: Int = -1

    /**
     * hearingTestFileSide is declared outside the constructor, so equals, hashCode and copy ignore
     * it; toString adds it by hand.
     */
    /** personiFiStatus in the set form its callers use. */
    fun setPersoniFiStatus(status: Int) {
        personiFiStatus = status
    }

    override fun toString(): String {
        return "PersoniFi2Info(personiFiStatus=$personiFiStatus, hearingTestStatus=$hearingTestStatus, " +
                "personifiSetUpFlow=$personifiSetUpFlow, hearingTestFile=$hearingTestFile, " +
                "hearingTestFileSide=$hearingTestFileSide)"
    }
}
