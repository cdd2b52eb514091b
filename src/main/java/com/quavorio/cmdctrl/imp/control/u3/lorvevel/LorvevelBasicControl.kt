/*
 * Implements the BaseControl command interface for one kind of device. Nearly all feature requests
 * keep the base implementation, while connection, link-state queries and firmware transfer go
 * straight to AhManager. Creating an instance initializes AhManager. connect registers the
 * instance as an AhListener before asking AhManager to connect, and disconnectAll removes that
 * registration before disconnecting. Incoming messages reach onReceived, which hands each one to
 * notifyOnReceived and drops the registration when a connection status reports the link is down,
 * so a later connect must register again.
 */
package com.quavorio.cmdctrl.imp.control.u3.lorvevel

import android.content.Context
import com.quavorio.bluetooth.constantsimp.OTASpeedType
import com.quavorio.cmdctrl.cst.ConnectType
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.mgr.AhManager
import com.quavorio.mgr.data.ConnectMode
import com.quavorio.mgr.listener.AhListener
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AudioInfo
import com.quavorio.sdk.message.AudioLimiterFeatureInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.quavorio.sdk.message.ChargingCaseFeatureInfo
import com.quavorio.sdk.message.ChatOptimizerInfo
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.GameChatBalanceInfo
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.LRBalanceInfo
import com.quavorio.sdk.message.LedBrightnessInfo
import com.quavorio.sdk.message.LightFrameInfo
import com.quavorio.sdk.message.MicSettingsInfo
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.PSAPInfo
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.message.PersoniFiVolumeRequest
import com.quavorio.sdk.message.PreserveSettingsFeatureInfo
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.quavorio.sdk.message.SilentNowInfo
import com.quavorio.sdk.message.SmartSwitchInfo
import com.quavorio.sdk.message.SoundEffectInfo
import com.quavorio.sdk.message.Spatial3DInfo
import com.quavorio.sdk.message.SpeakToChatInfo
import com.quavorio.sdk.message.StandAloneMicInfo
import com.quavorio.sdk.message.StandbyMode
import com.quavorio.sdk.message.VoiceAwareInfo
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.MessageID

/**
 * Implementing AhListener lets AhManager deliver messages to onReceived. The registration is not
 * made at construction: connect adds it, and disconnectAll or a disconnected status in onReceived
 * removes it.
 */
class LorvevelBasicControl :  BaseControl, AhListener{
    /**
     * Starts as an empty mutable set rather than null, though the declared type still allows null.
     * Nothing in this class touches it directly; registerListener and unRegisterListener below
     * hand the work to the base class.
     */
    override var listeners: MutableSet<ControlListener>? = mutableSetOf()
    companion object {
        // simpleName is nullable, so TAG is a String? and is passed to Logger as such in connect
        // and onReceived.
        val TAG = LorvevelBasicControl::class.simpleName
    }

    /**
     * Runs on every construction, so each new instance calls AhManager.init() again before any
     * other method can be used.
     */
    init {
        AhManager.init()
    }

    /**
     * From here through startScan, every override passes its arguments unchanged to the
     * BaseControl implementation. getLogFilePath also returns the base result. Behavior for these
     * features is therefore entirely the base class's, and changing one means replacing its super
     * call here.
     */
    override fun pairDongle(device: HmDevice) {
        super.pairDongle(device)
    }

    override fun switchDongleSource(device: HmDevice) {
        super.switchDongleSource(device)
    }

    override fun get3DSpatialStatus(device: HmDevice) {
        super.get3DSpatialStatus(device)
    }

    override fun set3DSpatialStatus(
        device: HmDevice,
        spatial3DInfo: Spatial3DInfo
    ) {
        super.set3DSpatialStatus(device, spatial3DInfo)
    }

    override fun getAudioChannel(device: HmDevice) {
        super.getAudioChannel(device)
    }

    override fun setCurrentDevice(
        device: HmDevice,
        address: String
    ) {
        super.setCurrentDevice(device, address)
    }

    override fun getTipsType(device: HmDevice) {
        super.getTipsType(device)
    }

    override fun setTipsType(device: HmDevice, type: Int) {
        super.setTipsType(device, type)
    }

    override fun cancelReceiveLeAudio(
        device: HmDevice,
        address: String
    ) {
        super.cancelReceiveLeAudio(device, address)
    }

    override fun getDeviceStatus(device: HmDevice, type: Int) {
        super.getDeviceStatus(device, type)
    }

