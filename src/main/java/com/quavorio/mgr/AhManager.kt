/*
 * Wraps LorvevelHmSDK in a singleton that owns one HmDevice, drives its connection, forwards get
 * and set requests to the SDK's device, EQ and OTA controls, and fans replies out to registered
 * AhListener objects. connect() starts the SDK on a worker thread. onStatusChanged then marks the
 * state CONNECTED, copies device details and attaches deviceListener, whose callbacks pass through
 * doMessage to notifyResponse. A firmware update is a chain: startOta stores the path and version
 * and asks for the running OTA info, and the OTA_STATUS reply reaches doMessage, which calls
 * doOTAStart. Flags such as isConnected, isUpgrading, mProgress and mFilePath are touched from
 * caller threads, SDK callbacks and coroutines.
 */
package com.quavorio.mgr

import android.content.Context

import com.lorvevel.adapter.harman.LorvevelHmSDK
import com.lorvevel.liblogger.LorvevelLogger
import com.lorvevel.liblogger.printer.CallbackPrinter
import com.quavorio.log.Logger
import com.quavorio.mgr.data.ConnectMode
import com.quavorio.bluetooth.imp.data.EnumId
import com.quavorio.mgr.data.Result
import com.quavorio.mgr.listener.AhListener
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AudioLimiterFeatureInfo
import com.quavorio.sdk.message.BaseMessage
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
import com.quavorio.sdk.message.SmartSwitchInfo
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
 * Being an object, it is also the connection listener that connect() registers with the SDK
 * connector, so onStatusChanged and onDataReceived below are that listener's callbacks. Every
 * caller shares the one device, the one listener set and the one OTA state.
 */
object AhManager : DeviceConnector.ConnectionListener {
    private const val TAG = "AhManager"
    private const val ERR100_RECEIVE_DISCONNECTED = "Receive disconnected with device"

    /**
     * Checked in the connected branch of onStatusChanged before deviceListener is registered with
     * the SDK; init() sets it back to false.
     */
    private var isGlobalListenerRegistered = false

    /**
     * True while a firmware or voice-prompt language update is in progress. startOta and
     * setVoicePromptStatus set it. Terminal OTA statuses, stopDataTransfer, failed OTA reads and
     * the voice-prompt success or failure callbacks clear it. While it is true, doOtaStartRoutine
     * proceeds even if the state is not CONNECTED.
     */
    internal var isUpgrading = false
    /**
     * The one device object that every request sends. It is never replaced, only updated in place
     * by connect() and setDevice(), so the reference handed out by getHmDevice stays current.
     */
    internal val mHmDevice = HmDevice()
    /**
     * Kept only for callers through isTws() and setTws(); nothing else in this object reads it.
     */
    private var isTws: Boolean = true
    /**
     * Shares its name with the isConnected() method, which is true only for CONNECTED. connect()
     * sets CONNECTING, onStatusChanged sets CONNECTED or DISCONNECTED, and disconnectAll sets
     * DISCONNECTED directly.
     */
    internal var isConnected = ConnectStatus.DISCONNECTED

    /**
     * Last reported update progress. It is written by the OTA status listener and by
     * VoicePromptListener, reset to 0 on STATUS_STARTED, and read by getCurrentProgress.
     */
    internal var mProgress: Int = 0
    /**
     * Monitor held for the whole of doOtaStartRoutine and while stopDataTransfer launches its
     * coroutine; it is not held while stopDataTransferRoutine itself runs.
     */
    internal var lock = Any()

    /**
     * Passed to startDataTransfer when an OTA starts, so setBackGroundMode has effect only if
     * called before the transfer begins.
     */
    internal var backgroundMode: Boolean = false
    /**
     * Coroutine running doOtaStartRoutine. doOTAStart stores it so that stopDataTransfer can
     * cancel it, and setJob replaces it from outside.
     */
    private var job: Job? = null
    /**
     * Firmware file for the pending update. A non-empty value is what lets an OTA_STATUS reply in
     * doMessage start the transfer. It is cleared whenever the transfer ends or the DFU info is
     * missing.
     */
    internal var mFilePath = ""
    /**
     * Version string from startOta, written into the OTA config's version just before the transfer
     * starts.
     */
    internal var onLinVer = "0.0.0"

    fun isTws(): Boolean {
        return isTws
    }

    fun setTws(isTws: Boolean) {
        this.isTws = isTws
    }

    /**
     * Only clears the registration flag. It neither initialises the SDK, which connect() does, nor
     * touches the connection state or the listeners.
     */
    fun init() {
        isGlobalListenerRegistered = false

    }

    /**
     * Set by createLogFile, which attaches it to gLogger so that SDK log lines reach Logger.
     */
    private var mCallbackPrinter: CallbackPrinter? = null
    private var gLogger: LorvevelLogger = LorvevelLogger.getInstance()

    /**
     * Created lazily on the first registration; while it is null, notifyResponse delivers to no
     * one. Being a set, it holds each listener once.
     */
    private var listeners: MutableSet<AhListener>? = null

    @Synchronized
    fun registerListener(listener: AhListener) {
        if (listeners == null) {
            listeners = mutableSetOf()
        }
        if (listeners != null && !listeners!!.contains(listener)) {
            listener.let {
                print("registerListener: $this")
                listeners?.add(it)
            }
        }
    }

    /**
     * Removing an unknown listener, or calling this before any registration, leaves everything
     * unchanged.
     */
    @Synchronized
    fun unRegisterListener(listener: AhListener) {
        print("unRegisterListener: $this")
        listeners?.remove(listener)
    }

    fun isUpgrading(): Boolean {
        return isUpgrading
    }

    /**
     * Delivers on the caller's thread, which may be an SDK callback, a coroutine or the connect
     * thread. The size is logged before the lock is taken, so it can differ from the set actually
     * iterated.
     */
    internal fun notifyResponse(device: HmDevice, baseMessage: BaseMessage) {
        print("notifyResponse listenerSize: ${listeners?.size}")
        synchronized(this) {
            var it: Iterator<AhListener>? = null
            if (listeners != null) {
                // Iterating a snapshot lets a listener call registerListener or unRegisterListener
                // from inside onReceived. The lock is re-entrant for that thread, and the change
                // does not disturb the loop. A listener added during a delivery is first reached
                // by the next message.
                it = listeners!!.toList().iterator()
            }
            if (it != null) {
                while (it!!.hasNext()) {
                    val lis = it!!.next()
                    print("notifyResponse listener: $lis")
                    // An exception thrown by a listener leaves this loop, so later listeners miss
                    // that message. The deviceListener callbacks catch it; other callers such as
                    // startOta and disconnect do not.
                    lis.onReceived(device, baseMessage)
                }
            }
        }
    }

    /**
     * Returns at once; the outcome arrives later through onStatusChanged. The state becomes
     * CONNECTING on the caller's thread before the worker thread starts, so isConnecting() is true
     * immediately after this call and guarded requests are still refused.
     */
    fun connect(context: Context, mac: String, deviceName: String) {
        print("connect $mac , name $deviceName")
        isConnected = ConnectStatus.CONNECTING
        thread {
            // SDK initialisation runs on every connect call, before the device fields are filled
            // and before this object is registered for connection events.
            LorvevelHmSDK.getInst().init(context, LorvevelHmSDK.CHIP_TYPE.AB155x)
            // MAC, name and protocol go into the shared mHmDevice before the connector sees it;
            // setDevice later fills in the remaining details without touching these three.
            mHmDevice.deviceMAC = mac
            mHmDevice.deviceName = deviceName
            mHmDevice.preferredProtocol = DeviceProtocol.PROTOCOL_SPP
            // Registered before connect() is called, so this object is already listening when the
            // connector reports status changes.
            LorvevelHmSDK.getInst().getLorvevelDeviceConnector()!!.registerConnectionListener(this)
            LorvevelHmSDK.getInst().getLorvevelDeviceConnector()?.connect(mHmDevice)
        }
    }

    /**
     * Returns the live shared device, not a copy; its fields change as connect and setDevice run.
     */
    fun getHmDevice(): HmDevice {
        return mHmDevice
    }

    /**
     * Guard for the first group of requests: the MAC must have been set by connect() and the state
     * must be CONNECTED. The later methods repeat the same two checks inline, each with its own
     * log text.
     */
    private fun checkDevice(): Boolean {
        if (mHmDevice.deviceMAC == null) {
            print("Device error , deviceMAC is null")
            return false
        }
        print("checkDevice")
        if (!isConnected()) {
            print("device is not connected")
            return false
        }
        return true
    }

