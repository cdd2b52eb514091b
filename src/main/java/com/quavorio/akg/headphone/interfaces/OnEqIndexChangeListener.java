/*
 * Passes an EQ index change as both the old and the new index.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnEqIndexChangeListener {
    void onIndexChange(int oldIndex, int newIndex);
}
