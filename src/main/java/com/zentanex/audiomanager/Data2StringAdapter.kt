/*
 * Wraps JUtils.data2String as a (ByteArray) -> String function value.
 */
package com.zentanex.audiomanager

private class Data2StringAdapter(private val utils: JUtils) : Function1<ByteArray, String> {
    override fun invoke(data: ByteArray): String {
        return utils.data2String(data)
    }
}
