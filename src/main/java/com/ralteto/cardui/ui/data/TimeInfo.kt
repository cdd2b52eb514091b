/*
 * Serializable, mutable time choice: title, minutes and checked flag; toString begins with a
 * newline.
 */
package com.ralteto.cardui.ui.data

import java.io.Serializable

class TimeInfo(var mTitle: String, var timeInMin: Int, var isChecked: Boolean) : Serializable {
    override fun toString(): String {
        return "\nTimeInfo(mTitle='$mTitle', timeInMin=$timeInMin, isChecked=$isChecked)"
    }
}
