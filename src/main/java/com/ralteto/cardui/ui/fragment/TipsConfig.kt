/*
 * Holds a tip's image resource plus optional title and explanation resources.
 */
package com.ralteto.cardui.ui.fragment

data class TipsConfig (
    var tipsImageRes:Int,
    var tipsTitleRes:Int = -1,
    var tipsExplain1Res:Int = -1,
    var tipsExplain2Res:Int = -1
)
