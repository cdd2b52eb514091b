/*
 * Mixes two byte arrays position by position, choosing one of six operations by index, and copies
 * every second byte of an input into a 16-byte buffer. That buffer is the single key field, reused
 * by each func call.
 */
package com.quavorio.bluetooth.ota.spp.utils.sha;

import java.util.Arrays;

public class besFunc {

    private byte[] key = new byte[16];

    /**
     * Order mod 6 picks the operation. Each result is computed as int and cast to byte, so 127 + 2
     * = 129 comes back as -127. A negative order gives a negative remainder and falls to the
     * default 0.
     */
    private byte generate_random_algorithm(int order, byte b1, byte b2) {
        byte return_data;
        switch (order % 6) {
            case 0:
                return_data = (byte) (b1 + b2);
                break;
            case 1:
                return_data = (byte) (b1 * b2);
                break;
            case 2:
                return_data = (byte) (b1 & b2);
                break;
            case 3:
                return_data = (byte) (b1 | b2);
                break;
            case 4:
                return_data = (byte) (b1 ^ b2);
                break;
            case 5:
                return_data = (byte) (b1 * b1 + b2 * b2);
                break;
            default:
                return_data = 0;
                break;
        }
        return return_data;
    }

    /**
     * The shorter array is zero-padded, so {1,2,3} with {4,5} gives {1+4, 2*5, 3&0} = {5,10,0}.
     */
    public byte[] func1(byte[] array1, byte[] array2) {
        int i;
        // Pad the shorter array with zeros to the longer length
        if (array1.length > array2.length) {
            array2 = Arrays.copyOf(array2, array1.length);
        } else if (array1.length < array2.length) {
            array1 = Arrays.copyOf(array1, array2.length);
        }
        byte[] outArray = new byte[array1.length];
        for (i = 0; i < array1.length; i++)
            outArray[i] = generate_random_algorithm(i, array1[i], array2[i]);
        return outArray;
    }

    /**
     * Needs at least 31 input bytes. It returns the same key array each time, so a later call
     * overwrites what earlier callers hold.
     */
    public byte[] func(byte[] data) {
        for (int i = 0; i < 16; i++)
            key[i] = data[i * 2];
        return key;
    }

}
