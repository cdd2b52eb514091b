/*
 * Describes one card: its item list, plus resources for text above and below it, defaulting to -1.
 */
package com.ralteto.personifi2.newui.custview

data class CardViewCfg (
    var aboveCardTextRes: Int = -1,
    var itemInCardViewCfgList: List<Any>,
    var belowCardTextRes: Int = -1
)
