/*
 * Dashboard title bar setting with a white back icon, a power-off icon and a transparent color,
 * plus the card package name.
 */
package com.ralteto.cardui.ui.fragment.dashboard

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object DashConfig {
    const val DEFAULT = 0
    /**
     * The package of the card classes such as AudioChatSettingsCard; adding a simple class name to
     * it gives a name Class.forName can resolve.
     */
    const val PREFIX_FOR_CARD_PACKAGE = "com.ralteto.cardui.ui.fragment.dashboard.card."
    const val NOT_SUPPORT = -1

    var titleBar: TitleBarCfg = TitleBarCfg(
        R.drawable.ic_back_white,
        DEFAULT,
        NOT_SUPPORT,
        R.drawable.ic_power_off_white,
        R.color.transparent
    )
}
