/*
 * Adapts a vendor headset SDK to the app's DeviceStatusControl API for one connected device. Each
 * public request becomes a FlowObj queued on the shared LorvevelHmSDK, which runs one flow at a
 * time. execFlow sends the running flow either to the SDK device control, with an SdkReply
 * attached, or to a list of MMI stages that answer through the notify* callbacks. Every ending
 * goes through updateResult, which reports on a new thread to the global listeners and the
 * caller's listener, then asks LorvevelHmSDK to start the next queued flow. Static helpers
 * translate SDK messages, filter ids and channels into the app's types, both for replies and for
 * unsolicited pushes.
 */
package com.lorvevel.adapter.harman;

import com.lorvevel.adapter.harman.stage.MmiStage_GetAncAaLevel;
import com.lorvevel.adapter.harman.stage.MmiStage_GetAutoStandbyMode;
import com.lorvevel.adapter.harman.stage.MmiStage_PowerCtrl_SetInfo;
import com.lorvevel.adapter.harman.stage.MmiStage_SetAncAaLevel;
import com.lorvevel.adapter.harman.stage.MmiStage_SetAutoCompensationStatus;
import com.lorvevel.adapter.harman.stage.MmiStage_SetAutoStandbyMode;
import com.lorvevel.adapter.harman.stage.MmiStage_SetPersoniFiEQ;
import com.lorvevel.adapter.harman.stage.MmiStage_SetPersoniFiStatus;
import com.lorvevel.adapter.harman.stage.MmiStage_SetVpLanguageIndex;
import com.lorvevel.libmmi.LorvevelCustomizedApiListener;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Common.LorvevelGestureInfo;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelMultiLangVoicePrompt;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelVoiceAwareInfo;
import com.lorvevel.sdk.api.utils.FotaStatus;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.quavorio.sdk.control.DeviceListener;
import com.quavorio.sdk.control.DeviceStatusControl;
import com.quavorio.sdk.cst.FirmwareType;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AdvanceAncSettings;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.AudioChannelInfo;
import com.quavorio.sdk.message.AutoOffInfo;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.BatteryInfo;
import com.quavorio.sdk.message.EQSettings2;
import com.quavorio.sdk.message.EnvironmentNoiseInfo;
import com.quavorio.sdk.message.GestureInfo;
import com.quavorio.sdk.message.HotWord;
import com.quavorio.sdk.message.MultiLangVoicePrompt;
import com.quavorio.sdk.message.MyBudsInfo;
import com.quavorio.sdk.message.OTAInfo;
import com.quavorio.sdk.message.PersoniFi2Info;
import com.quavorio.sdk.message.SealingInfo;
import com.quavorio.sdk.message.SmartSwitchInfo;
import com.quavorio.sdk.message.StandbyMode;
import com.quavorio.sdk.message.VoiceAwareInfo;
import com.quavorio.sdk.utils.AudioChannel;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.OTAChannel;
import com.quavorio.sdk.utils.StatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Device status control of the AB155x/AB1568 products. The public calls queue a FlowObj with
 * LorvevelHmSDK; execFlow then either runs the request through the SDK's device control, whose
 * reply is converted to the app's message types, or starts this package's MMI stages, whose
 * replies come back through the notify* methods. Each result ends the flow through updateResult.
 * The device's own changes arrive through the SDK control's global listener and go out as pushes.
 * Requests these products have no command for end with STATUS_CANCEL.
 */
public class LorvevelDeviceStatusControl extends LorvevelBaseControl implements DeviceStatusControl {
    /**
     * Log tag passed to gLogger on every call in this class.
     */
    String TAG = "LorvevelDeviceStatusControl";

    LorvevelDeviceConnector mLorvevelDeviceConnector;
    LorvevelDeviceControl mLorvevelDeviceControl;
    LorvevelMmiMgr mLorvevelMmiMgr;
    /**
     * Kept so that destroy can unregister the same instance the constructor registered.
     */
    MyGlobalLorvevelDeviceListener mGlobalListener;
    /**
     * Read once from the connector at construction and handed to every listener callback, whatever
     * device a caller passes to the API methods.
     */
    HmDevice mHmDevice;
    /** While false, pushes from the device are not passed on. */
    volatile boolean mIsPushOn = true;

    /**
     * Parameter map keys: the API methods store values under them and execFlow reads them back, so
     * both sides must use the same key for a flow. A missing key yields null, and unboxing that
     * through a primitive cast in execFlow throws.
     */
    static final String KEY_ANC_SETTINGS = "ANC_SETTINGS";
    static final String KEY_SAVE_OR_NOT = "SAVE_OR_NOT";
    static final String KEY_VALUE = "VALUE";
    static final String KEY_GESTURE_LIST = "GESTURE_LIST";
    static final String KEY_FW_TYPE_LIST = "FW_TYPE_LIST";

    /**
     * The global push listener is registered as soon as the object exists, and it stays registered
     * until destroy is called.
     */
    public LorvevelDeviceStatusControl(LorvevelHmSDK lorvevelHmSDK, LorvevelDeviceConnector lorvevelDeviceConnector) {
        super();
        this.mLorvevelHmSDK = lorvevelHmSDK;
        this.gLogger = lorvevelHmSDK.gLogger;
        this.mLorvevelDeviceConnector = lorvevelDeviceConnector;
        this.mHmDevice = lorvevelDeviceConnector.getDevice();

        this.mLorvevelDeviceControl = lorvevelHmSDK.mLorvevelSDK.getLorvevelDeviceControl();
        // The cast requires the device control to return a LorvevelMmiMgr, because the stages in
        // execFlow are built with that type.
        this.mLorvevelMmiMgr = (LorvevelMmiMgr) this.mLorvevelDeviceControl.getLorvevelMmiMgr();

        this.mGlobalListener = new MyGlobalLorvevelDeviceListener();
        this.mLorvevelDeviceControl.registerGlobalListener(this.mGlobalListener);
    }

    /**
     * Only unregisters the push listener; queued flows and the running flow are not touched here.
     */
    public void destroy() {
        if (mLorvevelDeviceControl != null)
            mLorvevelDeviceControl.unregisterGlobalListener(mGlobalListener);
    }

    public HmDevice getDevice() {
        return mHmDevice;
    }

    /**
     * Gates only the global push listener; replies to queued requests still arrive while this is
     * off.
     */
    public void setDevicePushStatusOnOff(boolean on) {
        gLogger.d(TAG, "setDevicePushStatusOnOff: " + on);
        mIsPushOn = on;
    }

    private LorvevelHmSDK.CHIP_TYPE chipType() {
        // Falls back to AB155x while the SDK reports no chip type, so GET_MULTILANG_VOICE_PROMPT
        // is cancelled until the chip type is known.
        return mLorvevelHmSDK.getChipType() == null ? LorvevelHmSDK.CHIP_TYPE.AB155x : mLorvevelHmSDK.getChipType();
    }

