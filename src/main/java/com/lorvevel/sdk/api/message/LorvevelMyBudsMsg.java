/*
 * Wraps a find-my-buds state in a message tagged FIND_ME_STATUS, and getMsgContent casts
 * msgContent back to LorvevelMyBudsInfo.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

public class LorvevelMyBudsMsg extends LorvevelBaseMsg {
    public LorvevelMyBudsMsg(LorvevelMyBudsInfo info) {
        this.messageId = LorvevelMessageID.FIND_ME_STATUS;
        this.msgContent = info;
    }

    @Override
    public LorvevelMyBudsInfo getMsgContent() {
        return (LorvevelMyBudsInfo) msgContent;
    }
}
