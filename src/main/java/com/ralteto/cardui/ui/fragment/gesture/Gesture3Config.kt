/*
 * Declares the shared, reassignable title-bar setup and card list for the gestures screen. Each
 * card is keyed by the ordinal of an ItemTYPE entry and holds one item built with
 * IconType.SWITCH's ordinal.
 */
package com.ralteto.cardui.ui.fragment.gesture

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.CardViewItem
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object Gesture3Config {
    /**
     * Card ids come from these ordinals, so reordering the entries changes the ids stored in
     * items.
     */
    enum class ItemTYPE {
        CUSTOMIZE_GESTURE,
        CALL_CONTROL
    }

    const val NOT_SUPPORT = -1

    var titleBar: TitleBarCfg = TitleBarCfg(
        R.drawable.ic_back_dark,
        NOT_SUPPORT,
        NOT_SUPPORT,
        NOT_SUPPORT,
        R.color.white_bg,
        R.string.gestures,
        0,
        false
    )

    /**
     * A MutableList in a var on a singleton object, so any change to it lasts for the whole
     * process and is seen everywhere it is read.
     */
    var items: MutableList<CardViewItem> = mutableListOf(

        CardViewItem(
            ItemTYPE.CUSTOMIZE_GESTURE.ordinal, CardViewCfg(
                0, mutableListOf(
                    ItemInCardViewCfg(
                        R.string.customized_gesture,
                        NOT_SUPPORT,
                        0,
                        IconType.SWITCH.ordinal
                    )
                ), 0
            )
        ),
        CardViewItem(
            ItemTYPE.CALL_CONTROL.ordinal, CardViewCfg(
                0, mutableListOf(
                    ItemInCardViewCfg(
                        R.string.call_control,
                        R.string.leakage_compesation_details,
                        0,
                        IconType.SWITCH.ordinal
                    )
                ), 0
            )
        ),
    )
}
