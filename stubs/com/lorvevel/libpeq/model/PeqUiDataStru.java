// Stand-in for the chip vendor's binary library (libpeq): the EQ UI data stored on the device:
// band count, then per band enable (1 byte) and frequency, bandwidth and gain (float32 LE), then
// the master gain (float32 LE).
package com.lorvevel.libpeq.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PeqUiDataStru {
    private final List<PeqBandInfo> mBands;
    private float mMasterGain;

    public PeqUiDataStru(PeqBandInfo[] bands) {
        mBands = new ArrayList<>(Arrays.asList(bands));
    }

    public PeqUiDataStru(byte[] raw) {
        mBands = new ArrayList<>();
        ByteBuffer bb = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        int count = bb.get() & 0xFF;
        for (int i = 0; i < count && bb.remaining() >= 13; i++) {
            byte enable = bb.get();
            float freq = bb.getFloat();
            float bw = bb.getFloat();
            float gain = bb.getFloat();
            mBands.add(new PeqBandInfo(freq, bw, gain, enable));
        }
        if (bb.remaining() >= 4)
            mMasterGain = bb.getFloat();
    }

    public List<PeqBandInfo> getPeqBandInfoList() {
        return mBands;
    }

    public float getMasterGain() {
        return mMasterGain;
    }

    public void setMasterGain(float masterGain) {
        mMasterGain = masterGain;
    }

    public byte[] getRaw() {
        ByteBuffer bb = ByteBuffer.allocate(1 + 13 * mBands.size() + 4).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) mBands.size());
        for (PeqBandInfo b : mBands) {
            bb.put((byte) (b.isEnable() ? 1 : 0));
            bb.putFloat(b.getFreq());
            bb.putFloat(b.getBw());
            bb.putFloat(b.getGain());
        }
        bb.putFloat(mMasterGain);
        return bb.array();
    }

    public String getPeqBandInfoString() {
        return "master=" + mMasterGain + " bands=" + mBands;
    }
}
