package com.lorvevel.adapter.harman.utils;

/**
 * The app's voice assistant numbering (the inverse mapping in LorvevelHmSDK reads 1 as Google, 2
 * as Amazon and 4 as Xiaowei; 0 is the device default).
 */
public enum AiIndex {
    DEFAULT_AI(0),
    GOOGLE_AI(1),
    AMAZON_AI(2),
    XIAOWEI_AI(4);

    private final int mValue;

    AiIndex(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
