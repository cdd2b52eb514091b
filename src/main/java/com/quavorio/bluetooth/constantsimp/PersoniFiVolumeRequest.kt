/*
 * Immutable pair of left and right PersoniFi volume requests, each a request kind with a value.
 */
package com.quavorio.bluetooth.constantsimp

data class PersoniFiVolumeRequest(
    val leftVolumeRequest: EnumPersoniFiVolumeRequest,
    val leftVolumeValue: Float,
    val rightVolumeRequest: EnumPersoniFiVolumeRequest,
    val rightVolumeValue: Float
)
