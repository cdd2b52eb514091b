/*
 * Runs the SDK's queued parametric EQ requests on a LorvevelPeqMgr and reports their results. Each
 * public request wraps its arguments in a FlowObj and queues it with LorvevelSDK.addFlow. The SDK
 * later calls execFlow, and the matching do* method starts an asynchronous manager operation. The
 * manager answers through LorvevelPeqListener155x, whose callbacks read the manager's record data,
 * build LorvevelEQSettings and end the flow with updateResult, which then lets the SDK start the
 * next flow. mEqSettingList caches the settings built by a get-all read, and set and replace reuse
 * that cache, while mTmpEqSettings carries the setting being built from one callback to the next.
 */
package com.lorvevel.sdk;

import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.libpeq.LorvevelPeqListener;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.AudioPathRecord;
import com.lorvevel.libpeq.model.PeqBandInfo;
import com.lorvevel.libpeq.model.PeqUiDataStru;
import com.lorvevel.libpeq.model.PeqUiExtDataStru;
import com.lorvevel.libutils.Converter;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.control.PEQControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;
import com.lorvevel.sdk.api.message.LorvevelEQSettings;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LorvevelPEQControl extends SDKBaseControl implements PEQControl {

    /**
     * Serves both as the log tag and as the key the listener is registered under in initMgr.
     */
    protected String TAG = "LorvevelPEQControl";

    /**
     * Keys of the parameter map that setEQSetting, resetEQSetting and replaceEQSetting fill and
     * the do* methods read back. The do* methods unbox these values, so a key absent from the map
     * would throw a NullPointerException there.
     */
    protected final String KEY_CATEGORY_ID = "CategoryId";
    protected final String KEY_PAYLOAD = "Payload";
    protected final String KEY_SAVE_OR_NOT = "SaveOrNot";
    protected final String KEY_CATEGORY_ID_TO = "CategoryIdTo";

    /**
     * Both start at -1 and are refreshed from the manager when GetEqSetting, UpdateAndSave or
     * SetPEQGroupIdx completes; an EQ notification also overwrites mRunningEqIndex.
     * mRunningEqIndex is used as a 1-based record position and is also compared with category ids.
     * They are volatile so that a write made in one callback thread is seen by the others.
     */
    protected volatile int mRunningEqIndex = -1;
    protected volatile int mTotalEqCount = -1;

    /**
     * Save flag of the set request in progress; a new custom setting joins mEqSettingList only
     * when it is true.
     */
    protected boolean mTmpSaveOrNot = false;
    /**
     * Setting under construction, shared between callbacks: doSetEQSettings, OnLoadPeqUiData and
     * notifyUpdateDeviceData replace it, OnLoadPeqUiExtData fills its payload, and the completion
     * handlers report it.
     */
    protected LorvevelEQSettings mTmpEqSettings;
    /**
     * Position i holds the setting for manager record i, because getAllEqPayload appends records
     * in record order starting at the current size.
     */
    protected LinkedList<LorvevelEQSettings> mEqSettingList = new LinkedList<>();
    /**
     * Passed to every manager call that takes a target; the constructor switches it to AGENT for
     * headsets.
     */
    protected LorvevelPeqMgr.TargetDeviceEnum mTargetDeviceEnum = LorvevelPeqMgr.TargetDeviceEnum.DUAL;
    /**
     * mPresetIndex is kept from doResetEQSettings until OnLoadBackupPeqSubContent, and the two
     * category ids are kept from doReplaceEQSettings until UpdateUiExtData completes.
     */
    protected int mPresetIndex, mCategoryIdFrom, mCategoryIdTo;
    /**
     * Record offset of the replace source, used both to read and to rewrite its extension data in
     * the later replace steps.
     */
    protected int mReplaceEqNvOffset = -1;
    /**
     * 1-based record index of the replace target; it is written as the payload id of the moved
     * entry.
     */
    protected int mEqIndexReplaceTo = -1;

    protected LinkParam mLinkParam;
    protected AbstractHost mAbstractHost;
    protected LorvevelDevice mLorvevelDevice;
    protected String mTargetAddr;
    protected LorvevelPeqMgr mLorvevelPeqMgr;
    LorvevelSDK mLorvevelSDK;
    protected LorvevelConnector mLorvevelConnector;

    /**
     * The fields are set in dependency order: device, address, host, link parameters, and only
     * then the manager that needs all of them.
     */
    public LorvevelPEQControl(LorvevelSDK lorvevelSDK, LorvevelConnector lorvevelConnector) {
        mLorvevelSDK = lorvevelSDK;
        gLogger = lorvevelSDK.gLogger;
        mLorvevelConnector = lorvevelConnector;
        mLorvevelDevice = mLorvevelConnector.getDevice();
        mTargetAddr = mLorvevelDevice.getTargetAddr();

        // The host has to be looked up before initMgr, because the manager constructor takes it.
        mAbstractHost = mLorvevelConnector.getLorvevelLinker().getHost(mTargetAddr);
        // BLE and LEA devices get a GATT link, and every other protocol an SPP link.
        if (mLorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE
                || mLorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            mLinkParam = new GattLinkParam(mLorvevelDevice.getTargetAddr());
        } else {
            mLinkParam = new SppLinkParam(mLorvevelDevice.getTargetAddr());
        }
        initMgr();

        // Only headsets address the AGENT target; every other device type keeps DUAL.
        if (mLorvevelSDK.getDeviceType() == DeviceType.HEADSET) {
            mTargetDeviceEnum = LorvevelPeqMgr.TargetDeviceEnum.AGENT;
        }
    }

    /**
     * Apart from the cancel paths in the do* methods, this listener is the only code here that
     * ends a flow started by execFlow, so a manager without it leaves those flows open.
     */
    protected void initMgr() {
        mLorvevelPeqMgr = new LorvevelPeqMgr(mTargetAddr, mAbstractHost, mLinkParam);
        mLorvevelPeqMgr.addListener(TAG, new LorvevelPeqListener155x());
        mLorvevelPeqMgr.setMgrStopWhenFail(true);
    }

    /**
     * Releases the manager; the control is not meant to run flows after this call.
     */
    public void destroy() {
        mLorvevelPeqMgr.destroy();
    }

    public LorvevelDevice getDevice() {
        return mLorvevelDevice;
    }

    /**
     * Forwards only RUNNING_PEQ_STATUS messages, marked as pushed, to the global listener, and
     * ignores every other id. It touches neither the running flow nor the queue. Exceptions, such
     * as a null message, are logged and swallowed.
     */
    void updateGlobalResult(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
        gLogger.d(TAG, "updateGlobalResult");
        try {
            switch (lorvevelBaseMsg.getMsgID()) {
                case RUNNING_PEQ_STATUS:
                    lorvevelBaseMsg.setPush(true);
                    onGlobalChanged(lorvevelStatusCode, lorvevelBaseMsg);
                    break;
            }
        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    /**
     * Each result is delivered on a new thread, so listener code runs outside the flow queue lock
     * held in updateResult. The global listener is called before the flow's own listener. Set,
     * replace and reset flows end in onChanged, the two read flows in onRead, and any other flow
     * enum gets no callback. A listener exception is logged and does not reach the caller.
     */
    protected void doCallbackByThread(FlowObj resultFlowObj, final LorvevelStatusCode lorvevelStatusCode, final LorvevelBaseMsg lorvevelBaseMsg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (resultFlowObj.getFlowEnum()) {
                        case SET_EQ_SETTINGS:
                        case REPLACE_EQ_SETTINGS:
                        case RESET_EQ_SETTINGS:
                            onGlobalChanged(lorvevelStatusCode, lorvevelBaseMsg);
                            gLogger.d(TAG, "updateOnChanged: " + resultFlowObj.getFlowEnum());
                            resultFlowObj.getListener().onChanged(lorvevelStatusCode, lorvevelBaseMsg);
                            break;
                        case GET_ALL_EQ_SETTINGS:
                        case GET_RUNNING_EQ_SETTINGS:
                            onGlobalRead(lorvevelStatusCode, lorvevelBaseMsg);
                            gLogger.d(TAG, "updateOnRead: " + resultFlowObj.getFlowEnum());
                            resultFlowObj.getListener().onRead(lorvevelStatusCode, lorvevelBaseMsg);
                            break;
                    }
                } catch (Exception e) {
                    gLogger.e(e);
                }
            }
        }).start();
    }

    /**
     * The running flow is read under the flow queue lock and handed to the callback thread, so
     * that thread still reports to that flow even after runNextFlow has replaced it. When no flow
     * is running the result is dropped, but the next flow is still started.
     */
    protected void updateResult(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
        gLogger.d(TAG, "updateResult");
        synchronized (mLorvevelSDK.mFlowQueue) {
            if (mLorvevelSDK.mRunningFlow != null) {
                doCallbackByThread(mLorvevelSDK.mRunningFlow, lorvevelStatusCode, lorvevelBaseMsg);
            }
        }
        mLorvevelSDK.runNextFlow();
    }

    /**
     * Claims the four PEQ flows by returning true, and returns false for any other flow enum
     * without acting on it. Both read flows start the same manager read; the callbacks later tell
     * them apart by the running flow's enum.
     */
    @Override
    protected boolean execFlow(FlowObj flowObj) {
        gLogger.d(TAG, "execFlow");
        switch (flowObj.getFlowEnum()) {
            case GET_ALL_EQ_SETTINGS:
            case GET_RUNNING_EQ_SETTINGS:
                doGetEQSettings(flowObj);
                return true;
            case RESET_EQ_SETTINGS:
                doResetEQSettings(flowObj);
                return true;
            case SET_EQ_SETTINGS:
                doSetEQSettings(flowObj);
                return true;
            case REPLACE_EQ_SETTINGS:
                doReplaceEQSettings(flowObj);
                return true;
        }

        return false;
    }

    /**
     * Only queues the request; the full list arrives later through onRead. The PEQ_INFO id is also
     * the id used in error and timeout messages for this flow.
     */
    @Override
    public void getAllEQSettings(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS,
                LorvevelMessageID.PEQ_INFO, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Queues a read of the active setting; a failure or timeout is reported with the
     * RUNNING_PEQ_STATUS id given here.
     */
    @Override
    public void getRunningEQSetting(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_RUNNING_EQ_SETTINGS,
                LorvevelMessageID.RUNNING_PEQ_STATUS, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Accepts category 0, categories 1 to 100, and categories 101 to 104 with a non-null payload;
     * doSetEQSettings cancels any other combination.
     */
    @Override
    public void setEQSetting(int categoryId, LorvevelEQPayload eqPayload, boolean saveOrNot, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> parameter = new HashMap<>();

        parameter.put(KEY_CATEGORY_ID, categoryId);
        parameter.put(KEY_PAYLOAD, eqPayload);
        parameter.put(KEY_SAVE_OR_NOT, saveOrNot);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_EQ_SETTINGS,
                LorvevelMessageID.PEQ_INFO, parameter, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * The category is kept as mPresetIndex and used only after the manager has read the backup
     * subset.
     */
    @Override
    public void resetEQSetting(int categoryId, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> parameter = new HashMap<>();

        parameter.put(KEY_CATEGORY_ID, categoryId);
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.RESET_EQ_SETTINGS,
                LorvevelMessageID.RESET_EQ_STATUS, parameter, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Moves the entry of categoryId into the slot that holds categoryIdTo; the work takes four
     * manager steps, chained through the listener.
     */
    @Override
    public void replaceEQSetting(int categoryId, int categoryIdTo, LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> parameter = new HashMap<>();

        parameter.put(KEY_CATEGORY_ID, categoryId);
        parameter.put(KEY_CATEGORY_ID_TO, categoryIdTo);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.REPLACE_EQ_SETTINGS,
                LorvevelMessageID.REPLACE_EQ_STATUS, parameter, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public LorvevelPeqMgr getLorvevelPeqMgr() {
        return mLorvevelPeqMgr;
    }

    /**
     * Clears the cache and the manager's record list only for a get-all read, so that read
     * rebuilds both from the first record onward. A running read keeps them as they are. The
     * result arrives when GetEqSetting completes.
     */
    protected void doGetEQSettings(FlowObj flowObj) {
        gLogger.d(TAG, "doGetEQSettings-begin");
        mLorvevelPeqMgr.setRespTimeout(2000);
        gLogger.d(TAG, "setRespTimeout-2000");
        if (flowObj.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS) {
            mEqSettingList.clear();
            mLorvevelPeqMgr.gMgrPeqData.getEqRecordtList().clear();
        }
        mLorvevelPeqMgr.updateGroupFlow();
        gLogger.d(TAG, "doGetEQSettings-end");
    }

    /**
     * Copies only the enabled bands, in order, so disabled bands leave no gap: bands [on, off, on]
     * give two params and a band count of 2. A null input gives a null payload.
     */
    protected LorvevelEQPayload convertToEqPayload(PeqUiDataStru peqUiDataStru) {
        gLogger.d(TAG, "convertToEqPayload");
        LorvevelEQPayload lorvevelEQPayload;
        LinkedList<LorvevelEQPayload.EQIDParam> eqidParams;

        if (peqUiDataStru != null) {
            lorvevelEQPayload = new LorvevelEQPayload();
            List<PeqBandInfo> peqBandInfoList = peqUiDataStru.getPeqBandInfoList();
            gLogger.d(TAG, "peqBandInfoList size: " + peqBandInfoList.size());
            int enabledCount = 0;
            eqidParams = new LinkedList<>();
            for(int i = 0; i < peqBandInfoList.size(); i++) {
                PeqBandInfo peqBandInfo = peqBandInfoList.get(i);
                if (peqBandInfo.isEnable()) {
                    LorvevelEQPayload.EQIDParam eqidParam = new LorvevelEQPayload.EQIDParam();

                    eqidParam.setFrequency(peqBandInfo.getFreq());
                    eqidParam.setGainValue(peqBandInfo.getGain());
                    eqidParam.setBandType(peqBandInfo.getBandType());
                    eqidParam.setQValue(peqBandInfo.getQ());

                    eqidParams.add(eqidParam);
                    if (peqBandInfo.isEnable()) {
                        enabledCount++;
                    }
                }
            }
            lorvevelEQPayload.setBandCount(enabledCount);
            lorvevelEQPayload.setIirParams(eqidParams);
        } else {
            lorvevelEQPayload = null;
        }
        return lorvevelEQPayload;
    }

    /**
     * Has three branches: category 0 selects group 0 with a new active setting and writes no
     * payload; 1 to 100 selects the group of a cached setting; 101 to 104 writes the given
     * payload. Every rejected input ends the flow at once with STATUS_CANCEL. The timeout is set
     * before the partner check, and an earbud without its partner is cancelled.
     */
    protected void doSetEQSettings(FlowObj flowObj) {
        gLogger.d(TAG, "setAndEnable-begin");
        mLorvevelPeqMgr.setRespTimeout(10000);
        gLogger.d(TAG, "setRespTimeout-10000");
        if(mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && !mLorvevelSDK.gIsPartnerExisting) {
            gLogger.d(TAG, "doSetEQSettings: partner is not exist.");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }
        int categoryId = (Integer) flowObj.getParameter().get(KEY_CATEGORY_ID);
        LorvevelEQPayload lorvevelEQPayload = (LorvevelEQPayload) flowObj.getParameter().get(KEY_PAYLOAD);
        int entry = 0;
        // Unboxed from the map; setEQSetting always stores a Boolean, so this cast holds for flows
        // built there.
        mTmpSaveOrNot = (Boolean) flowObj.getParameter().get(KEY_SAVE_OR_NOT);

        mTmpEqSettings = null;
        if (categoryId <= 100) {
            if (categoryId == 0) {
                mTmpEqSettings = new LorvevelEQSettings();
                mTmpEqSettings.setCategoryId(0);
                mTmpEqSettings.setStatus(1);
                mLorvevelPeqMgr.setPeqGroupIdx((byte) 0);
            } else {
                // The manager's index is 1-based, while the cache is 0-based, so index 2 picks
                // mEqSettingList.get(1). The range check compares with the cache size, so this
                // branch needs a prior get-all read to have filled the cache.
                entry = mLorvevelPeqMgr.gMgrPeqData.getEqIndex(categoryId);
                if (entry < 0 || entry > mEqSettingList.size()) {
                    gLogger.d(TAG, "EQ index is invalid");
                    updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                    return;
                } else {
                    gLogger.d(TAG, "peqIndex is " + entry);
                    gLogger.d(TAG, "mEqSettingList size is " + mEqSettingList.size());
                    mTmpEqSettings = mEqSettingList.get(entry - 1);
                    mLorvevelPeqMgr.setPeqGroupIdx((byte) entry);
                }
            }
        } else if (categoryId > 100 && categoryId < 105 && lorvevelEQPayload != null) {
            Rate rate = getEqSampleRate(lorvevelEQPayload.getSampleRate());
            if (rate == null) {
                gLogger.d(TAG, "SampleRate not support: " + lorvevelEQPayload.getSampleRate());
                updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
                return;
            }
            // A setting already cached for this category is updated in place, so the cache and the
            // reported message share one object.
            for (LorvevelEQSettings eqSettings : mEqSettingList) {
                if (eqSettings.getCategoryId() == categoryId) {
                    mTmpEqSettings = eqSettings;
                    break;
                }
            }

            // A new custom setting starts inactive, and it is cached only when it is saved, so an
            // unsaved trial never appears in later get-all results.
            if (mTmpEqSettings == null) {
                mTmpEqSettings = new LorvevelEQSettings();
                mTmpEqSettings.setCategoryId(categoryId);
                mTmpEqSettings.setStatus(0);
                if (mTmpSaveOrNot) {
                    mEqSettingList.add(mTmpEqSettings);
                }
            }

            // The payload is stored before the write, so the UpdateAndSave completion reports the
            // values that were sent.
            mTmpEqSettings.setEqPayload(lorvevelEQPayload);

            // For example, category 103 gives entry 2.
            entry = categoryId - 101; // peqIndex here is 0, 1, 2, 3
            // A category without a record yet is written after the last record.
            byte writeIndex = (byte) mLorvevelPeqMgr.gMgrPeqData.getEqIndex(categoryId);
            // For example, with five records and no record for this category, writeIndex becomes
            // 6.
            writeIndex = writeIndex == -1 ? (byte) (mLorvevelPeqMgr.gMgrPeqData.getEqRecordSize() + 1) : writeIndex;
            // The rate is registered with the manager before the write that refers to it.
            mLorvevelPeqMgr.addSampleRate(rate, (double) lorvevelEQPayload.getSampleRate());
            mLorvevelPeqMgr.UpdateAndSavePeqData(
                    entry,
                    genPeqUiDataStru(lorvevelEQPayload),
                    genPeqUiExtDataStru(categoryId, lorvevelEQPayload),
                    mTargetDeviceEnum,
                    mTmpSaveOrNot,
                    writeIndex);
        } else {
            // Reached for categories above 104, and for 101 to 104 when the payload is null.
            gLogger.d(TAG, "EQ index range is 0~104, and the eqPayload should not be null if index is 101~104");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
        }
        gLogger.d(TAG, "setAndEnable-end");
    }

    /**
     * The reset runs in three steps: the backup subset is read here, OnLoadBackupPeqSubContent
     * resets the preset with mPresetIndex, and the ResetPEQSetting completion ends the flow.
     * Unlike set, the partner check here comes before the timeout is set.
     */
    protected void doResetEQSettings(FlowObj flowObj) {
        if(mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && ! mLorvevelSDK.gIsPartnerExisting) {
            gLogger.d(TAG, "doResetEQSettings: partner is not exist.");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }
        mLorvevelPeqMgr.setRespTimeout(2000);
        gLogger.d(TAG, "setRespTimeout-2000");

        mPresetIndex = (Integer) flowObj.getParameter().get(KEY_CATEGORY_ID);
        mLorvevelPeqMgr.readBackupSubsetContent();
    }

    /**
     * The replace runs as a chain of steps: replaceEqSetting, then ReplacePEQSetting reads the
     * source's extension data at mReplaceEqNvOffset, then ReadUiExtData writes it back with the
     * target index as its payload id, and finally UpdateUiExtData mirrors the move in the cache
     * and reports. The ids, the offset and the target index are kept in fields because these later
     * callbacks need them.
     */
    protected void doReplaceEQSettings(FlowObj flowObj) {
        gLogger.d(TAG, "doReplaceEQSettings-begin");
        mLorvevelPeqMgr.setRespTimeout(2000);
        gLogger.d(TAG, "setRespTimeout-2000");
        if (mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && !mLorvevelSDK.gIsPartnerExisting) {
            gLogger.d(TAG, "doReplaceEQSettings: partner is not exist.");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;
        }
        int eqIndexReplace;
        mCategoryIdFrom = (Integer) flowObj.getParameter().get(KEY_CATEGORY_ID);
        mCategoryIdTo = (Integer) flowObj.getParameter().get(KEY_CATEGORY_ID_TO);

        eqIndexReplace = mLorvevelPeqMgr.gMgrPeqData.getEqIndex(mCategoryIdFrom);
        mEqIndexReplaceTo = mLorvevelPeqMgr.gMgrPeqData.getEqIndex(mCategoryIdTo);

        // A category without a record gives a negative index and cancels the flow before anything
        // is sent.
        if (eqIndexReplace < 0 || mEqIndexReplaceTo < 0) {
            gLogger.d(TAG, "EQ index is invalid");
            updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            return;

        } else {
            // The source offset is read before the replace runs, and the index is 1-based, hence
            // the minus one.
            mReplaceEqNvOffset = mLorvevelPeqMgr.gMgrPeqData.getEqRecord(eqIndexReplace - 1).offset;
            mLorvevelPeqMgr.replaceEqSetting(mCategoryIdFrom, mEqIndexReplaceTo);
            if (eqIndexReplace > 100) {
                gLogger.d(TAG, "EQ index range is 0~104, and the eqPayload should not be null if index is 101~104");
                updateResult(LorvevelStatusCode.STATUS_CANCEL, null);
            }
            gLogger.d(TAG, "doReplaceEQSettings-end");
            return;
        }
    }

    /**
     * Maps only five rates in hertz to manager constants; any other value, such as 96000, gives
     * null, which makes doSetEQSettings cancel.
     */
    protected Rate getEqSampleRate(int sampleRate) {
        switch (sampleRate) {
            case 8000:
                return Rate.R8;
            case 16000:
                return Rate.R16;
            case 32000:
                return Rate.R32;
            case 44100:
                return Rate.R441;
            case 48000:
                return Rate.R48;

            default:
                return null;
        }
    }

    /**
     * Always builds ten slots. The first getBandCount params are enabled, and later params and
     * unused slots are zero and disabled: three params with a band count of 2 fill slots 0 and 1,
     * then slots 2 to 9 are disabled. The payload must carry at most ten params to fit the array.
     */
    protected PeqUiDataStru genPeqUiDataStru(LorvevelEQPayload lorvevelEQPayload) {
        PeqBandInfo[] peqBandInfos = new PeqBandInfo[10];

        List<LorvevelEQPayload.EQIDParam> eqidParams = lorvevelEQPayload.getIirParams();
        for (int i = 0; i < eqidParams.size(); i++) {
            float freq = eqidParams.get(i).getFrequency();
            // The bandwidth is frequency over Q, so 1000 Hz with a Q of 2 gives 500.
            float bandwidth = (freq / eqidParams.get(i).getQValue());
            float gain = eqidParams.get(i).getGainValue();
            if (i < lorvevelEQPayload.getBandCount()) {
                peqBandInfos[i] = new PeqBandInfo(freq, bandwidth, gain, (byte) 0x01);
            } else {
                peqBandInfos[i] = new PeqBandInfo(0.0f, 0.0f, 0.0f, (byte) 0x00);
            }
        }

        for (int i = eqidParams.size(); i < 10; i++) {
            peqBandInfos[i] = new PeqBandInfo(0.0f, 0.0f, 0.0f, (byte) 0x00);
        }

        PeqUiDataStru peqUiDataStru = new PeqUiDataStru(peqBandInfos);
        // The left gain serves as the master gain; the right gain is not used here.
        peqUiDataStru.setMasterGain(lorvevelEQPayload.getLeftGain());

        return peqUiDataStru;
    }

    /**
     * Packs the fields the manager stores next to the band data; these are the same fields
     * OnLoadPeqUiExtData copies back into a payload.
     */
    protected PeqUiExtDataStru genPeqUiExtDataStru(int categoryId, LorvevelEQPayload lorvevelEQPayload) {
        PeqUiExtDataStru peqUiExtDataStru = new PeqUiExtDataStru();

        peqUiExtDataStru.setCategoryID(categoryId);
        peqUiExtDataStru.setPayloadID(lorvevelEQPayload.getIndex());
        peqUiExtDataStru.setSampleRate(lorvevelEQPayload.getSampleRate());
        // Unboxes the band count and narrows it to the short the structure takes.
        peqUiExtDataStru.setBandCount((short) (int) lorvevelEQPayload.getBandCount());
        peqUiExtDataStru.setMasterGain(lorvevelEQPayload.getLeftGain());

        return peqUiExtDataStru;
    }

    /**
     * Builds a preset entry with no payload. It is active when its category id equals the running
     * index, because presets are compared by category.
     */
    protected LorvevelEQSettings generatePresetEqSetting(int catID) {
        LorvevelEQSettings lorvevelEQSettings = new LorvevelEQSettings();

        lorvevelEQSettings.setCategoryId(catID);
        if (catID == mRunningEqIndex) {
            lorvevelEQSettings.setStatus(1);
        } else {
            lorvevelEQSettings.setStatus(0);
        }
        return lorvevelEQSettings;
    }

    /**
     * index is a 1-based record position: index 3 reads record 2 for the category, and the entry
     * is active when that position is the running index.
     */
    protected LorvevelEQSettings generateCustomEqSetting(int index, PeqUiDataStru lorvevelEQDS) {
        int catID = mLorvevelPeqMgr.gMgrPeqData.getEqRecord(index - 1).catID;
        LorvevelEQSettings lorvevelEQSettings = new LorvevelEQSettings();

        lorvevelEQSettings.setCategoryId(catID);
        if (index == mRunningEqIndex) {
            lorvevelEQSettings.setStatus(1);
        } else {
            lorvevelEQSettings.setStatus(0);
        }
        lorvevelEQSettings.setEqPayload(convertToEqPayload(lorvevelEQDS));
        return lorvevelEQSettings;
    }

    /**
     * Called again after each custom load, and it resumes from the cache size. Presets are
     * appended inline; the first custom record starts an asynchronous load and returns,
     * OnLoadPeqUiData appends it, and the LoadUiData completion calls back here. For records [P,
     * P, C, P], the first call adds two presets and loads C, and the next call starts at 3, adds P
     * and notifies. When the cache already holds mTotalEqCount entries, the method notifies at
     * once.
     */
    protected void getAllEqPayload() {
        gLogger.d(TAG, "getAllEqPayload()");
        LorvevelEQSettings lorvevelEQSettings;

        int beginIndex = mEqSettingList.size();
        if (beginIndex < mTotalEqCount) {
            for (int i = beginIndex; i < mLorvevelPeqMgr.gMgrPeqData.getEqRecordSize(); i++) {
                AudioPathRecord record = mLorvevelPeqMgr.gMgrPeqData.getEqRecord(i);
                if (record.catID > 100) {
                    getCustomEqPayload(record.offset);
                    return;
                } else {
                    lorvevelEQSettings = generatePresetEqSetting(record.catID);
                    mEqSettingList.add(lorvevelEQSettings);
                    // The result is sent from the loop only when the last record is a preset; a
                    // trailing custom record is reported by the next call, through the outer else.
                    if (i == (mLorvevelPeqMgr.gMgrPeqData.getEqRecordSize() - 1)) {
                        notifyGetAllEqPayload();
                    }
                }
            }
        } else {
            notifyGetAllEqPayload();
        }
    }

    /**
     * Reports a copy of the cache, so later additions or removals on mEqSettingList do not change
     * the list the listener holds.
     */
    protected void notifyGetAllEqPayload() {
        gLogger.d(TAG, "notifyGetAllEqPayload()");
        try {
            LinkedList<LorvevelEQSettings> eqSettings = new LinkedList<>();
            eqSettings.addAll(mEqSettingList);

            LorvevelEQStatusMsg eqStatusMsg = new LorvevelEQStatusMsg(eqSettings);
            eqStatusMsg.setMessageId(LorvevelMessageID.PEQ_INFO);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    /**
     * The load runs on its own thread; its results return through OnLoadPeqUiData,
     * OnLoadPeqUiExtData and the LoadUiData completion.
     */
    protected void getCustomEqPayload(int offset) {
        GetUiDataThread getUiDataThread = new GetUiDataThread(offset);
        getUiDataThread.start();
    }

    /**
     * Returns the first list position with this category, or -1 when none is cached.
     */
    protected int getLorvevelEQSettingIndex(int peqCategoryID) {
        for (int i = 0; i < mEqSettingList.size(); i++) {
            if (mEqSettingList.get(i).getCategoryId() == peqCategoryID) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any exception from the load is logged here and not reported, so the flow then ends only
     * through the manager's own callbacks.
     */
    protected class GetUiDataThread extends Thread {
        private int mTargetAppEqIndex;

        private GetUiDataThread(int targetAppEqIndex) {
            this.mTargetAppEqIndex = targetAppEqIndex;
        }

        @Override
        public void run() {
            try {
                mLorvevelPeqMgr.loadPeqUiDataWithExtData(mTargetAppEqIndex, mTargetDeviceEnum);
            } catch (Exception e) {
                gLogger.e(e);
            }
        }
    }

    /**
     * Every callback except OnActionError and notifyUpdateDeviceData ignores events while no flow
     * is running. Flow results are routed by the running flow's enum.
     */
    class LorvevelPeqListener155x implements LorvevelPeqListener {

        @Override
        public void OnActionCompleted(LorvevelPeqMgr.Action action) {
            gLogger.d(TAG, "OnActionCompleted");
            if (action == null) {
                gLogger.d(TAG, "action == null");
            } else {

                gLogger.d(TAG, "OnActionCompleted: " + action);
                if (mLorvevelSDK.mRunningFlow == null) {
                    gLogger.d(TAG, "LorvevelSDK.mRunningFlow == null");
                    return;
                }

                try {
                    LorvevelBaseMsg lorvevelBaseMsg;
                    LorvevelEQStatusMsg eqStatusMsg;
                    LinkedList<LorvevelEQSettings> tmpList;

                    switch (action) {
                        // For a get-all read this continues the record walk. For a running read
                        // the custom setting has already been filled by OnLoadPeqUiData and
                        // OnLoadPeqUiExtData, and it is reported now.
                        case LoadUiData:
                            switch (mLorvevelSDK.mRunningFlow.getFlowEnum()) {
                                case GET_ALL_EQ_SETTINGS:
                                    getAllEqPayload();
                                    break;
                                case GET_RUNNING_EQ_SETTINGS:
                                    tmpList = new LinkedList<>();
                                    tmpList.add(mTmpEqSettings);

                                    eqStatusMsg = new LorvevelEQStatusMsg(tmpList);
                                    if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_EQ_SETTINGS) {
                                        eqStatusMsg.setMessageId(LorvevelMessageID.PEQ_INFO);
                                    } else {
                                        eqStatusMsg.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                                    }

                                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
                                    break;
                            }
                            break;
                        // Record count and running index are refreshed before either read flow
                        // uses them.
                        case GetEqSetting:
                            mLorvevelPeqMgr.getPeqDefaultGroupNum();
                            mTotalEqCount = mLorvevelPeqMgr.gMgrPeqData.getEqRecordSize();
                            mRunningEqIndex = mLorvevelPeqMgr.getPEQIdx();

                            switch (mLorvevelSDK.mRunningFlow.getFlowEnum()) {
                                case GET_ALL_EQ_SETTINGS:
                                    getAllEqPayload();
                                    break;
                                case GET_RUNNING_EQ_SETTINGS:
                                    LorvevelEQSettings lorvevelEQSettings;
                                    // The running index is 1-based. With no record at that
                                    // position, the index itself is reported as a preset category;
                                    // a custom record is loaded and reported at LoadUiData; any
                                    // other record is reported as a preset under its category.
                                    AudioPathRecord record = mLorvevelPeqMgr.gMgrPeqData.getEqRecord(mRunningEqIndex - 1);
                                    if (record == null) {
                                        lorvevelEQSettings = generatePresetEqSetting(mRunningEqIndex);
                                        tmpList = new LinkedList<>();
                                        tmpList.add(lorvevelEQSettings);

                                        eqStatusMsg = new LorvevelEQStatusMsg(tmpList);
                                        eqStatusMsg.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
                                        break;
                                    } else if (record.catID > 100) {
                                        getCustomEqPayload(record.offset);
                                        break;
                                    } else {
                                        lorvevelEQSettings = generatePresetEqSetting(record.catID);
                                        tmpList = new LinkedList<>();
                                        tmpList.add(lorvevelEQSettings);

                                        eqStatusMsg = new LorvevelEQStatusMsg(tmpList);
                                        eqStatusMsg.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
                                        break;
                                    }
                            }
                            break;
                        // Ends a set flow by reporting mTmpEqSettings under PEQ_INFO, after
                        // refreshing the count and running index it may rely on.
                        case UpdateAndSave:
                        case SetPEQGroupIdx:
                            mLorvevelPeqMgr.getPeqDefaultGroupNum();
                            mTotalEqCount = mLorvevelPeqMgr.gMgrPeqData.getEqRecordSize();
                            mRunningEqIndex = mLorvevelPeqMgr.getPEQIdx();

                            tmpList = new LinkedList<>();
                            tmpList.add(mTmpEqSettings);

                            eqStatusMsg = new LorvevelEQStatusMsg(tmpList);
                            eqStatusMsg.setMessageId(LorvevelMessageID.PEQ_INFO);
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
                            break;
                        // The final step of a reset; it reports success with no message.
                        case ResetPEQSetting:
                            lorvevelBaseMsg = new LorvevelBaseMsg();
                            lorvevelBaseMsg.setMessageId(LorvevelMessageID.REPLACE_EQ_STATUS);

                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, null);
                            break;
                        // The second replace step: it reads the source's extension data from the
                        // offset saved before the replace.
                        case ReplacePEQSetting:
                            mLorvevelPeqMgr.readUiExtData(mReplaceEqNvOffset, mTargetDeviceEnum);
                            break;
                        // The third replace step stamps the target's index as the payload id and
                        // writes the data back at the same offset.
                        case ReadUiExtData:
                            PeqUiExtDataStru ext = mLorvevelPeqMgr.gMgrPeqData.getBackupPeqUiExtStru();

                            ext.setPayloadID(mEqIndexReplaceTo);
                            mLorvevelPeqMgr.updateUiExtData(mReplaceEqNvOffset, ext, mTargetDeviceEnum);
                            break;
                        // The source entry overwrites the target slot, then its own slot is
                        // removed. With the source at 4 and the target at 2, [a,b,c,d,F] becomes
                        // [a,b,F,d], and F gets payload index 3. The move is mirrored only when
                        // both categories are in mEqSettingList; when they are not (no get-all
                        // read has listed them), the list is left for the next get-all to read
                        // again, and the replace is reported all the same.
                        case UpdateUiExtData:
                            int eqSettingIndexFrom, eqSettingIndexTo;
                            eqSettingIndexFrom = getLorvevelEQSettingIndex(mCategoryIdFrom);
                            eqSettingIndexTo = getLorvevelEQSettingIndex(mCategoryIdTo);
                            if (eqSettingIndexFrom >= 0 && eqSettingIndexTo >= 0) {
                                LorvevelEQSettings eqSettingFrom = mEqSettingList.get(eqSettingIndexFrom);
                                LorvevelEQSettings eqSettingTo = mEqSettingList.get(eqSettingIndexTo);

                                // An active target slot stays active, because the moved entry
                                // inherits its status.
                                if (eqSettingTo.getStatus() == 1) {
                                    eqSettingFrom.setStatus(1);
                                }
                                eqSettingFrom.getEqPayload().setIndex(eqSettingIndexTo + 1);
                                mEqSettingList.set(eqSettingIndexTo, eqSettingFrom);
                                mEqSettingList.remove(eqSettingIndexFrom);
                            }
                            LinkedList<LorvevelEQSettings> resultList = new LinkedList<>();
                            resultList.addAll(mEqSettingList);

                            // The reply carries only a message id, not the updated list.
                            lorvevelBaseMsg = new LorvevelBaseMsg();
                            lorvevelBaseMsg.setMessageId(LorvevelMessageID.RESET_EQ_STATUS);
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    gLogger.e(e);
                }
            }
        }

        @Override
        public void OnActionError(LorvevelPeqMgr.Action action) {
            gLogger.d(TAG, "OnActionError: " + action);
            try {
                LorvevelBaseMsg lorvevelBaseMsg;
                if (mLorvevelSDK.mRunningFlow == null) {
                    gLogger.d(TAG, "LorvevelSDK.mRunningFlow == null");
                    lorvevelBaseMsg = null;
                } else {
                    gLogger.d(TAG, "RunningFlow: " + mLorvevelSDK.mRunningFlow.getFlowEnum());
                    lorvevelBaseMsg = new LorvevelBaseMsg();
                    lorvevelBaseMsg.setMessageId(mLorvevelSDK.mRunningFlow.getMsgID());
                }
                updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
            } catch (Exception e) {
                gLogger.e(e);
            }
        }

        @Override
        public void OnLoadPeqUiData(PeqUiDataStru peqUiDataStru) {
            gLogger.d(TAG, "OnLoadPeqUiData");

            if (mLorvevelSDK.mRunningFlow == null) {
                gLogger.d(TAG, "LorvevelSDK.mRunningFlow == null");
                return;
            }

            try {
                if (peqUiDataStru == null) {
                    updateResult(LorvevelStatusCode.STATUS_FAIL, null);
                    return;
                }
                if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS) {
                    int peqIndex = mEqSettingList.size() + 1;
                    mTmpEqSettings = generateCustomEqSetting(peqIndex, peqUiDataStru);
                    mEqSettingList.add(mTmpEqSettings);
                } else {
                    mTmpEqSettings = generateCustomEqSetting(mRunningEqIndex, peqUiDataStru);
                    mTmpEqSettings.setStatus(1);
                }
            } catch (Exception e) {
                gLogger.e(e);
            }
        }

        @Override
        public void OnLoadPeqUiExtData(PeqUiExtDataStru peqUiExtDataStru) {
            gLogger.d(TAG, "OnLoadPeqUiExtData");
            if (mLorvevelSDK.mRunningFlow == null) {
                gLogger.d(TAG, "LorvevelSDK.mRunningFlow == null");
                return;
            }

            try {
                if (peqUiExtDataStru == null) {
                    updateResult(LorvevelStatusCode.STATUS_FAIL, null);
                    return;
                }

                mTmpEqSettings.setCategoryId(peqUiExtDataStru.getCategoryID());
                mTmpEqSettings.getEqPayload().setIndex(peqUiExtDataStru.getPayloadID());
                mTmpEqSettings.getEqPayload().setSampleRate(peqUiExtDataStru.getSampleRate());
                mTmpEqSettings.getEqPayload().setBandCount(peqUiExtDataStru.getBandCount());
                mTmpEqSettings.getEqPayload().setLeftGain((float)peqUiExtDataStru.getMasterGain());
                mTmpEqSettings.getEqPayload().setRightGain((float)peqUiExtDataStru.getMasterGain());
                mTmpEqSettings.getEqPayload().setCalibration(0f);

            } catch (Exception e) {
                gLogger.e(e);
            }
        }

        @Override
        public void OnResponseTimeout(String s) {
            gLogger.d(TAG, "onResponseTimeout: " + s);

            if (mLorvevelSDK.mRunningFlow == null) {
                gLogger.d(TAG, "LorvevelSDK.mRunningFlow == null");
                return;
            }

            try {
                LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(mLorvevelSDK.mRunningFlow.getMsgID());
                gLogger.d(TAG, "RunningFlow: " + mLorvevelSDK.mRunningFlow.getFlowEnum());
                updateResult(LorvevelStatusCode.STATUS_TIMEOUT, lorvevelBaseMsg);
            } catch (Exception e) {
                gLogger.e(e);
            }
        }

        @Override
        public void OnLoadBackupPeqSubContent() {
            gLogger.d(TAG, "OnLoadBackupPeqSubContent");
            if (mLorvevelSDK.mRunningFlow == null) {
                gLogger.d(TAG, "LorvevelSDK.mRunningFlow == null");
                return;
            }

            try {
                mLorvevelPeqMgr.resetPeqSubsetContent(mPresetIndex, mTargetDeviceEnum);
            } catch (Exception e) {
                gLogger.e(e);
            }

        }

        @Override
        public void notifyUpdateDeviceData(int moduleId, Object data) {
            gLogger.d(TAG, "notifyUpdateDeviceData");

            try {
                // The cast happens before the module check, so non-byte data of any module throws
                // here, and the exception is logged.
                byte[] buf = (byte[]) data;
                if (moduleId == LorvevelNotifyModuleId.NOTIFY_EQ_UI_PARAM.getValue()) {
                    mRunningEqIndex = (int) buf[0];

                    int uiDataLen = Converter.bytesToU16(buf[2], buf[1]);
                    byte[] uiData = new byte[uiDataLen];
                    System.arraycopy(buf, 3, uiData, 0, uiDataLen);
                    PeqUiDataStru peqUiDataStru = new PeqUiDataStru(uiData);
                    gLogger.d(TAG, "notify_ui = " + peqUiDataStru.getPeqBandInfoString());

                    mTmpEqSettings = generateCustomEqSetting(mRunningEqIndex, peqUiDataStru);
                    mTmpEqSettings.setStatus(1);

                    int ledEndIndex = 3 + uiDataLen;
                    int uiExtDataLen = Converter.bytesToU16(buf[ledEndIndex + 1],
                            buf[ledEndIndex]);
                    byte[] uiExtData = new byte[uiExtDataLen];
                    System.arraycopy(buf, ledEndIndex + 1 + 1, uiExtData, 0, uiExtDataLen);
                    PeqUiExtDataStru peqUiExtDataStru = new PeqUiExtDataStru();
                    // Fixed offsets in the extension data: category at 0 to 3, payload id at 4 to
                    // 7, sample rate at 8 to 11, band count at 12 and 13, master gain at 14 to 17.
                    byte[] categoryID = Arrays.copyOfRange(uiExtData, 0, 4);
                    byte[] payloadID = Arrays.copyOfRange(uiExtData, 4, 8);
                    byte[] sampleRate = Arrays.copyOfRange(uiExtData, 8, 12);
                    byte[] bandCount = Arrays.copyOfRange(uiExtData, 12, 14);
                    byte[] masterGain = Arrays.copyOfRange(uiExtData, 14, 18);
                    peqUiExtDataStru.setCategoryID(Converter.bytesToInt32(categoryID));
                    peqUiExtDataStru.setPayloadID(Converter.bytesToInt32(payloadID));
                    peqUiExtDataStru.setSampleRate(Converter.bytesToInt32(sampleRate));
                    peqUiExtDataStru.setBandCount(
                            Converter.bytesToShort(bandCount[1], bandCount[0]));
                    // The raw gain is divided by 100 before it is stored.
                    peqUiExtDataStru.setMasterGain(Converter.bytesToInt32(masterGain) / 100);
                    gLogger.d(TAG, "notify_ui_ext = " + peqUiExtDataStru.getPeqUiExtDataString());

                    mTmpEqSettings.getEqPayload().setIndex(peqUiExtDataStru.getPayloadID());
                    mTmpEqSettings.getEqPayload().setSampleRate(peqUiExtDataStru.getSampleRate());
                    mTmpEqSettings.getEqPayload().setBandCount(peqUiExtDataStru.getBandCount());
                    mTmpEqSettings.getEqPayload().setLeftGain((float)peqUiExtDataStru.getMasterGain());
                    mTmpEqSettings.getEqPayload().setRightGain((float)peqUiExtDataStru.getMasterGain());
                    mTmpEqSettings.getEqPayload().setCalibration(0f);

                    LinkedList<LorvevelEQSettings> tmpList = new LinkedList<>();
                    tmpList.add(mTmpEqSettings);

                    LorvevelEQStatusMsg eqStatusMsg = new LorvevelEQStatusMsg(tmpList);
                    eqStatusMsg.setMessageId(LorvevelMessageID.RUNNING_PEQ_STATUS);
                    eqStatusMsg.setMsgContent(tmpList);
                    updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, eqStatusMsg);
                }
            } catch (Exception e) {
                gLogger.e(e);
            }
        }
    }
}
