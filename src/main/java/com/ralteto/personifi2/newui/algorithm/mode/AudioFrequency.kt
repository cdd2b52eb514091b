/*
 * Lists the test frequencies, each holding its value in hertz (KHZ_2 holds 2000); INVALID holds
 * -1.
 */
package com.ralteto.personifi2.newui.algorithm.mode

enum class AudioFrequency(val valueInKHz: Float) {
    HZ_250(250f),
    HZ_500(500f),
    KHZ_1(1000f),
    KHZ_2(2000f),
    KHZ_4(4000f),
    KHZ_6(6000f),
    KHZ_8(8000f),
    KHZ_10(10000f),
    KHZ_12(12000f),
    INVALID(-1f)
}
