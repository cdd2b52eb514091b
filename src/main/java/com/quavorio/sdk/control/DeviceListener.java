package com.quavorio.sdk.control;

import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.utils.StatusCode;

/**
 * Gets a device's answers: onRead for the reply to a request, onChanged for a value the device
 * pushes on its own.
 */
public interface DeviceListener {
    void onRead(HmDevice device, StatusCode code, BaseMessage msg);

    void onChanged(HmDevice device, StatusCode code, BaseMessage msg);
}
