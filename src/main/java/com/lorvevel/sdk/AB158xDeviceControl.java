/*
 * Extends the 1568 device control with dongle requests and full adaptive ANC get and set, using
 * two extra managers for the MMI and ANC command channels. The public methods only wrap a request
 * in a FlowObj and queue it with the SDK. execFlow later routes each flow by its FLOW_ENUM to a
 * do* method, which checks or converts the values and sends the command through a manager. Replies
 * come back through the listener callbacks, which turn them into LorvevelBaseMsg results, and
 * several callbacks act only while a flow is running. The dongle handle and address are kept
 * between the advertising request and its replies, and the full adaptive mode is mapped between
 * SDK and device values in both directions.
 */
package com.lorvevel.sdk;

import android.media.MediaPlayer;

import com.lorvevel.libanc158x.LorvevelAncListener158x;
import com.lorvevel.libanc158x.LorvevelAncMgr158x;
import com.lorvevel.libanc158x.model.AncUserTriggerSettings;
import com.lorvevel.libanc158x.model.EnvironmentDetectionInfo;
import com.lorvevel.libanc158x.model.FullAdaptiveAncInfo;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.LorvevelMmiListener158x;
import com.lorvevel.libmmi158x.LorvevelMmiMgr158x;
import com.lorvevel.libmmi158x.model.FieldTrialRelatedNV;
import com.lorvevel.libutils.Converter;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDongle;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelVoiceAwareInfo;
import com.lorvevel.sdk.api.message.AudioChannelInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.DeviceRole;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Registered as the listener of both 158x managers, so their replies come back to the notify
 * methods below on this same object.
 */
public class AB158xDeviceControl extends AB1568DeviceControl implements LorvevelMmiListener158x, LorvevelAncListener158x {
    MediaPlayer mPlayer = null;
    final private String KEY_SEALING_MUSIC_PATH = "SEALING_MUSIC_PATH";
    /**
     * Keys of the parameter map that setFullAdaptiveAncStatus fills and doSetFullAdaptiveAncStatus
     * reads back. Both sides must use the same constant: a key that is never stored reads back as
     * null, and the unboxing cast then throws NullPointerException.
     */
    final private String KEY_FULL_ADAPTIVE_ANC_INDEX = "KEY_FULL_ADAPTIVE_ANC_INDEX";
    final private String KEY_FULL_ADAPTIVE_ANC_MODE = "KEY_FULL_ADAPTIVE_ANC_MODE";
    final private String KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE = "KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE";
    final private String KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE = "KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE";
    final private String KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE = "KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE";
    final private String KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE = "KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE";
    final private String KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME = "KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME";
    /**
     * Created once in the constructor and released in destroy. The dongle and firmware-info
     * requests go through this manager, while doGetDeviceInfo uses the base mLorvevelMmiMgr.
     */
    LorvevelMmiMgr158x mLorvevelMmiMgr158x = null;
    /**
     * Carries the full adaptive ANC get and set commands, whose replies arrive in
     * notifyFullAdaptiveAncStatus.
     */
    LorvevelAncMgr158x mLorvevelAncMgr158x = null;
    /**
     * Dongle state shared between calls: cleared when advertising is requested, filled by
     * notifyDongleInfo, and read by notifyDongleAdvStatus to build the reported dongle. The EDR
     * address and version replies also overwrite the handle id. If the advertising status arrives
     * before any dongle info, the reported dongle has handle "0" and a null address.
     */
    private int mDongleHandleId;
    private String mDongleAddress;

    /**
     * Device-side ANC filter indexes. Only ANC_FILTER_1 to ANC_FILTER_4 are used in this class:
     * the UI filter ordinals are mapped onto them, and the set request accepts nothing outside 1
     * to 4. There is no constant with the value 8.
     */
    private class AB158x_ANC_INDEX {
        public static final int ANC_OFF = 0;
        public static final int ANC_FILTER_1 = 1;
        public static final int ANC_FILTER_2 = 2;
        public static final int ANC_FILTER_3 = 3;
        public static final int ANC_FILTER_4 = 4;
        public static final int HYBRID_PASSTHRU_FILTER_1 = 5;
        public static final int HYBRID_PASSTHRU_FILTER_2 = 6;
        public static final int HYBRID_PASSTHRU_FILTER_3 = 7;
        public static final int PASSTHRU_FILTER_1 = 9;
        public static final int PASSTHRU_FILTER_2 = 10;
        public static final int PASSTHRU_FILTER_3 = 11;
        public static final int VIVID_PASSTHRU_FILTER_1 = 12;
        public static final int VIVID_PASSTHRU_FILTER_2 = 13;
        public static final int VIVID_PASSTHRU_FILTER_3 = 14;
    }

