/*
 * Serializable descriptor that Gson fills from the version, md5 and file JSON keys; all three are
 * nullable.
 */
package com.quavorio.legallib

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LegalModel(
    @SerializedName("version") var version: String? = "",
    @SerializedName("md5") var md5: String? = null,
    @SerializedName("file") var file: String? = null
) : Serializable
