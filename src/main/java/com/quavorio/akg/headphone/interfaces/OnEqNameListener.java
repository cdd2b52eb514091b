/*
 * Callbacks to add a custom EQ or to pick an EQ name by index.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnEqNameListener {
    void onAddCustomEq();
    void onEqNameSelected(int index);
}
