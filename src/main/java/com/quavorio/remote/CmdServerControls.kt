package com.quavorio.remote

import android.content.Context
import android.os.RemoteException
import com.quavorio.cmdctrl.cst.ConnectType
import com.quavorio.cmdctrl.factory.ControlFactory
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AudioInfo
import com.quavorio.sdk.message.AudioLimiterFeatureInfo
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BluetoothDeviceInfo
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.quavorio.sdk.message.ChargingCaseFeatureInfo
import com.quavorio.sdk.message.ChatOptimizerInfo
import com.quavorio.sdk.message.EQPayload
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

/**
 * Thin wrapper around one BaseControl bound to one HmDevice. Each call forwards to the control
 * with the stored device. Until init has run, baseControl is null and every forwarding call does
 * nothing. Queries then return their fallback values.
 */
class CmdServerControls {

    companion object {
        /**
         * Used only as the log tag for messages from this class.
         */
        private var TAG: String = "CmdServerControls"
    }

    /**
     * Set only by init. It stays null until then, and every ?. call below depends on that to skip
     * work before init.
     */
    private var baseControl: BaseControl? = null
    /**
     * This is a snapshot of hmDevice.deviceName taken in init. Nothing else writes it, so later
     * connect calls do not change it.
     */
    private var deviceName: String? = null
    /**
     * Reading this lateinit property before init would throw. The calls below avoid that because
     * Kotlin evaluates the arguments of a ?. call only when the receiver is non-null, and
     * baseControl is null until init.
     */
    private lateinit var mHmDevice: HmDevice

    /**
     * Binds this wrapper to a device and creates the control named by classForName. Calling it
     * again replaces both the device and the control. Listeners registered on the earlier control
     * are not moved to the new one, so register them again after each init.
     */
    fun init(hmDevice: HmDevice, classForName: String): BaseControl {
        // The device is assigned before the control. Because of this order, any non-null
        // baseControl seen by the forwarding calls has a device to pass.
        mHmDevice = hmDevice
        deviceName = hmDevice.deviceName
        // The factory chooses the control implementation from classForName, so the string decides
        // which device protocol is used.
        baseControl = ControlFactory.getCmdControl(classForName)
        // initControl runs here, before the control is returned. A caller therefore never receives
        // an uninitialised control.
        baseControl!!.initControl()
        Logger.d(TAG, "init baseControl:$baseControl")
        return baseControl!!
    }

    /**
     * Register a listener that listens for device changes.
     */
    fun registerListener(controlListener: ControlListener) {
        // A listener registered before init is dropped without an error, because there is no
        // control yet.
        baseControl?.registerListener(controlListener)
    }

    /**
     * Delete the listener that listens for device changes.
     */
    fun unRegisterListener(deviceListener: ControlListener) {
        baseControl?.unRegisterListener(deviceListener)
    }

    /**
     * Gets the name of the current device.
     */
    fun getCurrentDev(): String? {
        // Returns null before init. Afterwards it returns the name captured at init time, not the
        // name passed to connect.
        return deviceName
    }

    /**
     * Check the Connecting State.
     */
    fun isConnecting(): Boolean {
        // Reports false before init, the same as a device that is not connecting.
        return baseControl?.isConnecting(mHmDevice) ?: false
    }

    /**
     * Check the Connected State.
     */
    fun isConnected(): Boolean {
        return baseControl?.isConnected(mHmDevice) ?: false
    }

    /**
     * The deviceName parameter shadows the property of the same name, so this call leaves the
     * value returned by getCurrentDev unchanged. This overload passes the connection details
     * directly and does not use the stored HmDevice.
     */
    fun connect(type: ConnectType, context: Context, mac: String, deviceName: String,
                pid: String) {
        baseControl?.connect(type, context, mac, deviceName, pid)
    }

    /**
     * Connect SDK.
     *
     * @param hmDevice HmDevice, the device to connect
     */
    fun connect(context: Context, hmDevice: HmDevice) {
        Logger.d(TAG, "connect")
        // Before init the call is skipped, and only the first log line is written. The second log
        // line therefore shows whether a control was present.
        baseControl?.let {
            Logger.d(TAG, "connect initialized")
            it.connect(context, hmDevice)

        }
    }

