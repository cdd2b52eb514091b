package com.ralteto.cardui.ui.fragment.supportdevicelist2

/**
 * Each row holds up to two devices, left and right; an unset side keeps the NOT_SUPPORT image id.
 */
data class ProItem(

    var type:Int,

    // 两种类型都指具有系列情况，比如 一代 二代
    // Case1 TITLE 时， seriesName 是本行的标题名
    // Case2 CONTENT时, seriesName是员行的系列名
    var seriesName:String,

    var leftDeviceName:String?=null,
    var leftImageResId:Int= ProItemCst.NOT_SUPPORT,
    var leftLinkUrl:String?=null,

    var rightDeviceName:String?=null,
    var rightImageResId:Int = ProItemCst.NOT_SUPPORT,
    var rightLinkUrl:String?=null
)
