package com.quavorio.sdk.utils;

/**
 * Which earbud a device is. The values of NONE_CHANNEL, STEREO_LEFT and STEREO_RIGHT are the
 * channel numbers the headsets report (0, 1, 2).
 */
public enum AudioChannel {
    NONE(-1),
    NONE_CHANNEL(0),
    STEREO_LEFT(1),
    STEREO_RIGHT(2),
    UNKNOWN(0xFF);

    private final int value;

    AudioChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
