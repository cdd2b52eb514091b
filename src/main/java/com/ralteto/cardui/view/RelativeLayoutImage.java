/*
 * Sets the layout's height from its exact width and the background drawable's intrinsic aspect
 * ratio, then measures children as a normal RelativeLayout.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Box whose background is the device picture; its height follows its width at the picture's
 * aspect ratio, so the picture is never distorted.
 */
public class RelativeLayoutImage extends RelativeLayout {

    public RelativeLayoutImage(Context context) {
        super(context);
    }

    public RelativeLayoutImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a background of known size, or when the width is not exact, the incoming specs
        // are used unchanged.
        if (getBackground() != null && getBackground().getIntrinsicWidth() > 0
                && getBackground().getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // E.g. width 1080 with a 600 x 400 picture gives 1080 * 400 / 600 = 720; integer
            // division rounds down.
            int height = width * getBackground().getIntrinsicHeight() / getBackground().getIntrinsicWidth();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
