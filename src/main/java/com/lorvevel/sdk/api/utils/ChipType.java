package com.lorvevel.sdk.api.utils;

/**
 * Chip families the connector tells apart from the chip name the device reports.
 */
public enum ChipType {
    UNKNOWN("UNKNOWN"),
    AB155x("AB155x"),
    AB1562("AB1562"),
    AB1562E("AB1562E"),
    AB1568("AB1568"),
    AB1568_V3("AB1568_V3"),
    AB1565_DUAL("AB1565_DUAL"),
    AB1565_DUAL_V3("AB1565_DUAL_V3"),
    AB1568_DUAL("AB1568_DUAL"),
    AB1568_DUAL_V3("AB1568_DUAL_V3"),
    AB158x("AB158x");

    private final String mName;

    ChipType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