    /**
     * TAG is assigned before either manager is created because it is the key under which each
     * addListener call registers this object. Both managers are built from the same base-class
     * target address, host and link parameters.
     */
    public AB158xDeviceControl(LorvevelSDK lorvevelSDK, LorvevelConnector lorvevelConnector) {
        super(lorvevelSDK, lorvevelConnector);

        TAG = "AB158xDeviceControl";
        mLorvevelMmiMgr158x = new LorvevelMmiMgr158x(mTargetAddr, mAbstractHost, mLinkParam);
        mLorvevelMmiMgr158x.addListener(TAG, this);
        mLorvevelMmiMgr158x.setMgrStopWhenFail(true);

        mLorvevelAncMgr158x = new LorvevelAncMgr158x(mTargetAddr, mAbstractHost, mLinkParam);
        mLorvevelAncMgr158x.addListener(TAG, this);
        mLorvevelAncMgr158x.setMgrStopWhenFail(true);

    }

    /**
     * Returns the same manager instance this object listens on, not a copy.
     */
    public LorvevelMmiMgr158x getLorvevelMmiMgr158x() {
        return mLorvevelMmiMgr158x;
    }

    @Override
    public void destroy() {
        // Both 158x managers are destroyed here, then the base class.
        mLorvevelMmiMgr158x.destroy();
        mLorvevelAncMgr158x.destroy();
        super.destroy();
    }

