/*
 * Adapts a generic headset command interface to one device model by overriding each command and
 * forwarding it to the base device control, or to the EQ control for EQ-related calls, with null
 * as the last argument every time. Many methods first call checkStatus and, if it fails, log and
 * return without sending. The others send whenever a control object is present. The class holds no
 * state of its own beyond the log tag. It relies on getBaseDeviceControl() and getEqControl() from
 * LorvevelControl. A few methods reshape their input before sending: the ANC version stamp,
 * Int-to-Boolean flags, the find-my-buds side mapping and the firmware-type filter.
 */
package com.quavorio.akg.headphone.cmdctrl

import com.quavorio.cmdctrl.cst.BeepingType
import com.quavorio.cmdctrl.imp.control.u3.lorvevel.LorvevelControl
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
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
import com.quavorio.sdk.message.ChatOptimizerInfo
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.GameChatBalanceInfo
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.LRBalanceInfo
import com.quavorio.sdk.message.MicSettingsInfo
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.MyBudsInfo
import com.quavorio.sdk.message.PSAPInfo
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.message.PreserveSettingsFeatureInfo
import com.quavorio.sdk.message.ProtocolVersion
import com.quavorio.sdk.message.SafeSoundFeatureInfo
import com.quavorio.sdk.message.SilentNowInfo
import com.quavorio.sdk.message.SmartSwitchInfo
import com.quavorio.sdk.message.SoundEffectInfo
import com.quavorio.sdk.message.Spatial3DInfo
import com.quavorio.sdk.message.SpeakToChatInfo
import com.quavorio.sdk.message.StandAloneMicInfo
import com.quavorio.sdk.message.StandbyMode
import com.quavorio.sdk.message.VoiceAwareInfo
import com.quavorio.sdk.utils.MessageID

/**
 * Device-specific command set that inherits the shared command plumbing from LorvevelControl and
 * also implements DeviceConnector.ConnectionListener. Every request goes out through the safe-call
 * operator, so a null base or EQ control makes the call do nothing, with no log entry and no
 * exception.
 */
class N9NCControl : LorvevelControl(), DeviceConnector.ConnectionListener {
    companion object {
        /**
         * Uses the class's simple name as the log tag, so most lines this class logs can be
         * filtered under "N9NCControl".
         */
        val TAG = N9NCControl::class.java.simpleName
    }

    /**
     * Sends a fixed batch of status queries, in the order written, for a dashboard view. Many of
     * the helpers it calls run checkStatus again themselves. The rest rely on the single check
     * made here before the batch starts.
     */
    override fun getAllDashboardCommands(hmDevice: HmDevice) {
        // If this first check fails, none of the queries below is sent, including those whose own
        // methods have no check.
        if (checkStatus(hmDevice)) {
            Logger.d(TAG, "getAllDashboardCommands")
        } else {
            Logger.e(TAG, "getAllDashboardCommands error , deviceMAC is null")
            return
        }
        // The order here is only the order in which requests are issued. Nothing in this method
        // waits for a reply before sending the next request.
        getAudioChannel(hmDevice)
        getTwsConnectStatus(hmDevice)
        getBatteryInfo(hmDevice)
        getSilentNowStatus(hmDevice)
        getDeviceInfo(hmDevice)
        getAudioSourceStatus(hmDevice)
        getAudioSettingStatus(hmDevice, AudioSourceType.Bluetooth)
        getLRBalanceStatus(hmDevice)
        reqDeviceMultiStatus(hmDevice)
        getAncSetting(hmDevice)
        getAdvanceAnc(hmDevice)
        // Two separate EQ queries are sent, with category ids 255 and 201. getEQSettings2 does no
        // status check of its own, so it depends on the check at the top of this method.
        getEQSettings2(hmDevice, 255)
        getEQSettings2(hmDevice, 201)
        // The gesture query is sent with action type 0xFF. This value reaches
        // getBaseDeviceControl().getGestureStatus unchanged.
        getGestureStatus(hmDevice, 0xFF)
        getLowEQCompensation(hmDevice)
        getSmartSwitchStatus(hmDevice)
        getPSAPStatus(hmDevice)
        getVoicePromptStatus(hmDevice)
        get3DSpatialStatus(hmDevice)
        getSafeSoundStatus(hmDevice)
        getSpeakToChatStatus(hmDevice)
        reqVoiceAwareStatus(hmDevice)
        getSoundEffectStatus(hmDevice)
        getMicSettingsInfo(hmDevice)
        getAutoPowerOffStatus(hmDevice)
        // Builds a mutableListOf here because getFirmwareVer removes entries from the list it
        // receives. Since this list holds only Dongle and Headset, the Case removal changes
        // nothing, and both types are requested.
        getFirmwareVer(
            hmDevice,
            mutableListOf(
                FirmwareType.Dongle,
                FirmwareType.Headset
            )
        )
        getHiResAudioType(hmDevice)
        getAutoPlayPauseStatus(hmDevice)
    }


