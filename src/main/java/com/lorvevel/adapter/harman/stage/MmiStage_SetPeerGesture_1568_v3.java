/*
 * Does the same parity-filtered gesture write as the non-v3 stage, but reads the shared list from
 * LorvevelHmGestureInfo1568v3 and uses that class's NONE entry as the fallback. The constructor
 * picks direct or relayed command identifiers. genRacePackets builds the key data through
 * genKeyStruct, puts two fixed bytes in front, queues the packet, and stores it under TAG. When
 * mIsRelay is set, the packet is wrapped as a relay command.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.adapter.harman.LorvevelHmGestureInfo1568v3;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.GestureInfo;

import java.util.List;

public class MmiStage_SetPeerGesture_1568_v3 extends MmiStage_SetGesture_1568_v3 {


    public MmiStage_SetPeerGesture_1568_v3(LorvevelMmiMgr lorvevelMmiMgr, LorvevelDeviceStatusControl lorvevelDeviceStatusControl, boolean isRelay) {
        super(lorvevelMmiMgr, lorvevelDeviceStatusControl, isRelay);
        mIsRelay = isRelay;
        if(isRelay){
            TAG = "MmiStage_SetPeerGesture_Relay_1568_v3";
            // In relay mode the outer command ID and response type differ from the inner ones, and
            // the inner pair goes into the relay fields.
            mRaceId = 0x0D01;
            mRaceRespType = 0x5D;
            mRelayRaceId = 0x0A01;
            mRelayRaceRespType = 0x5B;
        }
        else{
            TAG = "MmiStage_SetPeerGesture_1568_v3";

            //Set to local, mRaceId is same with race ID in relay racePacket
            mRaceId = 0x0A01;
            mRaceRespType = 0x5B;
        }
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        List<GestureInfo> gToSetGestureSetting = LorvevelHmGestureInfo1568v3.gToSetGestureSetting;

        // genKeyStruct reads mIsRelay and the agent side, so the constructor must have set the
        // relay flag first.
        mNvkeyValue = genKeyStruct(gToSetGestureSetting);// Change to customized
        byte[] data;
        // The payload is two bytes longer than the key data; e.g. 6 bytes of key data give an
        // 8-byte payload.
        data = new byte[mNvkeyValue.length+2];
        data[0] = (byte)0xEF;
        data[1] = (byte)0xF2;
        System.arraycopy(mNvkeyValue,0,data,2,mNvkeyValue.length);
        RacePacket packet;
        if(!mIsRelay) /* Original Proprietary race*/
        {
            packet = new RacePacket((byte)0x5A,0x0A01,data);
        }
        else{
            // The inner packet is the same as in the direct case, and only its wrapping differs.
            packet = new RacePacket((byte)0x5A,0x0A01,data);
            packet = createWrappedRelayPacket(packet);
        }
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG, packet);
    }

    @Override
    protected byte[] genKeyStruct (List<GestureInfo> toSetGestureSetting ) {
        String value = "";
        for (int i = 0; i < toSetGestureSetting.size(); i++) {
            GestureInfo data = toSetGestureSetting.get(i);
            if(!mIsRelay /*local*/){
                // && binds tighter than ||: a right agent keeps odd gesture IDs for the local
                // write, otherwise even IDs are kept.
                if(mMmiMgr.checkAgentIsRight() && data.getGestureId() % 2 == 1|| !(mMmiMgr.checkAgentIsRight()) && data.getGestureId() % 2 == 0 ) {
                    value += getGeneralKeyStruct(data.getGestureId(), data.getActionId());
                }
            }
            else{ /*peer*/
                // The peer side takes the other parity; e.g. with a left agent, gesture 1 is kept
                // here and gesture 2 is kept locally.
                if(mMmiMgr.checkAgentIsRight() && data.getGestureId() % 2 == 0|| !(mMmiMgr.checkAgentIsRight()) && data.getGestureId() % 2 == 1 ) {
                    value += getGeneralKeyStruct(data.getGestureId(), data.getActionId());
                }
            }

        }

        // When nothing matched, value still refers to the starting literal, and a NONE entry
        // stands in so that the payload is not empty.
        if(value == "") /*None*/{
            value += new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.NONE,(short) 0).ToString();
        }
        return Converter.hexStrToBytes(value);
    }

}
