package com.ralteto.cardui.model

/**
 * EQ state shared by every screen of the process: maxEqId is the highest EQ id handed out so far,
 * so a new custom EQ takes the next one.
 */
class GlobalEqInfo {
    var maxEqId: Int = 0
}
