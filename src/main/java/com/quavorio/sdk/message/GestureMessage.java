/*
 * Wraps a list of gesture bindings as a message tagged GESTURE_STATUS, whose content is that same
 * list.
 */
package com.quavorio.sdk.message;

import com.quavorio.sdk.utils.MessageID;

import java.util.List;

/**
 * Gesture settings read from a device.
 */
public class GestureMessage extends BaseMessage {
    /**
     * Kept as given, without a copy; a null or empty list is passed through unchanged.
     */
    private final List<GestureInfo> gestureInfoList;

    public GestureMessage(List<GestureInfo> gestureInfoList) {
        super();
        this.gestureInfoList = gestureInfoList;
    }

    @Override
    public MessageID getMsgID() {
        return MessageID.GESTURE_STATUS;
    }

    @Override
    public List<GestureInfo> getMsgContent() {
        return gestureInfoList;
    }
}
