/*
 * Declares every status and settings request a chip path can carry for a headset, on top of the
 * generic send and global listeners it inherits from BaseControl. Each method returns nothing, and
 * its result arrives later through a DeviceListener. Abstract methods must be written by every
 * implementation. Default methods have empty bodies, so a path that does not override one ignores
 * the call and never calls the listener. Callers therefore need to know which implementation they
 * hold before waiting on a reply for an optional feature.
 */
package com.quavorio.sdk.control;

import com.quavorio.sdk.cst.AudioSourceType;
import com.quavorio.sdk.cst.FirmwareType;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AdvanceAncSettings;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.AudioInfo;
import com.quavorio.sdk.message.AudioLimiterFeatureInfo;
import com.quavorio.sdk.message.AutoOffInfo;
import com.quavorio.sdk.message.BluetoothDeviceInfo;
import com.quavorio.sdk.message.CaseNotificationInfo;
import com.quavorio.sdk.message.ChargingCaseDisplayInfo;
import com.quavorio.sdk.message.ChargingCaseFeatureInfo;
import com.quavorio.sdk.message.ChatOptimizerInfo;
import com.quavorio.sdk.message.DeviceInfoFeature;
import com.quavorio.sdk.message.GameChatBalanceInfo;
import com.quavorio.sdk.message.GestureInfo;
import com.quavorio.sdk.message.HotWord;
import com.quavorio.sdk.message.LRBalanceInfo;
import com.quavorio.sdk.message.LedBrightnessInfo;
import com.quavorio.sdk.message.LightFrameInfo;
import com.quavorio.sdk.message.MicSettingsInfo;
import com.quavorio.sdk.message.MultiLangVoicePrompt;
import com.quavorio.sdk.message.MyBudsInfo;
import com.quavorio.sdk.message.PSAPInfo;
import com.quavorio.sdk.message.PreserveSettingsFeatureInfo;
import com.quavorio.sdk.message.SafeSoundFeatureInfo;
import com.quavorio.sdk.message.SilentNowInfo;
import com.quavorio.sdk.message.SmartSwitchInfo;
import com.quavorio.sdk.message.SoundEffectInfo;
import com.quavorio.sdk.message.Spatial3DInfo;
import com.quavorio.sdk.message.SpeakToChatInfo;
import com.quavorio.sdk.message.StandAloneMicInfo;
import com.quavorio.sdk.message.StandbyMode;
import com.quavorio.sdk.message.VoiceAwareInfo;
import java.util.List;

/**
 * Status and settings of a device. Every request's answer comes to the listener given (or the
 * global listeners) as onRead; the methods a chip path doesn't offer do nothing.
 */
public interface DeviceStatusControl extends BaseControl {

    /**
     * This is the only request here without a device argument, so the implementation has to pick
     * the target itself. The overload that takes a device and a DeviceInfoFeature list is optional
     * and does nothing by default.
     */
    void getDeviceInfo(DeviceListener listener);

    /**
     * This is an optional second form of the analytics request. Without an override it sends
     * nothing and never calls the listener, unlike requestDeviceAnalyticsInfo below, which every
     * implementation must provide.
     */
    default void requestDeviceAnalyticsInfo2(HmDevice device, DeviceListener listener) {}

    void requestDeviceAnalyticsInfo(HmDevice device, DeviceListener listener);

    void cleanDeviceAnalyticsInfo(HmDevice device, DeviceListener listener);

    void switchDongleSource(HmDevice device, DeviceListener listener);

    void getStandAloneMicStatus(HmDevice device, DeviceListener listener);

    void getCaseVersion(HmDevice device, DeviceListener listener);

    void getSeriesNumber(HmDevice device, DeviceListener listener);

    void setFactoryReset(HmDevice device, DeviceListener listener);

    void getVoicePromptsStatus(HmDevice device, DeviceListener listener);

    /**
     * The whole MultiLangVoicePrompt object is handed to the implementation in one call.
     */
    void setVoicePromptsStatus(HmDevice device, MultiLangVoicePrompt multiLangVoicePrompt, DeviceListener listener);

