/*
 * Defines the common message envelope: an ID, a content object, push and change-param flags, and a
 * string-keyed map of extras, all serializable by Gson. Subclasses override getMsgID and
 * getMsgContent to return a fixed ID and their own payload. getMessageId goes through the
 * override, so the base messageId field may stay unset for them.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;
import com.quavorio.sdk.utils.MessageID;

import java.io.Serializable;
import java.util.HashMap;

public class BaseMessage implements Serializable {

    @SerializedName("messageId")
    private MessageID messageId;

    @SerializedName("extraInfo")
    private HashMap<String, Object> extraInfo = new HashMap<>();

    @SerializedName("msgContent")
    private Object msgContent;

    @SerializedName("isPush")
    private boolean isPush;

    @SerializedName("isChangeParam")
    private boolean isChangeParam;

    public BaseMessage(){

    }

    public MessageID getMsgID() {
        return messageId;
    }

    /**
     * The same as getMsgID, under the name of the field (so Kotlin can write message.messageId).
     */
    public MessageID getMessageId() {
        // Calls the overridable getMsgID rather than reading the field, so a subclass's fixed ID
        // is returned here too.
        return getMsgID();
    }

    public Object getMsgContent() {
        return msgContent;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public boolean isChangeParam() {
        return isChangeParam;
    }

    public void setChangeParam(boolean changeParam) {
        isChangeParam = changeParam;
    }

    public void setMessageId(MessageID messageId) {
        this.messageId = messageId;
    }

    public void setMsgContent(Object msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * Returns null for a key that was never stored.
     */
    public Object getExtraInfo(String key) { return extraInfo.get(key);
    }

    public void setExtraInfo(String key, Object value) {
        // A null value is dropped, not stored, so an earlier entry under the same key keeps its
        // old value.
        if(value==null){
            return;
        }
        extraInfo.put(key, value);
    }


    @Override
    public String toString() {
        // extraInfo is not included in this text.
        return "BaseMessage{" +
                "messageId=" + messageId +
                ", msgContent=" + msgContent +
                ", isPush=" + isPush +
                ", isChangeParam=" + isChangeParam +
                '}';
    }
}
