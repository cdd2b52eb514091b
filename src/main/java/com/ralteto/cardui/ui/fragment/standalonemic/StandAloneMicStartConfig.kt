/*
 * Holds one reassignable title-bar setup with a left image, NOT_SUPPORT as the right image and a
 * string title.
 */
package com.ralteto.cardui.ui.fragment.standalonemic

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object StandAloneMicStartConfig {
    const val NOT_SUPPORT = -1

    var titleBar: TitleBarCfg = TitleBarCfg(
        leftImageResource = R.drawable.ic_back_white,
        rightImageResource = NOT_SUPPORT,
        backgroundColorResource = 0,
        titleResource = R.string.private_call_mode)


}
