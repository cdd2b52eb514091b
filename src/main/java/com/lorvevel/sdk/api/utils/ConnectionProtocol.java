package com.lorvevel.sdk.api.utils;

/**
 * Link protocols. The values are bits, so a set of protocols is their OR.
 */
public enum ConnectionProtocol {
    PROTOCOL_UNKNOWN(0, "PROTOCOL_UNKNOWN"),
    PROTOCOL_BLE(1, "PROTOCOL_BLE"),
    PROTOCOL_SPP(2, "PROTOCOL_SPP"),
    PROTOCOL_BLE_DONGLE(4, "PROTOCOL_BLE_DONGLE"),
    PROTOCOL_LEA(8, "PROTOCOL_LEA");

    private final int mValue;
    private final String mName;

    ConnectionProtocol(int value, String name) {
        mValue = value;
        mName = name;
    }

    public int getValue() {
        return mValue;
    }

    public String getName() {
        return mName;
    }
}
