/*
 * Keeps one command controller per earbud device and forwards calls to it, while also being the
 * listener those controllers report to. init builds a CmdServerControls for a device, registers
 * this object as its listener and stores it in a map keyed by one of the device's addresses. The
 * command methods then look the controller up from the device they are given and pass the call on
 * unchanged. When no controller is stored for the key, commands are dropped without error and the
 * connection checks return false. Replies arrive in onReceived and go to notifyOnReceived for the
 * registered listeners, so init must run for a device before its commands can reach it.
 */
package com.quavorio.cmdctrl.api

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import com.quavorio.cmdctrl.cst.ConnectType
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.remote.CmdServerControls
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
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.LRBalanceInfo
import com.quavorio.sdk.message.MicSettingsInfo
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.PSAPInfo
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.message.PersoniFiVolumeRequest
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
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Routes every command to the control registered for the device's address.
 */
object CmdCtrl : BaseControl, ControlListener {
    /**
     * Log tag used by every Logger call in this object.
     */
    private const val TAG = "CmdCtrl"
    /**
     * Holds one controller per device key and is filled only by init. A later init with the same
     * key replaces the earlier entry. Nothing in this object removes entries, so a controller
     * stays stored once init has run for its key.
     */
    private var map = mutableMapOf<String, BaseControl>()
    /**
     * Name of the device most recently passed to init, read back by getCurrentDev. It is null
     * until the first init, and neither connect nor any command changes it.
     */
    private var deviceName: String? = null

    /**
     * The app's listeners. Messages are delivered on the Bluetooth threads while screens register
     * and unregister on the main thread, so the set is copy-on-write: each delivery walks a snapshot.
     */
    override var listeners: MutableSet<ControlListener>? = CopyOnWriteArraySet()

    // BLE devices are keyed by their BLE address, all others by their MAC
    private fun getKey(hmDevice: HmDevice): String {
        Logger.i(TAG, "getKey: $hmDevice")
        // Starts from the MAC and switches to the BLE address only for PROTOCOL_BLE, so every
        // other protocol is keyed by deviceMAC. Example: a BLE device with deviceMAC A and
        // bleAddress B is looked up under B, and an SPP device with the same fields is looked up
        // under A.
        var key = hmDevice.deviceMAC
        if (hmDevice.preferredProtocol == DeviceProtocol.PROTOCOL_BLE) {
            key = hmDevice.bleAddress
        }
        Logger.i(TAG, "getKey: $key")
        // A null address falls back to an empty key instead of throwing, so the map lookup still
        // runs with a non-null String.
        return key ?: ""
    }

    /**
     * Resolves the controller through getKey and returns null when none is stored. Each forwarding
     * method checks for that null and skips its call. Besides logging the miss, every lookup logs
     * all stored keys and controllers at error level, next to the device's name, MAC and BLE
     * address.
     */
    private fun getCmdControls(hmDevice: HmDevice): BaseControl? {
        var cmdControls = map[getKey(hmDevice)]
        if (null == cmdControls) {
            Logger.e(TAG, "getCmdControls error: CmdServerControls == null")
        }
        for ((k, v) in map) {
            Logger.e(TAG, "-----> getCmdControls $k - $v / ${hmDevice.deviceName} ${hmDevice.deviceMAC} ${hmDevice.bleAddress}")
        }
        return cmdControls
    }

    /**
     * Records the device name and creates a new CmdServerControls for the device. It registers
     * this object as that controller's listener, so what the controller reports is addressed to
     * onReceived here. The controller is stored under deviceMAC for PROTOCOL_SPP and under
     * bleAddress for any other protocol. The return value is the new controller itself, not this
     * router.
     */
    override fun init(hmDevice: HmDevice, classForName: String): BaseControl {
        this.deviceName = hmDevice.deviceName
        hmDevice.deviceName = hmDevice.deviceName
        Logger.d(TAG, "init CmdServerCtrl $classForName")
        // Each call creates a new controller. Calling init again for a device with the same key
        // puts the new controller in the map in place of the old one.
        val cmdControls = CmdServerControls().init(hmDevice, classForName)
        cmdControls.registerListener(this)
        // Example: an SPP device with deviceMAC A and bleAddress B is stored under A, and a BLE
        // device with those fields is stored under B. Both match the key getKey later derives for
        // the same device.
        return if (hmDevice.preferredProtocol == DeviceProtocol.PROTOCOL_SPP) {
            map[hmDevice.deviceMAC] = cmdControls
            cmdControls
        } else {
            map[hmDevice.bleAddress] = cmdControls
            cmdControls
        }
    }

