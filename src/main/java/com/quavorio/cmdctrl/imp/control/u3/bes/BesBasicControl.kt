/*
 * Manages one device link through a BES connector, relays device messages to the registered
 * listeners and runs firmware upgrades. Each connect call copies the target's identity into the
 * shared mHmDevice, chooses BLE or SPP, creates a fresh connector and registers this object as its
 * connection listener. Status code 2 from the connector only moves connectStatus to AVAILABLE and
 * registers deviceListener. The state becomes CONNECTED when a DEVICE_INFO message passes through
 * notifyOnReceived, which then emits a CONNECT_STATUS true message. startOta flags an upgrade and
 * launches a coroutine that configures otaTask and turns its status and progress callbacks into
 * OTA messages; stopOTA clears the flag and cancels that coroutine.
 */
package com.quavorio.cmdctrl.imp.control.u3.bes

import android.app.Activity
import android.content.Context
import com.quavorio.bluetooth.engine.EqCalibration
import com.quavorio.bluetooth.imp.connect.BesDeviceConnector
import com.quavorio.bluetooth.imp.control.BesDeviceStatusControl
import com.quavorio.bluetooth.imp.control.BesEQControl
import com.quavorio.bluetooth.imp.control.BesOTATask
import com.quavorio.cmdctrl.cst.ConnectType
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.DeviceStatusControl
import com.quavorio.sdk.control.EQControl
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
 * The connector reports to this object, which is both registered as its connection listener and
 * passed to connect, so onStatusChanged and onDataReceived below receive the connector's events.
 */
open class BesBasicControl : BaseControl, DeviceConnector.ConnectionListener {
    companion object {
        val TAG = BesBasicControl::class.simpleName
    }

    /**
     * Passed to startDataTransfer as its background flag; no code in this class assigns it, so it
     * keeps its false value here.
     */
    private var backgroundMode: Boolean = false

    /**
     * Holds the coroutine launched by doOTAStart so that stopOTA can cancel it; each start
     * replaces it.
     */
    var job: Job? = null

    /**
     * Every connect call assigns a new BesDeviceConnector here; disconnectAll checks
     * isInitialized, so calling it before any connect does nothing.
     */
    private lateinit var deviceConnector: DeviceConnector

    /**
     * Reset to false on each connect, so the first status 2 after that registers deviceListener
     * once and repeated status 2 events do not register it again.
     */
    private var isGlobalListenerRegistered: Boolean = false
    /**
     * Set by startOta and cleared by stopOTA, by a terminal OTA status, or by the first failed
     * read that onRead forwards while it is set.
     */
    private var isUpgrading: Boolean = false

    override var listeners: MutableSet<ControlListener>? = null

    /**
     * The single device record all requests and notifications use; the hmDevice arguments of most
     * methods are ignored in its favour, and each connect overwrites its fields.
     */
    val mHmDevice: HmDevice = HmDevice()

    /**
     * The JvmName renames keep the generated property accessors from clashing with the explicit
     * getBaseDeviceControl and getEqControl functions, which have the same JVM signatures.
     */
    @get:JvmName("getBaseDeviceControlProperty")
    @set:JvmName("setBaseDeviceControlProperty")
    var baseDeviceControl: DeviceStatusControl = BesDeviceStatusControl()

    @get:JvmName("getEqControlProperty")
    @set:JvmName("setEqControlProperty")
    var eqControl: EQControl = BesEQControl()

    /** The product controls built on this class reach the device controls through these. */
    fun getBaseDeviceControl(): DeviceStatusControl = baseDeviceControl

    fun getEqControl(): EQControl = eqControl

    /**
     * doOTAStart sets the config and device on this task before each transfer, and the private
     * getters below read them back from it.
     */
    var otaTask: OTATask = BesOTATask()

    /**
     * AVAILABLE sits between the link coming up and the first DEVICE_INFO message; isConnected
     * reports false while in it.
     */
    private enum class ConnectStatus {
        CONNECTING,     // 正在连接
        AVAILABLE,     // 可用
        CONNECTED,      // 已连接
        DISCONNECTED    // 已断开连接
    }

