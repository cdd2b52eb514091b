/*
 * Fetches a JSON OTA config over HTTP with OkHttp for one product id and parses it with Gson into
 * an OtaConfigModel, accepting it only when its pid matches the requested one. On a match it may
 * rewrite versions for cycle OTA, publishes the earbuds, case and dongle versions to
 * CardHelper.hmData and the device data model, caches the model in otaMap under the pid and hands
 * the whole map to every registered listener. URL lookup, connection and parsing failures reach
 * listeners through onFail with an Error value. Results arrive on OkHttp's callback thread, so
 * only listeners registered by then are notified.
 */
package com.ralteto.cardui.json.otaconfig

import com.google.gson.Gson
import com.quavorio.log.Logger
import com.ralteto.cardui.config.OtaConfigUtil
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.util.CardUiUtils
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object OtaConfigParse {
    private const val NAME = "name"
    private const val PID = "pid"
    private const val keyCase = "case"
    private const val keyFirmware = "firmware"
    private const val keyTone = "tone"
    val TAG = "OtaConfigParse"
    var unitDebug = false
    /**
     * Renames the generated getter so it does not collide on the JVM with the explicit getOtaMap()
     * below. The map is a plain HashMap and is written from the network callback thread.
     */
    @get:JvmName("otaMapProperty")
    val otaMap = HashMap<String, OtaConfigModel>()

    fun getOtaMap(): HashMap<String, OtaConfigModel> = otaMap

    /**
     * Iteration in onResponse and onFail works on a snapshot, so listeners may register or
     * unregister during a callback. Adding the same listener twice keeps one entry.
     */
    var listeners: MutableSet<OtaConfigListener> = CopyOnWriteArraySet()

    fun registerListener(listener: OtaConfigListener) {
        listeners.add(listener)
        print("registerListener ${listeners.size}")
    }

    fun unRegisterListener(listener: OtaConfigListener) {
        listeners.remove(listener)
        print("unRegisterListener ${listeners.size}")
    }

    /**
     * Passes the whole cache, not just the new entry, so a listener sees configs for every pid
     * fetched so far.
     */
    internal fun onResponse(otaMap: HashMap<String, OtaConfigModel>) {
        for (listener in listeners) {
            print("onResponse --->  $otaMap $listener")
            listener.onResponse(otaMap)
        }
    }

    internal fun onFail(error: Error) {
        for (listener in listeners) {
            listener.onFail(error)
        }
    }

    fun requestOTAConfig(pid: String) {
        print("requestOTAConfig pid: $pid")
        // Returns without calling onFail, so listeners get no callback at all for pid "0".
        if (pid == "0") {
            printE("requestOTAConfig error: pid is 0")
            return
        }
        val otaUrl = OtaConfigUtil.getOtaConfigUrl("ota_config.json")
        print("requestOTAConfig otaUrl: $otaUrl")
        if (otaUrl == null) {
            printE("requestOTAConfig error: otaUrl is null")
            onFail(Error.URL_IS_NULL)
            return
        }
        val url = URL(otaUrl)
        print("requestOTAConfig url: $url")
        // A new client is built for every request.
        val okHttpClient = OkHttpClient()
        val requestBuilder = Request.Builder()
        val request = requestBuilder.get().url(url).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                printE("requestOTAConfig onFailure e: ${e.localizedMessage}")
                onFail(Error.HTTP_CONNECT_ERROR)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // The HTTP status is not checked, so any body goes to Gson. A null body, an
                    // unparsable body or an empty one (Gson returns null, then reading pid throws)
                    // all end in the catch below as OK_HTTP_ON_RESPONSE_EXCEPTION.
                    val inputStream = response.body?.byteStream()
                    print("onResponse inputStream: $inputStream")
                    val isr = InputStreamReader(inputStream)
                    val gson = Gson()
                    val otaConfigModel = gson.fromJson(isr, OtaConfigModel::class.java)
                    print("onResponse otaConfigModel: $otaConfigModel")
                    val onLinePid = otaConfigModel.pid
                    print("onResponse onResponse onLinePid($onLinePid) pid($pid)")
                    // Case-insensitive, so an online pid of "A1B2" matches a requested "a1b2". A
                    // mismatch is only logged, and no listener is notified.
                    if (onLinePid.equals(pid, ignoreCase = true)) {
                        // Rewrites the earbuds, dongle and every tone version. The case version is
                        // left as downloaded.
                        if (CardUiUtils.isCycleOTA()) {
                            printE("onResponse cycleOTA")
                            otaConfigModel.upgradeModel?.version = CardUiUtils.getNewCycleOTAVersion(otaConfigModel.upgradeModel?.version)
                            otaConfigModel.dongleModel?.version = CardUiUtils.getNewCycleOTAVersion(otaConfigModel.dongleModel?.version)
                            otaConfigModel.toneMap?.forEach {
                                it.value.version = CardUiUtils.getNewCycleOTAVersion(it.value.version)
                            }
                        }

                        // Each version is published only when both its sub-model and its version
                        // are non-null. postValue is used because this runs off the main thread.
                        otaConfigModel.upgradeModel?.version?.let {
                            CardHelper.hmData.onlineEarbudsVersion = it
                            AppManager.getAppManager().getDeviceDataModel().onlineFwVersion.postValue(it)
                        }
                        otaConfigModel.caseUpgradeModel?.version?.let {
                            CardHelper.hmData.onlineCaseVersion = it
                            AppManager.getAppManager().getDeviceDataModel().onlineCaseVersion.postValue(it)
                        }
                        otaConfigModel.dongleModel?.version?.let {
                            CardHelper.hmData.onlineDongleVersion = it
                            AppManager.getAppManager().getDeviceDataModel().onlineDongleVersion.postValue(it)
                        }

                        // cache the config for this pid and notify listeners
                        otaMap[pid] = otaConfigModel
                        onResponse(otaMap)
                    } else {
                        Logger.e(TAG, "onResponse error: onLinePid($onLinePid) pid($pid)")
                    }
                } catch (e: Exception) {
                    printE("onResponse onResponse e: ${e.localizedMessage}")
                    onFail(Error.OK_HTTP_ON_RESPONSE_EXCEPTION)
                } finally {
                    // Runs on every path, so the response is released even when parsing throws.
                    response.close()
                }
            }
        })
    }

    /**
     * When unitDebug is true, messages go to standard output instead of Logger.
     */
    fun print(msg: String) {
        if (unitDebug) {
            println(msg)
        } else {
            Logger.d(TAG, msg)
        }
    }

    fun printE(msg: String) {
        if (unitDebug) {
            println(msg)
        } else {
            Logger.e(TAG, msg)
        }
    }

    /**
     * Each value names the step that failed: no URL, connection failure, or an exception while
     * reading the response.
     */
    enum class Error {
        DEFAULT_ERROR,
        URL_IS_NULL,
        HTTP_CONNECT_ERROR,
        OK_HTTP_ON_RESPONSE_EXCEPTION,
    }
}
