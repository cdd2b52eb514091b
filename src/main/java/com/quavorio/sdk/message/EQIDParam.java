/*
 * Holds the four numbers of one filter band, filled by Gson or the setters. These are collected in
 * order into the iirParams list of an EQ payload.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One band of a parametric EQ.
 */
public class EQIDParam implements Serializable {
    /**
     * An integer code kept as read; nothing here maps it to a filter shape or checks its range.
     */
    @SerializedName("bandType")
    private int bandType;
    @SerializedName("gainValue")
    private float gainValue;
    /**
     * Frequency, gain and Q are floats stored without conversion, so their units are whatever the
     * report or caller used.
     */
    @SerializedName("frequency")
    private float frequency;
    @SerializedName("qValue")
    private float qValue;

    public EQIDParam() {
    }

    public int getBandType() {
        return bandType;
    }

    public void setBandType(int bandType) {
        this.bandType = bandType;
    }

    public float getGainValue() {
        return gainValue;
    }

    public void setGainValue(float gainValue) {
        this.gainValue = gainValue;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    /**
     * The accessors are named QValue while the field and JSON key are qValue. Gson maps by the
     * annotated field, not by these methods.
     */
    public float getQValue() {
        return qValue;
    }

    public void setQValue(float qValue) {
        this.qValue = qValue;
    }

    @Override
    public String toString() {
        return "EQIDParam{" +
                "bandType=" + bandType +
                ", gainValue=" + gainValue +
                ", frequency=" + frequency +
                ", qValue=" + qValue +
                '}';
    }
}
