/*
 * Holds one shared, replaceable title bar setting with a dark back icon and the ear canal test
 * subtitle, and passes the sentinel for both title and background color.
 */
package com.ralteto.cardui.ui.fragment.earcanaltest.checkenv

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

//检测中
object EarCanalTestCheckEnvConfig {
    const val NOT_SUPPORT = -1
    /**
     * The property's generated getter is named getTitleBar, which would clash on the JVM with the
     * explicit function below, so this getter is renamed.
     */
    @get:JvmName("titleBarProperty")
    var titleBar: TitleBarCfg = TitleBarCfg(
        leftImageResource = R.drawable.ic_back_dark,
        titleResource = NOT_SUPPORT,
        backgroundColorResource = NOT_SUPPORT,
        subTitleResource = R.string.ear_canel_test,
    )

    fun getTitleBar(): TitleBarCfg = titleBar
}
