/*
 * A mutable Gson bean with one int per side. Its setters store any value, so a reading other than
 * 1 or 0 is kept as given.
 */
package com.lorvevel.sdk.api.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fit (sealing) result per side: 1 sealed, 0 not sealed.
 */
public class LorvevelSealingInfo implements Serializable {
    /**
     * The key is fixed to leftSealing, apart from the field name.
     */
    @SerializedName("leftSealing")
    private int leftSealing;
    @SerializedName("rightSealing")
    private int rightSealing;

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
}
