// Stand-in for the chip vendor's binary library (libfota1568): why a FOTA failed. The order
// matches the failure states at the head of the SDK's FotaStatus.
package com.lorvevel.libfota1568.fota;

public enum LorvevelFotaErrorEnum {
    UNKNOWN,
    EXCEPTION,
    USER_CANCELLED,
    DEVICE_CANCELLED_FOTA_NOT_ALLOWED,
    PARTNER_NOT_FOUND,
    LOW_BATTERY,
    FILE_ERROR
}
