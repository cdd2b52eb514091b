/*
 * Callback interface with one no-argument method, onCheckDevices, for device-check notifications.
 */
package com.quavorio.akg.headphone.ble.listener;

public interface OnCheckDevicesListener {
    void onCheckDevices();
}
