/*
 * Callback pair: a bare change notice, and one carrying an EqualizerModel.
 */
package com.ralteto.cardui.listener;

import com.ralteto.cardui.model.EqualizerModel;

public interface OnEqChangeListener {

  void onEqValueChanged();

  void onEqDragFinished(EqualizerModel eqValue);

}
