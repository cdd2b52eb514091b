/*
 * Maps device names to known headphone models by matching a display string.
 */
package com.ralteto.personifi2.newui.algorithm.mode

enum class HeadphoneModel(val headphone: String) {
    JBLCLUBONE("CLUB ONE"),
    JBLCLUB950("CLUB950NC"),
    JBLCLUB700("CLUB700BT"),
    JBLTOURPROTWS("TOUR PRO+ TWS"),
    UNKNOWN("UNKNOWN");

    companion object {
        @JvmStatic
        fun getByName(name: String): HeadphoneModel {

            for (value in values()) {
                if (name.contains(value.headphone, true)) {
                    return value
                }
            }
            return UNKNOWN
        }
    }
}
