// Stand-in for the chip vendor's binary library (libanc): result or input of the user-triggered
// ANC fit: status, filter, and per side an offset and coefficients.
package com.lorvevel.libanc.model;

public class AncUserTriggerSettings {
    private int status;
    private int filter;
    private int leftAncOffset;
    private byte[] leftAncData;
    private int rightAncOffset;
    private byte[] rightAncData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getLeftAncOffset() {
        return leftAncOffset;
    }

    public void setLeftAncOffset(int v) {
        leftAncOffset = v;
    }

    public byte[] getLeftAncData() {
        return leftAncData;
    }

    public void setLeftAncData(byte[] v) {
        leftAncData = v;
    }

    public int getRightAncOffset() {
        return rightAncOffset;
    }

    public void setRightAncOffset(int v) {
        rightAncOffset = v;
    }

    public byte[] getRightAncData() {
        return rightAncData;
    }

    public void setRightAncData(byte[] v) {
        rightAncData = v;
    }
}
