/*
 * One band with a type code, a gain, a centre value fc and a Q; only fc is immutable.
 */
package com.ralteto.personifi2.newui.algorithm.mode

data class PersoniFiBand(
    var type: Int, var gain: Float, val fc: Float, var q: Float
)
