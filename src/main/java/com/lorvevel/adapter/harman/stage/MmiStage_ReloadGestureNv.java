/*
 * Asks the device to reload the gesture settings stored under one fixed key, either directly or
 * relayed to the partner side, and reports the result. The constructor picks TAG and ids from
 * isRelay. genRacePackets builds the reload command with the key as its payload and wraps it for
 * relay. parsePayloadAndCheckCompeted passes the status to the listener manager and the device
 * status control. TAG differs per mode, and the packet is stored and fetched under it.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_ReloadGestureNv  extends MmiStage{
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    /**
     * The key sent as the two-byte payload of the reload command.
     */
    private short mNvkeyId = (short) 0xf2e7;
    public MmiStage_ReloadGestureNv(LorvevelMmiMgr LorvevelMmiMgr, LorvevelDeviceStatusControl lorvevelDeviceStatusControl, boolean isRelay) {
        super(LorvevelMmiMgr);
        mIsRelay = isRelay;
        // In relay mode the stage's own id is the outer id 3329, while the inner command keeps
        // 2569 as the relay id; direct mode uses 2569 itself.
        if (isRelay) {
            TAG = "MmiStage_ReloadGestureNv_Relay";
            mRaceId = 3329;
            mRaceRespType = 93;
            mRelayRaceId = 2569;
            mRelayRaceRespType = 91;
        } else {
            TAG = "MmiStage_ReloadGestureNv";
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
            // The inner packet is built exactly as in direct mode and passed to
            // createWrappedRelayPacket, so only the outer packet is queued and stored.
            rcpPacket = createWrappedRelayPacket(new RacePacket((byte) 90, 2569, payload));
        }
        mCmdPacketQueue.offer(rcpPacket);
        mCmdPacketMap.put(TAG, rcpPacket);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        gLogger.d(TAG, "MmiStage_ReloadGestureNv" + (mIsRelay? "_Relay" :"")  + " resp status: " + status);
        // There is no raceId filter here, so every response delivered to this stage is treated as
        // its answer.
        RacePacket rcpPacket = mCmdPacketMap.get(TAG);
        // Before success or failure is decided, the side is reported as PARTNER in relay mode and
        // AGENT otherwise, together with the raw status.
        gLorvevelMmiListenerMgr.notifyReloadNv((mIsRelay? AgentPartnerEnum.PARTNER: AgentPartnerEnum.AGENT).getId(), status);
        if (status == 0) {
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            mIsRespSuccess = true;
            mStatusCode = 0;
            // The first argument is 0 for success and -1 for failure; the second is 1 for relay
            // and 0 for direct.
            mLorvevelDeviceStatusControl.notifySetGestureInfo((byte) 0, mIsRelay? (byte) 1 : (byte) 0);
        }else{
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mLorvevelDeviceStatusControl.notifySetGestureInfo((byte) -1, mIsRelay? (byte) 1 : (byte) 0);
        }
    }
}
