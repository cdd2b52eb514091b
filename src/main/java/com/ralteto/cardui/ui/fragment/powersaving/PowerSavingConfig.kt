/*
 * Fixed setup for the power-saving screen. It holds a title bar with a back icon and the
 * power-saving title, its other slots set to NOT_SUPPORT. It also holds two cards, auto standby
 * and auto power-off, each a single row with a description and a switch on the right, keyed by the
 * ordinal of ItemTYPE.
 */
package com.ralteto.cardui.ui.fragment.powersaving

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.CardViewItem
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object PowerSavingConfig {
    const val NOT_SUPPORT = -1

    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getTitleBar below.
     */
    @get:JvmName("titleBarValue")
    var titleBar = TitleBarCfg(
        R.drawable.ic_back_dark,
        NOT_SUPPORT,
        NOT_SUPPORT,
        NOT_SUPPORT,
        NOT_SUPPORT,
        R.string.power_saving)
    fun getTitleBar(): TitleBarCfg = titleBar

    var items: MutableList<CardViewItem> = mutableListOf(
        CardViewItem(
            ItemTYPE.AUTO_STANDBY.ordinal,
            CardViewCfg(
                itemInCardViewCfgList = mutableListOf(
                    ItemInCardViewCfg(
                        R.string.auto_standby,
                        R.string.auto_standby_desc,
                        rightIconType = IconType.SWITCH.ordinal
                    )
                )
            )
        ),
        CardViewItem(
            ItemTYPE.AUTO_POWER_OFF.ordinal,
            CardViewCfg(
                itemInCardViewCfgList = mutableListOf(
                    ItemInCardViewCfg(
                        R.string.auto_power_off,
                        R.string.auto_power_off_desc,
                        rightIconType = IconType.SWITCH.ordinal
                    )
                )
            )
        )
    )

    /**
     * Reordering these constants changes the ordinals used as the keys of the cards in items.
     */
    enum class ItemTYPE {
        AUTO_STANDBY,
        AUTO_POWER_OFF
    }
}
