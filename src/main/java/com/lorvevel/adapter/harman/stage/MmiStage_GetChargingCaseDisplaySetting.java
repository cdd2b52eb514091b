/*
 * Sends a request of type 0x5A with race id 121 and no payload, then hands the reply bytes from
 * index 7 onward to LorvevelDeviceStatusControl. The reply is accepted only when its race type is
 * 121, it has at least 18 bytes, and the status is 0. A short or mismatched reply marks the packet
 * NotSend, a nonzero status marks it Error, and neither case notifies.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_GetChargingCaseDisplaySetting  extends  MmiStage{
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    public MmiStage_GetChargingCaseDisplaySetting(LorvevelMmiMgr lorvevelMmiMgr, LorvevelDeviceStatusControl statusControl) {
        super(lorvevelMmiMgr);
        TAG = "MmiStage_GetChargingCaseDisplaySetting" ;
        mRaceId = 121;
        mRaceRespType = 0x5B;

        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = statusControl;
    }

    @Override
    public void genRacePackets() {

        // No payload is sent. The packet is kept under TAG so the reply handler can mark it.
        RacePacket packet = new RacePacket((byte) 0x5A, mRaceId);

        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG, packet);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceRespType, byte[] payload, byte status, int seqNo) {
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));

        //get sent packet
        RacePacket pkt = mCmdPacketMap.get(TAG);

        // The race type is compared with mRaceId, 121. A reply of exactly 18 bytes passes 11
        // bytes, indices 7 to 17, and longer replies pass everything after index 6.
        if (raceRespType == mRaceId && payload.length >= 18) {
            if (status == 0) {
                pkt.setPacketStatusEnum(PacketStatusEnum.Success);
                mIsRespSuccess = true;
                mStatusCode = 0;

                byte[] _result = new byte[payload.length-7];
                System.arraycopy(payload, 7, _result, 0, _result.length);

                //notify
                mLorvevelDeviceStatusControl.notifyChargingCaseDisplaySetting(status, _result);
            } else {
                // payload[6] is only logged; the decision rests on the status argument.
                gLogger.d(TAG, "status= " + Converter.byte2HexStr(payload[6]));
                pkt.setPacketStatusEnum(PacketStatusEnum.Error);
                mIsRespSuccess = false;
                mStatusCode = -1;
            }
        } else {
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mIsRespSuccess = false;
            mStatusCode = -1;
        }
    }
}