    default void getTipsType(HmDevice device, DeviceListener listener) {}

    /**
     * type is a boxed Integer, so a null can be passed. The default body ignores every argument,
     * and this interface does not say what an overriding path does with null.
     */
    default void setTipsType(HmDevice device, Integer type, DeviceListener listener) {}

    void shutDownDevice(HmDevice device, DeviceListener listener);

    void getAutoStandbyMode(HmDevice device, DeviceListener listener);

    /**
     * Unlike setAutoStandbyModeList below, this form is abstract and takes a single boxed Integer
     * rather than a list of StandbyMode values.
     */
    void setAutoStandbyMode(HmDevice device, Integer autoStandby, DeviceListener listener);

    default void getAutoStandbyModeList(HmDevice device, DeviceListener listener) {}

    /**
     * This is the list form of the standby setting and is optional per path. Without an override
     * the list is dropped and the listener is never called.
     */
    default void setAutoStandbyModeList(HmDevice device, List<StandbyMode> standbyModeList, DeviceListener listener) {}

    void getHotWordStatus(HmDevice device, DeviceListener listener);

    /**
     * It takes the full HotWord list in one call rather than one entry at a time.
     */
    void setHotWordStatus(HmDevice device, List<HotWord> hotWordList, DeviceListener listener);

    default void getSilentNowStatus(HmDevice device, DeviceListener listener) {}

    default void setSilentNowStatus(HmDevice device, SilentNowInfo silentNowInfo, DeviceListener listener) {}

    /**
     * This name is overloaded. This form takes no part list, while the form further down narrows
     * the query to the given FirmwareType values. Both forms must be implemented.
     */
    void getFirmwareVer(HmDevice device, DeviceListener listener);

    void getANCSubMode(HmDevice device, DeviceListener listener);

    /**
     * ancSubModes is a plain int; ANCSubModes documents its ordinal as the value the device uses.
     * The same saveOrNot flag also appears on setAncSetting.
     */
    void setANCSubMode(HmDevice device, int ancSubModes, boolean saveOrNot, DeviceListener listener);

    void environmentNoiseChecking(HmDevice device, DeviceListener listener);

    void earCanalTesting(HmDevice device, DeviceListener listener);

    /**
     * Default get/set pairs such as this one are overridden separately. If a path overrides only
     * one half of a pair, the other half still does nothing.
     */
    default void set3DSpatialStatus(HmDevice device, Spatial3DInfo info, DeviceListener listener) {}

    default void get3DSpatialStatus(HmDevice device, DeviceListener listener) {}

    default void getSpeakToChatStatus(HmDevice device, DeviceListener listener) {}

    default void setSpeakToChatStatus(HmDevice device, SpeakToChatInfo info, DeviceListener listener) {}

    default void getPSAPStatus(HmDevice device, DeviceListener listener) {}

    default void setPSAPStatus(HmDevice device, PSAPInfo psapInfo, DeviceListener listener) {}

    default void getLRBalanceStatus(HmDevice device, DeviceListener listener) {}

    default void setLRBalanceStatus(HmDevice device, LRBalanceInfo lrBalanceInfo, DeviceListener listener) {}

    void getVoiceAwareStatus(HmDevice device, DeviceListener listener);

    void setVoiceAwareStatus(HmDevice device, VoiceAwareInfo voiceAwareInfo, DeviceListener listener);

    /**
     * This writes an AncSettings object, and getAncSetting further down is its reading side. Every
     * implementation must provide both.
     */
    void setAncSetting(HmDevice device, AncSettings ancSettings, boolean saveOrNot, DeviceListener listener);

    void getAdvanceAnc(HmDevice device, DeviceListener listener);

    void setAdvanceAnc(HmDevice device, AdvanceAncSettings advanceAncSettings, DeviceListener listener);

    void getAutoPlayPauseStatus(HmDevice device, DeviceListener listener);

    void setAutoPlayPauseStatus(HmDevice device, boolean enableOrNot, DeviceListener listener);

    void getAutoPowerOffStatus(HmDevice device, DeviceListener listener);

