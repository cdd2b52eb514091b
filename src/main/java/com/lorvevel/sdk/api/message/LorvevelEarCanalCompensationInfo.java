/*
 * A mutable bean of five int fields for ear canal compensation. It has no range checks and no
 * @SerializedName keys, so any JSON names would follow the field names.
 */
package com.lorvevel.sdk.api.message;

import java.io.Serializable;

/**
 * Ear canal compensation: whether it is on, its state, and the filters in use, for compensation
 * and by default.
 */
public class LorvevelEarCanalCompensationInfo implements Serializable {
    /**
     * The setters for this field and the next two take the short parameter names onOff, status and
     * filter, but store into the full-named fields.
     */
    private int earCanalCompensationOnOff;
    private int earCanalCompensationStatus;
    private int earCanalCompensationFilter;
    /**
     * defaultFilter and filter are separate from earCanalCompensationFilter. Each has its own
     * getter and setter, and nothing here copies one into another.
     */
    private int defaultFilter;
    private int filter;

    public int getEarCanalCompensationOnOff() {
        return earCanalCompensationOnOff;
    }

    public void setEarCanalCompensationOnOff(int onOff) {
        this.earCanalCompensationOnOff = onOff;
    }

    public int getEarCanalCompensationStatus() {
        return earCanalCompensationStatus;
    }

    public void setEarCanalCompensationStatus(int status) {
        this.earCanalCompensationStatus = status;
    }

    public int getEarCanalCompensationFilter() {
        return earCanalCompensationFilter;
    }

    public void setEarCanalCompensationFilter(int filter) {
        this.earCanalCompensationFilter = filter;
    }

    public int getDefaultFilter() {
        return defaultFilter;
    }

    public void setDefaultFilter(int defaultFilter) {
        this.defaultFilter = defaultFilter;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }
}
