/*
 * Download record for one firmware piece: setName fixes firmwareType from the name, while callers
 * set url, version, md5, file and success directly.
 */
package com.quavorio.akg.headphone.entity;

import java.io.File;

public class FirmwareModel {
    public FirmwareType firmwareType;
    public String url;
    public String version;
    private String name;
    public String md5;
    public boolean success = false;//下载是否成功，默认否
    public long fileLength;
    private String path;
    public File file;

    public String getName() {
        return name;
    }

    /**
     * The match against each FirmwareType name ignores case, and a null name throws
     * NullPointerException. Any name left unmatched, "boot" included, becomes Boot: "PARAMS" gives
     * Parameters and "xyz" gives Boot.
     */
    public void setName(String name) {
        this.name = name;
        if (name.equalsIgnoreCase(FirmwareType.Parameters.getName()))
            firmwareType = FirmwareType.Parameters;
        else if (name.equalsIgnoreCase(FirmwareType.Data.getName()))
            firmwareType = FirmwareType.Data;
        else if (name.equalsIgnoreCase(FirmwareType.App.getName()))
            firmwareType = FirmwareType.App;
        else if (name.equalsIgnoreCase(FirmwareType.Firmware.getName()))
            firmwareType = FirmwareType.Firmware;
        else
            firmwareType = FirmwareType.Boot;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Leaves out fileLength, path and file.
     */
    @Override
    public String toString() {
        return "FirmwareModel{" +
                "firmwareType=" + firmwareType +
                ", url='" + url + '\'' +
                ", version='" + version + '\'' +
                ", name='" + name + '\'' +
                ", md5='" + md5 + '\'' +
                ", success=" + success +
                '}';
    }
}
