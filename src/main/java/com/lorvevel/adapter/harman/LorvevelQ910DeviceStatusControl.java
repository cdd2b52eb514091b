/*
 * Translates generic device-status requests for one headset model into queued FlowObj requests,
 * encodes their arguments as hex-string parameters for XML-described MMI stages, and decodes stage
 * replies and raw device pushes back into SDK message objects. The state shared with LorvevelHmSDK
 * is its running flow and its flow queue. Reply handlers read mRunningFlow to tell a get from a
 * set. updateResult locks mFlowQueue, hands the result to a callback thread and then starts the
 * next flow. Most set requests answer with the value they sent rather than what the device
 * returns. The light-frame and gesture byte layouts are each parsed in two places, the reply path
 * and the push path, and both parsers must stay in step with the encoders in execFlow.
 */
package com.lorvevel.adapter.harman;

import com.lorvevel.adapter.harman.command.Q910CommandFactory;
import com.lorvevel.adapter.harman.command.SlicePackFormat;
import com.lorvevel.adapter.harman.stage.MmiStage_CommonXml;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelCustomizedApiListener;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.constant.AntennaInfo;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Common.LorvevelGestureInfo;
import com.lorvevel.libutils.Converter;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.quavorio.sdk.control.DeviceListener;
import com.quavorio.sdk.control.DeviceStatusControl;
import com.quavorio.sdk.cst.FirmwareType;
import com.quavorio.sdk.cst.LedGroup;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AdvanceAncSettings;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.AutoOffInfo;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.BatteryInfo;
import com.quavorio.sdk.message.DeviceInfoFeature;
import com.quavorio.sdk.message.GameChatBalanceInfo;
import com.quavorio.sdk.message.GestureInfo;
import com.quavorio.sdk.message.GestureMessage;
import com.quavorio.sdk.message.HotWord;
import com.quavorio.sdk.message.LRBalanceInfo;
import com.quavorio.sdk.message.LightFrameInfo;
import com.quavorio.sdk.message.LightGroupInfo;
import com.quavorio.sdk.message.LightKeyFrameInfo;
import com.quavorio.sdk.message.MicSettingsInfo;
import com.quavorio.sdk.message.MultiLangVoicePrompt;
import com.quavorio.sdk.message.MyBudsInfo;
import com.quavorio.sdk.message.SafeSoundFeatureInfo;
import com.quavorio.sdk.message.SmartSwitchInfo;
import com.quavorio.sdk.message.Spatial3DInfo;
import com.quavorio.sdk.message.SpeakToChatInfo;
import com.quavorio.sdk.message.StandAloneMicInfo;
import com.quavorio.sdk.message.VoiceAwareInfo;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.StatusCode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Q910 implementation of DeviceStatusControl. The public calls only queue a FlowObj with
 * LorvevelHmSDK. execFlow later turns the running flow into XML-described MMI stages. Stage replies
 * come back through notifyResult, which builds the BaseMessage and ends the flow through
 * updateResult. Unsolicited device pushes arrive separately through MyGlobalLorvevelDeviceListener.
 * Methods whose body only logs send nothing and never call the listener.
 */
public class LorvevelQ910DeviceStatusControl extends LorvevelBaseControl implements DeviceStatusControl {
    /**
     * Besides tagging log lines, this value is the key used by addListener in the constructor and
     * by removeListener in destroy, so both calls must see the same string or the push listener
     * stays registered.
     */
    String TAG = "AirohaQ910DeviceStatusControl";

    /**
     * Starts as the shared singleton, but the constructor replaces it with the SDK's logger before
     * anything is logged.
     */
    LorvevelLogger gLogger = LorvevelLogger.getInstance();
    LorvevelDeviceConnector mLorvevelDeviceConnector;

    LorvevelDeviceControl mLorvevelDeviceControl;
    LorvevelMmiMgr mLorvevelMmiMgr;
    Q910CommandFactory mQ910CommandFactory;
    MyGlobalLorvevelDeviceListener mGlobalListener;
    /**
     * Filled by the NV read replies of a GET_DEVICE_INFO flow and read when that flow's firmware
     * stage answers. It is cleared at the start of each such flow.
     */
    String mDeviceName = "";
    /**
     * The device handed to every listener callback in ThreadForCallback, whatever device the
     * request named. It starts as the connector's device, and getFirmwareVer with a type list
     * replaces it.
     */
    HmDevice mHmDevice;
    /**
     * A separate HmDevice that copies only the preferred protocol of the main device.
     */
    HmDevice mHmDevicePartner;

    /**
     * Keys into FlowObj parameter maps. Each is written by a public request method, read by
     * execFlow to build the stage parameters, and for set flows read again by the reply handler
     * that echoes the request.
     */
    private final String KEY_SPATIAL_SOUND_STATUS = "KEY_SPATIAL_SOUND_STATUS";
    private final String KEY_HEAD_TRACK_STATUS = "KEY_HEAD_TRACK_STATUS";
    private final String KEY_VOICE_AWARE = "VOICE_AWARE";
    private final String KEY_ANC_SETTINGS = "ANC_SETTINGS";
    private final String KEY_ANC_SAVE_OR_NOT = "KEY_ANC_SAVE_OR_NOT";
    private final String KEY_AUTO_POWER_OFF_INFO = "KEY_AUTO_POWER_OFF_INFO";
    private final String KEY_LIGHT_FRAME_INFO = "KEY_LIGHT_FRAME_INFO";
    private final String KEY_FW_TYPE_LIST = "KEY_FW_TYPE_LIST";
    private final String KEY_SAFE_SOUND_STATE = "KEY_SAFE_SOUND_STATE";
    private final String KEY_GESTURE = "GESTURE";
    private final String KEY_GESTURE_LIST = "GESTURELIST";

    /**
     * The order matters. The SDK reference must be stored first, because the logger, device
     * control and MMI manager all come from it. The main device must exist before the partner
     * copies its protocol.
     */
    public LorvevelQ910DeviceStatusControl(LorvevelHmSDK mLorvevelHmSDK, LorvevelDeviceConnector mLorvevelDeviceConnector) {
        super();
        this.mLorvevelHmSDK = mLorvevelHmSDK;
        // From here on, log output goes through the SDK's logger instance instead of the
        // singleton.
        this.gLogger = this.mLorvevelHmSDK.gLogger;

        this.mLorvevelDeviceConnector = mLorvevelDeviceConnector;
        this.mHmDevice = this.mLorvevelDeviceConnector.getDevice();
        this.mHmDevicePartner = new HmDevice();
        // Reads the protocol from mHmDevice, so it depends on the assignment just above.
        this.mHmDevicePartner.setPreferredProtocol(this.mHmDevice.getPreferredProtocol());

        this.mLorvevelDeviceControl = this.mLorvevelHmSDK.mLorvevelSDK.getLorvevelDeviceControl();
        this.mLorvevelMmiMgr = (LorvevelMmiMgr) this.mLorvevelDeviceControl.getLorvevelMmiMgr();

        this.mGlobalListener = new MyGlobalLorvevelDeviceListener();
        // Pushes are handled from construction onward, independent of any queued flow, until
        // destroy removes the listener by the same TAG key.
        this.mLorvevelMmiMgr.addListener(this.TAG, this.mGlobalListener);

        // The context comes from the SDK's own connector and linker, not from the connector passed
        // to this constructor.
        this.mQ910CommandFactory = new Q910CommandFactory(this.mLorvevelHmSDK.mLorvevelSDK.getLorvevelDeviceConnector().getLorvevelLinker().getContext());
    }

    public Q910CommandFactory getQ910CommandFactory() {
        return this.mQ910CommandFactory;
    }

    /**
     * Removes only the push listener. The per-flow MyCustomizedApiListener objects handed to
     * startCustomizedMmiStages are not kept here, so they are not removed.
     */
    public void destroy() {
        if (this.mLorvevelMmiMgr != null) {
            this.mLorvevelMmiMgr.removeListener(this.TAG);
        }
    }

    public HmDevice getDevice() {
        return this.mHmDevice;
    }

