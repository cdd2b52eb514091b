/*
 * Signals EQ value changes, and when a drag ends passes the gain, Q and frequency arrays.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnEqChangeListener {
    void onEqValueChanged();
    void onEqDragFinished(float[] eqGain, float[] eqQ,  float[] eqFreq);
}
