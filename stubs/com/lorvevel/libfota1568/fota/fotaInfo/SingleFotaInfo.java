// Stand-in for the chip vendor's binary library (libfota1568): a device's FOTA information.
package com.lorvevel.libfota1568.fota.fotaInfo;

public class SingleFotaInfo {
    public final String version;
    public final int batteryLevel;

    public SingleFotaInfo(String version, int batteryLevel) {
        this.version = version;
        this.batteryLevel = batteryLevel;
    }
}
