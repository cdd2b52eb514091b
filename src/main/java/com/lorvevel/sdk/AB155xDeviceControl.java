package com.lorvevel.sdk;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.constant.AntennaInfo;
import com.lorvevel.libmmi.constant.KeyActionInfo;
import com.lorvevel.libmmi.stage.MmiStageFindMe;
import com.lorvevel.libmmi.stage.MmiStageSendKeyEvent;
import com.lorvevel.libmmi.stage.MmiStageSetClassicDeviceName;
import com.lorvevel.libmmi.stage.MmiStageSetClassicDeviceNameRelay;
import com.lorvevel.libmmi.stage.MmiStage_WriteNV;
import com.lorvevel.libutils.Common.LorvevelGestureInfo;
import com.lorvevel.libutils.Converter;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelVoiceAwareInfo;
import com.lorvevel.sdk.api.message.AudioChannelInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves two roles at once: the public control interface that callers use, and the MMI listener
 * that its own LorvevelMmiMgr calls back on, since the constructor registers this instance on that
 * manager.
 */
public class AB155xDeviceControl extends SDKBaseControl implements LorvevelDeviceControl, LorvevelMmiListener {
    /**
     * Used both as the log tag and as the key under which this object is registered as a listener
     * on the manager, so changing it changes that registration key as well.
     */
    protected String TAG = "AB155xDeviceControl";

    LorvevelSDK mLorvevelSDK;
    LorvevelConnector mLorvevelConnector;

    //Device Info
    volatile int mFindMeChannel = 0;
    /**
     * Together with mFindMeChannel, holds the last find-me request that the device accepted, or
     * the values derived from a find-me stop notification; doGetFindMyBuds answers from these two
     * fields without contacting the device, so both read 0 until one of those events happens.
     */
    volatile int mFindMeState = 0;
    /**
     * Set only by notifyAgentIsRight; it decides which gesture id parity belongs to the agent, how
     * sealing bytes map to left and right, and how a find-me stop status becomes a channel number.
     */
    volatile boolean mIsAgentRight = false;
    /**
     * Updated by notifyPartnerIsExisting and by a TWS_STATUS push in updateGlobalResult; most
     * do-methods read it at dispatch to decide whether to address the partner, and several reply
     * callbacks read it again when the answer arrives.
     */
    volatile boolean mIsPartnerExisting = false;

    //Multi-AI
    volatile boolean mIsSetPartnerMultiAi = false;
    /**
     * mIsSetPartnerMultiAi and this index serve SET_MULTI_AI_STATUS: the requested index is kept
     * here to be echoed back on success, and the flag records that the partner's reload succeeded
     * before the agent's.
     */
    volatile int mSetAiIndex = 0;
    /**
     * Holds the agent's multi-AI index during GET_MULTI_AI_STATUS so the partner's reply can be
     * compared with it; -1 means no agent index has been received for the current request.
     */
    volatile int mGetAiIndex = -1;

    //Gesture
    volatile int mGetGestureId = 0;
    volatile HashMap<String, String> mAgentKeyMap = null;


    volatile List<LorvevelGestureInfo> mGetGestureInfoList = new ArrayList<>();
    //LorvevelDeviceInfo
    LorvevelDevice mLorvevelDevice;
    /**
     * The host that the connector's linker returns for the target address; it is handed to the
     * manager together with the link parameters.
     */
    AbstractHost mAbstractHost;
    LinkParam mLinkParam;
    /**
     * A local object that is never connected; it only collects the partner's battery level, name,
     * channel and role so that results can report both earbuds.
     */
    LorvevelDevice mLorvevelDevicePartner;
    String mTargetAddr;
    /**
     * One settings object shared by every ANC flow: it records the save flag and mode of the last
     * set request and the filter and gains last reported by the device, and the same object is
     * sent as the content of ANC results.
     */
    SDKAncSettings mSdkAncSettings;


    /**
     * All device traffic of this class goes through this manager, whose replies come back through
     * the listener methods at the end of the class.
     */
    LorvevelMmiMgr mLorvevelMmiMgr;


    // Command Flow's Input Key
    private final String KEY_DEVICE_NAME = "DEVICE_NAME";
    /**
     * Keys of the parameter map a FlowObj carries; callbacks such as OnRespSuccess and
     * notifyGetKeyMap read the running flow's map with the same keys, so a key must match between
     * the queuing method and every later reader.
     */
    private final String KEY_DEVICE_CHANNEL = "DEVICE_CHANNEL";
    private final String KEY_BEHAVIOR = "BEHAVIOR";
    private final String KEY_MULTI_AI = "MULTIAI";
    protected final String KEY_GESTURE = "GESTURE";
    protected final String KEY_GESTURE_LIST = "GESTURELIST";
    protected final String KEY_RESET_GESTURE = "RESET_GESTURE";

    private final String SINGLE_CLICK = "SINGLE_CLICK";
    private final String DOUBLE_CLICK = "DOUBLE_CLICK";
    private final String LONG_PRESS = "LONG_PRESS";
    private final String VOLUME_UP = "VOLUME_UP";
    private final String VOLUME_DOWN = "VOLUME_DOWN";
    private final String ANC = "";
    private final String AMBIENT_AWARE = "AMBIENT_AWARE";
    private final String PASSTHROUGH = "PASSTHROUGH";
    private final String FORWARD = "FORWARD";
    private final String BACKWARD = "BACKWARD";

    /**
     * Read back in doSetAncSettings and, through the running flow, in OnAncTurnOn, OnPassThrough
     * and OnAncTurnOff; a flow without KEY_ANC_SETTINGS makes those callbacks return without a
     * result.
     */
    protected final String KEY_ANC_SETTINGS = "ANC_SETTINGS";
    protected final String KEY_ANC_SAVE_OR_NOT = "ANC_SAVE_OR_NOT";

    protected final String KEY_AUTO_PAUSE_ONOFF = "AUTO_PAUSE_ONOFF";
    protected final String KEY_AUTO_POWER_OFF_INTERVAL = "AUTO_POWER_OFF_INTERVAL";
    /**
     * SMART_SWITCH_STATUS, SEND_CUSTOM_CMD and RESP_CUSTOM_TYPE serve as parameter map keys in the
     * same way as the KEY_ constants.
     */
    protected final String SMART_SWITCH_STATUS = "SMART_SWITCH_STATUS";
    protected final String TOUCH_STATUS = "TOUCH_STATUS";
    protected final String SEND_CUSTOM_CMD = "SEND_CUSTOM_CMD";
    protected final String RESP_CUSTOM_TYPE = "RESP_CUSTOM_TYPE";
    protected final String SHARE_MODE_ONOFF = "SHARE_MODE_ONOFF";

    ///----------------------------------------------------------------------------------------------------------------------------
    //AB155xDeviceControl - Public function
    ///----------------------------------------------------------------------------------------------------------------------------
    public AB155xDeviceControl(LorvevelSDK lorvevelSDK, LorvevelConnector mLorvevelConnector) {
        super();
        this.mLorvevelSDK = lorvevelSDK;
        this.gLogger = lorvevelSDK.gLogger;
        this.mLorvevelConnector = mLorvevelConnector;
        // The connector's device must already hold a target address, because the host lookup, the
        // link parameters and the manager below are all bound to it.
        this.mLorvevelDevice = mLorvevelConnector.getDevice();

        this.mTargetAddr = mLorvevelDevice.getTargetAddr();
        this.mAbstractHost = mLorvevelConnector.getLorvevelLinker().getHost(mTargetAddr);

        // The partner object copies only the preferred protocol; its other fields are filled later
        // by device replies.
        this.mLorvevelDevicePartner = new LorvevelDevice();
        this.mLorvevelDevicePartner.setPreferredProtocol(this.mLorvevelDevice.getPreferredProtocol());
        this.mSdkAncSettings = new SDKAncSettings();

        // A BLE preference selects a GATT link and any other protocol value falls back to an SPP
        // link, both addressed by the same target address.
        if (this.mLorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE) {
            this.mLinkParam = new GattLinkParam(this.mLorvevelDevice.getTargetAddr());
        } else {
            this.mLinkParam = new SppLinkParam(this.mLorvevelDevice.getTargetAddr());
        }

        // The manager is created per device, so each control instance owns its own command
        // pipeline and must release it through destroy.
        this.mLorvevelMmiMgr = new LorvevelMmiMgr(this.mTargetAddr, this.mAbstractHost, this.mLinkParam);

        // Registration happens in the constructor, before any flow can run, so no reply from this
        // manager is missed.
        this.mLorvevelMmiMgr.addListener(TAG, this);
        this.mLorvevelMmiMgr.setMgrStopWhenFail(true);

    }

