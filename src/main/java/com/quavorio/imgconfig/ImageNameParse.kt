/*
 * Loads an image-name configuration from an app asset into one shared ImageNameModel, and builds
 * folder paths that end in a slash. getImageNameModel returns null until init has run, and each
 * later init replaces the stored model.
 */
package com.quavorio.imgconfig

import android.content.Context
import com.google.gson.Gson
import com.quavorio.log.Logger
import java.io.InputStream
import java.io.InputStreamReader

object ImageNameParse {

    private const val TAG = "ImageNameParse"

    const val AUTO_TYPE_CHECK_BOX = 0

    const val AUTO_TYPE_TIMER = 1

    private var imageNameModel: ImageNameModel? = null

    fun init(context: Context, imgConfigFileName:String) {
        val inputStream: InputStream = context.assets.open(imgConfigFileName)
        Logger.d(TAG, "init inputStream: $inputStream")
        val reader = InputStreamReader(inputStream)
        val gson: Gson = Gson()
        // use closes the reader, and with it the asset stream, even if Gson throws while parsing.
        imageNameModel = reader.use { gson.fromJson(it, ImageNameModel::class.java) }
        Logger.d(TAG, "init imageNameModel : ${imageNameModel.toString()}")
    }

    fun getImageNameModel(): ImageNameModel? {
        return imageNameModel
    }

    /**
     * For example, ("a", "b") gives "a/b/", and ("a", "b", "c") gives "a/b/c/".
     */
    fun getFolderUrl(url: String, folder: String, colorFolder: String? = null): String {
        return if (colorFolder == null) {
            "$url/$folder/"
        } else {
            "$url/$folder/$colorFolder/"
        }
    }
}
