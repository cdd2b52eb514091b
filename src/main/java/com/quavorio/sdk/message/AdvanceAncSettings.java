/*
 * Carries seven adaptive ANC values as plain ints, each with a getter and a setter. It is the type
 * that setAdvanceAnc takes.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Adaptive-ANC settings. -1 in a field means not reported / leave unchanged.
 */
public class AdvanceAncSettings implements Serializable {
    /**
     * Every field starts at -1 through its initialiser, so a fresh object leaves all seven values
     * unset until their setters are called. For example, calling only setAmbientAwareLevel(3) on a
     * new object gives ambientAwareLevel 3 and leaves the other six at -1.
     */
    @SerializedName("categoryId")
    private int categoryId = -1;
    @SerializedName("adaptiveAnc")
    private int adaptiveAnc = -1;
    @SerializedName("manualAdaptiveAncLevel")
    private int manualAdaptiveAncLevel = -1;
    @SerializedName("ambientAwareLevel")
    private int ambientAwareLevel = -1;
    @SerializedName("leakageCompensation")
    private int leakageCompensation = -1;
    @SerializedName("earCanalCompensation")
    private int earCanalCompensation = -1;
    @SerializedName("autoCompensation")
    private int autoCompensation = -1;

    /**
     * Gson builds the object through this no-argument constructor, so any key missing from the
     * JSON keeps its -1.
     */
    public AdvanceAncSettings() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * adaptiveAnc is a plain int, not a boolean, so -1 stays available alongside the device's own
     * values.
     */
    public int getAdaptiveAnc() {
        return adaptiveAnc;
    }

    public void setAdaptiveAnc(int adaptiveAnc) {
        this.adaptiveAnc = adaptiveAnc;
    }

    public int getManualAdaptiveAncLevel() {
        return manualAdaptiveAncLevel;
    }

    public void setManualAdaptiveAncLevel(int manualAdaptiveAncLevel) {
        this.manualAdaptiveAncLevel = manualAdaptiveAncLevel;
    }

    public int getAmbientAwareLevel() {
        return ambientAwareLevel;
    }

    public void setAmbientAwareLevel(int ambientAwareLevel) {
        this.ambientAwareLevel = ambientAwareLevel;
    }

    public int getLeakageCompensation() {
        return leakageCompensation;
    }

    public void setLeakageCompensation(int leakageCompensation) {
        this.leakageCompensation = leakageCompensation;
    }

    public int getEarCanalCompensation() {
        return earCanalCompensation;
    }

    public void setEarCanalCompensation(int earCanalCompensation) {
        this.earCanalCompensation = earCanalCompensation;
    }

    public int getAutoCompensation() {
        return autoCompensation;
    }

    public void setAutoCompensation(int autoCompensation) {
        this.autoCompensation = autoCompensation;
    }

    @Override
    public String toString() {
        // All seven fields are printed, -1 included, so a log line shows which values were left
        // unset.
        return "AdvanceAncSettings{" +
                "categoryId=" + categoryId +
                ", adaptiveAnc=" + adaptiveAnc +
                ", manualAdaptiveAncLevel=" + manualAdaptiveAncLevel +
                ", ambientAwareLevel=" + ambientAwareLevel +
                ", leakageCompensation=" + leakageCompensation +
                ", earCanalCompensation=" + earCanalCompensation +
                ", autoCompensation=" + autoCompensation +
                '}';
    }
}
