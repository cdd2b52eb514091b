/*
 * Client-side proxy that sends device commands over the IRemoteService binder as pairs of JSON
 * strings, and turns JSON replies from the ICallback stub back into typed messages for local
 * listeners. Each command fills a BaseMessage with a MessageID, optional msgContent and optional
 * extra info. It then Gson-serializes that message and the target HmDevice and calls send. A
 * getter and a setter for one feature usually share an id and differ only in the content they
 * attach. Replies reach MyCallback, which decodes msgContent by id and hands the result to this
 * object for its own listeners. The cached service must be fetched by init or
 * registerServiceListener before commands can act.
 */
package com.quavorio.remote.client

import android.app.Activity
import android.content.Context
import android.os.RemoteException

import com.google.gson.Gson
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.remote.ICallback
import com.quavorio.remote.IRemoteService
import com.quavorio.remote.RemoteManager
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AckStatus
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AudioChannelInfo
import com.quavorio.sdk.message.AudioInfo
import com.quavorio.sdk.message.AudioLimiterFeatureInfo
import com.quavorio.sdk.message.AudioSourceInfo
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.message.BluetoothDeviceInfo
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.quavorio.sdk.message.ChargingCaseFeatureInfo
import com.quavorio.sdk.message.ChatOptimizerInfo
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EnvironmentNoiseInfo
import com.quavorio.sdk.message.GameChatBalanceInfo
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.InEarInfo
import com.quavorio.sdk.message.LRBalanceInfo
import com.quavorio.sdk.message.LedBrightnessInfo
import com.quavorio.sdk.message.LightFrameInfo
import com.quavorio.sdk.message.MicSettingsInfo
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.MyBudsInfo
import com.quavorio.sdk.message.PSAPInfo
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.message.PersoniFiVolumeRequest
import com.quavorio.sdk.message.PersonifyEnDjPresetValue
import com.quavorio.sdk.message.PreserveSettingsFeatureInfo
import com.quavorio.sdk.message.RetPersoniFiModeStatus
import com.quavorio.sdk.message.RetPersoniFiTestStatus
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.quavorio.sdk.message.SealingInfo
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
import com.quavorio.sdk.utils.OTAStatus

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts both as the BaseControl the app calls into and as a ControlListener, so MyCallback can
 * deliver decoded replies to it through onReceived. As an object, it gives every caller one shared
 * service reference, one callback instance and one listener set.
 */
object ClientControl : BaseControl, ControlListener {
    const val TAG = "ClientControl"

    /**
     * Cached binder interface, null until init, registerServiceListener or
     * unRegisterServiceListener first fetches it from RemoteManager. Several methods below fetch
     * it again only after checking it is already non-null. Most commands call it through ?. and so
     * send nothing, without any error, while it is null.
     */
    private var iRemoteService: IRemoteService? = null

    /**
     * Created once with this object and passed to both regist and unregist, so every registration
     * uses the same callback instance and the same listener set.
     */
    private val myCallback = MyCallback()

    /**
     * Starts as an empty mutable set. The registerListener and unRegisterListener overrides below
     * delegate to the BaseControl versions rather than touching it directly.
     */
    override var listeners: MutableSet<ControlListener>? = mutableSetOf()

    private var rigestered = false

    /**
     * Last device passed to either connect overload. MyCallback copies its device name into every
     * DEVICE_INFO reply, overwriting whatever name the reply decoded to. Until the first connect
     * it is a default HmDevice, so an earlier DEVICE_INFO reply gets that default's name.
     */
    private var mHmDevice = HmDevice()


    /**
     * Fetches the service only when none is cached, so repeated calls keep the first reference. It
     * must run before any command that returns early on a null service, unless
     * registerServiceListener has already fetched one.
     */
    override fun init() {
        Logger.d(TAG, "init")
        if (iRemoteService == null)
            iRemoteService = RemoteManager.getIRemoteService()
    }

    /**
     * Synchronous read of the log file name from the service. With no cached service it logs an
     * error and returns the empty-string fallback. A null answer from the service gets the same
     * fallback through the elvis operator, but without a log.
     */
    override fun getLogFilePath(): String {
        if (iRemoteService == null) {
            Logger.e(TAG, "getLogFilePath error: iRemoteService == null")
            return ""
        }
        return iRemoteService?.getLogFileName() ?: ""
    }

    /**
     * Sends START_SCAN addressed to a fresh default HmDevice rather than to a chosen device. Any
     * exception from building or sending, including a RemoteException from send, is swallowed by
     * the empty catch, so the caller gets no failure signal.
     */
    override fun startScan() {
        try {
            if (iRemoteService == null) {
                Logger.e(TAG, "startScan error: iRemoteService == null")
                return
            }
            val baseMessage = BaseMessage()
            baseMessage.messageId = MessageID.START_SCAN
            Logger.d(TAG, "startScan")
            iRemoteService?.send(Gson().toJson(HmDevice()), Gson().toJson(baseMessage))
        } catch (e: Exception) {
        }
    }

    /**
     * Mirrors startScan with STOP_SCAN. After the null check it fetches the service again from
     * RemoteManager and sends through that newer reference, and any exception is swallowed the
     * same way.
     */
    override fun stopScan() {
        try {
            if (iRemoteService == null) {
                Logger.e(TAG, "stopScan error: iRemoteService == null")
                return
            }
            Logger.d(TAG, "stopScan")
            val baseMessage = BaseMessage()
            baseMessage.messageId = MessageID.STOP_SCAN
            iRemoteService = RemoteManager.getIRemoteService()
            iRemoteService?.send(Gson().toJson(HmDevice()), Gson().toJson(baseMessage))
        } catch (e: Exception) {
        }
    }

    @Throws(RemoteException::class)
    override fun requestPermission() {
        if (iRemoteService == null) {
            Logger.e(TAG, "requestPermission error: iRemoteService == null")
            return
        }
        Logger.d(TAG, "requestPermission")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.REQUEST_PERMISSION
        iRemoteService = RemoteManager.getIRemoteService()
        iRemoteService?.send(Gson().toJson(HmDevice()), Gson().toJson(baseMessage))
    }