    override fun setAutoPowerOffStatus(
        device: HmDevice,
        page: Int,
        value: Float
    ) {
        super.setAutoPowerOffStatus(device, page, value)
    }

    override fun getAutoPowerOffStatus(
        device: HmDevice
    ) {
        super.getAutoPowerOffStatus(device)
    }

    override fun getAncSetting(
        device: HmDevice
    ) {
        super.getAncSetting(device)
    }

    override fun setAncSetting(
        device: HmDevice,
        ancSettings: AncSettings,
        type: Int
    ) {
        super.setAncSetting(device, ancSettings, type)
    }

    override fun getSpatialSoundStatus(device: HmDevice) {
        super.getSpatialSoundStatus(device)
    }

    override fun setSpatialSoundStatus(
        device: HmDevice,
        status: Int
    ) {
        super.setSpatialSoundStatus(device, status)
    }

    override fun getHeadTrackerStatus(
        device: HmDevice
    ) {
        super.getHeadTrackerStatus(device)
    }

    override fun setHeadTrackerStatus(
        device: HmDevice,
        status: Int
    ) {
        super.setHeadTrackerStatus(device, status)
    }

    override fun getTwsConnectStatus(device: HmDevice) {
        super.getTwsConnectStatus(device)
    }

    override fun getSilentNowStatus(device: HmDevice) {
        super.getSilentNowStatus(device)
    }

    override fun setSilentNowStatus(
        device: HmDevice,
        silentNowInfo: SilentNowInfo
    ) {
        super.setSilentNowStatus(device, silentNowInfo)
    }

    override fun getSealingStatus(
        device: HmDevice
    ) {
        super.getSealingStatus(device)
    }

    override fun earCanalTesting(device: HmDevice) {
        super.earCanalTesting(device)
    }

    override fun getAdvanceAnc(device: HmDevice) {
        super.getAdvanceAnc(device)
    }

    override fun setAdvanceAnc(
        device: HmDevice,
        advanceAncSettings: AdvanceAncSettings
    ) {
        super.setAdvanceAnc(device, advanceAncSettings)
    }

    override fun startManualAncCompensation(
        device: HmDevice
    ) {
        super.startManualAncCompensation(device)
    }

    override fun environmentNoiseChecking(
        device: HmDevice
    ) {
        super.environmentNoiseChecking(device)
    }

    /**
     * eqSettings may be null and is handed to the base class as is, so any handling of a null
     * preset body happens there, not here.
     */
    override fun setEQPreset(
        device: HmDevice,
        presetID: Int,
        eqSettings: EQSettings?
    ) {
        super.setEQPreset(device, presetID, eqSettings)
    }

    override fun getRunningEQSetting(
        device: HmDevice,
        type: Int
    ) {
        super.getRunningEQSetting(device, type)
    }

    override fun setLowEQCompensation(
        device: HmDevice,
        status: Int
    ) {
        super.setLowEQCompensation(device, status)
    }

    override fun getLowEQCompensation(
        device: HmDevice
    ) {
        super.getLowEQCompensation(device)
    }

    override fun getSpeakToChatStatus(
        device: HmDevice
    ) {
        super.getSpeakToChatStatus(device)
    }

    override fun setSpeakToChatStatus(
        device: HmDevice,
        speakToChatInfo: SpeakToChatInfo
    ) {
        super.setSpeakToChatStatus(device, speakToChatInfo)
    }

    /**
     * No unit conversion or validation happens here; the time value reaches the base class exactly
     * as the caller supplied it.
     */
    override fun setDeviceTime(
        device: HmDevice,
        time: Long
    ) {
        super.setDeviceTime(device, time)
    }

    override fun getGestureStatus(
        device: HmDevice,
        type: Int
    ) {
        super.getGestureStatus(device, type)
    }

    override fun setGestureStatus(
        device: HmDevice,
        type: Int,
        gestureInfo: List<GestureInfo>
    ) {
        super.setGestureStatus(device, type, gestureInfo)
    }

    override fun resetGestureStatus(
        device: HmDevice,
        type: Int
    ) {
        super.resetGestureStatus(device, type)
    }

    override fun getFindMyBuds(device: HmDevice) {
        super.getFindMyBuds(device)
    }

    override fun setFindMyBuds(
        device: HmDevice,
        type: Int
    ) {
        super.setFindMyBuds(device, type)
    }

