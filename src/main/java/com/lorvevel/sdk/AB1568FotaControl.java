/*
 * Runs a firmware-over-the-air update for one device through a single LorvevelFotaMgr1568. The
 * constructor builds that manager with a GATT or SPP link and registers both callback objects. A
 * caller first runs requestDFUInfo, which blocks on mFlowLock until onVersionReceived fills
 * mFotaInfo or 5 s pass, then startDataTransfer, and later applyNewFirmware to commit or
 * stopDataTransfer to cancel. Manager callbacks update the SDK's shared gIsFotaRunning,
 * gIsRoleSwitching and gFotaStatus fields and pass status and progress to the startDataTransfer
 * listener and to every registered listener. The four entry points take mUnfairLocker, each trying
 * at once and then waiting up to a timeout.
 */
package com.lorvevel.sdk;

import android.os.Handler;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.LorvevelFotaListener;
import com.lorvevel.libfota1568.fota.LorvevelFotaMgr1568;
import com.lorvevel.libfota1568.fota.OnLorvevelFotaStatusClientAppListener;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.fotaInfo.DualFotaInfo;
import com.lorvevel.libfota1568.fota.fotaInfo.SingleFotaInfo;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * FOTA control for 1568-series devices. It wraps one LorvevelFotaMgr1568 that is bound to the
 * connector's device, and turns its callbacks into FotaStatus updates and progress updates for the
 * status listeners.
 */
public class AB1568FotaControl implements LorvevelFOTAControl {
    /**
     * Set only by onAgentChannelReceived; while false the agent's version counts as the left side
     * and the partner's as the right.
     */
    private boolean mAgentIsRightSide = false;
    String TAG = AB1568FotaControl.class.getSimpleName();
    LorvevelSDK mLorvevelSDK;
    LorvevelLinker mLorvevelLinker;
    LorvevelConnector mLorvevelConnector;
    LorvevelLogger gLogger = LorvevelLogger.getInstance();
    /**
     * Combined progress from 0 to 100; in dual mode the agent fills 0 to 50 and the partner 50 to
     * 100.
     */
    private int mCurrentProgress = 0;
    public LorvevelFotaMgr1568 getLorvevelFotaMgr1568(){
        return mLorvevelFotaMgr1568;
    }
    @Override
    public LorvevelDevice getDevice() {
        return mLorvevelDevice;
    }

    LorvevelDevice mLorvevelDevice;

    /**
     * Serializes requestDFUInfo, startDataTransfer, stopDataTransfer and applyNewFirmware; if a
     * method cannot take it within its timeout it does no work and returns its default result.
     */
    ReentrantLock mUnfairLocker = new ReentrantLock();
    /**
     * Milliseconds, used both as the lock wait and as the wait for the version reply in
     * requestDFUInfo.
     */
    private final int API_TIMEOUT = 5000;
    /**
     * True selects the dual flow: getTwsFwVersion, split progress and waiting for both sides'
     * versions; requestDFUInfo(target) and startDataTransfer overwrite it.
     */
    private boolean mIsMCSyncFOTA = true;
    /**
     * Monitor that requestDFUInfo waits on; onVersionReceived and stopDataTransfer notify it.
     */
    private Object mFlowLock = new Object();

    LorvevelFotaMgr1568 mLorvevelFotaMgr1568;
    /**
     * Result of the latest version request; reset to null before each request, so a timed-out wait
     * returns null.
     */
    FotaInfo mFotaInfo;
    /**
     * Listener handed to startDataTransfer; notified before the queued listeners and kept until
     * the next start replaces it.
     */
    LorvevelFOTAStatusListener mLorvevelFOTAStatusListener;

