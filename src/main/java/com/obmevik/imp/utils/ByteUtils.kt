package com.obmevik.imp.utils

/**
 * Byte conversions for values read from the headset.
 */
object ByteUtils {

    /** The eight bytes of a long, least significant first. */
    fun getBytes(value: Long): ByteArray {
        val bytes = ByteArray(8)
        for (i in 0 until 8) {
            bytes[i] = (value shr (8 * i) and 0xFF).toByte()
        }
        return bytes
    }

    /** Bytes as two-digit upper-case hex, without separators. */
    fun getHexString(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val sb = StringBuilder()
        for (b in bytes) {
            sb.append(String.format("%02X", b.toInt() and 0xFF))
        }
        return sb.toString()
    }
}
