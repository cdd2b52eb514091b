package com.quavorio.sdk.message

/**
 * latency starts at -1 rather than 0, unlike isOn.
 */
data class SpeakToChatInfo(var isOn: Int = 0, var latency: Int = -1)
