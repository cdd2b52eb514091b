/*
 * Reads one level value in two steps linked by TAG: genRacePackets queues a single request and
 * files it in the packet map under TAG, and parsePayloadAndCheckCompeted later fetches it back by
 * that key to mark it. A reply for another race id is ignored. A payload that is too short, has
 * another sub-type or carries a nonzero status fails the stage; otherwise the level goes to the
 * status control given to the constructor.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

/**
 * Reads the ambient aware level under sub-type 31 (0x1F), the read beside MmiStage_SetAncAaLevel's
 * write, and reports the level the device holds.
 */
public class MmiStage_GetAncAaLevel extends MmiStage {
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;

    public MmiStage_GetAncAaLevel(LorvevelMmiMgr LorvevelMmiMgr, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(LorvevelMmiMgr);

        TAG = "MmiStage_GetAncAaLevel";
        mRaceId = 3590;
        mRaceRespType = 91;
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        // The two-byte payload ends with sub-type 31, which is the value the reply is checked for
        // at payload[7].
        RacePacket rcpPacket = new RacePacket((byte) 90, mRaceId, new byte[]{0, 31});

        mCmdPacketQueue.offer(rcpPacket);
        mCmdPacketMap.put(TAG, rcpPacket);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        gLogger.d(TAG, TAG + " resp packet: " + Converter.byte2HexStr(payload));

        RacePacket rcpPacket = mCmdPacketMap.get(TAG);
        // A reply for another race id returns here, before the stage result or the packet status
        // is touched.
        if (raceId != mRaceId) {
            return;
        }
        // Status, sub-type 31, then the level in two bytes, low byte first.
        if (payload.length < 10 || payload[7] != 31 || status != 0) {
            mIsRespSuccess = false;
            mStatusCode = -1;
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        rcpPacket.setPacketStatusEnum(PacketStatusEnum.Success);
        mIsRespSuccess = true;
        mStatusCode = 0;
        // Status is always 0 here, because a nonzero status returned above. payload[8] is the low
        // byte, so bytes 0x2C then 0x01 give 300.
        mLorvevelDeviceStatusControl.notifySetAncAaLevel(status, Converter.bytesToShort(payload[9], payload[8]));
    }
}
