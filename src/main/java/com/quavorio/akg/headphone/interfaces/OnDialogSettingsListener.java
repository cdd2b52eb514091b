/*
 * Passes the confirmed position from a settings dialog choice.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnDialogSettingsListener {
    void onConfirm(int position);
}
