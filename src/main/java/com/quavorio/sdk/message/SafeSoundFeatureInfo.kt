/*
 * Safe-sound feature status, -1 by default; toString shows only status.
 */
package com.quavorio.sdk.message

data class SafeSoundFeatureInfo(var status: Int = -1){
    override fun toString(): String {
        return "SafeSoundFeatureInfo(status=$status)"
    }
}
