/*
 * Splits one command array into parts to send in segments: the first four bytes form the header,
 * byte 3 holds the segment count, and the rest is cut into numbered slices of up to 79 bytes. The
 * methods keep no state and read only the array passed in, while getFooter builds a fixed trailer.
 */
package com.quavorio.bluetooth.constantsimp;

import com.quavorio.bluetooth.reqimp.CommandHeader;
import com.quavorio.bluetooth.utilsimp.ArrayUtil;
import com.quavorio.log.Logger;

public class CustomEqInSegment {
    private static final String TAG = "CustomEqInSegment";

    /**
     * get total segment packet count
     */
    public static int getPacketCount(byte[] command) {
        // This is a signed byte, so a count above 127 reads back negative.
        return command[3];
    }

    public static byte[] getHeader(byte[] command) {
        byte[] head = new byte[4];
        System.arraycopy(command, 0, head, 0, head.length);
        return head;
    }

    /**
     * get payload(every segment member format is: index of segment + segment of payload)
     * every segment carries at most 79 payload bytes after the 4-byte header, plus 1 index byte
     */
    public static byte[] getPayload(byte[] command, int locationIndex) {

        Logger.d(TAG, "index: " + locationIndex);

        int payloadLen = command.length - 4;  // 4 is header length
        // For a 204-byte command there are 200 payload bytes, and 200 % 79 = 42 bytes go in the
        // last slice.
        int lenOfLastPer = payloadLen % 79;
        byte[] loadForOnePacket = null;

        // With 200 payload bytes, indexes 0 and 1 pass (200 >= 79, 200 >= 158) and copy from
        // offsets 4 and 83; index 2 fails 200 >= 237 and copies the last 42 bytes from offset 162.
        if (payloadLen >= (locationIndex + 1) * 79) {
            loadForOnePacket = new byte[1 + 79];
            loadForOnePacket[0] = (byte) locationIndex;

            Logger.d(TAG, "p load len: " + (1 + 79));
            Logger.d(TAG, "cmd load len: " + command.length);
            Logger.d(TAG, "left bytes len: " + lenOfLastPer);

            System.arraycopy(command, locationIndex * 79 + 4,
                    loadForOnePacket, 1, 79);

            Logger.d(TAG, "command[" + locationIndex + "]: " + ArrayUtil.toHexAppendToByteStr(loadForOnePacket));
        } else {
            // If the payload is an exact multiple of 79, this array holds only the index byte.
            loadForOnePacket = new byte[1 + lenOfLastPer];
            Logger.d(TAG, "p load len: " + (1 + lenOfLastPer));
            Logger.d(TAG, "cmd load len: " + command.length);
            Logger.d(TAG, "left bytes len: " + lenOfLastPer);
            loadForOnePacket[0] = (byte) locationIndex;
            System.arraycopy(command, locationIndex * 79 + 4,
                    loadForOnePacket, 1, lenOfLastPer);

            Logger.d(TAG, "command[" + locationIndex + "]: " + ArrayUtil.toHexAppendToByteStr(loadForOnePacket));
        }

        return loadForOnePacket;
    }

    public static byte[] getFooter() {
        byte[] foot = new byte[3];
        // This needs SET_APP_FIN_ACK to be two bytes long, so that 0x41 lands in the last of the
        // three slots.
        System.arraycopy(CommandHeader.SET_APP_FIN_ACK, 0, foot, 0, CommandHeader.SET_APP_FIN_ACK.length);
        foot[CommandHeader.SET_APP_FIN_ACK.length] = 0x41;
        return foot;
    }

}
