// Stand-in for the chip vendor's binary library (libmmi): a one-packet stage of the manager's own
// commands; the reply goes to the handler, which reports through the listeners.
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
        super(mmiMgr);
        TAG = name;
        mRaceId = raceId;
        mRaceRespType = RacePacket.TYPE_RESPONSE;
        mPayload = payload;
        mHandler = handler;
    }

    @Override
    public void genRacePackets() {
        RacePacket packet = new RacePacket(RacePacket.TYPE_CMD, mRaceId, mPayload);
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
