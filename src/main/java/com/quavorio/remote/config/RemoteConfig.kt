package com.quavorio.remote.config

import android.os.Handler
import android.os.Looper
import com.quavorio.log.Logger
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * The app's remote settings: one JSON object of named values read from CONFIG_URL. Setting the
 * callback starts the fetch (once per process; a failed fetch is tried again on the next
 * setCallback); the callback hears the outcome on the main thread, at once when the values are
 * already there. getString answers "" for a value the config does not hold.
 */
class RemoteConfig private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var values: JSONObject? = null
    private var fetching = false
    private var callback: RemoteConfigCallback? = null

    @Synchronized
    fun setCallback(callback: RemoteConfigCallback?) {
        this.callback = callback
        when {
            values != null -> mainHandler.post { callback?.onSuccess() }
            !fetching -> {
                fetching = true
                Thread { fetch() }.start()
            }
        }
    }

    /**
     * A text value as it is; an object or array value as its JSON text.
     */
    @Synchronized
    fun getString(key: String): String {
        val value = values?.opt(key) ?: return ""
        return value.toString()
    }

    private fun fetch() {
        var result: JSONObject? = null
        try {
            val conn = URL(CONFIG_URL).openConnection() as HttpURLConnection
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            try {
                if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    result = JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
                } else {
                    Logger.e(TAG, "fetch HTTP ${conn.responseCode}")
                }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "fetch failed: ${e.message}")
        }
        val listener: RemoteConfigCallback?
        synchronized(this) {
            fetching = false
            if (result != null) values = result
            listener = callback
        }
        Logger.d(TAG, "fetch done, success: ${result != null}")
        mainHandler.post {
            if (result != null) listener?.onSuccess() else listener?.onFailure()
        }
    }

    companion object {
        private const val TAG = "RemoteConfig"

        const val CONFIG_URL = "https://storage.vendor.example/release/remote_config/remote_config_android.json"

        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
