// Stand-in for the chip vendor's binary library (libmmi): link quality one side reports.
package com.lorvevel.libmmi.constant;

public class AntennaInfo {
    public int rssi;
    public int quality;

    public AntennaInfo(int rssi, int quality) {
        this.rssi = rssi;
        this.quality = quality;
    }
}
