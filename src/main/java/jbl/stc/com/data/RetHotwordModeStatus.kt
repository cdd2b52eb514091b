/*
 * Mutable pair of Int codes, both starting at zero, exposed to Java as plain fields through
 * @JvmField.
 */
package jbl.stc.com.data

class RetHotwordModeStatus {
  @JvmField
  var voiceAssistantType = 0
  @JvmField
  var hotwordMode = 0

  override fun toString(): String {
    return "\nRetHotwordModeStatus{" + "voiceAssistantType=" + voiceAssistantType +
        ", hotwordMode=" + hotwordMode + '}'
  }
}
