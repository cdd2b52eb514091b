/*
 * Two independent fields, mapped by Gson from the "level" and "charging" keys; no code links them.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Battery of one unit (headband, bud, case, dongle case): level in percent (-1 unknown) and\nwhether it charges.
 */
public class DeviceUnitBatteryInfo implements Serializable {
    /**
     * Starts at -1, so a unit missing from a report reads as unknown, not empty, while charging
     * stays false.
     */
    @SerializedName("level")
    private int level = -1;
    @SerializedName("charging")
    private boolean charging;

    public DeviceUnitBatteryInfo() {
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    @Override
    public String toString() {
        return "DeviceUnitBatteryInfo{" +
                "level=" + level +
                ", charging=" + charging +
                '}';
    }
}
