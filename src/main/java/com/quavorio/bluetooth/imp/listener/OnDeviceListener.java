/*
 * Callbacks a device layer reports through: messages read or changed for an HmDevice, each with a
 * status code, and connection status changes keyed by address and protocol.
 */
package com.quavorio.bluetooth.imp.listener;

import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.quavorio.sdk.utils.StatusCode;

public interface OnDeviceListener {
    void onRead(HmDevice hmDevice, StatusCode status, BaseMessage message);

    void onChanged(HmDevice hmDevice, StatusCode status, BaseMessage message);

    void onStatusChanged(final String address, final int status, DeviceProtocol protocol);
}