    /**
     * Runs the flow that LorvevelHmSDK has made current. Each case builds a fresh stage list and
     * starts it with its own MyCustomizedApiListener, and nothing here waits for the reply. Every
     * stage name passed to MmiStage_CommonXml must match a case in notifyResult, or its reply
     * produces no result.
     */
    void execFlow(FlowObj flowObj) {
        gLogger.d(TAG, "execFlow-begin");

        gLogger.d(TAG, "execFlow: " + flowObj.getFlowEnum());
        // Copies the SDK's current partner flag into the flow at dispatch time rather than when it
        // was queued.
        flowObj.setPartnerExisting(mLorvevelHmSDK.mIsPartnerExisting);

        // A fresh stage list and parameter map are built on every call. Cases that build their own
        // map, such as device info, gesture and shutdown, leave this one empty.
        LinkedList<MmiStage> mStageList = new LinkedList<>();
        HashMap<String, String> mParameter = new HashMap<>();

        // A flow enum with no case here starts no stage and calls no result method.
        switch (flowObj.getFlowEnum()) {
            case GET_SPATIAL_SOUND_STATUS: {

                // Get stages pass null parameters because the XML stage needs no input values. The
                // reply is routed by this same stage name in notifyResult.
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_SURROUND_SOUND", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SET_SPATIAL_SOUND_STATUS: {
                // Unboxes the Integer stored by setSpatialSoundStatus and keeps only its low 8
                // bits, so 1 is sent as byte 1 and 257 would also be sent as byte 1.
                String mValueStr = "0x" + Converter.byte2HexStr((byte) ((int) flowObj.getParameter().get(KEY_SPATIAL_SOUND_STATUS)));
                mParameter.put("surround_sound_state", mValueStr);
                // This second field is always sent as 0xFF, whatever the request holds.
                mParameter.put("previous_sound_state", "0xFF");

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_SET_SURROUND_SOUND", mParameter, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_HEAD_TRACK_STATUS: {
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_HEAD_TRACKER_STATE", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SET_HEAD_TRACK_STATUS: {
                // Same encoding as the surround case: the Integer from setHeadTrackerStatus is cut
                // to one byte and sent in hex.
                String mValueStr = "0x" + Converter.byte2HexStr((byte) ((int) flowObj.getParameter().get(KEY_HEAD_TRACK_STATUS)));
                mParameter.put("head_tracker_state", mValueStr);

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_SET_HEAD_TRACKER_STATE", mParameter, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_VOICE_AWARE: {
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_SIDETONE_LEVEL", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SET_VOICE_AWARE: {
                // Only the level goes to the device, and the on flag of VoiceAwareInfo is not
                // encoded. A later read derives on from level > 0.
                String mValueStr = "0x" + Converter.byte2HexStr((byte) ((VoiceAwareInfo) flowObj.getParameter().get(KEY_VOICE_AWARE)).getLevel());
                mParameter.put("sidetone_level", mValueStr);

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_SET_SIDETONE_LEVEL", mParameter, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_MIC_SETTINGS_INFO: {
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_MICROPHONE_STATE", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_GAME_CHAT_BALANCE_INFO: {
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_GAME_CHAT_BALANCE", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_BATTERY_INFO: {
                // The reply fills only the main battery level; notifyBatteryInfo sets every other
                // battery field itself.
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_HEADSET_GET_BATTERY", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SET_FACTORY_RESET: {
                // Needs no parameters. notifyFactoryReset reports success without looking at the
                // reply payload.
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_DO_FACTORY_RESET", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_ANC_SETTINGS: {
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_ANC_STATE", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SET_ANC_SETTINGS: {
                // Only the filter value is sent as anc_state. Level and version from the caller
                // are kept only in the echoed reply.
                String mValueStr = "0x" + Converter.byte2HexStr((byte) ((AncSettings) flowObj.getParameter().get(KEY_ANC_SETTINGS)).getFilter());
                mParameter.put("anc_state", mValueStr);

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_SET_ANC_STATE", mParameter, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_AUTO_POWER_OFF_STATUS: {
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_STANDBY_TIME", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SET_AUTO_POWER_OFF_STATUS: {
                AutoOffInfo mAutoOffInfo = (AutoOffInfo) flowObj.getParameter().get(KEY_AUTO_POWER_OFF_INFO);

                // A time of -1 is passed through as byte 0xFF. Any other time is divided by 5 with
                // integer division, so 30 sends 6 and 32 also sends 6. notifyAutoPowerOffStatus
                // multiplies by 5 when reading.
                if (mAutoOffInfo.getTime() == -1) {
                    String mValueStr = "0x" + Converter.byte2HexStr((byte) mAutoOffInfo.getTime());
                    mParameter.put("standby_time", mValueStr);
                } else {
                    String mValueStr = "0x" + Converter.byte2HexStr((byte) (mAutoOffInfo.getTime() / 5));
                    mParameter.put("standby_time", mValueStr);
                }

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_SET_STANDBY_TIME", mParameter, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_FW_VERSION: {
                // Unchecked cast of the list that getFirmwareVer copied into the parameter map.
                List<FirmwareType> mFwTypeList = (List<FirmwareType>) flowObj.getParameter().get(KEY_FW_TYPE_LIST);

                // Only headset firmware can be read here. A request without Headset is answered at
                // once with a cancel result. That goes through updateResult, so the flow still
                // ends and the queue moves on, and the return skips starting any stage.
                if (!mFwTypeList.contains(FirmwareType.Headset)) {
                    gLogger.d(TAG, "GetFwVersion: It doesn't contain headset.");
                    updateCancelResult(MessageID.FIRMWARE_STATUS, "GetFwVersion: It doesn't contain headset.");
                    return;
                }

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_FIRMWARE_VERSION", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_LIGHT_FRAME_INFO: {
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_LIGHTING_SETTING", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SET_LIGHT_FRAME_INFO: {
                LightFrameInfo lightFrameInfo = (LightFrameInfo) flowObj.getParameter().get(KEY_LIGHT_FRAME_INFO);
                // Payload layout: per LED group a 4-byte header (0x4C, group ordinal, round time,
                // frame count), then 8 bytes per key frame (0x4D, group ordinal, frame index, R,
                // G, B, effect, start segment), and finally 0x4B and the on flag. One Ring group
                // with one frame gives 4 + 8 + 2 = 14 bytes.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                // Groups are written in whatever order the map iterates. The readers do not depend
                // on group order, only on each header's count matching the frames that follow it.
                for (Map.Entry<LedGroup, LightGroupInfo> pair : lightFrameInfo.getMapRgb().entrySet()) {
                    bos.write((byte) 0x4C);
                    // The group byte is the enum ordinal, while the readers map 0, 1 and 2 to
                    // Logo, Ring and Notch. Reordering LedGroup would change what is sent without
                    // changing what is parsed.
                    bos.write((byte) pair.getKey().ordinal());
                    bos.write((byte) pair.getValue().getLedTotalRoundTime());
                    // The frame count is the map size cut to one byte. The parsers use it to step
                    // to the next group, so it must equal the number of 8-byte frames written
                    // right after it.
                    bos.write((byte) pair.getValue().getMapRgb().size());

                    for (Map.Entry<Integer, LightKeyFrameInfo> frameIndex : pair.getValue().getMapRgb().entrySet()) {
                        bos.write((byte) 0x4D);
                        bos.write((byte) pair.getKey().ordinal());
                        // Only the low 8 bits of the frame key are kept. The reader turns the byte
                        // back into a signed int key.
                        bos.write((byte) frameIndex.getKey().intValue());
                        bos.write((byte) frameIndex.getValue().getRValue());
                        bos.write((byte) frameIndex.getValue().getGValue());
                        bos.write((byte) frameIndex.getValue().getBValue());
                        bos.write((byte) frameIndex.getValue().getLightEffect());
                        bos.write((byte) frameIndex.getValue().getStartSegment());
                    }
                }

                bos.write((byte) 0x4B);
                // The on flag must be the final byte, because both parsers read the on state from
                // the last position of the array.
                bos.write((byte) lightFrameInfo.isOn());

                // Joins the bytes as hex with no separators behind one "0x" prefix, so the 14-byte
                // example becomes one parameter string of 28 hex digits after the prefix.
                String mValueStr = "0x" + Converter.bytes2HexStrWithoutSeparator(bos.toByteArray());
                mParameter.put("payload", mValueStr);

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_SET_LIGHTING_SETTING", mParameter, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_SAFE_SOUND_STATUS: {
                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_MAX_VOLUME_LIMITER_STATE", null, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SET_SAFE_SOUND_STATUS: {
                String mValueStr = "0x" + Converter.byte2HexStr((byte) ((int) flowObj.getParameter().get(KEY_SAFE_SOUND_STATE)));
                mParameter.put("state", mValueStr);

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_SET_MAX_VOLUME_LIMITER_STATE", mParameter, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_DEVICE_INFO: {
                // Cleared so that a name from an earlier flow is not reported when both NV reads
                // come back empty.
                mDeviceName = "";

                /**
                 * Device name
                 */
                HashMap<String, String> mParameter1 = new HashMap<>();
                // Both NV stages share the stage name OFFICIAL_READ_NV, so notifyResult sends both
                // replies to notifyDeviceInfo, which tells them apart by the nv_id echoed in each
                // reply.
                mParameter1.put("nv_id", "0xF202");
                MmiStage_CommonXml mMmiStage1 = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "OFFICIAL_READ_NV", mParameter1, this);
                mMmiStage1.setCheckStatus(false);
                mStageList.add(mMmiStage1);

                HashMap<String, String> mParameter2 = new HashMap<>();
                mParameter2.put("nv_id", "0xF203");
                MmiStage_CommonXml mMmiStage2 = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "OFFICIAL_READ_NV", mParameter2, this);
                mMmiStage2.setCheckStatus(false);
                mStageList.add(mMmiStage2);

                /**
                 * FW version
                 */
                MmiStage mMmiStage3 = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_FIRMWARE_VERSION", null, this);
                // The firmware stage must come last. notifyDeviceInfo builds the full device-info
                // map only when this reply arrives, and that report is what ends the flow, so the
                // two name reads have to be done by then.
                mStageList.add(mMmiStage3);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case GET_GESTURE_STATUS: {
                HashMap<String, String> mMap = new HashMap<>();

                // Unboxes the gesture id stored by getGestureStatus. Any id other than the four
                // listed is sent as 0xFF.
                int mGesture = (int) flowObj.getParameter().get(KEY_GESTURE);

                if (mGesture == 0x39) {
                    mMap.put("gesture_id", "0x00");
                } else if (mGesture == 0x40) {
                    mMap.put("gesture_id", "0x01");
                } else if (mGesture == 0x37) {
                    mMap.put("gesture_id", "0x02");
                } else if (mGesture == 0x38) {
                    mMap.put("gesture_id", "0x03");
                } else {
                    mMap.put("gesture_id", "0xFF");
                }

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_GET_UI_CUSTOMIZATION_STATE", mMap, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SET_GESTURE_STATUS: {
                HashMap<String, String> mMap = new HashMap<>();

                // Each GestureInfo becomes two bytes, a gesture code then an action code. For
                // example, one entry with gesture 0x40 and action 170 gives bytes 01 02 and
                // payload "0x0102".
                List<GestureInfo> mGestureList = (List<GestureInfo>) flowObj.getParameter().get(KEY_GESTURE_LIST);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                for (GestureInfo mGestureInfo : mGestureList) {
                    // The decimal cases 57, 64, 55 and 56 are the same ids as 0x39, 0x40, 0x37 and
                    // 0x38 in the GET case. Unknown ids become 0xFF.
                    switch (mGestureInfo.getGestureId()) {
                        case 57:
                            bos.write(0x00);
                            break;
                        case 64:
                            bos.write(0x01);
                            break;
                        case 55:
                            bos.write(0x02);
                            break;
                        case 56:
                            bos.write(0x03);
                            break;
                        default:
                            bos.write(0xff);
                            break;
                    }

                    // Two source action ids share each wire code: 169 and 171 become 1, and 170
                    // and 172 become 2. Anything other than these and 0 becomes 0xFF.
                    switch (mGestureInfo.getActionId()) {
                        case 0:
                            bos.write(0x0);
                            break;
                        case 169:
                        case 171:
                            bos.write(0x1);
                            break;
                        case 170:
                        case 172:
                            bos.write(0x2);
                            break;
                        default:
                            bos.write(0xFF);
                            break;
                    }
                }

                String mValueStr = "0x" + Converter.bytes2HexStrWithoutSeparator(bos.toByteArray());
                mMap.put("payload", mValueStr);

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "Q910_SET_UI_CUSTOMIZATION_STATE", mMap, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
            case SHUTDOWN_DEVICE: {
                HashMap<String, String> mMap = new HashMap<>();
                // A fixed event id sent through the generic key-event stage. notifyKeyEvent
                // reports success without reading the reply.
                mMap.put("event_id", "0x0018");

                MmiStage mMmiStage = new MmiStage_CommonXml(this.mLorvevelMmiMgr, "OFFICIAL_KEY_EVENT", mMap, this);
                mStageList.add(mMmiStage);

                this.mLorvevelMmiMgr.startCustomizedMmiStages(mStageList, new MyCustomizedApiListener());
            }
            break;
        }

        gLogger.d(TAG, "execFlow-end");
    }

    /**
     * Ends the running flow with STATUS_CANCEL. Because it goes through updateResult, the caller's
     * listener is still notified and the next queued flow is started.
     */
    private void updateCancelResult(MessageID mMessageID, String mReason) {
        BaseMessage callbackMsg = new BaseMessage();
        callbackMsg.setMessageId(mMessageID);
        callbackMsg.setMsgContent("CANCEL: " + mReason);
        updateResult(StatusCode.STATUS_CANCEL, callbackMsg);
    }

