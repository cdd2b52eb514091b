/*
 * Keeps LorvevelDevice objects keyed by MAC in one in-memory map. Adding the same MAC again
 * replaces the earlier entry, and both getters hand out the live map itself.
 */
package com.quavorio.mgr

import com.quavorio.lorvevel.device.LorvevelDevice

object LorvevelDeviceMgr {

    private val map: MutableMap<String, LorvevelDevice> = mutableMapOf()
    private val TAG = LorvevelDeviceMgr::class.simpleName

    fun addAvnDevice(mac: String, avnDevice: LorvevelDevice) {
        map[mac] = avnDevice
    }

    fun removeAvnDevice(mac: String) {
        map.remove(mac)
    }

    fun getAvnDevice(mac: String): LorvevelDevice? {
        return map[mac]
    }

    fun getAllAvnDevices(): Map<String, LorvevelDevice> {
        return map
    }

    /** The same map for callers that read it as a property. */
    val allAvnDevices: Map<String, LorvevelDevice>
        /**
         * The JvmName keeps this getter's Java name apart from getAllAvnDevices(), which would
         * otherwise clash with it.
         */
        @JvmName("allAvnDevicesMap") get() = map
}
