/*
 * Carries a list of AncSettings as a message whose ID is always ANC_STATUS. The field has no
 * @SerializedName, so Gson uses the name ancSettingsList.
 */
package com.quavorio.sdk.message;

import com.quavorio.sdk.utils.MessageID;

import java.util.LinkedList;

public class AncStatusMessage extends BaseMessage {

    private LinkedList<AncSettings> ancSettingsList;

    /**
     * Stores the caller's list reference, so later edits to that list show through getMsgContent.
     */
    public AncStatusMessage(LinkedList<AncSettings> ancSettingsList){
        this.ancSettingsList = ancSettingsList;
    }

    @Override
    public MessageID getMsgID() {
        return MessageID.ANC_STATUS;
    }

    @Override
    public LinkedList<AncSettings> getMsgContent() {
        return ancSettingsList;
    }
}
