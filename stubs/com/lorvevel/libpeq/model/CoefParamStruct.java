// Stand-in for the chip vendor's binary library (libpeq): the coefficients for one sample rate.
package com.lorvevel.libpeq.model;

public class CoefParamStruct {
    private final int mRate;
    private final short mCount;
    private final byte[] mParams;

    public CoefParamStruct(int rate, short count, byte[] params) {
        mRate = rate;
        mCount = count;
        mParams = params;
    }

    /** Rate id, coefficient count (2 bytes, little-endian), then the coefficients. */
    public byte[] getRaw() {
        byte[] raw = new byte[3 + mParams.length];
        raw[0] = (byte) mRate;
        raw[1] = (byte) mCount;
        raw[2] = (byte) (mCount >> 8);
        System.arraycopy(mParams, 0, raw, 3, mParams.length);
        return raw;
    }
}