    /**
     * Disconnect SDK.
     */
    fun disconnectAll() {
        baseControl?.disconnectAll(mHmDevice)

    }

    /**
     * Get dashboard commands sent by device.
     */
    fun getAllDashboardCommands() {
        baseControl?.getAllDashboardCommands(mHmDevice)
    }

    /**
     * Report the sync app status.
     * @param crc String
     */
    @Throws(RemoteException::class)
    fun reportSyncAppStatus(crc: String) {
        baseControl?.reportSyncAppStatus(mHmDevice, crc)
    }

    /**
     * Get device analysis info.
     */
    fun reqAnalyticsInfoData() {
        baseControl?.reqAnalyticsInfoData(mHmDevice)
    }

    /**
     * Clean device analysis info.
     */
    @Throws(RemoteException::class)
    fun reqCleanAnalyticsInfoData() {
        baseControl?.reqCleanAnalyticsInfoData(mHmDevice)
    }

    /**
     * Calculates the calibration from the design and custom EQ payloads.
     * @return Float value, 0 when no control is set
     */
    fun getCalibration(designEqPayload: EQPayload, customEQPayload: EQPayload): Float {
        // The early return inside let returns from getCalibration itself. The fallback value below
        // is reached only when there is no control.
        baseControl?.let {
            return it.getCalibration(mHmDevice, designEqPayload, customEQPayload)
        }
        // With no control, the calibration is 0.0f rather than an error.
        return 0.0f
    }

    /**
     * Get smart switch feature status.
     */
    @Throws(RemoteException::class)
    fun getSmartSwitchStatus() {
        baseControl?.getSmartSwitchStatus(mHmDevice)
    }

    /**
     * Set smart switch feature status.
     * @param smartSwitchInfo SmartSwitchInfo, smart switch feature info.
     */
    fun setSmartSwitchStatus(smartSwitchInfo: SmartSwitchInfo) {
        baseControl?.setSmartSwitchStatus(mHmDevice, smartSwitchInfo)
    }

    /**
     * Control the ANC features.
     * @param ancSettings AncSettings, ANC information.
     * @param saveOrNot int, whether to save the setting.
     */
    fun setAncSetting(ancSettings: AncSettings, saveOrNot: Int) {
        baseControl?.setAncSetting(mHmDevice, ancSettings, saveOrNot)
    }

    /**
     * Get the ANC setting.
     */
    fun getAncSetting() {
        baseControl?.getAncSetting(mHmDevice)
    }

    /**
     * Forwards the sub-mode value unchanged. The valid range is decided by the control and the
     * device.
     */
    fun setANCSubModes(mode: Int) {
        baseControl?.setANCSubModes(mHmDevice, mode)
    }

    /**
     * Kotlin has no checked exceptions. This annotation only makes Java callers handle
     * RemoteException; it adds no handling here.
     */
    @Throws(RemoteException::class)
    fun getANCSubModes() {
        baseControl?.getANCSubModes(mHmDevice)
    }

    /**
     * Get Advance ANC configuration.
     */
    fun getAdvanceAnc() {
        baseControl?.getAdvanceAnc(mHmDevice)
    }

    /**
     * Set Advance ANC configuration.
     * @param advanceAncSettings AdvanceAncSettings, Advance ANC configuration.
     */
    fun setAdvanceAnc(advanceAncSettings: AdvanceAncSettings) {
        baseControl?.setAdvanceAnc(mHmDevice, advanceAncSettings)
    }

    /**
     * Set ANC tuning data.
     * @param ancSettings AncSettings, ANC settings for tuning.
     */
    fun setAncTuning(ancSettings: AncSettings) {
        baseControl?.setAncTuning(mHmDevice, ancSettings)

    }

    /**
     * Request ANC tuning data.
     */
    fun reqAncTuning() {
        baseControl?.reqAncTuning(mHmDevice)
    }

    /**
     * Asks for the voice prompt language settings. Results arrive through the registered
     * ControlListener, not as a return value.
     */
    fun getMultiLangVoicePrompt() {
        baseControl?.getMultiLangVoicePrompt(mHmDevice)
    }

    /**
     * Gets the enable/disable state of the voice prompt.
     */
    fun getVoicePromptStatus() {
        baseControl?.getVoicePromptStatus(mHmDevice)
    }

