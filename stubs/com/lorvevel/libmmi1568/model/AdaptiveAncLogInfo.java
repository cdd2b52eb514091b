// Stand-in for the chip vendor's binary library (libmmi1568): one adaptive ANC log record.
package com.lorvevel.libmmi1568.model;

public class AdaptiveAncLogInfo {
    public final byte[] data;

    public AdaptiveAncLogInfo(byte[] data) {
        this.data = data;
    }
}
