/*
 * Lists three states: off, talk-through and ambient-aware.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumAAStatus {
    OFF, TALK_THRU, AMBIENT_AWARE,
}
