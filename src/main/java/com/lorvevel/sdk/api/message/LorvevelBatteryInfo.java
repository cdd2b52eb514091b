/*
 * Serializable, Gson-mapped holder for three battery percentages whose JSON keys match the field
 * names.
 */
package com.lorvevel.sdk.api.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Battery levels in percent of the agent (master), the partner (slave) and the case; -1 is
 * unknown.
 */
public class LorvevelBatteryInfo implements Serializable {
    /**
     * Each level starts at -1, so a side that was never reported stays distinct from an empty
     * battery at 0.
     */
    @SerializedName("masterLevel")
    private int masterLevel = -1;
    @SerializedName("slaveLevel")
    private int slaveLevel = -1;
    @SerializedName("boxLevel")
    private int boxLevel = -1;

    public int getMasterLevel() {
        return masterLevel;
    }

    public void setMasterLevel(int masterLevel) {
        this.masterLevel = masterLevel;
    }

    public int getSlaveLevel() {
        return slaveLevel;
    }

    public void setSlaveLevel(int slaveLevel) {
        this.slaveLevel = slaveLevel;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }

    @Override
    public String toString() {
        // Prints all three levels, including -1 for any level not yet set.
        return "LorvevelBatteryInfo{master=" + masterLevel + ", slave=" + slaveLevel + ", box=" + boxLevel + '}';
    }
}
