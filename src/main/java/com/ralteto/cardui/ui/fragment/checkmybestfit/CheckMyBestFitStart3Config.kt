/*
 * Same title bar shape as CheckMyBestFit3Config, but with the white back icon; titleBar is a var,
 * so callers can swap it at runtime.
 */
package com.ralteto.cardui.ui.fragment.checkmybestfit

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object CheckMyBestFitStart3Config {
    const val NOT_SUPPORT = -1
    var titleBar: TitleBarCfg = TitleBarCfg(
        R.drawable.ic_back_white,
        NOT_SUPPORT,
        NOT_SUPPORT,
        NOT_SUPPORT,
        NOT_SUPPORT,
        R.string.check_my_best_fit
    )
}