    /**
     * Used by every catch block in the reply handlers. A parse failure still ends the flow and
     * advances the queue, with text content prefixed by "FAIL: ".
     */
    private void updateFailResult(MessageID mMessageID, String mReason) {
        BaseMessage callbackMsg = new BaseMessage();
        callbackMsg.setMessageId(mMessageID);
        callbackMsg.setMsgContent("FAIL: " + mReason);
        updateResult(StatusCode.STATUS_FAIL, callbackMsg);
    }

    /**
     * Entry point for stage replies; each stage built in execFlow is given this object. A stage
     * name with no case below builds no result and does not call updateResult from here.
     */
    public void notifyResult(String stageName, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyResult: name= " + stageName);

        switch (stageName) {
            case "Q910_GET_SURROUND_SOUND":
            case "Q910_SET_SURROUND_SOUND":
                this.notifySpatialSound(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_HEAD_TRACKER_STATE":
            case "Q910_SET_HEAD_TRACKER_STATE":
                this.notifyHeadTrackerState(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_SIDETONE_LEVEL":
            case "Q910_SET_SIDETONE_LEVEL":
                this.notifySidetoneLevel(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_MICROPHONE_STATE":
                this.notifyMicSetting(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_GAME_CHAT_BALANCE":
                this.notifyGameChatBalanceInfo(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_HEADSET_GET_BATTERY":
                this.notifyBatteryInfo(stageName, mSlicePackFormat);
                break;
            case "Q910_DO_FACTORY_RESET":
                this.notifyFactoryReset(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_ANC_STATE":
            case "Q910_SET_ANC_STATE":
                this.notifyAncSettings(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_STANDBY_TIME":
            case "Q910_SET_STANDBY_TIME":
                this.notifyAutoPowerOffStatus(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_FIRMWARE_VERSION":
                // One firmware stage serves two flows. Under GET_DEVICE_INFO its reply completes
                // the device-info map; under any other flow it is reported as a firmware result.
                if (mLorvevelHmSDK.mRunningFlow != null && mLorvevelHmSDK.mRunningFlow.getFlowEnum() == LorvevelHmSDK.FLOW_ENUM.GET_DEVICE_INFO) {
                    this.notifyDeviceInfo(stageName, mSlicePackFormat);
                } else {
                    this.notifyFwVersion(stageName, mSlicePackFormat);
                }
                break;
            case "Q910_SET_LIGHTING_SETTING":
            case "Q910_GET_LIGHTING_SETTING":
                this.notifyLightFrameInfo(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_MAX_VOLUME_LIMITER_STATE":
            case "Q910_SET_MAX_VOLUME_LIMITER_STATE":
                this.notifySafeSoundState(stageName, mSlicePackFormat);
                break;
            // NV reads are queued only by GET_DEVICE_INFO, and their replies only update
            // mDeviceName.
            case "OFFICIAL_READ_NV":
                this.notifyDeviceInfo(stageName, mSlicePackFormat);
                break;
            case "Q910_GET_UI_CUSTOMIZATION_STATE":
            case "Q910_SET_UI_CUSTOMIZATION_STATE":
                this.notifyGestureStatus(stageName, mSlicePackFormat);
                break;
            case "OFFICIAL_KEY_EVENT":
                this.notifyKeyEvent(stageName, mSlicePackFormat);
                break;
        }
    }

    /**
     * For a set flow, the Integer the caller requested is echoed back and the reply is not parsed.
     * For a get flow, the surround_sound_state slice is parsed as hex, so "0x01" gives 1. A
     * missing slice or bad hex throws and becomes a fail result.
     */
    public void notifySpatialSound(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifySpatialSound, name = " + name);

        try {
            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.SPATIAL_SOUND_STATUS);

            if (mLorvevelHmSDK.mRunningFlow != null && mLorvevelHmSDK.mRunningFlow.getFlowEnum() == LorvevelHmSDK.FLOW_ENUM.SET_SPATIAL_SOUND_STATUS) {
                callbackMsg.setMsgContent((Integer) mLorvevelHmSDK.mRunningFlow.getParameter().get(KEY_SPATIAL_SOUND_STATUS));
            } else {
                callbackMsg.setMsgContent(Integer.parseInt(mSlicePackFormat.getSlice("surround_sound_state").value.replace("0x", ""), 16));
            }

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.SPATIAL_SOUND_STATUS, "notifySpatialSound got exception");
        }
    }

    /**
     * Same pattern as notifySpatialSound. A set echoes the requested Integer, and a get parses
     * head_tracker_state as hex.
     */
    public void notifyHeadTrackerState(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyHeadTrackerState, name = " + name);

        try {
            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.HEAD_TRACKER_STATUS);

            if (mLorvevelHmSDK.mRunningFlow != null && mLorvevelHmSDK.mRunningFlow.getFlowEnum() == LorvevelHmSDK.FLOW_ENUM.SET_HEAD_TRACK_STATUS) {
                callbackMsg.setMsgContent((Integer) mLorvevelHmSDK.mRunningFlow.getParameter().get(KEY_HEAD_TRACK_STATUS));
            } else {
                callbackMsg.setMsgContent(Integer.parseInt(mSlicePackFormat.getSlice("head_tracker_state").value.replace("0x", ""), 16));
            }

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.HEAD_TRACKER_STATUS, "notifyHeadTrackerState got exception");
        }
    }

    /**
     * On a get, both fields come from one byte: "0x00" gives on=false and level 0, and "0x03"
     * gives on=true and level 3. On a set, the caller's copy is echoed, so its on flag is returned
     * even if the level is 0.
     */
    public void notifySidetoneLevel(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifySidetoneLevel, name = " + name);

        try {
            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.VOICE_AWARE_STATUS);

            if (mLorvevelHmSDK.mRunningFlow != null && mLorvevelHmSDK.mRunningFlow.getFlowEnum() == LorvevelHmSDK.FLOW_ENUM.SET_VOICE_AWARE) {
                callbackMsg.setMsgContent((VoiceAwareInfo) mLorvevelHmSDK.mRunningFlow.getParameter().get(KEY_VOICE_AWARE));
            } else {
                int mValue = Integer.parseInt(mSlicePackFormat.getSlice("sidetone_level").value.replace("0x", ""), 16);

                VoiceAwareInfo mVoiceAwareInfo = new VoiceAwareInfo();
                mVoiceAwareInfo.setOn(mValue > 0 ? true : false);
                mVoiceAwareInfo.setLevel(mValue);
                callbackMsg.setMsgContent(mVoiceAwareInfo);
            }

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.VOICE_AWARE_STATUS, "notifySidetoneLevel got exception");
        }
    }

    /**
     * The parsed byte goes straight into setOn as an int, so "0x01" gives 1. There is no set path
     * for this setting.
     */
    public void notifyMicSetting(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyMicSetting, name = " + name);

        try {
            int mValue = Integer.parseInt(mSlicePackFormat.getSlice("microphone_state").value.replace("0x", ""), 16);

            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.MIC_SETTINGS_INFO);
            MicSettingsInfo mMicSettingsInfo = new MicSettingsInfo();
            mMicSettingsInfo.setOn(mValue);
            callbackMsg.setMsgContent(mMicSettingsInfo);

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.MIC_SETTINGS_INFO, "notifyMicSetting got exception");
        }
    }

    public void notifyGameChatBalanceInfo(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyGameChatBalanceInfo, name = " + name);

        try {
            // A fixed 92 is added to the device value, so "0x08" becomes level 100. The push
            // handler applies the same offset, so both paths report the same scale. On is always
            // set to 1.
            int mValue = 92 + Integer.parseInt(mSlicePackFormat.getSlice("game_chat_balance_level").value.replace("0x", ""), 16);

            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.GAME_CHAT_BALANCE_LEVEL);
            GameChatBalanceInfo mGameChatBalanceInfo = new GameChatBalanceInfo();
            mGameChatBalanceInfo.setOn(1);
            mGameChatBalanceInfo.setLevel(mValue);
            callbackMsg.setMsgContent(mGameChatBalanceInfo);

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.GAME_CHAT_BALANCE_LEVEL, "notifyGameChatBalanceInfo got exception");
        }
    }

    /**
     * Only the main level comes from the reply, so "0x50" gives 80. Every other level and voltage
     * is set to -1 and every charging flag to false.
     */
    public void notifyBatteryInfo(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyBatteryInfo, name = " + name);

        try {
            int mValue = Integer.parseInt(mSlicePackFormat.getSlice("battery_level").value.replace("0x", ""), 16);

            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.BATTERY_STATUS);
            BatteryInfo mBatteryInfo = new BatteryInfo();
            mBatteryInfo.setMasterLevel(mValue);
            mBatteryInfo.setMasterCharging(false);
            mBatteryInfo.setMasterVoltage(-1);

            mBatteryInfo.setSlaveLevel(-1);
            mBatteryInfo.setSlaveCharging(false);
            mBatteryInfo.setSlaveVoltage(-1);

            mBatteryInfo.setBoxCharging(false);
            mBatteryInfo.setBoxLevel(-1);

            callbackMsg.setMsgContent(mBatteryInfo);

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.BATTERY_STATUS, "notifyBatteryInfo got exception");
        }
    }

    /**
     * Reports success with no content and never reads the payload. The catch can only run if
     * building the message itself throws.
     */
    public void notifyFactoryReset(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyFactoryReset, name = " + name);

        try {
            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.FACTORY_RESET_STATUS);

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.FACTORY_RESET_STATUS, "notifyFactoryReset got exception");
        }
    }

    /**
     * Both branches wrap the result in a one-element list, the same shape the ANC push handler
     * produces, so listeners see one format.
     */
    public void notifyAncSettings(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyAncSettings, name = " + name);

        try {
            if (mLorvevelHmSDK.mRunningFlow != null && mLorvevelHmSDK.mRunningFlow.getFlowEnum() == LorvevelHmSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
                /**
                 * Use the requested setting value directly for "SET_ANC_SETTINGS".
                 */
                BaseMessage callbackMsg = new BaseMessage();
                callbackMsg.setMessageId(MessageID.ANC_STATUS);
                List<AncSettings> mList = new LinkedList<>();
                // Returns the copy made in setAncSetting, so filter, level and version are all the
                // caller's values rather than the device's.
                mList.add((AncSettings) mLorvevelHmSDK.mRunningFlow.getParameter().get(KEY_ANC_SETTINGS));
                callbackMsg.setMsgContent(mList);

                updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
            } else {
                BaseMessage callbackMsg = new BaseMessage();
                callbackMsg.setMessageId(MessageID.ANC_STATUS);
                // A read fills only the filter. Level and version keep whatever defaults
                // AncSettings has.
                int mValue = Integer.parseInt(mSlicePackFormat.getSlice("anc_state").value.replace("0x", ""), 16);
                AncSettings mAncSettings = new AncSettings();
                mAncSettings.setFilter(mValue);
                List<AncSettings> mList = new LinkedList<>();
                mList.add(mAncSettings);
                callbackMsg.setMsgContent(mList);

                updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
            }
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.ANC_STATUS, "notifyAncSettings got exception");
        }
    }

    /**
     * A set echoes the caller's copy. A get multiplies the device byte by 5, the reverse of the
     * division in execFlow, so "0x06" gives time 30 with on=true and "0x00" gives time 0 with
     * on=false.
     */
    public void notifyAutoPowerOffStatus(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyAutoPowerOffStatus, name = " + name);

        try {
            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.AUTO_OFF_INFO_STATUS);

            if (mLorvevelHmSDK.mRunningFlow != null && mLorvevelHmSDK.mRunningFlow.getFlowEnum() == LorvevelHmSDK.FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS) {
                callbackMsg.setMsgContent((AutoOffInfo) mLorvevelHmSDK.mRunningFlow.getParameter().get(KEY_AUTO_POWER_OFF_INFO));
            } else {
                int mValue = Integer.parseInt(mSlicePackFormat.getSlice("standby_time").value.replace("0x", ""), 16);

                AutoOffInfo mAutoOffInfo = new AutoOffInfo();
                mAutoOffInfo.setOn((mValue * 5) > 0 ? true : false);
                mAutoOffInfo.setTime(mValue * 5);
                callbackMsg.setMsgContent(mAutoOffInfo);
            }

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.AUTO_OFF_INFO_STATUS, "notifyAutoPowerOffStatus got exception");
        }
    }

    /**
     * The reply must hold at least 12 bytes. A shorter one throws ArrayIndexOutOfBoundsException
     * and is reported as a fail result.
     */
    public void notifyFwVersion(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyFwVersion, name = " + name);

        try {
            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.FIRMWARE_STATUS);

            byte[] version = Converter.hexStrToBytes(mSlicePackFormat.getSlice("fw_versions").value.replace("0x", ""));
            // Each 3-byte group is read low byte first. Bytes 05 01 02 give 0x020105, which
            // formats as "2.1.5". The 0 << 24 term adds nothing.
            int modeA = (0 << 24) + ((version[2] & 0xFF) << 16) + ((version[1] & 0xFF) << 8) + (version[0] & 0xFF);
            int modeBL = (0 << 24) + ((version[5] & 0xFF) << 16) + ((version[4] & 0xFF) << 8) + (version[3] & 0xFF);
            int modePL = (0 << 24) + ((version[8] & 0xFF) << 16) + ((version[7] & 0xFF) << 8) + (version[6] & 0xFF);
            int modeCL = (0 << 24) + ((version[11] & 0xFF) << 16) + ((version[10] & 0xFF) << 8) + (version[9] & 0xFF);

            String mFirmwareVersion = (version[2] & 0xFF) + "." + (version[1] & 0xFF) + "." + (version[0] & 0xFF);
            // Picks the largest of the four versions. Ties go to BL, then PL, then CL. If A is
            // strictly largest, no branch matches and the default A string stays. With A at 2.1.5,
            // BL at 2.2.0 and the rest zero, the result is "2.2.0".
            if (modeBL >= modeA && modeBL >= modePL && modeBL >= modeCL) {
                mFirmwareVersion = (version[5] & 0xFF) + "." + (version[4] & 0xFF) + "." + (version[3] & 0xFF);
            } else if (modePL >= modeA && modePL >= modeBL && modePL >= modeCL) {
                mFirmwareVersion = (version[8] & 0xFF) + "." + (version[7] & 0xFF) + "." + (version[6] & 0xFF);
            } else if (modeCL >= modeA && modeCL >= modeBL && modeCL >= modePL) {
                mFirmwareVersion = (version[11] & 0xFF) + "." + (version[10] & 0xFF) + "." + (version[9] & 0xFF);
            }

            // Only a Headset entry is returned, which matches execFlow refusing requests that lack
            // Headset.
            Map<FirmwareType, String> map = new HashMap<>();
            map.put(FirmwareType.Headset, mFirmwareVersion);
            callbackMsg.setMsgContent(map);
            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.FIRMWARE_STATUS, "notifyFwVersion got exception");
        }
    }

    /**
     * A set echoes the deep copy made in setLightFrameInfo. A get parses the same byte layout that
     * execFlow writes for a set.
     */
    public void notifyLightFrameInfo(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyLightFrameInfo, name = " + name);

        try {
            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.LIGHT_FRAME_INFO_STATUS);

            if (mLorvevelHmSDK.mRunningFlow != null && mLorvevelHmSDK.mRunningFlow.getFlowEnum() == LorvevelHmSDK.FLOW_ENUM.SET_LIGHT_FRAME_INFO) {
                callbackMsg.setMsgContent((LightFrameInfo) mLorvevelHmSDK.mRunningFlow.getParameter().get(KEY_LIGHT_FRAME_INFO));
            } else {
                // Same layout that SET_LIGHT_FRAME_INFO writes and that the push handler in
                // MyGlobalLorvevelDeviceListener reads, so the three must change together.
                byte[] mArray = Converter.hexStrToBytes(mSlicePackFormat.getSlice("payload").value.replace("0x", ""));

                Map<LedGroup, LightGroupInfo> mMapRgb = new HashMap<>();

                // The on flag is taken from the final byte, the last of the 0x4B trailer pair.
                byte isLightOn = mArray[mArray.length - 1];
                byte lightEffecrCount = 0;

                // Steps over the last parsed group header and its key frames
                for (int i = 0; i < mArray.length; i += 3 + (lightEffecrCount * 8) + 1) {
                    // Only a 0x4C byte starts a group. With one group of one frame (14 bytes), i
                    // goes 0, then 0 + 3 + 8 + 1 = 12, which is the trailer byte. That is not a
                    // group, so i steps 12 again to 24 and the loop ends.
                    if (mArray[i] == 0x4C) {
                        /**
                         * Split {L+group+time+count}
                         */
                        Map<Integer, LightKeyFrameInfo> mLightEffectMap = new HashMap<>();

                        byte ledGroupID = mArray[i + 1];
                        byte ledTotalRoundTime = mArray[i + 2];
                        // Stored in the outer variable so the loop's step can skip this group's
                        // header and all its 8-byte frames.
                        lightEffecrCount = mArray[i + 3];

                        for (int j = 0; j < lightEffecrCount; j++) {
                            // Frame j starts at i + 4 + 8j. Within a frame, offset 0 is the
                            // marker, 1 the group byte (not read), 2 the frame index, and 3 to 7
                            // are R, G, B, effect and start segment.
                            int index = i + 4 + (8 * j);
                            byte lightEffectIndex = mArray[index + 2];

                            LightKeyFrameInfo mLightEffect = new LightKeyFrameInfo();
                            // Masking with 0xFF turns signed bytes into 0 to 255, so 0xFF is
                            // stored as 255, not -1.
                            mLightEffect.setRValue(mArray[index + 3] & 0xFF);
                            mLightEffect.setGValue(mArray[index + 4] & 0xFF);
                            mLightEffect.setBValue(mArray[index + 5] & 0xFF);
                            mLightEffect.setLightEffect(mArray[index + 6] & 0xFF);
                            mLightEffect.setStartSegment(mArray[index + 7] & 0xFF);

                            // The index byte is not masked, so an index of 0x80 becomes key -128.
                            mLightEffectMap.put((int) lightEffectIndex, mLightEffect);
                        }

                        LightGroupInfo mLightGroupInfo = new LightGroupInfo();
                        // Masked like the colour values, so the round time stays in 0 to 255.
                        mLightGroupInfo.setLedTotalRoundTime(ledTotalRoundTime & 0xFF);
                        mLightGroupInfo.setMapRgb(mLightEffectMap);

                        // Logo=0x00, Ring=0x01, Notch=0x02
                        switch (ledGroupID) {
                            // Group ids other than 0, 1 and 2 build a LightGroupInfo that is then
                            // dropped.
                            case 0x0:
                                mMapRgb.put(LedGroup.Logo, mLightGroupInfo);
                                break;
                            case 0x1:
                                mMapRgb.put(LedGroup.Ring, mLightGroupInfo);
                                break;
                            case 0x2:
                                mMapRgb.put(LedGroup.Notch, mLightGroupInfo);
                                break;
                        }
                    }
                }

                LightFrameInfo mLightFrameInfo = new LightFrameInfo();
                mLightFrameInfo.setOn(isLightOn);
                mLightFrameInfo.setMapRgb(mMapRgb);

                callbackMsg.setMsgContent(mLightFrameInfo);
            }

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.LIGHT_FRAME_INFO_STATUS, "notifyLightFrameInfo got exception");
        }
    }

    /**
     * Unlike most set handlers, both get and set parse the state slice from the device's reply
     * instead of echoing the request.
     */
    public void notifySafeSoundState(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifySafeSoundState, name = " + name);

        try {
            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.SAFE_SOUND_STATUS);

            SafeSoundFeatureInfo mSafeSoundFeatureInfo = new SafeSoundFeatureInfo();
            mSafeSoundFeatureInfo.setStatus(Integer.parseInt(mSlicePackFormat.getSlice("state").value.replace("0x", ""), 16));
            callbackMsg.setMsgContent(mSafeSoundFeatureInfo);

            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.SAFE_SOUND_STATUS, "notifySafeSoundState got exception");
        }
    }

    /**
     * Handles both halves of a GET_DEVICE_INFO flow. NV replies only record the name and produce
     * no result. The firmware reply builds the final map and ends the flow.
     */
    public void notifyDeviceInfo(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyDeviceInfo, name = " + name);

        try {
            BaseMessage callbackMsg;

            String mMACAddress = mLorvevelHmSDK.mLorvevelSDK.getLorvevelDeviceConnector().getDevice().getDeviceMAC();

            if (name.equalsIgnoreCase("Q910_GET_FIRMWARE_VERSION")) {
                // Same 12-byte decoding and largest-version choice as notifyFwVersion.
                byte[] version = Converter.hexStrToBytes(mSlicePackFormat.getSlice("fw_versions").value.replace("0x", ""));
                int modeA = (0 << 24) + ((version[2] & 0xFF) << 16) + ((version[1] & 0xFF) << 8) + (version[0] & 0xFF);
                int modeBL = (0 << 24) + ((version[5] & 0xFF) << 16) + ((version[4] & 0xFF) << 8) + (version[3] & 0xFF);
                int modePL = (0 << 24) + ((version[8] & 0xFF) << 16) + ((version[7] & 0xFF) << 8) + (version[6] & 0xFF);
                int modeCL = (0 << 24) + ((version[11] & 0xFF) << 16) + ((version[10] & 0xFF) << 8) + (version[9] & 0xFF);

                String mFirmwareVersion = (version[2] & 0xFF) + "." + (version[1] & 0xFF) + "." + (version[0] & 0xFF);
                if (modeBL >= modeA && modeBL >= modePL && modeBL >= modeCL) {
                    mFirmwareVersion = (version[5] & 0xFF) + "." + (version[4] & 0xFF) + "." + (version[3] & 0xFF);
                } else if (modePL >= modeA && modePL >= modeBL && modePL >= modeCL) {
                    mFirmwareVersion = (version[8] & 0xFF) + "." + (version[7] & 0xFF) + "." + (version[6] & 0xFF);
                } else if (modeCL >= modeA && modeCL >= modeBL && modeCL >= modePL) {
                    mFirmwareVersion = (version[11] & 0xFF) + "." + (version[10] & 0xFF) + "." + (version[9] & 0xFF);
                }

                callbackMsg = new BaseMessage();
                callbackMsg.setMessageId(MessageID.DEVICE_LIST_INFO);
                Map<Integer, String> mMapDeviceInfo = new HashMap<>();
                // Holds whatever the NV reads stored, or the empty string set when the flow began
                // if both reads had zero length.
                mMapDeviceInfo.put(DeviceInfoFeature.DeviceName.getFeatureId(), mDeviceName);
                mMapDeviceInfo.put(DeviceInfoFeature.ProductID.getFeatureId(), mLorvevelHmSDK.mLorvevelSDK.getModelName());
                // The MAC entry comes from the common control's device target address.
                mMapDeviceInfo.put(DeviceInfoFeature.MACAddress.getFeatureId(), mLorvevelHmSDK.mLorvevelSDK.getLorvevelCommonControl().getDevice().getTargetAddr());
                mMapDeviceInfo.put(DeviceInfoFeature.FirmwareVersion.getFeatureId(), mFirmwareVersion);
                callbackMsg.setMsgContent(mMapDeviceInfo);
                updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
            } else {
                // The reply's nv_id, length and payload slices are all parsed before any of them
                // is checked.
                int XID = Integer.parseInt(mSlicePackFormat.getSlice("nv_id").value.replace("0x", ""), 16);
                int mLength = Integer.parseInt(mSlicePackFormat.getSlice("length").value.replace("0x", ""), 16);
                byte[] mRspNV = Converter.hexStrToBytes(mSlicePackFormat.getSlice("payload").value.replace("0x", ""));

                // The F203 read runs after F202 in the stage list, so a non-empty F203 name
                // overwrites F202. A zero length leaves the name unchanged, and an id that is
                // neither produces nothing.
                if (XID == 0xF202 && mLength > 0) {
                    mDeviceName = Converter.hexToAsciiString(mRspNV);
                    // Returning without updateResult keeps the flow running, so the stage list can
                    // go on to its next stage.
                    return;
                } else if (XID == 0xF203 && mLength > 0) {
                    mDeviceName = Converter.hexToAsciiString(mRspNV);
                    return;
                }
            }
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.DEVICE_LIST_INFO, "notifyDeviceInfo got exception");
        }
    }

    /**
     * A set echoes the list copied in setGestureStatus. A get decodes gesture and action byte
     * pairs from the payload.
     */
    public void notifyGestureStatus(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyGestureStatus, name = " + name);

        try {
            if (mLorvevelHmSDK.mRunningFlow != null && mLorvevelHmSDK.mRunningFlow.getFlowEnum() == LorvevelHmSDK.FLOW_ENUM.SET_GESTURE_STATUS) {
                GestureMessage mGestureMessage = new GestureMessage((List<GestureInfo>) mLorvevelHmSDK.mRunningFlow.getParameter().get(KEY_GESTURE_LIST));
                updateResult(StatusCode.STATUS_SUCCESS, mGestureMessage);
            } else {
                List<GestureInfo> mList = new ArrayList<>();

                byte[] mGestureArray = Converter.hexStrToBytes(mSlicePackFormat.getSlice("payload").value.replace("0x", ""));

                // Reads two bytes per entry. Bytes 00 01 02 02 give gesture 0x39 with action 0xAB,
                // then gesture 0x37 with action 0xAA. A payload with an odd length throws on its
                // last pair and is reported as a fail result.
                for (int i = 0; i < mGestureArray.length; i += 2) {
                    GestureInfo mGestureInfo = new GestureInfo();

                    // A gesture byte outside 0 to 3 leaves setGestureId uncalled for that entry.
                    switch (mGestureArray[i]) {
                        case 0:
                            mGestureInfo.setGestureId(0x39);
                            break;
                        case 1:
                            mGestureInfo.setGestureId(0x40);
                            break;
                        case 2:
                            mGestureInfo.setGestureId(0x37);
                            break;
                        case 3:
                            mGestureInfo.setGestureId(0x38);
                            break;
                    }

                    // The action code is read by group. Code 1 gives 0xAB for gestures 0x39 and
                    // 0x40 and 0xA9 for 0x37 and 0x38. Code 2 gives 0xAC or 0xAA. Code 0 and any
                    // other code give 0.
                    switch (mGestureArray[i + 1]) {
                        case 0:
                        default:
                            mGestureInfo.setActionId(0x0);
                            break;
                        case 1:
                            if (mGestureInfo.getGestureId() == 0x39 || mGestureInfo.getGestureId() == 0x40) {
                                mGestureInfo.setActionId(0xAB);
                            } else if (mGestureInfo.getGestureId() == 0x37 || mGestureInfo.getGestureId() == 0x38) {
                                mGestureInfo.setActionId(0xA9);
                            } else {
                                mGestureInfo.setActionId(0x0);
                            }
                            break;
                        case 2:
                            if (mGestureInfo.getGestureId() == 0x39 || mGestureInfo.getGestureId() == 0x40) {
                                mGestureInfo.setActionId(0xAC);
                            } else if (mGestureInfo.getGestureId() == 0x37 || mGestureInfo.getGestureId() == 0x38) {
                                mGestureInfo.setActionId(0xAA);
                            } else {
                                mGestureInfo.setActionId(0x0);
                            }
                            break;
                    }

                    mList.add(mGestureInfo);
                }

                GestureMessage mGestureMessage = new GestureMessage(mList);
                updateResult(StatusCode.STATUS_SUCCESS, mGestureMessage);
            }
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.GESTURE_STATUS, "notifySafeSoundState got exception");
        }
    }

    /**
     * Reports success for the shutdown flow without reading the reply payload.
     */
    public void notifyKeyEvent(String name, SlicePackFormat mSlicePackFormat) {
        gLogger.d(TAG, "notifyKeyEvent, name = " + name);

        try {
            BaseMessage callbackMsg = new BaseMessage();
            callbackMsg.setMessageId(MessageID.SHUT_DOWN_DEVICE);
            updateResult(StatusCode.STATUS_SUCCESS, callbackMsg);
        } catch (Exception e) {
            gLogger.e(e);
            updateFailResult(MessageID.SHUT_DOWN_DEVICE, "notifyKeyEvent got exception");
        }
    }

    /**
     * Delivers device pushes. It does not touch mRunningFlow or the flow queue, so a push arriving
     * in the middle of a flow does not end that flow.
     */
    private void updateGlobalResult(StatusCode statusCode, BaseMessage msg) {
        gLogger.d(TAG, "updateGlobalResult");

        if (msg == null) {
            gLogger.d(TAG, "msg == null");
        } else {
            // A new thread per push, so onGlobalChanged runs off the thread that called
            // notifyUpdateDeviceData.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only these message ids are forwarded, and any other id is dropped. Every
                        // push built by MyGlobalLorvevelDeviceListener uses one of them.
                        switch (msg.getMsgID()) {
                            case SPATIAL_SOUND_STATUS:
                            case ANC_STATUS:
                            case MIC_SETTINGS_INFO:
                            case GAME_CHAT_BALANCE_LEVEL:
                            case SAFE_SOUND_STATUS:
                            case LIGHT_FRAME_INFO_STATUS:
                            case GESTURE_STATUS:
                                onGlobalChanged(statusCode, msg);
                                break;
                        }
                    } catch (Exception e) {
                        gLogger.e(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Every way a flow can end goes through here: a parsed reply, a fail or cancel, a stage
     * timeout, or a stop. runNextFlow is called even when no flow was running.
     */
    private void updateResult(StatusCode statusCode, BaseMessage msg) {
        gLogger.d(TAG, "updateResult");

        synchronized (mLorvevelHmSDK.mFlowQueue) {
            if (mLorvevelHmSDK.mRunningFlow != null) {
                // The running flow is captured under the flow-queue lock and before runNextFlow.
                // The callback therefore goes to the flow that produced this result even if
                // mRunningFlow changes afterwards.
                new ThreadForCallback(mLorvevelHmSDK.mRunningFlow, statusCode, msg).start();
            }
        }

        mLorvevelHmSDK.runNextFlow();
    }

    /**
     * Holds one result and the flow it belongs to, fixed at construction, so it can deliver them
     * later on its own thread.
     */
    private class ThreadForCallback extends Thread {
        FlowObj mResultFlowObj;
        StatusCode mResultStatusCode;
        BaseMessage mResultMsg;

        public ThreadForCallback(FlowObj flowObj, StatusCode statusCode, BaseMessage msg) {
            mResultFlowObj = flowObj;
            mResultStatusCode = statusCode;
            mResultMsg = msg;
        }

        public void run() {
            try {
                // Get flows go to onGlobalRead and then the flow's onRead. Set, factory reset and
                // shutdown flows go to onGlobalChanged and then onChanged. An enum not listed here
                // delivers nothing.
                switch (mResultFlowObj.getFlowEnum()) {
                    case GET_SPATIAL_SOUND_STATUS:
                    case GET_HEAD_TRACK_STATUS:
                    case GET_VOICE_AWARE:
                    case GET_MIC_SETTINGS_INFO:
                    case GET_GAME_CHAT_BALANCE_INFO:
                    case GET_BATTERY_INFO:
                    case GET_ANC_SETTINGS:
                    case GET_AUTO_POWER_OFF_STATUS:
                    case GET_FW_VERSION:
                    case GET_LIGHT_FRAME_INFO:
                    case GET_SAFE_SOUND_STATUS:
                    case GET_DEVICE_INFO:
                    case GET_GESTURE_STATUS:
                        onGlobalRead(mResultStatusCode, mResultMsg);

                        if (mResultFlowObj.getListener() != null) {
                            gLogger.d(TAG, "updateOnRead: " + mResultFlowObj.getFlowEnum());
                            // Passes the mHmDevice field, not the device given to the request.
                            // Only getFirmwareVer with a type list changes that field.
                            mResultFlowObj.getListener().onRead(mHmDevice, mResultStatusCode, mResultMsg);
                        }
                        break;
                    case SET_SPATIAL_SOUND_STATUS:
                    case SET_HEAD_TRACK_STATUS:
                    case SET_VOICE_AWARE:
                    case SET_FACTORY_RESET:
                    case SET_ANC_SETTINGS:
                    case SET_AUTO_POWER_OFF_STATUS:
                    case SET_LIGHT_FRAME_INFO:
                    case SET_SAFE_SOUND_STATUS:
                    case SET_GESTURE_STATUS:
                    case SHUTDOWN_DEVICE:
                        onGlobalChanged(mResultStatusCode, mResultMsg);

                        if (mResultFlowObj.getListener() != null) {
                            gLogger.d(TAG, "updateOnChanged: " + mResultFlowObj.getFlowEnum());
                            mResultFlowObj.getListener().onChanged(mHmDevice, mResultStatusCode, mResultMsg);
                        }
                        break;
                }
            } catch (Exception e) {
                // An exception thrown by a listener is only logged, and it cannot stop the queue,
                // which updateResult has already advanced.
                gLogger.e(e);
            }
        }
    }

    @Override
    public void getTwsConnectStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getTwsConnectStatus");
    }

    @Override
    public void getDeviceInfo(DeviceListener listener) {
        gLogger.d(TAG, "getDeviceInfo");
    }

    /**
     * The feature list is not stored. The flow always reports the same four entries built in
     * notifyDeviceInfo: name, product id, MAC address and firmware version.
     */
    @Override
    public void getDeviceInfo(HmDevice hmDevice, List<DeviceInfoFeature> list, DeviceListener listener) {
        gLogger.d(TAG, "getDeviceInfo with DeviceInfoFeature");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_DEVICE_INFO, MessageID.DEVICE_LIST_INFO, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getFirmwareVer(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getFirmwareVer");
    }

    /**
     * Replaces the mHmDevice field used in all later callbacks, and copies the type list so that
     * changes the caller makes afterwards do not reach the queued flow.
     */
    @Override
    public void getFirmwareVer(HmDevice mHmDevice, List<FirmwareType> fwTypes, DeviceListener listener) {
        gLogger.d(TAG, "getFirmwareVerByList");

        this.mHmDevice = mHmDevice;

        Map<String, Object> mMap = new HashMap<>();
        List<FirmwareType> mList = new ArrayList<>();
        for (FirmwareType o : fwTypes) {
            mList.add(o);
        }
        mMap.put(KEY_FW_TYPE_LIST, mList);

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_FW_VERSION, MessageID.FIRMWARE_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void setDeviceName(HmDevice mHmDevice, String deviceName, DeviceListener listener) {
        gLogger.d(TAG, "setDeviceName: deviceName = " + deviceName);
    }

    @Override
    public void getFindMyBuds(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getFindMyBuds");
    }

    @Override
    public void setFindMyBuds(HmDevice mHmDevice, MyBudsInfo myBudsInfo, DeviceListener listener) {
        gLogger.d(TAG, "setFindMyBuds");
        gLogger.d(TAG, "myBudsInfo = " + myBudsInfo.toString());
    }

    @Override
    public void getRunningOTAInfo(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getRunningOTAInfo");
    }

    @Override
    public void getAncSetting(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getAncSetting");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_ANC_SETTINGS, MessageID.ANC_STATUS, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    /**
     * Copies filter, level and version into a new object. Changes the caller makes after queuing
     * do not reach the encoded request or the echoed reply.
     */
    @Override
    public void setAncSetting(HmDevice mHmDevice, AncSettings ancSettings, boolean saveOrNot, DeviceListener listener) {
        gLogger.d(TAG, "setAncSetting: saveOrNot=" + saveOrNot);

        Map<String, Object> mMap = new HashMap<>();
        AncSettings tmpAncSettings = new AncSettings();
        tmpAncSettings.setFilter(ancSettings.getFilter());
        tmpAncSettings.setLevel(ancSettings.getLevel());
        tmpAncSettings.setVersion(ancSettings.getVersion());
        mMap.put(KEY_ANC_SETTINGS, tmpAncSettings);
        mMap.put(KEY_ANC_SAVE_OR_NOT, saveOrNot);

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_ANC_SETTINGS, MessageID.ANC_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getANCSubMode(HmDevice hmDevice, DeviceListener listener) {
        gLogger.e(TAG, "Not Support");
    }

    @Override
    public void setANCSubMode(HmDevice hmDevice, int mode, boolean saveOrNot, DeviceListener listener) {
        gLogger.e(TAG, "Not Support");
    }

    @Override
    public void getAdvanceAnc(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getAdvanceAnc");
    }

    @Override
    public void setAdvanceAnc(HmDevice mHmDevice, AdvanceAncSettings advanceAncSettings, DeviceListener listener) {
        gLogger.d(TAG, "setAdvanceAnc");
    }

    @Override
    public void environmentNoiseChecking(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "environmentNoiseChecking");
    }

    @Override
    public void earCanalTesting(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "earCanalTesting");
    }

    /**
     * The flow's message id appears only in timeout and stop results. A successful reply is built
     * by notifySidetoneLevel with VOICE_AWARE_STATUS.
     */
    @Override
    public void getVoiceAwareStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getVoiceAwareStatus");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_VOICE_AWARE, MessageID.REQ_VOICE_AWARE_STATUS, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    /**
     * Copies on and level. The set flow carries SET_VOICE_AWARE_STATUS, which, as with the get,
     * appears only in timeout and stop results.
     */
    @Override
    public void setVoiceAwareStatus(HmDevice mHmDevice, VoiceAwareInfo voiceAwareInfo, DeviceListener listener) {
        gLogger.d(TAG, "setVoiceAwareStatus");

        Map<String, Object> mMap = new HashMap<>();
        VoiceAwareInfo tmpVoiceAwareInfo = new VoiceAwareInfo();
        tmpVoiceAwareInfo.setOn(voiceAwareInfo.isOn());
        tmpVoiceAwareInfo.setLevel(voiceAwareInfo.getLevel());
        mMap.put(KEY_VOICE_AWARE, tmpVoiceAwareInfo);

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_VOICE_AWARE, MessageID.SET_VOICE_AWARE_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getAutoPlayPauseStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getAutoPlayPauseStatus");
    }

    @Override
    public void setAutoPlayPauseStatus(HmDevice mHmDevice, boolean enableOrNot, DeviceListener listener) {
        gLogger.d(TAG, "setAutoPlayPauseStatus: enableOrNot=" + enableOrNot);
    }

    @Override
    public void getAutoPowerOffStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getAutoPowerOffStatus");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_AUTO_POWER_OFF_STATUS, MessageID.AUTO_OFF_INFO_STATUS, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void setAutoPowerOffStatus(HmDevice mHmDevice, int autoPowerOff, DeviceListener listener) {
        gLogger.d(TAG, "setAutoPowerOffStatus: autoPowerOff=" + autoPowerOff);
    }

    /**
     * Copies on and time. execFlow encodes only the time, and notifyAutoPowerOffStatus echoes this
     * copy on success.
     */
    @Override
    public void setAutoPowerOffStatus(HmDevice mHmDevice, AutoOffInfo autoOffInfo, DeviceListener listener) {
        gLogger.d(TAG, "setAutoPowerOffStatus");

        Map<String, Object> mMap = new HashMap<>();
        AutoOffInfo tmpInfo = new AutoOffInfo();
        tmpInfo.setOn(autoOffInfo.isOn());
        tmpInfo.setTime(autoOffInfo.getTime());
        mMap.put(KEY_AUTO_POWER_OFF_INFO, tmpInfo);

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS, MessageID.AUTO_OFF_INFO_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getMultiAIStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getMultiAIStatus");
    }

    @Override
    public void setMultiAIStatus(HmDevice mHmDevice, int index, DeviceListener listener) {
        gLogger.d(TAG, "setMultiAIStatus: index=" + index);
    }

    @Override
    public void getA2DPConnectionStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getA2DPConnectionStatus");
    }

    /**
     * The raw gesture id is stored boxed. execFlow maps it to one of four device codes, or to
     * 0xFF.
     */
    @Override
    public void getGestureStatus(HmDevice mHmDevice, int gesture, DeviceListener listener) {
        gLogger.d(TAG, "getGestureStatus: gestureId=" + gesture);

        Map<String, Object> mMap = new HashMap<>();
        mMap.put(KEY_GESTURE, gesture);

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_GESTURE_STATUS, MessageID.GESTURE_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void resetGestureStatus(HmDevice mHmDevice, int gesture, DeviceListener listener) {
        gLogger.d(TAG, "resetGestureStatus: gesture=" + gesture);
    }

    /**
     * Rebuilds each entry from its gesture and action ids, so the queued list and the echoed reply
     * do not share objects with the caller.
     */
    @Override
    public void setGestureStatus(HmDevice mHmDevice, List<GestureInfo> gestureInfoList, DeviceListener listener) {
        gLogger.d(TAG, "setGestureStatus");

        Map<String, Object> mMap = new HashMap<>();
        List<GestureInfo> mList = new ArrayList<>();
        for (GestureInfo o : gestureInfoList) {
            mList.add(new GestureInfo(o.getGestureId(), o.getActionId()));
        }
        mMap.put(KEY_GESTURE_LIST, mList);

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_GESTURE_STATUS, MessageID.GESTURE_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void syncCrcWithDevice(HmDevice mHmDevice, String crc, DeviceListener listener) {
        gLogger.e(TAG, "not support");
    }

    @Override
    public void getSealingStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getSealingStatus");
    }

    @Override
    public void getBatteryInfo(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getBatteryInfo");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_BATTERY_INFO, MessageID.BATTERY_STATUS, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getAudioChannel(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getAudioChannel");
    }

    @Override
    public void getCaseVersion(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getCaseVersion");
    }

    @Override
    public void getSeriesNumber(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getSeriesNumber");
    }

    /**
     * Queues the factory reset like any other flow, so it waits behind earlier requests.
     */
    @Override
    public void setFactoryReset(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "setFactoryReset");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_FACTORY_RESET, MessageID.FACTORY_RESET_STATUS, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getVoicePromptsStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getVoicePromptsStatus");
    }

    @Override
    public void setVoicePromptsStatus(HmDevice mHmDevice, MultiLangVoicePrompt multiLangVoicePrompt, DeviceListener listener) {
        gLogger.d(TAG, "setVoicePromptsStatus");
    }

    /**
     * The shutdown runs as a key-event stage and is reported through onChanged once the stage
     * replies.
     */
    @Override
    public void shutDownDevice(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "shutDownDevice");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SHUTDOWN_DEVICE, MessageID.SHUT_DOWN_DEVICE, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getHotWordStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.e(TAG, "getHotWordStatus");
    }

    @Override
    public void setHotWordStatus(HmDevice mHmDevice, List<HotWord> hotWords, DeviceListener listener) {
        gLogger.e(TAG, "setHotWordStatus");
    }

    @Override
    public void getAutoStandbyMode(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getAutoStandbyMode");
    }

    @Override
    public void setAutoStandbyMode(HmDevice mHmDevice, Integer mode, DeviceListener mListener) {
        gLogger.d(TAG, "setAutoStandbyMode");
    }

    @Override
    public void requestDeviceAnalyticsInfo(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "requestDeviceAnalyticsInfo");
    }

    @Override
    public void requestDeviceAnalyticsInfo2(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "requestDeviceAnalyticsInfo2");
    }

    @Override
    public void cleanDeviceAnalyticsInfo(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "cleanDeviceAnalyticsInfo");
    }

    @Override
    public void pairDongle(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "pairDongle");
    }

    @Override
    public void switchDongleSource(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "switchDongleSource");
    }

    @Override
    public void getStandAloneMicStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getStandAloneMicStatus");
    }

    @Override
    public void setStandAloneMicStatus(HmDevice mHmDevice, StandAloneMicInfo standAloneMicInfo, DeviceListener listener) {
        gLogger.d(TAG, "setStandAloneMicStatus");
    }

    @Override
    public void get3DSpatialStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "get3DSpatialStatus");
    }

    @Override
    public void set3DSpatialStatus(HmDevice mHmDevice, Spatial3DInfo info3DSpatial, DeviceListener listener) {
        gLogger.d(TAG, "set3DSpatialStatus");
    }

    @Override
    public void getTipsType(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "not implemented");
    }

    @Override
    public void setTipsType(HmDevice mHmDevice, Integer tipsType, DeviceListener listener) {
        gLogger.d(TAG, "not implemented");
    }

    @Override
    public void getSpeakToChatStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "not implemented");
    }

    @Override
    public void setSpeakToChatStatus(HmDevice mHmDevice, SpeakToChatInfo speakToChatInfo, DeviceListener listener) {
        gLogger.d(TAG, "not implemented");
    }

    @Override
    public void getInEarStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getInEarStatus");
    }

    @Override
    public void getCallStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getCallStatus");
    }

    @Override
    public void getSmartSwitchStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getSmartSwitchStatus");
    }

    @Override
    public void setSmartSwitchStatus(HmDevice mHmDevice, SmartSwitchInfo smartSwitchMode, DeviceListener listener) {
        gLogger.d(TAG, "setSmartSwitchStatus");
    }

    @Override
    public void getSafeSoundStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getSafeSoundStatus");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_SAFE_SOUND_STATUS, MessageID.SAFE_SOUND_STATUS, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    /**
     * Stores only the int status. execFlow sends its low byte, and the reply handler reports the
     * state the device returns.
     */
    @Override
    public void setSafeSoundStatus(HmDevice mHmDevice, SafeSoundFeatureInfo safeSoundFeatureInfo, DeviceListener listener) {
        gLogger.d(TAG, "setSafeSoundStatus");

        Map<String, Object> mMap = new HashMap<>();
        mMap.put(KEY_SAFE_SOUND_STATE, safeSoundFeatureInfo.getStatus());

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_SAFE_SOUND_STATUS, MessageID.SAFE_SOUND_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getLRBalanceStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getLRBalanceStatus");
    }

    /**
     * Copies both levels of the light map, groups and their key frames, so the bytes encoded later
     * and the echoed reply match the values at the time of the call.
     */
    @Override
    public void setLightFrameInfo(HmDevice mHmDevice, LightFrameInfo mLightFrameInfo, DeviceListener listener) {
        gLogger.d(TAG, "setLightFrameInfo");

        Map<String, Object> mMap = new HashMap<>();

        LightFrameInfo tmpInfo = new LightFrameInfo();
        tmpInfo.setOn(mLightFrameInfo.isOn());

        Map<LedGroup, LightGroupInfo> mapRgb = new HashMap<>();

        for (Map.Entry<LedGroup, LightGroupInfo> pair : mLightFrameInfo.getMapRgb().entrySet()) {
            LightGroupInfo tmpLightGroupInfo = new LightGroupInfo();
            tmpLightGroupInfo.setLedTotalRoundTime(pair.getValue().getLedTotalRoundTime());

            Map<Integer, LightKeyFrameInfo> peekMap = new HashMap<>();

            for (Map.Entry<Integer, LightKeyFrameInfo> frameIndex : pair.getValue().getMapRgb().entrySet()) {
                LightKeyFrameInfo tmpLightInfo = new LightKeyFrameInfo();
                tmpLightInfo.setRValue(frameIndex.getValue().getRValue());
                tmpLightInfo.setGValue(frameIndex.getValue().getGValue());
                tmpLightInfo.setBValue(frameIndex.getValue().getBValue());
                tmpLightInfo.setLightEffect(frameIndex.getValue().getLightEffect());
                tmpLightInfo.setStartSegment(frameIndex.getValue().getStartSegment());

                peekMap.put(frameIndex.getKey(), tmpLightInfo);
            }

            tmpLightGroupInfo.setMapRgb(peekMap);
            mapRgb.put(pair.getKey(), tmpLightGroupInfo);
        }

        tmpInfo.setMapRgb(mapRgb);

        mMap.put(KEY_LIGHT_FRAME_INFO, tmpInfo);
        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_LIGHT_FRAME_INFO, MessageID.LIGHT_FRAME_INFO_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getLightFrameInfo(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getLightFrameInfo");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_LIGHT_FRAME_INFO, MessageID.LIGHT_FRAME_INFO_STATUS, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    /**
     * The int is stored boxed. execFlow sends its low byte, and notifySpatialSound echoes the
     * whole Integer back on success.
     */
    @Override
    public void setSpatialSoundStatus(HmDevice mHmDevice, int isOn, DeviceListener listener) {
        gLogger.d(TAG, "setSpatialSoundStatus");
        Map<String, Object> mMap = new HashMap<>();
        mMap.put(KEY_SPATIAL_SOUND_STATUS, isOn);
        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_SPATIAL_SOUND_STATUS, MessageID.SPATIAL_SOUND_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getSpatialSoundStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getSpatialSoundStatus");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_SPATIAL_SOUND_STATUS, MessageID.SPATIAL_SOUND_STATUS, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    /**
     * Stored under the head-tracker key. execFlow and notifyHeadTrackerState read it from there.
     */
    @Override
    public void setHeadTrackerStatus(HmDevice mHmDevice, int isOn, DeviceListener listener) {
        gLogger.d(TAG, "setSpatialSoundStatus");
        Map<String, Object> mMap = new HashMap<>();
        mMap.put(KEY_HEAD_TRACK_STATUS, isOn);
        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_HEAD_TRACK_STATUS, MessageID.HEAD_TRACKER_STATUS, mMap, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getHeadTrackerStatus(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getHeadTrackerStatus");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_HEAD_TRACK_STATUS, MessageID.HEAD_TRACKER_STATUS, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    /**
     * There is no set counterpart here. The level read back includes the fixed offset of 92 added
     * by notifyGameChatBalanceInfo.
     */
    @Override
    public void getGameChatBalanceInfo(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getGameChatBalanceInfo");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_GAME_CHAT_BALANCE_INFO, MessageID.GAME_CHAT_BALANCE_LEVEL, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void getMicSettingsInfo(HmDevice mHmDevice, DeviceListener listener) {
        gLogger.d(TAG, "getMicSettingsInfo");

        FlowObj mFlow = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_MIC_SETTINGS_INFO, MessageID.MIC_SETTINGS_INFO, listener);
        this.mLorvevelHmSDK.addFlow(mFlow);
    }

    @Override
    public void setLRBalanceStatus(HmDevice mHmDevice, LRBalanceInfo lrBalanceInfo, DeviceListener listener) {
        gLogger.d(TAG, "setLRBalanceStatus");
    }

    /**
     * Of all these callbacks, only notifyUpdateDeviceData does any work. Every other override has
     * an empty body.
     */
    public class MyGlobalLorvevelDeviceListener implements LorvevelMmiListener {
        @Override
        public void notifyUpdateDeviceData(int id, Object data) {
            gLogger.d(TAG, "notifyUpdateDeviceData");

            try {
                // A null array skips every branch. A non-byte[] object throws ClassCastException,
                // which is only logged.
                byte[] mByteArray = (byte[]) data;

                // A light push is recognised by bytes 4 and 5, with the payload starting at byte
                // 7. From there it has the same layout as the GET_LIGHTING_SETTING reply and is
                // parsed the same way.
                if (mByteArray != null && mByteArray.length >= 10 && (mByteArray[4] == (byte) 0x0F) && (mByteArray[5] == (byte) 0x01) && id == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
                    byte[] mArray = Arrays.copyOfRange(mByteArray, 7, mByteArray.length);

                    Map<LedGroup, LightGroupInfo> mMapRgb = new HashMap<>();

                    byte isLightOn = mArray[mArray.length - 1];
                    byte lightEffecrCount = 0;

                    // Steps over the last parsed group header and its key frames
                    for (int i = 0; i < mArray.length; i += 3 + (lightEffecrCount * 8) + 1) {
                        if (mArray[i] == 0x4C) {
                            /**
                             * Split {L+group+time+count}
                             */
                            Map<Integer, LightKeyFrameInfo> mLightEffectMap = new HashMap<>();

                            byte ledGroupID = mArray[i + 1];
                            byte ledTotalRoundTime = mArray[i + 2];
                            lightEffecrCount = mArray[i + 3];

                            for (int j = 0; j < lightEffecrCount; j++) {
                                int index = i + 4 + (8 * j);
                                byte lightEffectIndex = mArray[index + 2];

                                LightKeyFrameInfo mLightEffect = new LightKeyFrameInfo();
                                mLightEffect.setRValue(mArray[index + 3] & 0xFF);
                                mLightEffect.setGValue(mArray[index + 4] & 0xFF);
                                mLightEffect.setBValue(mArray[index + 5] & 0xFF);
                                mLightEffect.setLightEffect(mArray[index + 6] & 0xFF);
                                mLightEffect.setStartSegment(mArray[index + 7] & 0xFF);

                                mLightEffectMap.put((int) lightEffectIndex, mLightEffect);
                            }

                            LightGroupInfo mLightGroupInfo = new LightGroupInfo();
                            mLightGroupInfo.setLedTotalRoundTime(ledTotalRoundTime & 0xFF);
                            mLightGroupInfo.setMapRgb(mLightEffectMap);

                            // Logo=0x00, Ring=0x01, Notch=0x02
                            switch (ledGroupID) {
                                case 0x0:
                                    mMapRgb.put(LedGroup.Logo, mLightGroupInfo);
                                    break;
                                case 0x1:
                                    mMapRgb.put(LedGroup.Ring, mLightGroupInfo);
                                    break;
                                case 0x2:
                                    mMapRgb.put(LedGroup.Notch, mLightGroupInfo);
                                    break;
                            }
                        }
                    }

                    LightFrameInfo mLightFrameInfo = new LightFrameInfo();
                    mLightFrameInfo.setOn(isLightOn);
                    mLightFrameInfo.setMapRgb(mMapRgb);

                    BaseMessage callbackMsg = new BaseMessage();
                    callbackMsg.setPush(true);
                    callbackMsg.setMessageId(MessageID.LIGHT_FRAME_INFO_STATUS);
                    callbackMsg.setMsgContent(mLightFrameInfo);

                    // Sent through updateGlobalResult rather than updateResult, so a running flow
                    // is neither ended nor advanced by the push.
                    updateGlobalResult(StatusCode.STATUS_SUCCESS, callbackMsg);
                } else if (mByteArray != null && mByteArray.length >= 9 && (mByteArray[4] == (byte) 0x11) && (mByteArray[5] == (byte) 0x01) && id == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
                    List<GestureInfo> mList = new ArrayList<>();

                    byte[] mGestureArray = Arrays.copyOfRange(mByteArray, 7, mByteArray.length);

                    // An odd number of payload bytes throws on the final pair. Here the catch only
                    // logs, so no push is delivered.
                    for (int i = 0; i < mGestureArray.length; i += 2) {
                        GestureInfo mGestureInfo = new GestureInfo();

                        switch (mGestureArray[i]) {
                            case 0:
                                mGestureInfo.setGestureId(0x39);
                                break;
                            case 1:
                                mGestureInfo.setGestureId(0x40);
                                break;
                            case 2:
                                mGestureInfo.setGestureId(0x37);
                                break;
                            case 3:
                                mGestureInfo.setGestureId(0x38);
                                break;
                        }

                        switch (mGestureArray[i + 1]) {
                            case 0:
                            default:
                                mGestureInfo.setActionId(0x0);
                                break;
                            case 1:
                                if (mGestureInfo.getGestureId() == 0x39 || mGestureInfo.getGestureId() == 0x40) {
                                    mGestureInfo.setActionId(0xAB);
                                } else if (mGestureInfo.getGestureId() == 0x37 || mGestureInfo.getGestureId() == 0x38) {
                                    mGestureInfo.setActionId(0xA9);
                                } else {
                                    mGestureInfo.setActionId(0x0);
                                }
                                break;
                            case 2:
                                if (mGestureInfo.getGestureId() == 0x39 || mGestureInfo.getGestureId() == 0x40) {
                                    mGestureInfo.setActionId(0xAC);
                                } else if (mGestureInfo.getGestureId() == 0x37 || mGestureInfo.getGestureId() == 0x38) {
                                    mGestureInfo.setActionId(0xAA);
                                } else {
                                    mGestureInfo.setActionId(0x0);
                                }
                                break;
                        }

                        mList.add(mGestureInfo);
                    }

                    GestureMessage mGestureMessage = new GestureMessage(mList);
                    mGestureMessage.setPush(true);
                    updateGlobalResult(StatusCode.STATUS_SUCCESS, mGestureMessage);
                } else if (mByteArray != null && mByteArray.length >= 8 && (mByteArray[4] == (byte) 0x13) && (mByteArray[5] == (byte) 0x01) && id == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
                    BaseMessage callbackMsg = new BaseMessage();
                    callbackMsg.setPush(true);
                    callbackMsg.setMessageId(MessageID.SAFE_SOUND_STATUS);
                    SafeSoundFeatureInfo mSafeSoundFeatureInfo = new SafeSoundFeatureInfo();
                    mSafeSoundFeatureInfo.setStatus(mByteArray[7]);
                    callbackMsg.setMsgContent(mSafeSoundFeatureInfo);

                    updateGlobalResult(StatusCode.STATUS_SUCCESS, callbackMsg);
                } else if (mByteArray != null && mByteArray.length >= 10 && id == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
                    gLogger.d(TAG, "notifyUpdateDeviceData: data = " + Converter.byte2HexStr(mByteArray));

                    byte keyEvent = mByteArray[8];

                    if (keyEvent == (byte) 0x45) {
                        BaseMessage callbackMsg = new BaseMessage();
                        callbackMsg.setPush(true);
                        callbackMsg.setMessageId(MessageID.ANC_STATUS);

                        AncSettings mAncSettings = new AncSettings();
                        // The signed byte is widened without a mask, so a value of 0x80 would be
                        // stored as filter -128.
                        mAncSettings.setFilter(mByteArray[9]);
                        List<AncSettings> mList = new LinkedList<>();
                        mList.add(mAncSettings);
                        callbackMsg.setMsgContent(mList);

                        updateGlobalResult(StatusCode.STATUS_SUCCESS, callbackMsg);
                    } else if (keyEvent == (byte) 0x62) {
                        BaseMessage callbackMsg = new BaseMessage();
                        callbackMsg.setPush(true);
                        callbackMsg.setMessageId(MessageID.GAME_CHAT_BALANCE_LEVEL);
                        GameChatBalanceInfo mGameChatBalanceInfo = new GameChatBalanceInfo();
                        mGameChatBalanceInfo.setOn(1);
                        // Masked and offset like the stage reply: 0x08 gives 100 and 0xF0 gives
                        // 332.
                        mGameChatBalanceInfo.setLevel(92 + (mByteArray[9] & 0xFF));
                        callbackMsg.setMsgContent(mGameChatBalanceInfo);

                        updateGlobalResult(StatusCode.STATUS_SUCCESS, callbackMsg);
                    } else if (keyEvent == (byte) 0x67) {
                        BaseMessage callbackMsg = new BaseMessage();
                        callbackMsg.setPush(true);
                        callbackMsg.setMessageId(MessageID.MIC_SETTINGS_INFO);
                        MicSettingsInfo mMicSettingsInfo = new MicSettingsInfo();
                        // Passed as a signed byte, the same value the stage reply would give for
                        // 0x00 to 0x7F.
                        mMicSettingsInfo.setOn(mByteArray[9]);
                        callbackMsg.setMsgContent(mMicSettingsInfo);

                        updateGlobalResult(StatusCode.STATUS_SUCCESS, callbackMsg);
                    } else if (keyEvent == (byte) 0x72) {
                        BaseMessage callbackMsg = new BaseMessage();
                        callbackMsg.setPush(true);
                        callbackMsg.setMessageId(MessageID.SPATIAL_SOUND_STATUS);
                        // Sent as a boxed Integer, matching the type notifySpatialSound uses for
                        // its content.
                        callbackMsg.setMsgContent((int) mByteArray[9]);

                        updateGlobalResult(StatusCode.STATUS_SUCCESS, callbackMsg);
                    }
                }
            } catch (Exception e) {
                gLogger.e(e);
            }
        }

        @Override
        public void notifyFwInfo(byte role, String version, String info) {

        }

        @Override
        public void notifySdkVersion(String version) {

        }

        @Override
        public void onResponseTimeout() {

        }

        @Override
        public void onStopped(String stageName) {

        }

        @Override
        public void onAllStagesComplete(String stageName) {

        }

        @Override
        public void OnRespSuccess(String stageName) {

        }

        @Override
        public void OnFindMeState(byte state) {

        }

        @Override
        public void OnAncTurnOn(byte status) {

        }

        @Override
        public void OnAncTurnOff(byte status) {

        }

        @Override
        public void OnAncCalibrationFailed(AgentPartnerEnum role) {

        }

        @Override
        public void OnAncAdaptiveStatus(byte status, byte type, byte[] payload, AgentPartnerEnum role) {

        }

        @Override
        public void OnPassThrough(byte status) {

        }

        @Override
        public void OnBattery(byte role, byte level) {

        }

        @Override
        public void notifyReadAncNv(byte[] data) {

        }

        @Override
        public void notifyRhoDone(boolean isSuccess, int result) {

        }

        @Override
        public void notifyCustomResp(byte[] response) {

        }

        @Override
        public void notifySetDeviceName(byte role, boolean isSuccess) {

        }

        @Override
        public void notifyReloadNv(byte status, boolean isSuccess) {

        }

        @Override
        public void notifyAncStatus(byte status, short gain) {

        }

        @Override
        public void notifySetAudioPath(byte status) {

        }

        @Override
        public void onAudioPathChanged(byte path) {

        }

        @Override
        public void notifyDeviceAddr(byte role, boolean isSuccess, String address) {

        }

        @Override
        public void notifySetKeyMap(byte role, boolean isSuccess) {

        }

        @Override
        public void notifyMid(byte mid) {

        }

        @Override
        public void notifyGetKeyMap(byte role, boolean isSuccess, List<LorvevelGestureInfo> gestureInfoList) {

        }

        @Override
        public void notifySetAncPassThruGain(short gain) {

        }

        @Override
        public void notifyGetPassThruGain(short gain) {

        }

        @Override
        public void notifyPartnerIsExisting(boolean isExisting) {

        }

        @Override
        public void notifyAgentIsRight(boolean isRight) {

        }

        @Override
        public void notifySetVpIndex(boolean isSuccess) {

        }

        @Override
        public void notifyGetVpIndex(byte index) {

        }

        @Override
        public void notifyQueryVpLanguage(List<String> languages) {

        }

        @Override
        public void notifySetVaIndex(byte role, boolean isSuccess) {

        }

        @Override
        public void notifyGetVaIndex(byte role, boolean isSuccess, byte index) {

        }

        @Override
        public void notifyIrOnOff(byte status) {

        }

        @Override
        public void notifyTouchOnOff(byte status) {

        }

        @Override
        public void notifyGetAntennaInfo(byte role, AntennaInfo antennaInfo) {

        }

        @Override
        public void notifyFwVersion(byte role, String version) {

        }

        @Override
        public void onGameModeStateChanged(boolean isEnabled) {

        }

        @Override
        public void notifyGameModeState(byte state) {

        }

        @Override
        public void notifyUpdateDeviceStatus(int partnerType, int DeviceStatus) {

        }
    }

    /**
     * A new instance is passed with each stage list. onSucceed is empty because successful replies
     * are reported through notifyResult. Timeouts and stops end the running flow here.
     */
    class MyCustomizedApiListener implements LorvevelCustomizedApiListener {
        @Override
        public void onSucceed(String stageName) {

        }

        @Override
        public void onRspTimeout(String stageName) {
            // With no running flow, nothing is reported and updateResult is not called from here.
            if (mLorvevelHmSDK.mRunningFlow == null) {
                gLogger.d(TAG, "mLorvevelHmSDK.mRunningFlow == null");
            } else {
                gLogger.d(TAG, "onRspTimeout(), stage: " + stageName);
                BaseMessage msg = null;
                if (mLorvevelHmSDK.mRunningFlow != null) {
                    gLogger.d(TAG, "onRspTimeout: " + mLorvevelHmSDK.mRunningFlow.getFlowEnum());

                    msg = new BaseMessage();
                    // The message id is the one the request stored in its FlowObj, for example
                    // REQ_VOICE_AWARE_STATUS for a voice-aware read.
                    msg.setMessageId(mLorvevelHmSDK.mRunningFlow.getMsgID());
                }

                // Goes through updateResult, so the caller's listener receives STATUS_TIMEOUT and
                // the next queued flow starts.
                updateResult(StatusCode.STATUS_TIMEOUT, msg);
            }
        }

        @Override
        public void onStopped(String stageName) {
            if (mLorvevelHmSDK.mRunningFlow == null) {
                gLogger.d(TAG, "mLorvevelHmSDK.mRunningFlow == null");
            } else {
                gLogger.d(TAG, "onStopped(), stage: " + stageName);
                BaseMessage msg = null;
                if (mLorvevelHmSDK.mRunningFlow != null) {
                    gLogger.d(TAG, "onStopped: " + mLorvevelHmSDK.mRunningFlow.getFlowEnum());

                    msg = new BaseMessage();
                    msg.setMessageId(mLorvevelHmSDK.mRunningFlow.getMsgID());
                }

                // A stopped stage is reported as STATUS_FAIL and, like a timeout, advances the
                // queue.
                updateResult(StatusCode.STATUS_FAIL, msg);
            }
        }
    }
}
