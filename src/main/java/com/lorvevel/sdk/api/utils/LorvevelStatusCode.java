/*
 * Result codes, each with a numeric value and a lowercase description. STATUS_UNKNOWN is -1, so
 * unlike the others (0 to 3) its value does not match its ordinal.
 */
package com.lorvevel.sdk.api.utils;

public enum LorvevelStatusCode {
    STATUS_SUCCESS(0, "success"),
    STATUS_FAIL(1, "fail"),
    STATUS_TIMEOUT(2, "timeout"),
    STATUS_CANCEL(3, "cancel"),
    STATUS_UNKNOWN(-1, "unknown");

    private final int mValue;
    private final String mDescription;

    LorvevelStatusCode(int value, String description) {
        mValue = value;
        mDescription = description;
    }

    public int getValue() {
        return mValue;
    }

    public String getDescription() {
        return mDescription;
    }
}
