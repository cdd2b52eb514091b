/*
 * Two enum constants, BT and BLE, with no fields or behaviour.
 */
package com.quavorio.cmdctrl.cst

enum class ConnectType {
    BT, BLE
}
