/*
 * Builds and parses whole-device EQ packets. serializeEqContent turns a custom and a design
 * EQSettings2 into AudioEq objects. For each requested rate (44.1 kHz, 48 kHz) it combines them,
 * asks DspConfig for a coefficient frame and wraps the result in an RtkSrEntity. The packet is a
 * category byte, the count of included rate entries, each entity's payload in order, then the
 * serialized custom EQ parameters. parseEq goes the other way: it wraps raw EQ data in a zeroed
 * header and lets DspConfig decode it. deserializeEqContent falls back to a default ten-band EQ
 * when the content is shorter than two bytes.
 */
package com.tordalia.sdk.eq;

import android.util.Log;

import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQSettings2;
import com.realsil.sdk.bbpro.DspConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 整机EQ
 */
public final class RtkEqUtils {
    private static final String TAG = "EQ";

    /**
     * Number of leading bytes of each calculateEq frame that are dropped before the coefficients
     * are packaged; the first two of these bytes are still read as the max gain value.
     */
    private static final int HEDER_LENGTH = 14;

    /**
     * Frames eqData the way DspConfig.parseEq reads it: two zero bytes, a little-endian length
     * equal to eqData plus 4, four zero bytes, then the data. For example, 20 data bytes give
     * frameDataLength 24 and a 28-byte array whose bytes 2..3 are 0x18, 0x00.
     */
    public static DspConfig.SigProcEQ_T parseEq(byte[] eqData, int sampleRate) {
        DspConfig dspConfig = new DspConfig();
        int frameDataLength = 4 + eqData.length;
        byte[] content = new byte[2 + 2 + frameDataLength];

        content[0] = 0;
        content[1] = 0;
        content[2] = (byte) (frameDataLength & 0xff);
        content[3] = (byte) ((frameDataLength >> 8) & 0xff);

        content[4] = 0;
        content[5] = 0;
        content[6] = 0;
        content[7] = 0;
        // Empty eqData leaves an 8-byte array that holds only the header.
        if (eqData.length > 0) {
            System.arraycopy(eqData, 0, content, 8, eqData.length);
        }
        Log.v(TAG, String.format(Locale.US, "parseEq: (%d), %s", content.length, Utils.bytes2Hex(content)));
        return dspConfig.parseEq(content, sampleRate);
    }

    /**
     * Debug text for one decoded EQ: the scalar fields on the first line, then one line for each
     * per-stage array.
     */
    public static String dumpAudioSpkEQPara(DspConfig.SigProcEQ_T eq) {
        StringBuilder sb = new StringBuilder();
        sb.append("StageNum=").append(eq.StageNum);
        sb.append(",GlobalGain=").append(eq.GlobalGain);
        sb.append(",SampleFreq=").append(eq.SampleFreq);
        sb.append(",Accuracy=").append(eq.Accuracy);
        sb.append("\nFreq=").append(Arrays.toString(eq.Freq));
        sb.append("\nGain=").append(Arrays.toString(eq.Gain));
        sb.append("\nQ=").append(Arrays.toString(eq.Q));
        sb.append("\nBiquadType=").append(Arrays.toString(eq.BiquadType));
        return sb.toString();
    }

    /**
     * 每次下发EQ数据除了原始EQ，同时包含44.1k && 48k格式的EQ数据
     */
    public static byte[] serializeEqContent(EQSettings2 customEq, EQSettings2 designEq) {
        // Both rates are requested, but either one is still left out if its computed frame has no
        // data past the header.
        return serializeEqContent(customEq, designEq, true, true);
    }

