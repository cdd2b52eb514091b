/*
 * Wraps an external audio manager so the rest of the app can use the HmDevice listener model.
 * connect() builds the manager once from the commands.json asset, registers this object as its
 * delegate, and asks it to connect to the device's MAC. The manager then calls back through
 * receivedAdminEvent, receivedResponse, receivedPushNotification and receivedStatus. Each callback
 * turns command results into a BaseMessage or a status code and passes it to the registered
 * connection or device listeners. connectStatus blocks a second connect until a disconnect,
 * timeout or failed connectDevice resets it. mHmDevice is the single device record that every
 * notification carries.
 */
package com.obmevik.imp.device

import android.app.Activity
import com.obmevik.imp.connect.AvnDeviceConnector
import com.obmevik.imp.control.AvnOTATask
import com.obmevik.imp.mgr.CommandManager
import com.obmevik.imp.utils.ByteUtils
import com.zentanex.audiomanager.AccessoryInfo
import com.zentanex.audiomanager.Action
import com.zentanex.audiomanager.AdminEvent
import com.zentanex.audiomanager.Status
import com.zentanex.audiomanager.StatusEvent
import com.zentanex.audiomanager.audioManager
import com.zentanex.audiomanager.responseResult
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.ota.OTATask
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.sdk.utils.StatusCode

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedList

/**
 * 芯声Device的包装类
 */
class AvnDevice(activity: Activity) : audioManager.AudioDeviceDelegate {
    /**
     * connect() only proceeds from DEFAULT and then moves to CONNECTING. updateDisconnectedStatus
     * is what puts the status back to DEFAULT.
     */
    enum class ConnectStatus {
        DEFAULT,
        CONNECTING,
        CONNECTED
    }

    private val mActivity = activity
    /**
     * This one instance is handed to every listener. connect passes the caller's device to
     * setDevice on it instead of replacing it, so listeners keep seeing the same object. Firmware
     * responses write the version and extra info onto it in place.
     */
    private val mHmDevice = HmDevice()
    private var sConnector: AvnDeviceConnector? = null
    /**
     * All three listener collections are sets, so a listener registered twice is held once. The
     * contains checks in the register methods only repeat that guarantee.
     */
    private val mConnectListeners: MutableSet<DeviceConnector.ConnectionListener> = mutableSetOf()
    private val mDeviceListener: MutableSet<DeviceListener> = mutableSetOf()
    private val mOTATaskStatusListener: MutableSet<OTATask.StatusListener> = mutableSetOf()
    private var mConnectionListener: DeviceConnector.ConnectionListener? = null
    private var connectStatus = ConnectStatus.DEFAULT
    /**
     * Created by connect on first use or supplied through setAudioMgr. When it is already set,
     * connect skips reading commands.json and reuses it.
     */
    private var audioMgr: audioManager? = null

    fun getAudioMgr(): audioManager? {
        return audioMgr
    }

    /**
     * A manager set here makes connect skip its own creation and initManager call. Callbacks reach
     * this class only if that manager was initialised with this object as its delegate.
     */
    fun setAudioMgr(audioMgr: audioManager?) {
        this.audioMgr = audioMgr
    }

    val activity: Activity
        get() = mActivity

