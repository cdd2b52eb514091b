/*
 * Connects one headset through a fresh connector per attempt and tracks a three-state connection
 * status for the whole instance. It turns connection reports, device reads and changes, and OTA
 * status and progress into BaseMessage objects passed to notifyOnReceived. A connect copies the
 * caller's device into mHmDevice, and every later command, OTA call and forwarded message uses
 * that copy. A status-2 report marks the instance connected, registers deviceListener and sends
 * CONNECT_STATUS true. startOta needs a connected state and a non-empty local path; it then sets
 * isUpgrading and starts the transfer on a coroutine under lock, and isUpgrading also decides
 * which failed reads reach the listeners.
 */
package com.quavorio.cmdctrl.imp.control.u3.lorvevel

import android.app.Activity
import android.content.Context
import com.quavorio.lorvevel.connect.AvnDeviceConnector
import com.quavorio.lorvevel.control.LorvevelDeviceStatusControl
import com.quavorio.lorvevel.control.LorvevelEQControl
import com.quavorio.lorvevel.control.LorvevelOTATask
import com.quavorio.bluetooth.constantsimp.OTASpeedType
import com.quavorio.bluetooth.engine.EqCalibration
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.DeviceStatusControl
import com.quavorio.sdk.control.EQControl
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQPayload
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
 * Implements both listener interfaces so the instance can pass itself to the connector and to
 * otaTask and receive their callbacks directly.
 */
