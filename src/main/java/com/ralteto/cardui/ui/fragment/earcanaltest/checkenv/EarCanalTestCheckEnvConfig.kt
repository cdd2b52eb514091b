package com.ralteto.cardui.ui.fragment.earcanaltest.checkenv

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

//检测中
object EarCanalTestCheckEnvConfig {
    const val NOT_SUPPORT = -1
    /**
     * Mutable and process-wide, so a reassignment affects every later reader of titleBar.
     */
    var titleBar: TitleBarCfg = TitleBarCfg(
        startButtonRes = R.drawable.ic_back_dark,
        endButtonRes = NOT_SUPPORT,
        backgroundColor = NOT_SUPPORT,
        title = R.string.ear_canel_test,
        titleColor = NOT_SUPPORT,
        startButtonColor = NOT_SUPPORT,
        showDivider = false
    )
}
