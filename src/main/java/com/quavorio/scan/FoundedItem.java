/*
 * Plain holder for one matching advertisement: the device, its pid string, the unsigned mid byte,
 * the accepted CRC and an optional address CRC, all filled in by the scanner before delivery.
 */
package com.quavorio.scan;

import android.bluetooth.BluetoothDevice;

public class FoundedItem {
    public BluetoothDevice bluetoothDevice;
    public String pid;
    public int mid;
    public String crc;
    public String btAddressCrc = "";
    public String deviceName = "";
    public String deviceMAC = "";

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;


        if(pid.equalsIgnoreCase(((FoundedItem) obj).pid)){
            return true;
        }

        return super.equals(obj);
    }

    @Override
    public String toString() {
        return "FoundedItem{" +
                "bluetoothDevice=" + bluetoothDevice +
                ", pid='" + pid + '\'' +
                ", mid=" + mid +
                ", crc='" + crc + '\'' +
                ", btAddressCrc='" + btAddressCrc + '\'' +
                '}';
    }
}
