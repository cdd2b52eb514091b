/*
 * Drives one kind of Bluetooth audio device through a request-and-callback cycle. Each public
 * request method packs its arguments into a parameter map, wraps them in a FlowObj with a
 * FLOW_ENUM and a message ID, and queues it with mLorvevelSDK.addFlow. When the flow runs,
 * execFlow sends it to a matching do method, which reads the map and calls LorvevelMmiMgr1568 or
 * LorvevelAncMgr. Replies arrive in the notify and On callbacks, which check the FLOW_ENUM of
 * mRunningFlow before reporting. Several fields carry state from a do method to its later
 * callbacks: the two advanced-ANC failure flags, the ear-canal info, the voice-aware info and the
 * voice-prompt setting.
 */
package com.lorvevel.sdk;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.SystemClock;

import com.lorvevel.libanc.LorvevelAncListener;
import com.lorvevel.libanc.LorvevelAncMgr;
import com.lorvevel.libanc.model.AdaptiveAncLogInfo;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libanc.model.AncUserTriggerUtils;
import com.lorvevel.libanc.model.EnvironmentDetectionInfo;
import com.lorvevel.libmmi1568.LorvevelMmiListener1568;
import com.lorvevel.libmmi1568.LorvevelMmiMgr1568;
import com.lorvevel.libutils.Converter;
import com.lorvevel.sdk.LorvevelSDK.FLOW_ENUM;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelAdvanceAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncSettings.UI_ANC_FILTER;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelMultiLangVPStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelMultiLangVoicePrompt;
import com.lorvevel.sdk.api.message.LorvevelMultiLangVoicePrompt.VoiceType;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo.ShareModeState;
import com.lorvevel.sdk.api.message.LorvevelVoiceAwareInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Implements both manager listener interfaces and registers itself with each manager in the
 * constructor, so every reply from either manager comes back into the notify and On methods of
 * this class. Any FLOW_ENUM that execFlow does not handle here goes to the parent class.
 */
public class AB1568DeviceControl extends AB155xDeviceControl implements LorvevelMmiListener1568, LorvevelAncListener {
    /**
     * Both managers are built from the same target address, host and link parameters, so they talk
     * to the same device. Callbacks from the two of them share the running-flow checks below.
     */
    LorvevelMmiMgr1568 mLorvevelMmiMgr1568; // AB1568 specific
    LorvevelAncMgr mLorvevelAncMgr;

    /**
     * Map keys that link a request method to its do method. OnAncTurnOn reads the same keys from
     * the running flow's map, so a renamed key has to change in every place that reads or writes
     * it.
     */
    private final String ANC_USER_TRIGGER_INPUT_PATH  = "ANC_USER_TRIGGER_INPUT_PATH";
    private final String ANC_USER_TRIGGER_OUTPUT_PATH = "ANC_USER_TRIGGER_OUTPUT_PATH";

    /**
     * Keys for the parameter maps of the voice-aware, environment-detection, user-unaware,
     * user-trigger coefficient, ear-canal and ANC-stream flows. Each key is written by a request
     * method and read back by the matching do method.
     */
    private final String KEY_SIDETONE_IS_ON = "KEY_SIDETONE_IS_ON";
    private final String KEY_SIDETONE_LEVEL = "KEY_SIDETONE_LEVEL";
    private final String KEY_ENVIRONMENT_DETECTION_STATUS       = "KEY_ENVIRONMENT_DETECTION_STATUS";
    private final String KEY_USER_UNAWARE_STATUS                = "KEY_USER_UNAWARE_STATUS";
    private final String LEFT_USER_UNAWARE_THRESHOLD            = "LEFT_USER_UNAWARE_THRESHOLD";
    private final String RIGHT_USER_UNAWARE_THRESHOLD           = "RIGHT_USER_UNAWARE_THRESHOLD";
    private final String LEFT_USER_TRIGGER_COEF                 = "LEFT_USER_TRIGGER_COEF";
    private final String RIGHT_USER_TRIGGER_COEF                = "RIGHT_USER_TRIGGER_COEF";
    private final String EAR_CANAL_COMPENSATION_STATUS          = "EAR_CANAL_COMPENSATION_STATUS";
    private final String KEY_ANC_STREAM_STATUS                  = "KEY_ANC_STREAM_STATUS";

    /**
     * Set by stopAncUserTrigger when the request is made, not when the flow runs.
     * doStopAncUserTrigger later reports whichever value was stored last.
     */
    private boolean mStopAncUserTriggerResult = false;

    /**
     * Holds ear-canal data across the callbacks of one flow. doGetEarCanalCompensationStatus
     * replaces it, but doSetEarCanalCompensationStatus keeps the existing object and changes only
     * its on/off value.
     */
    private LorvevelEarCanalCompensationInfo mEarCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();
    /**
     * Set when an advanced-ANC get or set flow times out, stops or gets a device error code. While
     * a flag is set, the matching doGet or doSet methods for environment detection, user unaware
     * and ANC stream skip straight to runNextFlow without sending anything. Starting an ear-canal
     * get clears the get flag. Starting an ear-canal set, or calling resetAdvanceAncFailFlag,
     * clears the set flag.
     */
    protected boolean mIsGetAdvanceAncFail = false;
    protected boolean mIsSetAdvanceAncFail = false;

    /**
     * Created on first use by notifySidetoneState or notifyUpdateDeviceStatus. notifySidetoneLevel
     * reads it without creating it, so it expects a state callback to have come first.
     */
    private LorvevelVoiceAwareInfo mLorvevelVoiceAwareInfo = null;
    /**
     * Replaced on each voice-prompt query. The three voice-prompt callbacks then fill in its
     * fields.
     */
    private LorvevelMultiLangVoicePrompt mMultiLangVPSetting;

    // a tool for retrieving the adapter for Bluetooth device.
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Static, so each call to notifyBtDisconnectInfo replaces the listener shared by every
     * instance of this class.
     */
    static MyProfileServiceListener gMyProfileServiceListener;

    /**
     * Sets up the per-device managers after the parent constructor has supplied mTargetAddr,
     * mAbstractHost and mLinkParam.
     */
    public AB1568DeviceControl(LorvevelSDK s, LorvevelConnector c) {
        super(s, c);

        // TAG is assigned before addListener because it is used as the listener key. Registering
        // first would use whatever value the parent class had set.
        TAG = AB1568DeviceControl.class.getSimpleName();

        mLorvevelMmiMgr1568 = new LorvevelMmiMgr1568(this.mTargetAddr, this.mAbstractHost, this.mLinkParam);
        mLorvevelMmiMgr1568.addListener(this.TAG, this);
        // Both managers are told to stop when a step fails. A stop ends in onStopped below, which
        // turns it into a FAIL result for the running flow.
        mLorvevelMmiMgr1568.setMgrStopWhenFail(true);

        // For ANC
        mLorvevelAncMgr = new LorvevelAncMgr(this.mTargetAddr, this.mAbstractHost, this.mLinkParam);
        mLorvevelAncMgr.addListener(this.TAG, this);
        mLorvevelAncMgr.setMgrStopWhenFail(true);
    }

    public LorvevelMmiMgr1568 getLorvevelMmiMgr1568() {
        return mLorvevelMmiMgr1568;
    }

    public LorvevelAncMgr getLorvevelAncMgr() {
        return mLorvevelAncMgr;
    }

    /**
     * Shuts down both device-specific managers before the parent cleans up its own state.
     */
    @Override
    public void destroy() {
        mLorvevelMmiMgr1568.destroy();
        mLorvevelAncMgr.destroy();
        super.destroy();
    }