    /**
     * Set the enable/disable state of the voice prompt.
     * @param voicePromptStatus MultiLangVoicePrompt, voice prompt info.
     */
    fun setVoicePromptStatus(voicePromptStatus: MultiLangVoicePrompt) {
        baseControl?.setVoicePromptStatus(mHmDevice, voicePromptStatus)
    }

    /**
     * reset the headset.
     */
    fun setFactoryReset() {
        baseControl?.setFactoryReset(mHmDevice)
    }

    /**
     * Gets the series number of the device.
     */
    fun getSeriesNumber() {
        baseControl?.getSeriesNumber(mHmDevice)
    }

    /**
     * Get case info of device.
     */
    fun getCaseVersion() {
        baseControl?.getCaseVersion(mHmDevice)
    }

    /**
     * Gets the status of the device.
     * @param status int, status type.
     */
    fun getDeviceStatus(status: Int) {
        baseControl?.getDeviceStatus(mHmDevice, status)
    }

    /**
     * Gets device InEar status.
     */
    fun getInEarStatus() {
        baseControl?.getInEarStatus(mHmDevice)
    }

    /**
     * get Tws Connect status.
     */
    fun getTwsConnectStatus() {
        baseControl?.getTwsConnectStatus(mHmDevice)
    }

    /**
     * Gets device info.
     */
    fun getDeviceInfo() {
        baseControl?.getDeviceInfo(mHmDevice)
    }

    /**
     * get Battery info.
     */
    fun getBatteryInfo() {
        baseControl?.getBatteryInfo(mHmDevice)
    }

    /**
     * Set EQ Preset.
     * @param preset int, preset value.
     */
    @Throws(RemoteException::class)
    fun setEQPreset(preset: Int, eqSettings: EQSettings?) {
        baseControl?.setEQPreset(mHmDevice, preset, eqSettings)
    }

    /**
     * get Sealing Status.
     */
    fun getSealingStatus() {
        baseControl?.getSealingStatus(mHmDevice)
    }

    /**
     * Get Running eq settings that the device running on.
     * @param type int, the setting type to retrieve.
     */
    @Throws(RemoteException::class)
    fun getRunningEQSetting(type: Int) {
        baseControl?.getRunningEQSetting(mHmDevice, type)
    }

    /**
     * Get Multi AI status.
     */
    fun getMultiAIStatus() {
        baseControl?.getMultiAIStatus(mHmDevice)
    }

    /**
     * Set custom EQ settings.
     * @param customEQ EQSettings, EQ settings info.
     * @param saveOrNot boolean
     */
    @Throws(RemoteException::class)
    fun setEQSetting(customEQ: EQSettings, saveOrNot: Boolean) {
        baseControl?.setEQSetting(mHmDevice, customEQ, saveOrNot)
    }

    /**
     * Get Gesture Status.
     * @param type int, gesture type.
     */
    fun getGestureStatus(type: Int) {
        baseControl?.getGestureStatus(mHmDevice, type)
    }

    /**
     * Reset the Gesture Status.
     * @param gesture int
     */
    fun resetGestureStatus(gesture: Int) {
        baseControl?.resetGestureStatus(mHmDevice, gesture)
    }

    /**
     * Set the Gesture Status.
     * @param isOn int, on/off state.
     * @param list List<GestureInfo>, gesture infos.
     */
    fun setGestureStatus(isOn: Int, list: List<GestureInfo>) {
        baseControl?.setGestureStatus(mHmDevice, isOn, list)
    }

    /**
     * Gets the auto play/pause status.
     */
    fun getAutoPlayPauseStatus() {
        baseControl?.getAutoPlayPauseStatus(mHmDevice)
    }

    /**
     * Set the auto play/pause status.
     * @param status int
     */
    fun setAutoPlayPauseStatus(status: Int) {
        baseControl?.setAutoPlayPauseStatus(mHmDevice, status)
    }

    /**
     * Set Auto Power Off status.
     * @param status int
     * @param time float
     */
    fun setAutoPowerOffStatus(status: Int, time: Float) {
        // This overload takes the status and time as separate values. The overload below takes
        // them bundled in AutoOffInfo. Both go to the same stored device.
        baseControl?.setAutoPowerOffStatus(mHmDevice, status, time)
    }

