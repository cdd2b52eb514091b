// Stand-in for the chip vendor's binary library (libanc158x): full adaptive ANC settings.
package com.lorvevel.libanc158x.model;

public class FullAdaptiveAncInfo {
    private final byte mMode;
    private final byte mPowerSavingMode;
    private final byte mActiveRate;
    private final byte mPassiveRate;
    private final byte mFreezeEngineeringMode;

    public FullAdaptiveAncInfo(byte mode, byte powerSavingMode, byte activeRate, byte passiveRate, byte freezeEngineeringMode) {
        mMode = mode;
        mPowerSavingMode = powerSavingMode;
        mActiveRate = activeRate;
        mPassiveRate = passiveRate;
        mFreezeEngineeringMode = freezeEngineeringMode;
    }

    public byte getMode() {
        return mMode;
    }

    public byte getPowerSavingMode() {
        return mPowerSavingMode;
    }

    public byte getActiveRate() {
        return mActiveRate;
    }

    public byte getPassiveRate() {
        return mPassiveRate;
    }

    public byte getFreezeEngineeringMode() {
        return mFreezeEngineeringMode;
    }
}