    /**
     * Returns true once the attempt has been handed to the manager, not when the link is up.
     * Listeners learn the outcome later through receivedAdminEvent. Returns false on a null
     * device, failed manager setup, empty MAC, or while an attempt is in progress. If
     * connectDevice reports failure at once, listeners are notified as on a disconnect, yet true
     * is still returned.
     */
    fun connect(hmDevice: HmDevice?): Boolean {
        if (hmDevice == null) {
            Logger.e(TAG, "connect error: hmDevice is null.")
            return false
        }
        try {
            // The manager is created and fed commands.json only once, and later calls reuse it.
            // Exceptions from setup are logged and make connect return false.
            if (audioMgr == null) {
                val mgr = audioManager()
                var buffer: ByteArray? = null
                try {
                    // available() is taken as the whole asset size and read in one call. An
                    // IOException leaves buffer null, which the check below turns into a false
                    // return.
                    val inputStream: InputStream = mActivity.assets.open(COMMAND_JSON)
                    buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (buffer == null || buffer.isEmpty()) {
                    Logger.e(TAG, "connect error: commands.json is not find or empty.")
                    return false
                }
                // This call registers this object as the delegate, so none of the callbacks below
                // can arrive before it.
                mgr.initManager(mActivity, mActivity, this, "", buffer)
                audioMgr = mgr
            }
            // Runs on every connect that gets past setup, including when the manager is reused.
            // CommandManager therefore holds whichever manager is current.
            CommandManager.get().initManager(audioMgr)
        } catch (e: Exception) {
            Logger.e(TAG, "connect error: " + e.localizedMessage)
            return false
        }
        // This check comes after setup, so a call with an empty MAC still creates and initialises
        // the manager before failing.
        if (hmDevice.deviceMAC.isNullOrEmpty()) {
            Logger.e(TAG, "connect error: hmDevice.deviceMAC is isNullOrEmpty.")
            return false
        }
        if (audioMgr == null) {
            Logger.e(TAG, "connect error: audioMgr is null.")
            return false
        }
        // A second connect is refused while one is CONNECTING. Only updateDisconnectedStatus
        // restores DEFAULT, so an attempt that never ends in a disconnect, timeout or
        // connectDevice failure blocks every later connect.
        if (connectStatus != ConnectStatus.DEFAULT) {
            Logger.e(TAG, "connect error: connectStatus is not DEFAULT.")
            return false
        }
        mHmDevice.setDevice(hmDevice)
        Logger.d(TAG, "connect " + hmDevice.deviceMAC + " ")
        connectStatus = ConnectStatus.CONNECTING
        val ret = audioMgr!!.connectDevice(hmDevice.deviceMAC, false)
        if (ret != Status.Success) {
            Logger.e(TAG, "connect connectDevice error: ret != Status.Success.")
            updateDisconnectedStatus()
        }

        return true
    }

    fun disconnect(device: HmDevice?) {
        Logger.d(TAG, "disconnect called " + mHmDevice + " ")
    }

    fun registerConnectionListener(connectionListener: DeviceConnector.ConnectionListener?) {
        if ((connectionListener != null) && (!mConnectListeners.contains(connectionListener))
        ) {
            mConnectListeners.add(connectionListener)
        }
    }

    fun unregisterConnectionListener(connectionListener: DeviceConnector.ConnectionListener?) {
        if (connectionListener != null && mConnectListeners.contains(connectionListener)
        ) {
            mConnectListeners.remove(connectionListener)
        }
    }

    fun registerOTATaskStatusListener(listener: OTATask.StatusListener?) {
        if ((listener != null) && (!mOTATaskStatusListener.contains(listener))
        ) {
            mOTATaskStatusListener.add(listener)
        }
    }

    fun unregisterOTATaskStatusListener(listener: OTATask.StatusListener?) {
        if (listener != null && mOTATaskStatusListener.contains(listener)
        ) {
            mOTATaskStatusListener.remove(listener)
        }
    }

    /**
     * Logs every registration attempt, including duplicates that the set then ignores.
     */
    fun registerDeviceListener(deviceListener: DeviceListener?) {
        if (deviceListener != null) {
            Logger.d(TAG, "registerDeviceListener deviceListener: $deviceListener")
            if (!mDeviceListener.contains(deviceListener)) {
                mDeviceListener.add(deviceListener)
            }
        }
    }

    fun unregisterDeviceListener(deviceListener: DeviceListener?) {
        if (deviceListener != null && mDeviceListener.contains(deviceListener)) {
            mDeviceListener.remove(deviceListener)
        }
    }

    /**
     * No exception guard here: a throwing listener stops the loop and the exception reaches the
     * caller. updateDisconnectedStatus wraps this call; the AccessoryReady path does not.
     * Listeners must not register or unregister from inside the callback, because changing the set
     * during forEach throws.
     */
    private fun notifyOnStatusChanged(device: HmDevice, status: Int, protocol: DeviceProtocol) {
        mConnectListeners.forEach {
            it.onStatusChanged(device, status, protocol)
        }
    }

    /**
     * Any exception is caught and printed. A throwing listener skips the listeners after it in
     * iteration order, but the error never propagates to the manager callback that triggered the
     * notification.
     */
    private fun notifyOnChanged(device: HmDevice, statusCode: StatusCode, baseMessage: BaseMessage) {
        try {
            Logger.d(
                TAG,
                "notifyOnChanged mDeviceListener: " + mDeviceListener.size
            )
            mDeviceListener.forEach {
                Logger.d(TAG, "notifyOnChanged deviceListener: $it")
                it.onChanged(device, statusCode, baseMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Only OTA task listeners receive OTA progress and status messages
    private fun notifyOTATaskOnChanged(
        device: HmDevice, statusCode: StatusCode,
        baseMessage: BaseMessage
    ) {
        mDeviceListener.forEach { listener: DeviceListener ->
            if (listener is AvnOTATask) {
                listener.onChanged(mHmDevice, StatusCode.STATUS_SUCCESS, baseMessage)
            }
        }
    }

    /**
     * AccessoryDisconnected and TimeOut reset the connection state, and AccessoryReady notifies
     * listeners. Every other event is only logged.
     */
    override fun receivedAdminEvent(event: AdminEvent, value: Any?) {
        when (event) {
            AdminEvent.AccessoryConnected
            -> {
                Logger.d(TAG, "receivedAdminEvent AccessoryConnected: $event value: $value")
            }

            AdminEvent.AccessoryDisconnected
            -> {
                Logger.d(TAG, "receivedAdminEvent AccessoryDisconnected")
                updateDisconnectedStatus()
            }

            AdminEvent.AccessoryAppeared -> {
                Logger.d(TAG, "receivedAdminEvent AccessoryAppeared: $event value: $value")
            }

            AdminEvent.AccessoryVanished -> {
                Logger.d(TAG, "receivedAdminEvent AccessoryVanished: $event value: $value")
            }

            AdminEvent.AccessoryUnpaired -> {
                Logger.d(TAG, "receivedAdminEvent AccessoryUnpaired: $event value: $value")
            }

            // Listeners learn the connection result from readiness, not from AccessoryConnected.
            // With accessory info available, connection listeners get status 2 over SPP, and
            // firmware info is then requested. FWInfo results are handled by updateFwInfoReceived
            // from either callback. If getAccessoryStatus returns null, nobody is notified.
            AdminEvent.AccessoryReady -> {
                if (audioMgr == null) {
                    Logger.e(TAG, "receivedAdminEvent error: audioMgr is null.")
                    return
                }
                val accInfo: AccessoryInfo? = audioMgr?.getAccessoryStatus()
                accInfo?.let {
                    Logger.d(
                        TAG,
                        "receivedAdminEvent AccessoryReady" + " chipGen:" + accInfo.chipGen + "\n" + "accProtocol:" + accInfo.accProtocol + "\n" + "fwTech:" + accInfo.fwTech + "\n" + "name:" + accInfo.name + "\n" + "connected:" + accInfo.connected + "\n" + "firmwareRev:" + accInfo.firmwareRev + "\n" + "hardwareRev:" + accInfo.hardwareRev + "\n" + "imageMap0.dataAddress:" + accInfo.imageMap0.dataAddress + "\n" + "imageMap0.dataSize:" + accInfo.imageMap0.dataSize + "\n" + "imageMap0.dataVersion:" + accInfo.imageMap0.dataVersion + "\n" + "imageMap1.dataAddress:" + accInfo.imageMap1.dataAddress + "\n" + "imageMap1.dataSize:" + accInfo.imageMap1.dataSize + "\n" + "imageMap1.dataVersion:" + accInfo.imageMap1.dataVersion + "\n" + "manufacturer:" + accInfo.manufacturer + "\n" + "modelNumber:" + accInfo.modelNumber + "\n" + "reConnected:" + accInfo.reConnected + "\n" + "ready:" + accInfo.ready + "\n" + "serialNumber:" + accInfo.serialNumber
                    )

                    notifyOnStatusChanged(mHmDevice, 2, DeviceProtocol.PROTOCOL_SPP)
                    mConnectionListener?.onStatusChanged(mHmDevice, 2, DeviceProtocol.PROTOCOL_SPP)
                    audioMgr?.getFWInfo()
                }
            }

            AdminEvent.AccessoryNotReady -> {
                Logger.d(TAG, "receivedAdminEvent AccessoryNotReady: $event value: $value")
            }

            // Handled like a disconnect, so connectStatus returns to DEFAULT and a new connect can
            // start.
            AdminEvent.TimeOut -> {
                Logger.d(TAG, "receivedAdminEvent TimeOut: $event value: $value")
                updateDisconnectedStatus()
            }

            else -> {
                Logger.d(TAG, "receivedAdminEvent else: $event value: $value")
            }
        }
    }

    /**
     * connectStatus is reset before notifying, so a listener reacting to status 0 can call connect
     * again at once. Errors from connection listeners are logged rather than thrown back to the
     * manager.
     */
    private fun updateDisconnectedStatus() {
        connectStatus = ConnectStatus.DEFAULT
        try {
            notifyOnStatusChanged(
                mHmDevice,
                0, DeviceProtocol.PROTOCOL_SPP
            )
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "updateDisconnectedStatus error: " + e.localizedMessage
            )
        }
        mConnectionListener?.onStatusChanged(
            mHmDevice, 0, DeviceProtocol.PROTOCOL_SPP
        )
    }

    /**
     * Action and status are only logged. FWInfo is the only command acted on, in the same way as
     * in receivedResponse.
     */
    override fun receivedPushNotification(
        action: Action, command: String,
        arrayList: ArrayList<responseResult>, status: Status
    ) {
        Logger.d(
            TAG,
            "receivedPushNotification action:$action command: $command arrayList:$arrayList status:$status."
        )
        when (command) {
            "FWInfo" -> {
                updateFwInfoReceived(arrayList)
            }
        }
    }

    /**
     * Maps each known command name to a BaseMessage with a MessageID and sends it to all device
     * listeners. The status argument is never checked: a response is used whenever its result list
     * is non-empty. FirmwareUpdateState and FWInfo follow their own rules, and unknown commands
     * are dropped without logging beyond the line below.
     */
    override fun receivedResponse(
        command: String,
        arrayList: ArrayList<responseResult>,
        status: Status
    ) {
        Logger.d(TAG, "receivedResponse $command $arrayList $status.")

        when (command) {
            "BatteryLevel" -> {
                if (arrayList.size > 0) {
                    var battery: BaseMessage = BaseMessage()
                    battery.setMessageId(MessageID.BATTERY_STATUS)
                    var batteryInfo: BatteryInfo = BatteryInfo()
                    // Reads only the first result; if it is not an Int, the level reported is 0.
                    val batteryLevel = getIntValue(arrayList)
                    batteryInfo.setMasterLevel(batteryLevel)
                    battery.msgContent = batteryInfo

                    if (mHmDevice == null) {
                        Logger.e(TAG, "receivedStatus BatteryLevel error: mHmDevice is error.")
                        return
                    }
                    notifyOnChanged(
                        mHmDevice,
                        StatusCode.STATUS_SUCCESS,
                        battery
                    )
                }else{
                    Logger.e(TAG, "receivedResponse BatteryLevel error: arrayList <= 0.")
                }
            }

            "FirmwareVersion" -> {
                if (arrayList.size > 0) {
                    // If parsing fails, the version falls back to 0.0.0. The device record itself
                    // becomes the message content, so listeners see firmwareVer already updated.
                    val version = getVersionValue(arrayList)
                    var battery: BaseMessage = BaseMessage()
                    battery.setMessageId(MessageID.DEVICE_INFO)
                    mHmDevice.firmwareVer = version
                    battery.msgContent = mHmDevice
                    if (mHmDevice == null) {
                        Logger.e(
                            TAG,
                            "receivedStatus FirmwareVersion error: mHmDevice is error."
                        )
                        return
                    }
                    notifyOnChanged(
                        mHmDevice,
                        StatusCode.STATUS_SUCCESS,
                        battery
                    )
                }else{
                    Logger.e(TAG, "receivedResponse FirmwareVersion error: arrayList <= 0.")
                }
            }

            "FirmwareUpdateState" -> {
                // Any response to this command is reported as OTA STATUS_STARTED, whatever its
                // results or status. It goes through notifyOnChanged, so every device listener
                // sees it, not only OTA tasks.
                var battery: BaseMessage = BaseMessage()
                battery.setMessageId(MessageID.OTA_STATUS)
                battery.msgContent = OTAStatus.STATUS_STARTED
                if (mHmDevice == null) {
                    Logger.e(
                        TAG,
                        "receivedStatus FirmwareUpdateState error: mHmDevice is error."
                    )
                    return
                }
                notifyOnChanged(
                    mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    battery
                )
            }

            "FWInfo" -> {
                updateFwInfoReceived(arrayList)
            }

            "GraphicEqPresetBandSettings" -> {
                if (arrayList.size > 0) {
                    var battery: BaseMessage = BaseMessage()
                    battery.setMessageId(MessageID.EQ_SETTINGS2)
                    val eqData = EQSettings2()
                    // getGainValues always returns ten entries, so this branch builds ten bands
                    // with one EQIDParam per gain, in order. A failed read still produces ten
                    // zero-gain bands rather than category 0.
                    val gainValues = getGainValues(arrayList)
                    Logger.d(
                        TAG,
                        "receivedResponse GrEqBandGains gainValues:${Arrays.toString(gainValues)}"
                    )
                    if ((gainValues != null) && (gainValues.size >= 10)) {
                        eqData.setCategory(230)
                        val iirParams: LinkedList<EQIDParam> = LinkedList<EQIDParam>()
                        eqData.setBandCount(gainValues.size)
                        // The band count is read back from eqData, so the loop length follows
                        // whatever setBandCount stored.
                        val bandCount = eqData.getBandCount().toInt()
                        for (idx in 0 until bandCount step 1) {
                            val eqIDParam = EQIDParam()
                            eqIDParam.setGainValue(gainValues.get(idx))
                            iirParams.add(eqIDParam)
                        }
                        eqData.iirParams = iirParams
                    } else {
                        eqData.setCategory(0)
                    }
                    battery.msgContent = eqData
                    if (mHmDevice == null) {
                        Logger.e(
                            TAG,
                            "receivedStatus GrEqBandGains error: mHmDevice is error."
                        )
                        return
                    }
                    notifyOnChanged(
                        mHmDevice,
                        StatusCode.STATUS_SUCCESS,
                        battery
                    )
                }else{
                    Logger.e(TAG, "receivedResponse GrEqBandGains error: arrayList <= 0.")
                }
            }

            "SmartButton" -> {
                if (arrayList.size > 0) {
                    // 查mode是anc 还是 trans,  2:ANC 3: TransparentMode
                    val smartButton = getIntValue(arrayList)
                    // Only a value of exactly 1 maps to ANC (2). Every other value maps to
                    // transparent mode (3), including the 0 default returned when the first result
                    // is not an Int.
                    val modeAncTrans: Int = if (smartButton == 1) {
                        2;
                    } else {
                        3;
                    }
                    val ancTrans = BaseMessage()
                    ancTrans.setMessageId(MessageID.ANC_STATUS)
                    val audioLevels = AncSettings()
                    audioLevels.setFilter(modeAncTrans)
                    ancTrans.setMsgContent(audioLevels)
                    if (mHmDevice == null) {
                        Logger.e(TAG, "receivedStatus SmartButton error: mHmDevice is error.")
                        return
                    }
                    notifyOnChanged(
                        mHmDevice,
                        StatusCode.STATUS_SUCCESS,
                        ancTrans
                    )
                }else{
                    Logger.e(TAG, "receivedResponse SmartButton error: arrayList <= 0.")
                }
            }

            "AutoOffEnable" -> {
                if (arrayList.size > 0) {
                    // getBoolValue returns false when the first result is not a Boolean, so a
                    // malformed reply reports auto-off as disabled.
                    val enable = getBoolValue(arrayList)
                    var autoOff: BaseMessage = BaseMessage()
                    autoOff.setMessageId(MessageID.AUTO_POWER_OFF)
                    val autoOffInfo = AutoOffInfo()
                    autoOffInfo.setOn(enable)
                    autoOff.setMsgContent(autoOffInfo)
                    if (mHmDevice == null) {
                        Logger.e(TAG, "receivedStatus AutoOffEnable error: mHmDevice is error.")
                        return
                    }
                    notifyOnChanged(
                        mHmDevice,
                        StatusCode.STATUS_SUCCESS,
                        autoOff
                    )
                }else{
                    Logger.e(TAG, "receivedResponse AutoOffEnable error: arrayList <= 0.")
                }
            }

            else -> {

            }
        }
    }

    /**
     * Needs at least six results in fixed order: a type, two Booleans, two Ints and a final
     * Boolean. Each is stored on mHmDevice under the key matching its variable name, and the
     * record is then sent as DEVICE_INFO. The casts are unguarded, so a value of another type
     * throws ClassCastException out of the callback. A list of five entries only logs an error.
     */
    private fun updateFwInfoReceived(arrayList: ArrayList<responseResult>) {
        if (arrayList.size > 5) {
            val firmwareType = arrayList.get(0).value.toString()
            val setZeroValid = arrayList.get(1).value as Boolean
            val setOneValid = arrayList.get(2).value as Boolean
            val currentFWSet = arrayList.get(3).value as Int
            val nextFWSet = arrayList.get(4).value as Int
            val appActive = arrayList.get(5).value as Boolean
            mHmDevice.setExtraInfo("firmwareType", firmwareType)
            mHmDevice.setExtraInfo("setZeroValid", setZeroValid)
            mHmDevice.setExtraInfo("setOneValid", setOneValid)
            mHmDevice.setExtraInfo("currentFWSet", currentFWSet)
            mHmDevice.setExtraInfo("nextFWSet", nextFWSet)
            mHmDevice.setExtraInfo("appActive", appActive)
            var battery: BaseMessage = BaseMessage()
            battery.setMessageId(MessageID.DEVICE_INFO)
            battery.msgContent = mHmDevice
            notifyOnChanged(
                mHmDevice,
                StatusCode.STATUS_SUCCESS,
                battery
            )
        }else{
            Logger.e(TAG, "updateFwInfoReceived FWInfo error: arrayList < 5.")
        }
    }

    /**
     * Turns OTA status events into OTA messages delivered only to AvnOTATask listeners.
     * ImageUpdateComplete sends nothing; ImageUpdateFinalize reports STATUS_TRANSFER_DONE.
     */
    override fun receivedStatus(statusEvent: StatusEvent, value: Any) {
        when (statusEvent) {
            StatusEvent.ImageUpdatePreparing -> {
                Logger.d(TAG, "receivedStatus ImageUpdatePreparing: $statusEvent value:$value.")
            }

            StatusEvent.Message -> {
                Logger.d(TAG, "receivedStatus Message: $statusEvent value:$value.")
            }
            StatusEvent.UpdateProgress -> {
                val battery: BaseMessage = BaseMessage()
                var progressF = 0.0f

                // The value is either a percentage or "Success" once the transfer has finished
                var valueStr = value.toString()
                Logger.d(TAG, "receivedStatus UpdateProgress valueStr: $valueStr.")
                // Examples: "45" gives 45, and "SUCCESS" in any case gives 100. Unparsable text
                // such as "45.5" also becomes 100 through the catch. "-5" is clamped to 0 and
                // "150" to 100 before the value is sent as a Float.
                var progress = try {
                    if ("Success".equals(valueStr, ignoreCase = true)) {
                        PROGESS_100
                    } else {
                        Integer.valueOf(valueStr)
                    }
                } catch (e: Exception) {
                    PROGESS_100
                }
                if (progress < 0) {
                    progress = 0
                }
                if (progress > PROGESS_100) {
                    progress = PROGESS_100
                }
                Logger.d(TAG, "receivedStatus UpdateProgress progress: $progress.")
                progressF = progress.toFloat()
                battery.setMessageId(MessageID.OTA_PROGRESS)
                battery.msgContent = progressF
                if (mHmDevice == null) {
                    Logger.e(TAG, "receivedStatus UpdateProgress error: mHmDevice is error.")
                    return
                }
                notifyOTATaskOnChanged(
                    mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    battery
                )
            }

            // All six error events collapse to STATUS_FAILED. The message does not say which error
            // occurred.
            StatusEvent.ImageWriteError, StatusEvent.ImageVerifyError, StatusEvent.InputError, StatusEvent.ImageUpdateError,
            StatusEvent.Error, StatusEvent.PrepImageError -> {
                var battery: BaseMessage = BaseMessage()
                battery.setMessageId(MessageID.OTA_STATUS)
                battery.msgContent = OTAStatus.STATUS_FAILED
                if (mHmDevice == null) {
                    Logger.e(TAG, "receivedStatus PrepImageError error: mHmDevice is error.")
                    return
                }
                notifyOTATaskOnChanged(
                    mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    battery
                )
            }

            StatusEvent.ImageUpdateComplete -> {
            }

            StatusEvent.ImageUpdateFinalize -> {
                var battery: BaseMessage = BaseMessage()
                battery.setMessageId(MessageID.OTA_STATUS)
                battery.msgContent = OTAStatus.STATUS_TRANSFER_DONE
                if (mHmDevice == null) {
                    Logger.e(TAG, "receivedStatus ImageUpdateComplete error: mHmDevice is error.")
                    return
                }
                notifyOTATaskOnChanged(
                    mHmDevice,
                    StatusCode.STATUS_SUCCESS,
                    battery
                )
            }

            else -> {
                Logger.d(TAG, "receivedStatus else: $statusEvent value:$value.")
            }
        }
    }

    /**
     * Returns the default when the list is null or empty, or when the first value is not an Int.
     * The ClassCastException is caught, so a Long or a String is not converted but yields the
     * default.
     */
    private fun getIntValue(arrayList: ArrayList<responseResult>?, defaultValue: Int): Int {
        var value = defaultValue
        try {
            if (arrayList != null && arrayList.size > 0) {
                value = arrayList[0].value as Int
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return value
    }

    private fun getIntValue(arrayList: ArrayList<responseResult>?): Int {
        return getIntValue(arrayList, 0)
    }

    /**
     * Reads ten gains from result positions 2 to 11, skipping the first two entries. Fewer than 10
     * results leave all zeros. With 10 or 11 results, the read past the end throws; a non-Int
     * value also throws. In both cases the whole array is zeroed, never left partly filled.
     */
    private fun getGainValues(arrayList: ArrayList<responseResult>?): FloatArray {
        val gainValues = FloatArray(10)
        try {
            if ((arrayList != null) && (arrayList.size >= 10)) {
                for (i in 0 until gainValues.size) {
                    gainValues[i] = (arrayList[i + 2].value as Int).toFloat()
                }
            }
        } catch (e: java.lang.Exception) {
            Arrays.fill(gainValues, 0.0f)
        }
        Logger.d(TAG, "gainValues=" + Arrays.toString(gainValues))
        return gainValues
    }

    /**
     * Same contract as getIntValue, but for a Byte first value.
     */
    private fun getByteValue(arrayList: ArrayList<responseResult>?, defaultValue: Byte): Byte {
        var value = defaultValue
        try {
            if (arrayList != null && arrayList.size > 0) {
                value = arrayList[0].value as Byte
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return value
    }

    private fun getBoolValue(arrayList: ArrayList<responseResult>?): Boolean {
        var value = false
        try {
            if (arrayList != null && arrayList.size > 0) {
                value = arrayList[0].value as Boolean
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * Uses toString on the first value, so any value type is accepted and there is no exception
     * path to handle.
     */
    private fun getStringValue(arrayList: ArrayList<responseResult>?): String {
        var value = ""
        if (arrayList != null && arrayList.size > 0) {
            value = arrayList[0].value.toString()
        }
        return value
    }

    private fun getUint32(v: Long): Long {
        return 0x0000_FFFF_FFFFL and v
    }

    /**
     * Parses the first value's text as a Long, so Int, Long or numeric String values all work. The
     * result is formatted from bytes 2, 1 and 0 of ByteUtils.getBytes, each read as unsigned. Any
     * failure, including non-numeric text, keeps 0.0.0 without logging.
     */
    private fun getVersionValue(arrayList: ArrayList<responseResult>?): String {
        var value = "0.0.0"
        try {
            if (arrayList != null && arrayList.size > 0) {
                val v = java.lang.Long.valueOf(arrayList[0].value.toString())
                val u32: Long = getUint32(v)
                val bytes = ByteUtils.getBytes(u32)
                value =
                    "" + (bytes[2].toInt() and 0xFF) + "." + (bytes[1].toInt() and 0xFF) + "." + (bytes[0].toInt() and 0xFF)
                Logger.d(
                    "Response",
                    arrayList[0].toString() + " version=" + value + ",bytes=" + ByteUtils.getHexString(
                        bytes
                    )
                )
            }
        } catch (e: java.lang.Exception) {
        }
        return value
    }

    companion object {
        private val TAG = AvnDevice::class.java.simpleName

        /**
         * Asset read by connect to initialise a newly created manager. A missing or empty asset
         * makes connect return false.
         */
        private const val COMMAND_JSON = "commands.json"
        /**
         * Upper bound for OTA progress. It is also the value used for a "Success" or unparsable
         * progress report.
         */
        private const val PROGESS_100 = 100

    }
}
