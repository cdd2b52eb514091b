/*
 * Holds an integer on flag and a level that defaults to 100.
 */
package com.quavorio.sdk.message

data class LRBalanceInfo(
    var isOn: Int = 0,
    var level: Int = 100,
)
