/*
 * Names where a device takes its audio from; the audio source and audio setting calls take it as a
 * parameter.
 */
package com.quavorio.sdk.cst;

public enum AudioSourceType {
    Bluetooth,
    Aux,
    Dongle
}
