/*
 * Lists three function types, voice assistant first, then ambient sound and active mode.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumFunctionType {
    VOICE_ASSISTANT, AMBIENT_SOUND, ACTIVE_MODE
}
