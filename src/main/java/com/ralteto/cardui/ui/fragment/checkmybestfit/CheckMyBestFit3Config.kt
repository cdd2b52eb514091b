/*
 * Holds a replaceable title bar setting: the dark back icon, the check_my_best_fit title string,
 * and four slots passed as NOT_SUPPORT (-1).
 */
package com.ralteto.cardui.ui.fragment.checkmybestfit

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object CheckMyBestFit3Config {
    const val NOT_SUPPORT = -1

    var titleBar: TitleBarCfg = TitleBarCfg(
        R.drawable.ic_back_dark,
        NOT_SUPPORT,
        NOT_SUPPORT,
        NOT_SUPPORT,
        NOT_SUPPORT,
        R.string.check_my_best_fit
    )
}
