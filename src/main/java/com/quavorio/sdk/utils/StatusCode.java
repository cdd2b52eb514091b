package com.quavorio.sdk.utils;

/**
 * Result of a request to a device, given with every read and change report.
 */
public enum StatusCode {
    STATUS_SUCCESS(0, "success"),
    STATUS_FAIL(1, "fail"),
    STATUS_TIMEOUT(2, "timeout"),
    STATUS_CANCEL(3, "cancel"),
    STATUS_UNKNOWN(-1, "unknown");

    private final int value;
    private final String description;

    StatusCode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