    // ------------------------------------------------------------------ flow execution

    void execFlow(FlowObj flowObj) {
        // Runs the flow that LorvevelHmSDK made current. SDK cases hand an SdkReply to the device
        // control and return; MMI cases fill stages, which start once after the switch;
        // unsupported cases call updateCancelResult and return at once. Every path ends the flow
        // through updateResult, because that call is what starts the next one.
        gLogger.d(TAG, "execFlow: " + flowObj.getFlowEnum());
        flowObj.setPartnerExisting(mLorvevelHmSDK.mIsPartnerExisting);
        Map<String, Object> p = flowObj.getParameter();
        SdkReply reply = new SdkReply(flowObj);
        LinkedList<MmiStage> stages = new LinkedList<>();

        switch (flowObj.getFlowEnum()) {
            case GET_DEVICE_INFO:
                // SDK requests end the flow when the device control calls the SdkReply back,
                // through either onRead or onChanged.
                mLorvevelDeviceControl.getDeviceInfo(reply);
                break;
            case GET_BATTERY_INFO:
                mLorvevelDeviceControl.getBatteryInfo(reply);
                break;
            case GET_TWS_CONNECT_STATUS:
                mLorvevelDeviceControl.getTwsConnectStatus(reply);
                break;
            case GET_FW_VERSION:
                mLorvevelDeviceControl.getFwVersion(reply);
                break;
            case GET_ANC_SETTINGS:
                mLorvevelDeviceControl.getAncSetting(reply);
                break;
            case SET_ANC_SETTINGS:
                // Both casts need the keys that setAncSetting stores; the boolean is unboxed, so a
                // null KEY_SAVE_OR_NOT throws here.
                mLorvevelDeviceControl.setAncSetting((LorvevelAncSettings) p.get(KEY_ANC_SETTINGS), (boolean) p.get(KEY_SAVE_OR_NOT), reply);
                break;
            case GET_AUTO_PLAY_PAUSE_STATUS:
                mLorvevelDeviceControl.getAutoPlayPauseStatus(reply);
                break;
            case SET_AUTO_PLAY_PAUSE_STATUS:
                mLorvevelDeviceControl.setAutoPlayPauseStatus((boolean) p.get(KEY_VALUE), reply);
                break;
            case GET_MULTI_AI_STATUS:
                mLorvevelDeviceControl.getMultiAIStatus(reply);
                break;
            case SET_MULTI_AI_STATUS:
                // The app's AI index is converted to the SDK's before sending, and convert turns
                // the reply back with convertToHarmanAiIndex.
                mLorvevelDeviceControl.setMultiAIStatus(LorvevelHmSDK.convertToLorvevelAiIndex((int) p.get(KEY_VALUE)), reply);
                break;
            case GET_FIND_MY_BUDS:
                mLorvevelDeviceControl.getFindMyBuds(reply);
                break;
            case SET_FIND_MY_BUDS_1: {
                // Only one side is sent, and left wins when its value is not -1. Example: left -1
                // and right 1 sends channel 2 with behavior 1, ringing the right bud; left -1 and
                // right -1 sends channel 2 with behavior 0.
                MyBudsInfo info = (MyBudsInfo) p.get(KEY_VALUE);
                // Channel 1 is left and 2 right; behavior 1 rings, 0 stops.
                if (info.getLeftBeeping() != -1)
                    mLorvevelDeviceControl.setFindMyBuds(1, info.getLeftBeeping(), reply);
                else
                    mLorvevelDeviceControl.setFindMyBuds(2, Math.max(info.getRightBeeping(), 0), reply);
                break;
            }
            case GET_GESTURE_STATUS:
                // The gesture id was boxed by getGestureStatus and is unboxed here.
                mLorvevelDeviceControl.getGestureStatus((int) p.get(KEY_VALUE), reply);
                break;
            case SET_GESTURE_STATUS: {
                @SuppressWarnings("unchecked")
                List<GestureInfo> list = (List<GestureInfo>) p.get(KEY_GESTURE_LIST);
                List<LorvevelGestureInfo> toSet = new ArrayList<>();
                // Each app gesture becomes a pair of gesture id and action id, in list order.
                for (GestureInfo g : list)
                    toSet.add(new LorvevelGestureInfo(g.getGestureId(), g.getActionId()));
                mLorvevelDeviceControl.setGestureStatus(toSet, reply);
                break;
            }
            case RESET_GESTURE_STATUS:
                mLorvevelDeviceControl.resetGestureStatus((int) p.get(KEY_VALUE), reply);
                break;
            case GET_SEALING_STATUS:
                mLorvevelDeviceControl.getSealingStatus(reply);
                break;
            case ENVIRONMENT_NOISE_CHECKING:
                mLorvevelDeviceControl.getEnvironmentDetectionInfo(reply);
                break;
            case GET_SMART_SWITCH_STATUS:
                mLorvevelDeviceControl.getSmartSwitchStatus(reply);
                break;
            case SET_SMART_SWITCH_STATUS:
                mLorvevelDeviceControl.setSmartSwitchStatus((int) p.get(KEY_VALUE), reply);
                break;
            case GET_VOICE_AWARE:
                mLorvevelDeviceControl.getVoiceAwareStatus(reply);
                break;
            case SET_VOICE_AWARE: {
                VoiceAwareInfo info = (VoiceAwareInfo) p.get(KEY_VALUE);
                // Only on/off and the level are carried over to the SDK's type.
                mLorvevelDeviceControl.setVoiceAwareStatus(new LorvevelVoiceAwareInfo(info.isOn(), info.getLevel()), reply);
                break;
            }
            case GET_RUNNING_OTA_INFO:
                mLorvevelDeviceControl.getRunningOTAInfo(reply);
                break;
            case GET_CALL_STATE:
                mLorvevelDeviceControl.getCallStatus(reply);
                break;
            case SET_DEVICE_NAME:
                mLorvevelDeviceControl.setDeviceName((String) p.get(KEY_VALUE), reply);
                break;
            case SET_FACTORY_RESET:
                mLorvevelDeviceControl.setFactoryReset(reply);
                break;
            case SHUTDOWN_DEVICE:
                mLorvevelDeviceControl.shutDownDevice(reply);
                break;
            case GET_MULTILANG_VOICE_PROMPT:
                // The AB155x SDK control has no read of the language and never answers it.
                if (chipType() == LorvevelHmSDK.CHIP_TYPE.AB155x) {
                    updateCancelResult(flowObj.getMsgID(), "Not supported: " + flowObj.getFlowEnum());
                    return;
                }
                // Other chip types read through the SDK control, and convert turns the reply into
                // a MultiLangVoicePrompt.
                mLorvevelDeviceControl.getVoicePromptsStatus(reply);
                break;
            case SET_MULTILANG_VOICE_PROMPT: {
                // The prompt index: -1 tone prompts, 0 prompts off, else the language.
                MultiLangVoicePrompt prompt = (MultiLangVoicePrompt) p.get(KEY_VALUE);
                // Casting getLanguageType to byte keeps only its low 8 bits, so language values
                // above 127 arrive as negative bytes.
                byte index = prompt.getVoiceType() == MultiLangVoicePrompt.VoiceType.TONE ? (byte) -1
                        : prompt.getVoiceType() == MultiLangVoicePrompt.VoiceType.NONE ? (byte) 0
                        : (byte) prompt.getLanguageType();
                stages.add(new MmiStage_SetVpLanguageIndex(mLorvevelMmiMgr, index, this));
                break;
            }
            case GET_AUTO_STANDBY_MODE:
                stages.add(new MmiStage_GetAutoStandbyMode(mLorvevelMmiMgr, this, false));
                break;
            case SET_AUTO_STANDBY_MODE:
                // The Integer stored by setAutoStandbyMode is unboxed here, so a null value throws
                // when the flow runs.
                stages.add(new MmiStage_SetAutoStandbyMode(mLorvevelMmiMgr, (int) p.get(KEY_VALUE), this, false));
                break;
            case SET_AUTO_POWER_OFF_STATUS: {
                AutoOffInfo info = (AutoOffInfo) p.get(KEY_VALUE);
                // Negative times become 0, and the time is narrowed to short, so values above
                // 32767 wrap. Example: setAutoPowerOffStatus(device, -5, l) queues on=false with
                // time -5, and the stage gets false and 0.
                stages.add(new MmiStage_PowerCtrl_SetInfo(mLorvevelMmiMgr, info.isOn(), (short) Math.max(info.getTime(), 0), this));
                break;
            }
            case GET_ADVANCE_ANC:
                stages.add(new MmiStage_GetAncAaLevel(mLorvevelMmiMgr, this));
                break;
            case SET_ADVANCE_ANC_1: {
                // The ambient aware level, or else auto compensation (-1 leaves a field unchanged); the chip
                // has no command for the other fields (adaptive ANC and its level).
                AdvanceAncSettings settings = (AdvanceAncSettings) p.get(KEY_VALUE);
                // When both fields are set, only the ambient level is sent; when both are -1, the
                // flow is cancelled before any stage starts.
                if (settings.getAmbientAwareLevel() != -1)
                    stages.add(new MmiStage_SetAncAaLevel(mLorvevelMmiMgr, (short) settings.getAmbientAwareLevel(), this));
                else if (settings.getAutoCompensation() != -1)
                    stages.add(new MmiStage_SetAutoCompensationStatus(mLorvevelMmiMgr, settings.getAutoCompensation(), this));
                else {
                    updateCancelResult(flowObj.getMsgID(), "Not supported: " + flowObj.getFlowEnum());
                    return;
                }
                break;
            }
            case SET_PERSONI_FI_STATUS: {
                // The parameter is read under LorvevelEQControl's key, so these two flows must be
                // queued with maps built with that key rather than KEY_VALUE.
                PersoniFi2Info info = (PersoniFi2Info) p.get(LorvevelEQControl.KEY_PERSONI_FI_INFO);
                stages.add(new MmiStage_SetPersoniFiStatus(mLorvevelMmiMgr, info.getPersoniFiStatus(), info.getHearingTestStatus(),
                        info.getHearingTestFile(), info.getHearingTestFileSide(), this));
                break;
            }
            case SET_PERSONI_FI_EQ:
                stages.add(new MmiStage_SetPersoniFiEQ(mLorvevelMmiMgr, (EQSettings2) p.get(LorvevelEQControl.KEY_PERSONI_FI_EQ), this));
                break;
            default:
                updateCancelResult(flowObj.getMsgID(), "Not supported: " + flowObj.getFlowEnum());
                return;
        }

        // Only MMI cases fill the list; SDK cases leave it empty and wait for SdkReply. A single
        // listener covers the whole list and reports a timeout or stop of any stage in it.
        if (!stages.isEmpty())
            mLorvevelMmiMgr.startCustomizedMmiStages(stages, new MyCustomizedApiListener());
    }

