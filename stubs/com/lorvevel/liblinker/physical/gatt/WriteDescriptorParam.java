// Stand-in for the chip vendor's binary library (liblinker): parameters of a descriptor write
// GATT task.
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

class WriteDescriptorParam extends GattTaskParam {
    private final BluetoothGattCharacteristic Characteristic;
    private final UUID DescUuid;
    private final byte[] Value;

    WriteDescriptorParam(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, UUID descUuid, byte[] value) {
        super(gatt);
        Characteristic = characteristic;
        DescUuid = descUuid;
        Value = value;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return Characteristic;
    }

    public UUID getDescUuid() {
        return DescUuid;
    }

    public byte[] getValue() {
        return Value;
    }
}
