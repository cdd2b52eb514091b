// Stand-in for the chip vendor's binary library (liblinker): parameters of a connection
// priority GATT task.
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;

class ConnectionPriorityParam extends GattTaskParam {
    private final int ConnPriority;

    ConnectionPriorityParam(BluetoothGatt gatt, int connPriority) {
        super(gatt);
        ConnPriority = connPriority;
    }

    public int getConnPriority() {
        return ConnPriority;
    }
}
