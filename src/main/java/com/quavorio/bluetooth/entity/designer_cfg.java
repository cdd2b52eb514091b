/*
 * Holds the overall settings of one EQ for the native calculation: two gains, the band count and
 * the sample rate.
 */
package com.quavorio.bluetooth.entity;

public class designer_cfg {
    public float mGain0;
    public float mGain1;
    /**
     * Set to the number of IIR_PARAM_T bands passed alongside this config.
     */
    public int mNum;
    public int mSampleRate;

    public designer_cfg(float mGain0, float mGain1, int mNum, int mSampleRate) {
        this.mGain0 = mGain0;
        this.mGain1 = mGain1;
        this.mNum = mNum;
        this.mSampleRate = mSampleRate;
    }

    @Override
    public String toString() {
        return "\ndesigner_cfg{" +
                "mGain0=" + mGain0 +
                ", mGain1=" + mGain1 +
                ", mNum=" + mNum +
                ", mSampleRate=" + mSampleRate +
                '}';
    }
}
