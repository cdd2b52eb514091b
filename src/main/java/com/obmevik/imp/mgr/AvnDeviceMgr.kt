/*
 * Process-wide registry of AvnDevice objects keyed by MAC string; adding under an existing key
 * replaces the old device, and a lookup of an absent key returns null.
 */
package com.obmevik.imp.mgr

import com.obmevik.imp.device.AvnDevice

object AvnDeviceMgr {
    private val map: MutableMap<String, AvnDevice> = mutableMapOf()
    private val TAG = AvnDeviceMgr::class.simpleName
    fun addAvnDevice(mac: String, avnDevice: AvnDevice) {
        map[mac] = avnDevice
    }

    fun removeAvnDevice(mac: String) {
        map.remove(mac)
    }

    fun getAvnDevice(mac: String): AvnDevice? {
        return map[mac]
    }

    /**
     * Exposes the live backing map itself, so later adds and removes show through it.
     */
    val allAvnDevices: Map<String, AvnDevice>
        get() = map
}
