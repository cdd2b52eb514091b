/*
 * Drives a single audio device for the command layer. Most commands pass straight to BaseControl,
 * while connection, device-listener and firmware-update handling happen here against the shared
 * mHmDevice. connect(Activity, HmDevice) builds a connector and sets a three-state status. The
 * connector's onStatusChanged callback then marks the link connected, registers deviceListener
 * once, and reports connect status through notifyOnReceived. Reads and changes from
 * deviceListener, and OTA status and progress from otaTask, become BaseMessage reports on that
 * same path. startOta needs the connected state before it launches doOTAStart on a coroutine, and
 * doOTAStart and stopOTA share a lock and the volatile isUpgrading flag.
 */
package com.quavorio.cmdctrl.imp.control.u3.zentanex

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import com.obmevik.imp.connect.AvnDeviceConnector
import com.obmevik.imp.control.AvnDeviceStatusControl
import com.obmevik.imp.control.AvnEQControl
import com.obmevik.imp.control.AvnOTATask
import com.quavorio.bluetooth.engine.EqCalibration
import com.quavorio.cmdctrl.cst.ConnectType
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.cmdctrl.mode.DevInfo
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.DeviceStatusControl
import com.quavorio.sdk.control.EQControl
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AudioInfo
import com.quavorio.sdk.message.AudioLimiterFeatureInfo
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BaseMessage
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
import com.quavorio.sdk.ota.OTATask
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.sdk.utils.StatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Zentanex-backed control. The plain overrides only forward to BaseControl. The connection,
 * global-listener and OTA handling lower down belong to this class, and they track one device and
 * one connection at a time.
 */
open class ZentanexControl : BaseControl, DeviceConnector.ConnectionListener, OTATask.StatusListener {
    /**
     * This holds one device. Device-listener and OTA notifications are always reported against it;
     * connection status goes with the device the connector reports.
     */
    val mHmDevice = HmDevice()
    /**
     * This is assigned only in connect(Activity, HmDevice). disconnectAll before that skips the
     * connector.
     */
    private lateinit var deviceConnector: DeviceConnector
    /**
     * Created along with the object. Connection handling registers and unregisters deviceListener
     * on it, and the CRC sync and analytics requests go through it.
     */
    private var baseDeviceControl: DeviceStatusControl = AvnDeviceStatusControl()
    /**
     * Created once along with the object and returned as is by getEqControl, so every caller gets
     * this same instance.
     */
    private var eqControl: EQControl = AvnEQControl()
    fun getBaseDeviceControl(): DeviceStatusControl = baseDeviceControl
    fun getEqControl(): EQControl = eqControl
    /**
     * startOta registers this class on it as the status listener on every call, doOTAStart
     * configures it and starts the transfer, and stopOTA stops the transfer. The private device,
     * otaConfig and otaStatus getters read through to it.
     */
    var otaTask: OTATask = AvnOTATask()
    /**
     * The single connection state for mHmDevice. connect sets CONNECTING and status 2 from the
     * connector sets CONNECTED. Status 0, a failed connect call and disconnectAll each set
     * DISCONNECTED.
     */
    private var isConnected =  ConnectStatus.DISCONNECTED
    /**
     * Limits registration in onStatusChanged to once per connect. connect clears it and the first
     * status 2 sets it. disconnectAll unregisters the listener but leaves the flag set, so only a
     * new connect allows another registration.
     */
    private var isGlobalListenerRegistered = false
    override var listeners: MutableSet<ControlListener>? = null

    /**
     * Holds the coroutine from the last doOTAStart, which stopOTA cancels. A cancel stops a body
     * that has not started yet. A body already inside its synchronized block runs to the end,
     * because coroutine cancellation is cooperative and the block has no suspension point.
     */
    var job: Job? = null

    @Throws(RemoteException::class)
    override fun cancelReceiveLeAudio(device: HmDevice, macAddr: String) {
        super.cancelReceiveLeAudio(device, macAddr)
    }

    /**
     * Forwards to the base class. Unlike connect(Activity, HmDevice) below, it does not touch
     * deviceConnector, the connection state or mHmDevice.
     */
    override fun connect(context: Context, device: HmDevice) {
        super.connect(context, device)
    }

    override fun connect(
        protocol: ConnectType,
        context: Context,
        activity: String,
        packet: String,
        addr: String
    ) {
        super.connect(protocol, context, activity, packet, addr)
    }

    override fun connectBtDevice(device: HmDevice, macAddr: String) {
        super.connectBtDevice(device, macAddr)
    }

    override fun delCustomizeScreenSaver(device: HmDevice) {
        super.delCustomizeScreenSaver(device)
    }

    override fun deleteBtDevice(device: HmDevice, macAddr: String) {
        super.deleteBtDevice(device, macAddr)
    }

    override fun earCanalTesting(device: HmDevice) {
        super.earCanalTesting(device)
    }

    override fun environmentNoiseChecking(device: HmDevice) {
        super.environmentNoiseChecking(device)
    }

    @Throws(RemoteException::class)
    override fun get3DSpatialStatus(device: HmDevice) {
        super.get3DSpatialStatus(device)
    }

    @Throws(RemoteException::class)
    override fun getANCSubModes(device: HmDevice) {
        super.getANCSubModes(device)
    }

