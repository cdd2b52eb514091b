/*
 * Holds mutable call-state and voice-detection flags. Because it is a data class, its copy,
 * equality and hashing come from these constructor properties.
 */
package com.ralteto.cardui.model

data class CallStatusInfo(

    // 界面标签
    var tag: String? = "",

    // 是否忽略语音检测
    var ignoreVoiceAware: Boolean = true,

    // 语音检测UI切换是否忽略默认值
    var ignoreVoiceAwareEnableDefault: Boolean = false,

    var callStatus: Int? = 0,

    var voiceAware: Int? = 0,

    // 是否TWS
    var isTws: Boolean = true

) {
    /**
     * This replaces the generated text so that tag appears in single quotes. A null tag prints as
     * 'null'.
     */
    override fun toString(): String {
        return "CallStatusInfo(tag='$tag', ignoreVoiceAware=$ignoreVoiceAware" +
                ", ignoreVoiceAwareEnableDefault=$ignoreVoiceAwareEnableDefault" +
                ", callStatus=$callStatus, voiceAware=$voiceAware, isTws=$isTws)"
    }

}
