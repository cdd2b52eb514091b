package com.quavorio.sdk.ota;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The firmware to install: the local path of the downloaded file, the version it carries, the
 * product id it is for, and the upgrade mode (1 normal, 2 fast).
 */
public class RemoteOTAConfig implements Serializable {
    @SerializedName("localPath")
    private String localPath;
    @SerializedName("version")
    private String version;
    @SerializedName("pid")
    private String pid;
    @SerializedName("otaMode")
    private int otaMode;

    public RemoteOTAConfig() {
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getOtaMode() {
        return otaMode;
    }

    public void setOtaMode(int otaMode) {
        this.otaMode = otaMode;
    }

    @Override
    public String toString() {
        return "RemoteOTAConfig{" +
                "localPath='" + localPath + '\'' +
                ", version='" + version + '\'' +
                ", pid='" + pid + '\'' +
                ", otaMode=" + otaMode +
                '}';
    }
}
