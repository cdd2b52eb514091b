// Stand-in for the chip vendor's binary library (libanc): one adaptive ANC log record.
package com.lorvevel.libanc.model;

public class AdaptiveAncLogInfo {
    public final byte[] data;

    public AdaptiveAncLogInfo(byte[] data) {
        this.data = data;
    }
}
