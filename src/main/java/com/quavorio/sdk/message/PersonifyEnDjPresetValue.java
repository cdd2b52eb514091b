/*
 * Holds an on/off flag and a preset index, and packs them into three bytes.
 */
package com.quavorio.sdk.message;

public class PersonifyEnDjPresetValue {
    private boolean enable;
    private int mDjPresetIdx;

    public PersonifyEnDjPresetValue(boolean enable, int djPresetIdx) {
        this.enable = enable;
        this.mDjPresetIdx = djPresetIdx;
    }

    public boolean getEnumBooleanStatus() {
        return this.enable;
    }

    public int getDjPresetIdx() {
        return this.mDjPresetIdx;
    }

    /**
     * Writes the flag as 1 or 0, then the index low byte first, so an index of 300 gives 0x2C then
     * 0x01. Only the low 16 bits are kept, so 65536 packs the same as 0.
     */
    public byte[] toBytes() {
        return new byte[]{
                (byte) (this.enable ? 1 : 0),
                (byte) (this.mDjPresetIdx & 0xFF),
                (byte) ((this.mDjPresetIdx >> 8) & 0xFF)
        };
    }

    @Override
    public String toString() {
        return "PersonifyEnDjPresetValue{" +
                "enable=" + enable +
                ", mDjPresetIdx=" + mDjPresetIdx +
                '}';
    }
}
