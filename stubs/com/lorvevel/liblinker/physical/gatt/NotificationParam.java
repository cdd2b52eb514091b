// Stand-in for the chip vendor's binary library (liblinker): parameters of a Notification GATT task.
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class NotificationParam extends GattTaskParam {
    private final BluetoothGattCharacteristic Characteristic;
    private final boolean Enable;

    NotificationParam(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        super(gatt);
        Characteristic = characteristic;
        Enable = enable;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return Characteristic;
    }

    public boolean getEnable() {
        return Enable;
    }
}
