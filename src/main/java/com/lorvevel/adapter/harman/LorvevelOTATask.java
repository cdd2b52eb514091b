/*
 * Bridges the Harman OTATask calls onto one LorvevelFOTAControl taken from the SDK. For firmware,
 * requestDFUInfo reads the version and breakpoint, and startDataTransfer builds FotaSettings from
 * the mRemoteOTAConfig local path plus the stored mode and battery threshold. MyFotaStatusListener
 * then passes each status and progress value to the listener of the latest transfer and to every
 * registered listener. A voice-prompt update goes through startRofsUpdate on the same control:
 * MyRofsFOTAStatusListener forwards to MyRofsStatusListener, which updates the
 * MultiLangVoicePrompt and reports through updateToResult, applying the new image on reboot and
 * reading the prompt status back on success. Starting firmware DFU info or a transfer first
 * cancels a tracked prompt update, and mOtaApiLock keeps those start calls apart.
 */
package com.lorvevel.adapter.harman;

import android.os.SystemClock;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;
import com.quavorio.sdk.control.DeviceListener;
import com.quavorio.sdk.cst.FirmwareType;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.MultiLangVoicePrompt;
import com.quavorio.sdk.ota.OTADfuInfo;
import com.quavorio.sdk.ota.OTATask;
import com.quavorio.sdk.ota.RemoteOTAConfig;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.OTAStatus;
import com.quavorio.sdk.utils.StatusCode;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Adapts the Lorvevel FOTA control to the Harman OTATask interface. Firmware OTA and the voice
 * prompt (ROFS) update share the one mFotaControl, so only one transfer can be active at a time.
 */
public class LorvevelOTATask implements OTATask {
    String TAG = "LorvevelOTATask";
    LorvevelLogger gLogger = LorvevelLogger.getInstance();
    /**
     * Battery threshold given to FotaSettings. It is replaced by setBatteryLevelThrd, by the
     * four-argument startDataTransfer and by applyNewFirmware.
     */
    private int mBatteryLevelThrd = 5;
    /**
     * True selects Adaptive mode in startDataTransfer and false selects Active. Prompt updates
     * ignore it.
     */
    private boolean mIsBackgroundFOTA = true;
    /**
     * Taken only in requestDFUInfo, and always inside mOtaApiLock, so the two locks are acquired
     * in the same order.
     */
    Object mFlowLock = new Object();
    /**
     * Serializes the ROFS start, DFU info, firmware start and the lazy creation of the OTA config.
     */
    Object mOtaApiLock = new Object();
    /**
     * Listener of the most recent firmware startDataTransfer. It is notified before the queued
     * listeners.
     */
    StatusListener mStatusListener;
    OTADfuInfo mOTADfuInfo;
    RemoteOTAConfig mRemoteOTAConfig;
    /**
     * Listeners added through registerOTAStatusListener. They receive every firmware event,
     * whichever call started the transfer.
     */
    ConcurrentLinkedQueue<StatusListener> mStatusListenerQueue;

    /**
     * Non-null while a prompt update is tracked, so firmware calls can cancel it through this
     * reference. It is cleared when the start is refused, or by updateToResult once mIsVpUpdating
     * is false.
     */
    private StatusListener mRofsStatusListener;
    /**
     * True from a successful ROFS start until failure, cancel, or the status read-back after
     * success.
     */
    boolean mIsVpUpdating = false;
    private DeviceListener mVpListener;
    private MultiLangVoicePrompt mMultiLangVoicePrompt;
    private byte mDongleHandleId = 0;

    LorvevelHmSDK mLorvevelHmSDK;
    LorvevelDeviceConnector mLorvevelDeviceConnector;
    HmDevice mHmDevice;
    LorvevelFOTAControl mFotaControl;
    /**
     * Captures the connector's device and the SDK's FOTA control once. Later calls use these
     * references.
     */
    LorvevelOTATask(LorvevelHmSDK lorvevelHmSDK, LorvevelDeviceConnector lorvevelDeviceConnector) {
        mLorvevelHmSDK = lorvevelHmSDK;
        gLogger = mLorvevelHmSDK.gLogger;
        mLorvevelDeviceConnector = lorvevelDeviceConnector;
        mHmDevice = mLorvevelDeviceConnector.getDevice();
        mStatusListenerQueue = new ConcurrentLinkedQueue<>();
        mFotaControl = mLorvevelHmSDK.mLorvevelSDK.getLorvevelFotaControl();
    }

