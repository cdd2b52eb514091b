/*
 * Holds a nullable device list and scan flag under explicit Gson names.
 */
package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName

data class LeAudioBroadcastInfo(
    @SerializedName("leAudioBroadcastList")
    var leAudioBroadcastList: List<BluetoothDeviceInfo>? = null,
    @SerializedName("scanStatus")
    var scanStatus: Boolean? = null,
)
