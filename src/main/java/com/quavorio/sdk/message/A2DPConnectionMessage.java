/*
 * Wraps an A2DPConnection payload as a message whose ID is always A2DP_STATUS, and overrides both
 * base getters instead of filling the inherited messageId and msgContent fields.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;
import com.quavorio.sdk.utils.MessageID;

public class A2DPConnectionMessage extends BaseMessage{
    /**
     * Gson writes this field under the key a2dpConnection, next to the inherited base fields.
     */
    @SerializedName("a2dpConnection")
    private A2DPConnection  a2dpConnection;
    public A2DPConnectionMessage(A2DPConnection  a2dpConnection)
    {
        super();
        this.a2dpConnection = a2dpConnection;
    }
    @Override
    public MessageID getMsgID() {
        return MessageID.A2DP_STATUS;
    }

    @Override
    public A2DPConnection getMsgContent() {
        return a2dpConnection;
    }
}
