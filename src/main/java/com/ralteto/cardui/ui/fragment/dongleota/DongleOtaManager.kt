package com.ralteto.cardui.ui.fragment.dongleota

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.utils.DeviceProtocol
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.util.CardUiUtils

/**
 * The dongle as an update target: its BLE address once known, and the device the update commands
 * go to (the product's device as the dongle, at the dongle's address). Listeners hear connection changes and
 * the outcome.
 */
object DongleOtaManager {
    private const val TAG = "DongleOtaManager"

    enum class Error {
        NONE,
        SCAN_TIMEOUT,
        CONNECT_FAILED,
        OTA_FAILED
    }

    var bleMac: String? = null

    private val listeners: MutableSet<OnDongleOtaListener> = mutableSetOf()

    val hmDevice: HmDevice
        get() {
            val hmDevice = HmDevice()
            hmDevice.setDevice(CardUiUtils.getHmDevice())
            // A device of its own, linked over the dongle's GATT at its address (CmdCtrl keys it by
            // that address), never the headset's link: with no dongle found, its commands reach none.
            hmDevice.preferredProtocol = DeviceProtocol.PROTOCOL_BLE_DONGLE
            hmDevice.deviceMAC = bleMac
            hmDevice.bleAddress = bleMac
            return hmDevice
        }

    fun addListener(listener: OnDongleOtaListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnDongleOtaListener) {
        listeners.remove(listener)
    }

    fun onConnectStatus(isConnected: Boolean) {
        listeners.forEach { it.onConnectStatus(isConnected) }
    }

    fun onResult(error: Error) {
        listeners.forEach { it.onResult(error) }
    }

    fun stopScan() {
        Logger.d(TAG, "stopScan")
        ConnectManager.getConnectManager().stopScan()
    }

    fun stopOTA() {
        Logger.d(TAG, "stopOTA")
        CmdCtrl.stopOTA(hmDevice)
    }
}
