/*
 * Holds a mic on flag, volume and test-mode status as ints.
 */
package com.quavorio.sdk.message

data class StandAloneMicInfo(
    var isOn: Int = 0,
    var micVolume: Int = -1,
    var testModeStatus: Int = -1
)