    void startRofsUpdate(final HmDevice device, MultiLangVoicePrompt mvp, DeviceListener listener) {
        gLogger.d(TAG, "startRofsUpdate-begin");
        // Resets progress before any check, so even a rejected request reports 0.
        mvp.setUpdateProgress(0);

        // Earbuds need both sides present. Unlike the running-FOTA branch, this path leaves the
        // prompt's update status as it was and only reports cancel below.
        if (mLorvevelHmSDK.mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && !mLorvevelHmSDK.mLorvevelSDK.isPartnerExisting()) {
            gLogger.e(TAG, "startRofsUpdate: Partner not found!");

            mIsVpUpdating = false;
        } else if (mLorvevelHmSDK.mLorvevelSDK.isFotaRunning()) {
            gLogger.e(TAG, "can't update ROFS when fota is running");
            mvp.setUpdateStatus(MultiLangVoicePrompt.UpdateStatus.UPDATE_FAILED);
            mIsVpUpdating = false;
        } else {
            // The listener, prompt and tracker are stored before the transfer starts, so callbacks
            // from it find them in place.
            synchronized (mOtaApiLock) {
                mIsVpUpdating = true;
                mVpListener = listener;
                mMultiLangVoicePrompt = mvp;
                mRofsStatusListener = new MyRofsStatusListener();
                FotaSettings.FotaTargetEnum targetEnum;
                // Dual when a partner is present, otherwise Single. requestDFUInfo and
                // startDataTransfer use the same rule.
                if (mLorvevelHmSDK.mLorvevelSDK.isPartnerExisting()) {
                    targetEnum = FotaSettings.FotaTargetEnum.Dual;
                } else {
                    targetEnum = FotaSettings.FotaTargetEnum.Single;
                }
                // The language file path is passed as both file arguments.
                FotaSettings settings = new FotaSettings(FotaSettings.FotaTypeEnum.Typical, targetEnum,
                        mMultiLangVoicePrompt.getLangFilePath(), mMultiLangVoicePrompt.getLangFilePath());
                // Prompt updates always use Adaptive mode, whatever mIsBackgroundFOTA holds, but
                // they do use the current battery threshold.
                settings.setFotaMode(FotaSettings.FotaModeEnum.Adaptive);
                settings.setBatteryLevelThrd(mBatteryLevelThrd);
                // On refusal the tracker is cleared, so a later firmware call does not send a
                // cancel for a transfer that never began.
                if (!mFotaControl.startDataTransfer(settings, new MyRofsFOTAStatusListener())) {
                    gLogger.e(TAG, "failed to start ROFS update");
                    mMultiLangVoicePrompt.setUpdateStatus(MultiLangVoicePrompt.UpdateStatus.UPDATE_FAILED);
                    mIsVpUpdating = false;
                    mRofsStatusListener = null;
                }
            }
        }

        // Covers all three failure paths: the caller gets STATUS_CANCEL with the prompt as
        // content. Progress and success arrive only through the ROFS listeners.
        if (!mIsVpUpdating) {
            BaseMessage msg = new BaseMessage();
            msg.setMessageId(MessageID.MULTI_LANG_VOICE_PROMPT);
            msg.setMsgContent(mvp);
            listener.onChanged(device, StatusCode.STATUS_CANCEL, msg);
        }

        gLogger.d(TAG, "startRofsUpdate-end");
    }

    public void setBatteryLevelThrd(int batteryLevelThrd){
        gLogger.d(TAG, "setBatteryLevelThrd: " + batteryLevelThrd);
        // Read when the next FotaSettings is built.
        mBatteryLevelThrd = batteryLevelThrd;
    }

