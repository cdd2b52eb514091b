package com.quavorio.sdk.cst;

/**
 * The kind of audio an audio setting applies to.
 */
public enum AudioType {
    Music,
    Call
}
