package com.ralteto.cardui.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the layouts use for ReboundScrollViewB, the scroll view that stretches past its ends
 * and springs back.
 */
public class ReboundScrollView extends ReboundScrollViewB {

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
