/*
 * Callback reporting whether a delete happened and which item index was selected.
 */
package com.ralteto.cardui.listener;

public interface OnDeleteEqListener {
  void onDeleted(boolean isDeleted, int selectedItem);
}