    override fun getAccessoryUniqueID(device: HmDevice, type: FirmwareType) {
        super.getAccessoryUniqueID(device, type)
    }

    override fun getAdvanceAnc(device: HmDevice) {
        super.getAdvanceAnc(device)
    }

    override fun getAllDashboardCommands(device: HmDevice) {
        super.getAllDashboardCommands(device)
    }

    override fun getAncSetting(device: HmDevice) {
        super.getAncSetting(device)
    }

    override fun getAudioChannel(device: HmDevice) {
        super.getAudioChannel(device)
    }

    override fun getAudioLimiterStatus(device: HmDevice) {
        super.getAudioLimiterStatus(device)
    }

    override fun getAudioSettingStatus(device: HmDevice, audioSourceType: AudioSourceType) {
        super.getAudioSettingStatus(device, audioSourceType)
    }

    override fun getAudioSourceStatus(device: HmDevice) {
        super.getAudioSourceStatus(device)
    }

    override fun getAutoPlayPauseStatus(device: HmDevice) {
        super.getAutoPlayPauseStatus(device)
    }

    override fun getAutoPowerOffStatus(device: HmDevice) {
        super.getAutoPowerOffStatus(device)
    }

    override fun getAutoStandbyModeList(device: HmDevice) {
        super.getAutoStandbyModeList(device)
    }

    override fun getBatteryInfo(device: HmDevice) {
        super.getBatteryInfo(device)
    }

    override fun getCallStatus(device: HmDevice) {
        super.getCallStatus(device)
    }

    override fun getCaseVersion(device: HmDevice) {
        super.getCaseVersion(device)
    }

    override fun getChargingCaseDisplaySettingsStatus(device: HmDevice) {
        super.getChargingCaseDisplaySettingsStatus(device)
    }

    override fun getChargingCaseFeatureSettingsStatus(device: HmDevice) {
        super.getChargingCaseFeatureSettingsStatus(device)
    }

    override fun getChatOptimizerStatus(device: HmDevice) {
        super.getChatOptimizerStatus(device)
    }

    override fun getDeviceInfo(device: HmDevice) {
        super.getDeviceInfo(device)
    }

    override fun getDeviceStatus(device: HmDevice, type: Int) {
        super.getDeviceStatus(device, type)
    }

    override fun getEQSettings2(device: HmDevice, type: Int) {
        super.getEQSettings2(device, type)
    }

    override fun getFindMyBuds(device: HmDevice) {
        super.getFindMyBuds(device)
    }

    override fun getFirmwareVer(device: HmDevice) {
        super.getFirmwareVer(device)
    }

    override fun getFirmwareVer(device: HmDevice, type: List<FirmwareType>) {
        super.getFirmwareVer(device, type)
    }

    @Throws(RemoteException::class)
    override fun getGameChatBalanceInfo(device: HmDevice) {
        super.getGameChatBalanceInfo(device)
    }

    override fun getGestureStatus(device: HmDevice, type: Int) {
        super.getGestureStatus(device, type)
    }

    override fun getHeadTrackerStatus(device: HmDevice) {
        super.getHeadTrackerStatus(device)
    }

    override fun getHiResAudioType(device: HmDevice) {
        super.getHiResAudioType(device)
    }

    override fun getHotWordStatus(device: HmDevice) {
        super.getHotWordStatus(device)
    }

    override fun getInEarStatus(device: HmDevice) {
        super.getInEarStatus(device)
    }

    @Throws(RemoteException::class)
    override fun getLRBalanceStatus(device: HmDevice) {
        super.getLRBalanceStatus(device)
    }

    @Throws(RemoteException::class)
    override fun getLedBrightness(device: HmDevice) {
        super.getLedBrightness(device)
    }

    @Throws(RemoteException::class)
    override fun getLightFrameInfo(device: HmDevice) {
        super.getLightFrameInfo(device)
    }

    override fun getLogFilePath(): String {
        return super.getLogFilePath()
    }

    @Throws(RemoteException::class)
    override fun getLowEQCompensation(device: HmDevice) {
        super.getLowEQCompensation(device)
    }

    override fun getMicSettingsInfo(device: HmDevice) {
        super.getMicSettingsInfo(device)
    }

    override fun getMultiAIStatus(device: HmDevice) {
        super.getMultiAIStatus(device)
    }

    override fun getMultiLangVoicePrompt(device: HmDevice) {
        super.getMultiLangVoicePrompt(device)
    }

    @Throws(RemoteException::class)
    override fun getPSAPStatus(device: HmDevice) {
        super.getPSAPStatus(device)
    }

    @Throws(RemoteException::class)
    override fun getPersoniFiAndHearingTestMode(device: HmDevice) {
        super.getPersoniFiAndHearingTestMode(device)
    }

    override fun getPersoniFiStatus(device: HmDevice) {
        super.getPersoniFiStatus(device)
    }

    @Throws(RemoteException::class)
    override fun getRunningEQSetting(device: HmDevice, type: Int) {
        super.getRunningEQSetting(device, type)
    }

    override fun getSafeSoundStatus(device: HmDevice) {
        super.getSafeSoundStatus(device)
    }

