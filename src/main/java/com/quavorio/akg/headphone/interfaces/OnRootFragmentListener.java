/*
 * Exposes a DashboardActivity through a single getter.
 */
package com.quavorio.akg.headphone.interfaces;

import com.quavorio.akg.headphone.ui.activity.DashboardActivity;

public interface OnRootFragmentListener {

    DashboardActivity getDashboardActivity();
}
