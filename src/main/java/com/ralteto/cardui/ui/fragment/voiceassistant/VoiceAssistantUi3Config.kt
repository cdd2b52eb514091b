/*
 * Configures a voice assistant settings screen. A title bar has a back icon, no right image, a
 * white background and the voice assistant title. A mutable list holds two cards, each with one
 * switch row that has a title and a description.
 */
package com.ralteto.cardui.ui.fragment.voiceassistant

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.CardViewItem
import com.ralteto.cardui.ui.fragment.IconType
import com.ralteto.cardui.ui.fragment.ItemInCardViewCfg
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object VoiceAssistantUi3Config {
    /**
     * Placed in a resource slot to mean it has no image, as in the title bar's right image.
     */
    const val NOT_SUPPORT = -1

    /**
     * CardViewItem.type takes these ordinals, so AUTO_STANDBY is 0 and AUTO_POWER_OFF is 1, and
     * reordering changes them.
     */
    enum class ItemTYPE {
        AUTO_STANDBY,
        AUTO_POWER_OFF
    }

    var titleBar = TitleBarCfg(
        leftImageResource = R.drawable.ic_back_dark,
        rightImageResource = NOT_SUPPORT,
        backgroundColorResource = R.color.white_bg,
        titleResource = R.string.voice_assistant)

    /**
     * This is a var holding a mutable list, so code can replace or edit the cards at run time.
     */
    var items = mutableListOf<CardViewItem>(
        CardViewItem(
            type = ItemTYPE.AUTO_STANDBY.ordinal,
            cardViewCfgLeft = CardViewCfg(
                itemInCardViewCfgList = mutableListOf(
                    ItemInCardViewCfg(
                        titleResource = R.string.auto_standby,
                        detail1TextResId = R.string.auto_standby_desc,
                        rightIconType = IconType.SWITCH.ordinal
                    )
                )
            )
        ),
        CardViewItem(
            type = ItemTYPE.AUTO_POWER_OFF.ordinal,
            cardViewCfgLeft = CardViewCfg(
                itemInCardViewCfgList = mutableListOf(
                    ItemInCardViewCfg(
                        titleResource = R.string.auto_power_off,
                        detail1TextResId = R.string.auto_power_off_desc,
                        rightIconType = IconType.SWITCH.ordinal
                    )
                )
            )
        ),
    )
}
