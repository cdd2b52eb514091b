/*
 * Single no-argument callback, also named OnBackConnectionListener.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnBackConnectionListener {
    void OnBackConnectionListener();
}