    // ------------------------------------------------------------------ SDK replies

    /** Takes the SDK control's reply to one request and ends the running flow with it. */
    class SdkReply implements LorvevelDeviceListener {
        /**
         * The flow this reply belongs to, captured when execFlow ran it.
         */
        final FlowObj mFlow;

        SdkReply(FlowObj flow) {
            mFlow = flow;
        }

        /**
         * Reads and changes end the flow the same way; updateResult later picks the caller's
         * onRead or onChanged from the flow's name, not from which SDK callback fired.
         */
        @Override
        public void onRead(LorvevelStatusCode code, LorvevelBaseMsg msg) {
            reply(code, msg);
        }

        @Override
        public void onChanged(LorvevelStatusCode code, LorvevelBaseMsg msg) {
            reply(code, msg);
        }

        private void reply(LorvevelStatusCode code, LorvevelBaseMsg msg) {
            // On success the content goes through convert; on any other status the raw SDK content
            // is passed on unconverted; a null msg leaves the content unset. A conversion
            // exception, such as a failed cast, turns the result into STATUS_FAIL with the
            // exception text.
            StatusCode status = LorvevelHmSDK.convertToHarmanStatusCode(code);
            BaseMessage out = new BaseMessage();
            // The message ID is the one the API method gave the flow, not the SDK's.
            out.setMessageId(mFlow.getMsgID());
            try {
                if (status == StatusCode.STATUS_SUCCESS && msg != null)
                    out.setMsgContent(convert(mFlow.getFlowEnum(), msg.getMsgContent()));
                else if (msg != null)
                    out.setMsgContent(msg.getMsgContent());
            } catch (Exception e) {
                gLogger.e(e);
                status = StatusCode.STATUS_FAIL;
                out.setMsgContent("FAIL: " + e.getMessage());
            }
            // The identity check drops a late reply for a flow that is no longer running, so that
            // reply cannot end whichever flow is current now.
            if (mLorvevelHmSDK.mRunningFlow == mFlow)
                updateResult(status, out);
        }
    }

