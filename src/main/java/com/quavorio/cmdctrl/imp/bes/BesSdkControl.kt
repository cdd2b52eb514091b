/*
 * Manages the link to one earbud device and turns each command call from BaseControl into a
 * request through a BES device-status, EQ or OTA helper. connect builds a fresh BesDeviceConnector
 * and stores the target in mHmDevice. onStatusChanged then updates the connection state and
 * registers deviceListener once per connect. Every result reaches listeners through
 * notifyOnReceived, called from deviceListener, onStatusChanged, notifyOTAFailed and the OTA
 * callbacks. isUpgrading, job and lock are shared by startOta, stopOTA and the coroutine in
 * doOTAStart, and the connection state gates most commands through checkStatus.
 */
package com.quavorio.cmdctrl.imp.bes

import android.content.Context

import com.quavorio.bluetooth.engine.EqCalibration
import com.quavorio.bluetooth.imp.connect.BesDeviceConnector
import com.quavorio.bluetooth.imp.control.BesDeviceStatusControl
import com.quavorio.bluetooth.imp.control.BesEQControl
import com.quavorio.bluetooth.imp.control.BesOTATask
import com.quavorio.cmdctrl.cst.BeepingType
import com.quavorio.cmdctrl.cst.ConnectType
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.DeviceStatusControl
import com.quavorio.sdk.control.EQControl
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AutoOff
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.message.EqCatIndex
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.LRBalanceInfo
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.MyBudsInfo
import com.quavorio.sdk.message.PSAPInfo
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.message.PersoniFiModeStatus
import com.quavorio.sdk.message.PersoniFiVolumeRequest
import com.quavorio.sdk.message.ProtocolVersion
import com.quavorio.sdk.message.SetGestureParam
import com.quavorio.sdk.message.SilentNowInfo
import com.quavorio.sdk.message.SmartSwitchInfo
import com.quavorio.sdk.message.Spatial3DInfo
import com.quavorio.sdk.message.SpeakToChatInfo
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
 * One instance serves a single device at a time: almost every method ignores its hmDevice argument
 * and sends to mHmDevice, which connect fills in. As ConnectionListener it receives link-state
 * changes from whichever connector connect created last.
 */
open class BesSdkControl : BaseControl, DeviceConnector.ConnectionListener {
    companion object {
        val TAG = BesSdkControl::class.simpleName
    }

    /**
     * Local connection state, separate from the numeric status the connector reports. isConnected,
     * isConnecting and checkStatus read it, and connect, onStatusChanged and disconnectAll write
     * it.
     */
    private enum class ConnectStatus {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    /**
     * Passed to startDataTransfer and written to the log. Nothing in this class assigns it, so it
     * keeps its initial false.
     */
    private var backgroundMode = false


    private lateinit var deviceConnector: DeviceConnector

    /**
     * Stops onStatusChanged from registering deviceListener again on repeated CONNECTED reports.
     * connect clears it, so each new connection registers once more.
     */
    private var isGlobalListenerRegistered = false

    override var listeners: MutableSet<ControlListener>? = null
    /**
     * The one device record that commands, checkStatus and notifications use. Its fields are
     * overwritten in place on every connect rather than replaced.
     */
    val mHmDevice = HmDevice()
    /**
     * The three helpers are created once in init and reused across reconnects. Only the connector
     * is rebuilt per connect.
     */
    var baseDeviceControl: DeviceStatusControl

    var eqControl: EQControl

    var otaTask: OTATask


    /**
     * Marked volatile because caller threads, GlobalScope coroutines and SDK callbacks all read
     * and write it. startOta sets it. A terminal OTA status, stopOTA, or a failed read in onRead
     * clears it.
     */
    @Volatile
    internal var isUpgrading = false

    /**
     * Starts DISCONNECTED, so every checkStatus-guarded command is dropped until the connector
     * reports status 2.
     */
    private var isConnected: ConnectStatus = ConnectStatus.DISCONNECTED

    init {
        baseDeviceControl = BesDeviceStatusControl()
        eqControl = BesEQControl()
        otaTask = BesOTATask()
    }

    /**
     * Reads only the local state. hmDevice is not compared, so any device argument gets the answer
     * for mHmDevice.
     */
    override fun isConnected(hmDevice: HmDevice): Boolean {
        return isConnected == ConnectStatus.CONNECTED
    }

    override fun isConnecting(hmDevice: HmDevice): Boolean {
        return isConnected == ConnectStatus.CONNECTING
    }

