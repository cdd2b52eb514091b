/*
 * Supplies an Activity, a permission request hook and a completion callback.
 */
package com.quavorio.akg.headphone.interfaces;

import android.app.Activity;

public interface OnPermissionListener {

    Activity getActivity();
    void requestPermission();
    void accessDone();

}
