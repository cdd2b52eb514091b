/*
 * Sends three single-byte settings as one command and confirms them through the device status
 * control. The constructor masks each int to its low byte. genRacePackets queues the packet and
 * stores it under TAG so the response handler can find it. On success, the callback echoes the
 * values that were sent, not values read from the reply.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_SetPsapStatus extends MmiStage {

    byte mOnOff, mLevel, mIndex;
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    public MmiStage_SetPsapStatus(LorvevelMmiMgr lorvevelMmiMgr, int onOff, int level, int index, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(lorvevelMmiMgr);
        TAG = "MmiStage_SetPsapStatus";
        mRaceId = 0x78;
        mRaceRespType = 0x5B;
        mOnOff = (byte)(onOff &0xFF);
        mLevel = (byte)(level & 0xFF);
        mIndex = (byte)(index &0xFF);
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        byte[] data = new byte[]{mOnOff,mLevel,mIndex};
        RacePacket packet = new RacePacket((byte) 0x5A,mRaceId,data);
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG,packet);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int respTpye) {
        //Check resp_type and race_id, if not right , return the function
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));
        RacePacket racePacket = mCmdPacketMap.get(TAG);
        // Replies with another ID or fewer than 8 bytes are treated as not received, and the
        // packet is marked NotSend.
        if((raceId != mRaceId) || payload.length < 8 ){
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mIsRespSuccess = false;
            mStatusCode = -1;
            return;
        }
        if(status != 0x00 /* success*/){
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
            mStatusCode = -1;
        } else{
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            mIsRespSuccess = true;
            mStatusCode = 0;

            // The stored bytes are masked back to 0..255 for the callback; e.g. byte -1 is
            // reported as 255.
            mLorvevelDeviceStatusControl.notifyPsapStatus(status, mOnOff&0xFF, mLevel&0xFF, mIndex&0xFF);


        }
    }
}