    override fun getMultiLangVoicePrompt(device: HmDevice) {
        super.getMultiLangVoicePrompt(device)
    }

    override fun setVoicePromptStatus(
        device: HmDevice,
        info: MultiLangVoicePrompt
    ) {
        super.setVoicePromptStatus(device, info)
    }

    override fun getPersoniFiStatus(
        device: HmDevice
    ) {
        super.getPersoniFiStatus(device)
    }

    override fun setPersoniFiStatus(
        device: HmDevice,
        personiFiInfo: PersoniFi2Info
    ) {
        super.setPersoniFiStatus(device, personiFiInfo)
    }

    override fun reportSyncAppStatus(
        device: HmDevice,
        syncAppStatus: String
    ) {
        super.reportSyncAppStatus(device, syncAppStatus)
    }

    override fun getBatteryInfo(
        device: HmDevice
    ) {
        super.getBatteryInfo(device)
    }

    override fun getDeviceInfo(
        device: HmDevice
    ) {
        super.getDeviceInfo(device)
    }

    override fun getPSAPStatus(
        device: HmDevice
    ) {
        super.getPSAPStatus(device)
    }

    override fun setPSAPStatus(
        device: HmDevice,
        psapInfo: PSAPInfo
    ) {
        super.setPSAPStatus(device, psapInfo)
    }

    override fun getGameChatBalanceInfo(
        device: HmDevice
    ) {
        super.getGameChatBalanceInfo(device)
    }

    override fun setGameChatBalanceInfo(
        device: HmDevice,
        gameChatBalanceInfo: GameChatBalanceInfo
    ) {
        super.setGameChatBalanceInfo(device, gameChatBalanceInfo)
    }

    override fun setPersoniFiAndHearingTestMode(
        device: HmDevice,
        settings: Int,
        results: Int
    ) {
        super.setPersoniFiAndHearingTestMode(device, settings, results)
    }

    override fun getPersoniFiAndHearingTestMode(
        device: HmDevice
    ) {
        super.getPersoniFiAndHearingTestMode(device)
    }

    override fun getLightFrameInfo(device: HmDevice) {
        super.getLightFrameInfo(device)
    }

    override fun setLightFrameInfo(
        device: HmDevice,
        lightFrameInfo: LightFrameInfo
    ) {
        super.setLightFrameInfo(device, lightFrameInfo)
    }

    override fun setFactoryReset(device: HmDevice) {
        super.setFactoryReset(device)
    }

    override fun getCallStatus(device: HmDevice) {
        super.getCallStatus(device)
    }

    override fun getSmartSwitchStatus(
        device: HmDevice
    ) {
        super.getSmartSwitchStatus(device)
    }

    override fun setSmartSwitchStatus(
        device: HmDevice,
        smartSwitchInfo: SmartSwitchInfo
    ) {
        super.setSmartSwitchStatus(device, smartSwitchInfo)
    }

    override fun getAllDashboardCommands(
        device: HmDevice
    ) {
        super.getAllDashboardCommands(device)
    }

    override fun getLRBalanceStatus(device: HmDevice) {
        super.getLRBalanceStatus(device)
    }

    override fun setLRBalanceStatus(
        device: HmDevice,
        lrBalanceInfo: LRBalanceInfo
    ) {
        super.setLRBalanceStatus(device, lrBalanceInfo)
    }

    override fun getLedBrightness(device: HmDevice) {
        super.getLedBrightness(device)
    }

    override fun setLedBrightness(
        device: HmDevice,
        ledBrightnessInfo: LedBrightnessInfo
    ) {
        super.setLedBrightness(device, ledBrightnessInfo)
    }

    override fun setAudioLimiterStatus(
        device: HmDevice,
        audioLimiterFeatureInfo: AudioLimiterFeatureInfo
    ) {
        super.setAudioLimiterStatus(device, audioLimiterFeatureInfo)
    }

    override fun setPreserveSettingsStatus(
        device: HmDevice,
        preserveSettingsFeatureInfo: PreserveSettingsFeatureInfo
    ) {
        super.setPreserveSettingsStatus(device, preserveSettingsFeatureInfo)
    }

    override fun reqPersonifyEnableAndDjPreset(
        device: HmDevice
    ) {
        super.reqPersonifyEnableAndDjPreset(device)
    }

    override fun setPersonifyEnableAndDjPreset(device: HmDevice, bandCodes: Int, bandPreset: Int) {
        super.setPersonifyEnableAndDjPreset(device, bandCodes, bandPreset)
    }

