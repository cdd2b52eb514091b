/*
 * Holds the legal screen's title bar settings: a dark back icon, the legal_title text, and
 * NOT_SUPPORT (-1) in the four other TitleBarCfg slots.
 */
package com.ralteto.cardui.ui.fragment.legal

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object LegalCardConfig {
    const val NOT_SUPPORT = -1
    private const val REBOOTING_WAIT_TIME = 30L

    /**
     * Declared var, so it can be replaced while the app runs.
     */
    var titleBar = TitleBarCfg(
            R.drawable.ic_back_dark, NOT_SUPPORT, NOT_SUPPORT, NOT_SUPPORT, NOT_SUPPORT,
            R.string.legal_title
    )
}
