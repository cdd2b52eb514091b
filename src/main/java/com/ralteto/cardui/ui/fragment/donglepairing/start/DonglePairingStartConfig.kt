/*
 * Supplies the title bar configuration that the dongle pairing start fragment reads. NOT_SUPPORT
 * (-1) fails the fragment's positive-resource checks, so those slots stay unset.
 */
package com.ralteto.cardui.ui.fragment.donglepairing.start

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object DonglePairingStartConfig {

    const val NOT_SUPPORT = -1

    var titleBar = TitleBarCfg(
        leftImageResource = R.drawable.ic_back_dark,
        titleResource = NOT_SUPPORT,
        subTitleResource = NOT_SUPPORT,
        backgroundColorResource = NOT_SUPPORT,
        rightImageResource = NOT_SUPPORT,
        rightTextResource = R.string.dongle_pairing)
}
