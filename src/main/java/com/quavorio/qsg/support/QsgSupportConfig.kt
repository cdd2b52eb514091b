/*
 * Downloads a JSON support list with a Volley GET request, parses it with Gson into an in-memory
 * QsgSupportList, caches the raw JSON in shared preferences and tells registered observers the
 * outcome. When the request fails, it parses the cached JSON, or the supplied default if nothing
 * is cached, and still reports success. isQsgSupportedDevice and getQsgUrl read only the in-memory
 * list. The key argument is passed through to observers and is not the storage key.
 */
package com.quavorio.qsg.support

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.gson.GsonBuilder
import com.quavorio.log.Logger
import com.quavorio.qsg.support.model.QsgSharePreferenceUtils
import com.quavorio.qsg.support.model.QsgSupportList
import java.util.Collections

object QsgSupportConfig {
    private val TAG: String = QsgSupportConfig::class.java.simpleName

    const val KEY_QSG_SUPPORTED_LIST = "KEY_QSG_SUPPORTED_LIST"

    private val json = GsonBuilder().setPrettyPrinting().create()

    private val observers: MutableCollection<QsgSupportConfigCallback> = ArrayList()

    /**
     * Null until the first response or fallback is parsed, so lookups return false or null before
     * then.
     */
    private var qsgSupportList: QsgSupportList? = null

    private var requestQueue: RequestQueue? = null

    fun retrieveConfig(context: Context, url: String, key: String, defaultConfig: String) {
        val toJsonRequest: JsonObjectRequest = JsonObjectRequest(
            Request.Method.GET,
            url,
            null,
            Response.Listener { response ->
                try {
                    Logger.d(TAG, "response success")
                    val strData = response.toString()

                    // Parsing runs before caching, so unparsable JSON is neither stored nor
                    // reported as success; observers get the exception text through onFailure.
                    qsgSupportList = json.fromJson(strData, QsgSupportList::class.java)
                    QsgSharePreferenceUtils.putString(context, KEY_QSG_SUPPORTED_LIST, strData)
                    notifySuccess(key, strData)
                } catch (ex: Exception) {
                    notifyFailure(key, ex.toString())
                }
            },
            Response.ErrorListener { error ->
                // Fall back to the cached list, or the default config when nothing is cached
                try {
                    // strValue is null only when nothing is cached and defaultConfig is null, and
                    // then no observer is notified.
                    val strValue = QsgSharePreferenceUtils.getString(context, KEY_QSG_SUPPORTED_LIST, defaultConfig)
                    if (strValue != null) {
                        Logger.d(TAG, "Volley Error")
                        qsgSupportList = json.fromJson(strValue, QsgSupportList::class.java)
                        Logger.d(TAG, "response error $qsgSupportList")
                        // A fallback is reported through onSuccess, so observers cannot tell it
                        // apart from a fresh download.
                        notifySuccess(key, strValue)
                    }
                } catch (ex: Exception) {
                    notifyFailure(key, error.toString() + "\n" + ex)
                }
            }
        )

        // Disables Volley's response cache, so each call goes to the network and offline fallback
        // comes only from the preferences copy.
        toJsonRequest.setShouldCache(false)
        // All calls share one request queue.
        val queue = requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }
        queue.add(toJsonRequest)
    }

    @Synchronized
    fun registerObserver(observer: QsgSupportConfigCallback?) {
        if (null != observer) observers.add(observer)
    }

    @Synchronized
    fun unregisterObserver(observer: QsgSupportConfigCallback?) {
        if (null != observer) observers.remove(observer)
    }

    /**
     * Case-sensitive exact match against the deviceList keys.
     */
    fun isQsgSupportedDevice(name: String): Boolean {
        qsgSupportList?.deviceList?.forEach {
            if (it.key == name) {
                Logger.d(TAG, "isQsgSupportedDevice key: " + it.key + ", name: " + name)
                return true
            }
        }
        return false
    }

    fun getQsgUrl(name: String): String? {
        qsgSupportList?.deviceList?.forEach {
            if (it.key == name) {
                // Null here means a known device whose entry has no qsgLink; unknown names fall
                // through to the null below.
                return it.value.qsgLink
            }
        }
        return null
    }

    private fun notifySuccess(key: String, value: String) {
        // Iterates over a snapshot, so an observer may register or unregister from inside its own
        // callback.
        val copy: MutableCollection<QsgSupportConfigCallback> = Collections.unmodifiableCollection(ArrayList(observers))
        for (observer in copy) {
            observer.onSuccess(key, value)
        }
    }

    private fun notifyFailure(key: String, errorMsg: String) {
        val copy: MutableCollection<QsgSupportConfigCallback> = Collections.unmodifiableCollection(ArrayList(observers))
        for (observer in copy) {
            observer.onFailure(key, errorMsg)
        }
    }
}
