/*
 * Wraps a list of devices as a message whose ID is always DEVICE_INFO. The wildcard type accepts a
 * list of any HmDevice subclass, and the list is returned as passed in.
 */
package com.quavorio.sdk.message;

import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.utils.MessageID;

import java.util.LinkedList;

public class DeviceInfoMessage extends BaseMessage{

    private LinkedList<? extends HmDevice> deviceList;

    public DeviceInfoMessage(LinkedList<? extends HmDevice> deviceList){
        this.deviceList = deviceList;
    }

    @Override
    public MessageID getMsgID() {
        return MessageID.DEVICE_INFO;
    }

    @Override
    public LinkedList<? extends HmDevice> getMsgContent() {
        return deviceList;
    }
}