    /**
     * Set Auto Power Off status.
     * @param autoOffInfo AutoOffInfo.
     */
    fun setAutoPowerOffStatus(autoOffInfo: AutoOffInfo) {
        baseControl?.setAutoPowerOffStatus(mHmDevice, autoOffInfo)
    }

    /**
     * Set multi AI status.
     * @param status int
     */
    fun setMultiAIStatus(status: Int) {
        baseControl?.setMultiAIStatus(mHmDevice, status)
    }

    /**
     * get Firmware Version.
     * @param firmwareTypes List<FirmwareType>, Firmware types.
     */
    fun getFirmwareVer(firmwareTypes: List<FirmwareType>) {
        baseControl?.getFirmwareVer(mHmDevice, firmwareTypes)
    }

    /**
     * Get the find my buds status.
     */
    fun getFindMyBuds() {
        baseControl?.getFindMyBuds(mHmDevice)
    }

    /**
     * Start/Stop buds beep.
     * @param status int
     */
    fun setFindMyBuds(status: Int) {
        baseControl?.setFindMyBuds(mHmDevice, status)
    }

    /**
     * Gets unique ID of an accessory.
     * @param firmwareType
     */
    fun getAccessoryUniqueID(firmwareType: FirmwareType) {
        baseControl?.getAccessoryUniqueID(mHmDevice, firmwareType)
    }

    /**
     * Start tell accessory prepare for OTA.
     * @param firmwareType
     */
    fun startPrepareOTA(firmwareType: FirmwareType) {
        baseControl?.startPrepareOTA(mHmDevice, firmwareType)
    }

    /**
     * Stop accessory prepare OTA.
     * @param firmwareType
     */
    @Throws(RemoteException::class)
    fun stopPrepareOTA(firmwareType: FirmwareType) {
        baseControl?.stopPrepareOTA(mHmDevice, firmwareType)
    }

    /**
     * Whether the device is TWS; true when no control is set.
     */
    fun isTws(): Boolean {
        // Reports true before init. A caller that branches on this value gets the TWS path when no
        // control exists.
        return baseControl?.isTws(mHmDevice) ?: true
    }

    /**
     * Queries the upgrading state; false when no control is set.
     */
    fun isUpgrading(): Boolean {
        return baseControl?.isUpgrading(mHmDevice) ?: false
    }

    /**
     * Start to ota update one of device's firmware.
     * @param dfuInfo
     * @param remoteOTAConfig
     */
    fun startOta(dfuInfo: OTADfuInfo, remoteOTAConfig: RemoteOTAConfig) {
        baseControl?.startOta(mHmDevice, dfuInfo, remoteOTAConfig)
    }

    /**
     * Stop the OTA update.
     */
    fun stopOTA() {
        baseControl?.stopOTA(mHmDevice)
    }

    /**
     * Set Hot Word parameters.
     * @param hotWordMode List<HotWord>, Hot Word modes.
     */
    fun setHotWordStatus(hotWordMode: List<HotWord>) {
        baseControl?.setHotWordStatus(mHmDevice, hotWordMode)
    }

    /**
     * Gets HotWord parameters.
     */
    fun getHotWordStatus() {
        baseControl?.getHotWordStatus(mHmDevice)
    }

    /**
     * Set silent now status for device.
     * @param sleepTime SilentNowInfo.
     */
    fun setSilentNowStatus(sleepTime: SilentNowInfo) {
        baseControl?.setSilentNowStatus(mHmDevice, sleepTime)
    }

    /**
     * get silent now status.
     */
    fun getSilentNowStatus() {
        baseControl?.getSilentNowStatus(mHmDevice)
    }

    /**
     * Set Function Control feature.
     * @param type int
     */
    @Throws(RemoteException::class)
    fun setFunctionControl(type: Int) {
        baseControl?.setFunctionControl(mHmDevice, type)
    }

    /**
     * get Function Control feature.
     */
    fun reqFunctionControl() {
        baseControl?.reqFunctionControl(mHmDevice)
    }

    /**
     * set touch panel control value.
     * @param type int
     */
    @Throws(RemoteException::class)
    fun setTouchPanelControl(type: Int) {
        baseControl?.setTouchPanelControl(mHmDevice, type)
    }

