/*
 * Serializable mutable device name with a selection flag, and a toString that begins with a
 * newline.
 */
package jbl.stc.com.data

import java.io.Serializable

class LeAudioPairInfo @JvmOverloads constructor(
    var deviceName: String,
    var isSelected:Boolean
) : Serializable {

    override fun toString(): String {
        return "\nLeAudioPairInfo(deviceName='$deviceName', isSelected=$isSelected)"
    }
}
