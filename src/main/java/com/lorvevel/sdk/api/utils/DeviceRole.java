/*
 * Role of a device in a pair; the constants carry only their ordinals.
 */
package com.lorvevel.sdk.api.utils;

public enum DeviceRole {
    UNKNOWN,
    MASTER,
    TWS_MASTER,
    TWS_SLAVE
}
