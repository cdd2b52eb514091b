// Stand-in for the chip vendor's binary library (libpeq): the extra EQ data stored on the device:
// category id, payload id, sample rate (int32 LE), band count (int16 LE), master gain x100
// (int32 LE).
package com.lorvevel.libpeq.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PeqUiExtDataStru {
    private int mCategoryID;
    private int mPayloadID;
    private int mSampleRate;
    private short mBandCount;
    private double mMasterGain;

    public PeqUiExtDataStru() {
    }

    public static PeqUiExtDataStru fromRaw(byte[] raw) {
        PeqUiExtDataStru s = new PeqUiExtDataStru();
        ByteBuffer bb = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        s.mCategoryID = bb.getInt();
        s.mPayloadID = bb.getInt();
        s.mSampleRate = bb.getInt();
        s.mBandCount = bb.getShort();
        s.mMasterGain = bb.getInt() / 100.0;
        return s;
    }

    public byte[] getRaw() {
        ByteBuffer bb = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(mCategoryID);
        bb.putInt(mPayloadID);
        bb.putInt(mSampleRate);
        bb.putShort(mBandCount);
        bb.putInt((int) Math.round(mMasterGain * 100));
        return bb.array();
    }

    public int getCategoryID() {
        return mCategoryID;
    }

    public void setCategoryID(int categoryID) {
        mCategoryID = categoryID;
    }

    public int getPayloadID() {
        return mPayloadID;
    }

    public void setPayloadID(int payloadID) {
        mPayloadID = payloadID;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    public short getBandCount() {
        return mBandCount;
    }

    public void setBandCount(short bandCount) {
        mBandCount = bandCount;
    }

    public double getMasterGain() {
        return mMasterGain;
    }

    public void setMasterGain(double masterGain) {
        mMasterGain = masterGain;
    }

    public String getPeqUiExtDataString() {
        return "cat=" + mCategoryID + " payload=" + mPayloadID + " rate=" + mSampleRate + " bands=" + mBandCount + " master=" + mMasterGain;
    }
}
