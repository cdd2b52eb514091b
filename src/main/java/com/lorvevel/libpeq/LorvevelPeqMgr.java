/*
 * Drives parametric EQ work on a connected device. Band settings are turned into filter
 * coefficients through NativePeq for each configured sample rate, and each request becomes an
 * ordered queue of stage objects kept in gMgrPeqData. A public flow method fills that queue under
 * mFlowLock and calls startPollStagetQueue, which sends the first stage only when no stage is
 * current. mHostDataListener then feeds each response to the current stage and moves to the next,
 * while RspTimeoutTask drops a stage that does not answer. Coefficients from the last execute call
 * stay in mRateCoefParamStructMap for the coefficient-save payload, so an update must come before
 * a coefficient save.
 */
package com.lorvevel.libpeq;

import com.lorvevel.libNativePeq.NativePeq;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.AudioPathRecord;
import com.lorvevel.libpeq.model.CoefParamStruct;
import com.lorvevel.libpeq.model.MgrPeqData;
import com.lorvevel.libpeq.model.PeqBandInfo;
import com.lorvevel.libpeq.model.PeqUiDataStru;
import com.lorvevel.libpeq.model.PeqUiExtDataStru;
import com.lorvevel.libpeq.stage.IPeqStage;
import com.lorvevel.libpeq.stage.PeqStageGetAvaDst;
import com.lorvevel.libpeq.stage.PeqStageGetPeqGrpIdx;
import com.lorvevel.libpeq.stage.PeqStageHostAudioSaveStatus;
import com.lorvevel.libpeq.stage.PeqStageHostAudioSaveStatusRelay;
import com.lorvevel.libpeq.stage.PeqStageLoadUiData;
import com.lorvevel.libpeq.stage.PeqStageLoadUiDataRelay;
import com.lorvevel.libpeq.stage.PeqStageLoadUiExtData;
import com.lorvevel.libpeq.stage.PeqStageLoadUiExtDataRelay;
import com.lorvevel.libpeq.stage.PeqStageReadAudiPath;
import com.lorvevel.libpeq.stage.PeqStageReadBackupSubsetContent;
import com.lorvevel.libpeq.stage.PeqStageReadPeqSubset;
import com.lorvevel.libpeq.stage.PeqStageRealTimeUpdate;
import com.lorvevel.libpeq.stage.PeqStageSaveCoef;
import com.lorvevel.libpeq.stage.PeqStageSaveCoefRelay;
import com.lorvevel.libpeq.stage.PeqStageSaveUiData;
import com.lorvevel.libpeq.stage.PeqStageSaveUiDataRelay;
import com.lorvevel.libpeq.stage.PeqStageSaveUiExtData;
import com.lorvevel.libpeq.stage.PeqStageSaveUiExtDataRelay;
import com.lorvevel.libpeq.stage.PeqStageSaveUiPeakData;
import com.lorvevel.libpeq.stage.PeqStageSaveUiPeakDataRelay;
import com.lorvevel.libpeq.stage.PeqStageSetPeqGrpIdx;
import com.lorvevel.libpeq.stage.PeqStageUpdatePeqSubset;
import com.lorvevel.libpeq.stage.PeqStageUpdatePeqSubsetRelay;
import com.lorvevel.libutils.Converter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs each PEQ action as a queue of stages with one stage in flight at a time. A response in
 * mHostDataListener completes the current stage and sends the next one, and the scheduler lock
 * "LorvevelPEQ" is released when the queue runs dry or the flow fails. All flow state is guarded by
 * mFlowLock.
 */
public class LorvevelPeqMgr {
    private static final String TAG = "LorvevelPeqMgr";

    /**
     * Identifies the flow last started. mAction holds it, and the data listener passes it to
     * OnActionCompleted or OnActionError. readBackupSubsetContent and the timeout task set mAction
     * to null instead.
     */
    public enum Action {
        RealTimeUpdate,
        SaveCoef,
        SaveUiData,
        LoadUiData,
        GetPEQGroupNum,
        GetPEQGroupIdx,
        SetPEQGroupIdx,
        UpdateAndSave,
        ResetPEQSetting,
        ReplacePEQSetting,
        ReadUiExtData,
        UpdateUiExtData,
        GetEqSetting,
        CheckLDAC,

    }

    LorvevelLogger gLogger;
    /**
     * Every queued stage is built with this manager and works through this object. It holds the
     * stage queue, the current stage, NV key offsets, pending payloads and the stored subset
     * content that the parsing methods read and rewrite.
     */
    public MgrPeqData gMgrPeqData;
    public LorvevelPeqListenerMgr gLorvevelPeqListenerMgr;
    /**
     * Each flow method overwrites this at its start, so starting a new flow while one is running
     * changes the action later reported for the running one.
     */
    public Action mAction;
    /**
     * Only written through setPEQGrpNum; nothing in this class computes it.
     */
    private int mPEQGrpNum = 0;


    /**
     * A new Timer is made on every startRspTimer call because a cancelled java.util.Timer cannot
     * schedule again. stopRspTimer nulls both fields.
     */
    private Timer mTimerForRspTimeout;
    private TimerTask mTimeoutTaskForRspTimeout;
    /**
     * Guards mAction, the stage queue and the current stage across caller threads, the host data
     * callback and the timer thread.
     */
    private Object mFlowLock;
    /**
     * Milliseconds before RspTimeoutTask fires. setRespTimeout changes it for timers started
     * afterwards.
     */
    private int TIMEOUT_RACE_CMD_NOT_RSP = 2000;
    /**
     * When false, a stage that reports an error and does not retry is neither dropped nor
     * reported. The listener only moves on if that stage also reports completion.
     */
    private boolean mIsMgrStopWhenFail;
    /**
     * Maps each Rate to its frequency in Hz. execute builds one coefficient set per key, so the
     * key set decides which rates get saved; the default is a Hashtable with four entries.
     */
    private Map<Rate, Double> mRateValueMap;
    /**
     * Every execute call rebuilds this as a new map, with an entry only for rates where at least
     * one band was enabled. The real-time stage receives the map object itself, and
     * genSaveCoefPayload reads it.
     */
    private Map<Rate, CoefParamStruct> mRateCoefParamStructMap;
    private String mChipType;

    /**
     * These NV keys are static and not final, so setChipType on any instance changes them for all
     * instances. The defaults equal the values chosen for chip types outside its list.
     */
    public static int NVKEY_AUDIO_PATH = 62003;
    public static int NVKEY_AUDIO_GROUP_BASE = 62004;
    public static int NVKEY_AUDIO_COEF_BASE = 62048;

    /**
     * The subset parsers treat coefficient ids from NVKEY_AUDIO_COEF_BASE + 28 up to + 31 as
     * custom entries; with base 62048 that is 62076 to 62079.
     */
    public static int AUDIO_CUSTOM_COEF_OFFSET = 28;

    /**
     * In the save and update builders, AGENT queues only local stages, CLIENT only relay stages
     * and DUAL both. The load and read-ext methods use the relay stage for CLIENT and the local
     * stage for AGENT and DUAL alike.
     */
    public static enum TargetDeviceEnum{
        AGENT,
        CLIENT,
        DUAL,
    }

    private LinkParam mLinkParam;
    private String mBdAddr;
    AbstractHost mAbstractHost;

    /**
     * Returns the index held in gMgrPeqData.mPEQIdx; no method in this class assigns it.
     */
    public byte getPEQIdx(){
        return gMgrPeqData.mPEQIdx;
    }

    public void setPEQGrpNum(int num) {
        gLogger.d(TAG, "setPEQGrpNum: " + num);
        mPEQGrpNum = num;
    }

    public int getPEQGrpNum() {
        return mPEQGrpNum;
    }

    /**
     * The four listed chip names, matched without case, select the 58384/58370/58369 key set; for
     * example "ab1568_v3" sets the coefficient base to 58384. Any other name restores
     * 62048/62004/62003. A null name throws NullPointerException after mChipType has already been
     * assigned.
     */
    public void setChipType(String chipType){

        mChipType = chipType;

        if (!(mChipType.equalsIgnoreCase("AB158x") || mChipType.equalsIgnoreCase("AB1568_V3") || mChipType.equalsIgnoreCase("AB1565_DUAL_V3") || mChipType.equalsIgnoreCase("AB1568_DUAL_V3")) )
        {
            NVKEY_AUDIO_COEF_BASE = 62048;
            NVKEY_AUDIO_GROUP_BASE = 62004;
            NVKEY_AUDIO_PATH = 62003;
        }
        else
        {
            NVKEY_AUDIO_COEF_BASE = 58384;
            NVKEY_AUDIO_GROUP_BASE = 58370;
            NVKEY_AUDIO_PATH = 58369;
        }
    }