    /** Turns the content of an SDK reply into the app's type for the flow. */
    @SuppressWarnings("unchecked")
    Object convert(LorvevelHmSDK.FLOW_ENUM flow, Object content) {
        // Each case casts the content to the SDK type its request returns; a mismatch throws, and
        // SdkReply.reply turns that into STATUS_FAIL. Flows without a case, such as auto
        // play-pause, TWS, call state, device name, factory reset and shutdown, pass the content
        // through unchanged.
        switch (flow) {
            case GET_BATTERY_INFO:
                return toBatteryInfo((LorvevelBatteryInfo) content);
            case GET_ANC_SETTINGS:
            case SET_ANC_SETTINGS:
                return toAncSettingsList((List<LorvevelAncSettings>) content);
            case GET_SMART_SWITCH_STATUS:
            case SET_SMART_SWITCH_STATUS:
                // The SDK's int becomes the third constructor argument and the other three are 0.
                return new SmartSwitchInfo(0, 0, (int) content, 0);
            case GET_FW_VERSION: {
                Map<FirmwareType, String> versions = new HashMap<>();
                List<LorvevelDevice> devices = (List<LorvevelDevice>) content;
                // Only the headset entry is filled, with an empty string when the SDK returns no
                // device or a device without a version.
                versions.put(FirmwareType.Headset, devices.isEmpty() || devices.get(0).getFirmwareVer() == null ? "" : devices.get(0).getFirmwareVer());
                return versions;
            }
            case GET_DEVICE_INFO: {
                List<HmDevice> out = new ArrayList<>();
                // Each SDK device becomes an HmDevice, keeping the list order.
                for (LorvevelDevice d : (List<LorvevelDevice>) content)
                    out.add(toHmDevice(d));
                return out;
            }
            case GET_MULTI_AI_STATUS:
            case SET_MULTI_AI_STATUS:
                return LorvevelHmSDK.convertToHarmanAiIndex((int) content);
            case GET_FIND_MY_BUDS:
            case SET_FIND_MY_BUDS_1:
                return toMyBudsInfo((LorvevelMyBudsInfo) content);
            case GET_GESTURE_STATUS:
            case SET_GESTURE_STATUS:
            case RESET_GESTURE_STATUS:
                return LorvevelHmSDK.convertToHarmanGestureInfo((List<LorvevelGestureInfo>) content);
            case GET_SEALING_STATUS: {
                LorvevelSealingInfo s = (LorvevelSealingInfo) content;
                SealingInfo info = new SealingInfo();
                info.setLeftSealing(s.getLeftSealing());
                info.setRightSealing(s.getRightSealing());
                return info;
            }
            case ENVIRONMENT_NOISE_CHECKING: {
                // The stationary noise that each side's microphones measure.
                LorvevelEnvironmentDetectionInfo e = (LorvevelEnvironmentDetectionInfo) content;
                return new EnvironmentNoiseInfo(e.getLeftStationaryNoise(), e.getRightStationaryNoise());
            }
            case GET_MULTILANG_VOICE_PROMPT: {
                LorvevelMultiLangVoicePrompt v = (LorvevelMultiLangVoicePrompt) content;
                MultiLangVoicePrompt prompt = new MultiLangVoicePrompt(v.getLanguageType(), v.getVersion());
                // A null voice type leaves the prompt's default. Otherwise the app's constant with
                // the same name is chosen, and valueOf throws when there is no such name, which
                // ends the flow with FAIL.
                if (v.getVoiceType() != null)
                    prompt.setVoiceType(MultiLangVoicePrompt.VoiceType.valueOf(v.getVoiceType().name()));
                return prompt;
            }
            case GET_VOICE_AWARE:
            case SET_VOICE_AWARE: {
                LorvevelVoiceAwareInfo v = (LorvevelVoiceAwareInfo) content;
                return new VoiceAwareInfo(v.isOn(), v.getLevel());
            }
            case GET_RUNNING_OTA_INFO: {
                OTAInfo info = new OTAInfo();
                // The channel is fixed to CHANNEL_APP, and only the FOTA status is translated.
                info.setOtaChannel(OTAChannel.CHANNEL_APP);
                FotaStatus fota = ((LorvevelOTAInfo) content).getFotaStatus();
                info.setOtaStatus(mLorvevelHmSDK.convertToHarmanOtaStatus(fota));
                return info;
            }
            default:
                return content;
        }
    }

    /**
     * Master, slave and case levels are copied one to one.
     */
    static BatteryInfo toBatteryInfo(LorvevelBatteryInfo b) {
        BatteryInfo info = new BatteryInfo();
        info.setMasterLevel(b.getMasterLevel());
        info.setSlaveLevel(b.getSlaveLevel());
        info.setBoxLevel(b.getBoxLevel());
        return info;
    }

    /** SDK filter ids (UI_ANC_FILTER ordinals) to the app's: off, ANC, talk-through, ambient aware. */
    static int toHarmanAncFilter(int sdkFilter) {
        // Any filter id not matched below, including the ANC filters, maps to ANC. Example:
        // PassThrough3 gives AmbientAware, and AmbientAware sent back through toSdkAncFilter gives
        // PassThrough2, so a round trip can change the SDK filter id.
        if (sdkFilter == LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal())
            return LorvevelHmAncSettings.HM_ANC_FILTER.OFF.ordinal();
        if (sdkFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal())
            return LorvevelHmAncSettings.HM_ANC_FILTER.TalkThrough.ordinal();
        if (sdkFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()
                || sdkFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal())
            return LorvevelHmAncSettings.HM_ANC_FILTER.AmbientAware.ordinal();
        return LorvevelHmAncSettings.HM_ANC_FILTER.ANC.ordinal();
    }

    static int toSdkAncFilter(int harmanFilter) {
        // The int indexes HM_ANC_FILTER.values(), so a value outside that range throws
        // ArrayIndexOutOfBoundsException in setAncSetting's caller, before anything is queued.
        switch (LorvevelHmAncSettings.HM_ANC_FILTER.values()[harmanFilter]) {
            case ANC:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
            case TalkThrough:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
            case AmbientAware:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
            default:
                // OFF and any constant not listed above map to the SDK's OFF.
                return LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
        }
    }

    static LinkedList<AncSettings> toAncSettingsList(List<LorvevelAncSettings> list) {
        // The SDK list order is kept, one AncSettings per entry.
        LinkedList<AncSettings> out = new LinkedList<>();
        for (LorvevelAncSettings s : list) {
            AncSettings a = new AncSettings();
            a.setFilter(toHarmanAncFilter(s.getFilter()));
            // The level is the gain the SDK entry holds for its own filter, cast to float.
            a.setLevel((float) s.queryGain(s.getFilter()));
            out.add(a);
        }
        return out;
    }

    static MyBudsInfo toMyBudsInfo(LorvevelMyBudsInfo b) {
        MyBudsInfo info = new MyBudsInfo();
        // Channel 1 fills the left field and channel 2 the right; any other channel leaves both at
        // MyBudsInfo's defaults.
        if (b.getTargetDeviceChannel() == 1)
            info.setLeftBeeping(b.getBehavior());
        else if (b.getTargetDeviceChannel() == 2)
            info.setRightBeeping(b.getBehavior());
        return info;
    }

