package com.lorvevel.sdk.api.utils;

/**
 * FOTA states. The failure states come first, in the order of the FOTA manager's error enum, so
 * getEnum(error.ordinal()) names the failure.
 */
public enum FotaStatus {
    STATUS_UNKNOWN,
    EXCEPTION,
    USER_CANCELLED,
    DEVICE_CANCELLED_FOTA_NOT_ALLOWED,
    PARTNER_NOT_FOUND,
    LOW_BATTERY,
    FILE_ERROR,
    STATUS_STARTED,
    STATUS_REBOOT,
    STATUS_SUCCEED;

    public static FotaStatus getEnum(int ordinal) {
        FotaStatus[] values = values();
        if (ordinal < 0 || ordinal >= values.length)
            return STATUS_UNKNOWN;
        return values[ordinal];
    }
}
