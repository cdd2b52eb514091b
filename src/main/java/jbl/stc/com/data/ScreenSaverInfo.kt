package jbl.stc.com.data

import java.io.Serializable

/**
 * Serializable data class pairing a resource id with a selection flag, where equality covers both
 * values.
 */
data class ScreenSaverInfo (
    var resId: Int,
    var isSelected: Boolean
) : Serializable {

    override fun toString(): String {
        return "ScreenSaverInfo(resId=$resId, isSelected=$isSelected)"
    }
}
