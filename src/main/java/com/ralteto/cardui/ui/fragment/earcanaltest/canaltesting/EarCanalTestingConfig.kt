/*
 * Holds one shared, replaceable title bar setting with a dark back icon on the left, the ear canal
 * test string as subtitle, and no title resource.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.canaltesting

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

//测试中
object EarCanalTestingConfig {
    /**
     * Sentinel value given in place of a resource id.
     */
    const val NOT_SUPPORT = -1
    var titleBar: TitleBarCfg = TitleBarCfg(
        leftImageResource = R.drawable.ic_back_dark,
        titleResource = NOT_SUPPORT,
        subTitleResource = R.string.ear_canel_test,
    )
}