    public AB1568FotaControl(LorvevelSDK LorvevelSDK, LorvevelConnector LorvevelConnector) {
        mLorvevelSDK = LorvevelSDK;
        gLogger = mLorvevelSDK.gLogger;
        mLorvevelConnector = LorvevelConnector;
        mLorvevelDevice = LorvevelConnector.getDevice();
        mLorvevelLinker = mLorvevelConnector.getLorvevelLinker();
        mFotaStatusListenerQueue = new ConcurrentLinkedQueue<>();
        // BLE and LEA devices use a GATT link and every other protocol uses SPP, both keyed on the
        // device's target address.
        LinkParam linkParam = (mLorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                mLorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) ? new GattLinkParam(mLorvevelDevice.getTargetAddr()) : new SppLinkParam(mLorvevelDevice.getTargetAddr());
        mLorvevelFotaMgr1568 = new LorvevelFotaMgr1568(mLorvevelLinker, linkParam);
        mLorvevelFotaMgr1568.setBdAdress(mLorvevelDevice.getTargetAddr());
        // Both listeners are registered here, so callbacks reach this object from the first
        // request onward.
        mLorvevelFotaMgr1568.registerLorvevelOtaListener(mLorvevelFotaListener);
        mLorvevelFotaMgr1568.registerListener(mOnLorvevelFotaStatusClientAppListener);
    }

    /**
     * Cleared by each requestDFUInfo; in dual mode the request completes only once both are
     * non-null.
     */
    String mLeftVersion;
    String mRightVersion;
    private LorvevelFotaListener mLorvevelFotaListener = new LorvevelFotaListener() {
        @Override
        public void onProgressChanged(int progress, AgentPartnerEnum agentPartenr) {
            // Example: dual mode, partner at 40 gives 40/2 + 50 = 70 stored and 69 reported; agent
            // at 100 gives 50 stored and reported; single mode at 80 stores 80 and reports 79, so
            // 100 is reported only by onTransferCompleted.
            mCurrentProgress = progress;
            if (mIsMCSyncFOTA) {
                mCurrentProgress = progress / 2;
                if (agentPartenr == AgentPartnerEnum.PARTNER) {
                    mCurrentProgress += 50;
                }
            }
            // reported progress above 50 is shifted down by one; the stored value is not
            int reportedProgress = mCurrentProgress > 50 ? mCurrentProgress - 1 : mCurrentProgress;
            notifyFotaProgress(reportedProgress);
        }

        @Override
        public void onTransferCompleted() {
            gLogger.d(TAG, "onTransferCompleted");

            // Finishing the transfer is not success: status moves to STATUS_REBOOT here, and
            // STATUS_SUCCEED is set only in onDeviceRebooted.
            notifyFotaProgress(100);

            mLorvevelSDK.gIsFotaRunning = false;
            mLorvevelSDK.gFotaStatus = FotaStatus.STATUS_REBOOT;
            notifyFotaStatus(mLorvevelSDK.gFotaStatus);
        }

        @Override
        public void onTransferStartNotification() {

        }

        @Override
        public void onCompleted() {
            gLogger.d(TAG, "onCompleted");
        }

        @Override
        public void onFailed(LorvevelFotaErrorEnum errorEnum) {
            gLogger.d(TAG, "onFailed: errorEnum = " + errorEnum);

            mLorvevelSDK.gIsRoleSwitching = false;
            mLorvevelSDK.gIsFotaRunning = false;
            // Clears the image path, so a new transfer needs startDataTransfer to set it again.
            mLorvevelFotaMgr1568.setFilePath(null);

            // The error is mapped by its ordinal, so FotaStatus.getEnum depends on the two enums
            // keeping matching orders; reordering either changes the reported status.
            mLorvevelSDK.gFotaStatus = FotaStatus.getEnum(errorEnum.ordinal());
            notifyFotaStatus(mLorvevelSDK.gFotaStatus);
        }

        @Override
        public void onRhoNotification() {
            gLogger.d(TAG, "onRhoNotification");
            // Marks a role handover in progress; cleared again by onFailed, onDeviceRebooted,
            // startDataTransfer and applyNewFirmware.
            mLorvevelSDK.gIsRoleSwitching = true;
        }

        @Override
        public void onRhoCompleted() {
            gLogger.d(TAG, "onRhoCompleted");

        }

        @Override
        public void onDeviceRebooted() {
            gLogger.d(TAG, "onDeviceRebooted");
            mLorvevelSDK.gIsRoleSwitching = false;
            mLorvevelSDK.gIsFotaRunning = false;
            // A reboot after the transfer ends the update with STATUS_SUCCEED and clears both
            // running flags.
            mLorvevelSDK.gFotaStatus = FotaStatus.STATUS_SUCCEED;
            notifyFotaStatus(mLorvevelSDK.gFotaStatus);
        }
    };

