/*
 * Configures one row inside a card: a required title resource, with optional details, icon type
 * and colour defaulting to -1 and flags to false.
 */
package com.ralteto.personifi2.newui.custview

data class ItemInCardViewCfg(
    var titleResource: Int,
    var detail1TextResId: Int = -1,
    var detail2TextResId: Int = -1,
    var rightIconType: Int = -1,
    var showLine: Boolean = false,
    var showIntroImageView: Boolean = false,
    var detail3TextResId: Int = -1,
    var hasUpdate: Boolean = false,
    var showOtaHint: Boolean = false,
    var detail1TextColor: Int = -1
)
