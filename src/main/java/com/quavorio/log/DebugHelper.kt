package com.quavorio.log

import android.content.Context
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Debug log file. Until [init] is called nothing is written; after it every [Logger] line is
 * appended to a file in the app's external files folder (internal files folder when there is none).
 */
object DebugHelper {
    private const val FILE_NAME = "debug_log.txt"
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)
    private var logFile: File? = null

    fun init(context: Context) {
        val dir = context.getExternalFilesDir("log") ?: File(context.filesDir, "log")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        logFile = File(dir, FILE_NAME)
    }

    fun getFilePath(): String {
        return logFile?.absolutePath ?: ""
    }

    @Synchronized
    fun write(level: String, tag: String?, msg: String?) {
        val file = logFile ?: return
        try {
            FileWriter(file, true).use {
                it.write("${timeFormat.format(Date())} $level/$tag: $msg\n")
            }
        } catch (e: Exception) {
            android.util.Log.e("DebugHelper", "write failed: ${e.message}")
        }
    }
}
