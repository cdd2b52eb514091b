/*
 * Builds a 17-digit local timestamp string; Locale.US keeps the digits ASCII whatever the device's
 * language setting is.
 */
package com.ralteto.cardui.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * The current local time as yyyyMMddHHmmssSSS, e.g. 20240131235959123.
     */
    public static String getTime_yyyyMMddHHmmssSSS() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