    public LorvevelDevice getDevice() {
        return this.mLorvevelDevice;
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Response to Callback
    ///----------------------------------------------------------------------------------------------------------------------------
    void updateGlobalResult(LorvevelStatusCode statusCode, LorvevelBaseMsg baseMsg) {
        gLogger.d(TAG, "updateGlobalResult");
        try {
            // Only the message ids listed here are pushed; each is marked with setPush(true) and
            // sent through onGlobalChanged, while any other id is dropped without a log.
            switch (baseMsg.getMsgID()) {
                // This case has no break on purpose: it first copies the Boolean content into both
                // the local and the SDK-wide partner flag and then falls through to be pushed like
                // the others. Content that is not a Boolean throws and the message is not pushed.
                case TWS_STATUS:
                    mIsPartnerExisting = (Boolean) baseMsg.getMsgContent();
                    mLorvevelSDK.gIsPartnerExisting = mIsPartnerExisting;
                    gLogger.d(TAG, "mIsPartnerExisting=" + mIsPartnerExisting);
                case ANC_STATUS:
                case BATTERY_STATUS:
                case FIND_ME_STATUS:
                case SHARE_MODE_STATE:
                case TOUCH_STATUS:
                case CALL_STATUS:
                case AUDIO_CHANNEL_STATUS:
                case ADVANCED_ANC_STATUS:
                case MULTI_AI_STATUS:
                case PERSONIFI2_STATUS:
                case AUDIO_SOURCE_STATUS:
                case PERSONIFI2_SETUP_FLOW:
                case IN_EAR_STATUS:
                case SILENT_NOW_STATUS:
                case SPATIAL_3D:
                case CHARGING_CASE_DISPLAY_STATUS:
                case CHARGING_CASE_FEATURE_STATUS:
                case AUTO_PAUSE:
                case VOICE_AWARE_STATUS:
                case AUTO_COMPENSATION_STATUS:
                case CASE_VERSION:
                case CASE_FOTA_STATUS:
                case PSAP_STATUS:
                case CASE_FIND_ME_STATUS:
                    baseMsg.setPush(true);
                    onGlobalChanged(statusCode, baseMsg);
                    break;
                default:
                    // Unknown status from device.
                    break;
            }
        } catch (Exception e) {
            // A failed cast or push is only logged; the code that sent the message is not told.
            gLogger.e(e);
        }
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Update result to LorvevelDeviceListener
    ///----------------------------------------------------------------------------------------------------------------------------
    protected void doCallbackByThread(FlowObj resultFlowObj, LorvevelStatusCode statusCode, LorvevelBaseMsg baseMsg) {

        // Each result gets a fresh thread, so listeners never run on the MMI callback thread, and
        // results of consecutive flows may reach listeners concurrently. The flow object is
        // captured as a parameter, so the thread reports to that flow even after the SDK has moved
        // on.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flow kind, not the message, chooses the callback: read-type flows go to
                    // onGlobalRead and the listener's onRead, change-type flows to onGlobalChanged
                    // and onChanged, and any other kind gets no callback at all.
                    switch (resultFlowObj.getFlowEnum()) {

                        case GET_DEVICE_INFO:
                        case GET_ANC_SETTINGS:
                        case GET_AUTO_PLAY_PAUSE_STATUS:
                        case GET_AUTO_POWER_OFF_STATUS:
                        case GET_MULTI_AI_STATUS:
                        case GET_FIND_MY_BUDS:
                        case GET_GESTURE_STATUS:
                        case GET_RUNNING_OTA_INFO:
                        case GET_TWS_CONNECT_STATUS:
                        case GET_SEALING_STATUS:
                        case GET_BATTERY_INFO:
                        case GET_FW_VERSION:
                        case GET_SMART_SWITCH_STATUS:
                        case GET_TOUCH_STATUS:
                        case SEND_CUSTOM_CMD:
                        case GET_SDK_VERSION:
                        case GET_SHARE_MODE_STATE:
                        case GET_VOICE_AWARE:
                        case GET_ENVIRONMENT_DETECTION_STATUS:
                        case GET_USER_UNAWARE_STATUS:
                        case GET_EAR_CANAL_COMPENSATION_STATUS:
                        case GET_ANC_STREAM_STATUS:
                        case GET_CALL_STATE:
                        case GET_MULTILANG_VOICE_PROMPT:
                        case GET_DONGLE_EDR_ADDRESS:
                        case GET_DONGLE_VERSION:
                        case GET_FULL_ADAPTIVE_ANC_STATUS:
                            // The global read callback fires before the flow's own listener; a
                            // flow queued with a null listener, as notifyUpdateDeviceStatus does,
                            // still reaches the global callback.
                            onGlobalRead(statusCode, baseMsg);
                            gLogger.d(TAG, "updateOnRead: " + resultFlowObj.getFlowEnum());
                            if (resultFlowObj.getListener() != null) {
                                resultFlowObj.getListener().onRead(statusCode, baseMsg);
                            }
                            break;

                        case SET_DEVICE_NAME:
                        case SET_ANC_SETTINGS:
                        case SET_AUTO_PLAY_PAUSE_STATUS:
                        case SET_AUTO_POWER_OFF_STATUS:
                        case SET_MULTI_AI_STATUS:
                        case SET_FIND_MY_BUDS:
                        case SET_GESTURE_STATUS:
                        case RESET_GESTURE_STATUS:
                        case SYNC_CRC_WITH_DEVICE:
                        case SET_SMART_SWITCH_STATUS:
                        case SET_TOUCH_STATUS:
                        case SET_SHARE_MODE:
                        case SET_VOICE_AWARE:
                        case START_ANC_USER_TRIGGER:
                        case STOP_ANC_USER_TRIGGER:
                        case RESTORE_ANC_USER_TRIGGER_COEF:
                        case UPDATE_ANC_USER_TRIGGER_COEF:
                        case GET_ENVIRONMENT_DETECTION_INFO:
                        case SET_ENVIRONMENT_DETECTION_STATUS:
                        case SET_USER_UNAWARE_STATUS:
                        case SET_EAR_CANAL_COMPENSATION_STATUS:
                        case SET_ANC_STREAM_STATUS:
                        case SET_FACTORY_RESET:
                        case SHUTDOWN_DEVICE:
                        case SET_DONGLE_ADVERTISING:
                        case SET_FULL_ADAPTIVE_ANC_STATUS:
                            // Same order as for reads: the global change callback first, then the
                            // flow's listener if one was given.
                            onGlobalChanged(statusCode, baseMsg);
                            gLogger.d(TAG, "updateOnChanged: " + resultFlowObj.getFlowEnum());
                            if (resultFlowObj.getListener() != null) {
                                resultFlowObj.getListener().onChanged(statusCode, baseMsg);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    gLogger.e(e);
                }
            }
        });
        thread.start();
    }

    void updateResult(LorvevelStatusCode statusCode, LorvevelBaseMsg baseMsg) {
        gLogger.d(TAG, "updateResult");
        // mRunningFlow is read while holding mFlowQueue's monitor, and the flow object itself is
        // passed on so the callback thread is tied to it.
        synchronized (mLorvevelSDK.mFlowQueue) {
            // With no running flow the result is dropped, but runNextFlow below still runs.
            if (mLorvevelSDK.mRunningFlow != null) {
                doCallbackByThread(mLorvevelSDK.mRunningFlow, statusCode, baseMsg);
            }
        }
        // Called outside the lock and right after the callback thread is started, so the next flow
        // may begin before the listener has seen this result.
        mLorvevelSDK.runNextFlow();
    }
    ///----------------------------------------------------------------------------------------------------------------------------

