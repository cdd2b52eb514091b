package com.ralteto.cardui.view;

import android.content.Context;

/**
 * The card UI's name for the app's grid layout manager with a slow, density-independent smooth
 * scroll.
 */
public class MyGridLayoutManager extends com.quavorio.akg.headphone.views.MyGridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
