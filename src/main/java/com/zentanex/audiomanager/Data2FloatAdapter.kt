/*
 * Wraps JUtils.data2Float as a (ByteArray) -> Float function value.
 */
package com.zentanex.audiomanager

private class Data2FloatAdapter(private val utils: JUtils) : Function1<ByteArray, Float>{
    override fun invoke(data: ByteArray): Float {
        return utils.data2Float(data)
    }
}
