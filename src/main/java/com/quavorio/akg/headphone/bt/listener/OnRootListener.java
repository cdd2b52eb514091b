/*
 * Callback contract through which a caller asks its implementer to display a given RootFragment.
 */
package com.quavorio.akg.headphone.bt.listener;

import com.quavorio.akg.headphone.ui.fragment.RootFragment;

public interface OnRootListener {
    /**
     * 跳转到另外的fragment
     */
    void showFragment(RootFragment rootFragment);

}
