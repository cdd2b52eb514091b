package com.lorvevel.sdk.api.ota;

/**
 * What a DFU query returns: the firmware version on the device and where an interrupted transfer
 * may resume.
 */
public class FotaInfo {
    private final String mVersion;
    private final int mBreakpoint;

    public FotaInfo(String version, int breakpoint) {
        mVersion = version;
        mBreakpoint = breakpoint;
    }

    public String getVersion() {
        return mVersion;
    }

    public int getBreakpoint() {
        return mBreakpoint;
    }
}
