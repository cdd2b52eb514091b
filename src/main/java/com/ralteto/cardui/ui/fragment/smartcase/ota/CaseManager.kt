package com.ralteto.cardui.ui.fragment.smartcase.ota

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.util.CardUiUtils

/**
 * The charging case as an update target: its BLE address (CaseConfig, for the selected product)
 * and the device the update commands go to (the product's device with the case's address).
 */
object CaseManager {
    private const val TAG = "CaseManager"

    fun getBleMac(): String? {
        return CaseConfig.getCaseBleMac(AppManager.getAppManager().deviceDataModel.myDevice.value)
    }

    fun getHmDevice(): HmDevice {
        val hmDevice = HmDevice()
        hmDevice.setDevice(CardUiUtils.getHmDevice())
        getBleMac()?.let { hmDevice.bleAddress = it }
        return hmDevice
    }

    fun stopScan() {
        Logger.d(TAG, "stopScan")
        ConnectManager.getConnectManager().stopScan()
    }

    fun stopOTA() {
        Logger.d(TAG, "stopOTA")
        CmdCtrl.stopOTA(getHmDevice())
    }
}
