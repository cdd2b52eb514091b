/*
 * Three request values for PersoniFi mode: OFF, ON or IGNORE.
 */
package com.quavorio.bluetooth.constantsimp

enum class EnumPersoniFiModeReqValue {
    OFF, ON, IGNORE
}