    /**
     * Changes to CONNECTING, points mHmDevice at the new target and asks a new connector to
     * connect. The result arrives later in onStatusChanged, not as a return value.
     */
    override fun connect(
        type: ConnectType,
        context: Context,
        mac: String,
        deviceName: String,
        pid: String
    ) {


        Logger.d(TAG, "connect $mac , name $deviceName")

        // Only an attempt already in CONNECTING is refused. A call while CONNECTED goes on and
        // replaces the connector and the device fields.
        if (isConnected == ConnectStatus.CONNECTING) {
            Logger.d(TAG, "connect return, already connecting")
            return
        }
        isConnected = ConnectStatus.CONNECTING
        // disconnectAll uses whichever connector the latest connect created. Before any connect,
        // disconnectAll skips the connector, because deviceConnector is lateinit and still unset.
        deviceConnector = BesDeviceConnector(context)

        // Cleared so that the next CONNECTED status registers deviceListener on baseDeviceControl
        // again.
        isGlobalListenerRegistered = false

        // The same mac fills both address fields. checkStatus later rejects commands when
        // bleAddress is null or empty.
        mHmDevice.bleAddress = mac

        mHmDevice.deviceMAC = mac
        mHmDevice.devicePid = pid
        mHmDevice.deviceName = deviceName

        // BLE is the default. ConnectType.BT switches the preferred protocol to SPP, and every
        // other type keeps BLE.
        mHmDevice.preferredProtocol = DeviceProtocol.PROTOCOL_BLE

        if (type == ConnectType.BT) {
            mHmDevice.preferredProtocol = DeviceProtocol.PROTOCOL_SPP
        }

        Logger.d(TAG, "connect preferredProtocol: " + mHmDevice.preferredProtocol)

        // The listener is registered before connect is called, so a status change reported during
        // the connect call still reaches onStatusChanged.
        deviceConnector.registerConnectionListener(this@BesSdkControl)

        deviceConnector.connect(mHmDevice, this@BesSdkControl)

    }



    /**
     * Sets DISCONNECTED at once, before the connector reports anything, so guarded commands stop
     * right away. The global listener is unregistered whether or not one was registered.
     */
    override fun disconnectAll(hmDevice: HmDevice) {
        isConnected = ConnectStatus.DISCONNECTED
        baseDeviceControl.unregisterGlobalListener(deviceListener)

        Logger.d(TAG, "disconnect REASON: app disconnect")
        if (::deviceConnector.isInitialized) {
            deviceConnector.disconnect(mHmDevice)
        }

    }

    /**
     * ConnectionListener
     */
    override fun onDataReceived(deviceMessage: BaseMessage?) {
        // Raw connector data is only logged here. Device replies reach listeners through
        // deviceListener instead.
        Logger.d(TAG, "onDataReceived ${deviceMessage?.msgID} ${deviceMessage?.msgContent}")

    }

    /**
     * Maps the connector's numeric status onto the local state. Only 2 and 0 change it and notify
     * listeners with a CONNECT_STATUS message of true or false. 1 and 3 only log, so the state
     * stays what it was, for example CONNECTING as set by connect.
     */
    override fun onStatusChanged(hmDevice: HmDevice, status: Int, deviceProtocol: DeviceProtocol) {
        Logger.d(TAG, "onStatusChanged: status = $status")

        // 0: disconnected, 1: connecting, 2: connected, 3: disconnecting
        when (status) {
            2 -> {
                Logger.d(TAG, "onStatusChanged: CONNECTED")
                isConnected = ConnectStatus.CONNECTED

                val message = BaseMessage()
                message.setMessageId(MessageID.CONNECT_STATUS)
                message.setMsgContent(true)
                this@BesSdkControl.notifyOnReceived(hmDevice, message)

                // The registration happens after listeners have heard CONNECT_STATUS true, so a
                // listener that reacts by sending a query finds the state already CONNECTED.
                if (!isGlobalListenerRegistered) {
                    isGlobalListenerRegistered = true
                    Logger.d(TAG, "registerGlobalListener $deviceListener")
                    baseDeviceControl.registerGlobalListener(deviceListener)
                }
            }
            1 -> {
                Logger.d(TAG, "onStatusChanged CONNECTING")
            }
            3 -> {
                Logger.d(TAG, "onStatusChanged DISCONNECTING")
            }
            // No unregistering happens here. deviceListener stays registered on baseDeviceControl
            // until disconnectAll runs.
            0 -> {
                isConnected = ConnectStatus.DISCONNECTED
                Logger.d(TAG, "onStatusChanged: DISCONNECTED")

                val message = BaseMessage()
                message.setMessageId(MessageID.CONNECT_STATUS)
                message.setMsgContent(false)
                this@BesSdkControl.notifyOnReceived(hmDevice, message)

            }
            else -> {
                Logger.d(TAG, "onStatusChanged $status")
            }
        }
    }

