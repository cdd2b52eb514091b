/*
 * A two-way outcome: SUCCESS or FAILED.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumStatusCode {
    SUCCESS, FAILED
}