    /**
     * request TouchPanel Control value.
     */
    fun reqTouchPanelControl() {
        baseControl?.reqTouchPanelControl(mHmDevice)
    }

    /**
     * Gets the enable and DJ preset index.
     */
    @Throws(RemoteException::class)
    fun reqPersonifyEnableAndDjPreset() {
        baseControl?.reqPersonifyEnableAndDjPreset(mHmDevice)
    }

    /**
     * Set the enable and DJ preset index.
     * @param enable int
     * @param djPresetIdx int
     */
    @Throws(RemoteException::class)
    fun setPersonifyEnableAndDjPreset(enable: Int, djPresetIdx: Int) {
        baseControl?.setPersonifyEnableAndDjPreset(mHmDevice, enable, djPresetIdx)
    }

    /**
     * Set the PersoniFi & Hearing Test modes.
     * @param personiFiMode int
     * @param hearingTestMode int
     */
    @Throws(RemoteException::class)
    fun setPersoniFiAndHearingTestMode(personiFiMode: Int, hearingTestMode: Int) {
        baseControl?.setPersoniFiAndHearingTestMode(mHmDevice, personiFiMode, hearingTestMode)
    }

    /**
     * Gets PersoniFi, HearingTest Mode status.
     */
    @Throws(RemoteException::class)
    fun getPersoniFiAndHearingTestMode() {
        baseControl?.getPersoniFiAndHearingTestMode(mHmDevice)
    }

    /**
     * Set the PersoniFi volume.
     * @param volumeRequest PersoniFiVolumeRequest
     */
    @Throws(RemoteException::class)
    fun setPersoniFiVolume(volumeRequest: PersoniFiVolumeRequest) {
        baseControl?.setPersoniFiVolume(mHmDevice, volumeRequest)
    }

    /**
     * Shutdown the device.
     */
    fun shutDown() {
        baseControl?.shutDown(mHmDevice)
    }

    /**
     * Set the condition list for auto standby mode.
     * @param standbyModes List<StandbyMode>.
     */
    fun setAutoStandbyModeList(standbyModes: List<StandbyMode>) {
        baseControl?.setAutoStandbyModeList(mHmDevice, standbyModes)
    }

    /**
     * Get the condition list for auto standby mode.
     */
    fun getAutoStandbyModeList() {
        baseControl?.getAutoStandbyModeList(mHmDevice)
    }

    /**
     * Sets the parameters of Voice Aware for headphones.
     * @param voiceAwareInfo VoiceAwareInfo.
     */
    fun setVoiceAware(voiceAwareInfo: VoiceAwareInfo) {
        baseControl?.setVoiceAware(mHmDevice, voiceAwareInfo)
    }

    /**
     * Requests the Voice Aware state. Any reply comes back through the listener, the same as the
     * other req and get calls.
     */
    @Throws(RemoteException::class)
    fun reqVoiceAwareStatus() {
        baseControl?.reqVoiceAwareStatus(mHmDevice)
    }

    /**
     * Request the device multi status.
     */
    @Throws(RemoteException::class)
    fun reqDeviceMultiStatus() {
        baseControl?.reqDeviceMultiStatus(mHmDevice)
    }

    /**
     * Start EarCanal Testing.
     */
    fun earCanalTesting() {
        baseControl?.earCanalTesting(mHmDevice)
    }

    /**
     * Environment Noise Checking.
     */
    fun environmentNoiseChecking() {
        baseControl?.environmentNoiseChecking(mHmDevice)
    }

    /**
     * Like the other get calls that return Unit, this only sends a request. Any answer must arrive
     * through the ControlListener.
     */
    fun getCallStatus() {
        baseControl?.getCallStatus(mHmDevice)
    }

    fun getAudioChannel() {
        baseControl?.getAudioChannel(mHmDevice)
    }

    /**
     * Dongle air pairing.
     */
    fun pairDongle() {
        baseControl?.pairDongle(mHmDevice)
    }

    /**
     * Switch dongle audio source.
     */
    fun switchDongleSource() {
        baseControl?.switchDongleSource(mHmDevice)
    }

    /**
     * get stand alone mic status.
     */
    fun getStandAloneMicStatus() {
        baseControl?.getStandAloneMicStatus(mHmDevice)
    }

