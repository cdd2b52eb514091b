package com.ralteto.cardui.ui.fragment.supportdevicelist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The vertical list of product series; each row holds a horizontal list of its products.
 */
public class OuterVerticalRecyclerView extends RecyclerView {

    public OuterVerticalRecyclerView(Context context) {
        super(context);
    }

    public OuterVerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OuterVerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
