/*
 * Integer result codes for GATT operations: zero means success, and every error is the 3000 base
 * plus an offset. The offsets are grouped by tens into connection state, setup, task and LEA
 * errors.
 */
package com.lorvevel.liblinker.physical.gatt;

public class GattErrorCode {

    /**
     * Example: GATT_TASK_TIMEOUT is 3000 + 20 = 3020, and GATT_DISCOVER_SERVICES_FAIL is 3000 + 11
     * = 3011.
     */
    private static final int GATT_ERROR_BASE = 3000;

    public static final int SUCCESS = 0;
    public static final int GATT_CONNECTION_ERROR   = GATT_ERROR_BASE + 1;
    public static final int GATT_NOT_CONNECTED      = GATT_ERROR_BASE + 2;
    public static final int GATT_ALREADY_CONNECTED  = GATT_ERROR_BASE + 3;
    public static final int GATT_INITIALIZE_FAIL            = GATT_ERROR_BASE + 10;
    public static final int GATT_DISCOVER_SERVICES_FAIL     = GATT_ERROR_BASE + 11;
    public static final int GATT_TASK_TIMEOUT               = GATT_ERROR_BASE + 20;
    public static final int GATT_TASK_EXCEPTION             = GATT_ERROR_BASE + 21;
    public static final int GATT_LEA_DEVICE_CONNECTED       = GATT_ERROR_BASE + 31;
}
