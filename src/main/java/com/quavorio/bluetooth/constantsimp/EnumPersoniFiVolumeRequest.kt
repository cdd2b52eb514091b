/*
 * Volume request kinds for each side: IGNORE, VALID or RESET.
 */
package com.quavorio.bluetooth.constantsimp

enum class EnumPersoniFiVolumeRequest {
    IGNORE, VALID, RESET
}
