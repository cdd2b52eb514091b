/*
 * Pairs an enable flag with a preset index and packs both into three bytes for sending.
 */
package com.quavorio.bluetooth.constantsimp;

public class PersonifyEnDjPresetValue {
    private boolean enable;
    private int mDjPresetIdx;

    public PersonifyEnDjPresetValue(boolean valueOf, int djPresetIdx) {
        enable = valueOf;
        mDjPresetIdx = djPresetIdx;
    }

    public boolean getEnumBooleanStatus() {
        return enable;
    }

    public int getDjPresetIdx() {
        return mDjPresetIdx;
    }

    public byte[] toBytes() {
        // The layout is a flag byte (1 or 0), then the index's low byte, then its high byte; only
        // the low 16 bits are kept, e.g. index 300 gives 01 2C 01.
        return new byte[] { (byte) (enable ? 0x01 : 0x00), (byte) (mDjPresetIdx & 0xFF), (byte)((mDjPresetIdx >> 8) & 0xFF)};
    }

    @Override
    public String toString() {
        return "PersonifyEnDjPresetValue{" +
                "enable=" + enable +
                ", mDjPresetIdx=" + mDjPresetIdx +
                '}';
    }
}
