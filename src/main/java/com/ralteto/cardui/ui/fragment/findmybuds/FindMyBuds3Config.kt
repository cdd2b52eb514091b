/*
 * Holds the reassignable title-bar setup for this screen, with NOT_SUPPORT (-1) passed in two of
 * its argument slots.
 */
package com.ralteto.cardui.ui.fragment.findmybuds

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object FindMyBuds3Config {

    const val NOT_SUPPORT = -1

    var titleBar: TitleBarCfg = TitleBarCfg(
        R.drawable.ic_back_dark,
        NOT_SUPPORT,
        0,
        NOT_SUPPORT,
        R.color.white_bg,
        R.string.find_my_buds,
        0,
        false
    )

}
