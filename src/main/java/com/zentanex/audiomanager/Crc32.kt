/*
 * Computes a CRC-32 with the reflected polynomial 0xEDB88320, four bits at a time from a 16-entry
 * table. setup must be called first, since the table starts zeroed and both byte_ and buffer read
 * it.
 */
package com.zentanex.audiomanager

class Crc32() {
    val CRC32_POLYNOMIAL = 0xEDB88320L
    var crc32Table = LongArray(16)

    fun setup() {
        (0..15).forEach {
            crc32Table[it] = crc32Compute(it.toLong())
        }
    }

    fun crc32Phase(x: Long): Long {
        return when (x and 1) {
            1L -> (x shr 1) xor CRC32_POLYNOMIAL
            else -> (x shr 1)
        }
    }

    /**
     * Four single-bit steps give the table entry for one 4-bit value.
     */
    fun crc32Compute(valu: Long): Long {
        return crc32Phase(crc32Phase(crc32Phase(crc32Phase(valu))))
    }

    /**
     * Folds one byte into the given CRC, applying its low nibble first and then its high nibble.
     */
    fun byte_(inSeed: Long, valu: Byte): Long {
        var crc = inSeed xor (valu.toLong() and 0xFF)
        crc = (crc shr 4) xor crc32Table[(crc and 0xF).toInt()]
        crc = (crc shr 4) xor crc32Table[(crc and 0xF).toInt()]
        return crc
    }

    // Always starts from all ones; inSeed and bufLen are not used
    fun buffer(inSeed: Long, buf: ByteArray, bufLen: Int): Long {
        var crc: Long = 0xFFFFFFFFL

        for(index in 0..buf.size-1) {
            crc = crc xor (buf[index].toLong() and 0xFF)
            crc = (crc shr 4) xor crc32Table[(crc and 0xF).toInt()]
            crc = (crc shr 4) xor crc32Table[(crc and 0xF).toInt()]
        }
        // The register is returned without a final inversion.
        return crc
    }
}
