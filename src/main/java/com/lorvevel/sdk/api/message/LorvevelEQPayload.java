/*
 * Holds one EQ as plain fields plus an ordered list of IIR bands, each band carrying its type,
 * centre frequency, gain and Q. Both classes are mutable beans whose setters check nothing, so any
 * value, a null band list included, is stored as given. The @SerializedName keys fix the JSON
 * names apart from the Java field names, so a field can be renamed without breaking the JSON round
 * trip, but a key cannot.
 */
package com.lorvevel.sdk.api.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The bands of one EQ. The JSON names are those of the app's EQSettings2, which is converted to
 * and from this class by a JSON round trip.
 */
public class LorvevelEQPayload implements Serializable {
    @SerializedName("index")
    private int index;
    @SerializedName("calibration")
    private float calibration;
    @SerializedName("sampleRate")
    private int sampleRate;
    @SerializedName("leftGain")
    private float leftGain;
    @SerializedName("rightGain")
    private float rightGain;
    @SerializedName("bandCount")
    private float bandCount;
    /**
     * Starts as an empty list, so a new payload has no bands rather than a null list. So does one
     * that Gson builds through the default constructor from JSON lacking this key. The list keeps
     * band order.
     */
    @SerializedName("iirParams")
    private LinkedList<EQIDParam> iirParams = new LinkedList<>();

    /**
     * Static, so Gson and Java serialization can create bands without an enclosing payload
     * instance.
     */
    public static class EQIDParam implements Serializable {
        @SerializedName("bandType")
        private int bandType;
        @SerializedName("frequency")
        private float frequency;
        @SerializedName("gainValue")
        private float gainValue;
        @SerializedName("qValue")
        private float qValue;

        public int getBandType() {
            return bandType;
        }

        public void setBandType(int bandType) {
            this.bandType = bandType;
        }

        public float getFrequency() {
            return frequency;
        }

        public void setFrequency(float frequency) {
            this.frequency = frequency;
        }

        public float getGainValue() {
            return gainValue;
        }

        public void setGainValue(float gainValue) {
            this.gainValue = gainValue;
        }

        public float getQValue() {
            return qValue;
        }

        public void setQValue(float qValue) {
            this.qValue = qValue;
        }

        @Override
        public String toString() {
            // Short keys (type, f, gain, q) keep a printed band list compact.
            return "EQIDParam{type=" + bandType + ", f=" + frequency + ", gain=" + gainValue + ", q=" + qValue + '}';
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getCalibration() {
        return calibration;
    }

    public void setCalibration(float calibration) {
        this.calibration = calibration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public float getLeftGain() {
        return leftGain;
    }

    public void setLeftGain(float leftGain) {
        this.leftGain = leftGain;
    }

    public float getRightGain() {
        return rightGain;
    }

    public void setRightGain(float rightGain) {
        this.rightGain = rightGain;
    }

    public float getBandCount() {
        return bandCount;
    }

    public void setBandCount(float bandCount) {
        this.bandCount = bandCount;
    }

    public LinkedList<EQIDParam> getIirParams() {
        return iirParams;
    }

    public void setIirParams(LinkedList<EQIDParam> iirParams) {
        this.iirParams = iirParams;
    }

    /**
     * Leaves out index, calibration and rightGain, and prints the bands through
     * EQIDParam.toString.
     */
    @Override
    public String toString() {
        return "LorvevelEQPayload{sampleRate=" + sampleRate + ", leftGain=" + leftGain + ", bandCount=" + bandCount + ", iirParams=" + iirParams + '}';
    }
}
