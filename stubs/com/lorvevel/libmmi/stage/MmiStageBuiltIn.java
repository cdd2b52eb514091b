// Stand-in for the chip vendor's binary library (libmmi): a one-packet stage of the manager's own
// commands; the reply goes to the handler, which reports through the listeners. A relayed stage
// sends its command to the partner inside a relay command and hands the partner's reply on.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelRaceMgrBase;

public class MmiStageBuiltIn extends MmiStage {

    public interface Handler {
        /** Gets the reply packet and its status byte; returns false when the reply is a failure. */
        boolean onResp(byte[] packet, byte status);
    }

    private final byte[] mPayload;
    private final Handler mHandler;

    public MmiStageBuiltIn(LorvevelRaceMgrBase mmiMgr, String name, int raceId, byte[] payload, Handler handler) {
        this(mmiMgr, name, raceId, payload, handler, false);
    }

    public MmiStageBuiltIn(LorvevelRaceMgrBase mmiMgr, String name, int raceId, byte[] payload, Handler handler, boolean relay) {
        super(mmiMgr);
        TAG = name;
        mIsRelay = relay;
        // A relayed command is answered by a relay indication that carries the partner's reply.
        mRaceId = relay ? RACE_RELAY_PASS_TO_DST : raceId;
        mRaceRespType = relay ? RacePacket.TYPE_INDICATION : RacePacket.TYPE_RESPONSE;
        mRelayRaceId = raceId;
        mPayload = payload;
        mHandler = handler;
    }

    @Override
    public void genRacePackets() {
        RacePacket packet = new RacePacket(RacePacket.TYPE_CMD, mIsRelay ? mRelayRaceId : mRaceId, mPayload);
        if (mIsRelay)
            packet = createWrappedRelayPacket(packet);
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG, packet);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType) {
        RacePacket sent = mCmdPacketMap.get(TAG);
        boolean ok = mHandler == null || mHandler.onResp(packet, status);
        mIsRespSuccess = ok;
        mStatusCode = ok ? 0 : status;
        sent.setPacketStatusEnum(ok ? PacketStatusEnum.Success : PacketStatusEnum.Error);
    }
}