    /**
     * Of these callbacks only onVersionReceived and onAgentChannelReceived change state; the rest
     * are empty.
     */
    private OnLorvevelFotaStatusClientAppListener mOnLorvevelFotaStatusClientAppListener = new OnLorvevelFotaStatusClientAppListener() {

        @Override
        public void notifyClientExistence(boolean existence) {

        }

        @Override
        public void onFotaComplete() {

        }

        @Override
        public void onRHO() {

        }

        @Override
        public void notifyStatus(String status) {

        }

        @Override
        public void notifyStateEnum(byte state, String log, int eventType) {

        }

        @Override
        public void notifyError(String log) {

        }

        @Override
        public void notifyInterrupted(String log) {

        }

        @Override
        public void notifyCompleted(String log) {

        }

        @Override
        public void onAvailableSingleActionUpdated(SingleActionEnum sae) {

        }

        @Override
        public void onAvailableDualActionUpdated(DualActionEnum dae) {

        }

        @Override
        public void onDualFotaInfoUpdated(DualFotaInfo dualFotaInfo) {

        }

        @Override
        public void onSingleFotaInfoUpdated(SingleFotaInfo singleFotaInfo) {

        }

        @Override
        public void onBatteryStatusReceived(byte targetChannel, int level) {

        }

        @Override
        public void onTransmitIntervalUpdated(byte targetChannel, short transmitIntervalMs) {

        }

        @Override
        public void onVersionReceived(byte partnerId, String firmwareVersion) {
            // The agent maps to left unless it is the right side, and the partner the reverse; for
            // example, with mAgentIsRightSide true a partner report fills mLeftVersion.
            if((partnerId == AgentPartnerEnum.AGENT.getId() && !mAgentIsRightSide) || (partnerId == AgentPartnerEnum.PARTNER.getId() && mAgentIsRightSide)){
                mLeftVersion = firmwareVersion;
            }else{
                mRightVersion = firmwareVersion;
            }
            // In single mode any version report completes the request at once with that version,
            // regardless of side.
            if (!mIsMCSyncFOTA) {
                synchronized (mFlowLock) {
                    mFotaInfo = new FotaInfo(firmwareVersion, 0);
                    gLogger.d(TAG, "notify FlowLock");
                    mFlowLock.notify();
                }
                return;
            }
            // wait until both sides have reported their versions
            if (mLeftVersion == null || mRightVersion == null) {
                return;
            }
            // The published version is the agent's own: the right version when the agent is on the
            // right side, otherwise the left; the second FotaInfo argument is always 0 here.
            synchronized (mFlowLock) {
                if (mAgentIsRightSide) {
                    mFotaInfo = new FotaInfo(mRightVersion, 0);
                } else {
                    mFotaInfo = new FotaInfo(mLeftVersion, 0);
                }
                gLogger.d(TAG, "notify FlowLock");
                mFlowLock.notify();
            }
        }

        @Override
        public void onProgressUpdated(String target, int index, int total, int Status, int error) {

        }

        @Override
        public void notifyBatterLevelLow() {

        }

        @Override
        public void onAgentChannelReceived(boolean isRightSide) {
            gLogger.d(TAG, "onAgentChannelReceived: isRightSide = " + isRightSide);
            mAgentIsRightSide = isRightSide;
        }
    };


