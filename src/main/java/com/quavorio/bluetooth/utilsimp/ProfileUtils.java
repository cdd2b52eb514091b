package com.quavorio.bluetooth.utilsimp;

/**
 * Sizes of the OTA image transfer: how many image bytes one write carries and how many bytes lie
 * between two segment CRC checks.
 */
public class ProfileUtils {
    /** ATT header (3 bytes) plus the one-byte packet tag in front of each data write. */
    private static final int BLE_PACKET_OVERHEAD = 4;
    private static final int DEFAULT_BLE_MTU = 23;
    private static final int SPP_PACKET_LEN = 664;
    private static final int SEGMENT_ALIGN = 0x100;

    /**
     * Image bytes in one write: the MTU less the overhead over BLE (the default MTU when none was
     * negotiated), a fixed RFCOMM frame otherwise; never more than the image itself.
     */
    public static int calculateBLESinglePacketLen(int imageSize, int mtu, boolean isBle, int stereoFlag) {
        int len;
        if (isBle) {
            len = (mtu > BLE_PACKET_OVERHEAD ? mtu : DEFAULT_BLE_MTU) - BLE_PACKET_OVERHEAD;
        } else {
            len = SPP_PACKET_LEN;
        }
        if (imageSize > 0 && len > imageSize) {
            len = imageSize;
        }
        return Math.max(len, 1);
    }

    /**
     * About one percent of the image, rounded up to whole 256-byte blocks, so the device checks a
     * CRC about a hundred times over the transfer.
     */
    public static int calculateBLEOnePercentBytes(int imageSize, boolean isBle, int stereoFlag) {
        int onePercent = (imageSize + 99) / 100;
        int blocks = (onePercent + SEGMENT_ALIGN - 1) / SEGMENT_ALIGN;
        return Math.max(blocks, 1) * SEGMENT_ALIGN;
    }
}
