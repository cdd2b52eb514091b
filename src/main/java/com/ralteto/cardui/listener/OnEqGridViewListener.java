package com.ralteto.cardui.listener;

import com.ralteto.cardui.model.EqualizerModel;

public interface OnEqGridViewListener {
  /**
   * onLongPress of view
   *
   * @param previousPos
   */
  public void onLongPress(int previousPos);

  /**
   * on Item Move
   * @param selected
   */
  public void OnStopDrag(int selected);

  /**
   * Returns the equalizer that is currently selected in the grid.
   */
  EqualizerModel getCurrentSelectedEq();

  /**
   * Status of equaliser slider
   * @return status
   */
  boolean getSliderState();

}
