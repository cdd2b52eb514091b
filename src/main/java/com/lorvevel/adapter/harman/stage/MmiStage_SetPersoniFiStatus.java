/*
 * Sends four single-byte settings in one command. On a successful reply, it passes everything
 * after the 7-byte response header to the device status control. The constructor keeps only the
 * low 8 bits of each int argument. parsePayloadAndCheckCompeted looks up the sent packet by TAG,
 * rejects replies with another ID or fewer than 11 bytes, and marks the packet's status.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_SetPersoniFiStatus extends MmiStage {

    byte mOnOff, mHearingTestStatus, mTestFileIndex, mTestSide;
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    public MmiStage_SetPersoniFiStatus(LorvevelMmiMgr lorvevelMmiMgr, int profileIndication, int personalizedHearingTest, int feTestFileIndex, int feTestSide, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(lorvevelMmiMgr);
        TAG = "MmiStage_SetPersoniFiStatus";
        mRaceId = 0x63;
        mRaceRespType = 0x5B;
        // Only the low byte is kept; e.g. 300 becomes 0x2C, and 255 is stored as byte -1.
        mOnOff = (byte)(profileIndication & 0xFF);
        mHearingTestStatus = (byte) (personalizedHearingTest& 0xFF);
        mTestFileIndex = (byte)(feTestFileIndex &0xFF);
        mTestSide = (byte)(feTestSide &0xFF);
        mFlagStopWhenFail = true;
        mIsCustomizedStage  =true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;

    }

    @Override
    public void genRacePackets() {
        // The byte order on the wire follows the constructor arguments.
        byte[] data = new byte[]{mOnOff,mHearingTestStatus,mTestFileIndex,mTestSide};
        RacePacket packet = new RacePacket((byte)0x5A,mRaceId,data);
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG,packet);

    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int respTpye) {
        //Check resp_type and race_id, if not right , return the function
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));
        RacePacket racePacket = mCmdPacketMap.get(TAG);
        // A reply shorter than 11 bytes cannot carry the header plus data, so the packet is marked
        // NotSend and the stage reports failure.
        if((raceId != mRaceId) || payload.length < 11 ){
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mIsRespSuccess = false;
            mStatusCode = -1;
            return;
        }
        if(status != 0x00 /* success*/){
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
            // On a device error there is no callback, and only the packet status and status code
            // change.
            mStatusCode = -1;
        } else{
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            mIsRespSuccess = true;
            mStatusCode = 0;

            //Parse the packet, and get desired information
            int personBlob = payload.length - 7;
            byte[] data = new byte[personBlob];

            //copy the payload to data
            System.arraycopy(payload,7,data,0,personBlob);
            mLorvevelDeviceStatusControl.notifyPersoniFiStatus(status, data);

        }
    }

}
