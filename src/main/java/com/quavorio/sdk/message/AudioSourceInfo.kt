/*
 * Holds audio source state mapped by Gson: the active source type, aux and dongle-headset flags,
 * and the paired Bluetooth devices. Renaming the generated getters leaves the JVM names
 * getActiveSourceType and isDongleConnectedHeadset free for the explicit functions below.
 */
package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName
import com.quavorio.sdk.cst.AudioSourceType

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor.
 */
data class AudioSourceInfo(
    @SerializedName("activeSourceType")
      @get:JvmName("getActiveSourceTypeValue")
      var activeSourceType: AudioSourceType = AudioSourceType.Bluetooth,
    @SerializedName("isAuxAvailable")
      var isAuxAvailable: Boolean? = null,
    @SerializedName("isDongleConnectedHeadset")
      @get:JvmName("getIsDongleConnectedHeadset")
      var isDongleConnectedHeadset: Boolean? = null,
    @SerializedName("pairedBluetoothDeviceList")
      var pairedBluetoothDeviceList: List<BluetoothDeviceInfo>? = null
) {
    /** isDongleConnectedHeadset as its callers read it: isDongleConnectedHeadset(). */
    fun isDongleConnectedHeadset(): Boolean? = isDongleConnectedHeadset

    /** activeSourceType in the get form its callers use. */
    fun getActiveSourceType(): AudioSourceType = activeSourceType
}