    override fun getSealingStatus(device: HmDevice) {
        super.getSealingStatus(device)
    }

    override fun getSeriesNumber(device: HmDevice) {
        super.getSeriesNumber(device)
    }

    override fun getSilentNowStatus(device: HmDevice) {
        super.getSilentNowStatus(device)
    }

    @Throws(RemoteException::class)
    override fun getSmartSwitchStatus(device: HmDevice) {
        super.getSmartSwitchStatus(device)
    }

    override fun getSoundEffectStatus(device: HmDevice) {
        super.getSoundEffectStatus(device)
    }

    override fun getSpatialSoundStatus(device: HmDevice) {
        super.getSpatialSoundStatus(device)
    }

    override fun getSpeakToChatStatus(device: HmDevice) {
        super.getSpeakToChatStatus(device)
    }

    override fun getStandAloneMicStatus(device: HmDevice) {
        super.getStandAloneMicStatus(device)
    }

    @Throws(RemoteException::class)
    override fun getTipsType(device: HmDevice) {
        super.getTipsType(device)
    }

    override fun getTwsConnectStatus(device: HmDevice) {
        super.getTwsConnectStatus(device)
    }

    override fun getVoicePromptStatus(device: HmDevice) {
        super.getVoicePromptStatus(device)
    }

    override fun init(device: HmDevice, conId: String): BaseControl? {
        return super.init(device, conId)
    }

    override fun init() {
        super.init()
    }

    override fun init(devInfo: DevInfo) {
        super.init(devInfo)
    }

    override fun initControl() {
        super.initControl()
    }

    override fun isTws(hm: HmDevice): Boolean {
        return super.isTws(hm)
    }

    override fun launchChargingCaseOTA(device: HmDevice, mode: Int) {
        super.launchChargingCaseOTA(device, mode)
    }

    /**
     * This override carries every connection, OTA and device-listener report in this class, so a
     * subclass that overrides it sees all of them.
     */
    override fun notifyOnReceived(device: HmDevice, result: BaseMessage) {
        super.notifyOnReceived(device, result)
    }

    override fun pairBt(device: HmDevice) {
        super.pairBt(device)
    }

    override fun pairDongle(device: HmDevice) {
        super.pairDongle(device)
    }

    override fun registerListener(listener: ControlListener) {
        super.registerListener(listener)
    }

    @Throws(RemoteException::class)
    override fun registerServiceListener(listener: ControlListener) {
        super.registerServiceListener(listener)
    }

    override fun reqAncTuning(device: HmDevice) {
        super.reqAncTuning(device)
    }

    @Throws(RemoteException::class)
    override fun reqDeviceMultiStatus(device: HmDevice) {
        super.reqDeviceMultiStatus(device)
    }

    override fun reqFunctionControl(device: HmDevice) {
        super.reqFunctionControl(device)
    }

    @Throws(RemoteException::class)
    override fun reqPersonifyEnableAndDjPreset(device: HmDevice) {
        super.reqPersonifyEnableAndDjPreset(device)
    }

    @Throws(RemoteException::class)
    override fun reqPreserveSettingsStatus(device: HmDevice) {
        super.reqPreserveSettingsStatus(device)
    }

    override fun reqTouchPanelControl(device: HmDevice) {
        super.reqTouchPanelControl(device)
    }

    @Throws(RemoteException::class)
    override fun reqVoiceAwareStatus(device: HmDevice) {
        super.reqVoiceAwareStatus(device)
    }

    @Throws(RemoteException::class)
    override fun requestPermission() {
        super.requestPermission()
    }

    override fun resetGestureStatus(device: HmDevice, type: Int) {
        super.resetGestureStatus(device, type)
    }

    override fun set3DSpatialStatus(device: HmDevice, spatial3DInfo: Spatial3DInfo) {
        super.set3DSpatialStatus(device, spatial3DInfo)
    }

    override fun setANCSubModes(device: HmDevice, type: Int) {
        super.setANCSubModes(device, type)
    }

    override fun setActiveAudioSourceType(device: HmDevice, audioSourceType: AudioSourceType) {
        super.setActiveAudioSourceType(device, audioSourceType)
    }

    override fun setAdvanceAnc(device: HmDevice, settings: AdvanceAncSettings) {
        super.setAdvanceAnc(device, settings)
    }

    override fun setAncSetting(device: HmDevice, settings: AncSettings, type: Int) {
        super.setAncSetting(device, settings, type)
    }

    override fun setAncTuning(device: HmDevice, settings: AncSettings) {
        super.setAncTuning(device, settings)
    }

    override fun setAudioLimiterStatus(device: HmDevice, value: AudioLimiterFeatureInfo) {
        super.setAudioLimiterStatus(device, value)
    }

    override fun setAudioSettingStatus(
        device: HmDevice,
        audioSourceType: AudioSourceType?,
        audioInfo: AudioInfo
    ) {
        super.setAudioSettingStatus(device, audioSourceType, audioInfo)
    }

    override fun setAutoPlayPauseStatus(device: HmDevice, type: Int) {
        super.setAutoPlayPauseStatus(device, type)
    }

    override fun setAutoPowerOffStatus(device: HmDevice, type: Int, time: Float) {
        super.setAutoPowerOffStatus(device, type, time)
    }

