/*
 * Image view that dims itself to half opacity while a finger is down or moving, and restores full
 * opacity on release or cancel, then passes every event to the base image view handling.
 */
package com.ralteto.personifi2.newui.custview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class AppImageView extends AppCompatImageView {

    private final static String TAG = AppImageView.class.getSimpleName();

    public AppImageView(Context context) {
        super(context);
    }

    public AppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any other action leaves the alpha unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(1.0f);

                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel restores opacity as release does, so the view is not left dimmed when a
                // parent takes over the gesture.
                setAlpha(1.0f);
                break;
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.5f);
                break;
        }
        return super.onTouchEvent(event);
    }
}
