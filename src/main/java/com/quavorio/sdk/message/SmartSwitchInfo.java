/*
 * Four integer values, mapped by Gson or passed to the full constructor, carried unchanged between
 * device and caller.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Smart audio/video switch values: AAC and SBC codec settings and two latency values, as the
 * device reports them (16-bit each).
 */
public class SmartSwitchInfo implements Serializable {
    /**
     * Stored as Java ints although the device values are 16-bit. Nothing here masks or checks the
     * range, so negative values or values above 65535 pass through as they are.
     */
    @SerializedName("aac")
    private int aac;
    @SerializedName("sbc")
    private int sbc;
    @SerializedName("latency")
    private int latency;
    @SerializedName("latency2")
    private int latency2;

    /**
     * The no-argument form leaves all four values at 0 and is the one Gson uses. The four-argument
     * form takes them in the order aac, sbc, latency, latency2.
     */
    public SmartSwitchInfo() {
    }

    public SmartSwitchInfo(int aac, int sbc, int latency, int latency2) {
        this.aac = aac;
        this.sbc = sbc;
        this.latency = latency;
        this.latency2 = latency2;
    }

    public int getAac() {
        return aac;
    }

    public void setAac(int aac) {
        this.aac = aac;
    }

    public int getSbc() {
        return sbc;
    }

    public void setSbc(int sbc) {
        this.sbc = sbc;
    }

    public int getLatency() {
        return latency;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public int getLatency2() {
        return latency2;
    }

    public void setLatency2(int latency2) {
        this.latency2 = latency2;
    }

    @Override
    public String toString() {
        return "SmartSwitchInfo{" +
                "aac=" + aac +
                ", sbc=" + sbc +
                ", latency=" + latency +
                ", latency2=" + latency2 +
                '}';
    }
}