    ///----------------------------------------------------------------------------------------------------------------------------
    //Run flow
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    protected boolean execFlow(FlowObj flowObj) {
        gLogger.d(TAG, "execFlow");
        try {
            // Returns true once a request has been handed to a do-method, which does not mean the
            // device has answered; the flow stays running until a callback ends it. Flow kinds
            // absent from this switch, such as the auto power-off ones, return false, and so does
            // any exception thrown while dispatching.
            switch (flowObj.getFlowEnum()) {
                case SET_DEVICE_NAME:
                    doSetDeviceName(flowObj);
                    return true;

                // Breaks instead of returning, which reaches the shared return true after the
                // switch with the same outcome as the other cases.
                case GET_DEVICE_INFO:
                    doGetDeviceInfo(flowObj);
                    break;

                case GET_ANC_SETTINGS:
                    doGetAncSettings(flowObj);
                    return true;
                case SET_ANC_SETTINGS:
                    doSetAncSettings(flowObj);
                    return true;

                case GET_AUTO_PLAY_PAUSE_STATUS:
                    doGetAutoPlayPauseStatus(flowObj);
                    return true;

                case SET_AUTO_PLAY_PAUSE_STATUS:
                    doSetAutoPlayPauseStatus(flowObj);
                    return true;

                case GET_FIND_MY_BUDS:
                    doGetFindMyBuds(flowObj);
                    return true;

                case SET_FIND_MY_BUDS:
                    doSetFindMyBuds(flowObj);
                    return true;

                case GET_GESTURE_STATUS:
                    doGetGestureStatus(flowObj);
                    return true;

                case SET_GESTURE_STATUS:
                    doSetGestureStatus(flowObj);
                    return true;

                case RESET_GESTURE_STATUS:
                    doResetGestureStatus(flowObj);
                    return true;

                case GET_MULTI_AI_STATUS:
                    doGetMultiAiStatus(flowObj);
                    return true;

                case SET_MULTI_AI_STATUS:
                    doSetMultiAiStatus(flowObj);
                    return true;

                case GET_RUNNING_OTA_INFO:
                    doGetRunningOTAInfo(flowObj);
                    return true;

                case GET_SEALING_STATUS:
                    doGetSealingStatus(flowObj);
                    return true;

                case GET_BATTERY_INFO:
                    doGetBatteryInfo(flowObj);
                    return true;

                case SET_SMART_SWITCH_STATUS:
                    doSetSmartSwitchStatus(flowObj);
                    return true;

                case GET_TWS_CONNECT_STATUS:
                    doGetTwsConnectStatus(flowObj);
                    return true;

                case GET_FW_VERSION:
                    doGetFwVersion(flowObj);
                    return true;

                case SET_TOUCH_STATUS:
                    doSetTouchStatus(flowObj);
                    return true;

                case GET_SDK_VERSION:
                    doGetSdkVersion();
                    return true;

                case SET_FACTORY_RESET:
                    doSetFactoryReset();
                    return true;

                case SEND_CUSTOM_CMD:
                    doSendCustomCommand(flowObj);
                    return true;

                case GET_SMART_SWITCH_STATUS:
                    doGetSmartSwitchStatus(flowObj);
                    return true;

                case SHUTDOWN_DEVICE:
                    doShutdownDevice();
                    return true;

                case GET_TOUCH_STATUS:
                    doGetTouchStatus(flowObj);
                    return true;
                default:
                    return false;
            }
            return true;
        } catch (Exception e) {
            gLogger.e(e);
            return false;
        }
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get Tws Connect status
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getTwsConnectStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        // Like every queued call here, this only builds a FlowObj holding the flow kind, the
        // message id later used for cancel, fail and timeout replies, and the listener, then
        // queues it; the device is contacted in doGetTwsConnectStatus once the SDK runs the flow.
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS,
                LorvevelMessageID.TWS_STATUS,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetTwsConnectStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doGetTwsConnectStatus-begin");
        // Two queries are sent: the agent-channel reply arrives in notifyAgentIsRight, which only
        // pushes a global message, and the partner-existence reply arrives in
        // notifyPartnerIsExisting, which ends this flow because its kind is
        // GET_TWS_CONNECT_STATUS.
        this.mLorvevelMmiMgr.checkAgentChannel();
        this.mLorvevelMmiMgr.checkPartnerExistence();
        gLogger.d(TAG, "doGetTwsConnectStatus-end");
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get FW version
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getFwVersion(LorvevelDeviceListener mLorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_FW_VERSION,
                LorvevelMessageID.FIRMWARE_STATUS,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetFwVersion(FlowObj flowObj) {
        gLogger.d(TAG, "doGetFwVersion-begin");
        // Only the agent is asked; notifyFwVersion stores the version and ends the flow because
        // the running kind is GET_FW_VERSION.
        this.mLorvevelMmiMgr.getFwVersion(AgentPartnerEnum.AGENT);
        gLogger.d(TAG, "doGetFwVersion-end");
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get Device info
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getDeviceInfo(LorvevelDeviceListener mLorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_DEVICE_INFO,
                LorvevelMessageID.DEVICE_INFO,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetDeviceInfo(FlowObj flowObj) {

        gLogger.d(TAG, "doGetDeviceInfo-begin");
        // Four requests are sent in a row. notifyDeviceName and notifyFwVersion only store their
        // values, and the flow is ended by notifyFwInfo for the agent role, so name and version
        // appear in the result only if their replies arrived before that one.
        this.mLorvevelMmiMgr.checkAgentChannel();
        this.mLorvevelMmiMgr.getClassicDeviceName(AgentPartnerEnum.AGENT);
        this.mLorvevelMmiMgr.getFwVersion(AgentPartnerEnum.AGENT);
        this.mLorvevelMmiMgr.getFwInfo(AgentPartnerEnum.AGENT);

        // Roles are set right away from the cached partner flag, before any reply. With a partner,
        // both device objects get the target address as MAC; without one, the MAC is not set here
        // and the partner object is left as it was.
        if (mIsPartnerExisting) {
            this.mLorvevelDevice.setDeviceMAC(this.mLorvevelDevice.getTargetAddr());
            this.mLorvevelDevice.setRole(DeviceRole.TWS_MASTER);
            this.mLorvevelDevice.setConnectable(true);

            this.mLorvevelDevicePartner.setDeviceMAC(this.mLorvevelDevice.getTargetAddr());
            this.mLorvevelDevicePartner.setRole(DeviceRole.TWS_SLAVE);
            this.mLorvevelDevicePartner.setConnectable(false);
        } else {
            this.mLorvevelDevice.setRole(DeviceRole.MASTER);
            this.mLorvevelDevice.setConnectable(true);
        }

        gLogger.d(TAG, "doGetDeviceInfo-end");

    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Set device name
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void setDeviceName(String deviceName, LorvevelDeviceListener mLorvevelDeviceListener) {
        // The name travels in the parameter map because both doSetDeviceName and OnRespSuccess
        // read it from the running flow.
        HashMap<String, Object> param = new HashMap<>();
        param.put(KEY_DEVICE_NAME, deviceName);
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_DEVICE_NAME,
                LorvevelMessageID.DEVICE_NAME,
                param,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doSetDeviceName(FlowObj flowObj) {
        gLogger.d(TAG, "setDeviceName-begin");

        // Earbuds need their partner for a rename, while other device types may be renamed alone;
        // the cancel goes through updateCancelResult and therefore still advances the queue.
        if (mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && !mIsPartnerExisting) {
            String errorMsg = "Partner is not found.";
            updateCancelResult(flowObj, errorMsg);
            gLogger.d(TAG, "setDeviceName: " + errorMsg);
            gLogger.d(TAG, "setDeviceName-end");
            return;
        }

        String deviceName = (String) flowObj.getParameter().get(KEY_DEVICE_NAME);

        // The partner flag selects the relayed rename. OnRespSuccess ends the flow on
        // MmiStageSetClassicDeviceNameRelay when a partner exists and on
        // MmiStageSetClassicDeviceName otherwise, reading mIsPartnerExisting at reply time.
        this.mLorvevelMmiMgr.setClassicDeviceName(deviceName, mIsPartnerExisting);
        gLogger.d(TAG, "setDeviceName-end");
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set Find my buds
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getFindMyBuds(LorvevelDeviceListener mLorvevelDeviceListener) {

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_FIND_MY_BUDS,
                LorvevelMessageID.FIND_ME_STATUS,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetFindMyBuds(FlowObj flowObj) {
        gLogger.d(TAG, "doGetFindMyBuds-begin");
        // Answered from the cached find-me fields without any device command, and within execFlow,
        // since updateResult is called synchronously here.
        LorvevelMyBudsInfo lorvevelMyBudsInfo = new LorvevelMyBudsInfo();
        lorvevelMyBudsInfo.setTargetDeviceChannel(mFindMeChannel);
        lorvevelMyBudsInfo.setBehavior(mFindMeState);

        LorvevelMyBudsMsg mLorvevelMyBudsMsg = new LorvevelMyBudsMsg(lorvevelMyBudsInfo);
        mLorvevelMyBudsMsg.setMsgContent(lorvevelMyBudsInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelMyBudsMsg);
        gLogger.d(TAG, "doGetFindMyBuds-end");
    }

    @Override
    public void setFindMyBuds(int channel, int behavior, LorvevelDeviceListener mLorvevelDeviceListener) {
        // Channel and behavior are stored as Integer values, which doSetFindMyBuds and
        // OnRespSuccess unbox again.
        HashMap<String, Object> param = new HashMap<>();
        param.put(KEY_DEVICE_CHANNEL, channel);
        param.put(KEY_BEHAVIOR, behavior);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_FIND_MY_BUDS,
                LorvevelMessageID.FIND_ME_STATUS,
                param,
                mLorvevelDeviceListener);

        mLorvevelSDK.addFlow(flowObj);
    }

    public void doSetFindMyBuds(FlowObj flowObj) {
        gLogger.d(TAG, "doSetFindMyBuds-begin");

        int channel = (Integer) flowObj.getParameter().get(KEY_DEVICE_CHANNEL);
        int tone = (Integer) flowObj.getParameter().get(KEY_BEHAVIOR);
        int audioChannel = 0;
        int lightOn = 0;
        int toneOn = 0;

        // Maps the API channel to the byte sent to the device: 0 and 3 become 2, 1 becomes 1, and
        // any other value, such as 2, stays 0.
        switch (channel) {
            case 0:
            case 3:
                audioChannel = 2;
                break;
            case 1:
                audioChannel = 1;
                break;
            default:
                break;
        }

        // Splits the behavior into two switches: 1 turns on only the tone, 2 only the light, 3
        // both, and any other value neither.
        switch (tone) {
            case 1:
                toneOn = 1;
                break;
            case 2:
                lightOn = 1;
                break;
            case 3:
                lightOn = 1;
                toneOn = 1;
                break;
            default:
                break;
        }
        // Example: channel 3 with behavior 3 sends findMe(1, 1, 2); channel 2 with behavior 0
        // sends findMe(0, 0, 0). On success OnRespSuccess caches the API values, not these mapped
        // bytes.
        this.mLorvevelMmiMgr.findMe((byte) lightOn, (byte) toneOn, (byte) audioChannel);
        gLogger.d(TAG, "doSetFindMyBuds-end");
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set Get gesture status
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getGestureStatus(int gestureId, LorvevelDeviceListener mLorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put(KEY_GESTURE, gestureId);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS,
                LorvevelMessageID.GESTURE_STATUS,
                param,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetGestureStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doGetGestureStatus-begin");
        // The static list is emptied before the request, so notifyGetKeyMap sees only entries
        // gathered for this read.
        KeyActionInfo.gGotGestureSetting.clear();
        // The partner flag is snapshotted on the flow so that notifyGetKeyMap decides which reply
        // ends the flow by the state at dispatch, even if mIsPartnerExisting changes meanwhile.
        flowObj.setPartnerExisting(mIsPartnerExisting);
        gLogger.d(TAG, "isPartnerExisting = " + flowObj.isPartnerExisting());
        this.mLorvevelMmiMgr.getKeyMap(true, flowObj.isPartnerExisting());
        gLogger.d(TAG, "doGetGestureStatus-end");
    }


    /**
     * Ends the flow with STATUS_CANCEL under its own message id and the content "CANCEL: "
     * followed by the reason; like every result, it also starts the next flow. If building the
     * message throws, for example on a null flow, the exception is only logged and updateResult is
     * not reached.
     */
    void updateCancelResult(FlowObj flowObj, String errorMsg) {
        try {
            LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
            mLorvevelBaseMsg.setMessageId(flowObj.getMsgID());
            mLorvevelBaseMsg.setMsgContent("CANCEL: " + errorMsg);
            updateResult(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    /**
     * Same as updateCancelResult but with STATUS_FAIL and a "FAIL: " prefix; callbacks pass
     * mLorvevelSDK.mRunningFlow here, so it ends whatever flow is running.
     */
    void updateFailResult(FlowObj flowObj, String errorMsg) {
        try {
            LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
            mLorvevelBaseMsg.setMessageId(flowObj.getMsgID());
            mLorvevelBaseMsg.setMsgContent("FAIL: " + errorMsg);
            updateResult(LorvevelStatusCode.STATUS_FAIL, mLorvevelBaseMsg);
        } catch (Exception e) {
            gLogger.e(e);
        }
    }


    @Override
    public void setGestureStatus(List<LorvevelGestureInfo> gestureInfoList, LorvevelDeviceListener mLorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        // The list may hold only some gestures; doSetGestureStatus completes it with the last read
        // settings before writing.
        param.put(KEY_GESTURE_LIST, gestureInfoList);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS,
                LorvevelMessageID.GESTURE_STATUS,
                param,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    protected void doSetGestureStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doSetGestureStatus-begin");

        // Unchecked cast of the parameter; a value of another type fails here and execFlow returns
        // false.
        List<LorvevelGestureInfo> toSetGestureInfoList = (List<LorvevelGestureInfo>) flowObj.getParameter().get(KEY_GESTURE_LIST);
        gLogger.d(TAG, "From API: gesture info = " + getGestureInfoListString(toSetGestureInfoList));
        gLogger.d(TAG, "Got Before: gesture info = " + getGestureInfoListString(KeyActionInfo.gGotGestureSetting));
        // The list from the flow's parameters becomes gToSetGestureSetting itself, so the merge
        // below appends to that same list object.
        KeyActionInfo.gToSetGestureSetting = toSetGestureInfoList;

        // Without a partner, every requested id must belong to the agent's side by parity, as
        // checked by IsSetGestureToExistChannel; otherwise the whole request is cancelled and
        // nothing is sent.
        if (!mIsPartnerExisting && !IsSetGestureToExistChannel(toSetGestureInfoList)) {
            String errorMsg = "SetGestureInfo to partner, but partner does not exist.";
            gLogger.d(TAG, "SetGestureStatus: " + errorMsg);
            updateCancelResult(flowObj, errorMsg);
            return;
        }

        // Merges the last read map into the request: each previously read gesture whose id is not
        // requested is appended, so requested ids override and the rest keep their actions.
        // Example: read {<1,5>,<2,6>} and request {<2,9>} give {<2,9>,<1,5>}. An empty read list
        // leaves the request as is.
        for (int i = 0; i < KeyActionInfo.gGotGestureSetting.size(); i++) {
            boolean isIdSame = false;
            for (int j = 0; j < toSetGestureInfoList.size(); j++) {
                if (toSetGestureInfoList.get(j).getGestureId() == KeyActionInfo.gGotGestureSetting.get(i).getGestureId()) {
                    //update gesture information
                    isIdSame = true;
                    break;
                }
            }

            if (isIdSame == false) {
                //combine gesture information
                KeyActionInfo.gToSetGestureSetting.add(KeyActionInfo.gGotGestureSetting.get(i));
            }


        }
        gLogger.d(TAG, "To set after Combined: gesture info = " + getGestureInfoListString(KeyActionInfo.gToSetGestureSetting));
        gLogger.d(TAG, "mIsPartnerExisting = " + mIsPartnerExisting);

        // Writes the merged map; notifyReloadNv ends the flow and, on success, makes the written
        // map the new gGotGestureSetting.
        this.mLorvevelMmiMgr.setKeyMap(true, mIsPartnerExisting);
        gLogger.d(TAG, "doSetGestureStatus-end");
    }

    /**
     * Builds a log string of the form "<GestureID,ActionID> <1,5> <2,6> " by plain concatenation;
     * a null or empty list yields "null".
     */
    String getGestureInfoListString(List<LorvevelGestureInfo> myList) {
        if (myList != null && myList.size() != 0) {
            String s = "<GestureID,ActionID> ";

            for (LorvevelGestureInfo myActionDef : myList) {
                s = s + "<" + myActionDef.getGestureId() + "," + myActionDef.getActionId() + "> ";
            }

            return s;

        } else {
            return "null";
        }

    }

    /**
     * Checks that every id has the agent's parity: when the agent is right, any odd id returns
     * false; otherwise any even id returns false. An empty list returns true in both cases.
     */
    boolean IsSetGestureToExistChannel(List<LorvevelGestureInfo> GestureInfoList) {
        if (mIsAgentRight) {
            for (int i = 0; i < GestureInfoList.size(); i++) {
                if (GestureInfoList.get(i).getGestureId() % 2 == 1)
                    return false;
            }
            return true;
        } else {
            for (int i = 0; i < GestureInfoList.size(); i++) {
                if (GestureInfoList.get(i).getGestureId() % 2 == 0)
                    return false;
            }
            return true;
        }
    }

    @Override
    public void resetGestureStatus(int status, LorvevelDeviceListener mLorvevelDeviceListener) {
        // status is forwarded as the reset selector: 255 resets everything, and any other value
        // resets by gesture id parity in doResetGestureStatus.
        HashMap<String, Object> param = new HashMap<>();
        param.put(KEY_RESET_GESTURE, status);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS,
                LorvevelMessageID.GESTURE_STATUS,
                param,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doResetGestureStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doResetGestureStatus-begin");

        // The parameter is unboxed from Integer; a missing value would throw and make execFlow
        // return false.
        int resetGestureId = (Integer) flowObj.getParameter().get(KEY_RESET_GESTURE);

        // 255 empties gToSetGestureSetting, so an empty map is written. When an earlier successful
        // set or reset has made both statics the same list, this also empties gGotGestureSetting.
        if (resetGestureId == 255) {
            KeyActionInfo.gToSetGestureSetting.clear();
        } else {
            gLogger.d(TAG, "mIsAgentRight=" + mIsAgentRight);
            // && binds tighter than ||, so these are two separate cases: with no partner, 253 is
            // cancelled when the agent is right and 254 when it is left.
            if (!mIsPartnerExisting && mIsAgentRight && resetGestureId == 253 ||
                    !mIsPartnerExisting && !mIsAgentRight && resetGestureId == 254) {
                String errorMsg = "ResetGestureInfo to partner, but partner does not exist.";
                gLogger.d(TAG, "flowObj: " + errorMsg);
                updateCancelResult(flowObj, errorMsg);
                return;
            }

            // Only 254 gives false; 253 and any other value, such as 5, give true and are filtered
            // the same way as 253.
            boolean isResetAgent;
            if (resetGestureId == 254) {
                isResetAgent = false;
            } else {
                isResetAgent = true;
            }

            gLogger.d(TAG, "Reset gesture ID = " + resetGestureId);
            gLogger.d(TAG, "Got Before: gesture info = " + getGestureInfoListString(KeyActionInfo.gGotGestureSetting));

            List<LorvevelGestureInfo> myList = new ArrayList<LorvevelGestureInfo>();

            // Keeps the entries whose parity differs from the selector: with isResetAgent true,
            // odd ids are dropped and even ones kept; with false, even ids are dropped. Example:
            // read {<1,5>,<2,6>,<3,7>} with 253 keeps {<2,6>}, and with 254 keeps {<1,5>,<3,7>}.
            for (int i = 0; i < KeyActionInfo.gGotGestureSetting.size(); i++) {
                if ((KeyActionInfo.gGotGestureSetting.get(i).getGestureId() % 2) != (isResetAgent ? 1 : 0)) {
                    myList.add(KeyActionInfo.gGotGestureSetting.get(i));
                }
            }

            KeyActionInfo.gToSetGestureSetting = myList;
        }


        gLogger.d(TAG, "To set after Combined: gesture info = " + getGestureInfoListString(KeyActionInfo.gToSetGestureSetting));
        gLogger.d(TAG, "mIsPartnerExisting = " + mIsPartnerExisting);

        // Sends the reduced map; completion is handled by notifyReloadNv in the same way as for
        // SET_GESTURE_STATUS.
        this.mLorvevelMmiMgr.setKeyMap(true, mIsPartnerExisting);
        gLogger.d(TAG, "doResetGestureStatus-end");
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set MULTI-AI
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getMultiAIStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        gLogger.d(TAG, "getMultiAIStatus-begin");
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_MULTI_AI_STATUS,
                LorvevelMessageID.MULTI_AI_STATUS,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "getMultiAIStatus-end");
    }

    public void doGetMultiAiStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doGetMultiAiStatus-begin");
        // Earbuds without a partner cannot be read consistently, so the flow is cancelled before
        // any command.
        if (mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && !mIsPartnerExisting) {
            String errorMsg = "Partner is not found.";
            updateCancelResult(flowObj, errorMsg);
            gLogger.d(TAG, "doGetMultiAiStatus: " + errorMsg);
            gLogger.d(TAG, "doGetMultiAiStatus-end");
            return;
        }

        // Reset before each request so the partner comparison in notifyGetVaIndex uses only the
        // agent index received for this request.
        mGetAiIndex = -1;
        // With a partner, both sides answer and notifyGetVaIndex ends the flow on the partner's
        // reply; without one, the agent's reply ends it.
        this.mLorvevelMmiMgr.getVaIndex(true, mIsPartnerExisting);
        gLogger.d(TAG, "doGetMultiAiStatus-end");

    }

    @Override
    public void setMultiAIStatus(int index, LorvevelDeviceListener mLorvevelDeviceListener) {
        gLogger.d(TAG, "setMultiAIStatus-begin");
        HashMap<String, Object> param = new HashMap<>();
        param.put(KEY_MULTI_AI, index);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS,
                LorvevelMessageID.MULTI_AI_STATUS,
                param,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "setMultiAIStatus-end");
    }

    public void doSetMultiAiStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doSetMultiAiStatus-begin");
        // Stored before the cancel check, so a cancelled request still overwrites the index that a
        // later success would echo.
        mSetAiIndex = (Integer) flowObj.getParameter().get(KEY_MULTI_AI);
        gLogger.d(TAG, "doSetMultiAiStatus: Ai index = " + mSetAiIndex);

        if (mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && !mIsPartnerExisting) {
            String errorMsg = "Partner is not found.";
            updateCancelResult(flowObj, errorMsg);
            gLogger.d(TAG, "doSetMultiAiStatus: " + errorMsg);
            gLogger.d(TAG, "doSetMultiAiStatus-end");
            return;
        }

        // Cleared for every set, so a partner success from an earlier request cannot count for
        // this one.
        mIsSetPartnerMultiAi = false;
        // The byte cast keeps only the low 8 bits, so an index of 300 is sent as 44 while
        // mSetAiIndex still holds 300.
        this.mLorvevelMmiMgr.setVaIndex((byte) mSetAiIndex, mIsPartnerExisting);

        gLogger.d(TAG, "doSetMultiAiStatus-end");

    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get OTA info
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getRunningOTAInfo(LorvevelDeviceListener mLorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_RUNNING_OTA_INFO,
                LorvevelMessageID.OTA_STATUS,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetRunningOTAInfo(FlowObj flowObj) {
        gLogger.d(TAG, "doGetRunningOTAInfo-begin");
        // Same partner requirement as the multi-AI flows; the cancel advances the queue.
        if (mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && !mIsPartnerExisting) {
            String errorMsg = "Partner is not found.";
            updateCancelResult(flowObj, errorMsg);
            gLogger.d(TAG, "doGetRunningOTAInfo: " + errorMsg);
            gLogger.d(TAG, "doGetRunningOTAInfo-end");
            return;
        }
        LorvevelOTAInfo lorvevelOTAInfo = new LorvevelOTAInfo();
        // The status comes from the SDK's cached gFotaStatus, not from the device, and the flow is
        // answered synchronously inside execFlow.
        lorvevelOTAInfo.setFotaStatus(mLorvevelSDK.gFotaStatus);

        LorvevelOTAInfoMsg mLorvevelOTAInfoMsg = new LorvevelOTAInfoMsg(lorvevelOTAInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelOTAInfoMsg);
        gLogger.d(TAG, "doGetRunningOTAInfo-end");
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set ANC settings
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getAncSetting(LorvevelDeviceListener mLorvevelDeviceListener) {
        gLogger.d(TAG, "getAncSetting-begin");
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_ANC_SETTINGS,
                LorvevelMessageID.ANC_STATUS,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "getAncSetting-end");
    }

    public void doGetAncSettings(FlowObj flowObj) {
        gLogger.d(TAG, "doGetAncSettings-begin");
        // Two requests: notifyAncStatus only stores the filter and gain, and notifyGetPassThruGain
        // stores the pass-through gain and ends the flow, so the result holds whatever the ANC
        // status reply stored before it.
        this.mLorvevelMmiMgr.getAncStatus();
        this.mLorvevelMmiMgr.getPassThruGain();
        gLogger.d(TAG, "doGetAncSettings-end");
    }

    @Override
    public void setAncSetting(LorvevelAncSettings lorvevelAncSettings, boolean saveOrNot, LorvevelDeviceListener
            mLorvevelDeviceListener) {
        gLogger.d(TAG, "setAncSetting-begin");
        HashMap<String, Object> param = new HashMap<>();
        param.put(KEY_ANC_SETTINGS, lorvevelAncSettings);
        // saveOrNot is carried in the flow so doSetAncSettings can choose the NV write path that
        // ends on MmiStage_WriteNV.
        param.put(KEY_ANC_SAVE_OR_NOT, saveOrNot);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS,
                LorvevelMessageID.ANC_STATUS,
                param,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "setAncSetting-end");
    }

    public void doSetAncSettings(FlowObj flowObj) {
        gLogger.d(TAG, "doSetAncSettings-begin");
        LorvevelAncSettings lorvevelAncSettings = (LorvevelAncSettings) flowObj.getParameter().get(KEY_ANC_SETTINGS);

        // The filter index chooses which gain applies and is validated below against an upper
        // bound of 7.
        int ancIndex = lorvevelAncSettings.getFilter();
        double gain;

        // Filters 4..6 are pass-through filters and use the pass-through gain
        if (ancIndex == 4
                || ancIndex == 5
                || ancIndex == 6) {
            gain = lorvevelAncSettings.getPassThruGain();
        } else {
            gain = lorvevelAncSettings.getAncGain();
        }
        // When gain setting is disabled, only the filter is changed and the turn-on or
        // pass-through callback ends the flow.
        boolean isSetGain = lorvevelAncSettings.isGainSettingEnabled();

        // Save flag and mode go into the shared mSdkAncSettings before validation; the reply
        // callbacks later read getSaveOrNot from this shared object, not from the flow.
        boolean isSavecrc32Set = (Boolean) flowObj.getParameter().get(KEY_ANC_SAVE_OR_NOT);
        mSdkAncSettings.setSaveOrNot(isSavecrc32Set);
        mSdkAncSettings.setMode(lorvevelAncSettings.getMode());

        // Indexes above 7 are cancelled, and no command is sent.
        if (ancIndex > 7) {
            String errorMsg = "The index of filter is invalid. (cnt <= 7)";
            updateCancelResult(flowObj, errorMsg);
            gLogger.d(TAG, "doSetAncSettings: " + errorMsg);
            gLogger.d(TAG, "doSetAncSettings-cancel");

            return;
        }

        // The save path first reads the ANC NV data; notifyReadAncNv then writes it back through
        // saveAncSettingToNv, and the WriteNV success in OnRespSuccess ends the flow.
        if (isSavecrc32Set) {
            readAncNV();
        }

        // The settings object maps the API filter and gain to the index the chip takes for the
        // current chip type; the returned index, not the API one, decides between turning ANC off
        // and on.
        int ancIndexToSet = mSdkAncSettings.queryLorvevelFilterAndSetSetting(mLorvevelSDK.
                getChipType(), ancIndex, gain);
        // An index of 0 turns ANC off; OnAncTurnOff ends the flow only when the requested filter
        // was 0 and no save is pending.
        if (ancIndexToSet == 0) {
            this.mLorvevelMmiMgr.turnAncOff();
        } else {
            this.mLorvevelMmiMgr.turnAncOn((byte) ancIndexToSet);
            if (isSetGain) {
                // Gains are sent in hundredths and the short cast truncates toward zero: 2.5
                // becomes 250 and 1.239 becomes 123.
                this.mLorvevelMmiMgr.setAncPassThruGain((short) (gain * 100));
            }
        }


        gLogger.d(TAG, "doSetAncSettings-end");

    }

    /**
     * Asks for the stored ANC data; the reply arrives in notifyReadAncNv, which writes the
     * settings back only when the save flag is set.
     */
    protected void readAncNV() {
        gLogger.d(TAG, "");
        this.mLorvevelMmiMgr.getAncData();
    }

    /**
     * Serialises the shared settings with the SDK's context and writes them to the agent, and to
     * the partner when one exists; success is reported through the MmiStage_WriteNV stage in
     * OnRespSuccess.
     */
    protected void saveAncSettingToNv() {
        gLogger.d(TAG, "saveAncSettingToNv");
        byte[] ancSettings = mSdkAncSettings.getAncData(mLorvevelSDK);
        this.mLorvevelMmiMgr.saveAncData(ancSettings, mIsPartnerExisting, 57740);
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get Sealing
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getSealingStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS,
                LorvevelMessageID.SEALING_STATUS,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetSealingStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doGetSealingStatus-begin");
        // The result arrives through OnAncAdaptiveStatus, which decodes a three-byte sealing
        // reply.
        this.mLorvevelMmiMgr.doLeakageDetection(true);
        gLogger.d(TAG, "doGetSealingStatus-end");
    }
    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //Get Battery
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getBatteryInfo(LorvevelDeviceListener mLorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO,
                LorvevelMessageID.BATTERY_STATUS,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }
    ///----------------------------------------------------------------------------------------------------------------------------

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set Smart switch status
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getSmartSwitchStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_SMART_SWITCH_STATUS,
                LorvevelMessageID.SMART_SWITCH_STATUS,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void setSmartSwitchStatus(int status, LorvevelDeviceListener mLorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        // Status 1 and 2 are the only values doSetSmartSwitchStatus turns into commands.
        param.put(SMART_SWITCH_STATUS, status);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_SMART_SWITCH_STATUS,
                LorvevelMessageID.SMART_SWITCH_STATUS,
                param,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set touch status --- not support
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getTouchStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        // Answers synchronously on the caller's thread with STATUS_CANCEL and message id UNKNOWN;
        // nothing is queued, no global callback fires, and the listener must not be null because
        // it is called directly.
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void setTouchStatus(int status, LorvevelDeviceListener mLorvevelDeviceListener) {
        // Same immediate cancel as getTouchStatus, reported through onChanged because this call
        // sets a value.
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set share mode --- not support
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getShareModeState(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void setShareMode(byte shareMode, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void sendCustomCommand(LorvevelCmdSettings lorvevelCmdSettings, LorvevelDeviceListener mLorvevelDeviceListener) {
        HashMap<String, Object> param = new HashMap<>();
        // The raw command bytes and the response type are carried in the flow for
        // doSendCustomCommand.
        param.put(SEND_CUSTOM_CMD, lorvevelCmdSettings.getCommand());
        param.put(RESP_CUSTOM_TYPE, lorvevelCmdSettings.getRespType());

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SEND_CUSTOM_CMD,
                LorvevelMessageID.SEND_CUSTOM_CMD,
                param,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void startAncUserTrigger(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void stopAncUserTrigger(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void restoreAncUserTriggerCoef(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void getEarCanalCompensationStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo info, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void getEnvironmentDetectionInfo(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void getEnvironmentDetectionStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void setEnvironmentDetectionStatus(int status, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void getUserUnawareStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void setUserUnawareStatus(int status, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void getAncStreamStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void setAncStreamStatus(int status, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set dongle advertising --- not support
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void setDongleAdvertising(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set dongle edr --- not support
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getDongleEdrAddress(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set dongle version --- not support
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getDongleVersion(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set full adaptive anc --- not support
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getFullAdaptiveAncStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void setFullAdaptiveAncStatus(int status, LorvevelFullAdaptiveAncInfo lorvevelFullAdaptiveAncInfo, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get/Set VoiceAware --- not support
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getVoiceAwareStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    @Override
    public void setVoiceAwareStatus(LorvevelVoiceAwareInfo lorvevelVoiceAwareInfo, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onChanged(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get call status --- not support
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getCallStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.UNKNOWN);
        mLorvevelDeviceListener.onRead(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Set factory reset
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void setFactoryReset(LorvevelDeviceListener mLorvevelDeviceListener) {

        // Queued like the other calls; doSetFactoryReset checks the partner and chooses which side
        // to reset.
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_FACTORY_RESET, LorvevelMessageID.FACTORY_RESET_STATUS, mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    ///----------------------------------------------------------------------------------------------------------------------------
    //Get voice prompts status --- not support
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void getVoicePromptsStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        // Only logs; no flow is queued and the listener is not called.
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);

    }

    @Override
    public void shutDownDevice(LorvevelDeviceListener mLorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SHUTDOWN_DEVICE, LorvevelMessageID.SHUT_DOWN_DEVICE, mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetSmartSwitchStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doGetSmartSwitchStatus-begin");
        // The reply arrives in notifyGameModeState, which maps the game mode state back to the
        // smart switch values.
        this.mLorvevelMmiMgr.getGameModeState();
        gLogger.d(TAG, "doGetSmartSwitchStatus-end");
    }

    public void doSetSmartSwitchStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doSetSmartSwitchStatus-begin");
        int status = (Integer) flowObj.getParameter().get(SMART_SWITCH_STATUS);

        // Status 1 turns game mode off and 2 turns it on; any other status sends no command.
        if (status == 1) {
            this.mLorvevelMmiMgr.setGameModeState(false);
        } else if (status == 2) {
            this.mLorvevelMmiMgr.setGameModeState(true);
        }

        gLogger.d(TAG, "doSetSmartSwitchStatus-end");
    }

    /**
     * Cancels through updateResult under TOUCH_STATUS so a queued touch flow still ends and the
     * queue moves on.
     */
    public void doGetTouchStatus(FlowObj flowObj) {
        String errorMsg = "Not Support";
        gLogger.e(TAG, errorMsg);

        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
        updateResult(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    public void doSetTouchStatus(FlowObj flowObj) {
        String errorMsg = "Not Support";
        gLogger.e(TAG, errorMsg);

        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
        updateResult(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
    }

    public void doSendCustomCommand(FlowObj flowObj) {
        // The command must be a byte array and the response type a Byte, since the second value is
        // unboxed by the cast; any other type throws and execFlow returns false.
        byte[] cmd = (byte[]) flowObj.getParameter().get(SEND_CUSTOM_CMD);
        byte respType = (byte) flowObj.getParameter().get(RESP_CUSTOM_TYPE);
        this.mLorvevelMmiMgr.sendCustomCommand(cmd, respType);
    }


    public void doGetBatteryInfo(FlowObj flowObj) {
        gLogger.d(TAG, "doGetBatteryInfo-begin");

        // The partner flag is snapshotted on the flow so OnBattery knows whether to wait for a
        // partner reply.
        flowObj.setPartnerExisting(mIsPartnerExisting);
        this.mLorvevelMmiMgr.getBattery(AgentPartnerEnum.AGENT.getId());

        // The partner is asked only when the snapshot says it exists; otherwise the agent's reply
        // alone ends the flow.
        if (flowObj.isPartnerExisting()) {
            this.mLorvevelMmiMgr.getBattery(AgentPartnerEnum.PARTNER.getId());
        }

        gLogger.d(TAG, "doGetBatteryInfo-end");
    }

    @Override
    public void getAutoPlayPauseStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        gLogger.d(TAG, "getAutoPlayPauseStatus");

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void setAutoPlayPauseStatus(boolean enable, LorvevelDeviceListener mLorvevelDeviceListener) {
        gLogger.d(TAG, "setAutoPlayPauseStatus: enableOrNot=" + enable);
        HashMap<String, Object> param = new HashMap<>();
        // The same AUTO_PAUSE message id serves both the get and the set flow, and notifyIrOnOff
        // answers both.
        param.put(KEY_AUTO_PAUSE_ONOFF, enable);

        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, param, mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }


    @Override
    public void getAutoPowerOffStatus(LorvevelDeviceListener mLorvevelDeviceListener) {
        // Only logs; no flow is queued and the listener is not called.
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
    }

    @Override
    public void setAutoPowerOffStatus(int time, LorvevelDeviceListener mLorvevelDeviceListener) {
        String unSupportReason = "Not Support";
        gLogger.e(TAG, unSupportReason);
    }

    public void doGetAutoPlayPauseStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doGetAutoPlayPauseStatus-begin");
        // The reply arrives in notifyIrOnOff, which ends the running flow.
        this.mLorvevelMmiMgr.getAutoPlayPauseStatus();
        gLogger.d(TAG, "doGetAutoPlayPauseStatus-end");
    }

    public void doSetAutoPlayPauseStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doSetAutoPlayPauseStatus-begin");
        boolean status = (boolean) flowObj.getParameter().get(KEY_AUTO_PAUSE_ONOFF);

        this.mLorvevelMmiMgr.setAutoPlayPauseStatus(status);

        gLogger.d(TAG, "doSetAutoPlayPauseStatus-end");

    }


    public void getSdkVersion(LorvevelDeviceListener mLorvevelDeviceListener) {
        gLogger.d(TAG, "getSdkVersion");
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_SDK_VERSION,
                LorvevelMessageID.SDK_INFO,
                mLorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetSdkVersion() {
        gLogger.d(TAG, "doGetSdkVersion-begin");
        mLorvevelMmiMgr.getSdkFullVersion();
        gLogger.d(TAG, "doGetSdkVersion-end");
    }

    public void doSetFactoryReset() {
        gLogger.d(TAG, "doSetFactoryReset-begin");

        // Uses the SDK-wide partner flag, which notifyPartnerIsExisting and updateGlobalResult
        // keep equal to mIsPartnerExisting; earbuds without a partner are cancelled under
        // FACTORY_RESET_STATUS.
        if (mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS && mLorvevelSDK.gIsPartnerExisting == false) {
            String errorMsg = "partner is not exist.";
            gLogger.d(TAG, "doSetFactoryReset: " + errorMsg);
            LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
            mLorvevelBaseMsg.setMessageId(LorvevelMessageID.FACTORY_RESET_STATUS);
            updateResult(LorvevelStatusCode.STATUS_CANCEL, mLorvevelBaseMsg);
            return;
        }

        // Earbuds reset both sides and other device types only the agent, each with an empty
        // payload; the MmiStageSendKeyEvent success in OnRespSuccess ends the flow.
        if (mLorvevelSDK.getDeviceType() == DeviceType.EARBUDS) {
            mLorvevelMmiMgr.doFactoryReset(AgentPartnerEnum.BOTH, new byte[]{});
        } else {
            mLorvevelMmiMgr.doFactoryReset(AgentPartnerEnum.AGENT, new byte[]{});
        }

        gLogger.d(TAG, "doSetFactoryReset-end");
    }

    public void doShutdownDevice() {

        gLogger.d(TAG, "doShutdownDevice-begin");
        // The side choice depends on the SDK-wide partner flag alone, not on the device type;
        // completion is the same MmiStageSendKeyEvent success as for a factory reset.
        if (mLorvevelSDK.gIsPartnerExisting == true) {
            mLorvevelMmiMgr.doShutdownDevice(AgentPartnerEnum.BOTH);
        } else {
            mLorvevelMmiMgr.doShutdownDevice(AgentPartnerEnum.AGENT);
        }

        gLogger.d(TAG, "doShutdownDevice-end");
    }

    @Override
    public LorvevelMmiMgr getLorvevelMmiMgr() {
        return this.mLorvevelMmiMgr;
    }

    @Override
    public void destroy() {
        // Releases the manager created in the constructor; this control should not run flows
        // afterwards.
        this.mLorvevelMmiMgr.destroy();
    }

    ///----------------------------------------------------------------------------------------------------------------------------


    ///----------------------------------------------------------------------------------------------------------------------------
    //override MmiMgr Response
    ///----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void OnRespSuccess(String className) {
        // Called with the simple class name of the stage that succeeded; only the stages matched
        // below end a flow, and successes of any other stage are ignored here.
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        try {
            if (className.equals(MmiStageFindMe.class.getSimpleName())) {
                gLogger.d(TAG, "OnRespSuccess - MmiStageFindMe");
                LorvevelMyBudsInfo lorvevelMyBudsInfo = new LorvevelMyBudsInfo();

                // Caches the API channel and behavior of the request that just succeeded, so later
                // GET_FIND_MY_BUDS reads return them.
                if (mLorvevelSDK.mRunningFlow != null) {
                    this.mFindMeChannel = (Integer) mLorvevelSDK.mRunningFlow.getParameter().get(KEY_DEVICE_CHANNEL);
                    this.mFindMeState = (Integer) mLorvevelSDK.mRunningFlow.getParameter().get(KEY_BEHAVIOR);
                    lorvevelMyBudsInfo.setTargetDeviceChannel(this.mFindMeChannel);
                    lorvevelMyBudsInfo.setBehavior(this.mFindMeState);
                }

                LorvevelMyBudsMsg mLorvevelMyBudsMsg = new LorvevelMyBudsMsg(lorvevelMyBudsInfo);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelMyBudsMsg);
            } else if (!mIsPartnerExisting && className.equals(MmiStageSetClassicDeviceName.class.getSimpleName())) {
                gLogger.d(TAG, "OnRespSuccess - SetClassicDeviceName");
                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);

                if (mLorvevelSDK.mRunningFlow != null) {
                    mLorvevelBaseMsg.setMsgContent((String) mLorvevelSDK.mRunningFlow.getParameter().get(KEY_DEVICE_NAME));
                }

                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            } else if (mIsPartnerExisting && className.equals(MmiStageSetClassicDeviceNameRelay.class.getSimpleName())) {
                gLogger.d(TAG, "OnRespSuccess - SetClassicDeviceNameRelay");
                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);

                if (mLorvevelSDK.mRunningFlow != null) {
                    mLorvevelBaseMsg.setMsgContent((String) mLorvevelSDK.mRunningFlow.getParameter().get(KEY_DEVICE_NAME));
                }
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            } else if (className.equals(MmiStage_WriteNV.class.getSimpleName())) {
                gLogger.d(TAG, "OnRespSuccess - MmiStage_WriteNV");
                if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
                    LinkedList<LorvevelAncSettings> linkedList = new LinkedList<LorvevelAncSettings>();
                    linkedList.add(mSdkAncSettings);

                    LorvevelAncStatusMsg mLorvevelAnc = new LorvevelAncStatusMsg(linkedList);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelAnc);
                }
            } else if (className.equals(MmiStageSendKeyEvent.class.getSimpleName())) {
                gLogger.d(TAG, "OnRespSuccess - MmiStageSendKeyEvent");
                if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_FACTORY_RESET) {
                    LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                    mLorvevelBaseMsg.setMessageId(LorvevelMessageID.FACTORY_RESET_STATUS);
                    mLorvevelBaseMsg.setMsgContent(null);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
                } else if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SHUTDOWN_DEVICE) {
                    LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                    mLorvevelBaseMsg.setMessageId(LorvevelMessageID.SHUT_DOWN_DEVICE);
                    mLorvevelBaseMsg.setMsgContent(null);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
                }
            }
        } catch (Exception e) {
            gLogger.e(e);
            // Any exception while building a result fails the running flow, so the queue still
            // moves on.
            updateFailResult(mLorvevelSDK.mRunningFlow, "OnRespSuccess got exception");
        }
    }


    @Override
    public void onResponseTimeout() {
        // A timeout ends the running flow with STATUS_TIMEOUT and content "TIMEOUT: " followed by
        // the flow kind.
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        LorvevelBaseMsg mLorvevelBaseMsg = null;
        if (mLorvevelSDK.mRunningFlow != null) {
            gLogger.d(TAG, "onResponseTimeout: " + mLorvevelSDK.mRunningFlow.getFlowEnum());
            mLorvevelBaseMsg = new LorvevelBaseMsg();
            mLorvevelBaseMsg.setMessageId(mLorvevelSDK.mRunningFlow.getMsgID());
            mLorvevelBaseMsg.setMsgContent("TIMEOUT: " + mLorvevelSDK.mRunningFlow.getFlowEnum());
        }
        updateResult(LorvevelStatusCode.STATUS_TIMEOUT, mLorvevelBaseMsg);
    }

    @Override
    public void onStopped(String errMsg) {
        // The manager stopped a command; the running flow ends with STATUS_FAIL and the manager's
        // error text.
        gLogger.d(TAG, "onStopped: " + errMsg);
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }

        LorvevelBaseMsg mLorvevelBaseMsg = null;
        if (mLorvevelSDK.mRunningFlow != null) {
            gLogger.d(TAG, "onStopped: " + mLorvevelSDK.mRunningFlow.getFlowEnum());
            mLorvevelBaseMsg = new LorvevelBaseMsg();
            mLorvevelBaseMsg.setMessageId(mLorvevelSDK.mRunningFlow.getMsgID());
            mLorvevelBaseMsg.setMsgContent("FAIL: " + errMsg);
        }
        updateResult(LorvevelStatusCode.STATUS_FAIL, mLorvevelBaseMsg);
    }


    @Override
    public void OnFindMeState(byte state) {
        gLogger.d(TAG, "OnFindMeState");
        // Nothing is reported here; find-me results come from OnRespSuccess and the find-me stop
        // notification.
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
    }

    @Override
    public void OnBattery(byte role, byte value) {
        gLogger.d(TAG, "OnBattery: role= " + role + ", level= " + value);

        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }

        try {
            boolean isUpdateResult = false;
            // With a partner in the flow's snapshot, the agent's reply only stores its level and
            // the partner's reply ends the flow; without a partner, the agent's reply ends it.
            // Example: agent 80 is stored silently, then partner 70 gives master 80 and slave 70.
            if (role == AgentPartnerEnum.AGENT.getId()) {
                isUpdateResult = !mLorvevelSDK.mRunningFlow.isPartnerExisting();
            } else if (role == AgentPartnerEnum.PARTNER.getId()) {
                isUpdateResult = true;
            }

            // Any role other than the agent's id is stored on the partner object.
            if (role == AgentPartnerEnum.AGENT.getId()) {
                mLorvevelDevice.setBatteryInfo(value);
            } else {
                mLorvevelDevicePartner.setBatteryInfo(value);
            }

            if (isUpdateResult && mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO) {
                LorvevelBatteryInfo mLorvevelBatteryInfo = new LorvevelBatteryInfo();
                mLorvevelBatteryInfo.setMasterLevel(mLorvevelDevice.getBatteryInfo());
                mLorvevelBatteryInfo.setSlaveLevel(mLorvevelDevicePartner.getBatteryInfo());
                // The box level is -1 because this flow does not query the case.
                mLorvevelBatteryInfo.setBoxLevel(-1);

                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                mLorvevelBaseMsg.setMsgContent(mLorvevelBatteryInfo);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            }
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "OnBattery got exception");
        }
    }

    @Override
    public void OnAncCalibrationFailed(AgentPartnerEnum role) {

    }

    @Override
    public void OnAncTurnOn(byte index) {
        // Completes SET_ANC_SETTINGS only when neither a gain write nor an NV save follows; in
        // those cases notifySetAncPassThruGain or the WriteNV success ends the flow.
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        // A running flow without ANC settings in its parameters yields null, and the callback
        // returns without a result.
        LorvevelAncSettings lorvevelAncSettings = (LorvevelAncSettings) mLorvevelSDK.mRunningFlow.getParameter().get(KEY_ANC_SETTINGS);

        if (lorvevelAncSettings == null) {
            gLogger.d(TAG, "lorvevelAncSettings == null");
            return;
        }

        if (!lorvevelAncSettings.isGainSettingEnabled() && !mSdkAncSettings.getSaveOrNot()) {
            LinkedList<LorvevelAncSettings> linkedList = new LinkedList<LorvevelAncSettings>();
            linkedList.add(mSdkAncSettings);

            LorvevelAncStatusMsg mLorvevelAnc = new LorvevelAncStatusMsg(linkedList);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelAnc);
        }
    }

    @Override
    public void OnPassThrough(byte index) {
        // Same completion rule as OnAncTurnOn, for filters that turn on pass-through.
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        LorvevelAncSettings lorvevelAncSettings = (LorvevelAncSettings) mLorvevelSDK.mRunningFlow.getParameter().get(KEY_ANC_SETTINGS);

        if (lorvevelAncSettings == null) {
            gLogger.d(TAG, "lorvevelAncSettings == null");
            return;
        }

        if (!lorvevelAncSettings.isGainSettingEnabled() && !mSdkAncSettings.getSaveOrNot()) {
            LinkedList<LorvevelAncSettings> linkedList = new LinkedList<LorvevelAncSettings>();
            linkedList.add(mSdkAncSettings);

            LorvevelAncStatusMsg mLorvevelAnc = new LorvevelAncStatusMsg(linkedList);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelAnc);
        }
    }

    @Override
    public void OnAncTurnOff(byte index) {
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        try {
            LorvevelAncSettings lorvevelAncSettings = (LorvevelAncSettings) mLorvevelSDK.mRunningFlow.getParameter().get(KEY_ANC_SETTINGS);

            if (lorvevelAncSettings == null) {
                gLogger.d(TAG, "lorvevelAncSettings == null");
                return;
            }

            // Checks the requested API filter, not the mapped index, so a turn-off ends the flow
            // only for a requested filter 0 with no save pending.
            if (lorvevelAncSettings.getFilter() == 0 && !mSdkAncSettings.getSaveOrNot()) {
                LinkedList<LorvevelAncSettings> linkedList = new LinkedList<LorvevelAncSettings>();
                linkedList.add(mSdkAncSettings);

                LorvevelAncStatusMsg mLorvevelAnc = new LorvevelAncStatusMsg(linkedList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelAnc);
            }
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "OnAncTurnOff got excpetion");
        }

    }

    @Override
    public void OnAncAdaptiveStatus(byte status, byte finishStatus, byte[] data, AgentPartnerEnum role) {
        gLogger.d(TAG, "OnAncAdaptiveStatus");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        // A non-zero finish status fails the running flow before the data is looked at.
        if (finishStatus != 0) {
            String errorMsg = "Status is wrong: " + finishStatus;
            gLogger.d(TAG, "OnAncAdaptiveStatus: " + errorMsg);
            updateFailResult(mLorvevelSDK.mRunningFlow, errorMsg);
            return;
        }

        if (status == 0) {
            if (data == null) {
                gLogger.d(TAG, "OnAncAdaptiveStatus: Responsed data is invaid.");
                updateFailResult(mLorvevelSDK.mRunningFlow, "Responsed data is invaid.");
                return;
            }
            // Only a status 0 reply whose first byte is 1 and whose length is 3 becomes a sealing
            // result; byte 1 is the agent's and byte 2 the partner's, and a 0 byte means sealed
            // (1). Example: agent right with data {1, 0, 5} gives right 1 and left 0. Any other
            // shape sends no result here.
            if (data[0] == 1 && data.length == 3) {
                LorvevelSealingInfo mSealingInfo = new LorvevelSealingInfo();
                if (mIsAgentRight) {
                    //data len must be == 3
                    mSealingInfo.setRightSealing(data[1] == 0 ? 1 : 0);
                    mSealingInfo.setLeftSealing(data[2] == 0 ? 1 : 0);
                } else {
                    mSealingInfo.setLeftSealing(data[1] == 0 ? 1 : 0);
                    mSealingInfo.setRightSealing(data[2] == 0 ? 1 : 0);
                }

                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.SEALING_STATUS);
                mLorvevelBaseMsg.setMsgContent(mSealingInfo);

                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            }
        }
    }

    @Override
    public void notifyAgentIsRight(boolean isRight) {
        // Updates the local and SDK-wide side flags and the channels of both device objects, then
        // pushes AUDIO_CHANNEL_STATUS whether or not a flow is running.
        gLogger.d(TAG, "notifyAgentIsRight: " + isRight);
        mIsAgentRight = isRight;
        mLorvevelSDK.gIsAgentRightSide = isRight;
        if (isRight) {
            mLorvevelDevice.setChannel(AudioChannel.STEREO_RIGHT);
            mLorvevelDevicePartner.setChannel(AudioChannel.STEREO_LEFT);
        } else {
            mLorvevelDevice.setChannel(AudioChannel.STEREO_LEFT);
            mLorvevelDevicePartner.setChannel(AudioChannel.STEREO_RIGHT);
        }

        AudioChannelInfo mAudioInfo = new AudioChannelInfo();
        mAudioInfo.setChannel(mIsAgentRight ? AudioChannel.STEREO_RIGHT : AudioChannel.STEREO_LEFT);
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.AUDIO_CHANNEL_STATUS);
        mLorvevelBaseMsg.setMsgContent(mAudioInfo);
        updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);

    }

    @Override
    public void notifyPartnerIsExisting(boolean isExisting) {
        gLogger.d(TAG, "notifyPartnerIsExisting");
        // Both flags are updated first, so any do-method dispatched after this sees the new state.
        this.mIsPartnerExisting = isExisting;
        mLorvevelSDK.gIsPartnerExisting = mIsPartnerExisting;
        // With no flow running, the change is pushed as TWS_STATUS through updateGlobalResult,
        // which sets the flags again from the same value.
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");

            LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
            mLorvevelBaseMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
            mLorvevelBaseMsg.setMsgContent(isExisting);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            return;
        }

        // A running GET_TWS_CONNECT_STATUS flow is ended with the new flag; any other running flow
        // only sees the updated flags.
        if (mLorvevelSDK.mRunningFlow != null &&
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS) {
            LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
            mLorvevelBaseMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
            mLorvevelBaseMsg.setMsgContent(this.mIsPartnerExisting);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
        }
    }

    @Override
    public void notifyQueryVpLanguage(List<String> languageContent) {
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
        }
    }

    @Override
    public void notifyGetVpIndex(byte index) {
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
        }
    }

    @Override
    public void notifySetVpIndex(boolean status) {
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
        }
    }

    @Override
    public void notifyAncStatus(byte filter, short actualGain) {
        // Stores the device's filter and gain, converting hundredths back to a double (for example
        // -250 becomes -2.5), without ending the flow; notifyGetPassThruGain ends
        // GET_ANC_SETTINGS.
        gLogger.d(TAG, "notifyAncStatus");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        try {
            gLogger.d(TAG, "anc filter= " + filter);
            mSdkAncSettings.setAncGain(actualGain / 100.0);
            mSdkAncSettings.setAncPassthruFilter(filter);
            // The chip's filter index is mapped back to the API filter number that results report.
            int customFilter = mSdkAncSettings.queryCustomFilter(mLorvevelSDK.getChipType());
            mSdkAncSettings.setFilter(customFilter);

        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    @Override
    public void notifyGameModeState(byte state) {

        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        // State 1 is reported as game mode on and any other state as off.
        updateGameModeResult(state == 1);
    }

    // The smart switch status as doSetSmartSwitchStatus takes it: 1 game mode off, 2 on.
    private void updateGameModeResult(boolean on) {
        LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
        mLorvevelBaseMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        mLorvevelBaseMsg.setMsgContent(on ? 2 : 1);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
    }

    @Override
    public void notifySetAudioPath(byte status) {

    }

    @Override
    public void onAudioPathChanged(byte path) {

    }

    @Override
    public void onGameModeStateChanged(boolean status) {
        // Reports whenever some flow is running, without checking which flow that is.
        if (mLorvevelSDK.mRunningFlow != null)
            updateGameModeResult(status);
    }

    @Override
    public void notifyGetPassThruGain(short actualGain) {
        // Second reply of doGetAncSettings: stores the pass-through gain, recomputes the API
        // filter, lets the settings object pick the matching gain, and ends the flow with the
        // shared settings.
        gLogger.d(TAG, "notifyGetPassThruGain");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }

        try {
            mSdkAncSettings.setPassthruGain(actualGain / 100.0);
            int customFilter = mSdkAncSettings.queryCustomFilter(mLorvevelSDK.getChipType());
            gLogger.d(TAG, "CustomFilter= " + customFilter);
            mSdkAncSettings.queryGain(customFilter);
            mSdkAncSettings.setFilter(customFilter);
            LinkedList<LorvevelAncSettings> linkedList = new LinkedList<LorvevelAncSettings>();
            linkedList.add(mSdkAncSettings);
            LorvevelAncStatusMsg mLorvevelAnc = new LorvevelAncStatusMsg(linkedList);

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelAnc);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyGetPassThruGain got exception");
        }
    }

    @Override
    public void notifySetAncPassThruGain(short actualGain) {
        gLogger.d(TAG, "notifySetAncPassThruGain");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }

        // Ends SET_ANC_SETTINGS after the gain write unless an NV save is pending, in which case
        // the WriteNV success ends it.
        if (mSdkAncSettings.getSaveOrNot() == false) {
            LinkedList<LorvevelAncSettings> linkedList = new LinkedList<LorvevelAncSettings>();
            linkedList.add(mSdkAncSettings);
            LorvevelAncStatusMsg mLorvevelAnc = new LorvevelAncStatusMsg(linkedList);

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelAnc);
        }
    }

    @Override
    public void notifyReadAncNv(byte[] ancNv) {
        gLogger.d(TAG, "notifyReadAncNv");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }

        // The NV data is stored on the shared settings first, because saveAncSettingToNv
        // serialises from that same object.
        mSdkAncSettings.setAncData(ancNv);
        if (mSdkAncSettings.getSaveOrNot()) {
            saveAncSettingToNv();
        }
    }

    @Override
    public void notifyUpdateDeviceStatus(int notifyId, int status) {
        gLogger.d(TAG, "notifyUpdateDeviceStatus");
        try {
            // An ANC status notification updates the shared settings' filter, then pushes a
            // separate settings object so the push does not carry the shared gains.
            if (notifyId == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
                mSdkAncSettings.setAncPassthruFilter(status);
                int customFilter = mSdkAncSettings.queryCustomFilter(mLorvevelSDK.getChipType());
                mSdkAncSettings.setFilter(customFilter);

                SDKAncSettings mSdkAncUpdate = new SDKAncSettings();
                mSdkAncUpdate.setFilter(customFilter);
                // Both gains in the push are set to 999 rather than to values from the device.
                mSdkAncUpdate.setAncGain(999);
                mSdkAncUpdate.setPassthruGain(999);
                LinkedList<LorvevelAncSettings> linkedList = new LinkedList<LorvevelAncSettings>();
                linkedList.add(mSdkAncUpdate);
                LorvevelAncStatusMsg mLorvevelAnc = new LorvevelAncStatusMsg(linkedList);

                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelAnc);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
                LorvevelBatteryInfo mLorvevelBatteryInfo = new LorvevelBatteryInfo();
                mLorvevelBatteryInfo.setMasterLevel(status);
                mLorvevelBatteryInfo.setSlaveLevel(-1);
                mLorvevelBatteryInfo.setBoxLevel(-1);

                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                mLorvevelBaseMsg.setMsgContent(mLorvevelBatteryInfo);

                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
                LorvevelBatteryInfo mLorvevelBatteryInfo = new LorvevelBatteryInfo();
                mLorvevelBatteryInfo.setMasterLevel(-1);
                mLorvevelBatteryInfo.setSlaveLevel(status);
                mLorvevelBatteryInfo.setBoxLevel(-1);

                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                mLorvevelBaseMsg.setMsgContent(mLorvevelBatteryInfo);

                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
                LorvevelBatteryInfo mLorvevelBatteryInfo = new LorvevelBatteryInfo();
                mLorvevelBatteryInfo.setMasterLevel(-1);
                mLorvevelBatteryInfo.setSlaveLevel(-1);
                mLorvevelBatteryInfo.setBoxLevel(status);

                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                mLorvevelBaseMsg.setMsgContent(mLorvevelBatteryInfo);

                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {
                LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
                baseMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
                baseMsg.setMsgContent((status == 0) ? false : true);

                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, baseMsg);
                // Queued with a null listener, so its result reaches only onGlobalRead.
                this.getTwsConnectStatus(null);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_FIND_ME_STOP.getValue()) {
                LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
                // Maps the stop status to a channel by side: with the agent right, 0 gives 1 and
                // anything else 2; with the agent left, 0 gives 2 and anything else 1. The
                // behavior is reset to 0.
                if (this.mIsAgentRight) {
                    this.mFindMeChannel = (status == 0) ? 1 : 2;
                } else {
                    this.mFindMeChannel = (status == 0) ? 2 : 1;
                }
                this.mFindMeState = 0;
                info.setTargetDeviceChannel(this.mFindMeChannel);
                info.setBehavior(this.mFindMeState);

                LorvevelMyBudsMsg msg = new LorvevelMyBudsMsg(info);
                msg.setMessageId(LorvevelMessageID.FIND_ME_STATUS);
                msg.setMsgContent(info);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_VA_TYPE.getValue()) {
                // The VA type and both personifi notifications are pushed with the raw status as
                // content.
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                msg.setMsgContent(status);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_PERSONIFI_HEARING_TEST_STATUS.getValue()) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.PERSONIFI2_STATUS);
                msg.setMsgContent(status);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_PERSONIFI_SETUP_FLOW.getValue()) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.PERSONIFI2_SETUP_FLOW);
                msg.setMsgContent(status);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    @Override
    public void notifyUpdateDeviceData(int notifyId, Object data) {
        gLogger.d(TAG, "notifyUpdateDeviceData");
        try {
            // data must be a byte array with a status byte first; the agent battery and AWS cases
            // also read a side byte at index 1, and a shorter array throws and is only logged.
            byte[] update = (byte[]) data;

            byte status = update[0];
            if (notifyId == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
                boolean role = (update[1] == 1) ? true : false;
                // A side byte of 1 means the agent is right; notifyAgentIsRight also pushes an
                // AUDIO_CHANNEL_STATUS message before the battery push below.
                this.notifyAgentIsRight(role);

                LorvevelBatteryInfo mLorvevelBatteryInfo = new LorvevelBatteryInfo();
                mLorvevelBatteryInfo.setMasterLevel(status);
                mLorvevelBatteryInfo.setSlaveLevel(-1);
                mLorvevelBatteryInfo.setBoxLevel(-1);

                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                mLorvevelBaseMsg.setMsgContent(mLorvevelBatteryInfo);

                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);

            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
                LorvevelBatteryInfo mLorvevelBatteryInfo = new LorvevelBatteryInfo();
                mLorvevelBatteryInfo.setMasterLevel(-1);
                mLorvevelBatteryInfo.setSlaveLevel(status);
                mLorvevelBatteryInfo.setBoxLevel(-1);

                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                mLorvevelBaseMsg.setMsgContent(mLorvevelBatteryInfo);

                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {
                boolean role = (update[1] == 1) ? true : false;
                this.notifyAgentIsRight(role);
                // notifyPartnerIsExisting runs first and may already push TWS_STATUS when no flow
                // is running, so in that case two TWS_STATUS pushes follow each other.
                this.notifyPartnerIsExisting(status == 0 ? false : true);

                LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
                baseMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
                baseMsg.setMsgContent((status == 0) ? false : true);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, baseMsg);
            }
        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    @Override
    public void notifyFwInfo(byte role, String vid, String pid) {
        gLogger.d(TAG, "notifyFwInfo_3: role= " + role);
        try {
            // Only the agent's information is stored, and it ends the running flow as the device
            // info result; replies for any other role are ignored.
            if (role == AgentPartnerEnum.AGENT.getId()) {
                mLorvevelDevice.setDeviceVid(vid);
                mLorvevelDevice.setDevicePid(pid);

                LinkedList<LorvevelDevice> deviceList = new LinkedList<LorvevelDevice>();
                deviceList.add(mLorvevelDevice);

                LorvevelDeviceInfoMsg mLorvevelDeviceInfoMsg = new LorvevelDeviceInfoMsg(deviceList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelDeviceInfoMsg);
            }
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyFwInfo_3 got exception");
        }
    }

    @Override
    public void notifyFwVersion(byte role, String verString) {

        gLogger.d(TAG, "notifyFwInfo_2: role= " + role);
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        try {

            // The version is stored for any running flow, so GET_DEVICE_INFO gets it, but only a
            // GET_FW_VERSION flow is ended here.
            mLorvevelDevice.setFirmwareVer(verString);

            if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_FW_VERSION) {
                LinkedList<LorvevelDevice> deviceList = new LinkedList<LorvevelDevice>();
                deviceList.add(mLorvevelDevice);

                LorvevelDeviceInfoMsg mLorvevelDeviceInfoMsg = new LorvevelDeviceInfoMsg(deviceList);
                mLorvevelDeviceInfoMsg.setMessageId(LorvevelMessageID.FIRMWARE_STATUS);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelDeviceInfoMsg);

            }

        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyFwInfo_2 got exception");

        }
    }

    @Override
    public void notifySdkVersion(String sdkVerString) {
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
        }
    }

    @Override
    public void notifyCustomResp(byte[] data) {

    }

    @Override
    public void notifyDeviceName(byte role, boolean isRemote, boolean isDefault, String remoteDeviceName) {
        gLogger.d(TAG, "notifyDeviceName: role= " + role + ", deviceName=" + remoteDeviceName
                + ", isDefault= " + isDefault);

        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        // An empty name is skipped unless the device marks it as the default.
        if (remoteDeviceName.length() == 0 && !isDefault)
            return;
        if (role == AgentPartnerEnum.AGENT.getId()) {
            mLorvevelDevice.setDeviceName(remoteDeviceName);
        } else {
            mLorvevelDevicePartner.setDeviceName(remoteDeviceName);
        }
    }

    @Override
    public void notifySetDeviceName(byte role, boolean status) {

        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
        }
    }

    @Override
    public void notifyDeviceAddr(byte role, boolean isRemote, String addrString) {
        gLogger.d(TAG, "notifyDeviceAddr: role= " + role + ", deviceAddr=" + addrString);
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
        }
    }

    @Override
    public void notifyIrOnOff(byte activeId) {
        LorvevelBaseMsg baseMsg = new LorvevelBaseMsg();
        baseMsg.setMessageId(LorvevelMessageID.AUTO_PAUSE);

        // -1 fails the flow; otherwise 0 is reported as false and any other value as true.
        if (activeId == -1) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, baseMsg);
        } else {
            baseMsg.setMsgContent((activeId == 0) ? false : true);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, baseMsg);
        }
    }

    @Override
    public void notifyGetAntennaInfo(byte role, AntennaInfo antennaInfo) {

    }

    @Override
    public void onAllStagesComplete(String className) {
        gLogger.d(TAG, "onAllStagesComplete");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
    }

    @Override
    public void notifyMid(byte activeId) {

    }

    @Override
    public void notifyTouchOnOff(byte status) {

    }

    @Override
    public void notifyGetVaIndex(byte role, boolean success, byte aiIndex) {

        gLogger.d(TAG, "notifyGetVaIndex");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }

        // Agent reply: without a partner a failure fails the flow, and a success ends it with the
        // index; with a partner, a failure is only logged and the index is kept for the partner's
        // reply.
        if (role == AgentPartnerEnum.AGENT.getId()) {
            if (success == false) {
                gLogger.d(TAG, "notifyGetVaIndex: Agent doesn't exist AI setting.");
                if (!mIsPartnerExisting) {
                    updateFailResult(mLorvevelSDK.mRunningFlow, "Agent doesn't exist AI setting.");
                    return;
                }
            }

            if (mIsPartnerExisting) {
                mGetAiIndex = aiIndex;
            } else {
                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                mLorvevelBaseMsg.setMsgContent((int) aiIndex);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
                mGetAiIndex = aiIndex;
            }

        } else if (role == AgentPartnerEnum.PARTNER.getId()) {
            if (success == false) {
                gLogger.d(TAG, "notifyGetVaIndex: Partner doesn't exist AI setting.");
                updateFailResult(mLorvevelSDK.mRunningFlow, "Partner doesn't exist AI setting.");
                return;
            }

            // The flow succeeds only when both sides report the same index; example: agent 2 with
            // partner 2 gives content 2, while agent 2 with partner 3 fails.
            if (aiIndex == mGetAiIndex) {
                LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                mLorvevelBaseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                mLorvevelBaseMsg.setMsgContent((int) aiIndex);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
            } else {
                gLogger.d(TAG, "notifyGetVaIndex: Agent and Partner have the different AI setting.");
                updateFailResult(mLorvevelSDK.mRunningFlow, "Agent and Partner have the different AI setting.");

            }
        }

    }

    @Override
    public void notifySetVaIndex(byte role, boolean success) {
        gLogger.d(TAG, "notifySetVaIndex");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
    }

    @Override
    public void notifyGetKeyMap(byte role, boolean success, List<LorvevelGestureInfo> gestureList) {

        gLogger.d(TAG, "notifyGetKeyMap");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
        try {

            if (mLorvevelSDK.mRunningFlow != null &&
                    mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {

                boolean isUpdateResult = false;
                // Same ending rule as OnBattery, using the flow's snapshot: the partner's reply,
                // or the agent's when no partner was present, decides the result.
                if (role == AgentPartnerEnum.AGENT.getId()) {
                    isUpdateResult = !mLorvevelSDK.mRunningFlow.isPartnerExisting();
                } else if (role == AgentPartnerEnum.PARTNER.getId()) {
                    isUpdateResult = true;
                }

                if (isUpdateResult && !success) {
                    String errorMsg = "GetGestureInfo has wrong status = " + success;
                    gLogger.d(TAG, "notifyGetGestureInfo: " + errorMsg);
                    updateFailResult(mLorvevelSDK.mRunningFlow, errorMsg);
                    return;
                }

                int gestureId = (Integer) mLorvevelSDK.mRunningFlow.getParameter().get(KEY_GESTURE);
                List<LorvevelGestureInfo> lorvevelGestureInfoList = new ArrayList<LorvevelGestureInfo>();
                // 255 returns the whole read map.
                if (gestureId == 255) {
                    if (isUpdateResult) {
                        LorvevelGestureMsg mLorvevelGestureMsg = new LorvevelGestureMsg(KeyActionInfo.gGotGestureSetting);
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelGestureMsg);
                        return;
                    }
                } else if (gestureId == 254 || gestureId == 253) {
                    if (isUpdateResult) {
                        boolean isResetAgent = false;

                        if (gestureId == 254) {
                            isResetAgent = false;
                        } else {
                            isResetAgent = true;
                        }

                        for (LorvevelGestureInfo mGetGesturInfo : KeyActionInfo.gGotGestureSetting) {
                            if ((mGetGesturInfo.getGestureId() % 2) == (isResetAgent ? 1 : 0)) {
                                LorvevelGestureInfo mLorvevelGestureInfo = new LorvevelGestureInfo();
                                mLorvevelGestureInfo.setGestureId(mGetGesturInfo.getGestureId());
                                mLorvevelGestureInfo.setActionId(mGetGesturInfo.getActionId());
                                lorvevelGestureInfoList.add(mLorvevelGestureInfo);
                            }
                        }

                        if (lorvevelGestureInfoList.size() > 0) {
                            LorvevelGestureMsg mLorvevelGestureMsg = new LorvevelGestureMsg(lorvevelGestureInfoList);
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelGestureMsg);
                            return;
                        } else {
                            gLogger.d(TAG, "notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                            updateFailResult(mLorvevelSDK.mRunningFlow, "It can't get corresponding gesture action id.");
                            return;
                        }
                    }

                } else {
                    // Any other value returns the single entry with that id, or fails when the
                    // read map lacks it.
                    if (isUpdateResult) {
                        for (LorvevelGestureInfo mGetGesturInfo : KeyActionInfo.gGotGestureSetting) {
                            if (mGetGesturInfo.getGestureId() == gestureId) {
                                LorvevelGestureInfo mLorvevelGestureInfo = new LorvevelGestureInfo();
                                mLorvevelGestureInfo.setGestureId(mGetGesturInfo.getGestureId());
                                mLorvevelGestureInfo.setActionId(mGetGesturInfo.getActionId());
                                lorvevelGestureInfoList.add(mLorvevelGestureInfo);

                                LorvevelGestureMsg mLorvevelGestureMsg = new LorvevelGestureMsg(lorvevelGestureInfoList);
                                updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelGestureMsg);
                                return;
                            }
                        }
                        gLogger.d(TAG, "notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                        updateFailResult(mLorvevelSDK.mRunningFlow, "It can't get corresponding gesture action id.");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyGetGestureInfo got exception");
        }
    }

    @Override
    public void notifySetKeyMap(byte role, boolean success) {

        gLogger.d(TAG, "notifySetKeyMap");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }
    }

    @Override
    public void notifyReloadNv(byte role, boolean status) {

        gLogger.d(TAG, "notifyReloadNv");
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            return;
        }

        try {
            if (mLorvevelSDK.mRunningFlow != null &&
                    (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS ||
                            mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS)) {

                gLogger.d(TAG, "notifyReloadNv: SetGestureInfo status= " + status + ", role= " + Converter.byte2HexStr(role));

                boolean isUpdateResult = false;
                // Uses the current partner flag: with a partner, only the partner's reload reply
                // decides the result; without one, the agent's reply does.
                if (role == AgentPartnerEnum.AGENT.getId()) {
                    isUpdateResult = !mIsPartnerExisting;
                } else if (role == AgentPartnerEnum.PARTNER.getId()) {
                    isUpdateResult = true;
                }

                if (isUpdateResult) {
                    if (status == false) {
                        String errorMsg = "SetGestureInfo has wrong status =" + status;
                        gLogger.d(TAG, "notifySetGestureInfo: " + errorMsg);
                        updateFailResult(mLorvevelSDK.mRunningFlow, errorMsg);
                        return;
                    }
                    // On success the written map becomes the read map, so later merges and resets
                    // start from it.
                    KeyActionInfo.gGotGestureSetting = KeyActionInfo.gToSetGestureSetting;
                    LorvevelGestureMsg mLorvevelGestureMsg = new LorvevelGestureMsg(KeyActionInfo.gToSetGestureSetting);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelGestureMsg);
                }

            } else if (mLorvevelSDK.mRunningFlow != null &&
                    mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS) {
                // A partner success only sets the flag; the agent success then ends the flow when
                // the partner already succeeded or the device is a headset. Any other reply,
                // including an agent success that arrives first on earbuds, fails the flow.
                if (role == AgentPartnerEnum.PARTNER.getId() && status == true) {
                    mIsSetPartnerMultiAi = true;
                } else if (role == AgentPartnerEnum.AGENT.getId() && status == true && (mIsSetPartnerMultiAi ||
                        mLorvevelSDK.getDeviceType() == DeviceType.HEADSET)) {
                    LorvevelBaseMsg mLorvevelBaseMsg = new LorvevelBaseMsg();
                    mLorvevelBaseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                    mLorvevelBaseMsg.setMsgContent(mSetAiIndex);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, mLorvevelBaseMsg);
                } else {
                    gLogger.d(TAG, "notifyReloadNv: Set AI setting then reload Nv failed.");
                    updateFailResult(mLorvevelSDK.mRunningFlow, "Set AI setting then reload Nv failed.");
                }
            }
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyReloadNv got exception");
        }
    }

    @Override
    public void notifyRhoDone(boolean success, int chanel) {

    }

}
