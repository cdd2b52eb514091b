package com.ralteto.cardui.model;

import com.ralteto.cardui.ui.data.FwTYPE;
import com.ralteto.cardui.ui.data.OtaDevTYPE;

import java.io.File;

/**
 * One update file (earbud firmware, case, dongle or voice prompt): where it is online, what it
 * should hash to, and where it was saved. The name also sets fwType ("app", "rsrc", "boot",
 * "param", "firmware", "data"; anything else counts as firmware).
 */
public class FirmwareModel {
    private String name;
    public String version;
    public String md5;
    public String mURL;
    public OtaDevTYPE otaDevType;
    public FwTYPE fwType = FwTYPE.FIRMWARE;
    /** Whether the download finished and matched md5. */
    public boolean success = false;
    /** Whether a usable file is already on the phone. */
    public boolean exist = false;
    public long fileLength;
    public String path;
    public File file;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        String n = name == null ? "" : name.toLowerCase();
        switch (n) {
            case "app": fwType = FwTYPE.APP; break;
            case "rsrc": fwType = FwTYPE.RSRC; break;
            case "boot": fwType = FwTYPE.BOOT; break;
            case "param": fwType = FwTYPE.PARAM; break;
            case "data": fwType = FwTYPE.DATA; break;
            default: fwType = FwTYPE.FIRMWARE; break;
        }
    }

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getmURL() { return mURL; }
    public void setmURL(String url) { this.mURL = url; }
    public OtaDevTYPE getOtaDevType() { return otaDevType; }
    public void setOtaDevType(OtaDevTYPE otaDevType) { this.otaDevType = otaDevType; }
    public FwTYPE getFwType() { return fwType; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public boolean isExist() { return exist; }
    public void setExist(boolean exist) { this.exist = exist; }
    public long getFileLength() { return fileLength; }
    public void setFileLength(long fileLength) { this.fileLength = fileLength; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public File getFile() { return file; }
    public void setFile(File file) { this.file = file; }

    @Override
    public String toString() {
        return "FirmwareModel{name='" + name + "', version='" + version + "', md5='" + md5
                + "', url='" + mURL + "', otaDevType=" + otaDevType + ", fwType=" + fwType
                + ", success=" + success + ", exist=" + exist + ", path='" + path + "'}";
    }
}
