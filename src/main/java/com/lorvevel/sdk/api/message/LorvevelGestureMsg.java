/*
 * Wraps a list of gesture entries in a message tagged GESTURE_STATUS. It accepts any List
 * implementation, and getMsgContent casts it back to List without a check.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.libutils.Common.LorvevelGestureInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.List;

public class LorvevelGestureMsg extends LorvevelBaseMsg {
    public LorvevelGestureMsg(List<LorvevelGestureInfo> gestureList) {
        this.messageId = LorvevelMessageID.GESTURE_STATUS;
        this.msgContent = gestureList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<LorvevelGestureInfo> getMsgContent() {
        return (List<LorvevelGestureInfo>) msgContent;
    }
}
