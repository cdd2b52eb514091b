/*
 * Holds the latest known state of a connected audio device and the screens around it as a
 * ViewModel made of observable CustomMutableLiveData holders, one per setting, status or
 * identifier. Each holder is created once, either at its declaration or in the init block, and
 * other code writes into and reads these holders; the class itself reads no device and runs no
 * logic. Properties whose JVM getter would collide with a hand-written getX or isX function at the
 * bottom carry a JvmName annotation, so the property and the function both expose the same holder
 * object. Because every field is a var, replacing a holder leaves anything that kept the old
 * object attached to that old object.
 */
package com.ralteto.cardui.model

import androidx.lifecycle.ViewModel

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
import com.quavorio.sdk.message.ChargingCaseDisplayInfo
import com.quavorio.sdk.message.ChargingCaseFeatureInfo
import com.quavorio.sdk.message.ChatOptimizerInfo
import com.quavorio.sdk.message.DevStatus
import com.quavorio.sdk.message.EQSettings2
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
import com.quavorio.sdk.utils.OTAStatus
import com.ralteto.cardui.ui.fragment.eq.settings.MyEQ
import com.ralteto.cardui.ui.fragment.supportdevicelist2.DeviceProperties

/**
 * Extending ViewModel lets the Android lifecycle library keep one instance across configuration
 * changes, so these holders and their values outlive a recreated activity or fragment.
 */
class DeviceDataModel : ViewModel() {
    /**
     * The holders from here through eqPresetId get their objects at declaration; property
     * initializers and the init block run in source order, so all of these already exist before
     * init starts.
     */
    var baseMessage = CustomMutableLiveData<BaseMessage>()
    var hmDevice = CustomMutableLiveData<HmDevice>()
    var fwVersion = CustomMutableLiveData<String>()
    var caseVersion = CustomMutableLiveData<String>()
    var dongleVersion = CustomMutableLiveData<String>()
    /**
     * The type argument allows a null map, so readers must handle an absent map as well as a map
     * with no entry for a given FirmwareType.
     */
    var firmwareStatus = CustomMutableLiveData<Map<FirmwareType, String>?>()
    var serialNumber = CustomMutableLiveData<String>()
    var ancSettings = CustomMutableLiveData<AncSettings>()
    var smartSwitchInfo = CustomMutableLiveData<SmartSwitchInfo>()
    /**
     * Without the renamed getter, the property's JVM getter getBatteryInfo would clash with the
     * getBatteryInfo function at the bottom and the class would not compile; the same pairing
     * explains every JvmName annotation here, each matching one of the functions below.
     */
    @get:JvmName("batteryInfoProperty")
    var batteryInfo = CustomMutableLiveData<BatteryInfo>()
    var eqPresetId = CustomMutableLiveData<Int>()
    /**
     * Declared without an initializer, so the compiler requires init to assign it; the same holds
     * for every property from here down, and a new property added in this style needs its own line
     * in init.
     */
    @get:JvmName("eqSettings2Property")
    var eqSettings2: CustomMutableLiveData<EQSettings2>
    var myEq: CustomMutableLiveData<MyEQ>
    var myBudsInfo: CustomMutableLiveData<MyBudsInfo>
    @get:JvmName("isTwsProperty")
    var isTws: CustomMutableLiveData<Boolean>
    var appChanel: CustomMutableLiveData<AudioChannelInfo>
    var multiAi: CustomMutableLiveData<Int>
    @get:JvmName("autoPlayPauseStatusProperty")
    var autoPlayPauseStatus: CustomMutableLiveData<Int>
    var psapStatus: CustomMutableLiveData<PSAPInfo>
    var leftRightBalanceInfoStatus: CustomMutableLiveData<LRBalanceInfo>
    var lowEQCompensation: CustomMutableLiveData<Int>
    @get:JvmName("speakToChatInfoProperty")
    var speakToChatInfo: CustomMutableLiveData<SpeakToChatInfo>
    var personiFi2Info: CustomMutableLiveData<PersoniFi2Info>
    var inEarInfo: CustomMutableLiveData<InEarInfo>
    var sealingInfo: CustomMutableLiveData<SealingInfo>
    /**
     * The value is a MutableList, so changing its contents in place alters the list every reader
     * shares without calling any setter on the holder.
     */
    var listGestureInfo: CustomMutableLiveData<MutableList<GestureInfo>>
    var subANCModes: CustomMutableLiveData<Int>

