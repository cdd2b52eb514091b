/*
 * Battery state for three units, mapped by Gson from the JSON keys in the annotations. Each level,
 * charging flag and voltage is set and read on its own, and nothing checks that they agree.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Battery of a headset: master and slave bud (or the headband as master) and the case. Levels are\npercent, -1 when unknown; voltages in millivolts.
 */
public class BatteryInfo implements Serializable {
    /**
     * Levels start at -1, so a unit that the device never reported stays unknown after
     * construction or Gson parsing. This keeps it distinct from an empty battery at 0.
     */
    @SerializedName("masterLevel")
    private int masterLevel = -1;
    @SerializedName("slaveLevel")
    private int slaveLevel = -1;
    @SerializedName("boxLevel")
    private int boxLevel = -1;
    /**
     * Charging flags start at false, so a unit that was not reported looks like it is not
     * charging; check its level for -1 before relying on the flag.
     */
    @SerializedName("masterCharging")
    private boolean masterCharging;
    @SerializedName("slaveCharging")
    private boolean slaveCharging;
    @SerializedName("boxCharging")
    private boolean boxCharging;
    /**
     * Voltages start at 0, not -1, so an unreported voltage reads as 0 millivolts. Only the two
     * buds carry a voltage; the case has none.
     */
    @SerializedName("masterVoltage")
    private int masterVoltage;
    @SerializedName("slaveVoltage")
    private int slaveVoltage;

    public BatteryInfo() {
    }

    public int getMasterLevel() {
        return masterLevel;
    }

    /**
     * No range check: any int is stored as given, including values outside 0 to 100 other than -1.
     */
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

    public boolean isMasterCharging() {
        return masterCharging;
    }

    public void setMasterCharging(boolean masterCharging) {
        this.masterCharging = masterCharging;
    }

    public boolean isSlaveCharging() {
        return slaveCharging;
    }

    public void setSlaveCharging(boolean slaveCharging) {
        this.slaveCharging = slaveCharging;
    }

    public boolean isBoxCharging() {
        return boxCharging;
    }

    public void setBoxCharging(boolean boxCharging) {
        this.boxCharging = boxCharging;
    }

    public int getMasterVoltage() {
        return masterVoltage;
    }

    public void setMasterVoltage(int masterVoltage) {
        this.masterVoltage = masterVoltage;
    }

    public int getSlaveVoltage() {
        return slaveVoltage;
    }

    public void setSlaveVoltage(int slaveVoltage) {
        this.slaveVoltage = slaveVoltage;
    }

    /**
     * Prints all eight fields in declaration order, with unknown levels shown as -1.
     */
    @Override
    public String toString() {
        return "BatteryInfo{" +
                "masterLevel=" + masterLevel +
                ", slaveLevel=" + slaveLevel +
                ", boxLevel=" + boxLevel +
                ", masterCharging=" + masterCharging +
                ", slaveCharging=" + slaveCharging +
                ", boxCharging=" + boxCharging +
                ", masterVoltage=" + masterVoltage +
                ", slaveVoltage=" + slaveVoltage +
                '}';
    }
}
