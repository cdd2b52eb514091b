/*
 * Two no-argument callbacks, onOk and onCancel, that implementers supply.
 */
package com.ralteto.cardui.listener;

public interface PopupListener {

  void onOk();

  void onCancel();

}
