package com.quavorio.akg.headphone.ble.listener;

import com.quavorio.akg.headphone.ble.entity.EnumCommands;

/**
 * Registered with LiveManager under a string key; LiveManager calls both methods on the UI thread,
 * passing (connected, device name) to onConnectionStatus.
 */
public interface OnLiveListener {

    /**
     * Used to update current device connection status
     *
     * @param params current device connection status
     */
    void onConnectionStatus(Object... params);

    /**
     * used to enforce UI on received comand
     *
     * @param command   - received command
     * @param objectArr - param contains command data received
     */
    void onReceive(EnumCommands command, Object... objectArr);


}
