/*
 * Holds fixed settings for the tone selection screen: a title bar setup, a NOT_SUPPORT value of
 * -1, and eleven language codes.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts.select

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object ToneSelectConfig {
    const val NOT_SUPPORT = -1
    var titleBar: TitleBarCfg = TitleBarCfg(
        R.drawable.ic_back_dark,
        -1,
        -1,
        -1,
        R.color.white_bg,
        R.string.voice_prompts
    )
    var lang = arrayOf("en", "nl", "fr", "de", "it", "ja", "ko", "pt", "ru", "zh", "es")
}
