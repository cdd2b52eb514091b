/*
 * Holds an optional standby mode type and an int status that defaults to -1, and toString prints
 * both.
 */
package com.quavorio.sdk.message

data class StandbyMode(var mode: ModeType? = null, var modeStatus: Int = -1) {
    enum class ModeType {
        NormalMode,
        KeepAncMode;
    }

    override fun toString(): String {
        return "StandbyMode{mode =${mode}, modeStatus =${modeStatus}}"
    }
}
