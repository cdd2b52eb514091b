/*
 * Declares the static content of the customize-ANC page: a title bar setup, a list of card
 * descriptions and the enum whose ordinals tag those cards. Each CardViewItem carries its type as
 * an Int taken from ItemTYPE.ordinal, and each holds a left CardViewCfg with one or more rows. A
 * row pairs a title string with an optional detail string and a right-side icon kind, either a
 * switch or an arrow.
 */
package com.ralteto.cardui.ui.fragment.anccustomize

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.CardViewItem
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object CustomizeAncConfig {
    const val NOT_SUPPORT: Int = -1

    /**
     * Sets the back icon and the customize-ANC title string; the -1 and 0 arguments in between are
     * passed exactly as written.
     */
    var titleBar: TitleBarCfg = TitleBarCfg(
        R.drawable.ic_back_dark,
        -1,
        -1,
        -1,
        0,
        R.string.customize_anc,
    )

    /**
     * Declares two cards. The adaptive card has one switch row. The leakage card has three rows:
     * two switches and one arrow row for the ear canal test.
     */
    var items: List<CardViewItem> = mutableListOf(
        CardViewItem(
            type = ItemTYPE.ADAPTIVE_ANC.ordinal,
            cardViewCfgLeft = CardViewCfg(
                itemInCardViewCfgList = mutableListOf(
                    ItemInCardViewCfg(
                        titleResource = R.string.adaptive_nc,
                        detail1TextResId = R.string.auto_ajust_anc_level_2,
                        rightIconType = IconType.SWITCH.ordinal
                    )
                )
            )
        ), CardViewItem(
            type = ItemTYPE.LEAKAGE_COMPENSATION.ordinal,
            cardViewCfgLeft = CardViewCfg(
                itemInCardViewCfgList = mutableListOf(
                    ItemInCardViewCfg(
                        titleResource = R.string.leakage_compesation,
                        detail1TextResId = R.string.leakage_compesation_details,
                        rightIconType = IconType.SWITCH.ordinal
                    ),
                    ItemInCardViewCfg(
                        titleResource = R.string.ear_canal_compensation,
                        rightIconType = IconType.SWITCH.ordinal
                    ),
                    ItemInCardViewCfg(
                        titleResource = R.string.ear_canel_test,
                        rightIconType = IconType.ARROW.ordinal
                    )
                )
            )
        )
    )

    /**
     * Card types are stored as ordinals, so inserting or reordering constants here shifts the Int
     * that every CardViewItem carries. Only the first two constants are used as card types in
     * items.
     */
    enum class ItemTYPE {
        ADAPTIVE_ANC,
        LEAKAGE_COMPENSATION,
        EAR_CANAL_COMPENSATION,
        EAR_CANAL_TEST,
        ANC_ALWAYS_ON
    }
}
