package com.quavorio.sdk.message

/**
 * What the function button does; the ordinal is the value sent to and read from the device.
 */
enum class FuncButtonCategory {
    Default,
    VoiceAssistant,
    AmbientSoundControl,
}