open class LorvevelControl : BaseControl,
    DeviceConnector.ConnectionListener,
    OTATask.StatusListener {

    private var backgroundMode = false

    private lateinit var deviceConnector: DeviceConnector
    /**
     * Reset to false on every connect attempt and checked when the connect report arrives.
     */
    private var isGlobalListenerRegistered = false

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getMHmDevice() below; the other annotated properties do the same for their getters and
     * setters.
     */
    @get:JvmName("getMHmDeviceProperty")
    val mHmDevice = HmDevice()

    override var listeners: MutableSet<ControlListener>? = null // 回调状态信息
    @get:JvmName("getBaseDeviceControlProperty")
    @set:JvmName("setBaseDeviceControlProperty")
    var baseDeviceControl: DeviceStatusControl = LorvevelDeviceStatusControl()
    @get:JvmName("getEqControlProperty")
    @set:JvmName("setEqControlProperty")
    var eqControl: EQControl = LorvevelEQControl()

    /** The product controls built on this class reach the device and its controls through these. */
    fun getMHmDevice(): HmDevice = mHmDevice

    fun getBaseDeviceControl(): DeviceStatusControl = baseDeviceControl

    fun getEqControl(): EQControl = eqControl
    /**
     * Gets mHmDevice as its device on every connect attempt and again at the start of every OTA
     * transfer.
     */
    var otaTask: OTATask = LorvevelOTATask()

    /**
     * Set to CONNECTING in connectToDevice, CONNECTED on status 2, and DISCONNECTED by
     * initControl, a throwing connect, status 0 and disconnectAll.
     */
    private var isConnected = ConnectStatus.DISCONNECTED

    /**
     * Holds the most recent OTA coroutine so stopOTA can cancel it.
     */
    var job: Job? = null

    private enum class ConnectStatus {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    open val deviceListener: DeviceListener = object : DeviceListener {
        override fun onRead(device: HmDevice?, code: StatusCode?, baseMsg: BaseMessage?) {
            try {
                Logger.d(
                    javaClass.simpleName,
                    "onRead------------------- ${baseMsg?.msgID} code: $code【 ${baseMsg?.msgContent} 】isPush:${baseMsg?.isPush}"
                )
                // A message with null content is dropped; the return leaves onRead itself, because
                // let is inline.
                baseMsg?.let { msg ->
                    if (msg.msgContent == null) {
                        return
                    }

                    // A failed read reaches listeners only if its content is exactly the
                    // partner-not-found text or an upgrade is running, and both cases clear
                    // isUpgrading first; any other failure is only logged.
                    if (code == StatusCode.STATUS_SUCCESS) {
                        notifyOnReceived(mHmDevice, msg)
                    } else if (msg.msgContent == "CANCEL: Partner is not found.") {
                        isUpgrading = false
                        notifyOnReceived(mHmDevice, msg)
                    } else if (isUpgrading) {
                        isUpgrading = false
                        notifyOnReceived(mHmDevice, msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only successful changes with a non-null message and content are forwarded, with
        // mHmDevice in place of the reporting device.
        override fun onChanged(device: HmDevice, code: StatusCode?, baseMsg: BaseMessage?) {
            if (code != StatusCode.STATUS_SUCCESS) {
                Logger.e(javaClass.simpleName, "onChanged error: code != StatusCode.STATUS_SUCCESS ")
                return
            }
            if (baseMsg == null) {
                Logger.e(javaClass.simpleName, "onChanged error: baseMsg is null ")
                return
            }
            if (baseMsg.msgContent == null) {
                Logger.e(javaClass.simpleName, "onChanged error: baseMsg.msgContent == null ")
                return
            }
            notifyOnReceived(mHmDevice, baseMsg)
        }
    }

    override fun initControl() {
        isConnected = ConnectStatus.DISCONNECTED
    }

    /**
     * The argument is only logged; one state covers the whole instance, whatever device is passed.
     */
    override fun isConnected(hmDevice: HmDevice): Boolean {
        val connected = isConnected == ConnectStatus.CONNECTED
        Logger.d(javaClass.simpleName, "isConnected $connected ${hmDevice.deviceMAC}")
        return connected
    }

    override fun isConnecting(hmDevice: HmDevice): Boolean {
        val connecting = isConnected == ConnectStatus.CONNECTING
        Logger.d(javaClass.simpleName, "isConnecting $connecting")
        return connecting
    }

    override fun connect(context: Activity, hmDevice: HmDevice) {
        connectToDevice(context, hmDevice)
    }

    override fun connect(context: Context, hmDevice: HmDevice) {
        connectToDevice(context, hmDevice)
    }

    private fun connectToDevice(context: Context, hmDevice: HmDevice) {
        Logger.d(javaClass.simpleName, "connect $hmDevice")
        // Only CONNECTING blocks a second call; a CONNECTED instance will start again with a new
        // connector.
        if (isConnected == ConnectStatus.CONNECTING) {
            Logger.d(javaClass.simpleName, "connect return, already connecting")
            return
        }

        isConnected = ConnectStatus.CONNECTING

        // Each attempt gets a fresh connector. disconnectAll uses whichever was made last, and
        // skips the disconnect if connect was never called.
        deviceConnector = AvnDeviceConnector(context)
        isGlobalListenerRegistered = false

        // Copying into mHmDevice keeps one object for the connector, otaTask, onStatusChanged
        // matching and listener messages.
        mHmDevice.bleAddress = hmDevice.bleAddress
        mHmDevice.deviceMAC = hmDevice.deviceMAC
        mHmDevice.devicePid = hmDevice.devicePid
        mHmDevice.deviceName = hmDevice.deviceName
        mHmDevice.preferredProtocol = hmDevice.preferredProtocol

        // Over BLE the BLE address is used as the device MAC
        if (hmDevice.preferredProtocol == DeviceProtocol.PROTOCOL_BLE) {
            mHmDevice.deviceMAC = hmDevice.bleAddress
        }

        // LEA devices are connected over BLE
        if (hmDevice.preferredProtocol == DeviceProtocol.PROTOCOL_LEA) {
            mHmDevice.preferredProtocol = DeviceProtocol.PROTOCOL_BLE
        }

        Logger.d(javaClass.simpleName, "connect preferredProtocol: " + mHmDevice.preferredProtocol)

        // Registered before connect so status reports raised during the connect call are not
        // missed.
        deviceConnector.registerConnectionListener(this)
        // If connect throws, the state returns to DISCONNECTED and listeners are told the device
        // is not connected.
        try {
            deviceConnector.connect(mHmDevice, this)
        } catch (e: Exception) {
            e.printStackTrace()
            isConnected = ConnectStatus.DISCONNECTED
            val msg = BaseMessage()
            msg.messageId = MessageID.CONNECT_STATUS
            msg.msgContent = false
            notifyOnReceived(mHmDevice, msg)
        }
        // Runs even when connect threw.
        otaTask.device = mHmDevice
    }

    /**
     * The state becomes DISCONNECTED at once, without waiting for a status-0 report, and the
     * isInitialized check avoids an exception when connect was never called.
     */
    override fun disconnectAll(hmDevice: HmDevice) {
        Logger.d(javaClass.simpleName, "disconnectAll mHmDevice: $mHmDevice this:$this")
        isConnected = ConnectStatus.DISCONNECTED
        baseDeviceControl.unregisterGlobalListener(deviceListener)
        if (::deviceConnector.isInitialized) {
            deviceConnector.disconnect(mHmDevice)
        }
    }

    /**
     * Only logs; messages reach listeners through deviceListener instead.
     */
    override fun onDataReceived(deviceMessage: BaseMessage?) {
        Logger.d(
            javaClass.simpleName,
            "onDataReceived ${deviceMessage?.msgID} ${deviceMessage?.msgContent}"
        )
    }

    override fun onStatusChanged(
        hmDevice: HmDevice,
        status: Int,
        deviceProtocol: DeviceProtocol
    ) {
        Logger.d(
            javaClass.simpleName,
            "onStatusChanged ----> status: $status - ${hmDevice.deviceMAC} this: $this"
        )
        // Reports for another device are ignored; equals also treats two null MACs as a match.
        if (!hmDevice.deviceMAC.equals(mHmDevice.deviceMAC)) {
            Logger.e(
                javaClass.simpleName,
                "onStatusChanged error: deviceMAC($hmDevice.deviceMAC) is not mine(${mHmDevice.deviceMAC}"
            )
            return
        }
        // The branch names follow the log texts: 1 and 3 only log, while 2 and 0 change the state
        // and notify listeners.
        when (status) {
            1 -> {
                Logger.d(javaClass.simpleName, "onStatusChanged CONNECTING")
            }

            2 -> {
                Logger.d(javaClass.simpleName, "onStatusChanged: CONNECTED")
                isConnected = ConnectStatus.CONNECTED
                // deviceListener is registered on connect, before the connect report whose
                // listeners read the headset at once; disconnectAll unregisters it.
                if (!isGlobalListenerRegistered) {
                    isGlobalListenerRegistered = false
                    Logger.d(
                        javaClass.simpleName,
                        "registerGlobalListener $deviceListener"
                    )
                    baseDeviceControl.registerGlobalListener(deviceListener)
                }
                // Sent with the reporting hmDevice rather than mHmDevice, unlike most other
                // messages.
                val msg = BaseMessage()
                msg.messageId = MessageID.CONNECT_STATUS
                msg.msgContent = true
                notifyOnReceived(hmDevice, msg)

            }

            3 -> {
                Logger.d(javaClass.simpleName, "onStatusChanged DISCONNECTING")
            }

            // Only disconnectAll unregisters deviceListener; this branch does not.
            0 -> {
                isConnected = ConnectStatus.DISCONNECTED
                Logger.d(javaClass.simpleName, "onStatusChanged: DISCONNECTED")
                val msg = BaseMessage()
                msg.messageId = MessageID.CONNECT_STATUS
                msg.msgContent = false
                notifyOnReceived(hmDevice, msg)
            }

            else -> {
                Logger.d(javaClass.simpleName, "onStatusChanged $status")
            }
        }
    }

    override fun reportSyncAppStatus(hmDevice: HmDevice, crc: String) {
        // checkStatus fails when the state is not CONNECTED or the MAC is null or empty, and the
        // same log text is used for both cases.
        if (!checkStatus(hmDevice)) {
            Logger.e(
                javaClass.simpleName,
                "syncCrcWithDevice error , deviceMAC is null"
            )
            return
        }
        Logger.d(javaClass.simpleName, "syncCrcWithDevice: $crc")
        baseDeviceControl.syncCrcWithDevice(mHmDevice, crc, null)
    }

    override fun reqAnalyticsInfoData(hmDevice: HmDevice) {
        Logger.d(javaClass.simpleName, "reqAnalyticsInfoData")
        // No connection check here; the request goes to mHmDevice whatever device is passed.
        baseDeviceControl.requestDeviceAnalyticsInfo(mHmDevice, null)
    }

    override fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
        baseDeviceControl.cleanDeviceAnalyticsInfo(mHmDevice, null)
    }

    /**
     * Any exception from the calibration yields 0.0f, so callers cannot tell a failure from a true
     * zero.
     */
    override fun getCalibration(
        hmDevice: HmDevice,
        designEqPayload: EQPayload,
        customEQPayload: EQPayload
    ): Float {
        try {
            return EqCalibration.getInstance().getCalibration(designEqPayload, customEQPayload)
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0f
    }

    /**
     * Returns mHmDevice after any connect attempt, since connectToDevice sets otaTask.device.
     */
    fun getDevice(): HmDevice? {
        return otaTask.device
    }

    fun getOtaConfig(): RemoteOTAConfig? {
        return otaTask.otaConfig
    }

    private fun getOtaStatus(): OTAStatus? {
        return otaTask.otaStatus
    }

    override fun getAccessoryUniqueID(hmDevice: HmDevice, firmwareType: FirmwareType) {
        Logger.d(
            javaClass.simpleName,
            "getAccessoryUniqueID $firmwareType"
        )
        // These OTA preparation calls pass mHmDevice and a null callback; results come back
        // through otaTask's own reporting.
        otaTask.getAccessoryUniqueID(mHmDevice, firmwareType, null)
    }

    override fun startPrepareOTA(hmDevice: HmDevice, firmwareType: FirmwareType) {
        Logger.d(javaClass.simpleName, "startPrepareOTA $firmwareType")
        otaTask.startPrepareOTA(mHmDevice, firmwareType, null)
    }

    override fun stopPrepareOTA(hmDevice: HmDevice, firmwareType: FirmwareType) {
        Logger.d(javaClass.simpleName, "stopPrepareOTA $firmwareType")
        otaTask.stopPrepareOTA(mHmDevice, firmwareType, null)
    }

    /**
     * Set true by startOta and cleared by stopOTA, by terminal OTA statuses and by the failed
     * reads in onRead.
     */
    private var isUpgrading = false

    private var mFilePath = ""
    private var onLinVer = "0.0.0"

    /**
     * The doOTAStart coroutine holds this lock for its whole transfer call, so a second started
     * job waits until the first one leaves the block.
     */
    private var lock = Any()

    override fun startOta(
        hmDevice: HmDevice,
        dfuInfo: OTADfuInfo,
        remoteOTAConfig: RemoteOTAConfig
    ) {
        // Both early exits report OTA_STATUS FAILED and leave isUpgrading unchanged.
        if (!isConnected(hmDevice)) {
            Logger.d(javaClass.simpleName, "startOta error: lost connection")
            notifyOTAFailed()
            return
        }

        val path = remoteOTAConfig.localPath
        if (path.isEmpty()) {
            Logger.e(javaClass.simpleName, "startOta error: path is null")
            notifyOTAFailed()
            return
        }

        // The version and path are stored before the flag is raised, so they are in place when the
        // coroutine logs the path.
        onLinVer = remoteOTAConfig.version
        mFilePath = path
        isUpgrading = true

        // The status listener is registered before the transfer starts, so the first status
        // callback is not missed.
        otaTask.registerOTAStatusListener(this)
        doOTAStart(hmDevice, dfuInfo, remoteOTAConfig)
    }

    private fun notifyOTAFailed() {
        val msg = BaseMessage()
        msg.messageId = MessageID.OTA_STATUS
        msg.msgContent = OTAStatus.STATUS_FAILED
        notifyOnReceived(mHmDevice, msg)
    }

    override fun stopOTA(hmDevice: HmDevice) {
        // Clearing isUpgrading first makes a doOTAStart job that has not yet taken the lock return
        // without transferring; a running transfer is then cancelled and stopped.
        synchronized(lock) {
            GlobalScope.launch() {
                Logger.d(javaClass.simpleName, "stopDataTransfer")
                isUpgrading = false
                job?.cancel()
                Logger.d(javaClass.simpleName, "stopDataTransfer job cancel")
                otaTask.stopDataTransfer()
                Logger.d(javaClass.simpleName, "stopDataTransfer stopDataTransfer")
            }
        }
    }

    override fun isUpgrading(hmDevice: HmDevice): Boolean {
        return isUpgrading
    }

    private fun doOTAStart(
        hmDevice: HmDevice,
        dfuInfo: OTADfuInfo,
        remoteOTAConfig: RemoteOTAConfig
    ) {
        // Runs on GlobalScope, so the transfer is not tied to any lifecycle and ends only when it
        // finishes or stopOTA cancels it.
        job = GlobalScope.launch {
            synchronized(lock) {
                Logger.d(javaClass.simpleName, "doOTAStart ${mFilePath}")
                // The flag is checked again here because stopOTA may have cleared it between
                // startOta and this job taking the lock.
                if (!isUpgrading) {
                    Logger.d(javaClass.simpleName, "doOTAStart device is not connected")
                    return@launch
                }

                Logger.d(javaClass.simpleName, "doOTAStart mDfuInfo: $dfuInfo")
                otaTask.otaConfig = remoteOTAConfig
                otaTask.device = mHmDevice
                Logger.d(javaClass.simpleName, "doOTAStart remoteOTAConfig: $remoteOTAConfig")
                otaTask.preTransferInit()
                // The third argument is true only when dfuInfo.mode equals the ordinal of
                // OTASpeedType.NORMAL.
                otaTask.startDataTransfer(
                    dfuInfo,
                    50,
                    dfuInfo.mode == OTASpeedType.NORMAL.ordinal,
                    null
                )
                Logger.d(javaClass.simpleName, "doOTAStart end")
            }
        }
    }

    /**
     * Returns true only when the state is CONNECTED and mHmDevice has a non-empty MAC.
     */
    fun checkStatus(hmDevice: HmDevice): Boolean {
        if (!isConnected(hmDevice) || mHmDevice.deviceMAC == null || mHmDevice.deviceMAC!!.isEmpty()) {
            Logger.e(
                javaClass.simpleName,
                "isConnected false or mac is null, isConnected: $isConnected"
            )
            return false
        }

        return true
    }

    override fun onOTAStatusChanged(otaStatus: OTAStatus?) {
        // A null status is ignored; a terminal status clears isUpgrading before the message is
        // sent, so listeners calling isUpgrading see false.
        otaStatus?.let {
            Logger.d(javaClass.simpleName, "onOTAStatusChanged $it")
            when (otaStatus) {
                OTAStatus.STATUS_SUCCEED, OTAStatus.STATUS_FAILED, OTAStatus.STATUS_CANCELED -> {
                    isUpgrading = false
                }

                else -> {}
            }
            val msg = BaseMessage()
            msg.messageId = MessageID.OTA_STATUS
            msg.msgContent = otaStatus
            notifyOnReceived(mHmDevice, msg)
        }
    }

    /**
     * The integer percentage is sent as a Float, so 42 reaches listeners as 42.0f.
     */
    override fun onOTAProgressChanged(percentage: Int) {
        Logger.d(javaClass.simpleName, "onOTAProgressChanged $percentage")
        val msg = BaseMessage()
        msg.messageId = MessageID.OTA_PROGRESS
        msg.msgContent = percentage.toFloat()
        notifyOnReceived(mHmDevice, msg)
    }
}
