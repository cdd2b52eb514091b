/*
 * Builds one gesture-table write, sent directly or wrapped for relay. The entry encoder and reply
 * handling come from MmiStage_SetGesture. genKeyStruct filters
 * LorvevelHmGestureInfo.gToSetGestureSetting by id parity, and the inherited getGeneralKeyStruct
 * turns each kept gesture into hex. genRacePackets prefixes the bytes 0xEF, 0xF2 and queues the
 * packet under this class's TAG.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.adapter.harman.LorvevelHmGestureInfo;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.GestureInfo;

import java.util.List;

/**
 * Writes the gesture table to NV key 0xF2EF, built from LorvevelHmGestureInfo.gToSetGestureSetting.
 */
public class MmiStage_SetPeerGesture extends MmiStage_SetGesture {

    /**
     * These assignments override whatever the parent constructor set, so packets are stored and
     * looked up under the peer TAG values.
     */
    public MmiStage_SetPeerGesture(LorvevelMmiMgr pMmiMgr, LorvevelDeviceStatusControl pLorvevelDeviceStatusControl, boolean isRelay) {
        super(pMmiMgr, pLorvevelDeviceStatusControl, isRelay);

        mIsRelay = isRelay;
        if (mIsRelay) {
            TAG = "MmiStage_SetPeerGesture_Relay";
            mRaceId = 3329;
            mRaceRespType = 93;
            mRelayRaceId = 2561;
            mRelayRaceRespType = 91;
        } else {
            TAG = "MmiStage_SetPeerGesture";
            mRaceId = 2561;
            mRaceRespType = 91;
        }

        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;

        mLorvevelDeviceStatusControl = pLorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        // Set key struct

        mNvkeyValue = genKeyStruct(LorvevelHmGestureInfo.gToSetGestureSetting);

        byte[] payload = new byte[2 + mNvkeyValue.length];
        payload[0] = (byte) 0xEF;
        payload[1] = (byte) 0xF2;

        System.arraycopy(mNvkeyValue, 0, payload, 2, mNvkeyValue.length);

        RacePacket packet;
        if (! mIsRelay) {
            // Both branches use command id 2561; relay mode only wraps the inner packet before it
            // is queued.
            packet = new RacePacket((byte) 0x5A, 2561, payload);
        } else {
            RacePacket rawPacket = new RacePacket((byte) 0x5A, 2561, payload);
            packet = createWrappedRelayPacket(rawPacket);
        }

        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG, packet);
    }

    /**
     * With checkAgentIsRight() true, the non-relay stage keeps odd ids and the relay stage keeps
     * even ones; with it false, this flips. Example: with the agent on the right and ids 3 and 4,
     * the direct stage encodes 3 and the relay stage encodes 4.
     */
    @Override
    protected byte[] genKeyStruct(List<GestureInfo> pGestureInfoList) {
        String keyStruct = "";

        for (int i = 0; i < pGestureInfoList.size(); i++) {
            GestureInfo gestureInfo = pGestureInfoList.get(i);

            if (! mIsRelay) {
                // Agent
                if ( (! mMmiMgr.checkAgentIsRight() && gestureInfo.getGestureId() % 2 == 0) ||
                     (mMmiMgr.checkAgentIsRight() && gestureInfo.getGestureId() % 2 == 1) ) {
                    String strGeneralKeyStruct = getGeneralKeyStruct(gestureInfo.getGestureId(), gestureInfo.getActionId());

                    keyStruct += strGeneralKeyStruct;
                }
            } else {
                // Partner
                if ( (mMmiMgr.checkAgentIsRight() && gestureInfo.getGestureId() % 2 == 0) ||
                     (! mMmiMgr.checkAgentIsRight() && gestureInfo.getGestureId() % 2 == 1) ) {
                    String strGeneralKeyStruct = getGeneralKeyStruct(gestureInfo.getGestureId(), gestureInfo.getActionId());

                    keyStruct += strGeneralKeyStruct;
                }
            }
        }

        if (keyStruct.isEmpty()) {
            // Placeholder used when nothing matched: 16 zero hex digits, which become eight zero
            // bytes.
            keyStruct += "0000000000000000";
        }

        byte[] keyStructArray = Converter.hexStrToBytes(keyStruct);

        return keyStructArray;
    }
}