    @get:JvmName("multiLangVoiceTypeProperty")
    var multiLangVoiceType: CustomMutableLiveData<MultiLangVoicePrompt>
    @get:JvmName("connectingStatusProperty")
    var connectingStatus: CustomMutableLiveData<Boolean>
    @get:JvmName("midProperty")
    var mid: CustomMutableLiveData<Int>
    @get:JvmName("isAvailableProperty")
    var isAvailable: CustomMutableLiveData<Boolean>
    @get:JvmName("isCaseOtaAvailableProperty")
    var isCaseOtaAvailable: CustomMutableLiveData<Boolean>
    @get:JvmName("isDongleOtaAvailableProperty")
    var isDongleOtaAvailable: CustomMutableLiveData<Boolean>
    var onlineFwVersion: CustomMutableLiveData<String>
    var onlineCaseVersion: CustomMutableLiveData<String>
    var onlineDongleVersion: CustomMutableLiveData<String>
    var deviceStatus: CustomMutableLiveData<DevStatus>
    @get:JvmName("autoOffInfoProperty")
    var autoOffInfo: CustomMutableLiveData<AutoOffInfo>
    @get:JvmName("ackStatusProperty")
    var ackStatus: CustomMutableLiveData<AckStatus>
    var hotWordMode: CustomMutableLiveData<HotWord>
    var otaStatus: CustomMutableLiveData<OTAStatus>
    var otaProgress: CustomMutableLiveData<Float>
    var sleepBudsModes: CustomMutableLiveData<SilentNowInfo>
    var functionControl: CustomMutableLiveData<Int>
    var touchPanelControl: CustomMutableLiveData<Int>
    var upgradeStatus: CustomMutableLiveData<Int>
    var standby: CustomMutableLiveData<Int>
    /**
     * The element type is nullable, so readers receive either a list or null and must check for
     * null before iterating.
     */
    var standbyList: CustomMutableLiveData<List<StandbyMode>?>
    var advanceAncSettings: CustomMutableLiveData<AdvanceAncSettings>
    var voiceAware: CustomMutableLiveData<Int>
    var voiceAwareInfo: CustomMutableLiveData<VoiceAwareInfo>
    @get:JvmName("callStatusInfoProperty")
    var callStatusInfo: CustomMutableLiveData<CallStatusInfo>
    /**
     * Nullable like standbyList, so a reader may get null rather than an EnvironmentNoiseInfo and
     * has to check before using its fields.
     */
    var environmentNoiseCheck: CustomMutableLiveData<EnvironmentNoiseInfo?>
    var earCanalTesting: CustomMutableLiveData<Int>
    @get:JvmName("languageUpdateProperty")
    var languageUpdate: CustomMutableLiveData<Boolean>
    var earTipsType: CustomMutableLiveData<Int>
    var standAloneMicStatus: CustomMutableLiveData<StandAloneMicInfo>
    var spatial3DInfo: CustomMutableLiveData<Spatial3DInfo>
    @get:JvmName("myDeviceProperty")
    var myDevice: CustomMutableLiveData<MyDevice>
    @get:JvmName("smartCaseInfoProperty")
    var smartCaseInfo: CustomMutableLiveData<ChargingCaseDisplayInfo>
    @get:JvmName("smartCaseFeatureProperty")
    var smartCaseFeature: CustomMutableLiveData<ChargingCaseFeatureInfo>
    var safeSoundStatus: CustomMutableLiveData<SafeSoundFeatureInfo>
    var lunchCaseType: CustomMutableLiveData<Int>
    var setupCheckMyBestFit: CustomMutableLiveData<Boolean>
    var setupEarCanalTest: CustomMutableLiveData<Boolean>
    var setupVoiceAssistant: CustomMutableLiveData<Boolean>
    var setupCardSetStatus: CustomMutableLiveData<Boolean>
    var currentFragment: CustomMutableLiveData<String>
    var audioType: CustomMutableLiveData<Int>
    @get:JvmName("audioSourceInfoProperty")
    var audioSourceInfo: CustomMutableLiveData<AudioSourceInfo>
    var soundEffectInfo: CustomMutableLiveData<SoundEffectInfo>
    @get:JvmName("micSettingInfoProperty")
    var micSettingInfo: CustomMutableLiveData<MicSettingsInfo>
    var audioInfo: CustomMutableLiveData<AudioInfo>
    var accessoryAddress: CustomMutableLiveData<String>
    var prepareOTAStatus: CustomMutableLiveData<Double>
    var audioLimiterFeatureInfo: CustomMutableLiveData<AudioLimiterFeatureInfo>
    var chatOptimizerInfo: CustomMutableLiveData<ChatOptimizerInfo>
    var connectToDeviceMacAddress: CustomMutableLiveData<String>
    var deleteDeviceMacAddress: CustomMutableLiveData<String>
    var autoOffTime: CustomMutableLiveData<Int>
    var lastAscFilter: CustomMutableLiveData<Int>
    var manualAncCompensationStatus: CustomMutableLiveData<Int>
    @get:JvmName("hiResAudioTypeProperty")
    var hiResAudioType: CustomMutableLiveData<Int>
    var analyticsInfoDataV2: CustomMutableLiveData<String>
    @get:JvmName("isFeatureProperty")
    var isFeature: CustomMutableLiveData<Boolean>
    var deviceProperties: CustomMutableLiveData<DeviceProperties>

