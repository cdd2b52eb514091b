/*
 * Describes one firmware upgrade for the device at mac, with versions, file path, settings and
 * extras.
 */
package com.quavorio.bluetooth.ota

data class UpgradeInfo(
    val mac: String,
    var breakPoint: Boolean,
    val fwVersion: String,
    val onlineVersion: String,
    var filePath: String,
    var otaSpeedType: Int,
    var firmwareType: Int,
    var extra: MutableMap<String, Any> = mutableMapOf()
)
