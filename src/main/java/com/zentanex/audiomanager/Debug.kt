package com.zentanex.audiomanager

/**
 * Formatting for debug logs.
 */
object Debug {
    /** Bytes as two-digit hex, sixteen to a line. */
    @JvmStatic
    fun hexify(data: ByteArray?): String {
        if (data == null) return ""
        val sb = StringBuilder()
        data.forEachIndexed { i, b ->
            sb.append(String.format("%02X", b.toInt() and 0xFF))
            sb.append(if (i % 16 == 15) '\n' else ' ')
        }
        return sb.toString().trimEnd()
    }
}
