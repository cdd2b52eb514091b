/*
 * Two-state flag whose constants are declared OFF, then ON.
 */
package com.quavorio.bluetooth.constantsimp;

/**
 * 0->Disable, 1->Enabled
 */
public enum EnumBooleanStatus {
    OFF, ON
}
