package com.lorvevel.sdk.api.utils;

/**
 * Voice assistant indices as the device stores them.
 */
public enum LorvevelAiIndex {
    AMAZON_AI(0),
    GOOGLE_AI(1),
    XIAOWEI_AI(2),
    SIRI_AI(3);

    private final int mValue;

    LorvevelAiIndex(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
