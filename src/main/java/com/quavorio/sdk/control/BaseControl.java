package com.quavorio.sdk.control;

import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;

/**
 * What every device control offers: send a generic message, and global listeners that get all
 * replies and pushes.
 */
public interface BaseControl {
    void send(HmDevice device, BaseMessage message, DeviceListener listener);

    void registerGlobalListener(DeviceListener listener);

    void unregisterGlobalListener(DeviceListener listener);
}