    /**
     * Same shape as requestPermission with START_BLE_SCAN: guard on the cached reference, fetch it
     * again, then send addressed to a default HmDevice. stopBleScan below follows the same steps
     * with STOP_BLE_SCAN.
     */
    @Throws(RemoteException::class)
    override fun startBleScan() {
        if (iRemoteService == null) {
            Logger.e(TAG, "startBleScan error: iRemoteService == null")
            return
        }
        Logger.d(TAG, "startBleScan")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.START_BLE_SCAN
        iRemoteService = RemoteManager.getIRemoteService()
        iRemoteService?.send(Gson().toJson(HmDevice()), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun stopBleScan() {
        if (iRemoteService == null) {
            Logger.e(TAG, "stopBleScan error: iRemoteService == null")
            return
        }
        Logger.d(TAG, "stopBleScan")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.STOP_BLE_SCAN
        iRemoteService = RemoteManager.getIRemoteService()
        iRemoteService?.send(Gson().toJson(HmDevice()), Gson().toJson(baseMessage))
    }

    /**
     * The listener argument is only logged; the callback's set is replaced with this object alone,
     * so app listeners must be added through registerListener to see replies. The service is
     * fetched without a null check, so this can be the first call made. If RemoteManager returns
     * null, regist is skipped by ?. but rigestered is still set true.
     */
    @Throws(RemoteException::class)
    override fun registerServiceListener(listener: ControlListener) {
        Logger.d(TAG, "registerServiceListener ${listener}")
        // The callback forwards remote messages to this object, which then notifies its own listeners
        myCallback.setListeners(mutableSetOf(this))
        iRemoteService = RemoteManager.getIRemoteService()
        iRemoteService?.regist(myCallback)
        rigestered = true

    }

    /**
     * Detaches the same callback instance from a freshly fetched service. Like registration, it
     * does not check for null first, so a missing service skips unregist but still sets rigestered
     * to false.
     */
    @Throws(RemoteException::class)
    override fun unRegisterServiceListener() {
        Logger.d(TAG, "unRegisterServiceListener")
        iRemoteService = RemoteManager.getIRemoteService()
        iRemoteService?.unregist(myCallback)
        rigestered = false
    }

    /**
     * Adds an app-side listener through BaseControl. Listeners added here are the ones a decoded
     * reply can reach once onReceived passes it to the inherited notifyOnReceived.
     */
    override fun registerListener(listener: ControlListener) {
        Logger.d(TAG, "registerListener ${listener}")
        super.registerListener(listener)
    }

    override fun unRegisterListener(listener: ControlListener) {
        super.unRegisterListener(listener)
    }

    /**
     * The class name is the content, and the device travels twice: once as the first send argument
     * and once as an already serialized string under the HmDevice extra key. That extra is
     * therefore a JSON string nested inside the message JSON.
     */
    @Throws(RemoteException::class)
    override fun setCurrentDevice(hmDevice: HmDevice, classForName: String) {
        if (iRemoteService == null) {
            Logger.e(TAG, "setCurrentDevice error: iRemoteService == null")
            return
        }
        Logger.i(TAG, "setCurrentDevice: ${hmDevice} $classForName")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SET_CURRENT_DEVICE
        baseMessage.msgContent = classForName
        baseMessage.setExtraInfo("HmDevice", Gson().toJson(hmDevice))
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * One of the few synchronous queries: the answer comes straight back from the binder call
     * instead of arriving later on the callback. It returns false when no service is cached.
     * isConnecting below works the same way.
     */
    override fun isConnected(hmDevice: HmDevice): Boolean {
        if (iRemoteService == null) {
            Logger.e(TAG, "isConnected error: iRemoteService == null")
            return false
        }

        return iRemoteService?.isConnected(Gson().toJson(hmDevice)) ?: false
    }

    override fun isConnecting(hmDevice: HmDevice): Boolean {
        if (iRemoteService == null) {
            Logger.e(TAG, "isConnecting error: iRemoteService == null")
            return false
        }

        return iRemoteService?.isConnecting(Gson().toJson(hmDevice)) ?: false
    }

    /**
     * Both connect overloads ignore their context argument and behave alike. Each remembers the
     * device, then sends CONNECT_STATUS with the device object itself as msgContent. No result is
     * returned here; the outcome comes back later as a CONNECT_STATUS reply, which onReceive
     * decodes as a Boolean.
     */
    override fun connect(context: Activity, hmDevice: HmDevice) {
        if (iRemoteService == null) {
            Logger.e(TAG, "connect error: iRemoteService == null")
            return
        }
        // Stored before sending, so a DEVICE_INFO reply that arrives after this call takes its
        // name from this device.
        mHmDevice = hmDevice
        Logger.d(TAG, "connect activity hmDevice: ${hmDevice}")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CONNECT_STATUS
        baseMessage.msgContent = hmDevice
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun connect(context: Context, hmDevice: HmDevice) {
        if (iRemoteService == null) {
            Logger.e(TAG, "connect error: iRemoteService == null")
            return
        }
        mHmDevice = hmDevice
        Logger.d(TAG, "connect hmDevice: ${hmDevice}")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CONNECT_STATUS
        baseMessage.msgContent = hmDevice
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Two independent steps. First, if a service is cached, it sends CONNECT_STATUS with the
     * device only in the HmDevice extra and no msgContent, swallowing any exception. Second,
     * whether or not that send happened or succeeded, it reports CONNECT_STATUS false to this
     * object's own listeners at once, so they see the disconnect even when no service is present.
     */
    override fun disconnectAll(hmDevice: HmDevice) {
        if (iRemoteService != null) {
            Logger.i(TAG, "disconnectAll")
            try {
                val baseMessage = BaseMessage()
                baseMessage.messageId = MessageID.CONNECT_STATUS
                baseMessage.setExtraInfo("HmDevice", Gson().toJson(hmDevice))
                iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
            } catch (e: Exception) {
            }
        }

        // This locally built message never goes to the service. It is handed to notifyOnReceived,
        // the same path onReceived uses for remote replies, so listeners cannot tell it apart from
        // a service-reported false.
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CONNECT_STATUS
        baseMessage.msgContent = false
        notifyOnReceived(hmDevice, baseMessage)
    }

    /**
     * Sends DEVICE_ALL_STATUS with no content. onReceive lists no case for that id, so anything
     * returned under it is decoded by the generic else branch.
     */
    override fun getAllDashboardCommands(hmDevice: HmDevice) {
        if (iRemoteService == null) {
            Logger.e(TAG, "getAllDashboardCommands error: iRemoteService == null")
            return
        }
        Logger.i(TAG, "getAllDashboardCommands $hmDevice")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.DEVICE_ALL_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun reportSyncAppStatus(hmDevice: HmDevice, crc: String) {
        if (iRemoteService == null) {
            Logger.e(TAG, "reportSyncAppStatus error: iRemoteService == null")
            return
        }
        Logger.i(TAG, "reportSyncAppStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SYNC_CRC_STATUS
        baseMessage.msgContent = crc
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * A reply under ANALYTICS_INFO_DATA is not decoded into a type. Listeners get the raw content
     * text, so a JSON object arrives as its JSON string. reqCleanAnalyticsInfoData below sends a
     * different id with no content.
     */
    override fun reqAnalyticsInfoData(hmDevice: HmDevice) {
        if (iRemoteService == null) {
            Logger.e(TAG, "reqAnalyticsInfoData error: iRemoteService == null")
            return
        }
        Logger.i(TAG, "reqAnalyticsInfoData")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANALYTICS_INFO_DATA
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
        if (iRemoteService == null) {
            Logger.e(TAG, "reqCleanAnalyticsInfoData error: iRemoteService == null")
            return
        }
        Logger.i(TAG, "reqCleanAnalyticsInfoData")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CLEAN_ANALYTICS_INFO_DATA
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Returns the service's Float directly instead of waiting for a callback reply. The device and
     * both EQ payloads are each serialized to separate JSON strings. With no cached service it
     * returns 0f without making any call, which is the same value a real zero result would give.
     */
    override fun getCalibration(hmDevice: HmDevice, designEqPayload: EQPayload, customEQPayload: EQPayload): Float {
        Logger.i(TAG, "getCalibration")
        if (iRemoteService != null) {
            return iRemoteService!!.getCalibration(
                Gson().toJson(hmDevice),
                Gson().toJson(designEqPayload),
                Gson().toJson(customEQPayload)
            )
        }
        return 0f
    }

    /**
     * From here on most commands skip the explicit null check, so with no service the ?. call
     * silently sends nothing after the info log. A get sends the id alone, the matching set sends
     * the same id with content, and a SMART_SWITCH_STATUS reply is decoded as SmartSwitchInfo.
     */
    @Throws(RemoteException::class)
    override fun getSmartSwitchStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getSmartSwitchStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SMART_SWITCH_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setSmartSwitchStatus(hmDevice: HmDevice, smartSwitchInfo: SmartSwitchInfo) {
        Logger.i(TAG, "setSmartSwitchStatus $smartSwitchInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SMART_SWITCH_STATUS
        baseMessage.msgContent = smartSwitchInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The ANC settings are serialized to a JSON string before being placed in msgContent. After
     * the outer serialization, the message therefore carries a quoted string holding the settings
     * JSON rather than a nested object. saveOrNot travels as an Int in the extras.
     */
    override fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
        Logger.i(TAG, "setAncSetting saveOrNot: $saveOrNot $ancSettings")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_STATUS
        baseMessage.msgContent = Gson().toJson(ancSettings)
        baseMessage.setExtraInfo("saveOrNot", saveOrNot)
        Logger.i(TAG, "setAncSetting msgContent: ${baseMessage.msgContent}")
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getAncSetting(hmDevice: HmDevice) {
        Logger.i(TAG, "getAncSetting")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The mode Int is the whole content. A reply under ANC_SUB_MODES is decoded back to an Int,
     * and getANCSubModes below sends the same id with no content.
     */
    override fun setANCSubModes(hmDevice: HmDevice, mode: Int) {
        Logger.i(TAG, "setANCSubModes $mode")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_SUB_MODES
        baseMessage.msgContent = mode
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun getANCSubModes(hmDevice: HmDevice) {
        Logger.i(TAG, "getANCSubModes")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_SUB_MODES
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getAdvanceAnc(hmDevice: HmDevice) {
        Logger.i(TAG, "getAdvanceAnc")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ADVANCED_ANC_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The settings object is placed directly, so Gson nests it as a JSON object inside the
     * message. This differs from setAncSetting, which sends a pre-encoded string. Replies under
     * ADVANCED_ANC_STATUS decode to AdvanceAncSettings.
     */
    override fun setAdvanceAnc(hmDevice: HmDevice, advanceAncSettings: AdvanceAncSettings) {
        Logger.i(TAG, "setAdvanceAnc $advanceAncSettings")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ADVANCED_ANC_STATUS
        baseMessage.msgContent = advanceAncSettings
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * onReceive decodes replies under MULTI_LANG_VOICE_PROMPT and under LANG_VOICE_STATUS in one
     * shared case, both as MultiLangVoicePrompt.
     */
    override fun getMultiLangVoicePrompt(hmDevice: HmDevice) {
        Logger.i(TAG, "getMultiLangVoicePrompt")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.MULTI_LANG_VOICE_PROMPT
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Uses the same AncSettings type as setAncSetting, but sends it as a nested object under
     * ANC_TUNING with no save flag. reqAncTuning reads with the same id, and replies decode as
     * AncSettings.
     */
    override fun setAncTuning(hmDevice: HmDevice, ancSettings: AncSettings) {
        Logger.i(TAG, "setAncTuning")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_TUNING
        baseMessage.msgContent = ancSettings
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun reqAncTuning(hmDevice: HmDevice) {
        Logger.i(TAG, "reqAncTuning")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ANC_TUNING
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getVoicePromptStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getVoicePromptStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.REQ_VOICE_PROMPTS_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Writes under REQ_VOICE_PROMPTS_STATUS, the same id getVoicePromptStatus uses to read. The
     * prompt is pre-encoded to a JSON string, while replies under this id are decoded as
     * MultiLangVoicePrompt objects.
     */
    override fun setVoicePromptStatus(hmDevice: HmDevice, voicePromptStatus: MultiLangVoicePrompt) {
        Logger.i(TAG, "setVoicePromptStatus $voicePromptStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.REQ_VOICE_PROMPTS_STATUS
        baseMessage.msgContent = Gson().toJson(voicePromptStatus)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Sends FACTORY_RESET_STATUS with no content and no confirmation step in between. onReceive
     * lists no case for this id, so any reply is decoded by the else branch.
     */
    override fun setFactoryReset(hmDevice: HmDevice) {
        Logger.i(TAG, "setFactoryReset")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.FACTORY_RESET_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The reply may arrive under SERIES_NUMBER or under SERIAL_NUMBER_STATUS. onReceive treats
     * both ids alike and keeps an empty serial if the content cannot be read as a string.
     */
    override fun getSeriesNumber(hmDevice: HmDevice) {
        Logger.i(TAG, "getSeriesNumber")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SERIES_NUMBER
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getCaseVersion(hmDevice: HmDevice) {
        Logger.i(TAG, "getCaseVersion")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CASE_VERSION
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The status Int is sent as msgContent. A DEV_STATUS reply is decoded as a full HmDevice, not
     * as an Int.
     */
    override fun getDeviceStatus(hmDevice: HmDevice, status: Int) {
        Logger.i(TAG, "getDeviceStatus $status")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.DEV_STATUS
        baseMessage.msgContent = status
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getInEarStatus(hmDevice: HmDevice) {

        Logger.i(TAG, "getInEarStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.IN_EAR_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getTwsConnectStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getTwsConnectStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.TWS_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getDeviceInfo(hmDevice: HmDevice) {
        Logger.i(TAG, "getDeviceInfo $hmDevice")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.DEVICE_INFO
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getBatteryInfo(hmDevice: HmDevice) {
        Logger.i(TAG, "getBatteryInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.BATTERY_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * eqSettings may be null. Gson leaves out null fields by default, so in that case the
     * serialized message has no msgContent key at all and carries only the preset number in the
     * extras.
     */
    @Throws(RemoteException::class)
    override fun setEQPreset(hmDevice: HmDevice, preset: Int, eqSettings: EQSettings?) {
        Logger.i(TAG, "setEQPreset $preset")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PRESET_EQ
        baseMessage.msgContent = eqSettings
        baseMessage.setExtraInfo("preset", preset)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getSealingStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getSealingStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SEALING_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The type Int is sent as content. The RUNNING_EQ_STATUS reply is decoded as EQSettings, the
     * same type used for EQ_STATUS replies.
     */
    @Throws(RemoteException::class)
    override fun getRunningEQSetting(hmDevice: HmDevice, type: Int) {
        Logger.i(TAG, "getBatteryInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.RUNNING_EQ_STATUS
        baseMessage.msgContent = type
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getMultiAIStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getMultiAIStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.MULTI_AI_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The custom EQ goes in as a nested object and the save flag as a Boolean extra, whereas
     * setAncSetting passes its save flag as an Int.
     */
    @Throws(RemoteException::class)
    override fun setEQSetting(hmDevice: HmDevice, customEQ: EQSettings, saveOrNot: Boolean) {
        Logger.i(TAG, "setEQSetting $customEQ, $saveOrNot")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.EQ_STATUS
        baseMessage.msgContent = customEQ
        baseMessage.setExtraInfo("saveOrNot", saveOrNot)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Sends the gesture type as content. Replies under GESTURE_STATUS, GESTURE_CONTROL and
     * GESTURE_CONTROL_IN_BATCH are all decoded into a list of GestureInfo by three identical
     * cases.
     */
    override fun getGestureStatus(hmDevice: HmDevice, type: Int) {
        Logger.i(TAG, "getGestureStatus $type")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.GESTURE_STATUS
        baseMessage.msgContent = type
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun resetGestureStatus(hmDevice: HmDevice, gesture: Int) {
        Logger.i(TAG, "resetGestureStatus $gesture")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.RESET_GESTURE_STATUS
        baseMessage.msgContent = gesture
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The encoding is layered. Each GestureInfo becomes its own JSON string, the list of those
     * strings becomes a JSON array text, and the outer serialization quotes that text again. With
     * two gestures, msgContent is one string holding an array of two strings, each holding an
     * object, so reading an entry back takes three decodes. The id SET_GESTURE_STATUS differs from
     * the GESTURE_STATUS used to read.
     */
    override fun setGestureStatus(hmDevice: HmDevice, isOn: Int, list: List<GestureInfo>) {
        Logger.i(TAG, "setGestureStatus $isOn $list")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SET_GESTURE_STATUS
        val jsonInfos = mutableListOf<String>()
        list.forEach {
            jsonInfos.add(Gson().toJson(it))
        }
        baseMessage.msgContent = Gson().toJson(jsonInfos)
        baseMessage.setExtraInfo("isOn", isOn)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setAutoPlayPauseStatus(hmDevice: HmDevice, status: Int) {

        Logger.i(TAG, "setAutoPlayPauseStatus $status")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUTO_PAUSE
        baseMessage.msgContent = status
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The time Float is the content and the on/off status is an extra, under AUTO_POWER_OFF. The
     * overload below instead sends an AutoOffInfo under AUTO_OFF_INFO_STATUS, so the two overloads
     * reach the service under different ids.
     */
    override fun setAutoPowerOffStatus(hmDevice: HmDevice, status: Int, time: Float) {
        Logger.i(TAG, "setAutoPowerOffStatus $status, $time")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUTO_POWER_OFF
        baseMessage.msgContent = time
        baseMessage.setExtraInfo("status", status)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setAutoPowerOffStatus(hmDevice: HmDevice, autoOffInfo: AutoOffInfo) {
        Logger.i(TAG, "setAutoPowerOffStatus $autoOffInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUTO_OFF_INFO_STATUS
        baseMessage.msgContent = autoOffInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun getLRBalanceStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getLRBalanceStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.LR_BALANCE_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setLRBalanceStatus(hmDevice: HmDevice, lrBalanceInfo: LRBalanceInfo) {
        Logger.i(TAG, "setLRBalanceStatus $lrBalanceInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.LR_BALANCE_STATUS
        baseMessage.msgContent = lrBalanceInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setMultiAIStatus(hmDevice: HmDevice, status: Int) {
        Logger.i(TAG, "setMultiAIStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.MULTI_AI_STATUS
        baseMessage.msgContent = status
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The FirmwareType list is nested as a JSON array. The FIRMWARE_STATUS reply is handed to
     * listeners as a loosely typed map rather than as a dedicated type.
     */
    override fun getFirmwareVer(hmDevice: HmDevice, firmwareTypes: List<FirmwareType>) {
        Logger.i(TAG, "getFirmwareVer $firmwareTypes")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.FIRMWARE_STATUS
        baseMessage.msgContent = firmwareTypes
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getFindMyBuds(hmDevice: HmDevice) {
        Logger.i(TAG, "getFindMyBuds")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.FIND_ME_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setFindMyBuds(hmDevice: HmDevice, status: Int) {
        Logger.i(TAG, "setFindMyBuds $status")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.FIND_ME_STATUS
        baseMessage.msgContent = status
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The FirmwareType selects which part is asked about. The ACCESSORY_ADDRESS reply is passed on
     * as raw content text without decoding.
     */
    override fun getAccessoryUniqueID(hmDevice: HmDevice, firmwareType: FirmwareType) {
        Logger.i(TAG, "getAccessoryUniqueID $firmwareType")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ACCESSORY_ADDRESS
        baseMessage.msgContent = firmwareType
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Prepare and stop-prepare both carry the FirmwareType they act on, under separate ids. The
     * transfer itself is started by startOta.
     */
    override fun startPrepareOTA(hmDevice: HmDevice, firmwareType: FirmwareType) {
        Logger.i(TAG, "startPrepareOTA $firmwareType")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.START_PREPARE_OTA
        baseMessage.msgContent = firmwareType
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun stopPrepareOTA(hmDevice: HmDevice, firmwareType: FirmwareType) {
        Logger.i(TAG, "stopPrepareOTA $firmwareType")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.STOP_PREPARE_OTA
        baseMessage.msgContent = firmwareType
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The DFU info is pre-encoded into msgContent, and the config is pre-encoded into the
     * RemoteOTAConfig extra, so both arrive as JSON strings inside the message. Progress and state
     * come back as separate replies: OTA_PROGRESS decoded as a Float and OTA_STATUS decoded as
     * OTAStatus.
     */
    override fun startOta(
        hmDevice: HmDevice,
        dfuInfo: OTADfuInfo,
        remoteOTAConfig: RemoteOTAConfig
    ) {
        Logger.d(TAG, "startOta: $dfuInfo $remoteOTAConfig")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.OTA_STATUS
        baseMessage.msgContent = Gson().toJson(dfuInfo)
        baseMessage.setExtraInfo("RemoteOTAConfig", Gson().toJson(remoteOTAConfig))
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Uses the same OTA_STATUS id as startOta but attaches no content. In the message itself, the
     * missing msgContent is the only thing that separates stop from start.
     */
    override fun stopOTA(hmDevice: HmDevice) {
        Logger.i(TAG, "stopOTA")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.OTA_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Uses the same layered encoding as setGestureStatus: each HotWord is its own JSON string
     * inside a JSON array text, which is then quoted again. Replies under HOT_WORD_MODE are
     * decoded element by element into HotWord objects.
     */
    override fun setHotWordStatus(
        hmDevice: HmDevice,
        hotWordList: List<HotWord>
    ) {
        Logger.i(TAG, "setHotWordStatus $hotWordList")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.HOT_WORD_MODE
        val jsonInfos = mutableListOf<String>()
        hotWordList.forEach {
            jsonInfos.add(Gson().toJson(it))
        }
        baseMessage.msgContent = Gson().toJson(jsonInfos)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getHotWordStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getBatteryInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.HOT_WORD_MODE
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Read and write share SILENT_NOW_STATUS. The SilentNowInfo is nested directly, and replies
     * decode back to SilentNowInfo.
     */
    override fun setSilentNowStatus(hmDevice: HmDevice, sleepTime: SilentNowInfo) {
        Logger.i(TAG, "setSilentNowStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SILENT_NOW_STATUS
        baseMessage.msgContent = sleepTime
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getSilentNowStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getSilentNowStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SILENT_NOW_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Sends under FUNCTION_CONTROL, which reqFunctionControl also reads. onReceive has a case for
     * FUNC_BUTTON_CONTROL, a different name, and none for FUNCTION_CONTROL.
     */
    @Throws(RemoteException::class)
    override fun setFunctionControl(hmDevice: HmDevice, type: Int) {
        Logger.i(TAG, "getBatteryInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.FUNCTION_CONTROL
        baseMessage.msgContent = type
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun reqFunctionControl(hmDevice: HmDevice) {
        Logger.i(TAG, "reqFunctionControl")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.FUNCTION_CONTROL
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Set and request share TOUCH_PANEL_STATUS, and the reply under that id is decoded as a single
     * Int.
     */
    @Throws(RemoteException::class)
    override fun setTouchPanelControl(hmDevice: HmDevice, type: Int) {
        Logger.i(TAG, "setTouchPanelControl $type")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.TOUCH_PANEL_STATUS
        baseMessage.msgContent = type
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun reqTouchPanelControl(hmDevice: HmDevice) {
        Logger.i(TAG, "reqTouchPanelControl")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.TOUCH_PANEL_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Request and set share PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER. The set puts the enable
     * flag in content and the preset index in the djPresetIdx extra. The reply is decoded as
     * PersonifyEnDjPresetValue.
     */
    @Throws(RemoteException::class)
    override fun reqPersonifyEnableAndDjPreset(hmDevice: HmDevice) {
        Logger.i(TAG, "reqPersonifyEnableAndDjPreset")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun setPersonifyEnableAndDjPreset(hmDevice: HmDevice, enable: Int, djPresetIdx: Int) {
        Logger.i(TAG, "setPersonifyEnableAndDjPreset $enable $djPresetIdx")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER
        baseMessage.msgContent = enable
        baseMessage.setExtraInfo("djPresetIdx", djPresetIdx)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The PersoniFi mode goes in content and the hearing test mode in extras, under
     * PERSONIFY_HEARING_AND_TEST_MODE. The replies onReceive decodes for this area come under the
     * two PERSONIFI_MODE_AND_HEARING_TEST_MODE header ids instead.
     */
    @Throws(RemoteException::class)
    override fun setPersoniFiAndHearingTestMode(hmDevice: HmDevice, personiFiMode: Int, hearingTestMode: Int) {
        Logger.i(TAG, "setPersoniFiAndHearingTestMode $personiFiMode $hearingTestMode")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PERSONIFY_HEARING_AND_TEST_MODE
        baseMessage.msgContent = personiFiMode
        baseMessage.setExtraInfo("hearingTestMode", hearingTestMode)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun getPersoniFiAndHearingTestMode(hmDevice: HmDevice) {
        Logger.i(TAG, "getPersoniFiAndHearingTestMode")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PERSONIFY_HEARING_AND_TEST_MODE
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The volume request is nested directly as an object. onReceive lists no case for
     * PERSONIFI_VOLUME.
     */
    @Throws(RemoteException::class)
    override fun setPersoniFiVolume(hmDevice: HmDevice, volumeRequest: PersoniFiVolumeRequest) {
        Logger.i(TAG, "setPersoniFiVolume $volumeRequest")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PERSONIFI_VOLUME
        baseMessage.msgContent = volumeRequest
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Sends SHUT_DOWN with no content. Nothing here waits for the device to confirm.
     */
    override fun shutDown(hmDevice: HmDevice) {
        Logger.i(TAG, "shutDown")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SHUT_DOWN
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The list is placed directly, so Gson nests it as a JSON array of objects, unlike the
     * pre-encoded string lists in setGestureStatus and setHotWordStatus. Replies under
     * STANDBY_MODE_LIST are decoded element by element.
     */
    override fun setAutoStandbyModeList(hmDevice: HmDevice, statusMode: List<StandbyMode>) {
        Logger.i(TAG, "setAutoStandbyModeList")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.STANDBY_MODE_LIST
        baseMessage.msgContent = statusMode
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getAutoStandbyModeList(hmDevice: HmDevice) {
        Logger.i(TAG, "getAutoStandbyModeList")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.STANDBY_MODE_LIST
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Writes under VOICE_AWARE_STATUS with pre-encoded content, while reqVoiceAwareStatus reads
     * with REQ_VOICE_AWARE_STATUS. onReceive decodes replies under either id as VoiceAwareInfo.
     */
    override fun setVoiceAware(hmDevice: HmDevice, voiceAwareInfo: VoiceAwareInfo) {
        Logger.i(TAG, "setVoiceAware $voiceAwareInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.VOICE_AWARE_STATUS
        baseMessage.msgContent = Gson().toJson(voiceAwareInfo)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun reqVoiceAwareStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "reqVoiceAwareStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.REQ_VOICE_AWARE_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun reqDeviceMultiStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "reqDeviceMultiStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.REQ_DEVICE_MULTI_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Sends EAR_CANAL_TEST_CHECKING with no content, and a reply under that id is decoded as an
     * Int. The environmentNoiseChecking request below gets its ENVIRONMENT_CHECKING reply as
     * EnvironmentNoiseInfo.
     */
    override fun earCanalTesting(hmDevice: HmDevice) {
        Logger.i(TAG, "getBatteryInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.EAR_CANAL_TEST_CHECKING
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun environmentNoiseChecking(hmDevice: HmDevice) {
        Logger.i(TAG, "environmentNoiseChecking")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.ENVIRONMENT_CHECKING
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getCallStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getCallStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CALL_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getAudioChannel(hmDevice: HmDevice) {
        Logger.i(TAG, "getAudioChannel")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUDIO_CHANNEL_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun pairDongle(hmDevice: HmDevice) {
        Logger.i(TAG, "pairDongle")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.DONGLE_PAIRING
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun switchDongleSource(hmDevice: HmDevice) {
        Logger.i(TAG, "switchDongleSource")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SWITCH_DONGLE
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getStandAloneMicStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getStandAloneMicStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.STAND_ALONE_MIC_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setStandAloneMicStatus(hmDevice: HmDevice, standAloneIfo: StandAloneMicInfo) {
        Logger.i(TAG, "setStandAloneMicStatus $standAloneIfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.STAND_ALONE_MIC_STATUS
        baseMessage.msgContent = standAloneIfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setTipsType(hmDevice: HmDevice, pType: Int) {
        Logger.i(TAG, "setTipsType $pType")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.EAR_TIPS_TYPE
        baseMessage.msgContent = pType
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun getTipsType(hmDevice: HmDevice) {
        Logger.i(TAG, "getTipsType")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.EAR_TIPS_TYPE
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun set3DSpatialStatus(hmDevice: HmDevice, info: Spatial3DInfo) {
        Logger.i(TAG, "set3DSpatialStatus $info")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SPATIAL_3D
        baseMessage.msgContent = info
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun get3DSpatialStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "get3DSpatialStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SPATIAL_3D
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getSpeakToChatStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getSpeakToChatStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SPEAK_TO_CHAT_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setSpeakToChatStatus(hmDevice: HmDevice, info: SpeakToChatInfo) {
        Logger.i(TAG, "setSpeakToChatStatus $info")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SPEAK_TO_CHAT_STATUS
        baseMessage.msgContent = info
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun getLowEQCompensation(hmDevice: HmDevice) {
        Logger.i(TAG, "getLowEQCompensation")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.LOW_EQ_COMPENSATION_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setLowEQCompensation(hmDevice: HmDevice, status: Int) {
        Logger.i(TAG, "setLowEQCompensation $status")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.LOW_EQ_COMPENSATION_STATUS
        baseMessage.msgContent = status
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun getPSAPStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getPSAPStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PSAP_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setPSAPStatus(hmDevice: HmDevice, psapInfo: PSAPInfo) {
        Logger.i(TAG, "setPSAPStatus $psapInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PSAP_STATUS
        baseMessage.msgContent = psapInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getPersoniFiStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getPersoniFiStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PERSONIFI2_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setPersoniFiStatus(hmDevice: HmDevice, personiFi2Info: PersoniFi2Info) {
        Logger.i(TAG, "setPersoniFiStatus $personiFi2Info")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PERSONIFI2_STATUS
        baseMessage.msgContent = personiFi2Info
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The category Int is the content. The EQ_SETTINGS2 reply is decoded as EQSettings2.
     */
    override fun getEQSettings2(hmDevice: HmDevice, category: Int) {
        Logger.i(TAG, "getEQSettings2 $category")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.EQ_SETTINGS2
        baseMessage.msgContent = category
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Writes under SET_EQ_SETTINGS2, a different id from the EQ_SETTINGS2 used to read. The
     * settings are pre-encoded to a JSON string, and isNotify is a Boolean extra.
     */
    override fun setEQSettings2(hmDevice: HmDevice, eqSettings2: EQSettings2, isNotify: Boolean) {
        Logger.i(TAG, "setEQSettings2 $eqSettings2 $isNotify")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SET_EQ_SETTINGS2
        baseMessage.msgContent = Gson().toJson(eqSettings2)
        baseMessage.setExtraInfo("isNotify", isNotify)
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Display and feature settings each share one id between get and set, and onReceive has no
     * case for either id. It decodes SMART_CASE_INFO and SMART_CASE_FEATURE replies as plain maps
     * instead.
     */
    override fun getChargingCaseDisplaySettingsStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getChargingCaseDisplaySettingsStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CHARGING_CASE_DISPLAY_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setChargingCaseDisplaySettingsStatus(
        hmDevice: HmDevice,
        displayInfo: ChargingCaseDisplayInfo
    ) {
        Logger.i(TAG, "setChargingCaseDisplaySettingsStatus $displayInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CHARGING_CASE_DISPLAY_STATUS
        baseMessage.msgContent = displayInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getChargingCaseFeatureSettingsStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getChargingCaseFeatureSettingsStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CHARGING_CASE_FEATURE_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setChargingCaseFeatureSettingsStatus(
        hmDevice: HmDevice,
        featureInfo: ChargingCaseFeatureInfo
    ) {
        Logger.i(TAG, "setChargingCaseFeatureSettingsStatus $featureInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CHARGING_CASE_FEATURE_STATUS
        baseMessage.msgContent = featureInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setSafeSoundStatus(
        hmDevice: HmDevice,
        safeSoundFeatureInfo: SafeSoundFeatureInfo
    ) {
        Logger.i(TAG, "setSafeSoundStatus $safeSoundFeatureInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SAFE_SOUND_STATUS
        baseMessage.msgContent = safeSoundFeatureInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getSafeSoundStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getSafeSoundStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SAFE_SOUND_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Gson writes the Long as a plain JSON number, and no conversion is applied here.
     */
    override fun setDeviceTime(hmDevice: HmDevice, systemTime: Long) {
        Logger.i(TAG, "setDeviceTime $systemTime")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SET_DEVICE_TIME_STATUS
        baseMessage.msgContent = systemTime
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }


    override fun getAutoPlayPauseStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getAutoPlayPauseStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUTO_PAUSE
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Reads under AUTO_POWER_OFF, not AUTO_OFF_INFO_STATUS. onReceive decodes only the latter into
     * AutoOffInfo, so a reply under AUTO_POWER_OFF goes through the generic else branch.
     */
    override fun getAutoPowerOffStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getAutoPowerOffStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUTO_POWER_OFF
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * From here through getGameChatBalanceInfo, each feature's get and set share one id, and
     * onReceive has no case for any of those ids. Their replies therefore reach listeners through
     * the else branch as maps, lists or Doubles.
     */
    @Throws(RemoteException::class)
    override fun setPreserveSettingsStatus(
        hmDevice: HmDevice,
        preserveSettingsFeatureInfo: PreserveSettingsFeatureInfo
    ) {
        Logger.i(TAG, "setPreserveSettingsStatus $preserveSettingsFeatureInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PRESERVE_SETTINGS_STATUS
        baseMessage.msgContent = preserveSettingsFeatureInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun reqPreserveSettingsStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "reqPreserveSettingsStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.PRESERVE_SETTINGS_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun setLightFrameInfo(hmDevice: HmDevice, lightFrameInfo: LightFrameInfo) {
        Logger.i(TAG, "setLightFrameInfo $lightFrameInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.LIGHT_FRAME_INFO_STATUS
        baseMessage.msgContent = lightFrameInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun getLightFrameInfo(hmDevice: HmDevice) {
        Logger.i(TAG, "getLightFrameInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.LIGHT_FRAME_INFO_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun setLedBrightness(hmDevice: HmDevice, ledBrightnessInfo: LedBrightnessInfo) {
        Logger.i(TAG, "setLedBrightness $ledBrightnessInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.LED_BRIGHTNESS
        baseMessage.msgContent = ledBrightnessInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun getLedBrightness(hmDevice: HmDevice) {
        Logger.i(TAG, "getLedBrightness")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.LED_BRIGHTNESS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun setGameChatBalanceInfo(hmDevice: HmDevice, gameChatBalanceInfo: GameChatBalanceInfo) {
        Logger.i(TAG, "setGameChatBalanceInfo $gameChatBalanceInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.GAME_CHAT_BALANCE_LEVEL
        baseMessage.msgContent = gameChatBalanceInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    @Throws(RemoteException::class)
    override fun getGameChatBalanceInfo(hmDevice: HmDevice) {
        Logger.i(TAG, "getGameChatBalanceInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.GAME_CHAT_BALANCE_LEVEL
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getSoundEffectStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getSoundEffectStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SOUND_EFFECT_INFO_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setSoundEffectStatus(hmDevice: HmDevice, soundEffectInfo: SoundEffectInfo) {
        Logger.i(TAG, "setSoundEffectStatus $soundEffectInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.SOUND_EFFECT_INFO_STATUS
        baseMessage.msgContent = soundEffectInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setMicSettingsInfo(hmDevice: HmDevice, micSettingsInfo: MicSettingsInfo) {
        Logger.i(TAG, "setMicSettingsInfo $micSettingsInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.MIC_SETTINGS_INFO
        baseMessage.msgContent = micSettingsInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getMicSettingsInfo(hmDevice: HmDevice) {
        Logger.i(TAG, "getMicSettingsInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.MIC_SETTINGS_INFO
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getAudioLimiterStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getAudioLimiterStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUDIO_LIMITER_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setAudioLimiterStatus(hmDevice: HmDevice, audioLimiterFeatureInfo: AudioLimiterFeatureInfo) {
        Logger.i(TAG, "setAudioLimiterStatus $audioLimiterFeatureInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUDIO_LIMITER_STATUS
        baseMessage.msgContent = audioLimiterFeatureInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Reads CHAT_OPTIMIZER_STATUS, an id onReceive also leaves to the else branch, as it does for
     * AUDIO_LIMITER_STATUS's neighbour MIC_SETTINGS_INFO only when unlisted; here both limiter and
     * mic settings do have cases.
     */
    override fun getChatOptimizerStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getNoiseFilteringStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CHAT_OPTIMIZER_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setChatOptimizerStatus(hmDevice: HmDevice, chatOptimizerInfo: ChatOptimizerInfo) {
        Logger.i(TAG, "setChatOptimizerStatus $chatOptimizerInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CHAT_OPTIMIZER_STATUS
        baseMessage.msgContent = chatOptimizerInfo
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun getAudioSourceStatus(hmDevice: HmDevice) {
        Logger.i(TAG, "getAudioSourceStatus")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUDIO_SOURCE_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * getAudioSourceStatus, this method and setPairedBluetoothDeviceInfoList all use
     * AUDIO_SOURCE_STATUS. Only the content tells them apart: none, an AudioSourceType, or a list.
     * Replies under that id are decoded as AudioSourceInfo.
     */
    override fun setActiveAudioSourceType(hmDevice: HmDevice, audioSourceType: AudioSourceType) {
        Logger.i(TAG, "setActiveAudioSourceType $audioSourceType")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUDIO_SOURCE_STATUS
        baseMessage.msgContent = audioSourceType
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * The message JSON is built once and reused for both the log and send, so the logged text is
     * exactly what is sent. The MAC string is the content, and the CONNECT_TO_DEVICE reply is
     * passed on as raw text.
     */
    override fun connectBtDevice(hmDevice: HmDevice, macAddress: String) {
        Logger.i(TAG, "connectBtDevice $macAddress")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.CONNECT_TO_DEVICE
        baseMessage.msgContent = macAddress
        val baseMessageJson = Gson().toJson(baseMessage)
        Logger.i(TAG, "connectBtDevice toJson $baseMessageJson")
        iRemoteService?.send(Gson().toJson(hmDevice), baseMessageJson)
    }

    override fun setPairedBluetoothDeviceInfoList(
        hmDevice: HmDevice,
        bluetoothDeviceInfoList: List<BluetoothDeviceInfo>
    ) {
        Logger.i(TAG, "setPairedBluetoothDeviceInfoList")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUDIO_SOURCE_STATUS
        baseMessage.msgContent = bluetoothDeviceInfoList
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Same build-once pattern as connectBtDevice, under DELETE_BT_DEVICE. Its reply is also
     * forwarded as raw text.
     */
    override fun deleteBtDevice(hmDevice: HmDevice, macAddress: String) {
        Logger.i(TAG, "deleteBtDevice $macAddress")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.DELETE_BT_DEVICE
        baseMessage.msgContent = macAddress
        val baseMessageJson = Gson().toJson(baseMessage)
        Logger.i(TAG, "deleteBtDevice toJson $baseMessageJson")
        iRemoteService?.send(Gson().toJson(hmDevice), baseMessageJson)
    }

    /**
     * Sends the source type as a nested value here, whereas setAudioSettingStatus pre-encodes it,
     * so the two place different JSON shapes under AUDIO_INFO_STATUS. Replies decode as AudioInfo.
     */
    override fun getAudioSettingStatus(hmDevice: HmDevice, audioSourceType: AudioSourceType) {
        Logger.i(TAG, "getAudioSettingStatus $audioSourceType")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUDIO_INFO_STATUS
        baseMessage.msgContent = audioSourceType
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    override fun setAudioSettingStatus(
        hmDevice: HmDevice,
        audioSourceType: AudioSourceType?,
        audioInfo: AudioInfo
    ) {
        Logger.i(TAG, "setAudioSettingStatus $audioSourceType $audioInfo")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.AUDIO_INFO_STATUS
        // audioSourceType may be null, and Gson's toJson(null) yields the text null. The content
        // is then that four-letter string rather than a missing field. audioInfo is pre-encoded
        // into the audioInfo extra.
        baseMessage.msgContent = Gson().toJson(audioSourceType)
        baseMessage.setExtraInfo("audioInfo", Gson().toJson(audioInfo))
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Sends the id alone. The MANUAL_ANC_COMPENSATION_STATUS reply is decoded as an Int.
     */
    override fun startManualAncCompensation(hmDevice: HmDevice) {
        Logger.d(TAG, "startManualAncCompensation ")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.MANUAL_ANC_COMPENSATION_STATUS
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Sends BT_PAIRING with no content. Its reply is decoded as an Int, with 0 substituted when
     * the content cannot be parsed.
     */
    override fun pairBt(hmDevice: HmDevice) {
        Logger.d(TAG, "pairBt")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.BT_PAIRING
        iRemoteService?.send(Gson().toJson(hmDevice), Gson().toJson(baseMessage))
    }

    /**
     * Sends the MAC under STOP_SCAN_LE_AUDIO_BROADCAST, using the build-once logging pattern. The
     * reply under that id is forwarded as raw text.
     */
    @Throws(RemoteException::class)
    override fun cancelReceiveLeAudio(hmDevice: HmDevice, macAddress: String) {
        Logger.d(TAG, "cancelReceiveLeAudio")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.STOP_SCAN_LE_AUDIO_BROADCAST
        baseMessage.msgContent = macAddress
        val baseMessageJson = Gson().toJson(baseMessage)
        Logger.i(TAG, "cancelReceiveLeAudio toJson $baseMessageJson")
        iRemoteService?.send(Gson().toJson(hmDevice), baseMessageJson)
    }

    /**
     * Get and set share HI_RES_AUDIO_STATUS. The Int type is the only content either way, and the
     * reply is decoded back to an Int.
     */
    override fun getHiResAudioType(hmDevice: HmDevice) {
        Logger.i(TAG, "getHiResAudioType")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.HI_RES_AUDIO_STATUS
        val baseMessageJson = Gson().toJson(baseMessage)
        Logger.i(TAG, "getHiResAudioType toJson $baseMessageJson")
        iRemoteService?.send(Gson().toJson(hmDevice), baseMessageJson)
    }

    override fun setHiResAudioType(hmDevice: HmDevice, resAudioType: Int) {
        Logger.d(TAG, "setHiResAudioType")
        val baseMessage = BaseMessage()
        baseMessage.messageId = MessageID.HI_RES_AUDIO_STATUS
        baseMessage.msgContent = resAudioType
        val baseMessageJson = Gson().toJson(baseMessage)
        Logger.i(TAG, "setHiResAudioType toJson $baseMessageJson")
        iRemoteService?.send(Gson().toJson(hmDevice), baseMessageJson)
    }

    // Receives JSON-encoded messages from the remote service and decodes them for local listeners
    class MyCallback : ICallback.Stub() {
        /**
         * Receivers of decoded replies. registerServiceListener fills this set with ClientControl
         * alone.
         */
        var mlisteners = mutableSetOf<ControlListener>()

        /**
         * Replaces rather than merges: the set is cleared first, so a null argument leaves it
         * empty and no reply is delivered to anyone.
         */
        fun setListeners(listeners: Set<ControlListener>?) {
            mlisteners.clear()
            if (listeners != null)
                mlisteners.addAll(listeners)
        }

        /**
         * Removes one listener. Removing a listener that is absent leaves the set unchanged.
         */
        fun removeListeners(controlListener: ControlListener) {
            mlisteners.remove(controlListener)
        }

        /**
         * Delivers the same BaseMessage instance to every listener in set order. A change one
         * listener makes to that instance is seen by the listeners after it.
         */
        private fun notifyOnReceived(hmDevice: HmDevice, baseMessage: BaseMessage) {
            mlisteners.forEach {
                Logger.d(TAG, "notifyOnReceived: $this $it $baseMessage")
                it.onReceived(hmDevice, baseMessage)
            }
        }

        /**
         * Called through the binder with the device and the message as JSON text. The message must
         * be a JSON object containing both messageId and msgContent keys. A null argument or a
         * missing key logs an error and drops the message without notifying anyone. Otherwise the
         * content is decoded by a per-id case into a typed value and delivered together with the
         * decoded device.
         */
        override fun onReceive(device: String?, msg: String?) {
            if (msg == null || device == null) {
                Logger.e(TAG, "onReceive error: msg == null || device == null")
                return
            }

            val gson = Gson()
            // Gson returns null for device text that is JSON null. That null is carried until the
            // !! at the end, after the content has already been decoded.
            val hmDevice: HmDevice? = gson.fromJson(device, HmDevice::class.java)
            // JSONObject throws JSONException if msg is not a JSON object. Nothing here catches
            // it, so such a message ends onReceive before any listener is called.
            val rootObj = JSONObject(msg)
            if (!rootObj.has("messageId")) {
                Logger.e(TAG, "onReceive error: messageId == null")
                return
            }
            val messageIdText = rootObj.getString("messageId")

            if (!rootObj.has("msgContent")) {
                Logger.e(TAG, "onReceive error: msgContent == null")
                return
            }
            // rootObj[...] returns the parsed value, and toString() turns it back into text.
            // Objects and arrays become JSON text, and numbers and booleans their literals, but a
            // string value loses its quotes: {"msgContent":"abc"} yields abc. A JSON null yields
            // null, which Gson later decodes to null content.
            val msgContentText = rootObj["msgContent"].toString()

            // Gson maps the id text to a MessageID constant. A name matching no constant gives
            // null, which no case below matches, so such a message reaches the else branch.
            val messageId = gson.fromJson<MessageID>(messageIdText, MessageID::class.java)
            // The new message carries only the id and the decoded content. Any extras the service
            // put in the incoming JSON are not copied over.
            val baseMessage = BaseMessage()
            baseMessage.messageId = messageId

            // Each case chooses the target type for its id. Ids that share a decode shape are
            // grouped in one case, and any id without a case falls to else.
            when (messageId) {
                MessageID.BLE_ON_FOUND -> {
                    val bleDevice = gson.fromJson(msgContentText, HmDevice::class.java)
                    Logger.i(TAG, "onReceive BLE_ON_FOUND: $bleDevice")
                    baseMessage.msgContent = bleDevice
                }
                MessageID.A2DP_ON_FOUND -> {
                    // Keyed by MAC, so duplicate entries collapse: an array of three devices where
                    // two share a MAC yields a map of two, keeping the later duplicate. Each
                    // element is turned back into text with toString before Gson reads it.
                    val a2dpDevices = mutableMapOf<String, HmDevice>()
                    val jsonArray = JSONArray(msgContentText)
                    for (i in 0 until jsonArray.length()) {
                        val hmDevice1 = gson.fromJson(jsonArray.get(i).toString(), HmDevice::class.java)
                        a2dpDevices[hmDevice1.getDeviceMAC()] = hmDevice1
                    }
                    Logger.i(TAG, "onReceive A2DP_ON_FOUND: $a2dpDevices")
                    baseMessage.msgContent = a2dpDevices
                }
                MessageID.CONNECT_STATUS -> {
                    // Content text true becomes Boolean true. This is the same id and Boolean
                    // shape that disconnectAll uses for its local false report.
                    val isConnected = gson.fromJson<Boolean>(msgContentText, Boolean::class.java)
                    Logger.i(TAG, "onReceive isConnected: $isConnected")
                    baseMessage.msgContent = isConnected
                }
                MessageID.DEVICE_INFO -> {
                    val hmDeviceInfoDevice = gson.fromJson(msgContentText, HmDevice::class.java)
                    // Replaces the decoded name with the name of the device last passed to
                    // connect, so the reply's own name field never reaches listeners. The device
                    // this reply is addressed to is not consulted for the name.
                    hmDeviceInfoDevice.setDeviceName(mHmDevice.getDeviceName())
                    Logger.i(TAG, "onReceive deviceInfo hmDevice: $hmDeviceInfoDevice")
                    baseMessage.msgContent = hmDeviceInfoDevice
                }

                MessageID.DEV_STATUS -> {
                    val hmDeviceStatusDevice = gson.fromJson<HmDevice>(msgContentText, HmDevice::class.java)
                    Logger.i(TAG, "onReceive deviceStatus hmDevice: $hmDeviceStatusDevice")
                    baseMessage.msgContent = hmDeviceStatusDevice
                }
                MessageID.BATTERY_STATUS -> {
                    val batteryInfo = gson.fromJson(msgContentText, BatteryInfo::class.java)
                    Logger.i(TAG, "onReceive batteryInfo: $batteryInfo")
                    baseMessage.msgContent = batteryInfo
                }
                MessageID.IN_EAR_STATUS -> {
                    val inEarInfo = gson.fromJson(msgContentText, InEarInfo::class.java)
                    Logger.i(TAG, "onReceive inEarInfo: $inEarInfo")
                    baseMessage.msgContent = inEarInfo
                }
                MessageID.EAR_TIPS_TYPE -> {
                    val tipsType = gson.fromJson<Int>(msgContentText, Int::class.java)
                    Logger.i(TAG, "onReceive earTipsType: $tipsType")
                    baseMessage.msgContent = tipsType
                }
                MessageID.ANC_STATUS -> {
                    val ancSettings = gson.fromJson<AncSettings>(msgContentText, AncSettings::class.java)
                    Logger.i(TAG, "onReceive ancSettings: $ancSettings")
                    baseMessage.msgContent = ancSettings
                }
                MessageID.ADVANCED_ANC_STATUS -> {
                    val advanceAncSettings = gson.fromJson<AdvanceAncSettings>(msgContentText, AdvanceAncSettings::class.java)
                    Logger.i(TAG, "onReceive advanceAncSettings: $advanceAncSettings")
                    baseMessage.msgContent = advanceAncSettings
                }
                // Passed on undecoded, as the text produced by toString above.
                MessageID.ANALYTICS_INFO_DATA -> {
                    Logger.i(TAG, "onReceive analyticsInfoData: $msgContentText")
                    baseMessage.msgContent = msgContentText
                }
                MessageID.LANG_VOICE_STATUS, MessageID.MULTI_LANG_VOICE_PROMPT -> {
                    val voicePrompt = gson.fromJson(msgContentText, MultiLangVoicePrompt::class.java)
                    Logger.i(TAG, "onReceive VoicePrompt: $voicePrompt")
                    baseMessage.msgContent = voicePrompt
                }
                MessageID.ANC_TUNING -> {
                    val ancTuningSettings = gson.fromJson<AncSettings>(msgContentText, AncSettings::class.java)
                    Logger.i(TAG, "onReceive ANC_TUNING: $ancTuningSettings")
                    baseMessage.msgContent = ancTuningSettings
                }
                // Acknowledgements are decoded as AckStatus. No command in this object sends
                // DEVICE_ACK itself.
                MessageID.DEVICE_ACK -> {
                    val ackStatus = gson.fromJson(msgContentText, AckStatus::class.java)
                    Logger.i(TAG, "onReceive ackStatus: $ackStatus")
                    baseMessage.msgContent = ackStatus
                }
                MessageID.SERIES_NUMBER, MessageID.SERIAL_NUMBER_STATUS -> {
                    // Starts as an empty String, so content that Gson cannot read still yields a
                    // String. The exception is printed and delivery continues.
                    var strSeriesNumberData = ""
                    try {
                        strSeriesNumberData = gson.fromJson(msgContentText, String::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Logger.i(TAG, "onReceive serialNumber: $strSeriesNumberData")
                    baseMessage.msgContent = strSeriesNumberData
                }
                MessageID.CONNECT_TO_DEVICE -> {
                    Logger.i(TAG, "onReceive CONNECT_TO_DEVICE: $msgContentText")
                    baseMessage.msgContent = msgContentText
                }
                MessageID.RUNNING_EQ_STATUS -> {
                    val eqSetting = gson.fromJson<EQSettings>(msgContentText, EQSettings::class.java)
                    Logger.i(TAG, "onReceive eQSettings: $eqSetting")
                    baseMessage.msgContent = eqSetting
                }
                MessageID.EQ_STATUS -> {
                    val eqSetting = gson.fromJson<EQSettings>(msgContentText, EQSettings::class.java)
                    Logger.i(TAG, "onReceive eQSettings: $eqSetting")
                    baseMessage.msgContent = eqSetting
                }
                MessageID.CASE_VERSION -> {
                    // Unlike the serial case above, a decode failure here is not caught, so it
                    // ends onReceive before any listener is notified.
                    val caseVersion = gson.fromJson(msgContentText, String::class.java)
                    Logger.i(TAG, "onReceive caseVersion: $caseVersion")
                    baseMessage.msgContent = caseVersion
                }
                MessageID.AUTO_PAUSE -> {
                    val autoPlayPause = gson.fromJson<Boolean>(msgContentText, Boolean::class.java)
                    Logger.i(TAG, "onReceive autoPlayPause: $autoPlayPause")
                    baseMessage.msgContent = autoPlayPause
                }
                MessageID.GESTURE_STATUS -> {
                    // org.json parses the array, then each element is turned back into text and
                    // decoded by Gson. A JSON null element decodes to null, and the !! then
                    // throws, dropping the whole reply. The two gesture cases below repeat this
                    // loop unchanged.
                    val gestureControlArray = JSONArray(msgContentText)
                    val gestureControlInBatch = mutableListOf<GestureInfo>()
                    for (i in 0 until gestureControlArray.length()) {
                        val gestureInfo = gson.fromJson(gestureControlArray.get(i).toString(), GestureInfo::class.java)
                        System.out.println("gestureInfo: $gestureInfo")
                        gestureControlInBatch.add(gestureInfo!!)
                    }
                    Logger.i(TAG, "onReceive gestureControlInBatch: $gestureControlInBatch")
                    baseMessage.msgContent = gestureControlInBatch
                }
                MessageID.GESTURE_CONTROL -> {
                    val gestureControlArray = JSONArray(msgContentText)
                    val gestureControlInBatch = mutableListOf<GestureInfo>()
                    for (i in 0 until gestureControlArray.length()) {
                        val gestureInfo = gson.fromJson(gestureControlArray.get(i).toString(), GestureInfo::class.java)
                        System.out.println("gestureInfo: $gestureInfo")
                        gestureControlInBatch.add(gestureInfo!!)
                    }
                    Logger.i(TAG, "onReceive gestureControlInBatch: $gestureControlInBatch")
                    baseMessage.msgContent = gestureControlInBatch
                }
                MessageID.GESTURE_CONTROL_IN_BATCH -> {
                    val gestureInBatchArray = JSONArray(msgContentText)
                    val gestureControlInBatch = mutableListOf<GestureInfo>()
                    for (i in 0 until gestureInBatchArray.length()) {
                        val gestureInfo = gson.fromJson(gestureInBatchArray.get(i).toString(), GestureInfo::class.java)
                        System.out.println("gestureInfo: $gestureInfo")
                        gestureControlInBatch.add(gestureInfo!!)
                    }
                    Logger.i(TAG, "onReceive gestureControlInBatch: $gestureControlInBatch")
                    baseMessage.msgContent = gestureControlInBatch
                }
                MessageID.LR_BALANCE_STATUS -> {
                    val lrBalanceInfo = gson.fromJson<LRBalanceInfo>(msgContentText, LRBalanceInfo::class.java)
                    Logger.i(TAG, "onReceive lrBalanceInfo: $lrBalanceInfo")
                    baseMessage.msgContent = lrBalanceInfo
                }
                MessageID.FIRMWARE_STATUS -> {
                    Logger.i(TAG, "onReceive FIRMWARE_STATUS: $msgContentText")
                    // Gson decodes into a raw map, so the values are loosely typed. JSON numbers
                    // become Doubles, so {"a":3} gives a mapped to 3.0, and nested objects become
                    // maps.
                    val firmwareMap = gson.fromJson(msgContentText, MutableMap::class.java)
                    baseMessage.msgContent = firmwareMap
                }
                MessageID.CALL_STATUS -> {
                    val callStatus = gson.fromJson(msgContentText, Int::class.java)
                    Logger.i(TAG, "onReceive callStatus: $callStatus")
                    baseMessage.msgContent = callStatus
                }
                MessageID.AUDIO_CHANNEL_STATUS -> {
                    val audioChannelInfo = gson.fromJson(msgContentText, AudioChannelInfo::class.java)
                    Logger.i(TAG, "onReceive audioChannelInfo: $audioChannelInfo")
                    baseMessage.msgContent = audioChannelInfo
                }
                MessageID.ANC_SUB_MODES -> {
                    val ancSubModes = gson.fromJson<Int>(msgContentText, Int::class.java)
                    Logger.i(TAG, "onReceive ancSubModes: $ancSubModes")
                    baseMessage.msgContent = ancSubModes
                }
                MessageID.SMART_SWITCH_STATUS -> {
                    val smartSwitchInfo = gson.fromJson<SmartSwitchInfo>(msgContentText, SmartSwitchInfo::class.java)
                    Logger.i(TAG, "onReceive smartSwitchStatus: $smartSwitchInfo")
                    baseMessage.msgContent = smartSwitchInfo
                }
                // reqDeviceMultiStatus sends no content, and the reply under the same id is a
                // single Int.
                MessageID.REQ_DEVICE_MULTI_STATUS -> {
                    val deviceMultiStatus = gson.fromJson<Int>(msgContentText, Int::class.java)
                    Logger.i(TAG, "onReceive deviceMultiStatus: $deviceMultiStatus")
                    baseMessage.msgContent = deviceMultiStatus
                }
                MessageID.OTA_PROGRESS -> {
                    // Content text 42.5 decodes to 42.5f, and integer text such as 50 also
                    // decodes, as 50.0f.
                    val progress = gson.fromJson<Float>(msgContentText, Float::class.java)
                    Logger.i(TAG, "onReceive OTA_PROGRESS: $progress")
                    baseMessage.msgContent = progress
                }
                MessageID.OTA_STATUS -> {
                    val otaStatus = gson.fromJson<OTAStatus>(msgContentText, OTAStatus::class.java)
                    Logger.i(TAG, "onReceive OTAStatus: $otaStatus")
                    baseMessage.msgContent = otaStatus
                }
                MessageID.ACCESSORY_ADDRESS -> {
                    Logger.i(TAG, "onReceive ACCESSORY_ADDRESS: $msgContentText")
                    baseMessage.msgContent = msgContentText
                }
                MessageID.FIND_ME_STATUS -> {
                    val myBudsInfo = gson.fromJson<MyBudsInfo>(msgContentText, MyBudsInfo::class.java)
                    Logger.i(TAG, "onReceive MyBudsInfo: $myBudsInfo")
                    baseMessage.msgContent = myBudsInfo
                }
                MessageID.REQ_VOICE_PROMPTS_STATUS -> {
                    val multiLangVoicePrompt = gson.fromJson(msgContentText, MultiLangVoicePrompt::class.java)
                    Logger.i(TAG, "onReceive VoicePrompt: $multiLangVoicePrompt")
                    baseMessage.msgContent = multiLangVoicePrompt
                }
                MessageID.PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER -> {
                    val retPersoniFiStatus = gson.fromJson<PersonifyEnDjPresetValue>(msgContentText, PersonifyEnDjPresetValue::class.java)
                    Logger.i(TAG, "onReceive personifyEnDjPresetValue: $retPersoniFiStatus")
                    baseMessage.msgContent = retPersoniFiStatus
                }
                MessageID.PERSONIFI_MODE_AND_HEARING_TEST_MODE_HEADER -> {
                    val retPersoniFiStatus = gson.fromJson<RetPersoniFiTestStatus>(msgContentText, RetPersoniFiTestStatus::class.java)
                    Logger.i(TAG, "onReceive retPersoniFiTestStatus: $retPersoniFiStatus")
                    baseMessage.msgContent = retPersoniFiStatus
                }
                MessageID.PERSONIFI_MODE_AND_HEARING_TEST_MODE_STATUS_HEADER -> {
                    val retPersoniFiStatus = gson.fromJson<RetPersoniFiModeStatus>(msgContentText, RetPersoniFiModeStatus::class.java)
                    Logger.i(TAG, "onReceive retPersoniFiModeStatus: $retPersoniFiStatus")
                    baseMessage.msgContent = retPersoniFiStatus
                }
                MessageID.HOT_WORD_MODE -> {
                    // Decoded element by element like the gesture lists. A null element makes the
                    // !! throw here too.
                    val  hotWordInfoJsonArray = JSONArray(msgContentText)
                    val hotWordInfoList = mutableListOf<HotWord>()
                    for (i in 0 until hotWordInfoJsonArray.length()) {
                        val hotWordInfo = gson.fromJson(hotWordInfoJsonArray.get(i).toString(), HotWord::class.java)
                        hotWordInfoList.add(hotWordInfo!!)
                    }
                    Logger.i(TAG, "onReceive hotWord List: $hotWordInfoList")
                    baseMessage.msgContent = hotWordInfoList
                }
                MessageID.SILENT_NOW_STATUS -> {
                    val sleepTime = gson.fromJson<SilentNowInfo>(msgContentText, SilentNowInfo::class.java)
                    Logger.i(TAG, "onReceive SleepTime: $sleepTime")
                    baseMessage.msgContent = sleepTime
                }
                MessageID.FUNC_BUTTON_CONTROL -> {
                    val functionButtonControl = gson.fromJson<Int>(msgContentText, Int::class.java)
                    Logger.i(TAG, "onReceive functionButtonControl: $functionButtonControl")
                    baseMessage.msgContent = functionButtonControl
                }
                MessageID.TOUCH_PANEL_STATUS -> {
                    val tanchPanelStatus = gson.fromJson<Int>(msgContentText, Int::class.java)
                    Logger.i(TAG, "onReceive tanchPanelStatus: $tanchPanelStatus")
                    baseMessage.msgContent = tanchPanelStatus
                }
                MessageID.STANDBY_MODE_LIST -> {
                    val  standbyModeJsonArray = JSONArray(msgContentText)
                    val standbyModeList = mutableListOf<StandbyMode>()
                    for (i in 0 until standbyModeJsonArray.length()) {
                        val standbyMode = gson.fromJson(standbyModeJsonArray.get(i).toString(), StandbyMode::class.java)
                        standbyModeList.add(standbyMode!!)
                    }
                    Logger.i(TAG, "onReceive StandbyMode List: $standbyModeList")
                    baseMessage.msgContent = standbyModeList
                }
                MessageID.REQ_VOICE_AWARE_STATUS -> {
                    val voiceAwareInfo = gson.fromJson<VoiceAwareInfo>(msgContentText, VoiceAwareInfo::class.java)
                    Logger.i(TAG, "onReceive voiceAwareInfo: $voiceAwareInfo")
                    baseMessage.msgContent = voiceAwareInfo
                }
                MessageID.AUTO_OFF_INFO_STATUS -> {
                    val autoOffInfo = gson.fromJson<AutoOffInfo>(msgContentText, AutoOffInfo::class.java)
                    Logger.i(TAG, "onReceive autoOffInfo: $autoOffInfo")
                    baseMessage.msgContent = autoOffInfo
                }
                MessageID.VOICE_AWARE_STATUS -> {
                    val lVoiceAwareInfo = gson.fromJson<VoiceAwareInfo>(msgContentText, VoiceAwareInfo::class.java)
                    Logger.i(TAG, "onReceive lVoiceAwareInfo: $lVoiceAwareInfo")
                    baseMessage.msgContent = lVoiceAwareInfo
                }
                MessageID.HI_RES_AUDIO_STATUS -> {
                    Logger.i(TAG, "onReceive HI_RES_AUDIO_STATUS: $msgContentText")
                    // Decoded without a catch, so content that is not a number throws and ends
                    // onReceive, unlike BT_PAIRING below.
                    baseMessage.msgContent = gson.fromJson<Int>(msgContentText, Int::class.java)
                }
                MessageID.SOUND_EFFECT_INFO_STATUS -> {
                    val soundEffectInfo = gson.fromJson<SoundEffectInfo>(msgContentText, SoundEffectInfo::class.java)
                    Logger.i(TAG, "onReceive soundEffectInfo: $soundEffectInfo")
                    baseMessage.msgContent = soundEffectInfo
                }
                MessageID.MIC_SETTINGS_INFO -> {
                    val micSettingsInfo = gson.fromJson<MicSettingsInfo>(msgContentText, MicSettingsInfo::class.java)
                    Logger.i(TAG, "onReceive micSettingsInfo: $micSettingsInfo")
                    baseMessage.msgContent = micSettingsInfo
                }
                MessageID.DELETE_BT_DEVICE -> {
                    Logger.i(TAG, "onReceive DELETE_BT_DEVICE: $msgContentText")
                    baseMessage.msgContent = msgContentText
                }
                MessageID.BT_PAIRING -> {
                    Logger.i(TAG, "onReceive BT_PAIRING: $msgContentText")
                    // Content such as abc cannot be read as an Int. Instead of ending onReceive,
                    // the catch substitutes 0 and listeners are still notified.
                    try {
                        baseMessage.msgContent = gson.fromJson<Int>(msgContentText, Int::class.java)
                    } catch (e: Exception) {
                        baseMessage.msgContent = 0
                        Logger.e(TAG, "onReceive error BT_PAIRING: ${e.message}")
                    }
                }
                MessageID.LOW_EQ_COMPENSATION_STATUS -> {
                    val lowEqCompenation = gson.fromJson<Int>(msgContentText, Int::class.java)
                    Logger.i(TAG, "onReceive lowEqCompenation: $lowEqCompenation")
                    baseMessage.msgContent = lowEqCompenation
                }
                MessageID.PSAP_STATUS -> {
                    val pSAPInfo = gson.fromJson<PSAPInfo>(msgContentText, PSAPInfo::class.java)
                    Logger.i(TAG, "onReceive pSAPInfo: $pSAPInfo")
                    baseMessage.msgContent = pSAPInfo
                }
                MessageID.PERSONIFI2_STATUS -> {
                    val personif2Status = gson.fromJson<PersoniFi2Info>(msgContentText, PersoniFi2Info::class.java)
                    Logger.i(TAG, "onReceive personif2Status: $personif2Status")
                    baseMessage.msgContent = personif2Status
                }
                MessageID.SPATIAL_3D -> {
                    val spatial3DInfo = gson.fromJson<Spatial3DInfo>(msgContentText, Spatial3DInfo::class.java)
                    Logger.i(TAG, "onReceive spatial3DInfo: $spatial3DInfo")
                    baseMessage.msgContent = spatial3DInfo
                }
                MessageID.SPEAK_TO_CHAT_STATUS -> {
                    val speakToChatInfo = gson.fromJson<SpeakToChatInfo>(msgContentText, SpeakToChatInfo::class.java)
                    Logger.i(TAG, "onReceive speakToChatInfo: $speakToChatInfo")
                    baseMessage.msgContent = speakToChatInfo
                }
                MessageID.STAND_ALONE_MIC_STATUS -> {
                    val standAloneMicStatus = gson.fromJson<StandAloneMicInfo>(msgContentText, StandAloneMicInfo::class.java)
                    Logger.i(TAG, "onReceive standAloneMicStatus: $standAloneMicStatus")
                    baseMessage.msgContent = standAloneMicStatus
                }
                MessageID.SEALING_STATUS -> {
                    Logger.i(TAG, "onReceive SEALING_STATUS: $msgContentText")
                    baseMessage.msgContent = gson.fromJson<SealingInfo>(msgContentText, SealingInfo::class.java)
                }
                MessageID.EAR_CANAL_TEST_CHECKING -> {
                    val earCanalTestResult = gson.fromJson<Int>(msgContentText, Int::class.java)
                    Logger.i(TAG, "onReceive earCanalTestResult: $earCanalTestResult")
                    baseMessage.msgContent = earCanalTestResult
                }
                MessageID.ENVIRONMENT_CHECKING -> {
                    val environmentNoiseInfo = gson.fromJson<EnvironmentNoiseInfo>(msgContentText, EnvironmentNoiseInfo::class.java)
                    Logger.i(TAG, "onReceive environmentNoiseInfo: $environmentNoiseInfo")
                    baseMessage.msgContent = environmentNoiseInfo
                }
                MessageID.SAFE_SOUND_STATUS -> {
                    val safeSoundFeatureInfo = gson.fromJson<SafeSoundFeatureInfo>(msgContentText, SafeSoundFeatureInfo::class.java)
                    Logger.i(TAG, "onReceive safeSoundFeatureInfo: $safeSoundFeatureInfo")
                    baseMessage.msgContent = safeSoundFeatureInfo
                }
                MessageID.EQ_SETTINGS2 -> {
                    val eqSettings2 = gson.fromJson<EQSettings2>(msgContentText, EQSettings2::class.java)
                    Logger.i(TAG, "onReceive eqSettings2: $eqSettings2")
                    baseMessage.msgContent = eqSettings2
                }
                MessageID.AUDIO_SOURCE_STATUS -> {
                    Logger.i(TAG, "onReceive AUDIO_SOURCE_STATUS: $msgContentText")
                    baseMessage.msgContent = gson.fromJson(msgContentText, AudioSourceInfo::class.java)
                }
                MessageID.SMART_CASE_INFO -> {
                    // Same loose map decoding as FIRMWARE_STATUS, with numbers as Doubles. The
                    // SMART_CASE_FEATURE case below does the same.
                    val smartCaseInfoMap = gson.fromJson(msgContentText, Map::class.java)
                    Logger.i(TAG, "onReceive smartCaseInfoMap: $smartCaseInfoMap")
                    baseMessage.msgContent = smartCaseInfoMap
                }
                MessageID.SMART_CASE_FEATURE -> {
                    val smartCaseFeatureMap = gson.fromJson(msgContentText, Map::class.java)
                    Logger.i(TAG, "onReceive smartCaseFeatureMap: $smartCaseFeatureMap")
                    baseMessage.msgContent = smartCaseFeatureMap
                }
                MessageID.AUDIO_LIMITER_STATUS -> {
                    Logger.i(TAG, "onReceive AUDIO_LIMITER_STATUS: $msgContentText")
                    baseMessage.msgContent = gson.fromJson(msgContentText, AudioLimiterFeatureInfo::class.java)
                }
                MessageID.AUDIO_INFO_STATUS -> {
                    Logger.i(TAG, "onReceive AUDIO_INFO_STATUS: $msgContentText")
                    baseMessage.msgContent = gson.fromJson(msgContentText, AudioInfo::class.java)
                }
                MessageID.STOP_SCAN_LE_AUDIO_BROADCAST -> {
                    Logger.i(TAG, "onReceive STOP_SCAN_LE_AUDIO_BROADCAST: $msgContentText")
                    baseMessage.msgContent = msgContentText
                }
                MessageID.MANUAL_ANC_COMPENSATION_STATUS -> {
                    Logger.i(TAG, "onReceive MANUAL_ANC_COMPENSATION_STATUS: $msgContentText")
                    baseMessage.msgContent = gson.fromJson(msgContentText, Int::class.java)
                }
                else -> {
                    Logger.i(TAG, "onReceive else: $messageId $msgContentText")
                    // Fallback for any id without its own case. Gson picks the shape from the JSON
                    // itself: a map for an object, a list for an array, a Double for a number (42
                    // becomes 42.0), and a String or Boolean for those literals.
                    baseMessage.msgContent = gson.fromJson(msgContentText, Any::class.java)
                }
            }
            // Every case that completes without throwing ends here. The !! throws if the device
            // text decoded to null, so no listener sees such a reply.
            notifyOnReceived(hmDevice!!, baseMessage)
        }

    }

    /**
     * Entry point for MyCallback, since registerServiceListener puts this object in the callback's
     * set. It passes the message unchanged to the inherited notifyOnReceived, the same call
     * disconnectAll uses for its local report.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        Logger.i(TAG, "onReceived $msg $device ")
        notifyOnReceived(device, msg)
    }
}
