package com.ralteto.cardui.listener

import com.ralteto.cardui.model.MyDevice

/**
 * getOldUiConfig must be implemented, while notifyOldDeviceFound does nothing by default.
 */
interface AppMgrListener {

    /**
     * 新老UI适用兼容，在未连接设备未打开详情页记录需要显示老版本UI的名称
     * 适用没有对应产品卡片UI的设备
     */
    fun getOldUiConfig(deviceName: String): Array<IntArray>

    /**
     * 扫描到老UI的设备
     */
    fun notifyOldDeviceFound(myDevice: MyDevice) {

    }

}
