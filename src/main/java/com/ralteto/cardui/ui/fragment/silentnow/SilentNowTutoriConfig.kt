/*
 * Holds the title bar config used by the silent-now tutorial and exit screens; both read only its
 * subtitle string.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object SilentNowTutoriConfig {
    const val NOT_SUPPORT = -1
    var titleBar = TitleBarCfg(
        leftImageResource = R.drawable.ic_back_dark,
        rightImageResource = -1, subTitleResource = R.string.silent_now, backgroundColorResource = 0, hasSwitch = false
    )

}
