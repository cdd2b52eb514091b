package com.quavorio.sdk.cst;

/**
 * A firmware part. getName is the part's name in firmware lists and file names ("app.bin").
 */
public enum FirmwareType {
    Firmware("firmware"),
    App("app"),
    Parameters("parameters"),
    Data("data"),
    Boot("boot"),
    Headset("headset"),
    Case("case"),
    Dongle("dongle");

    private final String name;

    FirmwareType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
