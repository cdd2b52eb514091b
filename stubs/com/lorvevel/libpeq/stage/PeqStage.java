// Stand-in for the chip vendor's binary library (libpeq): base of the PEQ stages. A stage sends
// one RACE command (wrapped in a relay command for the partner when it is a relay stage) and
// takes the reply with the same id. NV reads (0x0A00: key, max length; reply: length, data) and
// NV writes (0x0A01: key, data; reply: status) carry most of the PEQ data.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.MgrPeqData;

import java.util.Arrays;

public abstract class PeqStage implements IPeqStage {
    public static final int RACE_NV_READ = 0x0A00;
    public static final int RACE_NV_WRITE = 0x0A01;
    public static final int RACE_RELAY = 0x0D01;
    public static final int RACE_GET_AVA_DST = 0x0D10;
    public static final int RACE_PEQ_REALTIME = 0x0E02;
    public static final int RACE_PEQ_GET_GROUP_IDX = 0x0E03;
    public static final int RACE_PEQ_SET_GROUP_IDX = 0x0E04;
    public static final int RACE_PEQ_HOST_AUDIO_SAVE = 0x0E07;
    public static final String SCHEDULER_KEY = "LorvevelPEQ";
    private static final int MAX_RETRY = 1;

    protected final LorvevelPeqMgr mPeqMgr;
    protected final MgrPeqData mData;
    protected final boolean mIsRelay;
    private int mRaceId;
    private byte[] mRaw;
    private boolean mWaiting;
    private boolean mError;
    private boolean mCompleted;
    private int mRetry;

    protected PeqStage(LorvevelPeqMgr mgr, boolean isRelay) {
        mPeqMgr = mgr;
        mData = mgr.gMgrPeqData;
        mIsRelay = isRelay;
    }

    /** The command of this stage: its race id and payload. */
    protected abstract int raceId();

    protected abstract byte[] payload();

    /** Handles the reply payload (after the 6-byte header); false marks the stage failed. */
    protected abstract boolean onResp(byte[] respPayload);

    @Override
    public String getSimpleName() {
        return getClass().getSimpleName();
    }

    @Override
    public void sendCmd() {
        mRaceId = raceId();
        RacePacket packet = new RacePacket(RacePacket.TYPE_CMD, mRaceId, payload());
        if (mIsRelay) {
            byte[] inner = packet.getRaw();
            byte[] wrapped = new byte[2 + inner.length];
            wrapped[0] = 0x05;
            wrapped[1] = 0x04;
            System.arraycopy(inner, 0, wrapped, 2, inner.length);
            packet = new RacePacket(RacePacket.TYPE_CMD, RACE_RELAY, wrapped);
        }
        mRaw = packet.getRaw();
        mWaiting = true;
        mError = false;
        mCompleted = false;
        mPeqMgr.getHost().send(SCHEDULER_KEY, mRaw);
        mPeqMgr.startRspTimer();
    }

    @Override
    public boolean isWaitingResp() {
        return mWaiting;
    }

    @Override
    public void handleRespOrInd(int raceId, byte[] packet, int raceType) {
        byte[] inner = packet;
        if (mIsRelay) {
            if (raceId != RACE_RELAY || packet.length < RacePacket.HEADER_SIZE + 2 + RacePacket.HEADER_SIZE)
                return;
            inner = Arrays.copyOfRange(packet, RacePacket.HEADER_SIZE + 2, packet.length);
        }
        int id = (inner[4] & 0xFF) | ((inner[5] & 0xFF) << 8);
        if (id != mRaceId || (inner[1] & 0xFF) != (RacePacket.TYPE_RESPONSE & 0xFF))
            return;
        mWaiting = false;
        boolean ok;
        try {
            ok = onResp(Arrays.copyOfRange(inner, RacePacket.HEADER_SIZE, inner.length));
        } catch (RuntimeException e) {
            ok = false;
        }
        mError = !ok;
        mCompleted = ok;
    }

    @Override
    public boolean isError() {
        return mError;
    }

    @Override
    public boolean doRetry() {
        if (mRetry >= MAX_RETRY || mRaw == null)
            return false;
        mRetry++;
        mWaiting = true;
        mError = false;
        mPeqMgr.getHost().send(SCHEDULER_KEY, mRaw);
        mPeqMgr.startRspTimer();
        return true;
    }

    @Override
    public boolean isCompleted() {
        return mCompleted;
    }

    // helpers for NV access

    protected static byte[] nvReadPayload(int key) {
        return new byte[]{(byte) key, (byte) (key >> 8), (byte) 0xFF, (byte) 0x0F};
    }

    protected static byte[] nvWritePayload(int key, byte[] data) {
        byte[] p = new byte[2 + (data == null ? 0 : data.length)];
        p[0] = (byte) key;
        p[1] = (byte) (key >> 8);
        if (data != null)
            System.arraycopy(data, 0, p, 2, data.length);
        return p;
    }

    /** The data of an NV read reply (length, then data); null when the reply is malformed. */
    protected static byte[] nvReadData(byte[] resp) {
        if (resp.length < 2)
            return null;
        int len = (resp[0] & 0xFF) | ((resp[1] & 0xFF) << 8);
        if (resp.length < 2 + len)
            return null;
        return Arrays.copyOfRange(resp, 2, 2 + len);
    }

    /**
     * The subset (record count, then per record its coefficient count and 4 bytes per
     * coefficient: rate id, reserved, coefficient NV key) with a record added for targetKey when
     * none names it; targetKey -1 leaves it as it is.
     */
    protected static byte[] withTargetRecord(byte[] subset, int targetKey) {
        if (subset == null || subset.length < 2)
            subset = new byte[]{0, 0};
        if (targetKey < 0)
            return subset;
        int count = (subset[0] & 0xFF) | ((subset[1] & 0xFF) << 8);
        int pos = 2;
        for (int i = 0; i < count && pos + 1 < subset.length; i++) {
            int coefs = (subset[pos] & 0xFF) | ((subset[pos + 1] & 0xFF) << 8);
            if (coefs > 0 && pos + 5 < subset.length) {
                int key = (subset[pos + 4] & 0xFF) | ((subset[pos + 5] & 0xFF) << 8);
                if (key == targetKey)
                    return subset;
            }
            pos += 2 + coefs * 4;
        }
        byte[] out = Arrays.copyOf(subset, pos + 6);
        count++;
        out[0] = (byte) count;
        out[1] = (byte) (count >> 8);
        out[pos] = 1;
        out[pos + 1] = 0;
        out[pos + 2] = 0;
        out[pos + 3] = 0;
        out[pos + 4] = (byte) targetKey;
        out[pos + 5] = (byte) (targetKey >> 8);
        return out;
    }

    protected static boolean statusOk(byte[] resp) {
        return resp.length >= 1 && resp[0] == 0;
    }
}
