/*
 * Holds left and right noise levels; Gson JSON names match the property names.
 */
package com.quavorio.sdk.message

import com.google.gson.annotations.SerializedName

data class EnvironmentNoiseInfo(
    @SerializedName("leftLevel")
    var leftLevel: Int = 0,
    @SerializedName("rightLevel")
    var rightLevel: Int = 0
)
