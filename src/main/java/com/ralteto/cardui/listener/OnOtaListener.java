/*
 * Single no-argument callback, onButtonDone, for implementers to act on.
 */
package com.ralteto.cardui.listener;

public interface OnOtaListener {

  void onButtonDone();
}
