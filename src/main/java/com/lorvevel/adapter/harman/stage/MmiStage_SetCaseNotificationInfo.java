/*
 * Sends a notification to the device as an action byte followed by three length-prefixed UTF-8
 * strings: title, body and app name. genRacePackets serializes the CaseNotificationInfo and queues
 * the packet under TAG. parsePayloadAndCheckCompeted checks the id, the length and the status, and
 * notifies the device status control only on success. fitLength keeps each string within its
 * one-byte length prefix without splitting a character.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.CaseNotificationInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class MmiStage_SetCaseNotificationInfo extends MmiStage {
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;

    CaseNotificationInfo mInfo;
    public MmiStage_SetCaseNotificationInfo(LorvevelMmiMgr LorvevelMmiMgr, CaseNotificationInfo info, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(LorvevelMmiMgr);

        TAG = "MmiStage_SetCaseNotificationInfo";
        mRaceId = 145;
        mRaceRespType = 91;
        mInfo = info;
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        // action, then each string as a length byte followed by its UTF-8 bytes
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Only the low 8 bits of the action are written.
            outputStream.write((byte)mInfo.getAction());
            byte[] array = mInfo.getTitle().getBytes(StandardCharsets.UTF_8);
            // The length is capped so it fits in one byte, and the same value is used for both the
            // prefix and the copy, so they always agree.
            int titleLength = fitLength(array);
            outputStream.write((byte)titleLength);
            outputStream.write(Arrays.copyOf(array, titleLength));

            byte[] array1 = mInfo.getBody().getBytes(StandardCharsets.UTF_8);
            int bodyLength = fitLength(array1);
            outputStream.write((byte)bodyLength);

            outputStream.write(Arrays.copyOf(array1, bodyLength));

            byte[] array2 = mInfo.getAppName().getBytes(StandardCharsets.UTF_8);
            int appNameLength = fitLength(array2);
            outputStream.write((byte)appNameLength);

            outputStream.write(Arrays.copyOf(array2, appNameLength));

            byte[] payload = outputStream.toByteArray();

            RacePacket rcpPacket = new RacePacket((byte) 90, mRaceId, payload);

            mCmdPacketQueue.offer(rcpPacket);
            mCmdPacketMap.put(TAG, rcpPacket);

        }catch (IOException e){
            gLogger.e(e);
        }
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));
        RacePacket rcpPacket = mCmdPacketMap.get(TAG);
        // A wrong id or a response shorter than 8 bytes marks the packet NotSend with status code
        // -1.
        if (raceId != mRaceId || payload.length < 8) {
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mIsRespSuccess = false;
            mStatusCode = -1;
            return;
        }
        // A nonzero status marks the packet Error with code -1 but leaves mIsRespSuccess as it
        // was.
        if (status != 0){
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.Error);
            mStatusCode = -1;
            return;
        }
        rcpPacket.setPacketStatusEnum(PacketStatusEnum.Success);
        mIsRespSuccess = true;
        mStatusCode = 0;
        mLorvevelDeviceStatusControl.notifyCaseNotificationInfo(status);
    }

    /**
     * Returns how many leading bytes to keep: at most 255, moved back while the first dropped byte
     * is a UTF-8 continuation byte (top bits 10), so the cut falls on a character start. Example:
     * 300 bytes with a three-byte character at indexes 254 to 256; bytes[255] is a continuation
     * byte, so n drops to 254, where the lead byte stops the loop, and 254 bytes are kept. Empty
     * input gives 0, and input of 255 bytes or fewer is kept whole.
     */
    private static int fitLength(byte[] bytes) {
        int n = Math.min(bytes.length, 255);
        while (n > 0 && n < bytes.length && (bytes[n] & 0xC0) == 0x80) {
            n--;
        }
        return n;
    }
}