    /**
     * Turns a manager timeout into a STATUS_TIMEOUT result for the running flow. The message
     * carries the flow's message ID and the text "TIMEOUT: " followed by the flow enum, for
     * example "TIMEOUT: GET_USER_UNAWARE_STATUS". With no running flow, it only logs.
     */
    @Override
    public void onResponseTimeout() {
        if(mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG,"mLorvevelSDK.mRunningFlow == null");
            return;
        }
        LorvevelBaseMsg msg = null;
        if (mLorvevelSDK.mRunningFlow != null) {
            gLogger.d(TAG, "onResponseTimeout: " + mLorvevelSDK.mRunningFlow.getFlowEnum());
            msg = new LorvevelBaseMsg();
            msg.setMessageId(mLorvevelSDK.mRunningFlow.getMsgID());
            msg.setMsgContent("TIMEOUT: "+mLorvevelSDK.mRunningFlow.getFlowEnum());
        }
        // The GET group sets mIsGetAdvanceAncFail and the SET group, which also includes
        // SET_ANC_SETTINGS, sets mIsSetAdvanceAncFail. This makes the queued advanced-ANC do
        // methods that follow skip their device calls. GET_ENVIRONMENT_DETECTION_INFO is in
        // neither group, so a timeout there sets no flag.
        if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_USER_UNAWARE_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ANC_STREAM_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS) {
            gLogger.d(TAG, "mIsGetAdvanceAncFail = true");
            mIsGetAdvanceAncFail = true;
        } else if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_USER_UNAWARE_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_STREAM_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
            gLogger.d(TAG, "mIsSetAdvanceAncFail = true");
            mIsSetAdvanceAncFail = true;
        }
        // The flag is set before the result is reported, so any flow that the report lets start
        // already sees the failure.
        updateResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);
    }

    /**
     * Handles a manager stop in the same way as a timeout: it sets the same get or set flag for
     * the same flow groups, then reports STATUS_FAIL with the text "FAIL: " followed by the
     * reason.
     */
    @Override
    public void onStopped(String reason) {
        gLogger.d(TAG, "onStopped: " + reason);
        if(mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG,"mLorvevelSDK.mRunningFlow == null");
            return;
        }
        if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS ||
            mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS ||
            mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_USER_UNAWARE_STATUS ||
            mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_ANC_STREAM_STATUS ||
            mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS) {
            gLogger.d(TAG, "mIsGetAdvanceAncFail = true");
            mIsGetAdvanceAncFail = true;
        } else if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_USER_UNAWARE_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_STREAM_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
            gLogger.d(TAG, "mIsSetAdvanceAncFail = true");
            mIsSetAdvanceAncFail = true;
        }
        LorvevelBaseMsg msg = null;
        if (mLorvevelSDK.mRunningFlow != null) {
            gLogger.d(TAG, "onStopped: " + mLorvevelSDK.mRunningFlow.getFlowEnum());
            msg = new LorvevelBaseMsg();
            msg.setMessageId(mLorvevelSDK.mRunningFlow.getMsgID());
            msg.setMsgContent("FAIL: "+reason);
        }
        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * Runs one queued flow by passing it to its do method. Returns true once that method has sent
     * its request, or false if it threw, for example on a ClassCastException when a map value has
     * the wrong boxed type. The result itself comes later from a callback.
     */
    @Override
    protected boolean execFlow(FlowObj flowObj) {

        gLogger.d(TAG, "execFlow");

        try {
            switch (flowObj.getFlowEnum()) {
                case GET_SHARE_MODE_STATE:
                    doGetShareModeState(flowObj);
                    break;
                case SET_SHARE_MODE:
                    doSetShareMode(flowObj);
                    break;
                case GET_TOUCH_STATUS:
                    doGetTouchStatus(flowObj);
                    break;
                case SET_TOUCH_STATUS:
                    doSetTouchStatus(flowObj);
                    break;
                case GET_AUTO_PLAY_PAUSE_STATUS:
                    doGetAutoPlayPauseStatus(flowObj);
                    break;
                case SET_AUTO_PLAY_PAUSE_STATUS:
                    doSetAutoPlayPauseStatus(flowObj);
                    break;
                case GET_AUTO_POWER_OFF_STATUS:
                    doGetAutoPowerOffStatus(flowObj);
                    break;
                case SET_AUTO_POWER_OFF_STATUS:
                    doSetAutoPowerOffStatus(flowObj);
                    break;
                case GET_VOICE_AWARE:
                    doGetVoiceAware(flowObj);
                    break;
                case SET_VOICE_AWARE:
                    doSetVoiceAware(flowObj);
                    break;
                case START_ANC_USER_TRIGGER:
                    doStartAncUserTrigger(flowObj);
                    break;
                case STOP_ANC_USER_TRIGGER:
                    doStopAncUserTrigger(flowObj);
                    break;
                case RESTORE_ANC_USER_TRIGGER_COEF:
                    doRestoreAncUserTriggerCoef(flowObj);
                    break;
                case UPDATE_ANC_USER_TRIGGER_COEF:
                    doUpdateAncUserTriggerCoef(flowObj);
                    break;
                case GET_EAR_CANAL_COMPENSATION_STATUS:
                    doGetEarCanalCompensationStatus(flowObj);
                    break;
                case SET_EAR_CANAL_COMPENSATION_STATUS:
                    doSetEarCanalCompensationStatus(flowObj);
                    break;
                case GET_ENVIRONMENT_DETECTION_INFO:
                    doGetEnvironmentDetectionInfo(flowObj);
                    break;
                case GET_ENVIRONMENT_DETECTION_STATUS:
                    doGetEnvironmentDetectionStatus(flowObj);
                    break;
                case SET_ENVIRONMENT_DETECTION_STATUS:
                    doSetEnvironmentDetectionStatus(flowObj);
                    break;
                case GET_USER_UNAWARE_STATUS:
                    doGetUserUnawareStatus(flowObj);
                    break;
                case SET_USER_UNAWARE_STATUS:
                    doSetUserUnawareStatus(flowObj);
                    break;
                case GET_ANC_STREAM_STATUS:
                    doGetAncStreamStatus(flowObj);
                    break;
                case SET_ANC_STREAM_STATUS:
                    doSetAncStreamStatus(flowObj);
                    break;
                case GET_CALL_STATE:
                    doGetCallState(flowObj);
                    break;
                case GET_MULTILANG_VOICE_PROMPT:
                    doGetVoicePromptsStatus(flowObj);
                    break;
                // Flows this class does not handle, such as SET_ANC_SETTINGS, go to the parent's
                // execFlow. The parent may call back into the overridden doSetAncSettings.
                default:
                    return super.execFlow(flowObj);
            }
        } catch (Exception e) {
            gLogger.e(e);
            return false;
        }
        return true;
    }

    /**
     * The request methods below follow one pattern: they build a FlowObj, with a parameter map
     * when there are arguments, and queue it. Nothing is sent to the device until execFlow reaches
     * that flow.
     */
    @Override
    public void getShareModeState(LorvevelDeviceListener l) {
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * The byte is stored boxed as a Byte. doSetShareMode unboxes it with a Byte cast, so the key
     * and the type have to match on both sides.
     */
    @Override
    public void setShareMode(byte s, LorvevelDeviceListener l) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("SHARE_MODE_ONOFF", s);

        FlowObj flowObj = new FlowObj(FLOW_ENUM.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, map, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetShareModeState(FlowObj obj) {
        gLogger.d(TAG, "doGetShareModeState-begin");
        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.getShareModeState();
        gLogger.d(TAG, "doGetShareModeState-end");
    }

    public void doSetShareMode(FlowObj obj) {
        gLogger.d(TAG, "doSetShareMode-begin");
        // Unboxes the value stored by setShareMode. A missing key would throw a
        // NullPointerException, which execFlow catches.
        byte s = (Byte) obj.getParameter().get("SHARE_MODE_ONOFF");
        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.setShareMode(s);
        gLogger.d(TAG, "doSetShareMode-end");
    }

    @Override
    public void getTouchStatus(LorvevelDeviceListener l) {
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * The int is stored boxed as an Integer and unboxed in doSetTouchStatus.
     */
    @Override
    public void setTouchStatus(int s, LorvevelDeviceListener l) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("TOUCH_STATUS", s);

        FlowObj flowObj = new FlowObj(FLOW_ENUM.SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, map, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void doGetTouchStatus(FlowObj obj) {
        gLogger.d(TAG, "doGetTouchStatus-begin");
        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.getTouchStatus();
        gLogger.d(TAG, "doGetTouchStatus-end");
    }

    @Override
    public void doSetTouchStatus(FlowObj obj) {
        gLogger.d(TAG, "doSetTouchStatus-begin");
        int s = (Integer) obj.getParameter().get("TOUCH_STATUS");
        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        // Only 0 and 1 send a command. Any other value sends nothing to the device, and the method
        // returns normally.
        if (s==0) {
            mgr.setTouchStatus(false);
        } else if (s==1 ) {
            mgr.setTouchStatus(true);
        }
        gLogger.d(TAG, "doSetTouchStatus-end");
    }

    @Override
    public void getAutoPlayPauseStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getAutoPlayPauseStatus");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void setAutoPlayPauseStatus(boolean onorOff, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setAutoPlayPauseStatus: enableOrNot=" + onorOff);
        HashMap<String, Object> map = new HashMap<>();
        map.put("AUTO_PAUSE_ONOFF", onorOff);

        FlowObj flowObj = new FlowObj(FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, map, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void doGetAutoPlayPauseStatus(FlowObj obj) {
        gLogger.d(TAG, "doGetAutoPlayPauseStatus-begin");
        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.getAutoPlayPauseStatus();
        gLogger.d(TAG, "doGetAutoPlayPauseStatus-end");
    }

    @Override
    public void doSetAutoPlayPauseStatus(FlowObj obj) {
        gLogger.d(TAG, "doSetAutoPlayPauseStatus-begin");
        boolean onorOff = (Boolean) obj.getParameter().get("AUTO_PAUSE_ONOFF");
        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.setAutoPlayPauseStatus(onorOff);
        gLogger.d(TAG, "doSetAutoPlayPauseStatus-end");
    }

    @Override
    public void getAutoPowerOffStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getAutoPowerOffStatus");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * The interval is queued in minutes. doSetAutoPowerOffStatus converts it to seconds, and
     * notifySetAutoPowerOffStatus echoes the value back in minutes.
     */
    @Override
    public void setAutoPowerOffStatus(int i, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setAutoPowerOffStatus: autoPowerOff=" + i);
        HashMap<String, Object> map = new HashMap<>();
        map.put("AUTO_POWER_OFF_INTERVAL", i);

        FlowObj flowObj = new FlowObj(FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, map, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void doGetAutoPowerOffStatus(FlowObj obj) {
        gLogger.d(TAG, "doGetAutoPowerOffStatus-begin");
        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.getAutoPowerOffStatus();
        gLogger.d(TAG, "doGetAutoPowerOffStatus-end");
    }

    /**
     * Converts the queued minutes to seconds and turns the feature on for any positive result. For
     * example, 5 gives 300 and enable is true. 0 gives 0 and disable. A negative value also
     * disables.
     */
    public void doSetAutoPowerOffStatus(FlowObj obj) {
        gLogger.d(TAG, "doSetAutoPowerOffStatus-begin");
        int min = (Integer) obj.getParameter().get("AUTO_POWER_OFF_INTERVAL");
        // Plain int multiplication, so an input above Integer.MAX_VALUE / 60 wraps around. A
        // result that wraps to a negative number turns the feature off.
        min *= 60;
        boolean enable = min > 0;

        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.setAutoPowerOffStatus(enable, min);
        gLogger.d(TAG, "doSetAutoPowerOffStatus-end");
    }

    /**
     * Reads the stored ANC data through the device-specific manager instead of the parent's
     * manager.
     */
    @Override
    protected void readAncNV() {
        gLogger.d(TAG, "readAncNV");
        mLorvevelMmiMgr1568.getAncData();
    }

    /**
     * Serialises mSdkAncSettings for this chip through mLorvevelSDK and writes it through the
     * parent's mLorvevelMmiMgr. The partner flag is passed along, so the manager can include the
     * partner.
     */
    @Override
    protected void saveAncSettingToNv() {
        gLogger.d(TAG, "saveAncSettingToNv");
        byte[] ancData = mSdkAncSettings.getAncData(mLorvevelSDK);
        mLorvevelMmiMgr.saveAncData(ancData, mIsPartnerExisting, 57824);
    }

    /**
     * The reply comes in two callbacks, notifySidetoneState and then notifySidetoneLevel. Only the
     * second one reports.
     */
    @Override
    public void getVoiceAwareStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getVoiceAwareStatus");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_VOICE_AWARE, LorvevelMessageID.VOICE_AWARE_STATUS, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void setVoiceAwareStatus(LorvevelVoiceAwareInfo info, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setVoiceAwareStatus: isOn="+info+", level="+info.getLevel());
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_SIDETONE_IS_ON, info.isOn());
        map.put(KEY_SIDETONE_LEVEL, info.getLevel());

        FlowObj flowObj = new FlowObj(FLOW_ENUM.SET_VOICE_AWARE, LorvevelMessageID.VOICE_AWARE_STATUS, map, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void getCallStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getCallStatus");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_CALL_STATE, LorvevelMessageID.CALL_STATUS, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Sends the on/off state first and the level second, as two separate manager calls.
     */
    public void doSetVoiceAware(FlowObj obj) {
        gLogger.d(TAG, "doSetVoiceAware-begin");
        boolean isOn = (Boolean) obj.getParameter().get(KEY_SIDETONE_IS_ON);
        int level = (Integer) obj.getParameter().get(KEY_SIDETONE_LEVEL);
        gLogger.d(TAG, "isOn= "+isOn+", level= "+level);

        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.setSidetoneState(isOn);
        // The level is narrowed to a short. For example, 40000 becomes -25536, and values from
        // -32768 to 32767 pass through unchanged.
        mgr.setSidetoneLevel((short) level);
        gLogger.d(TAG, "doSetVoiceAware-end");
    }

    /**
     * Requests state before level. notifySidetoneState only stores the on/off value, and
     * notifySidetoneLevel adds the level and reports both together in one VOICE_AWARE_STATUS
     * message.
     */
    public void doGetVoiceAware(FlowObj obj) {
        gLogger.d(TAG, "doGetVoiceAware-begin");
        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.getSidetoneState();
        mgr.getSidetoneLevel();
        gLogger.d(TAG, "doGetVoiceAware-end");
    }

    /**
     * Asks for the MMI state. notifyMmiState turns the reply into a call or no-call value.
     */
    public void doGetCallState(FlowObj obj) {
        gLogger.d(TAG, "doGetCallState-begin");

        LorvevelMmiMgr1568 mgr = this.getLorvevelMmiMgr1568();
        mgr.getMmiState();
        gLogger.d(TAG, "doGetCallState-end");
    }

    /**
     * Only the two file paths are queued. The files are opened and checked later, in
     * doStartAncUserTrigger, when the flow runs.
     */
    @Override
    public void startAncUserTrigger(LorvevelAncUserTriggerSettings settings, LorvevelDeviceListener l) {
        gLogger.d(TAG, "startAncUserTrigger-begin");
        HashMap<String, Object> map = new HashMap<>();
        map.put(ANC_USER_TRIGGER_INPUT_PATH, settings.getInputPath());
        map.put(ANC_USER_TRIGGER_OUTPUT_PATH, settings.getOutputPath());

        FlowObj flowObj = new FlowObj(FLOW_ENUM.START_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, l);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "startAncUserTrigger-end");
    }

    /**
     * Runs three checks in order, and each failure cancels the flow with its own message: the
     * partner requirement, loading the two paths through AncUserTriggerUtils.init, and checking
     * the input parameter file. Only if all three pass does it start the trigger. The outcome
     * comes back through notifyAncUserTriggerResult.
     */
    public void doStartAncUserTrigger(FlowObj obj) {
        gLogger.d(TAG, "doStartAncUserTrigger-begin");

        boolean init_status;
        String inputPath = (String) obj.getParameter().get(ANC_USER_TRIGGER_INPUT_PATH);
        String outputPath = (String) obj.getParameter().get(ANC_USER_TRIGGER_OUTPUT_PATH);

        // Cancels when the manager reports that a partner is needed but
        // mLorvevelSDK.gIsPartnerExisting is false. When the manager reports false, the flow
        // continues whether or not a partner exists.
        boolean partner_status = getLorvevelAncMgr().checkPartnerStatusBeforeAncUserTrigger();
        if (partner_status && !mLorvevelSDK.gIsPartnerExisting) {
            gLogger.d(TAG, "StartAncUserTrigger: ANC user trigger init fail, please check partner is connected.");
            updateCancelResult(obj, "ANC user trigger init fail, please check partner is connected.");
            return;
        }

        // When init fails, the cancel message includes AncUserTriggerUtils.gAncUserTriggerErrorMsg
        // as it is at that moment.
        init_status = AncUserTriggerUtils.init(inputPath, outputPath);
        if (!init_status) {

            gLogger.d(TAG, "StartAncUserTrigger: ANC user trigger init fail, " + AncUserTriggerUtils.gAncUserTriggerErrorMsg);
            updateCancelResult(obj, "ANC user trigger init fail, " + AncUserTriggerUtils.gAncUserTriggerErrorMsg);
            return;
        }

        int lib_version = AncUserTriggerUtils.getLibVersion();
        gLogger.d(TAG, "lib_version = " + lib_version);

        // Return code 1 means a parameter error and 2 means a version error, and each cancels with
        // its own message. Any other value is treated as a pass.
        int check_file_result = AncUserTriggerUtils.checkInputParaFile();
        gLogger.d(TAG, "check_file_status = " + check_file_result);
        if (check_file_result == 1) {
            updateCancelResult(obj, "ANC user trigger init fail, parameters error in ut_para.txt file.");
            return;
        } else if (check_file_result == 2) {
            updateCancelResult(obj, "ANC user trigger init fail, version error in ut_para.txt file.");
            return;
        }

        // Passes this instance's partner flag and agent side, not the SDK-wide gIsPartnerExisting
        // checked above.
        mLorvevelAncMgr.startAncUserTrigger(mIsPartnerExisting, mIsAgentRight);

        gLogger.d(TAG, "doStartAncUserTrigger-end");
    }

    /**
     * Stops the trigger right away, when the request is made, and keeps the boolean it returns.
     * Any flows queued ahead of this one run after the stop has already happened. Calling this
     * twice before the flow runs overwrites the first result.
     */
    @Override
    public void stopAncUserTrigger(LorvevelDeviceListener l) {
        gLogger.d(TAG, "stopAncUserTrigger-begin");
        // Reaches the ANC manager through mLorvevelSDK's current device control, which is cast to
        // this class. This assumes the SDK's active control is an AB1568DeviceControl.
        mStopAncUserTriggerResult = ((AB1568DeviceControl) mLorvevelSDK.getLorvevelDeviceControl()).getLorvevelAncMgr().stopAncUserTrigger();
        FlowObj flowObj = new FlowObj(FLOW_ENUM.STOP_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, l);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "stopAncUserTrigger-end");
    }

    /**
     * Sends no device command. It reports SUCCESS with content true if the earlier stop returned
     * true, and otherwise cancels with "isn't running".
     */
    public void doStopAncUserTrigger(FlowObj obj) {

        gLogger.d(TAG, "doStopAncUserTrigger-begin");
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);

        if (mStopAncUserTriggerResult) {
            msg.setMsgContent(true);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            updateCancelResult(obj, "ANC user trigger isn't running.");
        }
        gLogger.d(TAG, "doStopAncUserTrigger-end");
    }

    @Override
    public void restoreAncUserTriggerCoef(LorvevelDeviceListener l) {
        gLogger.d(TAG, "restoreAncUserTriggerCoef-begin");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, l);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "restoreAncUserTriggerCoef-end");
    }

    /**
     * Restores the factory coefficients. Success is reported from OnAncTurnOn with status 1.
     */
    public void doRestoreAncUserTriggerCoef(FlowObj obj) {
        gLogger.d(TAG, "doRestoreAncUserTriggerCoef-begin");
        mLorvevelAncMgr.updateAncUserTriggerResultAsFactory(mIsPartnerExisting);
        gLogger.d(TAG, "doRestoreAncUserTriggerCoef-end");
    }

    /**
     * Offsets are stored boxed as Integer and coefficient data as byte arrays.
     * doUpdateAncUserTriggerCoef and OnAncTurnOn both read them back with the matching casts.
     */
    @Override
    public void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings settings, LorvevelDeviceListener l) {
        gLogger.d(TAG, "updateAncUserTriggerCoef-begin");
        HashMap<String, Object> map = new HashMap<>();
        map.put(LEFT_USER_UNAWARE_THRESHOLD, settings.getLeftAncOffset());
        map.put(RIGHT_USER_UNAWARE_THRESHOLD, settings.getRightAncOffset());
        map.put(LEFT_USER_TRIGGER_COEF, settings.getLeftAncData());
        map.put(RIGHT_USER_TRIGGER_COEF, settings.getRightAncData());

        FlowObj flowObj = new FlowObj(FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, l);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "updateAncUserTriggerCoef-end");
    }

    /**
     * Rebuilds the library's settings object from the queued map and sends it. OnAncTurnOn later
     * echoes the same four values back from the running flow's map.
     */
    public void doUpdateAncUserTriggerCoef(FlowObj obj) {
        gLogger.d(TAG, "doUpdateAncUserTriggerCoef-begin");

        AncUserTriggerSettings settings = new AncUserTriggerSettings();
        settings.setLeftAncOffset((int) obj.getParameter().get(LEFT_USER_UNAWARE_THRESHOLD));
        settings.setRightAncOffset((int) obj.getParameter().get(RIGHT_USER_UNAWARE_THRESHOLD));
        settings.setLeftAncData((byte[]) obj.getParameter().get(LEFT_USER_TRIGGER_COEF));
        settings.setRightAncData((byte[]) obj.getParameter().get(RIGHT_USER_TRIGGER_COEF));

        mLorvevelAncMgr.updateAncUserTriggerCoef(mIsPartnerExisting, settings);
        gLogger.d(TAG, "doUpdateAncUserTriggerCoef-end");
    }

    @Override
    public void getEarCanalCompensationStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getEarCanalCompensationStatus-begin");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, l);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "getEarCanalCompensationStatus-end");
    }

    /**
     * Starts a fresh ear-canal read. It clears the get failure flag and replaces the info object.
     * notifyAncStatus then fills in the current filter, and notifyEarCanalCompensationStatus fills
     * in the rest and reports.
     */
    public void doGetEarCanalCompensationStatus(FlowObj obj) {
        gLogger.d(TAG, "doGetEarCanalCompensationStatus-begin");
        // Clearing the flag here lets the advanced-ANC get flows queued after this one run, unless
        // this read fails again.
        mIsGetAdvanceAncFail = false;
        mEarCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();
        mLorvevelAncMgr.getEarCanalCompensationStatus(true);
        gLogger.d(TAG, "doGetEarCanalCompensationStatus-end");
    }

    /**
     * Clears only the set flag. The get flag is cleared only by doGetEarCanalCompensationStatus.
     */
    public void resetAdvanceAncFailFlag() {
        mIsSetAdvanceAncFail = false;
    }

    @Override
    public void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo info, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setEarCanalCompensationStatus-begin");
        HashMap<String, Object> map = new HashMap<>();
        map.put(EAR_CANAL_COMPENSATION_STATUS, info);

        FlowObj flowObj = new FlowObj(FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, map, l);
        mLorvevelSDK.addFlow(flowObj);
        gLogger.d(TAG, "setEarCanalCompensationStatus-end");
    }

    /**
     * Applying the setting takes three steps. This method stores the requested on/off value and
     * asks for the current status with false. notifyEarCanalCompensationStatus then picks the
     * compensation or default filter and sets it. Finally, OnAncTurnOn reports the filter that was
     * applied.
     */
    public void doSetEarCanalCompensationStatus(FlowObj obj) {
        gLogger.d(TAG, "doSetEarCanalCompensationStatus-begin");
        mIsSetAdvanceAncFail = false;
        LorvevelEarCanalCompensationInfo info = ((LorvevelEarCanalCompensationInfo) obj.getParameter().get(EAR_CANAL_COMPENSATION_STATUS));
        // The object is not replaced here, so filters from an earlier read stay in place until the
        // status callback overwrites them.
        mEarCanalCompensationInfo.setEarCanalCompensationOnOff(info.getEarCanalCompensationOnOff());
        mLorvevelAncMgr.getEarCanalCompensationStatus(false);
        gLogger.d(TAG, "doSetEarCanalCompensationStatus-end");
    }

    @Override
    public void getEnvironmentDetectionInfo(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getEnvironmentDetectionInfo");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO, LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Sends a status request before the info request. notifyEnvironmentDetectionStatus only
     * reports an error for this flow, and a success report comes from
     * notifyEnvironmentDetectionInfo.
     */
    public void doGetEnvironmentDetectionInfo(FlowObj obj) {
        gLogger.d(TAG, "doGetEnvironmentDetectionInfo-begin");
        mLorvevelAncMgr.getEnvironmentDetectionStatus();
        mLorvevelAncMgr.getEnvironmentDetectionInfo();
        gLogger.d(TAG, "doGetEnvironmentDetectionInfo-end");
    }

    @Override
    public void getEnvironmentDetectionStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getEnvironmentDetectionStatus");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Checks the get failure flag before sending anything. If an earlier advanced-ANC get failed,
     * it moves straight on to the next flow and this flow gets no result of its own.
     */
    public void doGetEnvironmentDetectionStatus(FlowObj obj) {
        if (mIsGetAdvanceAncFail) {
            gLogger.d(TAG, "doGetEnvironmentDetectionStatus: mIsGetAdvanceAncFail = true, runNextFlow()");
            mLorvevelSDK.runNextFlow();
            return;
        }
        gLogger.d(TAG, "doGetEnvironmentDetectionStatus-begin");
        mLorvevelAncMgr.getEnvironmentDetectionStatus();
        gLogger.d(TAG, "doGetEnvironmentDetectionStatus-end");
    }

    @Override
    public void setEnvironmentDetectionStatus(int s, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setEnvironmentDetectionStatus");
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_ENVIRONMENT_DETECTION_STATUS, s);

        FlowObj flowObj = new FlowObj(FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, map, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Skips to the next flow while the set failure flag is up. Otherwise it maps 1 to on and 0 to
     * off. Any other value sends no command.
     */
    public void doSetEnvironmentDetectionStatus(FlowObj obj) {
        if (mIsSetAdvanceAncFail) {
            gLogger.d(TAG, "doSetEnvironmentDetectionStatus: mIsSetAdvanceAncFail = true, runNextFlow()");
            mLorvevelSDK.runNextFlow();
            return;
        }
        gLogger.d(TAG, "doSetEnvironmentDetectionStatus-begin");
        int s = (Integer) obj.getParameter().get(KEY_ENVIRONMENT_DETECTION_STATUS);
        if (s == 0) {
            mLorvevelAncMgr.setEnvironmentDetectionStatus(false);
        } else if (s == 1) {
            mLorvevelAncMgr.setEnvironmentDetectionStatus(true);
        }
        gLogger.d(TAG, "doSetEnvironmentDetectionStatus-end");
    }

    @Override
    public void getUserUnawareStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getUserUnawareStatus");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_USER_UNAWARE_STATUS, LorvevelMessageID.ANC_USER_UNAWARE_STATUS, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Uses the same skip rule as the environment-detection get. The reply is handled in
     * notifyUserUnawareStatus.
     */
    public void doGetUserUnawareStatus(FlowObj obj) {
        if (mIsGetAdvanceAncFail) {
            gLogger.d(TAG, "doGetUserUnawareStatus: mIsGetAdvanceAncFail = true, runNextFlow()");
            mLorvevelSDK.runNextFlow();
            return;
        }
        gLogger.d(TAG, "doGetUserUnawareStatus-begin");
        mLorvevelAncMgr.getUserUnawareStatus();
        gLogger.d(TAG, "doGetUserUnawareStatus-end");
    }

    @Override
    public void setUserUnawareStatus(int status, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setUserUnawareStatus: status="+status);
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_USER_UNAWARE_STATUS, status);

        FlowObj flowObj = new FlowObj(FLOW_ENUM.SET_USER_UNAWARE_STATUS, LorvevelMessageID.ANC_USER_UNAWARE_STATUS, map, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Skips while the set flag is up. Otherwise 0 turns the feature off, 1 turns it on, and any
     * other value sends nothing.
     */
    public void doSetUserUnawareStatus(FlowObj obj) {
        if (mIsSetAdvanceAncFail) {
            gLogger.d(TAG, "doSetUserUnawareStatus: mIsSetAdvanceAncFail = true, runNextFlow()");
            mLorvevelSDK.runNextFlow();
            return;
        }
        gLogger.d(TAG, "doSetUserUnawareStatus-begin");
        int s = (Integer) obj.getParameter().get(KEY_USER_UNAWARE_STATUS);
        if (s == 0) {
            mLorvevelAncMgr.setUserUnawareStatus(false);
        } else if (s == 1) {
            mLorvevelAncMgr.setUserUnawareStatus(true);
        }
        gLogger.d(TAG, "doSetUserUnawareStatus-end");
    }

    @Override
    public void setAncStreamStatus(int s, LorvevelDeviceListener l) {
        gLogger.d(TAG, "setAncStreamStatus: status=" + s);
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_ANC_STREAM_STATUS, s);

        FlowObj flowObj = new FlowObj(FLOW_ENUM.SET_ANC_STREAM_STATUS, LorvevelMessageID.ANC_STREAM_STATUS, map, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Skips while the set flag is up. Otherwise 0 and 1 switch the stream status, and any other
     * value sends nothing.
     */
    public void doSetAncStreamStatus(FlowObj obj) {
        if (mIsSetAdvanceAncFail) {
            gLogger.d(TAG, "doSetAncStreamStatus: mIsSetAdvanceAncFail = true, runNextFlow()");
            mLorvevelSDK.runNextFlow();
            return;
        }
        gLogger.d(TAG, "doSetAncStreamStatus-begin");
        int s = (Integer) obj.getParameter().get(KEY_ANC_STREAM_STATUS);
        if (s == 0) {
            mLorvevelAncMgr.setAncStreamStatus(false);
        } else if (s == 1) {
            mLorvevelAncMgr.setAncStreamStatus(true);
        }
        gLogger.d(TAG, "doSetAncStreamStatus-end");
    }

    @Override
    public void getAncStreamStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getAncStreamStatus");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_ANC_STREAM_STATUS, LorvevelMessageID.ANC_STREAM_STATUS, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Skips while the get flag is up. The reply is handled in notifyAncStreamStatus.
     */
    public void doGetAncStreamStatus(FlowObj obj) {
        if (mIsGetAdvanceAncFail) {
            gLogger.d(TAG, "doGetAncStreamStatus: mIsGetAdvanceAncFail = true, runNextFlow()");
            mLorvevelSDK.runNextFlow();
            return;
        }
        gLogger.d(TAG, "doGetAncStreamStatus-begin");
        mLorvevelAncMgr.getAncStreamStatus();
        gLogger.d(TAG, "doGetAncStreamStatus-end");
    }

    @Override
    public void getVoicePromptsStatus(LorvevelDeviceListener l) {
        gLogger.d(TAG, "getVoicePromptsStatus");
        FlowObj flowObj = new FlowObj(FLOW_ENUM.GET_MULTILANG_VOICE_PROMPT, LorvevelMessageID.MULTI_LANG_VOICE_PROMPT, l);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Creates a new setting object before sending the request. The three voice-prompt callbacks
     * write into this object, and notifyRofsVersion reports it.
     */
    public void doGetVoicePromptsStatus(FlowObj obj) {
        gLogger.d(TAG, "doGetVoicePromptsStatus-begin");
        mMultiLangVPSetting = new LorvevelMultiLangVoicePrompt();
        mLorvevelMmiMgr1568.getVoicePromptsStatus();
        gLogger.d(TAG, "doGetVoicePromptsStatus-end");
    }

    /**
     * Validates the UI filter, picks a gain, and turns ANC off or on. Depending on the path taken,
     * the result is reported later by OnAncTurnOff, OnAncTurnOn or OnPassThrough.
     */
    @Override
    public void doSetAncSettings(FlowObj obj) {
        gLogger.d(TAG, "doSetAncSettings-begin");
        LorvevelAncSettings object = (LorvevelAncSettings) obj.getParameter().get("ANC_SETTINGS");
        int filter = object.getFilter();
        double gain;
        // UI filters 4, 5 and 6 take the pass-through gain, and all other filters take the ANC
        // gain. For example, filter 2 uses getAncGain.
        if (filter == 4 || filter == 5 || filter == 6) {
            gain = object.getPassThruGain();
        } else {
            gain = object.getAncGain();
        }
        int mode = object.getMode();
        // Both calls run before the filter check, so mSdkAncSettings has save turned off and the
        // new mode set even when the flow is then cancelled.
        mSdkAncSettings.setSaveOrNot(false);
        mSdkAncSettings.setMode(mode);
        // Rejects only filters above 7. Negative values pass this check and go on to
        // queryLorvevelFilterAndSetSetting.
        if (filter > 7) {
            updateCancelResult(obj, "The index of filter is invalid. (cnt <= 7)");
            gLogger.d(TAG, "doSetAncSettings: The index of filter is invalid. (cnt <= 7)");
            gLogger.d(TAG, "doSetAncSettings-cancel");
            return;
        }
        // Converts the UI filter to the device filter for this chip and stores the gain. A device
        // filter of 0 means off. Any other value is sent, narrowed to a byte along with the mode.
        int lorvevelFilter = mSdkAncSettings.queryLorvevelFilterAndSetSetting(mLorvevelSDK.getChipType(), filter, gain);
        if (lorvevelFilter == 0) {
            mLorvevelMmiMgr.turnAncOff();
        } else {
            mLorvevelMmiMgr.turnAncOn((byte)lorvevelFilter, (byte)mode);
        }
        gLogger.d(TAG, "doSetAncSettings-end");
    }

    /**
     * A status of 0 reports SUCCESS with STATE_SET_SUCCESS. Any other status fails the running
     * flow with the status in hex. Without a running flow, the reply is dropped.
     */
    @Override
    public void notifySetShareModeStatus(byte s) {
        gLogger.d(TAG, "notifySetShareModeStatus: " + Converter.byte2HexStr(s));
        if(mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG,"mLorvevelSDK.mRunningFlow == null");
            return;
        }
        try {
            if (s != 0) {
                updateFailResult(mLorvevelSDK.mRunningFlow, "Failed to set share mode: status= " + Converter.byte2HexStr(s));
                return;
            }
            LorvevelShareModeInfo info = new LorvevelShareModeInfo(ShareModeState.STATE_SET_SUCCESS);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            msg.setMsgContent(info);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifySetShareModeStatus got exception");
        }
    }

    /**
     * Reports the state byte in both cases. Without a running flow, it goes out through
     * updateGlobalResult, so state changes the device sends on its own still reach listeners.
     */
    @Override
    public void notifyShareModeState(byte state) {
        gLogger.d(TAG, "notifyShareModeState: " + Converter.byte2HexStr(state));
        try {
            LorvevelShareModeInfo info = new LorvevelShareModeInfo(state);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            msg.setMsgContent(info);

            if(mLorvevelSDK.mRunningFlow == null) {
                gLogger.d(TAG,"mLorvevelSDK.mRunningFlow == null");
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyShareModeState got exception");
        }
    }

    /**
     * Ignores the device status byte. It reports the minutes that were queued in the running
     * flow's map, for example 5, rather than a value read back from the device.
     */
    @Override
    public void notifySetAutoPowerOffStatus(byte status) {
        gLogger.d(TAG, "notifySetAutoPowerOffStatus");
        if(mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG,"mLorvevelSDK.mRunningFlow == null");
            return;
        }
        try {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
            // If the running flow has no interval in its map, the unboxing throws. The catch below
            // then fails that flow.
            msg.setMsgContent((int)mLorvevelSDK.mRunningFlow.getParameter().get("AUTO_POWER_OFF_INTERVAL"));

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifySetAutoPowerOffStatus got exception");
        }
    }

    /**
     * Converts the device's seconds back to minutes with integer division. For example, 300 gives
     * 5 and 90 gives 1.
     */
    @Override
    public void notifyAutoPowerOffStatus(byte status, int interval) {
        gLogger.d(TAG, "notifyAutoPowerOffStatus");
        try {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
            msg.setMsgContent(interval / 60);

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyAutoPowerOffStatus got exception");
        }
    }

    /**
     * Only stores the on/off value. Any non-zero byte means on. The report waits for
     * notifySidetoneLevel.
     */
    @Override
    public void notifySidetoneState(byte status) {
        if (mLorvevelVoiceAwareInfo == null) {
            mLorvevelVoiceAwareInfo = new LorvevelVoiceAwareInfo();
        }
        mLorvevelVoiceAwareInfo.setOn((status != 0));
    }

    /**
     * Responds to a device disconnect notice by checking A2DP for the target. It stores a new
     * listener in the static field, pauses the calling thread for 100 ms, and then asks the
     * platform adapter for an A2DP profile proxy. The check runs in MyProfileServiceListener once
     * the proxy connects.
     */
    @Override
    public void notifyBtDisconnectInfo(byte[] reason, byte[] valuesOfPlatform) {
        gLogger.d(TAG, "notifyBtDisconnectInfo");

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        gMyProfileServiceListener = new MyProfileServiceListener();
        // SystemClock.sleep blocks whichever thread delivered this callback for the whole 100 ms.
        SystemClock.sleep(100);
        mBluetoothAdapter.getProfileProxy(mLorvevelSDK.mCtx, gMyProfileServiceListener, BluetoothProfile.A2DP);
    }

    /**
     * Adds the level to the voice-aware info stored by notifySidetoneState and reports it. If that
     * callback never created the info, the call throws and the catch fails the running flow.
     */
    @Override
    public void notifySidetoneLevel(short level) {
        if(mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG,"mLorvevelSDK.mRunningFlow == null");
            return;
        }
        try {
            mLorvevelVoiceAwareInfo.setLevel(level);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.VOICE_AWARE_STATUS);
            msg.setMsgContent(mLorvevelVoiceAwareInfo);

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifySidetoneLevel got exception");
        }
    }

    /**
     * Reduces the MMI state to a call flag. The reply is sent through updateResult only while a
     * GET_CALL_STATE flow is running, and through updateGlobalResult otherwise.
     */
    @Override
    public void notifyMmiState(int state) {
        // States 0x04 to 0x0a inclusive count as in a call. For example, 0x05 gives 1, while 0x03
        // and 0x0b give 0.
        boolean callStatus = ((state >= 0x04) && (state <= 0x0a));
        try {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.CALL_STATUS);
            msg.setMsgContent(callStatus ? 1 : 0);

            if(mLorvevelSDK.mRunningFlow == null || mLorvevelSDK.mRunningFlow.getFlowEnum() != FLOW_ENUM.GET_CALL_STATE) {
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyMmiState got exception");
        }
    }

    /**
     * Maps a language name from the device to the numeric language type stored on the voice-prompt
     * setting, from ENGLISH as 1 up to SPANISH as 11. notifyVpLangType looks constants up by name,
     * so renaming one changes which strings match.
     */
    private enum VpLangTypeEnum {
        ENGLISH(1), NETHERLANDS(2), FRENCH(3), GERMAN(4), ITALIAN(5), JAPANESE(6),
        KOREAN(7), PORTUGUESE(8), RUSSIAN(9), SIMPLIFIED_CHINESE(10), SPANISH(11);

        private int value;

        VpLangTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Completes the voice-prompt flow. It sets the version and reports the whole setting,
     * including whatever language type and index were stored before this callback. A callback
     * arriving after this one changes the object but is not reported.
     */
    @Override
    public void notifyRofsVersion(String version) {
        mMultiLangVPSetting.setVersion(version);
        try {
            LorvevelMultiLangVPStatusMsg msg = new LorvevelMultiLangVPStatusMsg(mMultiLangVPSetting);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyRofsVersion got exception");
        }
    }

    /**
     * For example, "english" is uppercased to ENGLISH and stores 1.
     */
    @Override
    public void notifyVpLangType(String lang) {
        // valueOf needs the uppercased device string to match a constant name exactly. Any other
        // name is logged and leaves the language type unset.
        try {
            VpLangTypeEnum langTypeEnum = VpLangTypeEnum.valueOf(lang.toUpperCase());
            mMultiLangVPSetting.setLanguageType(langTypeEnum.getValue());
        } catch (IllegalArgumentException e) {
            gLogger.e(e);
        }
    }

    @Override
    public void notifyVpLangIndex(byte index) {
        // -1 means tone and 0 prompts off; every other index is a language prompt.
        mMultiLangVPSetting.setVoiceType(index == -1 ? VoiceType.TONE : index == 0 ? VoiceType.NONE : VoiceType.LANGUAGE);
    }

    /**
     * Reports the touch byte as an int. -1 is reported as STATUS_FAIL with content -1, and any
     * other value, such as 0 or 1, as success.
     */
    @Override
    public void notifyTouchOnOff(byte onOff) {
        try {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
            msg.setMsgContent((int)onOff);
            if (onOff == -1) {
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
                return;
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "notifyTouchOnOff got exception");
        }
    }

    /**
     * Handles device-data notices for the ANC-status module and passes every other module ID to
     * the parent. Because these notices are not tied to a flow, both messages go through
     * updateGlobalResult, and exceptions are only logged.
     */
    @Override
    public void notifyUpdateDeviceData(int notifyModuleId, Object value) {
        gLogger.d(TAG, "notifyUpdateDeviceData");
        try {
            byte[] data = (byte[]) value;
            // The first byte is read before the module ID is checked. For any module, an empty
            // array throws here, is logged below, and the parent is not called.
            byte passthruFilter = data[0];
            if (notifyModuleId == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
                mSdkAncSettings.setAncPassthruFilter(passthruFilter);
                int filter = mSdkAncSettings.queryCustomFilter(mLorvevelSDK.getChipType());
                mSdkAncSettings.setFilter(filter);
                // Builds a fresh settings object that carries only the mapped filter, with both
                // gains set to 999, and reports it before the advanced ratio message.
                SDKAncSettings ancSettings = new SDKAncSettings();
                ancSettings.setFilter(filter);
                ancSettings.setAncGain(999);
                ancSettings.setPassthruGain(999);
                LinkedList<LorvevelAncSettings> list = new LinkedList<>();
                list.add(ancSettings);
                LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
                infoMsg.setMessageId(LorvevelMessageID.ADVANCED_ANC_STATUS);
                // Only the ANC1 to ANC4 filters and PassThrough2 get a second ADVANCED_ANC_STATUS
                // message. For other filters, only the status list above is sent.
                if (filter == UI_ANC_FILTER.ANC1.ordinal() || filter == UI_ANC_FILTER.ANC2.ordinal() ||
                        filter == UI_ANC_FILTER.ANC3.ordinal() || filter == UI_ANC_FILTER.ANC4.ordinal()) {
                    // Combines data[2] and data[1], passed to Converter.bytesToShort in that
                    // order. A two-byte array throws here after the status list has already been
                    // sent.
                    short ffRatio = Converter.bytesToShort(data[2], data[1]);
                    // The ANC ratio goes in the third constructor position and the pass-through
                    // ratio in the sixth. Every other position is -1.
                    infoMsg.setMsgContent(new LorvevelAdvanceAncSettings(
                            -1, -1,
                            ffRatio, -1,
                            -1, -1));
                    updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
                } else if (filter == UI_ANC_FILTER.PassThrough2.ordinal()) {
                    short fbRatio = Converter.bytesToShort(data[2], data[1]);
                    infoMsg.setMsgContent(new LorvevelAdvanceAncSettings(
                            -1, -1,
                            -1, -1,
                            -1, fbRatio));
                    updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
                }
            } else {
                super.notifyUpdateDeviceData(notifyModuleId, value);
            }
        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    /**
     * Reports the trigger outcome only while START_ANC_USER_TRIGGER is running, copying each field
     * from the library type into the SDK type. At any other time the result is dropped.
     */
    @Override
    public void notifyAncUserTriggerResult(AncUserTriggerSettings settings) {
        if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.START_ANC_USER_TRIGGER) {
            LorvevelAncUserTriggerSettings sdkSettings = new LorvevelAncUserTriggerSettings();
            sdkSettings.setStatus(settings.getStatus());
            sdkSettings.setFilter(settings.getFilter());
            sdkSettings.setLeftAncOffset(settings.getLeftAncOffset());
            sdkSettings.setLeftAncData(settings.getLeftAncData());
            sdkSettings.setRightAncOffset(settings.getRightAncOffset());
            sdkSettings.setRightAncData(settings.getRightAncData());

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(sdkSettings);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * During an ear-canal read, it stores the mapped filter for notifyEarCanalCompensationStatus
     * to compare against. At all other times it passes to the parent's notifyAncStatus.
     */
    @Override
    public void notifyAncStatus(byte filter, short gain) {
        gLogger.d(TAG, "notifyAncStatus");
        if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            mEarCanalCompensationInfo.setFilter(queryCustomFilter(filter));
        } else {
            super.notifyAncStatus(filter, gain);
        }
    }

    /**
     * Used by both ear-canal flows. The get flow derives on/off and reports. The set flow chooses
     * which raw filter to apply and leaves the report to OnAncTurnOn. In other flows the callback
     * does nothing.
     */
    @Override
    public void notifyEarCanalCompensationStatus(byte compensationStatus, byte compensationFilter, byte defaultFilter) {
        gLogger.d(TAG, "notifyEarCanalCompensationStatus");
        if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            mEarCanalCompensationInfo.setEarCanalCompensationStatus(compensationStatus);
            mEarCanalCompensationInfo.setEarCanalCompensationFilter(queryCustomFilter(compensationFilter));
            mEarCanalCompensationInfo.setDefaultFilter(queryCustomFilter(defaultFilter));
            // On/off is derived by comparing the current filter, stored earlier by
            // notifyAncStatus, with the mapped compensation filter. For example, if the current
            // filter is ANC2's ordinal and compensationFilter is 2, on/off is 1.
            if (mEarCanalCompensationInfo.getFilter() == queryCustomFilter(compensationFilter)) {
                mEarCanalCompensationInfo.setEarCanalCompensationOnOff(1);
            } else {
                mEarCanalCompensationInfo.setEarCanalCompensationOnOff(0);
            }
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_INFO);
            msg.setMsgContent(mEarCanalCompensationInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS) {
            // Refreshes both mapped filters so that OnAncTurnOn can pick one of them when it
            // reports.
            mEarCanalCompensationInfo.setEarCanalCompensationStatus(compensationStatus);
            mEarCanalCompensationInfo.setEarCanalCompensationFilter(queryCustomFilter(compensationFilter));
            mEarCanalCompensationInfo.setDefaultFilter(queryCustomFilter(defaultFilter));
            // The on/off value comes from the set request, stored in
            // doSetEarCanalCompensationStatus. The raw device byte, not the mapped UI value, is
            // what gets sent.
            if (mEarCanalCompensationInfo.getEarCanalCompensationOnOff() == 1) {
                mLorvevelAncMgr.setAncFilter(compensationFilter);
            } else {
                mLorvevelAncMgr.setAncFilter(defaultFilter);
            }
        }
    }

    // Maps a device filter index to the UI filter ordinal.
    private int queryCustomFilter(int lorvevelFilter) {
        switch (lorvevelFilter) {
            case 0:
                return LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();

            case 1:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();

            case 2:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();

            case 3:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();

            case 4:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();

            case 9:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();

            case 10:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();

            case 11:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();

            // Any device index not listed, such as 5 to 8 or 12, returns 0.
            default:
                return 0;
        }
    }

    /**
     * A pass-through acknowledgement completes SET_ANC_SETTINGS only when the status is 0. It
     * reports mSdkAncSettings as a one-item list.
     */
    @Override
    public void OnPassThrough(byte status) {
        if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.SET_ANC_SETTINGS && status == 0) {
            LinkedList<LorvevelAncSettings> list = new LinkedList<>();

            list.add(mSdkAncSettings);
            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * The same turn-on acknowledgement completes four different flows. Each branch checks the
     * running FLOW_ENUM and builds that flow's result. In any other flow the acknowledgement is
     * ignored.
     */
    @Override
    public void OnAncTurnOn(byte gain) {
        gLogger.d(TAG, "OnAncTurnOn");
        // Restore reports status 1 with the filter index held in AncUserTriggerUtils. It includes
        // no coefficients.
        if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings settings = new LorvevelAncUserTriggerSettings();
            settings.setStatus(1);
            settings.setFilter(AncUserTriggerUtils.gAncUserTriggerFilterIndex);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(settings);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF) {
            // Update reports status 0 and echoes the offsets and coefficient data from the running
            // flow's map, not values read from the device.
            LorvevelAncUserTriggerSettings settings = new LorvevelAncUserTriggerSettings();
            settings.setStatus(0);
            settings.setFilter(AncUserTriggerUtils.gAncUserTriggerFilterIndex);
            settings.setLeftAncOffset((int) mLorvevelSDK.mRunningFlow.getParameter().get(LEFT_USER_UNAWARE_THRESHOLD));
            settings.setRightAncOffset((int) mLorvevelSDK.mRunningFlow.getParameter().get(RIGHT_USER_UNAWARE_THRESHOLD));
            settings.setLeftAncData((byte[]) mLorvevelSDK.mRunningFlow.getParameter().get(LEFT_USER_TRIGGER_COEF));
            settings.setRightAncData((byte[]) mLorvevelSDK.mRunningFlow.getParameter().get(RIGHT_USER_TRIGGER_COEF));

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            msg.setMsgContent(settings);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS) {
            // Picks the compensation filter when on/off is 1, and the default filter otherwise. It
            // records that as the current filter and reports the whole info object.
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_INFO);
            int filter = mEarCanalCompensationInfo.getEarCanalCompensationOnOff() == 1? mEarCanalCompensationInfo.getEarCanalCompensationFilter(): mEarCanalCompensationInfo.getDefaultFilter();
            mEarCanalCompensationInfo.setFilter(filter);
            msg.setMsgContent(mEarCanalCompensationInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.SET_ANC_SETTINGS && gain == 0) {
            // SET_ANC_SETTINGS completes here only when the acknowledged byte is 0. Other values
            // leave the flow waiting for another callback.
            LinkedList<LorvevelAncSettings> list = new LinkedList<>();

            list.add(mSdkAncSettings);
            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Completes SET_ANC_SETTINGS only when all three conditions hold. The device filter must be 0,
     * the requested UI filter 0, and saving must be off. Other turn-off notices send nothing. A
     * missing ANC_SETTINGS entry fails the flow.
     */
    @Override
    public void OnAncTurnOff(byte filter) {
        gLogger.d(TAG, "OnAncTurnOff");
        try {
            if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.SET_ANC_SETTINGS) {
                LorvevelAncSettings lorvevelAncSettings = (LorvevelAncSettings) mLorvevelSDK.mRunningFlow.getParameter().get("ANC_SETTINGS");
                if(lorvevelAncSettings == null) {
                    gLogger.d(TAG,"lorvevelAncSettings == null");
                    updateFailResult(mLorvevelSDK.mRunningFlow, "OnAncTurnOff: lorvevelAncSettings == null");
                    return;
                }
                if (filter == 0 && lorvevelAncSettings.getFilter() == 0x00 && !mSdkAncSettings.getSaveOrNot()) {
                    LinkedList<LorvevelAncSettings> list = new LinkedList<>();

                    list.add(mSdkAncSettings);
                    LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            }
        }catch (Exception e) {
            gLogger.e(e);
            updateFailResult(mLorvevelSDK.mRunningFlow, "OnAncTurnOff got excpetion");
        }
    }

    /**
     * Reports detection info only during GET_ENVIRONMENT_DETECTION_INFO. The two stationary-noise
     * values are swapped according to mIsAgentRight.
     */
    @Override
    public void notifyEnvironmentDetectionInfo(EnvironmentDetectionInfo info) {
        gLogger.d(TAG, "notifyEnvironmentDetectionInfo");
        if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            // When the agent is on the right, the partner noise goes in the fourth argument and
            // the agent noise in the fifth. When it is not, the order is reversed.
            if (mIsAgentRight) {
                msg.setMsgContent(new LorvevelEnvironmentDetectionInfo(
                        info.getLevel(),
                        info.getFFGain(),
                        info.getFBGain(),
                        info.getPartnerStationaryNoise(),
                        info.getAgentStationaryNoise()
                ));
            } else {
                msg.setMsgContent(new LorvevelEnvironmentDetectionInfo(
                        info.getLevel(),
                        info.getFFGain(),
                        info.getFBGain(),
                        info.getAgentStationaryNoise(),
                        info.getPartnerStationaryNoise()
                ));
            }
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Turns a device error code into text. Codes 1, 2 and 3 have specific messages, and any other
     * code, including 0, gives "unknown error".
     */
    private String getAdaptiveAncErrorMsg(byte errorCode) {
        String errorMsg;
        switch (errorCode) {
            case 1:
                errorMsg = "Please turn on ANC.";
                break;
            case 2:
                errorMsg = "Please check partner status.";
                break;
            case 3:
                errorMsg = "Please check feature enable status.";
                break;
            default:
                errorMsg = "unknown error";
                break;
        }
        return errorMsg;
    }

    /**
     * For the status get and set flows, error code 0 reports the status as an int. Any other code
     * sets the matching failure flag and reports STATUS_FAIL with the error text.
     */
    @Override
    public void notifyEnvironmentDetectionStatus(byte errorCode, byte status) {
        if(mLorvevelSDK.mRunningFlow != null && (mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS ||
                mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS)) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
            if (errorCode == 0) {
                msg.setMsgContent((int) status);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else {
                if (mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS) {
                    gLogger.d(TAG, "mIsGetAdvanceAncFail = true");
                    mIsGetAdvanceAncFail = true;
                } else {
                    gLogger.d(TAG, "mIsSetAdvanceAncFail = true");
                    mIsSetAdvanceAncFail = true;
                }
                msg.setMsgContent(getAdaptiveAncErrorMsg(errorCode));
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            }
        } else if(mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO) {
            // During the info flow, only errors are reported here. A successful status reply is
            // ignored, and the result comes from notifyEnvironmentDetectionInfo.
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            if (errorCode != 0) {
                msg.setMsgContent(getAdaptiveAncErrorMsg(errorCode));
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            }
        }
    }

    /**
     * Reports every reply, whether or not a related flow is running. A failure flag is set only
     * when a user-unaware get or set flow is running.
     */
    @Override
    public void notifyUserUnawareStatus(byte errorCode, byte status) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.ANC_USER_UNAWARE_STATUS);
        if (errorCode == 0) {
            msg.setMsgContent((int) status);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            if (mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.GET_USER_UNAWARE_STATUS) {
                gLogger.d(TAG, "mIsGetAdvanceAncFail = true");
                mIsGetAdvanceAncFail = true;
            } else if (mLorvevelSDK.mRunningFlow != null && mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.SET_USER_UNAWARE_STATUS) {
                gLogger.d(TAG, "mIsSetAdvanceAncFail = true");
                mIsSetAdvanceAncFail = true;
            }
            msg.setMsgContent(getAdaptiveAncErrorMsg(errorCode));
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    /**
     * On an error, it sets the get flag only for GET_ANC_STREAM_STATUS. Any other running flow,
     * even one unrelated to the stream, sets the set flag, and with no flow no flag is set.
     */
    @Override
    public void notifyAncStreamStatus(byte errorCode, byte status) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.ANC_STREAM_STATUS);
        if (errorCode == 0) {
            msg.setMsgContent((int) status);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            if (mLorvevelSDK.mRunningFlow == null) {
                gLogger.d(TAG, "mLorvevelSDK.mRunningFlow == null");
            } else if (mLorvevelSDK.mRunningFlow.getFlowEnum() == FLOW_ENUM.GET_ANC_STREAM_STATUS) {
                gLogger.d(TAG, "mIsGetAdvanceAncFail = true");
                mIsGetAdvanceAncFail = true;
            } else {
                gLogger.d(TAG, "mIsSetAdvanceAncFail = true");
                mIsSetAdvanceAncFail = true;
            }
            msg.setMsgContent(getAdaptiveAncErrorMsg(errorCode));
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    /**
     * Adaptive ANC log info from the ANC manager is accepted and dropped.
     */
    @Override
    public void notifyAdaptiveAncLogInfo(AdaptiveAncLogInfo info) {

    }

    @Override
    public void notifyAdaptiveAncLogInfo(com.lorvevel.libmmi1568.model.AdaptiveAncLogInfo info) {

    }

    /**
     * Handles side-tone level notices as the voice-aware feature being on at the given level, and
     * sends them through updateGlobalResult. Other modules go to the parent, and exceptions are
     * only logged.
     */
    @Override
    public void notifyUpdateDeviceStatus(int notifyModuleId, int value) {
        gLogger.d(TAG, "notifyUpdateDeviceStatus");
        try {
            if (notifyModuleId == LorvevelNotifyModuleId.NOTIFY_SIDE_TONE_LEVEL.getValue()) {
                if (mLorvevelVoiceAwareInfo == null) {
                    mLorvevelVoiceAwareInfo = new LorvevelVoiceAwareInfo();
                }
                // Receiving a level notice counts as the feature being on, whatever on/off value
                // was stored before.
                mLorvevelVoiceAwareInfo.setOn(true);
                mLorvevelVoiceAwareInfo.setLevel(value);

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.VOICE_AWARE_STATUS);
                msg.setMsgContent(mLorvevelVoiceAwareInfo);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else {
                gLogger.d(TAG, "super.notifyUpdateDeviceStatus()");
                super.notifyUpdateDeviceStatus(notifyModuleId, value);
            }
        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    @Override
    public void notifyAncUserTriggerState(String state) {

    }

    @Override
    public void notifyLeAudioState(byte state) {

    }

    /**
     * Receives the A2DP proxy requested by notifyBtDisconnectInfo. It checks on a worker thread
     * whether A2DP is still connected to the target, and disconnects the SDK connector if it is
     * not. The fields are volatile because the platform callback thread writes them and the worker
     * thread reads them.
     */
    class MyProfileServiceListener implements BluetoothProfile.ServiceListener {
        /**
         * Set when the proxy connects and cleared when it disconnects or the worker finishes.
         */
        volatile BluetoothA2dp mBluetoothProfileA2DP;
        Thread mThread;
        volatile boolean mIsStopped;

        /**
         * Starts one worker for each A2DP connection of the proxy. Other profiles are ignored.
         */
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            gLogger.d(TAG, "onServiceConnected: profile= " + profile);
            if (profile == BluetoothProfile.A2DP) {
                mBluetoothProfileA2DP = (BluetoothA2dp) proxy;
                mIsStopped = false;
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Makes up to three checks 500 ms apart, so about 1.5 seconds in
                            // total. It stops early when onServiceDisconnected sets mIsStopped,
                            // when the proxy is gone, or on the first state that is not connected.
                            for (int i=0; i<3; i++) {
                                if (mIsStopped)
                                    break;

                                SystemClock.sleep(500);
                                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(mTargetAddr);
                                // Copies the volatile field to a local first, so the null check
                                // and the getConnectionState call use the same proxy, even if
                                // onServiceDisconnected clears the field in between.
                                BluetoothA2dp a2dp = mBluetoothProfileA2DP;
                                if (mIsStopped || a2dp == null)
                                    break;
                                int state = a2dp.getConnectionState(bluetoothDevice);
                                // Any state other than STATE_CONNECTED, for example disconnected
                                // or connecting, disconnects the SDK connector and ends the
                                // checks.
                                if (state != BluetoothProfile.STATE_CONNECTED) {
                                    gLogger.d(TAG, "A2DP profile of "+mTargetAddr+": "+state);
                                    mLorvevelSDK.getLorvevelDeviceConnector().disconnect();
                                    break;
                                }
                                gLogger.d(TAG, "A2DP profile of "+mTargetAddr+": CONNECTED");
                            }
                        } catch (Exception e) {
                            gLogger.e(e);
                        }
                        // Runs after the loop ends, by a break, an exception or three connected
                        // checks. It closes the proxy through the outer adapter field set in
                        // notifyBtDisconnectInfo.
                        gLogger.d(TAG, "closeProfileProxy");
                        mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothProfileA2DP);
                        mBluetoothProfileA2DP = null;
                    }
                });
                mThread.start();
            }
        }

        /**
         * Clears the proxy and raises mIsStopped, so a running worker ends its loop at the next
         * check.
         */
        @Override
        public void onServiceDisconnected(int profile) {
            gLogger.d(TAG, "onServiceDisconnected: profile= " + profile);
            if (profile == BluetoothProfile.A2DP) {
                mBluetoothProfileA2DP = null;
                mIsStopped = true;
            }
        }
    }
}