    private var connectStatus: ConnectStatus = ConnectStatus.DISCONNECTED


    /**
     * Registered with baseDeviceControl on status 2 and unregistered in disconnectAll; being open,
     * a subclass can supply its own.
     */
    open val deviceListener: DeviceListener = object : DeviceListener {
        override fun onRead(hmDevice: HmDevice?, code: StatusCode?, baseMsg: BaseMessage?) {
            try {
                Logger.d(
                    TAG,
                    "onRead------------------- ${baseMsg?.getMsgID()}" +
                            " code: ${code}" + "【 ${baseMsg?.getMsgContent()} 】" + "isPush:${baseMsg?.isPush()}"
                )
                // Messages with null content are dropped whatever the status code.
                if (baseMsg != null && baseMsg.getMsgContent() != null) {
                    when (code) {
                        StatusCode.STATUS_SUCCESS -> {
                            notifyOnReceived(mHmDevice, baseMsg)
                        }

                        else -> {
                            // A failed read is forwarded only for that exact content or while an
                            // upgrade is flagged, and forwarding it clears the flag. Example:
                            // during OTA a first failed read is forwarded and sets isUpgrading to
                            // false, so a second failed read with other content is dropped.
                            if (baseMsg.getMsgContent() == "CANCEL: Partner is not found." || isUpgrading) {
                                isUpgrading = false
                                notifyOnReceived(mHmDevice, baseMsg)
                            }
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onChanged(hmDevice: HmDevice, code: StatusCode?, baseMsg: BaseMessage?) {
            try {
                Logger.d(
                    TAG,
                    "onChanged------------------- ${baseMsg?.getMsgID()}" +
                            " code: ${code}" + "【 ${baseMsg?.getMsgContent()} 】" + "isPush:${baseMsg?.isPush()}"
                )
                // Only successful push messages reach the listeners; replies that are not pushes
                // and failures are logged and ignored.
                if (code == StatusCode.STATUS_SUCCESS &&
                    baseMsg != null &&
                    code == StatusCode.STATUS_SUCCESS &&
                    baseMsg.isPush()
                ) {
                    if (baseMsg.getMsgContent() == null) {
                        Logger.e(
                            TAG,
                            "doMessage come push msgContent is null "
                        )
                    } else {
                        notifyOnReceived(mHmDevice, baseMsg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Requires both the CONNECTED state and a non-empty BLE address on mHmDevice; the hmDevice
     * argument matters only as far as isConnected uses it, and it does not.
     */
    fun checkStatus(hmDevice: HmDevice): Boolean {
        if (isConnected(hmDevice) && !mHmDevice.getBleAddress().isNullOrEmpty()) {
            return true
        }
        Logger.e(
            TAG,
            "isConnected false or mac is null, isConnected: $connectStatus"
        )
        return false
    }


    /**
     * Reflects the single shared state, whatever device is passed.
     */
    override fun isConnected(hmDevice: HmDevice): Boolean {
        return (connectStatus == ConnectStatus.CONNECTED)
    }

    override fun isConnecting(hmDevice: HmDevice): Boolean {
        return (connectStatus == ConnectStatus.CONNECTING)
    }

    override fun connect(context: Activity, hmDevice: HmDevice) {
        connectToDevice(context, hmDevice)
    }

    override fun connect(context: Context, hmDevice: HmDevice) {
        connectToDevice(context, hmDevice)
    }

    /**
     * A call made while CONNECTING is ignored, but one made while AVAILABLE or CONNECTED proceeds
     * and replaces the connector. If the connector throws, the state falls back to DISCONNECTED so
     * a later call is not blocked.
     */
    private fun connectToDevice(context: Context, hmDevice: HmDevice) {
        Logger.d(TAG, "connect $hmDevice")
        if (connectStatus == ConnectStatus.CONNECTING) {
            Logger.d(TAG, "connect return, already connecting")
            return
        }
        connectStatus = ConnectStatus.CONNECTING
        deviceConnector = BesDeviceConnector(context)
        isGlobalListenerRegistered = false
        mHmDevice.setBleAddress(hmDevice.getBleAddress())
        mHmDevice.setDeviceMAC(hmDevice.getDeviceMAC())
        mHmDevice.setDevicePid(hmDevice.getDevicePid())
        mHmDevice.setDeviceName(hmDevice.getDeviceName())
        // BLE is the default. Example: a source device preferring SPP gives SPP, and any other
        // preference gives BLE.
        mHmDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_BLE)
        if (hmDevice.getPreferredProtocol() == DeviceProtocol.PROTOCOL_SPP) {
            mHmDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP)
        }
        Logger.d(
            TAG,
            "connect preferredProtocol: ${mHmDevice.getPreferredProtocol()}"
        )

        deviceConnector.registerConnectionListener(this)
        try {
            deviceConnector.connect(mHmDevice, this)
        } catch (e: Exception) {
            connectStatus = ConnectStatus.DISCONNECTED
            e.printStackTrace()
        }
    }

    /**
     * Does the same as connectToDevice from raw fields. The mac string becomes both the BLE
     * address and the device MAC; ConnectType.BT selects SPP and every other type BLE.
     */
    override fun connect(
        type: ConnectType,
        context: Context,
        mac: String,
        deviceName: String,
        pid: String,
    ) {
        Logger.d(TAG, "connect $mac , name $deviceName this: $this")
        if (connectStatus == ConnectStatus.CONNECTING) {
            Logger.d(TAG, "connect return, already connecting")
            return
        }
        connectStatus = ConnectStatus.CONNECTING
        deviceConnector = BesDeviceConnector(context)
        isGlobalListenerRegistered = false
        mHmDevice.setBleAddress(mac)
        mHmDevice.setDeviceMAC(mac)
        mHmDevice.setDevicePid(pid)
        mHmDevice.setDeviceName(deviceName)
        mHmDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_BLE)
        if (type == ConnectType.BT) {
            mHmDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP)
        }

        Logger.d(
            TAG,
            "connect preferredProtocol: ${mHmDevice.getPreferredProtocol()}"
        )

        deviceConnector.registerConnectionListener(this)
        try {
            deviceConnector.connect(mHmDevice, this)
        } catch (e: Exception) {
            connectStatus = ConnectStatus.DISCONNECTED
            e.printStackTrace()
        }
    }


    /**
     * The state becomes DISCONNECTED and deviceListener is unregistered before the connector is
     * told to disconnect. The status 0 callback that may follow still sends listeners
     * CONNECT_STATUS false.
     */
    override fun disconnectAll(hmDevice: HmDevice) {
        if (this::deviceConnector.isInitialized) {
            connectStatus = ConnectStatus.DISCONNECTED
            baseDeviceControl.unregisterGlobalListener(deviceListener)

            Logger.d(TAG, "disconnectAll mHmDevice: $mHmDevice this:$this")
            Logger.d(TAG, "disconnectAll this:$this")
            deviceConnector.disconnect(mHmDevice)
        }
    }

    /**
     * Only logs; device data reaches the listeners through deviceListener instead.
     */
    override fun onDataReceived(deviceMessage: BaseMessage?) {
        Logger.d(
            TAG,
            "onDataReceived ${deviceMessage?.getMsgID()} ${deviceMessage?.getMsgContent()}"
        )
    }

    override fun onStatusChanged(hmDevice: HmDevice, status: Int, deviceProtocol: DeviceProtocol) {
        Logger.d(TAG, "onStatusChanged: status = $status this: $this")
        when (status) {
            // connecting
            1 -> {
                Logger.d(TAG, "onStatusChanged CONNECTING")
            }
            // connected
            2 -> {
                Logger.d(TAG, "onStatusChanged: CONNECTED")
                // The link is up but stays unconfirmed until DEVICE_INFO arrives in
                // notifyOnReceived.
                connectStatus = ConnectStatus.AVAILABLE

                if (!isGlobalListenerRegistered) {
                    isGlobalListenerRegistered = true
                    Logger.d(TAG, "registerGlobalListener $deviceListener")
                    baseDeviceControl.registerGlobalListener(deviceListener)
                }
            }
            // disconnected
            0 -> {
                connectStatus = ConnectStatus.DISCONNECTED
                Logger.d(TAG, "onStatusChanged: DISCONNECTED")
                // Listeners receive CONNECT_STATUS false tagged with the connector's hmDevice, not
                // mHmDevice.
                var baseMessage = BaseMessage()
                baseMessage.setMessageId(MessageID.CONNECT_STATUS)
                baseMessage.setMsgContent(false)
                notifyOnReceived(hmDevice, baseMessage)
            }
            // disconnecting
            3 -> {
                Logger.d(TAG, "onStatusChanged DISCONNECTING")
            }
            else -> {
                Logger.d(TAG, "onStatusChanged $status")
            }
        }
    }

    /**
     * A DEVICE_INFO arriving while AVAILABLE promotes the state to CONNECTED. It first sends a
     * CONNECT_STATUS true message through this same method, which does not match DEVICE_INFO and
     * goes straight to the base class, and only then forwards DEVICE_INFO. So listeners see the
     * connect status before the device info, and later DEVICE_INFO messages are only forwarded.
     */
    override fun notifyOnReceived(hmDevice: HmDevice, baseMessage: BaseMessage) {
        if (baseMessage.getMsgID() == MessageID.DEVICE_INFO) {
            if (connectStatus == ConnectStatus.AVAILABLE) {
                connectStatus = ConnectStatus.CONNECTED
                var message = BaseMessage()
                message.setMessageId(MessageID.CONNECT_STATUS)
                message.setMsgContent(true)
                notifyOnReceived(hmDevice, message)
            }
        }
        super.notifyOnReceived(hmDevice, baseMessage)
    }

    override fun reportSyncAppStatus(hmDevice: HmDevice, crc: String) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "syncCrcWithDevice error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "syncCrcWithDevice: $crc")
        // No callback is supplied, so the result of the sync is not observed here.
        baseDeviceControl.syncCrcWithDevice(mHmDevice, crc, null)
    }

    /**
     * Unlike reportSyncAppStatus, neither analytics request checks the connection first.
     */
    override fun reqAnalyticsInfoData(hmDevice: HmDevice) {
        Logger.d(TAG, "reqAnalyticsInfoData")
        baseDeviceControl.requestDeviceAnalyticsInfo(mHmDevice, null)
    }

    override fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
        baseDeviceControl.cleanDeviceAnalyticsInfo(mHmDevice, null)
    }

    override fun getCalibration(
        hmDevice: HmDevice,
        designEqPayload: EQPayload,
        customEQPayload: EQPayload
    ): Float {
        // Any exception from the calibration yields 0f.
        try {
            return EqCalibration.getInstance().getCalibration(designEqPayload, customEQPayload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0f
    }


    /**
     * doOTAStart holds this lock for its whole body. stopOTA holds it only while launching its
     * coroutine, and that coroutine's body runs after the lock is released.
     */
    private var lock: Any = Object()
    private var mFilePath = ""

    /**
     * Set from the config version on each startOta; it starts at "0.0.0".
     */
    private var onLinVer = "0.0.0"

    private fun getDevice(): HmDevice {
        return otaTask.getDevice()
    }

    private fun getOtaConfig(): RemoteOTAConfig {
        return otaTask.getOtaConfig()
    }

    private fun getOtaStatus(): OTAStatus {
        return otaTask.getOTAStatus()
    }

    override fun startOta(
        hmDevice: HmDevice,
        dfuInfo: OTADfuInfo,
        remoteOTAConfig: RemoteOTAConfig
    ) {
        // Both early exits report OTA_STATUS FAILED to the listeners, so callers always get a
        // status even when no transfer starts.
        if (!isConnected(hmDevice)) {
            Logger.d(TAG, "startOta error: lost connection")
            notifyOTAFailed()
            return
        }
        if (remoteOTAConfig.getLocalPath().isEmpty()) {
            Logger.e(TAG, "startOta error: path is null")
            notifyOTAFailed()
            return
        }

        onLinVer = remoteOTAConfig.getVersion()
        mFilePath = remoteOTAConfig.getLocalPath()
        // The flag is set before the coroutine is launched because doOTAStart returns early when
        // it finds the flag cleared.
        isUpgrading = true
        doOTAStart(hmDevice, dfuInfo, remoteOTAConfig)
    }

    /**
     * Sent for mHmDevice through notifyOnReceived, like every other OTA message.
     */
    private fun notifyOTAFailed() {
        var baseMessage = BaseMessage()
        baseMessage.setMessageId(MessageID.OTA_STATUS)
        baseMessage.setMsgContent(OTAStatus.STATUS_FAILED)
        notifyOnReceived(mHmDevice, baseMessage)
    }

    override fun stopOTA(hmDevice: HmDevice) {
        synchronized(lock) {
            // Clearing the flag before cancelling means a doOTAStart coroutine that has not yet
            // entered its lock returns without starting a transfer.
            GlobalScope.launch {
                Logger.d(TAG, "stopDataTransfer")
                isUpgrading = false
                job?.cancel()
                Logger.d(TAG, "stopDataTransfer job cancel")
                otaTask.stopDataTransfer()
                Logger.d(TAG, "stopDataTransfer stopDataTransfer")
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
        // Runs on GlobalScope, so the transfer is not tied to any Android lifecycle; the job
        // reference is what lets stopOTA cancel it.
        job = GlobalScope.launch {
            synchronized(lock) {
                Logger.d(TAG, "doOTAStart $mFilePath")
                // The start proceeds only while an upgrade is still flagged, even if the link
                // dropped in between. It stops early after stopOTA has cleared isUpgrading.
                if (!isUpgrading) {
                    Logger.d(TAG, "doOTAStart device is not connected")
                    return@launch
                }
                Logger.d(
                    TAG,
                    "doOTAStart mDfuInfo: $dfuInfo backgroundMode: $backgroundMode"
                )
                // The config and device must be set on otaTask before startDataTransfer is called,
                // because the task reads them back through its getters.
                otaTask.setOtaConfig(remoteOTAConfig)
                otaTask.setDevice(mHmDevice)
                Logger.d(TAG, "doOTAStart remoteOTAConfig: $remoteOTAConfig")
                otaTask.startDataTransfer(
                    dfuInfo,
                    50,
                    backgroundMode,
                    object : OTATask.StatusListener {
                        override fun onOTAStatusChanged(otaStatus: OTAStatus?) {
                            if (otaStatus != null) {
                                Logger.d(TAG, "onOTAStatusChanged $otaStatus")
                                when (otaStatus) {
                                    // Terminal statuses clear the flag before notifying, so a
                                    // listener that calls isUpgrading from the callback already
                                    // sees false.
                                    OTAStatus.STATUS_SUCCEED, OTAStatus.STATUS_FAILED, OTAStatus.STATUS_CANCELED -> isUpgrading = false
                                    else -> {}
                                }
                                var baseMessage = BaseMessage()
                                baseMessage.setMessageId(MessageID.OTA_STATUS)
                                baseMessage.setMsgContent(otaStatus)
                                notifyOnReceived(
                                    mHmDevice,
                                    baseMessage
                                )
                            }
                        }

                        override fun onOTAProgressChanged(progress: Int) {
                            Logger.d(TAG, "onOTAProgressChanged $progress")
                            var baseMessage = BaseMessage()
                            baseMessage.setMessageId(MessageID.OTA_PROGRESS)
                            // Progress arrives as an Int and is sent to the listeners as a Float
                            // in the message content.
                            baseMessage.setMsgContent(progress.toFloat())
                            notifyOnReceived(
                                mHmDevice,
                                baseMessage
                            )
                        }
                    })
                Logger.d(TAG, "doOTAStart end")
            }
        }
    }

}
