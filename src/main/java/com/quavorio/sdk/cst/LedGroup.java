package com.quavorio.sdk.cst;

/**
 * The separately lit LED groups of a headset with lights.
 */
public enum LedGroup {
    Logo,
    Ring,
    Notch
}
