package com.quavorio.sdk.ota;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a firmware update starts from: the device's current version, whether to resume from a
 * breakpoint (1) or not (0), the OTA engine to use (deviceProtocol, e.g. "Stereo", "BreakPoint",
 * "UserLang"), whether to ask the device if a voice assistant is upgrading first (aiOTACheck 1),
 * the file type (a FileType ordinal), the speed mode (an OTASpeedType ordinal), and extra options
 * by key.
 */
public class OTADfuInfo implements Serializable {
    @SerializedName("version")
    private String version;
    @SerializedName("breakpoint")
    private int breakpoint;
    @SerializedName("deviceProtocol")
    private String deviceProtocol;
    @SerializedName("aiOTACheck")
    private int aiOTACheck;
    @SerializedName("fwFileType")
    private int fwFileType;
    @SerializedName("mode")
    private int mode;
    @SerializedName("extraInfo")
    private HashMap<String, Object> extraInfo = new HashMap<>();

    public OTADfuInfo(String version) {
        this.version = version;
    }

    public OTADfuInfo(String version, int breakpoint) {
        this.version = version;
        this.breakpoint = breakpoint;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(int breakpoint) {
        this.breakpoint = breakpoint;
    }

    public String getDeviceProtocol() {
        return deviceProtocol;
    }

    public void setDeviceProtocol(String deviceProtocol) {
        this.deviceProtocol = deviceProtocol;
    }

    public int getAiOTACheck() {
        return aiOTACheck;
    }

    public void setAiOTACheck(int aiOTACheck) {
        this.aiOTACheck = aiOTACheck;
    }

    public int getFwFileType() {
        return fwFileType;
    }

    public void setFwFileType(int fwFileType) {
        this.fwFileType = fwFileType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Null for a key never set.
     */
    public Object getExtraInfo(String key) {
        return extraInfo.get(key);
    }

    public void setExtraInfo(String key, Object value) {
        extraInfo.put(key, value);
    }

    @Override
    public String toString() {
        return "OTADfuInfo{" +
                "version='" + version + '\'' +
                ", breakpoint=" + breakpoint +
                ", deviceProtocol='" + deviceProtocol + '\'' +
                ", aiOTACheck=" + aiOTACheck +
                ", fwFileType=" + fwFileType +
                ", mode=" + mode +
                ", extraInfo=" + extraInfo +
                '}';
    }
}
