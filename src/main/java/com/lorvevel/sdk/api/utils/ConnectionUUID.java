package com.lorvevel.sdk.api.utils;

import java.util.UUID;

/**
 * UUIDs for a connection that does not use the default ones: the SPP service, or the BLE service
 * with its TX and RX characteristics.
 */
public class ConnectionUUID {
    private UUID mSppUUID;
    private UUID mBleServiceUUID;
    private UUID mBleTxUUID;
    private UUID mBleRxUUID;

    public ConnectionUUID(UUID sppUUID) {
        mSppUUID = sppUUID;
    }

    public ConnectionUUID(UUID bleServiceUUID, UUID bleTxUUID, UUID bleRxUUID) {
        mBleServiceUUID = bleServiceUUID;
        mBleTxUUID = bleTxUUID;
        mBleRxUUID = bleRxUUID;
    }

    public UUID getSppUUID() {
        return mSppUUID;
    }

    public UUID getBleServiceUUID() {
        return mBleServiceUUID;
    }

    public UUID getBleTxUUID() {
        return mBleTxUUID;
    }

    public UUID getBleRxUUID() {
        return mBleRxUUID;
    }
}
