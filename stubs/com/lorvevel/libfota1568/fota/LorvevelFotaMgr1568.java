// Stand-in for the chip vendor's binary library (libfota1568): firmware update over RACE, on the
// MMI manager's stage queue. Commands (payload first byte: target, 0x00 agent or 0x04 partner):
//   0x1C01 version            -> status, target, version text
//   0x1C02 battery            -> status, target, level
//   0x1C03 start: size, CRC32 (LE 4 each) -> status (0 go on, 1 device refuses)
//   0x1C04 data: offset (LE 4), bytes     -> status
//   0x1C05 end: CRC32 (LE 4)  -> status (0 image accepted)
//   0x1C06 cancel             -> status
//   0x1C0A commit             -> status, 1 if the device restarts to run the image (its link
//                                drops and comes back), 0 if it runs it at once
// The stand-in headset in stubs/ answers these.
package com.lorvevel.libfota1568.fota;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.LorvevelRaceMgrBase;
import com.lorvevel.libmmi.stage.MmiStage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public class LorvevelFotaMgr1568 extends LorvevelRaceMgrBase {
    public static final int RACE_FOTA_VERSION = 0x1C01;
    public static final int RACE_FOTA_BATTERY = 0x1C02;
    public static final int RACE_FOTA_START = 0x1C03;
    public static final int RACE_FOTA_DATA = 0x1C04;
    public static final int RACE_FOTA_END = 0x1C05;
    public static final int RACE_FOTA_CANCEL = 0x1C06;
    public static final int RACE_FOTA_COMMIT = 0x1C0A;
    public static final int CHUNK_SIZE = 512;

    private final List<LorvevelFotaListener> mFotaListeners = new ArrayList<>();
    private final List<OnLorvevelFotaStatusClientAppListener> mClientListeners = new ArrayList<>();
    private String mBdAddress;
    private String mFilePath;
    private int mBatteryThrd = 50;
    private volatile LorvevelFotaErrorEnum mPendingError = LorvevelFotaErrorEnum.EXCEPTION;
    private volatile boolean mTransferring;
    private volatile boolean mDestroyed;
    /** A restarting device's link is tried again this often, this many times. */
    private static final long REOPEN_MILLIS = 1000;
    private static final int REOPEN_TRIES = 60;
    /** How long the SDK has the link open again before the restarted device is asked its version. */
    private static final long REBOOTED_READ_MILLIS = 2000;
    private static final String REBOOT_WATCH = "LorvevelFotaMgr1568-reboot";

    public LorvevelFotaMgr1568(LorvevelLinker linker, LinkParam linkParam) {
        super(linkParam.getLinkAddress(), linker.getHost(linkParam.getLinkAddress()), linkParam);
        mBdAddress = linkParam.getLinkAddress();
        setMgrStopWhenFail(true);
        setRespTimeout(5000);
    }

    public void setBdAdress(String addr) {
        mBdAddress = addr;
    }

    public void setFilePath(String path) {
        mFilePath = path;
    }

    public void setBatteryThrd(int thrd) {
        mBatteryThrd = thrd;
    }

    public synchronized void registerLorvevelOtaListener(LorvevelFotaListener l) {
        if (!mFotaListeners.contains(l))
            mFotaListeners.add(l);
    }

    public synchronized void registerListener(OnLorvevelFotaStatusClientAppListener l) {
        if (!mClientListeners.contains(l))
            mClientListeners.add(l);
    }

    private synchronized List<LorvevelFotaListener> fotaListeners() {
        return new ArrayList<>(mFotaListeners);
    }

    private synchronized List<OnLorvevelFotaStatusClientAppListener> clientListeners() {
        return new ArrayList<>(mClientListeners);
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        super.destroy();
        if (mAbstractHost != null)
            mAbstractHost.removeHostStateListener(REBOOT_WATCH);
        synchronized (this) {
            mFotaListeners.clear();
            mClientListeners.clear();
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
        mTransferring = false;
        LorvevelFotaErrorEnum error = timeout ? LorvevelFotaErrorEnum.EXCEPTION : mPendingError;
        mPendingError = LorvevelFotaErrorEnum.EXCEPTION;
        for (OnLorvevelFotaStatusClientAppListener l : clientListeners())
            l.notifyError(stageName + (timeout ? ": timeout" : ": failed") + " (" + error + ")");
        for (LorvevelFotaListener l : fotaListeners())
            l.onFailed(error);
    }

    private MmiStage versionStage(AgentPartnerEnum role) {
        return builtIn("FotaStageGetVersion", RACE_FOTA_VERSION, new byte[]{role.getId()}, (p, s) -> {
            if (s != 0) {
                if (role == AgentPartnerEnum.PARTNER)
                    mPendingError = LorvevelFotaErrorEnum.PARTNER_NOT_FOUND;
                return false;
            }
            String version = ascii(data(p, 2));
            for (OnLorvevelFotaStatusClientAppListener l : clientListeners())
                l.onVersionReceived(at(p, 1), version);
            return true;
        });
    }

    private MmiStage channelStage() {
        return builtIn("FotaStageGetAgentChannel", LorvevelMmiMgr.RACE_AGENT_CHANNEL, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            boolean right = at(p, 1) == 1;
            setAgentIsRight(right);
            for (OnLorvevelFotaStatusClientAppListener l : clientListeners())
                l.onAgentChannelReceived(right);
            return true;
        });
    }

    /** Versions of both sides; the agent's side is read first. */
    public void getTwsFwVersion() {
        startStages(channelStage(), versionStage(AgentPartnerEnum.AGENT), versionStage(AgentPartnerEnum.PARTNER));
    }

    public void getSingleFwVersion() {
        startStages(versionStage(AgentPartnerEnum.AGENT));
    }

    /**
     * Sends the image in the file path: battery check (skipped for a threshold below 0), start,
     * data in chunks with progress, end. A pair gets the image on the agent, then on the partner.
     * The image is not committed here, whatever isAutoCommit says: the SDK's callers commit it
     * (startCommitProcess) when told the transfer is complete, and a headset commits one image once.
     */
    public void start(int batteryThrd, boolean isBackground, boolean isTws, boolean isAutoCommit, int partialReadFlashLengthKB) {
        mBatteryThrd = batteryThrd;
        final byte[] image;
        try {
            image = Files.readAllBytes(new File(mFilePath).toPath());
        } catch (IOException | RuntimeException e) {
            gLogger.e(e);
            for (LorvevelFotaListener l : fotaListeners())
                l.onFailed(LorvevelFotaErrorEnum.FILE_ERROR);
            return;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(image);
        final int crc = (int) crc32.getValue();
        List<MmiStage> stages = new ArrayList<>();
        AgentPartnerEnum[] targets = isTws
                ? new AgentPartnerEnum[]{AgentPartnerEnum.AGENT, AgentPartnerEnum.PARTNER}
                : new AgentPartnerEnum[]{AgentPartnerEnum.AGENT};
        for (AgentPartnerEnum target : targets) {
            if (mBatteryThrd >= 0)
                stages.add(batteryStage(target));
            stages.add(builtIn("FotaStageStart", RACE_FOTA_START, concat(new byte[]{target.getId()}, le32(image.length), le32(crc)), (p, s) -> {
                if (s != 0) {
                    mPendingError = LorvevelFotaErrorEnum.DEVICE_CANCELLED_FOTA_NOT_ALLOWED;
                    return false;
                }
                if (target == AgentPartnerEnum.AGENT) {
                    mTransferring = true;
                    for (LorvevelFotaListener l : fotaListeners())
                        l.onTransferStartNotification();
                }
                return true;
            }));
            int chunks = (image.length + CHUNK_SIZE - 1) / CHUNK_SIZE;
            for (int i = 0; i < chunks; i++) {
                final int index = i;
                int off = i * CHUNK_SIZE;
                int len = Math.min(CHUNK_SIZE, image.length - off);
                byte[] chunk = new byte[len];
                System.arraycopy(image, off, chunk, 0, len);
                stages.add(builtIn("FotaStageData", RACE_FOTA_DATA, concat(new byte[]{target.getId()}, le32(off), chunk), (p, s) -> {
                    if (s != 0)
                        return false;
                    int progress = (index + 1) * 100 / chunks;
                    for (OnLorvevelFotaStatusClientAppListener l : clientListeners())
                        l.onProgressUpdated(target.name(), index + 1, chunks, 0, 0);
                    for (LorvevelFotaListener l : fotaListeners())
                        l.onProgressChanged(progress, target);
                    return true;
                }));
            }
            final boolean last = target == targets[targets.length - 1];
            stages.add(builtIn("FotaStageEnd", RACE_FOTA_END, concat(new byte[]{target.getId()}, le32(crc)), (p, s) -> {
                if (s != 0) {
                    mPendingError = LorvevelFotaErrorEnum.FILE_ERROR;
                    return false;
                }
                if (last && mTransferring) {
                    mTransferring = false;
                    for (LorvevelFotaListener l : fotaListeners())
                        l.onTransferCompleted();
                }
                return true;
            }));
        }
        startStages(stages.toArray(new MmiStage[0]));
    }

    private MmiStage batteryStage(AgentPartnerEnum target) {
        return builtIn("FotaStageBattery", RACE_FOTA_BATTERY, new byte[]{target.getId()}, (p, s) -> {
            if (s != 0)
                return false;
            int level = at(p, 2) & 0xFF;
            for (OnLorvevelFotaStatusClientAppListener l : clientListeners())
                l.onBatteryStatusReceived(at(p, 1), level);
            if (level < mBatteryThrd) {
                for (OnLorvevelFotaStatusClientAppListener l : clientListeners())
                    l.notifyBatterLevelLow();
                mPendingError = LorvevelFotaErrorEnum.LOW_BATTERY;
                return false;
            }
            return true;
        });
    }

    /** Stops a transfer: pending chunks are dropped and the device is told to discard the image. */
    public void cancel() {
        mPendingError = LorvevelFotaErrorEnum.USER_CANCELLED;
        boolean wasTransferring = mTransferring;
        mTransferring = false;
        dropQueuedStages();
        startStages(builtIn("FotaStageCancel", RACE_FOTA_CANCEL, new byte[]{AgentPartnerEnum.AGENT.getId()}, (p, s) -> {
            if (wasTransferring) {
                for (LorvevelFotaListener l : fotaListeners())
                    l.onFailed(LorvevelFotaErrorEnum.USER_CANCELLED);
            }
            return true;
        }));
    }

    /**
     * Tells the device to run the image it received. One that runs it at once is reported so at
     * its answer. One that restarts to run it drops its link: the link is opened again once the
     * device takes one, the SDK is left a moment for its reads at a new link, and the device's
     * answer to a version read then reports it rebooted.
     */
    public void startCommitProcess(int commitPartition) {
        startStages(builtIn("FotaStageCommit", RACE_FOTA_COMMIT, new byte[]{AgentPartnerEnum.AGENT.getId()}, (p, s) -> {
            if (s != 0) {
                mPendingError = LorvevelFotaErrorEnum.DEVICE_CANCELLED_FOTA_NOT_ALLOWED;
                return false;
            }
            for (LorvevelFotaListener l : fotaListeners())
                l.onCompleted();
            for (OnLorvevelFotaStatusClientAppListener l : clientListeners())
                l.notifyCompleted("committed " + mBdAddress);
            if (at(p, 1) == 1)
                mAbstractHost.addHostStateListener(REBOOT_WATCH, mRebootWatch);
            else
                rebooted();
            return true;
        }));
    }

    private void rebooted() {
        for (LorvevelFotaListener l : fotaListeners())
            l.onDeviceRebooted();
    }

    private static boolean pause(long ms) {
        try {
            Thread.sleep(ms);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    private final HostStateListener mRebootWatch = new HostStateListener() {
        @Override
        public void onHostDisconnected() {
            mAbstractHost.removeHostStateListener(REBOOT_WATCH);
            Thread reopen = new Thread(() -> {
                for (int i = 0; i < REOPEN_TRIES && !mDestroyed && !mAbstractHost.isOpened(); i++) {
                    if (!pause(REOPEN_MILLIS))
                        return;
                    mAbstractHost.open();
                }
                if (!mAbstractHost.isOpened() || !pause(REBOOTED_READ_MILLIS) || mDestroyed)
                    return;
                startStages(builtIn("FotaStageRebooted", RACE_FOTA_VERSION, new byte[]{AgentPartnerEnum.AGENT.getId()}, (p, s) -> {
                    if (s != 0)
                        return false;
                    rebooted();
                    return true;
                }));
            }, "LorvevelFotaMgr1568-reopen");
            reopen.setDaemon(true);
            reopen.start();
        }

        @Override
        public void onHostConnected() {
        }

        @Override
        public void onHostWaitingConnectable() {
        }

        @Override
        public void onHostInitialized() {
        }

        @Override
        public void onHostError(int error) {
        }
    };

    private static byte[] le32(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts)
            n += p.length;
        byte[] out = new byte[n];
        int pos = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, pos, p.length);
            pos += p.length;
        }
        return out;
    }
}
