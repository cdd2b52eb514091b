/*
 * Holds five byte settings for full adaptive ANC: mode, power saving mode, active rate, passive
 * rate and engineering mode. One of four constructors fixes these values, and they can only be
 * read afterwards, because there are no setters and the getters are final. The class declares
 * Serializable, but its readObject and writeObject hooks throw, so Java object serialization of it
 * fails.
 */
package com.lorvevel.sdk.api.message;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LorvevelFullAdaptiveAncInfo implements Serializable {
    
    /**
     * Every constructor assigns all five fields, so these zero initializers are always
     * overwritten.
     */
    private byte mMode = 0;
    private byte mPowerSavingMode = 0;
    private byte mActiveRate = 0;
    private byte mPassiveRate = 0;
    private byte mEngineeringMode = 0;
    
    public LorvevelFullAdaptiveAncInfo(byte mMode, byte mPowerSavingMode, byte mActiveRate, byte mPassiveRate, byte mEngineeringMode) {
        this.mMode = mMode;
        this.mPowerSavingMode = mPowerSavingMode;
        this.mActiveRate = mActiveRate;
        this.mPassiveRate = mPassiveRate;
        this.mEngineeringMode = mEngineeringMode;
    }

    /**
     * The shorter constructors set every field they do not take to zero. For example, new
     * LorvevelFullAdaptiveAncInfo(m) has both rates, power saving and engineering mode at 0.
     */
    public LorvevelFullAdaptiveAncInfo(byte mMode, byte mPowerSavingMode, byte mActiveRate, byte mPassiveRate) {
        this.mMode = mMode;
        this.mPowerSavingMode = mPowerSavingMode;
        this.mActiveRate = mActiveRate;
        this.mPassiveRate = mPassiveRate;
        this.mEngineeringMode = 0x00;
    }
    
    /**
     * The second byte here is the engineering mode, not the power saving mode that the longer
     * constructors take second; for example (byte) 1, (byte) 2 gives mode 1 and engineering mode
     * 2.
     */
    public LorvevelFullAdaptiveAncInfo(byte mMode, byte mEngineeringMode) {
        this.mMode = mMode;
        this.mPowerSavingMode = 0x00;
        this.mActiveRate = 0x00;
        this.mPassiveRate = 0x00;
        this.mEngineeringMode = mEngineeringMode;
    }

    public LorvevelFullAdaptiveAncInfo(byte mMode) {
        this.mMode = mMode;
        this.mPowerSavingMode = 0x00;
        this.mActiveRate = 0x00;
        this.mPassiveRate = 0x00;
        this.mEngineeringMode = 0x00;
    }

    public final byte getMode() {
        return mMode;
    }

    public final byte getPowerSavingMode() {
        return mPowerSavingMode;
    }

    public final byte getActiveRate() {
        return mActiveRate;
    }

    public final byte getPassiveRate() {
        return mPassiveRate;
    }

    public final byte getFreezeEngineeringMode() {
        return mEngineeringMode;
    }

    /**
     * Throwing here makes any ObjectInputStream read of this class fail with
     * NotSerializableException, and writeObject does the same for any object graph that contains
     * an instance.
     */
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        throw new NotSerializableException("com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo");
    }

    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        throw new NotSerializableException("com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo");
    }
}