    override fun setPersoniFiVolume(device: HmDevice, personiFiVolumeRequest: PersoniFiVolumeRequest) {
        super.setPersoniFiVolume(device, personiFiVolumeRequest)
    }

    override fun setAutoPlayPauseStatus(
        device: HmDevice,
        type: Int
    ) {
        super.setAutoPlayPauseStatus(device, type)
    }

    override fun setNotificationStatus(
        device: HmDevice,
        type: Int,
        appName: String,
        subject: String,
        text: String
    ) {
        super.setNotificationStatus(device, type, appName, subject, text)
    }

    /**
     * isCommit is forwarded untouched, so whether the settings are only applied or also committed
     * is decided entirely by the caller's flag and the base implementation.
     */
    override fun setEQSettings2(
        device: HmDevice,
        eqSettings2: EQSettings2,
        isCommit: Boolean
    ) {
        super.setEQSettings2(device, eqSettings2, isCommit)
    }

    override fun getEQSettings2(device: HmDevice, bandCodes: Int) {
        super.getEQSettings2(device, bandCodes)
    }

    /**
     * The source type is nullable for this setter but non-null for getAudioSettingStatus below.
     * Callers may pass null here, and the base class receives that null.
     */
    override fun setAudioSettingStatus(
        device: HmDevice,
        type: AudioSourceType?,
        audioInfo: AudioInfo
    ) {
        super.setAudioSettingStatus(device, type, audioInfo)
    }

    override fun getHiResAudioType(
        device: HmDevice
    ) {
        super.getHiResAudioType(device)
    }

    override fun getAudioSettingStatus(
        device: HmDevice,
        type: AudioSourceType
    ) {
        super.getAudioSettingStatus(device, type)
    }

    override fun getHotWordStatus(
        device: HmDevice
    ) {
        super.getHotWordStatus(device)
    }

    override fun setHotWordStatus(
        device: HmDevice,
        hotWordInfo: List<HotWord>
    ) {
        super.setHotWordStatus(device, hotWordInfo)
    }

    override fun setActiveAudioSourceType(
        device: HmDevice,
        type: AudioSourceType
    ) {
        super.setActiveAudioSourceType(device, type)
    }

    override fun getAudioSourceStatus(
        device: HmDevice
    ) {
        super.getAudioSourceStatus(device)
    }

    override fun setChatOptimizerStatus(
        device: HmDevice,
        chatOptimizerInfo: ChatOptimizerInfo
    ) {
        super.setChatOptimizerStatus(device, chatOptimizerInfo)
    }

    override fun getChatOptimizerStatus(
        device: HmDevice
    ) {
        super.getChatOptimizerStatus(device)
    }

    override fun getMultiAIStatus(device: HmDevice) {
        super.getMultiAIStatus(device)
    }

    override fun getAudioLimiterStatus(device: HmDevice) {
        super.getAudioLimiterStatus(device)
    }

    override fun getSafeSoundStatus(device: HmDevice) {
        super.getSafeSoundStatus(device)
    }

    override fun setSafeSoundStatus(
        device: HmDevice,
        safeSoundFeatureInfo: SafeSoundFeatureInfo
    ) {
        super.setSafeSoundStatus(device, safeSoundFeatureInfo)
    }

    override fun getSoundEffectStatus(
        device: HmDevice
    ) {
        super.getSoundEffectStatus(device)
    }

    override fun setSoundEffectStatus(
        device: HmDevice,
        soundEffectInfo: SoundEffectInfo
    ) {
        super.setSoundEffectStatus(device, soundEffectInfo)
    }

    override fun getSeriesNumber(device: HmDevice) {
        super.getSeriesNumber(device)
    }

    override fun setAutoStandbyModeList(device: HmDevice, standbyModeList: List<StandbyMode>) {
        super.setAutoStandbyModeList(device, standbyModeList)
    }

    override fun getAutoStandbyModeList(device: HmDevice) {
        super.getAutoStandbyModeList(device)
    }

    override fun setTouchPanelControl(device: HmDevice, type: Int) {
        super.setTouchPanelControl(device, type)
    }

    override fun reqTouchPanelControl(device: HmDevice) {
        super.reqTouchPanelControl(device)
    }

    /**
     * Unlike the surrounding commands, this takes no device and returns the base class's path
     * string as is.
     */
    override fun getLogFilePath(): String {
        return super.getLogFilePath()
    }

