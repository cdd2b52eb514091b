/*
 * Holds one mutable snapshot of device state: mode and call flags, three optional settings objects
 * from the SDK, and installed versus online version strings for earbuds, dongle and case. Two
 * alias properties read and write the same backing flags, and resetToDefault puts every field back
 * in place.
 */
package com.ralteto.cardui.model

import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AudioSourceInfo
import com.quavorio.sdk.message.VoiceAwareInfo

data class HmData(
    var tws: Boolean = true,
    var isCalling: Boolean = false,
    var isHiResOn: Boolean = false,
    var voiceAwareInfo: VoiceAwareInfo? = null,
    var audioSourceInfo: AudioSourceInfo? = null,
    var advanceAncSettings: AdvanceAncSettings? = null,
    var earbudsVersion: String? = null,
    var dongleVersion: String? = null,
    var caseVersion: String? = null,
    var onlineEarbudsVersion: String? = null,
    var onlineDongleVersion: String? = null,
    var onlineCaseVersion: String? = null
) {
    /**
     * isHiResOn and isCalling under the names the dashboard view model uses.
     */
    var hiResOn: Boolean
        get() = isHiResOn
        /**
         * A plain setter here would get the JVM name setHiResOn, which the isHiResOn property
         * already uses, so the rename avoids that clash.
         */
        @JvmName("setHiResOnProperty")
        set(value) {
            isHiResOn = value
        }
    var calling: Boolean
        get() = isCalling
        /**
         * Renamed for the same reason, since isCalling already owns the JVM name setCalling.
         */
        @JvmName("setCallingProperty")
        set(value) {
            isCalling = value
        }

    fun resetToDefault() {
        this.tws = true
        this.isCalling = false
        this.isHiResOn = false
        this.voiceAwareInfo = null
        this.audioSourceInfo = null
        this.advanceAncSettings = null
        // After a reset, the version fields hold empty strings rather than the constructor's null,
        // so null checks and empty checks see different states.
        this.earbudsVersion = ""
        this.dongleVersion = ""
        this.caseVersion = ""
        this.onlineEarbudsVersion = ""
        this.onlineDongleVersion = ""
        this.onlineCaseVersion = ""
    }
}