    /**
     * set deviceListener
     */
    private val deviceListener = object : DeviceListener {

        // Handles replies to reads. A message with null content is dropped whatever the status
        // code.
        override fun onRead(device: HmDevice?, code: StatusCode?, baseMsg: BaseMessage?) {
            try {
                Logger.d(TAG, "onRead------------------- ${baseMsg?.msgID} code: $code【 ${baseMsg?.msgContent} 】isPush:${baseMsg?.isPush()}")
                if (baseMsg == null || baseMsg.msgContent == null) {
                    return
                }
                // A successful reply is forwarded unchanged and tagged with mHmDevice, not with
                // the device argument.
                if (code == StatusCode.STATUS_SUCCESS) {
                    this@BesSdkControl.notifyOnReceived(mHmDevice, baseMsg)
                } else if (baseMsg.msgContent == "CANCEL: Partner is not found." || isUpgrading) {
                    isUpgrading = false
                    this@BesSdkControl.notifyOnReceived(mHmDevice, baseMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

        override fun onChanged(device: HmDevice, code: StatusCode?, baseMsg: BaseMessage?) {


            try {
                Logger.d(
                    TAG,
                    "onChanged------------------- ${baseMsg?.msgID} code: $code【 ${baseMsg?.msgContent} 】isPush:${baseMsg?.isPush()}"
                )

                // Only successful pushes pass. Non-push change messages and failures are logged
                // and dropped, and a push with null content is logged as an error.
                if (code == StatusCode.STATUS_SUCCESS && baseMsg != null) {
                    if (code == StatusCode.STATUS_SUCCESS && baseMsg.isPush()) {
                        if (baseMsg.msgContent == null) {
                            Logger.e(TAG, "doMessage come push msgContent is null ")
                            return
                        }
                        this@BesSdkControl.notifyOnReceived(mHmDevice, baseMsg)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return


        }

    }


    /**
     * Guarded by checkStatus, then passes the crc string straight to syncCrcWithDevice.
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
     * Unlike most commands there is no checkStatus guard, so this request is handed to
     * baseDeviceControl even while disconnected.
     */
    override fun reqAnalyticsInfoData(hmDevice: HmDevice) {
        Logger.d(TAG, "reqAnalyticsInfoData")
        baseDeviceControl.requestDeviceAnalyticsInfo(mHmDevice, null)
    }


    /**
     * Runs locally through the EqCalibration singleton and never talks to the device.
     */
    override fun getCalibration(
        hmDevice: HmDevice,
        designEqPlayload: EQPayload,
        customEQPlayload: EQPayload
    ): Float {
        try {
            return EqCalibration.getInstance().getCalibration(designEqPlayload, customEQPlayload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception from the calculation is printed and turned into 0f, so a caller cannot
        // tell a failure from a real result of zero.
        return 0f
    }

    override fun getAncSetting(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAncSetting error , deviceMAC is null")
            return
        }

        val baseMessage = BaseMessage()
        baseMessage.setMessageId(MessageID.ANC_STATUS)
        // The read request carries only the protocol version ordinal as content. The same pattern
        // appears in getGestureStatus.
        baseMessage.setMsgContent(ProtocolVersion.VERSION_NEW.ordinal)

        Logger.d(TAG, "getAncSetting baseMessage: $baseMessage")
        baseDeviceControl.send(mHmDevice, baseMessage, null)
    }

    override fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAncSetting error , deviceMAC is null")
            return
        }

        // The caller's AncSettings object is changed in place to carry the new protocol version
        // before it is sent.
        ancSettings.setVersion(ProtocolVersion.VERSION_NEW.ordinal)
        Logger.d(TAG, "setAncSetting status: $ancSettings,saveOrNot: $saveOrNot")
        // Only saveOrNot == 1 means save. For example, 0 or 2 both send false.
        baseDeviceControl.setAncSetting(mHmDevice, ancSettings, saveOrNot == 1, null)
    }


    /**
     * This and setAdvanceAnc skip checkStatus and go directly to baseDeviceControl.
     */
    override fun getAdvanceAnc(hmDevice: HmDevice) {
        Logger.d(TAG, "getAdvanceAnc")
        baseDeviceControl.getAdvanceAnc(mHmDevice, null)
    }

    override fun setAdvanceAnc(hmDevice: HmDevice, advanceAncSettings: AdvanceAncSettings) {
        Logger.d(TAG, "setAdvanceAnc $advanceAncSettings")
        baseDeviceControl.setAdvanceAnc(mHmDevice, advanceAncSettings, null)
    }

    /**
     * A preset with a payload goes through setEQSetting with save set to true, which is guarded by
     * checkStatus. A bare preset index is sent as PRESET_EQ without that guard.
     */
    override fun setEQPreset(hmDevice: HmDevice, preset: Int, eqSettings: EQSettings?) {
        // The accepted range is 0 through EqCatIndex.DJ_EQ.value inclusive. For example, -1 and
        // DJ_EQ.value + 1 are logged and ignored.
        if (preset > EqCatIndex.DJ_EQ.value || preset < 0) {
            Logger.d(TAG, "setEQPreset error: current preset is $preset")
            return
        }
        if (eqSettings != null) {
            Logger.d(TAG, "setEQPreset $preset withPayload:$eqSettings")
            setEQSetting(hmDevice, eqSettings, true)
        } else {
            Logger.d(TAG, "setEQPreset $preset")
            val message = BaseMessage()
            message.setMessageId(MessageID.PRESET_EQ)
            message.msgContent = preset
            baseDeviceControl.send(mHmDevice, message, null)
        }

    }


    override fun getCaseVersion(hmDevice: HmDevice) {
        Logger.d(TAG, "getCaseVersion")
        baseDeviceControl.getCaseVersion(mHmDevice, null)
    }

    override fun getSeriesNumber(hmDevice: HmDevice) {
        Logger.d(TAG, "getSeriesNumber")
        baseDeviceControl.getSeriesNumber(mHmDevice, null)
    }

    override fun setFactoryReset(hmDevice: HmDevice) {
        Logger.d(TAG, "setFactoryReset")
        baseDeviceControl.setFactoryReset(mHmDevice, null)
    }


    /**
     * Sends the whole list as the content of HOT_WORD_MODE, with no connection check.
     */
    override fun setHotWordStatus(hmDevice: HmDevice, hotWordList: List<HotWord>) {
        Logger.d(TAG, "setHotWordMod $hotWordList")

        val message = BaseMessage()
        message.setMessageId(MessageID.HOT_WORD_MODE)
        message.msgContent = hotWordList
        baseDeviceControl.send(mHmDevice, message, null)

    }

    override fun getHotWordStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getHotWordStatus")

        // Uses the same HOT_WORD_MODE id as the setter. Leaving msgContent unset is the only thing
        // that makes this message different from a write.
        val message = BaseMessage()
        message.setMessageId(MessageID.HOT_WORD_MODE)
        baseDeviceControl.send(mHmDevice, message, null)
    }

    override fun getMultiLangVoicePrompt(hmDevice: HmDevice) {
        Logger.d(TAG, "getMultiLangVoicePrompt")

        val message = BaseMessage()
        message.setMessageId(MessageID.MULTI_LANG_VOICE_PROMPT)
        baseDeviceControl.send(mHmDevice, message, null)
    }


    override fun setSilentNowStatus(hmDevice: HmDevice, sleepTime: SilentNowInfo) {
        Logger.d(TAG, "setSilentNowStatus $sleepTime")

        baseDeviceControl.setSilentNowStatus(mHmDevice, sleepTime, null)
    }

    override fun getSilentNowStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getSilentNowStatus")

        baseDeviceControl.getSilentNowStatus(mHmDevice, null)
    }

    /**
     * FUNC_BUTTON_CONTROL with content is the write, and reqFunctionControl sends the same id
     * without content as the read. The touch-panel pair follows the same pattern with
     * TOUCH_PANEL_STATUS.
     */
    override fun setFunctionControl(hmDevice: HmDevice, type: Int) {
        val message = BaseMessage()
        message.setMessageId(MessageID.FUNC_BUTTON_CONTROL)
        message.setMsgContent(type)
        Logger.d(TAG, "setFunctionControl type $type")
        baseDeviceControl.send(mHmDevice, message, null)
    }


    override fun reqFunctionControl(hmDevice: HmDevice) {
        Logger.d(TAG, "reqFunctionControl")

        val message = BaseMessage()
        message.setMessageId(MessageID.FUNC_BUTTON_CONTROL)
        baseDeviceControl.send(mHmDevice, message, null)
    }


    override fun setTouchPanelControl(hmDevice: HmDevice, type: Int) {
        Logger.d(TAG, "setTouchPanelControl")

        val message = BaseMessage()
        message.setMessageId(MessageID.TOUCH_PANEL_STATUS)
        message.setMsgContent(type)
        baseDeviceControl.send(mHmDevice, message, null)
    }


    override fun reqTouchPanelControl(hmDevice: HmDevice) {
        Logger.d(TAG, "reqTouchPanelControl")

        val message = BaseMessage()
        message.setMessageId(MessageID.TOUCH_PANEL_STATUS)
        baseDeviceControl.send(mHmDevice, message, null)
    }

    override fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
        Logger.d(TAG, "cleanDeviceAnalyticsInfo")
        baseDeviceControl.cleanDeviceAnalyticsInfo(mHmDevice, null)
    }

    /**
     * Chooses a message by comparing status with EnumDeviceStatusType ordinals. ALL_STATUS,
     * AUTO_OFF and any value not matched all send the same bare DEV_STATUS request.
     */
    override fun getDeviceStatus(hmDevice: HmDevice, status: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getDeviceStatus device is not connected")
            return
        }
        Logger.d(TAG, "getDeviceStatus $status")
        if (status == EnumDeviceStatusType.ALL_STATUS.ordinal) {
            val message = BaseMessage()
            message.setMessageId(MessageID.DEV_STATUS)
            baseDeviceControl.send(mHmDevice, message, null)
        } else if (status == EnumDeviceStatusType.OTA_UPGRADE_STATUS.ordinal) {
            getUpgradeOtaStatus(hmDevice)
        } else if (status == EnumDeviceStatusType.AUTO_OFF.ordinal) {
            val message = BaseMessage()
            message.setMessageId(MessageID.DEV_STATUS)
            baseDeviceControl.send(mHmDevice, message, null)
        } else if (status == EnumDeviceStatusType.MULTI_AI.ordinal) {
            val message = BaseMessage()
            message.setMessageId(MessageID.MULTI_AI_STATUS)
            baseDeviceControl.send(mHmDevice, message, null)
        } else {
            val message = BaseMessage()
            message.setMessageId(MessageID.DEV_STATUS)
            baseDeviceControl.send(mHmDevice, message, null)
        }

    }


    fun getUpgradeOtaStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getUpgradeOtaStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getUpgradeOtaStatus")
        val message = BaseMessage()
        message.setMessageId(MessageID.OTA_UPGRADE_STATUS)
        baseDeviceControl.send(mHmDevice, message, null)
    }


    override fun getBatteryInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.d(TAG, "getBatteryInfo device is not connected")
            return
        }
        Logger.d(TAG, "getBatteryInfo")
        baseDeviceControl.getBatteryInfo(mHmDevice, null)
    }