    override fun getAutoPlayPauseStatus(device: HmDevice) {
        super.getAutoPlayPauseStatus(device)
    }

    override fun reqDeviceMultiStatus(device: HmDevice) {
        super.reqDeviceMultiStatus(device)
    }

    override fun reqPreserveSettingsStatus(device: HmDevice) {
        super.reqPreserveSettingsStatus(device)
    }

    override fun reqFunctionControl(device: HmDevice) {
        super.reqFunctionControl(device)
    }

    override fun setFunctionControl(device: HmDevice, type: Int) {
        super.setFunctionControl(device, type)
    }

    /**
     * OTA preparation, both start and stop, stays with the base class, while startOta and stopOTA
     * at the end of the class talk to AhManager directly. A change to the update flow has to
     * account for both paths.
     */
    override fun startPrepareOTA(device: HmDevice, firmwareType: FirmwareType) {
        super.startPrepareOTA(device, firmwareType)
    }

    override fun stopPrepareOTA(device: HmDevice, firmwareType: FirmwareType) {
        super.stopPrepareOTA(device, firmwareType)
    }

    override fun getChargingCaseDisplaySettingsStatus(device: HmDevice) {
        super.getChargingCaseDisplaySettingsStatus(device)
    }

    override fun setChargingCaseDisplaySettingsStatus(device: HmDevice, info: ChargingCaseDisplayInfo) {
        super.setChargingCaseDisplaySettingsStatus(device, info)
    }

    override fun getChargingCaseFeatureSettingsStatus(device: HmDevice) {
        super.getChargingCaseFeatureSettingsStatus(device)
    }

    override fun setChargingCaseFeatureSettingsStatus(device: HmDevice, info: ChargingCaseFeatureInfo) {
        super.setChargingCaseFeatureSettingsStatus(device, info)
    }

    override fun delCustomizeScreenSaver(device: HmDevice) {
        super.delCustomizeScreenSaver(device)
    }

    /**
     * Two getFirmwareVer overloads exist. Kotlin selects this one when a list of firmware types is
     * passed and the next one when only the device is given; both forward to the matching base
     * overload.
     */
    override fun getFirmwareVer(device: HmDevice, firmwareTypes: List<FirmwareType>) {
        super.getFirmwareVer(device, firmwareTypes)
    }

    override fun getFirmwareVer(device: HmDevice) {
        super.getFirmwareVer(device)
    }

    override fun getCaseVersion(device: HmDevice) {
        super.getCaseVersion(device)
    }

    override fun pairBt(device: HmDevice) {
        super.pairBt(device)
    }

    override fun connectBtDevice(device: HmDevice, address: String) {
        super.connectBtDevice(device, address)
    }

    override fun setMicSettingsInfo(
        device: HmDevice,
        micSettingsInfo: MicSettingsInfo
    ) {
        super.setMicSettingsInfo(device, micSettingsInfo)
    }

    override fun getMicSettingsInfo(
        device: HmDevice
    ) {
        super.getMicSettingsInfo(device)
    }

    override fun setVoiceAware(
        device: HmDevice,
        info: VoiceAwareInfo
    ) {
        super.setVoiceAware(device, info)
    }

    override fun reqVoiceAwareStatus(
        device: HmDevice
    ) {
        super.reqVoiceAwareStatus(device)
    }

    override fun setStandAloneMicStatus(
        device: HmDevice,
        standAloneMicInfo: StandAloneMicInfo
    ) {
        super.setStandAloneMicStatus(device, standAloneMicInfo)
    }

    override fun getStandAloneMicStatus(device: HmDevice) {
        super.getStandAloneMicStatus(device)
    }

    override fun getANCSubModes(device: HmDevice) {
        super.getANCSubModes(device)
    }

    override fun setANCSubModes(device: HmDevice, command: Int) {
        super.setANCSubModes(device, command)
    }

    /**
     * These manage ControlListener callbacks through the base class. They are separate from this
     * instance's own AhListener registration with AhManager, which connect, disconnectAll and
     * onReceived handle.
     */
    override fun registerListener(controlListener: ControlListener) {
        super.registerListener(controlListener)
    }

    override fun unRegisterListener(controlListener: ControlListener) {
        super.unRegisterListener(controlListener)
    }

    override fun stopScan() {
        super.stopScan()
    }

    /**
     * Scanning is left to the base class, unlike connect and disconnectAll, which bypass it and
     * drive AhManager.
     */
    override fun startScan() {
        super.startScan()
    }

