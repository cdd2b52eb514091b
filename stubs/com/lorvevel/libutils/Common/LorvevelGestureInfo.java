// Stand-in for the chip vendor's binary library (libutils): one gesture and the action bound to it.
package com.lorvevel.libutils.Common;

import java.io.Serializable;

public class LorvevelGestureInfo implements Serializable {
    private int gestureId;
    private int actionId;

    public LorvevelGestureInfo() {
    }

    public LorvevelGestureInfo(int gestureId, int actionId) {
        this.gestureId = gestureId;
        this.actionId = actionId;
    }

    public int getGestureId() {
        return gestureId;
    }

    public void setGestureId(int gestureId) {
        this.gestureId = gestureId;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public String toString() {
        return "LorvevelGestureInfo{gestureId=" + gestureId + ", actionId=" + actionId + '}';
    }
}
