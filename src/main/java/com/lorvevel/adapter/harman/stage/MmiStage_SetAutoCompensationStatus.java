/*
 * Sends a two-byte command that switches one feature on or off and confirms it from a response
 * that must echo the type byte. genRacePackets builds the payload from mType and the on/off value.
 * parsePayloadAndCheckCompeted checks the response shape first, then the status, and notifies the
 * device status control only on success.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_SetAutoCompensationStatus extends MmiStage{
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;

    /**
     * The type byte is sent first and expected back at response offset 7.
     */
    byte mType = 5;
    int  mOnOff = 0;
    public MmiStage_SetAutoCompensationStatus(LorvevelMmiMgr LorvevelMmiMgr, int onOff, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(LorvevelMmiMgr);

        TAG = "MmiStage_SetAutoCompensationStatus";
        mOnOff = onOff;
        mRaceId = 3603;
        mRaceRespType = 91;
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        byte[] payload = {
                mType,
                (byte) mOnOff,
        };
        RacePacket rcpPacket = new RacePacket((byte) 90, mRaceId, payload);

        mCmdPacketQueue.offer(rcpPacket);
        mCmdPacketMap.put(TAG, rcpPacket);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        gLogger.d(TAG, TAG + " resp packet: " + Converter.byte2HexStr(payload));
        RacePacket rcpPacket = mCmdPacketMap.get(TAG);
        if (raceId != mRaceId) {
            return;
        }
        // The response needs at least 9 bytes with byte 7 equal to mType (5); a short or
        // mismatched response fails with status code -1.
        if (payload.length < 9 || payload[7] != mType){
            mIsRespSuccess = false;
            mStatusCode = -1;
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        if (status == 0) {
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            mIsRespSuccess = true;
            mStatusCode = 0;
            // Reports the value that was requested, cast to a byte the same way as in the payload.
            mLorvevelDeviceStatusControl.notifyAutoCompensationStauts(status, (byte)mOnOff);
        }else{
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}
