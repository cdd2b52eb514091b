// Stand-in for the chip vendor's binary library (liblinker): base of the GATT task parameters.
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;

class GattTaskParam {
    private BluetoothGatt Gatt;

    GattTaskParam() {
    }

    GattTaskParam(BluetoothGatt gatt) {
        Gatt = gatt;
    }

    public BluetoothGatt getGatt() {
        return Gatt;
    }
}
