package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One (mode, value) slot of a set-ANC-modes command: mode is the ANC mode number, value 1 when
 * that mode is the one to select, else 0.
 */
public class AncMode implements Serializable {
    @SerializedName("mode")
    private int mode;
    @SerializedName("value")
    private int value;

    public AncMode(int mode, int value) {
        this.mode = mode;
        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "AncMode{mode=" + mode + ", value=" + value + '}';
    }
}
