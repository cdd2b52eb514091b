package com.ralteto.cardui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Device image of a left/right pair: with setMirrored(true) the same drawable is drawn flipped
 * horizontally, so one picture serves both sides.
 */
public class ImageViewLR extends AppCompatImageView {

    public ImageViewLR(Context context) {
        super(context);
    }

    public ImageViewLR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewLR(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMirrored(boolean mirrored) {
        setScaleX(mirrored ? -1f : 1f);
    }
}
