/*
 * Turns SDK device requests into command frames for headsets and queues them for sending. Each get
 * or set method, and each MessageID case in send, builds a byte payload with CmdGen or a feature
 * Cmd class. It wraps the payload in a CmdData and queues it on the BaseDevice that DevMgr returns
 * for the device's BLE address; when that lookup gives null, nothing is queued. None of these
 * methods returns a reply. Instead, registerGlobalListener attaches this control as a listener to
 * each device then in DevMgr's map, and onRead and onChanged pass events to every registered
 * DeviceListener. A global listener should therefore be registered before requests are issued if
 * their replies are needed.
 */
package com.quavorio.bluetooth.imp.control

import com.quavorio.bluetooth.constantsimp.BesBeepingType
import com.quavorio.bluetooth.constantsimp.EnumAAStatus
import com.quavorio.bluetooth.constantsimp.EnumBooleanStatus
import com.quavorio.bluetooth.constantsimp.EnumMultiAIStatus
import com.quavorio.bluetooth.constantsimp.GestureActionType
import com.quavorio.bluetooth.constantsimp.GestureType
import com.quavorio.bluetooth.constantsimp.TouchPanelStatus
import com.quavorio.bluetooth.imp.cmd.AdvancedAncCmd
import com.quavorio.bluetooth.imp.cmd.AnalyticsCmd
import com.quavorio.bluetooth.imp.cmd.BeepingCmd
import com.quavorio.bluetooth.imp.cmd.ChargingCaseDisplayStatusCmd
import com.quavorio.bluetooth.imp.cmd.ChargingCaseFeatureCmd
import com.quavorio.bluetooth.imp.cmd.EarCanalTestingCmd
import com.quavorio.bluetooth.imp.cmd.EnvironmentNoiseCheckCmd
import com.quavorio.bluetooth.imp.cmd.LeftRightSoundBalanceCmd
import com.quavorio.bluetooth.imp.cmd.PSAPCmd
import com.quavorio.bluetooth.imp.cmd.PreserveSettingsCmd
import com.quavorio.bluetooth.imp.cmd.SafeSoundCmd
import com.quavorio.bluetooth.imp.cmd.SpatialStatus3DCmd
import com.quavorio.bluetooth.imp.cmd.SpeakToChatCmd
import com.quavorio.bluetooth.imp.cmd.SyncTimeToDeviceCmd
import com.quavorio.bluetooth.imp.cmd.TipsTypeCmd
import com.quavorio.bluetooth.imp.cmd.VoiceAwareCmd
import com.quavorio.bluetooth.imp.data.CmdData
import com.quavorio.bluetooth.imp.listener.OnDeviceListener
import com.quavorio.bluetooth.imp.mgr.BaseDevice
import com.quavorio.bluetooth.imp.mgr.DevMgr
import com.quavorio.bluetooth.reqimp.CmdGen
import com.quavorio.log.Logger
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.DeviceStatusControl
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncMode
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AutoOff
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.CaseNotificationInfo
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.quavorio.sdk.message.ChargingCaseFeatureInfo
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.LRBalanceInfo
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.MyBudsInfo
import com.quavorio.sdk.message.PSAPInfo
import com.quavorio.sdk.message.PersoniFiModeStatus
import com.quavorio.sdk.message.PersoniFiVolumeRequest
import com.quavorio.sdk.message.PersonifyEnDjPresetValue
import com.quavorio.sdk.message.PreserveSettingsFeatureInfo
import com.quavorio.sdk.message.ProtocolVersion
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.quavorio.sdk.message.SetGestureParam
import com.quavorio.sdk.message.SilentNowInfo
import com.quavorio.sdk.message.SmartSwitchInfo
import com.quavorio.sdk.message.Spatial3DInfo
import com.quavorio.sdk.message.SpeakToChatInfo
import com.quavorio.sdk.message.StandbyMode
import com.quavorio.sdk.message.VoiceAwareInfo
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.StatusCode

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Plays two roles: as a DeviceStatusControl it builds and queues outgoing commands, and as an
 * OnDeviceListener on each BaseDevice it receives events and passes them on to the SDK-level
 * listeners held in mDeviceListeners.
 */
