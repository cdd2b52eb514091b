/*
 * Holds the language page's title bar setup: a back icon, a title string and NOT_SUPPORT (-1) as
 * the background color value.
 */
package com.ralteto.cardui.ui.fragment.applangselect

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object LangConfig {
    const val NOT_SUPPORT: Int = -1

    var titleBar:TitleBarCfg = TitleBarCfg(
            leftImageResource = R.drawable.ic_back_dark,
            backgroundColorResource = NOT_SUPPORT,
            titleResource = R.string.language)
}
