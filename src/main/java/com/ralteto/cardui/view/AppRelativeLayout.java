/*
 * Dims a RelativeLayout row on touch-down and restores it on release or cancel, by setting the
 * view's alpha from each touch event before the normal RelativeLayout handling runs.
 */
package com.ralteto.cardui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A clickable row that dims to half opacity while pressed, like AppImageView, and returns to full
 * opacity on release or cancel.
 */
public class AppRelativeLayout extends RelativeLayout {

    public AppRelativeLayout(Context context) {
        super(context);
    }

    public AppRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or non-clickable row never changes alpha, so it does not look pressable.
        if (isEnabled() && isClickable()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setAlpha(1.0f);
                    break;
                default:
                    break;
            }
        }
        // The superclass result decides whether the event is consumed, so click and long-click
        // handling work unchanged.
        return super.onTouchEvent(event);
    }
}
