package com.quavorio.sdk.utils;

/**
 * The link a control connection runs over.
 */
public enum DeviceProtocol {
    /** RFCOMM socket on the classic address. */
    PROTOCOL_SPP,
    /** GATT on the BLE address. */
    PROTOCOL_BLE,
    /** BLE through the product's USB dongle. */
    PROTOCOL_BLE_DONGLE,
    /** GATT over the classic (BR/EDR) transport. */
    PROTOCOL_GATT_BR_EDR,
    /** LE Audio. */
    PROTOCOL_LEA
}
