package com.ralteto.cardui.ui.listener

/**
 * Exactly one of the two callbacks below reports the result of opening SCO.
 */
interface OnOpenScoListener {
  /**
   * this is callback method for open sco
   */
  fun onOpenScoSuccess()

  /**
   * Sco connection failed.
   *
   * @param pMesg error message
   */
  fun onOpenScoFaild(pMesg: String)
}