    /**
     * @return `byte[]` = `[category(1 byte) + EQ数量(1 byte) + 其他 + HarmanEqData ]`
     */
    public static byte[] serializeEqContent(EQSettings2 customEq, EQSettings2 designEq, boolean need441kEq, boolean need48kEq) {
        // Only customEq is written to the trailing parameter block; designEq only feeds the
        // computed coefficient frames.
        Log.v(TAG, "customEq:" + customEq.toString());
        Log.v(TAG, "designEq:" + designEq.toString());
        AudioEq realtekMixEq = RtkEqParameterConverter.convert2RtkFormat(customEq);
        AudioEq realtekDesignEq = RtkEqParameterConverter.convert2RtkFormat(designEq);
        byte[] eqParams = RtkEqParameterConverter.serializeHarmanEq(customEq);
        Log.v(TAG, String.format("eqParams: %d-%s", eqParams.length, Utils.bytes2Hex(eqParams)));
        // The 2 reserves content[0] for the category and content[1] for the entry count. Each
        // included entity adds its totalLength below, so the array is sized exactly before it is
        // filled.
        int contentLength = 2 + eqParams.length;
        Log.v(TAG, String.format("contentLength=%d", contentLength));

        List<RtkSrEntity> eqDataList = new ArrayList<>();
        // 获取44.1k格式的EQ数据
        RtkSrEntity rtkSrEntity441k;
        // Only entities that were actually created are counted, so a null from createRtkSrEntity
        // lowers the count written to content[1] instead of leaving a gap.
        byte eqCount = 0;
        if (need441kEq) {
            rtkSrEntity441k = createRtkSrEntity(realtekMixEq, realtekDesignEq, 44100, SampleRate.SR_44P1K);
            if (rtkSrEntity441k != null) {
                eqDataList.add(rtkSrEntity441k);
                eqCount++;
                contentLength += rtkSrEntity441k.totalLength;
                Log.v(TAG, String.format("contentLength=%d", contentLength));
            }
        }
        // 获取48k格式的EQ数据
        RtkSrEntity rtkSrEntity48k;
        if (need48kEq) {
            rtkSrEntity48k = createRtkSrEntity(realtekMixEq, realtekDesignEq, 48000, SampleRate.SR_48K);
            if (rtkSrEntity48k != null) {
                eqDataList.add(rtkSrEntity48k);
                eqCount++;
                contentLength += rtkSrEntity48k.totalLength;
                Log.v(TAG, String.format("contentLength=%d", contentLength));
            }
        }

        // Layout example: with two 30-byte payloads and 40 bytes of eqParams, contentLength is
        // 2+40+30+30 = 102. The entities go at offsets 2 and 32, and eqParams at 62.
        byte[] content = new byte[contentLength];
        // append audio category
        content[0] = (byte) (customEq.getCategory() & 0xff);

        // append mix eq count
        content[1] = (byte) (eqCount & 0xff);

        // Entities are copied in list order, 44.1 kHz before 48 kHz, which matches the order they
        // were added above.
        int contentIndex = 2;
        for (RtkSrEntity rtkSrEntity : eqDataList) {
            System.arraycopy(rtkSrEntity.payload, 0, content, contentIndex, rtkSrEntity.totalLength);
            contentIndex += rtkSrEntity.totalLength;
        }

        // append HarmanEqData
        System.arraycopy(eqParams, 0, content, contentIndex, eqParams.length);
        return content;
    }

