package com.quavorio.sdk.utils;

/**
 * Who runs a firmware upgrade on the device: this app, or one of the voice-assistant apps.
 */
public enum OTAChannel {
    CHANNEL_APP,
    CHANNEL_AMAZON_AI,
    CHANNEL_GOOGLE_AI,
    STATUS_XIAOWEI_AI,
    CHANNEL_UNKNOWN
}
