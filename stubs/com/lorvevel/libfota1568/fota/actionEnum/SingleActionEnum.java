// Stand-in for the chip vendor's binary library (libfota1568): what a single-device FOTA can do next.
package com.lorvevel.libfota1568.fota.actionEnum;

public enum SingleActionEnum {
    StartFota,
    Commit,
    Cancel
}
