/*
 * Receives OtaCheckAvailable results: whether an update card should show, or a config failure.
 */
package com.ralteto.cardui.json.otaconfig

/***
 * 检测是否有升级包
 */
interface OtaCheckAvailableListener {
    fun onAvailable(isAvailable: Boolean)
    fun onFail(error: OtaCheckAvailable.Error)
}
