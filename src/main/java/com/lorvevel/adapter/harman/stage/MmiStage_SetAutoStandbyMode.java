/*
 * Sets an on/off value through a fixed four-byte command, sent directly or wrapped for relay, and
 * reports each handled response status to the device status control. The constructor picks TAG and
 * ids from isRelay. genRacePackets builds one packet, queues it and stores it under TAG.
 * parsePayloadAndCheckCompeted updates that packet and notifies.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_SetAutoStandbyMode extends MmiStage{
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    int mOnOff;
    public MmiStage_SetAutoStandbyMode(LorvevelMmiMgr LorvevelMmiMgr, int onoff, LorvevelDeviceStatusControl lorvevelDeviceStatusControl, boolean isRelay) {
        super(LorvevelMmiMgr);

        mIsRelay = isRelay;
        mOnOff = onoff;
        // Relay mode uses 3329 as the stage's id and keeps 2561 as the inner relay id; direct mode
        // uses 2561 as its own id.
        if (mIsRelay){

            TAG = "MmiStage_SetAutoStandbyMode_Relay";
            mRaceId = 3329;
            mRaceRespType = 93;
            mRelayRaceId = 2561;
            mRelayRaceRespType = 91;
        }else{
            TAG = "MmiStage_SetAutoStandbyMode";
            mRaceId = 2561;
            mRaceRespType = 91;
        }
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        byte[] payload = {
                (byte) 0x18,
                (byte) 0xF5,
                (byte) mOnOff,
                0
        };
        RacePacket rcpPacket;
        if (!mIsRelay){
            rcpPacket = new RacePacket((byte) 90, 2561, payload);
        } else {
            // The inner command is built the same as in direct mode; only the wrapper is queued
            // and stored.
            rcpPacket = createWrappedRelayPacket(new RacePacket((byte) 90, 2561, payload));
        }
        mCmdPacketQueue.offer(rcpPacket);
        mCmdPacketMap.put(TAG, rcpPacket);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        gLogger.d(TAG, "MmiStage_SetAutoStandbyMode" + (mIsRelay? "_Relay" :"")  + " resp packet: " + Converter.byte2HexStr(payload));
        // The filter uses the literal 2561 rather than mRaceId, so in both modes only responses
        // carrying the inner command's id are handled.
        if (raceId != 2561) {
            return;
        }
        RacePacket rcpPacket = mCmdPacketMap.get(TAG);

        if (status == 0) {
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            mIsRespSuccess = true;
            mStatusCode = 0;
        }else{
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
        // Called for success and failure alike with the raw status; the second argument is 1 for
        // relay and 0 for direct.
        mLorvevelDeviceStatusControl.notifySetAutoStandbyMode(status, (mIsRelay? (byte) 1 : (byte) 0));
    }
}
