/*
 * Holds a single tri-state value for the audio limiter. Gson fills it from the "status" key, or a
 * constructor sets it.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Audio limiter (sound level optimizer) switch: status 1 on, 0 off, -1 unknown.
 */
public class AudioLimiterFeatureInfo implements Serializable {
    /**
     * Starts at -1, so the no-argument constructor or JSON without the key leaves it unknown
     * rather than off.
     */
    @SerializedName("status")
    private int status = -1;

    public AudioLimiterFeatureInfo() {
    }

    public AudioLimiterFeatureInfo(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AudioLimiterFeatureInfo{status=" + status + '}';
    }
}