    static HmDevice toHmDevice(LorvevelDevice d) {
        HmDevice h = new HmDevice();
        // The target address stands in when the SDK device has no MAC.
        h.setDeviceMAC(d.getDeviceMAC() != null ? d.getDeviceMAC() : d.getTargetAddr());
        h.setDeviceName(d.getDeviceName());
        h.setDeviceVid(d.getDeviceVid());
        h.setDevicePid(d.getDevicePid());
        h.setDeviceMid(d.getDeviceMid());
        h.setFirmwareVer(d.getFirmwareVer());
        return h;
    }

    // ------------------------------------------------------------------ device pushes

    /** The SDK control's pushes (isPush) become the app's messages. */
    class MyGlobalLorvevelDeviceListener implements LorvevelDeviceListener {
        /**
         * Only onChanged carries pushes, so reads are ignored here.
         */
        @Override
        public void onRead(LorvevelStatusCode code, LorvevelBaseMsg msg) {
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onChanged(LorvevelStatusCode code, LorvevelBaseMsg msg) {
            // Drops anything that is not a push, everything while pushes are off, and messages
            // without an ID.
            if (msg == null || !msg.isPush() || !mIsPushOn || msg.getMsgID() == null)
                return;
            StatusCode status = LorvevelHmSDK.convertToHarmanStatusCode(code);
            BaseMessage out = new BaseMessage();
            out.setPush(true);
            try {
                switch (msg.getMsgID()) {
                    case ANC_STATUS:
                        out.setMessageId(MessageID.ANC_STATUS);
                        // The same conversion that SdkReply uses for ANC replies, so pushes and
                        // replies carry the same list shape.
                        out.setMsgContent(toAncSettingsList((List<LorvevelAncSettings>) msg.getMsgContent()));
                        break;
                    case BATTERY_STATUS:
                        out.setMessageId(MessageID.BATTERY_STATUS);
                        out.setMsgContent(toBatteryInfo((LorvevelBatteryInfo) msg.getMsgContent()));
                        break;
                    case TWS_STATUS:
                        out.setMessageId(MessageID.TWS_STATUS);
                        out.setMsgContent(msg.getMsgContent());
                        break;
                    case AUDIO_CHANNEL_STATUS: {
                        com.lorvevel.sdk.api.message.AudioChannelInfo in = (com.lorvevel.sdk.api.message.AudioChannelInfo) msg.getMsgContent();
                        AudioChannelInfo info = new AudioChannelInfo();
                        // Right and left map across, and any other SDK channel becomes
                        // NONE_CHANNEL.
                        info.setChannel(in.getChannel() == com.lorvevel.sdk.api.utils.AudioChannel.STEREO_RIGHT ? AudioChannel.STEREO_RIGHT
                                : in.getChannel() == com.lorvevel.sdk.api.utils.AudioChannel.STEREO_LEFT ? AudioChannel.STEREO_LEFT : AudioChannel.NONE_CHANNEL);
                        out.setMessageId(MessageID.AUDIO_CHANNEL_STATUS);
                        out.setMsgContent(info);
                        break;
                    }
                    case FIND_ME_STATUS:
                        out.setMessageId(MessageID.FIND_ME_STATUS);
                        out.setMsgContent(toMyBudsInfo((LorvevelMyBudsInfo) msg.getMsgContent()));
                        break;
                    case MULTI_AI_STATUS:
                        out.setMessageId(MessageID.MULTI_AI_STATUS);
                        // The pushed SDK index is converted the same way as a reply to
                        // GET_MULTI_AI_STATUS.
                        out.setMsgContent(LorvevelHmSDK.convertToHarmanAiIndex((int) msg.getMsgContent()));
                        break;
                    case AUTO_PAUSE:
                        out.setMessageId(MessageID.AUTO_PAUSE);
                        out.setMsgContent(msg.getMsgContent());
                        break;
                    case PERSONIFI2_STATUS: {
                        PersoniFi2Info info = new PersoniFi2Info();
                        // Only the hearing test status is filled, and the other PersoniFi fields
                        // keep their defaults.
                        info.setHearingTestStatus((int) msg.getMsgContent());
                        out.setMessageId(MessageID.PERSONIFI2_STATUS);
                        out.setMsgContent(info);
                        break;
                    }
                    case PERSONIFI2_SETUP_FLOW: {
                        PersoniFi2Info info = new PersoniFi2Info();
                        info.setPersonifiSetUpFlow((int) msg.getMsgContent());
                        // The setup flow step goes out under PERSONIFI2_STATUS like the hearing
                        // test status, so listeners tell the two apart by which field is set.
                        out.setMessageId(MessageID.PERSONIFI2_STATUS);
                        out.setMsgContent(info);
                        break;
                    }
                    default:
                        // Pushes with other IDs are not forwarded.
                        return;
                }
            } catch (Exception e) {
                // A conversion error is logged and the push is dropped.
                gLogger.e(e);
                return;
            }
            // Pushes reach only the global listeners, on the SDK's calling thread; they neither
            // end nor start a flow.
            onGlobalChanged(status, out);
        }
    }

    // ------------------------------------------------------------------ stage replies

    private BaseMessage msg(MessageID id, Object content) {
        // Builds the reply under the given message ID, which can differ from the ID the flow was
        // queued with.
        BaseMessage m = new BaseMessage();
        m.setMessageId(id);
        m.setMsgContent(content);
        return m;
    }

    private void stageResult(byte status, MessageID id, Object content) {
        // Status 0 means success with the given content; any other status ends the flow with FAIL.
        // Example: status 3 gives the text "FAIL: device status 3" under the given message ID.
        if (status == 0)
            updateResult(StatusCode.STATUS_SUCCESS, msg(id, content));
        else
            updateFailResult(id, "device status " + status);
    }

    public void notifyGetAutoStandbyMode(byte result, byte isRelay, byte mode) {
        ArrayList<StandbyMode> modes = new ArrayList<>();
        // Always reported as success, with one StandbyMode per ModeType in enum order and 1 on the
        // entry whose ordinal equals mode. Example: mode 1 gives 0 for the first type and 1 for
        // the second; a nonzero result gives all 0, which reads as no mode selected.
        for (StandbyMode.ModeType type : StandbyMode.ModeType.values())
            modes.add(new StandbyMode(type, (result == 0 && mode == type.ordinal()) ? 1 : 0));
        updateResult(StatusCode.STATUS_SUCCESS, msg(MessageID.REQ_STANDBY_MODE, modes));
    }

    public void notifySetAutoStandbyMode(byte status, byte isRelay) {
        // The status itself is the content, so on success the content is always 0.
        stageResult(status, MessageID.SET_STANDBY_MODE, (int) status);
    }