    override fun setAutoPowerOffStatus(device: HmDevice, info: AutoOffInfo) {
        super.setAutoPowerOffStatus(device, info)
    }

    override fun setAutoStandbyModeList(device: HmDevice, standbyModeList: List<StandbyMode>) {
        super.setAutoStandbyModeList(device, standbyModeList)
    }

    override fun setChargingCaseDisplaySettingsStatus(
        device: HmDevice,
        info: ChargingCaseDisplayInfo
    ) {
        super.setChargingCaseDisplaySettingsStatus(device, info)
    }

    override fun setChargingCaseFeatureSettingsStatus(
        device: HmDevice,
        info: ChargingCaseFeatureInfo
    ) {
        super.setChargingCaseFeatureSettingsStatus(device, info)
    }

    override fun setChatOptimizerStatus(device: HmDevice, value: ChatOptimizerInfo) {
        super.setChatOptimizerStatus(device, value)
    }

    @Throws(RemoteException::class)
    override fun setCurrentDevice(device: HmDevice, macAddr: String) {
        super.setCurrentDevice(device, macAddr)
    }

    override fun setDeviceTime(device: HmDevice, time: Long) {
        super.setDeviceTime(device, time)
    }

    @Throws(RemoteException::class)
    override fun setEQPreset(device: HmDevice, preset: Int, settings: EQSettings?) {
        super.setEQPreset(device, preset, settings)
    }

    @Throws(RemoteException::class)
    override fun setEQSetting(device: HmDevice, settings: EQSettings, isCustom: Boolean) {
        super.setEQSetting(device, settings, isCustom)
    }

    override fun setEQSettings2(device: HmDevice, settings: EQSettings2, isCustom: Boolean) {
        super.setEQSettings2(device, settings, isCustom)
    }

    override fun setFactoryReset(device: HmDevice) {
        super.setFactoryReset(device)
    }

    override fun setFindMyBuds(device: HmDevice, type: Int) {
        super.setFindMyBuds(device, type)
    }

    @Throws(RemoteException::class)
    override fun setFunctionControl(device: HmDevice, status: Int) {
        super.setFunctionControl(device, status)
    }

    @Throws(RemoteException::class)
    override fun setGameChatBalanceInfo(device: HmDevice, value: GameChatBalanceInfo) {
        super.setGameChatBalanceInfo(device, value)
    }

    override fun setGestureStatus(device: HmDevice, action: Int, type: List<GestureInfo>) {
        super.setGestureStatus(device, action, type)
    }

    override fun setHeadTrackerStatus(device: HmDevice, status: Int) {
        super.setHeadTrackerStatus(device, status)
    }

    override fun setHiResAudioType(device: HmDevice, type: Int) {
        super.setHiResAudioType(device, type)
    }

    override fun setHotWordStatus(device: HmDevice, hotWordList: List<HotWord>) {
        super.setHotWordStatus(device, hotWordList)
    }

    override fun setLRBalanceStatus(device: HmDevice, info: LRBalanceInfo) {
        super.setLRBalanceStatus(device, info)
    }

    @Throws(RemoteException::class)
    override fun setLedBrightness(device: HmDevice, ledBrightnessInfo: LedBrightnessInfo) {
        super.setLedBrightness(device, ledBrightnessInfo)
    }

    @Throws(RemoteException::class)
    override fun setLightFrameInfo(device: HmDevice, value: LightFrameInfo) {
        super.setLightFrameInfo(device, value)
    }

    override fun setLowEQCompensation(device: HmDevice, value: Int) {
        super.setLowEQCompensation(device, value)
    }

    override fun setMicSettingsInfo(device: HmDevice, micSettingsInfo: MicSettingsInfo) {
        super.setMicSettingsInfo(device, micSettingsInfo)
    }

    override fun setMultiAIStatus(device: HmDevice, value: Int) {
        super.setMultiAIStatus(device, value)
    }

    override fun setNotificationStatus(
        device: HmDevice,
        type: Int,
        name: String,
        body: String,
        tag: String
    ) {
        super.setNotificationStatus(device, type, name, body, tag)
    }

    override fun setPSAPStatus(device: HmDevice, psapInfo: PSAPInfo) {
        super.setPSAPStatus(device, psapInfo)
    }

    override fun setPairedBluetoothDeviceInfoList(
        device: HmDevice,
        boxDevice: List<BluetoothDeviceInfo>
    ) {
        super.setPairedBluetoothDeviceInfoList(device, boxDevice)
    }

    @Throws(RemoteException::class)
    override fun setPersoniFiAndHearingTestMode(device: HmDevice, status: Int, line: Int) {
        super.setPersoniFiAndHearingTestMode(device, status, line)
    }

    override fun setPersoniFiStatus(device: HmDevice, info: PersoniFi2Info) {
        super.setPersoniFiStatus(device, info)
    }

    @Throws(RemoteException::class)
    override fun setPersoniFiVolume(device: HmDevice, value: PersoniFiVolumeRequest) {
        super.setPersoniFiVolume(device, value)
    }

    @Throws(RemoteException::class)
    override fun setPersonifyEnableAndDjPreset(device: HmDevice, enable: Int, preset: Int) {
        super.setPersonifyEnableAndDjPreset(device, enable, preset)
    }

