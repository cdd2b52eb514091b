/*
 * Adapts a LorvevelSDK session to the HmDevice-facing API, with one shared instance from getInst()
 * and one instance per HmDevice, each owning a LorvevelSDK, a LorvevelDeviceConnector, an OTA task
 * and EQ and device-status controls. init must run first, because every getter returns null until
 * init has built the connector. The getters then create each control lazily and rebuild it when
 * the connector's device MAC differs from the one the control was made for. Requests arrive as
 * FlowObj entries through addFlow and run one at a time: runNextFlow polls the queue, and execFlow
 * hands the flow to the EQ control or to the status control picked by model name. mFlowQueue is
 * both the pending queue and the monitor that guards the SDK, connector and control fields, and
 * converter methods translate Lorvevel status, FOTA, gesture and AI index values to the other
 * API's types, plus AI indices in the reverse direction.
 */
package com.lorvevel.adapter.harman;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lorvevel.adapter.harman.utils.AiIndex;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.liblogger.LorvevelLoggerMgr;
import com.lorvevel.libutils.Common.LorvevelGestureInfo;
import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.utils.LorvevelAiIndex;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.FotaStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavorio.sdk.control.DeviceStatusControl;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.GestureInfo;
import com.quavorio.sdk.utils.OTAStatus;
import com.quavorio.sdk.utils.StatusCode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LorvevelHmSDK {
    public enum CHIP_TYPE {AB155x, AB1568}
    /**
     * Device-less instance: its mHmDevice stays null, and it is a separate object from every
     * instance held in mHmDeviceHmSdkMap, so state set up through one is not seen by the other.
     */
    private static LorvevelHmSDK gSingletonInstance = new LorvevelHmSDK();
    public static LorvevelHmSDK getInst() {
        return gSingletonInstance;
    }

    static HashMap<HmDevice, LorvevelHmSDK> mHmDeviceHmSdkMap = new HashMap<>();
    /**
     * Lookup and insertion are keyed by HmDevice equality, so the same device object always gets
     * back the instance made on its first call. The check and the put are not done under any lock
     * here.
     */
    public static LorvevelHmSDK getInst(HmDevice device) {
        if(!mHmDeviceHmSdkMap.containsKey(device))
        {
            mHmDeviceHmSdkMap.put(device, new LorvevelHmSDK(device));
            // A new per-device instance swaps the default logger for one named by the device MAC,
            // falling back to the BLE address when the MAC is null. Later calls for the same
            // device keep this logger.
            mHmDeviceHmSdkMap.get(device).gLogger = LorvevelLoggerMgr.getInst().getLogger(device.getDeviceMAC()!=null? device.getDeviceMAC() : device.getBleAddress());
        }
        return mHmDeviceHmSdkMap.get(device);
    }

    //private constructor
    private LorvevelHmSDK() {
        mHmDevice = null;
    }
    private LorvevelHmSDK(HmDevice device) {
        mHmDevice = device;
    }


    /**
     * Set only by init and returned by getChipType; it stays null until init runs.
     */
    public CHIP_TYPE mChipType;
    String TAG = "Harman-LorvevelHmSDK";
    HmDevice mHmDevice = null;

    private Context mCtx = null;
    LorvevelSDK mLorvevelSDK = null;

    private LorvevelDeviceConnector mLorvevelDeviceConnector = null;

    private LorvevelOTATask mLorvevelOTATask;

    private LorvevelEQControl mLorvevelEQControl;
    private LorvevelDeviceStatusControl mLorvevelDeviceControl;
    private LorvevelQ910DeviceStatusControl mLorvevelQ910DeviceControl;

    LorvevelLogger gLogger = LorvevelLogger.getInstance();

    /**
     * Holds FlowObj entries waiting to run. The same object is the monitor for the SDK, connector,
     * OTA task and control fields, so every getter and every init or reset step synchronizes on
     * it.
     */
    ConcurrentLinkedQueue<FlowObj> mFlowQueue = new ConcurrentLinkedQueue<>();
    /**
     * The flow last handed to execFlow. While it is non-null, addFlow only queues new flows, and
     * only runNextFlow or initFlow puts it back to null.
     */
    FlowObj mRunningFlow;
    boolean mIsPartnerExisting = false;
    boolean mIsAgentRight = false;
    /**
     * Cleared by initControl and when convertToHarmanOtaStatus sees STATUS_SUCCEED.
     */
    boolean mIsFotaApplying = false;

    String mModelName = "";

    public void init(Context ctx, CHIP_TYPE chipType)
    {
        try {
            // Used only to log the app version. Any failure here is swallowed, so it skips the log
            // line and nothing else.
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            gLogger.d(TAG ,"SDK Ver: "+pInfo.versionName);
        } catch (Exception e) {
        }
        gLogger.d(TAG ,"init(): "+chipType);
        mChipType = chipType;
        // The previous LorvevelSDK is destroyed before it is replaced. The controls are nulled so
        // that the getters rebuild them against the new connector.
        synchronized (mFlowQueue) {
            this.mCtx = ctx;
            // Controls built for the old connector are destroyed first, while their fields still
            // point at them. destroyMgr takes the same monitor again, which Java allows because
            // monitors are reentrant.
            destroyMgr();
            if(mLorvevelOTATask != null)
                mLorvevelOTATask.destroy();
            if(mLorvevelSDK != null)
                mLorvevelSDK.destroy();
            mLorvevelSDK = new LorvevelSDK();
            mLorvevelSDK.init(ctx);
            // The connector gets this instance and the context just stored, so mCtx must be set
            // before this line.
            mLorvevelDeviceConnector = new LorvevelDeviceConnector(this, mCtx);
            // Nulled after the destroy above, so that getLorvevelOTATask makes a fresh task on the
            // new connector instead of reusing the destroyed one.
            mLorvevelOTATask  = null;
            mLorvevelEQControl = null;
            mLorvevelDeviceControl = null;
            mLorvevelQ910DeviceControl = null;
        }
    }

    /**
     * Resets per-connection state without touching the SDK, the connector or the OTA task: it
     * clears the FOTA flag, destroys the controls and nulls them so the next getter call rebuilds
     * each one.
     */
    void initControl()
    {
        gLogger.d(TAG ,"initControl-begin");
        mIsFotaApplying = false;
        synchronized (mFlowQueue) {
            destroyMgr();
            mLorvevelEQControl = null;
            mLorvevelDeviceControl = null;
            mLorvevelQ910DeviceControl = null;
        }
        gLogger.d(TAG, "initControl-end");
    }

    /**
     * Only calls destroy on each existing control and leaves the fields set, so every caller nulls
     * them afterwards to stop the getters from handing out destroyed objects.
     */
    void destroyMgr() {
        gLogger.d(TAG, "destroyMgr-begin");
        synchronized (mFlowQueue) {
            if(mLorvevelDeviceControl != null)
                mLorvevelDeviceControl.destroy();
            if(mLorvevelQ910DeviceControl != null)
                mLorvevelQ910DeviceControl.destroy();
            if(mLorvevelEQControl != null)
                mLorvevelEQControl.destroy();
        }
        gLogger.d(TAG, "destroyMgr-end");
    }

    public LorvevelDeviceConnector getLorvevelDeviceConnector() {
        synchronized (mFlowQueue) {
            return mLorvevelDeviceConnector;
        }
    }

    /**
     * Returns the cached task, or builds one on the connector. If the cached task's device MAC
     * differs from the connector's current device MAC, the old task is destroyed and replaced.
     */
    public LorvevelOTATask getLorvevelOTATask() {
        synchronized (mFlowQueue) {
        if(mLorvevelDeviceConnector == null) {
            gLogger.d(TAG, "mLorvevelDeviceConnector == null");
            return null;
        }
        try {
            if(mLorvevelOTATask == null) {
                gLogger.d(TAG, "create LorvevelOTATask");
                mLorvevelOTATask = new LorvevelOTATask(this, mLorvevelDeviceConnector);
            }
            else {
                HmDevice tmpDevice = mLorvevelOTATask.getDevice();
                HmDevice curDevice = mLorvevelDeviceConnector.getDevice();
                // A null device or null MAC on the cached task throws here. The catch below logs
                // it and the method returns the cached task unchanged.
                if(!tmpDevice.getDeviceMAC().equals(curDevice.getDeviceMAC())) {
                    mLorvevelOTATask.destroy();
                    gLogger.d(TAG, "create another LorvevelOTATask");
                    mLorvevelOTATask = new LorvevelOTATask(this, mLorvevelDeviceConnector);
                }

            }
        }
        catch (Exception e){
            gLogger.e(e);
        }
        return mLorvevelOTATask;
        }
    }

    /**
     * Follows the same create-or-rebuild-by-MAC pattern as getLorvevelOTATask, but for the EQ
     * control.
     */
    public LorvevelEQControl getLorvevelEQControl() {
        synchronized (mFlowQueue) {
        if(mLorvevelDeviceConnector == null) {
            gLogger.d(TAG, "mLorvevelDeviceConnector == null");
            return null;
        }
        try {
            if(mLorvevelEQControl == null) {
                gLogger.d(TAG, "create LorvevelEQControl");
                mLorvevelEQControl = new LorvevelEQControl(this, getLorvevelDeviceConnector());
                // Each newly built EQ control is immediately sent getAllEQSettings2 with both
                // arguments null. This happens in both the create and the rebuild branch.
                mLorvevelEQControl.getAllEQSettings2(null, null);
            }
            else {
                HmDevice tmpDevice = mLorvevelEQControl.getDevice();
                HmDevice curDevice = mLorvevelDeviceConnector.getDevice();
                if(!tmpDevice.getDeviceMAC().equals(curDevice.getDeviceMAC())) {
                    mLorvevelEQControl.destroy();
                    gLogger.d(TAG, "create another LorvevelEQControl");
                    mLorvevelEQControl = new LorvevelEQControl(this, getLorvevelDeviceConnector());
                    mLorvevelEQControl.getAllEQSettings2(null, null);
                }

            }
        }
        catch (Exception e){
            gLogger.e(e);
        }
        return mLorvevelEQControl;
        }
    }

    /**
     * Picks one of two controls by model name: "2089", in any letter case, selects
     * LorvevelQ910DeviceStatusControl and any other name selects LorvevelDeviceStatusControl. Each
     * is then created or rebuilt by the MAC check used by the other getters.
     */
    public DeviceStatusControl getLorvevelDeviceControl() {
        synchronized (mFlowQueue) {
        if(mLorvevelDeviceConnector == null) {
            gLogger.d(TAG, "mLorvevelDeviceConnector == null");
            return null;
        }
        try {
            // mLorvevelSDK is created by init. The model name comes from the SDK on every call, so
            // the choice follows whatever model the SDK reports at that time.
            if (mLorvevelSDK.getModelName().equalsIgnoreCase("2089")) {
                if(mLorvevelQ910DeviceControl == null) {
                    gLogger.d(TAG, "create LorvevelQ910DeviceStatusControl");
                    mLorvevelQ910DeviceControl = new LorvevelQ910DeviceStatusControl(this, getLorvevelDeviceConnector());
                }
                else {
                    HmDevice tmpDevice = mLorvevelQ910DeviceControl.getDevice();
                    HmDevice curDevice = mLorvevelDeviceConnector.getDevice();
                    if(!tmpDevice.getDeviceMAC().equals(curDevice.getDeviceMAC())) {
                        mLorvevelQ910DeviceControl.destroy();
                        gLogger.d(TAG, "create another LorvevelQ910DeviceStatusControl");
                        mLorvevelQ910DeviceControl = new LorvevelQ910DeviceStatusControl(this, getLorvevelDeviceConnector());
                    }

                }
                return mLorvevelQ910DeviceControl;
            }
            else {
                if(mLorvevelDeviceControl == null) {
                    gLogger.d(TAG, "create LorvevelDeviceStatusControl");
                    mLorvevelDeviceControl = new LorvevelDeviceStatusControl(this, getLorvevelDeviceConnector());
                }
                else {
                    HmDevice tmpDevice = mLorvevelDeviceControl.getDevice();
                    HmDevice curDevice = mLorvevelDeviceConnector.getDevice();
                    if(!tmpDevice.getDeviceMAC().equals(curDevice.getDeviceMAC())) {
                        mLorvevelDeviceControl.destroy();
                        gLogger.d(TAG, "create another LorvevelDeviceStatusControl");
                        mLorvevelDeviceControl = new LorvevelDeviceStatusControl(this, getLorvevelDeviceConnector());
                    }
                }
                return mLorvevelDeviceControl;
            }
        }
        catch (Exception e){
            gLogger.e(e);
        }
        // Reached only when an exception was caught above. It returns the generic control field
        // whichever model branch was taken.
        return mLorvevelDeviceControl;
        }
    }

    public CHIP_TYPE getChipType() {
        return mChipType;
    }

    /**
     * Maps each listed FotaStatus to its OTAStatus counterpart, and any unlisted status falls to
     * STATUS_FAILED. For example, DEVICE_CANCELLED_FOTA_NOT_ALLOWED gives STATUS_NOT_ALLOWED,
     * while an unlisted FotaStatus gives STATUS_FAILED.
     */
    OTAStatus convertToHarmanOtaStatus(FotaStatus status) {
        OTAStatus harmanOtaStatus;
        // A switch on an enum throws NullPointerException when status is null.
        switch (status) {
            case STATUS_STARTED:
                harmanOtaStatus = OTAStatus.STATUS_STARTED;
                break;
            case STATUS_REBOOT:
                harmanOtaStatus = OTAStatus.STATUS_REBOOT;
                break;
            case STATUS_SUCCEED:
                harmanOtaStatus = OTAStatus.STATUS_SUCCEED;
                // Side effect: a reported success also ends the FOTA-applying state, so callers
                // converting a success status change this instance's flag.
                mIsFotaApplying = false;
                break;
            case USER_CANCELLED:
                harmanOtaStatus = OTAStatus.STATUS_CANCELED;
                break;
            case STATUS_UNKNOWN:
                harmanOtaStatus = OTAStatus.STATUS_UNKNOWN;
                break;
            case DEVICE_CANCELLED_FOTA_NOT_ALLOWED:
                harmanOtaStatus = OTAStatus.STATUS_NOT_ALLOWED;
                break;
            default:
                harmanOtaStatus = OTAStatus.STATUS_FAILED;
        }
        return harmanOtaStatus;
    }

    /**
     * Any LorvevelStatusCode not listed maps to STATUS_UNKNOWN.
     */
    static StatusCode convertToHarmanStatusCode(LorvevelStatusCode code) {
        StatusCode harmanCode;
        // A null code throws NullPointerException at the switch rather than mapping to
        // STATUS_UNKNOWN.
        switch (code) {
            case STATUS_SUCCESS:
                harmanCode = StatusCode.STATUS_SUCCESS;
                break;
            case STATUS_TIMEOUT:
                harmanCode = StatusCode.STATUS_TIMEOUT;
                break;
            case STATUS_CANCEL:
                harmanCode = StatusCode.STATUS_CANCEL;
                break;
            case STATUS_FAIL:
                harmanCode = StatusCode.STATUS_FAIL;
                break;
            default:
                harmanCode = StatusCode.STATUS_UNKNOWN;
                break;
        }
        return harmanCode;
    }

    /**
     * Converts by a Gson JSON round trip. Fields carry over only where the names in
     * LorvevelGestureInfo and GestureInfo match; other fields are left at their defaults. An empty
     * list yields an empty list, and a null list serialises to "null" and comes back as null.
     */
    static List<GestureInfo> convertToHarmanGestureInfo(List<LorvevelGestureInfo> list) {
        Type listType = TypeToken.getParameterized(ArrayList.class, LorvevelGestureInfo.class).getType();
        Gson gson = new Gson();
        String jsonString = gson.toJson(list, listType);
        // listType is reused for the target type. The JSON string is the only link between the two
        // element classes.
        listType = TypeToken.getParameterized(ArrayList.class, GestureInfo.class).getType();
        return gson.fromJson(jsonString, listType);
    }

    /**
     * Maps Lorvevel indices 0, 1 and 2 to the Amazon, Google and Xiaowei AiIndex values. Every other
     * input maps to DEFAULT_AI.
     */
    static int convertToHarmanAiIndex(int idx) {
        int harmanAiIndex;
        switch (idx) {
            case 0:
                harmanAiIndex = AiIndex.AMAZON_AI.getValue();
                break;
            case 1:
                harmanAiIndex = AiIndex.GOOGLE_AI.getValue();
                break;
            case 2:
                harmanAiIndex = AiIndex.XIAOWEI_AI.getValue();
                break;
            default:
                harmanAiIndex = AiIndex.DEFAULT_AI.getValue();
                break;
        }
        return harmanAiIndex;
    }

    /**
     * Inputs 2, 1 and 4 each select a named LorvevelAiIndex constant, and every other input, 0 and
     * 3 included, takes the default branch. For example, convertToLorvevelAiIndex(0) returns the
     * default-branch value, not the value for case 2.
     */
    static int convertToLorvevelAiIndex(int idx) {
        int lorvevelAiIndex;
        switch (idx) {
            case 2:
                lorvevelAiIndex = LorvevelAiIndex.AMAZON_AI.getValue();
                break;
            case 1:
                lorvevelAiIndex = LorvevelAiIndex.GOOGLE_AI.getValue();
                break;
            case 4:
                lorvevelAiIndex = LorvevelAiIndex.XIAOWEI_AI.getValue();
                break;
            default:
                lorvevelAiIndex = LorvevelAiIndex.SIRI_AI.getValue();
                break;
        }
        return lorvevelAiIndex;
    }




    /**
     * Tags each FlowObj so that execFlow can route it. The three EQ entries go to the EQ control,
     * and every other entry goes to the device-status control chosen by model name.
     */
    enum FLOW_ENUM {
        GET_ALL_EQ_SETTINGS,
        GET_RUNNING_EQ_SETTINGS,
        SET_EQ_SETTINGS,
        GET_DEVICE_INFO,
        GET_DEVICE_INFO_WITH_LIST,
        SET_DEVICE_INFO_WITH_LIST,
        SET_DEVICE_NAME,
        GET_ANC_SETTINGS,
        SET_ANC_SETTINGS,
        GET_AUTO_PLAY_PAUSE_STATUS,
        SET_AUTO_PLAY_PAUSE_STATUS,
        GET_AUTO_POWER_OFF_STATUS,
        SET_AUTO_POWER_OFF_STATUS,
        GET_MULTI_AI_STATUS,
        SET_MULTI_AI_STATUS,
        GET_A2DP_CONNECTION_STATUS,
        GET_FIND_MY_BUDS,
        SET_FIND_MY_BUDS_1,
        SET_FIND_MY_BUDS_2,
        GET_GESTURE_STATUS,
        SET_GESTURE_STATUS,
        RESET_GESTURE_STATUS,
        GET_RUNNING_OTA_INFO,
        GET_TWS_CONNECT_STATUS,
        SYNC_CRC_WITH_DEVICE,
        GET_SEALING_STATUS,
        GET_BATTERY_INFO,
        GET_MID,
        GET_CHARGE_INFO,
        SET_DEVICE_PUSH_STATUS_ONOFF,
        GET_IR_STATUS,
        GET_SMART_SWITCH_STATUS,
        SET_SMART_SWITCH_STATUS,
        GET_ANC_SPORTS_MODE_STATUS,
        GET_AUDIO_CHANNEL,
        GET_FW_VERSION,
        GET_FW_VERSION_BY_LIST_1,
        GET_FW_VERSION_BY_LIST_2,
        GET_ADVANCE_ANC,
        SET_ADVANCE_ANC_1,
        SET_ADVANCE_ANC_2,
        START_MANUAL_ANC_COMPENSATION,
        ENVIRONMENT_NOISE_CHECKING,
        EAR_CANAL_TESTING,
        GET_VOICE_AWARE,
        SET_VOICE_AWARE,
        GET_SERIES_NUMBER,
        SET_FACTORY_RESET,
        GET_CALL_STATE,
        GET_CASE_VERSION,
        GET_MULTILANG_VOICE_PROMPT_ONOFF,
        GET_MULTILANG_VOICE_PROMPT,
        SET_MULTILANG_VOICE_PROMPT,
        SHUTDOWN_DEVICE,
        GET_HOTWORD_STATUS,
        SET_HOTWORD_STATUS,
        GET_AUTO_STANDBY_MODE,
        SET_AUTO_STANDBY_MODE,
        REQUEST_ANALYTICS_INFO,
        CLEAN_ANALYTICS_INFO,
        PAIR_DONGLE,
        PAIR_BT,
        SWITCH_DONGLE_SOURCE,
        GET_STANDALONE_MIC_STATUS,
        SET_STANDALONE_MIC_STATUS,
        GET_3D_SPATITAL_STATUS,
        SET_3D_SPATITAL_STATUS,
        GET_SAFE_SOUND_STATUS,
        SET_SAFE_SOUND_STATUS,
        REQUEST_ANALYTICS_INFO_2,
        GET_LR_BALANCE,
        SET_LR_BALANCE,
        GET_LIGHT_STATE,
        SET_LIGHT_STATE,
        GET_LIGHTING_ANIMATION,
        SET_LIGHTING_ANIMATION,
        GET_LIGHTING_ANIMATION_KEY_FRAME,
        SET_LIGHTING_ANIMATION_KEY_FRAME,
        GET_SPATIAL_SOUND_STATUS,
        SET_SPATIAL_SOUND_STATUS,
        GET_HEAD_TRACK_STATUS,
        SET_HEAD_TRACK_STATUS,
        GET_SOUND_EFFECT_STATUS,
        SET_SOUND_EFFECT_STATUS,
        GET_MIC_SETTINGS_INFO,
        SET_MIC_SETTINGS_INFO,
        GET_AUDIO_SETTING_STATUS,
        SET_AUDIO_SETTING_STATUS,
        SET_DONGLE_ADVERTISING,
        GET_DONGLE_EDR_ADDRESS,
        GET_LOW_VOLUME_EQ_STATUS,
        SET_LOW_VOLUME_EQ_STATUS,
        GET_SMART_TALK_STATUS,
        SET_SMART_TALK_STATUS,
        GET_AUDIO_LIMITER_STATUS,
        SET_AUDIO_LIMITER_STATUS,
        GET_AUDIO_SOURCE_STATUS,
        SET_AUDIO_SOURCE_TYPE,
        SET_PAIRED_BT_DEVICE_LIST,
        GET_PERSONI_FI_STATUS,
        SET_PERSONI_FI_STATUS,
        GET_PERSONI_FI_EQ,
        SET_PERSONI_FI_EQ,
        GET_CHAT_OPTIMIZER_STATUS,
        SET_CHAT_OPTIMIZER_STATUS,
        GET_SILENT_NOW_STATUS,
        SET_SILENT_NOW_STATUS,
        CONNECT_DEVICE,
        DELETE_DEVICE,
        GET_GAME_CHAT_BALANCE_INFO,
        GET_LIGHT_FRAME_INFO,
        SET_LIGHT_FRAME_INFO,
        GET_HI_RES_AUDIO_TYPE,
        SET_HI_RES_AUDIO_TYPE,
        GET_PSAP_STATUS,
        SET_PSAP_STATUS,
        GET_CHARGING_CASE_DISPLAY_SETTING,
        SET_CHARGING_CASE_DISPLAY_SETTING,
        GET_CHARGING_CASE_FEATURE_SETTING,
        SET_CHARGING_CASE_FEATURE_SETTING,
        SET_SMART_CASE_ACTION,
        CANCEL_RECEIVE_LE_AUDIO,
        DEL_CUSTOMIZE_SCREEN_SAVER,
        SET_DEVICE_TIME,
        SET_CASE_NOTIFICATION_INFO,
        LAUNCH_CHARGING_CASE_OTA,
    }

    /**
     * Drops all pending flows and the running marker together under the monitor, so the next
     * addFlow starts its flow at once.
     */
    void initFlow()
    {
        gLogger.d(TAG, "initFlow-begin");
        synchronized (mFlowQueue) {
            mFlowQueue.clear();
            mRunningFlow = null;
        }
        gLogger.d(TAG, "initFlow-end");
    }

    /**
     * A non-null flow is queued first and then started only if nothing is recorded as running. A
     * null flow is only logged and never queued.
     */
    void addFlow(FlowObj flowObj)
    {
        gLogger.d(TAG, "addFlow-begin");
        try {
            if (null!=flowObj) {
                gLogger.d(TAG, "addFlow to mFlowQueue: "+flowObj.getFlowEnum());
                // The offer happens before the lock is taken, so runNextFlow on another thread may
                // poll this flow before this thread reaches the check below.
                mFlowQueue.offer(flowObj);
                gLogger.d( TAG, "mFlowQueue size= " + mFlowQueue.size());
                gLogger.d( TAG, "synchronized (mFlowQueue)");
                synchronized(mFlowQueue) {
                    if ( null==mRunningFlow ) {
                        runNextFlow();
                    } else gLogger.d( TAG,"mRunningFlow: "+mRunningFlow.getFlowEnum());
                }
            } else gLogger.d( TAG,"flowObj is null");
        } catch ( Exception e ) {
            gLogger.e(e);
            // If an exception was raised while queuing and nothing is running, this still tries to
            // start whatever is queued.
            if ( null==mRunningFlow )
                runNextFlow();
        }
        gLogger.d(TAG, "addFlow-end");
    }

    /**
     * Polls the head of the queue and runs it at once. When the queue is empty, it marks nothing
     * as running, so the next addFlow starts directly.
     */
    void runNextFlow()
    {
        gLogger.d(TAG, "runNextFlow-begin");
        try {
            synchronized (mFlowQueue) {
                if ( mFlowQueue.isEmpty()) {
                    mRunningFlow = null;
                    gLogger.d( TAG,"mMmiFlowQueue is Empty");
                    return;
                }
                else {
                    gLogger.d( TAG, "mFlowQueue size= " + mFlowQueue.size() );
                    mRunningFlow = mFlowQueue.poll();
                    if (null != mRunningFlow)
                    {
                        // execFlow runs while holding the monitor, so a control's execFlow runs
                        // with getters and init on other threads blocked until it returns.
                        execFlow(mRunningFlow);
                    }
                    else {
                        gLogger.d(TAG, "mRunningFlow is null");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            gLogger.e(e);
            // A failed start clears the running marker so that later addFlow calls are not left
            // waiting behind it.
            mRunningFlow = null;
        }
        gLogger.d(TAG, "runNextFlow-end");
    }

    /**
     * Routes by flow type only. A flow whose target control has not yet been created through its
     * getter is logged and not executed.
     */
    private void execFlow(FlowObj flowObj)
    {
        gLogger.d(TAG, "execFlow-begin");
        gLogger.d(TAG, "execFlow: "+flowObj.getFlowEnum());
        switch (flowObj.getFlowEnum()) {
            case GET_ALL_EQ_SETTINGS:
            case GET_RUNNING_EQ_SETTINGS:
            case SET_EQ_SETTINGS:
            {
                // EQ flows go only to mLorvevelEQControl, which exists only after
                // getLorvevelEQControl has been called since the last reset.
                if(mLorvevelEQControl != null)
                    mLorvevelEQControl.execFlow(flowObj);
                else
                    gLogger.d(TAG, "mLorvevelEQControl is null");
                break;
            }
            default: {
                // The model name is compared case-insensitively. This must match the choice made
                // in getLorvevelDeviceControl, or flows reach a control that was never created.
                if (mLorvevelSDK.getModelName().equalsIgnoreCase("2089")) {
                    if(mLorvevelQ910DeviceControl != null)
                        mLorvevelQ910DeviceControl.execFlow(flowObj);
                    else
                        gLogger.d(TAG, "mLorvevelQ910DeviceControl is null");
                }
                else {
                    if(mLorvevelDeviceControl != null)
                        mLorvevelDeviceControl.execFlow(flowObj);
                    else
                        gLogger.d(TAG, "mLorvevelDeviceControl is null");
                }
                break;
            }
        }
        gLogger.d(TAG, "execFlow-end");
    }
}