    public void setBackgroundMode(boolean isBackgroundFOTA){
        gLogger.d(TAG, "setBackgroundMode: " + isBackgroundFOTA);
        mIsBackgroundFOTA = isBackgroundFOTA;
    }

    public void destroy(){
        gLogger.d(TAG, "destroy-begin");
        // Delegates teardown to the shared FOTA control. No field here is reset.
        mFotaControl.destroy();
        gLogger.d(TAG, "destroy-end");
    }

    @Override
    public HmDevice getDevice() {
        return mHmDevice;
    }

    @Override
    public RemoteOTAConfig getOtaConfig() {
        gLogger.d(TAG, "getOtaConfig-begin");
        // Creates an empty config on first use under the lock, so concurrent first callers get one
        // instance. setOtaConfig replaces it without the lock.
        synchronized (mOtaApiLock) {

            if (mRemoteOTAConfig == null) {
                mRemoteOTAConfig = new RemoteOTAConfig();
            }
        }
        gLogger.d(TAG, "getOtaConfig-end");
        return mRemoteOTAConfig;
    }

    @Override
    public void setOtaConfig(RemoteOTAConfig remoteOTAConfig) {
        gLogger.d(TAG, "setOtaConfig-begin");

        // startDataTransfer reads getLocalPath from this object, so a config must be set here, or
        // created through getOtaConfig, before a transfer starts.
        mRemoteOTAConfig = remoteOTAConfig;

        gLogger.d(TAG, "setOtaConfig-end");
    }

    @Override
    public OTAStatus getOTAStatus() {
        // Asks the SDK for its current status rather than using the last callback, then maps it
        // with the SDK's converter.
        return mLorvevelHmSDK.convertToHarmanOtaStatus(mLorvevelHmSDK.mLorvevelSDK.getFotaStatus());
    }

    @Override
    public int getCurrentProgress() {
        // Fetches the control from the SDK again instead of using mFotaControl.
        return mLorvevelHmSDK.mLorvevelSDK.getLorvevelFotaControl().getCurrentProgress();
    }

    @Override
    public void getAccessoryUniqueID(HmDevice hmDevice, FirmwareType firmwareType, DeviceListener deviceListener) {
        gLogger.d(TAG, "getAccessoryUniqueID-begin");

        // Only dongles have a unique-ID route. Any other type gets STATUS_CANCEL through onRead,
        // with an explanatory string as content.
        if (firmwareType == FirmwareType.Dongle) {
            ((LorvevelDeviceStatusControl)mLorvevelHmSDK.getLorvevelDeviceControl()).getDongleEdrAddress(hmDevice, deviceListener);
        } else {
            BaseMessage msg = new BaseMessage();
            msg.setMessageId(MessageID.ACCESSORY_ADDRESS);
            msg.setMsgContent("getAccessoryUniqueID: firmwareType is not dongle.");
            deviceListener.onRead(hmDevice, StatusCode.STATUS_CANCEL, msg);
        }

        gLogger.d(TAG, "getAccessoryUniqueID-end");
    }

    @Override
    public void startPrepareOTA(HmDevice hmDevice, FirmwareType firmwareType, DeviceListener deviceListener) {
        gLogger.d(TAG, "startPrepareOTA-begin");
        // Dongles are told to advertise and cases get a smart-case action with argument 1. Every
        // other type is answered with STATUS_CANCEL through onChanged.
        if (firmwareType == FirmwareType.Dongle) {
            ((LorvevelDeviceStatusControl) mLorvevelHmSDK.getLorvevelDeviceControl()).setDongleAdvertising(hmDevice, deviceListener);
        } else if (firmwareType == FirmwareType.Case) {
            ((LorvevelDeviceStatusControl)mLorvevelHmSDK.getLorvevelDeviceControl()).setSmartCaseAction(hmDevice,
                    1, deviceListener);
        } else {
            BaseMessage msg = new BaseMessage();
            msg.setMessageId(MessageID.START_PREPARE_OTA);
            msg.setMsgContent("startPrepareOTA: firmwareType is not dongle.");
            deviceListener.onChanged(hmDevice, StatusCode.STATUS_CANCEL, msg);
        }
        gLogger.d(TAG, "startPrepareOTA-end");
    }

