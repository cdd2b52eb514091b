/*
 * Sends a full equalizer definition as one command and reports the device's reply status back
 * through the device status control. genRacePackets turns each float (overall gain, and each
 * band's frequency, gain and Q) into an int scaled by 100, then packs it into 4 bytes at a fixed
 * offset. parsePayloadAndCheckCompeted finds the sent packet by TAG and marks it Success, Error or
 * NotSend. If the response passes the ID and length check, the status is passed on with null data.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQSettings2;

import java.util.LinkedList;

public class MmiStage_SetPersoniFiEQ extends MmiStage {

    EQSettings2 mSettings2;
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    public MmiStage_SetPersoniFiEQ(LorvevelMmiMgr lorvevelMmiMgr, EQSettings2 settings2, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(lorvevelMmiMgr);
        TAG = "MmiStage_SetPersoniFiEQ";
        mRaceId = 0x71;
        mRaceRespType = 0x5B;
        mSettings2 = settings2;
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        //group parameter
        byte[] data;
        int bandCont = mSettings2.getBandCount();
        // The layout is 1 count byte, 4 gain bytes, then 13 bytes per band (1 type, 4 frequency, 4
        // gain, 4 Q); e.g. 2 bands need 5 + 26 = 31 bytes.
        data = new byte[ 5 + bandCont*13];//1 byte band count + 4 byte gain + 13 bytes per band
        int sum = 0;
        data[sum++]= (byte) bandCont;


        //convert gain(float) to 4 byte data
        byte[] gainBytes = Converter.intToByteArray((int)(mSettings2.getLeftGain() * 100.0f)) ;
        for(int i=0; i<4;i++){
            data[sum++] = gainBytes[i];

        }

        // The array is sized from getBandCount, so this list must not hold more entries than that
        // count.
        LinkedList<EQIDParam> eqIDParams = mSettings2.getIirParams();
        for(int i=0; i<eqIDParams.size();i++){
            //bandType
            data[5 + i*13] = (byte) eqIDParams.get(i).getBandType();

            //convert freq(float) to 4 byte data
            byte[] freqBytes = Converter.intToByteArray((int)(eqIDParams.get(i).getFrequency() * 100.0f)) ;
            for(int j=0; j<4; j++){
                // Band i's frequency takes bytes i*13+6 to i*13+9; e.g. band 1 has its type at 18,
                // frequency at 19..22, gain at 23..26 and Q at 27..30.
                data[i * 13 + 6 + j] = freqBytes[j];

            }

            //convert gain(float) to 4 byte data
            byte[] gainByte = Converter.intToByteArray((int)(eqIDParams.get(i).getGainValue() * 100.0f)) ;
            for(int j=0; j<4; j++){
                data[i * 13 + 10 + j] = gainByte[j];

            }

            //convert Q(float) to 4 byte data
            byte[] qByte = Converter.intToByteArray((int)(eqIDParams.get(i).getQValue() * 100.0f)) ;
            for(int j =0; j<4; j++){
                data[i * 13 + 14 + j] = qByte[j];
            }
        }
        RacePacket packet = new RacePacket((byte)0x5A,mRaceId,data);
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG,packet);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int respTpye) {

        //Check resp_type and race_id, if not right , return the function
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));
        RacePacket racePacket = mCmdPacketMap.get(TAG);
        // A reply to another command, or one shorter than 7 bytes, marks the packet NotSend and
        // ends the stage without notifying.
        if((raceId != mRaceId) || payload.length < 7 ){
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
        }

        //call notify to developer
        mLorvevelDeviceStatusControl.notifyPersoniFiEQ(status,null);

    }
}
