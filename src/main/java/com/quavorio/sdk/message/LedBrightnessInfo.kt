/*
 * Pairs an integer on flag with a level; both default to zero.
 */
package com.quavorio.sdk.message

data class LedBrightnessInfo(
    var isOn: Int = 0,
    var level: Int = 0
)
