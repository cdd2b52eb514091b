// Stand-in for the chip vendor's binary library (libanc): the 1568-series ANC commands (user
// triggered fit, ear canal compensation, environment detection, user unaware, ANC stream) on the
// MMI manager's stage queue, each a sub-command of race 0x0E0A (payload: sub, data; reply:
// status, sub, data).
package com.lorvevel.libanc;

import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libanc.model.EnvironmentDetectionInfo;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.libmmi.LorvevelRaceMgrBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LorvevelAncMgr extends LorvevelRaceMgrBase {
    public static final int RACE_ANC_EXT = 0x0E0A;
    public static final byte SUB_USER_TRIGGER_START = 0x01;
    public static final byte SUB_USER_TRIGGER_STOP = 0x02;
    public static final byte SUB_USER_TRIGGER_UPDATE = 0x03;
    public static final byte SUB_USER_TRIGGER_FACTORY = 0x04;
    public static final byte SUB_EAR_CANAL = 0x05;
    public static final byte SUB_SET_FILTER = 0x06;
    public static final byte SUB_ENV_STATUS_GET = 0x07;
    public static final byte SUB_ENV_STATUS_SET = 0x08;
    public static final byte SUB_ENV_INFO = 0x09;
    public static final byte SUB_UNAWARE_GET = 0x0A;
    public static final byte SUB_UNAWARE_SET = 0x0B;
    public static final byte SUB_STREAM_GET = 0x0C;
    public static final byte SUB_STREAM_SET = 0x0D;

    private final LinkedHashMap<String, LorvevelAncListener> mAncListeners = new LinkedHashMap<>();
    private volatile boolean mUserTriggerRunning;

    public LorvevelAncMgr(String bdAddr, AbstractHost host, LinkParam linkParam) {
        super(bdAddr, host, linkParam);
    }

    public synchronized void addListener(String key, LorvevelAncListener l) {
        mAncListeners.put(key, l);
    }

    private synchronized List<LorvevelAncListener> ancListeners() {
        return new ArrayList<>(mAncListeners.values());
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (this) {
            mAncListeners.clear();
        }
    }

    @Override
    protected void onStageSucceeded(String stageName) {
    }

    @Override
    protected void onAllStagesDone(String stageName) {
    }

    @Override
    protected void onStageFailed(String stageName, boolean timeout) {
        for (LorvevelAncListener l : ancListeners()) {
            if (timeout)
                l.onResponseTimeout();
            else
                l.onStopped(stageName);
        }
    }

    private void sub(String name, byte sub, byte[] args, com.lorvevel.libmmi.stage.MmiStageBuiltIn.Handler h) {
        byte[] p = new byte[1 + args.length];
        p[0] = sub;
        System.arraycopy(args, 0, p, 1, args.length);
        startStages(builtIn(name, RACE_ANC_EXT, p, h));
    }

    /** Whether the fit needs the partner: it measures both ears, so a pair must be connected. */
    public boolean checkPartnerStatusBeforeAncUserTrigger() {
        return true;
    }

    public void startAncUserTrigger(boolean isPartnerExisting, boolean isAgentRight) {
        mUserTriggerRunning = true;
        sub("StageAncUserTriggerStart", SUB_USER_TRIGGER_START, new byte[]{(byte) (isPartnerExisting ? 1 : 0), (byte) (isAgentRight ? 1 : 0)}, (p, s) -> {
            mUserTriggerRunning = false;
            AncUserTriggerSettings settings = new AncUserTriggerSettings();
            settings.setStatus(s);
            settings.setFilter(at(p, 2));
            settings.setLeftAncOffset(at(p, 3));
            settings.setRightAncOffset(at(p, 4));
            for (LorvevelAncListener l : ancListeners())
                l.notifyAncUserTriggerResult(settings);
            return true;
        });
        for (LorvevelAncListener l : ancListeners())
            l.notifyAncUserTriggerState("STARTED");
    }

    /** True when a running fit was stopped. */
    public boolean stopAncUserTrigger() {
        if (!mUserTriggerRunning)
            return false;
        mUserTriggerRunning = false;
        sub("StageAncUserTriggerStop", SUB_USER_TRIGGER_STOP, new byte[0], (p, s) -> s == 0);
        return true;
    }

    public void updateAncUserTriggerCoef(boolean isPartnerExisting, AncUserTriggerSettings settings) {
        byte[] left = settings.getLeftAncData() == null ? new byte[0] : settings.getLeftAncData();
        byte[] right = settings.getRightAncData() == null ? new byte[0] : settings.getRightAncData();
        byte[] args = new byte[4 + left.length + right.length];
        args[0] = (byte) settings.getLeftAncOffset();
        args[1] = (byte) settings.getRightAncOffset();
        args[2] = (byte) left.length;
        System.arraycopy(left, 0, args, 3, left.length);
        args[3 + left.length] = (byte) right.length;
        System.arraycopy(right, 0, args, 4 + left.length, right.length);
        sub("StageAncUserTriggerUpdate", SUB_USER_TRIGGER_UPDATE, args, (p, s) -> ancOnAfter(s));
    }

    public void updateAncUserTriggerResultAsFactory(boolean isPartnerExisting) {
        sub("StageAncUserTriggerFactory", SUB_USER_TRIGGER_FACTORY, new byte[0], (p, s) -> ancOnAfter(s));
    }

    private boolean ancOnAfter(byte s) {
        if (s != 0)
            return false;
        for (LorvevelAncListener l : ancListeners())
            l.OnAncTurnOn((byte) 0);
        return true;
    }

    public void getEarCanalCompensationStatus(boolean isGet) {
        sub("StageEarCanalCompensation", SUB_EAR_CANAL, new byte[]{(byte) (isGet ? 1 : 0)}, (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelAncListener l : ancListeners())
                l.notifyEarCanalCompensationStatus(at(p, 2), at(p, 3), at(p, 4));
            return true;
        });
    }

    public void setAncFilter(int filter) {
        sub("StageSetAncFilter", SUB_SET_FILTER, new byte[]{(byte) filter}, (p, s) -> ancOnAfter(s));
    }

    public void getEnvironmentDetectionStatus() {
        sub("StageGetEnvStatus", SUB_ENV_STATUS_GET, new byte[0], (p, s) -> {
            for (LorvevelAncListener l : ancListeners())
                l.notifyEnvironmentDetectionStatus(s, at(p, 2));
            return true;
        });
    }

    public void setEnvironmentDetectionStatus(boolean on) {
        sub("StageSetEnvStatus", SUB_ENV_STATUS_SET, new byte[]{(byte) (on ? 1 : 0)}, (p, s) -> {
            for (LorvevelAncListener l : ancListeners())
                l.notifyEnvironmentDetectionStatus(s, (byte) (on ? 1 : 0));
            return true;
        });
    }

    public void getEnvironmentDetectionInfo() {
        sub("StageGetEnvInfo", SUB_ENV_INFO, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            EnvironmentDetectionInfo info = new EnvironmentDetectionInfo(at(p, 2),
                    at(p, 3) / 10.0, at(p, 4) / 10.0, at(p, 5), at(p, 6));
            for (LorvevelAncListener l : ancListeners())
                l.notifyEnvironmentDetectionInfo(info);
            return true;
        });
    }

    public void getUserUnawareStatus() {
        sub("StageGetUnaware", SUB_UNAWARE_GET, new byte[0], (p, s) -> {
            for (LorvevelAncListener l : ancListeners())
                l.notifyUserUnawareStatus(s, at(p, 2));
            return true;
        });
    }

    public void setUserUnawareStatus(boolean on) {
        sub("StageSetUnaware", SUB_UNAWARE_SET, new byte[]{(byte) (on ? 1 : 0)}, (p, s) -> {
            for (LorvevelAncListener l : ancListeners())
                l.notifyUserUnawareStatus(s, (byte) (on ? 1 : 0));
            return true;
        });
    }

    public void getAncStreamStatus() {
        sub("StageGetAncStream", SUB_STREAM_GET, new byte[0], (p, s) -> {
            for (LorvevelAncListener l : ancListeners())
                l.notifyAncStreamStatus(s, at(p, 2));
            return true;
        });
    }

    public void setAncStreamStatus(boolean on) {
        sub("StageSetAncStream", SUB_STREAM_SET, new byte[]{(byte) (on ? 1 : 0)}, (p, s) -> {
            for (LorvevelAncListener l : ancListeners())
                l.notifyAncStreamStatus(s, (byte) (on ? 1 : 0));
            return true;
        });
    }
}
