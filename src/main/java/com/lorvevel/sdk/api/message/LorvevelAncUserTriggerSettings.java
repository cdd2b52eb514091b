/*
 * Plain Serializable holder with no logic: each setter stores its argument as given, and each
 * getter returns it. The ints start at 0 and the arrays and paths at null, so a reader cannot tell
 * an unset offset from offset 0.
 */
package com.lorvevel.sdk.api.message;

import java.io.Serializable;

/**
 * Result or input of the user-triggered ANC fit: status, filter, and per side the offset and
 * coefficient data; input and output paths name the files used.
 */
public class LorvevelAncUserTriggerSettings implements Serializable {
    private int status;
    private int filter;
    /**
     * Pairs with leftAncData; the right side keeps its own offset and data fields.
     */
    private int leftAncOffset;
    /**
     * The array reference is kept, not copied, so later changes to the caller's array show through
     * getLeftAncData; the right side works the same way.
     */
    private byte[] leftAncData;
    private int rightAncOffset;
    private byte[] rightAncData;
    private String inputPath;
    private String outputPath;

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

    public void setLeftAncOffset(int leftAncOffset) {
        this.leftAncOffset = leftAncOffset;
    }

    public byte[] getLeftAncData() {
        return leftAncData;
    }

    public void setLeftAncData(byte[] leftAncData) {
        this.leftAncData = leftAncData;
    }

    public int getRightAncOffset() {
        return rightAncOffset;
    }

    public void setRightAncOffset(int rightAncOffset) {
        this.rightAncOffset = rightAncOffset;
    }

    public byte[] getRightAncData() {
        return rightAncData;
    }

    public void setRightAncData(byte[] rightAncData) {
        this.rightAncData = rightAncData;
    }

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }
}
