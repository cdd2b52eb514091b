// Stand-in for the chip vendor's binary library (liblinker): default service UUIDs.
package com.lorvevel.liblinker.constant;

import java.util.UUID;

public class UuidTable {
    /** The standard serial port profile UUID. */
    public static final UUID LORVEVEL_SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final UUID LORVEVEL_GATT_SERVICE_UUID = UUID.fromString("5052494D-2DAB-0341-6972-6F6861424C45");
    public static final UUID LORVEVEL_GATT_TX_UUID = UUID.fromString("43484152-2DAB-3241-6972-6F6861424C45");
    public static final UUID LORVEVEL_GATT_RX_UUID = UUID.fromString("43484152-2DAB-3141-6972-6F6861424C45");

    public static final UUID LORVEVEL_DONGLE_GATT_SERVICE_UUID = UUID.fromString("5052494D-2DAB-0342-6972-6F6861424C45");
    public static final UUID LORVEVEL_DONGLE_GATT_TX_UUID = UUID.fromString("43484152-2DAB-3242-6972-6F6861424C45");
    public static final UUID LORVEVEL_DONGLE_GATT_RX_UUID = UUID.fromString("43484152-2DAB-3142-6972-6F6861424C45");
}
