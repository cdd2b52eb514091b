/*
 * Immutable per-side volume request codes, each paired with a float value.
 */
package com.quavorio.sdk.message

data class PersoniFiVolumeRequest(
    val leftVolumeRequest: Int,
    val leftVolumeValue: Float,
    val rightVolumeRequest: Int,
    val rightVolumeValue: Float
)