    @Override
    public FotaStatus getOTAStatus() {
        return mLorvevelSDK.gFotaStatus;
    }

    @Override
    public int getCurrentProgress() {
        return mCurrentProgress;
    }


    @Override
    public FotaInfo requestDFUInfo() {
        gLogger.d(TAG, "requestDFUInfo-begin");
        try {
            // tryLock() takes a free lock at once, and the timed tryLock waits up to 5 s; if both
            // fail nothing is requested and the method returns whatever mFotaInfo already holds.
            if(mUnfairLocker.tryLock() ||
                    mUnfairLocker.tryLock(API_TIMEOUT, TimeUnit.MILLISECONDS))
            {
                // The fields are reset and the request is sent while holding mFlowLock, so a reply
                // on another thread blocks until wait() releases the monitor and its notify cannot
                // be lost.
                synchronized (mFlowLock) {
                    mFotaInfo = null;
                    mLeftVersion = null;
                    mRightVersion = null;

                    // For a dongle the manager's battery threshold is set to -1 before the version
                    // request.
                    if (mLorvevelSDK.mDeviceType == DeviceType.DONGLE) {
                        // Set battery threshold to -1 when device type is dongle
                        mLorvevelFotaMgr1568.setBatteryThrd(-1);
                    }

                    // check TWS or not
                    if (mIsMCSyncFOTA) {
                        mLorvevelFotaMgr1568.getTwsFwVersion();
                    } else {
                        mLorvevelFotaMgr1568.getSingleFwVersion();
                    }
                    // result callback in onVersionReceived

                    gLogger.d(TAG, "FlowLock with timeout 5s");
                    // Returns on notify or after 5 s; a notify from stopDataTransfer before any
                    // version arrives also ends the wait, leaving mFotaInfo null.
                    mFlowLock.wait(API_TIMEOUT);
                }
            }
        } catch (Exception ex) {
            gLogger.e(ex);
            // Any exception, including an interrupted wait, sets EXCEPTION status; the method
            // still returns the current mFotaInfo.
            mLorvevelSDK.gFotaStatus = FotaStatus.EXCEPTION;
        }finally{
            // The lock is released only if held, because both tryLock calls may have failed.
            if (mUnfairLocker.isHeldByCurrentThread()) mUnfairLocker.unlock();
        }

        gLogger.d(TAG, "requestDFUInfo-end");
        return mFotaInfo;
    }

