package com.quavorio.utils;

public class LibUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private LibUtils() {
    }

    /**
     * Upper-case hex of the bytes in their order, two digits each, no separators.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * The product name as reported to analytics: trimmed, with the "-LE" / " LE" suffix of the
     * BLE-advertised name dropped, so "AKG N400NC-LE" reports as "AKG N400NC". Null gives "".
     */
    public static String getFilterDeviceName(String deviceName) {
        if (deviceName == null) {
            return "";
        }
        String name = deviceName.trim();
        if (name.endsWith("-LE") || name.endsWith(" LE") || name.endsWith("_LE")) {
            name = name.substring(0, name.length() - 3).trim();
        }
        return name;
    }
}
