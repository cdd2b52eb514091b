// Stand-in for the chip vendor's binary library (liblinker): parameters of a WriteCharacteristic GATT task.
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class WriteCharacteristicParam extends GattTaskParam {
    private final BluetoothGattCharacteristic Characteristic;
    private final byte[] Value;

    WriteCharacteristicParam(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        super(gatt);
        Characteristic = characteristic;
        Value = value;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return Characteristic;
    }

    public byte[] getValue() {
        return Value;
    }
}
