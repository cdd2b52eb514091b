/*
 * Pairs an acknowledgement status with the MessageID of the request it answers, so a reply can be
 * matched to its send.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;
import com.quavorio.sdk.utils.MessageID;

import java.io.Serializable;

/**
 * A device's acknowledgement of a set command: which request it answers and its status (0 success).
 */
public class AckStatus implements Serializable {
    /**
     * This is null until it is set, so code that matches it against a request must allow for a
     * missing id.
     */
    @SerializedName("messageSubID")
    private MessageID messageSubID;
    /**
     * This starts at -1, not 0, so an acknowledgement whose status was never set does not read as
     * success.
     */
    @SerializedName("status")
    private int status = -1;

    public AckStatus() {
    }

    public MessageID getMessageSubID() {
        return messageSubID;
    }

    public void setMessageSubID(MessageID messageSubID) {
        this.messageSubID = messageSubID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AckStatus{" +
                "messageSubID=" + messageSubID +
                ", status=" + status +
                '}';
    }
}
