/*
 * Configures the voice prompts screen: a title bar with only a back icon and title, plus a reboot
 * wait time.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object VoicePromptsConfig {
    const val NOT_SUPPORT = -1

    var titleBar = TitleBarCfg(
        leftImageResource = R.drawable.ic_back_dark,
        rightImageResource = NOT_SUPPORT,
        backgroundColorResource = NOT_SUPPORT,
        titleResource = R.string.voice_prompts)

    private const val REBOOTING_WAIT_TIME = 30L
    private const val REBOOTING_WAIT_TIME_FOR_TOUR_ONE_M2 = 70L

    fun getRebootWaitingTimeSeconds() = REBOOTING_WAIT_TIME

    val rebootWaitingTimeSeconds
        /**
         * The renamed getter avoids a JVM signature clash with getRebootWaitingTimeSeconds, and
         * both return 30 seconds.
         */
        @JvmName("rebootWaitingTimeSecondsValue") get() = getRebootWaitingTimeSeconds()
}
