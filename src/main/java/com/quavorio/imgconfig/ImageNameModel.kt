/*
 * Holds four optional image names that Gson fills from the JSON keys named in the annotations; a
 * key missing from the input leaves its field null.
 */
package com.quavorio.imgconfig

import com.google.gson.annotations.SerializedName

class ImageNameModel {
    @SerializedName("deviceImageName")
    var deviceImageName: String? = null

    @SerializedName("deviceImageNameLeft")
    var deviceImageNameLeft: String? = null

    @SerializedName("deviceImageNameRight")
    var deviceImageNameRight: String? = null

    @SerializedName("welcomeImage")
    var welcomeImage: String? = null
}
