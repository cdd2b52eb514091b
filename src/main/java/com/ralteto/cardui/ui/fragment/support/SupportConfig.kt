/*
 * Holds the fixed setup for the support screen: one title bar setting and an ordered list of
 * cards. Each card is tagged with an ItemTYPE ordinal and holds a header string and its rows. Both
 * properties are vars on a singleton object, so any reassignment, or any edit to the mutable list,
 * is seen by every reader for the rest of the process.
 */
package com.ralteto.cardui.ui.fragment.support

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.CardViewItem
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object SupportConfig {
    /**
     * A sentinel of -1 used where a resource id would go; the serial-number card passes it in
     * place of a header string resource.
     */
    const val NOT_SUPPORT = -1

    /**
     * Only the first argument (a drawable) and the last (the title string) are resource ids; the
     * -1 and 0 values between them are passed through unchanged.
     */
    var titleBar = TitleBarCfg(
        R.drawable.ic_back_dark,
        -1,
        -1,
        -1,
        0,
        R.string.support
    )

    /**
     * Each constant's ordinal is the id given to the matching card below, so reordering or
     * inserting constants changes the ids those cards carry.
     */
    enum class ItemTYPE {
        PRODUCT_HELP,
        SOFTWARE,
        CASE,
        SERIAL_NUMBER
    }

    /**
     * Cards are listed in the order help, software, case, serial number. The software and case
     * cards both use the about header, and each has one row with two version string ids and a
     * false flag.
     */
    var items: MutableList<CardViewItem> = mutableListOf(
        // help,faq,reset to factory
        CardViewItem(
            ItemTYPE.PRODUCT_HELP.ordinal,
            CardViewCfg(
                R.string.text_product_help,
                mutableListOf(
                    ItemInCardViewCfg(
                        R.string.set_up_headphones,
                        rightIconType = IconType.ARROW.ordinal,
                    ),
                    ItemInCardViewCfg(
                        R.string.faq,
                        rightIconType = IconType.ARROW.ordinal,
                    ),
                    ItemInCardViewCfg(
                        R.string.reset_to_factory,
                        rightIconType = IconType.ARROW.ordinal,
                    )
                )
            )
        ),

        // software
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

        // case
        CardViewItem(
            ItemTYPE.CASE.ordinal,
            CardViewCfg(
                R.string.about,
                mutableListOf(
                    ItemInCardViewCfg(
                        R.string.smart_case,
                        R.string.earbuds_version2,
                        R.string.case_version2,
                        IconType.NONE.ordinal,
                        false
                    )
                )
            )
        ),

        // serial number
        CardViewItem(
            ItemTYPE.SERIAL_NUMBER.ordinal,
            CardViewCfg(
                NOT_SUPPORT,
                mutableListOf(
                    ItemInCardViewCfg(
                        R.string.series_number,
                        R.string.series_number,
                        rightIconType = IconType.NONE.ordinal
                    )
                )
            )
        ),
    )
}
