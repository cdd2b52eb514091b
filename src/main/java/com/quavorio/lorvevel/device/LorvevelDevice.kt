/*
 * Wraps one headset connection and turns app calls into requests sent to the device through
 * LorvevelHmSDK. Most public commands first require a known MAC and the CONNECTED state. They then
 * get the matching control from LorvevelHmSDK.getInst(mHmDevice) and send, usually with a null
 * callback. The answer arrives later through the private deviceListener, is reshaped in doMessage
 * and is passed to every registered DeviceListener. connect must run first; only status 1012 in
 * onStatusChanged makes commands pass and hooks deviceListener into the device and EQ controls. A
 * firmware upgrade takes two steps: startOta stores the file and asks for the running OTA info,
 * and the OTA_STATUS reply in doMessage decides whether doOTAStart launches the transfer. Battery,
 * ANC, voice-aware, channel and firmware values are cached between messages so that partial
 * reports can be merged.
 */
package com.quavorio.lorvevel.device

import android.content.Context
import com.lorvevel.adapter.harman.LorvevelHmSDK
import com.lorvevel.liblogger.LorvevelLogger
import com.lorvevel.liblogger.printer.CallbackPrinter
import com.quavorio.lorvevel.control.LorvevelOTATask
import com.quavorio.log.Logger
import com.quavorio.mgr.AnalyticsCmd
import com.quavorio.mgr.data.ConnectMode
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AudioChannelInfo
import com.quavorio.sdk.message.AudioInfo
import com.quavorio.sdk.message.AudioLimiterFeatureInfo
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.message.BluetoothDeviceInfo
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
import com.quavorio.sdk.message.MyBudsInfo
import com.quavorio.sdk.message.OTAInfo
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.quavorio.sdk.message.SilentNowInfo
import com.quavorio.sdk.message.SmartSwitchInfo
import com.quavorio.sdk.message.SoundEffectInfo
import com.quavorio.sdk.message.Spatial3DInfo
import com.quavorio.sdk.message.SpeakToChatInfo
import com.quavorio.sdk.message.StandAloneMicInfo
import com.quavorio.sdk.message.StandbyMode
import com.quavorio.sdk.message.VoiceAwareInfo
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.AudioChannel
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAChannel
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.sdk.utils.StatusCode
import java.util.LinkedList
import kotlin.concurrent.thread
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * This wraps one device for LorvevelHmSDK. Commands go out through the SDK controls, replies come
 * back through deviceListener into doMessage and then to device listeners, and link state goes
 * through onStatusChanged to connection listeners.
 */
class LorvevelDevice : DeviceConnector.ConnectionListener {
    companion object {
        /**
         * Log tag built from the class's simple name with "Aa" appended; this class's Logger calls
         * use it, apart from the SDK log callback.
         */
        val TAG: String = LorvevelDevice::class.simpleName + "Aa"
    }

    /**
     * CONNECTING is set by connect, CONNECTED only on status 1012, and DISCONNECTED on 1022 (or a
     * connection error, 1031) and in disconnectAll.
     */
    enum class ConnectStatus {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    /**
     * Holds the coroutine that doOTAStart launches, so that stopDataTransfer can cancel it. Each
     * doOTAStart call replaces it, so only the latest transfer coroutine can be cancelled through
     * this field.
     */
    var job: Job? = null
    /**
     * First entry of the last ANC_STATUS reply. deviceListener.onChanged sends it back to
     * listeners when an ANC stage error arrives; until the first reply it is null, and those error
     * answers then carry null content.
     */
    private var mAncSettings: AncSettings? = null
    private var mCallbackPrinter: CallbackPrinter? = null
    /**
     * Latest progress of a voice-prompt language upload, copied from updateProgress as a Float.
     * Within this class only the upload listener built in setVoicePromptStatus writes it, and
     * getCurrentProgress returns it.
     */
    var mProgress = 0F
    /**
     * Checked in the CONNECTED branch of onStatusChanged before deviceListener is registered with
     * the device and EQ controls; init resets it to false at the start of every connect.
     */
    private var isGlobalListenerRegistered = false
    /**
     * A set, so a listener is held once however often it is registered; notifyOnStatusChanged
     * walks it for every connected or disconnected status.
     */
    private val mConnectListeners = mutableSetOf<DeviceConnector.ConnectionListener>()
    /**
     * The single HmDevice this wrapper keeps for its whole life. setDevice copies fields into it
     * rather than replacing it, so any reference handed out earlier sees later updates. It is also
     * the argument to every LorvevelHmSDK.getInst call here.
     */
    val mHmDevice = HmDevice()
    /**
     * Receivers of every message doMessage passes on and of the OTA events built in this class;
     * notifyOnChanged and notifyOTATaskOnChanged iterate it.
     */
    private val mDeviceListener = mutableSetOf<DeviceListener>()
    /**
     * Only autoCompensation is used. ADVANCED_ANC_STATUS replies update it unless they carry -1,
     * and setAncSetting reads it to choose between setAdvanceAnc and setAncSetting.
     */
    private val mAdvanceAncSettings = AdvanceAncSettings()
    /**
     * Last known level for each UI slot (master, slave, box), already mapped to the UI's side.
     * When a BATTERY_STATUS field is -1, the value shown is taken from here, so one missing
     * reading does not blank the display.
     */
    private var mSavedUIBatteryInfo = BatteryInfo()
    /**
     * Last AUDIO_CHANNEL_STATUS content; the BATTERY_STATUS case checks whether its channel is
     * STEREO_LEFT to decide whether the master and slave levels are swapped.
     */
    private var mChannelInfo = AudioChannelInfo()
    /**
     * Last TWS_STATUS value, true until the first report. When false, BATTERY_STATUS shows -1 for
     * the second bud, and a pushed TWS_STATUS re-reads only the channel, the battery and the
     * gestures.
     */
    private var mTwsStatus = true
    /**
     * Read only when doOTAStart starts a transfer and passed to startDataTransfer;
     * setBackGroundMode writes it.
     */
    private var backgroundMode = false
    /**
     * Merged voice-aware state. A VOICE_AWARE_STATUS reply overwrites isOn only when the reply's
     * isOn is non-null, and level only when the reply's level is not -1. Listeners always get this
     * merged object, not the raw reply.
     */
    private var mVoiceAwareInfo = VoiceAwareInfo(false)
    /**
     * Firmware version for each type, built up from FIRMWARE_STATUS messages. Entries are never
     * removed in this class, and listeners receive the whole map each time.
     */
    private val mFirmwareVersionMap = mutableMapOf<FirmwareType, String>()

    /**
     * doOTAStart's coroutine holds this for its whole body. stopDataTransfer holds it only while
     * launching its own coroutine, so that coroutine's work runs without the lock.
     */
    private val lock = Any()

    /**
     * True while a firmware or language upload is in progress. While it is set, doMessage drops
     * TWS_STATUS, and a failed OTA_STATUS read is reported as STATUS_FAILED. Success, failure, an
     * AI channel conflict and stopDataTransfer clear it.
     */
    internal var isUpgrading = false
    /**
     * File path from the last startOta that had a non-empty path. An OTA_STATUS reply while this
     * is still empty is reported as STATUS_FAILED instead of starting a transfer; nothing in this
     * class clears it after a transfer.
     */
    private var mFilePath = ""
    /**
     * Version that doOTAStart writes into the SDK's RemoteOTAConfig; startOta sets it, and it is
     * "0.0.0" before the first call.
     */
    private var onLinVer = "0.0.0"

    private var gLogger: LorvevelLogger = LorvevelLogger.getInstance()

    /**
     * Called at the start of each connect, so the next CONNECTED status registers deviceListener
     * with the controls again.
     */
    fun init() {
        isGlobalListenerRegistered = false
    }

    /**
     * Null is ignored. Because the storage is a set, a listener added twice is still called once
     * for each status change.
     */
    fun registerConnectionListener(connectionListener: DeviceConnector.ConnectionListener?) {
        if (connectionListener != null && !mConnectListeners.contains(connectionListener)) {
            mConnectListeners.add(connectionListener)
        }
    }

    /**
     * Null or unknown listeners are ignored without error; after removal a listener gets no
     * further status changes.
     */
    fun unregisterConnectionListener(connectionListener: DeviceConnector.ConnectionListener?) {
        if (connectionListener != null && mConnectListeners.contains(connectionListener)) {
            mConnectListeners.remove(connectionListener)
        }
    }

    /**
     * Called from onStatusChanged with the shared mHmDevice, a reduced status (2 for connected, 0
     * for disconnected) and PROTOCOL_SPP, whatever protocol the SDK reported.
     */
    private fun notifyOnStatusChanged(
        device: HmDevice,
        status: Int,
        protocol: DeviceProtocol
    ) {
        for (connectionListener in mConnectListeners) {
            connectionListener.onStatusChanged(device, status, protocol)
        }
    }

    /**
     * A listener added here receives every message doMessage forwards, including OTA status and
     * progress. LorvevelOTATask instances also get the OTA-only notices sent by
     * notifyOTATaskOnChanged.
     */
    fun registerDeviceListener(listener: DeviceListener?) {
        Logger.d(TAG, "registerDeviceListener deviceListener: $listener")
        if (listener != null && !mDeviceListener.contains(listener)) {
            mDeviceListener.add(listener)
        }
    }

    /**
     * Null is ignored, and removing an unknown listener does nothing; once removed, the listener
     * gets no further messages from notifyOnChanged.
     */
    fun unregisterDeviceListener(listener: DeviceListener?) {
        listener?.let {
            Logger.d(TAG, "unregisterDeviceListener deviceListener: $listener")
            if (mDeviceListener.contains(listener)) {
                mDeviceListener.remove(listener)
            }
        }
    }

