// Stand-in for the chip vendor's binary library (libmmi158x): field-trial NV values.
package com.lorvevel.libmmi158x.model;

public class FieldTrialRelatedNV {
    public final byte[] data;

    public FieldTrialRelatedNV(byte[] data) {
        this.data = data;
    }
}
