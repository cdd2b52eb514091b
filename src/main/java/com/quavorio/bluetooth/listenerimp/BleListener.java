/*
 * Callbacks that a BLE device delivers to its registered OTA handler: connection changes, received
 * bytes, finished writes, OTA readiness, MTU changes and upgrade status reports.
 */
package com.quavorio.bluetooth.listenerimp;

import android.bluetooth.BluetoothDevice;

import com.quavorio.sdk.message.DevStatus;

public interface BleListener {

    void onLeConnectStatus(BluetoothDevice device, boolean isConnected);

    boolean onReceived(byte[] received);

    void onWritten(int length);

    void onOTAReady();

    void onMtuChanged(int mtu);

    void parseUpgradeStatus(DevStatus status);
}