    /**
     * Delivers one message to each device listener, always with the shared mHmDevice. An exception
     * from any listener is caught outside the loop, so it is printed and the listeners after it in
     * the set miss that message.
     */
    private fun notifyOnChanged(
        device: HmDevice,
        statusCode: StatusCode,
        baseMessage: BaseMessage
    ) {
        try {
            Logger.d(TAG, "notifyOnChanged mDeviceListener: ${mDeviceListener.size}")
            for (deviceListener in mDeviceListener) {
                Logger.d(TAG, "notifyOnChanged deviceListener: $deviceListener")
                Logger.d(TAG, "notifyOnChanged baseMessage: $baseMessage")
                deviceListener.onChanged(device, statusCode, baseMessage)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Only listeners that are LorvevelOTATask are called. They always get mHmDevice and
     * STATUS_SUCCESS; the device and statusCode arguments are not used.
     */
    fun notifyOTATaskOnChanged(
        device: HmDevice,
        statusCode: StatusCode,
        baseMessage: BaseMessage
    ) {
        Logger.d(TAG, "notifyOTATaskOnChanged  ${mDeviceListener.size}")
        for (deviceListener in mDeviceListener) {
            if (deviceListener is LorvevelOTATask) {
                Logger.d(TAG, "notifyOTATaskOnChanged  deviceListener: $deviceListener")
                // No try/catch here, unlike notifyOnChanged, so an exception thrown by a listener
                // reaches the caller, for example doOTAStart's coroutine.
                deviceListener.onChanged(mHmDevice, StatusCode.STATUS_SUCCESS, baseMessage)
            }
        }
    }

    /**
     * Connection state behind isConnected() and isConnecting(). The property shares its name with
     * the public function, so inside this class a bare isConnected means this enum value and
     * isConnected() means the Boolean.
     */
    private var isConnected = ConnectStatus.DISCONNECTED

    fun isUpgrading(): Boolean = isUpgrading

    /**
     * Returns at once, and the SDK setup runs on a new thread. setDevice copies the target into
     * mHmDevice before anything else, because every getInst call that follows passes mHmDevice.
     * The SDK is then initialised, connected, and told to report status changes to this object.
     */
    fun connect(context: Context, hmDevice: HmDevice) {
        init()
        // Set before the thread starts, so isConnecting() is already true when connect returns;
        // commands are refused until onStatusChanged sees 1012.
        isConnected = ConnectStatus.CONNECTING
        thread {
            setDevice(hmDevice)
            Logger.d(TAG, "connect $hmDevice")
            LorvevelHmSDK.getInst(mHmDevice).init(context, LorvevelHmSDK.CHIP_TYPE.AB155x)
            LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceConnector().connect(mHmDevice)
            LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceConnector()
                .registerConnectionListener(this)
        }
    }

    fun getHmDevice(): HmDevice {
        return mHmDevice
    }

    /**
     * Gate for the first group of commands; the later commands repeat the same two tests inline
     * with their own log text. It returns false, and nothing is sent, when no MAC is known or the
     * state is not CONNECTED, which includes CONNECTING.
     */
    private fun checkDevice(): Boolean {
        if (mHmDevice.deviceMAC == null) {
            Logger.e(TAG, "checkDevice error: deviceMAC == null")
            return false
        }
        if (!isConnected()) {
            Logger.e(TAG, "checkDevice error: isConnected false")
            return false
        }
        return true
    }

    /**
     * As with the other commands here, the reply is not returned; it comes back through
     * deviceListener and doMessage. When the SDK has no device control, the ?. call sends nothing
     * and nothing is logged.
     */
    fun pairDongle() {
        Logger.d(TAG, "pairDongle $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "pairDongle checkDevice failed")
            return
        }
        val devicePairControl = LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
        devicePairControl?.pairDongle(mHmDevice, null)
    }

    fun switchDongleSource() {
        Logger.d(TAG, "switchDongleSource $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "switchDongleSource checkDevice failed")
            return
        }
        val devicePairControl = LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
        devicePairControl?.switchDongleSource(mHmDevice, null)
    }

    /**
     * Whatever ID the reply carries goes through doMessage; IDs without a case there reach
     * listeners unchanged through its else branch.
     */
    fun getStandAloneMicStatus() {
        Logger.d(TAG, "getStandAloneMicStatus $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "getStandAloneMicStatus checkDevice failed")
            return
        }
        val devicePairControl = LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
        devicePairControl?.getStandAloneMicStatus(mHmDevice, null)
    }

    /**
     * The info object goes to the SDK as it is; this class keeps no copy, so the current state is
     * known only from the device's reply.
     */
    fun setStandAloneMicStatus(standAloneIfo: StandAloneMicInfo) {
        Logger.d(TAG, "setStandAloneMicStatus $standAloneIfo $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "setStandAloneMicStatus checkDevice failed")
            return
        }
        val devicePairControl = LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
        devicePairControl?.setStandAloneMicStatus(mHmDevice, standAloneIfo, null)
    }

    /**
     * The Spatial3DInfo is passed through unchanged; this class does not cache 3D spatial state.
     */
    fun set3DSpatialStatus(info: Spatial3DInfo) {
        Logger.d(TAG, "set3DSpatialStatus $info $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "set3DSpatialStatus checkDevice failed")
            return
        }
        val devicePairControl = LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
        devicePairControl?.set3DSpatialStatus(mHmDevice, info, null)
    }

    fun get3DSpatialStatus() {
        Logger.d(TAG, "get3DSpatialStatus $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "get3DSpatialStatus checkDevice failed")
            return
        }
        val devicePairControl = LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
        devicePairControl?.get3DSpatialStatus(mHmDevice, null)
    }

    /**
     * Passed to the device control unchanged; the answer, like the one for getSpeakToChatStatus,
     * reaches listeners through doMessage.
     */
    fun setSpeakToChatStatus(info: SpeakToChatInfo) {
        Logger.d(TAG, "setSpeakToChatStatus $info $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "setSpeakToChatStatus checkDevice failed")
            return
        }
        val devicePairControl = LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
        devicePairControl?.setSpeakToChatStatus(mHmDevice, info, null)
    }

    fun getSpeakToChatStatus() {
        Logger.d(TAG, "getSpeakToChatStatus $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "getSpeakToChatStatus checkDevice failed")
            return
        }
        val devicePairControl = LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
        devicePairControl?.getSpeakToChatStatus(mHmDevice, null)
    }

    /**
     * Sent through the EQ control, not the device control. EQ replies still reach doMessage,
     * because deviceListener is registered with the EQ control as well when the device connects.
     */
    fun setLowEQCompensationStatus(status: Int) {
        Logger.d(TAG, "setLowEQCompensation $status $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "setLowEQCompensation checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()
            ?.setLowEQCompensationStatus(mHmDevice, status, null)
    }

    fun getLowEQCompensationStatus() {
        Logger.d(TAG, "getLowEQCompensation $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "getLowEQCompensation checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()?.getLowEQCompensationStatus(mHmDevice, null)
    }

    fun getPSAP() {
        Logger.d(TAG, "getPSAP $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "getPSAP checkDevice failed")
            return
        }
    }

    fun setPSAP(status: Int) {
        Logger.d(TAG, "setPSAP $status $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "setPSAP checkDevice failed")
            return
        }
    }

    /**
     * Also an EQ control request; the reply is not cached here and goes to listeners through
     * doMessage.
     */
    fun getPersoniFiStatus() {
        Logger.d(TAG, "getPersoniFiStatus $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "getPersoniFiStatus checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()?.getPersoniFiStatus(mHmDevice, null)
    }

    fun setPersoniFiStatus(personiFi2Info: PersoniFi2Info) {
        Logger.d(TAG, "setPersoniFiStatus $personiFi2Info $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "setPersoniFiStatus checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()?.setPersoniFiStatus(mHmDevice, personiFi2Info, null)
    }

    /**
     * The eqId is passed as is. The reply is forwarded only when it arrives through onRead, as one
     * EQSettings2 in a new EQ_SETTINGS2 message.
     */
    fun getEQSettings2(eqId: Int) {
        Logger.d(TAG, "getEQSettings2 $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "getEQSettings2 checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()?.getEQSettings2(mHmDevice, eqId, null)
    }

    /**
     * If the device's echo of this change arrives through onChanged, doMessage's EQ_SETTINGS2 case
     * drops it, so listeners see new values through getEQSettings2 replies instead.
     */
    fun setEQSettings2(eqSettings: EQSettings2) {
        Logger.d(TAG, "setEQSettings2 $eqSettings $mHmDevice")
        if (!checkDevice()) {
            Logger.d(TAG, "setEQSettings2 checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()?.setEQSettings2(mHmDevice, eqSettings, null)
    }

    /**
     * The reply goes through doMessage's BATTERY_STATUS case, which fills missing levels from
     * saved ones and may swap the sides before listeners see it.
     */
    fun getBatteryInfo() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getBatteryInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getBatteryInfo device is not connected")
            return
        }
        Logger.d(TAG, "getBatteryInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getBatteryInfo(mHmDevice, null)
    }

    /**
     * Unlike the other device queries, this SDK call takes no HmDevice. The DEVICE_INFO reply is
     * merged into mHmDevice by setDevice, and listeners receive mHmDevice itself.
     */
    fun getDeviceInfo() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getDeviceInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getDeviceInfo device is not connected")
            return
        }
        Logger.d(TAG, "getDeviceInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getDeviceInfo(null)
    }

    /**
     * The first entry of the reply becomes mAncSettings, which is the fallback sent to listeners
     * when an ANC stage error arrives later.
     */
    fun getAncSetting() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAncSetting error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAncSetting device is not connected")
            return
        }
        Logger.d(TAG, "getAncSetting $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAncSetting(mHmDevice, null)
    }

    /**
     * saveOrNot is an Int here, but the SDK takes a Boolean: only 1 means save, so 0, 2 or -1 all
     * send false.
     */
    fun setAncSetting(ancSettings: AncSettings, saveOrNot: Int) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setAncSetting error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setAncSetting device is not connected")
            return
        }
        val autoCompensation = mAdvanceAncSettings.autoCompensation
        // Special path for devicePid "20D4" (case ignored) when the cached autoCompensation is 1
        // and the requested filter is 1. A fresh AdvanceAncSettings with only autoCompensation = 1
        // goes through setAdvanceAnc, and neither ancSettings nor saveOrNot is sent. For example,
        // filter 1 with a cached autoCompensation of 0 takes the else branch.
        if (autoCompensation == 1 && ancSettings.filter == 1 && mHmDevice.devicePid.equals(
                "20D4",
                ignoreCase = true
            )
        ) {
            Logger.d(
                TAG,
                "setAncSetting using setAdvanceAnc,saveOrNot: $saveOrNot $mHmDevice"
            )
            // Fields other than autoCompensation keep whatever the AdvanceAncSettings constructor
            // gives them.
            val settings = AdvanceAncSettings()
            settings.autoCompensation = 1
            LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAdvanceAnc(mHmDevice, settings, null)
        } else {
            Logger.d(
                TAG,
                "setAncSetting $ancSettings,saveOrNot: $saveOrNot $mHmDevice"
            )
            LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAncSetting(
                mHmDevice, ancSettings, saveOrNot == 1,
                null
            )
        }
    }

    /**
     * The reply updates the cached autoCompensation unless it is -1, and that value changes which
     * branch setAncSetting takes.
     */
    fun getAdvancedAnc() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAdvancedAnc error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAdvancedAnc device is not connected")
            return
        }
        Logger.d(TAG, "getAdvancedAnc  $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAdvanceAnc(mHmDevice, null)
    }

    /**
     * Does not touch mAdvanceAncSettings; the cached autoCompensation changes only when an
     * ADVANCED_ANC_STATUS reply comes back.
     */
    fun setAdvanceAnc(advanceAncSettings: AdvanceAncSettings) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setAdvanceAnc error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setAdvanceAnc device is not connected")
            return
        }
        Logger.d(TAG, "setAdvanceAnc $advanceAncSettings $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAdvanceAnc(
            mHmDevice, advanceAncSettings,
            null
        )
    }

    /**
     * Query only; the matching setter below turns its Int argument into a Boolean before sending.
     */
    fun getAutoPlayPauseStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAutoPlayPauseStatus device is not connected")
            return
        }
        Logger.d(TAG, "getAutoPlayPauseStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAutoPlayPauseStatus(mHmDevice, null)
    }

    fun getA2DPConnectionStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getA2DPConnectionStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getA2DPConnectionStatus device is not connected")
            return
        }
        Logger.d(TAG, "getA2DPConnectionStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getA2DPConnectionStatus(mHmDevice, null)
    }

