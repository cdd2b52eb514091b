/*
 * Tracks LiveManager's BLE link state, which starts at DISCONNECTED before any attempt.
 */
package com.quavorio.akg.headphone.ble.entity;

public enum LeStatus {
    CONNECTED, DISCONNECTED, CONNECTING;


}
