/*
 * Plain record of a device's identity, firmware, battery state and connection fields, all public.
 * The strings and retBatteryStatus stay null until assigned, and toString then prints "null". Once
 * retBatteryStatus is set, it is printed through its own toString.
 */
package com.quavorio.bluetooth.retimp;

public class RetDeviceInfo {
    public String deviceName;
    public String productId;
    public String modeId;
    public RetBatteryStatus retBatteryStatus;
    public String macAddress;
    public String firmwareVersion;
    public int twsStatus;
    public int appChannel;

    @Override
    public String toString() {
        return "RetDeviceInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", productId='" + productId + '\'' +
                ", modeId='" + modeId + '\'' +
                ", retBatteryStatus=" + retBatteryStatus +
                ", macAddress='" + macAddress + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", twsStatus=" + twsStatus +
                ", appChannel=" + appChannel +
                '}';
    }
}