    /**
     * The SDK call runs in a GlobalScope coroutine, so this method returns before the request goes
     * out. doMessage drops replies whose first entry has a categoryId below 0.
     */
    fun getRunningEQSetting() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getRunningEQSetting error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getRunningEQSetting device is not connected")
            return
        }
        Logger.d(TAG, "getRunningEQSetting $mHmDevice")
        GlobalScope.launch {
            LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()?.getRunningEQSetting(mHmDevice, null)
        }
    }

    /**
     * EQ control request with no local caching; the reply goes through doMessage like any other.
     */
    fun getAllEQSettings() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAllEQSettings error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAllEQSettings device is not connected")
            return
        }
        Logger.d(TAG, "getAllEQSettings $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()?.getAllEQSettings(mHmDevice, null)
    }

    /**
     * Also sent through the EQ control; the reply is not interpreted in this class unless its ID
     * has a case in doMessage.
     */
    fun getCombinedEQIndex() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getCombinedEQIndex error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getCombinedEQIndex device is not connected")
            return
        }
        Logger.d(TAG, "getCombinedEQIndex $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()?.getCombinedEQIndex(mHmDevice, null)
    }

    /**
     * The payload is normalised before sending. A missing payload becomes a new EQPayload with
     * index -1, and in both branches sampleRate is forced to 48000 and calibration to 0. When a
     * payload is present, these changes are made on the object eqSettings.eqPayload returned.
     */
    fun setEQSetting(eqSettings: EQSettings, saveOrNot: Boolean) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setEQSetting error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setEQSetting device is not connected")
            return
        }
        var eqPayload = eqSettings.eqPayload

        if (eqPayload == null) {
            eqPayload = EQPayload()
            eqPayload.setIndex( -1)
        } else {
            eqPayload.setIndex(eqPayload.index)
        }
        // These two values replace any that the caller set, in both branches above.
        eqPayload.sampleRate = 48000
        eqPayload.calibration = 0F

        val categoryId = eqSettings.categoryId
        Logger.d(
            TAG,
            "setEQSetting categoryId: $categoryId $eqPayload $mHmDevice"
        )
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()?.setEQSetting(
            mHmDevice, categoryId, eqPayload, saveOrNot,
            null
        )
    }

    /**
     * Any non-zero status means on: 1 and 2 both send true, and only 0 sends false.
     */
    fun setAutoPlayPauseStatus(status: Int) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setAutoPlayPauseStatus device is not connected")
            return
        }
        Logger.d(TAG, "setAutoPlayPauseStatus $status $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAutoPlayPauseStatus(
            mHmDevice, status != 0,
            null
        )
    }

    /**
     * Only this query wraps the SDK call in try/catch; an exception there is printed, and the
     * method returns normally.
     */
    fun getTwsConnectStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getTwsConnectStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getTwsConnectStatus device is not connected")
            return
        }
        try {
            Logger.d(TAG, "getTwsConnectStatus $mHmDevice")
            LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getTwsConnectStatus(mHmDevice, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The request runs in a GlobalScope coroutine, and the DFU info it returns is not used.
     * doOTAStart calls the same SDK method itself and acts on the result.
     */
    fun requestDFUInfo() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "requestDFUInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "requestDFUInfo device is not connected")
            return
        }
        Logger.d(TAG, "requestDFUInfo $mHmDevice")
        GlobalScope.launch {
            LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.requestDFUInfo()
        }
    }

    fun getMultiAIStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getMultiAIStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getMultiAIStatus device is not connected")
            return
        }
        Logger.d(TAG, "getMultiAIStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getMultiAIStatus(mHmDevice, null)
    }

    fun getInEarStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getInEarStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getInEarStatus device is not connected")
            return
        }
        Logger.d(TAG, "getInEarStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getInEarStatus(mHmDevice, null)
    }

    /**
     * The status number is forwarded unchanged; no range check is made here.
     */
    fun setMultiAIStatus(status: Int) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setMultiAIStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setMultiAIStatus device is not connected")
            return
        }
        Logger.d(TAG, "setMultiAi $status $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setMultiAIStatus(mHmDevice, status, null)
    }

    fun getAutoPowerOffStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAutoPowerOffStatus device is not connected")
            return
        }
        Logger.d(TAG, "getAutoPowerOffStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAutoPowerOffStatus(mHmDevice, null)
    }

    /**
     * Two overloads: this one sends a plain status number and the next sends an AutoOffInfo, each
     * to the SDK overload that takes the same type.
     */
    fun setAutoPowerOffStatus(status: Int) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setAutoPowerOffStatus device is not connected")
            return
        }
        Logger.d(TAG, "setAutoPowerOffStatus $status $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAutoPowerOffStatus(mHmDevice, status, null)
    }

    fun setAutoPowerOffStatus(autoOffInfo: AutoOffInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setAutoPowerOffStatus device is not connected")
            return
        }
        Logger.d(TAG, "setAutoPowerOffStatus $autoOffInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAutoPowerOffStatus(mHmDevice, autoOffInfo, null)
    }

    fun setAutoStandbyMode(autoStandby: Int) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAutoStandbyMode error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAutoStandbyMode device is not connected")
            return
        }
        Logger.d(TAG, "getAutoStandbyMode $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAutoStandbyMode(mHmDevice, autoStandby, null)
    }

    /**
     * Query counterpart of setAutoStandbyMode; the reply is forwarded by doMessage without
     * caching.
     */
    fun getAutoStandbyMode() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAutoStandbyMode error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAutoStandbyMode device is not connected")
            return
        }
        Logger.d(TAG, "getAutoStandbyMode $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAutoStandbyMode(mHmDevice, null)
    }

    fun getAutoStandbyModeList() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAutoStandbyModeList error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAutoStandbyModeList device is not connected")
            return
        }
        Logger.d(TAG, "getAutoStandbyModeList $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAutoStandbyModeList(mHmDevice, null)
    }

    /**
     * The list is passed as it is, and an empty list is not rejected here.
     */
    fun setAutoStandbyModeList(standbyModes: List<StandbyMode>) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setAutoStandbyModeList error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setAutoStandbyModeList device is not connected")
            return
        }
        Logger.d(TAG, "setAutoStandbyModeList $standbyModes $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAutoStandbyModeList(
            mHmDevice, standbyModes,
            null
        )
    }

    /**
     * The reply is not cached; listeners get it through doMessage.
     */
    fun getFindMyBuds() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getFindMyBuds error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getFindMyBuds device is not connected")
            return
        }
        Logger.d(TAG, "getFindMyBuds $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getFindMyBuds(mHmDevice, null)
    }

    /**
     * The MyBudsInfo is sent unchanged; this class keeps no find-my-buds state.
     */
    fun setFindMyBuds(myBudsInfo: MyBudsInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setFindMyBuds error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setFindMyBuds device is not connected")
            return
        }
        Logger.d(TAG, "setFindMyBuds $myBudsInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setFindMyBuds(mHmDevice, myBudsInfo, null)
    }

    /**
     * startOta uses this query as its second step: the OTA_STATUS reply goes to doMessage, and
     * with a stored file path and CHANNEL_APP it launches doOTAStart. Calling it on its own
     * without a path makes doMessage report STATUS_FAILED.
     */
    fun getRunningOTAInfo() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getRunningOTAInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getRunningOTAInfo device is not connected")
            return
        }
        Logger.d(TAG, "getRunningOTAInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getRunningOTAInfo(mHmDevice, null)
    }

    /**
     * doMessage calls this with 0xff after a pushed TWS_STATUS. The GESTURE_STATUS reply is
     * forwarded as the same list in a new message.
     */
    fun getGestureStatus(type: Int) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getGestureStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getGestureStatus device is not connected")
            return
        }
        Logger.d(TAG, "getGestureStatus $type $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getGestureStatus(
            mHmDevice,
            type,
            null
        )
    }

    /**
     * The list goes to the SDK unchanged; an empty list is not rejected here.
     */
    fun setGestureStatus(gestureInfoList: List<GestureInfo>) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setGestureStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setGestureStatus device is not connected")
            return
        }
        Logger.d(TAG, "setGestureStatus $gestureInfoList $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setGestureStatus(
            mHmDevice, gestureInfoList,
            null
        )
    }

    fun resetGestureStatus(gesture: Int) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "resetGestureStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "resetGestureStatus device is not connected")
            return
        }
        Logger.d(TAG, "resetGestureStatus $gesture $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.resetGestureStatus(
            mHmDevice,
            gesture,
            null
        )
    }

    /**
     * doMessage drops SYNC_CRC_STATUS messages, so listeners get no confirmation of this call.
     */
    fun syncCrcWithDevice(crc: String) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "syncCrcWithDevice error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "syncCrcWithDevice device is not connected")
            return
        }
        Logger.d(TAG, "syncCrcWithDevice $crc $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.syncCrcWithDevice(mHmDevice, crc, null)
    }

    fun getSmartSwitchStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getSmartSwitchStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getSmartSwitchStatus device is not connected")
            return
        }
        Logger.d(TAG, "getSmartSwitchStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getSmartSwitchStatus(mHmDevice, null)
    }

    /**
     * The SmartSwitchInfo is forwarded as is; no local state is changed.
     */
    fun setSmartSwitchStatus(smartSwitchInfo: SmartSwitchInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setSmartSwitchStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setSmartSwitchStatus device is not connected")
            return
        }
        Logger.d(TAG, "setSmartSwitchStatus $smartSwitchInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setSmartSwitchStatus(mHmDevice, smartSwitchInfo, null)
    }

    fun getSealingStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getSealingStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getSealingStatus device is not connected")
            return
        }
        Logger.d(TAG, "getSealingStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getSealingStatus(mHmDevice, null)
    }
    /**
     * The reply is merged into mVoiceAwareInfo before listeners see it, so a reply that lacks a
     * field still reports the last known value.
     */
    fun getVoiceAware(){
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getVoiceAware error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getVoiceAware device is not connected")
            return
        }
        Logger.d(TAG, "getVoiceAware $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getVoiceAwareStatus(mHmDevice, null)
    }
    /**
     * The merged state that listeners see changes only when the device answers with
     * VOICE_AWARE_STATUS, not from this argument.
     */
    fun setVoiceAware(voiceAwareInfo: VoiceAwareInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setVoiceAware error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setVoiceAware device is not connected")
            return
        }
        Logger.d(TAG, "setVoiceAware $voiceAwareInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setVoiceAwareStatus(mHmDevice, voiceAwareInfo, null)
    }
    fun getVoicePromptStatus(){
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getVoicePromptStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getVoicePromptStatus device is not connected")
            return
        }
        Logger.d(TAG, "getVoicePromptStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getVoicePromptsStatus(mHmDevice, null)
    }
    /**
     * When the request carries a language file path and type LANGUAGE, isUpgrading is set and a
     * private listener maps the SDK's upload states to OTA_STATUS and OTA_PROGRESS messages for
     * the device listeners. Any other request is sent with no listener, and nothing extra is
     * reported.
     */
    fun setVoicePromptStatus(voicePromptStatus: MultiLangVoicePrompt) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setVoicePromptStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setVoicePromptStatus device is not connected")
            return
        }
        Logger.d(TAG, "setVoicePromptStatus $voicePromptStatus $mHmDevice")
        // Runs for every call of this method, before the type check, and only when the SDK has an
        // OTA task.
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.setBatteryLevelThrd(20)
        var deviceListener : DeviceListener? = null
        // A language file upload is reported to listeners as an OTA progress
        if (voicePromptStatus.langFilePath != null && voicePromptStatus.voiceType === MultiLangVoicePrompt.VoiceType.LANGUAGE) {
            // Only UPDATE_SUCCEED or UPDATE_FAILED clears this, so pushed TWS_STATUS messages are
            // dropped for the whole upload, including the reboot.
            isUpgrading = true
            deviceListener = object : DeviceListener {

                // Reads are only logged; all upload progress arrives through onChanged.
                override fun onRead(device: HmDevice?, code: StatusCode?, msg: BaseMessage?) {
                    Logger.d(TAG, "onRead $msg $device")
                }

                override fun onChanged(device: HmDevice, code: StatusCode?, msg: BaseMessage?) {
                    Logger.d(TAG, "onChanged  $msg $device")
                    if (msg != null) {
                        // Messages whose content is not a MultiLangVoicePrompt are ignored, so
                        // only those updates produce OTA events.
                        if (msg.msgContent is MultiLangVoicePrompt) {
                            val updateInfo = msg.msgContent as MultiLangVoicePrompt
                            when (updateInfo.updateStatus) {
                                MultiLangVoicePrompt.UpdateStatus.UPDATE_SUCCEED -> {
                                    isUpgrading = false
                                    val statusMessage = BaseMessage()
                                    statusMessage.messageId = MessageID.OTA_STATUS
                                    statusMessage.setMsgContent(OTAStatus.STATUS_SUCCEED)
                                    notifyOnChanged(
                                        mHmDevice,
                                        StatusCode.STATUS_SUCCESS,
                                        statusMessage
                                    )
                                }

                                MultiLangVoicePrompt.UpdateStatus.UPDATE_FAILED -> {
                                    isUpgrading = false
                                    val statusMessage = BaseMessage()
                                    statusMessage.messageId = MessageID.OTA_STATUS
                                    statusMessage.setMsgContent(OTAStatus.STATUS_FAILED)
                                    notifyOnChanged(
                                        mHmDevice,
                                        StatusCode.STATUS_SUCCESS,
                                        statusMessage
                                    )
                                }

                                // A reboot does not clear isUpgrading; that waits for
                                // UPDATE_SUCCEED or UPDATE_FAILED.
                                MultiLangVoicePrompt.UpdateStatus.DEVICE_REBOOT_STARTED -> {
                                    Logger.d(
                                        TAG,
                                        "onChanged DEVICE_REBOOT_STARTED, "
                                    )
                                    val statusMessage = BaseMessage()
                                    statusMessage.messageId = MessageID.OTA_STATUS
                                    statusMessage.setMsgContent(OTAStatus.STATUS_REBOOT)
                                    notifyOnChanged(
                                        mHmDevice,
                                        StatusCode.STATUS_SUCCESS,
                                        statusMessage
                                    )

                                }

                                MultiLangVoicePrompt.UpdateStatus.TRANSFER_STARTED -> {
                                    // STARTED is sent only when the progress is exactly 0, and
                                    // every TRANSFER_STARTED update then sends a progress message.
                                    // For example, updates at 0 and then 40 send STARTED, progress
                                    // 0.0 and progress 40.0.
                                    mProgress = updateInfo.updateProgress.toFloat()
                                    if (mProgress == 0F) {
                                        val baseMessage = BaseMessage()
                                        baseMessage.messageId = MessageID.OTA_STATUS
                                        baseMessage.setMsgContent(OTAStatus.STATUS_STARTED)
                                        notifyOnChanged(
                                            mHmDevice,
                                            StatusCode.STATUS_SUCCESS,
                                            baseMessage
                                        )
                                    }
                                    Logger.d(
                                        TAG,
                                        "onChanged, onProgressChanged " + updateInfo.updateProgress
                                    )
                                    val progressMessage = BaseMessage()
                                    progressMessage.messageId = MessageID.OTA_PROGRESS
                                    progressMessage.setMsgContent(mProgress)
                                    notifyOnChanged(
                                        mHmDevice,
                                        StatusCode.STATUS_SUCCESS,
                                        progressMessage
                                    )
                                }

                                MultiLangVoicePrompt.UpdateStatus.TRANSFER_COMPLETED -> {
                                    val statusMessage = BaseMessage()
                                    // The progress is stored, but no progress message is sent for
                                    // the completed state, only STATUS_TRANSFER_DONE.
                                    mProgress = updateInfo.updateProgress.toFloat()
                                    statusMessage.messageId = MessageID.OTA_STATUS
                                    statusMessage.setMsgContent(OTAStatus.STATUS_TRANSFER_DONE)
                                    notifyOnChanged(
                                        mHmDevice,
                                        StatusCode.STATUS_SUCCESS,
                                        statusMessage
                                    )
                                }

                                else -> {
                                }
                            }
                        }
                    }
                }
            }

        }

        // deviceListener here is the local variable, either the upload listener or null, which
        // shadows the class's private deviceListener property.
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setVoicePromptsStatus(mHmDevice, voicePromptStatus, deviceListener)
    }
    /**
     * Sends the same getCallStatus request as getCallStatus further down.
     */
    fun reqDeviceMultiStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "reqDeviceMultiStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "reqDeviceMultiStatus device is not connected")
            return
        }
        Logger.d(TAG, "reqDeviceMultiStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getCallStatus(mHmDevice, null)
    }

    fun getSeriesNumber() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getSeriesNumber error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getSeriesNumber device is not connected")
            return
        }
        Logger.d(TAG, "getSeriesNumber $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getSeriesNumber(mHmDevice, null)
    }

    /**
     * Sent at once with no confirmation step in this class; any reply reaches listeners through
     * doMessage.
     */
    fun setFactoryReset() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setFactoryReset error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setFactoryReset device is not connected")
            return
        }
        Logger.d(TAG, "setFactoryReset $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setFactoryReset(mHmDevice, null)
    }

    fun earCanalTesting() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "earCanalTesting error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "earCanalTesting device is not connected")
            return
        }
        Logger.d(TAG, "earCanalTesting $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.earCanalTesting(mHmDevice, null)
    }

    /**
     * Starts the check on the device and returns at once; results come back as messages through
     * doMessage.
     */
    fun environmentNoiseChecking() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "environmentNoiseChecking error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "environmentNoiseChecking device is not connected")
            return
        }
        Logger.d(TAG, "environmentNoiseChecking $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.environmentNoiseChecking(
            mHmDevice,
            null
        )
    }

    fun getCallStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getCallStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getCallStatus device is not connected")
            return
        }
        Logger.d(TAG, "getCallStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getCallStatus(mHmDevice, null)
    }

    /**
     * The AUDIO_CHANNEL_STATUS reply replaces mChannelInfo, which decides whether later battery
     * levels are swapped between sides.
     */
    fun getAudioChannel() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAudioChannel error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAudioChannel device is not connected")
            return
        }
        Logger.d(TAG, "getAudioChannel $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAudioChannel(mHmDevice, null)
    }

    /**
     * Returns at once; the outcome is reported by the device through deviceListener, not to this
     * call.
     */
    fun startManualAncCompensation() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "startManualAncCompensation error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "startManualAncCompensation device is not connected")
            return
        }
        Logger.d(TAG, "startManualAncCompensation $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.startManualAncCompensation(
            mHmDevice, null
        )
    }

    fun getCaseVersion() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getCaseVersion error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getCaseVersion device is not connected")
            return
        }
        Logger.d(TAG, "getCaseVersion $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getCaseVersion(mHmDevice, null)
    }

    /**
     * The ANALYTICS_INFO_DATA reply is turned into a JSON string by parseAnalyticsInfoData before
     * listeners see it.
     */
    fun requestDeviceAnalyticsInfo() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "requestDeviceAnalyticsInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "requestDeviceAnalyticsInfo device is not connected")
            return
        }
        Logger.d(TAG, "requestDeviceAnalyticsInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.requestDeviceAnalyticsInfo(
            mHmDevice, null
        )
    }

    /**
     * Sends the clear request only; nothing cached in this class depends on analytics data.
     */
    fun cleanDeviceAnalyticsInfo() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "cleanDeviceAnalyticsInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "cleanDeviceAnalyticsInfo device is not connected")
            return
        }
        Logger.d(TAG, "cleanDeviceAnalyticsInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.cleanDeviceAnalyticsInfo(
            mHmDevice, null
        )
    }

    /**
     * Runs on a new plain thread and returns at once. The ANALYTICS_INFO_DATA_V2 reply is parsed
     * with AnalyticsCmd.parse, and a null result reaches no listener.
     */
    fun requestDeviceAnalyticsInfo2() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "requestDeviceAnalyticsInfo2 error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "requestDeviceAnalyticsInfo2 device is not connected")
            return
        }
        Logger.d(TAG, "requestDeviceAnalyticsInfo2 $mHmDevice")
        Thread {
            LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
                ?.requestDeviceAnalyticsInfo2(mHmDevice, null)
        }.start()
    }

    /**
     * The SafeSoundFeatureInfo is passed through unchanged; this class does not log its content.
     */
    fun setSafeSoundStatus(safeSoundFeatureInfo: SafeSoundFeatureInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setSafeSoundStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setSafeSoundStatus device is not connected")
            return
        }
        Logger.d(TAG, "setSafeSoundStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setSafeSoundStatus(mHmDevice, safeSoundFeatureInfo, null)
    }

    fun getSafeSoundStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getSafeSoundStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getSafeSoundStatus device is not connected")
            return
        }
        Logger.d(TAG, "getSafeSoundStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getSafeSoundStatus(mHmDevice, null)
    }

    /**
     * The LightFrameInfo is forwarded as is; light frame state is not cached here.
     */
    fun setLightFrameInfo(lightFrameInfo: LightFrameInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setLightFrameInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setLightFrameInfo device is not connected")
            return
        }
        Logger.d(TAG, "setLightFrameInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setLightFrameInfo(mHmDevice, lightFrameInfo, null)
    }

    fun getLightFrameInfo() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getLightFrameInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getLightFrameInfo device is not connected")
            return
        }
        Logger.d(TAG, "getLightFrameInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getLightFrameInfo(mHmDevice, null)

    }

    /**
     * Brightness values go to the device unchanged; no range check is made here.
     */
    fun setLedBrightness(ledBrightnessInfo: LedBrightnessInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setLedBrightness error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setLedBrightness device is not connected")
            return
        }
        Logger.d(TAG, "setLedBrightness $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setLedBrightness(mHmDevice, ledBrightnessInfo, null)
    }

    fun getLedBrightness() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getLedBrightness error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getLedBrightness device is not connected")
            return
        }
        Logger.d(TAG, "getLedBrightness $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getLedBrightness(mHmDevice, null)
    }

    /**
     * The balance object is forwarded unchanged; the reply is handled by doMessage's else branch
     * unless its ID has a case there.
     */
    fun setGameChatBalanceInfo(gameChatBalanceInfo: GameChatBalanceInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setGameChatBalanceInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setGameChatBalanceInfo device is not connected")
            return
        }
        Logger.d(TAG, "setGameChatBalanceInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setGameChatBalanceInfo(
            mHmDevice, gameChatBalanceInfo, null
        )
    }

    fun getGameChatBalanceInfo() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getGameChatBalanceInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getGameChatBalanceInfo device is not connected")
            return
        }
        Logger.d(TAG, "getGameChatBalanceInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getGameChatBalanceInfo(mHmDevice, null)
    }


    /**
     * Sent through the device control; getMicSettingsInfo further down reads the state back.
     */
    fun setMicSettingsInfo(micSettingsInfo: MicSettingsInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setMicSettingsInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setMicSettingsInfo device is not connected")
            return
        }
        Logger.d(TAG, "setMicSettingsInfo $micSettingsInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setMicSettingsInfo(mHmDevice, micSettingsInfo, null)
    }

    fun getSoundEffectStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getSoundEffectStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getSoundEffectStatus device is not connected")
            return
        }
        Logger.d(TAG, "getSoundEffectStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getSoundEffectStatus(mHmDevice, null)
    }

    /**
     * Forwarded unchanged; the log line carries the info object, so its toString shows up in the
     * logs.
     */
    fun setSoundEffectStatus(soundEffectInfo: SoundEffectInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setSoundEffectStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setSoundEffectStatus device is not connected")
            return
        }
        Logger.d(TAG, "setSoundEffectStatus $mHmDevice $soundEffectInfo")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setSoundEffectStatus(mHmDevice, soundEffectInfo, null)
    }

    fun getMicSettingsInfo() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getMicSettingsInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getMicSettingsInfo device is not connected")
            return
        }
        Logger.d(TAG, "getMicSettingsInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getMicSettingsInfo(mHmDevice, null)
    }

    fun getAudioLimiterStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAudioLimiterStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAudioLimiterStatus device is not connected")
            return
        }
        Logger.d(TAG, "getAudioLimiterStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAudioLimiterStatus(mHmDevice, null)
    }

    /**
     * The AudioLimiterFeatureInfo is passed through unchanged; no local copy is kept.
     */
    fun setAudioLimiterStatus(audioLimiterFeatureInfo: AudioLimiterFeatureInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setAudioLimiterStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setAudioLimiterStatus device is not connected")
            return
        }
        Logger.d(TAG, "setAudioLimiterStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAudioLimiterStatus(mHmDevice, audioLimiterFeatureInfo, null)
    }

    fun getChatOptimizerStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getChatOptimizerStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getChatOptimizerStatus device is not connected")
            return
        }
        Logger.d(TAG, "getChatOptimizerStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getChatOptimizerStatus(mHmDevice, null)
    }

    /**
     * Forwarded as is; getChatOptimizerStatus above reads the result back.
     */
    fun setChatOptimizerStatus(chatOptimizerInfo: ChatOptimizerInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setChatOptimizerStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setChatOptimizerStatus device is not connected")
            return
        }
        Logger.d(TAG, "setChatOptimizerStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setChatOptimizerStatus(mHmDevice, chatOptimizerInfo, null)
    }

    fun getAudioSourceStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAudioSourceStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAudioSourceStatus device is not connected")
            return
        }
        Logger.d(TAG, "getAudioSourceStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAudioSourceStatus(mHmDevice, null)
    }

    /**
     * The source type is forwarded unchanged; nothing here records which source is active.
     */
    fun setActiveAudioSourceType(audioSourceType: AudioSourceType) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setActiveAudioSourceType error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setActiveAudioSourceType device is not connected")
            return
        }
        Logger.d(TAG, "setActiveAudioSourceType $audioSourceType $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setActiveAudioSourceType(mHmDevice, audioSourceType, null)
    }

    /**
     * The list is handed to the SDK unchanged; an empty list is not filtered here.
     */
    fun setPairedBluetoothDeviceInfoList(bluetoothDeviceInfoList: List<BluetoothDeviceInfo>) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setPairedBluetoothDeviceInfoList error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setPairedBluetoothDeviceInfoList device is not connected")
            return
        }
        Logger.d(TAG, "setPairedBluetoothDeviceInfoList $bluetoothDeviceInfoList $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setPairedBluetoothDeviceInfoList(
            mHmDevice,
            bluetoothDeviceInfoList,
            null
        )
    }

    /**
     * macAddress is passed to the SDK as given, beside mHmDevice; it is not checked for format or
     * emptiness here.
     */
    fun connectBtDevice(macAddress: String) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "connectBtDevice error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "connectBtDevice device is not connected")
            return
        }
        Logger.d(TAG, "connectBtDevice $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.connectBtDevice(mHmDevice, macAddress, null)
    }

    /**
     * Same parameter handling as connectBtDevice: the address goes to the SDK unchanged.
     */
    fun deleteBtDevice(macAddress: String) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "deleteBtDevice error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "deleteBtDevice device is not connected")
            return
        }
        Logger.d(TAG, "deleteBtDevice $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.deleteBtDevice(mHmDevice, macAddress, null)
    }

    /**
     * Requires a non-null source type, unlike setAudioSettingStatus below, which accepts null and
     * passes it on.
     */
    fun getAudioSettingStatus(audioSourceType: AudioSourceType) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getAudioSettingStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getAudioSettingStatus device is not connected")
            return
        }
        Logger.d(TAG, "getAudioSettingStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getAudioSettingStatus(
            mHmDevice,
            audioSourceType,
            null
        )
    }

    /**
     * audioSourceType may be null and is sent as null; the AudioInfo is forwarded unchanged.
     */
    fun setAudioSettingStatus(audioSourceType: AudioSourceType?, audioInfo: AudioInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setAudioSettingStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setAudioSettingStatus device is not connected")
            return
        }
        Logger.d(TAG, "setAudioSettingStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setAudioSettingStatus(
            mHmDevice,
            audioSourceType,
            audioInfo,
            null
        )
    }

    /**
     * Replies arrive as FIRMWARE_STATUS, which doMessage merges into mFirmwareVersionMap.
     * Listeners receive the whole map built up so far, not only the types asked for here.
     */
    fun getFirmwareVer(firmwareTypes: List<FirmwareType>) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getFirmwareVer error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getFirmwareVer device is not connected")
            return
        }
        Logger.d(TAG, "getFirmwareVer $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getFirmwareVer(
            mHmDevice,
            firmwareTypes,
            null
        )
    }

    fun getSilentNowStatus() {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "getSilentNowStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "getSilentNowStatus device is not connected")
            return
        }
        Logger.d(TAG, "getSilentNowStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getSilentNowStatus(mHmDevice, null)
    }

    /**
     * The SilentNowInfo is forwarded unchanged and appears in the log line.
     */
    fun setSilentNowStatus(silentNowInfo: SilentNowInfo) {
        if (mHmDevice.deviceMAC == null) {
            Logger.d(TAG, "setSilentNowStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            Logger.d(TAG, "setSilentNowStatus device is not connected")
            return
        }
        Logger.d(TAG, "setSilentNowStatus $mHmDevice $silentNowInfo")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setSilentNowStatus(mHmDevice, silentNowInfo, null)
    }

    /**
     * Unlike most commands, this one and the hot-word, OTA-prepare, shutdown, balance, pairing, LE
     * audio and Hi-Res calls further down skip the MAC and connection checks and send in any
     * state.
     */
    fun getHotWordStatus() {
        Logger.d(TAG, "getHotWordStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getHotWordStatus(
            mHmDevice,
            null
        )
    }

    fun setHotWordStatus(hotWordList: List<HotWord>) {
        Logger.d(TAG, "setHotWordStatus $hotWordList $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setHotWordStatus(
            mHmDevice,
            hotWordList,
            null
        )
    }

    /**
     * True only in CONNECTED; CONNECTING counts as not connected, so commands sent while the link
     * is being set up are dropped.
     */
    fun isConnected(): Boolean {
        return isConnected == ConnectStatus.CONNECTED
    }

    fun isConnecting(): Boolean {
        return isConnected == ConnectStatus.CONNECTING
    }

    /**
     * Returns the OTA task's device, not mHmDevice, and null when the SDK has no OTA task.
     */
    fun getDevice(): HmDevice? {
        return LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.getDevice()
    }

    /**
     * This getter and getOtaStatus read from the SDK's OTA task on each call and return null when
     * there is none; nothing is cached here.
     */
    fun getOtaConfig(): RemoteOTAConfig? {
        return LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.getOtaConfig()
    }

    fun getOtaStatus(): OTAStatus? {
        return LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.getOTAStatus()
    }

    fun getAccessoryUniqueID(firmwareType: FirmwareType) {
        Logger.d(TAG, "getAccessoryUniqueID $firmwareType $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.getAccessoryUniqueID(
            mHmDevice,
            firmwareType,
            null
        )
    }

    /**
     * Sent without the connection check; the firmware type selects what the OTA task prepares.
     */
    fun startPrepareOTA(firmwareType: FirmwareType) {
        Logger.d(TAG, "startPrepareOTA $firmwareType $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.startPrepareOTA(
            mHmDevice,
            firmwareType,
            null
        )
    }

    fun stopPrepareOTA(firmwareType: FirmwareType) {
        Logger.d(TAG, "stopPrepareOTA $firmwareType $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.stopPrepareOTA(
            mHmDevice,
            firmwareType,
            null
        )
    }

    /**
     * The lock is held only while the coroutine is launched; the coroutine body does not take it.
     * Inside, isUpgrading is cleared and job cancelled before the SDK is told to stop. Cancelling
     * does not interrupt a doOTAStart block that is already running, because that block never
     * suspends.
     */
    fun stopDataTransfer() {
        synchronized(lock) {
            GlobalScope.launch {
                Logger.d(TAG, "stopDataTransfer $mHmDevice")
                isUpgrading = false
                job?.cancel()
                Logger.d(TAG, "stopDataTransfer job cancel")
                LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.stopDataTransfer()
                Logger.d(TAG, "stopDataTransfer stopDataTransfer")
            }
        }
    }

    /**
     * Device listeners get CONNECT_STATUS with ConnectMode(false, pid) before the teardown. The
     * pid comes from the SDK connector's device and is null when there is no connector or no
     * device. Connection listeners hear only through onStatusChanged, if the SDK then reports
     * 1022.
     */
    fun disconnect() {
        var devicePid: String? = null
        if (LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceConnector()?.device != null) {
            LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceConnector()?.device?.devicePid?.also {
                devicePid = it
            }
        }
        val mode = ConnectMode(false, devicePid)
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CONNECT_STATUS
        baseMessage.msgContent = mode
        notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, baseMessage)

        disconnectAll()
    }

    /**
     * The state becomes DISCONNECTED first, so commands are refused at once. deviceListener is
     * then removed from the device control, and the connector disconnects mHmDevice. This method
     * sends no message to listeners.
     */
    fun disconnectAll() {
        isConnected = ConnectStatus.DISCONNECTED
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.unregisterGlobalListener(deviceListener)
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceConnector()?.disconnect(mHmDevice)
    }

    /**
     * Sent without the MAC or connection check, like the calls that follow.
     */
    fun shutDown() {
        Logger.d(TAG, "shutDown $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.shutDownDevice(
            mHmDevice,
            null
        )
    }

    fun getLRBalanceStatus() {
        Logger.d(TAG, "getLRBalanceStatus $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getLRBalanceStatus(
            mHmDevice,
            null
        )
    }

    /**
     * The LRBalanceInfo is forwarded unchanged, with no local caching.
     */
    fun setLRBalanceStatus(lrBalanceInfo: LRBalanceInfo) {
        Logger.d(TAG, "setLRBalanceStatus $lrBalanceInfo $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setLRBalanceStatus(
            mHmDevice,
            lrBalanceInfo,
            null
        )
    }

    fun pairBt() {
        Logger.d(TAG, "pairBt $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.pairBt(
            mHmDevice,
            null
        )
    }

    /**
     * The address is passed to the SDK as given, beside mHmDevice.
     */
    fun cancelReceiveLeAudio(macAddress: String) {
        Logger.d(TAG, "cancelReceiveLeAudio $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.cancelReceiveLeAudio(
            mHmDevice, macAddress,
            null
        )
    }

    fun getHiResAudioType() {
        Logger.d(TAG, "getHiResAudioType $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.getHiResAudioType(
            mHmDevice,
            null
        )
    }

    /**
     * The Int is forwarded unchanged; no range check is made here.
     */
    fun setHiResAudioType(resAudioType: Int) {
        Logger.d(TAG, "setHiResAudioType $mHmDevice")
        LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()?.setHiResAudioType(
            mHmDevice, resAudioType,
            null
        )
    }

    fun startOta(filePath: String, onLineVersion: String) {
        if (isConnected != ConnectStatus.CONNECTED) {
            Logger.d(TAG, "startOta device is not connected")
            return
        }
        // An empty path reports STARTED to LorvevelOTATask listeners only and starts nothing.
        // isUpgrading is left unchanged.
        if (filePath.isEmpty()) {
            Logger.d(TAG, "filePath is empty: $filePath")
            val statusMessage = BaseMessage()
            statusMessage.messageId = MessageID.OTA_STATUS
            statusMessage.setMsgContent(OTAStatus.STATUS_STARTED)
            notifyOTATaskOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, statusMessage)
            return
        }
        Logger.d(
            TAG,
            "startOta filePath: $filePath onLineVersion: $onLineVersion $mHmDevice"
        )
        // Version and path are stored before the query, because doOTAStart reads these fields when
        // the reply arrives; a second startOta before then overwrites both.
        onLinVer = onLineVersion
        mFilePath = filePath
        // From here on, pushed TWS_STATUS messages are dropped; getRunningOTAInfo below also needs
        // CONNECTED, which was checked above.
        isUpgrading = true
        // The transfer itself starts once the running OTA info arrives in doMessage
        getRunningOTAInfo()
    }

    /**
     * Only voice-prompt language uploads write mProgress in this class; doOTAStart's firmware
     * transfer does not change it.
     */
    fun getCurrentProgress(): Float {
        return mProgress
    }

    fun setBackGroundMode(bgMode: Boolean) {
        backgroundMode = bgMode
    }

    /**
     * Runs once for each qualifying OTA_STATUS reply, in a GlobalScope coroutine stored in job.
     * Under the lock it re-checks the state, asks the OTA task for DFU info, writes onLinVer and
     * mFilePath into the SDK's OTA config, and starts the transfer. The call passes 50,
     * backgroundMode and an OtaStatusListener for this device.
     */
    private fun doOTAStart() {
        job = GlobalScope.launch {
            synchronized(lock) {
                Logger.d(TAG, "doOTAStart path: $mFilePath $mHmDevice")
                // Returns only when the device is neither connected nor upgrading. For example,
                // CONNECTED false with isUpgrading true, the state startOta leaves, still goes on
                // to the transfer.
                if (!(isConnected == ConnectStatus.CONNECTED) && !isUpgrading) {
                    Logger.d(TAG, "doOTAStart device is not connected")
                    return@launch
                }

                // The DFU info returned here decides between starting the transfer and reporting
                // STATUS_FAILED; a missing OTA task also yields null and takes the failure path.
                val mDfuInfo = LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.requestDFUInfo()
                if (mDfuInfo != null ) {
                    Logger.d(
                        TAG,
                        "doOTAStart mDfuInfo version: " + mDfuInfo.version + ",breakpoint: " + mDfuInfo.breakpoint + ",backgroundMode: " + backgroundMode
                    )
                    // When otaConfig is null, these two writes are skipped, but startDataTransfer
                    // below is still called.
                    var remoteOTAConfig = LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.otaConfig
                    remoteOTAConfig?.version = onLinVer;
                    remoteOTAConfig?.localPath = mFilePath
                    Logger.d(TAG, "doOTAStart new fw version: $onLinVer")
                    LorvevelHmSDK.getInst(mHmDevice).getLorvevelOTATask()?.startDataTransfer(
                        mDfuInfo, 50,
                        backgroundMode,
                        OtaStatusListener(this@LorvevelDevice)
                    )
                    Logger.d(TAG, "doOTAStart end")
                } else {
                    // This failure reaches only listeners that are LorvevelOTATask.
                    isUpgrading = false
                    val statusMessage = BaseMessage()
                    statusMessage.messageId = MessageID.OTA_STATUS
                    statusMessage.setMsgContent(OTAStatus.STATUS_FAILED)
                    notifyOTATaskOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, statusMessage)
                    Logger.e(TAG, "startOta error: mDfuInfo == null)")
                }
            }
        }
    }

    /**
     * Central dispatcher for messages from deviceListener. which is "onRead" or "onChanged", and
     * only the EQ_SETTINGS2 case looks at it. Each case either updates cached state and sends a
     * rebuilt message, forwards msg unchanged, or drops it. Casts are unchecked, so content of an
     * unexpected type throws a ClassCastException out of this method. An early return also skips
     * the END log line.
     */
    fun doMessage(which: String, msg: BaseMessage) {
        val messageId = msg.msgID
        Logger.d(
            TAG,
            " doMessage ---------------BEGIN------------------ $which BaseMessage: $msg $mHmDevice"
        )
        when (messageId) {
            MessageID.AUDIO_CHANNEL_STATUS -> {
                // Stored before notifying, so a BATTERY_STATUS handled afterwards uses the new
                // channel to decide the swap.
                mChannelInfo = msg.msgContent as AudioChannelInfo
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, msg)
            }

            MessageID.TWS_STATUS -> {
                // While an upload runs, TWS status is not stored, not acted on and not forwarded.
                if (isUpgrading) {
                    Logger.w(TAG, "doMessage TWS_STATUS skip: isUpgrading")
                    return
                }
                // A device whose preferred protocol is PROTOCOL_BLE_DONGLE drops TWS status in the
                // same way; a null preferredProtocol does not.
                if (mHmDevice.preferredProtocol?.let { it === DeviceProtocol.PROTOCOL_BLE_DONGLE } == true) {
                    Logger.w(TAG, "doMessage TWS_STATUS skip: PROTOCOL_BLE_DONGLE")
                    return
                }
                mTwsStatus = msg.msgContent as Boolean
                Logger.d(TAG, "doMessage twsStatus  $mTwsStatus ")
                // Only pushed reports trigger a refresh; replies to getTwsConnectStatus just
                // update mTwsStatus and are forwarded. Each get below still needs CONNECTED, so
                // nothing is sent while the device is disconnected.
                if (msg.isPush) {
                    if (mTwsStatus) {
                        getAudioChannel()
                        getBatteryInfo()
                        getRunningEQSetting()
                        getDeviceInfo()
                        getMultiAIStatus()
                        getAncSetting()
                        getAutoPlayPauseStatus()
                        getAutoPowerOffStatus()
                        getSmartSwitchStatus()
                        getAutoStandbyMode()
                        getAdvancedAnc()
                        getVoiceAware()
                        getGestureStatus(0xff)
                    } else {
                        // With only one bud, the channel, battery and gestures are re-read.
                        getAudioChannel()
                        getBatteryInfo()
                        getGestureStatus(0xff)
                    }
                }
                Logger.d(TAG, "doMessage TWS_STATUS  $msg")
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, msg)
            }

            MessageID.DEVICE_INFO -> {
                // Only the first device in the list is used, and an empty list sends nothing. A
                // reply without a MAC is given the current one, and setDevice would keep the old
                // MAC for a null or empty value anyway.
                val list = msg.msgContent as List<HmDevice>
                if (list.isNotEmpty()) {
                    val device = list[0]
                    val message = BaseMessage()
                    message.messageId = MessageID.DEVICE_INFO
                    device.deviceMAC =
                        if (device.deviceMAC != null) device.deviceMAC else mHmDevice.deviceMAC
                    setDevice(device)
                    // Listeners get the shared mHmDevice after the merge, not the device from the
                    // reply.
                    message.setMsgContent(mHmDevice);
                    notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, message)
                }
            }

            MessageID.VOICE_AWARE_STATUS -> {
                // For example, a reply with isOn null and level 3 keeps the old isOn and sets
                // level to 3; level -1 keeps the old level.
                val info = msg.getMsgContent() as VoiceAwareInfo;
                if(info.isOn != null) {
                    mVoiceAwareInfo.isOn = info.isOn;
                }
                if(info.level != -1) {
                    mVoiceAwareInfo.level = info.level;
                }
                val baseMessage = BaseMessage()
                baseMessage.messageId = MessageID.VOICE_AWARE_STATUS
                baseMessage.setMsgContent(mVoiceAwareInfo)
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, baseMessage)
            }
            // Dropped: device-name messages reach no listener.
            MessageID.DEVICE_NAME -> {

            }

            MessageID.ANC_STATUS -> {
                // Only the first entry is kept and sent. An empty list sends nothing, and a null
                // first entry throws at the !! operator.
                val ancSettingsList = msg.msgContent as LinkedList<AncSettings?>
                if (ancSettingsList.isNotEmpty()) {
                    val message = BaseMessage()
                    message.messageId = MessageID.ANC_STATUS
                    mAncSettings = ancSettingsList[0]!!
                    message.setMsgContent(mAncSettings)
                    notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, message)
                }
            }

            MessageID.ADVANCED_ANC_STATUS -> {
                val advanceAncSettings = msg.msgContent as AdvanceAncSettings
                // -1 means no value, so the cache keeps its old autoCompensation, but the raw msg,
                // -1 included, is still forwarded.
                if (advanceAncSettings.autoCompensation != -1) {
                    mAdvanceAncSettings.autoCompensation = advanceAncSettings.autoCompensation
                }
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, msg)
            }

            MessageID.OTA_STATUS -> {
                // With a stored file path, the channel decides what happens; without one, every
                // OTA_STATUS read successfully ends in STATUS_FAILED and clears isUpgrading.
                val otaInfo = msg.msgContent as OTAInfo
                if (mFilePath.isNotEmpty()) {
                    when (otaInfo.otaChannel) {
                        OTAChannel.CHANNEL_APP -> {
                            // Starts the transfer unless the device already reports
                            // STATUS_STARTED. In that case listeners get nothing and isUpgrading
                            // stays set.
                            if (otaInfo.otaStatus != OTAStatus.STATUS_STARTED) {
                                doOTAStart()
                            }
                        }
                        // Another channel holds the upgrade, so this one is abandoned with an
                        // error status for that channel; the three branches below follow the same
                        // pattern with their own error values.
                        OTAChannel.CHANNEL_AMAZON_AI -> {
                            isUpgrading = false
                            val statusMessage = BaseMessage()
                            statusMessage.messageId = MessageID.OTA_STATUS
                            statusMessage.setMsgContent(OTAStatus.ERR_AMA_IS_TAKING_UPGRADING)
                            notifyOnChanged(
                                mHmDevice, StatusCode.STATUS_SUCCESS, statusMessage
                            )
                        }
                        OTAChannel.CHANNEL_GOOGLE_AI -> {
                            isUpgrading = false
                            val statusMessage = BaseMessage()
                            statusMessage.messageId = MessageID.OTA_STATUS
                            statusMessage.setMsgContent(OTAStatus.ERR_GA_IS_TAKING_UPGRADING)
                            notifyOnChanged(
                                mHmDevice, StatusCode.STATUS_SUCCESS, statusMessage
                            )
                        }

                        OTAChannel.STATUS_XIAOWEI_AI -> {
                            isUpgrading = false
                            val statusMessage = BaseMessage()
                            statusMessage.messageId = MessageID.OTA_STATUS
                            statusMessage.setMsgContent(OTAStatus.ERR_XW_IS_TAKING_UPGRADING)
                            notifyOnChanged(
                                mHmDevice, StatusCode.STATUS_SUCCESS, statusMessage
                            )
                        }
                        OTAChannel.CHANNEL_UNKNOWN -> {
                            isUpgrading = false
                            val statusMessage = BaseMessage()
                            statusMessage.messageId = MessageID.OTA_STATUS
                            statusMessage.setMsgContent(OTAStatus.ERR_AI_APP_IS_TAKING_UPGRADING)
                            notifyOnChanged(
                                mHmDevice, StatusCode.STATUS_SUCCESS, statusMessage
                            )
                        }
                    }
                } else {
                    // Covers any OTA_STATUS read before the first startOta with a non-empty path;
                    // later ones never reach here, because mFilePath is not cleared.
                    isUpgrading = false
                    val statusMessage = BaseMessage()
                    statusMessage.messageId = MessageID.OTA_STATUS
                    statusMessage.setMsgContent(OTAStatus.STATUS_FAILED)
                    notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, statusMessage)
                }
            }

            MessageID.FIRMWARE_STATUS -> {
                // Null or non-map content only skips the merge; listeners still receive the
                // current map.
                val args = msg.getMsgContent();
                if (args != null) {
                    if (args is Map<*, *>) {
                        Logger.d(TAG, "onReceived FIRMWARE_STATUS $args")

                        for((key, value) in args) {
                            // Values must be Strings and keys FirmwareType; any other type throws
                            // here and ends doMessage.
                            val reportedVersion = value as String
                            // A version string that starts with "v" loses that character, for
                            // example "v1.2.3" becomes "1.2.3". The headset version is written
                            // even when empty. The map keeps only non-empty values and keeps
                            // entries from earlier messages.
                            val s = if (reportedVersion.startsWith("v")) reportedVersion.substring(1) else reportedVersion
                            val type = key as FirmwareType
                            if (type == FirmwareType.Headset) {
                                mHmDevice.firmwareVer = s
                            }
                            if (s.isNotEmpty()) {
                                mFirmwareVersionMap[type] = s
                            }
                        }
                    } else {
                        Logger.e(TAG, "onReceived FIRMWARE_STATUS error $args");
                    }
                }
                val bseMsg = BaseMessage()
                bseMsg.messageId = MessageID.FIRMWARE_STATUS
                bseMsg.setMsgContent(mFirmwareVersionMap);
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, bseMsg);
            }

            MessageID.EQ_SETTINGS2 -> {
                // EQ_SETTINGS2 messages from onChanged are dropped. Messages from onRead are
                // forwarded as one EQSettings2, taken either from the content directly or from the
                // first element of a list; an empty list throws IndexOutOfBoundsException.
                if (which == "onChanged") {
                    Logger.d(
                        TAG,
                        "doMessage EQ_SETTINGS2, will not notify UI when setEQSettings"
                    )
                    return
                }
                var settings :EQSettings2?
                settings = if (msg.msgContent is EQSettings2) {
                    msg.msgContent as EQSettings2
                }else{
                    (msg.msgContent as LinkedList<EQSettings2>)[0]
                }
                val message = BaseMessage()

                Logger.d(TAG, "doMessage EQ_SETTINGS2 $settings")
                message.messageId = MessageID.EQ_SETTINGS2
                message.setMsgContent(settings)
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, message)
            }
            // Both IDs are swallowed: no listener hears of them.
            MessageID.SYNC_CRC_STATUS,
            MessageID.EQ_STATUS -> {
            }

            MessageID.RUNNING_EQ_STATUS -> {
                // Only the first entry is used. A negative categoryId ends doMessage early with
                // nothing sent, and a null entry throws at the !! operator.
                val settingsList = msg.msgContent as LinkedList<EQSettings?>
                if (settingsList.isNotEmpty()) {
                    val settings = settingsList[0]
                    if (settings!!.categoryId < 0) {
                        Logger.d(
                            TAG,
                            "RUNNING_EQ_STATUS or EQ_STATUS categoryId is -1, so ignore"
                        )
                        return
                    }
                    val message = BaseMessage()
                    message.messageId = MessageID.RUNNING_EQ_STATUS
                    message.setMsgContent(settings)
                    notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, message)
                }
            }

            MessageID.ANALYTICS_INFO_DATA -> {
                // The raw bytes become a JSON string; a payload shorter than 76 bytes gives "{}".
                val data = msg.msgContent as ByteArray
                val json = parseAnalyticsInfoData(data)
                val message = BaseMessage()
                message.messageId = MessageID.ANALYTICS_INFO_DATA
                message.setMsgContent(json)
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, message)
            }

            MessageID.ANALYTICS_INFO_DATA_V2 -> {
                val data = msg.msgContent as ByteArray
                val json = AnalyticsCmd.parse(data)
                // A null parse result ends doMessage without notifying anyone.
                if (json == null) {
                    Logger.d(
                        TAG,
                        "parseData Error: REQ_ANALYTICS_INFO_DATA json is null"
                    )
                    return
                }
                val message = BaseMessage()
                message.messageId = MessageID.ANALYTICS_INFO_DATA_V2
                message.setMsgContent(json)
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, message)
            }

            MessageID.GESTURE_STATUS -> {
                // The list is put into a new GESTURE_STATUS message; other fields of the incoming
                // msg, such as isPush, are not copied.
                val obj = msg.msgContent as List<GestureInfo>
                val gestureInfoMessage = BaseMessage()
                gestureInfoMessage.messageId = MessageID.GESTURE_STATUS
                gestureInfoMessage.setMsgContent(obj)
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, gestureInfoMessage)
                Logger.d(
                    TAG,
                    "doMessage msg GESTURE_STATUS, gestureInfoMessage: $gestureInfoMessage"
                )
            }


            MessageID.BATTERY_STATUS -> {
                // Builds a new BatteryInfo for the UI from the reply and the saved levels; -1 in
                // any field means no reading, so the saved value is shown and left as it is. On
                // STEREO_LEFT the device's masterLevel shows as the UI's slaveLevel and its
                // slaveLevel as masterLevel. Example: left channel, TWS on, saved master 60, reply
                // master 80 and slave -1. The UI slave and saved slave become 80, and the UI
                // master shows the saved 60.
                val batteryInfo = msg.msgContent as BatteryInfo
                val uiBatteryInfo = BatteryInfo()
                // On the left channel the device's master/slave levels are swapped for the UI
                if (mChannelInfo.channel === AudioChannel.STEREO_LEFT) {
                    uiBatteryInfo.slaveLevel =
                        if (batteryInfo.masterLevel == -1) mSavedUIBatteryInfo.slaveLevel else batteryInfo.masterLevel
                    if (batteryInfo.masterLevel != -1) {
                        mSavedUIBatteryInfo.slaveLevel = batteryInfo.masterLevel
                    }
                    // Without TWS, the other bud shows -1, but its reading is still saved when
                    // present.
                    if (mTwsStatus) {
                        uiBatteryInfo.masterLevel =
                            if (batteryInfo.slaveLevel == -1) mSavedUIBatteryInfo.masterLevel else batteryInfo.slaveLevel
                    } else {
                        uiBatteryInfo.masterLevel = -1
                    }
                    if (batteryInfo.slaveLevel != -1) {
                        mSavedUIBatteryInfo.masterLevel = batteryInfo.slaveLevel
                    }
                } else {
                    uiBatteryInfo.masterLevel =
                        if (batteryInfo.masterLevel == -1) mSavedUIBatteryInfo.masterLevel else batteryInfo.masterLevel
                    if (batteryInfo.masterLevel != -1) {
                        mSavedUIBatteryInfo.masterLevel = batteryInfo.masterLevel
                    }
                    if (mTwsStatus) {
                        uiBatteryInfo.slaveLevel =
                            if (batteryInfo.slaveLevel == -1) mSavedUIBatteryInfo.slaveLevel else batteryInfo.slaveLevel
                    } else {
                        uiBatteryInfo.slaveLevel = -1
                    }
                    if (batteryInfo.slaveLevel != -1) {
                        mSavedUIBatteryInfo.slaveLevel = batteryInfo.slaveLevel
                    }
                }
                // The box level is never swapped and does not depend on the TWS status.
                uiBatteryInfo.boxLevel =
                    if (batteryInfo.boxLevel == -1) mSavedUIBatteryInfo.boxLevel else batteryInfo.boxLevel
                if (batteryInfo.boxLevel != -1) {
                    mSavedUIBatteryInfo.boxLevel = batteryInfo.boxLevel
                }
                Logger.d(TAG, "doMessage BATTERY_STATUS $mTwsStatus ")
                Logger.d(TAG, "doMessage BATTERY_STATUS $mChannelInfo")
                Logger.d(TAG, "doMessage BATTERY_STATUS batteryInfo: $batteryInfo")
                Logger.d(TAG, "doMessage BATTERY_STATUS uiBatteryInfo: $uiBatteryInfo")
                Logger.d(
                    TAG,
                    "doMessage BATTERY_STATUS mSavedUIBatteryInfo $mSavedUIBatteryInfo"
                )
                // Listeners get the merged uiBatteryInfo, never the raw reply.
                val message = BaseMessage()
                message.messageId = MessageID.BATTERY_STATUS
                message.setMsgContent(uiBatteryInfo)
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, message)
            }

            else -> {
                // Unhandled IDs are forwarded as the original msg, always with STATUS_SUCCESS.
                Logger.d(TAG, "doMessage else $msg")
                notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, msg)
            }
        }

        Logger.d(TAG, "doMessage ---------------END------------------")
    }

    fun removePrinter() {
    }

    /**
     * Digit characters for bytesToHex, indexed by nibble value 0 to 15.
     */
    private val hexArray: CharArray = charArrayOf(
        '0',
        '1',
        '2',
        '3',
        '4',
        '5',
        '6',
        '7',
        '8',
        '9',
        'A',
        'B',
        'C',
        'D',
        'E',
        'F'
    )

    /**
     * Two uppercase hex characters per byte, high nibble first. Masking with 0xFF keeps negative
     * bytes in 0..255, so byte -1 gives "FF"; an empty array gives an empty string.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    // Offsets in the analytics payload are counted from a 3-byte header that is not part of data
    val reviseForStartPosition = 3

    /**
     * Field positions are written as if the 3-byte header were present and are shifted down by
     * reviseForStartPosition, so position 7 reads data[4] and data[5]. Payloads under 76 bytes
     * give an empty JSON object. Otherwise every field is read, and the highest index touched, 75
     * from position 75, is the last of 76 bytes.
     */
    private fun parseAnalyticsInfoData(data: ByteArray): String {
        Logger.d(TAG, "parseAnalyticsInfoData data: ${bytesToHex(data)}")
        val info = JSONObject()
        if (data.size >= 76) {
            try {
                // Bits of the first data byte: bit 1 is isTWS, bit 2 roleSwitchEnabled and bits 3
                // to 6 state; masking after the shift drops sign-extended bits. Example: byte 0x1A
                // (00011010) gives isTWS 1, roleSwitchEnabled 0 and state 3.
                val isTWS: Int = (data[3 - reviseForStartPosition].toInt() shr 1) and 0x01
                val roleSwitchEnabled: Int = (data[3 - reviseForStartPosition].toInt() shr 2) and 0x01
                val state: Int = (data[3 - reviseForStartPosition].toInt() shr 3) and 0x0F
                val voiceAssistant: Int = get1bytesInt(data, 4)
                // Built from the low nibble of data[3], then the high and low nibbles of data[2].
                // Example: data[2] = 0x21 and data[3] = 0x05 give "5.2.1".
                val version =
                    (data[6 - reviseForStartPosition].toInt() and 0x0F).toString() + "." + (data[5 - reviseForStartPosition].toInt() shr 4 and 0x0F) + "." + (data[5 - reviseForStartPosition].toInt() and 0x0F)
                val gATimes: Int = get2bytesInt(data, 7)
                val aMATimes: Int = get2bytesInt(data, 9)
                val xiaoweiTimes: Int = get2bytesInt(data, 11)
                val playPausetTimes: Int = get2bytesInt(data, 13)
                val prevNextTimes: Int = get2bytesInt(data, 15)
                val vAActivetTimes: Int = get2bytesInt(data, 17)
                val manualPairingTimes: Int = get2bytesInt(data, 19)
                val aAActiveTimes: Int = get2bytesInt(data, 21)
                val tTActivetTimes: Int = get2bytesInt(data, 23)
                val aNCTimes: Int = get2bytesInt(data, 25)

                val powerOnDurationTWS: Int = get4bytesInt(data, 27)
                val playtimeDurationTWS: Int = get4bytesInt(data, 31)
                val bTConnectionDurationTWS: Int = get4bytesInt(data, 35)
                val voicecallDurationTWS: Int = get4bytesInt(data, 39)

                // The right-side count sits at position 43 and the left at 45, the reverse of the
                // order in which the JSON keys are added below.
                val lowBattWarningTimesR: Int = get2bytesInt(data, 43)
                val lowBattWarningTimesL: Int = get2bytesInt(data, 45)
                val powerOnDurationSingleR: Int = get4bytesInt(data, 47)
                val playtimeDurationSingleR: Int = get4bytesInt(data, 51)
                val bTConnectionDurationSingleR: Int = get4bytesInt(data, 55)
                val voicecallDurationSingleR: Int = get4bytesInt(data, 59)
                val powerOnDurationSingleL: Int = get4bytesInt(data, 63)
                val playtimeDurationSingleL: Int = get4bytesInt(data, 67)
                val bTConnectionDurationSingleL: Int = get4bytesInt(data, 71)
                val voicecallDurationSingleL: Int = get4bytesInt(data, 75)
                // Some keys are spelled differently from their variables: playPausetTimes is
                // stored as "playPauseTimes" and vAActivetTimes as "vAActivityTimes"; readers of
                // the JSON go by the keys.
                info.put("isTWS", isTWS)
                info.put("roleSwitchEnabled", roleSwitchEnabled)
                info.put("state", state)
                info.put("voiceAssistant", voiceAssistant)
                info.put("gATimes", gATimes)
                info.put("aMATimes", aMATimes)
                info.put("xiaoweiTimes", xiaoweiTimes)
                info.put("playPauseTimes", playPausetTimes)
                info.put("prevNextTimes", prevNextTimes)
                info.put("vAActivityTimes", vAActivetTimes)
                info.put("manualPairingTimes", manualPairingTimes)
                info.put("aAActiveTimes", aAActiveTimes)
                info.put("tTActiveTimes", tTActivetTimes)
                info.put("aNCTimes", aNCTimes)
                info.put("powerOnDurationTWS", powerOnDurationTWS)
                info.put("playtimeDurationTWS", playtimeDurationTWS)
                info.put("bTConnectionDurationTWS", bTConnectionDurationTWS)
                info.put("voicecallDurationTWS", voicecallDurationTWS)
                info.put("lowBattWarningTimesL", lowBattWarningTimesL)
                info.put("lowBattWarningTimesR", lowBattWarningTimesR)
                info.put("powerOnDurationSingleL", powerOnDurationSingleL)
                info.put("powerOnDurationSingleR", powerOnDurationSingleR)
                info.put("playtimeDurationSingleL", playtimeDurationSingleL)
                info.put("playtimeDurationSingleR", playtimeDurationSingleR)
                info.put("bTConnectionDurationSingleL", bTConnectionDurationSingleL)
                info.put("bTConnectionDurationSingleR", bTConnectionDurationSingleR)
                info.put("voicecallDurationSingleL", voicecallDurationSingleL)
                info.put("voicecallDurationSingleR", voicecallDurationSingleR)
            } catch (e: JSONException) {
                // Only JSONException is caught. If a put fails partway, the fields already added
                // are still returned in the string.
                Logger.e(TAG, "parseAnalyticsInfoData Exception:" + e.localizedMessage)
            }
        }
        Logger.d(TAG, "parseAnalyticsInfoData: $info")
        return info.toString()
    }

    /**
     * Unsigned value of one byte, 0 to 255, at the position minus the header offset.
     */
    private fun get1bytesInt(data: ByteArray, position: Int): Int {
        return data[position - reviseForStartPosition].toInt() and 0xFF
    }

    // Little-endian
    private fun get2bytesInt(data: ByteArray, position: Int): Int {
        // Example: bytes 0x34 at the position and 0x12 at the next give 0x1234, which is 4660.
        return (data[position + 1 - reviseForStartPosition].toInt() and 0xFF shl 8) or (data[position - reviseForStartPosition].toInt() and 0xFF)
    }

    // Little-endian
    private fun get4bytesInt(data: ByteArray, position: Int): Int {
        // The result is a signed Int: bytes 01 00 00 00 give 1, and 00 00 00 80 give
        // Int.MIN_VALUE.
        return (data[position + 3 - reviseForStartPosition].toInt() and 0xFF shl 24) or (data[position + 2 - reviseForStartPosition].toInt() and 0xFF shl 16) or (data[position + 1 - reviseForStartPosition].toInt() and 0xFF shl 8) or (data[position - reviseForStartPosition].toInt() and 0xFF)
    }

    /**
     * Only logs; this class does not forward this data to listeners.
     */
    override fun onDataReceived(deviceMessage: BaseMessage?) {
        Logger.d(TAG, "onDataReceived " + deviceMessage?.msgID + " " + deviceMessage?.msgContent)
    }

    // 1011 connecting, 1012 connected, 1021 disconnecting, 1022 disconnected, 1031 connection error
    // (the attempt ends as a disconnect, so that the next one can start)
    override fun onStatusChanged(hmDevice: HmDevice?, status: Int, deviceProtocol: DeviceProtocol?) {
        when (status) {
            1011 -> {
                Logger.d(TAG, "onStatusChanged CONNECTING $hmDevice")
            }

            1021 -> {
                Logger.d(TAG, "onStatusChanged DISCONNECTING $hmDevice")
            }

            1012 -> {
                Logger.d(TAG, "onStatusChanged: CONNECTED $hmDevice")
                var deviceId: String? = null
                // The connector's device, when present, is merged into mHmDevice before the state
                // becomes CONNECTED, so listeners called below already see its pid and addresses.
                LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceConnector()?.device?.let {
                    Logger.d(
                        TAG,
                        "onStatusChanged: CONNECTED lorvevelDeviceConnector?.device?: $hmDevice"
                    )
                    setDevice(it)
                }
                // From here on, commands pass the isConnected() check.
                isConnected = ConnectStatus.CONNECTED
                LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceConnector()?.device?.devicePid?.also {
                    deviceId = it
                }
                val mode = ConnectMode(true, deviceId)
                val baseMessage = BaseMessage()
                baseMessage.messageId = MessageID.CONNECT_STATUS
                baseMessage.msgContent = mode
                if (!isGlobalListenerRegistered) {
                    isGlobalListenerRegistered = false
                    Logger.d(TAG, "registerGlobalListener $deviceListener")
                    // deviceListener is registered with both the device control and the EQ
                    // control, so replies from either reach doMessage.
                    LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceControl()
                        .registerGlobalListener(deviceListener)
                    LorvevelHmSDK.getInst(mHmDevice).getLorvevelEQControl()
                        .registerGlobalListener(deviceListener)
                }
                // Connection listeners get status 2 and PROTOCOL_SPP, not the SDK's 1012 and
                // deviceProtocol.
                notifyOnStatusChanged(mHmDevice, 2, DeviceProtocol.PROTOCOL_SPP)
            }

            1022, 1031 -> {
                Logger.d(TAG, "onStatusChanged: DISCONNECTED ($status) $hmDevice")
                var devicePid: String? = null
                // The state changes before listeners are told, so any command a listener sends in
                // response is already refused.
                isConnected = ConnectStatus.DISCONNECTED
                if (LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceConnector()?.device != null) {
                    LorvevelHmSDK.getInst(mHmDevice).getLorvevelDeviceConnector()?.device?.devicePid?.also {
                        devicePid = it
                    }
                }
                val mode = ConnectMode(false, devicePid)
                val baseMessage = BaseMessage()
                baseMessage.messageId = MessageID.CONNECT_STATUS
                baseMessage.msgContent = mode
                // Both 1022 and 1031 reach connection listeners as status 0 with PROTOCOL_SPP.
                notifyOnStatusChanged(mHmDevice, 0, DeviceProtocol.PROTOCOL_SPP)
            }

            else -> {
                Logger.d(TAG, "onStatusChanged $status $hmDevice")
            }
        }
    }

    private fun createLogFile() {
        if (mCallbackPrinter == null) {
            mCallbackPrinter = CallbackPrinter(MyLogCallback())

            gLogger.addPrinter(mCallbackPrinter)
            gLogger.setLogLevel(1)
            Logger.d(TAG, "Create log")
            Logger.d(TAG, "Ver:" + "6.0.34.2025080509")
        }
    }

    private class MyLogCallback : CallbackPrinter.ILogCallback {
        override fun outputLog(msg: String) {
            Logger.d("SDK_LOG", msg)
        }
    }

    /**
     * Copies fields into the long-lived mHmDevice instead of replacing it. The BLE address, MAC
     * and name are kept when the incoming value is null or empty, and every other field is
     * overwritten as it comes. So a later DEVICE_INFO or CONNECTED merge replaces a headset
     * version set by FIRMWARE_STATUS.
     */
    private fun setDevice(device: HmDevice) {
        Logger.d(TAG, "setDevice $device")
        mHmDevice.devicePid = device.devicePid
        mHmDevice.deviceVid = device.deviceVid
        mHmDevice.deviceMid = device.deviceMid
        mHmDevice.firmwareVer = device.firmwareVer
        device.bleAddress?.let {
            if (it.isNotEmpty())
                mHmDevice.bleAddress = device.bleAddress
        }
        device.deviceMAC?.let {
            if (it.isNotEmpty())
                mHmDevice.deviceMAC = device.deviceMAC
        }
        device.deviceName?.let {
            if (it.isNotEmpty())
                mHmDevice.deviceName = device.deviceName
        }
        mHmDevice.batteryInfo = device.batteryInfo
        mHmDevice.role = device.role
        mHmDevice.scannedTimestamp = device.scannedTimestamp
        mHmDevice.crc = device.crc
        mHmDevice.preferredProtocol = device.preferredProtocol
        mHmDevice.deviceUid = device.deviceUid
        mHmDevice.channel = device.channel
    }

    /**
     * The single listener that onStatusChanged registers with the SDK controls. It filters
     * messages and routes them into doMessage, passing "onRead" or "onChanged" so that doMessage
     * can treat the two sources differently.
     */
    private val deviceListener = object : DeviceListener {
        override fun onRead(
            hmDevice: HmDevice?,
            code: StatusCode?,
            baseMsg: BaseMessage?
        ) {
            // A null message, ID or content is dropped before the status is looked at.
            if (baseMsg == null || baseMsg.msgID == null || baseMsg.msgContent == null) {
                Logger.e(TAG, "onRead error: $code $baseMsg $hmDevice")
                return
            }

            if (code != StatusCode.STATUS_SUCCESS) {
                Logger.w(
                    TAG,
                    "onRead code: " + code + " msgID:" + baseMsg.msgID + " - " + baseMsg.msgContent + " [isPush:" + baseMsg.isPush + "] " + hmDevice
                )
            } else {
                Logger.w(
                    TAG,
                    "onRead code: " + code + " msgID:" + baseMsg.msgID + " - " + baseMsg.msgContent + " [isPush:" + baseMsg.isPush + "] " + hmDevice
                )
            }
            // Successful reads go to doMessage. Failed reads are dropped unless they are
            // OTA_STATUS with exactly the "CANCEL: Partner is not found." content or arrive during
            // an upload. Those are rewritten in place to STATUS_FAILED and sent with success
            // status.
            if (code == StatusCode.STATUS_SUCCESS){
                doMessage("onRead", baseMsg)
            } else {
                if (baseMsg.msgID == MessageID.OTA_STATUS && (baseMsg.msgContent == "CANCEL: Partner is not found." || isUpgrading)) {
                    isUpgrading = false
                    baseMsg.setMsgContent(OTAStatus.STATUS_FAILED);
                    notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, baseMsg)
                }
            }
        }

        override fun onChanged(
            hmDevice: HmDevice,
            code: StatusCode?,
            baseMsg: BaseMessage?
        ) {
            // Failed change reports are answered only for ANC_STATUS whose content text contains
            // one of the three stage names: listeners get the cached mAncSettings, with the status
            // forced to success. Every other failure is dropped.
            if (code != StatusCode.STATUS_SUCCESS) {
                Logger.e(TAG, "onChanged error: $code  $baseMsg $hmDevice mAncSettings " + mAncSettings)
                // ANC stage errors are answered with the last known ANC settings
                if (baseMsg != null && baseMsg.msgID == MessageID.ANC_STATUS) {
                    if (baseMsg.msgContent.toString().contains("MmiStageAncOn")) {
                        baseMsg.setMsgContent(mAncSettings)
                        notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, baseMsg)
                    } else if (baseMsg.msgContent.toString().contains(("MmiStageSetAncPassThruGain"))){
                        baseMsg.setMsgContent(mAncSettings)
                        notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, baseMsg)
                    } else if (baseMsg.msgContent.toString().contains("MmiStageAncOff")) {
                        baseMsg.setMsgContent(mAncSettings)
                        notifyOnChanged(mHmDevice, StatusCode.STATUS_SUCCESS, baseMsg)
                    }
                }
            } else {
                // The null checks here come after the error branch, unlike in onRead, so failed
                // reports are examined even when their content is null.
                if (baseMsg == null || baseMsg.msgID == null || baseMsg.msgContent == null) {
                    Logger.e(TAG, "onChanged error: $code $baseMsg $hmDevice")
                    return
                }

                Logger.w(
                    TAG,
                    "onChanged code: " + code + " msgID:" + baseMsg.msgID + " - " + baseMsg.msgContent + " [isPush:" + baseMsg.isPush + "] " + hmDevice
                )
                doMessage("onChanged", baseMsg)
            }
        }
    }
}
