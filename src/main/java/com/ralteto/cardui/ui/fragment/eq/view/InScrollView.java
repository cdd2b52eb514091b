/*
 * A ScrollView that takes over a touch gesture only once the finger has moved past the touch slop,
 * and only if the vertical travel is larger than the horizontal. Until then, and for mostly
 * horizontal drags, events stay with the child views. Travel is summed from each ACTION_DOWN.
 * setScrollStop(true) turns interception off entirely.
 */
package com.ralteto.cardui.ui.fragment.eq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class InScrollView extends ScrollView {
    /**
     * Touch slop in pixels. While the summed X and Y travel are both below it, the gesture is
     * never intercepted.
     */
    private int mInterval = ViewConfiguration.get(getContext()).getScaledTouchSlop(); // 滑动的最小距离
    private float mLastPosY;
    private float mLastPosX;
    /**
     * Total absolute travel since ACTION_DOWN, added up per event, so back-and-forth movement
     * still counts toward the slop.
     */
    private float mOffsetY;
    private float mOffsetX;
    private boolean scrollStop = false;

    public InScrollView(Context context) {
        super(context);
    }

    public InScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InScrollView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setScrollStop(boolean b) {
        this.scrollStop = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While set, this view never intercepts, so every event goes on to the children.
        if (scrollStop) {
            return false;
        }
        MotionEvent e = ev;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mOffsetX = 0;
            mOffsetY = 0;
            mLastPosX = e.getX();
            mLastPosY = e.getY();
            return super.onInterceptTouchEvent(e);
        } else {
            float curPointX = e.getX();
            float curPointY = e.getY();
            mOffsetX += Math.abs(curPointX - mLastPosX);
            mOffsetY += Math.abs(curPointY - mLastPosY);
            mLastPosX = curPointX;
            mLastPosY = curPointY;
            // Example: slop 8, with moves of 3 px in X and 10 px in Y. The offsets become 3 and
            // 10, which is not both below 8, and 3 < 10 returns true, so the scroll view takes the
            // gesture.
            if (mOffsetX < mInterval && mOffsetY < mInterval) {
                return false;
            }
            return (mOffsetX < mOffsetY);
        }
    }
}
