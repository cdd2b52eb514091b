/*
 * Holds two independent tri-state seal values, one per bud, mapped by Gson from the "leftSealing"
 * and "rightSealing" keys.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ear-tip seal check per bud: 1 sealed, 0 not sealed, -1 unknown.
 */
public class SealingInfo implements Serializable {
    /**
     * Both start at -1, so a bud the device did not report reads as unknown, not unsealed. The
     * setters store any int unchecked.
     */
    @SerializedName("leftSealing")
    private int leftSealing = -1;
    @SerializedName("rightSealing")
    private int rightSealing = -1;

    public SealingInfo() {
    }

    public int getLeftSealing() {
        return leftSealing;
    }

    public void setLeftSealing(int leftSealing) {
        this.leftSealing = leftSealing;
    }

    public int getRightSealing() {
        return rightSealing;
    }

    public void setRightSealing(int rightSealing) {
        this.rightSealing = rightSealing;
    }

    @Override
    public String toString() {
        return "SealingInfo{" +
                "leftSealing=" + leftSealing +
                ", rightSealing=" + rightSealing +
                '}';
    }
}
