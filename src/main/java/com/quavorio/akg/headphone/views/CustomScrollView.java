/*
 * A ScrollView whose touch interception and own touch handling can be switched off. While the flag
 * is set the view does not scroll and children keep the gestures they receive.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that can be held still while a child handles a drag (setScrollStop(true)).
 */
public class CustomScrollView extends ScrollView {
    private boolean scrollStop = false;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollStop(boolean scrollStop) {
        this.scrollStop = scrollStop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the whole gesture with the child that got the down event.
        if (scrollStop) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also declines touches that reach this view directly, so they go back to
        // its parent.
        if (scrollStop) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
