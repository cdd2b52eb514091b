/*
 * Two no-argument callbacks, onOK and onDismiss, that implementers supply.
 */
package com.ralteto.cardui.listener;

public interface OnVAPopupListener {

void onOK();

 void onDismiss();

}
