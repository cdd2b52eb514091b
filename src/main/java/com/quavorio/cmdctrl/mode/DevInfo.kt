package com.quavorio.cmdctrl.mode

import com.quavorio.cmdctrl.cst.ProductStage

/**
 *Describe:设备属性信息
 */
data class DevInfo(
    var deviceName: String = "",
    var productStage: ProductStage = ProductStage.MAI,
    var cmdClassName:String = ""
)
