// Stand-in for the chip vendor's binary library (libanc158x): 158x environment detection result.
package com.lorvevel.libanc158x.model;

public class EnvironmentDetectionInfo {
    public final byte level;

    public EnvironmentDetectionInfo(byte level) {
        this.level = level;
    }
}
