/*
 * Gender values with display labels; getByName returns the first value whose label contains the
 * text, ignoring case, or else FEMALE.
 */
package com.ralteto.personifi2.newui.algorithm.userprofile.userprofile

enum class Gender(val stringValue: String) {
    MALE("Male"),
    FEMALE("Female"),
    OTHER("Other");

    companion object {
        @JvmStatic
        fun getByName(status: String) = values().firstOrNull { it.stringValue.contains(status, ignoreCase = true) }
            ?: FEMALE
    }
}