class BesDeviceStatusControl :
    DeviceStatusControl,
    OnDeviceListener {

    /**
     * A copy-on-write set lets onRead and onChanged iterate over a snapshot while other threads
     * add or remove listeners, with no ConcurrentModificationException. Because it is a set,
     * registering the same listener twice keeps one entry, so that listener gets one callback per
     * event.
     */
    private var mDeviceListeners = CopyOnWriteArraySet<DeviceListener>()
    fun getVoicePromptStatus() {}
    /**
     * Adds the caller to the global set and then hooks this control into every BaseDevice that
     * DevMgr holds at this moment. A device that appears in the map later is not reached by this
     * loop. The cast throws ClassCastException for any map value that is not a BaseDevice.
     */
    override fun registerGlobalListener(listener: DeviceListener) {
        mDeviceListeners.add(listener)
        // Only the map values are used; the keys are skipped by the underscore in the
        // destructuring.
        DevMgr.getInstance().deviceMap.forEach { (_, value) ->
            (value as BaseDevice).addListener(this)
        }
    }

    /**
     * Every device drops this control only once no other listeners remain in the set.
     */
    override fun unregisterGlobalListener(listener: DeviceListener) {
        Logger.d(TAG, "unregisterGlobalListener $listener")
        mDeviceListeners.remove(listener)
        if (mDeviceListeners.isNotEmpty()) return
        val deviceMap = DevMgr.getInstance().deviceMap
        // The not-null assertion throws NullPointerException if DevMgr has no device map when the
        // last listener is removed.
        deviceMap!!.forEach {
            (it.value as BaseDevice).removeListener(this)
        }
    }

    /**
     * Central dispatcher for message-based requests. Many cases treat a null msgContent as a read
     * request and a non-null one as a write. Every cast of msgContent throws if the payload has
     * another type. A msgID that has no case here reaches the empty else branch and queues
     * nothing.
     */
    override fun send(device: HmDevice, baseMessage: BaseMessage, listener: DeviceListener?) {
        Logger.d(TAG, "send $device $baseMessage")
        when (baseMessage.msgID) {
            // For ANC_STATUS, msgContent is read as a ProtocolVersion ordinal or null, and the
            // branches below are checked in order. For example, VERSION_OLD queues two status
            // reads, ANC first and then ambient aware, so the replies arrive in that order,
            // whereas VERSION_ANC_TUNING queues a single tuning request.
            MessageID.ANC_STATUS -> {
                val version = baseMessage.msgContent
                // This extra-info flag is only consulted when the version is null or matches none
                // of the three ordinals checked first.
                val anl = device.getExtraInfo("OnlyGetAmbientAware")
                // The lookup is done once and reused by every branch, so a device missing from
                // DevMgr makes every branch here a no-op.
                val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                // The cast to Int runs only after the null check. A non-null payload of another
                // type throws ClassCastException here, before the later branches are tried.
                if (version != null && version as Int == ProtocolVersion.VERSION_OLD.ordinal) {
                    Logger.d(TAG, "send ANC_STATUS VERSION_OLD")
                    CmdData().apply {
                        this.data = CmdGen().generateGetStatusCmd(EnumDeviceStatusType.ANC)
                        baseDevice?.addToSendQueue(this)
                    }
                    CmdData().apply {
                        this.data =
                            CmdGen().generateGetStatusCmd(EnumDeviceStatusType.AMBIENT_AWARE_MODE)
                        baseDevice?.addToSendQueue(this)
                    }
                } else if (version != null && version as Int == ProtocolVersion.VERSION_OLD_LIVE_460_660.ordinal) {
                    Logger.d(TAG, "send ANC_STATUS VERSION_OLD_LIVE_460_660")
                    // This firmware family gets the full status snapshot rather than separate ANC
                    // and ambient-aware reads.
                    getAllStatus(device, listener)
                } else if (version != null && version as Int == ProtocolVersion.VERSION_ANC_TUNING.ordinal) {
                    Logger.d(TAG, "send ANC_STATUS VERSION_ANC_TUNING")
                    CmdData().apply {
                        // The argument 1 is passed to the tuning request exactly as written.
                        this.data = CmdGen().generateReqAncTuningCmd(1)
                        baseDevice?.addToSendQueue(this)
                    }
                } else if (anl != null && anl == "OnlyGetAmbientAware") {
                    Logger.d(TAG, "send ANC_STATUS OnlyGetAmbientAware")
                    CmdData().apply {
                        this.data =
                            CmdGen().generateGetStatusCmd(EnumDeviceStatusType.AMBIENT_AWARE_MODE)
                        baseDevice?.addToSendQueue(this)
                    }
                } else {
                    // This branch handles a null version without the flag, and also any version
                    // ordinal not matched above.
                    Logger.d(TAG, "send ANC_STATUS else genReqANCModes")
                    CmdData().apply {
                        this.data = CmdGen().genReqANCModes()
                        baseDevice?.addToSendQueue(this)
                    }
                }
            }

            MessageID.PERSONIFI_VOLUME -> {
                // No null check is done here, so a PERSONIFI_VOLUME message without a
                // PersoniFiVolumeRequest payload makes the cast throw.
                val data = baseMessage.msgContent as PersoniFiVolumeRequest
                Logger.d(TAG, "send PERSONIFI_VOLUME: $data")
                setPersoniFiVolume(device, data, listener)
            }

            MessageID.PERSONIFY_HEARING_AND_TEST_MODE -> {
                // A null payload reads both modes; a PersoniFiModeStatus payload writes both mode
                // values in one command.
                if (baseMessage.msgContent == null) {
                    Logger.d(TAG, "send PERSONIFY_HEARING_AND_TEST_MODE")
                    getPersoniFiAndHearingTestMode(device, listener)
                } else {
                    val data = baseMessage.msgContent as PersoniFiModeStatus
                    Logger.d(TAG, "send PERSONIFY_HEARING_AND_TEST_MODE: $data")
                    setPersoniFiAndHearingTestMode(
                        device, data.personiFiMode, data.hearingTestMode, listener
                    )
                }
            }

            // Same read-or-write split: null reads the enable flag and DJ preset index, and a
            // PersonifyEnDjPresetValue writes them.
            MessageID.PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER -> {
                if (baseMessage.msgContent == null) {
                    reqPersonifyEnableAndDjPreset(device, listener)
                } else {
                    val info = baseMessage.msgContent as PersonifyEnDjPresetValue
                    // The boolean enable flag is sent on the wire as 1 or 0.
                    setPersonifyEnableAndDjPreset(
                        device,
                        if (info.enumBooleanStatus) 1 else 0,
                        info.djPresetIdx,
                        listener
                    )
                }
            }

            MessageID.MULTI_LANG_VOICE_PROMPT -> {
                getMultiLangVoicePrompt(device, listener)
            }

            MessageID.DEVICE_INFO -> {
                getDeviceInfo(device, listener)
            }

            MessageID.DEV_STATUS -> {
                getAllStatus(device, listener)
            }

            MessageID.OTA_UPGRADE_STATUS -> {
                getUpgradeOtaStatus(device, listener)
            }

            MessageID.PRESET_EQ -> {
                // The EQ preset index comes in as a bare Int payload and is passed on unchanged.
                val index = baseMessage.msgContent as Int
                setEQPreset(device, index, listener)
            }

            MessageID.SET_AUTO_OFF_POWER_STATUS -> {
                // The whole message is handed over, because the helper needs both the AutoOff
                // payload and its protocol version.
                setAutoPowerOffStatus(device, baseMessage, listener)
            }

            // A null payload reads the function-button setting; an Int payload writes it.
            MessageID.FUNC_BUTTON_CONTROL -> {
                if (baseMessage.msgContent == null) {
                    reqFunctionControl(device, listener)
                } else {
                    setFunctionControl(device, baseMessage, listener)
                }
            }

            // Same split for the touch panel: null reads it, and an Int payload is written.
            MessageID.TOUCH_PANEL_STATUS -> {
                if (baseMessage.msgContent == null) {
                    reqTouchPanelControl(device, listener)
                } else {
                    setTouchPanelControl(device, baseMessage, listener)
                }
            }

            MessageID.GESTURE_CONTROL -> {
                // Comparing the Any? payload with an Int ordinal uses equals, so a null or non-Int
                // payload is simply not equal and takes the else branch.
                if (baseMessage.msgContent == ProtocolVersion.VERSION_OLD.ordinal) {
                    Logger.d(TAG, "send GESTURE_CONTROL VERSION_OLD")
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    // The old protocol reads gestures one at a time. Codes 0x11, 0x12, 0x04 and
                    // 0x08 map through getGestureType to LEFT_SWIPE_FORWARD, RIGHT_SWIPE_FORWARD,
                    // RIGHT_DOUBLE_TAP and RIGHT_TRIPLE_TAP, and they are queued in that order.
                    baseDevice?.addToSendQueue(getCmdData(0x11))
                    baseDevice?.addToSendQueue(getCmdData(0x12))
                    baseDevice?.addToSendQueue(getCmdData(0x04))
                    baseDevice?.addToSendQueue(getCmdData(0x08))
                } else {
                    Logger.d(TAG, "send GESTURE_CONTROL else")
                    CmdData().apply {
                        // getGestureType(0xff) gives GestureType.ALL, and its enum ordinal becomes
                        // the wire value. Reordering the GestureType constants would change the
                        // bytes sent here.
                        this.data = CmdGen().genGetGestureInBach77(getGestureType(0xff).ordinal)
                        val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                        baseDevice?.addToSendQueue(this)
                    }
                }
            }

            MessageID.SET_GESTURE_CONTROL -> {
                val data = baseMessage.msgContent as SetGestureParam
                // The old protocol sends one command per gesture entry and passes the caller's
                // enable flag with each. The newer protocol batches every entry into a single
                // command with enable fixed at 1. A two-entry list therefore queues two CmdData
                // objects in the old branch and one in the else branch.
                if (data.protocolVersion == ProtocolVersion.VERSION_OLD.ordinal) {
                    for (i in 0 until data.list.size) {
                        val cmdData = CmdData()
                        val actionType =
                            getGestureType(data.list[i].gestureId)
                        val functionType =
                            getActionType(data.list[i].actionId)
                        cmdData.data = CmdGen().genSetGestureControlOld71(
                            TouchPanelStatus(
                                data.enable,
                                actionType,
                                functionType
                            )
                        )
                        Logger.d(
                            TAG,
                            " SET_GESTURE_CONTROL actionType：$actionType functionType: $functionType cmdData: $cmdData"
                        )
                        // The device lookup is repeated for every entry. Each per-gesture command
                        // is queued as soon as it is built, so list order is send order.
                        val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                        baseDevice?.addToSendQueue(cmdData)
                    }
                } else {
                    val cmdData = CmdData()
                    // The list is filled in the same order as data.list, and that order is
                    // preserved in the single batched payload.
                    val mTouchPanelStatusList = ArrayList<TouchPanelStatus>()
                    for (i in 0 until data.list.size) {
                        val actionType =
                            getGestureType(data.list[i].gestureId)
                        val functionType =
                            getActionType(data.list[i].actionId)
                        mTouchPanelStatusList.add(
                            TouchPanelStatus(
                                1, actionType, functionType
                            )
                        )
                    }
                    Logger.d(
                        TAG, " SET_GESTURE_CONTROL touchPanelStatusList：$mTouchPanelStatusList "
                    )
                    cmdData.data = CmdGen().genSetGestureInBach77(mTouchPanelStatusList)
                    // This is the same priority value that resetGestureStatus uses.
                    // setMultiAIStatus uses -201, and the other commands in this class leave the
                    // CmdData default.
                    cmdData.priority = -199
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(cmdData)
                }
            }

            MessageID.STANDBY_MODE_LIST -> {
                if (baseMessage.msgContent == null) {
                    Logger.d(TAG, "getAutoStandbyModeList")
                    CmdData().apply {
                        this.data = CmdGen().generateReqStandbyModeCmd()
                        val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                        baseDevice?.addToSendQueue(this)
                    }
                } else {
                    Logger.d(TAG, "setAutoStandbyModeList")
                    // Because of generic erasure, this cast only checks for a MutableList, not its
                    // element type. A list holding other element types fails later, where
                    // StandbyMode is actually used.
                    val liveData = baseMessage.msgContent as MutableList<StandbyMode>
                    // An empty list queues nothing, so the caller gets no reply for that write.
                    if (liveData.isNotEmpty()) {
                        CmdData().apply {
                            this.data = CmdGen().generateSetStandbyModeCmd(liveData)
                            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                            baseDevice?.addToSendQueue(this)
                        }
                    }
                }
            }

            MessageID.REQ_STANDBY_MODE -> {
                Logger.d(TAG, "Req standby mode.")
                CmdData().apply {
                    // Builds the same bytes as the STANDBY_MODE_LIST read and
                    // getAutoStandbyModeList.
                    this.data = CmdGen().generateReqStandbyModeCmd()
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            }

            MessageID.SHUT_DOWN -> {
                Logger.d(TAG, "Set shut down.")
                CmdData().apply {
                    // Builds the same shutdown command that shutDownDevice queues.
                    this.data = CmdGen().generateSetShutDownCmd()
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            }

            MessageID.REQ_VOICE_PROMPTS_STATUS -> {
                Logger.d(TAG, "Req voice prompts status.")
                CmdData().apply {
                    this.data = CmdGen().generateReqVoicePromptsStatusCmd()
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            }

            MessageID.SET_VOICE_PROMPTS_STATUS -> {
                Logger.d(TAG, "Set voice prompts status.")
                val data = baseMessage.msgContent as MultiLangVoicePrompt
                CmdData().apply {
                    // The payload reduces to a boolean that is true only for VoiceType.LANGUAGE;
                    // every other voice type sends false.
                    this.data = CmdGen().generateSetVoicePromptsStatusCmd(data.voiceType == MultiLangVoicePrompt.VoiceType.LANGUAGE)
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            }

            MessageID.REQ_DEVICE_MULTI_STATUS -> {
                Logger.d(TAG, "req device multi status.")
                CmdData().apply {
                    this.data = CmdGen().generateReqDeviceMultiStatusCmd()
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            }

            MessageID.FIND_ME_STATUS -> {
                if (baseMessage.msgContent == null) {
                    CmdData().apply {
                        // The find-me path here uses BeepingCmd, not the CmdGen ear-beeping
                        // commands used by setFindMyBuds and getFindMyBuds.
                        this.data = BeepingCmd().toBytesReq()
                        // commandStr is built from BeepingCmd.toString() with a Req or Set suffix,
                        // which tells the two directions apart on the queued CmdData.
                        this.commandStr = BeepingCmd.toString() + "Req"
                        val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                        baseDevice?.addToSendQueue(this)
                    }
                } else {
                    CmdData().apply {
                        this.data = BeepingCmd().toBytesSet(baseMessage.msgContent as MyBudsInfo)
                        this.commandStr = BeepingCmd.toString() + "Set"
                        val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                        baseDevice?.addToSendQueue(this)
                    }
                }
            }

            MessageID.SET_VOICE_AWARE_STATUS -> {
                Logger.d(TAG, "Set voice aware.")
                val data = baseMessage.msgContent as VoiceAwareInfo
                CmdData().apply {
                    // The message path encodes voice aware with toBytesSetForOldCmd, while the
                    // direct setVoiceAwareStatus method encodes with toBytesSet.
                    this.data = VoiceAwareCmd().toBytesSetForOldCmd(data)
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            }

            MessageID.REQ_ANALYTICS_INFO_DATA -> {
                Logger.d(TAG, "clean analytic info data vresion 2")
                CmdData().apply {
                    // Queues the same AnalyticsCmd request as requestDeviceAnalyticsInfo2.
                    this.data = AnalyticsCmd.reqAnalyticsDataCommand()
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            }

            MessageID.DEL_CUSTOMIZE_SCREEN_SAVER -> {
                CmdData().apply {
                    // Carries no payload; the command itself names the delete action for the
                    // charging case screen saver.
                    this.data = ChargingCaseDisplayStatusCmd().delCustomizeScreenSaver()
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            }

            else -> {}
        }
    }

    /**
     * Builds one old-protocol gesture read for a raw code. The code first goes through
     * getGestureType, so an unmapped code silently reads LEFT_SWIPE_FORWARD.
     */
    private fun getCmdData(type: Int): CmdData {
        val cmdData = CmdData()
        cmdData.data = CmdGen().genGetGestureControlOld72(getGestureType(type))
        return cmdData
    }

    /**
     * Connection status changes are only logged here and are not passed on to the global
     * listeners.
     */
    override fun onStatusChanged(mac: String?, status: Int, protocol: DeviceProtocol?) {
        Logger.w(TAG, "onStatusChanged no need to implement in BesDeviceStatusControl")
    }

    /**
     * Passes each event to every listener in insertion order, iterating over a snapshot, so a
     * listener added during dispatch misses the current event.
     */
    override fun onRead(device: HmDevice?, code: StatusCode?, msg: BaseMessage?) {
        mDeviceListeners.forEach {
            it.onRead(device, code, msg)
        }
    }

    /**
     * Works like onRead, but for pushed change events; the device argument is non-null in this
     * signature.
     */
    override fun onChanged(device: HmDevice, code: StatusCode?, msg: BaseMessage?) {
        mDeviceListeners.forEach {
            it.onChanged(device, code, msg)
        }
    }

    /**
     * Sends a device-info request to every device in DevMgr's map, using the map keys as the
     * address for getDevice, and queues one CmdData per device. A key whose lookup returns null is
     * skipped by let, and the not-null assertion throws if the map itself is null.
     */
    override fun getDeviceInfo(listener: DeviceListener?) {
        Logger.d(TAG, "getDeviceInfo  ")
        DevMgr.getInstance().deviceMap!!.forEach { (device, _) ->
            DevMgr.getInstance().getDevice(device)?.let {
                CmdData().apply {
                    this.data = CmdGen().generateGetDeviceInfoCmd()
                    it.addToSendQueue(this)
                }
            }
        }
    }

    /**
     * Queues the AnalyticsCmd request directly, without checking the analytics type that
     * requestDeviceAnalyticsInfo reads.
     */
    override fun requestDeviceAnalyticsInfo2(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "requestDeviceAnalyticsInfo2")
        CmdData().apply {
            this.data = AnalyticsCmd.reqAnalyticsDataCommand()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    /**
     * Chooses the encoder from the device's analytics-type extra. AnalyticsCmd is used only when
     * the stored value equals the KEY_ANALYTICS_TYPE constant itself; any other value, or no
     * value, uses the CmdGen analytics request. For example, a stored value of "x" takes the
     * CmdGen path.
     */
    override fun requestDeviceAnalyticsInfo(device: HmDevice, listener: DeviceListener?) {
        val type = device.getExtraInfo(HmDevice.KEY_ANALYTICS_TYPE)
        Logger.d(TAG, "requestDeviceAnalyticsInfo type: $type")
        // The let block ends with the CmdData returned by apply, which is never null, so the run
        // branch below runs only when the extra is absent.
        type?.let {
            if (type == HmDevice.KEY_ANALYTICS_TYPE) {
                CmdData().apply {
                    this.data = AnalyticsCmd.reqAnalyticsDataCommand()
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            } else {
                CmdData().apply {
                    this.data = CmdGen().generateGetAnalyticsInfoDataCmd()
                    val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                    baseDevice?.addToSendQueue(this)
                }
            }
        } ?: run {
            CmdData().apply {
                this.data = CmdGen().generateGetAnalyticsInfoDataCmd()
                val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                baseDevice?.addToSendQueue(this)
            }
        }
    }

    override fun cleanDeviceAnalyticsInfo(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "cleanDeviceAnalyticsInfo")
        CmdData().apply {
            // Only asks the device to clear its analytics data; any confirmation comes back
            // through the global listeners.
            this.data = CmdGen().generateCleanAnalyticsInfoDataCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun switchDongleSource(device: HmDevice, listener: DeviceListener?) {
        TODO("Not yet implemented")
    }

    override fun getStandAloneMicStatus(device: HmDevice, listener: DeviceListener?) {
        TODO("Not yet implemented")
    }

    override fun getCaseVersion(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getCaseVersion")
        CmdData().apply {
            // Queues the case version read, whose reply comes back through onRead or onChanged on
            // the registered listeners.
            this.data = CmdGen().generateGetCaseVersionCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getSeriesNumber(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getSeriesNumber")
        CmdData().apply {
            // Queues a read of the device serial number; the reply arrives through the global
            // listeners like every other response.
            this.data = CmdGen().generateGetSeriesNumberCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setFactoryReset(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Queues the reset command with no confirmation step and no log line, unlike most
            // neighbouring methods.
            this.data = CmdGen().generateSetFactoryReset()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getVoicePromptsStatus(device: HmDevice, listener: DeviceListener?) {
        TODO("Not yet implemented")
    }

    override fun setVoicePromptsStatus(
        device: HmDevice, multiLangVoicePrompt: MultiLangVoicePrompt, listener: DeviceListener?
    ) {
        TODO("Not yet implemented")
    }

    override fun getTipsType(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getTipsType")
        CmdData().apply {
            // Reads the current tips type through TipsTypeCmd.
            this.data = TipsTypeCmd().toBytesReq()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setTipsType(device: HmDevice, type: Int?, listener: DeviceListener?) {
        Logger.d(TAG, "setTipsType")
        CmdData().apply {
            // The nullable type is passed to the encoder unchanged, so how null is handled is up
            // to TipsTypeCmd.toBytesSet.
            this.data = TipsTypeCmd().toBytesSet(type)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun shutDownDevice(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "Set shut down.")
        CmdData().apply {
            // Uses the same command bytes as the SHUT_DOWN case in send.
            this.data = CmdGen().generateSetShutDownCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    /**
     * Only logs the call; the standby mode settings are read and written through the list methods
     * below.
     */
    override fun getAutoStandbyMode(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getAutoStandbyMode")
    }

    /**
     * Only logs the requested value; writes go through setAutoStandbyModeList.
     */
    override fun setAutoStandbyMode(device: HmDevice, autoStandby: Int, listener: DeviceListener?) {
        Logger.d(TAG, "setAutoStandbyMode $autoStandby")
    }

    override fun getAutoStandbyModeList(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getAutoStandbyModeList")
        CmdData().apply {
            // Uses the same standby request as the REQ_STANDBY_MODE and STANDBY_MODE_LIST message
            // cases.
            this.data = CmdGen().generateReqStandbyModeCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setAutoStandbyModeList(
        device: HmDevice, standbyModeList: List<StandbyMode>, listener: DeviceListener?
    ) {
        Logger.d(TAG, "setAutoStandbyModeList $standbyModeList")
        // As in the message path, an empty list queues nothing and draws no reply.
        if (standbyModeList.isNotEmpty()) {
            CmdData().apply {
                this.data = CmdGen().generateSetStandbyModeCmd(standbyModeList)
                val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
                baseDevice?.addToSendQueue(this)
            }

        }
    }

    override fun getHotWordStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the hot word mode settings.
            this.data = CmdGen().generateReqHotwordModeCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setHotWordStatus(device: HmDevice, hotWordList: List<HotWord>, listener: DeviceListener?) {
        CmdData().apply {
            // The whole list is encoded into one command, so every hot word setting is written at
            // once, in list order.
            this.data = CmdGen().generateSetHotwordModeCmd(hotWordList)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }

    }

    /**
     * Reached from send when the PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER payload is null.
     */
    private fun reqPersonifyEnableAndDjPreset(device: HmDevice?, listener: DeviceListener?) {
        CmdData().apply {
            this.data = CmdGen().generateGetPersonifyEnAndDjIdxCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    /**
     * enable is already reduced to 1 or 0 by send, and djPresetIdx is passed through unchecked.
     */
    private fun setPersonifyEnableAndDjPreset(
        device: HmDevice?,
        enable: Int,
        djPresetIdx: Int,
        listener: DeviceListener?
    ) {
        CmdData().apply {
            this.data = CmdGen().generateSetPersonifyEnAndDjIdxCmd(enable, djPresetIdx)
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    /**
     * Writes both mode values in one command, so changing one mode means sending the current value
     * of the other as well.
     */
    fun setPersoniFiAndHearingTestMode(
        device: HmDevice,
        personiFiMode: Int,
        hearingTestMode: Int,
        listener: DeviceListener?
    ) {
        CmdData().apply {
            this.data = CmdGen().generateSetPersoniFiAndHearingTestModeCmd(
                personiFiMode, hearingTestMode
            )
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    /**
     * Reads both modes with one request.
     */
    fun getPersoniFiAndHearingTestMode(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            this.data = CmdGen().generateGetPersoniFiAndHearingTestModeCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    /**
     * The whole volume request object is handed to the encoder unchanged.
     */
    fun setPersoniFiVolume(
        device: HmDevice, volumeRequest: PersoniFiVolumeRequest, listener: DeviceListener?
    ) {
        CmdData().apply {
            this.data = CmdGen().generatePersoniFiVolumeCmd(volumeRequest)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    /**
     * Reached only from the MULTI_LANG_VOICE_PROMPT case of send.
     */
    private fun getMultiLangVoicePrompt(device: HmDevice?, listener: DeviceListener?) {
        CmdData().apply {
            this.data = CmdGen().genReqMultiLangVoicePrompt()
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getSilentNowStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // The silent-now feature is carried by the sleep timer request.
            this.data = CmdGen().generateReqSleepTimerCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setSilentNowStatus(
        device: HmDevice, silentNowInfo: SilentNowInfo, listener: DeviceListener?
    ) {
        CmdData().apply {
            // The whole SilentNowInfo is encoded by the sleep timer command.
            this.data = CmdGen().generateSetSleepTimerCmd(silentNowInfo)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    /**
     * Per-device variant used by the DEVICE_INFO message; the public overload above instead sends
     * to every mapped device.
     */
    private fun getDeviceInfo(device: HmDevice?, listener: DeviceListener?) {
        CmdData().apply {
            this.data = CmdGen().generateGetDeviceInfoCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    private fun setEQPreset(device: HmDevice?, index: Int, listener: DeviceListener?) {
        CmdData().apply {
            // Shared by the PRESET_EQ message; the index is sent as given, with no range check
            // here.
            this.data = CmdGen().generateSetEqPresetCmd(index)
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    private fun getAllStatus(device: HmDevice?, listener: DeviceListener?) {
        CmdData().apply {
            // Requests every status field at once. It is used by DEV_STATUS and by the
            // VERSION_OLD_LIVE_460_660 branch of ANC_STATUS.
            this.data = CmdGen().generateGetStatusCmd(EnumDeviceStatusType.ALL_STATUS)
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    private fun getUpgradeOtaStatus(device: HmDevice?, listener: DeviceListener?) {
        CmdData().apply {
            // Uses the same OTA status read as getRunningOTAInfo.
            this.data = CmdGen().generateGetStatusCmd(EnumDeviceStatusType.OTA_UPGRADE_STATUS)
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getFirmwareVer(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Sends the same device-info request as getDeviceInfo and getAudioChannel, so the
            // firmware version has to be taken from that shared reply.
            this.data = CmdGen().generateGetDeviceInfoCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getANCSubMode(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the ANC sub-mode setting.
            this.data = CmdGen().genReqANCSubModes()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setANCSubMode(
        device: HmDevice, ancSubModes: Int, saveOrNot: Boolean, listener: DeviceListener?
    ) {
        CmdData().apply {
            // Only the sub-mode value is encoded into the command.
            this.data = CmdGen().genSetANCSubModes(ancSubModes)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun environmentNoiseChecking(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, " environment checking")
        CmdData().apply {
            // Starts the environment noise check; its result arrives as a device event.
            this.data = EnvironmentNoiseCheckCmd().toBytesReq()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun earCanalTesting(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, " ear Canal Testing ")
        CmdData().apply {
            // Starts the ear canal test; the outcome is delivered to the global listeners.
            this.data = EarCanalTestingCmd().toBytesReq()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun set3DSpatialStatus(device: HmDevice, info: Spatial3DInfo, listener: DeviceListener?) {
        Logger.d(TAG, "set3DSpatialStatus")
        CmdData().apply {
            // Encodes the whole Spatial3DInfo with SpatialStatus3DCmd.
            this.data = SpatialStatus3DCmd().toBytesSet(info)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun get3DSpatialStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "get3DSpatialStatus")
        CmdData().apply {
            // Reads the spatial audio status.
            this.data = SpatialStatus3DCmd().toBytesReq()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getSpeakToChatStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getSpeakToChatStatus")
        CmdData().apply {
            // Reads the speak-to-chat state.
            this.data = SpeakToChatCmd().toBytesReq()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setSpeakToChatStatus(
        device: HmDevice,
        info: SpeakToChatInfo,
        listener: DeviceListener?
    ) {
        Logger.d(TAG, "setSpeakToChatStatus")
        CmdData().apply {
            // The whole SpeakToChatInfo object goes to the encoder.
            this.data = SpeakToChatCmd().toBytesSet(info)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getPSAPStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getPSAPStatus")
        CmdData().apply {
            // Reads the PSAP status.
            this.data = PSAPCmd().toBytesReq()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setPSAPStatus(device: HmDevice, psapInfo: PSAPInfo, listener: DeviceListener?) {
        Logger.d(TAG, "setPSAPStatus $psapInfo")
        CmdData().apply {
            // Writes PSAP settings from the given info object.
            this.data = PSAPCmd().toBytesSet(psapInfo)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getLRBalanceStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getLRBalanceStatus")
        CmdData().apply {
            // Reads the left-right sound balance.
            this.data = LeftRightSoundBalanceCmd().toBytesReq()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setLRBalanceStatus(
        device: HmDevice, lrBalanceInfo: LRBalanceInfo, listener: DeviceListener?
    ) {
        Logger.d(TAG, "setLRBalanceStatus $lrBalanceInfo")
        CmdData().apply {
            // Writes the balance from the given LRBalanceInfo.
            this.data = LeftRightSoundBalanceCmd().toBytesSet(lrBalanceInfo)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getVoiceAwareStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "req voice aware.")
        CmdData().apply {
            // Reads voice aware through VoiceAwareCmd, the same class the set methods use.
            this.data = VoiceAwareCmd().toBytesReq()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setVoiceAwareStatus(
        device: HmDevice, voiceAwareInfo: VoiceAwareInfo, listener: DeviceListener?
    ) {
        Logger.d(TAG, "set voice aware.")
        CmdData().apply {
            // Uses the newer encoder; the SET_VOICE_AWARE_STATUS message uses toBytesSetForOldCmd
            // instead.
            this.data = VoiceAwareCmd().toBytesSet(voiceAwareInfo)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setAncSetting(
        device: HmDevice, ancSettings: AncSettings, saveOrNot: Boolean, listener: DeviceListener?
    ) {
        // The device is looked up once, and each branch queues zero, one or two commands on it.
        val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
        val version = ancSettings.version
        // In VERSION_OLD, filter 1 turns ANC on, filter 2 sets talk-thru, filter 3 sets ambient
        // aware, and any other filter queues two commands, ANC off and then ambient-aware off.
        // Filter 1 sends no ambient-aware command, and filters 2 and 3 send no ANC command.
        if (version == ProtocolVersion.VERSION_OLD.ordinal) {
            when (ancSettings.filter) {
                1 -> {
                    CmdData().apply {
                        this.data = CmdGen().generateSetAncCmd(EnumBooleanStatus.ON)
                        baseDevice?.addToSendQueue(this)
                    }
                }

                2 -> {
                    CmdData().apply {
                        this.data =
                            CmdGen().generateSetAmbientAwareCmd(EnumAAStatus.TALK_THRU)
                        baseDevice?.addToSendQueue(this)
                    }
                }

                3 -> {
                    CmdData().apply {
                        this.data =
                            CmdGen().generateSetAmbientAwareCmd(EnumAAStatus.AMBIENT_AWARE)
                        baseDevice?.addToSendQueue(this)
                    }
                }

                else -> {
                    CmdData().apply {
                        this.data = CmdGen().generateSetAncCmd(EnumBooleanStatus.OFF)
                        baseDevice?.addToSendQueue(this)
                    }
                    CmdData().apply {
                        this.data =
                            CmdGen().generateSetAmbientAwareCmd(EnumAAStatus.OFF)
                        baseDevice?.addToSendQueue(this)
                    }
                }
            }
        } else if (version == ProtocolVersion.VERSION_OLD_CLUB_950_ONE.ordinal) {
            when (ancSettings.filter) {
                1 -> {
                    CmdData().apply {
                        this.data = CmdGen().generateSetAncCmd(EnumBooleanStatus.ON)
                        baseDevice?.addToSendQueue(this)
                    }
                }

                2 -> {
                    CmdData().apply {
                        this.data =
                            CmdGen().generateSetAmbientAwareCmd(EnumAAStatus.TALK_THRU)
                        baseDevice?.addToSendQueue(this)
                    }
                }

                3 -> {
                    CmdData().apply {
                        this.data =
                            CmdGen().generateSetAmbientAwareCmd(EnumAAStatus.AMBIENT_AWARE)
                        baseDevice?.addToSendQueue(this)
                    }
                }

                else -> {
                    CmdData().apply {
                        this.data = CmdGen().generateSetAncCmd(EnumBooleanStatus.OFF)
                        baseDevice?.addToSendQueue(this)
                    }
                }
            }
        } else if (version == ProtocolVersion.VERSION_ANC_TUNING.ordinal) {
            CmdData().apply {
                // The tuning protocol sends the filter and the level, converted to a float,
                // together in one command.
                this.data = CmdGen().generateSetAncTuningCmd(
                    ancSettings.filter, ancSettings.level.toFloat()
                )
                baseDevice?.addToSendQueue(this)
            }
        } else {
            CmdData().apply {
                // Builds three AncMode slots with exactly one enabled. Filter 1 enables slot 1,
                // filter 2 enables slot 3 and filter 3 enables slot 2, so filter and slot numbers
                // differ for 2 and 3. For example, filter 2 gives (1,0), (2,0), (3,1).
                val anc = mutableListOf<AncMode>()
                when (ancSettings.filter) {
                    1 -> {
                        anc.add(AncMode(1, 1))
                        anc.add(AncMode(2, 0))
                        anc.add(AncMode(3, 0))
                        this.data = CmdGen().genSetANCModes(anc)
                    }

                    2 -> {
                        anc.add(AncMode(1, 0))
                        anc.add(AncMode(2, 0))
                        anc.add(AncMode(3, 1))
                        this.data = CmdGen().genSetANCModes(anc)
                    }

                    3 -> {
                        anc.add(AncMode(1, 0))
                        anc.add(AncMode(2, 1))
                        anc.add(AncMode(3, 0))
                        this.data = CmdGen().genSetANCModes(anc)
                    }

                    // Filter 0 and any other value use a dedicated off command instead of three
                    // zeroed slots.
                    else -> {
                        this.data = CmdGen().genSetANCModeOFF()
                    }
                }
                // The single queue call covers every filter case, because each when branch only
                // assigns data on the same CmdData.
                baseDevice?.addToSendQueue(this)
            }
        }
    }

    override fun getAdvanceAnc(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the advanced ANC settings.
            this.data = AdvancedAncCmd().toBytesGet()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setAdvanceAnc(
        device: HmDevice, advanceAncSettings: AdvanceAncSettings, listener: DeviceListener?
    ) {
        CmdData().apply {
            // Writes the advanced ANC settings in one command.
            this.data = AdvancedAncCmd().toBytesSet(advanceAncSettings)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getAutoPlayPauseStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Auto play/pause is read through the generic status request with its own status type.
            this.data =
                CmdGen().generateGetStatusCmd(EnumDeviceStatusType.AUTO_PLAY_PAUSE_ENABLE_STATUS)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setAutoPlayPauseStatus(
        device: HmDevice, enableOrNot: Boolean, listener: DeviceListener?
    ) {
        CmdData().apply {
            this.data = CmdGen().generateSetAutoPlayPauseCmd(
                if (enableOrNot) EnumBooleanStatus.ON else EnumBooleanStatus.OFF
            )
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    private fun setAutoPowerOffStatus(device: HmDevice?, msg: BaseMessage, listener: DeviceListener?) {
        CmdData().apply {
            // Throws if the SET_AUTO_OFF_POWER_STATUS payload is not an AutoOff.
            val autoOffInfo = msg.msgContent as AutoOff
            // toInt converts whatever getTime returns to an Int number of seconds before encoding.
            val seconds = autoOffInfo.getTime().toInt()
            // Only an exact VERSION_OLD ordinal uses the first encoder; every other version uses
            // the V2 encoder.
            if (autoOffInfo.version == ProtocolVersion.VERSION_OLD.ordinal) {
                this.data = CmdGen().generateSetAutoOffCmd(autoOffInfo.isOn, seconds)
            } else {
                this.data = CmdGen().generateSetAutoOffCmdV2(autoOffInfo.isOn, seconds)
            }
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    private fun setFunctionControl(device: HmDevice?, msg: BaseMessage, listener: DeviceListener?) {
        CmdData().apply {
            // The Int payload is passed to the encoder with no range check.
            val value = msg.msgContent as Int
            this.data = CmdGen().generateSetFunctionControlCmd(value)
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    private fun reqFunctionControl(device: HmDevice?, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the function-button setting.
            this.data = CmdGen().generateReqFunctionControlCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    private fun setTouchPanelControl(device: HmDevice?, msg: BaseMessage, listener: DeviceListener?) {
        CmdData().apply {
            // The cast throws if the TOUCH_PANEL_STATUS payload is non-null but not an Int.
            this.data = CmdGen().generateSetTouchPanelControlCmd(msg.msgContent as Int)
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    private fun reqTouchPanelControl(device: HmDevice?, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the touch panel setting.
            this.data = CmdGen().generateReqTouchPanelControlCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device?.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getAutoPowerOffStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the auto-off setting through the generic status request.
            this.data = CmdGen().generateGetStatusCmd(EnumDeviceStatusType.AUTO_OFF)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setAutoPowerOffStatus(device: HmDevice, autoPowerOff: Int, listener: DeviceListener?) {
        CmdData().apply {
            // Zero means off and any other value, negative included, means on with that value. For
            // example, 300 sends (true, 300). This path always uses the first encoder, whatever
            // the device protocol, unlike the message path.
            this.data = CmdGen().generateSetAutoOffCmd(
                if (autoPowerOff == 0) false else true, autoPowerOff
            )
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getMultiAIStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getMultiAIStatus")
        CmdData().apply {
            this.data = CmdGen().generateGetStatusCmd(EnumDeviceStatusType.MULTI_AI)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setMultiAIStatus(device: HmDevice, ai: Int, listener: DeviceListener?) {
        CmdData().apply {
            // Maps 0 to 5 onto EnumMultiAIStatus constants, and any other input becomes OFF. The
            // ordinal is what gets encoded, so reordering the enum changes the bytes sent.
            val itype = when (ai) {
                0 -> EnumMultiAIStatus.OFF.ordinal
                1 -> EnumMultiAIStatus.GA.ordinal
                2 -> EnumMultiAIStatus.ALEX.ordinal
                3 -> EnumMultiAIStatus.XIAOWEI.ordinal
                4 -> EnumMultiAIStatus.LORVEVEL_XIAOWEI.ordinal
                5 -> EnumMultiAIStatus.DEFAULT.ordinal
                else -> EnumMultiAIStatus.OFF.ordinal
            }
            this.data = CmdGen().generateSetMultiAiCmd(itype)
            // This priority differs from the -199 used for gesture commands.
            this.priority = -201
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getFindMyBuds(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the ear beeping state.
            this.data = CmdGen().generateGetEarBeepingCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setFindMyBuds(device: HmDevice, myBudsInfo: MyBudsInfo, listener: DeviceListener?) {
        val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
        // Decides by the pair (leftBeeping, rightBeeping). (1,0) starts left, (0,1) starts right,
        // (0,-1) stops left, (-1,0) stops right, (1,1) starts left then right, and (0,0) stops
        // left then right. Any other pair, such as (-1,-1), queues nothing.
        if (myBudsInfo.leftBeeping == 1 && myBudsInfo.rightBeeping == 0) {
            CmdData().apply {
                this.data = CmdGen().generateSetEarBeepingCmd(BesBeepingType.START_BEEPING_LEFT)
                baseDevice?.addToSendQueue(this)
            }
        } else if (myBudsInfo.leftBeeping == 0 && myBudsInfo.rightBeeping == 1) {
            CmdData().apply {
                this.data = CmdGen().generateSetEarBeepingCmd(BesBeepingType.START_BEEPING_RIGHT)
                baseDevice?.addToSendQueue(this)
            }
        } else if (myBudsInfo.leftBeeping == 0 && myBudsInfo.rightBeeping == -1) {
            CmdData().apply {
                this.data = CmdGen().generateSetEarBeepingCmd(BesBeepingType.STOP_BEEPING_LEFT)
                baseDevice?.addToSendQueue(this)
            }
        } else if (myBudsInfo.leftBeeping == -1 && myBudsInfo.rightBeeping == 0) {
            CmdData().apply {
                this.data = CmdGen().generateSetEarBeepingCmd(BesBeepingType.STOP_BEEPING_RIGHT)
                baseDevice?.addToSendQueue(this)
            }
        } else if (myBudsInfo.leftBeeping == 1 && myBudsInfo.rightBeeping == 1) {
            CmdData().apply {
                this.data = CmdGen().generateSetEarBeepingCmd(BesBeepingType.START_BEEPING_LEFT)
                baseDevice?.addToSendQueue(this)
            }
            CmdData().apply {
                this.data = CmdGen().generateSetEarBeepingCmd(BesBeepingType.START_BEEPING_RIGHT)
                baseDevice?.addToSendQueue(this)
            }
        } else if (myBudsInfo.leftBeeping == 0 && myBudsInfo.rightBeeping == 0) {
            CmdData().apply {
                this.data = CmdGen().generateSetEarBeepingCmd(BesBeepingType.STOP_BEEPING_LEFT)
                baseDevice?.addToSendQueue(this)
            }
            CmdData().apply {
                this.data = CmdGen().generateSetEarBeepingCmd(BesBeepingType.STOP_BEEPING_RIGHT)
                baseDevice?.addToSendQueue(this)
            }
        }
    }

    override fun resetGestureStatus(device: HmDevice, gesture: Int, listener: DeviceListener?) {
        CmdData().apply {
            // The priority is set before the payload here, but both fields are on the same CmdData
            // before queueing, so their order does not matter.
            this.priority = -199
            // The gesture id is passed raw; it does not go through getGestureType as the other
            // gesture paths do.
            this.data = CmdGen().genResetGestureInBach77(gesture)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getRunningOTAInfo(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Uses the same OTA status request as the OTA_UPGRADE_STATUS message.
            this.data = CmdGen().generateGetStatusCmd(EnumDeviceStatusType.OTA_UPGRADE_STATUS)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getTwsConnectStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads whether the two earbuds are connected to each other.
            this.data = CmdGen().generateGetTwsConnectStatus()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun syncCrcWithDevice(device: HmDevice, crc: String, listener: DeviceListener?) {
        CmdData().apply {
            // The crc string goes to the encoder exactly as given.
            this.data = CmdGen().generateSyncAppStatusCmd(crc)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getSealingStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the ear seal status.
            this.data = CmdGen().genGetSealingStatus()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getInEarStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads whether the earbuds are in the ear.
            this.data = CmdGen().generateGetInEarStatusCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getSmartSwitchStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the smart switch settings.
            this.data = CmdGen().generateReqSmartSwitch()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setSmartSwitchStatus(
        device: HmDevice, info: SmartSwitchInfo, listener: DeviceListener?
    ) {
        CmdData().apply {
            // Each Int field is narrowed with toShort, so values outside -32768 to 32767 wrap; for
            // example, 40000 becomes -25536.
            this.data = CmdGen().generateSetSmartSwitch(
                info.aac.toShort(),
                info.sbc.toShort(),
                info.latency.toShort(),
                info.latency2.toShort()
            )
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getBatteryInfo(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads battery levels.
            this.data = CmdGen().generateGetBatteryInfoCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getAudioChannel(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // The audio channel is read through the device-info request, like getFirmwareVer.
            this.data = CmdGen().generateGetDeviceInfoCmd()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getChargingCaseDisplaySettingsStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the charging case display settings.
            this.data = ChargingCaseDisplayStatusCmd().toBytesGet()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setChargingCaseDisplaySettingsStatus(
        device: HmDevice, displayInfo: ChargingCaseDisplayInfo, listener: DeviceListener?
    ) {
        CmdData().apply {
            // Writes the charging case display settings from displayInfo.
            this.data = ChargingCaseDisplayStatusCmd().toBytesSet(displayInfo)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getChargingCaseFeatureSettingsStatus(device: HmDevice, listener: DeviceListener?) {
        CmdData().apply {
            // Reads the charging case feature settings.
            this.data = ChargingCaseFeatureCmd().toBytesGet()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setChargingCaseFeatureSettingsStatus(
        device: HmDevice, featureInfo: ChargingCaseFeatureInfo, listener: DeviceListener?
    ) {
        CmdData().apply {
            // Writes the charging case feature settings.
            this.data = ChargingCaseFeatureCmd().toBytesSet(featureInfo)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun launchChargingCaseOTA(device: HmDevice, launchType: Int, listener: DeviceListener?) {
        CmdData().apply {
            // launchType is passed to the encoder unchanged.
            this.data = ChargingCaseFeatureCmd().launchChargingCaseOTA(launchType)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setCaseNotificationInfo(
        device: HmDevice, notificationInfo: CaseNotificationInfo, listener: DeviceListener?
    ) {
        CmdData().apply {
            // Named arguments keep the four notification strings in the encoder's expected
            // positions whatever the parameter order.
            this.data = CmdGen().generateSetNotificationStatusCmd(
                action = notificationInfo.action,
                title = notificationInfo.title,
                body = notificationInfo.body,
                appName = notificationInfo.appName
            )
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    /**
     * Converts wire gesture codes to GestureType. Kotlin's Char.hashCode returns the character
     * code, so 49 and 50 also map, to the tap-and-hold gestures. Any unlisted code, such as 0x09,
     * becomes LEFT_SWIPE_FORWARD without error.
     */
    private fun getGestureType(type: Int): GestureType {
        return when (type) {
            0x00 -> GestureType.LEFT_WHOLE_TOUCH
            0x01 -> GestureType.LEFT_TAP
            0x02 -> GestureType.RIGHT_TAP
            0x03 -> GestureType.LEFT_DOUBLE_TAP
            0x04 -> GestureType.RIGHT_DOUBLE_TAP
            0x05 -> GestureType.LEFT_TAP_AND_HOLD
            0x06 -> GestureType.RIGHT_TAP_AND_HOLD
            0x07 -> GestureType.LEFT_TRIPLE_TAP
            0x08 -> GestureType.RIGHT_TRIPLE_TAP
            0x11 -> GestureType.LEFT_SWIPE_FORWARD
            0x12 -> GestureType.RIGHT_SWIPE_FORWARD
            0x13 -> GestureType.LEFT_SWIPE_BACKWARD
            0x14 -> GestureType.RIGHT_SWIPE_BACKWARD
            0xFD -> GestureType.LEFT_ALL
            0xFE -> GestureType.RIGHT_ALL
            0xFF -> GestureType.ALL
            '1'.hashCode() -> GestureType.LEFT_TAP_AND_HOLD
            '2'.hashCode() -> GestureType.RIGHT_TAP_AND_HOLD
            else -> GestureType.LEFT_SWIPE_FORWARD
        }
    }

    /**
     * Converts action codes to GestureActionType. Unlisted codes, including the gap 0x0E to 0x9F,
     * become DEFAULT, the same result as 0x00, so a bad code cannot be told apart from an explicit
     * default.
     */
    private fun getActionType(type: Int): GestureActionType {
        return when (type) {
            0x00 -> GestureActionType.DEFAULT
            0x01 -> GestureActionType.VOLUME_UP
            0x02 -> GestureActionType.VOLUME_DOWN
            0x03 -> GestureActionType.ANC
            0x04 -> GestureActionType.AMBIENT_AWARE
            0x05 -> GestureActionType.TALK_THRU
            0x06 -> GestureActionType.NEXT_TRACK
            0x07 -> GestureActionType.PREVIOUS_TRACK
            0x08 -> GestureActionType.PLAY_PAUSE
            0x09 -> GestureActionType.ANC_AMBIENT_AWARE
            0x0A -> GestureActionType.PLAY_PAUSE_DISMISS_VA
            0x0B -> GestureActionType.ANC_AMBIENT
            0x0C -> GestureActionType.ANC_OFF
            0x0D -> GestureActionType.AMBIENT_AWARE_OFF
            0xA0 -> GestureActionType.CANCEL_DEFAULT_ASSISTANT
            0xA1 -> GestureActionType.TALK_TO_DEFAULT_ASSISTANT
            0xA2 -> GestureActionType.CANCEL_GOOGLE_ASSISTANT
            0xA3 -> GestureActionType.GOOGLE_ASSISTANT_NOTIFICATION_CALL_OUT
            0xA4 -> GestureActionType.TALK_TO_GOOGLE_ASSISTANT
            0xA5 -> GestureActionType.CANCEL_AMAZON_ALEXA
            0xA6 -> GestureActionType.TALK_TO_AMAZON_ALEXA
            0xA7 -> GestureActionType.CANCEL_TENCENT_XIAOWEI
            0xA8 -> GestureActionType.TALK_TO_TENCENT_XIAOWEI
            else -> GestureActionType.DEFAULT
        }
    }

    override fun getSafeSoundStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "getSafeSoundStatus.")
        CmdData().apply {
            // Reads the safe sound settings.
            this.data = SafeSoundCmd().toBytesReq()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setSafeSoundStatus(
        device: HmDevice, safeSoundFeatureInfo: SafeSoundFeatureInfo, listener: DeviceListener?
    ) {
        Logger.d(TAG, "setSafeSoundStatus.")
        CmdData().apply {
            // Writes the safe sound settings.
            this.data = SafeSoundCmd().toBytesSet(safeSoundFeatureInfo)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun reqPreserveSettingsStatus(device: HmDevice, listener: DeviceListener?) {
        Logger.d(TAG, "reqPreserveSettingsStatus.")
        CmdData().apply {
            // Reads whether settings are preserved.
            this.data = PreserveSettingsCmd().reqPreserveSettingsStatus()
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setPreserveSettingsStatus(
        device: HmDevice, preserveSettingsFeatureInfo: PreserveSettingsFeatureInfo, listener: DeviceListener?
    ) {
        Logger.d(TAG, "setPreserveSettingsStatus preserveSettingsFeatureInfo = $preserveSettingsFeatureInfo")
        CmdData().apply {
            // Writes the preserve-settings choice.
            this.data = PreserveSettingsCmd().setPreserveSettingsStatus(preserveSettingsFeatureInfo)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun setDeviceTime(device: HmDevice, systemTime: Long, listener: DeviceListener?) {
        Logger.d(TAG, "setDeviceTime.")
        CmdData().apply {
            // The Long system time is handed to SyncTimeToDeviceCmd for encoding.
            this.data = SyncTimeToDeviceCmd().toBytesSet(systemTime)
            val baseDevice = DevMgr.getInstance().getDevice(device.bleAddress)
            baseDevice?.addToSendQueue(this)
        }
    }

    override fun getCallStatus(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getGestureStatus(device: HmDevice, gestureId: Int, listener: DeviceListener?) {
    }

    override fun setGestureStatus(
        device: HmDevice, gestureInfoList: List<GestureInfo>, listener: DeviceListener?
    ) {
    }

    override fun getAncSetting(device: HmDevice, listener: DeviceListener?) {
    }

    override fun getFirmwareVer(device: HmDevice, firmwareTypes: List<FirmwareType>, listener: DeviceListener?) {
    }

    override fun getA2DPConnectionStatus(device: HmDevice, listener: DeviceListener?) {
        //DO NOTHING
    }

    override fun setDeviceName(device: HmDevice, deviceName: String, listener: DeviceListener?) {
    }

    override fun pairDongle(device: HmDevice, listener: DeviceListener?) {
    }

    companion object {
        /**
         * simpleName is nullable, so the tag is whatever the class reference reports and is passed
         * as is to Logger.
         */
        val TAG = BesDeviceStatusControl::class.simpleName
    }
}
