// Stand-in for the chip vendor's binary library (libmmi): one step of an MMI flow. A stage
// builds its RACE packets (genRacePackets), the manager sends them one by one, and every reply
// whose id and type match is handed to parsePayloadAndCheckCompeted as the whole packet, with the
// status byte (the first payload byte) apart. A stage is done when all its packets are answered.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiListenerMgr;
import com.lorvevel.libmmi.LorvevelRaceMgrBase;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public abstract class MmiStage {
    /** Race id of the relay command that carries a packet to the partner. */
    public static final int RACE_RELAY_PASS_TO_DST = 0x0D01;
    /** Destination type and id of the partner in a relay packet. */
    public static final byte RELAY_DST_TYPE = 0x05;
    public static final byte RELAY_DST_PARTNER = 0x04;

    protected String TAG = getClass().getSimpleName();
    protected final LorvevelLogger gLogger = LorvevelLogger.getInstance();
    protected LorvevelRaceMgrBase mMmiMgr;
    protected LorvevelMmiListenerMgr gLorvevelMmiListenerMgr;

    protected int mRaceId;
    protected int mRaceRespType = RacePacket.TYPE_RESPONSE;
    protected int mRelayRaceId;
    protected int mRelayRaceRespType;
    protected boolean mIsRelay = false;
    protected boolean mFlagStopWhenFail = false;
    protected boolean mIsCustomizedStage = false;

    protected Queue<RacePacket> mCmdPacketQueue = new LinkedList<>();
    protected Map<String, RacePacket> mCmdPacketMap = new HashMap<>();
    protected boolean mIsRespSuccess = false;
    protected int mStatusCode = -1;

    private RacePacket mWaitingPacket;

    public MmiStage(LorvevelRaceMgrBase mmiMgr) {
        mMmiMgr = mmiMgr;
        gLorvevelMmiListenerMgr = new LorvevelMmiListenerMgr(mmiMgr);
    }

    public abstract void genRacePackets();

    public abstract void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType);

    public String getSimpleName() {
        return TAG;
    }

    public boolean isCustomizedStage() {
        return mIsCustomizedStage;
    }

    public boolean isStopWhenFail() {
        return mFlagStopWhenFail;
    }

    public boolean isRespSuccess() {
        return mIsRespSuccess;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /** Wraps a packet for the partner in a relay command. */
    protected RacePacket createWrappedRelayPacket(RacePacket packet) {
        byte[] inner = packet.getRaw();
        byte[] payload = new byte[2 + inner.length];
        payload[0] = RELAY_DST_TYPE;
        payload[1] = RELAY_DST_PARTNER;
        System.arraycopy(inner, 0, payload, 2, inner.length);
        return new RacePacket(RacePacket.TYPE_CMD, RACE_RELAY_PASS_TO_DST, payload);
    }

    /** Builds the packets; called once by the manager before the first send. */
    public void prepare() {
        mCmdPacketQueue.clear();
        mCmdPacketMap.clear();
        mIsRespSuccess = false;
        mStatusCode = -1;
        genRacePackets();
    }

    /** The next packet to send, or null when all were sent. */
    public RacePacket pollPacket() {
        mWaitingPacket = mCmdPacketQueue.poll();
        if (mWaitingPacket != null)
            mWaitingPacket.setPacketStatusEnum(PacketStatusEnum.Sent);
        return mWaitingPacket;
    }

    public boolean hasMorePackets() {
        return !mCmdPacketQueue.isEmpty();
    }

    /**
     * Takes a reply if it answers the packet in flight: a relay reply is unwrapped and matched on
     * the inner id and type. Returns true when the reply was taken.
     */
    public boolean handleResp(byte[] raw) {
        if (mWaitingPacket == null || raw.length < RacePacket.HEADER_SIZE)
            return false;
        int type = raw[1] & 0xFF;
        int id = (raw[4] & 0xFF) | ((raw[5] & 0xFF) << 8);
        if (id != mRaceId || (mRaceRespType != 0 && type != (mRaceRespType & 0xFF)))
            return false;
        byte[] packet = raw;
        if (mIsRelay && id == RACE_RELAY_PASS_TO_DST) {
            if (raw.length < RacePacket.HEADER_SIZE + 2 + RacePacket.HEADER_SIZE)
                return false;
            packet = new byte[raw.length - RacePacket.HEADER_SIZE - 2];
            System.arraycopy(raw, RacePacket.HEADER_SIZE + 2, packet, 0, packet.length);
            type = packet[1] & 0xFF;
            id = (packet[4] & 0xFF) | ((packet[5] & 0xFF) << 8);
        }
        byte status = packet.length > RacePacket.HEADER_SIZE ? packet[RacePacket.HEADER_SIZE] : 0;
        parsePayloadAndCheckCompeted(id, packet, status, type);
        return true;
    }

    /** The packet in flight was answered with success. */
    public boolean isPacketDone() {
        return mWaitingPacket == null || mWaitingPacket.getPacketStatusEnum() == PacketStatusEnum.Success
                || (mWaitingPacket.getPacketStatusEnum() == PacketStatusEnum.Sent && mIsRespSuccess);
    }

    /** The packet in flight was answered with a failure. */
    public boolean isPacketFailed() {
        return mWaitingPacket != null && (mWaitingPacket.getPacketStatusEnum() == PacketStatusEnum.Error
                || mWaitingPacket.getPacketStatusEnum() == PacketStatusEnum.NotSend);
    }
}
