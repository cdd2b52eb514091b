/*
 * Holds one sample rate's computed EQ coefficients. Its constructor builds the byte payload that
 * serializeEqContent concatenates. The payload is a 10-byte header (rate code, stage count,
 * little-endian max gain, little-endian frame length, three zeros, 0x01) followed by the
 * coefficients.
 */
package com.tordalia.sdk.eq;

public class RtkSrEntity {
    private final static String TAG = "EQ";


    public byte sampleRate;
    public byte eqStageNum;
    /**
     * Only the low 16 bits reach the payload.
     */
    public int eqMaxGain;
    public byte[] eqData;

    public byte[] payload;

    public int totalLength;

    public RtkSrEntity(byte sampleRate, byte eqStageNum, int eqMaxGain, byte[] eqData) {
        this.sampleRate = sampleRate;
        this.eqStageNum = eqStageNum;
        this.eqMaxGain = eqMaxGain;
        this.eqData = eqData;

        // totalLength is the 10-byte header plus the data. frameDataLength counts the 4 bytes at
        // indices 6..9 plus the data, so 24 data bytes give totalLength 34 and frameDataLength 28.
        totalLength = 8 + 2 + eqData.length;
        int frameDataLength = 4 + eqData.length;
        payload = new byte[totalLength];
        int index = 0;
        payload[index++] = sampleRate;
        payload[index++] = eqStageNum;
        payload[index++] = (byte) (eqMaxGain & 0xff);
        payload[index++] = (byte) ((eqMaxGain >> 8) & 0xff);
        payload[index++] = (byte) (frameDataLength & 0xff);
        payload[index++] = (byte) ((frameDataLength >> 8) & 0xff);
        payload[index++] = 0;
        payload[index++] = 0;
        payload[index++] = 0;
        payload[index++] = 0x01;
        System.arraycopy(eqData, 0, payload, index, eqData.length);
    }
}
