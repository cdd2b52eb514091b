/*
 * Holds two independent tri-state beeping values, one per bud, mapped by Gson from the
 * "leftBeeping" and "rightBeeping" keys.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Find-my-buds beeping per bud: 1 beeping, 0 silent, -1 unknown.
 */
public class MyBudsInfo implements Serializable {
    /**
     * Both start at -1, so a bud the device did not report reads as unknown, not silent. The
     * setters store any int unchecked.
     */
    @SerializedName("leftBeeping")
    private int leftBeeping = -1;
    @SerializedName("rightBeeping")
    private int rightBeeping = -1;

    public MyBudsInfo() {
    }

    public int getLeftBeeping() {
        return leftBeeping;
    }

    public void setLeftBeeping(int leftBeeping) {
        this.leftBeeping = leftBeeping;
    }

    public int getRightBeeping() {
        return rightBeeping;
    }

    public void setRightBeeping(int rightBeeping) {
        this.rightBeeping = rightBeeping;
    }

    @Override
    public String toString() {
        return "MyBudsInfo{" +
                "leftBeeping=" + leftBeeping +
                ", rightBeeping=" + rightBeeping +
                '}';
    }
}