    /**
     * Assigns every property declared above without an initializer; most holders are built with no
     * argument, and only five get a starting value: eqSettings2, myEq and the three availability
     * flags.
     */
    init {
        // EQSettings2 and MyEQ start as default-constructed objects, so these two holders carry a
        // value from construction, unlike the holders built with no argument.
        eqSettings2 = CustomMutableLiveData(EQSettings2())
        myEq = CustomMutableLiveData(MyEQ())
        myBudsInfo = CustomMutableLiveData()
        isTws = CustomMutableLiveData()
        appChanel = CustomMutableLiveData()
        multiAi = CustomMutableLiveData()
        autoPlayPauseStatus = CustomMutableLiveData()
        psapStatus = CustomMutableLiveData()
        leftRightBalanceInfoStatus = CustomMutableLiveData()
        lowEQCompensation = CustomMutableLiveData()
        speakToChatInfo = CustomMutableLiveData()
        personiFi2Info = CustomMutableLiveData()
        inEarInfo = CustomMutableLiveData()
        sealingInfo = CustomMutableLiveData()
        listGestureInfo = CustomMutableLiveData()
        subANCModes = CustomMutableLiveData()
        multiLangVoiceType = CustomMutableLiveData<MultiLangVoicePrompt>()
        connectingStatus = CustomMutableLiveData()
        mid = CustomMutableLiveData()
        // The three availability flags start as false, so readers see false rather than an absent
        // value until another component sets them.
        isAvailable = CustomMutableLiveData(false)
        isCaseOtaAvailable = CustomMutableLiveData(false)
        isDongleOtaAvailable = CustomMutableLiveData(false)
        onlineFwVersion = CustomMutableLiveData<String>()
        onlineCaseVersion = CustomMutableLiveData<String>()
        onlineDongleVersion = CustomMutableLiveData<String>()
        deviceStatus = CustomMutableLiveData()
        autoOffInfo = CustomMutableLiveData()
        ackStatus = CustomMutableLiveData()
        hotWordMode = CustomMutableLiveData()
        otaStatus = CustomMutableLiveData()
        otaProgress = CustomMutableLiveData()
        sleepBudsModes = CustomMutableLiveData()
        functionControl = CustomMutableLiveData()
        touchPanelControl = CustomMutableLiveData()
        upgradeStatus = CustomMutableLiveData()
        standby = CustomMutableLiveData()
        standbyList = CustomMutableLiveData<List<StandbyMode>?>()
        advanceAncSettings = CustomMutableLiveData()
        voiceAware = CustomMutableLiveData()
        voiceAwareInfo = CustomMutableLiveData<VoiceAwareInfo>()
        callStatusInfo = CustomMutableLiveData<CallStatusInfo>()
        environmentNoiseCheck = CustomMutableLiveData<EnvironmentNoiseInfo?>()
        earCanalTesting = CustomMutableLiveData()
        languageUpdate = CustomMutableLiveData()
        earTipsType = CustomMutableLiveData()
        standAloneMicStatus = CustomMutableLiveData()
        spatial3DInfo = CustomMutableLiveData()
        myDevice = CustomMutableLiveData<MyDevice>()
        smartCaseInfo = CustomMutableLiveData<ChargingCaseDisplayInfo>()
        smartCaseFeature = CustomMutableLiveData()
        safeSoundStatus = CustomMutableLiveData()
        lunchCaseType = CustomMutableLiveData()
        setupCheckMyBestFit = CustomMutableLiveData()
        setupEarCanalTest = CustomMutableLiveData()
        setupVoiceAssistant = CustomMutableLiveData()
        setupCardSetStatus = CustomMutableLiveData()
        currentFragment = CustomMutableLiveData()
        audioType = CustomMutableLiveData()
        audioSourceInfo = CustomMutableLiveData()
        soundEffectInfo = CustomMutableLiveData()
        micSettingInfo = CustomMutableLiveData()
        audioInfo = CustomMutableLiveData()
        accessoryAddress = CustomMutableLiveData<String>()
        prepareOTAStatus = CustomMutableLiveData()
        audioLimiterFeatureInfo = CustomMutableLiveData()
        chatOptimizerInfo = CustomMutableLiveData()
        connectToDeviceMacAddress = CustomMutableLiveData<String>()
        deleteDeviceMacAddress = CustomMutableLiveData<String>()
        autoOffTime = CustomMutableLiveData()
        lastAscFilter = CustomMutableLiveData()
        manualAncCompensationStatus = CustomMutableLiveData()
        hiResAudioType = CustomMutableLiveData()
        analyticsInfoDataV2 = CustomMutableLiveData()
        isFeature = CustomMutableLiveData()
        deviceProperties = CustomMutableLiveData()
    }

