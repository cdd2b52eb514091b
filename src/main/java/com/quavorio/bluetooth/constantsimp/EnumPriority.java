/*
 * Three priority levels whose ordinals rise from LOW to HIGH.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumPriority {
    LOW, MIDDLE, HIGH,
}
