/*
 * Catalogues device information features, each pairing a numeric feature id with an access mode
 * string and an expected value type. The type is held as a KType built by typeOf, so generic
 * details are kept at run time. Every entry sets rw to either "R" or "RW", which separates
 * read-only features from ones that can also be written.
 */
package com.quavorio.sdk.message

import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Ordinals do not equal feature ids: DeviceName has ordinal 0 but id 0x01, and EnhancedVolume has
 * ordinal 40 but id 0x3A. Look up entries by featureId.
 */
enum class DeviceInfoFeature(
    val featureId: Int,
    val rw: String,
    val returnObjectType: KType
) {
    DeviceName(0x01, "R", typeOf<String>()),
    ProductID(0x02, "R", typeOf<String>()),
    ColorID(0x03, "R", typeOf<String>()),
    MACAddress(0x04, "R", typeOf<String>()),
    FirmwareVersion(0x05, "R", typeOf<String>()),
    TWSChannelStatus(0x06, "R", typeOf<Int>()),
    CountryCode(0x07, "R", typeOf<String>()),
    SpeakToChatSmartTalk(0x08, "RW", typeOf<SpeakToChatInfo>()),
    ChargingCaseVer(0x09, "R", typeOf<String>()),
    DongleVer(0x0A, "R", typeOf<String>()),
    AutoOff(0x0B, "RW", typeOf<AutoOffInfo>()),
    SpatialSound(0x0C, "RW", typeOf<Spatial3DInfo>()),
    VoiceAwareSideTone(0x0D, "RW", typeOf<VoiceAwareInfo>()),
    MultiAI(0x0E, "RW", typeOf<Int>()),
    BTConnectionStatus(0x0F, "R", typeOf<Int>()),
    OTAUpgradeStatus(0x10, "R", typeOf<Int>()),
    AutoPlayPauseEnableStatus(0x11, "RW", typeOf<Boolean>()),
    InEarStatusIRTest(0x12, "R", typeOf<InEarInfo>()),
    SealingTestStatus(0x13, "R", typeOf<SealingInfo>()),
    SoundEffect(0x14, "RW", typeOf<SoundEffectInfo>()),
    DongleMicLEDBrightness(0x15, "RW", typeOf<LedBrightnessInfo>()),
    DongleWirelessMicVoiceGain(0x16, "RW", typeOf<MicSettingsInfo>()),
    EarBarTips(0x17, "RW", typeOf<Int>()),
    LowEQCompensation(0x18, "RW", typeOf<Int>()),
    /**
     * Five battery entries share DeviceUnitBatteryInfo, while MicBatteryLevel alone returns a
     * plain Int.
     */
    HeadbandBatteryInfo(0x19, "R", typeOf<DeviceUnitBatteryInfo>()),
    TWSBatteryInfoLeftDevice(0x1A, "R", typeOf<DeviceUnitBatteryInfo>()),
    TWSBatteryInfoRightDevice(0x1B, "R", typeOf<DeviceUnitBatteryInfo>()),
    CaseBatteryInfo(0x1C, "R", typeOf<DeviceUnitBatteryInfo>()),
    MicBatteryLevel(0x1D, "R", typeOf<Int>()),
    DongleCaseBatteryLevel(0x1E, "R", typeOf<DeviceUnitBatteryInfo>()),

    CallStatus(0x1F, "R", typeOf<Int>()),
    SafeSoundStatus(0x20, "RW", typeOf<SafeSoundFeatureInfo>()),
    NoiseSuppressionStatus(0x21, "RW", typeOf<NoiseSuppressionInfo>()),
    ManualAncCompensation(0x22, "RW", typeOf<Int>()),
    AudioLimiter(0x23, "RW", typeOf<Int>()),
    SunGlassMode(0x24, "RW", typeOf<Int>()),
    ManualPowerOff(0x25, "RW", typeOf<Int>()),
    AutoPickupCall(0x26, "RW", typeOf<Int>()),
    PrivateCallMode(0x27, "RW", typeOf<StandAloneMicInfo>()),

    GameChatBalance(0x28, "RW", typeOf<Int>()),

    /**
     * Ids jump from 0x28 to 0x3A, so 0x29 through 0x39 match no entry here.
     */
    EnhancedVolume(0x3A, "RW", typeOf<Int>()),

    HiRes(0x3B, "RW", typeOf<Int>()),

}