    @Override
    public FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum fotaTarget) {
        // check TWS or not
        switch (fotaTarget) {
            case Dual:
                mIsMCSyncFOTA = true;
                break;

            case Single:
                mIsMCSyncFOTA = false;
                break;

            default:
                mIsMCSyncFOTA = true;
                break;
        }

        return requestDFUInfo();
    }

    @Override
    public boolean startDataTransfer(FotaSettings fotaSettings, LorvevelFOTAStatusListener statusListener) {
        gLogger.d(TAG, "startDataTransfer-begin");
        gLogger.d(TAG, "FotaMode= " + fotaSettings.getFotaMode() );
        gLogger.d(TAG, "BatteryLevelThrd= " + fotaSettings.getBatteryLevelThrd());

        try {
            // Waits up to 10 s for the lock, twice requestDFUInfo's timeout.
            if(mUnfairLocker.tryLock() ||
                    mUnfairLocker.tryLock(10000L, TimeUnit.MILLISECONDS))
            {
                mLorvevelSDK.gIsRoleSwitching = false;

                mLorvevelFOTAStatusListener = statusListener;
                // Only the right bin path is given to the manager, for dual and single transfers
                // alike.
                mLorvevelFotaMgr1568.setFilePath(fotaSettings.getRightBinFilePath());

                boolean isBackgroundFOTA = false;
                boolean isAutoCommit = false;
                // check background FOTA or not
                switch (fotaSettings.getFotaMode()) {
                    case Background:
                        isBackgroundFOTA = true;
                        break;
                    case Adaptive:
                        isBackgroundFOTA = true;
                        isAutoCommit = true;
                        break;
                    default:
                        break;
                }

                // check TWS or not
                mIsMCSyncFOTA = fotaSettings.getFotaTarget() == FotaSettings.FotaTargetEnum.Dual;

                // set bd address
                mLorvevelFotaMgr1568.setBdAdress(mLorvevelDevice.getTargetAddr());

                // For a dongle this writes -1 into the caller's settings object as well as using
                // it for start.
                if (mLorvevelSDK.mDeviceType == DeviceType.DONGLE) {
                    // Set battery threshold to -1 when device type is dongle
                    fotaSettings.setBatteryLevelThrd(-1);
                }
                // Progress, completion and failure then arrive through mLorvevelFotaListener.
                mLorvevelFotaMgr1568.start(fotaSettings.getBatteryLevelThrd(), isBackgroundFOTA, mIsMCSyncFOTA, isAutoCommit, fotaSettings.getPartialReadFlashLengthKB());
                // result callback in LorvevelFotaListener

                mLorvevelSDK.gIsFotaRunning = true;
                // Reached only if start did not throw; an exception instead leaves EXCEPTION
                // status and the running flag false.
                mLorvevelSDK.gFotaStatus = FotaStatus.STATUS_STARTED;
                // The status reaches listeners later on the main looper, and the runnable reads
                // gFotaStatus when it runs, so a status set by a callback in between is what gets
                // sent.
                Handler uiHandler = new Handler(mLorvevelConnector.getLorvevelLinker().getContext().getMainLooper());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyFotaStatus(mLorvevelSDK.gFotaStatus);
                    }
                });
            }
        }catch (Exception ex){
            gLogger.e(ex);
            mLorvevelSDK.gFotaStatus = FotaStatus.EXCEPTION;
            mLorvevelSDK.gIsFotaRunning = false;
        }finally{
            if (mUnfairLocker.isHeldByCurrentThread()) mUnfairLocker.unlock();
        }
        gLogger.d(TAG, "startDataTransfer-end");
        // Returns the shared running flag, so if the lock was not acquired it reports the flag's
        // earlier value.
        return mLorvevelSDK.gIsFotaRunning;
    }

    @Override
    public boolean stopDataTransfer() {
        gLogger.d(TAG, "stopDataTransfer-begin");
        boolean rs = false;

        // Notifying first wakes a thread blocked in requestDFUInfo so it releases mUnfairLocker;
        // otherwise cancel could wait for that request's 5 s wait to end.
        synchronized (mFlowLock) {
            gLogger.d(TAG, "notify FlowLock");
            mFlowLock.notify();
        }

        try {

            if(mUnfairLocker.tryLock() ||
                    mUnfairLocker.tryLock(10000L, TimeUnit.MILLISECONDS))
            {

                // true means the cancel was issued; the outcome is reported only through the
                // manager's callbacks.
                mLorvevelFotaMgr1568.cancel();

                rs = true;
            }
        } catch (Exception ex) {
            gLogger.e(ex);
            mLorvevelSDK.gFotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (mUnfairLocker.isHeldByCurrentThread()) mUnfairLocker.unlock();
        }

        gLogger.d(TAG, "stopDataTransfer-end");
        return rs;
    }

    @Override
    public boolean applyNewFirmware(int commitPartition) {
        gLogger.d(TAG, "applyNewFirmware-begin");
        boolean rs = false;

        try {
            if(mUnfairLocker.tryLock() ||
                    mUnfairLocker.tryLock(10000L, TimeUnit.MILLISECONDS))
            {
                // Marks the update running again for the commit, whose result comes through
                // onDeviceRebooted or onFailed.
                mLorvevelSDK.gIsFotaRunning = true;
                mLorvevelSDK.gIsRoleSwitching = false;

                if (mLorvevelSDK.mDeviceType == DeviceType.DONGLE) {
                    // A dongle always commits with partition -1, whatever the caller passed.
                    commitPartition = -1;
                }

                mLorvevelFotaMgr1568.startCommitProcess(commitPartition);


                rs = true;
            }
        } catch (Exception ex) {
            gLogger.e(ex);
            mLorvevelSDK.gFotaStatus = FotaStatus.EXCEPTION;
        } finally {
            if (mUnfairLocker.isHeldByCurrentThread()) mUnfairLocker.unlock();
        }

        gLogger.d(TAG, "applyNewFirmware-end");
        return rs;
    }

    @Override
    public void preTransferInit() {
    }

    @Override
    public void postTransferCleanup() {
    }


    /**
     * Created in the constructor; add, remove and iteration all synchronize on the queue so the
     * contains check and the change form one step.
     */
    ConcurrentLinkedQueue<LorvevelFOTAStatusListener> mFotaStatusListenerQueue;

    /**
     * register event listener
     * @param statusListener
     */
    @Override
    public void registerOTAStatusListener(LorvevelFOTAStatusListener statusListener) {
        gLogger.d(TAG, "registerOTAStatusListener-begin");
        synchronized (mFotaStatusListenerQueue) {
            // A listener already in the queue is not added again, so it receives one call per
            // event.
            if (!mFotaStatusListenerQueue.contains(statusListener)) {
                mFotaStatusListenerQueue.add(statusListener);
            }
        }
        gLogger.d(TAG, "registerOTAStatusListener-end");

    }

    /**
     * unregister event listener
     * @param aroha LorvevelFOTAStatusListener
     */
    @Override
    public void unregisterOTAStatusListener(LorvevelFOTAStatusListener aroha) {
        gLogger.d(TAG, "unregisterOTAStatusListener-begin");
        synchronized (mFotaStatusListenerQueue) {
            if (mFotaStatusListenerQueue.contains(aroha)) {
                mFotaStatusListenerQueue.remove(aroha);
            }
        }
        gLogger.d(TAG, "unregisterOTAStatusListener-end");
    }


    /**
     * destroy resource, listener
     */
    @Override
    public void destroy() {
        gLogger.d(TAG, "destroy-begin");
        // Only the manager is torn down; registered listeners and the startDataTransfer listener
        // stay referenced.
        mLorvevelFotaMgr1568.destroy();
        gLogger.d(TAG, "destroy-end");
    }

    /**
     * The startDataTransfer listener is called first and outside the queue lock, then the queued
     * listeners in order; a listener that is both passed to startDataTransfer and registered hears
     * each status twice.
     */
    private void notifyFotaStatus(FotaStatus fotaStatus) {
        if (mLorvevelFOTAStatusListener != null) {
            mLorvevelFOTAStatusListener.onFotaStatusChanged(fotaStatus);
        }
        synchronized (mFotaStatusListenerQueue) {
            Iterator<LorvevelFOTAStatusListener> iter = mFotaStatusListenerQueue.iterator();
            while (iter.hasNext()) {
                LorvevelFOTAStatusListener aohaFOTAStatusListener = iter.next();
                aohaFOTAStatusListener.onFotaStatusChanged(fotaStatus);
            }
        }
    }

    /**
     * Uses the same order as notifyFotaStatus; values stay between 0 and 100, and 100 comes only
     * from onTransferCompleted.
     */
    private void notifyFotaProgress(int progress) {
        if (mLorvevelFOTAStatusListener != null) {
            mLorvevelFOTAStatusListener.onFotaProgressChanged(progress);
        }
        synchronized (mFotaStatusListenerQueue) {
            Iterator<LorvevelFOTAStatusListener> iter = mFotaStatusListenerQueue.iterator();
            while (iter.hasNext()) {
                LorvevelFOTAStatusListener aohaFOTAStatusListener = iter.next();
                aohaFOTAStatusListener.onFotaProgressChanged(progress);
            }
        }
    }
}
