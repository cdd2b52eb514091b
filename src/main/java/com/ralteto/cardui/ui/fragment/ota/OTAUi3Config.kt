/*
 * Static configuration for one screen: a title bar with a back icon and the headphones_update
 * title, and two card items whose rows end in a switch. Both properties are var and the list is
 * mutable, so any runtime change is seen by every reader of this object.
 */
package com.ralteto.cardui.ui.fragment.ota

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.CardViewItem
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object OTAUi3Config {
    /**
     * Marker passed to TitleBarCfg and ItemInCardViewCfg in place of a resource ID.
     */
    const val NOT_SUPPORT = -1
    var titleBar = TitleBarCfg(
        R.drawable.ic_back_dark,
        NOT_SUPPORT,
        NOT_SUPPORT,
        NOT_SUPPORT,
        0,
        R.string.headphones_update,
        0,
        false
    )
    /**
     * Each item is keyed by an ItemTYPE ordinal, so reordering the enum changes which type each
     * item is matched to.
     */
    var items = mutableListOf(
        CardViewItem(
            ItemTYPE.CUSTOMIZE_GESTURE.ordinal, CardViewCfg(
                0,
                mutableListOf(
                    ItemInCardViewCfg(
                        R.string.customized_gesture,
                        NOT_SUPPORT,
                        rightIconType = IconType.SWITCH.ordinal
                    )
                ),
                0
            )
        ),
        CardViewItem(
            ItemTYPE.CALL_CONTROL.ordinal, CardViewCfg(
                0,
                mutableListOf(
                    ItemInCardViewCfg(
                        R.string.call_control,
                        R.string.leakage_compesation_details,
                        rightIconType = IconType.SWITCH.ordinal
                    )
                ),
                0
            )

        )
    )

    enum class ItemTYPE {
        CUSTOMIZE_GESTURE,
        CALL_CONTROL
    }
}
