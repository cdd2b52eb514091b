package com.quavorio.akg.headphone.entity;

/**
 * Kinds of stored EQ (the EQ_TYPE column): EQ off, a preset shipped with the app, or one the user
 * made.
 */
public enum GraphicEQPreset {
    Off(0),
    Preset(1),
    User(2);

    private final int value;

    GraphicEQPreset(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
