/*
 * Wraps the device list in a message tagged DEVICE_INFO, and getMsgContent returns that list with
 * its element type, relying on msgContent still holding what the constructor stored.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.LinkedList;

public class LorvevelDeviceInfoMsg extends LorvevelBaseMsg {
    public LorvevelDeviceInfoMsg(LinkedList<LorvevelDevice> deviceList) {
        this.messageId = LorvevelMessageID.DEVICE_INFO;
        this.msgContent = deviceList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public LinkedList<LorvevelDevice> getMsgContent() {
        return (LinkedList<LorvevelDevice>) msgContent;
    }
}