    /**
     * Sends without a checkStatus guard, unlike getAncSetting and the methods that follow it. Only
     * a null base control stops the request.
     */
    override fun getSilentNowStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getSilentNowStatus")
        getBaseDeviceControl()?.getSilentNowStatus(hmDevice, null)
    }

    /**
     * Passes the SilentNowInfo object through unchanged. The second log field is that object's
     * toString output.
     */
    override fun setSilentNowStatus(hmDevice: HmDevice, sleepTime: SilentNowInfo) {
        Logger.d(TAG, "setSilentNowStatus $sleepTime")
        getBaseDeviceControl()?.setSilentNowStatus(hmDevice,sleepTime, null)
    }

    /**
     * Forwards the caller's SafeSoundFeatureInfo as given, with no status check and no change to
     * the object.
     */
    override fun setSafeSoundStatus(
        hmDevice: HmDevice,
        safeSoundFeatureInfo: SafeSoundFeatureInfo
    ) {
        Logger.d(TAG, "setSafeSoundStatus. $safeSoundFeatureInfo")
        getBaseDeviceControl()?.setSafeSoundStatus(hmDevice, safeSoundFeatureInfo, null)
    }

    /**
     * Its log text says "reqSafeSoundStatus", so search the logs under that name rather than the
     * method name.
     */
    override fun getSafeSoundStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqSafeSoundStatus.")
        getBaseDeviceControl()?.getSafeSoundStatus(hmDevice, null)
    }

    /**
     * Forwards the caller's PreserveSettingsFeatureInfo unchanged, with no status check.
     * reqPreserveSettingsStatus below is the matching query.
     */
    override fun setPreserveSettingsStatus(
        hmDevice: HmDevice,
        preserveSettingsFeatureInfo: PreserveSettingsFeatureInfo
    ) {
        Logger.d(TAG, "setPreserveSettingsStatus. $preserveSettingsFeatureInfo")
        getBaseDeviceControl()?.setPreserveSettingsStatus(
            hmDevice,
            preserveSettingsFeatureInfo,
            null
        )
    }

    override fun reqPreserveSettingsStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqPreserveSettingsStatus.")
        getBaseDeviceControl()?.reqPreserveSettingsStatus(hmDevice, null)
    }

    /**
     * When checkStatus rejects the device, this logs at error level and returns before any request
     * is built.
     */
    override fun getAncSetting(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)) {
            Logger.d(TAG, "getAncSetting ")
        } else {
            Logger.e(TAG, "getAncSetting error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getAncSetting(hmDevice, null)
    }

    /**
     * The caller's AncSettings object is changed in place before sending, and only when
     * checkStatus passes. If the check fails, the object keeps whatever version it had.
     */
    override fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
        if (checkStatus(hmDevice)) {
            // Stamps the settings with the ordinal of ProtocolVersion.VERSION_NEW, so the base
            // control receives them marked with that protocol version.
            ancSettings.setVersion(ProtocolVersion.VERSION_NEW.ordinal)
            Logger.d(
                TAG,
                "setAncSetting status: $hmDevice $ancSettings,saveOrNot: $saveOrNot"
            )
        } else {
            Logger.e(TAG, "setAncSetting error , deviceMAC is null")
            return
        }
        // saveOrNot becomes a Boolean only by equality with 1. For example, 1 gives true, while 0,
        // 2 and -1 all give false.
        getBaseDeviceControl()?.setAncSetting(hmDevice, ancSettings, saveOrNot==1, null)
    }

    /**
     * The getAdvanceAnc and setAdvanceAnc pair has no status check, unlike getAncSetting and
     * setAncSetting above.
     */
    override fun getAdvanceAnc(hmDevice: HmDevice) {
        Logger.d(TAG,"getAdvanceAnc")
        getBaseDeviceControl()?.getAdvanceAnc(hmDevice, null);
    }

    override fun setAdvanceAnc(hmDevice: HmDevice,advanceAncSettings: AdvanceAncSettings) {
        Logger.d(TAG, "setAdvanceAnc $advanceAncSettings")
        getBaseDeviceControl()?.setAdvanceAnc(hmDevice, advanceAncSettings, null)
    }

    override fun getSeriesNumber(hmDevice: HmDevice) {
        Logger.d(TAG,"getSeriesNumber")
        getBaseDeviceControl()?.getSeriesNumber(hmDevice, null)
    }

    /**
     * The factory reset is forwarded without a checkStatus guard. Any device object reaches the
     * base control as long as that control is non-null.
     */
    override fun setFactoryReset(hmDevice: HmDevice)  {
        Logger.d(TAG,"setFactoryReset")
        getBaseDeviceControl()?.setFactoryReset(hmDevice, null)
    }

    /**
     * The hot word list is forwarded as given. An empty list is passed through and is not rejected
     * here.
     */
    override fun setHotWordStatus(hmDevice: HmDevice, hotWordList: List<HotWord>) {
        Logger.d(TAG, "setHotWordMod $hotWordList")
        getBaseDeviceControl()?.setHotWordStatus(hmDevice, hotWordList, null)
    }

    override fun getHotWordStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getHotWordStatus")
        getBaseDeviceControl()?.getHotWordStatus(hmDevice, null)
    }

    /**
     * Writes an extra-info entry onto hmDevice under KEY_ANALYTICS_TYPE before sending the
     * request. The device object passed in is therefore modified even if the base control is null
     * and nothing is sent.
     */
    override fun reqAnalyticsInfoData(hmDevice: HmDevice) {
        hmDevice.setExtraInfo(HmDevice.KEY_ANALYTICS_TYPE, "KEY_ANALYTICS_TYPE")
        getBaseDeviceControl()?.requestDeviceAnalyticsInfo2(hmDevice, null)
    }

    /**
     * Sends the analytics clean command with no status check and no log line.
     */
    override fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
        getBaseDeviceControl()?.cleanDeviceAnalyticsInfo(hmDevice, null)
    }

    /**
     * Not an override, so it is only reachable through this class's type. It requests OTA upgrade
     * status by sending a raw message instead of calling a dedicated base-control method.
     */
    fun getUpgradeOtaStatus(hmDevice: HmDevice) {

        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getUpgradeOtaStatus")
        }else{
            Logger.e(TAG, "getUpgradeOtaStatus error , deviceMAC is null")
            return
        }

        // The message carries only its ID, OTA_UPGRADE_STATUS. No payload fields are set before it
        // is sent.
        val baseMessage = BaseMessage()
        baseMessage.setMessageId(MessageID.OTA_UPGRADE_STATUS)
        getBaseDeviceControl()?.send(hmDevice, baseMessage, null)
    }

    /**
     * Unlike the other guarded methods, this one logs the rejected case at debug level, not error.
     */
    override fun getBatteryInfo(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getBatteryInfo")
        }else{
            Logger.d(TAG, "getBatteryInfo device is not connected")
            return
        }
        getBaseDeviceControl()?.getBatteryInfo(hmDevice, null)
    }

    override fun getDeviceInfo(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getDeviceInfo $hmDevice")
        }else{
            Logger.e(TAG, "getDeviceInfo error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getDeviceInfo(getMHmDevice(), emptyList(), null)
    }

    /**
     * Filters the requested firmware types and then sends one request for the remaining list.
     */
    override fun getFirmwareVer(hmDevice: HmDevice, firmwareTypes: List<FirmwareType>) {
        if (!checkStatus(hmDevice)){
            Logger.e(TAG, "getFirmwareVer error , deviceMAC is null")
            return
        }
        // The case firmware is never requested on this device
        (firmwareTypes as MutableList).remove(FirmwareType.Case)
        Logger.d(TAG, "getFirmwareVer $firmwareTypes")
        getBaseDeviceControl()?.getFirmwareVer(hmDevice, firmwareTypes, null)
    }

    /**
     * mode is sent unchanged, and the third argument is always true. Callers cannot choose a
     * different value for it through this method.
     */
    override fun setANCSubModes(hmDevice: HmDevice, mode: Int) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "setANCSubModes")
        }else{
            Logger.e(TAG, "setANCSubModes error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.setANCSubMode(hmDevice, mode, true, null)
    }

    override fun getANCSubModes(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getANCSubModes")
        }else{
            Logger.e(TAG, "getANCSubModes error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getANCSubMode(hmDevice, null)
    }

    override fun getAutoPlayPauseStatus(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getAutoPlayPauseStatus")
        }else{
            Logger.e(TAG, "getAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getAutoPlayPauseStatus(hmDevice, null)
    }

    override fun setAutoPlayPauseStatus(hmDevice: HmDevice, status: Int) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "setAutoPlayPauseStatus $status")
        }else{
            Logger.e(TAG, "setAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        // Any non-zero status turns the feature on. For example, 1 and 2 both send true, and only
        // 0 sends false.
        getBaseDeviceControl()?.setAutoPlayPauseStatus(hmDevice, status != 0, null);
    }

    override fun getTwsConnectStatus(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getTwsConnectStatus ")
        }else{
            Logger.e(TAG, "getTwsConnectStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getTwsConnectStatus(hmDevice, null)
    }

    /**
     * The getMultiAIStatus request is sent only after checkStatus passes. The log wording mentions
     * getDeviceStatus ALL_STATUS, but the call made is getMultiAIStatus.
     */
    override fun getMultiAIStatus(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getMultiAIStatus by getDeviceStatus ALL_STATUS")
        }else{
            Logger.e(TAG, "getMultiAIStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getMultiAIStatus(hmDevice, null);
    }

    override fun getInEarStatus(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getInEarStatus")
        }else{
            Logger.e(TAG, "getInEarStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getInEarStatus(hmDevice, null)
    }

    /**
     * The Int status is forwarded as an Int. Unlike setAutoPlayPauseStatus, there is no conversion
     * to Boolean.
     */
    override fun setMultiAIStatus(hmDevice: HmDevice, status: Int) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "setMultiAi $status")
        }else{
            Logger.e(TAG, "setMultiAIStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.setMultiAIStatus(hmDevice, status, null)
    }

    override fun getAutoPowerOffStatus(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getAutoPowerOffStatus")
        }else{
            Logger.e(TAG, "getAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getAutoPowerOffStatus(hmDevice, null)
    }

    /**
     * Passes the AutoOffInfo object unchanged once checkStatus passes. If the check fails, nothing
     * is sent.
     */
    override fun setAutoPowerOffStatus(hmDevice: HmDevice, autoOffInfo: AutoOffInfo) {
        if (checkStatus(hmDevice)){
            Logger.d(N5NCControl.TAG, "setAutoPowerOffStatus $autoOffInfo")
        }else{
            Logger.e(N5NCControl.TAG, "setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.setAutoPowerOffStatus(hmDevice, autoOffInfo, null)

    }

    override fun getFindMyBuds(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getFindMyBuds")
        }else{
            Logger.e(TAG, "getFindMyBuds error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getFindMyBuds(hmDevice, null)
    }

    /**
     * Converts the single BeepingType ordinal into a per-side left and right beeping pair, then
     * sends it as a MyBudsInfo.
     */
    override fun setFindMyBuds(hmDevice: HmDevice, status: Int) {
        if (!checkStatus(hmDevice)){
            Logger.e(TAG, "setFindMyBuds error , deviceMAC is null")
            return
        }
        // A new MyBudsInfo is created on each call, so no beeping state carries over from an
        // earlier call.
        val myBudsInfo = MyBudsInfo()
        val baseMessage = BaseMessage()
        baseMessage.setMessageId(MessageID.FIND_ME_STATUS)
        // 1 = beeping, 0 = silent, -1 = leave that side unchanged
        if (status == BeepingType.SILENT_ALL.ordinal) {
            myBudsInfo.setLeftBeeping(0)
            myBudsInfo.setRightBeeping(0)
        } else if (status == BeepingType.BEEPING_ALL.ordinal) {
            myBudsInfo.setLeftBeeping(1)
            myBudsInfo.setRightBeeping(1)
        } else if (status == BeepingType.RIGHT_BEEPING.ordinal) {
            myBudsInfo.setLeftBeeping(-1)
            myBudsInfo.setRightBeeping(1)
        } else if (status == BeepingType.LEFT_BEEPING.ordinal) {
            myBudsInfo.setLeftBeeping(1)
            myBudsInfo.setRightBeeping(-1)
        } else if (status == BeepingType.RIGHT_SILENT.ordinal) {
            myBudsInfo.setLeftBeeping(-1)
            myBudsInfo.setRightBeeping(0)
        } else if (status == BeepingType.LEFT_SILENT.ordinal) {
            myBudsInfo.setLeftBeeping(0)
            myBudsInfo.setRightBeeping(-1)
        }
        // If status matches none of the six ordinals, no setter was called. The MyBudsInfo is
        // logged and sent with whatever values its constructor gives.
        Logger.d(TAG, "setFindMyBuds myBudsInfo: $myBudsInfo")
        getBaseDeviceControl()?.setFindMyBuds(hmDevice,myBudsInfo,null)
    }

    /**
     * actionType is forwarded unchanged. The dashboard batch passes 0xFF here.
     */
    override fun getGestureStatus(hmDevice: HmDevice, actionType: Int) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getGestureStatus: $actionType")
        }else{
            Logger.e(TAG, "getGestureStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getGestureStatus(hmDevice, actionType, null)
    }

    /**
     * Only the GestureInfo list is passed to the base control, and it is passed unchanged.
     */
    override fun setGestureStatus(hmDevice: HmDevice, isOn: Int, list: List<GestureInfo>) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "setGestureStatus $list")
        }else{
            Logger.e(TAG, "setGestureStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.setGestureStatus(hmDevice, list, null)
    }

    /**
     * The gesture value is forwarded as an Int with no validation in this class.
     */
    override fun resetGestureStatus(hmDevice: HmDevice, gesture: Int) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "resetGestureStatus $gesture")
        }else{
            Logger.e(TAG, "resetGestureStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.resetGestureStatus(hmDevice, gesture, null)
    }

    override fun setEQPreset(hmDevice: HmDevice, preset: Int, eqSettings: EQSettings?) {
        // Intentionally does nothing for this device
    }

    /**
     * The smart switch query is sent only after checkStatus passes. setSmartSwitchStatus below
     * follows the same guard.
     */
    override fun getSmartSwitchStatus(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getSmartSwitchStatus")
        }else{
            Logger.e(TAG, "getSmartSwitchStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getSmartSwitchStatus(hmDevice, null)
    }

    override fun setSmartSwitchStatus(hmDevice: HmDevice, smartSwitchInfo: SmartSwitchInfo) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "setSmartSwitchStatus: $smartSwitchInfo")
        }else{
            Logger.e(TAG, "setSmartSwitchStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.setSmartSwitchStatus(hmDevice, smartSwitchInfo, null)
    }

    override fun getSealingStatus(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getSealingStatus")
        }else{
            Logger.e(TAG, "getSealingStatus error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getSealingStatus(hmDevice, null)
    }

    /**
     * The standby mode list is forwarded as given. Its order and contents are decided by the
     * caller.
     */
    override fun setAutoStandbyModeList(hmDevice: HmDevice, statusMode: List<StandbyMode>) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "setAutoStandbyModeList: $statusMode")
        }else{
            Logger.e(TAG, "setAutoStandbyModeList error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.setAutoStandbyModeList(hmDevice, statusMode, null)
    }

    override fun getAutoStandbyModeList(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getAutoStandbyModeList")
        }else{
            Logger.e(TAG, "getAutoStandbyModeList error, deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getAutoStandbyModeList(hmDevice, null)
    }

    /**
     * The request here goes to shutDownDevice on the base control, and is sent only after the
     * status check passes.
     */
    override fun shutDown(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "shutDown")
        }else{
            Logger.e(TAG, "shutDown error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.shutDownDevice(hmDevice, null)
    }

    /**
     * The voice aware setter and query have no status check. reqVoiceAwareStatus is the query used
     * by the dashboard batch.
     */
    override fun setVoiceAware(hmDevice: HmDevice, voiceAwareInfo: VoiceAwareInfo) {
        Logger.d(TAG, "setVoiceAware: $voiceAwareInfo")
        getBaseDeviceControl()?.setVoiceAwareStatus(hmDevice, voiceAwareInfo, null)
    }

    override fun reqVoiceAwareStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqVoiceAwareStatus.")
        getBaseDeviceControl()?.getVoiceAwareStatus(hmDevice, null);
    }

    override fun getVoicePromptStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getVoicePromptStatus.")
        getBaseDeviceControl()?.getVoicePromptsStatus(hmDevice, null)
    }

    /**
     * The MultiLangVoicePrompt object is forwarded unchanged. Only a fixed text is logged, not its
     * contents.
     */
    override fun setVoicePromptStatus(hmDevice: HmDevice, voicePromptStatus: MultiLangVoicePrompt) {
        Logger.d(TAG, "setVoicePromptStatus.")
        getBaseDeviceControl()?.setVoicePromptsStatus(hmDevice, voicePromptStatus, null)
    }

    /**
     * Sends the same base-control call as getCallStatus further down, with no status check. The
     * only difference is this method's log line.
     */
    override fun reqDeviceMultiStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqDeviceMultiStatus.")
        getBaseDeviceControl()?.getCallStatus(hmDevice,null)
    }

    /**
     * The dongle pairing and source switch requests are forwarded with no checkStatus guard.
     */
    override fun pairDongle(hmDevice: HmDevice) {
        Logger.d(TAG, "pairDongle")
        getBaseDeviceControl()?.pairDongle(hmDevice, null)
    }

    override fun switchDongleSource(hmDevice: HmDevice) {
        Logger.d(TAG, "switchDongleSource")
        getBaseDeviceControl()?.switchDongleSource(hmDevice, null)
    }

    /**
     * Both test triggers here, environment noise and ear canal, are sent without a status check.
     */
    override fun environmentNoiseChecking(hmDevice: HmDevice) {
        Logger.d(TAG, "environmentNoiseChecking.")
        getBaseDeviceControl()?.environmentNoiseChecking(hmDevice, null)
    }

    override fun earCanalTesting(hmDevice: HmDevice) {
        Logger.d(TAG, "earCanalTesting.")
        getBaseDeviceControl()?.earCanalTesting(hmDevice, null)
    }

    /**
     * The Spatial3DInfo is forwarded unchanged. Only a fixed text is logged.
     */
    override fun set3DSpatialStatus(hmDevice: HmDevice, info: Spatial3DInfo) {
        Logger.d(TAG, "set3DSpatialStatus.")
        getBaseDeviceControl()?.set3DSpatialStatus(hmDevice, info, null)
    }

    override fun get3DSpatialStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "get3DSpatialStatus.")
        getBaseDeviceControl()?.get3DSpatialStatus(hmDevice, null)
    }

    /**
     * PersoniFi status goes through getEqControl, not the base device control, and there is no
     * status check or log line.
     */
    override fun getPersoniFiStatus(hmDevice: HmDevice) {
        getEqControl()?.getPersoniFiStatus(hmDevice, null)
    }

    override fun setPersoniFiStatus(hmDevice: HmDevice, personiFi2Info: PersoniFi2Info) {
        getEqControl()?.setPersoniFiStatus(hmDevice, personiFi2Info, null)
    }

    /**
     * isNotify is not passed on to getEqControl().setEQSettings2. Only the device and eqSettings2
     * reach the EQ control.
     */
    override fun setEQSettings2(
        hmDevice: HmDevice,
        eqSettings2: EQSettings2,
        isNotify: Boolean
    ) {
        // This is the one EQ method in the class that checks status. getEQSettings2 and the other
        // EQ calls send without a check.
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setEQSetting2 error , deviceMAC is null")
            return
        }
        getEqControl()?.setEQSettings2(hmDevice, eqSettings2, null)

    }

    /**
     * eqCategoryId reaches the EQ control unchanged, for example 255 or 201 from the dashboard
     * batch.
     */
    override fun getEQSettings2(hmDevice: HmDevice, eqCategoryId: Int) {
        getEqControl()?.getEQSettings2(hmDevice, eqCategoryId, null)
    }

    override fun getSpeakToChatStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getSpeakToChatStatus.")
        getBaseDeviceControl()?.getSpeakToChatStatus(hmDevice, null)
    }

    override fun setSpeakToChatStatus(hmDevice: HmDevice, info: SpeakToChatInfo) {
        Logger.d(TAG, "setSpeakToChatStatus.")
        getBaseDeviceControl()?.setSpeakToChatStatus(hmDevice, info, null)
    }

    override fun setStandAloneMicStatus(hmDevice: HmDevice, standAloneIfo: StandAloneMicInfo) {
        Logger.d(TAG, "setStandAloneMicStatus.")
        getBaseDeviceControl()?.setStandAloneMicStatus(hmDevice, standAloneIfo, null)
    }

    override fun getStandAloneMicStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getStandAloneMicStatus.")
        getBaseDeviceControl()?.getStandAloneMicStatus(hmDevice, null)
    }

    /**
     * Low EQ compensation also goes through getEqControl. The setter passes its Int status raw,
     * without converting it to Boolean.
     */
    override fun getLowEQCompensation(hmDevice: HmDevice) {
        getEqControl()?.getLowEQCompensationStatus(hmDevice, null)
    }

    override fun setLowEQCompensation(hmDevice: HmDevice, status: Int) {
        Logger.d(TAG, "setLowEQCompensation $status")
        getEqControl()?.setLowEQCompensationStatus(hmDevice,status, null)
    }

    /**
     * Sends the PSAP query, although the log text says "setPSAPStatus", so both getPSAPStatus and
     * setPSAPStatus log the same line.
     */
    override fun getPSAPStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "setPSAPStatus")
        getBaseDeviceControl()?.getPSAPStatus(hmDevice, null)
    }

    override fun setPSAPStatus(hmDevice: HmDevice, psapInfo: PSAPInfo) {
        Logger.d(TAG, "setPSAPStatus")
        getBaseDeviceControl()?.setPSAPStatus(hmDevice, psapInfo, null)
    }

    /**
     * systemTime is passed as a Long without conversion or range checks. Its unit is whatever the
     * caller supplied.
     */
    override fun setDeviceTime(hmDevice: HmDevice, systemTime: Long) {
        Logger.d(TAG, "setDeviceTime")
        getBaseDeviceControl()?.setDeviceTime(hmDevice, systemTime, null)
    }

    /**
     * Builds a bare message with only the DEL_CUSTOMIZE_SCREEN_SAVER ID, the same way
     * getUpgradeOtaStatus does, but with no status check and no log line.
     */
    override fun delCustomizeScreenSaver(hmDevice: HmDevice) {
        val baseMessage = BaseMessage()
        baseMessage.setMessageId(MessageID.DEL_CUSTOMIZE_SCREEN_SAVER)
        getBaseDeviceControl()?.send(hmDevice, baseMessage, null)
    }

    override fun getLRBalanceStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getLRBalanceStatus")
        getBaseDeviceControl()?.getLRBalanceStatus(hmDevice, null)
    }

    override fun setLRBalanceStatus(hmDevice: HmDevice, lrBalanceInfo: LRBalanceInfo) {
        Logger.d(TAG, "setLRBalanceStatus")
        getBaseDeviceControl()?.setLRBalanceStatus(hmDevice, lrBalanceInfo, null)
    }

    override fun setGameChatBalanceInfo(
        hmDevice: HmDevice,
        gameChatBalanceInfo: GameChatBalanceInfo
    ) {
        Logger.d(TAG, "setGameChatBalanceInfo")
        getBaseDeviceControl()?.setGameChatBalanceInfo(hmDevice, gameChatBalanceInfo, null)
    }

    override fun getGameChatBalanceInfo(hmDevice: HmDevice) {
        Logger.d(TAG, "getGameChatBalanceInfo")
        getBaseDeviceControl()?.getGameChatBalanceInfo(hmDevice, null)
    }

    /**
     * The MicSettingsInfo is forwarded unchanged. getMicSettingsInfo further down is the matching
     * query used by the dashboard batch.
     */
    override fun setMicSettingsInfo(hmDevice: HmDevice, micSettingsInfo: MicSettingsInfo) {
        Logger.d(TAG, "setMicSettingsInfo")
        getBaseDeviceControl()?.setMicSettingsInfo(hmDevice, micSettingsInfo, null)
    }

    override fun getSoundEffectStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getSoundEffectStatus")
        getBaseDeviceControl()?.getSoundEffectStatus(hmDevice, null)
    }

    override fun setSoundEffectStatus(hmDevice: HmDevice, soundEffectInfo: SoundEffectInfo) {
        Logger.d(TAG, "setSoundEffectStatus")
        getBaseDeviceControl()?.setSoundEffectStatus(hmDevice, soundEffectInfo, null);
    }

    override fun getMicSettingsInfo(hmDevice: HmDevice) {
        Logger.d(TAG, "getMicSettingsInfo")
        getBaseDeviceControl()?.getMicSettingsInfo(hmDevice, null)
    }

    override fun getAudioLimiterStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getAudioLimiterStatus")
        getBaseDeviceControl()?.getAudioLimiterStatus(hmDevice, null)
    }

    override fun setAudioLimiterStatus(
        hmDevice: HmDevice,
        audioLimiterFeatureInfo: AudioLimiterFeatureInfo
    ) {
        Logger.d(TAG, "setAudioLimiterStatus")
        getBaseDeviceControl()?.setAudioLimiterStatus(hmDevice, audioLimiterFeatureInfo, null)
    }

    override fun getChatOptimizerStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getChatOptimizerStatus")
        getBaseDeviceControl()?.getChatOptimizerStatus(hmDevice, null)
    }

    override fun setChatOptimizerStatus(
        hmDevice: HmDevice,
        chatOptimizerInfo: ChatOptimizerInfo
    ) {
        Logger.d(TAG, "setChatOptimizerStatus")
        getBaseDeviceControl()?.setChatOptimizerStatus(hmDevice, chatOptimizerInfo, null)
    }

    override fun getAudioSourceStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getAudioSourceStatus")
        getBaseDeviceControl()?.getAudioSourceStatus(hmDevice, null)
    }

    /**
     * The chosen AudioSourceType is forwarded as given. The dashboard batch separately queries
     * audio settings for AudioSourceType.Bluetooth.
     */
    override fun setActiveAudioSourceType(
        hmDevice: HmDevice,
        audioSourceType: AudioSourceType
    ) {
        Logger.d(TAG, "setActiveAudioSourceType")
        getBaseDeviceControl()?.setActiveAudioSourceType(hmDevice, audioSourceType, null)
    }

    /**
     * macAddress is forwarded as given, with no format check here. An empty string reaches the
     * base control unchanged, and deleteBtDevice below behaves the same way.
     */
    override fun connectBtDevice(hmDevice: HmDevice, macAddress: String) {
        Logger.d(TAG, "connectBtDevice")
        getBaseDeviceControl()?.connectBtDevice(hmDevice, macAddress, null)
    }

    /**
     * The paired-device list is forwarded whole. An empty list is sent as is.
     */
    override fun setPairedBluetoothDeviceInfoList(
        hmDevice: HmDevice,
        bluetoothDeviceInfoList: List<BluetoothDeviceInfo>
    ) {
        Logger.d(TAG, "setPairedBluetoothDeviceInfoList")
        getBaseDeviceControl()?.setPairedBluetoothDeviceInfoList(hmDevice, bluetoothDeviceInfoList, null)
    }

    override fun deleteBtDevice(hmDevice: HmDevice, macAddress: String) {
        Logger.d(TAG, "deleteBtDevice")
        getBaseDeviceControl()?.deleteBtDevice(hmDevice, macAddress, null)
    }

    override fun getAudioSettingStatus(
        hmDevice: HmDevice,
        audioSourceType: AudioSourceType
    ) {
        Logger.d(TAG, "getAudioSettingStatus")
        getBaseDeviceControl()?.getAudioSettingStatus(hmDevice, audioSourceType, null)
    }

    /**
     * audioSourceType is nullable here, unlike in getAudioSettingStatus, and a null value is
     * forwarded unchanged.
     */
    override fun setAudioSettingStatus(
        hmDevice: HmDevice,
        audioSourceType: AudioSourceType?,
        audioInfo: AudioInfo
    ) {
        Logger.d(TAG, "setAudioSettingStatus")
        getBaseDeviceControl()?.setAudioSettingStatus(hmDevice, audioSourceType, audioInfo, null)
    }

    /**
     * The audio channel query is the first request in getAllDashboardCommands, and it runs its own
     * status check as well.
     */
    override fun getAudioChannel(hmDevice: HmDevice){
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getAudioChannel")
        }else{
            Logger.e(TAG, "getAudioChannel error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getAudioChannel(hmDevice, null)
    }

    override fun startManualAncCompensation(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "startManualAncCompensation")
        }else{
            Logger.e(TAG, "startManualAncCompensation error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.startManualAncCompensation(hmDevice,null)
    }

    /**
     * The call status query is sent with no status check and no log line. reqDeviceMultiStatus
     * sends the same request.
     */
    override fun getCallStatus(hmDevice: HmDevice) {
        getBaseDeviceControl()?.getCallStatus(hmDevice, null)
    }

    override fun pairBt(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "pairBt")
        }else{
            Logger.e(TAG, "pairBt error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.pairBt(hmDevice, null)
    }

    /**
     * macAddress is forwarded only after checkStatus passes. If the check fails, the cancel
     * request is not sent.
     */
    override fun cancelReceiveLeAudio(hmDevice: HmDevice, macAddress: String) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "cancelReceiveLeAudio")
        }else{
            Logger.e(TAG, "cancelReceiveLeAudio error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.cancelReceiveLeAudio(hmDevice, macAddress, null)
    }

    /**
     * The Hi-Res audio query is the last request in getAllDashboardCommands.
     */
    override fun getHiResAudioType(hmDevice: HmDevice) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "getHiResAudioType")
        }else{
            Logger.e(N5NCControl.TAG, "getHiResAudioType error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.getHiResAudioType(hmDevice, null)
    }

    /**
     * resAudioType is forwarded as a raw Int. No value range is enforced in this class.
     */
    override fun setHiResAudioType(hmDevice: HmDevice, resAudioType: Int) {
        if (checkStatus(hmDevice)){
            Logger.d(TAG, "setHiResAudioType")
        }else{
            Logger.e(N5NCControl.TAG, "setHiResAudioType error , deviceMAC is null")
            return
        }
        getBaseDeviceControl()?.setHiResAudioType(hmDevice, resAudioType, null)
    }

}