    fun pairDongle() {
        print("pairDongle")
        if (!checkDevice()) {
            print("pairDongle checkDevice failed")
            return
        }
        // No per-call listener is passed here. The only listener this object attaches for such
        // requests is the global deviceListener registered in onStatusChanged.
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.pairDongle(mHmDevice, null)
    }

    fun switchDongleSource() {
        print("switchDongleSource")
        if (!checkDevice()) {
            print("switchDongleSource checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.switchDongleSource(mHmDevice, null)
    }

    fun getStandAloneMicStatus() {
        print("getStandAloneMicStatus")
        if (!checkDevice()) {
            print("getStandAloneMicStatus checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getStandAloneMicStatus(mHmDevice, null)
    }

    fun setStandAloneMicStatus(standAloneIfo: StandAloneMicInfo) {
        print("setStandAloneMicStatus standAloneIfo $standAloneIfo")
        if (!checkDevice()) {
            print("setStandAloneMicStatus checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            ?.setStandAloneMicStatus(mHmDevice, standAloneIfo, null)
    }

    fun set3DSpatialStatus(info: Spatial3DInfo) {
        print("set3DSpatialStatus status $info")
        if (!checkDevice()) {
            print("set3DSpatialStatus checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.set3DSpatialStatus(mHmDevice, info, null)
    }

    fun get3DSpatialStatus() {
        print("get3DSpatialStatus")
        if (!checkDevice()) {
            print("get3DSpatialStatus checkDevice failed")
            return
        }
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.get3DSpatialStatus(mHmDevice, null)
    }

    fun setSpeakToChatStatus(info: SpeakToChatInfo) {
        print("setSpeakToChatStatus SpeakToChatInfo $info")
        if (!checkDevice()) {
            print("setSpeakToChatStatus checkDevice failed")
            return
        }
    }

    fun getSpeakToChatStatus() {
        print("getSpeakToChatStatus")
        if (!checkDevice()) {
            print("getSpeakToChatStatus checkDevice failed")
            return
        }
    }

    fun setLowEQCompensation(status: Int) {
        print("setLowEQCompensation status $status")
        if (!checkDevice()) {
            print("setLowEQCompensation checkDevice failed")
            return
        }
    }

    fun getLowEQCompensation() {
        print("getLowEQCompensation")
        if (!checkDevice()) {
            print("getLowEQCompensation checkDevice failed")
            return
        }
    }

    fun getPSAP() {
        print("getPSAP")
        if (!checkDevice()) {
            print("getPSAP checkDevice failed")
            return
        }
    }

    fun setPSAP(status: Int) {
        print("setPSAP status $status")
        if (!checkDevice()) {
            print("setPSAP checkDevice failed")
            return
        }
    }

    fun getPersoniFiStatus() {
        print("getPersoniFiStatus")
        if (!checkDevice()) {
            print("getPersoniFiStatus checkDevice failed")
            return
        }
    }

    fun setPersoniFiStatus(personiFi2Info: PersoniFi2Info) {
        print("setPersoniFiStatus status $personiFi2Info")
        if (!checkDevice()) {
            print("setPersoniFiStatus checkDevice failed")
            return
        }
    }

    fun getEQSettings2(eqId: Int) {
        print("getEQSettingsByOne")
        if (!checkDevice()) {
            print("getEQSettingsByOne checkDevice failed")
            return
        }

    }

    fun setEQSettings2(eqSettings: EQSettings2) {
        print("setEQSettingsByOne status $eqSettings")
        if (!checkDevice()) {
            print("setEQSettingsByOne checkDevice failed")
            return
        }
    }

    /**
     * Maps a status code to one or more reads. 0 sends nine requests in a fixed order, from the
     * running EQ through the standby mode list; 2, 3, 4, 5 and 8 each send one; any other code
     * sends nothing. Only the connection is checked here, and each called method checks the MAC
     * itself. For example, status 4 calls getRunningEQSetting, which returns at once and sends
     * from a coroutine.
     */
    fun getDeviceStatus(status: Int) {
        if (!isConnected()) {
            print("getDeviceStatus device is not connected")
            return
        }
        print("getDeviceStatus status: ${status}")
        when (status) {
            0 -> {
                getRunningEQSetting()
                getDeviceInfo()
                getBatteryInfo()
                getMultiAIStatus()
                getAncSetting()
                getAutoPlayPauseStatus()
                getAutoPowerOffStatus()
                getSmartSwitchStatus()
                getAutoStandbyModeList()
            }
            2 -> getAncSetting()
            3 -> getAutoPowerOffStatus()
            4 -> getRunningEQSetting()
            5 -> getMultiAIStatus()
            8 -> getAutoPlayPauseStatus()
        }
    }

    fun getBatteryInfo() {
        if (mHmDevice.deviceMAC == null) {
            print("getBatteryInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getBatteryInfo device is not connected")
            return
        }
        print("getBatteryInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getBatteryInfo(mHmDevice, null)
    }

    fun getDeviceInfo() {
        if (mHmDevice.deviceMAC == null) {
            print("getDeviceInfo error , deviceMAC is null")
            return
        }
        print("getDeviceInfo")
        if (!isConnected()) {
            print("getDeviceInfo device is not connected")
            return
        }
        // getDeviceInfo on the control takes only the listener, not the device.
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getDeviceInfo(null)
    }

    fun setDeviceName(deviceName: String) {
        if (mHmDevice.deviceMAC == null) {
            print("setDeviceName error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setDeviceName device is not connected")
            return
        }
        print("setDeviceName: $deviceName")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setDeviceName(mHmDevice, deviceName, null)
    }

    fun getAncSetting() {
        if (mHmDevice.deviceMAC == null) {
            print("getAncSetting error , deviceMAC is null")
            return
        }

        if (!isConnected()) {
            print("getAncSetting device is not connected")
            return
        }

        print("getAncSetting")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getAncSetting(mHmDevice, null)
    }

    /**
     * saveOrNot becomes a flag by comparing it with 1. Only 1 means true; 0, 2 and -1 are all
     * false.
     */
    fun setAncSetting(ancSettings: AncSettings, saveOrNot: Int) {
        if (mHmDevice.deviceMAC == null) {
            print("setAncSetting error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setAncSetting device is not connected")
            return
        }
        print("setAncSetting status: $ancSettings,saveOrNot: $saveOrNot")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            ?.setAncSetting(mHmDevice, ancSettings, saveOrNot == 1, null)
    }

    fun getAdvancedAnc() {
        if (mHmDevice.deviceMAC == null) {
            print("getAdvancedAnc error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getAdvancedAnc device is not connected")
            return
        }
        print("getAdvancedAnc ")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getAdvanceAnc(mHmDevice, null)
    }

    fun setAdvanceAnc(advanceAncSettings: AdvanceAncSettings) {
        if (mHmDevice.deviceMAC == null) {
            print("setAdvanceAnc error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setAdvanceAnc device is not connected")
            return
        }
        print("setAdvanceAnc ${advanceAncSettings}")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setAdvanceAnc(mHmDevice, advanceAncSettings, null)
    }

    fun getAutoPlayPauseStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getAutoPlayPauseStatus device is not connected")
            return
        }
        print("getAutoPlayPauseStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getAutoPlayPauseStatus(mHmDevice, null)
    }

    fun getA2DPConnectionStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getA2DPConnectionStatus error , deviceMAC is null")
            return;
        }
        if (!isConnected()) {
            print("getA2DPConnectionStatus device is not connected")
            return;
        }

        print("getA2DPConnectionStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getA2DPConnectionStatus(mHmDevice, null)
    }

    /**
     * The guards run synchronously, but the request itself goes out from a GlobalScope coroutine,
     * so it may reach the SDK after this method returns. Under getDeviceStatus(0) it can therefore
     * follow getDeviceInfo and the other reads that are sent directly.
     */
    fun getRunningEQSetting() {
        if (mHmDevice.deviceMAC == null) {
            print("getRunningEQSetting error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getRunningEQSetting device is not connected")
            return
        }

        print("getRunningEQSetting")
        GlobalScope.launch {
            getRunningEQSettingRoutine()
        }
    }

    /**
     * Reaches the EQ control through the lorvevelEQControl property, while getAllEQSettings and
     * setEQSetting use the getLorvevelEQControl() getter.
     */
    private suspend fun getRunningEQSettingRoutine() {
        LorvevelHmSDK.getInst().lorvevelEQControl?.getRunningEQSetting(mHmDevice, null)
    }

    /**
     * Sent directly on the caller's thread, unlike the coroutine used for the running EQ setting.
     */
    fun getAllEQSettings() {
        if (mHmDevice.deviceMAC == null) {
            print("getAllEQSettings error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getAllEQSettings device is not connected")
            return
        }

        print("getAllEQSettings")
        LorvevelHmSDK.getInst().getLorvevelEQControl()?.getAllEQSettings(mHmDevice, null)
    }

    fun getCombinedEQIndex() {
        if (mHmDevice.deviceMAC == null) {
            print("getCombinedEQIndex error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getCombinedEQIndex device is not connected")
            return
        }
        print("getCombinedEQIndex")
        LorvevelHmSDK.getInst().getLorvevelEQControl()?.getCombinedEQIndex(mHmDevice, null)
    }

    /**
     * The DFU info that requestDFUInfo returns is discarded here; doOtaStartRoutine makes its own
     * request and uses that result.
     */
    private suspend fun requestDFUInfoRoutine() {
        LorvevelHmSDK.getInst().lorvevelOTATask?.requestDFUInfo()
    }

    /**
     * Sends the category id from eqSettings with a payload whose sampleRate is always 48000 and
     * whose calibration is always 0. A missing payload is replaced by a new EQPayload with index
     * -1, so the SDK still receives one. An existing payload keeps its index.
     */
    fun setEQSetting(eqSettings: EQSettings, saveOrNot: Boolean) {
        if (mHmDevice.deviceMAC == null) {
            print("setEQSetting error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setEQSetting device is not connected")
            return
        }
        var eqPayload = eqSettings.eqPayload
        if (eqPayload == null) {
            eqPayload = EQPayload()
            eqPayload.index = -1
        } else {
            eqPayload.index = eqPayload.index
        }
        eqPayload.sampleRate = 48000
        eqPayload.calibration = 0f
        val categoryId = eqSettings.categoryId
        print("setEQSetting ======> categoryId: $categoryId $eqPayload")
        LorvevelHmSDK.getInst().getLorvevelEQControl()
            ?.setEQSetting(mHmDevice, categoryId, eqPayload, saveOrNot, null)
    }

    /**
     * Any non-zero status enables: 1 and 2 both send true, and only 0 sends false.
     */
    fun setAutoPlayPauseStatus(status: Int) {
        if (mHmDevice.deviceMAC == null) {
            print("setAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setAutoPlayPauseStatus device is not connected")
            return
        }
        print("setAutoPlayPauseStatus $status")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            ?.setAutoPlayPauseStatus(mHmDevice, status != 0, null)
    }

    /**
     * This is the only request wrapped in try/catch. An exception from the SDK call is printed and
     * dropped, and the caller gets no signal.
     */
    fun getTwsConnectStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getTwsConnectStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getTwsConnectStatus device is not connected")
            return
        }
        try {
            print("getTwsConnectStatus ")
            LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getTwsConnectStatus(mHmDevice, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends from a coroutine once the guards pass; the returned DFU info is not used here.
     */
    fun requestDFUInfo() {
        if (mHmDevice.deviceMAC == null) {
            print("requestDFUInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("requestDFUInfo device is not connected")
            return
        }
        print("requestDFUInfo ")
        GlobalScope.launch {
            requestDFUInfoRoutine()
        }
    }

    fun getMultiAIStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getMultiAIStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getMultiAIStatus device is not connected")
            return
        }
        print("getMultiAIStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getMultiAIStatus(mHmDevice, null)
    }

    fun getInEarStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getInEarStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getInEarStatus device is not connected")
            return
        }
        print("getInEarStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getInEarStatus(mHmDevice, null)
    }

    fun setMultiAIStatus(status: Int) {
        if (mHmDevice.deviceMAC == null) {
            print("setMultiAIStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setMultiAIStatus device is not connected")
            return
        }
        print("setMultiAi $status")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setMultiAIStatus(mHmDevice, status, null)
    }

    fun getAutoPowerOffStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getAutoPowerOffStatus device is not connected")
            return
        }
        print("getAutoPowerOffStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getAutoPowerOffStatus(mHmDevice, null)
    }

    fun setAutoPowerOffStatus(status: Int) {
        if (mHmDevice.deviceMAC == null) {
            print("setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setAutoPowerOffStatus device is not connected")
            return
        }
        print("setAutoPowerOffStatus $status")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setAutoPowerOffStatus(mHmDevice, status, null)
    }

    fun getAutoStandbyMode() {
        if (mHmDevice.deviceMAC == null) {
            print("getAutoStandbyMode error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getAutoStandbyMode device is not connected")
            return
        }
        print("getAutoStandbyMode")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getAutoStandbyMode(mHmDevice, null)
    }

    fun setAutoStandbyMode(status: Int) {
        if (mHmDevice.deviceMAC == null) {
            print("setAutoStandbyMode error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setAutoStandbyMode device is not connected")
            return
        }
        print("setAutoStandbyMode $status")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setAutoStandbyMode(mHmDevice, status, null)
    }

    fun getAutoStandbyModeList() {
        if (mHmDevice.deviceMAC == null) {
            print("getAutoStandbyModeList error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getAutoStandbyModeList device is not connected")
            return
        }
        print("getAutoStandbyModeList")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getAutoStandbyModeList(mHmDevice, null)
    }

    fun setAutoStandbyModeList(standbyMode: List<StandbyMode>) {
        if (mHmDevice.deviceMAC == null) {
            print("setAutoStandbyModeList error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setAutoStandbyModeList device is not connected")
            return
        }
        print("setAutoStandbyModeList $standbyMode")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setAutoStandbyModeList(mHmDevice, standbyMode, null)

    }

    fun getFindMyBuds() {
        if (mHmDevice.deviceMAC == null) {
            print("getFindMyBuds error , deviceMAC is null")
            return
        }

        if (!isConnected()) {
            print("getFindMyBuds device is not connected")
            return
        }

        print("getFindMyBuds")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getFindMyBuds(mHmDevice, null)
    }

    fun setFindMyBuds(myBudsInfo: MyBudsInfo) {
        if (mHmDevice.deviceMAC == null) {
            print("setFindMyBuds error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setFindMyBuds device is not connected")
            return
        }
        print("setFindMyBuds myBudsInfo: $myBudsInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setFindMyBuds(mHmDevice, myBudsInfo, null)
    }

    /**
     * Besides being a plain query, this is the second step of startOta. Its OTA_STATUS reply, on
     * reaching doMessage while mFilePath is set, decides whether the transfer starts.
     */
    fun getRunningOTAInfo() {
        if (mHmDevice.deviceMAC == null) {
            print("getRunningOTAInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getRunningOTAInfo device is not connected")
            return
        }
        print("getRunningOTAInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getRunningOTAInfo(mHmDevice, null)
    }

    fun getGestureStatus(type: Int) {
        if (mHmDevice.deviceMAC == null) {
            print("getGestureStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getGestureStatus device is not connected")
            return
        }
        print("getGestureStatus type: $type")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getGestureStatus(mHmDevice, type, null)
    }

    fun setGestureStatus(gestureInfoList: List<GestureInfo>) {
        if (mHmDevice.deviceMAC == null) {
            print("setGestureStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setGestureStatus device is not connected")
            return
        }
        print("setGestureStatus $gestureInfoList")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setGestureStatus(mHmDevice, gestureInfoList, null)
    }

    fun resetGestureStatus(gesture: Int) {
        if (mHmDevice.deviceMAC == null) {
            print("resetGestureStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("resetGestureStatus device is not connected")
            return
        }
        print("resetGestureStatus $gesture")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.resetGestureStatus(mHmDevice, gesture, null)
    }

    /**
     * Passes the CRC string unchanged. The SYNC_CRC_STATUS reply ends in doMessage and is not
     * forwarded to listeners.
     */
    fun syncCrcWithDevice(crc: String) {
        if (mHmDevice.deviceMAC == null) {
            print("syncCrcWithDevice error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("syncCrcWithDevice device is not connected")
            return
        }
        print("syncCrcWithDevice: $crc")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.syncCrcWithDevice(mHmDevice, crc, null)
    }

    fun getSmartSwitchStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getSmartSwitchStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getSmartSwitchStatus device is not connected")
            return
        }
        print("getSmartSwitchStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getSmartSwitchStatus(mHmDevice, null)
    }

    fun setSmartSwitchStatus(smartSwitchInfo: SmartSwitchInfo) {
        if (mHmDevice.deviceMAC == null) {
            print("setSmartSwitchStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setSmartSwitchStatus device is not connected")
            return
        }
        print("setSmartSwitchStatus: $smartSwitchInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setSmartSwitchStatus(mHmDevice, smartSwitchInfo, null)
    }

    fun getSealingStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getSealingStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getSealingStatus device is not connected")
            return
        }
        print("getSealingStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getSealingStatus(mHmDevice, null)
    }

    fun getVoiceAware() {
        if (mHmDevice.deviceMAC == null) {
            print("getVoiceAware error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getVoiceAware device is not connected")
            return
        }
        print("getVoiceAware")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getVoiceAwareStatus(mHmDevice, null)
    }

    fun setVoiceAware(voiceAwareInfo: VoiceAwareInfo) {
        if (mHmDevice.deviceMAC == null) {
            print("setVoiceAware error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setVoiceAware device is not connected")
            return
        }
        print("setVoiceAware")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setVoiceAwareStatus(mHmDevice, voiceAwareInfo, null)
    }

    fun getVoicePromptStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getVoicePromptStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getVoicePromptStatus device is not connected")
            return
        }
        print("getVoicePromptStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getVoicePromptsStatus(mHmDevice, null)
    }

    /**
     * Only a LANGUAGE prompt with a non-null langFilePath is treated as an update. For it,
     * isUpgrading is set before sending and VoicePromptListener gets this call's callbacks,
     * turning them into OTA_STATUS messages. Any other prompt setting is sent with no per-call
     * listener and leaves isUpgrading alone.
     */
    fun setVoicePromptStatus(voicePromptStatus: MultiLangVoicePrompt) {
        if (mHmDevice.deviceMAC == null) {
            print("setVoicePromptStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setVoicePromptStatus device is not connected")
            return
        }
        print("setVoicePromptStatus, voicePromptStatus: $voicePromptStatus")
        var listener: DeviceListener? = null
        if (voicePromptStatus.langFilePath != null) {
            if (voicePromptStatus.voiceType == MultiLangVoicePrompt.VoiceType.LANGUAGE) {
                isUpgrading = true
                listener = VoicePromptListener
            }
        }

        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setVoicePromptsStatus(mHmDevice, voicePromptStatus, listener)
    }

    /**
     * Sends the same getCallStatus request as getCallStatus below; only the log text differs.
     */
    fun reqDeviceMultiStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("reqDeviceMultiStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("reqDeviceMultiStatus device is not connected")
            return
        }
        print("reqDeviceMultiStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getCallStatus(mHmDevice, null)
    }

    fun getSeriesNumber() {
        if (mHmDevice.deviceMAC == null) {
            print("getSeriesNumber error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getSeriesNumber device is not connected")
            return
        }
        print("getSeriesNumber")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getSeriesNumber(mHmDevice, null)
    }

    /**
     * Only the usual guards apply. No local state is cleared, so mHmDevice keeps its details until
     * the connection state changes.
     */
    fun setFactoryReset() {
        if (mHmDevice.deviceMAC == null) {
            print("setFactoryReset error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setFactoryReset device is not connected")
            return
        }
        print("setFactoryReset")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setFactoryReset(mHmDevice, null)
    }

    fun earCanalTesting() {
        if (mHmDevice.deviceMAC == null) {
            print("earCanalTesting error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("earCanalTesting device is not connected")
            return
        }
        print("earCanalTesting")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.earCanalTesting(mHmDevice, null)
    }

    fun environmentNoiseChecking() {
        if (mHmDevice.deviceMAC == null) {
            print("environmentNoiseChecking error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("environmentNoiseChecking device is not connected")
            return
        }
        print("environmentNoiseChecking")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.environmentNoiseChecking(mHmDevice, null)
    }

    fun getCallStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getCallStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getCallStatus device is not connected")
            return
        }
        print("getCallStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getCallStatus(mHmDevice, null)
    }

    fun getAudioChannel() {
        if (mHmDevice.deviceMAC == null) {
            print("getAudioChannel error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getAudioChannel device is not connected")
            return
        }
        print("getAudioChannel")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getAudioChannel(mHmDevice, null)
    }

    fun getCaseVersion() {
        if (mHmDevice.deviceMAC == null) {
            print("getCaseVersion error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getCaseVersion device is not connected")
            return
        }
        print("getCaseVersion")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getCaseVersion(mHmDevice, null)
    }

    fun requestDeviceAnalyticsInfo() {
        if (mHmDevice.deviceMAC == null) {
            print("requestDeviceAnalyticsInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("requestDeviceAnalyticsInfo device is not connected")
            return
        }
        print("requestDeviceAnalyticsInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.requestDeviceAnalyticsInfo(mHmDevice, null)
    }

    fun cleanDeviceAnalyticsInfo() {
        if (mHmDevice.deviceMAC == null) {
            print("cleanDeviceAnalyticsInfo error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("cleanDeviceAnalyticsInfo device is not connected")
            return
        }
        print("cleanDeviceAnalyticsInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.cleanDeviceAnalyticsInfo(mHmDevice, null)
    }

    fun requestDeviceAnalyticsInfo2() {
        if (mHmDevice.deviceMAC == null) {
            print("requestDeviceAnalyticsInfo2 error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("requestDeviceAnalyticsInfo2 device is not connected")
            return
        }
        print("requestDeviceAnalyticsInfo2")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.requestDeviceAnalyticsInfo2(mHmDevice, null)
    }

    fun setSafeSoundStatus(safeSoundFeatureInfo: SafeSoundFeatureInfo) {
        if (mHmDevice.deviceMAC == null) {
            print("setSafeSoundStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("setSafeSoundStatus device is not connected")
            return
        }
        print("setSafeSoundStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setSafeSoundStatus(mHmDevice, safeSoundFeatureInfo, null)
    }

    fun getSafeSoundStatus() {
        if (mHmDevice.deviceMAC == null) {
            print("getSafeSoundStatus error , deviceMAC is null")
            return
        }
        if (!isConnected()) {
            print("getSafeSoundStatus device is not connected")
            return
        }
        print("getSafeSoundStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getSafeSoundStatus(mHmDevice, null)
    }

    /**
     * True only for CONNECTED; CONNECTING counts as not connected, so requests made while a
     * connect is under way are refused.
     */
    fun isConnected(): Boolean {
        return isConnected == ConnectStatus.CONNECTED
    }

    fun isConnecting(): Boolean {
        return isConnected == ConnectStatus.CONNECTING
    }

    /**
     * Reads from the SDK's OTA task rather than from mHmDevice, and returns null when there is no
     * OTA task; getOtaConfig and getOtaStatus below follow the same rule.
     */
    fun getDevice(): HmDevice? {
        return LorvevelHmSDK.getInst().getLorvevelOTATask()?.device
    }

    fun getOtaConfig(): RemoteOTAConfig? {
        return LorvevelHmSDK.getInst().getLorvevelOTATask()?.otaConfig
    }

    fun getOtaStatus(): OTAStatus? {
        return LorvevelHmSDK.getInst().getLorvevelOTATask()?.getOTAStatus()
    }

    /**
     * This request, setHotWordStatus, shutDown and the balance, light, spatial, tracker, LED, game
     * chat, mic, limiter, chat optimizer and audio-source requests below all send without the MAC
     * and connection guards.
     */
    fun getHotWordStatus() {
        print("getHotWordStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getHotWordStatus(mHmDevice, null)
    }

    fun setHotWordStatus(hotWordList: List<HotWord>) {
        print("setHotWordStatus, hotWordList: $hotWordList")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setHotWordStatus(mHmDevice, hotWordList, null)
    }

    /**
     * Returns before the stop happens. The lock is held only while the coroutine is launched, so
     * the stop work itself is not serialized with doOtaStartRoutine by this lock.
     */
    fun stopDataTransfer() {
        synchronized(lock) {
            GlobalScope.launch {
                stopDataTransferRoutine()
            }
        }
    }

    /**
     * isUpgrading is cleared first, then the start job is cancelled, then the OTA task is told to
     * stop. Cancelling a coroutine takes effect only at a suspension point, and doOtaStartRoutine
     * runs its work inside a synchronized block, so the OTA task's own stopDataTransfer is the
     * call that reaches a transfer already begun.
     */
    private suspend fun stopDataTransferRoutine() {
        print("stopDataTransfer")
        isUpgrading = false
        job?.cancel()
        print("stopDataTransfer job cancel")
        LorvevelHmSDK.getInst().lorvevelOTATask?.stopDataTransfer()

        print("stopDataTransfer stopDataTransfer")
    }

    /**
     * Listeners get a CONNECT_STATUS message with connected false before anything is torn down. It
     * carries the connector's device PID, or null when the connector or its device is missing; the
     * teardown itself follows in disconnectAll.
     */
    fun disconnect() {
        val lorvevelDeviceConnector = LorvevelHmSDK.getInst().getLorvevelDeviceConnector()
        val devicePid = if (lorvevelDeviceConnector?.device != null) lorvevelDeviceConnector!!.device.devicePid else null
        val connectMode = ConnectMode(false, devicePid)
        val baseMessage = BaseMessage().apply {
            setMessageId(MessageID.CONNECT_STATUS)
            msgContent = connectMode
        }
        notifyResponse(mHmDevice, baseMessage)
        disconnectAll()
    }

    /**
     * The state is set to DISCONNECTED first, so guarded requests fail at once, even before the
     * link drops. The global listener is removed before the connector disconnects. Unlike
     * disconnect(), this method does not notify listeners.
     */
    fun disconnectAll() {
        isConnected = ConnectStatus.DISCONNECTED
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.unregisterGlobalListener(deviceListener)
        LorvevelHmSDK.getInst().getLorvevelDeviceConnector()?.disconnect(mHmDevice)
    }

    /**
     * The state starts as DISCONNECTED. Only connect() sets CONNECTING and only onStatusChanged
     * sets CONNECTED; both onStatusChanged and disconnectAll set DISCONNECTED.
     */
    enum class ConnectStatus {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    fun shutDown() {
        print("shutDown")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.shutDownDevice(mHmDevice, null)
    }

    fun getLRBalanceStatus() {
        print("getLRBalanceStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.getLRBalanceStatus(mHmDevice, null)
    }

    fun setLRBalanceStatus(lrBalanceInfo: LRBalanceInfo) {
        Logger.d(TAG, "setLRBalanceStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()?.setLRBalanceStatus(mHmDevice, lrBalanceInfo, null)
    }

    /**
     * Unlike the requests that pass null, these pass deviceListener as the per-call listener, so
     * their callbacks go through the same onRead and onChanged handling and doMessage as global
     * ones. The control is not null-checked on these calls.
     */
    fun setLightFrameInfo(lightFrameInfo: LightFrameInfo) {
        print("setLightFrameInfo lightFrameInfo $lightFrameInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().setLightFrameInfo(mHmDevice, lightFrameInfo, deviceListener)
    }

    fun getLightFrameInfo() {
        print("getLightFrameInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().getLightFrameInfo(mHmDevice, deviceListener)
    }

    fun setSpatialSoundStatus(status: Int) {
        print("setSpatialSoundStatus status $status")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().setSpatialSoundStatus(mHmDevice, status, deviceListener)
    }

    fun getSpatialSoundStatus() {
        print("getSpatialSoundStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().getSpatialSoundStatus(mHmDevice, deviceListener)
    }

    fun setHeadTrackerStatus(isOn: Int) {
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().setHeadTrackerStatus(mHmDevice, isOn, deviceListener)
        print("setHeadTrackerStatus isOn $isOn")
    }

    fun getHeadTrackerStatus() {
        print("getHeadTrackerStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().getHeadTrackerStatus(mHmDevice, deviceListener)
    }

    fun setLedBrightness(ledBrightnessInfo: LedBrightnessInfo) {
        print("setLedBrightness ledBrightnessInfo $ledBrightnessInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            .setLedBrightness(mHmDevice, ledBrightnessInfo, deviceListener)
    }

    fun getLedBrightness() {
        print("getLedBrightness")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().getLedBrightness(mHmDevice, deviceListener)
    }

    fun setGameChatBalanceInfo(gameChatBalanceInfo: GameChatBalanceInfo) {
        print("setGameChatBalanceInfo gameChatBalanceInfo $gameChatBalanceInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            .setGameChatBalanceInfo(mHmDevice, gameChatBalanceInfo, deviceListener)
    }

    fun getGameChatBalanceInfo() {
        print("getGameChatBalanceInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            .getGameChatBalanceInfo(mHmDevice, deviceListener)
    }

    fun setMicSettingsInfo(micSettingsInfo: MicSettingsInfo) {
        print("setMicSettingsInfo micSettingsInfo $micSettingsInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            .setMicSettingsInfo(mHmDevice, micSettingsInfo, deviceListener)
    }

    fun getMicSettingsInfo() {
        print("getMicSettingsInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().getMicSettingsInfo(mHmDevice, deviceListener)
    }

    fun getAudioLimiterStatus() {
        print("getAudioLimiterStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().getAudioLimiterStatus(mHmDevice, deviceListener)
    }

    fun setAudioLimiterStatus(audioLimiterFeatureInfo: AudioLimiterFeatureInfo) {
        print("setAudioLimiterStatus audioLimiterFeatureInfo $audioLimiterFeatureInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            .setAudioLimiterStatus(mHmDevice, audioLimiterFeatureInfo, deviceListener)
    }

    fun getChatOptimizerStatus() {
        print("getChatOptimizerStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            .getChatOptimizerStatus(mHmDevice, deviceListener)
    }

    fun setChatOptimizerStatus(chatOptimizerInfo: ChatOptimizerInfo) {
        print("setChatOptimizerStatus chatOptimizerInfo $chatOptimizerInfo")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            .setChatOptimizerStatus(mHmDevice, chatOptimizerInfo, deviceListener)
    }

    fun getAudioSourceStatus() {
        print("getAudioSourceStatus")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl().getAudioSourceStatus(mHmDevice, deviceListener)
    }

    fun setActiveAudioSourceType(audioSourceType: AudioSourceType) {
        print("setActiveAudioSourceType audioSourceType $audioSourceType")
        LorvevelHmSDK.getInst().getLorvevelDeviceControl()
            .setActiveAudioSourceType(mHmDevice, audioSourceType, deviceListener)
    }

    fun connectBtDevice(macAddress: String) {
        print("connectBtDevice macAddress $macAddress")
    }

    fun deleteBtDevice(macAddress: String) {
        print("deleteBtDevice macAddress $macAddress")
    }

    /**
     * First step of a firmware update; the transfer itself starts only when the running OTA info
     * reply arrives. An empty filePath is reported to listeners as OTA_STATUS with STATUS_FAILED
     * and changes no state. Otherwise version and path are stored and isUpgrading is set before
     * the query, because doMessage needs a non-empty mFilePath to call doOTAStart, and
     * doOtaStartRoutine reads both values.
     */
    fun startOta(filePath: String, onLineVersion: String) {
        if (!isConnected()) {
            print("startOta device is not connected")
            return
        }
        if (filePath.isEmpty()) {
            print("filePath is empty: $filePath")
            val resultMsg: BaseMessage = BaseMessage().apply {
                setMessageId(MessageID.OTA_STATUS)
                msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.STATUS_FAILED)
            }
            notifyResponse(mHmDevice, resultMsg)
            return
        }
        onLinVer = onLineVersion
        mFilePath = filePath
        isUpgrading = true

        getRunningOTAInfo()
    }

    fun getCurrentProgress(): Int {
        return mProgress
    }

    fun setBackGroundMode(bgMode: Boolean) {
        backgroundMode = bgMode
    }

    fun getJob(): Job? {
        return job
    }

    /**
     * Replaces the job that stopDataTransfer cancels; doOTAStart overwrites it on every start.
     */
    fun setJob(job: Job?) {
        this.job = job
    }

    /**
     * Registered globally in onStatusChanged and passed per call by the later requests. Both
     * callbacks catch every exception, so a failed cast in doMessage or an error in a listener is
     * printed and the message is lost instead of being thrown back into the SDK.
     */
    private val deviceListener = object : DeviceListener {

        override fun onRead(device: HmDevice?, code: StatusCode?, baseMessage: BaseMessage?) {
            try {
                print("onRead [${baseMessage?.msgID}: $code][${baseMessage?.msgContent}] [isPush:${baseMessage?.isPush}]")
                // Messages with null content are skipped whatever the status code.
                baseMessage?.msgContent?.let { msgContent ->
                    if (code == StatusCode.STATUS_SUCCESS) {
                        if (baseMessage.msgContent != null) {
                            doMessage(baseMessage, true)
                        }
                    } else {
                        // On a failure, only OTA_STATUS is reported, and only when its content is
                        // the partner-not-found text or an update is running. It then becomes a
                        // STATUS_FAILED Result and clears isUpgrading. Other failed reads are
                        // dropped.
                        if (baseMessage.msgID == MessageID.OTA_STATUS &&
                            (baseMessage.msgContent == "CANCEL: Partner is not found." || isUpgrading)) {
                            isUpgrading = false
                            baseMessage.msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.STATUS_FAILED)
                            notifyResponse(mHmDevice, baseMessage)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onChanged(device: HmDevice, code: StatusCode?, baseMessage: BaseMessage?) {
            try {
                print("onChanged [${baseMessage?.msgID}: $code][${baseMessage?.msgContent}] [isPush:${baseMessage?.isPush}]")
                // A failure is reported only for ANC_STATUS, by matching a stage name in the
                // content's text. MmiStageAncOn becomes SET_ANC_ERROR and
                // MmiStageSetAncPassThruGain becomes SET_ANC_ACTIVE_MODE_ERROR, each carrying a
                // text of the status code and message id. Other failed changes are dropped.
                if (code != StatusCode.STATUS_SUCCESS) {
                    val msg = "statusCode: $code,msgID: ${baseMessage?.msgID}"
                    if (baseMessage?.msgID == MessageID.ANC_STATUS) {
                        if (baseMessage?.msgContent.toString().contains("MmiStageAncOn")) {
                            baseMessage!!.msgContent = Result(EnumId.SET_ANC_ERROR, msg)
                            notifyResponse(mHmDevice, baseMessage)
                        } else if (baseMessage?.msgContent.toString()
                                .contains("MmiStageSetAncPassThruGain")
                        ) {
                            baseMessage!!.msgContent =
                                Result(EnumId.SET_ANC_ACTIVE_MODE_ERROR, msg)
                            notifyResponse(mHmDevice, baseMessage)
                        }
                    }
                } else {
                    // Successful changes with no content are logged and dropped.
                    if ((baseMessage == null) || (baseMessage.msgContent == null)) {
                        print("doMessage come response msgContent is null ")
                        return
                    }
                    if (code == StatusCode.STATUS_SUCCESS) {
                        doMessage(baseMessage, false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each call launches a new coroutine and overwrites job, so only the latest start can be
     * cancelled through stopDataTransfer.
     */
    private fun doOTAStart() {
        job = GlobalScope.launch {
            doOtaStartRoutine()
        }
    }

    /**
     * The whole routine runs inside lock, so a second start waits until the first has finished its
     * setup. It gives up only when the state is not CONNECTED and no update is flagged; with
     * isUpgrading true it carries on even while disconnected. DFU info with a version is required,
     * and without it the else branch fails the update and clears the state.
     */
    private suspend fun doOtaStartRoutine() {
        synchronized(lock) {
            print("doOTAStart $mFilePath")
            if (isConnected != ConnectStatus.CONNECTED && !isUpgrading) {
                print("doOTAStart device is not connected")
                return
            }
            val mDfuInfo: OTADfuInfo? = LorvevelHmSDK.getInst().lorvevelOTATask?.requestDFUInfo()
            if (mDfuInfo != null && mDfuInfo?.version != null) {
                print("doOTAStart mDfuInfo version: ${mDfuInfo?.version},breakpoint: ${mDfuInfo?.breakpoint},backgroundMode: ${backgroundMode}")
                val config: RemoteOTAConfig? = LorvevelHmSDK.getInst().lorvevelOTATask?.otaConfig
                // The online version and file path go into the OTA task's config before
                // startDataTransfer is called with the DFU info, the background flag and this
                // status listener. A null config skips both writes.
                config?.version = onLinVer
                config?.localPath = mFilePath
                print("doOTAStart new fw version: ${onLinVer}")
                LorvevelHmSDK.getInst().lorvevelOTATask?.startDataTransfer(
                    mDfuInfo,
                    50,
                    backgroundMode,
                    object : OTATask.StatusListener {
                        // Stores the progress and sends it as a float under RET_OTA_PROGRESS; for
                        // example, 37 is sent as 37.0.
                        override fun onOTAProgressChanged(progress: Int) {
                            print("onOTAProgressChanged $progress")
                            mProgress = progress
                            var message = BaseMessage()
                            message.messageId = MessageID.OTA_STATUS
                            message.msgContent = Result(EnumId.RET_OTA_PROGRESS, progress.toFloat())
                            notifyResponse(mHmDevice, message)
                        }

                        override fun onOTAStatusChanged(status: OTAStatus?) {
                            status?.let {
                                print("onOTAStatusChanged $status")
                                when (status) {
                                    // A start resets mProgress to 0 before notifying, so
                                    // getCurrentProgress does not show a value from an earlier
                                    // run.
                                    OTAStatus.STATUS_STARTED -> {
                                        mProgress = 0
                                        var message = BaseMessage()
                                        message.messageId = MessageID.OTA_STATUS
                                        message.msgContent = Result(EnumId.RET_OTA_STATUS, status)
                                        notifyResponse(mHmDevice, message)
                                    }

                                    // The new firmware is applied before listeners hear
                                    // STATUS_REBOOT. isUpgrading stays set and mFilePath is kept.
                                    OTAStatus.STATUS_REBOOT -> {
                                        print("onOTAStatusChanged STATUS_REBOOT applyNewFirmware")
                                        LorvevelHmSDK.getInst().lorvevelOTATask?.applyNewFirmware(20)
                                        var message = BaseMessage()
                                        message.messageId = MessageID.OTA_STATUS
                                        message.msgContent = Result(EnumId.RET_OTA_STATUS, status)
                                        notifyResponse(mHmDevice, message)
                                    }

                                    // NOT_ALLOWED ends the update like a failure but uses
                                    // RET_OTA_CHANGE_STATUS, so listeners must handle that id
                                    // separately.
                                    OTAStatus.STATUS_NOT_ALLOWED -> {
                                        isUpgrading = false
                                        mFilePath = ""
                                        val message = BaseMessage()
                                        message.messageId = MessageID.OTA_STATUS
                                        message.msgContent =
                                            Result(EnumId.RET_OTA_CHANGE_STATUS, status)
                                        notifyResponse(mHmDevice, message)
                                    }

                                    // Terminal statuses clear isUpgrading and mFilePath. With the
                                    // path empty, later OTA_STATUS replies in doMessage can no
                                    // longer start a transfer.
                                    OTAStatus.STATUS_SUCCEED, OTAStatus.STATUS_FAILED, OTAStatus.STATUS_CANCELED -> {
                                        isUpgrading = false
                                        mFilePath = ""
                                        val message = BaseMessage()
                                        message.messageId = MessageID.OTA_STATUS
                                        message.msgContent = Result(EnumId.RET_OTA_STATUS, status)
                                        notifyResponse(mHmDevice, message)
                                    }

                                    else -> {
                                        // Every status not matched above also ends the update and
                                        // clears the same state.
                                        isUpgrading = false
                                        mFilePath = ""
                                        val message = BaseMessage()
                                        message.messageId = MessageID.OTA_STATUS
                                        message.msgContent = Result(EnumId.RET_OTA_STATUS, status)
                                        notifyResponse(mHmDevice, message)
                                    }
                                }
                            }
                        }
                    })
                print("doOTAStart end")
            } else {
                // Missing DFU info or a missing version fails the update: the state is cleared and
                // STATUS_FAILED is sent to listeners.
                isUpgrading = false
                mFilePath = ""
                val message = BaseMessage()
                message.messageId = MessageID.OTA_STATUS
                message.msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.STATUS_FAILED)
                notifyResponse(mHmDevice, message)
                print("startOta mDfuInfo is null or version is null")
            }
        }
    }
        
    /**
     * Turns SDK replies into what listeners receive. Some ids are unpacked or reshaped, three are
     * dropped, and any other id is forwarded unchanged. Content types are cast without checks, so
     * a mismatched payload throws ClassCastException, which the deviceListener callbacks catch.
     */
    fun doMessage(msg: BaseMessage, isOnRead: Boolean) {
        when (msg.msgID) {
            MessageID.DEVICE_INFO -> {
                // Only the first device in the list is used: its details are copied into mHmDevice
                // and the device itself is sent to listeners. An empty list sends nothing.
                val infos: List<HmDevice> = msg.msgContent as List<HmDevice>
                if (infos.isNotEmpty()) {
                    val device = infos[0]
                    val baseMessage: BaseMessage? = BaseMessage().apply {
                        setMessageId(MessageID.DEVICE_INFO)
                        msgContent = device
                    }
                    setDevice(device!!)
                    notifyResponse(mHmDevice, baseMessage!!)
                }
            }

            MessageID.ANC_STATUS -> {
                // The first AncSettings is wrapped as RET_ANC_MODE; an empty list sends nothing.
                val msgContent = msg.msgContent as LinkedList<AncSettings>
                if (msgContent.size > 0) {
                    val retMsg = BaseMessage().apply {
                        setMessageId(MessageID.ANC_STATUS)
                        this.msgContent = Result(EnumId.RET_ANC_MODE, msgContent.get(0))
                    }
                    notifyResponse(mHmDevice, retMsg!!)
                }
            }

            // DEVICE_NAME, SYNC_CRC_STATUS and EQ_STATUS replies end here and are not forwarded.
            MessageID.DEVICE_NAME -> {
            }

            MessageID.SYNC_CRC_STATUS -> {
            }

            MessageID.EQ_STATUS -> {
            }

            MessageID.RUNNING_EQ_STATUS -> {
                val equalizerSetting = (msg.msgContent as LinkedList<EQSettings>)
                if (equalizerSetting.size > 0) {
                    val setting = equalizerSetting[0]
                    // A negative categoryId such as -1 drops the reply. Otherwise the first
                    // setting is forwarded on its own.
                    if (setting.categoryId < 0) {
                        print("RUNNING_EQ_STATUS or EQ_STATUS categoryId is -1, so ignore")
                        return
                    }
                    val retMsg = BaseMessage().apply {
                        setMessageId(MessageID.RUNNING_EQ_STATUS)
                        msgContent = setting
                    }
                    notifyResponse(mHmDevice, retMsg!!)
                }
            }

            MessageID.OTA_STATUS -> {
                // This branch decides whether a pending startOta goes ahead. With a file path set,
                // an APP-channel reply starts the transfer unless the device already reports
                // STATUS_STARTED, and that reply is not forwarded. The listed assistant and
                // unknown channels clear isUpgrading and pass the incoming message on. With no
                // path, or with a channel not listed, isUpgrading is cleared and the message is
                // forwarded.
                val otaInfo = (msg.msgContent as OTAInfo)
                if (mFilePath.isNotEmpty()) {
                    when (otaInfo.otaChannel) {
                        OTAChannel.CHANNEL_APP -> {
                            if (otaInfo.otaStatus != OTAStatus.STATUS_STARTED) {
                                doOTAStart()
                            }
                            return
                        }

                        OTAChannel.CHANNEL_AMAZON_AI -> {
                            isUpgrading = false
                            val resultMsg: BaseMessage = BaseMessage().apply {
                                setMessageId(MessageID.OTA_STATUS)
                                msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.ERR_AMA_IS_TAKING_UPGRADING)
                            }
                            notifyResponse(mHmDevice, msg!!)
                            return
                        }

                        OTAChannel.CHANNEL_GOOGLE_AI -> {
                            isUpgrading = false
                            val resultMsg: BaseMessage = BaseMessage().apply {
                                setMessageId(MessageID.OTA_STATUS)
                                msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.ERR_GA_IS_TAKING_UPGRADING)
                            }
                            notifyResponse(mHmDevice, msg!!)
                            return
                        }

                        OTAChannel.STATUS_XIAOWEI_AI -> {
                            isUpgrading = false
                            val resultMsg: BaseMessage = BaseMessage().apply {
                                setMessageId(MessageID.OTA_STATUS)
                                msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.ERR_XW_IS_TAKING_UPGRADING)
                            }
                            notifyResponse(mHmDevice, msg!!)
                            return
                        }

                        OTAChannel.CHANNEL_UNKNOWN -> {
                            isUpgrading = false
                            val resultMsg: BaseMessage = BaseMessage().apply {
                                setMessageId(MessageID.OTA_STATUS)
                                msgContent = Result(EnumId.RET_OTA_STATUS, OTAStatus.ERR_AI_APP_IS_TAKING_UPGRADING)
                            }
                            notifyResponse(mHmDevice, msg!!)
                            return
                        }
                    }
                }
                isUpgrading = false
                val resultMsg: BaseMessage = BaseMessage().apply {
                    setMessageId(MessageID.OTA_STATUS)
                    msgContent = Result(EnumId.RET_OTA_STATUS, ERR100_RECEIVE_DISCONNECTED)
                }
                notifyResponse(mHmDevice, msg!!)
                return
            }

            MessageID.ANALYTICS_INFO_DATA -> {
                // Legacy analytics bytes are parsed into a JSON string, and that string is what
                // listeners receive as content.
                val json = parseAnalyticsInfoData(msg.msgContent as ByteArray)
                val retMsg = BaseMessage().apply {
                    setMessageId(MessageID.ANALYTICS_INFO_DATA)
                    msgContent = json
                }
                notifyResponse(mHmDevice, retMsg!!)
            }

            // V2 analytics are parsed by AnalyticsCmd. A null result is dropped, and a parsed
            // result is sent under REQ_ANALYTICS_INFO_DATA rather than under the incoming id.
            MessageID.ANALYTICS_INFO_DATA_V2 -> {
                val result = msg.msgContent as ByteArray
                val analytics = AnalyticsCmd.parse(result)
                if (analytics == null) {
                    print("parseData Error: REQ_ANALYTICS_INFO_DATA json is null")
                    return
                }
                val retMsg = BaseMessage().apply {
                    setMessageId(MessageID.REQ_ANALYTICS_INFO_DATA)
                    msgContent = analytics
                }
                notifyResponse(mHmDevice, retMsg!!)
            }

            else -> notifyResponse(mHmDevice, msg!!)
        }
    }

    // Protocol offsets below are given from the frame start; the payload omits the first bytes.
    private var reviseForStartPosition = 3
    fun getReviseForStartPosition(): Int{
        return reviseForStartPosition
    }

    /**
     * Decodes a fixed byte layout into a JSON object. The offsets in the calls are frame offsets,
     * and each helper subtracts reviseForStartPosition (3), so frame offset 7 reads data[4] and
     * data[5]. Multi-byte fields are little-endian: bytes 0x34 and 0x12 at offset 7 give 0x1234,
     * which is 4660. Input shorter than 76 bytes yields an object with no keys.
     */
    private fun parseAnalyticsInfoData(data: ByteArray): String {
        print("parseAnalyticsInfoData data: ${bytesToHex(data)}")
        var jsonObject: JSONObject = JSONObject()
        // 76 is the smallest size that covers the last field: frame offset 75 plus 3 is frame 78,
        // which is index 75 after the shift.
        if (data.size >= (76)) {
            try {
                // The first byte packs three fields: bit 1 is isTWS, bit 2 is roleSwitchEnabled
                // and bits 3 to 6 are state. For 0x1A these give isTWS 1, roleSwitchEnabled 0 and
                // state 3. The masks drop the sign extension from toInt.
                val isTWS: Int = (data[3-reviseForStartPosition].toInt() shr 1) and 0x01
                val roleSwitchEnabled: Int = (data[3-reviseForStartPosition].toInt() shr 2) and 0x01
                val state: Int = (data[3-reviseForStartPosition].toInt() shr 3) and 0x0F

                val voiceAssistant: Int = get1bytesInt(data, (4))

                // Version nibbles: the low nibble of data[2] is the last part, its high nibble the
                // middle part, and the low nibble of data[3] the first part. Bytes 0x21 and 0x03
                // give 3.2.1.
                val mjVal: Int = data[5-reviseForStartPosition].toInt() and 0x0F
                val mnVal: Int = (data[5-reviseForStartPosition].toInt() shr 4) and 0x0F
                val minVal: Int = (data[6-reviseForStartPosition].toInt() and 0x0F)
                val fwVersion: String = "${minVal}.${mnVal}.${mjVal}"
                val gATimes: Int = get2bytesInt(data, (7))
                val aMATimes: Int = get2bytesInt(data, (9))
                val xiaoweiTimes: Int = get2bytesInt(data, (11))
                val playPauseTimes: Int = get2bytesInt(data, (13))
                val prevNextTimes: Int = get2bytesInt(data, (15))
                val vAActivityTimes: Int = get2bytesInt(data, (17))
                val manualPairingTimes: Int = get2bytesInt(data, (19))
                val aAActiveTimes: Int = get2bytesInt(data, (21))
                val tTActiveTimes: Int = get2bytesInt(data, (23))
                val aNCTimes: Int = get2bytesInt(data, (25))
                val powerOnDurationTWS: Int = get4bytesInt(data, (27))
                val playtimeDurationTWS: Int = get4bytesInt(data, (31))
                val bTConnectionDurationTWS: Int = get4bytesInt(data, (35))
                val voicecallDurationTWS: Int = get4bytesInt(data, (39))
                val lowBattWarningTimesR: Int = get2bytesInt(data, (43))
                val lowBattWarningTimesL: Int = get2bytesInt(data, (45))
                val powerOnDurationSingleR: Int = get4bytesInt(data, (47))
                val playtimeDurationSingleR: Int = get4bytesInt(data, (51))
                val bTConnectionDurationSingleR: Int = get4bytesInt(data, (55))
                val voicecallDurationSingleR: Int = get4bytesInt(data, (59))
                val powerOnDurationSingleL: Int = get4bytesInt(data, (63))
                val playtimeDurationSingleL: Int = get4bytesInt(data, (67))
                val bTConnectionDurationSingleL: Int = get4bytesInt(data, (71))
                val voicecallDurationSingleL: Int = get4bytesInt(data, (75))

                jsonObject.put("isTWS", isTWS)
                jsonObject.put("roleSwitchEnabled", roleSwitchEnabled)
                jsonObject.put("state", state)
                jsonObject.put("voiceAssistant", voiceAssistant)
                jsonObject.put("gATimes", gATimes)
                jsonObject.put("aMATimes", aMATimes)
                jsonObject.put("xiaoweiTimes", xiaoweiTimes)
                jsonObject.put("playPauseTimes", playPauseTimes)
                jsonObject.put("prevNextTimes", prevNextTimes)
                jsonObject.put("vAActivityTimes", vAActivityTimes)
                jsonObject.put("manualPairingTimes", manualPairingTimes)
                jsonObject.put("aAActiveTimes", aAActiveTimes)
                jsonObject.put("tTActiveTimes", tTActiveTimes)
                jsonObject.put("aNCTimes", aNCTimes)
                jsonObject.put("powerOnDurationTWS", powerOnDurationTWS)
                jsonObject.put("playtimeDurationTWS", playtimeDurationTWS)
                jsonObject.put("bTConnectionDurationTWS", bTConnectionDurationTWS)
                jsonObject.put("voicecallDurationTWS", voicecallDurationTWS)
                jsonObject.put("lowBattWarningTimesL", lowBattWarningTimesL)
                jsonObject.put("lowBattWarningTimesR", lowBattWarningTimesR)
                jsonObject.put("powerOnDurationSingleL", powerOnDurationSingleL)
                jsonObject.put("powerOnDurationSingleR", powerOnDurationSingleR)
                jsonObject.put("playtimeDurationSingleL", playtimeDurationSingleL)
                jsonObject.put("playtimeDurationSingleR", playtimeDurationSingleR)
                jsonObject.put("bTConnectionDurationSingleL", bTConnectionDurationSingleL)
                jsonObject.put("bTConnectionDurationSingleR", bTConnectionDurationSingleR)
                jsonObject.put("voicecallDurationSingleL", voicecallDurationSingleL)
                jsonObject.put("voicecallDurationSingleR", voicecallDurationSingleR)
            } catch (e: JSONException) {
                Logger.e(TAG, "parseAnalyticsInfoData Exception:" + e.localizedMessage)
            }
        }
        Logger.d(TAG, "parseAnalyticsInfoData: ${jsonObject}")
        return jsonObject.toString()
    }

    /**
     * Reads one unsigned byte at a frame offset; the 0xFF mask turns byte -1 into 255.
     */
    private fun get1bytesInt(data: ByteArray, temp: Int) : Int {
        return data.get(temp-reviseForStartPosition).toInt() and 0xFF
    }
    /**
     * Low byte first: frame offset temp supplies the low 8 bits and temp+1 the high 8 bits.
     */
    private fun get2bytesInt(data: ByteArray, temp: Int) : Int {
        return ((data.get(temp+1-reviseForStartPosition).toInt() and 0xFF) shl 8) or (data.get(temp-reviseForStartPosition).toInt() and 0xFF)
    }
    /**
     * Reads four bytes, least significant first. The top byte is shifted into bit 31, so a top
     * byte of 0x80 or more gives a negative Int; for example, bytes 00 00 00 80 read as
     * -2147483648.
     */
    private fun get4bytesInt(data: ByteArray, temp: Int) : Int {
        return ((data.get(temp+3-reviseForStartPosition).toInt() and 0xFF) shl 24) or
                ((data.get(temp+2-reviseForStartPosition).toInt() and 0xFF) shl 16) or
                ((data.get(temp+1-reviseForStartPosition).toInt() and 0xFF) shl 8) or
                (data.get(temp-reviseForStartPosition).toInt() and 0xFF)
    }

    private val hexArray: CharArray = "0123456789ABCDEF".toCharArray()
    /**
     * Produces two uppercase hex digits per byte with no separators; bytes 0x0F and 0xA0 give
     * 0FA0.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            val v: Int = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    /**
     * Connector data is only logged; the replies that listeners see come through deviceListener
     * instead.
     */
    override fun onDataReceived(deviceMessage: BaseMessage?) {
        Logger.d(TAG, "onDataReceived ${deviceMessage?.msgID} ${deviceMessage?.msgContent}")
    }

    /**
     * Codes other than the four handled here are only logged. The connected and disconnected cases
     * both notify listeners with a CONNECT_STATUS ConnectMode holding the connector device's PID,
     * which is null if the connector or its device is missing.
     */
    override fun onStatusChanged(hmDevice: HmDevice?, status: Int, deviceProtocol: DeviceProtocol?) {
        when(status) {
            // connecting
            1011 -> {
                print("onStatusChanged CONNECTING")
            }
            // connected
            1012 -> {
                print("onStatusChanged: CONNECTED")
                // Device details are copied before the state becomes CONNECTED and before
                // listeners are notified. A listener that reacts at once therefore sees the PID
                // and firmware version through getHmDevice, and its requests pass the guards.
                LorvevelHmSDK.getInst().getLorvevelDeviceConnector()?.device?.let {
                    setDevice(it)
                }
                isConnected = ConnectStatus.CONNECTED
                val devicePid = LorvevelHmSDK.getInst().getLorvevelDeviceConnector()?.device?.devicePid;
                val connectMode = ConnectMode(true, devicePid)
                val baseMessage = BaseMessage().apply {
                    setMessageId(MessageID.CONNECT_STATUS)
                    msgContent = connectMode
                }
                notifyResponse(mHmDevice, baseMessage)
                if (!isGlobalListenerRegistered) {
                    isGlobalListenerRegistered = false
                    print("registerGlobalListener $deviceListener")
                    // Registration comes after the notification above, so a request a listener
                    // sends from inside onReceived is issued before deviceListener is attached
                    // globally.
                    LorvevelHmSDK.getInst().getLorvevelDeviceControl().registerGlobalListener(deviceListener)
                }
            }
            // disconnecting
            1021 -> {
                print("onStatusChanged DISCONNECTING")
            }
            // disconnected
            1022 -> {
                print("onStatusChanged: DISCONNECTED")
                // Only the state changes here: the global listener stays registered and the device
                // details stay in mHmDevice.
                isConnected = ConnectStatus.DISCONNECTED
                val devicePid = LorvevelHmSDK.getInst().getLorvevelDeviceConnector()?.device?.devicePid;
                val connectMode = ConnectMode(false, devicePid)
                val baseMessage = BaseMessage().apply {
                    setMessageId(MessageID.CONNECT_STATUS)
                    msgContent = connectMode
                }
                notifyResponse(mHmDevice, baseMessage)
            }
            else -> print("onStatusChanged $status")
        }

    }

    /**
     * Routes SDK log output into Logger by attaching a CallbackPrinter that wraps MyLogCallback to
     * the shared LorvevelLogger, and sets that logger's level.
     */
    private fun createLogFile() {
        mCallbackPrinter = CallbackPrinter(MyLogCallback())
        gLogger.addPrinter(mCallbackPrinter!!)

        gLogger.setLogLevel(1)
        print("Create log")
        print("Ver:6.0.34.2025080509")
    }

    fun removePrinter() {
    }

    /**
     * Writes each SDK log line with Logger.d under the SDK_LOG tag rather than under this object's
     * TAG.
     */
    private class MyLogCallback : CallbackPrinter.ILogCallback {
        override fun outputLog(message: String) {
            Logger.d("SDK_LOG", message.toString())
        }
    }

    /**
     * Copies eleven fields into the existing mHmDevice instead of replacing it, so holders of that
     * object see the update. The deviceMAC, deviceName and preferredProtocol set by connect() are
     * left as they are.
     */
    private fun setDevice(device: HmDevice) {
        mHmDevice.devicePid = device.devicePid
        mHmDevice.deviceVid = device.deviceVid
        mHmDevice.deviceMid = device.deviceMid
        mHmDevice.firmwareVer = device.firmwareVer
        mHmDevice.bleAddress = device.bleAddress
        mHmDevice.batteryInfo = device.batteryInfo
        mHmDevice.role = device.role
        mHmDevice.scannedTimestamp = device.scannedTimestamp
        mHmDevice.crc = device.crc
        mHmDevice.deviceUid = device.deviceUid
        mHmDevice.channel = device.channel
    }

    /**
     * Shadows Kotlin's print inside this object. Every print call here, and AhManager.print from
     * VoicePromptListener, goes to Logger.d prefixed with the device name and MAC, as in
     * [name-mac] --> getBatteryInfo.
     */
    fun print(funName: String) {
        Logger.d(TAG, "[${mHmDevice.deviceName}-${mHmDevice.deviceMAC}] --> ${funName}")
    }

    /**
     * The voice prompt update listener; its body is the VoicePromptListener class.
     */
    private val VoicePromptListener: DeviceListener = com.quavorio.mgr.VoicePromptListener()

}