    @Override
    public OTADfuInfo requestDFUInfo() {
        gLogger.d(TAG, "requestDFUInfo-begin");

        if (mLorvevelHmSDK.mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && !mLorvevelHmSDK.mLorvevelSDK.isPartnerExisting()) {
            gLogger.e(TAG, "startRofsUpdate: Partner not found!");
            // A null return tells the caller no DFU info is available. The earlier cached info is
            // discarded.
            mOTADfuInfo = null;
        } else {
            // Clears the applying flag that applyNewFirmware sets.
            mLorvevelHmSDK.mIsFotaApplying = false;
            synchronized (mOtaApiLock) {
                synchronized (mFlowLock) {
                    // Only notifies the tracker and does not call stopDataTransfer.
                    // MyRofsStatusListener then marks the prompt failed, clears mIsVpUpdating and
                    // reports STATUS_CANCEL to the prompt listener.
                    if (mRofsStatusListener != null) {
                        mRofsStatusListener.onOTAStatusChanged(OTAStatus.STATUS_CANCELED);
                    }
                    FotaSettings.FotaTargetEnum targetEnum;
                    if (mLorvevelHmSDK.mLorvevelSDK.isPartnerExisting()) {
                        targetEnum = FotaSettings.FotaTargetEnum.Dual;
                    } else {
                        targetEnum = FotaSettings.FotaTargetEnum.Single;
                    }
                    FotaInfo info = mFotaControl.requestDFUInfo(targetEnum);
                    // When the control returns null, the previous mOTADfuInfo is kept and
                    // returned.
                    if (info != null) {
                        mOTADfuInfo = new OTADfuInfo(info.getVersion(), info.getBreakpoint());
                        if (mLorvevelHmSDK.mLorvevelSDK.getDeviceType() == DeviceType.DONGLE) {
                            // Dongle firmware is tagged with file type 5.
                            mOTADfuInfo.setFwFileType(5);
                        }
                    }
                }
            }
        }
        gLogger.d(TAG, "requestDFUInfo-end");

        return mOTADfuInfo;
    }

    @Override
    public void preTransferInit() {
        mFotaControl.preTransferInit();
    }

    @Override
    public boolean startDataTransfer(OTADfuInfo otaDfuInfo, StatusListener statusListener) {
        gLogger.d(TAG, "startDataTransfer-begin");

        if (mLorvevelHmSDK.mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && !mLorvevelHmSDK.mLorvevelSDK.isPartnerExisting()) {
            // Nothing starts on this path, and the return below reflects whatever the SDK reports
            // as running.
            gLogger.e(TAG, "startRofsUpdate: Partner not found!");

        } else {
            synchronized (mOtaApiLock) {
                // Same cancel as in requestDFUInfo, so the prompt listener learns its update was
                // superseded.
                if (mRofsStatusListener != null) {
                    mRofsStatusListener.onOTAStatusChanged(OTAStatus.STATUS_CANCELED);
                }
                mStatusListener = statusListener;
                FotaSettings.FotaTargetEnum targetEnum;
                if (mLorvevelHmSDK.mLorvevelSDK.isPartnerExisting()) {
                    targetEnum = FotaSettings.FotaTargetEnum.Dual;
                } else {
                    targetEnum = FotaSettings.FotaTargetEnum.Single;
                }

                // Both file paths come from the config's local path. A null mRemoteOTAConfig here
                // throws.
                FotaSettings settings = new FotaSettings(FotaSettings.FotaTypeEnum.Typical, targetEnum, mRemoteOTAConfig.getLocalPath(), mRemoteOTAConfig.getLocalPath());

                if (mIsBackgroundFOTA) {
                    settings.setFotaMode(FotaSettings.FotaModeEnum.Adaptive);
                } else {
                    settings.setFotaMode(FotaSettings.FotaModeEnum.Active);
                }

                // Dongles get a threshold of 0, so the stored battery threshold is never applied
                // to them.
                if (mLorvevelHmSDK.mLorvevelSDK.getDeviceType() == DeviceType.DONGLE) {
                    settings.setBatteryLevelThrd(0);
                } else {
                    settings.setBatteryLevelThrd(mBatteryLevelThrd);
                }
                // The control's boolean result is not used. Success is judged below from the SDK's
                // running state.
                mFotaControl.startDataTransfer(settings, new MyFotaStatusListener());
            }
        }

        gLogger.d(TAG, "startDataTransfer-end");
        // True only if the SDK reports FOTA running after the call. If another transfer is already
        // running, this can be true even when nothing new started.
        return mLorvevelHmSDK.mLorvevelSDK.isFotaRunning();
    }

