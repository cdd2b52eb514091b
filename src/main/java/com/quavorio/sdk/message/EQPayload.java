/*
 * Gson-mapped description of one EQ. It holds header values (slot index, category, status,
 * calibration, sample rate, per-channel gains), then a band count and an ordered list of band
 * parameters. It is the payload an EQ setting carries, and every field is set and read on its own.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;
import java.util.LinkedList;

import java.io.Serializable;

/**
 * The bands and gains of an EQ as a device holds it.
 */
public class EQPayload implements Serializable {
    /**
     * Starts at -1, so a payload never given a slot reads as unassigned; all other numeric fields
     * start at 0.
     */
    @SerializedName("index")
    private int index = -1;
    @SerializedName("category")
    private int category;
    @SerializedName("status")
    private int status;
    @SerializedName("calibration")
    private float calibration;
    @SerializedName("sampleRate")
    private int sampleRate;
    @SerializedName("leftGain")
    private float leftGain;
    @SerializedName("rightGain")
    private float rightGain;
    /**
     * Stored apart from iirParams and never synced with the list size. Setting either one leaves
     * the other unchanged, so both must be updated together to stay consistent.
     */
    @SerializedName("bandCount")
    private int bandCount;
    /**
     * Null until it is set or parsed, and JSON without the key leaves it null. The getter returns
     * this same list object, so a caller's changes to it show up here.
     */
    @SerializedName("iirParams")
    private LinkedList<EQIDParam> iirParams;

    public EQPayload() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getBandCount() {
        return bandCount;
    }

    public void setBandCount(int bandCount) {
        this.bandCount = bandCount;
    }

    public LinkedList<EQIDParam> getIirParams() {
        return iirParams;
    }

    /**
     * Keeps a reference to the given list, not a copy.
     */
    public void setIirParams(LinkedList<EQIDParam> iirParams) {
        this.iirParams = iirParams;
    }

    @Override
    public String toString() {
        return "EQPayload{" +
                "index=" + index +
                ", category=" + category +
                ", status=" + status +
                ", calibration=" + calibration +
                ", sampleRate=" + sampleRate +
                ", leftGain=" + leftGain +
                ", rightGain=" + rightGain +
                ", bandCount=" + bandCount +
                ", iirParams=" + iirParams +
                '}';
    }
}
