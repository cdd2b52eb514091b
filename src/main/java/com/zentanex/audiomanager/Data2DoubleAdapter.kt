/*
 * Wraps JUtils.data2Double as a (ByteArray) -> Double function value.
 */
package com.zentanex.audiomanager

private class Data2DoubleAdapter(private val utils: JUtils) : Function1<ByteArray, Double>{
    override fun invoke(data: ByteArray): Double {
        return utils.data2Double(data)
    }
}