    @Override
    public void setDongleAdvertising(LorvevelDeviceListener deviceListener) {
        // Only queues the request. The command is sent when execFlow runs the
        // SET_DONGLE_ADVERTISING flow, and the reply is delivered by notifyDongleAdvStatus.
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_DONGLE_ADVERTISING,
                LorvevelMessageID.DONGLE_ADVERTISING, deviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void getDongleEdrAddress(LorvevelDeviceListener deviceListener) {
        // Queued like the other dongle requests; notifyDongleEdrInfo later reports the address as
        // a DONGLE_EDR_ADDRESS message.
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_DONGLE_EDR_ADDRESS,
                LorvevelMessageID.DONGLE_EDR_ADDRESS, deviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    public void getDongleVersion(LorvevelDeviceListener deviceListener) {
        // notifyDongleVersion answers this flow with a DONGLE_VERSION message that carries the
        // version string.
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_DONGLE_VERSION,
                LorvevelMessageID.DONGLE_VERSION, deviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    @Override
    protected boolean execFlow(FlowObj flowObj) {
        gLogger.d(TAG, "function = execFlow");
        boolean ret;
        // Each case handled here returns true once its command is sent, and the result itself
        // comes later through a notify callback. Any other flow falls through to the 1568 base
        // class, and its return value is passed on.
        switch (flowObj.getFlowEnum()) {
            case GET_DEVICE_INFO:
                doGetDeviceInfo(flowObj);
                ret = true;
                break;

            case SET_DONGLE_ADVERTISING:
                doSetDongleAdvertising(flowObj);
                ret = true;
                break;

            case GET_DONGLE_EDR_ADDRESS:
                doGetDongleEdrAddress(flowObj);
                ret = true;
                break;

            case GET_DONGLE_VERSION:
                doGetDongleVersion(flowObj);
                ret = true;
                break;

            case GET_FULL_ADAPTIVE_ANC_STATUS:
                doGetFullAdaptiveAncStatus(flowObj);
                ret = true;
                break;

            case SET_FULL_ADAPTIVE_ANC_STATUS:
                doSetFullAdaptiveAncStatus(flowObj);
                ret = true;
                break;

            default:
                ret = super.execFlow(flowObj);
                break;
        }
        return ret;
    }

    @Override
    public void doGetDeviceInfo(FlowObj flowObj) {
        gLogger.d(TAG, "function = doGetDeviceInfo-begin");
        //Check Device Role
        mLorvevelMmiMgr.checkAgentChannel();
        //Get name
        mLorvevelMmiMgr.getClassicDeviceName(AgentPartnerEnum.AGENT);
        // The name, side and firmware requests go through the base MMI manager. A version reply
        // that reaches notifyFwVersion makes it ask the 158x manager for the firmware info next.
        mLorvevelMmiMgr.getFwVersion(AgentPartnerEnum.AGENT);
        // Roles are set right after the requests are sent, from mIsPartnerExisting as it stands at
        // that moment. In the TWS case both the agent and the partner record get the agent's
        // target address as their MAC, and only the agent is marked connectable.
        if (mIsPartnerExisting) {
            // device is TWS, and partner exists
            mLorvevelDevice.setDeviceMAC(mLorvevelDevice.getTargetAddr());
            mLorvevelDevice.setRole(DeviceRole.TWS_MASTER);
            mLorvevelDevice.setConnectable(true);
            mLorvevelDevicePartner.setDeviceMAC(mLorvevelDevice.getTargetAddr());
            mLorvevelDevicePartner.setRole(DeviceRole.TWS_SLAVE);
            mLorvevelDevicePartner.setConnectable(false);
        } else {
            mLorvevelDevice.setRole(DeviceRole.MASTER);
            mLorvevelDevice.setConnectable(true);
        }
        gLogger.d(TAG, "function = doGetDeviceInfo-end");
    }

    public void doSetDongleAdvertising(FlowObj flowObj) {
        gLogger.d(TAG, "function = doSetDongleAdvertising-begin");
        // Clearing the dongle state first means a later notifyDongleAdvStatus reports only what
        // notifyDongleInfo supplies after this request, not a dongle left over from an earlier
        // one.
        mDongleHandleId = 0;
        mDongleAddress = null;
        mLorvevelMmiMgr158x.setDongleAdvertising();
        gLogger.d(TAG, "function = doSetDongleAdvertising-end");
    }

    public void doGetDongleEdrAddress(FlowObj flowObj) {
        gLogger.d(TAG, "function = doGetDongleEdrAddress-begin");
        mLorvevelMmiMgr158x.getDongleEdrAddress();
        gLogger.d(TAG, "function = doGetDongleEdrAddress-end");
    }

    public void doGetDongleVersion(FlowObj flowObj) {
        gLogger.d(TAG, "function = doGetDongleVersion-begin");
        mLorvevelMmiMgr158x.getDongleVersion();
        gLogger.d(TAG, "function = doGetDongleVersion-end");
    }

    @Override
    public final void getFullAdaptiveAncStatus(LorvevelDeviceListener deviceListener) {
        // The reply is handled in notifyFullAdaptiveAncStatus, which answers this flow only while
        // it is the running flow.
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS,
                LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, deviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public final void doGetFullAdaptiveAncStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doGetFullAdaptiveAncStatus-begin");
        // Reset so that a failure recorded for an earlier get does not carry over.
        // notifyFullAdaptiveAncStatus sets it again if the device reports a non-zero status.
        mIsGetAdvanceAncFail = false;
        mLorvevelAncMgr158x.getFullAdaptiveAncStatus();
        gLogger.d(TAG, "doGetFullAdaptiveAncStatus-end");
    }

    @Override
    public final void setFullAdaptiveAncStatus(int index, LorvevelFullAdaptiveAncInfo setting,
                                               LorvevelDeviceListener deviceListener) {
        // The index is stored as a boxed Integer and the five setting values as the getters return
        // them. doSetFullAdaptiveAncStatus unboxes those five through Byte, so they must arrive as
        // Byte objects or the cast throws ClassCastException. Nothing is checked here, so an
        // out-of-range value is rejected only when the flow runs.
        HashMap<String, Object> parameter = new HashMap<String, Object>();
        parameter.put(KEY_FULL_ADAPTIVE_ANC_INDEX, index);
        parameter.put(KEY_FULL_ADAPTIVE_ANC_MODE, setting.getMode());
        parameter.put(KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE, setting.getPowerSavingMode());
        parameter.put(KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE, setting.getActiveRate());
        parameter.put(KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE, setting.getPassiveRate());
        parameter.put(KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE, setting.getFreezeEngineeringMode());
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS,
                LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, parameter, deviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public final void doSetFullAdaptiveAncStatus(FlowObj flowObj) {
        gLogger.d(TAG, "doSetFullAdaptiveAncStatus-begin");
        // Cleared before validation, so a request rejected by the checks below leaves the flag
        // false. Only a device failure reported in notifyFullAdaptiveAncStatus sets it.
        mIsSetAdvanceAncFail = false;
        // The caller's index is a UI filter position. If it equals the ordinal of ANC1 to ANC4, it
        // becomes device filter 1 to 4, so the ordinal of ANC2 becomes 2. A value that matches
        // none of the four ordinals is kept unchanged and must pass the 1 to 4 check on its own.
        int index = (int) flowObj.getParameter().get(KEY_FULL_ADAPTIVE_ANC_INDEX);
        if (index == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
            index = AB158x_ANC_INDEX.ANC_FILTER_1;
        } else if (index == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
            index = AB158x_ANC_INDEX.ANC_FILTER_2;
        } else if (index == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
            index = AB158x_ANC_INDEX.ANC_FILTER_3;
        } else if (index == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
            index = AB158x_ANC_INDEX.ANC_FILTER_4;
        }
        // These casts unbox through Byte. A value stored as another boxed type throws
        // ClassCastException, a missing one throws NullPointerException, and neither is caught in
        // this method.
        byte mode = (byte) flowObj.getParameter().get(KEY_FULL_ADAPTIVE_ANC_MODE);
        byte powerSavingMode = (byte) flowObj.getParameter().get(KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE);
        byte activeRate = (byte) flowObj.getParameter().get(KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE);
        byte passiveRate = (byte) flowObj.getParameter().get(KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE);
        // The checks that follow run in order, and the first failure stops the flow. The index
        // must be 1 to 4, the mode 0 to 2, the power saving mode 0 to 2 and the freeze engineering
        // mode 0 to 3. The active and passive rates are forwarded as given.
        byte freezeEngineeringMode =
                (byte) flowObj.getParameter().get(KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE);

        /* Check supported ANC */
        if (index > AB158x_ANC_INDEX.ANC_FILTER_4 || index < AB158x_ANC_INDEX.ANC_FILTER_1) {
            String errorMsg = "Unsupported ANC index = " + index;
            gLogger.d(TAG, "error = doSetFullAdaptiveAncStatus: " + errorMsg);
            // updateCancelResult ends the flow with a message naming the bad value, and the return
            // keeps the command from being sent. The three checks below follow the same pattern.
            updateCancelResult(flowObj, errorMsg);
            return;
        }

        /* Check supported full adaptive ANC mode */
        if (mode > 2 || mode < 0) {
            String errorMsg = "Unsupported full adaptive ANC mode = " + mode;
            gLogger.d(TAG, "error = doSetFullAdaptiveAncStatus: " + errorMsg);
            updateCancelResult(flowObj, errorMsg);
            return;
        }

        /* Check supported full adaptive ANC operation mode */
        if (powerSavingMode > 2 || powerSavingMode < 0) {
            String errorMsg = "Unsupported full adaptive ANC operation mode = " + powerSavingMode;
            gLogger.d(TAG, "error = doSetFullAdaptiveAncStatus: " + errorMsg);
            updateCancelResult(flowObj, errorMsg);
            return;
        }

        /* Check supported freeze engineering mode */
        if (freezeEngineeringMode > 3 || freezeEngineeringMode < 0) {
            String errorMsg = "Unsupported full adaptive ANC freeze engineering mode = " + freezeEngineeringMode;
            gLogger.d(TAG, "error = doSetFullAdaptiveAncStatus: " + errorMsg);
            updateCancelResult(flowObj, errorMsg);
            return;
        }

        // Map the SDK mode value to the device mode value
        switch (mode) {
            // SDK mode 0 is sent as 12, 1 as 10 and 2 as 11; notifyFullAdaptiveAncStatus reverses
            // this on the reply. Because mode was already checked to 0 to 2, the default branch is
            // never taken.
            case 0:
                mode = 12;
                break;

            case 1:
                mode = 10;
                break;

            case 2:
                mode = 11;
                break;

            default:
                break;
        }

        // The index was checked to lie in 1 to 4, so narrowing it to byte keeps its value.
        mLorvevelAncMgr158x.setFullAdaptiveAncStatus(
                (byte) index, mode, powerSavingMode, activeRate, passiveRate, freezeEngineeringMode
        );
        gLogger.d(TAG, "doSetFullAdaptiveAncStatus-end");
    }

    @Override
    public void notifyAgentIsRight(boolean IsAgentRight) {
        gLogger.d(TAG, "function = notifyAgentIsRight: " + IsAgentRight);
        // The side is stored in this object, in the 158x MMI manager and on the SDK even when no
        // flow is running. Only the channel update and the message below need a running flow.
        mIsAgentRight = IsAgentRight;
        mLorvevelMmiMgr158x.setAgentIsRight(IsAgentRight);
        mLorvevelSDK.gIsAgentRightSide = IsAgentRight;
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "state = mRunningFlow is null");
        } else {
            // Agent and partner always get opposite stereo channels: a right agent gets
            // STEREO_RIGHT and the partner STEREO_LEFT. The message then reports only the agent's
            // channel.
            if (IsAgentRight) {
                mLorvevelDevice.setChannel(AudioChannel.STEREO_RIGHT);
                mLorvevelDevicePartner.setChannel(AudioChannel.STEREO_LEFT);
            } else {
                mLorvevelDevice.setChannel(AudioChannel.STEREO_LEFT);
                mLorvevelDevicePartner.setChannel(AudioChannel.STEREO_RIGHT);
            }
            AudioChannelInfo audioChannelInfo = new AudioChannelInfo();
            audioChannelInfo.setChannel(mIsAgentRight ? AudioChannel.STEREO_RIGHT : AudioChannel.STEREO_LEFT);
            LorvevelBaseMsg message = new LorvevelBaseMsg();
            message.setMessageId(LorvevelMessageID.AUDIO_CHANNEL_STATUS);
            message.setMsgContent(audioChannelInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
        }
    }

    @Override
    public void notifyFwVersion(byte role, String fw_version) {
        gLogger.d(TAG, "function = notifyFwVersion: role: " + role + "; version: " + fw_version);
        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "state = mRunningFlow is null");
        } else {
            // The version is recorded only while a flow is running, and only then is the 158x
            // manager asked for the agent's firmware info.
            mLorvevelDevice.setFirmwareVer(fw_version);
            mLorvevelMmiMgr158x.getFwInfo(AgentPartnerEnum.AGENT);
        }
    }

    @Override
    public void notifyFwInfo(byte role, String addr, String build_code_time) {
        gLogger.d(TAG, "function = notifyFwInfo: role: " + role);
        // Adds only a log line; the base class handles the info.
        super.notifyFwInfo(role, addr, build_code_time);
    }

    @Override
    public void notifyUpdateDeviceStatus(int notifyId, byte[] payload) {
        gLogger.d(TAG, "notifyUpdateDeviceStatus, data=" + Converter.byte2HexStr(payload));
        try {
            // Each listed module id is forwarded as a global success result under its matching
            // message id, with the raw payload as content and no parsing here. An id not listed is
            // dropped without reaching the base class, unlike the int overload. Any exception
            // thrown while delivering is logged and swallowed.
            if (notifyId == LorvevelNotifyModuleId.NOTIFY_AUDIO_SOURCE_STATUS.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.AUDIO_SOURCE_STATUS);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_IN_EAR_STATUS.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.IN_EAR_STATUS);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_SILENCE_NOW_STATUS.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.SILENT_NOW_STATUS);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_SPATIAL_SOUND_STATUS.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.SPATIAL_3D);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_CHARGING_CASE_DISPLAY_INFO.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.CHARGING_CASE_DISPLAY_STATUS);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_CHARGING_CASE_FEATURE_INFO.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.CHARGING_CASE_FEATURE_STATUS);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_AUTO_COMPENSATION_STATUS.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.AUTO_COMPENSATION_STATUS);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_CASE_VERSION.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.CASE_VERSION);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_CASE_FOTA_STATUS.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.CASE_FOTA_STATUS);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_PSAP_STATUS.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.PSAP_STATUS);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_CASE_FINDME_STATUS.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.CASE_FIND_ME_STATUS);
                message.setMsgContent(payload);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            }
        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    @Override
    public void notifyUpdateDeviceStatus(int notifyId, int status) {
        gLogger.d(TAG, "notifyUpdateDeviceStatus");
        // Ids not matched here are passed to the base class inside the same try, so an exception
        // from there is also only logged.
        try {
            if (notifyId == LorvevelNotifyModuleId.NOTIFY_AUTO_PLAY_PAUSE.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.AUTO_PAUSE);
                // Only a status of exactly 1 reports auto pause as on; 0, 2 or any other value
                // reports false.
                message.setMsgContent(status == 1);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_VOICE_AWARE_LEVEL.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.VOICE_AWARE_STATUS);
                LorvevelVoiceAwareInfo info = new LorvevelVoiceAwareInfo();
                // This notification sets only the level. The on or off state is left at the
                // LorvevelVoiceAwareInfo default.
                info.setLevel(status);
                message.setMsgContent(info);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else if (notifyId == LorvevelNotifyModuleId.NOTIFY_VOICE_AWARE_STATUS.getValue()) {
                LorvevelBaseMsg message = new LorvevelBaseMsg();
                message.setMessageId(LorvevelMessageID.VOICE_AWARE_STATUS);
                LorvevelVoiceAwareInfo info = new LorvevelVoiceAwareInfo();
                // Any non-zero status, such as 2, counts as on. This notification carries no
                // level, so the level is set to -1.
                if (status == 0) {
                    info.setOn(false);
                } else {
                    info.setOn(true);
                }
                info.setLevel(-1);
                message.setMsgContent(info);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else {
                gLogger.d(TAG, "super.notifyUpdateDeviceStatus()");
                super.notifyUpdateDeviceStatus(notifyId, status);
            }
        } catch (Exception e) {
            gLogger.e(e);
        }
    }

    @Override
    public void notifyDongleInfo(byte status, byte handle_id, String addr) {
        gLogger.d(TAG, "function = notifyDongleInfo: status: " + status +
                ", handle_id: " + handle_id + ", address: " + addr);
        // Stores the dongle that a later notifyDongleAdvStatus reports. The status byte is only
        // logged.
        mDongleHandleId = handle_id;
        mDongleAddress = addr;
    }

    @Override
    public void notifyDongleEdrInfo(byte status, byte handle_id, String dongle_edr_addr) {
        gLogger.d(TAG, "function = notifyDongleEdrInfo: status: " + status +
                ", handle_id: " + handle_id + ", address: " + dongle_edr_addr);
        // The handle id from this reply replaces the stored one, and the stored dongle address is
        // left as it is. The EDR address goes to the running flow as a success result.
        mDongleHandleId = handle_id;
        LorvevelBaseMsg message = new LorvevelBaseMsg();
        message.setMessageId(LorvevelMessageID.DONGLE_EDR_ADDRESS);
        message.setMsgContent(dongle_edr_addr);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, message);
    }

    @Override
    public void notifyDongleVersion(byte status, byte handle_id, String version) {
        gLogger.d(TAG, "function = notifyDongleVersion: status: " + status +
                ", handle_id: " + handle_id + ", version: " + version);
        // As with the EDR reply, the handle id is replaced and the version string goes to the
        // running flow as a success result.
        mDongleHandleId = handle_id;
        LorvevelBaseMsg message = new LorvevelBaseMsg();
        message.setMessageId(LorvevelMessageID.DONGLE_VERSION);
        message.setMsgContent(version);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, message);
    }

    @Override
    public void notifyDongleAdvStatus(byte status) {
        // Builds a one-element list from the stored handle id and address. The byte handle is
        // turned into its decimal string, so handle 5 becomes "5" and a negative byte such as -1
        // becomes "-1".
        LorvevelDongle lorvevelDongle = new LorvevelDongle();
        lorvevelDongle.setHandleId(Integer.toString(mDongleHandleId));
        lorvevelDongle.setTargetAddr(mDongleAddress);

        LinkedList<LorvevelDongle> connectedDongeList = new LinkedList<>();
        connectedDongeList.add(lorvevelDongle);

        LorvevelBaseMsg message = new LorvevelBaseMsg();
        message.setMessageId(LorvevelMessageID.DONGLE_ADVERTISING);
        message.setMsgContent(connectedDongeList);

        updateResult(LorvevelStatusCode.STATUS_SUCCESS, message);
    }

    @Override
    public void notifyWindInfo(byte status, byte[] data) {

    }

    @Override
    public void notifyAncUserTriggerResult(AncUserTriggerSettings setting) {

    }

    @Override
    public void notifyEnvironmentDetectionInfo(EnvironmentDetectionInfo info) {

    }

    @Override
    public void notifyAdaptiveEqStatus(byte status, byte ancUserTrigEnableStatus) {

    }

    @Override
    public void notifyAdaptiveEqSuspendUpdateStatus(byte status, byte value) {

    }

    @Override
    public void notifyAdaptiveEqDetectionStatus(byte status, byte value) {

    }

    @Override
    public void notifyAdaptiveEqDetectionRuntimeStatus(byte status, byte leftEarStatus) {

    }

    @Override
    public void notifyAdaptiveEqIndex(AgentPartnerEnum agentPartnerEnum, byte lorvevelAncFilter) {

    }

    @Override
    public void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum agentPartnerEnum, byte status) {

    }

    @Override
    public void notifyFullAdaptiveAncStatus(byte status, FullAdaptiveAncInfo info) {
        gLogger.d(TAG, "notifyFullAdaptiveAncStatus");
        // Acts only when the running flow is the full adaptive get or set. A report that arrives
        // with no flow running, or during any other flow, is dropped.
        if (mLorvevelSDK.mRunningFlow != null &&
                (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS ||
                        mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS)) {
            // Only handled while a full adaptive ANC flow is running
            LorvevelBaseMsg message = new LorvevelBaseMsg();
            message.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS);
            // Status 0 means success. For example, device mode 10 is reported back as SDK mode 1,
            // while an unmapped mode such as 5 passes through unchanged.
            if (status == 0) {
                // Map the device mode value back to the SDK mode value
                byte mode = info.getMode();
                switch (mode) {
                    case 12:
                        mode = 0;
                        break;
                    case 10:
                        mode = 1;
                        break;
                    case 11:
                        mode = 2;
                        break;
                    default:
                        break;
                }
                // The other four fields are copied from the device report without conversion.
                message.setMsgContent(
                        new LorvevelFullAdaptiveAncInfo(mode,
                                info.getPowerSavingMode(), info.getActiveRate(), info.getPassiveRate(),
                                info.getFreezeEngineeringMode()));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, message);
            } else {
                // Any non-zero status fails the running flow with a message that has an id but no
                // content. It also sets the failure flag of whichever of the two flows is running,
                // and doGet and doSet clear those flags when they start.
                if (mLorvevelSDK.mRunningFlow.getFlowEnum() == LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS) {
                    gLogger.d(TAG, "mIsGetAdvanceAncFail = true");
                    mIsGetAdvanceAncFail = true;
                } else {
                    gLogger.d(TAG, "mIsSetAdvanceAncFail = true");
                    mIsSetAdvanceAncFail = true;
                }
                updateResult(LorvevelStatusCode.STATUS_FAIL, message);
            }
        }
    }

    @Override
    public void notifyFullAdaptiveAncReport(byte status, byte[] additionalData) {

    }

    @Override
    public void notifyFullAdaptiveAncPerformanceData(
            AgentPartnerEnum agentPartnerEnum, byte status, byte[] additionalData) {

    }

    @Override
    public void notifyFieldTrialRelatedNV(byte status, FieldTrialRelatedNV info) {

    }
}
