/*
 * Two message codes: UNKNOWN and DEVICE_POWER_OFF.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumMsgCode {
    UNKNOWN, DEVICE_POWER_OFF,
}
