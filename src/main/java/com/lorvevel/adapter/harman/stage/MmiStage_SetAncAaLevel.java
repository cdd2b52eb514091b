/*
 * Sends one command that sets a level value, and counts it as successful only if the response
 * echoes the expected type byte. The constructor stores the level. genRacePackets packs it after
 * two fixed header bytes. parsePayloadAndCheckCompeted reports it to the device status control
 * only when the response is well formed and the status is zero.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_SetAncAaLevel extends MmiStage {
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    short mLevel = 0;
    public MmiStage_SetAncAaLevel(LorvevelMmiMgr LorvevelMmiMgr, short level, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(LorvevelMmiMgr);

        TAG = "MmiStage_SetAncAaLevel";
        mLevel = level;
        mRaceId = 3590;
        mRaceRespType = 91;
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        // 0x00, type 0x1E, then the level
        byte[] payload = new byte[4];
        payload[0] = 0;
        payload[1] = 30;
        // The short takes bytes 2 and 3; for a level of 5 the payload is 0x00, 0x1E, then the two
        // bytes Converter.shortToBytes gives for 5.
        System.arraycopy(Converter.shortToBytes(mLevel), 0, payload,2,2);
        RacePacket rcpPacket = new RacePacket((byte) 90, mRaceId, payload);

        mCmdPacketQueue.offer(rcpPacket);
        mCmdPacketMap.put(TAG, rcpPacket);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        gLogger.d(TAG, TAG + " resp packet: " + Converter.byte2HexStr(payload));

        RacePacket rcpPacket = mCmdPacketMap.get(TAG);
        // Responses with another id are ignored and leave the packet state unchanged.
        if (raceId != mRaceId) {
            return;
        }
        // The response must be at least 8 bytes with byte 7 equal to the type 0x1E; otherwise the
        // stage fails with status code -1 before the status is checked.
        if (payload.length < 8 || payload[7] != 30){
            mIsRespSuccess = false;
            mStatusCode = -1;
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        if (status == 0) {
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            mIsRespSuccess = true;
            mStatusCode = 0;
            mLorvevelDeviceStatusControl.notifySetAncAaLevel(status, mLevel);
        }else{
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
