/*
 * Five OTA target kinds coded 0 to 4; the code is never stored.
 */
package com.ralteto.cardui.ui.data

enum class OtaDevTYPE private constructor(i: Int) {

    EARBUD(0),
    CASE(1),
    DONGLE(2),
    BOTH(3),
    TONE(4);
}
