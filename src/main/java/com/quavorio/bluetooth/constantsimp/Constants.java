package com.quavorio.bluetooth.constantsimp;

import java.util.UUID;

/**
 * GATT layout of the headset as BleDevice reaches it: one service with a write (TX) and a notify
 * (RX) characteristic for commands, and an OTA service whose single characteristic is written and
 * notified. The notify descriptors are the standard Client Characteristic Configuration
 * descriptor.
 */
public class Constants {
    public static final UUID BLE_RX_TX_SERVICE_UUID = UUID.fromString("3d3caadf-5a32-4f07-8b99-b1265c312006");
    public static final UUID TX_CHAR_UUID = UUID.fromString("707f6eee-7382-41c1-8411-9e001add588d");
    public static final UUID RX_CHAR_UUID = UUID.fromString("11ab5b97-6cd6-4482-89c8-bc0fa691377d");
    public static final UUID BES_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final UUID OTA_SERVICE_OTA_UUID = UUID.fromString("868962a2-3c50-4754-a257-67c3cb642f64");
    public static final UUID OTA_CHARACTERISTIC_OTA_UUID = UUID.fromString("026486be-5c41-443e-8e3e-25e3d8585abe");
    public static final UUID OTA_DESCRIPTOR_OTA_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
