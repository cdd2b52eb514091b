// Stand-in for the chip vendor's binary library (libpeq): one PEQ band as the EQ UI holds it.
package com.lorvevel.libpeq.model;

public class PeqBandInfo {
    /** Bands are peaking filters. */
    public static final int BAND_TYPE_PEAKING = 0;

    private final float mFreq;
    private final float mBw;
    private final float mGain;
    private final byte mEnable;

    public PeqBandInfo(float freq, float bw, float gain, byte enable) {
        mFreq = freq;
        mBw = bw;
        mGain = gain;
        mEnable = enable;
    }

    public float getFreq() {
        return mFreq;
    }

    public float getBw() {
        return mBw;
    }

    public float getGain() {
        return mGain;
    }

    public boolean isEnable() {
        return mEnable != 0;
    }

    /** Q from centre frequency over bandwidth; 0 for an empty band. */
    public float getQ() {
        return mBw == 0 ? 0 : mFreq / mBw;
    }

    public int getBandType() {
        return BAND_TYPE_PEAKING;
    }

    @Override
    public String toString() {
        return "{f=" + mFreq + ", bw=" + mBw + ", g=" + mGain + ", en=" + mEnable + "}";
    }
}
