/*
 * Pairs an EQ category id with an optional band payload; Gson maps both and each is set on its
 * own.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An EQ of a device: its category id and, for a custom EQ, the payload.
 */
public class EQSettings implements Serializable {
    /**
     * -1 means no category has been chosen. eqPayload stays null unless it is set or present in
     * the JSON.
     */
    @SerializedName("categoryId")
    private int categoryId = -1;
    @SerializedName("eqPayload")
    private EQPayload eqPayload;

    public EQSettings() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public EQPayload getEqPayload() {
        return eqPayload;
    }

    public void setEqPayload(EQPayload eqPayload) {
        this.eqPayload = eqPayload;
    }

    @Override
    public String toString() {
        return "EQSettings{" +
                "categoryId=" + categoryId +
                ", eqPayload=" + eqPayload +
                '}';
    }
}