    public void notifyPowerControlInfo(byte isOn, int minutes) {
        AutoOffInfo info = new AutoOffInfo();
        info.setOn(isOn == 1);
        info.setTime(minutes);
        // -1 means the value is not set and fails the flow; 1 means on and any other value off,
        // with the minutes copied as given.
        if (isOn == -1)
            updateFailResult(MessageID.AUTO_POWER_OFF, "power control not set");
        else
            updateResult(StatusCode.STATUS_SUCCESS, msg(MessageID.AUTO_POWER_OFF, info));
    }

    public void notifySetLanguageIndexStatus(byte result, byte index) {
        // Success sends the index that was set as the content.
        stageResult(result, MessageID.SET_MULTI_LANG_STATUS, (int) index);
        // The headset's prompt state after the set reaches the listeners as its read does.
        if (result == 0)
            getVoicePromptsStatus(mHmDevice, null);
    }

    public void notifyAutoCompensationStauts(byte status, byte onOff) {
        AdvanceAncSettings settings = new AdvanceAncSettings();
        // Only auto compensation is set, and the other advanced ANC fields keep their defaults.
        settings.setAutoCompensation(onOff);
        stageResult(status, MessageID.ADVANCED_ANC_STATUS, settings);
    }

    /** The device echoes PersoniFi on/off, hearing test step, test file and side. */
    public void notifyPersoniFiStatus(byte status, byte[] data) {
        PersoniFi2Info info = new PersoniFi2Info();
        // Null or short data leaves the fields at their defaults, and the status alone still
        // decides success, so a success can carry an empty PersoniFi2Info.
        if (data != null && data.length >= 4) {
            info.setPersoniFiStatus(data[0]);
            info.setHearingTestStatus(data[1]);
            info.setHearingTestFile(data[2]);
            info.setHearingTestFileSide(data[3]);
        }
        stageResult(status, MessageID.PERSONIFI2_STATUS, info);
    }

    public void notifyPersoniFiEQ(byte status, byte[] data) {
        // The raw bytes are passed on without parsing.
        stageResult(status, MessageID.EQ_SETTINGS2, data);
    }

    public void notifySetGestureInfo(byte status, byte isRelay) {
        // On success the content is the status, so it is always 0.
        stageResult(status, MessageID.SET_GESTURE_STATUS, (int) status);
    }

    /** The ambient aware level the device holds, after a set or a read. */
    public void notifySetAncAaLevel(byte status, short level) {
        // Only the ambient aware level is filled, so listeners see one field per reply.
        AdvanceAncSettings settings = new AdvanceAncSettings();
        settings.setAmbientAwareLevel(level);
        stageResult(status, MessageID.ADVANCED_ANC_STATUS, settings);
    }

    public void notifyPsapStatus(byte status, int onOff, int level, int index) {
        // The array holds on/off, level and index, in that order.
        stageResult(status, MessageID.PSAP_STATUS, new int[]{onOff, level, index});
    }

    public void notifyAudioSourceStatus(byte status, byte[] data) {
        stageResult(status, MessageID.AUDIO_SOURCE_STATUS, data);
    }

    public void notifyCaseNotificationInfo(byte status) {
        // The content is the status, so on success it is always 0.
        stageResult(status, MessageID.CASE_NOTIFICATION_STATUS, (int) status);
    }

    public void notifyChargingCaseDisplaySetting(byte status, byte[] data) {
        stageResult(status, MessageID.CHARGING_CASE_DISPLAY_STATUS, data);
    }

    public void notifyChargingCaseFeatureSetting(byte status, byte[] data) {
        stageResult(status, MessageID.CHARGING_CASE_FEATURE_STATUS, data);
    }

    /** A stage got no answer or failed: the running flow ends with TIMEOUT or FAIL. */
    class MyCustomizedApiListener implements LorvevelCustomizedApiListener {
        /**
         * Stage results come through the notify* methods, so success needs no action here.
         */
        @Override
        public void onSucceed(String stageName) {
        }

        @Override
        public void onRspTimeout(String stageName) {
            // Ends whatever flow is current when the callback fires. With no running flow nothing
            // happens, and no next flow is started from here.
            FlowObj running = mLorvevelHmSDK.mRunningFlow;
            if (running != null)
                updateResult(StatusCode.STATUS_TIMEOUT, msg(running.getMsgID(), "TIMEOUT: " + stageName));
        }

        @Override
        public void onStopped(String stageName) {
            // A stopped stage ends the flow the same way, with FAIL and the stage name in the
            // text.
            FlowObj running = mLorvevelHmSDK.mRunningFlow;
            if (running != null)
                updateResult(StatusCode.STATUS_FAIL, msg(running.getMsgID(), "FAIL: " + stageName));
        }
    }

    // ------------------------------------------------------------------ results

    private void updateCancelResult(MessageID id, String reason) {
        // Example text: "CANCEL: Not supported: REQUEST_ANALYTICS_INFO".
        updateResult(StatusCode.STATUS_CANCEL, msg(id, "CANCEL: " + reason));
    }

    private void updateFailResult(MessageID id, String reason) {
        // Example text: "FAIL: power control not set".
        updateResult(StatusCode.STATUS_FAIL, msg(id, "FAIL: " + reason));
    }

    /**
     * Ends the running flow: its listener is called on a new thread (onRead for GET flows,
     * onChanged for the others, after the global listeners), then the next flow starts.
     */
    private void updateResult(final StatusCode statusCode, final BaseMessage message) {
        synchronized (mLorvevelHmSDK.mFlowQueue) {
            // The running flow is read under the lock on mFlowQueue, so it is not read while that
            // lock is held elsewhere.
            final FlowObj flow = mLorvevelHmSDK.mRunningFlow;
            if (flow != null) {
                // Callbacks run on a new thread, so a slow listener never holds the caller's
                // thread, and results of consecutive flows can reach listeners out of order.
                new Thread(() -> {
                    try {
                        // Chosen by name: GET_ flows call onRead, and all others, including
                        // ENVIRONMENT_NOISE_CHECKING and the SET_ and RESET_ flows, call
                        // onChanged. Global listeners hear before the caller's listener.
                        boolean isRead = flow.getFlowEnum().name().startsWith("GET_");
                        if (isRead) {
                            onGlobalRead(statusCode, message);
                            // A null listener, as in the read queued after a language set, reaches
                            // only the global listeners.
                            if (flow.getListener() != null)
                                flow.getListener().onRead(mHmDevice, statusCode, message);
                        } else {
                            onGlobalChanged(statusCode, message);
                            if (flow.getListener() != null)
                                flow.getListener().onChanged(mHmDevice, statusCode, message);
                        }
                    } catch (Exception e) {
                        // A listener's exception is logged and does not stop the queue.
                        gLogger.e(e);
                    }
                }).start();
            }
        }
        // Runs even when no flow was running, and outside the lock, so the next flow can start
        // before the callbacks above have run.
        mLorvevelHmSDK.runNextFlow();
    }

