/*
 * Callbacks for confirming agreement or opening the EULA or privacy policy.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnConfirmAgreeListener {
    void onConfirm();

    void onToEULA();

    void onPrivacyPolicy();
}
