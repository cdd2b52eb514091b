/*
 * Tags a list of ANC settings with the ANC_STATUS id; getMsgContent casts the stored content back
 * to that list type.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.LinkedList;

public class LorvevelAncStatusMsg extends LorvevelBaseMsg {
    public LorvevelAncStatusMsg(LinkedList<LorvevelAncSettings> list) {
        this.messageId = LorvevelMessageID.ANC_STATUS;
        this.msgContent = list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public LinkedList<LorvevelAncSettings> getMsgContent() {
        return (LinkedList<LorvevelAncSettings>) msgContent;
    }
}
