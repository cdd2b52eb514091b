package com.quavorio.legal.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The legal JSON that LegalParse reads: where the legal zip is and the MD5 it must have.
 */
data class LegalModel(
    @SerializedName("path") var path: String? = null,
    @SerializedName("md5") var md5: String? = null
) : Serializable