    @Override
    public boolean startDataTransfer(OTADfuInfo otaDfuInfo, int batteryLevelThrd, boolean isBackgroundFOTA, StatusListener statusListener) {
        // Stores mode and threshold in fields, so they also apply to later calls, including the
        // ROFS path and applyNewFirmware from the reboot thread.
        setBackgroundMode(isBackgroundFOTA);
        setBatteryLevelThrd(batteryLevelThrd);
        return startDataTransfer(otaDfuInfo, statusListener);
    }

    @Override
    public boolean stopDataTransfer() {
        return mFotaControl.stopDataTransfer();
    }

    @Override
    public void postTransferCleanup() {
        mFotaControl.postTransferCleanup();
    }

    @Override
    public boolean applyNewFirmware(int batteryLevelThrd) {
        setBatteryLevelThrd(batteryLevelThrd);

        // The threshold is stored first, so later transfers use it too. mIsFotaApplying is set
        // only when the control accepts, and requestDFUInfo clears it again.
        boolean bRet = mFotaControl.applyNewFirmware(batteryLevelThrd);
        if(bRet){
            mLorvevelHmSDK.mIsFotaApplying = true;
        }
        return bRet;
    }

    @Override
    public void registerOTAStatusListener(StatusListener statusListener) {
        gLogger.d(TAG, "registerOTAStatusListener-begin");
        // The contains check keeps each listener in the queue once. The lock makes the check and
        // the add one step relative to the notifier loops.
        synchronized (mStatusListenerQueue) {
            if (!mStatusListenerQueue.contains(statusListener)) {
                mStatusListenerQueue.add(statusListener);
            }
        }
        gLogger.d(TAG, "registerOTAStatusListener-end");
    }

    @Override
    public void unregisterOTAStatusListener(StatusListener statusListener) {
        gLogger.d(TAG, "unregisterOTAStatusListener-begin");
        synchronized (mStatusListenerQueue) {
            // Removing an absent listener is a no-op.
            if (mStatusListenerQueue.contains(statusListener)) {
                mStatusListenerQueue.remove(statusListener);
            }
        }
        gLogger.d(TAG, "unregisterOTAStatusListener-end");
    }

    /**
     * Firmware transfer callbacks. A listener that is both the transfer listener and registered in
     * the queue receives each event twice.
     */
    class MyFotaStatusListener implements LorvevelFOTAControl.LorvevelFOTAStatusListener {
        @Override
        public void onFotaStatusChanged(FotaStatus status) {
            gLogger.d(TAG, "onFotaStatusChanged: "+status);
            OTAStatus otaStatus =
                    mLorvevelHmSDK.convertToHarmanOtaStatus(status);
            // Null until the first firmware startDataTransfer. Until then, only queued listeners
            // hear events.
            if (mStatusListener != null) {
                mStatusListener.onOTAStatusChanged(otaStatus);
            }
            // The queue lock is held while every listener runs, so register and unregister calls
            // from other threads wait until delivery ends.
            synchronized (mStatusListenerQueue) {
                if (!mStatusListenerQueue.isEmpty()) {
                    for (StatusListener listener : mStatusListenerQueue) {
                        listener.onOTAStatusChanged(otaStatus);
                    }
                }
            }
        }

