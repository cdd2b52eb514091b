package com.quavorio.cmdctrl.listener;

import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;

/**
 * Gets every message a device control reports: connection changes, replies and pushes.
 */
public interface ControlListener {
    void onReceived(HmDevice device, BaseMessage msg);
}
