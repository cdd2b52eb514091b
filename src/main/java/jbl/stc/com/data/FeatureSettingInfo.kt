/*
 * Serializable Int title with a mutable checked flag, and a toString that starts with a newline.
 */
package jbl.stc.com.data

import java.io.Serializable

class FeatureSettingInfo(
    var mTitle: Int,
    var isChecked: Boolean
) : Serializable {

    override fun toString(): String {
        return "\nTimeInfo(mTitle='$mTitle', isChecked=$isChecked)"
    }
}
