package com.ralteto.cardui.util

import java.util.concurrent.atomic.AtomicBoolean

object FirmwareUtil {

    /**
     * Set while a firmware, case, dongle or voice-prompt update is being written to the device.
     */
    @JvmField
    val isUpdatingFirmWare = AtomicBoolean(false)

    /**
     * Read by screens that must not start other work during an update; the same flag as
     * isUpdatingFirmWare.
     */
    @JvmField
    val isOtaDoing: AtomicBoolean = isUpdatingFirmWare

    /**
     * True when version is the same as or newer than requiredVersion, comparing dotted parts as
     * numbers ("1.10.0" is newer than "1.9.3"; a leading "v" is ignored). A part that is not a
     * number counts as 0.
     */
    fun isUpdateAvailable(version: String, requiredVersion: String): Boolean {
        val a = version.trim().removePrefix("v").removePrefix("V").split(".")
        val b = requiredVersion.trim().removePrefix("v").removePrefix("V").split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val va = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val vb = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (va != vb) {
                return va > vb
            }
        }
        return true
    }
}
