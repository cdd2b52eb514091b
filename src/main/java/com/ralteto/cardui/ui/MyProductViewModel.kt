/*
 * Receives device control messages from CmdCtrl and turns them into updates of the shared device
 * data model held by AppManager.appManager.deviceDataModel. Once registerControlLister has run,
 * each onReceived callback is moved to the UI thread of the activity held by AppManager and
 * filtered by device. It is then dispatched on its message ID, and its payload is cast to the type
 * that ID carries and posted to one or more LiveData fields. Some branches also mirror values into
 * CardHelper.hmData, shared preferences, analytics and MyProductActivity.userSelectedMyDevice.
 * Call-status and voice-aware messages are joined through the companion's callStatus into one
 * CallStatusInfo. Firmware and audio-source messages also start an OTA config request through
 * checkUpdate.
 */
package com.ralteto.cardui.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.FirmwareType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AudioChannelInfo
import com.quavorio.sdk.message.AudioInfo
import com.quavorio.sdk.message.AudioLimiterFeatureInfo
import com.quavorio.sdk.message.AudioSourceInfo
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.quavorio.sdk.message.ChargingCaseFeatureInfo
import com.quavorio.sdk.message.ChatOptimizerInfo
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.message.EnvironmentNoiseInfo
import com.quavorio.sdk.message.GestureInfo
import com.quavorio.sdk.message.HotWord
import com.quavorio.sdk.message.InEarInfo
import com.quavorio.sdk.message.LRBalanceInfo
import com.quavorio.sdk.message.MicSettingsInfo
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.message.MyBudsInfo
import com.quavorio.sdk.message.PSAPInfo
import com.quavorio.sdk.message.PersoniFi2Info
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
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.ralteto.cardui.json.otaconfig.OtaCheckAvailable
import com.ralteto.cardui.json.otaconfig.OtaConfigParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.eq.settings.MyEQ
import com.ralteto.cardui.ui.fragment.smartcase.ota.CaseConfig
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil

import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet

