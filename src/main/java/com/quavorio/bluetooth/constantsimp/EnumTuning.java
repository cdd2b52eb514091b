/*
 * Lists four tuning kinds, with UNKNOWN at ordinal 0.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumTuning {
    UNKNOWN, ANC, AA, TT
}
