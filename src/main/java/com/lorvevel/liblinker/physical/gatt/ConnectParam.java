/*
 * Carries the target device and an int transport for a CONNECT task, which
 * GattTask.createConnectTask builds.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothDevice;

class ConnectParam extends GattTaskParam {


    private BluetoothDevice TargetBtDevice;
    public  BluetoothDevice getTargetBtDevice()
    {
        return TargetBtDevice;
    }

    private int TargetTransport;
    public final int getTargetTransport() {
        return TargetTransport;
    }

    /**
     * Defaults the transport to LE, the same default GattLinkParam uses for its TargetTransport.
     */
    public ConnectParam(BluetoothDevice btDevice) {
        this.TargetBtDevice = btDevice;
        this.TargetTransport = BluetoothDevice.TRANSPORT_LE;
    }

    public ConnectParam(BluetoothDevice btDevice, int targetTransport) {
        this.TargetBtDevice = btDevice;
        this.TargetTransport = targetTransport;
    }
}
