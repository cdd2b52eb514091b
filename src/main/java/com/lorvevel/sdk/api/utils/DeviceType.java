/*
 * Kind of device; each constant's name string equals its constant name, so getName matches name().
 */
package com.lorvevel.sdk.api.utils;

public enum DeviceType {
    UNKNOWN("UNKNOWN"),
    HEADSET("HEADSET"),
    EARBUDS("EARBUDS"),
    DONGLE("DONGLE");

    private final String mName;

    DeviceType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
