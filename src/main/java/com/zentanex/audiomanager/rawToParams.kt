/*
 * Pairs a byte count, size, with func, which maps a ByteArray to any value.
 */
package com.zentanex.audiomanager

data class rawToParams(var size: Int, var func: (ByteArray) -> Any)
