/*
 * Holds the shared, reassignable title bar setup that SilentNowCountDownFragment reads, putting
 * NOT_SUPPORT where a title resource id would go.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object SilentNowCountDownConfig {

    const val NOT_SUPPORT: Int = -1

    var titleBar: TitleBarCfg = TitleBarCfg(
            leftImageResource = R.drawable.ic_back_white,
            titleResource = NOT_SUPPORT,
            rightImageResource =R.string.cancel,
            subTitleResource = R.string.silent_now)

}