    @Throws(RemoteException::class)
    override fun setPreserveSettingsStatus(device: HmDevice, info: PreserveSettingsFeatureInfo) {
        super.setPreserveSettingsStatus(device, info)
    }

    override fun setSafeSoundStatus(device: HmDevice, info: SafeSoundFeatureInfo) {
        super.setSafeSoundStatus(device, info)
    }

    override fun setSilentNowStatus(device: HmDevice, info: SilentNowInfo) {
        super.setSilentNowStatus(device, info)
    }

    override fun setSmartSwitchStatus(device: HmDevice, info: SmartSwitchInfo) {
        super.setSmartSwitchStatus(device, info)
    }

    override fun setSoundEffectStatus(device: HmDevice, info: SoundEffectInfo) {
        super.setSoundEffectStatus(device, info)
    }

    override fun setSpatialSoundStatus(device: HmDevice, status: Int) {
        super.setSpatialSoundStatus(device, status)
    }

    override fun setSpeakToChatStatus(device: HmDevice, value: SpeakToChatInfo) {
        super.setSpeakToChatStatus(device, value)
    }

    override fun setStandAloneMicStatus(device: HmDevice, standAloneMicInfo: StandAloneMicInfo) {
        super.setStandAloneMicStatus(device, standAloneMicInfo)
    }

    override fun setTipsType(device: HmDevice, status: Int) {
        super.setTipsType(device, status)
    }

    @Throws(RemoteException::class)
    override fun setTouchPanelControl(device: HmDevice, status: Int) {
        super.setTouchPanelControl(device, status)
    }

    override fun setVoiceAware(device: HmDevice, info: VoiceAwareInfo) {
        super.setVoiceAware(device, info)
    }

    override fun setVoicePromptStatus(device: HmDevice, multiLangVoicePrompt: MultiLangVoicePrompt) {
        super.setVoicePromptStatus(device, multiLangVoicePrompt)
    }

    override fun shutDown(device: HmDevice) {
        super.shutDown(device)
    }

    @Throws(RemoteException::class)
    override fun startBleScan() {
        super.startBleScan()
    }

    override fun startManualAncCompensation(device: HmDevice) {
        super.startManualAncCompensation(device)
    }

    /**
     * Forwards to the base class. It does not touch otaTask, the lock or isUpgrading, which belong
     * to the startOta path.
     */
    override fun startPrepareOTA(device: HmDevice, type: FirmwareType) {
        super.startPrepareOTA(device, type)
    }

    override fun startScan() {
        super.startScan()
    }

    @Throws(RemoteException::class)
    override fun stopBleScan() {
        super.stopBleScan()
    }

    @Throws(RemoteException::class)
    override fun stopPrepareOTA(device: HmDevice, type: FirmwareType) {
        super.stopPrepareOTA(device, type)
    }

    override fun stopScan() {
        super.stopScan()
    }

    override fun switchDongleSource(device: HmDevice) {
        super.switchDongleSource(device)
    }

    override fun unRegisterListener(listener: ControlListener) {
        super.unRegisterListener(listener)
    }

    @Throws(RemoteException::class)
    override fun unRegisterServiceListener() {
        super.unRegisterServiceListener()
    }

    /**
     * Answers for the one tracked connection. The argument is not read, so any device gets the
     * state last set by connect, onStatusChanged or disconnectAll.
     */
    override fun isConnected(hmDevice: HmDevice): Boolean {
        return this.isConnected == ConnectStatus.CONNECTED
    }

    /**
     * Reads the same single state as isConnected. It is true from connect until the connector's
     * next status 2 or 0, a failed connect call, or disconnectAll.
     */
    override fun isConnecting(hmDevice: HmDevice): Boolean {
        return this.isConnected == ConnectStatus.CONNECTING
    }

    /**
     * Returns early only while a connect is in progress. When the state is already CONNECTED it
     * goes on, builds a new connector and replaces the one held in deviceConnector. It also clears
     * the registration flag so that the next status 2 registers deviceListener again.
     */
    override fun connect(activity: Activity, hmDevice: HmDevice) {
        Logger.d(TAG, "connect $hmDevice")
        if (this.isConnected == ConnectStatus.CONNECTING) {
            Logger.d(TAG, "connect return, already connecting")
            return
        }
        this.isConnected = ConnectStatus.CONNECTING
        deviceConnector = AvnDeviceConnector(activity)
        this.isGlobalListenerRegistered = false
        // The identity fields are copied into mHmDevice rather than keeping the caller's object.
        // Later listener and OTA reports and the OTA task all use this one instance.
        mHmDevice.bleAddress = hmDevice.bleAddress
        mHmDevice.deviceMAC = hmDevice.deviceMAC
        mHmDevice.devicePid = hmDevice.devicePid
        mHmDevice.deviceName = hmDevice.deviceName
        // The protocol defaults to BLE and switches to SPP only when the caller's device asks for
        // SPP. For example, a device asking for SPP gets SPP, while one asking for BLE or any
        // other value gets BLE.
        mHmDevice.preferredProtocol = DeviceProtocol.PROTOCOL_BLE
        if (hmDevice.preferredProtocol == DeviceProtocol.PROTOCOL_SPP) {
            mHmDevice.preferredProtocol = DeviceProtocol.PROTOCOL_SPP
        }

        Logger.d(TAG, "connect preferredProtocol: " + mHmDevice.preferredProtocol)
        // Registered before the connect call so that status changes from this attempt reach
        // onStatusChanged. This object is also passed as the second connect argument.
        deviceConnector.registerConnectionListener(this)
        // If connect throws, the exception is printed and the state goes back to DISCONNECTED, so
        // a later connect call can try again.
        try {
            deviceConnector.connect(mHmDevice, this)
        } catch (e: Exception) {
            e.printStackTrace()
            this.isConnected = ConnectStatus.DISCONNECTED
        }
    }

