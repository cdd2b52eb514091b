/*
 * Gives a write outcome: SUCCESS or one of three failure kinds.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumWriteStatus {
    FAILED, FAILED_GATT_IS_NULL, FAILED_TRY_RESEND, SUCCESS
}
