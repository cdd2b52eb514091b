/*
 * Holds one shared, replaceable title bar setting with a dark back icon, the ear canal test
 * subtitle, and the sentinel for both title and background color.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.start

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

//开始检测
object EarCanalTestStartConfig {
    const val NOT_SUPPORT = -1
    var titleBar: TitleBarCfg = TitleBarCfg(
        leftImageResource = R.drawable.ic_back_dark,
        titleResource = NOT_SUPPORT,
        backgroundColorResource = NOT_SUPPORT,
        subTitleResource = R.string.ear_canel_test,
    )
}
