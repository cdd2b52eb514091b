package com.ralteto.cardui.ui.fragment.standalonemic

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object StandAloneMicStartConfig {
    const val NOT_SUPPORT = -1

    /**
     * Only the back icon is shown. NOT_SUPPORT marks each right icon as absent, and the bare 0
     * fills the fifth parameter by position.
     */
    var titleBar: TitleBarCfg = TitleBarCfg(
        leftId = R.drawable.ic_back_white,
        rightId = NOT_SUPPORT,
        rightId2 = NOT_SUPPORT,
        rightId3 = NOT_SUPPORT,
        0,
        titleId = R.string.private_call_mode,
        isHide = false
    )


}
