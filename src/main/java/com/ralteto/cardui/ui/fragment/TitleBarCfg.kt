/*
 * Holds the resource ids and switch flag used to configure a title bar; every field except
 * leftImageResource has a default, -1 for ids and false for hasSwitch.
 */
package com.ralteto.cardui.ui.fragment

/**
 * 用于控制TitleBar的一些属性
 */
data class TitleBarCfg(var leftImageResource: Int,
                       var titleResource: Int=-1,
                       var rightTextResource :Int=-1,
                       var rightImageResource:Int=-1,
                       var backgroundColorResource: Int=-1,
                       @set:JvmName("subTitleResourceAssign")
                       var subTitleResource: Int=-1,
                       var subSecTitleResource: Int=-1,
                       var hasSwitch:Boolean=false) {
    fun setSubTitleResource(subTitleResource: Int) {
        this.subTitleResource = subTitleResource
    }
}
