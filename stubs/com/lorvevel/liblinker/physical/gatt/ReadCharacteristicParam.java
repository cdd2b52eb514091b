// Stand-in for the chip vendor's binary library (liblinker): parameters of a ReadCharacteristic GATT task.
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class ReadCharacteristicParam extends GattTaskParam {
    private final BluetoothGattCharacteristic Characteristic;

    ReadCharacteristicParam(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super(gatt);
        Characteristic = characteristic;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return Characteristic;
    }
}
