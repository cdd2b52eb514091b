/*
 * Carries one message as a push flag, a LorvevelMessageID and a content payload, each exposed
 * through a plain getter and setter with no checks.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The basic structure of the msg
 */
public class LorvevelBaseMsg implements Serializable {

    @SerializedName("isPush")
    protected boolean isPush;

    @SerializedName("messageId")
    protected LorvevelMessageID messageId;

    /**
     * Content is typed as Object, so a reader must know or test its runtime type before casting
     * it.
     */
    @SerializedName("msgContent")
    protected Object msgContent;



    public LorvevelMessageID getMsgID() {
        return messageId;
    }

    public Object getMsgContent() {
        return msgContent;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean isPush) {
        this.isPush = isPush;
    }

    public void setMessageId(LorvevelMessageID messageId) {
        this.messageId = messageId;
    }

    public void setMsgContent(Object msgContent) {
       this.msgContent = msgContent;
    }

}
