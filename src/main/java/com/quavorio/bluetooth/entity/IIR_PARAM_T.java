/*
 * Holds one filter band (type, gain, frequency, Q) in public fields, in the form getCalibration
 * passes to the native calculation.
 */
package com.quavorio.bluetooth.entity;

public class IIR_PARAM_T {
    public int mType;
    public float mGain;
    public float mFc;
    public float mQ;

    public IIR_PARAM_T(int mType, float mGain, float mFc, float mQ) {
        this.mType = mType;
        this.mGain = mGain;
        this.mFc = mFc;
        this.mQ = mQ;
    }

    @Override
    public String toString() {
        // The leading newline puts each band on its own line when an array of them is logged.
        return "\nIIR_PARAM_T{" +
                "mType=" + mType +
                ", mGain=" + mGain +
                ", mFc=" + mFc +
                ", mQ=" + mQ +
                '}';
    }
}
