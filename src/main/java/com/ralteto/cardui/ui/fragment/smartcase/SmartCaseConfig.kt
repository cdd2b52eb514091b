/*
 * Holds the static layout description for the smart case page as one process-wide singleton: a
 * title bar configuration and an ordered list of card items. Each card is tagged with a type id
 * and holds rows built from string resource ids and icon types. Both properties are mutable vars
 * holding mutable lists, so any caller can replace or edit them, and every later reader sees the
 * change.
 */
package com.ralteto.cardui.ui.fragment.smartcase

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.CardViewItem
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object SmartCaseConfig {
    /**
     * Card type ids are taken from these constants' ordinals, so reordering or inserting constants
     * changes the ids stored in items.
     */
    enum class ItemTYPE {
        PRODUCT_HELP,
        SOFTWARE,
        SERIAL_NUMBER,
    }
    /**
     * Sentinel -1 placed where a resource id would otherwise go; it is used in the title bar and
     * as the serial number card's title.
     */
    const val NOT_SUPPORT = -1
    var titleBar: TitleBarCfg = TitleBarCfg(
        R.drawable.ic_back_dark,
        NOT_SUPPORT,
        NOT_SUPPORT,
        NOT_SUPPORT,
        0,
        R.string.smart_case
    )

    /**
     * Cards appear in list order. The third row of the first card passes only four arguments, so
     * it takes the constructor's default for the last one.
     */
    var items: MutableList<CardViewItem> = mutableListOf(
            CardViewItem(
                ItemTYPE.PRODUCT_HELP.ordinal, CardViewCfg(
                    R.string.brightness, mutableListOf(
                            ItemInCardViewCfg(
                                R.string.set_up_headphones,
                                0,
                                0,
                                IconType.ARROW.ordinal,
                                false
                            ),
                            ItemInCardViewCfg(
                                R.string.faq,
                                0,
                                0,
                                IconType.ARROW.ordinal,
                                false
                            ),
                            ItemInCardViewCfg(
                                R.string.reset_to_factory,
                                0,
                                0,
                                IconType.ARROW.ordinal
                            )
                        )
                )
            ),
            CardViewItem(
                ItemTYPE.SOFTWARE.ordinal,
                CardViewCfg(
                    R.string.about,
                    mutableListOf(
                        ItemInCardViewCfg(
                            R.string.software,
                            R.string.earbuds_version2,
                            R.string.case_version2,
                            IconType.NONE.ordinal,
                            false
                        )
                    )
                )
            ),
            CardViewItem(
                ItemTYPE.SERIAL_NUMBER.ordinal,
                CardViewCfg(
                    NOT_SUPPORT,
                    mutableListOf(
                        ItemInCardViewCfg(
                            R.string.series_number,
                            R.string.series_number,
                            0,
                            IconType.NONE.ordinal,
                            false
                        )
                    )
                )
            )
        )
 }
