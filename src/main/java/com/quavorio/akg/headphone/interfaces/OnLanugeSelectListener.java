/*
 * Single no-argument callback named for a language selection.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnLanugeSelectListener {
    void onLanguageSelected();
}
