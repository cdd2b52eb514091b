/*
 * Mutable holder of resource ids for a title bar; every field except the left image defaults to
 * -1, and the switch flag defaults to false.
 */
package com.ralteto.personifi2.newui.custview

data class TitleBarCfg(
    var leftImageResource: Int,
    var titleResource: Int = -1,
    var rightTextResource: Int = -1,
    var rightImageResource: Int = -1,
    var backgroundColorResource: Int = -1,
    var subTitleResource: Int = -1,
    var subSecTitleResource: Int = -1,
    var hasSwitch: Boolean = false
)
