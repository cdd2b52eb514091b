/*
 * Requests a reload of the gesture settings held under one fixed key, sent straight to the device
 * or wrapped as a relay to the partner, and reports how it went. The constructor chooses TAG and
 * the ids from isRelay. genRacePackets puts the key into the reload command and wraps it when
 * relaying. parsePayloadAndCheckCompeted forwards the status to the listener manager and the
 * device status control. The packet is kept under the mode-specific TAG between sending and the
 * response.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_ReloadGestureNv_1568_v3 extends MmiStage{
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    /**
     * The key written as the two-byte payload; it is the only thing that sets this stage's request
     * apart from the other reload stage.
     */
    private short mNvkeyId = (short) 0xf2d6;
    public MmiStage_ReloadGestureNv_1568_v3(LorvevelMmiMgr LorvevelMmiMgr, LorvevelDeviceStatusControl lorvevelDeviceStatusControl, boolean isRelay) {
        super(LorvevelMmiMgr);
        mIsRelay = isRelay;
        // Relay mode gives the stage the outer id 3329 and keeps 2569 as the inner relay id;
        // direct mode uses 2569 as its own id.
        if (isRelay) {
            TAG = "MmiStage_ReloadGestureNv_Relay_1568_v3";
            mRaceId = 3329;
            mRaceRespType = 93;
            mRelayRaceId = 2569;
            mRelayRaceRespType = 91;
        } else {
            TAG = "MmiStage_ReloadGestureNv_1568_v3";
            mRaceId = 2569;
            mRaceRespType = 91;
        }
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        byte[] payload = Converter.shortToBytes(mNvkeyId);

        RacePacket rcpPacket;
        if (!mIsRelay){
            rcpPacket = new RacePacket((byte) 90, 2569, payload);
        } else {
            // The same inner packet as in direct mode is handed to createWrappedRelayPacket, and
            // only the resulting wrapper is queued and stored.
            rcpPacket = createWrappedRelayPacket(new RacePacket((byte) 90, 2569, payload));
        }
        mCmdPacketQueue.offer(rcpPacket);
        mCmdPacketMap.put(TAG, rcpPacket);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        // The message text names the stage without the 1568_v3 suffix, so only the TAG tells these
        // log lines apart from the other reload stage.
        gLogger.d(TAG, "MmiStage_ReloadGestureNv" + (mIsRelay? "_Relay" :"")  + " resp status: " + status);
        // No id check is made, so any response routed to this stage counts as its answer.
        RacePacket rcpPacket = mCmdPacketMap.get(TAG);
        // The raw status is reported as PARTNER in relay mode and AGENT otherwise, before the
        // status is examined.
        gLorvevelMmiListenerMgr.notifyReloadNv((mIsRelay? AgentPartnerEnum.PARTNER: AgentPartnerEnum.AGENT).getId(), status);
        if (status == 0) {
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            mIsRespSuccess = true;
            mStatusCode = 0;
            // The listener gets 0 on success or -1 on failure, and 1 for relay or 0 for direct as
            // the second argument.
            mLorvevelDeviceStatusControl.notifySetGestureInfo((byte) 0, mIsRelay? (byte) 1 : (byte) 0);
        }else{
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mLorvevelDeviceStatusControl.notifySetGestureInfo((byte) -1, mIsRelay? (byte) 1 : (byte) 0);
        }
    }
}
