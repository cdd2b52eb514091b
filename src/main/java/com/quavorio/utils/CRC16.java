package com.quavorio.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

/**
 * CRC-16/CCITT-FALSE (polynomial 0x1021, start 0xFFFF) as used in the headsets' BLE
 * advertisements: a headset advertises the CRC of its classic (A2DP) Bluetooth address, high byte
 * first, so that the app can tell which bonded classic device a BLE advertisement belongs to.
 */
public class CRC16 {

    private CRC16() {
    }

    public static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc <<= 1;
                }
                crc &= 0xFFFF;
            }
        }
        return crc;
    }

    /**
     * CRC of a Bluetooth address "AA:BB:CC:DD:EE:FF", over its six bytes in written order.
     */
    public static int crcOfAddress(String address) {
        String[] parts = address.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return crc16(bytes);
    }

    /**
     * The CRC of the given bytes as four upper-case hex digits.
     */
    public static String getCRC(byte[] data) {
        return String.format("%04X", crc16(data));
    }

    /**
     * True when the two bytes (high byte first) are the CRC of the address of a device bonded
     * with this phone.
     */
    @SuppressLint("MissingPermission")
    public static boolean compareCRC(byte[] crc) {
        if (crc == null || crc.length < 2) {
            return false;
        }
        int value = ((crc[0] & 0xFF) << 8) | (crc[1] & 0xFF);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        Set<BluetoothDevice> bonded;
        try {
            bonded = adapter.getBondedDevices();
        } catch (SecurityException e) {
            return false;
        }
        if (bonded == null) {
            return false;
        }
        for (BluetoothDevice device : bonded) {
            if (crcOfAddress(device.getAddress()) == value) {
                return true;
            }
        }
        return false;
    }
}
