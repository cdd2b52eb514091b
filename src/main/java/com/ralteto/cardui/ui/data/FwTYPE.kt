/*
 * Six firmware types coded 0 to 5; the code isn't kept as a property.
 */
package com.ralteto.cardui.ui.data

enum class FwTYPE private constructor(i: Int) {

    APP(0),
    RSRC(1),
    BOOT(2),
    PARAM(3),
    FIRMWARE(4),
    DATA(5);
}
