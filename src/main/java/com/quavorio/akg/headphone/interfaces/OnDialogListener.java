/*
 * Two no-argument callbacks for a cancel choice and a confirm choice.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnDialogListener {
    void onCancel();
    void onConfirm();
}