        @Override
        public void onFotaProgressChanged(int progress) {
            if (mStatusListener != null) {
                mStatusListener.onOTAProgressChanged(progress);
            }
            synchronized (mStatusListenerQueue) {
                if (!mStatusListenerQueue.isEmpty()) {
                    for (StatusListener listener : mStatusListenerQueue) {
                        listener.onOTAProgressChanged(progress);
                    }
                }
            }
        }
    }

    /**
     * Prompt-update callbacks. Once mRofsStatusListener is cleared, further events from that
     * transfer are dropped.
     */
    class MyRofsFOTAStatusListener implements LorvevelFOTAControl.LorvevelFOTAStatusListener {
        @Override
        public void onFotaStatusChanged(FotaStatus status) {
            gLogger.d(TAG, "onFotaStatusChanged: "+status);
            OTAStatus otaStatus =
                    mLorvevelHmSDK.convertToHarmanOtaStatus(status);
            if (mRofsStatusListener != null) {
                mRofsStatusListener.onOTAStatusChanged(otaStatus);
            }
        }

        @Override
        public void onFotaProgressChanged(int progress) {
            if (mRofsStatusListener != null) {
                mRofsStatusListener.onOTAProgressChanged(progress);
            }
        }
    }

    /**
     * Sends the prompt with the given code to the listener from startRofsUpdate. It needs a prior
     * startRofsUpdate, since it locks on and reads the prompt set there. Dropping the tracker once
     * mIsVpUpdating is false stops firmware calls from cancelling it again.
     */
    void updateToResult(StatusCode code){
        synchronized (mMultiLangVoicePrompt){
            BaseMessage msg = new BaseMessage();
            msg.setMessageId(MessageID.MULTI_LANG_VOICE_PROMPT);
            msg.setMsgContent(mMultiLangVoicePrompt);
            mVpListener.onChanged(mHmDevice, code, msg);
            if(!mIsVpUpdating){
                mRofsStatusListener = null;
            }
        }
    }

    class MyRofsStatusListener implements StatusListener {

