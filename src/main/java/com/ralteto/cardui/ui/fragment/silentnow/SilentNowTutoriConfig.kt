package com.ralteto.cardui.ui.fragment.silentnow

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object SilentNowTutoriConfig {
    const val NOT_SUPPORT = -1
    /**
     * Dark back icon with the silent now subtitle; right icon fields are -1, as in the tips title
     * bar.
     */
    var titleBar = TitleBarCfg(
        leftIconResource = R.drawable.ic_back_dark,
        rightIconResourceOne = -1, rightIconResourceOneColor = -1, rightIconResourceTwo = -1,
        rightIconResourceTwoColor = -1, subTitleResource = R.string.silent_now, backgroundResource = 0, false
    )

}
