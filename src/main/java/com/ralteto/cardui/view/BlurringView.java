package com.ralteto.cardui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card UI's name for the app's BlurringView.
 */
public class BlurringView extends com.quavorio.akg.headphone.views.BlurringView {

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
