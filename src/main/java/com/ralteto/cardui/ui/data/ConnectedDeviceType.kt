package com.ralteto.cardui.ui.data

/**
 * i is not the ordinal: NONE is -1, so Connected_USBDevice has ordinal 1 but i 0.
 */
enum class ConnectedDeviceType(var i: Int) {

    // 未连接设备
    NONE(-1),
    // USB Dongle
    Connected_USBDevice(0),
    // BT device可能是 dongle也可能是TWS
    Connected_BluetoothDevice(1);
}
