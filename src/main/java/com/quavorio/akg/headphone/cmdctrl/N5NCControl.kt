/*
 * Translates the base class's feature calls into requests for one headset model. Most calls go to
 * baseDeviceControl; EQ, PersoniFi and low-EQ compensation calls go to eqControl. About half the
 * methods first call checkStatus and, if it fails, log and return without sending anything; the
 * rest forward at once. getAllDashboardCommands sends one status read per feature in a fixed
 * order. A few methods reshape input before sending: setAncSetting stamps a protocol version,
 * setFindMyBuds turns a BeepingType ordinal into per-side beep values, and two methods send a bare
 * BaseMessage that carries only a message ID.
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
import com.quavorio.sdk.message.DeviceInfoFeature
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
 * Holds no fields of its own besides the companion TAG. checkStatus, baseDeviceControl, eqControl
 * and mHmDevice all come from LorvevelControl. Each override here either forwards one request or,
 * in setEQPreset, does nothing.
 */
class N5NCControl : LorvevelControl(), DeviceConnector.ConnectionListener {

    /**
     * Sends one read request per dashboard feature, in the order written, with no waiting between
     * calls. The single checkStatus guard up front means a failed check sends nothing at all.
     * Several getters called below, such as getSilentNowStatus, getAudioSourceStatus and
     * getVoicePromptStatus, have no guard of their own and rely on this one when reached from
     * here. A feature that should load with the dashboard needs its getter added to this list.
     */
    override fun getAllDashboardCommands(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAllDashboardCommands error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAllDashboardCommands")
        getAudioChannel(hmDevice)
        getTwsConnectStatus(hmDevice)
        getDeviceInfo(hmDevice)
        getBatteryInfo(hmDevice)
        getSilentNowStatus(hmDevice)
        getAudioSourceStatus(hmDevice)
        // Only the Bluetooth source's audio settings are read here; other AudioSourceType values
        // need a separate getAudioSettingStatus call.
        getAudioSettingStatus(hmDevice, AudioSourceType.Bluetooth)
        getLRBalanceStatus(hmDevice)
        // reqDeviceMultiStatus is overridden below to call getCallStatus, so this line sends a
        // call-status request.
        reqDeviceMultiStatus(hmDevice)
        getAncSetting(hmDevice)
        getAdvanceAnc(hmDevice)
        // The value 0xff is passed unchanged through getGestureStatus to baseDeviceControl as the
        // actionType.
        getGestureStatus(hmDevice, 0xff)
        // Two separate EQ reads are sent, one for category id 0xff and one for 0xC9. Removing
        // either drops that category from the dashboard load.
        getEQSettings2(hmDevice, 0xff)
        getEQSettings2(hmDevice, 0xC9)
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
        // Asks for three firmware versions in one request, in the order Dongle, Headset, Case. The
        // list is mutable, but getFirmwareVer only passes it on.
        getFirmwareVer(hmDevice, mutableListOf(FirmwareType.Dongle, FirmwareType.Headset, FirmwareType.Case))
        getHiResAudioType(hmDevice)
        getAutoPlayPauseStatus(hmDevice)
    }