    /**
     * Stops the response timer, releases the "LorvevelPEQ" scheduler lock, unregisters both host
     * listeners and clears the PEQ listeners. Any exception is only logged, so a failure part-way
     * leaves the later steps undone. The stage queue and current stage are left as they are.
     */
    public void destroy(){
        gLogger.d(TAG, "destroy()");
        try {
            stopRspTimer();
            if (mAbstractHost != null) {
                mAbstractHost.unlockScheduler("LorvevelPEQ");
                mAbstractHost.removeHostStateListener("LorvevelPeqMgr");
                mAbstractHost.removeHostDataListener("LorvevelPeqMgr");
            }
            gLorvevelPeqListenerMgr.clearListener();
        }
        catch (Exception e) {gLogger.e(e);}
    }

    /**
     * Listeners are kept by key. The four-argument constructor stores its listener under
     * "LorvevelPeqMgr", which removeListener can use to drop it.
     */
    public void addListener(String key, LorvevelPeqListener l){
        gLorvevelPeqListenerMgr.addListener(key, l);
    }

    public void removeListener(String key){
        gLorvevelPeqListenerMgr.removeListener(key);
    }

    /**
     * Replaces any map set earlier with the four default rates. A Hashtable rejects null keys and
     * values.
     */
    public void initRateValueMap() {
        mRateValueMap = new Hashtable<>();
        mRateValueMap.put(Rate.R441, 44100.0);
        mRateValueMap.put(Rate.R48, 48000.0);
        mRateValueMap.put(Rate.R882, 88200.0);
        mRateValueMap.put(Rate.R96, 96000.0);
    }

    /**
     * Returns true without changing the value when the rate is already a key, so a new value for
     * an existing rate is ignored. A new rate is added only while the map has fewer than four
     * entries. With the four defaults present, any other rate returns false until one is removed.
     */
    public boolean addSampleRate(Rate rate, Double value) {
        Set<Rate> rateSet = mRateValueMap.keySet();

        for (Rate r : rateSet) {
            if (r == rate) {
                return true;
            }
        }

        if (mRateValueMap.size() < 4) {
            mRateValueMap.put(rate, value);
            return true;
        }
        return false;
    }

    public boolean addSampleRate(Rate rate, int value) {
        return addSampleRate(rate, (double) value);
    }