    /**
     * Logs the listener and then defers to BaseControl's default registration.
     */
    override fun registerListener(listener: ControlListener) {
        Logger.d(TAG, "registerListener $listener")
        super.registerListener(listener)
    }

    /**
     * Defers to BaseControl's default removal without logging.
     */
    override fun unRegisterListener(listener: ControlListener) {
        super.unRegisterListener(listener)
    }

    /**
     * Returns the name captured by the latest init. This can be a different device from the one
     * last commanded, because commands do not update it.
     */
    fun getCurrentDev(): String? {
        return deviceName
    }

    /**
     * Returns false, not an error, when no controller is stored. A device that was never passed to
     * init therefore reads as not connecting.
     */
    override fun isConnecting(hmDevice: HmDevice): Boolean {
        Logger.d(TAG, "isConnecting ${hmDevice.deviceName} ${hmDevice.deviceMAC} ${hmDevice.bleAddress}")
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            return cmdControls.isConnecting(hmDevice)
        }
        return false
    }

    /**
     * Like isConnecting, this returns false for a device without a stored controller. Callers
     * cannot tell "not connected" from "never initialised".
     */
    override fun isConnected(hmDevice: HmDevice): Boolean {
        Logger.d(TAG, "isConnecting ${hmDevice.deviceName} ${hmDevice.deviceMAC} ${hmDevice.bleAddress}")
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            return cmdControls.isConnected(hmDevice)
        }
        return false
    }

    override fun connect(type: ConnectType, context: Context, mac: String, deviceName: String, pid: String) {
        Logger.d(TAG, "connect")
        // Only deviceMAC is set on this temporary device. The lookup therefore goes through getKey
        // with whatever preferredProtocol a new HmDevice has by default, and it finds a controller
        // only when that routes the key to this MAC.
        val device = HmDevice().apply {
            deviceMAC = mac
        }
        val cmdControls = getCmdControls(device)
        if (null != cmdControls) {
            // deviceName and pid are handed only to the controller and play no part in choosing
            // it.
            cmdControls.connect(type, context, mac, deviceName, pid)
        }
    }

    /**
     * Overload for an Activity. Kotlin picks it over the Context overload when the argument's
     * static type is Activity, and both forward in the same way.
     */
    override fun connect(context: Activity, hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.connect(context, hmDevice)
        }
    }

    /**
     * Context overload, used when the caller holds a plain Context. The controller is chosen from
     * the HmDevice, not from the context.
     */
    override fun connect(context: Context, hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.connect(context, hmDevice)
        }
    }

    /**
     * Forwarded only to the controller stored for this device. Other controllers in the map are
     * not touched here.
     */
    override fun disconnectAll(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.disconnectAll(hmDevice)
        }
    }


    /**
     * Returns nothing itself. Whatever the controller reports in response reaches the app through
     * onReceived, like every reply handled here.
     */
    override fun getAllDashboardCommands(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAllDashboardCommands(hmDevice)
        }
    }

    /**
     * Overload without a type list. The next overload passes a list of FirmwareType values to the
     * controller as given.
     */
    override fun getFirmwareVer(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getFirmwareVer(hmDevice)
        }
    }

    /**
     * The list is forwarded without checks. An empty list is left to the controller to interpret.
     */
    override fun getFirmwareVer(hmDevice: HmDevice, firmwareTypes: List<FirmwareType>) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getFirmwareVer(hmDevice, firmwareTypes)
        }
    }


    @Throws(RemoteException::class)
    override fun reportSyncAppStatus(hmDevice: HmDevice, crc: String) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.reportSyncAppStatus(hmDevice, crc)
        }
    }

    /**
     * Request for analytics data. The matching clear request is the separate
     * reqCleanAnalyticsInfoData.
     */
    override fun reqAnalyticsInfoData(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.reqAnalyticsInfoData(hmDevice)
        }
    }

    /**
     * Forwards the request to clear analytics data. No local state is reset here.
     */
    @Throws(RemoteException::class)
    override fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.reqCleanAnalyticsInfoData(hmDevice)
        }
    }

    /**
     * Returns the controller's Float, or 0f when no controller is stored. A missing controller
     * therefore looks the same as a computed result of 0.
     */
    override fun getCalibration(hmDevice: HmDevice, designEqPayload: EQPayload, customEQPayload: EQPayload): Float {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            return cmdControls.getCalibration(hmDevice, designEqPayload, customEQPayload)
        }
        return 0f
    }

    /**
     * Read request for smart switch. The paired setter takes a SmartSwitchInfo.
     */
    @Throws(RemoteException::class)
    override fun getSmartSwitchStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getSmartSwitchStatus(hmDevice)
        }
    }

    /**
     * The SmartSwitchInfo object is passed as it is. No field is checked here.
     */
    override fun setSmartSwitchStatus(hmDevice: HmDevice, smartSwitchInfo: SmartSwitchInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setSmartSwitchStatus(hmDevice, smartSwitchInfo)
        }
    }

    /**
     * saveOrNot is an Int passed on unchecked. Any range it must keep is enforced, if at all, by
     * the controller.
     */
    override fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setAncSetting(hmDevice, ancSettings, saveOrNot)
        }
    }

    /**
     * Read request for the ANC settings. It carries no parameters beyond the device.
     */
    override fun getAncSetting(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAncSetting(hmDevice)
        }
    }

    /**
     * mode is forwarded as a raw Int with no validation in this object.
     */
    override fun setANCSubModes(hmDevice: HmDevice, mode: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setANCSubModes(hmDevice, mode)
        }
    }

    @Throws(RemoteException::class)
    override fun getANCSubModes(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getANCSubModes(hmDevice)
        }
    }

    /**
     * Read request for the advanced ANC settings. The setter takes an AdvanceAncSettings.
     */
    override fun getAdvanceAnc(hmDevice: HmDevice) {

        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAdvanceAnc(hmDevice)
        }
    }

    /**
     * Forwards the AdvanceAncSettings object unchanged.
     */
    override fun setAdvanceAnc(hmDevice: HmDevice, advanceAncSettings: AdvanceAncSettings) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setAdvanceAnc(hmDevice, advanceAncSettings)
        }
    }

    /**
     * Request for ANC tuning data. It is separate from setAncTuning, which sends an AncSettings.
     */
    override fun reqAncTuning(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.reqAncTuning(hmDevice)
        }
    }

    /**
     * Starts manual ANC compensation on the device's controller. Nothing here tracks whether
     * compensation is running.
     */
    override fun startManualAncCompensation(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.startManualAncCompensation(hmDevice)
        }
    }

    /**
     * Uses the same AncSettings type as setAncSetting but goes to a different controller method.
     */
    override fun setAncTuning(hmDevice: HmDevice, ancSettings: AncSettings) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setAncTuning(hmDevice, ancSettings)
        }
    }

    /**
     * Multi-language voice prompt read. getVoicePromptStatus below is a separate call on the
     * controller.
     */
    override fun getMultiLangVoicePrompt(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getMultiLangVoicePrompt(hmDevice)
        }
    }

    /**
     * A second voice prompt read that the controller handles on its own. It returns nothing here.
     */
    override fun getVoicePromptStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getVoicePromptStatus(hmDevice)
        }

    }

    /**
     * Sends a MultiLangVoicePrompt object, the same type that the multi-language read relates to.
     */
    override fun setVoicePromptStatus(hmDevice: HmDevice, voicePromptStatus: MultiLangVoicePrompt) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setVoicePromptStatus(hmDevice, voicePromptStatus)
        }
    }

    /**
     * There is no confirmation or check here beyond finding the controller, so a stored controller
     * always receives the reset call.
     */
    override fun setFactoryReset(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setFactoryReset(hmDevice)
        }
    }

    /**
     * Serial number read request. It is forwarded with only the device.
     */
    override fun getSeriesNumber(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getSeriesNumber(hmDevice)
        }
    }

    /**
     * Charging case version read. It is routed by the earbud device's key like every other
     * command.
     */
    override fun getCaseVersion(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getCaseVersion(hmDevice)
        }
    }

    /**
     * status is an Int chosen by the caller and passed straight through.
     */
    override fun getDeviceStatus(hmDevice: HmDevice, status: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getDeviceStatus(hmDevice, status)
        }
    }

    /**
     * In-ear status read request.
     */
    override fun getInEarStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getInEarStatus(hmDevice)
        }
    }

    /**
     * Read request for the connection state between the two earbuds.
     */
    override fun getTwsConnectStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getTwsConnectStatus(hmDevice)
        }
    }

    /**
     * Device info read. Results come back through onReceived, not as a return value.
     */
    override fun getDeviceInfo(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getDeviceInfo(hmDevice)
        }
    }

    /**
     * Battery info read request. It is forwarded unchanged.
     */
    override fun getBatteryInfo(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getBatteryInfo(hmDevice)
        }
    }

    /**
     * eqSettings may be null and is forwarded as null. What a null means is up to the controller.
     */
    @Throws(RemoteException::class)
    override fun setEQPreset(hmDevice: HmDevice, preset: Int, eqSettings: EQSettings?) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setEQPreset(hmDevice, preset, eqSettings)
        }
    }

    /**
     * Sealing status read request.
     */
    override fun getSealingStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getSealingStatus(hmDevice)
        }
    }

    /**
     * type selects which running EQ the controller reads. It is a raw Int with no check here.
     */
    @Throws(RemoteException::class)
    override fun getRunningEQSetting(hmDevice: HmDevice, type: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getRunningEQSetting(hmDevice, type)
        }
    }

    /**
     * Read request for the multi-AI status. The setter is setMultiAIStatus.
     */
    override fun getMultiAIStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getMultiAIStatus(hmDevice)
        }
    }

    /**
     * saveOrNot is a Boolean here, while setAncSetting takes an Int with the same name.
     */
    @Throws(RemoteException::class)
    override fun setEQSetting(hmDevice: HmDevice, customEQ: EQSettings, saveOrNot: Boolean) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setEQSetting(hmDevice, customEQ, saveOrNot)
        }
    }

    /**
     * type is passed through to pick which gesture status the controller reads.
     */
    override fun getGestureStatus(hmDevice: HmDevice, type: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getGestureStatus(hmDevice, type)
        }
    }

    /**
     * Resets the gesture given as an Int. The value is forwarded as it is.
     */
    override fun resetGestureStatus(hmDevice: HmDevice, gesture: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.resetGestureStatus(hmDevice, gesture)
        }
    }

    /**
     * isOn and the GestureInfo list go to the controller together. An empty list is not rejected
     * here.
     */
    override fun setGestureStatus(hmDevice: HmDevice, isOn: Int, list: List<GestureInfo>) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setGestureStatus(hmDevice, isOn, list)
        }
    }

    /**
     * status is an Int forwarded without validation.
     */
    override fun setAutoPlayPauseStatus(hmDevice: HmDevice, status: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setAutoPlayPauseStatus(hmDevice, status)
        }
    }

    /**
     * Overload taking a status Int and a Float time. The next overload sends the same setting as
     * one AutoOffInfo object.
     */
    override fun setAutoPowerOffStatus(hmDevice: HmDevice, status: Int, time: Float) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setAutoPowerOffStatus(hmDevice, status, time)
        }
    }

    /**
     * Object-based overload. Both overloads resolve the controller in the same way.
     */
    override fun setAutoPowerOffStatus(hmDevice: HmDevice, autoOffInfo: AutoOffInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setAutoPowerOffStatus(hmDevice, autoOffInfo)
        }
    }

    /**
     * Forwards the multi-AI status Int.
     */
    override fun setMultiAIStatus(hmDevice: HmDevice, status: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setMultiAIStatus(hmDevice, status)
        }
    }

    /**
     * Find-my-buds read request.
     */
    override fun getFindMyBuds(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getFindMyBuds(hmDevice)
        }
    }

    /**
     * status is forwarded as given. Nothing here starts or stops anything locally.
     */
    override fun setFindMyBuds(hmDevice: HmDevice, status: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setFindMyBuds(hmDevice, status)
        }
    }

    /**
     * firmwareType selects which part's unique ID the controller reads.
     */
    override fun getAccessoryUniqueID(hmDevice: HmDevice, firmwareType: FirmwareType) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAccessoryUniqueID(hmDevice, firmwareType)
        }
    }

    /**
     * Begins OTA preparation for the given firmware type. No local OTA state is kept here, so
     * ordering with stopPrepareOTA and startOta rests with the caller and the controller.
     */
    override fun startPrepareOTA(hmDevice: HmDevice, firmwareType: FirmwareType) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.startPrepareOTA(hmDevice, firmwareType)
        }
    }

    /**
     * Counterpart of startPrepareOTA for the same firmware type. Controller exceptions propagate.
     */
    @Throws(RemoteException::class)
    override fun stopPrepareOTA(hmDevice: HmDevice, firmwareType: FirmwareType) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.stopPrepareOTA(hmDevice, firmwareType)
        }

    }

    /**
     * Hands the OTADfuInfo and RemoteOTAConfig to the controller unchanged.
     */
    override fun startOta(hmDevice: HmDevice, dfuInfo: OTADfuInfo, remoteOTAConfig: RemoteOTAConfig) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.startOta(hmDevice, dfuInfo, remoteOTAConfig)
        }
    }

    /**
     * Stops the OTA on this device's controller only.
     */
    override fun stopOTA(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.stopOTA(hmDevice)
        }
    }

    /**
     * The HotWord list is forwarded as given. An empty list is not treated specially here.
     */
    override fun setHotWordStatus(hmDevice: HmDevice, hotWordList: List<HotWord>) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setHotWordStatus(hmDevice, hotWordList)
        }
    }

    /**
     * The parameter is named sleepTime but carries a full SilentNowInfo object.
     */
    override fun setSilentNowStatus(hmDevice: HmDevice, sleepTime: SilentNowInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setSilentNowStatus(hmDevice, sleepTime)
        }
    }

    /**
     * Silent-now read request.
     */
    override fun getSilentNowStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getSilentNowStatus(hmDevice)
        }
    }

    /**
     * Hot word read request.
     */
    override fun getHotWordStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getHotWordStatus(hmDevice)
        }
    }

    /**
     * type is an Int selecting the function control. It is passed through unchanged.
     */
    @Throws(RemoteException::class)
    override fun setFunctionControl(hmDevice: HmDevice, type: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setFunctionControl(hmDevice, type)
        }
    }

    /**
     * Read request paired with setFunctionControl.
     */
    override fun reqFunctionControl(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.reqFunctionControl(hmDevice)
        }
    }

    /**
     * type is forwarded as a raw Int.
     */
    @Throws(RemoteException::class)
    override fun setTouchPanelControl(hmDevice: HmDevice, type: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setTouchPanelControl(hmDevice, type)
        }
    }

    /**
     * Read request paired with setTouchPanelControl.
     */
    override fun reqTouchPanelControl(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.reqTouchPanelControl(hmDevice)
        }
    }

    /**
     * Reads both values with one request. The setter below sends both values together.
     */
    @Throws(RemoteException::class)
    override fun reqPersonifyEnableAndDjPreset(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.reqPersonifyEnableAndDjPreset(hmDevice)
        }
    }

    /**
     * enable and djPresetIdx travel in one call. Neither value is range-checked here.
     */
    @Throws(RemoteException::class)
    override fun setPersonifyEnableAndDjPreset(hmDevice: HmDevice, enable: Int, djPresetIdx: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setPersonifyEnableAndDjPreset(hmDevice, enable, djPresetIdx)
        }
    }

    /**
     * Sets both modes in a single call. The two Ints are forwarded as they are.
     */
    @Throws(RemoteException::class)
    override fun setPersoniFiAndHearingTestMode(hmDevice: HmDevice, personiFiMode: Int, hearingTestMode: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setPersoniFiAndHearingTestMode(hmDevice, personiFiMode, hearingTestMode)
        }
    }

    /**
     * Read counterpart to setPersoniFiAndHearingTestMode.
     */
    @Throws(RemoteException::class)
    override fun getPersoniFiAndHearingTestMode(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getPersoniFiAndHearingTestMode(hmDevice)
        }
    }

    /**
     * The PersoniFiVolumeRequest object is forwarded unchanged.
     */
    @Throws(RemoteException::class)
    override fun setPersoniFiVolume(hmDevice: HmDevice, volumeRequest: PersoniFiVolumeRequest) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setPersoniFiVolume(hmDevice, volumeRequest)
        }
    }

    /**
     * Forwarded with no local cleanup. The controller stays in the map afterwards.
     */
    override fun shutDown(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.shutDown(hmDevice)
        }
    }

    /**
     * The StandbyMode list is passed on as given.
     */
    override fun setAutoStandbyModeList(hmDevice: HmDevice, standbyModes: List<StandbyMode>) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setAutoStandbyModeList(hmDevice, standbyModes)
        }
    }

    /**
     * Read request for the standby mode list.
     */
    override fun getAutoStandbyModeList(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAutoStandbyModeList(hmDevice)
        }
    }

    /**
     * The VoiceAwareInfo object is forwarded without checks.
     */
    override fun setVoiceAware(hmDevice: HmDevice, voiceAwareInfo: VoiceAwareInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setVoiceAware(hmDevice, voiceAwareInfo)
        }
    }

    /**
     * Voice-aware read request. It lets controller exceptions through.
     */
    @Throws(RemoteException::class)
    override fun reqVoiceAwareStatus(hmDevice: HmDevice) {

        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.reqVoiceAwareStatus(hmDevice)
        }
    }

    /**
     * Requests several statuses in one call. Any replies arrive through onReceived.
     */
    @Throws(RemoteException::class)
    override fun reqDeviceMultiStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.reqDeviceMultiStatus(hmDevice)
        }
    }

    /**
     * Starts an ear canal test on the device's controller.
     */
    override fun earCanalTesting(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.earCanalTesting(hmDevice)
        }
    }


    /**
     * Starts an environment noise check on the device's controller.
     */
    override fun environmentNoiseChecking(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.environmentNoiseChecking(hmDevice)
        }
    }

    /**
     * Call status read request.
     */
    override fun getCallStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getCallStatus(hmDevice)
        }
    }

    /**
     * Audio channel read request.
     */
    override fun getAudioChannel(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAudioChannel(hmDevice)
        }
    }


    /**
     * Starts dongle pairing through the earbud device's controller.
     */
    override fun pairDongle(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.pairDongle(hmDevice)
        }
    }

    /**
     * Switches the dongle source. No parameters are needed beyond the device.
     */
    override fun switchDongleSource(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.switchDongleSource(hmDevice)
        }
    }

    /**
     * Read request for the stand-alone mic.
     */
    override fun getStandAloneMicStatus(hmDevice: HmDevice) {

        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getStandAloneMicStatus(hmDevice)
        }
    }

    /**
     * The StandAloneMicInfo object is forwarded unchanged.
     */
    override fun setStandAloneMicStatus(hmDevice: HmDevice, standAloneIfo: StandAloneMicInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setStandAloneMicStatus(hmDevice, standAloneIfo)
        }
    }

    /**
     * pType is forwarded as a raw Int.
     */
    override fun setTipsType(hmDevice: HmDevice, pType: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setTipsType(hmDevice, pType)
        }

    }

    /**
     * Read counterpart of setTipsType.
     */
    @Throws(RemoteException::class)
    override fun getTipsType(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getTipsType(hmDevice)
        }
    }

    /**
     * The Spatial3DInfo object is passed to the controller as it is.
     */
    override fun set3DSpatialStatus(hmDevice: HmDevice, info: Spatial3DInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.set3DSpatialStatus(hmDevice, info)
        }
    }

    /**
     * Read request for 3D spatial status.
     */
    @Throws(RemoteException::class)
    override fun get3DSpatialStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.get3DSpatialStatus(hmDevice)
        }
    }

    /**
     * Speak-to-chat read request.
     */
    override fun getSpeakToChatStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getSpeakToChatStatus(hmDevice)
        }
    }

    /**
     * The SpeakToChatInfo object is forwarded unchanged.
     */
    override fun setSpeakToChatStatus(hmDevice: HmDevice, info: SpeakToChatInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setSpeakToChatStatus(hmDevice, info)
        }
    }

    /**
     * Read request for low EQ compensation.
     */
    @Throws(RemoteException::class)
    override fun getLowEQCompensation(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getLowEQCompensation(hmDevice)
        }

    }

    /**
     * status is an Int forwarded with no check.
     */
    override fun setLowEQCompensation(hmDevice: HmDevice, status: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setLowEQCompensation(hmDevice, status)
        }

    }

    /**
     * PSAP read request. The setter is setPSAPStatus further down.
     */
    @Throws(RemoteException::class)
    override fun getPSAPStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getPSAPStatus(hmDevice)
        }
    }

    /**
     * PersoniFi read request. Its setter takes a PersoniFi2Info.
     */
    override fun getPersoniFiStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getPersoniFiStatus(hmDevice)
        }

    }

    /**
     * Forwards the PersoniFi2Info object unchanged.
     */
    override fun setPersoniFiStatus(hmDevice: HmDevice, personiFi2Info: PersoniFi2Info) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setPersoniFiStatus(hmDevice, personiFi2Info)
        }
    }

    /**
     * eqCatIndex selects the EQ category the controller reads.
     */
    override fun getEQSettings2(hmDevice: HmDevice, eqCatIndex: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getEQSettings2(hmDevice, eqCatIndex)
        }
    }

    /**
     * This is the one forwarder here that also talks to the listeners directly. isNotify is passed
     * to the controller and, when true, also triggers the local echo below.
     */
    override fun setEQSettings2(hmDevice: HmDevice, eqSettings: EQSettings2, isNotify: Boolean) {
        Logger.d(TAG, "setEQSettings2 isNotify: $isNotify")
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setEQSettings2(hmDevice, eqSettings, isNotify)
        }

        // Echo the new settings to the registered listeners
        if (isNotify) {
            // The echo sits outside the null check, so listeners receive it even when no
            // controller is stored and nothing was sent. When a controller exists, the echo comes
            // after the forwarded call.
            val message = BaseMessage()
            message.messageId = MessageID.EQ_SETTINGS2
            message.msgContent = eqSettings
            // Goes through onReceived, the same path as controller replies. The message carries
            // the EQSettings2 object passed in, with messageId EQ_SETTINGS2.
            this.onReceived(hmDevice, message)
        }
    }

    /**
     * Read request for the charging case display settings.
     */
    override fun getChargingCaseDisplaySettingsStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getChargingCaseDisplaySettingsStatus(hmDevice)
        }
    }

    /**
     * The ChargingCaseDisplayInfo object is forwarded unchanged.
     */
    override fun setChargingCaseDisplaySettingsStatus(hmDevice: HmDevice, displayInfo: ChargingCaseDisplayInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setChargingCaseDisplaySettingsStatus(hmDevice, displayInfo)
        }
    }

    /**
     * Read request for the charging case feature settings.
     */
    override fun getChargingCaseFeatureSettingsStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getChargingCaseFeatureSettingsStatus(hmDevice)
        }
    }

    /**
     * The ChargingCaseFeatureInfo object is forwarded unchanged.
     */
    override fun setChargingCaseFeatureSettingsStatus(hmDevice: HmDevice, featureInfo: ChargingCaseFeatureInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setChargingCaseFeatureSettingsStatus(hmDevice, featureInfo)
        }
    }

    /**
     * The parameter is named featureInfo but is an Int, forwarded unchanged.
     */
    override fun launchChargingCaseOTA(hmDevice: HmDevice, featureInfo: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.launchChargingCaseOTA(hmDevice, featureInfo)
        }
    }

    /**
     * systemTime is a Long passed as it is. No conversion happens here.
     */
    override fun setDeviceTime(hmDevice: HmDevice, systemTime: Long) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setDeviceTime(hmDevice, systemTime)
        }
    }

    /**
     * The PSAPInfo object is forwarded unchanged.
     */
    override fun setPSAPStatus(hmDevice: HmDevice, psapInfo: PSAPInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setPSAPStatus(hmDevice, psapInfo)
        }
    }

    /**
     * Read request for the left/right balance.
     */
    @Throws(RemoteException::class)
    override fun getLRBalanceStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getLRBalanceStatus(hmDevice)
        }
    }

    /**
     * The LRBalanceInfo object is forwarded unchanged.
     */
    override fun setLRBalanceStatus(hmDevice: HmDevice, lrBalanceInfo: LRBalanceInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setLRBalanceStatus(hmDevice, lrBalanceInfo)
        }
    }

    /**
     * The SafeSoundFeatureInfo object is forwarded unchanged.
     */
    override fun setSafeSoundStatus(hmDevice: HmDevice, safeSoundFeatureInfo: SafeSoundFeatureInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setSafeSoundStatus(hmDevice, safeSoundFeatureInfo)
        }
    }

    /**
     * Safe sound read request.
     */
    override fun getSafeSoundStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getSafeSoundStatus(hmDevice)
        }
    }

    /**
     * Read counterpart of setAutoPlayPauseStatus.
     */
    override fun getAutoPlayPauseStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAutoPlayPauseStatus(hmDevice)
        }
    }

    /**
     * Read counterpart of both setAutoPowerOffStatus overloads.
     */
    override fun getAutoPowerOffStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAutoPowerOffStatus(hmDevice)
        }
    }

    /**
     * The MicSettingsInfo object is forwarded unchanged.
     */
    override fun setMicSettingsInfo(hmDevice: HmDevice, micSettingsInfo: MicSettingsInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setMicSettingsInfo(hmDevice, micSettingsInfo)
        }
    }

    /**
     * Sound effect read request.
     */
    override fun getSoundEffectStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getSoundEffectStatus(hmDevice)
        }
    }

    /**
     * The SoundEffectInfo object is forwarded unchanged.
     */
    override fun setSoundEffectStatus(hmDevice: HmDevice, soundEffectInfo: SoundEffectInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setSoundEffectStatus(hmDevice, soundEffectInfo)
        }
    }

    /**
     * Mic settings read request.
     */
    override fun getMicSettingsInfo(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getMicSettingsInfo(hmDevice)
        }
    }

    /**
     * Audio limiter read request.
     */
    override fun getAudioLimiterStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAudioLimiterStatus(hmDevice)
        }
    }

    /**
     * The AudioLimiterFeatureInfo object is forwarded unchanged.
     */
    override fun setAudioLimiterStatus(hmDevice: HmDevice, audioLimiterFeatureInfo: AudioLimiterFeatureInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setAudioLimiterStatus(hmDevice, audioLimiterFeatureInfo)
        }
    }

    /**
     * Chat optimizer read request.
     */
    override fun getChatOptimizerStatus(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getChatOptimizerStatus(hmDevice)
        }
    }

    /**
     * The ChatOptimizerInfo object is forwarded unchanged.
     */
    override fun setChatOptimizerStatus(hmDevice: HmDevice, chatOptimizerInfo: ChatOptimizerInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setChatOptimizerStatus(hmDevice, chatOptimizerInfo)
        }
    }

    /**
     * Logs the call and then forwards the audio source read.
     */
    override fun getAudioSourceStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getAudioSourceStatus")
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAudioSourceStatus(hmDevice)
        }
    }

    /**
     * The AudioSourceType value is passed through unchanged.
     */
    override fun setActiveAudioSourceType(hmDevice: HmDevice, audioSourceType: AudioSourceType) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setActiveAudioSourceType(hmDevice, audioSourceType)
        }
    }

    /**
     * macAddress names the other Bluetooth device to connect. The earbud's own key still comes
     * from hmDevice.
     */
    override fun connectBtDevice(hmDevice: HmDevice, macAddress: String) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.connectBtDevice(hmDevice, macAddress)
        }

    }

    /**
     * The BluetoothDeviceInfo list is forwarded as given.
     */
    override fun setPairedBluetoothDeviceInfoList(hmDevice: HmDevice, bluetoothDeviceInfoList: List<BluetoothDeviceInfo>) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setPairedBluetoothDeviceInfoList(hmDevice, bluetoothDeviceInfoList)
        }

    }

    /**
     * macAddress is the Bluetooth device to delete. It is separate from the earbud address used to
     * find the controller.
     */
    override fun deleteBtDevice(hmDevice: HmDevice, macAddress: String) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.deleteBtDevice(hmDevice, macAddress)
        }

    }

    /**
     * audioSourceType selects which source's settings the controller reads.
     */
    override fun getAudioSettingStatus(hmDevice: HmDevice, audioSourceType: AudioSourceType) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getAudioSettingStatus(hmDevice, audioSourceType)
        }
    }

    /**
     * audioSourceType may be null and is forwarded as null, together with the AudioInfo.
     */
    override fun setAudioSettingStatus(hmDevice: HmDevice, audioSourceType: AudioSourceType?, audioInfo: AudioInfo) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setAudioSettingStatus(hmDevice, audioSourceType, audioInfo)
        }
    }

    override fun requestPermission() {

    }

    /**
     * Bluetooth pairing request for the device.
     */
    override fun pairBt(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.pairBt(hmDevice)
        }
    }

    /**
     * macAddress is forwarded next to the device. Controller exceptions propagate.
     */
    @Throws(RemoteException::class)
    override fun cancelReceiveLeAudio(hmDevice: HmDevice, macAddress: String) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.cancelReceiveLeAudio(hmDevice, macAddress)
        }
    }

    /**
     * Hi-res audio type read request.
     */
    override fun getHiResAudioType(hmDevice: HmDevice) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.getHiResAudioType(hmDevice)
        }
    }

    /**
     * resAudioType is an Int passed through unchecked.
     */
    override fun setHiResAudioType(hmDevice: HmDevice, resAudioType: Int) {
        val cmdControls = getCmdControls(hmDevice)
        if (null != cmdControls) {
            cmdControls.setHiResAudioType(hmDevice, resAudioType)
        }
    }

    /**
     * Single entry point for messages from the stored controllers and for the local echo in
     * setEQSettings2. The message is handed on unchanged, and the device argument tells listeners
     * which earbud it concerns.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        notifyOnReceived(device, msg)
    }


}
