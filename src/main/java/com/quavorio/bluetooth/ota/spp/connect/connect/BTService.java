/*
 * Sends bytes to the device over whichever transport the protocol names, so callers need not tell
 * SPP from GATT. Both methods hold one static lock while writing, so writes from different threads
 * do not interleave.
 */
package com.quavorio.bluetooth.ota.spp.connect.connect;

import android.content.Context;

import com.quavorio.sdk.utils.DeviceProtocol;

/**
 * 简化发送数据的api，不用具体区分是SPP还是GATT
 *
 */
public class BTService {
    protected static Object mOtaLock = new Object();

    public static boolean sendData(Context context, DeviceProtocol protocol, byte[] data) {
        boolean result = false;
        // A null context fails fast with false, before the lock is taken.
        if (context == null) {
            return false;
        }
        synchronized (mOtaLock) {
            // Plain BLE and GATT over BR/EDR both use the BLE connector. Any protocol other than
            // these and SPP leaves the result false.
            if (protocol == DeviceProtocol.PROTOCOL_BLE || protocol == DeviceProtocol.PROTOCOL_GATT_BR_EDR) {
                BleConnector connector = BleConnector.getsConnector(context, null);
                result = connector.write(data);
            } else if (protocol == DeviceProtocol.PROTOCOL_SPP) {
                SppConnector spp = SppConnector.getsConnector(context);
                result = spp.write(data);
            }
        }
        return result;
    }

    public static boolean sendDataWithoutResponse(Context context, DeviceProtocol protocol, byte[] data) {
        boolean result = false;
        if (context == null) {
            return false;
        }
        synchronized (mOtaLock) {
            if (protocol == DeviceProtocol.PROTOCOL_BLE || protocol == DeviceProtocol.PROTOCOL_GATT_BR_EDR) {
                BleConnector connector = BleConnector.getsConnector(context, null);
                result = connector.writeWithoutResponse(data);
            } else if (protocol == DeviceProtocol.PROTOCOL_SPP) {
                SppConnector spp = SppConnector.getsConnector(context);
                // Only the GATT path has an unacknowledged variant, so SPP writes exactly as it
                // does in sendData.
                result = spp.write(data);
            }
        }
        return result;
    }
}
