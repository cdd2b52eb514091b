/*
 * Converts between Java numbers and little-endian byte arrays: the encoders produce 2, 4 or 8
 * bytes, and the fixed-width decoders read from index 0 and ignore trailing bytes.
 */
package com.zentanex.audiomanager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class JUtils {

    /**
     * For example 0x1234 gives {0x34, 0x12}.
     */
    byte[] short2ByteArray(short value)
    {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(value);
        return buffer.array();
    }

    byte[] int2ByteArray(int value)
    {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(value);
        return buffer.array();
    }

    byte[] float2ByteArray(float value)
    {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(value);
        return buffer.array();
    }

    byte[] double2ByteArray(double value)
    {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putDouble(value);
        return buffer.array();
    }

    Boolean data2Bool(byte[] data) {
        return data[0] != 0;
    }

    /**
     * Returns the raw signed byte, so 0xFF comes back as -1, while rawToUInt8 gives 255 for the
     * same input.
     */
    byte data2UInt8(byte[] data) {
        return data[0];
    }

    /**
     * The result is a short, so {0xFF, 0xFF} yields -1, while rawToUInt16 returns 65535.
     */
    short data2UInt16(byte[] data) {
        return (short)(((data[1] & 0xFF) << 8) | (data[0] & 0xFF));
    }

    /**
     * Values of 2^31 and above come out negative, e.g. {0, 0, 0, 0x80} gives Integer.MIN_VALUE;
     * rawToUInt32 widens to long to keep them positive.
     */
    int data2UInt32(byte[] data) {
        int int1 = data[0] & 0xFF;

        int int2 = data[1] & 0xFF;

        int int3 = data[2] & 0xFF;

        int int4 = data[3] & 0xFF;

        return int1 | (int2 << 8) | (int3 << 16) | (int4 << 24);
    }

    /**
     * Little-endian, like the encoders above.
     */
    float data2Float(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    double data2Double(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }

    /**
     * Decodes the whole array in the platform default charset, trailing zero bytes included;
     * rawToString stops at the first zero.
     */
    String data2String(byte[] data) {
        return new String(data);
    }

    byte[] data2data(byte[] data) {
        return data;
    }

    /**
     * Same test as BluePipe.resetting, six bytes earlier and on boxed bytes; a null element throws
     * when unboxed.
     */
    boolean resetting(final Byte[] data) {
        if ((data[4] == 127) && (data[2] == 3)) {
            return true;
        }
        return false;
    }

    // Converters from response bytes to parameter values (little-endian, unsigned unless named signed)
    Boolean rawToBool(byte[] data) {
        // Unlike data2Bool, an empty array gives false instead of throwing.
        return data.length > 0 && data[0] != 0;
    }

    Integer rawToByte(byte[] data) {
        return data[0] & 0xFF;
    }

    /** Two bytes as a signed 16-bit value. */
    Integer rawToByte2(byte[] data) {
        // For example {0xFE, 0xFF} gives -2.
        return (int) (short) ((data[0] & 0xFF) | ((data[1] & 0xFF) << 8));
    }

    Integer rawToByte4(byte[] data) {
        return data2UInt32(data);
    }

    Integer rawToUInt8(byte[] data) {
        return data[0] & 0xFF;
    }

    Integer rawToUInt16(byte[] data) {
        return (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
    }

    Long rawToUInt32(byte[] data) {
        // Masking into a long keeps the value unsigned: {0xFF, 0xFF, 0xFF, 0xFF} gives 4294967295.
        return data2UInt32(data) & 0xFFFFFFFFL;
    }

    Float rawToFloat(byte[] data) {
        // With fewer than four bytes the first byte is used as a signed number, e.g. {0x05} gives
        // 5.0; an empty array throws.
        return data.length >= 4 ? ByteBuffer.wrap(data, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat() : (float) (data[0]);
    }

    Double rawToDouble(byte[] data) {
        return data.length >= 8 ? ByteBuffer.wrap(data, 0, 8).order(ByteOrder.LITTLE_ENDIAN).getDouble() : (double) (data[0]);
    }

    /** Text up to the first zero byte. */
    String rawToString(byte[] data) {
        int end = 0;
        while (end < data.length && data[end] != 0) end++;
        // Decoded in the platform default charset.
        return new String(data, 0, end);
    }
}
