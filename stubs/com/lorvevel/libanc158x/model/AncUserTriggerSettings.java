// Stand-in for the chip vendor's binary library (libanc158x): result of the 158x user-triggered
// ANC fit.
package com.lorvevel.libanc158x.model;

public class AncUserTriggerSettings {
    public final byte status;
    public final byte filter;

    public AncUserTriggerSettings(byte status, byte filter) {
        this.status = status;
        this.filter = filter;
    }
}
