/*
 * Noise suppression status and level, each defaulting to -1 when not passed.
 */
package com.quavorio.sdk.message

data class NoiseSuppressionInfo(
    var status: Int = -1,
    var level: Int = -1
) {
    override fun toString(): String {
        return "NoiseSuppressionInfo(status=$status, level=$level)"
    }
}
