/*
 * One Gson-mapped binding from a gesture to an action. It can be built empty, from the two ids, or
 * with an explicit enabled flag; lists of these make up a gesture status message.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One gesture setting: which gesture (gestureId, e.g. a single tap on one bud) does which action
 * (actionId), and whether the gesture is enabled.
 */
public class GestureInfo implements Serializable {
    /**
     * Defaults to true, so the two-id constructor and Gson parsing of JSON without "enable" both
     * give an enabled gesture. Only the three-argument constructor or the setter can turn it off.
     */
    @SerializedName("enable")
    private boolean enable = true;
    /**
     * Both ids are stored as given, with no range check.
     */
    @SerializedName("gestureId")
    private int gestureId;
    @SerializedName("actionId")
    private int actionId;

    public GestureInfo() {
    }

    /**
     * Leaves enable at its default of true.
     */
    public GestureInfo(int gestureId, int actionId) {
        this.gestureId = gestureId;
        this.actionId = actionId;
    }

    public GestureInfo(boolean enable, int gestureId, int actionId) {
        this.enable = enable;
        this.gestureId = gestureId;
        this.actionId = actionId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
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
        return "GestureInfo{" +
                "enable=" + enable +
                ", gestureId=" + gestureId +
                ", actionId=" + actionId +
                '}';
    }
}
