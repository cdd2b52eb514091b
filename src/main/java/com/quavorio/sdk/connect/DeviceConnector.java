package com.quavorio.sdk.connect;

import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.utils.DeviceProtocol;

import java.util.List;

/**
 * Opens and closes the control link to a device over one of the protocols it supports, and
 * reports link changes and received data to its connection listeners.
 */
public interface DeviceConnector {

    interface ConnectionListener {
        /**
         * @param status the new link status of the device
         */
        void onStatusChanged(HmDevice device, int status, DeviceProtocol protocol);

        void onDataReceived(BaseMessage message);
    }

    List<DeviceProtocol> getSupportedProtocols();

    boolean isProtocolSupported(DeviceProtocol protocol);

    void connect(HmDevice device);

    void connect(HmDevice device, ConnectionListener listener);

    void disconnect(HmDevice device);

    void registerConnectionListener(ConnectionListener listener);

    void unregisterConnectionListener(ConnectionListener listener);
}