    /**
     * set stand alone mic status.
     * @param standAloneIfo StandAloneMicInfo
     */
    fun setStandAloneMicStatus(standAloneIfo: StandAloneMicInfo) {
        baseControl?.setStandAloneMicStatus(mHmDevice, standAloneIfo)
    }

    /**
     * set tips type.
     * @param pType int
     */
    fun setTipsType(pType: Int) {
        baseControl?.setTipsType(mHmDevice, pType)
    }

    /**
     * get Tips Type.
     */
    @Throws(RemoteException::class)
    fun getTipsType() {
        baseControl?.getTipsType(mHmDevice)
    }

    /**
     * set 3D spatial status .
     *@param info
     */
    fun set3DSpatialStatus(info: Spatial3DInfo) {
        baseControl?.set3DSpatialStatus(mHmDevice, info)
    }

    /**
     * get 3D spatial status .
     */
    @Throws(RemoteException::class)
    fun get3DSpatialStatus() {
        baseControl?.get3DSpatialStatus(mHmDevice)
    }

    /**
     * get speak to chat status.
     */
    fun getSpeakToChat() {
        baseControl?.getSpeakToChatStatus(mHmDevice)
    }

    /**
     * set Speak To Chat status.
     * @param info
     */
    fun setSpeakToChat(info: SpeakToChatInfo) {
        baseControl?.setSpeakToChatStatus(mHmDevice, info)
    }

    /**
     * get Low EQ Compensation status.
     */
    @Throws(RemoteException::class)
    fun getLowEQCompensation() {
        baseControl?.getLowEQCompensation(mHmDevice)
    }

    /**
     * set Low EQ Compensation  status.
     */
    fun setLowEQCompensation(status: Int) {
        baseControl?.setLowEQCompensation(mHmDevice, status)
    }

    /**
     * get PSAP status.
     */
    @Throws(RemoteException::class)
    fun getPSAP() {
        baseControl?.getPSAPStatus(mHmDevice)
    }

    /**
     * set PSAP  status.
     */
    fun setPSAP(psapInfo: PSAPInfo) {
        baseControl?.setPSAPStatus(mHmDevice, psapInfo)
    }

    /**
     * get  Personi Fi status.
     */
    fun getPersoniFiStatus() {
        baseControl?.getPersoniFiStatus(mHmDevice)
    }

    /**
     * set Personi Fi  status.
     */
    fun setPersoniFiStatus(personiFi2Info: PersoniFi2Info) {
        baseControl?.setPersoniFiStatus(mHmDevice, personiFi2Info)
    }

    /**
     * get EQ Settings.
     */
    fun getEQSettings2(eqCatIndex: Int) {
        baseControl?.getEQSettings2(mHmDevice, eqCatIndex)
    }

    /**
     * set EQ Settings.
     */
    fun setEQSettings2(eqSettings: EQSettings2, isNotify: Boolean = true) {
        // isNotify defaults to true. Pass false to apply the settings without asking the control
        // to notify listeners, as the flag is handed through unchanged.
        baseControl?.setEQSettings2(mHmDevice, eqSettings, isNotify)
    }


    /**
     * Gets the charging case display settings of device.
     */
    fun getChargingCaseDisplaySettingsStatus() {
        baseControl?.getChargingCaseDisplaySettingsStatus(mHmDevice)
    }

    /**
     * Set the device's charging case display settings.
     */
    fun setChargingCaseDisplaySettingsStatus(displayInfo: ChargingCaseDisplayInfo) {
        baseControl?.setChargingCaseDisplaySettingsStatus(mHmDevice, displayInfo)
    }

    /**
     * Gets the charging case feature settings of device.
     */
    fun getChargingCaseFeatureSettingsStatus() {
        baseControl?.getChargingCaseFeatureSettingsStatus(mHmDevice)
    }

    /**
     * Set the device's charging case feature settings.
     */
    fun setChargingCaseFeatureSettingsStatus(featureInfo: ChargingCaseFeatureInfo) {
        baseControl?.setChargingCaseFeatureSettingsStatus(mHmDevice, featureInfo)
    }

    /**
     * Launch Charging Case OTA.
     */
    fun launchChargingCaseOTA(featureInfo: Int) {
        baseControl?.launchChargingCaseOTA(mHmDevice, featureInfo)
    }

