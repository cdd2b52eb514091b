/*
 * Snapshot of charging flag, charge level and voltage for a right unit and a left unit, plus
 * charging flag and level for a box, serialized by Gson under the names given. Each int field
 * starts at INVALID_LEVEL, so a reader can tell a value never set by a setter or by JSON from a
 * real reading. The boolean flags default to false.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BatteryUI implements Serializable {

    /**
     * -1 is the start value of all five int fields, the two voltages included, marking a reading
     * not yet supplied.
     */
    public static final int INVALID_LEVEL = -1;

    @SerializedName("rightCharging")
    private boolean rightCharging;

    @SerializedName("rightLevel")
    private int rightLevel = INVALID_LEVEL;

    @SerializedName("leftCharging")
    private boolean leftCharging;

    @SerializedName("leftLevel")
    private int leftLevel = INVALID_LEVEL;

    @SerializedName("boxCharging")
    private boolean boxCharging;

    @SerializedName("boxLevel")
    private int boxLevel = INVALID_LEVEL;

    /**
     * Only the two units carry a voltage; the box has no voltage field.
     */
    @SerializedName("rightVoltage")
    private int rightVoltage = INVALID_LEVEL;

    @SerializedName("leftVoltage")
    private int leftVoltage = INVALID_LEVEL;

    /**
     * Gson calls this no-argument constructor when it is present, so any key missing from the JSON
     * keeps its INVALID_LEVEL start value.
     */
    public BatteryUI(){

    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public void setRightCharging(boolean rightCharging) {
        this.rightCharging = rightCharging;
    }

    public int getRightLevel() {
        return rightLevel;
    }

    /**
     * No range check: any int, INVALID_LEVEL included, is stored as given.
     */
    public void setRightLevel(int rightLevel) {
        this.rightLevel = rightLevel;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public void setLeftCharging(boolean leftCharging) {
        this.leftCharging = leftCharging;
    }

    public int getLeftLevel() {
        return leftLevel;
    }

    public void setLeftLevel(int leftLevel) {
        this.leftLevel = leftLevel;
    }

    public boolean isBoxCharging() {
        return boxCharging;
    }

    public void setBoxCharging(boolean boxCharging) {
        this.boxCharging = boxCharging;
    }

    public int getBoxLevel() {
        return boxLevel;
    }

    public void setBoxLevel(int boxLevel) {
        this.boxLevel = boxLevel;
    }

    public int getRightVoltage() {
        return rightVoltage;
    }

    public void setRightVoltage(int rightVoltage) {
        this.rightVoltage = rightVoltage;
    }

    public int getLeftVoltage() {
        return leftVoltage;
    }

    public void setLeftVoltage(int leftVoltage) {
        this.leftVoltage = leftVoltage;
    }

    @Override
    public String toString() {
        return "BatteryUI{" +
                "rightCharging=" + rightCharging +
                ", rightLevel=" + rightLevel +
                ", leftCharging=" + leftCharging +
                ", leftLevel=" + leftLevel +
                ", boxCharging=" + boxCharging +
                ", boxLevel=" + boxLevel +
                ", rightVoltage=" + rightVoltage +
                ", leftVoltage=" + leftVoltage +
                '}';
    }
}
