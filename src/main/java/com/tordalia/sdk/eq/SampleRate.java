/*
 * Holds two separate encodings. The SR_ constants are the rate codes written into RtkSrEntity
 * payloads. toByte and toInt map between Hz values and a byte rounded to kilohertz (44, 48, 96),
 * returning 0 for any rate not listed.
 */
package com.tordalia.sdk.eq;

public interface SampleRate {
    byte SR_8K = 0;
    byte SR_16K = 1;
    byte SR_32K = 2;
    byte SR_44P1K = 3;
    byte SR_48K = 4;
    byte SR_88P2K = 5;
    byte SR_96K = 6;

    int FS_441K = 44100;
    int FS_48K = 48000;
    int FS_96K = 96000;

    static byte toByte(int sampleRate) {
        switch (sampleRate) {
            case FS_441K:
                return 44;
            case FS_48K:
                return 48;
            case FS_96K:
                return 96;
            default:
                return 0;
        }
    }

    /**
     * Inverse of toByte only for 44, 48 and 96; note that 44 here is unrelated to SR_44P1K, which
     * is 3.
     */
    static int toInt(byte sampleRate) {
        switch (sampleRate) {
            case 44:
                return FS_441K;
            case 48:
                return FS_48K;
            case 96:
                return FS_96K;
            default:
                return 0;
        }
    }
}
