package com.ralteto.cardui.ui.fragment.smartcase.ota

import com.ralteto.cardui.model.MyDevice

/**
 * Which charging case belongs to which product: the case's BLE address as the headset reports it
 * (SMART_CASE_FEATURE), keyed by the product's key.
 */
object CaseConfig {
    private val caseBleMap: MutableMap<String, String> = mutableMapOf()

    fun setCaseBleMap(bleAddress: String, myDevice: MyDevice) {
        caseBleMap[myDevice.key] = bleAddress
    }

    fun getCaseBleMac(myDevice: MyDevice?): String? {
        return myDevice?.let { caseBleMap[it.key] }
    }
}