    /**
     * Set device date and time.
     * @param systemTime Long system time.
     */
    fun setDeviceTime(systemTime: Long) {
        baseControl?.setDeviceTime(mHmDevice, systemTime)
    }

    /**
     * Set PSAP status.
     * @param psapInfo PSAPInfo.
     */
    fun setPSAPStatus(psapInfo: PSAPInfo) {
        // Forwards to the same control call as setPSAP, with the same arguments.
        baseControl?.setPSAPStatus(mHmDevice, psapInfo)
    }

    /**
     * Get L/R Balance status.
     */
    @Throws(RemoteException::class)
    fun getLRBalanceStatus() {
        baseControl?.getLRBalanceStatus(mHmDevice)
    }

    /**
     * Set L/R Balance status.
     */
    fun setLRBalanceStatus(lrBalanceInfo: LRBalanceInfo) {
        baseControl?.setLRBalanceStatus(mHmDevice, lrBalanceInfo)
    }

    /**
     * Set Safe Sound status.
     * @param safeSoundFeatureInfo SafeSoundFeatureInfo.
     */
    fun setSafeSoundStatus(safeSoundFeatureInfo: SafeSoundFeatureInfo) {
        baseControl?.setSafeSoundStatus(mHmDevice, safeSoundFeatureInfo)
    }

    /**
     * Get Safe Sound status.
     */
    fun getSafeSoundStatus() {
        baseControl?.getSafeSoundStatus(mHmDevice)
    }

    /**
     * Get Auto Power Off status.
     */
    fun getAutoPowerOffStatus() {
        baseControl?.getAutoPowerOffStatus(mHmDevice)
    }

    /**
     * Set Preserve Settings status.
     * @param preserveSettingsFeatureInfo PreserveSettingsFeatureInfo.
     */
    @Throws(RemoteException::class)
    fun setPreserveSettingsStatus(preserveSettingsFeatureInfo: PreserveSettingsFeatureInfo) {
        baseControl?.setPreserveSettingsStatus(mHmDevice, preserveSettingsFeatureInfo)
    }

    /**
     * Get Preserve Settings status.
     */
    @Throws(RemoteException::class)
    fun reqPreserveSettingsStatus() {
        baseControl?.reqPreserveSettingsStatus(mHmDevice)
    }

    /**
     * Set Light Frame status.
     * @param lightFrameInfo LightFrameInfo.
     */
    @Throws(RemoteException::class)
    fun setLightFrameInfo(lightFrameInfo: LightFrameInfo) {
        baseControl?.setLightFrameInfo(mHmDevice, lightFrameInfo)
    }

    /**
     * Get Light Frame status.
     */
    @Throws(RemoteException::class)
    fun getLightFrameInfo() {
        baseControl?.getLightFrameInfo(mHmDevice)
    }

    /**
     * Set Led Brightness status.
     * @param ledBrightnessInfo LedBrightnessInfo.
     */
    @Throws(RemoteException::class)
    fun setLedBrightness(ledBrightnessInfo: LedBrightnessInfo) {
        baseControl?.setLedBrightness(mHmDevice, ledBrightnessInfo)
    }

    /**
     * Get Led Brightness status.
     */
    fun getLedBrightness() {
        baseControl?.getLedBrightness(mHmDevice)
    }

    /**
     * Set Game Chat Balance status.
     * @param gameChatBalanceInfo GameChatBalanceInfo.
     */
    @Throws(RemoteException::class)
    fun setGameChatBalanceInfo(gameChatBalanceInfo: GameChatBalanceInfo) {
        baseControl?.setGameChatBalanceInfo(mHmDevice, gameChatBalanceInfo)
    }

    /**
     * Get Game Chat Balance status.
     */
    @Throws(RemoteException::class)
    fun getGameChatBalanceInfo() {
        baseControl?.getGameChatBalanceInfo(mHmDevice)
    }

    /**
     * Set Mic Settings info.
     * @param micSettingsInfo MicSettingsInfo.
     */
    fun setMicSettingsInfo(micSettingsInfo: MicSettingsInfo) {
        baseControl?.setMicSettingsInfo(mHmDevice, micSettingsInfo)
    }

    /**
     * get Sound Effect status.
     */
    fun getSoundEffectStatus() {
        baseControl?.getSoundEffectStatus(mHmDevice)
    }

