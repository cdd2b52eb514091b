/*
 * Feeds every touch event into a VelocityTracker and, on each move, checks the gesture's raw
 * screen X against start, distance and speed thresholds, calling onThresholdTrigger when all three
 * pass. The tracker is created lazily on the first event and recycled on up or cancel. The
 * listener's triggerTouchOver decides whether each event is consumed.
 */
package com.quavorio.akg.headphone.interfaces;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * Detects a fast rightward swipe that starts near the left edge.
 */
public class MyOnTouchListener implements View.OnTouchListener {

    /**
     * Distances and start positions are in pixels; speeds are in pixels per second, as produced by
     * getScrollVelocity.
     */
    protected static final int X_SPEED_MIN = 150;
    protected static final int Y_SPEED_MIN = 60;
    protected static final int X_START_MIN = 60;
    protected static final int X_DISTANCE_MIN = 150;
    protected static final int Y_DISTANCE_MIN = 100;

    private float xDown;
    private float xMove;
    private boolean enableSideBack = false;

    protected VelocityTracker mVelocityTracker;
    private OnThresholdListener mOnThresholdListener;

    public MyOnTouchListener(OnThresholdListener listener) {
        mOnThresholdListener = listener;
    }

    public void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    public void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    public int getScrollVelocity() {
        // A unit of 1000 gives pixels per second; only the size of the X velocity is returned, so
        // the direction comes from the distance check in onTouch.
        mVelocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) mVelocityTracker.getXVelocity());
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                int distanceX = (int) (xMove - xDown);
                int xSpeed = getScrollVelocity();
                // Example: down at raw X 40, then a move to 220 at 400 px/s gives 40 < 60, 180 >
                // 150 and 400 > 150, so it fires. Raw X is measured from the screen edge, not the
                // view's, and the trigger can fire again on later moves of the same gesture.
                if (xDown < X_START_MIN && distanceX > X_DISTANCE_MIN && xSpeed > X_SPEED_MIN) {
                    if (null != mOnThresholdListener) {
                        mOnThresholdListener.onThresholdTrigger();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
        }
        // With no listener the event is always consumed; otherwise the listener's answer is
        // returned for every action.
        return null == mOnThresholdListener || mOnThresholdListener.triggerTouchOver();
    }
}
