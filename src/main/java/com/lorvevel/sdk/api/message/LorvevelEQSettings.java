/*
 * A mutable Gson bean pairing one EQ category with its run status and its band payload. Setters
 * store values unchecked, and eqPayload stays null until it is set or read from JSON.
 */
package com.lorvevel.sdk.api.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One EQ category of the device: its id, whether it runs (status 1), and its bands.
 */
public class LorvevelEQSettings implements Serializable {
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("status")
    private int status;
    /**
     * A nested object under the eqPayload key; when it is null, toString prints null here rather
     * than failing.
     */
    @SerializedName("eqPayload")
    private LorvevelEQPayload eqPayload;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public LorvevelEQPayload getEqPayload() {
        return eqPayload;
    }

    public void setEqPayload(LorvevelEQPayload eqPayload) {
        this.eqPayload = eqPayload;
    }

    @Override
    public String toString() {
        return "LorvevelEQSettings{categoryId=" + categoryId + ", status=" + status + ", eqPayload=" + eqPayload + '}';
    }
}