    /**
     * Sets DISCONNECTED at once, without waiting for a status 0 from the connector, and
     * unregisters deviceListener. The argument is not read: mHmDevice is the device disconnected.
     */
    override fun disconnectAll(hmDevice: HmDevice) {
        Logger.d(TAG, "disconnectAll mHmDevice: $mHmDevice this:$this")
        this.isConnected = ConnectStatus.DISCONNECTED
        baseDeviceControl.unregisterGlobalListener(deviceListener)
        if (::deviceConnector.isInitialized) {
            deviceConnector.disconnect(mHmDevice)
        }
    }

    /**
     * Only logs the message id and content. Nothing is forwarded to listeners from here.
     */
    override fun onDataReceived(deviceMessage: BaseMessage?) {
        Logger.d(TAG, "onDataReceived " + deviceMessage?.msgID + " " + deviceMessage?.msgContent)
    }

    /**
     * The connector's numeric status picks the branch. Statuses 2 and 0 change the state and send
     * a CONNECT_STATUS report of true or false. Statuses 1, 3 and any other value are only logged
     * and leave the state as is, so for example a 1 after connect keeps CONNECTING.
     */
    override fun onStatusChanged(hmDevice: HmDevice, status: Int, deviceProtocol: DeviceProtocol) {
        Logger.d(TAG, "onStatusChanged: status = $status this: $this")
        when (status) {
            2 -> {
                Logger.d(TAG, "onStatusChanged: CONNECTED")
                this.isConnected = ConnectStatus.CONNECTED
                // The connector can report status 2 more than once. The flag keeps the global
                // listener from being registered twice. It is registered before the connect
                // report, whose listeners read the headset at once.
                if (!this.isGlobalListenerRegistered) {
                    this.isGlobalListenerRegistered = true
                    Logger.d(TAG, "registerGlobalListener $deviceListener")
                    baseDeviceControl.registerGlobalListener(deviceListener)
                }
                val baseMessage = BaseMessage()
                baseMessage.messageId = MessageID.CONNECT_STATUS
                baseMessage.msgContent = true
                this.notifyOnReceived(hmDevice, baseMessage)
            }
            // Only the state and the report change here. deviceListener stays registered until
            // disconnectAll, and the registration flag stays set until the next connect.
            0 -> {
                this.isConnected = ConnectStatus.DISCONNECTED
                Logger.d(TAG, "onStatusChanged: DISCONNECTED")
                val baseMessageDis = BaseMessage()
                baseMessageDis.messageId = MessageID.CONNECT_STATUS
                baseMessageDis.msgContent = false
                this.notifyOnReceived(hmDevice, baseMessageDis)
            }
            1 -> Logger.d(TAG, "onStatusChanged CONNECTING")
            3 -> Logger.d(TAG, "onStatusChanged DISCONNECTING")
            else -> Logger.d(TAG, "onStatusChanged $status")
        }
    }

