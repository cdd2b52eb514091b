// Stand-in for the chip vendor's binary library (liblinker): parameters of a SET_MTU GATT task.
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;

class MtuParam extends GattTaskParam {
    private final int Mtu;

    MtuParam(BluetoothGatt gatt, int mtu) {
        super(gatt);
        Mtu = mtu;
    }

    public int getMtu() {
        return Mtu;
    }
}
