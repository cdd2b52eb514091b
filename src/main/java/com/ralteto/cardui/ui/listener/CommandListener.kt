package com.ralteto.cardui.ui.listener

/**
 * The list is untyped, so each implementation must know the element types it expects.
 */
interface CommandListener {

  /**
   * this is callback which update UI by command:
   */
  fun onUiUpdate(recList: List<Any>)
}
