package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ANC setting of a device: filter is the ANC mode (0 off, 1 ANC, 2 ambient, 3 talk-through;\nfor ANC tuning the filter id), level its strength, version the ProtocolVersion ordinal it was read or\nis to be sent with.
 */
public class AncSettings implements Serializable {
    @SerializedName("filter")
    private int filter;
    @SerializedName("level")
    private float level;
    @SerializedName("version")
    private int version;

    public AncSettings() {
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "AncSettings{" +
                "filter=" + filter +
                ", level=" + level +
                ", version=" + version +
                '}';
    }
}
