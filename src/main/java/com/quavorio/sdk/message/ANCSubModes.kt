package com.quavorio.sdk.message

/**
 * ANC sub-modes; the ordinal is the value sent to and read from the device.
 */
enum class ANCSubModes {
    OFF,
    ADAPTIVE,
    EVERYDAY,
}
