package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Set-auto-off request: whether auto power-off is on and after how many seconds; version is the
 * ProtocolVersion ordinal that picks the command encoding.
 */
public class AutoOff implements Serializable {
    @SerializedName("version")
    private int version;
    @SerializedName("isOn")
    private boolean isOn;
    @SerializedName("time")
    private float time;

    public AutoOff(int version, boolean isOn, float time) {
        this.version = version;
        this.isOn = isOn;
        this.time = time;
    }

    public int getVersion() {
        return version;
    }

    public boolean isOn() {
        return isOn;
    }

    public float getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "AutoOff{version=" + version + ", isOn=" + isOn + ", time=" + time + '}';
    }
}
