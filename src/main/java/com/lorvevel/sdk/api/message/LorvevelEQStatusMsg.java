/*
 * Wraps a list of EQ categories in a message tagged PEQ_INFO, and getMsgContent casts msgContent
 * back to that list type without a check.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.LinkedList;

public class LorvevelEQStatusMsg extends LorvevelBaseMsg {
    public LorvevelEQStatusMsg(LinkedList<LorvevelEQSettings> eqSettings) {
        this.messageId = LorvevelMessageID.PEQ_INFO;
        this.msgContent = eqSettings;
    }

    @SuppressWarnings("unchecked")
    @Override
    public LinkedList<LorvevelEQSettings> getMsgContent() {
        return (LinkedList<LorvevelEQSettings>) msgContent;
    }
}
