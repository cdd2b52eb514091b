/*
 * Records whether a gesture is on as an int, which gesture it is and which action it triggers,
 * with getters crossed over by name.
 */
package com.quavorio.bluetooth.constantsimp;

public class TouchPanelStatus {

    private int enable;
    private GestureType gestureType;
    private GestureActionType gestureActionType;

    public TouchPanelStatus(int enable, GestureType gestureType, GestureActionType gestureActionType) {
        this.enable = enable;
        this.gestureType = gestureType;
        this.gestureActionType = gestureActionType;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * This returns the GestureType, not the action; the GestureActionType comes from
     * getGestureFunctionType.
     */
    public GestureType getGestureActionType() {
        return gestureType;
    }

    public GestureActionType getGestureFunctionType() {
        return gestureActionType;
    }

    @Override
    public String toString() {
        // Prints each enum with its ordinal; a null gestureType or gestureActionType throws
        // NullPointerException here, because the constructor accepts null and ordinal() is then
        // called on it.
        return "\nTouchPanelStatus{ isOn=" + enable
                + ", " + gestureType
                + "[" + gestureType.ordinal() + "]"
                + " == "
                + gestureActionType
                + "[" + gestureActionType.ordinal() + "]"
                + " }";
    }
}