class MyProductViewModel(application: Application) : AndroidViewModel(application),
    ControlListener {

    /**
     * The renamed JVM getter keeps this property's generated accessor from having the same name
     * and signature as the explicit getCantCardView() function declared below, which would
     * otherwise not compile; both hand out the same MutableLiveData instance.
     */
    @get:JvmName("cantCardViewValue")
    var cantCardView: MutableLiveData<String> = MutableLiveData()
    /**
     * Method form of the property above, returning the very same LiveData object, so observers
     * attached through either path see the same values.
     */
    fun getCantCardView(): MutableLiveData<String> = cantCardView
    /**
     * Kotlin names the getter of a property that starts with "is" after the property itself, so
     * without this renamed getter it would collide with the isLanguageChanged() function declared
     * next.
     */
    @get:JvmName("isLanguageChangedValue")
    var isLanguageChanged: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Returns the same MutableLiveData instance as the property, so posts made through one are
     * seen through the other.
     */
    fun isLanguageChanged(): MutableLiveData<Boolean> = isLanguageChanged

    /**
     * Adds this instance to CmdCtrl's listeners so that device messages arrive in onReceived; pair
     * each call with unRegisterControlLister so the registration does not outlast the owner of
     * this view model.
     */
    fun registerControlLister() {
        CmdCtrl.registerListener(this)
    }

    /**
     * Undoes registerControlLister by handing this same instance back to CmdCtrl for removal.
     */
    fun unRegisterControlLister() {
        CmdCtrl.unRegisterListener(this)
    }

    /**
     * Single entry point for every device message. The device argument is used for the filter
     * below and for its pid in the firmware branches, while the payload is read from msg. Each
     * message ID implies one payload type: most earlier branches cast msgContent with as, so a
     * payload of another type throws ClassCastException, whereas most later branches test with is
     * and log an error instead.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage?) {
        // All handling is moved onto the activity's UI thread, so the reads of LiveData.value and
        // the writes to CardHelper.hmData and the companion's callStatus below happen on that one
        // thread. Values still go out through postValue, which applies them on the main thread
        // afterwards; if one field is posted several times before that happens, observers only
        // receive the latest value.
        AppManager.appManager.activity.runOnUiThread {
            // A null message ends the callback here, so nothing reaches baseMessage at the bottom
            // either.
            if (msg == null) {
                Logger.e(TAG, "onReceived bt device is null or retResponse is null")
                return@runOnUiThread
            }
            // Messages from devices matched by isOldAkgBleDevice, which checks name and pid, or by
            // isAkgN700NC, which checks the name only, are dropped whole, before any branch runs
            // and before the final baseMessage post.
            if (CardUiUtils.isOldAkgBleDevice(
                    device.deviceName,
                    device.devicePid
                ) || CardUiUtils.isAkgN700NC(
                    device.deviceName
                )
            ) {
                Logger.d(TAG, "onReceived isOldAkgBleDevice true return")
                return@runOnUiThread
            }
            // Each branch handles one message ID, or a group of IDs sharing a payload type.
            // Several different IDs feed the same field, such as standby, autoPlayPauseStatus,
            // autoOffInfo, caseVersion, inEarInfo, sealingInfo and ancSettings, so such a field
            // holds whichever of those messages was handled last.
            when (msg.msgID) {
                // Posted exactly as received with no merging; DEV_STATUS messages of type
                // ALL_STATUS, ANC or AMBIENT_AWARE_MODE write this same ancSettings field.
                MessageID.ANC_STATUS -> {
                    val settings = msg.msgContent as AncSettings
                    Logger.d(TAG, "onReceived ANC_STATUS ancSettings: $settings")
                    AppManager.appManager.deviceDataModel.ancSettings.postValue(settings)
                }
                // Headband devices are always reported as TWS. The LiveData gets twsStatus OR
                // isHeadBand(), so a false status on a headband still posts true, while
                // CardHelper.hmData.tws is only written for non-headband devices and keeps its
                // earlier value on a headband.
                MessageID.TWS_STATUS -> {
                    val twsStatus = msg.msgContent as Boolean
                    if (!CardUiUtils.isHeadBand()) {
                        CardHelper.hmData.tws = twsStatus
                    }
                    Logger.d(TAG, "onReceived TWS_STATUS twsStatus: $twsStatus ${CardHelper.hmData.tws}")
                    AppManager.appManager.deviceDataModel.isTws
                        .postValue(twsStatus || CardUiUtils.isHeadBand())
                }
                MessageID.AUDIO_CHANNEL_STATUS -> {
                    val audioChannelInfo = msg.msgContent as AudioChannelInfo
                    Logger.d(
                        TAG,
                        "onReceived AUDIO_CHANNEL_STATUS audioChannelInfo: $audioChannelInfo"
                    )
                    // The channel value is persisted under "device_channel" before it is posted,
                    // so it can be read back from preferences even when no observer is attached.
                    SharePrefUtil.setInt("device_channel",audioChannelInfo.channel.value,AppManager.appManager.appContext)
                    AppManager.appManager.deviceDataModel.appChanel.postValue(audioChannelInfo)
                }
                // DEV_STATUS carries a whole HmDevice. Its devStatus is always posted to
                // deviceStatus first, and its type integer then selects which single fields are
                // posted as well.
                MessageID.DEV_STATUS -> {
                    val hmDevice = msg.msgContent as HmDevice
                    val type = hmDevice.devStatus.type
                    Logger.d(TAG, "onReceived DEV_STATUS type: $type")
                    AppManager.appManager.deviceDataModel.deviceStatus
                        .postValue(hmDevice.devStatus)
                    // type is compared with EnumDeviceStatusType ordinals, so the number sent by
                    // the device must match the enum's declaration order. ALL_STATUS fans out to
                    // six fields at once, and a type missing from this chain reaches only
                    // deviceStatus.
                    if (type == EnumDeviceStatusType.ALL_STATUS.ordinal) {
                        val ancSettings = hmDevice.devStatus.ancSettings
                        AppManager.appManager.deviceDataModel.ancSettings
                            .postValue(ancSettings)
                        val autoOff = hmDevice.devStatus.autoOff
                        Logger.d(TAG, "onReceived DEV_STATUS autoOff: $autoOff")
                        AppManager.appManager.deviceDataModel.autoOffInfo
                            .postValue(autoOff)
                        val presetIdx = hmDevice.devStatus.presetIdx
                        Logger.d(TAG, "onReceived DEV_STATUS presetIdx: $presetIdx")
                        AppManager.appManager.deviceDataModel.eqPresetId
                            .postValue(presetIdx)
                        val multiAi = hmDevice.devStatus.multiAi
                        Logger.d(TAG, "onReceived DEV_STATUS multiAi: $multiAi")
                        AppManager.appManager.deviceDataModel.multiAi
                            .postValue(multiAi)
                        val autoPlayPauseStatus = hmDevice.devStatus.autoPlayPauseStatus
                        Logger.d(
                            TAG,
                            "onReceived DEV_STATUS autoPlayPauseStatus: $autoPlayPauseStatus"
                        )
                        AppManager.appManager.deviceDataModel.autoPlayPauseStatus
                            .postValue(autoPlayPauseStatus)
                        val twsStatus = hmDevice.devStatus.twsStatus
                        Logger.d(TAG, "onReceived DEV_STATUS twsStatus: $twsStatus")
                        // Here twsStatus is an integer: only 1 posts true and any other value
                        // posts false. Unlike the TWS_STATUS branch, no headband check is applied,
                        // so a headband reporting 0 becomes non-TWS through this path.
                        AppManager.appManager.deviceDataModel.isTws
                            .postValue(
                                twsStatus == 1
                            )
                    } else if (type == EnumDeviceStatusType.ANC.ordinal) {
                        // ANC and AMBIENT_AWARE_MODE both take devStatus.ancSettings and write the
                        // same ancSettings field that ANC_STATUS uses, so observers cannot tell
                        // which of the three updated it.
                        val ancSettings = hmDevice.devStatus.ancSettings
                        Logger.d(TAG, "onReceived DEV_STATUS ANC ancSettings: $ancSettings")
                        AppManager.appManager.deviceDataModel.ancSettings
                            .postValue(ancSettings)
                    } else if (type == EnumDeviceStatusType.AMBIENT_AWARE_MODE.ordinal) {
                        val ancSettings = hmDevice.devStatus.ancSettings
                        Logger.d(
                            TAG,
                            "onReceived DEV_STATUS AMBIENT_AWARE_MODE ancSettings: $ancSettings"
                        )
                        AppManager.appManager.deviceDataModel.ancSettings
                            .postValue(ancSettings)
                    } else if (type == EnumDeviceStatusType.AUTO_OFF.ordinal) {
                        val autoOff = hmDevice.devStatus.autoOff
                        Logger.d(TAG, "onReceived DEV_STATUS AUTO_OFF autoOff: $autoOff")
                        AppManager.appManager.deviceDataModel.autoOffInfo
                            .postValue(autoOff)
                    } else if (type == EnumDeviceStatusType.EQ_PRESET.ordinal) {
                        val presetIdx = hmDevice.devStatus.presetIdx
                        Logger.d(TAG, "onReceived DEV_STATUS EQ_PRESET presetIdx: $presetIdx")
                        AppManager.appManager.deviceDataModel.eqPresetId
                            .postValue(presetIdx)
                    } else if (type == EnumDeviceStatusType.MULTI_AI.ordinal) {
                        val multiAi = hmDevice.devStatus.multiAi
                        Logger.d(TAG, "onReceived DEV_STATUS MULTI_AI multiAi: $multiAi")
                        AppManager.appManager.deviceDataModel.multiAi
                            .postValue(multiAi)
                    } else if (type == EnumDeviceStatusType.OTA_UPGRADE_STATUS.ordinal) {
                        // The upgrade state goes to upgradeStatus, a field separate from the
                        // otaStatus and otaProgress fed by the OTA_STATUS and OTA_PROGRESS
                        // messages.
                        val upgradingStatus = hmDevice.devStatus.upgradingStatus
                        Logger.d(
                            TAG,
                            "onReceived DEV_STATUS OTA_UPGRADE_STATUS upgradingStatus: $upgradingStatus"
                        )
                        AppManager.appManager.deviceDataModel.upgradeStatus
                            .postValue(upgradingStatus)
                    } else if (type == EnumDeviceStatusType.AUTO_PLAY_PAUSE_ENABLE_STATUS.ordinal) {
                        val autoPlayPauseStatus = hmDevice.devStatus.autoPlayPauseStatus
                        Logger.d(
                            TAG,
                            "onReceived DEV_STATUS AUTO_PLAY_PAUSE_ENABLE_STATUS autoPlayPauseStatus: $autoPlayPauseStatus"
                        )
                        AppManager.appManager.deviceDataModel.autoPlayPauseStatus
                            .postValue(autoPlayPauseStatus)
                    } else if (type == EnumDeviceStatusType.TWS_CONNECTION_STATUS.ordinal) {
                        val twsStatus = hmDevice.devStatus.twsStatus
                        Logger.d(
                            TAG,
                            "onReceived DEV_STATUS TWS_CONNECTION_STATUS twsStatus: $twsStatus"
                        )
                        // Same integer rule as ALL_STATUS: twsStatus 1 posts true, while 0 or 2
                        // post false.
                        AppManager.appManager.deviceDataModel.isTws
                            .postValue(twsStatus == 1)
                    } else if (type == EnumDeviceStatusType.IN_EAR_STATUS.ordinal) {
                        val inEarInfo = hmDevice.devStatus.inEarInfo
                        Logger.d(TAG, "onReceived DEV_STATUS IN_EAR_STATUS twsStatus: $inEarInfo")
                        // Shares the inEarInfo field with the IN_EAR_STATUS message handled
                        // further down.
                        AppManager.appManager.deviceDataModel.inEarInfo
                            .postValue(inEarInfo)
                    } else if (type == EnumDeviceStatusType.SEAL_CHECK_STATUS.ordinal) {
                        val sealingInfo = hmDevice.devStatus.sealingInfo
                        Logger.d(
                            TAG,
                            "onReceived DEV_STATUS SEAL_CHECK_STATUS sealingInfo: $sealingInfo"
                        )
                        // Shares the sealingInfo field with the SEALING_STATUS message.
                        AppManager.appManager.deviceDataModel.sealingInfo.postValue(sealingInfo)
                    }
                }
                MessageID.IN_EAR_STATUS -> {
                    // A null payload is skipped here rather than reaching the cast, so an empty
                    // IN_EAR_STATUS leaves the field unchanged.
                    if (msg.msgContent != null) {
                        val inEarInfo = msg.msgContent as InEarInfo
                        Logger.d(TAG, "onReceived DEV_STATUS IN_EAR_STATUS inEarInfo: $inEarInfo")
                        AppManager.appManager.deviceDataModel.inEarInfo.postValue(inEarInfo)
                    }
                }
                MessageID.FIND_ME_STATUS -> {
                    val findMeInfo = msg.msgContent as MyBudsInfo
                    Logger.d(TAG, "onReceived FIND_ME_STATUS myBudsInfo: $findMeInfo")
                    AppManager.appManager.deviceDataModel.myBudsInfo.postValue(findMeInfo)
                }
                MessageID.HOT_WORD_MODE -> {
                    val hotWords = msg.msgContent as ArrayList<HotWord>
                    Logger.d(TAG, "onReceived HOT_WORD_MODE hotWords: $hotWords")
                    // Only hot words with vaType 2 are posted, scanned in list order. Each match
                    // is posted, so when several entries match, observers end up with the last
                    // one. An empty list, or one with no vaType 2 entry, leaves hotWordMode
                    // unchanged.
                    for (i in hotWords.indices) {
                        val hotWord = hotWords[i]
                        if (hotWord.vaType == 2) {
                            Logger.d(TAG, "onReceived HOT_WORD_MODE hotWord: $hotWord")
                            AppManager.appManager.deviceDataModel.hotWordMode.postValue(hotWord)
                        }
                    }
                }
                MessageID.ANC_SUB_MODES -> {
                    val ancSubModes = msg.msgContent as Int
                    Logger.d(TAG, "onReceived ANC_SUB_MODES ancSubModes: $ancSubModes")
                    AppManager.appManager.deviceDataModel.subANCModes.postValue(ancSubModes)
                }
                MessageID.SILENT_NOW_STATUS -> {
                    val silentNowInfo = msg.msgContent as SilentNowInfo
                    Logger.d(TAG, "onReceived SLEEP_BUD silentNowInfo: $silentNowInfo")
                    // The stored SilentNowInfo is merged with the new one by
                    // AppSopUtil.filterSilentInfo and the result replaces it. On the first message
                    // the stored value is null. value reflects the last applied value, which may
                    // not yet include a postValue still pending.
                    val value = AppManager.appManager.deviceDataModel.sleepBudsModes.value
                    val p = if (value != null) {
                        value as SilentNowInfo
                    } else {
                        null
                    }
                    val finalSilentOnInfo = AppSopUtil.filterSilentInfo(silentNowInfo, p)
                    AppManager.appManager.deviceDataModel.sleepBudsModes
                        .postValue(finalSilentOnInfo)
                }
                MessageID.OTA_STATUS -> {
                    // Progress arrives as a Float, and status as an OTAStatus; both are posted
                    // unchanged to their own fields.
                    val otaStatus = msg.msgContent as OTAStatus
                    Logger.d(TAG, "onReceived OTA_STATUS otaStatus: $otaStatus")
                    AppManager.appManager.deviceDataModel.otaStatus.postValue(otaStatus)
                }
                MessageID.OTA_PROGRESS -> {
                    val progress = msg.msgContent as Float
                    Logger.d(TAG, "onReceived OTA_PROGRESS progress: $progress")
                    AppManager.appManager.deviceDataModel.otaProgress
                        .postValue(progress)
                }
                MessageID.FUNC_BUTTON_CONTROL -> {
                    val type = msg.msgContent as Int
                    Logger.d(TAG, "onReceived FUNC_BUTTON_CONTROL type: $type")
                    // Integer codes from the device are posted unchanged; their meaning is left to
                    // the observers.
                    AppManager.appManager.deviceDataModel.functionControl.postValue(type)
                }
                MessageID.TOUCH_PANEL_STATUS -> {
                    val type = msg.msgContent as Int
                    Logger.d(TAG, "onReceived TOUCH_PANEL_STATUS type: $type")
                    AppManager.appManager.deviceDataModel.touchPanelControl.postValue(type)
                }
                MessageID.STANDBY_MODE_LIST -> {
                    val standbyModeList = msg.msgContent as ArrayList<StandbyMode>
                    Logger.d(TAG, "onReceived STANDBY_MODE_LIST standbyModeList: $standbyModeList")
                    // The whole list is posted here, while REQ_STANDBY_MODE reduces the same kind
                    // of list to one integer in the standby field.
                    AppManager.appManager.deviceDataModel.standbyList.postValue(standbyModeList)
                }
                MessageID.REQ_STANDBY_MODE -> {
                    // Stays 0 when no mode has modeStatus 1, which includes an empty list.
                    var standbyType = 0
                    val standbyModes = msg.msgContent as ArrayList<StandbyMode>
                    // The last entry with modeStatus 1 wins: for [A status 0, B status 1, C status
                    // 1] the ordinal of C's mode is posted. mode!! throws NullPointerException if
                    // an active entry has no mode.
                    for (standbyMode in standbyModes) {
                        if (standbyMode.modeStatus == 1) {
                            standbyType = standbyMode.mode!!.ordinal
                        }
                    }
                    Logger.d(TAG, "onReceived REQ_STANDBY_MODE standbyType: $standbyType")
                    AppManager.appManager.deviceDataModel.standby.postValue(standbyType)
                }
                MessageID.SMART_SWITCH_STATUS -> {
                    val smartSwitchInfo = msg.msgContent as SmartSwitchInfo
                    Logger.d(TAG, "onReceived SMART_SWITCH_STATUS musicSettings: $smartSwitchInfo")
                    AppManager.appManager.deviceDataModel.smartSwitchInfo
                        .postValue(smartSwitchInfo)
                }
                MessageID.DEVICE_INFO -> {
                    val hmDevice = msg.msgContent as HmDevice
                    // A missing firmware version falls back to "0.0.0", so the steps below always
                    // have a string to work on.
                    var version = if (hmDevice.firmwareVer == null) "0.0.0" else hmDevice.firmwareVer
                    // When the string contains a lowercase v anywhere, its first character is
                    // dropped: "v1.2.3" becomes "1.2.3". An uppercase V does not trigger this, and
                    // "0.0.0" passes through untouched.
                    if (version.contains("v")) {
                        version =
                            version.substring(1)
                    }
                    // The normalized string is written back to hmDevice before it is persisted
                    // and posted, so every consumer below sees the same text.
                    hmDevice.firmwareVer = version
                    // The cleaned version goes to analytics and to
                    // CardHelper.hmData.earbudsVersion before any LiveData is posted.
                    Fb3AnalyticsMgr.updateFwVersion(version)
                    CardHelper.hmData.earbudsVersion = version
                    // A non-empty deviceMid is parsed with toInt, so "12" posts 12 and a
                    // non-numeric string throws NumberFormatException; a null or empty deviceMid
                    // posts 0.
                    AppManager.appManager.deviceDataModel.mid.postValue(
                        if (hmDevice.deviceMid != null && hmDevice.deviceMid.length != 0) hmDevice.deviceMid.toInt() else 0
                    )
                    // The pid comes from the callback's device argument, not from the hmDevice
                    // inside the payload.
                    MyProductActivity.userSelectedMyDevice.updateFirmwareVersion(device.devicePid, version)
                    OtaConfigParse.print("onReceived DEVICE_INFO version: " + hmDevice.firmwareVer)
                    // The connected device is turned into a MyDevice marked DEVICE_CONNECTED,
                    // wrapped in a set holding only that device and saved under "my_device".
                    val myDevice = CardUiUtils.setMyDevice(hmDevice, ConnectStatus.DEVICE_CONNECTED)
                    val setDevice: MutableSet<MyDevice> = HashSet()
                    setDevice.add(myDevice)
                    SharePrefUtil.saveSet(AppManager.appManager.appContext, "my_device", setDevice)
                    Logger.d(TAG, "onReceived DEVICE_INFO hmDevice: $hmDevice")
                    // hmDevice and fwVersion are posted last, after the preference write, carrying
                    // the same cleaned version string that was stored.
                    AppManager.appManager.deviceDataModel.hmDevice.postValue(hmDevice)
                    AppManager.appManager.deviceDataModel.fwVersion.postValue(version)
                }
                MessageID.ADVANCED_ANC_STATUS -> {
                    val advanceAncSettings = msg.msgContent as AdvanceAncSettings
                    Logger.d(
                        TAG,
                        "onReceived ADVANCED_ANC_STATUS advanceAncSettings: $advanceAncSettings"
                    )
                    // Mirrored into CardHelper.hmData so code reading that shared holder sees the
                    // same settings as the LiveData observers.
                    CardHelper.hmData.advanceAncSettings = advanceAncSettings
                    AppManager.appManager.deviceDataModel.advanceAncSettings
                        .postValue(advanceAncSettings)
                }
                // Both the pushed and the requested voice-aware status update voiceAwareInfo and
                // then rebuild CallStatusInfo with the companion's callStatus, which stays 0 until
                // the first CALL_STATUS or REQ_DEVICE_MULTI_STATUS arrives.
                MessageID.VOICE_AWARE_STATUS, MessageID.REQ_VOICE_AWARE_STATUS -> {
                    if (msg.msgContent != null) {
                        val voiceAwareInfo = msg.msgContent as VoiceAwareInfo
                        CardHelper.hmData.voiceAwareInfo = voiceAwareInfo
                        AppManager.appManager.deviceDataModel.voiceAwareInfo.postValue(
                            voiceAwareInfo
                        )
                        // A stored true gives TWS; a stored false gives TWS only for a headband.
                        val value = AppManager.appManager.deviceDataModel.isTws.value
                        // Unknown TWS state is treated as TWS
                        val isTws = if (value != null) (value == true || CardUiUtils.isHeadBand()) else true
                        Logger.d(
                            TAG,
                            "onReceived VOICE_AWARE_STATUS $isTws voiceAwareInfo: $voiceAwareInfo "
                        )
                        // callStatus here is the companion property, shared by every instance and
                        // kept across registrations.
                        notifyCallStatus(voiceAwareInfo, callStatus, isTws)
                    }
                }
                // Three IDs carry the same MultiLangVoicePrompt payload and all write the single
                // multiLangVoiceType field.
                MessageID.REQ_VOICE_PROMPTS_STATUS, MessageID.LANG_VOICE_STATUS, MessageID.MULTI_LANG_VOICE_PROMPT -> {
                    val multiLangVoicePrompt = msg.msgContent as MultiLangVoicePrompt
                    Logger.d(
                        TAG,
                        "onReceived MULTI_LANG_VOICE_PROMPT multiLangVoicePrompt: $multiLangVoicePrompt"
                    )
                    AppManager.appManager.deviceDataModel.multiLangVoiceType
                        .postValue(multiLangVoicePrompt)
                }
                MessageID.CALL_STATUS, MessageID.REQ_DEVICE_MULTI_STATUS -> {
                    // Stored in the companion so that later voice-aware messages reuse it; it
                    // survives this view model and is not reset on unregister.
                    callStatus = msg.msgContent as Int
                    // calling becomes true only for status 1; 0 or 2 both give false.
                    CardHelper.hmData.calling = (callStatus == 1)
                    Logger.d(TAG, "onReceived REQ_DEVICE_MULTI_STATUS callStatus: $callStatus")
                    // When no voice-aware info has been posted yet, a default-constructed
                    // VoiceAwareInfo is used, and notifyCallStatus reports voiceAware 0 unless its
                    // isOn is true.
                    var voiceAwareInfo = VoiceAwareInfo()
                    val value1 = AppManager.appManager.deviceDataModel.voiceAwareInfo
                        .value
                    if (value1 != null) {
                        voiceAwareInfo = value1 as VoiceAwareInfo
                    }
                    val value2 = AppManager.appManager.deviceDataModel.isTws.value
                    // Same TWS resolution as in the voice-aware branch: a stored false is
                    // overridden only for headbands, and a missing value counts as TWS.
                    val isTws = if (value2 != null) (value2 == true || CardUiUtils.isHeadBand()) else true
                    notifyCallStatus(voiceAwareInfo, callStatus, isTws)
                }
                MessageID.ENVIRONMENT_CHECKING -> {
                    val currentNoise = msg.msgContent as EnvironmentNoiseInfo
                    Logger.d(TAG, "onReceived ENVIRONMENT_CHECKING currentNoise: $currentNoise")
                    AppManager.appManager.deviceDataModel.environmentNoiseCheck
                        .postValue(currentNoise)
                }
                // All three gesture IDs carry a list of GestureInfo and replace the single
                // listGestureInfo field; the log line renders the list through Arrays.toString.
                MessageID.GESTURE_CONTROL, MessageID.GESTURE_STATUS, MessageID.GESTURE_CONTROL_IN_BATCH -> {
                    val touchPanelStatusInBatchList = msg.msgContent as MutableList<GestureInfo>
                    Logger.d(
                        TAG, "onReceived TOUCH_PANEL_STATUS_IN_BATCH:  "
                                + Arrays.toString(touchPanelStatusInBatchList.toTypedArray())
                    )
                    AppManager.appManager.deviceDataModel.listGestureInfo
                        .postValue(touchPanelStatusInBatchList)
                }
                MessageID.EAR_CANAL_TEST_CHECKING -> {
                    val earCanalTestResult = msg.msgContent as Int
                    Logger.d(
                        TAG,
                        "onReceived EAR_CANAL_TEST_CHECKING earCanalTestResult: $earCanalTestResult"
                    )
                    AppManager.appManager.deviceDataModel.earCanalTesting
                        .postValue(earCanalTestResult)
                }
                // Both serial-number IDs carry a String that is posted unchanged.
                MessageID.SERIES_NUMBER, MessageID.SERIAL_NUMBER_STATUS -> {
                    val sn = msg.msgContent as String
                    Logger.d(TAG, "onReceived SERIAL_NUMBER_STATUS sn: $sn")
                    AppManager.appManager.deviceDataModel.serialNumber
                        .postValue(sn)
                }
                MessageID.CASE_VERSION -> {
                    // This version is posted raw, whereas FIRMWARE_STATUS posts a case version
                    // filtered to digits and dots into the same caseVersion field.
                    val caseVersion = msg.msgContent as String
                    Logger.d(TAG, "onReceived CASE_VERSION caseVersion: $caseVersion")
                    AppManager.appManager.deviceDataModel.caseVersion
                        .postValue(caseVersion)
                }
                MessageID.SET_STANDBY_MODE -> {
                    // Going through toString accepts either an Int or a numeric String: Int 2
                    // gives "2" and then 2. A payload such as "1.0" or a non-numeric value throws
                    // NumberFormatException.
                    val status = msg.msgContent.toString().toInt()
                    Logger.d(TAG, "onReceived STANDBY_MODE status: $status")
                    AppManager.appManager.deviceDataModel.standby.postValue(status)
                }
                MessageID.AUTO_PAUSE -> {
                    val status = msg.msgContent as Boolean
                    Logger.d(TAG, "onReceived AUTO_PAUSE status: $status")
                    // The Boolean is mapped to 1 or 0 to match the integer encoding that
                    // DEV_STATUS posts into the same autoPlayPauseStatus field.
                    if (status) {
                        AppManager.appManager.deviceDataModel.autoPlayPauseStatus.postValue(1)
                    } else {
                        AppManager.appManager.deviceDataModel.autoPlayPauseStatus.postValue(0)
                    }
                }
                MessageID.BATTERY_STATUS -> {
                    val bwtteryInfo = msg.msgContent as BatteryInfo
                    Logger.d(TAG, "onReceived BATTERY_STATUS batteryInfo: $bwtteryInfo")
                    AppManager.appManager.deviceDataModel.batteryInfo
                        .postValue(bwtteryInfo)
                }
                MessageID.ANALYTICS_INFO_DATA -> {
                    // The first analytics format is only logged, never posted. After logging,
                    // CmdCtrl.reqCleanAnalyticsInfoData is sent for the device returned by
                    // CardUiUtils.getHmDevice(); a null payload sends nothing.
                    if (msg.msgContent != null) {
                        val data = msg.msgContent as String
                        Logger.d(TAG, "onReceived ANALYTICS_INFO_DATA deviceAnalytics: $data")
                        CmdCtrl.reqCleanAnalyticsInfoData(CardUiUtils.getHmDevice())
                    }
                }
                MessageID.ANALYTICS_INFO_DATA_V2 -> {
                    val analyticsInfoV2 = msg.msgContent
                    if (analyticsInfoV2 != null) {
                        // A String payload is posted to analyticsInfoDataV2 before the clean
                        // request goes out. Any other type is logged as an error and no clean
                        // request is sent.
                        if (analyticsInfoV2 is String) {
                            Logger.d(
                                TAG,
                                "onReceived ANALYTICS_INFO_DATA_V2 : $analyticsInfoV2"
                            )
                            AppManager.appManager.deviceDataModel
                                .analyticsInfoDataV2.postValue(analyticsInfoV2)
                            CmdCtrl.reqCleanAnalyticsInfoData(CardUiUtils.getHmDevice())
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived ANALYTICS_INFO_DATA_V2 error $analyticsInfoV2"
                            )
                        }
                    }
                }
                MessageID.STAND_ALONE_MIC_STATUS -> {
                    val standAloneMicStatus = msg.msgContent as StandAloneMicInfo
                    Logger.d(
                        TAG,
                        "onReceived STAND_ALONE_MIC_STATUS standAloneMicStatus: $standAloneMicStatus"
                    )
                    AppManager.appManager.deviceDataModel.standAloneMicStatus
                        .postValue(standAloneMicStatus)
                }
                MessageID.EAR_TIPS_TYPE -> {
                    val earTipsType = msg.msgContent as Int
                    Logger.d(TAG, "onReceived EAR_TIPS_TYPE earTipsType: $earTipsType")
                    AppManager.appManager.deviceDataModel.earTipsType
                        .postValue(earTipsType)
                }
                MessageID.SPATIAL_3D -> {
                    val spatial3DInfo = msg.msgContent as Spatial3DInfo
                    Logger.d(TAG, "onReceived SPATIAL_3D spatial3DInfo: $spatial3DInfo")
                    AppManager.appManager.deviceDataModel.spatial3DInfo
                        .postValue(spatial3DInfo)
                }
                MessageID.SPEAK_TO_CHAT_STATUS -> {
                    val speakToChatInfo = msg.msgContent as SpeakToChatInfo
                    Logger.d(TAG, "onReceived SPEAK_TO_CHAT_STATUS speakToChatInfo: $speakToChatInfo")
                    AppManager.appManager.deviceDataModel.speakToChatInfo
                        .postValue(speakToChatInfo)
                }
                MessageID.LOW_EQ_COMPENSATION_STATUS -> {
                    val lowEQCompensation = msg.msgContent as Int
                    Logger.d(
                        TAG,
                        "onReceived LOW_EQ_COMPENSATION_STATUS status: $lowEQCompensation"
                    )
                    AppManager.appManager.deviceDataModel.lowEQCompensation
                        .postValue(lowEQCompensation)
                }
                MessageID.PSAP_STATUS -> {
                    val psapInfo = msg.msgContent as PSAPInfo
                    Logger.d(TAG, "onReceived PSAP_STATUS psapInfo: $psapInfo")
                    AppManager.appManager.deviceDataModel.psapStatus.postValue(psapInfo)
                }
                MessageID.LR_BALANCE_STATUS -> {
                    val lrBalanceInfo = msg.msgContent as LRBalanceInfo
                    Logger.d(TAG, "onReceived LR_BALANCE_STATUS lrBalanceInfo: $lrBalanceInfo")
                    AppManager.appManager.deviceDataModel.leftRightBalanceInfoStatus
                        .postValue(lrBalanceInfo)
                }
                MessageID.PERSONIFI2_STATUS -> {
                    val data = msg.msgContent
                    // Here a null payload and a payload of the wrong type are both logged as
                    // errors, whereas most later branches ignore a null payload silently.
                    if (data != null && data is PersoniFi2Info) {
                        Logger.d(
                            TAG,
                            "onReceived PERSONIFI2_MODE_HEARING_STATUS personiFi2Info: $data"
                        )
                        AppManager.appManager.deviceDataModel.personiFi2Info
                            .postValue(data)
                    } else {
                        Logger.e(
                            TAG,
                            "onReceived PERSONIFI2_STATUS content error : $data"
                        )
                    }
                }
                MessageID.EQ_SETTINGS2 -> {
                    val eqSettings2 = msg.msgContent as EQSettings2
                    // Category 202 is stored to preferences under "ble_design_eq_key" as a
                    // one-element list and is never posted, so observers of eqSettings2 and myEq
                    // do not see it. Any other category is posted and never saved here.
                    if (eqSettings2.category == 202) { // design_eq
                        Logger.d(
                            TAG,
                            "onReceived EQ_SETTINGS2 DESIGN_EQ before convert: $eqSettings2"
                        )
                        val eqSettings2s = ArrayList<EQSettings2>()
                        eqSettings2s.add(eqSettings2)
                        Logger.d(TAG, "onReceived EQ_SETTINGS2 DESIGN_EQ  : $eqSettings2")
                        SharePrefUtil.saveCurrentEqSet(
                            AppManager.appManager.appContext,
                            eqSettings2s,
                            "ble_design_eq_key"
                        )
                    } else {
                        Logger.d(TAG, "onReceived EQ_SETTINGS2: $eqSettings2")
                        AppManager.appManager.deviceDataModel.eqSettings2
                            .postValue(eqSettings2)
                        // MyEQ carries msg.isPush alongside the settings, so observers of myEq
                        // also receive the message's push flag.
                        val myEQ = MyEQ(msg.isPush, eqSettings2)
                        AppManager.appManager.deviceDataModel.myEq
                            .postValue(myEQ)
                    }
                }
                MessageID.SMART_CASE_INFO -> {
                    val smartCaseDisplayInfo = msg.msgContent as ChargingCaseDisplayInfo
                    AppManager.appManager.deviceDataModel.smartCaseInfo
                        .postValue(smartCaseDisplayInfo)
                }
                MessageID.SMART_CASE_FEATURE -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is ChargingCaseFeatureInfo) {
                            Logger.d(TAG, "onReceived SMART_CASE_FEATURE: $data")
                            AppManager.appManager.deviceDataModel.smartCaseFeature
                                .postValue(data)
                            // After the feature info is posted, the case's BLE address is linked
                            // to the currently selected device through CaseConfig.setCaseBleMap.
                            // The link is skipped when myDevice has no value yet or the address is
                            // null, but the feature info is still posted.
                            val myDevice = AppManager.appManager
                                .deviceDataModel.myDevice
                                .value
                            if (myDevice != null) {
                                val bleAddress = (data as ChargingCaseFeatureInfo).caseBleAddress
                                if (bleAddress != null) {
                                    CaseConfig.setCaseBleMap(bleAddress, myDevice)
                                }
                            }
                        } else {
                            Logger.e(
                                TAG, "onReceived SMART_CASE_FEATURE error $data"
                            )
                        }
                    }
                }
                MessageID.PREPARE_CHARGING_CASE_OTA -> {
                    val data = msg.msgContent
                    if (data != null) {
                        // An Int payload is posted unchanged to lunchCaseType; other types are
                        // logged and dropped.
                        if (data is Int) {
                            Logger.d(
                                TAG,
                                "onReceived PREPARE_CHARGING_CASE_OTA $data"
                            )
                            AppManager.appManager.deviceDataModel.lunchCaseType
                                .postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived PREPARE_CHARGING_CASE_OTA error $data"
                            )
                        }
                    }
                }
                // Same pattern as the branches after it: a null payload is ignored silently, a
                // payload of the wrong type is logged as an error, and the correct type is posted
                // unchanged.
                MessageID.SAFE_SOUND_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is SafeSoundFeatureInfo) {
                            Logger.d(TAG, "onReceived SAFE_SOUND_STATUS safeSoundFeatureInfo: $data")
                            AppManager.appManager.deviceDataModel.safeSoundStatus
                                .postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived SAFE_SOUND_STATUS error $data"
                            )
                        }
                    }
                }
                MessageID.SOUND_EFFECT_INFO_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is SoundEffectInfo) {
                            Logger.d(TAG, "onReceived SOUND_EFFECT_INFO_STATUS: $data")
                            AppManager.appManager.deviceDataModel.soundEffectInfo.postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived SOUND_EFFECT_INFO_STATUS error $data"
                            )
                        }
                    }
                }
                MessageID.MIC_SETTINGS_INFO -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is MicSettingsInfo) {
                            Logger.d(TAG, "onReceived MIC_SETTINGS_INFO: $data")
                            AppManager.appManager.deviceDataModel.micSettingInfo.postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived MIC_SETTINGS_INFO error $data"
                            )
                        }
                    }
                }
                MessageID.AUDIO_LIMITER_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is AudioLimiterFeatureInfo) {
                            Logger.d(TAG, "onReceived AUDIO_LIMITER_STATUS audioLimiterInfo: $data")
                            AppManager.appManager.deviceDataModel.audioLimiterFeatureInfo
                                .postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived AUDIO_LIMITER_STATUS error $data"
                            )
                        }
                    }
                }
                MessageID.CHAT_OPTIMIZER_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is ChatOptimizerInfo) {
                            Logger.d(TAG, "onReceived CHAT_OPTIMIZER_STATUS chatOptimizerInfo: $data")
                            AppManager.appManager.deviceDataModel.chatOptimizerInfo.postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived CHAT_OPTIMIZER_STATUS error $data"
                            )
                        }
                    }
                }
                MessageID.AUDIO_SOURCE_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is AudioSourceInfo) {
                            // The audio source is stored in CardHelper.hmData and posted, and then
                            // checkUpdate requests the OTA config, so each such message triggers
                            // one more request.
                            CardHelper.hmData.audioSourceInfo = data
                            Logger.d(TAG, "onReceived AUDIO_SOURCE_STATUS audioSourceInfo: $data")
                            AppManager.appManager.deviceDataModel
                                .audioSourceInfo.postValue(data)
                            checkUpdate()
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived AUDIO_SOURCE_STATUS error $data"
                            )
                        }
                    }
                }
                MessageID.CONNECT_TO_DEVICE -> {
                    val macAddr = msg.msgContent
                    if (macAddr != null) {
                        if (macAddr is String) {
                            Logger.d(TAG, "onReceived CONNECT_TO_DEVICE macAddr: $macAddr")
                            // Only a String MAC address is posted; a payload of any other type is
                            // logged as an error.
                            AppManager.appManager.deviceDataModel.connectToDeviceMacAddress.postValue(macAddr)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived CONNECT_TO_DEVICE error $macAddr"
                            )
                        }
                    }
                }
                MessageID.DELETE_BT_DEVICE -> {
                    val macAddr = msg.msgContent
                    if (macAddr != null) {
                        if (macAddr is String) {
                            Logger.d(TAG, "onReceived DELETE_BT_DEVICE macAddr: $macAddr")
                            AppManager.appManager.deviceDataModel.deleteDeviceMacAddress.postValue(macAddr)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived DELETE_BT_DEVICE error $macAddr"
                            )
                        }
                    }
                }
                MessageID.AUDIO_INFO_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is AudioInfo) {
                            Logger.d(TAG, "onReceived AUDIO_INFO_STATUS audioInfo: $data")
                            AppManager.appManager.deviceDataModel.audioInfo.postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived AUDIO_INFO_STATUS error $data"
                            )
                        }
                    }
                }
                MessageID.ACCESSORY_ADDRESS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is String) {
                            Logger.d(TAG, "onReceived ACCESSORY_ADDRESS it: $data")
                            AppManager.appManager.deviceDataModel.accessoryAddress.postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived ACCESSORY_ADDRESS error $data"
                            )
                        }
                    }
                }
                MessageID.START_PREPARE_OTA -> {
                    val status = msg.msgContent
                    if (status != null) {
                        val statusValue = status.toString().toDouble()
                        Logger.d(TAG, "onReceived START_PREPARE_OTA status: $statusValue")
                        AppManager.appManager.deviceDataModel.prepareOTAStatus.postValue(statusValue)
                    }
                }
                MessageID.STOP_PREPARE_OTA -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is String) {
                            Logger.d(TAG, "onReceived STOP_PREPARE_OTA it: $data")
                            AppManager.appManager.deviceDataModel.prepareOTAStatus.postValue(data.toDouble())
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived STOP_PREPARE_OTA error $data"
                            )
                        }
                    }
                }
                MessageID.FIRMWARE_STATUS -> {
                    val msgContent = msg.msgContent
                    if (msgContent != null) {
                        if (msgContent is Map<*, *>) {
                            // Any Map passes the is check and is then cast without checking its
                            // key or value types, so a value that is not a String only fails when
                            // it is read as one below.
                            val firmwareMap = msgContent as MutableMap<FirmwareType, String>
                            val earbudsVersion = firmwareMap[FirmwareType.Headset]
                            if (earbudsVersion != null) {
                                // Only digits and dots are kept: "v1.2.3" gives "1.2.3",
                                // "V2.0.10-beta" gives "2.0.10", and a version with no digits at
                                // all gives an empty string.
                                val version = earbudsVersion.filter { it.isDigit() || it == '.' }
                                Logger.d(TAG, "onReceived FIRMWARE_STATUS ---->Headset $version")
                                CardHelper.hmData.earbudsVersion =
                                    earbudsVersion.filter { it.isDigit() || it == '.' }
                                // Only the headset version updates the selected device in
                                // MyProductActivity and the analytics; the dongle and case
                                // versions go only to CardHelper.hmData and their LiveData fields.
                                MyProductActivity.userSelectedMyDevice.updateFirmwareVersion(device.devicePid, version.toString())
                                AppManager.appManager.deviceDataModel.fwVersion.postValue(version.toString())
                                Fb3AnalyticsMgr.updateFwVersion(version.toString())
                            }

                            // Each of the three entries is optional, and a missing key simply
                            // skips its block.
                            val dongleVersion = firmwareMap[FirmwareType.Dongle]
                            if (dongleVersion != null) {
                                val version = dongleVersion.filter { it.isDigit() || it == '.' }
                                Logger.d(TAG, "onReceived FIRMWARE_STATUS ---->Dongle $version")
                                CardHelper.hmData.dongleVersion =
                                    dongleVersion.filter { it.isDigit() || it == '.' }
                                AppManager.appManager.deviceDataModel.dongleVersion.postValue(version.toString())
                            }

                            val chargingCaseVersion = firmwareMap[FirmwareType.Case]
                            if (chargingCaseVersion != null) {
                                val version =
                                    chargingCaseVersion.filter { it.isDigit() || it == '.' }
                                Logger.d(TAG, "onReceived FIRMWARE_STATUS ---->Case $version")
                                CardHelper.hmData.caseVersion =
                                    chargingCaseVersion.filter { it.isDigit() || it == '.' }
                                AppManager.appManager.deviceDataModel.caseVersion
                                    .postValue(version.toString())
                            }
                            // The whole map is posted after the single versions, and then
                            // checkUpdate requests the OTA config.
                            AppManager.appManager.deviceDataModel.firmwareStatus.postValue(firmwareMap)
                            checkUpdate()
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived FIRMWARE_STATUS error $msgContent"
                            )
                        }
                    }
                }
                MessageID.SEALING_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is SealingInfo) {
                            Logger.d(TAG, "onReceived SEALING_STATUS sealingInfo: $data")
                            AppManager.appManager.deviceDataModel.sealingInfo.postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived SEALING_STATUS error $data"
                            )
                        }
                    }
                }
                MessageID.AUTO_POWER_OFF -> {
                    val data = msg.msgContent
                    if (data != null) {
                        // A Double is truncated to an Int for autoOffTime, so 30.7 posts 30; an
                        // AutoOffInfo payload goes to autoOffInfo in the same way as
                        // AUTO_OFF_INFO_STATUS.
                        if (data is Double) {
                            Logger.d(TAG, "onReceived AUTO_POWER_OFF autoOffTime: $data")
                            AppManager.appManager.deviceDataModel.autoOffTime.postValue((data as Double).toInt())
                        } else if (data is AutoOffInfo) {
                            AppManager.appManager.deviceDataModel.autoOffInfo.postValue(data as AutoOffInfo)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived AUTO_POWER_OFF error $data"
                            )
                        }
                    }
                }
                MessageID.AUTO_OFF_INFO_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is AutoOffInfo) {
                            AppManager.appManager.deviceDataModel.autoOffInfo.postValue(data as AutoOffInfo)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived AUTO_OFF_INFO_STATUS error $data"
                            )
                        }
                    }
                }
                MessageID.MANUAL_ANC_COMPENSATION_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is Int) {
                            Logger.d(TAG, "onReceived MANUAL_ANC_COMPENSATION_STATUS: $data")
                            AppManager.appManager.deviceDataModel.manualAncCompensationStatus
                                .postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived MANUAL_ANC_COMPENSATION_STATUS error $data"
                            )
                        }
                    }
                }
                MessageID.HI_RES_AUDIO_STATUS -> {
                    val data = msg.msgContent
                    if (data != null) {
                        if (data is Int) {
                            // hiResOn becomes true only for 1, while the raw integer is posted
                            // unchanged.
                            CardHelper.hmData.hiResOn = (data == 1)
                            Logger.d(TAG, "onReceived HI_RES_AUDIO_STATUS: $data")
                            AppManager.appManager.deviceDataModel.hiResAudioType.postValue(data)
                        } else {
                            Logger.e(
                                TAG,
                                "onReceived HI_RES_AUDIO_STATUS error $data"
                            )
                        }
                    }
                }
                else -> {
                    // Unknown IDs are only logged here, but they still reach the baseMessage post
                    // below.
                    Logger.w(TAG, "onReceived else msgContent: " + msg.msgContent)
                }
            }
            // Every message that got past the two early returns is posted raw to baseMessage after
            // its own branch. This includes unknown IDs and payloads that a type check rejected,
            // so generic observers see the full stream.
            AppManager.appManager.deviceDataModel.baseMessage.postValue(msg)
        }
    }

    /**
     * Requests the OTA configuration for the pid of the device returned by
     * CardUiUtils.getHmDevice(), and does nothing when that pid is null. It is called from the
     * AUDIO_SOURCE_STATUS and FIRMWARE_STATUS branches, so it runs each time either message
     * arrives.
     */
    private fun checkUpdate() {
        // The thread is never started; the request runs on the calling thread
        Thread().run {
            val hmDevice = CardUiUtils.getHmDevice()
            val pid = hmDevice.devicePid
            if (pid != null) {
                OtaCheckAvailable.requestOTAConfig(pid)
            }
        }
    }

    /**
     * Builds a fresh CallStatusInfo on each call and posts it, so observers always get a complete
     * snapshot rather than a partial update.
     */
    private fun notifyCallStatus(
        voiceAwareInfo: VoiceAwareInfo,
        callStatus: Int,
        isTws: Boolean
    ) {
        val callStatusInfo = CallStatusInfo()
        // The voice-aware level is used only when isOn is strictly true, and false or null gives
        // 0. For example, isOn true with level 3 gives voiceAware 3, while isOn false with level 3
        // gives 0.
        if (voiceAwareInfo.isOn == true) {
            callStatusInfo.voiceAware = voiceAwareInfo.level
        } else {
            callStatusInfo.voiceAware = 0
        }
        // The call status is passed through unchanged, and isTws has already been resolved by the
        // caller.
        callStatusInfo.callStatus = callStatus
        callStatusInfo.isTws = (isTws)
        AppManager.appManager.deviceDataModel.callStatusInfo
            .postValue(callStatusInfo)
    }

    private fun uploadFirebase(value: Int) {
        // Values from 0 to 99 are reported as their own decimal text and anything else as "230":
        // 42 gives "42", while 100 and -1 both give "230".
        val type = if (value < 100 && value >= 0) value.toString() else "230"
        Fb3AnalyticsMgr.reportFeatureSettingsEq(type)
    }

    /**
     * Companion members are shared by every instance and last for the whole process, not for one
     * view model.
     */
    companion object {
        /**
         * The class's simple name, "MyProductViewModel", is used as the tag for every log line in
         * this file.
         */
        val TAG = MyProductViewModel::class.java.simpleName
        /**
         * Last call status from CALL_STATUS or REQ_DEVICE_MULTI_STATUS, 0 until the first one
         * arrives. It is written only inside onReceived on the UI thread and read by the
         * voice-aware branch.
         */
        var callStatus = 0
        /**
         * Process-wide LiveData of OtaDevTYPE kept in the companion, so it is not tied to any one
         * view model instance.
         */
        var card_updateAvailableOtaType = MutableLiveData<OtaDevTYPE>()
    }
}