    /**
     * Two optional overloads share this name: this one takes a plain int, and the one further down
     * takes an AutoOffInfo object. A path may override either, both or neither, so the caller has
     * to use the one its path implements. The reading side, getAutoPowerOffStatus, is abstract.
     */
    default void setAutoPowerOffStatus(HmDevice device, int autoPowerOff, DeviceListener listener) {}

    void getMultiAIStatus(HmDevice device, DeviceListener listener);

    void setMultiAIStatus(HmDevice device, int ai, DeviceListener listener);

    void getFindMyBuds(HmDevice device, DeviceListener listener);

    void setFindMyBuds(HmDevice device, MyBudsInfo myBudsInfo, DeviceListener listener);

    /**
     * gesture is a plain int id. getGestureStatus takes the same kind of id, while
     * setGestureStatus takes a list of GestureInfo.
     */
    void resetGestureStatus(HmDevice device, int gesture, DeviceListener listener);

    void getRunningOTAInfo(HmDevice device, DeviceListener listener);

    void getTwsConnectStatus(HmDevice device, DeviceListener listener);

    /**
     * crc is passed as text, the same type that HmDevice.getCrc returns.
     */
    void syncCrcWithDevice(HmDevice device, String crc, DeviceListener listener);

    void getSealingStatus(HmDevice device, DeviceListener listener);

    void getInEarStatus(HmDevice device, DeviceListener listener);

    void getSmartSwitchStatus(HmDevice device, DeviceListener listener);

    void setSmartSwitchStatus(HmDevice device, SmartSwitchInfo info, DeviceListener listener);

    void getBatteryInfo(HmDevice device, DeviceListener listener);

    void getAudioChannel(HmDevice device, DeviceListener listener);

    default void getChargingCaseDisplaySettingsStatus(HmDevice device, DeviceListener listener) {}

    default void setChargingCaseDisplaySettingsStatus(HmDevice device, ChargingCaseDisplayInfo displayInfo, DeviceListener listener) {}

    default void getChargingCaseFeatureSettingsStatus(HmDevice device, DeviceListener listener) {}

    default void setChargingCaseFeatureSettingsStatus(HmDevice device, ChargingCaseFeatureInfo featureInfo, DeviceListener listener) {}

    /**
     * launchType is a plain int, and no range is checked at this level.
     */
    default void launchChargingCaseOTA(HmDevice device, int launchType, DeviceListener listener) {}

    default void setCaseNotificationInfo(HmDevice device, CaseNotificationInfo notificationInfo, DeviceListener listener) {}

    default void getSafeSoundStatus(HmDevice device, DeviceListener listener) {}

    default void setSafeSoundStatus(HmDevice device, SafeSoundFeatureInfo safeSoundFeatureInfo, DeviceListener listener) {}

    default void reqPreserveSettingsStatus(HmDevice device, DeviceListener listener) {}

    default void setPreserveSettingsStatus(HmDevice device, PreserveSettingsFeatureInfo preserveSettingsFeatureInfo, DeviceListener listener) {}

    /**
     * systemTime is a long, and the interface does not fix its unit, so callers need to match what
     * the overriding path expects.
     */
    default void setDeviceTime(HmDevice device, long systemTime, DeviceListener listener) {}

    void getCallStatus(HmDevice device, DeviceListener listener);

    /**
     * This asks for one gesture by id, while setGestureStatus writes several at once from a list.
     */
    void getGestureStatus(HmDevice device, int gestureId, DeviceListener listener);

    void setGestureStatus(HmDevice device, List<GestureInfo> gestureInfoList, DeviceListener listener);

    void getAncSetting(HmDevice device, DeviceListener listener);

    /**
     * This form limits the firmware version query to the listed parts; FirmwareType.getName gives
     * each part's name.
     */
    void getFirmwareVer(HmDevice device, List<FirmwareType> firmwareTypes, DeviceListener listener);

    void getA2DPConnectionStatus(HmDevice device, DeviceListener listener);

    void setDeviceName(HmDevice device, String deviceName, DeviceListener listener);

    void pairDongle(HmDevice device, DeviceListener listener);

