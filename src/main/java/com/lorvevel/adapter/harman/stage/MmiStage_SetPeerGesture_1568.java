/*
 * Writes gesture settings for one side of a pair of devices, taking only those entries from a
 * shared static gesture list whose ID parity matches that side. The constructor sets the command
 * and response identifiers for either a direct command or a relayed one. genRacePackets encodes
 * the filtered entries with genKeyStruct, puts two fixed bytes in front, and queues the packet,
 * wrapping it for relay when mIsRelay is set. The parent class is built with the same relay flag,
 * and the fields it shares are then set again here.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.adapter.harman.LorvevelHmGestureInfo1568;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.GestureInfo;

import java.util.List;

public class MmiStage_SetPeerGesture_1568 extends MmiStage_SetGesture_1568 {


    public MmiStage_SetPeerGesture_1568(LorvevelMmiMgr lorvevelMmiMgr, LorvevelDeviceStatusControl lorvevelDeviceStatusControl, boolean isRelay) {
        super(lorvevelMmiMgr, lorvevelDeviceStatusControl, isRelay);
        // mIsRelay decides two things later: which parity genKeyStruct keeps, and whether
        // genRacePackets wraps the packet.
        mIsRelay = isRelay;
        if(isRelay){
            TAG = "MmiStage_SetPeerGesture_Relay_1568";
            // In relay mode the outer command uses its own ID and response type, and the inner
            // command's values are kept in the relay fields.
            mRaceId = 0x0D01;
            mRaceRespType = 0x5D;
            mRelayRaceId = 0x0A01;
            mRelayRaceRespType = 0x5B;
        }
        else{
            TAG = "MmiStage_SetPeerGesture_1568";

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
        List<GestureInfo> gToSetGestureSetting = LorvevelHmGestureInfo1568.gToSetGestureSetting;

        // The filtered entries are kept in mNvkeyValue, and the payload is built from them with
        // two extra leading bytes.
        mNvkeyValue = genKeyStruct(gToSetGestureSetting);// Change to customized
        byte[] data;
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
            // Both branches build the same inner packet, and only the relay branch wraps it.
            packet = new RacePacket((byte)0x5A,0x0A01,data);
            packet = createWrappedRelayPacket(packet);
        }
        mCmdPacketQueue.offer(packet);
        // The packet is also stored under TAG so that response handling can find it by the stage's
        // name.
        mCmdPacketMap.put(TAG, packet);
    }

    @Override
    protected byte[] genKeyStruct (List<GestureInfo> toSetGestureSetting ) {
        String value = "";
        for (int i = 0; i < toSetGestureSetting.size(); i++) {
            GestureInfo data = toSetGestureSetting.get(i);
            if(!mIsRelay /*local*/){
                // Because && binds tighter than ||, the rule is: right agent keeps odd IDs,
                // otherwise even IDs; e.g. with a right agent, gesture 3 is kept and gesture 4
                // goes to the peer branch.
                if(mMmiMgr.checkAgentIsRight() && data.getGestureId() % 2 == 1|| !(mMmiMgr.checkAgentIsRight()) && data.getGestureId() % 2 == 0 ) {
                    value += getGeneralKeyStruct(data.getGestureId(), data.getActionId());
                }
            }
            else{ /*peer*/
                // The peer branch takes the opposite parity, so with a right agent gesture 4 is
                // kept here.
                if(mMmiMgr.checkAgentIsRight() && data.getGestureId() % 2 == 0|| !(mMmiMgr.checkAgentIsRight()) && data.getGestureId() % 2 == 1 ) {
                    value += getGeneralKeyStruct(data.getGestureId(), data.getActionId());
                }
            }

        }

        // If no entry matched, value is still the starting literal, so a single NONE entry with
        // action 0 is encoded instead of an empty payload.
        if(value == "") /*None*/{
            value += new LorvevelHmGestureInfo1568(LorvevelHmGestureInfo1568.NONE,(short) 0).ToString();
        }
        return Converter.hexStrToBytes(value);
    }

}