    /**
     * The answer comes from AhManager's own state, whatever device is passed, so it reflects the
     * one connection AhManager tracks.
     */
    override fun isConnected(hmDevice: HmDevice): Boolean {
        return AhManager.isConnected()
    }

    /**
     * connect uses the same AhManager.isConnecting() check as its guard, so a true result here
     * means a connect call made now would return without doing anything.
     */
    override fun isConnecting(hmDevice: HmDevice): Boolean {
        return AhManager.isConnecting()
    }

    /**
     * Only context, mac and deviceName reach AhManager; type and pid play no part in the
     * connection made here.
     */
    override fun connect(type: ConnectType, context: Context, mac: String, deviceName: String, pid: String) {
        // Only an attempt already in progress stops the call. An existing connection is not
        // checked, so connect proceeds when AhManager reports connected but not connecting.
        if (AhManager.isConnecting()) {
            Logger.d(TAG, "connect return, already connecting")
            return;
        }
        // Registering before calling connect means any message AhManager delivers for this
        // attempt, including its CONNECT_STATUS reply, can reach onReceived.
        AhManager.registerListener(this)
        AhManager.connect(context, mac, deviceName)
    }
    /**
     * The device argument does not select what is disconnected; AhManager.disconnectAll acts on
     * its own state.
     */
    override fun disconnectAll(hmDevice: HmDevice) {
        // Unregistering comes first, so this instance stops being an AhManager listener before the
        // disconnect is requested. Messages delivered after this point are not routed through
        // onReceived, and the next connect registers again.
        AhManager.unRegisterListener(this)
        AhManager.disconnectAll()
    }

    /**
     * Like isConnected, this and isUpgrading read AhManager's state and ignore which device is
     * passed.
     */
    override fun isTws(hmDevice: HmDevice): Boolean = AhManager.isTws()

    override fun isUpgrading(hmDevice: HmDevice): Boolean = AhManager.isUpgrading()

    /**
     * Called by AhManager for each message while this instance is registered. Every message is
     * forwarded first; only CONNECT_STATUS then gets extra handling.
     */
    override fun onReceived(device: HmDevice, baseMessage: BaseMessage) {
        // Runs before the status check for every message, so the disconnected status that leads to
        // unregistering still passes through notifyOnReceived.
        notifyOnReceived(device, baseMessage)

        // Message IDs other than CONNECT_STATUS need nothing beyond the forwarding above, so the
        // else branch is empty.
        when (baseMessage.msgID) {
            MessageID.CONNECT_STATUS -> {
                baseMessage.msgContent.let {
                    // For CONNECT_STATUS the content is expected to be a ConnectMode; this cast
                    // relies on AhManager sending that type with this ID.
                    val con = (it as ConnectMode)
                    Logger.d(TAG, "onReceived isConnected: $con")
                    // A status with isConnected false ends the registration made by connect. A
                    // status with isConnected true leaves it in place, so the instance keeps
                    // receiving messages while the link is up.
                    if (!con.isConnected) {
                        AhManager.unRegisterListener(this)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * hmDevice is not consulted. dfuInfo contributes only its mode, and remoteOTAConfig only its
     * localPath and version.
     */
    override fun startOta(hmDevice: HmDevice, dfuInfo: OTADfuInfo, remoteOTAConfig: RemoteOTAConfig) {
        // The background flag is true exactly when dfuInfo.mode equals NORMAL's ordinal: a mode
        // holding that ordinal value gives true, and any other value gives false. Because the
        // match uses ordinal, reordering OTASpeedType's constants changes which mode value turns
        // background mode on.
        AhManager.apply {
            // background mode only for the normal OTA speed
            setBackGroundMode(dfuInfo.mode == OTASpeedType.NORMAL.ordinal)
            // The mode is set before the transfer starts, so it is already in place when AhManager
            // begins. This two-argument startOta is AhManager's, not a recursive call: apply makes
            // AhManager the nearest implicit receiver, and a path and version would not match this
            // class's three-parameter startOta anyway.
            startOta(remoteOTAConfig.localPath, remoteOTAConfig.version)
        }
    }

    /**
     * Stopping goes straight to AhManager's data transfer rather than through the base class.
     * stopPrepareOTA remains the separate base-class path for the preparation step.
     */
    override fun stopOTA(hmDevice: HmDevice) {
        AhManager.stopDataTransfer()
    }
}
