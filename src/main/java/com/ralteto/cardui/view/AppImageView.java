package com.ralteto.cardui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card UI's name for personifi2's AppImageView: an image that dims while pressed.
 */
public class AppImageView extends com.ralteto.personifi2.newui.custview.AppImageView {

    public AppImageView(Context context) {
        super(context);
    }

    public AppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