    /**
     * Stores the single value under KEY_VALUE, where execFlow reads it back with a cast matching
     * the flow. Example: setMultiAIStatus boxes ai as an Integer, and execFlow unboxes it with
     * (int).
     */
    private void add(LorvevelHmSDK.FLOW_ENUM flow, MessageID id, Object value, DeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_VALUE, value);
        mLorvevelHmSDK.addFlow(new FlowObj(flow, id, map, listener));
    }

    private void add(LorvevelHmSDK.FLOW_ENUM flow, MessageID id, DeviceListener listener) {
        // For flows with no input; execFlow reads no key for them.
        mLorvevelHmSDK.addFlow(new FlowObj(flow, id, listener));
    }

    // ------------------------------------------------------------------ API

    @Override
    public void getDeviceInfo(DeviceListener listener) {
        // Like the other API methods, this only queues the flow; the device argument, where there
        // is one, is not used, and results name this control's device.
        add(LorvevelHmSDK.FLOW_ENUM.GET_DEVICE_INFO, MessageID.DEVICE_INFO, listener);
    }

    @Override
    public void getBatteryInfo(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_BATTERY_INFO, MessageID.BATTERY_STATUS, listener);
    }

    @Override
    public void getTwsConnectStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS, MessageID.TWS_STATUS, listener);
    }

    @Override
    public void getFirmwareVer(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_FW_VERSION, MessageID.FIRMWARE_STATUS, listener);
    }

    @Override
    public void getFirmwareVer(HmDevice device, List<FirmwareType> firmwareTypes, DeviceListener listener) {
        // A copy of the list is queued, so later changes by the caller do not reach the flow.
        add(LorvevelHmSDK.FLOW_ENUM.GET_FW_VERSION, MessageID.FIRMWARE_STATUS, new ArrayList<>(firmwareTypes), listener);
    }

    @Override
    public void getAncSetting(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_ANC_SETTINGS, MessageID.ANC_STATUS, listener);
    }

    /**
     * The app's filter (off, ANC, talk-through, ambient aware) and level become the SDK's filter
     * id and gain; the gain is sent only when a level is given.
     */
    @Override
    public void setAncSetting(HmDevice device, AncSettings ancSettings, boolean saveOrNot, DeviceListener listener) {
        LorvevelAncSettings settings = new LorvevelAncSettings();
        settings.setFilter(toSdkAncFilter(ancSettings.getFilter()));
        settings.setAncGain(ancSettings.getLevel());
        settings.setPassThruGain(ancSettings.getLevel());
        // Example: level 0 or below sends the filter alone; level 5 sends 5 as both the ANC and
        // the pass-through gain.
        if (ancSettings.getLevel() <= 0)
            settings.disableGainSetting();
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_ANC_SETTINGS, settings);
        map.put(KEY_SAVE_OR_NOT, saveOrNot);
        mLorvevelHmSDK.addFlow(new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_ANC_SETTINGS, MessageID.ANC_STATUS, map, listener));
    }

    @Override
    public void getAutoPlayPauseStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS, MessageID.AUTO_PAUSE, listener);
    }

    @Override
    public void setAutoPlayPauseStatus(HmDevice device, boolean enableOrNot, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, MessageID.AUTO_PAUSE, enableOrNot, listener);
    }

    @Override
    public void getAutoPowerOffStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_AUTO_POWER_OFF_STATUS, MessageID.AUTO_POWER_OFF, listener);
    }

    @Override
    public void setAutoPowerOffStatus(HmDevice device, int autoPowerOff, DeviceListener listener) {
        AutoOffInfo info = new AutoOffInfo();
        // Zero or less means off; the time is kept as given, and execFlow clamps it at 0.
        info.setOn(autoPowerOff > 0);
        info.setTime(autoPowerOff);
        add(LorvevelHmSDK.FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS, MessageID.AUTO_POWER_OFF, info, listener);
    }

    @Override
    public void setAutoPowerOffStatus(HmDevice device, AutoOffInfo autoOffInfo, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS, MessageID.AUTO_POWER_OFF, autoOffInfo, listener);
    }

    @Override
    public void getMultiAIStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_MULTI_AI_STATUS, MessageID.MULTI_AI_STATUS, listener);
    }

    @Override
    public void setMultiAIStatus(HmDevice device, int ai, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SET_MULTI_AI_STATUS, MessageID.MULTI_AI_STATUS, ai, listener);
    }

    @Override
    public void getFindMyBuds(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_FIND_MY_BUDS, MessageID.FIND_ME_STATUS, listener);
    }

    @Override
    public void setFindMyBuds(HmDevice device, MyBudsInfo myBudsInfo, DeviceListener listener) {
        // execFlow chooses which bud to address from the left and right fields.
        add(LorvevelHmSDK.FLOW_ENUM.SET_FIND_MY_BUDS_1, MessageID.FIND_ME_STATUS, myBudsInfo, listener);
    }

    @Override
    public void getGestureStatus(HmDevice device, int gestureId, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_GESTURE_STATUS, MessageID.GESTURE_STATUS, gestureId, listener);
    }

    @Override
    public void setGestureStatus(HmDevice device, List<GestureInfo> gestureInfoList, DeviceListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // Copied so that the queued flow keeps the list as it was at the call.
        map.put(KEY_GESTURE_LIST, new ArrayList<>(gestureInfoList));
        mLorvevelHmSDK.addFlow(new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_GESTURE_STATUS, MessageID.GESTURE_STATUS, map, listener));
    }

    @Override
    public void resetGestureStatus(HmDevice device, int gesture, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.RESET_GESTURE_STATUS, MessageID.GESTURE_STATUS, gesture, listener);
    }

    @Override
    public void getSealingStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_SEALING_STATUS, MessageID.SEALING_STATUS, listener);
    }

    @Override
    public void getSmartSwitchStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_SMART_SWITCH_STATUS, MessageID.SMART_SWITCH_STATUS, listener);
    }

    @Override
    public void setSmartSwitchStatus(HmDevice device, SmartSwitchInfo info, DeviceListener listener) {
        // Only the latency is sent, and the reply builds a new SmartSwitchInfo around the SDK's
        // value.
        add(LorvevelHmSDK.FLOW_ENUM.SET_SMART_SWITCH_STATUS, MessageID.SMART_SWITCH_STATUS, info.getLatency(), listener);
    }

    @Override
    public void getVoiceAwareStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_VOICE_AWARE, MessageID.VOICE_AWARE_STATUS, listener);
    }

    @Override
    public void setVoiceAwareStatus(HmDevice device, VoiceAwareInfo voiceAwareInfo, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SET_VOICE_AWARE, MessageID.VOICE_AWARE_STATUS, voiceAwareInfo, listener);
    }

    @Override
    public void getRunningOTAInfo(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_RUNNING_OTA_INFO, MessageID.OTA_STATUS, listener);
    }

    @Override
    public void getCallStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_CALL_STATE, MessageID.CALL_STATUS, listener);
    }

    @Override
    public void setDeviceName(HmDevice device, String deviceName, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SET_DEVICE_NAME, MessageID.DEVICE_NAME, deviceName, listener);
    }

    @Override
    public void setFactoryReset(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SET_FACTORY_RESET, MessageID.FACTORY_RESET_STATUS, listener);
    }

    @Override
    public void shutDownDevice(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SHUTDOWN_DEVICE, MessageID.SHUT_DOWN_DEVICE, listener);
    }

    @Override
    public void getVoicePromptsStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_MULTILANG_VOICE_PROMPT, MessageID.MULTI_LANG_VOICE_PROMPT, listener);
    }

    @Override
    public void setVoicePromptsStatus(HmDevice device, MultiLangVoicePrompt multiLangVoicePrompt, DeviceListener listener) {
        // A new language's prompt package goes to the headset by the OTA task's ROFS update.
        if (multiLangVoicePrompt.getVoiceType() == MultiLangVoicePrompt.VoiceType.LANGUAGE && multiLangVoicePrompt.getLangFilePath() != null) {
            mLorvevelHmSDK.getLorvevelOTATask().startRofsUpdate(device, multiLangVoicePrompt, listener);
            return;
        }
        // Tone, none, or a language without a file path is queued as an index set; the OTA path
        // above bypasses the flow queue.
        add(LorvevelHmSDK.FLOW_ENUM.SET_MULTILANG_VOICE_PROMPT, MessageID.SET_MULTI_LANG_STATUS, multiLangVoicePrompt, listener);
    }

    @Override
    public void getAutoStandbyMode(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_AUTO_STANDBY_MODE, MessageID.REQ_STANDBY_MODE, listener);
    }

    @Override
    public void setAutoStandbyMode(HmDevice device, Integer autoStandby, DeviceListener listener) {
        // The Integer is unboxed in execFlow, so a null throws only when the flow runs.
        add(LorvevelHmSDK.FLOW_ENUM.SET_AUTO_STANDBY_MODE, MessageID.SET_STANDBY_MODE, autoStandby, listener);
    }

    @Override
    public void getAdvanceAnc(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_ADVANCE_ANC, MessageID.ADVANCED_ANC_STATUS, listener);
    }

    @Override
    public void setAdvanceAnc(HmDevice device, AdvanceAncSettings advanceAncSettings, DeviceListener listener) {
        // Fields holding -1 are left alone, and execFlow picks one field to send.
        add(LorvevelHmSDK.FLOW_ENUM.SET_ADVANCE_ANC_1, MessageID.ADVANCED_ANC_STATUS, advanceAncSettings, listener);
    }

    // Requests these products have no command for: queued like the others, they end with CANCEL.

    @Override
    public void requestDeviceAnalyticsInfo(HmDevice device, DeviceListener listener) {
        // The request still waits its turn in the queue, so its CANCEL arrives only after the
        // flows ahead of it end.
        add(LorvevelHmSDK.FLOW_ENUM.REQUEST_ANALYTICS_INFO, MessageID.ANALYTICS_INFO_DATA, listener);
    }

    @Override
    public void cleanDeviceAnalyticsInfo(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.CLEAN_ANALYTICS_INFO, MessageID.CLEAN_ANALYTICS_INFO_DATA, listener);
    }

    @Override
    public void switchDongleSource(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SWITCH_DONGLE_SOURCE, MessageID.SWITCH_DONGLE, listener);
    }

    @Override
    public void pairDongle(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.PAIR_DONGLE, MessageID.DONGLE_PAIRING, listener);
    }

    @Override
    public void getStandAloneMicStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_STANDALONE_MIC_STATUS, MessageID.STAND_ALONE_MIC_STATUS, listener);
    }

    @Override
    public void getCaseVersion(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_CASE_VERSION, MessageID.CASE_VERSION, listener);
    }

    @Override
    public void getSeriesNumber(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_SERIES_NUMBER, MessageID.SERIES_NUMBER, listener);
    }

    @Override
    public void getHotWordStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_HOTWORD_STATUS, MessageID.HOT_WORD_MODE, listener);
    }

    @Override
    public void setHotWordStatus(HmDevice device, List<HotWord> hotWordList, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SET_HOTWORD_STATUS, MessageID.HOT_WORD_MODE, hotWordList, listener);
    }

    @Override
    public void getANCSubMode(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_ANC_SPORTS_MODE_STATUS, MessageID.ANC_SUB_MODES, listener);
    }

    @Override
    public void setANCSubMode(HmDevice device, int ancSubModes, boolean saveOrNot, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_ANC_SPORTS_MODE_STATUS, MessageID.ANC_SUB_MODES, ancSubModes, listener);
    }

    @Override
    public void environmentNoiseChecking(HmDevice device, DeviceListener listener) {
        // This one has a case in execFlow and reads through the SDK; its result arrives through
        // onChanged because its name does not start with GET_.
        add(LorvevelHmSDK.FLOW_ENUM.ENVIRONMENT_NOISE_CHECKING, MessageID.ENVIRONMENT_CHECKING, listener);
    }

    @Override
    public void earCanalTesting(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.EAR_CANAL_TESTING, MessageID.EAR_CANAL_TEST_CHECKING, listener);
    }

    @Override
    public void syncCrcWithDevice(HmDevice device, String crc, DeviceListener listener) {
        // The CRC string is stored under KEY_VALUE like any other single value.
        add(LorvevelHmSDK.FLOW_ENUM.SYNC_CRC_WITH_DEVICE, MessageID.SYNC_CRC_STATUS, crc, listener);
    }

    @Override
    public void getInEarStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_IR_STATUS, MessageID.IN_EAR_STATUS, listener);
    }

    @Override
    public void getAudioChannel(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_AUDIO_CHANNEL, MessageID.AUDIO_CHANNEL_STATUS, listener);
    }

    @Override
    public void getA2DPConnectionStatus(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_A2DP_CONNECTION_STATUS, MessageID.A2DP_STATUS, listener);
    }

    // ------------------------------------------------------------------ dongle and case (OTA preparation)

    public void getDongleEdrAddress(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.GET_DONGLE_EDR_ADDRESS, MessageID.ACCESSORY_ADDRESS, listener);
    }

    public void setDongleAdvertising(HmDevice device, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SET_DONGLE_ADVERTISING, MessageID.START_PREPARE_OTA, listener);
    }

    public void setSmartCaseAction(HmDevice device, int action, DeviceListener listener) {
        add(LorvevelHmSDK.FLOW_ENUM.SET_SMART_CASE_ACTION, MessageID.PREPARE_CHARGING_CASE_OTA, action, listener);
    }
}
