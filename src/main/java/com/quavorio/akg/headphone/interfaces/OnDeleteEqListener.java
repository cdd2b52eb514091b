/*
 * Passes the index of a deleted EQ entry to the listener.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnDeleteEqListener {

    void onDeleted(int index);
}