        /**
         * Survives between calls, so events that change nothing, such as progress, are reported
         * with the last code set here.
         */
        StatusCode mStatusCode = StatusCode.STATUS_UNKNOWN;
        @Override
        public void onOTAStatusChanged(OTAStatus otaStatus) {
            try {
                synchronized (mMultiLangVoicePrompt) {
                    gLogger.d(TAG, "onOTAStatusChanged: " + otaStatus.getName());
                    switch (otaStatus) {
                        // The transfer has begun, so the update stays tracked.
                        case STATUS_STARTED:
                            mStatusCode = StatusCode.STATUS_SUCCESS;
                            mMultiLangVoicePrompt.setUpdateStatus(
                                    MultiLangVoicePrompt.UpdateStatus.TRANSFER_STARTED);
                            break;
                        // Failure and cancel both mark the prompt failed and clear the flag, so
                        // the closing updateToResult drops the tracker.
                        case STATUS_FAILED:
                            mStatusCode = StatusCode.STATUS_FAIL;
                            mMultiLangVoicePrompt.setUpdateStatus(
                                    MultiLangVoicePrompt.UpdateStatus.UPDATE_FAILED);
                            mIsVpUpdating = false;
                            break;
                        case STATUS_CANCELED:
                            mStatusCode = StatusCode.STATUS_CANCEL;
                            mMultiLangVoicePrompt.setUpdateStatus(
                                    MultiLangVoicePrompt.UpdateStatus.UPDATE_FAILED);
                            mIsVpUpdating = false;
                            break;
                        // Returns early, skipping the closing report. The final result comes from
                        // VoicePromptsStatusListener after the language and version are read back.
                        case STATUS_SUCCEED:
                            mStatusCode = StatusCode.STATUS_SUCCESS;
                            mMultiLangVoicePrompt.setUpdateStatus(
                                    MultiLangVoicePrompt.UpdateStatus.UPDATE_SUCCEED);

                            mLorvevelHmSDK.getLorvevelDeviceControl().getVoicePromptsStatus(mHmDevice, new VoicePromptsStatusListener());
                            return;
                        // The transfer is complete, so TRANSFER_COMPLETED is reported by the
                        // closing call. The apply then runs off the callback thread after a 100 ms
                        // pause, and that thread sends its own report.
                        case STATUS_REBOOT:
                            mStatusCode = StatusCode.STATUS_SUCCESS;
                            mMultiLangVoicePrompt.setUpdateStatus(
                                    MultiLangVoicePrompt.UpdateStatus.TRANSFER_COMPLETED);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SystemClock.sleep(100);
                                    // Goes through applyNewFirmware, so the firmware applying flag
                                    // and the stored threshold are set here as well.
                                    if (!applyNewFirmware(mBatteryLevelThrd)) {
                                        mStatusCode = StatusCode.STATUS_FAIL;
                                        mMultiLangVoicePrompt.setUpdateStatus(
                                                MultiLangVoicePrompt.UpdateStatus.UPDATE_FAILED);
                                        mIsVpUpdating = false;
                                    } else {
                                        mStatusCode = StatusCode.STATUS_SUCCESS;
                                        mMultiLangVoicePrompt.setUpdateStatus(
                                                MultiLangVoicePrompt.UpdateStatus.DEVICE_REBOOT_STARTED);
                                    }

                                    updateToResult(mStatusCode);
                                }
                            }).start();
                            break;
                    }
                }
            } catch (Exception e) {
                gLogger.e(e);
                mStatusCode = StatusCode.STATUS_FAIL;
                mMultiLangVoicePrompt.setUpdateStatus(
                        MultiLangVoicePrompt.UpdateStatus.UPDATE_FAILED);
                mIsVpUpdating = false;
            }

            // Runs for every status that does not return early, including statuses the switch does
            // not list, which re-send the last code.
            updateToResult(mStatusCode);
        }

        @Override
        public void onOTAProgressChanged(int i) {
            try {
                synchronized (mMultiLangVoicePrompt) {
                    gLogger.d(TAG, "onOTAProgressChanged: " + i);
                    // Each progress value is stored on the prompt and then reported with the
                    // current code, so the prompt listener gets one onChanged per progress event.
                    mMultiLangVoicePrompt.setUpdateProgress(i);
                }
            } catch (Exception e) {
                gLogger.e(e);
                mStatusCode = StatusCode.STATUS_FAIL;
                mMultiLangVoicePrompt.setUpdateStatus(
                        MultiLangVoicePrompt.UpdateStatus.UPDATE_FAILED);
                mIsVpUpdating = false;
            }

            updateToResult(mStatusCode);
        }
    }

    /**
     * Finishes a successful prompt update. It ignores calls made when no update is in progress.
     */
    class VoicePromptsStatusListener implements DeviceListener {

        @Override
        public void onRead(HmDevice hmDevice, StatusCode status, BaseMessage baseMessage) {
            if(mIsVpUpdating) {
                try {
                    // Language type and version are copied only on a successful read with content.
                    // Otherwise the prompt keeps its earlier values.
                    if(status == StatusCode.STATUS_SUCCESS && baseMessage != null){
                        MultiLangVoicePrompt mvp = (MultiLangVoicePrompt) baseMessage.getMsgContent();
                        mMultiLangVoicePrompt.setLanguageType(mvp.getLanguageType());
                        mMultiLangVoicePrompt.setVersion(mvp.getVersion());
                    }
                } catch (Exception e) {
                    gLogger.e(e);
                }

                // Success is reported even if the read failed or its content could not be used,
                // because the transfer itself already succeeded.
                mIsVpUpdating = false;
                updateToResult(StatusCode.STATUS_SUCCESS);
            }
        }

        @Override
        public void onChanged(HmDevice hmDevice, StatusCode status, BaseMessage baseMessage) {

        }
    }

}
