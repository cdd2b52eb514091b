// Stand-in for the chip vendor's binary library (libutils): byte, hex and number conversions.
// Multi-byte values are little-endian, as RACE sends them.
package com.lorvevel.libutils;

import java.io.ByteArrayOutputStream;

public class Converter {

    public static String byte2HexStr(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /** Hex of every byte, separated by spaces. */
    public static String byte2HexStr(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0)
                sb.append(' ');
            sb.append(byte2HexStr(bytes[i]));
        }
        return sb.toString();
    }

    public static String bytes2HexStrWithoutSeparator(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(byte2HexStr(b));
        return sb.toString();
    }

    /** Hex text to bytes; spaces are ignored. */
    public static byte[] hexStrToBytes(String hex) {
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0)
            s = "0" + s;
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++)
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    public static byte[] hexStringToByteArray(String hex) {
        return hexStrToBytes(hex);
    }

    /** Bytes (hex text or raw) read as ASCII text, up to the first zero byte. */
    public static String hexToAsciiString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (b == 0)
                break;
            sb.append((char) (b & 0xFF));
        }
        return sb.toString();
    }

    public static String hexToAsciiString(String hex) {
        return hexToAsciiString(hexStrToBytes(hex));
    }

    /** [low, high]. */
    public static byte[] shortToBytes(short s) {
        return new byte[]{(byte) (s & 0xFF), (byte) ((s >> 8) & 0xFF)};
    }

    public static short bytesToShort(byte high, byte low) {
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    public static int bytesToU16(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** Little-endian 4 bytes (fewer bytes are read as the low ones). */
    public static int bytesToInt32(byte[] bytes) {
        int v = 0;
        for (int i = Math.min(4, bytes.length) - 1; i >= 0; i--)
            v = (v << 8) | (bytes[i] & 0xFF);
        return v;
    }

    public static byte[] intToByteArray(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    public static byte[] intToBytes(int v) {
        return intToByteArray(v);
    }

    public static byte[] shortArrToBytes(short[] shorts) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (short s : shorts) {
            byte[] b = shortToBytes(s);
            bos.write(b[0]);
            bos.write(b[1]);
        }
        return bos.toByteArray();
    }

    public static String shortArrToString(short[] shorts) {
        StringBuilder sb = new StringBuilder();
        for (short s : shorts)
            sb.append(s).append(' ');
        return sb.toString().trim();
    }

    /** The float's exact decimal value, so 0.1f reads as 0.1 and not 0.10000000149. */
    public static double getFloatAsDouble(float f) {
        return Double.parseDouble(Float.toString(f));
    }
}
