/*
 * Builds a BaseControl by reflection from a fully qualified class name; an unknown class, no
 * usable no-argument constructor or a non-BaseControl type throws.
 */
package com.quavorio.cmdctrl.factory

import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.log.Logger

object ControlFactory {
    val TAG = ControlFactory::class.simpleName

    /**
     * 创建命令控制类实例
     */
    fun getCmdControl(cmdClassName: String): BaseControl {
        Logger.d(TAG, "getCmdControl: $cmdClassName")
        // 获取类对象  全类名包含包名和类名
        val clazz = Class.forName(cmdClassName)
        // 获取实例
        return clazz.newInstance() as BaseControl
    }
}
