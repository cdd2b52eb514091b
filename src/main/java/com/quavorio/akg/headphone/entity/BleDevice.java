/*
 * BLE device record keyed by its MAC string and carrying its DeviceDataMgr; equality ignores the
 * case of the MAC.
 */
package com.quavorio.akg.headphone.entity;

import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;

import java.io.Serializable;
import java.util.Locale;

public class BleDevice implements Serializable {

    public String bleMac;
    public DeviceDataMgr deviceDataMgr;


    public BleDevice(String bleMac, DeviceDataMgr deviceDataMgr) {
        this.bleMac = bleMac;
        this.deviceDataMgr = deviceDataMgr;
    }

    /**
     * Both sides need a non-null bleMac; when the MACs differ, the result falls back to reference
     * identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BleDevice)) {
            return false;
        }
        BleDevice device = (BleDevice) obj;
        if (this.bleMac.equalsIgnoreCase(device.bleMac)) {
            return true;
        }
        return super.equals(obj);
    }

    /**
     * Upper-casing with Locale.ROOT makes "aa:bb" and "AA:BB" hash alike, which matches equals.
     */
    @Override
    public int hashCode() {
        return this.bleMac.toUpperCase(Locale.ROOT).hashCode();
    }
}
