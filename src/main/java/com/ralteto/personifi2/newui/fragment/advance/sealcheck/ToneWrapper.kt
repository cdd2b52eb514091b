/*
 * Holds a raw audio resource id, a listening side and a volume. audioResource and listeningSide
 * return fileResId and side.
 */
package com.ralteto.personifi2.newui.fragment.advance.sealcheck

import com.ralteto.personifi2.newui.algorithm.mode.ListeningSide

data class ToneWrapper(
    val fileResId: Int,
    val side: ListeningSide,
    val volume: Double
) {
    val audioResource: Int get() = fileResId
    val listeningSide: ListeningSide get() = side
}