    /**
     * Has no checkStatus guard. On the dashboard path it is covered by the check in
     * getAllDashboardCommands.
     */
    override fun getSilentNowStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getSilentNowStatus")
        baseDeviceControl.getSilentNowStatus(hmDevice, null)
    }

    /**
     * The SilentNowInfo object is passed through unchanged. Its only use here is string
     * interpolation in the log line.
     */
    override fun setSilentNowStatus(hmDevice: HmDevice, sleepTime: SilentNowInfo) {
        Logger.d(TAG, "setSilentNowStatus $sleepTime")
        baseDeviceControl.setSilentNowStatus(hmDevice, sleepTime, null)
    }

    override fun setSafeSoundStatus(hmDevice: HmDevice, safeSoundFeatureInfo: SafeSoundFeatureInfo) {
        Logger.d(TAG, "setSafeSoundStatus. $safeSoundFeatureInfo")
        baseDeviceControl.setSafeSoundStatus(hmDevice, safeSoundFeatureInfo, null)
    }

    override fun getSafeSoundStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqSafeSoundStatus.")
        baseDeviceControl.getSafeSoundStatus(hmDevice, null)
    }

    /**
     * Forwards the preserve-settings object as given, with no status check.
     */
    override fun setPreserveSettingsStatus(hmDevice: HmDevice, preserveSettingsFeatureInfo: PreserveSettingsFeatureInfo) {
        Logger.d(TAG, "setPreserveSettingsStatus. $preserveSettingsFeatureInfo")
        baseDeviceControl.setPreserveSettingsStatus(hmDevice, preserveSettingsFeatureInfo, null)
    }

    override fun reqPreserveSettingsStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqPreserveSettingsStatus.")
        baseDeviceControl.reqPreserveSettingsStatus(hmDevice, null)
    }

    /**
     * Reads the ANC settings, with a status guard. Its set counterpart below adjusts the object
     * before sending it.
     */
    override fun getAncSetting(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAncSetting error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAncSetting ")
        baseDeviceControl.getAncSetting(hmDevice, null)
    }

    /**
     * Two conversions happen before sending. The caller's AncSettings object is modified in place,
     * because its version is overwritten. saveOrNot becomes a Boolean that is true only for
     * exactly 1, so 0, 2 and -1 all send false.
     */
    override fun setAncSetting(hmDevice: HmDevice, ancSettings: AncSettings, saveOrNot: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAncSetting error , deviceMAC is null")
            return
        }
        // Stamps every outgoing ANC setting with ProtocolVersion.VERSION_NEW's ordinal, whatever
        // version the caller set. Reordering that enum would change the number sent.
        ancSettings.version = ProtocolVersion.VERSION_NEW.ordinal
        Logger.d(TAG, "setAncSetting status: $ancSettings,saveOrNot: $saveOrNot")
        // The integer flag reaches baseDeviceControl as a Boolean. For example, saveOrNot = 1
        // sends true and saveOrNot = 2 sends false.
        baseDeviceControl.setAncSetting(hmDevice, ancSettings, saveOrNot == 1, null)
    }

    override fun getAdvanceAnc(hmDevice: HmDevice) {
        Logger.d(TAG, "getAdvanceAnc")
        baseDeviceControl.getAdvanceAnc(hmDevice, null)
    }

    override fun setAdvanceAnc(hmDevice: HmDevice, advanceAncSettings: AdvanceAncSettings) {
        Logger.d(TAG, "setAdvanceAnc $advanceAncSettings")
        baseDeviceControl.setAdvanceAnc(hmDevice, advanceAncSettings, null)
    }

    override fun getSeriesNumber(hmDevice: HmDevice) {
        Logger.d(TAG, "getSeriesNumber")
        baseDeviceControl.getSeriesNumber(hmDevice, null)
    }

    /**
     * Forwards the reset request with no status check, unlike shutDown, which is guarded.
     */
    override fun setFactoryReset(hmDevice: HmDevice) {
        Logger.d(TAG, "setFactoryReset")
        baseDeviceControl.setFactoryReset(hmDevice, null)
    }

    /**
     * The hot-word list goes through as given; an empty list is forwarded as well.
     */
    override fun setHotWordStatus(hmDevice: HmDevice, hotWordList: List<HotWord>) {
        Logger.d(TAG, "setHotWordMod $hotWordList")
        baseDeviceControl.setHotWordStatus(hmDevice, hotWordList, null)
    }

    override fun getHotWordStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getHotWordStatus")
        baseDeviceControl.getHotWordStatus(hmDevice, null)
    }

    /**
     * Tags hmDevice with the KEY_ANALYTICS_TYPE extra before the request, so the tag is already on
     * the device object when requestDeviceAnalyticsInfo2 runs.
     */
    override fun reqAnalyticsInfoData(hmDevice: HmDevice) {
        hmDevice.setExtraInfo(HmDevice.KEY_ANALYTICS_TYPE, "KEY_ANALYTICS_TYPE")
        baseDeviceControl.requestDeviceAnalyticsInfo2(hmDevice, null)
    }

    /**
     * Has no status guard and sets no extra-info tag, unlike the analytics read above.
     */
    override fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
        baseDeviceControl.cleanDeviceAnalyticsInfo(hmDevice, null)
    }


    /**
     * Unlike the other request methods, this one is not an override. It builds a plain BaseMessage
     * carrying only the OTA_UPGRADE_STATUS id and sends it through the generic send path, not
     * through a named helper.
     */
    fun getUpgradeOtaStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getUpgradeOtaStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getUpgradeOtaStatus")
        val message = BaseMessage()
        message.messageId = MessageID.OTA_UPGRADE_STATUS
        baseDeviceControl.send(hmDevice, message, null)
    }

    override fun getBatteryInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            // This is the one guard in this class that logs a failed check at debug level instead
            // of error level.
            Logger.d(TAG, "getBatteryInfo device is not connected")
            return
        }
        Logger.d(TAG, "getBatteryInfo")
        baseDeviceControl.getBatteryInfo(hmDevice, null)
    }

    override fun getDeviceInfo(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getDeviceInfo error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getDeviceInfo")
        // Asks for four DeviceInfoFeature fields in a single request: product ID, color ID, device
        // name and dongle version. Adding a field means extending this list.
        baseDeviceControl.getDeviceInfo(mHmDevice, mutableListOf(
            DeviceInfoFeature.ProductID, DeviceInfoFeature.ColorID, DeviceInfoFeature.DeviceName, DeviceInfoFeature.DongleVer
        ), null)
    }

    override fun getFirmwareVer(hmDevice: HmDevice, firmwareTypes: List<FirmwareType>) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getFirmwareVer error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getFirmwareVer $firmwareTypes")
        baseDeviceControl.getFirmwareVer(hmDevice, firmwareTypes, null)
    }


    /**
     * Passes true as the third argument on every call. setAncSetting, by contrast, takes that
     * choice from its saveOrNot parameter.
     */
    override fun setANCSubModes(hmDevice: HmDevice, mode: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setANCSubModes error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setANCSubModes")
        baseDeviceControl.setANCSubMode(hmDevice, mode, true, null)
    }

    override fun getANCSubModes(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getANCSubModes error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getANCSubModes")
        baseDeviceControl.getANCSubMode(hmDevice, null)
    }

    override fun getAutoPlayPauseStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAutoPlayPauseStatus")
        baseDeviceControl.getAutoPlayPauseStatus(hmDevice, null)
    }

    override fun setAutoPlayPauseStatus(hmDevice: HmDevice, status: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAutoPlayPauseStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoPlayPauseStatus $status")
        // Converts the integer to a Boolean by testing for non-zero. Status 0 sends false, while
        // 1, 2 or -1 all send true.
        baseDeviceControl.setAutoPlayPauseStatus(hmDevice, status != 0, null)
    }

    override fun getTwsConnectStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getTwsConnectStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getTwsConnectStatus ")
        baseDeviceControl.getTwsConnectStatus(hmDevice, null)
    }

    override fun getMultiAIStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getMultiAIStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getMultiAIStatus by getDeviceStatus ALL_STATUS")
        baseDeviceControl.getMultiAIStatus(hmDevice, null)
    }

    override fun getInEarStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getInEarStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getInEarStatus")
        baseDeviceControl.getInEarStatus(hmDevice, null)
    }

    /**
     * The status integer is forwarded unchanged, unlike setAutoPlayPauseStatus, which converts its
     * integer to a Boolean.
     */
    override fun setMultiAIStatus(hmDevice: HmDevice, status: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setMultiAIStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setMultiAi $status")
        baseDeviceControl.setMultiAIStatus(hmDevice, status, null)
    }

    override fun getAutoPowerOffStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAutoPowerOffStatus")
        baseDeviceControl.getAutoPowerOffStatus(hmDevice, null)
    }

    override fun setAutoPowerOffStatus(hmDevice: HmDevice, autoOffInfo: AutoOffInfo) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAutoPowerOffStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoPowerOffStatus $autoOffInfo")
        baseDeviceControl.setAutoPowerOffStatus(hmDevice, autoOffInfo, null)
    }

    override fun getFindMyBuds(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getFindMyBuds error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getFindMyBuds")
        baseDeviceControl.getFindMyBuds(hmDevice, null)

    }

    /**
     * Builds a MyBudsInfo from a BeepingType ordinal. 1 means beep, 0 means silent, and -1 is set
     * on the side the chosen type does not name.
     */
    override fun setFindMyBuds(hmDevice: HmDevice, status: Int) {

        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setFindMyBuds error , deviceMAC is null")
            return
        }
        val info = MyBudsInfo()
        BaseMessage().messageId = MessageID.FIND_ME_STATUS
        // Matching is by enum ordinal, so reordering BeepingType changes which branch a given
        // integer takes. For example, RIGHT_BEEPING gives left -1, right 1. If status matches no
        // branch, info keeps whatever values MyBudsInfo's constructor set, and it is still sent.
        if (status == BeepingType.SILENT_ALL.ordinal) {
            info.leftBeeping = 0
            info.rightBeeping = 0
        } else if (status == BeepingType.BEEPING_ALL.ordinal) {
            info.leftBeeping = 1
            info.rightBeeping = 1
        } else if (status == BeepingType.RIGHT_BEEPING.ordinal) {
            info.leftBeeping = -1
            info.rightBeeping = 1
        } else if (status == BeepingType.LEFT_BEEPING.ordinal) {
            info.leftBeeping = 1
            info.rightBeeping = -1
        } else if (status == BeepingType.RIGHT_SILENT.ordinal) {
            info.leftBeeping = -1
            info.rightBeeping = 0
        } else if (status == BeepingType.LEFT_SILENT.ordinal) {
            info.leftBeeping = 0
            info.rightBeeping = -1
        }
        Logger.d(TAG, "setFindMyBuds myBudsInfo: $info")
        baseDeviceControl.setFindMyBuds(hmDevice, info, null)
    }

    /**
     * The actionType is forwarded unchanged. The dashboard calls this with 0xff.
     */
    override fun getGestureStatus(hmDevice: HmDevice, actionType: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getGestureStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getGestureStatus: $actionType")
        baseDeviceControl.getGestureStatus(hmDevice, actionType, null)
    }

    /**
     * Only the GestureInfo list reaches baseDeviceControl.
     */
    override fun setGestureStatus(hmDevice: HmDevice, isOn: Int, list: List<GestureInfo>) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setGestureStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setGestureStatus $list")
        baseDeviceControl.setGestureStatus(hmDevice, list, null)
    }

    /**
     * The gesture integer is passed as the item to reset.
     */
    override fun resetGestureStatus(hmDevice: HmDevice, gesture: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "resetGestureStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "resetGestureStatus $gesture")
        baseDeviceControl.resetGestureStatus(hmDevice, gesture, null)
    }

    override fun getSmartSwitchStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getSmartSwitchStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getSmartSwitchStatus")
        baseDeviceControl.getSmartSwitchStatus(hmDevice, null)
    }

    override fun setSmartSwitchStatus(hmDevice: HmDevice, smartSwitchInfo: SmartSwitchInfo) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setSmartSwitchStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setSmartSwitchStatus: $smartSwitchInfo")
        baseDeviceControl.setSmartSwitchStatus(hmDevice, smartSwitchInfo, null)
    }

    override fun getSealingStatus(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getSealingStatus error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getSealingStatus")
        baseDeviceControl.getSealingStatus(hmDevice, null)
    }

    /**
     * The StandbyMode list is forwarded as one request and is not split per mode.
     */
    override fun setAutoStandbyModeList(hmDevice: HmDevice, statusMode: List<StandbyMode>) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setAutoStandbyModeList error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setAutoStandbyModeList: $statusMode")
        baseDeviceControl.setAutoStandbyModeList(hmDevice, statusMode, null)
    }

    override fun getAutoStandbyModeList(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAutoStandbyModeList error, deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAutoStandbyModeList")
        baseDeviceControl.getAutoStandbyModeList(hmDevice, null)
    }

    /**
     * The call is guarded, so a failed checkStatus never sends the shutdown command.
     */
    override fun shutDown(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "shutDown error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "shutDown")
        baseDeviceControl.shutDownDevice(hmDevice, null)
    }

    /**
     * From here through getStandAloneMicStatus, the methods have no checkStatus guard. Each one
     * logs and forwards, whatever the connection state.
     */
    override fun setVoiceAware(hmDevice: HmDevice, voiceAwareInfo: VoiceAwareInfo) {
        Logger.d(TAG, "setVoiceAware: $voiceAwareInfo")
        baseDeviceControl.setVoiceAwareStatus(hmDevice, voiceAwareInfo, null)
    }

    override fun reqVoiceAwareStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqVoiceAwareStatus.")
        baseDeviceControl.getVoiceAwareStatus(hmDevice, null)
    }

    override fun getVoicePromptStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getVoicePromptStatus.")
        baseDeviceControl.getVoicePromptsStatus(hmDevice, null)
    }

    override fun setVoicePromptStatus(hmDevice: HmDevice, voicePromptStatus: MultiLangVoicePrompt) {
        Logger.d(TAG, "setVoicePromptStatus.")
        baseDeviceControl.setVoicePromptsStatus(hmDevice, voicePromptStatus, null)
    }

    /**
     * Despite the method name, this sends getCallStatus to baseDeviceControl.
     */
    override fun reqDeviceMultiStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "reqDeviceMultiStatus.")
        baseDeviceControl.getCallStatus(hmDevice, null)
    }

    override fun pairDongle(hmDevice: HmDevice) {
        Logger.d(TAG, "pairDongle")
        baseDeviceControl.pairDongle(hmDevice, null)
    }

    override fun switchDongleSource(hmDevice: HmDevice) {
        Logger.d(TAG, "switchDongleSource")
        baseDeviceControl.switchDongleSource(hmDevice, null)
    }

    override fun environmentNoiseChecking(hmDevice: HmDevice) {
        Logger.d(TAG, "environmentNoiseChecking.")
        baseDeviceControl.environmentNoiseChecking(hmDevice, null)
    }

    override fun earCanalTesting(hmDevice: HmDevice) {
        Logger.d(TAG, "earCanalTesting.")
        baseDeviceControl.earCanalTesting(hmDevice, null)
    }

    override fun set3DSpatialStatus(hmDevice: HmDevice, info: Spatial3DInfo) {
        Logger.d(TAG, "set3DSpatialStatus.")
        baseDeviceControl.set3DSpatialStatus(hmDevice, info, null)
    }

    override fun get3DSpatialStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "get3DSpatialStatus.")
        baseDeviceControl.get3DSpatialStatus(hmDevice, null)
    }

    /**
     * PersoniFi reads and writes go through eqControl, not baseDeviceControl.
     */
    override fun getPersoniFiStatus(hmDevice: HmDevice) {
        eqControl.getPersoniFiStatus(hmDevice, null)
    }

    override fun setPersoniFiStatus(hmDevice: HmDevice, personiFi2Info: PersoniFi2Info) {
        eqControl.setPersoniFiStatus(hmDevice, personiFi2Info, null)
    }

    /**
     * Unlike the other eqControl methods in this class, this one checks status first. Only the
     * device and the EQSettings2 object are forwarded.
     */
    override fun setEQSettings2(hmDevice: HmDevice, eqSettings2: EQSettings2, isNotify: Boolean) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setEQSetting2 error , deviceMAC is null")
            return
        }
        eqControl.setEQSettings2(hmDevice, eqSettings2, null)
    }

    /**
     * Has no guard. The category id decides which EQ set is read, and the dashboard asks for 0xff
     * and 0xC9.
     */
    override fun getEQSettings2(hmDevice: HmDevice, eqCategoryId: Int) {
        eqControl.getEQSettings2(hmDevice, eqCategoryId, null)
    }

    override fun getSpeakToChatStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getSpeakToChatStatus.")
        baseDeviceControl.getSpeakToChatStatus(hmDevice, null)
    }

    override fun setSpeakToChatStatus(hmDevice: HmDevice, info: SpeakToChatInfo) {
        Logger.d(TAG, "setSpeakToChatStatus.")
        baseDeviceControl.setSpeakToChatStatus(hmDevice, info, null)
    }

    override fun setStandAloneMicStatus(hmDevice: HmDevice, standAloneIfo: StandAloneMicInfo) {
        Logger.d(TAG, "setStandAloneMicStatus.")
        baseDeviceControl.setStandAloneMicStatus(hmDevice, standAloneIfo, null)
    }

    override fun getStandAloneMicStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getStandAloneMicStatus.")
        baseDeviceControl.getStandAloneMicStatus(hmDevice, null)
    }

    /**
     * Low-EQ compensation reads and writes are handled by eqControl.
     */
    override fun getLowEQCompensation(hmDevice: HmDevice) {
        eqControl.getLowEQCompensationStatus(hmDevice, null)
    }

    override fun setLowEQCompensation(hmDevice: HmDevice, status: Int) {
        Logger.d(TAG, "setLowEQCompensation $status")
        eqControl.setLowEQCompensationStatus(hmDevice, status, null)
    }

    override fun getPSAPStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "setPSAPStatus")
        baseDeviceControl.getPSAPStatus(hmDevice, null)
    }

    override fun setPSAPStatus(hmDevice: HmDevice, psapInfo: PSAPInfo) {
        Logger.d(TAG, "setPSAPStatus")
        baseDeviceControl.setPSAPStatus(hmDevice, psapInfo, null)
    }

    /**
     * The Long time value goes through unchanged. Any unit conversion is left to
     * baseDeviceControl.
     */
    override fun setDeviceTime(hmDevice: HmDevice, systemTime: Long) {
        Logger.d(TAG, "setDeviceTime")
        baseDeviceControl.setDeviceTime(hmDevice, systemTime, null)
    }

    /**
     * Like getUpgradeOtaStatus, this sends a bare BaseMessage carrying only a message ID, here
     * DEL_CUSTOMIZE_SCREEN_SAVER. Unlike getUpgradeOtaStatus, it has no status guard.
     */
    override fun delCustomizeScreenSaver(hmDevice: HmDevice) {
        val message = BaseMessage()
        message.messageId = MessageID.DEL_CUSTOMIZE_SCREEN_SAVER
        baseDeviceControl.send(hmDevice, message, null)
    }

    override fun getLRBalanceStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getLRBalanceStatus")
        baseDeviceControl.getLRBalanceStatus(hmDevice, null)
    }

    override fun setLRBalanceStatus(hmDevice: HmDevice, lrBalanceInfo: LRBalanceInfo) {
        Logger.d(TAG, "setLRBalanceStatus")
        baseDeviceControl.setLRBalanceStatus(hmDevice, lrBalanceInfo, null)
    }

    override fun setGameChatBalanceInfo(hmDevice: HmDevice, gameChatBalanceInfo: GameChatBalanceInfo) {
        Logger.d(TAG, "setGameChatBalanceInfo")
        baseDeviceControl.setGameChatBalanceInfo(hmDevice, gameChatBalanceInfo, null)
    }

    override fun getGameChatBalanceInfo(hmDevice: HmDevice) {
        Logger.d(TAG, "getGameChatBalanceInfo")
        baseDeviceControl.getGameChatBalanceInfo(hmDevice, null)
    }

    override fun setMicSettingsInfo(hmDevice: HmDevice, micSettingsInfo: MicSettingsInfo) {
        Logger.d(TAG, "setMicSettingsInfo")
        baseDeviceControl.setMicSettingsInfo(hmDevice, micSettingsInfo, null)
    }

    override fun getSoundEffectStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getSoundEffectStatus")
        baseDeviceControl.getSoundEffectStatus(hmDevice, null)
    }

    override fun setSoundEffectStatus(hmDevice: HmDevice, soundEffectInfo: SoundEffectInfo) {
        Logger.d(TAG, "setSoundEffectStatus")
        baseDeviceControl.setSoundEffectStatus(hmDevice, soundEffectInfo, null)
    }

    override fun getMicSettingsInfo(hmDevice: HmDevice) {
        Logger.d(TAG, "getMicSettingsInfo")
        baseDeviceControl.getMicSettingsInfo(hmDevice, null)
    }

    override fun getAudioLimiterStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getAudioLimiterStatus")
        baseDeviceControl.getAudioLimiterStatus(hmDevice, null)
    }

    override fun setAudioLimiterStatus(hmDevice: HmDevice, audioLimiterFeatureInfo: AudioLimiterFeatureInfo) {
        Logger.d(TAG, "setAudioLimiterStatus")
        baseDeviceControl.setAudioLimiterStatus(hmDevice, audioLimiterFeatureInfo, null)
    }

    override fun getChatOptimizerStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getChatOptimizerStatus")
        baseDeviceControl.getChatOptimizerStatus(hmDevice, null)
    }

    override fun setChatOptimizerStatus(hmDevice: HmDevice, chatOptimizerInfo: ChatOptimizerInfo) {
        Logger.d(TAG, "setChatOptimizerStatus")
        baseDeviceControl.setChatOptimizerStatus(hmDevice, chatOptimizerInfo, null)
    }

    override fun getAudioSourceStatus(hmDevice: HmDevice) {
        Logger.d(TAG, "getAudioSourceStatus")
        baseDeviceControl.getAudioSourceStatus(hmDevice, null)
    }

    /**
     * The AudioSourceType is passed straight through to select the active source.
     */
    override fun setActiveAudioSourceType(hmDevice: HmDevice, audioSourceType: AudioSourceType) {
        Logger.d(TAG, "setActiveAudioSourceType")
        baseDeviceControl.setActiveAudioSourceType(hmDevice, audioSourceType, null)
    }

    /**
     * The MAC address string is forwarded unchanged and is not checked here. deleteBtDevice and
     * cancelReceiveLeAudio treat their address the same way.
     */
    override fun connectBtDevice(hmDevice: HmDevice, macAddress: String) {
        Logger.d(TAG, "connectBtDevice")
        baseDeviceControl.connectBtDevice(hmDevice, macAddress, null)
    }

    /**
     * The whole paired-device list is sent in one call.
     */
    override fun setPairedBluetoothDeviceInfoList(hmDevice: HmDevice, bluetoothDeviceInfoList: List<BluetoothDeviceInfo>) {
        Logger.d(TAG, "setPairedBluetoothDeviceInfoList")
        baseDeviceControl.setPairedBluetoothDeviceInfoList(hmDevice, bluetoothDeviceInfoList, null)
    }

    override fun deleteBtDevice(hmDevice: HmDevice, macAddress: String) {
        Logger.d(TAG, "deleteBtDevice")
        baseDeviceControl.deleteBtDevice(hmDevice, macAddress, null)
    }

    /**
     * The source type picks which source's settings are read. getAllDashboardCommands always
     * passes Bluetooth.
     */
    override fun getAudioSettingStatus(hmDevice: HmDevice, audioSourceType: AudioSourceType) {
        Logger.d(TAG, "getAudioSettingStatus --")
        baseDeviceControl.getAudioSettingStatus(hmDevice, audioSourceType, null)
    }

    /**
     * audioSourceType is nullable here and is passed on as is, including null.
     */
    override fun setAudioSettingStatus(hmDevice: HmDevice, audioSourceType: AudioSourceType?, audioInfo: AudioInfo) {
        Logger.d(TAG, "setAudioSettingStatus")
        baseDeviceControl.setAudioSettingStatus(hmDevice, audioSourceType, audioInfo, null)
    }

    /**
     * Called first in getAllDashboardCommands, so the audio-channel read is the first request that
     * sequence sends.
     */
    override fun getAudioChannel(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getAudioChannel error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getAudioChannel")
        baseDeviceControl.getAudioChannel(hmDevice, null)
    }

    /**
     * Guarded like the other ANC commands; the request carries no parameters beyond the device.
     */
    override fun startManualAncCompensation(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "startManualAncCompensation error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "startManualAncCompensation")
        baseDeviceControl.startManualAncCompensation(hmDevice, null)
    }

    override fun pairBt(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "pairBt error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "pairBt")
        baseDeviceControl.pairBt(hmDevice, null)
    }

    override fun cancelReceiveLeAudio(hmDevice: HmDevice, macAddress: String) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "cancelReceiveLeAudio error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "cancelReceiveLeAudio")
        baseDeviceControl.cancelReceiveLeAudio(hmDevice, macAddress, null)
    }

    override fun getHiResAudioType(hmDevice: HmDevice) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "getHiResAudioType error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "getHiResAudioType")
        baseDeviceControl.getHiResAudioType(hmDevice, null)
    }

    /**
     * The integer type is forwarded unchanged; this method does not limit its range.
     */
    override fun setHiResAudioType(hmDevice: HmDevice, resAudioType: Int) {
        if (!checkStatus(hmDevice)) {
            Logger.e(TAG, "setHiResAudioType error , deviceMAC is null")
            return
        }
        Logger.d(TAG, "setHiResAudioType")
        baseDeviceControl.setHiResAudioType(hmDevice, resAudioType, null)
    }

    // Intentionally does nothing for this device
    override fun setEQPreset(hmDevice: HmDevice, preset: Int, eqSettings: EQSettings?) {}



    /**
     * TAG is the class's simple name and is the tag for every Logger call in this class.
     */
    companion object {
        val TAG = N5NCControl::class.simpleName
    }

}