    /**
     * Sends the CRC only when checkStatus passes, meaning the link is connected and the MAC is
     * non-empty. Otherwise it logs and returns without any report. The CRC goes out for mHmDevice
     * with a null third argument.
     */
    override fun reportSyncAppStatus(hmDevice: HmDevice, crc: String) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "syncCrcWithDevice error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "syncCrcWithDevice: $crc")
        baseDeviceControl.syncCrcWithDevice(mHmDevice, crc, null)
    }

    /**
     * Unlike reportSyncAppStatus, this has no checkStatus guard, so the request goes out in any
     * connection state and always for mHmDevice.
     */
    override fun reqAnalyticsInfoData(hmDevice: HmDevice) {
        Logger.d(
            TAG,
            "reqAnalyticsInfoData"
        )
        baseDeviceControl.requestDeviceAnalyticsInfo(mHmDevice, null)
    }

    override fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
        // Also unguarded. It always acts on mHmDevice, and the argument is not read.
        baseDeviceControl.cleanDeviceAnalyticsInfo(mHmDevice, null)
    }

    /**
     * Delegates to the EqCalibration singleton with the design and custom payloads and does not
     * use the device argument. Any exception is printed and the result falls back to 0.0f, so a
     * caller cannot tell a failure from a real 0.0f.
     */
    override fun getCalibration(
        hmDevice: HmDevice,
        designEqPayload: EQPayload,
        customEQPayload: EQPayload
    ): Float {
        try {
            return EqCalibration.getInstance().getCalibration(designEqPayload, customEQPayload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0f
    }

    /**
     * CONNECTING blocks a second connect. Only CONNECTED makes isConnected true and lets startOta
     * go ahead.
     */
    private enum class ConnectStatus {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    /**
     * Holds the version of the last OTA config that passed startOta's checks.
     */
    private var onLinVer = "0.0.0"
    /**
     * Runs two checks in order: a lost connection, then a missing or empty local path. Each
     * failure sends an OTA_STATUS failed report and returns before any state changes. Only after
     * both pass does it record the version and path, set isUpgrading, register for OTA status and
     * launch doOTAStart. This order means isUpgrading is already true when the coroutine checks
     * it.
     */
    override fun startOta(hmDevice: HmDevice, dfuInfo: OTADfuInfo, remoteOTAConfig: RemoteOTAConfig) {
        if (!isConnected(hmDevice)) {
            Logger.d(TAG, "startOta error: lost connection")
            notifyOTAFailed(hmDevice)
            return
        }
        val path = remoteOTAConfig.localPath
        if (path == null || path.isEmpty()) {
            Logger.e(TAG, "startOta error: path is null")
            notifyOTAFailed(hmDevice)
            return
        }
        onLinVer = remoteOTAConfig.version
        mFilePath = remoteOTAConfig.getLocalPath()
        isUpgrading = true
        otaTask.registerOTAStatusListener(this)
        doOTAStart(hmDevice, dfuInfo, remoteOTAConfig)
    }

    /**
     * Builds the same OTA_STATUS message that onOTAStatusChanged would send for STATUS_FAILED, but
     * does not touch isUpgrading. The report goes to mHmDevice.
     */
    private fun notifyOTAFailed(hmDevice: HmDevice?) {
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.OTA_STATUS
        baseMessage.msgContent = OTAStatus.STATUS_FAILED
        notifyOnReceived(mHmDevice, baseMessage)
    }

    /**
     * doOTAStart and stopOTA both take this lock, in stopOTA also inside its coroutine body.
     */
    private val lock = Any()
    /**
     * Written on the caller's thread in startOta, and read and written on coroutine threads and in
     * listener callbacks. Volatile makes each write visible to those other threads.
     */
    @Volatile
    private var isUpgrading = false
    /**
     * Asynchronous: isUpgrading stays true until the coroutine gets the lock, so isUpgrading can
     * still return true just after stopOTA returns. The argument is not read.
     */
    override fun stopOTA(hmDevice: HmDevice) {
        synchronized(lock) {
            // stopOTA does its work on GlobalScope, so the caller returns at once. The coroutine
            // body takes the lock as well, so a stop runs either before or after a doOTAStart
            // body, never at the same time.
            GlobalScope.launch {
                synchronized(lock) {
                    Logger.d(
                        TAG,
                        "stopDataTransfer"
                    )
                    // Clearing isUpgrading first means onRead no longer forwards non-success reads as
                    // upgrade results. It also means a doOTAStart body that has not run yet will
                    // return early.
                    isUpgrading = false
                    // 在停止OTA时，取消协程
                    job?.cancel()
                    Logger.d(
                        TAG,
                        "stopDataTransfer job cancel"
                    )
                    // Runs after the flag is cleared and the job is cancelled, all under the lock,
                    // so a doOTAStart body cannot start a transfer between these steps.
                    otaTask.stopDataTransfer()
                    Logger.d(
                        TAG,
                        "stopDataTransfer stopDataTransfer"
                    )
                }
            }
        }
    }

    /**
     * Returns the flag only. startOta sets it, and stopOTA, a terminal OTA status or a non-success
     * read handled in onRead clears it.
     */
    override fun isUpgrading(hmDevice: HmDevice): Boolean {
        return isUpgrading
    }

    /**
     * Open, so a subclass may supply its own listener. The object read here is the one
     * onStatusChanged registers and disconnectAll unregisters.
     */
    open val deviceListener: DeviceListener = object : DeviceListener {
        // Drops reads that have no message or no content, and forwards a success. A non-success
        // read is forwarded only if its content is the partner-not-found cancel text or an upgrade
        // is running, and in that case it also ends the upgrade state. Any other failed read is
        // dropped silently. Exceptions during handling are printed, not rethrown.
        override fun onRead(device: HmDevice?, code: StatusCode?, baseMsg: BaseMessage?) {
            try {
                Logger.d(
                    TAG,
                    "onRead------------------- " + baseMsg?.msgID + " code: " + code + "【 " + baseMsg?.msgContent + " 】isPush:" + baseMsg?.isPush
                )
                if (baseMsg == null || baseMsg.msgContent == null) {
                    return
                }
                if (code == StatusCode.STATUS_SUCCESS) {
                    notifyOnReceived(mHmDevice, baseMsg)
                    return
                } else if (baseMsg.msgContent == "CANCEL: Partner is not found."
                    || isUpgrading
                ) {
                    // For example, a non-success read that arrives mid-upgrade clears the flag
                    // here. isUpgrading then returns false, and a doOTAStart body that has not run
                    // yet returns early.
                    isUpgrading = false
                    notifyOnReceived(mHmDevice, baseMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Stricter than onRead: anything other than a success code, a null message and null
        // content are all dropped with no report. Reports use mHmDevice, not the device argument.
        override fun onChanged(device: HmDevice, code: StatusCode?, baseMsg: BaseMessage?) {
            if (code != StatusCode.STATUS_SUCCESS) {
                Logger.e(
                    TAG,
                    "onChanged error: code != StatusCode.STATUS_SUCCESS "
                )
                return
            }
            if (baseMsg == null) {
                return
            }
            if (baseMsg.msgContent == null) {
                Logger.e(
                    TAG,
                    "onChanged error: baseMsg.msgContent == null "
                )
                return
            }
            notifyOnReceived(mHmDevice, baseMsg)
        }
    }

    /**
     * The whole body runs under the lock, so it never overlaps stopOTA's body. It sets the config
     * and device on otaTask before preTransferInit, and preTransferInit runs before
     * startDataTransfer. The transfer receives mDfuInfo, the value 50, backgroundMode and null,
     * and the hmDevice argument is not read.
     */
    private fun doOTAStart(hmDevice: HmDevice, mDfuInfo: OTADfuInfo, remoteOTAConfig: RemoteOTAConfig) {
        job = GlobalScope.launch {
            synchronized(lock) {
                Logger.d(
                    TAG,
                    "doOTAStart $mFilePath"
                )
                // The body goes ahead only while isUpgrading holds, so it returns if stopOTA
                // already cleared it. A disconnected device goes ahead while isUpgrading is true.
                if (!isUpgrading) {
                    Logger.d(TAG, "doOTAStart device is not connected")
                    return@launch
                }
                Logger.d(
                    TAG,
                    "doOTAStart mDfuInfo: $mDfuInfo backgroundMode: $backgroundMode"
                )

                // 将 OTA 文件信息传递给软件升级服务
                // Pass the OTA file information to the software upgrade service
                otaTask.setOtaConfig(remoteOTAConfig)
                // The task gets mHmDevice, so the private device getter, which reads the task's
                // device, returns this same instance.
                otaTask.setDevice(mHmDevice)
                Logger.d(
                    TAG,
                    "doOTAStart remoteOTAConfig: $remoteOTAConfig"
                )
                // 在这执行文件传输的初始化操作。
                // Perform initialization for file transfer here.
                otaTask.preTransferInit()
                // 开始文件传输。
                // Begin transferring files to the device.
                otaTask.startDataTransfer(mDfuInfo, 50, backgroundMode, null)
                Logger.d(
                    TAG,
                    "doOTAStart end"
                )
            }
        }
    }

    /**
     * doOTAStart passes this to startDataTransfer; it starts as false.
     */
    private var backgroundMode = false
    /**
     * Set from the config's local path in startOta; doOTAStart only logs it.
     */
    private var mFilePath = ""

    /**
     * These three getters read from otaTask on each access. They follow whatever setOtaConfig and
     * setDevice last stored and the task's current OTA status.
     */
    private val device: HmDevice?
        get() = otaTask.getDevice()

    private val otaConfig: RemoteOTAConfig
        get() = otaTask.getOtaConfig()

    private val otaStatus: OTAStatus
        get() = otaTask.getOTAStatus()

    /**
     * Passes only when the link is connected and mHmDevice has a MAC. The argument goes only to
     * isConnected, which does not read it. For example, state CONNECTED with deviceMAC "" returns
     * false and logs the state.
     */
    fun checkStatus(hmDevice: HmDevice): Boolean {
        val status = !isConnected(hmDevice) || mHmDevice.deviceMAC.isNullOrEmpty()
        if (status) {
            Logger.e(
                TAG,
                "isConnected false or mac is null, isConnected: $isConnected"
            )
            return false
        }
        return true
    }

    // OTA状态变化的通知
    override fun onOTAStatusChanged(otaStatus: OTAStatus?) {
        // Ignores a null status. SUCCEED, FAILED and CANCELED end the upgrade state, and any other
        // status leaves isUpgrading unchanged. Every non-null status is reported as OTA_STATUS, so
        // a terminal status reaches listeners after the flag is cleared.
        if (otaStatus != null) {
            Logger.d(
                TAG,
                "onOTAStatusChanged $otaStatus"
            )
            if (OTAStatus.STATUS_SUCCEED == otaStatus || OTAStatus.STATUS_FAILED == otaStatus || OTAStatus.STATUS_CANCELED == otaStatus) {
                isUpgrading = false
            }
            // 把升级的状态通知给UI
            val baseMessage = BaseMessage()
            baseMessage.messageId = MessageID.OTA_STATUS
            baseMessage.msgContent = otaStatus
            notifyOnReceived(mHmDevice, baseMessage)
        }
    }

    /**
     * Reports each progress value as a Float OTA_PROGRESS message with no range check; for example
     * 42 is sent as 42.0f. isUpgrading is not changed here.
     */
    override fun onOTAProgressChanged(progress: Int) {
        Logger.d(TAG, "onOTAProgressChanged $progress")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.OTA_PROGRESS
        baseMessage.msgContent = progress.toFloat()
        notifyOnReceived(mHmDevice, baseMessage)
    }

    companion object {
        /**
         * simpleName is nullable in Kotlin reflection, hence String?. The log calls take it as is.
         */
        val TAG: String? = ZentanexControl::class.simpleName
    }
}
