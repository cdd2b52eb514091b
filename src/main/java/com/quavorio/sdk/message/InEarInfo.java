/*
 * Holds two independent tri-state values, one per bud, mapped by Gson from the "leftInEar" and
 * "rightInEar" keys.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * In-ear detection per bud: 1 in the ear, 0 out, -1 unknown.
 */
public class InEarInfo implements Serializable {
    /**
     * Both start at -1, so a bud missing from the report stays unknown rather than reading as out
     * of the ear.
     */
    @SerializedName("leftInEar")
    private int leftInEar = -1;
    @SerializedName("rightInEar")
    private int rightInEar = -1;

    public InEarInfo() {
    }

    public int getLeftInEar() {
        return leftInEar;
    }

    public void setLeftInEar(int leftInEar) {
        this.leftInEar = leftInEar;
    }

    public int getRightInEar() {
        return rightInEar;
    }

    public void setRightInEar(int rightInEar) {
        this.rightInEar = rightInEar;
    }

    @Override
    public String toString() {
        return "InEarInfo{" +
                "leftInEar=" + leftInEar +
                ", rightInEar=" + rightInEar +
                '}';
    }
}
