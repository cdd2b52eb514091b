package com.quavorio.sdk.message

/**
 * Feature flags use 0 for supported and 1 for not supported, the reverse of a usual boolean. A
 * field left at -1 was never filled. The two strings stay null until set.
 */
data class ChargingCaseFeatureInfo(
    var ambientSoundControl: Int = -1,//Case AIRS is supported. =0 supported; =1 not supported;
    var equalizer: Int = -1,//Case EQ is supported. =0 supported; =1 not supported;
    var speakToChat: Int = -1,//Case SmartTalk/Speak to Chat is supported. =0 supported; =1 not supported;
    var spatial3D: Int = -1,//Case 3D audio is supported. =0 supported; =1 not supported;
    var lowEQCompensation: Int = -1,//Case Low EQ compensation is supported. =0 supported; =1 not supported;
    var voiceAware: Int = -1,//Case voice aware is supported. =0 supported; =1 not supported;
    var autoPlayPause: Int = -1,//Case Auto Pause Play is supported. =0 supported; =1 not supported;
    var silentNow: Int = -1,//Case Silent Now is supported. =0 supported; =1 not supported;
    var earbudsInCase: Int = -1,//Case detection Earbuds in case is supported. =0 supported; =1 not supported
    var caseSoftwareVersion: String? = null,//Case software version
    var caseBleAddress: String? = null,//Format ‘aa:bb:cc:dd:ee:ff’
    var language:Int=-1,
)
