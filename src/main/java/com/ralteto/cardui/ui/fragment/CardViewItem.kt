/*
 * Pairs a row type with a left card and an optional right card.
 */
package com.ralteto.cardui.ui.fragment

const val NOT_SUPPORT = -1

data class CardViewItem(val type:Int,
                        val cardViewCfgLeft: CardViewCfg,
                        var cardViewCfgRight: CardViewCfg? = null)
