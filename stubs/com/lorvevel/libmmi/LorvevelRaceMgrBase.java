// Stand-in for the chip vendor's binary library (libmmi): the engine the command managers share.
// It runs commands over a host as queues of stages, one packet in flight at a time, with a
// response timeout, and hands outcomes to the subclass's hooks.
package com.lorvevel.libmmi;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.interfaceMgr.LorvevelMgrInterface;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libmmi.stage.MmiStageBuiltIn;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public abstract class LorvevelRaceMgrBase implements LorvevelMgrInterface {
    protected final String TAG = getClass().getSimpleName();
    protected final LorvevelLogger gLogger = LorvevelLogger.getInstance();
    protected final String mBdAddr;
    protected final AbstractHost mAbstractHost;
    protected final LinkParam mLinkParam;
    // Replies and their callbacks run with this lock held; callers that queue work while another
    // thread holds it don't wait (the callbacks may be waiting on the caller's own locks): their
    // flow is started by whoever leaves the lock next.
    private final ReentrantLock mFlowLock = new ReentrantLock();
    private final LinkedList<MmiStage> mStageQueue = new LinkedList<>();
    private final ConcurrentLinkedQueue<Runnable> mPendingFlows = new ConcurrentLinkedQueue<>();
    private MmiStage mCurrentStage;
    private LorvevelCustomizedApiListener mCustomizedListener;
    private boolean mIsMgrStopWhenFail = false;
    private volatile boolean mDropQueued;
    private boolean mAgentIsRight = false;
    private int mRespTimeout = 3000;
    private Timer mTimer;
    private TimerTask mTimeoutTask;

    protected LorvevelRaceMgrBase(String bdAddr, AbstractHost host, LinkParam linkParam) {
        mBdAddr = bdAddr;
        mAbstractHost = host;
        mLinkParam = linkParam;
        if (mAbstractHost != null)
            mAbstractHost.addHostDataListener(TAG + "@" + System.identityHashCode(this), mHostDataListener);
    }

    public void setMgrStopWhenFail(boolean stop) {
        mIsMgrStopWhenFail = stop;
    }

    public void setRespTimeout(int ms) {
        mRespTimeout = ms;
    }

    public boolean checkAgentIsRight() {
        return mAgentIsRight;
    }

    public void setAgentIsRight(boolean isRight) {
        mAgentIsRight = isRight;
    }

    @Override
    public void destroy() {
        mFlowLock.lock();
        try {
            stopTimer();
            mStageQueue.clear();
            mPendingFlows.clear();
            mCurrentStage = null;
            if (mAbstractHost != null) {
                mAbstractHost.removeHostDataListener(TAG + "@" + System.identityHashCode(this));
                mAbstractHost.unlockScheduler(TAG);
            }
        } finally {
            mFlowLock.unlock();
        }
    }

    // ------------------------------------------------------------------ stage queue

    /** Runs the caller's stages; the outcome goes to the customized listener. */
    public void startCustomizedMmiStages(List<MmiStage> stages, LorvevelCustomizedApiListener listener) {
        final List<MmiStage> copy = new ArrayList<>(stages);
        enqueueFlow(() -> {
            mCustomizedListener = listener;
            mStageQueue.addAll(copy);
        });
    }

    /** Runs the manager's own stages; the outcome goes to the MMI listeners. */
    protected void startStages(MmiStage... stages) {
        final List<MmiStage> copy = Arrays.asList(stages);
        enqueueFlow(() -> {
            mCustomizedListener = null;
            mStageQueue.addAll(copy);
        });
    }

    /** Drops the running flow's stages not yet sent: the next queued flow follows the one in flight. */
    protected void dropQueuedStages() {
        mDropQueued = true;
    }

    private void enqueueFlow(Runnable setup) {
        mPendingFlows.add(setup);
        startPendingFlow();
    }

    /** Starts a queued flow when idle, unless another thread holds the lock (it does so on leaving). */
    private void startPendingFlow() {
        while (!mPendingFlows.isEmpty() && mFlowLock.tryLock()) {
            try {
                if (mCurrentStage != null || !mStageQueue.isEmpty())
                    return;
                startNextFlow();
            } finally {
                mFlowLock.unlock();
            }
        }
    }

    /** Called with mFlowLock held. */
    private void startNextFlow() {
        mDropQueued = false;
        Runnable next = mPendingFlows.poll();
        if (next == null) {
            mAbstractHost.unlockScheduler(TAG);
            return;
        }
        next.run();
        startNextStage();
    }

    /** Called with mFlowLock held. */
    private void startNextStage() {
        if (mDropQueued)
            mStageQueue.clear();
        mCurrentStage = mStageQueue.poll();
        if (mCurrentStage == null) {
            startNextFlow();
            return;
        }
        try {
            mCurrentStage.prepare();
        } catch (Exception e) {
            gLogger.e(e);
            failCurrent(false);
            return;
        }
        sendNextPacket();
    }

    /** Called with mFlowLock held. */
    private void sendNextPacket() {
        RacePacket packet = mCurrentStage.pollPacket();
        if (packet == null) {
            completeCurrent();
            return;
        }
        gLogger.d(TAG, "send " + mCurrentStage.getSimpleName() + " " + packet);
        startTimer();
        mAbstractHost.send(TAG, packet.getRaw());
    }

    /** Called with mFlowLock held. */
    private void completeCurrent() {
        stopTimer();
        MmiStage done = mCurrentStage;
        LorvevelCustomizedApiListener customized = mCustomizedListener;
        if (done.isCustomizedStage() && customized != null) {
            customized.onSucceed(done.getSimpleName());
        } else {
            onStageSucceeded(done.getSimpleName());
        }
        if (mStageQueue.isEmpty() && customized == null)
            onAllStagesDone(done.getSimpleName());
        startNextStage();
    }

    /** Called with mFlowLock held. */
    private void failCurrent(boolean timeout) {
        stopTimer();
        MmiStage failed = mCurrentStage;
        LorvevelCustomizedApiListener customized = mCustomizedListener;
        boolean stop = mIsMgrStopWhenFail || (failed != null && failed.isStopWhenFail());
        String name = failed == null ? "" : failed.getSimpleName();
        if (stop || timeout) {
            mStageQueue.clear();
            mCurrentStage = null;
        }
        if (customized != null) {
            if (timeout)
                customized.onRspTimeout(name);
            else
                customized.onStopped(name);
        } else {
            onStageFailed(name, timeout);
        }
        if (stop || timeout)
            startNextFlow();
        else
            startNextStage();
    }

    private void startTimer() {
        stopTimer();
        if (mTimer == null)
            mTimer = new Timer("LorvevelMmiMgr-timeout", true);
        final MmiStage stage = mCurrentStage;
        mTimeoutTask = new TimerTask() {
            @Override
            public void run() {
                mFlowLock.lock();
                try {
                    if (mCurrentStage == stage && stage != null) {
                        gLogger.d(TAG, "response timeout: " + stage.getSimpleName());
                        failCurrent(true);
                    }
                } finally {
                    mFlowLock.unlock();
                }
                startPendingFlow();
            }
        };
        mTimer.schedule(mTimeoutTask, mRespTimeout);
    }

    private void stopTimer() {
        if (mTimeoutTask != null) {
            mTimeoutTask.cancel();
            mTimeoutTask = null;
        }
    }

    private final HostDataListener mHostDataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            int type = packet[1] & 0xFF;
            int id = (packet[4] & 0xFF) | ((packet[5] & 0xFF) << 8);
            mFlowLock.lock();
            try {
                if (mCurrentStage != null && mCurrentStage.handleResp(packet)) {
                    if (mCurrentStage.isPacketFailed()) {
                        failCurrent(false);
                    } else if (mCurrentStage.isPacketDone()) {
                        stopTimer();
                        sendNextPacket();
                    }
                    return true;
                }
            } finally {
                mFlowLock.unlock();
                startPendingFlow();
            }
            if (type == (RacePacket.TYPE_INDICATION & 0xFF))
                onIndication(id, packet);
            return false;           // other managers may want the same indication
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.ITxScheduledData data) {
        }
    };

    /** An indication (0x5D) the device sent on its own. */
    protected void onIndication(int raceId, byte[] packet) {
    }

    /** A stage of the manager's own commands succeeded. */
    protected abstract void onStageSucceeded(String stageName);

    /** The last stage of one of the manager's own commands finished. */
    protected abstract void onAllStagesDone(String stageName);

    /** A stage of the manager's own commands failed or got no answer in time. */
    protected abstract void onStageFailed(String stageName, boolean timeout);

    // ------------------------------------------------------------------ helpers

    protected static byte[] data(byte[] packet, int from) {
        int start = RacePacket.HEADER_SIZE + from;
        if (start >= packet.length)
            return new byte[0];
        return Arrays.copyOfRange(packet, start, packet.length);
    }

    protected static byte at(byte[] packet, int index) {
        int i = RacePacket.HEADER_SIZE + index;
        return i < packet.length ? packet[i] : 0;
    }

    protected static String ascii(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0)
            end++;
        return new String(bytes, 0, end, StandardCharsets.US_ASCII);
    }

    protected MmiStageBuiltIn builtIn(String name, int raceId, byte[] payload, MmiStageBuiltIn.Handler h) {
        return new MmiStageBuiltIn(this, name, raceId, payload, h);
    }
}
