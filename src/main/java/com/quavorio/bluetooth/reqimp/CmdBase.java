/*
 * Builds outgoing command frames by copying a header, writing one or two length bytes after it,
 * and appending the payload at a fixed offset of 3 or 4. Those fixed offsets fit a two-byte header
 * such as those in CommandHeader. A null payload makes the payload builders return null. None of
 * the methods read instance state.
 */
package com.quavorio.bluetooth.reqimp;

public class CmdBase {
    private static final String TAG = "CmdBase";
    public static byte[] values = {
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x02,
            (byte) 0x03,
            (byte) 0x04,
            (byte) 0x05,
            (byte) 0x06,
            (byte) 0x07,
            (byte) 0x08,
            (byte) 0x09,
            (byte) 0x0a,
            (byte) 0x0b,
            (byte) 0x0c,
            (byte) 0x0d,
            (byte) 0x0e,
            (byte) 0x0f,
            (byte) 0xfd,
            (byte) 0xfe,
            (byte) 0xff
    };
    public static byte[] values_Action = {
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x02,
            (byte) 0x03,
            (byte) 0x04,
            (byte) 0x05,
            (byte) 0x06,
            (byte) 0x07,
            (byte) 0x08,
            (byte) 0x09,
            (byte) 0x0a,
            (byte) 0x0b,
            (byte) 0x0c,
            (byte) 0x0d,
            (byte) 0xa0,
            (byte) 0xa1,
            (byte) 0xa2,
            (byte) 0xa3,
            (byte) 0xa4,
            (byte) 0xa5,
            (byte) 0xa6,
            (byte) 0xa7,
            (byte) 0xa8
    };

    public static byte[] values_ear_beeping = {
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x10,
            (byte) 0x11
    };
    public static byte[] values_multi_ai = {
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x02,
            (byte) 0x03,
            (byte) 0x04,
            (byte) 0xdf
    };

    public static byte[] values_status = {
            (byte) 0x30,
            (byte) 0x31,
            (byte) 0x32,
            (byte) 0x33,
            (byte) 0x34,
            (byte) 0x35,
            (byte) 0x36,
            (byte) 0x37,
            (byte) 0x38,
            (byte) 0x39,
            (byte) 0x3a
    };
    public static byte[] requestCmdId = {
            (byte) 0x43
    };

    /**
     * The frame is the header, then the payload length as one byte (only its low 8 bits survive
     * the cast), then a packet count, then the payload. With a 10-byte payload and cmdLen 4, the
     * count is 3 and the frame is [h0,h1,10,3,p0..p9]. A cmdLen of 0 throws ArithmeticException.
     */
    public synchronized byte[] combine(byte[] cmdHeader, byte[] cmdPayload, int cmdLen) {
        if (cmdPayload == null)
            return null;

        byte[] cmdData = new byte[4 + cmdPayload.length];
        System.arraycopy(cmdHeader, 0, cmdData, 0, cmdHeader.length);
        cmdData[cmdHeader.length] = (byte) cmdPayload.length;

        // Rounds up, so a partial last chunk counts as one more packet: 8 bytes in chunks of 4
        // give 2, and 9 bytes give 3.
        int cmdTotal = cmdPayload.length % cmdLen != 0 ?
                (cmdPayload.length / cmdLen + 1) : (cmdPayload.length / cmdLen);
        cmdData[cmdHeader.length + 1] = (byte) cmdTotal;
        System.arraycopy(cmdPayload, 0, cmdData, 4, cmdPayload.length);

        return cmdData;
    }

    /**
     * A single length byte at offset 2 and the payload from offset 3, so a 5-byte payload gives
     * [h0,h1,5,p0..p4].
     */
    public synchronized byte[] combine(byte[] cmdHeader, byte[] cmdPayload) {
        if (cmdPayload == null)
            return null;

        byte[] cmdData = new byte[3 + cmdPayload.length];
        System.arraycopy(cmdHeader, 0, cmdData, 0, cmdHeader.length);
        cmdData[cmdHeader.length] = (byte) cmdPayload.length;
        System.arraycopy(cmdPayload, 0, cmdData, 3, cmdPayload.length);
        return cmdData;
    }

    /**
     * The length goes in two little-endian bytes, low byte first. A 300-byte payload (0x012C)
     * gives 0x2C then 0x01, ahead of the payload at offset 4.
     */
    public synchronized byte[] combineLen2(byte[] cmdHeader, byte[] cmdPayload) {
        if (cmdPayload == null)
            return null;

        byte[] cmdData = new byte[4 + cmdPayload.length];
        System.arraycopy(cmdHeader, 0, cmdData, 0, cmdHeader.length);
        cmdData[cmdHeader.length] = (byte) (cmdPayload.length & 0x00ff);
        cmdData[cmdHeader.length + 1] = (byte) ((cmdPayload.length >> 8) & 0x00ff);
        System.arraycopy(cmdPayload, 0, cmdData, 4, cmdPayload.length);
        return cmdData;
    }

    /**
     * A header-only frame with a zero length byte. A header longer than two bytes makes the length
     * write throw ArrayIndexOutOfBoundsException.
     */
    public byte[] combine(byte[] header) {
        byte[] data = new byte[3];
        System.arraycopy(header, 0, data, 0, header.length);
        data[header.length] = (byte) 0x00;
        return data;
    }

    /**
     * The header is followed by 0x01 and 0x00 in a four-byte frame, with the same two-byte header
     * limit as above.
     */
    public byte[] combineSub(byte[] header) {
        byte[] data = new byte[4];
        System.arraycopy(header, 0, data, 0, header.length);
        data[header.length] = (byte) 0x01;
        data[header.length + 1] = (byte) 0x00;
        return data;
    }
}
