/*
 * Three no-argument callbacks named create, selected and cancel.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnFragmentListener {
    void onCreate();
    void onSelected();
    void onCancel();
}
