/*
 * Describes one card: text resources above and below, plus its items.
 */
package com.ralteto.cardui.ui.fragment

data class CardViewCfg (
    var aboveCardTextRes:Int = -1,
    var itemInCardViewCfgList:List<Any>,
    var belowCardTextRes:Int = -1
    )