    /**
     * Guarded by checkStatus, yet getDeviceInfo receives no device, only a null callback.
     */
    override fun getDeviceInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getDeviceInfo error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getDeviceInfo")
        baseDeviceControl.getDeviceInfo(null)
    }


    override fun setANCSubModes(hmDevice: HmDevice, mode: Int) {

        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setANCSubModes error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setANCSubModes")
        baseDeviceControl.setANCSubMode(mHmDevice, mode, true, null)
    }


    override fun getANCSubModes(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getANCSubModes error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getANCSubModes")
        baseDeviceControl.getANCSubMode(mHmDevice, null)
    }


    /**
     * The send runs in a GlobalScope coroutine, so this returns before the request goes out. A
     * request sent directly right after this call may reach eqControl first.
     */
    override fun getRunningEQSetting(hmDevice: HmDevice, type: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getRunningEQSetting error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getRunningEQSetting $type")

        GlobalScope.launch {
            val message = BaseMessage()
            message.setMessageId(MessageID.RUNNING_EQ_STATUS)
            message.msgContent = type
            eqControl.send(mHmDevice, message, null)
        }
    }


    override fun setEQSetting(hmDevice: HmDevice, eqSettings: EQSettings, saveOrNot: Boolean) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setEQSetting error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setEQSetting ======> categoryId: $eqSettings")
        // saveOrNot is passed on as given. setEQPreset calls that carry a payload pass true.
        eqControl.setEQSetting(mHmDevice, eqSettings.categoryId, eqSettings.eqPayload, saveOrNot, null)
    }


    /**
     * Sent with no checkStatus guard. The EQSettings2 object is passed as is, and isNotify is not
     * forwarded.
     */
    override fun setEQSettings2(hmDevice: HmDevice, eqSettings2: EQSettings2, isNotify: Boolean) {
        eqControl.setEQSettings2(mHmDevice, eqSettings2, null)
    }

    override fun getEQSettings2(hmDevice: HmDevice, eqCategoryId: Int) {
        eqControl.getEQSettings2(mHmDevice, eqCategoryId, null)
    }


    /**
     * Any non-zero status turns the feature on. For example, 2 gives true here, while
     * setAutoPowerOffStatus would treat 2 as off.
     */
    override fun setAutoPlayPauseStatus(hmDevice: HmDevice, status: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoPlayPauseStatus $status")
        baseDeviceControl.setAutoPlayPauseStatus(mHmDevice, status != 0, null)
    }


    override fun getTwsConnectStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getTwsConnectStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getTwsConnectStatus ")
        baseDeviceControl.getTwsConnectStatus(mHmDevice, null)
    }


    /**
     * Asks baseDeviceControl.getMultiAIStatus directly. getDeviceStatus with MULTI_AI is a second
     * route, which sends a MULTI_AI_STATUS message.
     */
    override fun getMultiAIStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getMultiAIStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getMultiAIStatus by getDeviceStatus ALL_STATUS")
        baseDeviceControl.getMultiAIStatus(mHmDevice, null)
    }

    override fun getInEarStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getInEarStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getInEarStatus")
        baseDeviceControl.getInEarStatus(mHmDevice, null)
    }

    override fun setMultiAIStatus(hmDevice: HmDevice, status: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setMultiAIStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setMultiAi $status")
        baseDeviceControl.setMultiAIStatus(mHmDevice, status, null)
    }


    override fun setAutoPowerOffStatus(hmDevice: HmDevice, status: Int, time: Float) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoPowerOffStatus $status")

        val message = BaseMessage()
        message.setMessageId(MessageID.SET_AUTO_OFF_POWER_STATUS)
        // Only status == 1 enables auto-off. The time value is passed through unchanged together
        // with the new protocol version ordinal.
        val autoOff = AutoOff(ProtocolVersion.VERSION_NEW.ordinal, status == 1, time)
        message.msgContent = autoOff
        baseDeviceControl.send(mHmDevice, message, null)
    }


    override fun getFindMyBuds(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getFindMyBuds error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getFindMyBuds")
        baseDeviceControl.getFindMyBuds(mHmDevice, null)
    }

    /**
     * Turns a BeepingType ordinal into left and right beeping values for MyBudsInfo. A status
     * matching none of the six ordinals still sends the MyBudsInfo as it was constructed.
     */
    override fun setFindMyBuds(hmDevice: HmDevice, status: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setFindMyBuds error , deviceMAC is null")
            return
        }
        val myBudsInfo = MyBudsInfo()

        if (status == BeepingType.SILENT_ALL.ordinal) {
            myBudsInfo.setLeftBeeping(0)
            myBudsInfo.setRightBeeping(0)
        } else if (status == BeepingType.BEEPING_ALL.ordinal) {
            myBudsInfo.setLeftBeeping(1)
            myBudsInfo.setRightBeeping(1)
        } else if (status == BeepingType.RIGHT_BEEPING.ordinal) {
            myBudsInfo.setLeftBeeping(0)
            myBudsInfo.setRightBeeping(1)
        } else if (status == BeepingType.LEFT_BEEPING.ordinal) {
            myBudsInfo.setLeftBeeping(1)
            myBudsInfo.setRightBeeping(0)
        } else if (status == BeepingType.RIGHT_SILENT.ordinal) {
            myBudsInfo.setLeftBeeping(-1)
            myBudsInfo.setRightBeeping(0)
        } else if (status == BeepingType.LEFT_SILENT.ordinal) {
            myBudsInfo.setLeftBeeping(0)
            myBudsInfo.setRightBeeping(-1)
        }

        Logger.d(TAG, "setFindMyBuds myBudsInfo: $myBudsInfo")
        baseDeviceControl.setFindMyBuds(mHmDevice, myBudsInfo, null)
    }


    /**
     * actionType is only logged. The request always asks with the new protocol version ordinal as
     * content.
     */
    override fun getGestureStatus(hmDevice: HmDevice, actionType: Int) {

        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getGestureStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getGestureStatus actionType: $actionType")
        val message = BaseMessage()
        message.setMessageId(MessageID.GESTURE_CONTROL)
        message.msgContent = ProtocolVersion.VERSION_NEW.ordinal
        baseDeviceControl.send(mHmDevice, message, null)

    }


    override fun setGestureStatus(hmDevice: HmDevice, isOn: Int, list: List<GestureInfo>) {

        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setGestureStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setTouchPanelStatus $list")

        val message = BaseMessage()
        message.setMessageId(MessageID.SET_GESTURE_CONTROL)
        // The on/off flag and the full gesture list travel in a single SetGestureParam tagged with
        // the new protocol version.
        val setGestureParam = SetGestureParam(ProtocolVersion.VERSION_NEW.ordinal, isOn, list)
        message.msgContent = setGestureParam
        baseDeviceControl.send(mHmDevice, message, null)

    }


    override fun resetGestureStatus(hmDevice: HmDevice, gesture: Int) {

        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "resetGestureStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "resetGestureStatus $gesture")
        baseDeviceControl.resetGestureStatus(mHmDevice, gesture, null)

    }

    override fun getSmartSwitchStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getSmartSwitchStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getSmartSwitchStatus")
        baseDeviceControl.getSmartSwitchStatus(mHmDevice, null)
    }

    override fun setSmartSwitchStatus(hmDevice: HmDevice, smartSwitchInfo: SmartSwitchInfo) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setSmartSwitchStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setSmartSwitchStatus: $smartSwitchInfo")
        baseDeviceControl.setSmartSwitchStatus(mHmDevice, smartSwitchInfo, null)
    }


    /**
     * Both modes are sent together in one PersoniFiModeStatus. getPersoniFiAndHearingTestMode
     * sends the same id without content to read them.
     */
    override fun setPersoniFiAndHearingTestMode(
        hmDevice: HmDevice,
        personiFiMode: Int,
        hearingTestMode: Int
    ) {

        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setPersoniFiAndHearingTestMode error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setPersoniFiAndHearingTestMode personiFiMode $personiFiMode hearingTestMode $hearingTestMode")

        val message = BaseMessage()
        message.setMessageId(MessageID.PERSONIFY_HEARING_AND_TEST_MODE)
        message.msgContent = PersoniFiModeStatus(personiFiMode, hearingTestMode)
        baseDeviceControl.send(mHmDevice, message, null)
    }


    override fun getPersoniFiAndHearingTestMode(hmDevice: HmDevice) {

        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getPersoniFiAndHearingTestMode error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getPersoniFiAndHearingTestMode")
        val message = BaseMessage()
        message.setMessageId(MessageID.PERSONIFY_HEARING_AND_TEST_MODE)
        baseDeviceControl.send(mHmDevice, message, null)
    }

    override fun setPersoniFiVolume(hmDevice: HmDevice, volumeRequest: PersoniFiVolumeRequest) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setPersoniFiVolume error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setPersoniFiVolume $volumeRequest")
        val message = BaseMessage()
        message.setMessageId(MessageID.PERSONIFI_VOLUME)
        message.msgContent = volumeRequest
        baseDeviceControl.send(mHmDevice, message, null)
    }

    override fun getSealingStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getSealingStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getSealingStatus")
        baseDeviceControl.getSealingStatus(mHmDevice, null)
    }

    override fun setAutoStandbyModeList(hmDevice: HmDevice, standbyModes: List<StandbyMode>) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAutoStandbyModeList error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoStandbyModeList: $standbyModes")
        val message = BaseMessage()
        message.setMessageId(MessageID.STANDBY_MODE_LIST)
        message.msgContent = standbyModes
        baseDeviceControl.send(mHmDevice, message, null)
    }

    override fun getAutoStandbyModeList(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAutoStandbyModeList error, deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAutoStandbyModeList")
        val message = BaseMessage()
        message.setMessageId(MessageID.STANDBY_MODE_LIST)
        baseDeviceControl.send(mHmDevice, message, null)
    }

    /**
     * Guarded by checkStatus. Sends a bare SHUT_DOWN message with no content and no confirmation
     * step.
     */
    override fun shutDown(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "shutDown error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "shutDown")
        val message = BaseMessage()
        message.setMessageId(MessageID.SHUT_DOWN)
        baseDeviceControl.send(mHmDevice, message, null)
    }

    /**
     * From here to the end of the command list, methods skip checkStatus and call the helper
     * directly with a null callback.
     */
    override fun setVoiceAware(hmDevice: HmDevice, voiceAwareInfo: VoiceAwareInfo) {
        Logger.d(TAG, "setVoiceAware: $voiceAwareInfo")
        baseDeviceControl.setVoiceAwareStatus(mHmDevice, voiceAwareInfo, null)
    }

    override fun reqVoiceAwareStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqVoiceAwareStatus.")
        baseDeviceControl.getVoiceAwareStatus(mHmDevice, null)
    }


    override fun getVoicePromptStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getVoicePromptStatus.")
        val message = BaseMessage()
        message.setMessageId(MessageID.REQ_VOICE_PROMPTS_STATUS)
        baseDeviceControl.send(mHmDevice, message, null)
    }


    /**
     * The content is set before the id. Setters on BaseMessage are independent, so the order does
     * not matter here.
     */
    override fun setVoicePromptStatus(hmDevice: HmDevice, voicePromptStatus: MultiLangVoicePrompt) {
        Logger.d(TAG, "setVoicePromptStatus.")
        val message = BaseMessage()
        message.setMsgContent(voicePromptStatus)
        message.setMessageId(MessageID.SET_VOICE_PROMPTS_STATUS)
        baseDeviceControl.send(mHmDevice, message, null)
    }


    override fun reqDeviceMultiStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqDeviceMultiStatus.")
        val message = BaseMessage()
        message.setMessageId(MessageID.REQ_DEVICE_MULTI_STATUS)
        baseDeviceControl.send(mHmDevice, message, null)
    }


    override fun environmentNoiseChecking(hmDevice: HmDevice) {
        Logger.d(TAG, "environmentNoiseChecking.")
        baseDeviceControl.environmentNoiseChecking(mHmDevice, null)
    }

    override fun earCanalTesting(hmDevice: HmDevice) {
        Logger.d(TAG, "earCanalTesting.")
        baseDeviceControl.earCanalTesting(mHmDevice, null)
    }

    override fun setTipsType(hmDevice: HmDevice, pType: Int) {
        Logger.d(TAG, "setTipsType pType $pType")
        baseDeviceControl.setTipsType(mHmDevice, pType, null)
    }

    override fun getTipsType(hmDevice: HmDevice) {
        Logger.d(TAG, "getTipsType.")
        baseDeviceControl.getTipsType(mHmDevice, null)
    }

    override fun set3DSpatialStatus(hmDevice: HmDevice, info: Spatial3DInfo) {
        Logger.d(TAG, "set3DSpatialStatus.")
        baseDeviceControl.set3DSpatialStatus(mHmDevice, info, null)
    }

    override fun get3DSpatialStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "get3DSpatialStatus.")
        baseDeviceControl.get3DSpatialStatus(mHmDevice, null)
    }

    override fun getSpeakToChatStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "set3DSpatialStatus.")
        baseDeviceControl.getSpeakToChatStatus(mHmDevice, null)
    }

    override fun setSpeakToChatStatus(hmDevice: HmDevice, info: SpeakToChatInfo) {
        Logger.d(TAG, "set3DSpatialStatus.")
        baseDeviceControl.setSpeakToChatStatus(mHmDevice, info, null)
    }

    /**
     * EQ-specific status such as low-EQ compensation and PersoniFi goes through eqControl, not
     * baseDeviceControl.
     */
    override fun getLowEQCompensation(hmDevice: HmDevice) {
        eqControl.getLowEQCompensationStatus(mHmDevice, null)
    }



    override fun setLowEQCompensation(hmDevice: HmDevice, status: Int) {
        eqControl.setLowEQCompensationStatus(mHmDevice, status, null)
    }

    override fun getPSAPStatus(hmDevice: HmDevice) {
        baseDeviceControl.getPSAPStatus(mHmDevice, null)
    }

    override fun setPSAPStatus(hmDevice: HmDevice, psapInfo: PSAPInfo) {
        baseDeviceControl.setPSAPStatus(mHmDevice, psapInfo, null)
    }

    override fun getLRBalanceStatus(hmDevice: HmDevice) {
        baseDeviceControl.getLRBalanceStatus(mHmDevice, null)
    }

    override fun setLRBalanceStatus(hmDevice: HmDevice, lrBalanceInfo: LRBalanceInfo) {
        baseDeviceControl.setLRBalanceStatus(mHmDevice, lrBalanceInfo, null)
    }

    override fun getPersoniFiStatus(hmDevice: HmDevice) {
        eqControl.getPersoniFiStatus(mHmDevice, null)
    }

    override fun setPersoniFiStatus(hmDevice: HmDevice, personiFi2Info: PersoniFi2Info) {
        eqControl.setPersoniFiStatus(mHmDevice, personiFi2Info, null)
    }

    override fun reqPersonifyEnableAndDjPreset(hmDevice: HmDevice) {

    }

    override fun setPersonifyEnableAndDjPreset(hmDevice: HmDevice, enable: Int, djPresetIdx: Int) {

    }

    /**
     * OTA
     */
    private val device: HmDevice?
        get() = otaTask.getDevice()

    /**
     * These getters read otaTask every time, so they show whatever doOTAStart last stored with
     * setOtaConfig and setDevice.
     */
    private val otaConfig: RemoteOTAConfig?
        get() = otaTask.getOtaConfig()

    private val otaStatus: OTAStatus?
        get() = otaTask.getOTAStatus()


    /**
     * Both are overwritten by each startOta. mFilePath is only logged in doOTAStart, and the
     * config itself goes to otaTask.
     */
    private var mFilePath = ""
    private var onLinVer = "0.0.0"



    /**
     * Checks the connection and the file path synchronously and reports a failure through
     * notifyOTAFailed. Otherwise it marks an upgrade and hands off to doOTAStart, which does the
     * work in a coroutine.
     */
    override fun startOta(
        hmDevice: HmDevice,
        dfuInfo: OTADfuInfo,
        remoteOTAConfig: RemoteOTAConfig
    ) {
        // A disconnected device fails at once with an OTA_STATUS of STATUS_FAILED, and isUpgrading
        // is not touched.
        if (!isConnected(hmDevice)) {
            Logger.d(TAG, "startOta error: lost connection")
            notifyOTAFailed()
            return
        }

        // An empty localPath is reported as failed the same way. No file existence check happens
        // here.
        if (remoteOTAConfig.localPath.isEmpty()) {
            Logger.e(TAG, "startOta error: path is null")
            notifyOTAFailed()
            return
        }
        onLinVer = remoteOTAConfig.version
        mFilePath = remoteOTAConfig.localPath
        // isUpgrading is raised before the coroutine starts, so the guard inside doOTAStart lets
        // the transfer proceed even if the link drops in between. Only a stopOTA that clears the
        // flag first makes it bail out.
        isUpgrading = true

        doOTAStart(hmDevice, dfuInfo, remoteOTAConfig)

    }

    /**
     * Builds the same OTA_STATUS message shape that the transfer callbacks send, so listeners
     * handle early failures and transfer failures in one way.
     */
    private fun notifyOTAFailed() {
        val message = BaseMessage()
        message.setMessageId(MessageID.OTA_STATUS)
        message.setMsgContent(OTAStatus.STATUS_FAILED)
        this@BesSdkControl.notifyOnReceived(mHmDevice, message)
    }

    /**
     * The coroutine first clears isUpgrading, then cancels job, then asks otaTask to stop.
     * Cancelling the coroutine alone does not reach a transfer already started, so the
     * stopDataTransfer call is the step aimed at the transfer itself.
     */
    override fun stopOTA(hmDevice: HmDevice) {
        synchronized(lock) {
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


    /**
     * Reports the shared flag for any device argument.
     */
    override fun isUpgrading(hmDevice: HmDevice): Boolean {
        return isUpgrading
    }

    /**
     * lock is held by the doOTAStart coroutine for the whole setup and start of the transfer. job
     * keeps the latest such coroutine so that stopOTA can cancel it.
     */
    private val lock = Any()
    var job: Job? = null

    private fun doOTAStart(hmDevice: HmDevice, dfuInfo: OTADfuInfo, remoteOTAConfig: RemoteOTAConfig) {

        // Each call replaces job. An older coroutine that is still running is not cancelled here.
        job = GlobalScope.launch {

            synchronized(lock) {

                Logger.d(TAG, "doOTAStart $mFilePath")
                // It aborts once stopOTA has cleared the flag. While an upgrade is flagged, a
                // disconnected state alone does not stop the transfer from being started.
                if (!isUpgrading) {
                    Logger.d(TAG, "doOTAStart device is not connected")
                    return@launch
                }

                Logger.d(TAG, "doOTAStart mDfuInfo: $dfuInfo backgroundMode: $backgroundMode")

                // The config and device are stored on otaTask before startDataTransfer, so the
                // otaConfig and device getters read the new values during the transfer.
                otaTask.setOtaConfig(remoteOTAConfig)
                otaTask.setDevice(mHmDevice)

                Logger.d(TAG, "doOTAStart remoteOTAConfig: $remoteOTAConfig")
                otaTask.startDataTransfer(
                    dfuInfo,
                    50,
                    backgroundMode,
                    object : OTATask.StatusListener {
                        // Null statuses are ignored. SUCCEED, FAILED and CANCELED clear
                        // isUpgrading before listeners are told, so a listener that checks
                        // isUpgrading on a terminal status sees false.
                        override fun onOTAStatusChanged(otaStatus: OTAStatus?) {
                            if (otaStatus != null) {
                                Logger.d(TAG, "onOTAStatusChanged $otaStatus")
                                when (otaStatus) {
                                    OTAStatus.STATUS_SUCCEED -> {
                                        isUpgrading = false
                                    }
                                    OTAStatus.STATUS_FAILED -> {
                                        isUpgrading = false
                                    }

                                    OTAStatus.STATUS_CANCELED -> {
                                        isUpgrading = false
                                    }

                                    else -> {

                                    }
                                }

                                // Every non-null status is forwarded, including intermediate ones
                                // that the when leaves alone.
                                val message = BaseMessage()
                                message.setMessageId(MessageID.OTA_STATUS)
                                message.setMsgContent(otaStatus)
                                this@BesSdkControl.notifyOnReceived(mHmDevice, message)
                            }
                        }

                        // Progress arrives as an Int and is forwarded as a Float in OTA_PROGRESS.
                        // For example, 42 becomes 42.0f.
                        override fun onOTAProgressChanged(progress: Int) {
                            Logger.d(TAG, "onOTAProgressChanged $progress")
                            val message = BaseMessage()
                            message.setMessageId(MessageID.OTA_PROGRESS)
                            message.setMsgContent(progress.toFloat())
                            this@BesSdkControl.notifyOnReceived(mHmDevice, message)
                        }
                    }
                )
                Logger.d(TAG, "doOTAStart end")
            }
        }
    }

    /**
     * The shared guard for most commands. It needs the local state to be CONNECTED and
     * mHmDevice.bleAddress to be non-null and non-empty.
     */
    fun checkStatus(hmDevice: HmDevice): Boolean {

        // hmDevice is not compared with mHmDevice, so the check always concerns the device that
        // connect last stored.
        if (!isConnected(hmDevice) || mHmDevice.bleAddress == null || mHmDevice.bleAddress.isEmpty()) {
            Logger.e(TAG, "isConnected false or mac is null, isConnected: $isConnected")
            return false
        }
        return true
    }

}
