/*
 * Holds the audio feedback screen's title-bar setup: a back icon, a string resource, and four
 * slots set to NOT_SUPPORT (-1).
 */
package com.ralteto.cardui.ui.fragment.audiofeedback

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object AudioFeedbackConfig {

    const val NOT_SUPPORT = -1

    // title
    var titleBar: TitleBarCfg =
        TitleBarCfg(R.drawable.ic_back_dark, NOT_SUPPORT, NOT_SUPPORT, NOT_SUPPORT, NOT_SUPPORT, R.string.voice_prompts)

}
