/*
 * Lists four touch panel types, DEFAULT first.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumTouchPanelType {
    DEFAULT, NATIVE_VOICE_ASSISTANT, AMBIENT_SOUND, TALKTHRU,
}
