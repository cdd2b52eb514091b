package com.quavorio.sdk.cst;

/**
 * Display language of a charging case with a screen; NONE while not known.
 */
public enum LanguageType {
    NONE
}
