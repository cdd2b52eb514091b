package com.quavorio.sdk.message

/**
 * Defaults are off, level 100 and index 1, not -1.
 */
data class PSAPInfo(
    var isOn: Int = 0,
    var level: Int = 100,
    var index: Int = 1
) {
    override fun toString(): String {
        return "PSAPInfo(isOn=$isOn, level=$level, index=$index)"
    }
}