    /**
     * After removal, execute generates nothing for that rate and the coefficient payload leaves it
     * out.
     */
    public void removeSampleRate(Rate rate) {
        if (mRateValueMap.containsKey(rate)) mRateValueMap.remove(rate);
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes are seen here, and
     * addSampleRate's four-entry limit does not apply to it. getPeakValue reads this map's
     * Rate.R441 entry.
     */
    public void setSampleRates(Map<Rate, Double> ratesMap) {
        mRateValueMap = ratesMap;
    }

    /**
     * All flow methods and the data listener work on this one queue held in gMgrPeqData.
     */
    Queue<IPeqStage> getPeqStageQueue() {
        return gMgrPeqData.mPeqStageQueue;
    }

    public LinkParam getLinkParam(){
        return mLinkParam;
    }

    public AbstractHost getHost(){
        return mAbstractHost;
    }

    /**
     * Starts with no PEQ listener; callers add one with addListener. The listener fields are
     * initialised before this constructor body runs, so the references registered with the host
     * are already set.
     */
    public LorvevelPeqMgr(String bdAddr, AbstractHost abstractHost, LinkParam linkParam){
        gLogger = LorvevelLogger.getInstance();
        mBdAddr = bdAddr;

        mFlowLock = new Object();
        mIsMgrStopWhenFail = false;
        gLorvevelPeqListenerMgr = new LorvevelPeqListenerMgr();

        initRateValueMap();
        gMgrPeqData = new MgrPeqData();

        mAbstractHost = abstractHost;
        // Both listeners are registered under the key "LorvevelPeqMgr", which destroy uses to remove
        // them.
        mAbstractHost.addHostStateListener("LorvevelPeqMgr", mHostStateListener);
        mAbstractHost.addHostDataListener("LorvevelPeqMgr", mHostDataListener);
        mLinkParam = linkParam;
    }

    /**
     * Same setup as the three-argument constructor, with l registered under the key
     * "LorvevelPeqMgr".
     */
    public LorvevelPeqMgr(String bdAddr, AbstractHost abstractHost, LorvevelPeqListener l, LinkParam linkParam){
        gLogger = LorvevelLogger.getInstance();
        mBdAddr = bdAddr;

        mFlowLock = new Object();
        mIsMgrStopWhenFail = false;

        initRateValueMap();
        gMgrPeqData = new MgrPeqData();

        gLorvevelPeqListenerMgr = new LorvevelPeqListenerMgr();
        gLorvevelPeqListenerMgr.addListener("LorvevelPeqMgr", l);
        mAbstractHost = abstractHost;
        mAbstractHost.addHostStateListener("LorvevelPeqMgr", mHostStateListener);
        mAbstractHost.addHostDataListener("LorvevelPeqMgr", mHostDataListener);
        mLinkParam = linkParam;
    }

    /**
     * Switches the host to the H4 transport once the host is initialised, and reopens it on
     * disconnect when its reopen flag is set. The other callbacks do nothing.
     */
    private HostStateListener mHostStateListener = new HostStateListener(){
        @Override
        public void onHostInitialized() {
            mAbstractHost.changeTransport(AbstractTransport.Type.H4);
        }

        @Override
        public void onHostConnected() {
        }

        @Override
        public void onHostDisconnected() {
            gLogger.d(TAG, "onHostDisconnected reopen flag: " + mAbstractHost.getReopenFlag());
            if (mAbstractHost.getReopenFlag()) {
                mAbstractHost.reopen();
            }
        }

        @Override
        public void onHostWaitingConnectable() {
        }

        @Override
        public void onHostError(int i) {}
    };

    /**
     * Every incoming packet passes through here under mFlowLock. Device status notifications are
     * handled first; otherwise the packet goes to the current stage if that stage is waiting.
     * Returning false leaves the packet unhandled by this manager.
     */
    private HostDataListener mHostDataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            synchronized (mFlowLock) {
                try {
                    // The notification id comes from packet bytes 4 and 5, and the command type
                    // from byte 1. A packet shorter than six bytes throws here and lands in the
                    // catch below, which reports OnActionError for mAction.
                    int notifyId = Converter.bytesToU16(packet[5], packet[4]);
                    int cmdType = (int) packet[1];
                    if (checkNotifyFromDevice(notifyId, packet, cmdType)) {
                        return true;
                    }
                    // With no current stage no flow is running, so the packet is not consumed.
                    if (gMgrPeqData.mCurrentStage == null) {
                        return false;
                    }
                    if (gMgrPeqData.mCurrentStage.isWaitingResp()) {
                        gMgrPeqData.mCurrentStage.handleRespOrInd(notifyId, packet, cmdType);
                        if (gMgrPeqData.mCurrentStage.isError()) {
                            // The timer is stopped before the retry check, so after a retry no
                            // timeout runs unless startRspTimer is called again.
                            stopRspTimer();

                            if (gMgrPeqData.mCurrentStage.doRetry()) {
                                return true;
                            }

                            // With the flag set, the failed stage is dropped, the scheduler lock
                            // is released and OnActionError is sent. The remaining queued stages
                            // stay in the queue until a flow method clears it.
                            if (mIsMgrStopWhenFail) {
                                gLogger.e(TAG, "gMgrPeqData.mCurrentStage(" + gMgrPeqData.mCurrentStage.getClass().getSimpleName() + ") isError!");
                                gMgrPeqData.mCurrentStage = null;
                                gLogger.d(TAG, "unlockScheduler()");
                                mAbstractHost.unlockScheduler("LorvevelPEQ");
                                gLorvevelPeqListenerMgr.OnActionError(mAction);
                                return true;
                            }
                        }

                        // On completion the next stage is polled and sent at once. When the queue
                        // is empty the flow ends, the scheduler lock is released and
                        // OnActionCompleted gets mAction. For example, a DUAL coefficient save of
                        // nine stages needs nine completions, and the last one triggers the
                        // callback.
                        if (gMgrPeqData.mCurrentStage.isCompleted()) {
                            stopRspTimer();
                            gMgrPeqData.mCurrentStage = (IPeqStage) getPeqStageQueue().poll();
                            if (gMgrPeqData.mCurrentStage != null) {
                                gMgrPeqData.mCurrentStage.sendCmd();
                            } else {
                                gLogger.d(TAG, "unlockScheduler()");
                                mAbstractHost.unlockScheduler("LorvevelPEQ");
                                gLorvevelPeqListenerMgr.OnActionCompleted(mAction);
                            }
                        }
                        return true;
                    } else {
                        // A packet that arrives while the stage is not waiting is not consumed.
                        gLogger.d(TAG, "mIsWaitingResp == false");
                        return false;
                    }
                } catch (Exception e) {
                    // An exception from a stage reports OnActionError but leaves the current stage
                    // in place. The flow then waits for a later response or for the timer, if one
                    // is running.
                    gLogger.e(e);
                    gLorvevelPeqListenerMgr.OnActionError(mAction);
                    return true;
                }
            }
        }
        @Override
        public void onHostScheduleTimeout(TxScheduler.ITxScheduledData iTxScheduledData) {}
    };

    /**
     * Calls NativePeq.calcZ once for each configured sample rate, ahead of any coefficient
     * generation.
     */
    public void preInitToSpeedUp() {
        for (Double sampleRate : mRateValueMap.values()) {
           NativePeq.calcZ(sampleRate);
        }
    }

    //Use this method to realtime update data
    public void startRealtimeUpdate(PeqUiDataStru peqUiSnapshot){
        // Replaces any queued stages with one real-time update stage carrying the coefficients
        // just generated. If another stage is still current, the new stage waits until the
        // listener advances to it.
        synchronized (mFlowLock) {
            mAction = Action.RealTimeUpdate;

            try {
                boolean isSuccess = execute(peqUiSnapshot);
                // A failed generation reports OnActionError and queues nothing; the queue is
                // cleared only after a successful generation.
                if (!isSuccess) {
                    gLorvevelPeqListenerMgr.OnActionError(mAction);
                    return;
                }

                gMgrPeqData.clearStageQueue();
                // The stage gets the map object built by this execute call. The next execute
                // builds a new map, so this stage's data is not replaced underneath it.
                getPeqStageQueue().offer(new PeqStageRealTimeUpdate(this, mRateCoefParamStructMap));
                startPollStagetQueue();
            } catch (Exception e) {
                gLogger.e(e);
                gLorvevelPeqListenerMgr.OnActionError(mAction);
            }
        }//synchronized
    }



    /**
     * Generates one coefficient set per key of mRateValueMap using NativePeq handle 0 and stores
     * them in a fresh mRateCoefParamStructMap. It returns false as soon as generateCofe fails for
     * a rate, leaving only the rates already done in the map. When no band is enabled it returns
     * true with an empty map.
     */
    private boolean execute(PeqUiDataStru peqUiDataStru) {
        mRateCoefParamStructMap = new HashMap<>();
        Set<Rate> rateSet = mRateValueMap.keySet();
        for (Rate rate : rateSet) {

            // The enabled-band list is rebuilt for each rate, so every rate sees the same bands.
            List<PeqBandInfo> allPeqBandInfoList = peqUiDataStru.getPeqBandInfoList();
            List<PeqBandInfo> peqBandInfoList = new ArrayList<>();
            for (PeqBandInfo peqBandInfo : allPeqBandInfoList) {
                if (peqBandInfo.isEnable()) {
                    peqBandInfoList.add(peqBandInfo);
                }
            }

            // Passes the rate in Hz and the enabled band count. For example, three bands with two
            // enabled give a count of 2, and the points below use indexes 0 and 1.
            NativePeq.setParam(0, mRateValueMap.get(rate), peqBandInfoList.size(), 1, 0, 0);

            int index = 0;
            for (PeqBandInfo pointParam : peqBandInfoList) {
                if (pointParam.isEnable()) {
                    double freq = Converter.getFloatAsDouble(pointParam.getFreq());
                    double gain = Converter.getFloatAsDouble(pointParam.getGain());
                    double bw = Converter.getFloatAsDouble(pointParam.getBw());
                    gLogger.d(TAG, "setPeqPoint freq: " + freq);
                    gLogger.d(TAG, "setPeqPoint gain: " + gain);
                    gLogger.d(TAG, "setPeqPoint bw: " + bw);
                    NativePeq.setPeqPoint(0, index, freq, gain, bw);
                    index++;
                }
            }

            // A rate with no enabled band is skipped and gets no map entry; if every rate is
            // skipped, the coefficient payload carries a zero count.
            if (index > 0) {
                gLogger.d(TAG, "sampling rate: " + rate.toString());
                int returnCode = NativePeq.generateCofe(0);
                gLogger.d(TAG, "generateCofe returnCode: " + returnCode);
                // Only the generateCofe code is checked. The code from changeRescaleCofe below is
                // logged but does not stop the flow.
                if (returnCode != 0) {
                    return false;
                }
                returnCode = NativePeq.changeRescaleCofe(0, peqUiDataStru.getMasterGain());
                gLogger.d(TAG, "changeRescaleCofe returnCode: " + returnCode);

                // The count is narrowed to short for CoefParamStruct, and the short array is
                // converted to bytes before being stored with the rate's value.
                short cofeCount = (short) NativePeq.getCofeCount(0);
                gLogger.d(TAG, "getCofeCount: " + cofeCount);
                short[] params = NativePeq.getCofeParam(0);
                gLogger.d(TAG, "getCofeParam(shorts): " + Converter.shortArrToString(params));
                byte[] paramInByte = Converter.shortArrToBytes(params);
                gLogger.d(TAG, "getCofeParam(bytes): " + Converter.byte2HexStr(paramInByte));
                CoefParamStruct coefParamStruct = new CoefParamStruct(rate.getValue(), cofeCount, paramInByte);
                mRateCoefParamStructMap.put(rate, coefParamStruct);
            }
        }

        return true;
    }


    //Use this method to save the coef generated by the last update
    public void savePeqCoef(int peqNvOffset, TargetDeviceEnum targetDevice) {

        int BUFF_LEN = 5;
        if(peqNvOffset < 0 || peqNvOffset > BUFF_LEN-1){
            gLogger.e(TAG, "input 1~"+(BUFF_LEN-1));
            return;
        }

        synchronized (mFlowLock) {
            mAction = Action.SaveCoef;

            // addSavePeqCoefStagesToQueue sets this key and payload again, giving the same result.
            gMgrPeqData.setPeqCoefTargetNvKey(peqNvOffset);

            try {
                gMgrPeqData.mSaveCoefPaload = genSaveCoefPayload();
                gMgrPeqData.clearStageQueue();
                addSavePeqCoefStagesToQueue(peqNvOffset, targetDevice);
                startPollStagetQueue();
            } catch (Exception e) {
                gLogger.e(e);
                gLorvevelPeqListenerMgr.OnActionError(mAction);
            }
        }//synchronized
    }

    /**
     * Sets the coefficient NV key and payload, then queues the audio-path and subset reads
     * followed by alternating relay and local stages, relay first at each step. DUAL queues nine
     * stages, CLIENT six, and AGENT five: the two reads, SaveCoef, UpdatePeqSubset and
     * HostAudioSaveStatus.
     */
    void addSavePeqCoefStagesToQueue(int peqNvOffset, TargetDeviceEnum targetDevice){
        gMgrPeqData.setPeqCoefTargetNvKey(peqNvOffset);
        gMgrPeqData.mSaveCoefPaload = genSaveCoefPayload();
        getPeqStageQueue().offer(new PeqStageReadAudiPath(this));
        getPeqStageQueue().offer(new PeqStageReadPeqSubset(this));
        // In every save and subset-update builder a GetAvaDst stage precedes the relay stages; the
        // relay load stages are queued without one.
        if (targetDevice != TargetDeviceEnum.AGENT) {
            getPeqStageQueue().offer(new PeqStageGetAvaDst(this));
            getPeqStageQueue().offer(new PeqStageSaveCoefRelay(this));
        }
        if (targetDevice != TargetDeviceEnum.CLIENT) {
            getPeqStageQueue().offer(new PeqStageSaveCoef(this));
        }
        if (targetDevice != TargetDeviceEnum.AGENT) {
            getPeqStageQueue().offer(new PeqStageUpdatePeqSubsetRelay(this));
        }
        if (targetDevice != TargetDeviceEnum.CLIENT) {
            getPeqStageQueue().offer(new PeqStageUpdatePeqSubset(this));
        }
        if (targetDevice != TargetDeviceEnum.AGENT) {
            getPeqStageQueue().offer(new PeqStageHostAudioSaveStatusRelay(this));
        }
        if (targetDevice != TargetDeviceEnum.CLIENT) {
            getPeqStageQueue().offer(new PeqStageHostAudioSaveStatus(this));
        }
    }

    /**
     * Queues one UI-data load from slot peqNvOffset, which must be 0 to 4. CLIENT loads through
     * the relay stage, while AGENT and DUAL both load only locally. A true return means only that
     * the stage was queued; the result comes through the listener.
     */
    public boolean loadPeqUiData(int peqNvOffset, TargetDeviceEnum targetDevice) {

        int BUFF_LEN = 5;
        if(peqNvOffset < 0 || peqNvOffset > BUFF_LEN-1){
            gLogger.e(TAG, "input 1~"+(BUFF_LEN-1));
            return false;
        }

        synchronized (mFlowLock) {
            mAction = Action.LoadUiData;

            gMgrPeqData.setPeqUiDataNvKey(peqNvOffset);

            gMgrPeqData.clearStageQueue();
            if (targetDevice != TargetDeviceEnum.CLIENT) {
                getPeqStageQueue().offer(new PeqStageLoadUiData(this, gMgrPeqData.getPeqUiDataNvKey()));
            } else {
                getPeqStageQueue().offer(new PeqStageLoadUiDataRelay(this, gMgrPeqData.getPeqUiDataNvKey()));
            }
            startPollStagetQueue();

            return true;
        }//synchronized
    }

    /**
     * Works like loadPeqUiData, but queues the matching extended-data load right after the UI-data
     * load, reading the same slot.
     */
    public boolean loadPeqUiDataWithExtData(int peqNvOffset, TargetDeviceEnum targetDevice) {

        int BUFF_LEN = 5;
        if(peqNvOffset < 0 || peqNvOffset > BUFF_LEN-1){
            gLogger.e(TAG, "input 1~"+(BUFF_LEN-1));
            return false;
        }

        synchronized (mFlowLock) {
            mAction = Action.LoadUiData;

            gMgrPeqData.setPeqUiDataNvKey(peqNvOffset);
            gMgrPeqData.setPeqUiExtDataNvKey(peqNvOffset);

            gMgrPeqData.clearStageQueue();
            if (targetDevice != TargetDeviceEnum.CLIENT) {
                getPeqStageQueue().offer(new PeqStageLoadUiData(this, gMgrPeqData.getPeqUiDataNvKey()));
                getPeqStageQueue().offer(new PeqStageLoadUiExtData(this, gMgrPeqData.getPeqUiExtDataNvKey()));
            } else {
                getPeqStageQueue().offer(new PeqStageLoadUiDataRelay(this, gMgrPeqData.getPeqUiDataNvKey()));
                getPeqStageQueue().offer(new PeqStageLoadUiExtDataRelay(this, gMgrPeqData.getPeqUiExtDataNvKey()));
            }
            startPollStagetQueue();

            return true;
        }//synchronized
    }

    /**
     * Queues the UI-data save for slot 0 to 4 and returns true once queued; results arrive through
     * the listener callbacks.
     */
    public boolean savePeqUiData(int peqNvOffset, PeqUiDataStru peqUiDataStru, TargetDeviceEnum targetDevice) {

        int BUFF_LEN = 5;
        if(peqNvOffset < 0 || peqNvOffset > BUFF_LEN-1){
            gLogger.e(TAG, "input 1~"+(BUFF_LEN-1));
            return false;
        }

        synchronized (mFlowLock) {
            mAction = Action.SaveUiData;
            gMgrPeqData.clearStageQueue();
            addSavePeqUiStagesToQueue(peqNvOffset, peqUiDataStru, targetDevice);
            startPollStagetQueue();
            return true;
        }//synchronized
    }

    /**
     * The key and payload are stored on gMgrPeqData before the stages are queued, because the
     * stages are built only with this manager and read the values from it. For DUAL the order is
     * GetAvaDst, the relay save, then the local save.
     */
    void addSavePeqUiStagesToQueue(int peqNvOffset, PeqUiDataStru peqUiDataStru, TargetDeviceEnum targetDevice) {
        gMgrPeqData.setPeqUiDataNvKey(peqNvOffset);
        gMgrPeqData.setSavePeqUiDataPayload(genSaveUiDataPayload(peqUiDataStru));
        if(targetDevice != TargetDeviceEnum.AGENT){
            getPeqStageQueue().offer(new PeqStageGetAvaDst(this));
            getPeqStageQueue().offer(new PeqStageSaveUiDataRelay(this));
        }
        if(targetDevice != TargetDeviceEnum.CLIENT){
            getPeqStageQueue().offer(new PeqStageSaveUiData(this));
        }
    }

    /**
     * Mirrors addSavePeqUiStagesToQueue for the extended UI data, using its own key and payload
     * fields.
     */
    void addSavePeqUiExtStagesToQueue(int peqNvOffset, PeqUiExtDataStru peqUiExtStru, TargetDeviceEnum targetDevice) {
        gMgrPeqData.setPeqUiExtDataNvKey(peqNvOffset);
        gMgrPeqData.setSavePeqUiExtDataPayload(genSaveUiExtDataPayload(peqUiExtStru));
        if(targetDevice != TargetDeviceEnum.AGENT){
            getPeqStageQueue().offer(new PeqStageGetAvaDst(this));
            getPeqStageQueue().offer(new PeqStageSaveUiExtDataRelay(this));
        }
        if(targetDevice != TargetDeviceEnum.CLIENT){
            getPeqStageQueue().offer(new PeqStageSaveUiExtData(this));
        }
    }

    void addSavePeqUiPeakStagesToQueue(int peqNvOffset, PeqUiDataStru peqUiDataStru, TargetDeviceEnum targetDevice) {
        gMgrPeqData.setPeqUiPeakDataNvKey(peqNvOffset);
        // The peak is stored as an int in hundredths, truncated toward zero: 3.456 becomes 345 and
        // -1.239 becomes -123. getPeakValue runs the coefficient engine again here, at the
        // Rate.R441 entry.
        gMgrPeqData.setSavePeqUiPeakDataPayload(Converter.intToByteArray((int) (getPeakValue(peqUiDataStru) * 100)));

        if(targetDevice != TargetDeviceEnum.AGENT){
            getPeqStageQueue().offer(new PeqStageGetAvaDst(this));
            getPeqStageQueue().offer(new PeqStageSaveUiPeakDataRelay(this));
        }
        if(targetDevice != TargetDeviceEnum.CLIENT){
            getPeqStageQueue().offer(new PeqStageSaveUiPeakData(this));
        }
    }



    /**
     * Accepts slots 0 to 3 only, one fewer than the other save methods. It regenerates
     * coefficients and sends a sync packet straight to the host outside the stage queue. It then
     * replaces the queue with a real-time update stage, plus the full save sequence when saveCoef
     * is set. That is 23 stages for DUAL with ext data and 12 for AGENT without it.
     */
    public boolean UpdateAndSavePeqData(int peqNvOffset, PeqUiDataStru peqUiDataStru, PeqUiExtDataStru peqUiExtDataStru, TargetDeviceEnum targetDevice, boolean saveCoef, byte index) {
        gLogger.d(TAG, "UpdateAndSavePeqData()");
        int BUFF_LEN = 4;
        if(peqNvOffset < 0 || peqNvOffset > BUFF_LEN-1){
            gLogger.d(TAG, "peqNvOffset should be 0~"+(BUFF_LEN-1));
            return false;
        }

        gLogger.d(TAG, "peqNvOffset= "+peqNvOffset+", targetDevice= "+targetDevice.name()+", saveOrNot= "+saveCoef+", peqIndex= "+index);
        // A null peqUiDataStru skips this log, but execute dereferences it whenever a sample rate
        // is configured, which ends in the catch block with OnActionError.
        if (peqUiDataStru != null) {
            gLogger.d(TAG, peqUiDataStru.getPeqBandInfoString());
        }
        if (peqUiExtDataStru != null) {
            gLogger.d(TAG, peqUiExtDataStru.getPeqUiExtDataString());
        }

        synchronized (mFlowLock) {
            try {
                mAction = Action.UpdateAndSave;
                boolean isSuccess = execute(peqUiDataStru);
                if (!isSuccess) {
                    gLogger.d(TAG, "failed to generate PEQ coef");
                    gLorvevelPeqListenerMgr.OnActionError(mAction);
                    return false;
                }

                // This packet is sent directly, not queued, so it goes out before any queued
                // stage. getPeakValue reconfigures NativePeq handle 0 after execute has already
                // copied its results into the map.
                getHost().send(genSyncUiDataCmd(getPeakValue(peqUiDataStru), genSaveUiDataPayload(peqUiDataStru)));

                gMgrPeqData.clearStageQueue();

                getPeqStageQueue().offer(new PeqStageRealTimeUpdate(this, mRateCoefParamStructMap));

                // The queued sequence is: UI data, optional ext data, peak, the coefficient
                // stages, then a fresh audio-path and subset read, the group index set to index,
                // and a read-back of that index.
                if (saveCoef){
                    addSavePeqUiStagesToQueue(peqNvOffset, peqUiDataStru, targetDevice);
                    if (peqUiExtDataStru != null) {
                        addSavePeqUiExtStagesToQueue(peqNvOffset, peqUiExtDataStru, targetDevice);
                    }
                    addSavePeqUiPeakStagesToQueue(peqNvOffset, peqUiDataStru, targetDevice);
                    addSavePeqCoefStagesToQueue(peqNvOffset, targetDevice);

                    getPeqStageQueue().offer(new PeqStageReadAudiPath(this)); // read audio path for update eq subset
                    getPeqStageQueue().offer(new PeqStageReadPeqSubset(this));
                    getPeqStageQueue().offer(new PeqStageSetPeqGrpIdx(this, index));
                    getPeqStageQueue().offer(new PeqStageGetPeqGrpIdx(this));
                }
                startPollStagetQueue();
                return true;
            } catch (Exception e) {
                gLogger.e(e);
                gLorvevelPeqListenerMgr.OnActionError(mAction);
                return false;
            }
        }//synchronized
    }

    /**
     * Builds a 0x5A packet with id 0x0E2B. Its payload is the UI data followed by the peak in
     * hundredths as Integer.BYTES (4) bytes; a 100-byte UI payload gives 104 bytes, with the peak
     * at offsets 100 to 103.
     */
    private byte[] genSyncUiDataCmd(double peak, byte[] payload){
        RacePacket packet = new RacePacket((byte)0x5A, 0x0E2B);//sub cmd id 0x0E2B
        byte[] data = new byte[payload.length + Integer.BYTES];
        byte[] temp = Converter.intToByteArray((int) (peak * 100));
        System.arraycopy(payload, 0, data, 0, payload.length);
        System.arraycopy(temp, 0, data, payload.length, Integer.BYTES);
        packet.setPayload(data);
        return packet.getRaw();
    }

    /**
     * Runs the same band setup as execute, but only at the Rate.R441 entry, and returns the
     * largest value from NativePeq.getRespY. The result is 0 when no band is enabled, when
     * generateCofe fails, or when the response array is empty.
     */
    private double getPeakValue(PeqUiDataStru peqUiDataStru){
        double ret = 0;
        Rate rate = Rate.R441;

        List<PeqBandInfo> allPeqBandInfoList = peqUiDataStru.getPeqBandInfoList();
        List<PeqBandInfo> peqBandInfoList = new ArrayList<>();
        for (PeqBandInfo peqBandInfo : allPeqBandInfoList) {
            if (peqBandInfo.isEnable()) {
                peqBandInfoList.add(peqBandInfo);
            }
        }

        NativePeq.setParam(0, mRateValueMap.get(rate), peqBandInfoList.size(), 1, 0, 0);

        int index = 0;
        for (PeqBandInfo pointParam : peqBandInfoList) {
            if (pointParam.isEnable()) {
                double freq = Converter.getFloatAsDouble(pointParam.getFreq());
                double gain = Converter.getFloatAsDouble(pointParam.getGain());
                double bw = Converter.getFloatAsDouble(pointParam.getBw());
                gLogger.d(TAG, "setPeqPoint freq: " + freq);
                gLogger.d(TAG, "setPeqPoint gain: " + gain);
                gLogger.d(TAG, "setPeqPoint bw: " + bw);
                NativePeq.setPeqPoint(0, index, freq, gain, bw);
                index++;
            }
        }

        if (index > 0) {
            gLogger.d(TAG, "sampling rate: " + rate.toString());
            int returnCode = NativePeq.generateCofe(0);
            gLogger.d(TAG, "generateCofe returnCode: " + returnCode);
            if (returnCode != 0) {
                return 0;
            }
            returnCode = NativePeq.changeRescaleCofe(0, peqUiDataStru.getMasterGain());
            gLogger.d(TAG, "changeRescaleCofe returnCode: " + returnCode);

            double[] resp_y = NativePeq.getRespY(0);
            int resp_y_count = resp_y.length;
            gLogger.d(TAG, "getRespY count: " + resp_y_count);
            // The first element seeds the maximum, so an all-negative response such as {-3.0,
            // -1.5, -2.0} gives -1.5 rather than 0.
            for (int i = 0; i < resp_y_count; ++i) {
                if (i == 0) {
                    ret = resp_y[0];
                } else if (ret < resp_y[i]) {
                    ret = resp_y[i];
                }
            }
            gLogger.d(TAG, "resp_y max: " + ret);
            // destroy(0) is reached only on this successful path; the no-band case and the failed
            // generation return without it.
            NativePeq.destroy(0);
        }

        return ret;
    }

    /**
     * Uploads the write-back subset content already stored in gMgrPeqData: the local stage first,
     * then the relay pair, and finally the group index is set to index. An exception reports
     * OnActionError and returns false.
     */
    public boolean updatePeqSubsetContent(TargetDeviceEnum targetDevice, byte index) {
        synchronized (mFlowLock) {
            try {
                gMgrPeqData.clearStageQueue();
                mAction = Action.ReplacePEQSetting;
                if(targetDevice != TargetDeviceEnum.CLIENT){
                    getPeqStageQueue().offer(new PeqStageUpdatePeqSubset(this));
                }
                if(targetDevice != TargetDeviceEnum.AGENT){
                    getPeqStageQueue().offer(new PeqStageGetAvaDst(this));
                    getPeqStageQueue().offer(new PeqStageUpdatePeqSubsetRelay(this));
                }
                getPeqStageQueue().offer(new PeqStageSetPeqGrpIdx(this, index));
                startPollStagetQueue();
                return true;
            } catch (Exception e) {
                gLogger.e(e);
                gLorvevelPeqListenerMgr.OnActionError(mAction);
                return false;
            }
        }
    }

    /**
     * The slot must be 0 to 3. Queues a single extended-data load with false as the stage's third
     * argument, through the relay stage for CLIENT and locally otherwise.
     */
    public void readUiExtData(int peqNvOffset, TargetDeviceEnum targetDevice){
        int BUFF_LEN = 4;
        if(peqNvOffset < 0 || peqNvOffset > BUFF_LEN-1){
            gLogger.d(TAG, "peqNvOffset should be 0~"+(BUFF_LEN-1));
            return;
        }

        synchronized (mFlowLock) {
            mAction = Action.ReadUiExtData;
            gMgrPeqData.clearStageQueue();
            gMgrPeqData.setPeqUiExtDataNvKey(peqNvOffset);
            if (targetDevice != TargetDeviceEnum.CLIENT) {
                getPeqStageQueue().offer(new PeqStageLoadUiExtData(this, gMgrPeqData.getPeqUiExtDataNvKey(), false));
            } else {
                getPeqStageQueue().offer(new PeqStageLoadUiExtDataRelay(this, gMgrPeqData.getPeqUiExtDataNvKey(), false));
            }
            startPollStagetQueue();
        }
    }

    /**
     * The slot must be 0 to 3. addSavePeqUiExtStagesToQueue sets the key again, together with the
     * payload.
     */
    public void updateUiExtData(int peqNvOffset, PeqUiExtDataStru peqUiExtStru, TargetDeviceEnum targetDevice){
        int BUFF_LEN = 4;
        if(peqNvOffset < 0 || peqNvOffset > BUFF_LEN-1){
            gLogger.d(TAG, "peqNvOffset should be 0~"+(BUFF_LEN-1));
            return;
        }

        synchronized (mFlowLock) {
            mAction = Action.UpdateUiExtData;
            gMgrPeqData.clearStageQueue();
            gMgrPeqData.setPeqUiExtDataNvKey(peqNvOffset);
            addSavePeqUiExtStagesToQueue(peqNvOffset, peqUiExtStru, targetDevice);
            startPollStagetQueue();
        }
    }

    /**
     * Unlike the other flows it does not clear the queue, so its three read stages are appended
     * after any stages still pending. The declared IllegalArgumentException is unchecked.
     */
    public void updateGroupFlow() throws IllegalArgumentException {
        gLogger.d(TAG, "updateGroupFlow");

        synchronized (mFlowLock) {
            mAction = Action.GetEqSetting;
            getPeqStageQueue().offer(new PeqStageReadAudiPath(this));
            getPeqStageQueue().offer(new PeqStageReadPeqSubset(this));
            getPeqStageQueue().offer(new PeqStageGetPeqGrpIdx(this));
            startPollStagetQueue();
        }
    }

    /**
     * Reads the current group index as a one-stage flow.
     */
    public void getPeqGroupIdx() {
        gLogger.d(TAG, "getPeqGroupIdx");
        synchronized (mFlowLock) {
            mAction = Action.GetPEQGroupIdx;
            gMgrPeqData.clearStageQueue();
            getPeqStageQueue().offer(new PeqStageGetPeqGrpIdx(this));
            startPollStagetQueue();
        }
    }

    /**
     * Sets newGroup and then reads the index back, so the completion callback comes after the
     * read-back.
     */
    public void setPeqGroupIdx(byte newGroup){
        synchronized (mFlowLock) {
            mAction = Action.SetPEQGroupIdx;
            gMgrPeqData.clearStageQueue();
            getPeqStageQueue().offer(new PeqStageSetPeqGrpIdx(this, newGroup));
            getPeqStageQueue().offer(new PeqStageGetPeqGrpIdx(this));
            startPollStagetQueue();
        }
    }


    //get the total number of eq setting
    public void getPeqGroupNum(){
        synchronized (mFlowLock) {
            mAction = Action.GetPEQGroupNum;
            if(getPeqStageQueue() != null){
                gMgrPeqData.clearStageQueue();
            }
            getPeqStageQueue().offer(new PeqStageReadAudiPath(this));
            getPeqStageQueue().offer(new PeqStageReadPeqSubset(this));

            startPollStagetQueue();
        }
    }

    /**
     * Parses the stored write-back subset content into AudioPathRecords, stores the list in
     * gMgrPeqData and returns the number of non-custom records. Missing or empty content returns 0
     * and leaves the stored list unchanged.
     */
    public int getPeqDefaultGroupNum(){
        byte[] writeBackPeqSubsetContent = gMgrPeqData.getWriteBackPeqSubsetContent();
        if(writeBackPeqSubsetContent == null  || writeBackPeqSubsetContent.length == 0){
            return 0;
        }

        LinkedList<AudioPathRecord> eqRecordList = new LinkedList<>();

        int default_eq_index = 0;
        // Bytes 0 and 1 give the record count. Each record starts with a two-byte coefficient
        // count n and spans 2 + 4n bytes, with its coefficient id in bytes 4 and 5 of the record.
        int subset_id_count = Converter.bytesToU16(writeBackPeqSubsetContent[1], writeBackPeqSubsetContent[0]);
        int eq_tartet_position = 2;
        for(int i = 0 ; i < subset_id_count ;i++){
            //Progess a record.
            AudioPathRecord record = new AudioPathRecord();

            //read coef num
            int num_of_coef = Converter.bytesToU16(writeBackPeqSubsetContent[eq_tartet_position+1], writeBackPeqSubsetContent[eq_tartet_position]);

            //read coef id
            byte[] coef_id_LE = {writeBackPeqSubsetContent[eq_tartet_position+5],writeBackPeqSubsetContent[eq_tartet_position+4]};

            //Offset is for fill in customized offset value
            if(Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) == NVKEY_AUDIO_COEF_BASE + AUDIO_CUSTOM_COEF_OFFSET ||
                    Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) == NVKEY_AUDIO_COEF_BASE + AUDIO_CUSTOM_COEF_OFFSET + 1 ||
                    Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) == NVKEY_AUDIO_COEF_BASE + AUDIO_CUSTOM_COEF_OFFSET + 2 ||
                    Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) == NVKEY_AUDIO_COEF_BASE + AUDIO_CUSTOM_COEF_OFFSET + 3
            ){
                // Custom records get catIDs 101 to 104 from their offset 0 to 3; for example, id
                // 62077 with base 62048 gives offset 1 and catID 102.
                record.isCustom = true;
                record.offset = Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) - NVKEY_AUDIO_COEF_BASE - AUDIO_CUSTOM_COEF_OFFSET;
                record.eqCoefNvID = Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]);
                record.catID = record.offset+101;
            }else{
                record.isCustom = false;
                record.offset = 0;
                record.eqCoefNvID = Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]);
                // catID is the record's 1-based position in the whole list, custom records
                // included. Ids [plain, 62076, plain] give catIDs 1, 101 and 3, and the method
                // returns 2.
                record.catID = eqRecordList.size() + 1;
                default_eq_index ++;
            }

            //Punting the lead to next position.
            eq_tartet_position = eq_tartet_position + ((num_of_coef * 4) + 2);

            // The position has moved by 2 + 4n: with n = 3 the first record covers bytes 2 to 15,
            // and the next starts at byte 16.
            eqRecordList.add(record);
            gLogger.d(TAG, "eqRecordList add record.catID="+record.catID);
        }

        gMgrPeqData.setEqRecordList(eqRecordList);

        return default_eq_index;
    }

    /**
     * Moves the record with catID eq_catID into the slot of new_eq_catID, then removes its old
     * slot. This happens in both the stored AudioPathRecord list and the raw write-back records;
     * the buffer is then rebuilt and a DUAL upload selecting new_eq_catID is queued. Only the
     * final updatePeqSubsetContent call takes mFlowLock. Returns false for missing content or on
     * any exception, which also reports OnActionError with the current mAction.
     */
    public boolean replaceEqSetting(int eq_catID, int new_eq_catID){
        try {
            byte[] writeBackPeqSubsetContent = gMgrPeqData.getWriteBackPeqSubsetContent();
            if(writeBackPeqSubsetContent == null  || writeBackPeqSubsetContent.length == 0) return false;

            LinkedList<byte[]> eqRecordList = new LinkedList<>();

            int subset_id_count = Converter.bytesToU16(writeBackPeqSubsetContent[1], writeBackPeqSubsetContent[0]);
            int eq_tartet_position = 2;
            int eq_record_count = 0;
            // Splits the buffer into raw records of 2 + 4n bytes each, in stored order.
            while (eq_record_count < subset_id_count) {
                int eq_record_offset = eq_tartet_position;
                //Punting the lead to next position.
                int num_of_coef = Converter.bytesToU16(writeBackPeqSubsetContent[eq_tartet_position + 1], writeBackPeqSubsetContent[eq_tartet_position]);
                eq_tartet_position = eq_tartet_position + ((num_of_coef * 4) + 2);

                int eq_record_length = eq_tartet_position - eq_record_offset;
                byte[] eq_record = new byte[eq_record_length];
                System.arraycopy(writeBackPeqSubsetContent, eq_record_offset, eq_record, 0, eq_record_length);
                eqRecordList.add(eq_record);

                eq_record_count ++;
            }

            // gMgrPeqData.getEqIndex maps both catIDs to 1-based positions, and subtracting one
            // turns them into list indexes.
            int new_eq_index = gMgrPeqData.getEqIndex(new_eq_catID) - 1;
            int eq_index = gMgrPeqData.getEqIndex(eq_catID) - 1;
            LinkedList<AudioPathRecord> audioPathtList = gMgrPeqData.getEqRecordtList();
            // Overwrite, then remove: with records [A, B, C], eq_index 0 and new_eq_index 2 give
            // [A, B, A] and then [B, A]. The list shrinks by one, and when eq_index is below
            // new_eq_index the moved record ends one slot earlier.
            audioPathtList.set(new_eq_index, audioPathtList.get(eq_index));

            eqRecordList.set(new_eq_index, eqRecordList.get(eq_index));
            audioPathtList.remove(eq_index);
            eqRecordList.remove(eq_index);

            int eq_group_count = eqRecordList.size();
            int new_data_size = 2;
            for (byte[] eqRecord : eqRecordList) {
                new_data_size += eqRecord.length;
            }

            byte[] newWriteBack = new byte[new_data_size];
            // Only the low eight bits of the count go into byte 0, and byte 1 stays zero from
            // array creation, so a count of 300 would be written as 44.
            newWriteBack[0] = (byte) eq_group_count;
            int offset = 2;
            for (byte[] eqRecord : eqRecordList) {
                System.arraycopy(eqRecord, 0, newWriteBack, offset, eqRecord.length);
                offset += eqRecord.length;
            }
            gMgrPeqData.setEqRecordList(audioPathtList);
            gMgrPeqData.setWriteBackPeqSubsetContent(newWriteBack);
            // The new catID is passed as the group index to select after the upload.
            updatePeqSubsetContent(LorvevelPeqMgr.TargetDeviceEnum.DUAL, (byte)new_eq_catID);
            
            return true;
        } catch (Exception e) {
            gLogger.e(e);
            gLorvevelPeqListenerMgr.OnActionError(mAction);
            return false;
        }
    }

    /**
     * Queues one backup-content read and sets mAction to null, so the completion and error
     * callbacks for it receive null.
     */
    public void readBackupSubsetContent(){
        synchronized (mFlowLock) {
            if(getPeqStageQueue() != null){
                gMgrPeqData.clearStageQueue();
            }
            mAction = null;
            getPeqStageQueue().offer(new PeqStageReadBackupSubsetContent(this));
            startPollStagetQueue();
        }
    }


    /**
     * Restores a single record from the backup content. Slot eq_catID - 1 is replaced with the
     * backup version in both the stored AudioPathRecord list and the write-back records, the
     * buffer is rebuilt, and an upload, re-read and group selection of eq_catID are queued. The
     * queue is cleared before the backup check, so an empty backup returns false after discarding
     * pending stages and without a callback.
     */
    public boolean resetPeqSubsetContent(int eq_catID, TargetDeviceEnum targetDevice) {
        synchronized (mFlowLock) {
            try {
                mAction = Action.ResetPEQSetting;
                if(getPeqStageQueue() != null){
                    gMgrPeqData.clearStageQueue();
                }

                byte[] backupPeqSubsetContent = gMgrPeqData.getBackupPeqSubsetContent();
                if(backupPeqSubsetContent == null  || backupPeqSubsetContent.length == 0) return false;

                LinkedList<AudioPathRecord> eqRecordList = new LinkedList<>();

                LinkedList<byte[]> orignalEqRecordList = new LinkedList<>();
                LinkedList<byte[]> eqRecordLinkedList = new LinkedList<>();

                // Parses the backup buffer with the same layout as getPeqDefaultGroupNum, keeping
                // both the AudioPathRecord and the raw bytes of each record.
                int subset_id_count = Converter.bytesToU16(backupPeqSubsetContent[1], backupPeqSubsetContent[0]);
                int eq_tartet_position = 2;
                for(int i = 0 ; i < subset_id_count ;i++){
                    //Progess a record.
                    AudioPathRecord record = new AudioPathRecord();

                    //read coef num
                    int num_of_coef = Converter.bytesToU16(backupPeqSubsetContent[eq_tartet_position+1], backupPeqSubsetContent[eq_tartet_position]);

                    //read coef id
                    byte[] coef_id_LE = {backupPeqSubsetContent[eq_tartet_position+5],backupPeqSubsetContent[eq_tartet_position+4]};

                    //Offset is for fill in customized offset value
                    if(Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) == NVKEY_AUDIO_COEF_BASE + AUDIO_CUSTOM_COEF_OFFSET ||
                            Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) == NVKEY_AUDIO_COEF_BASE + AUDIO_CUSTOM_COEF_OFFSET + 1 ||
                            Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) == NVKEY_AUDIO_COEF_BASE + AUDIO_CUSTOM_COEF_OFFSET + 2 ||
                            Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) == NVKEY_AUDIO_COEF_BASE + AUDIO_CUSTOM_COEF_OFFSET + 3
                    ){
                        record.isCustom = true;
                        record.offset = Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]) - NVKEY_AUDIO_COEF_BASE - AUDIO_CUSTOM_COEF_OFFSET;
                        record.eqCoefNvID = Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]);
                        record.catID = record.offset+101;
                    }else{
                        record.isCustom = false;
                        record.offset = 0;
                        record.eqCoefNvID = Converter.bytesToU16(coef_id_LE[0],coef_id_LE[1]);
                        record.catID = eqRecordList.size() + 1;
                    }

                    int subset_offset = eq_tartet_position;
                    //Punting the lead to next position.
                    eq_tartet_position = eq_tartet_position + ((num_of_coef * 4) + 2);

                    int subset_offset_len = eq_tartet_position - subset_offset;
                    byte[] subset_offset_data = new byte[subset_offset_len];
                    System.arraycopy(backupPeqSubsetContent, subset_offset, subset_offset_data, 0, subset_offset_len);
                    orignalEqRecordList.add(subset_offset_data);
                    eqRecordList.add(record);
                }

                byte[] writeBackPeqSubsetContent = gMgrPeqData.getWriteBackPeqSubsetContent(); 

                // The write-back content is read without a null check; a null buffer throws and
                // ends in the catch block with OnActionError.
                subset_id_count = Converter.bytesToU16(writeBackPeqSubsetContent[1], writeBackPeqSubsetContent[0]);
                eq_tartet_position = 2;
                int eq_record_count = 0;
                while (eq_record_count < subset_id_count){
                    int eq_record_offset = eq_tartet_position;

                    //Punting the lead to next position.
                    int num_of_coef = Converter.bytesToU16(writeBackPeqSubsetContent[eq_tartet_position+1], writeBackPeqSubsetContent[eq_tartet_position]);
                    eq_tartet_position = eq_tartet_position + ((num_of_coef * 4) + 2);

                    int eq_record_length = eq_tartet_position - eq_record_offset;
                    byte[] eq_record = new byte[eq_record_length];
                    System.arraycopy(writeBackPeqSubsetContent, eq_record_offset, eq_record, 0, eq_record_length);
                    eqRecordLinkedList.add(eq_record);

                    eq_record_count ++;
                }

                // Here catID is used directly as a 1-based position, not looked up through
                // getEqIndex. A custom catID such as 101 gives index 100, which throws unless the
                // lists hold over 100 records, and the flow ends in the catch.
                int eq_index  = eq_catID - 1;

                LinkedList<AudioPathRecord> eqRecordtList = gMgrPeqData.getEqRecordtList();
                eqRecordtList.set(eq_index, eqRecordList.get(eq_index));
                gMgrPeqData.setEqRecordList(eqRecordtList);
                eqRecordLinkedList.set(eq_index, orignalEqRecordList.get(eq_index));
            
                int eq_group_count = eqRecordLinkedList.size();
                int new_data_size = 2;
                for (byte[] eqRecord : eqRecordLinkedList) {
                    new_data_size += eqRecord.length;
                }

                byte[] newWriteBack = new byte[new_data_size];
                newWriteBack[0] = (byte) eq_group_count;
                int offset = 2;
                for (byte[] eqRecord : eqRecordLinkedList) {
                    System.arraycopy(eqRecord, 0, newWriteBack, offset, eqRecord.length);
                    offset += eqRecord.length;
                }

                gMgrPeqData.setWriteBackPeqSubsetContent(newWriteBack);

                // Runs before the subset upload and re-read are queued.
                gMgrPeqData.resetPeqCoefTargetNvKey();
                if(targetDevice != TargetDeviceEnum.CLIENT){
                    getPeqStageQueue().offer(new PeqStageUpdatePeqSubset(this));
                }
                if(targetDevice != TargetDeviceEnum.AGENT){
                    getPeqStageQueue().offer(new PeqStageGetAvaDst(this));
                    getPeqStageQueue().offer(new PeqStageUpdatePeqSubsetRelay(this));
                }

                getPeqStageQueue().offer(new PeqStageReadAudiPath(this));
                getPeqStageQueue().offer(new PeqStageReadPeqSubset(this));
                getPeqStageQueue().offer(new PeqStageSetPeqGrpIdx(this, (byte) eq_catID));

                startPollStagetQueue();
                return true;
            } catch (Exception e) {
                gLogger.e(e);
                gLorvevelPeqListenerMgr.OnActionError(mAction);
                return false;
            }
        }
    }

    /**
     * Applies, from the next packet on, to errors the data listener handles.
     */
    public void setMgrStopWhenFail(boolean b) {
        mIsMgrStopWhenFail = b;
    }

    /**
     * Copies the raw bytes of stru into a new array in the same order, through a boxed list, and
     * logs them in hex.
     */
    private byte[] genSaveUiDataPayload(PeqUiDataStru stru) {
        List<Byte> payloadList = new ArrayList<>();
        for (byte b : stru.getRaw()) {
            payloadList.add(b);
        }
        byte[] payload = new byte[payloadList.size()];
        for (int i = 0; i < payloadList.size(); i++) {
            payload[i] = payloadList.get(i);
        }

        gLogger.d(TAG, "genSaveUiDataPayload payload: " + Converter.byte2HexStr(payload));
        return payload;
    }

    /**
     * Same copy as genSaveUiDataPayload, for the extended UI data.
     */
    private byte[] genSaveUiExtDataPayload(PeqUiExtDataStru stru) {
        List<Byte> payloadList = new ArrayList<>();
        for (byte b : stru.getRaw()) {
            payloadList.add(b);
        }
        byte[] payload = new byte[payloadList.size()];
        for (int i = 0; i < payloadList.size(); i++) {
            payload[i] = payloadList.get(i);
        }

        gLogger.d(TAG, "genSaveUiExtDataPayload payload: " + Converter.byte2HexStr(payload));
        return payload;
    }

    /**
     * Lays out a two-byte count of coefficient sets, two zero reserved bytes, then each
     * CoefParamStruct raw block in the map's iteration order. An empty map gives a four-byte
     * payload with a zero count; a null map throws.
     */
    private byte[] genSaveCoefPayload() {
        List<Byte> payloadList = new ArrayList<>();
        //component
        byte[] component = Converter.shortToBytes(((short) mRateCoefParamStructMap.size()));
        // The count is the number of map entries, meaning rates that had enabled bands in the last
        // execute, not the size of mRateValueMap.
        for (byte b : component) {
            payloadList.add(b);
        }
        byte[] reserved = {0x00, 0x00};
        for (byte b : reserved) {
            payloadList.add(b);
        }
        //CoefParamStruct
        for (CoefParamStruct coefParamStruct : mRateCoefParamStructMap.values()) {
            for (byte b : coefParamStruct.getRaw()) {
                payloadList.add(b);
            }
        }
        byte[] payload = new byte[payloadList.size()];
        for (int i = 0; i < payloadList.size(); i++) {
            payload[i] = payloadList.get(i);
        }
        gLogger.d(TAG, "genSaveCoefPayload payload: " + Converter.byte2HexStr(payload));
        return payload;
    }

    /**
     * Sends the head of the queue only when no stage is current; otherwise it just logs, and the
     * queued stages start as the data listener completes the current one. The flow methods call it
     * while holding mFlowLock, so the inner block re-enters that lock. On an empty queue, poll
     * returns null and sendCmd throws; the exception is only logged, leaving no current stage and
     * no callback.
     */
    public synchronized void startPollStagetQueue(){
        gLogger.d(TAG, "startPollStagetQueue");
        synchronized (mFlowLock) {
            try{
                if(gMgrPeqData.mCurrentStage == null){
                    gMgrPeqData.mCurrentStage = getPeqStageQueue().poll();
                    gMgrPeqData.mCurrentStage.sendCmd();
                }else{
                    gLogger.d(TAG, "gMgrPeqData.mCurrentStage = "+gMgrPeqData.mCurrentStage.getSimpleName());
                }

            }
            catch (Exception e) {
                gLogger.e(e);
            }
        }
    }

    public void setRespTimeout(int millis){
        // A value set now applies to timers started after it; a timer already scheduled keeps its
        // delay.
        TIMEOUT_RACE_CMD_NOT_RSP = millis;
    }

    private void stopRspTimer() {
        // Can be called repeatedly; it cancels and clears whichever of the timer and task exist.
        gLogger.d(TAG, "stopRspTimer()");
        if (mTimerForRspTimeout != null) {
            mTimerForRspTimeout.cancel();
            mTimerForRspTimeout = null;
        }
        if (mTimeoutTaskForRspTimeout != null) {
            mTimeoutTaskForRspTimeout.cancel();
            mTimeoutTaskForRspTimeout = null;
        }
    }

    public void startRspTimer() {
        gLogger.d(TAG, "startRspTimer()");
        // Any earlier timer is cancelled first, so at most one timeout is pending. The task runs
        // once after TIMEOUT_RACE_CMD_NOT_RSP milliseconds, 2000 by default.
        stopRspTimer();

        mTimerForRspTimeout = new Timer();
        mTimeoutTaskForRspTimeout = new RspTimeoutTask();

        mTimerForRspTimeout.schedule(mTimeoutTaskForRspTimeout, TIMEOUT_RACE_CMD_NOT_RSP);
    }

    /**
     * Runs on the timer thread and takes mFlowLock, so it cannot interleave with the data
     * listener. If the current stage retries, it stays current. Otherwise the whole flow is
     * dropped: the queue is cleared, mAction is set to null, and OnResponseTimeout receives only
     * the stage name. With no current stage it just releases the scheduler lock.
     */
    class RspTimeoutTask extends TimerTask {
        @Override
        public void run() {
            gLogger.d(TAG, "RspTimeoutTask()");
            synchronized (mFlowLock) {
                // The timer has fired, so it is cancelled to end its thread and its reference is cleared here.
                if (mTimerForRspTimeout != null) {
                    mTimerForRspTimeout.cancel();
                }
                mTimerForRspTimeout = null;
                if (gMgrPeqData.mCurrentStage != null) {
                    if (gMgrPeqData.mCurrentStage.doRetry()) {
                        return;
                    }
                    String stageName = gMgrPeqData.mCurrentStage.getSimpleName();
                    gLogger.d(TAG, stageName + ": RspTimeoutTask");
                    mAction = null;
                    gMgrPeqData.mCurrentStage = null;
                    gMgrPeqData.clearStageQueue();
                    mAbstractHost.unlockScheduler("LorvevelPEQ");
                    gLorvevelPeqListenerMgr.OnResponseTimeout(stageName);
                }else{
                    mAbstractHost.unlockScheduler("LorvevelPEQ");
                }
            }
        }
    }

    /**
     * Consumes only status notifications: command type 0x5C or 0x5D, at least 10 bytes, id 0x0901,
     * and byte 8 equal to zero. The module id is built from bytes 6 and 7 with byte 7
     * sign-extended, so 0x34, 0x12 give 0x1234 (4660) while 0x34, 0x80 give -32716.
     */
    private boolean checkNotifyFromDevice(int notifyId, byte[] packet, int cmdType) {
        if (packet.length < 10 || (cmdType != 0x5C && cmdType != 0x5D)) {
            return false;
        }

        if ((notifyId != 0x0901) || (packet[8] != 0x00)) {
            return false;
        }

        gLogger.d(TAG, "Get notify for status update from device.");
        gLogger.d(TAG, "notify packet = " + Converter.byte2HexStr(packet));
        int module_id = ((int) packet[7] << 8) + ((int) packet[6] & 0xFF);

        // Calling run() rather than start() makes the listener call on the current thread while
        // mFlowLock is still held.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Data begins at byte 9 and is passed on only when the packet is longer than 10
                // bytes; a 10-byte notification is still consumed but reaches no listener.
                if (packet.length > 10) {
                    byte[] data = Arrays.copyOfRange(packet, 9, packet.length);
                    gLogger.d(TAG, "notifyUpdateDeviceData: module id = " + module_id);
                    gLogger.d(TAG, "notifyUpdateDeviceData: data = " + Converter.byte2HexStr(data));
                    gLorvevelPeqListenerMgr.notifyUpdateDeviceData(module_id, data);
                }
            }
        }).run();

        return true;
    }
}