    /**
     * This optional overload of getDeviceInfo targets a device and limits the request to the
     * listed DeviceInfoFeature entries. Without an override nothing is sent.
     */
    default void getDeviceInfo(HmDevice device, List<DeviceInfoFeature> list, DeviceListener listener) {}

    default void startManualAncCompensation(HmDevice device, DeviceListener listener) {}

    default void setAutoPowerOffStatus(HmDevice device, AutoOffInfo autoPowerOff, DeviceListener listener) {}

    default void setStandAloneMicStatus(HmDevice device, StandAloneMicInfo standAloneMicInfo, DeviceListener listener) {}

    default void setLightFrameInfo(HmDevice device, LightFrameInfo lightFrameInfo, DeviceListener listener) {}

    default void getLightFrameInfo(HmDevice device, DeviceListener listener) {}

    default void setLedBrightness(HmDevice device, LedBrightnessInfo ledBrightnessInfo, DeviceListener listener) {}

    default void getLedBrightness(HmDevice device, DeviceListener listener) {}

    default void setGameChatBalanceInfo(HmDevice device, GameChatBalanceInfo gameChatBalanceInfo, DeviceListener listener) {}

    default void getGameChatBalanceInfo(HmDevice device, DeviceListener listener) {}

    default void setMicSettingsInfo(HmDevice device, MicSettingsInfo micSettingsInfo, DeviceListener listener) {}

    default void getSoundEffectStatus(HmDevice device, DeviceListener listener) {}

    default void setSoundEffectStatus(HmDevice device, SoundEffectInfo soundEffectInfo, DeviceListener listener) {}

    default void getMicSettingsInfo(HmDevice device, DeviceListener listener) {}

    default void getAudioLimiterStatus(HmDevice device, DeviceListener listener) {}

    default void setAudioLimiterStatus(HmDevice device, AudioLimiterFeatureInfo audioLimiterFeatureInfo, DeviceListener listener) {}

    default void getChatOptimizerStatus(HmDevice device, DeviceListener listener) {}

    default void setChatOptimizerStatus(HmDevice device, ChatOptimizerInfo chatOptimizerInfo, DeviceListener listener) {}

    default void getAudioSourceStatus(HmDevice device, DeviceListener listener) {}

    /**
     * This picks one AudioSourceType as the active source, and getAudioSourceStatus reads it back.
     * Both methods are optional.
     */
    default void setActiveAudioSourceType(HmDevice device, AudioSourceType audioSourceType, DeviceListener listener) {}

    default void setPairedBluetoothDeviceInfoList(HmDevice device, List<BluetoothDeviceInfo> bluetoothDeviceInfoList, DeviceListener listener) {}

    /**
     * macAddress names a Bluetooth device by its text address, and no format check is done at this
     * level.
     */
    default void connectBtDevice(HmDevice device, String macAddress, DeviceListener listener) {}

    default void deleteBtDevice(HmDevice device, String macAddress, DeviceListener listener) {}

    /**
     * Audio settings are read and written per AudioSourceType, so a caller handles one source at a
     * time.
     */
    default void getAudioSettingStatus(HmDevice device, AudioSourceType audioSourceType, DeviceListener listener) {}

    default void setAudioSettingStatus(HmDevice device, AudioSourceType audioSourceType, AudioInfo audioInfo, DeviceListener listener) {}

    default void pairBt(HmDevice device, DeviceListener listener) {}

    default void cancelReceiveLeAudio(HmDevice device, String macAddress, DeviceListener listener) {}

    default void getHiResAudioType(HmDevice device, DeviceListener listener) {}

    default void setHiResAudioType(HmDevice device, int resAudioType, DeviceListener listener) {}

    /**
     * isOn is an int rather than a boolean, both here and in setHeadTrackerStatus.
     */
    default void setSpatialSoundStatus(HmDevice mHmDevice, int isOn, DeviceListener listener) {}

    default void getSpatialSoundStatus(HmDevice mHmDevice, DeviceListener listener) {}

    default void setHeadTrackerStatus(HmDevice mHmDevice, int isOn, DeviceListener listener) {}

    default void getHeadTrackerStatus(HmDevice mHmDevice, DeviceListener listener) {}
}
