/*
 * A mutable Gson bean of two ints. Its setters store any value, so codes other than the listed
 * behaviors pass through unchanged.
 */
package com.lorvevel.sdk.api.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Find-my-buds state: which side (target channel) rings and how (behavior: 0 off, 1 ring).
 */
public class LorvevelMyBudsInfo implements Serializable {
    /**
     * The JSON key is fixed, so renaming the field keeps the key targetDeviceChannel.
     */
    @SerializedName("targetDeviceChannel")
    private int targetDeviceChannel;
    @SerializedName("behavior")
    private int behavior;

    public int getTargetDeviceChannel() {
        return targetDeviceChannel;
    }

    public void setTargetDeviceChannel(int targetDeviceChannel) {
        this.targetDeviceChannel = targetDeviceChannel;
    }

    public int getBehavior() {
        return behavior;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }
}
