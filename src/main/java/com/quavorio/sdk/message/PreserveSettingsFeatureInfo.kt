/*
 * Preserve-settings feature status, -1 by default; toString shows only status.
 */
package com.quavorio.sdk.message

data class PreserveSettingsFeatureInfo(var status: Int = -1) {
    override fun toString(): String {
        return "PreserveSettingsFeatureInfo(status=$status)"
    }
}