    /**
     * Every rate uses the same two AudioEq inputs; only sampleRate (passed to calculateEq) and sr
     * (the code byte stored in the entity) differ. The combined global gain and stage count are
     * the sums of both inputs. The design EQ's own gain and stage count are also passed
     * separately.
     */
    public static RtkSrEntity createRtkSrEntity(AudioEq mixEq441k, AudioEq designEq441k, int sampleRate, byte sr) {
        DspConfig dspConfig = new DspConfig();
        AudioEq audioEq = RtkEqParameterConverter.combineAudioEq(mixEq441k, designEq441k);
        Log.v(TAG, "combineAudioEq:" + audioEq.toString());
        byte[] eqFrameData = dspConfig.calculateEq(sampleRate,
                mixEq441k.getGlobalGain() + designEq441k.getGlobalGain(),
                mixEq441k.getStageNum() + designEq441k.getStageNum(),
                audioEq.getDoubleGains(),
                audioEq.getDoubleFreq(),
                audioEq.getDoubleQ(),
                audioEq.getBiquadType(),
                designEq441k.getGlobalGain(),
                designEq441k.getStageNum());
        Log.v(TAG, String.format(Locale.US, "calculateEq2>(%d)%s", eqFrameData.length, Utils.bytes2Hex(eqFrameData)));
        int totalLength = eqFrameData.length;
        int eqDataLength = totalLength - HEDER_LENGTH;
        // Returns null when the frame has no bytes past the 14-byte header, which makes
        // serializeEqContent omit this rate.
        if (eqDataLength <= 0) {
            Log.w(TAG, "eqDataLength <= 0");
            return null;
        }

        // Little-endian 16-bit value from frame bytes 0..1, masked to 0..65535. For example, bytes
        // 0x34, 0x12 give 0x1234 = 4660, and the mask clears sign bits when byte 1 is negative.
        int maxDb = (eqFrameData[1] << 8 | eqFrameData[0] & 0xff) & 0xFFFF;
        Log.v(TAG, String.format(Locale.US, "maxDb=(0x%04X)%d,frameDataLength=%d, eqDataLength=%d", maxDb, maxDb, totalLength, eqDataLength));
        byte[] realEqData = Arrays.copyOfRange(eqFrameData, HEDER_LENGTH, totalLength);
        Log.v(TAG, String.format(Locale.US, "realEqData=%d(%s)", realEqData.length, Utils.bytes2Hex(realEqData)));
        // The stored stage count is the design EQ's alone, cast to a byte, not the combined count
        // passed to calculateEq.
        return new RtkSrEntity(sr, (byte) designEq441k.getStageNum(), maxDb, realEqData);
    }

    /**
     * Null, empty or one-byte content yields the default EQ with category 0; anything of two or
     * more bytes goes to the converter.
     */
    public static EQSettings2 deserializeEqContent(byte[] eqContent) {
        if (eqContent == null || eqContent.length < 1) {
            return createDefaultHarmanEq(0);
        }
        if (eqContent.length == 1) {
            return createDefaultHarmanEq(0);
        }
        return RtkEqParameterConverter.deserializeHarmanEq(eqContent);
    }

    /**
     * Ten stages with Q 1.0 and biquad type 1 at 44.1 kHz. Frequencies, gains and global gain are
     * whatever a new AudioEq holds.
     */
    private static EQSettings2 createDefaultHarmanEq(int category) {
        AudioEq defaultAudioEq = new AudioEq();
        int bandNum = 10;
        defaultAudioEq.setStageNum(bandNum);
        defaultAudioEq.setQ(new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f});
        defaultAudioEq.setBiquadType(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1});
        return convert2HarmanFormat(category, defaultAudioEq, 44100d);
    }

    /**
     * Produces one EQIDParam per stage, in index order. Left and right gain both take the single
     * global gain, and calibration is fixed at 1. The four per-stage arrays must each hold at
     * least getStageNum() entries, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static EQSettings2 convert2HarmanFormat(int category, AudioEq audioEq, Double sampleRate) {
        EQSettings2 eqSettings = new EQSettings2();
        eqSettings.setCategory(category);
        eqSettings.setCalibration(1f);
        eqSettings.setSampleRate(sampleRate.intValue());
        eqSettings.setBandCount(audioEq.getStageNum());
        eqSettings.setLeftGain(audioEq.getGlobalGain());
        eqSettings.setRightGain(audioEq.getGlobalGain());
        LinkedList<EQIDParam> iirParams = new LinkedList<>();
        float[] freqs = audioEq.getFreq();
        float[] qs = audioEq.getQ();
        float[] gains = audioEq.getGains();
        int[] biquadTypes = audioEq.getBiquadType();
        for (int i = 0; i < audioEq.getStageNum(); i++) {
            EQIDParam eqIDParam = new EQIDParam();
            eqIDParam.setQValue(qs[i]);
            eqIDParam.setFrequency(freqs[i]);
            eqIDParam.setGainValue(gains[i]);
            eqIDParam.setBandType(biquadTypes[i]);
            iirParams.add(eqIDParam);
        }
        eqSettings.setIirParams(iirParams);
        return eqSettings;
    }
}
