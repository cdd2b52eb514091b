/*
 * Names stop and start beeping actions for right and left.
 */
package com.quavorio.bluetooth.constantsimp;

public enum BesBeepingType {

    STOP_BEEPING_RIGHT, STOP_BEEPING_LEFT, START_BEEPING_RIGHT, START_BEEPING_LEFT,
}
