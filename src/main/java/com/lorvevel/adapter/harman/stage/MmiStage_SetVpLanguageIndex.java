/*
 * Sets the voice prompt language index with a three-byte payload: a fixed module ID, a zero byte,
 * then the index. The response handler accepts a reply only if its ID matches, it has at least 9
 * bytes, and it echoes the module ID at offset 7 and zero at offset 8. The result code at offset 6
 * then decides whether the callback reports the new index or zero.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_SetVpLanguageIndex extends MmiStage {

    final short MODULE_ID = 0x09;
    /**
     * The -1 default is always replaced in the constructor.
     */
    byte mIndex = -1;
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;

    public MmiStage_SetVpLanguageIndex(LorvevelMmiMgr lorvevelMmiMgr, byte index, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(lorvevelMmiMgr);

        TAG = "MmiStage_SetVpLanguageIndex";
        mIndex = index;
        mRaceId = 0x2C82;
        mRaceRespType = 0x5B;
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        byte[] payload = new byte[3];

        payload[0]= MODULE_ID;
        payload[1]=0;
        payload[2]=mIndex;

        RacePacket packet = new RacePacket ( (byte)0x5A, mRaceId, payload);
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG, packet);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int respTpye) {
        //Check resp_type and race_id, if not right , return the function
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));
        RacePacket racePacket = mCmdPacketMap.get(TAG);
        // The module ID and zero byte are checked where the reply echoes them, which ties the
        // reply to this request.
        if((raceId != mRaceId)
                || payload.length < 9
                || payload[7] != MODULE_ID
                || payload[8] != 0
        ){
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mIsRespSuccess = false;
            mStatusCode = -1;
            return;
        }
        // The result code sits just before the echoed module ID.
        byte resultCode = payload[6];
        if( resultCode == 0){
            //success
            mLorvevelDeviceStatusControl.notifySetLanguageIndexStatus(resultCode, mIndex);
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else{
            // On a nonzero result, the callback gets index 0 instead of the requested one, and the
            // packet status is left as it was.
            mLorvevelDeviceStatusControl.notifySetLanguageIndexStatus(resultCode, (byte)0x00);
        }
    }

}
