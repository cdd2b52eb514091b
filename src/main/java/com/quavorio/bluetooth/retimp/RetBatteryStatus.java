/*
 * Mutable holder for battery readings of the master, left, right and box, filled through setters
 * and read through getters. Every field starts at 0 or false, so an unset reading looks the same
 * as a real zero. toString prints all eleven fields.
 */
package com.quavorio.bluetooth.retimp;

public class RetBatteryStatus {
    private int levelMaster;
    /**
     * Charging for the master is a boolean, while left, right and box use int status codes whose
     * values come from the caller.
     */
    private boolean chargingMaster;
    /**
     * Level and charging status for each side are separate ints set independently, so a caller
     * must set both when both change.
     */
    private int levelLeft, leftChargingStatus;
    private int levelRight, rightChargingStatus;

    private int levelBox, boxChargingStatus;

    /**
     * The voltage fields are plain ints with no unit or range check, and each setter stores
     * whatever it receives.
     */
    private int curVoltageLeft, curVoltageRight;
    private int curBoxVoltage;

    public int getCurBoxVoltage() {
        return curBoxVoltage;
    }

    public void setCurBoxVoltage(int curBoxVoltage) {
        this.curBoxVoltage = curBoxVoltage;
    }

    public void setChargingMaster(boolean chargingMaster) {
        this.chargingMaster = chargingMaster;
    }

    public void setLevelMaster(int levelMaster) {
        this.levelMaster = levelMaster;
    }

    public void setLeftChargingStatus(int leftChargingStatus) {
        this.leftChargingStatus = leftChargingStatus;
    }

    public void setLevelLeft(int levelLeft) {
        this.levelLeft = levelLeft;
    }

    public void setRightChargingStatus(int rightChargingStatus) {
        this.rightChargingStatus = rightChargingStatus;
    }

    public void setLevelRight(int levelRight) {
        this.levelRight = levelRight;
    }

    public int getLevelBox() {
        return levelBox;
    }

    public void setLevelBox(int levelBox) {
        this.levelBox = levelBox;
    }

    public int getBoxChargingStatus() {
        return boxChargingStatus;
    }

    public void setBoxChargingStatus(int boxChargingStatus) {
        this.boxChargingStatus = boxChargingStatus;
    }

    public void setCurVoltageLeft(int curVoltageLeft) {
        this.curVoltageLeft = curVoltageLeft;
    }

    public void setCurVoltageRight(int curVoltageRight) {
        this.curVoltageRight = curVoltageRight;
    }

    public boolean isChargingMaster() {
        return chargingMaster;
    }

    public int getLeftChargingStatus() {
        return leftChargingStatus;
    }

    public int getRightChargingStatus() {
        return rightChargingStatus;
    }

    public int getLevelLeft() {
        return levelLeft;
    }

    public int getLevelMaster() {
        return levelMaster;
    }

    public int getLevelRight() {
        return levelRight;
    }

    public int getCurVoltageLeft() {
        return curVoltageLeft;
    }

    public int getCurVoltageRight() {
        return curVoltageRight;
    }

    /**
     * The labels repeat the field names, so renaming a field means updating its label here too.
     */
    @Override
    public String toString() {
        return "RetBatteryStatus{" +
                "levelMaster=" + levelMaster +
                ", chargingMaster=" + chargingMaster +
                ", levelLeft=" + levelLeft +
                ", leftChargingStatus=" + leftChargingStatus +
                ", levelRight=" + levelRight +
                ", rightChargingStatus=" + rightChargingStatus +
                ", levelBox=" + levelBox +
                ", boxChargingStatus=" + boxChargingStatus +
                ", curVoltageLeft=" + curVoltageLeft +
                ", curVoltageRight=" + curVoltageRight +
                ", curBoxVoltage=" + curBoxVoltage +
                '}';
    }
}
