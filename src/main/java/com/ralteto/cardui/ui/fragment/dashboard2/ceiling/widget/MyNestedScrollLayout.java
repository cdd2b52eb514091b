package com.ralteto.cardui.ui.fragment.dashboard2.ceiling.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The dashboard's outer scroll view: the product header scrolls away while the tab pages keep
 * scrolling inside it.
 */
public class MyNestedScrollLayout extends NestedScrollView {

    public MyNestedScrollLayout(Context context) {
        super(context);
    }

    public MyNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
