package com.quavorio.akg.headphone.interfaces;

/**
 * Callbacks for the edge swipe detected by MyOnTouchListener.
 */
public interface OnThresholdListener {

    /**
     * Called on each MOVE event that passes the swipe thresholds.
     */
    void onThresholdTrigger();

    /**
     * Its result is returned from onTouch and decides whether the event is consumed.
     */
    boolean triggerTouchOver();
}
