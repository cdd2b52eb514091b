/*
 * Describes one Bluetooth device by its address, name, pairing status and role flags.
 */
package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName

data class BluetoothDeviceInfo(
    @SerializedName("macAddress")
    var macAddress: String = "",
    @SerializedName("name")
    var name: String = "",
    var status: Status = Status.Paired
) {
    /**
     * These flags are declared in the body, so the data class equals, hashCode and copy ignore
     * them.
     */
    var isActiveAudioSource: Boolean = false
    var canBeDisconnected: Boolean = false
    var needPassword: Boolean = false
    var isLeDevice: Boolean = false

    enum class Status {
        Paired,
        Connected,
        Unpaired
    }
}
