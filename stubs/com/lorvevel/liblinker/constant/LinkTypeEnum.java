// Stand-in for the chip vendor's binary library (liblinker): kinds of link.
package com.lorvevel.liblinker.constant;

public enum LinkTypeEnum {
    SPP,
    GATT_LE
}