    /**
     * The holders above, for callers that read them through a getter call.
     */
    fun isTws() = isTws
    /**
     * Each function returns the same holder object as its property, read at call time, so if a
     * holder is replaced through its var, later calls return the new object.
     */
    fun isAvailable() = isAvailable
    fun isCaseOtaAvailable() = isCaseOtaAvailable
    fun isDongleOtaAvailable() = isDongleOtaAvailable
    fun isFeature() = isFeature
    /**
     * In Kotlin, calling getSpeakToChatInfo() and reading speakToChatInfo reach the same object;
     * from Java, getSpeakToChatInfo() resolves to this function, while the property getter is
     * named speakToChatInfoProperty.
     */
    fun getSpeakToChatInfo() = speakToChatInfo
    fun getAutoOffInfo() = autoOffInfo
    fun getMultiLangVoiceType() = multiLangVoiceType
    fun getMid() = mid
    fun getAckStatus() = ackStatus
    fun getSmartCaseInfo() = smartCaseInfo
    fun getSmartCaseFeature() = smartCaseFeature
    fun getMyDevice() = myDevice
    fun getLanguageUpdate() = languageUpdate
    fun getHiResAudioType() = hiResAudioType
    fun getCallStatusInfo() = callStatusInfo
    fun getAutoPlayPauseStatus() = autoPlayPauseStatus
    fun getBatteryInfo() = batteryInfo
    fun getAudioSourceInfo() = audioSourceInfo
    fun getConnectingStatus() = connectingStatus
    /**
     * The holder returned here was given an EQSettings2 in init, so it holds a value from
     * construction onward.
     */
    fun getEqSettings2() = eqSettings2
    fun getMicSettingInfo() = micSettingInfo
}
