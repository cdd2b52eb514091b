package com.ralteto.cardui.ui.fragment

/**
 * The right config defaults to null and stays mutable, so it can be set later.
 */
data class CardViewItem(val type:Int,
                        val cardViewCfgLeft: CardViewCfg,
                        var cardViewCfgRight: CardViewCfg? = null)
