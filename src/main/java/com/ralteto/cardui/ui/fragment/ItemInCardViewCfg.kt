/*
 * Holds a card item's title, detail texts, text colour, icon type and display flags; fields
 * without a value default to -1 or false.
 */
package com.ralteto.cardui.ui.fragment

data class ItemInCardViewCfg(
    var titleResource:Int,
    var detail1TextResId:Int = -1,
    var detail2TextResId:Int = -1,
    var rightIconType:Int = -1,
    var showLine:Boolean = false,
    var showIntroImageView:Boolean = false,
    var detail3TextResId:Int = -1,
    var hasUpdate:Boolean = false,
    var showOtaHint:Boolean = false,
    var detail1TextColor:Int = -1)
