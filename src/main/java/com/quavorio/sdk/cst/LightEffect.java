package com.quavorio.sdk.cst;

/**
 * Light effects; a key frame stores the ordinal.
 */
public enum LightEffect {
    Breathing
}
