/*
 * Wraps the firmware update state in a message tagged OTA_STATUS, and getMsgContent casts
 * msgContent back to LorvevelOTAInfo.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

public class LorvevelOTAInfoMsg extends LorvevelBaseMsg {
    public LorvevelOTAInfoMsg(LorvevelOTAInfo info) {
        this.messageId = LorvevelMessageID.OTA_STATUS;
        this.msgContent = info;
    }

    @Override
    public LorvevelOTAInfo getMsgContent() {
        return (LorvevelOTAInfo) msgContent;
    }
}
