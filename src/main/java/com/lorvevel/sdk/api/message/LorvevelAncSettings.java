/*
 * Holds active noise cancellation settings: a mode, a filter ID, separate gains for ANC and
 * passthrough filters, a save flag and raw data bytes. Setting either gain turns gain setting on
 * until disableGainSetting clears it. queryGain picks which gain applies to a filter ID by
 * matching the ID against UI_ANC_FILTER ordinals.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.LorvevelSDK;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LorvevelAncSettings implements Serializable {

    protected boolean saveOrNot;

    @SerializedName("mode")
    private int mode = 0;

    @SerializedName("filter")
    private int filter;

    @SerializedName("isGainSettingEnabled")
    private boolean isGainSettingEnabled;

    @SerializedName("ancGain")
    protected double ancGain;

    @SerializedName("passthruGain")
    protected double passthruGain;

    protected byte[] ancData;

    public LorvevelAncSettings() {
    }

    public void setFilter(int filterId) {
        this.filter = filterId;
    }

    /**
     * Calling either gain setter, even with 0, switches the flag on, and only disableGainSetting
     * switches it off again.
     */
    public void setAncGain(double ancGain) {
        this.ancGain = ancGain;
        isGainSettingEnabled = true;
    }

    public void setPassThruGain(double passThroughGain) {
        this.passthruGain = passThroughGain;
        isGainSettingEnabled = true;
    }

    public void setMode(int ancModeValue) {
        this.mode = ancModeValue;
    }

    public int getMode() {
        return this.mode;
    }

    public int getFilter() {
        return this.filter;
    }


    public double getAncGain() {
        return this.ancGain;
    }

    public double getPassThruGain() {
        return this.passthruGain;
    }


    public void disableGainSetting() {
        this.isGainSettingEnabled = false;
    }

    public boolean isGainSettingEnabled() {
        return this.isGainSettingEnabled;
    }

    public void setSaveOrNot(boolean saveOrNot) {
        this.saveOrNot = saveOrNot;
    }

    public boolean getSaveOrNot() {
        return this.saveOrNot;
    }

    /**
     * Keeps the given array itself rather than a copy, so later writes to that array change these
     * settings.
     */
    public void setAncData(byte[] data) {
        this.ancData = data;
    }

    public byte[] getAncData(LorvevelSDK sdk) {
        return this.ancData;
    }

    /**
     * ANC1 to ANC4 (ordinals 1, 2, 3 and 7) return ancGain, and PassThrough1 to PassThrough3 (4 to
     * 6) return passthruGain. OFF (0) and any other ID return 0; for example queryGain(7) gives
     * ancGain.
     */
    public double queryGain(int filterId) {
        double gain = 0;
        if (filterId == UI_ANC_FILTER.ANC1.ordinal()
                || filterId == UI_ANC_FILTER.ANC2.ordinal()
                || filterId == UI_ANC_FILTER.ANC3.ordinal()
                || filterId == UI_ANC_FILTER.ANC4.ordinal()) {
            gain = this.ancGain;
        } else if (filterId == UI_ANC_FILTER.PassThrough1.ordinal()
                || filterId == UI_ANC_FILTER.PassThrough2.ordinal()
                || filterId == UI_ANC_FILTER.PassThrough3.ordinal()) {
            gain = this.passthruGain;
        }
        return gain;
    }


    /**
     * Filter IDs are these ordinals, which is why ANC4 is 7 as the last constant; inserting or
     * reordering constants would shift the IDs that queryGain and stored filter values rely on.
     */
    public enum UI_ANC_FILTER {
        OFF,
        ANC1,
        ANC2,
        ANC3,
        PassThrough1,
        PassThrough2,
        PassThrough3,
        ANC4, ;
    }



}
