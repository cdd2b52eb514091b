/*
 * Passes the previous index when an EQ item is selected.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnEqItemSelectedListener {
    void onSelected(int preIndex);
}
