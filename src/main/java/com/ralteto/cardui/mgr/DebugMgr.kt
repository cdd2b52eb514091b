/*
 * Copies the content behind a URI into a private app file and records that file's absolute path in
 * otaPath for later OTA use. isLocalOTA returns false unconditionally.
 */
package com.ralteto.cardui.mgr

import android.content.Context
import android.net.Uri
import com.quavorio.log.Logger

object DebugMgr {
    /**
     * Renamed to avoid a JVM signature clash with getOtaPath().
     */
    @get:JvmName("otaPathProperty")
    var otaPath: String? = null
    var isChecked = false

    private val TAG = DebugMgr::class.java.simpleName

    fun savePackageFile(context: Context, uri: Uri, outFileName: String) {
        Logger.d(TAG, "savePackageFile uri.getPath(): ${uri.path}")
        Logger.d(TAG, "savePackageFile uri: $uri")
        try {
            // If the resolver returns a null stream, nothing is written and otaPath keeps its
            // previous value.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                Logger.d(TAG, "savePackageFile inputStream.available(): ${inputStream.available()}")
                context.openFileOutput(outFileName, Context.MODE_PRIVATE).use { outputStream ->
                    outputStream.write(inputStream.readBytes())
                    outputStream.flush()
                }
                context.filesDir?.let {
                    otaPath = "${it.path}/$outFileName"
                }
                Logger.d(TAG, "savePackageFile Done - otaPath:$otaPath")
            }
        } catch (e: Exception) {
            Logger.d(TAG, "savePackageFile error: Exception")
            return
        }
    }

    fun isLocalOTA(): Boolean {
        return false
    }

    @get:JvmName("isLocalOTAProperty")
    val isLocalOTA: Boolean
        get() = isLocalOTA()

    fun getOtaPath(): String? = otaPath
}