    /**
     * set Sound Effect status.
     */
    fun setSoundEffectStatus(soundEffectInfo: SoundEffectInfo) {
        baseControl?.setSoundEffectStatus(mHmDevice, soundEffectInfo)
    }

    /**
     * get Mic Settings info.
     */
    fun getMicSettingsInfo() {
        baseControl?.getMicSettingsInfo(mHmDevice)
    }

    /**
     * get Audio Limiter status.
     */
    fun getAudioLimiterStatus() {
        baseControl?.getAudioLimiterStatus(mHmDevice)
    }

    /**
     * set Audio Limiter status.
     */
    fun setAudioLimiterStatus(audioLimiterFeatureInfo: AudioLimiterFeatureInfo) {
        baseControl?.setAudioLimiterStatus(mHmDevice, audioLimiterFeatureInfo)
    }

    /**
     * get Chat Optimizer status.
     */
    fun getChatOptimizerStatus() {
        baseControl?.getChatOptimizerStatus(mHmDevice)
    }

    /**
     * set Chat Optimizer status.
     */
    fun setChatOptimizerStatus(chatOptimizerInfo: ChatOptimizerInfo) {
        baseControl?.setChatOptimizerStatus(mHmDevice, chatOptimizerInfo)
    }

    /**
     * get Audio Source status.
     */
    fun getAudioSourceStatus() {
        baseControl?.getAudioSourceStatus(mHmDevice)
    }

    /**
     * set Active Audio Source.
     * @param audioSourceType AudioSourceType.
     */
    fun setActiveAudioSourceType(audioSourceType: AudioSourceType) {
        baseControl?.setActiveAudioSourceType(mHmDevice, audioSourceType)
    }

    /**
     * Connect Bluetooth Device.
     * @param macAddress String
     */
    fun connectBtDevice(macAddress: String) {
        // The MAC string is passed through unchecked. Its format must be what the control expects.
        baseControl?.connectBtDevice(mHmDevice, macAddress)
    }

    /**
     * Sync Bt Devices request.
     * @param bluetoothDeviceInfoList List<BluetoothDeviceInfo>
     */
    fun setPairedBluetoothDeviceInfoList(bluetoothDeviceInfoList: List<BluetoothDeviceInfo>) {
        // The whole list is sent in one call. An empty list is forwarded as it is.
        baseControl?.setPairedBluetoothDeviceInfoList(mHmDevice, bluetoothDeviceInfoList)
    }

    /**
     * Delete Bt Devices.
     * @param macAddress String
     */
    fun deleteBtDevice(macAddress: String) {
        baseControl?.deleteBtDevice(mHmDevice, macAddress)
    }

    /**
     * Get audio Setting Status.
     * @param audioSourceType AudioSourceType.
     */
    fun getAudioSettingStatus(audioSourceType: AudioSourceType) {
        baseControl?.getAudioSettingStatus(mHmDevice, audioSourceType)
    }

    /**
     * set Audio Setting Status.
     * @param audioSourceType AudioSourceType.
     */
    fun setAudioSettingStatus(audioSourceType: AudioSourceType?, audioInfo: AudioInfo) {
        // audioSourceType may be null, and it is passed through unchanged. How a null source is
        // handled is up to the control.
        baseControl?.setAudioSettingStatus(mHmDevice, audioSourceType, audioInfo)
    }

    /**
     * Start Manual Anc Compensation.
     */
    fun startManualAncCompensation() {
        baseControl?.startManualAncCompensation(mHmDevice)
    }

    /**
     * Pair Bt.
     */
    fun pairBt() {
        baseControl?.pairBt(mHmDevice)
    }

    /**
     * cancel Receive LeAudio.
     * @param macAddress String.
     */
    @Throws(RemoteException::class)
    fun cancelReceiveLeAudio(macAddress: String) {
        baseControl?.cancelReceiveLeAudio(mHmDevice, macAddress)
    }

    /**
     * get HiRes Audio Type.
     */
    fun getHiResAudioType() {
        baseControl?.getHiResAudioType(mHmDevice)
    }

    /**
     * set HiRes Audio Type.
     * @param resAudioType Int.
     */
    fun setHiResAudioType(resAudioType: Int) {
        baseControl?.setHiResAudioType(mHmDevice, resAudioType)
    }

}
