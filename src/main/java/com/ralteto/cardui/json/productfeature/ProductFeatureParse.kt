/*
 * Loads a product-feature JSON asset into a shared map keyed by product id, then answers lookups
 * by id or by product name. init parses the asset into a generic map and converts each entry into
 * a ProductFeatureDevice. init must run before either lookup, or both find nothing. print and
 * printE write to stdout when unitDebug is set, else to Logger.
 */
package com.ralteto.cardui.json.productfeature

import com.google.gson.Gson
import com.quavorio.log.Logger
import com.ralteto.cardui.mgr.AppManager
import org.json.JSONObject
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

object ProductFeatureParse {

    private val TAG: String = "ProductFeatureParse"

    /**
     * Filled only by init, with keys exactly as written in the asset.
     */
    val crDeviceMap: HashMap<String, ProductFeatureDevice> = HashMap()

    fun init() {
        try {
            print("init $this")
            val inputStream: InputStream =
                AppManager.getAppManager().appContext.assets.open("akg_product_feature.json")
            print("init inputStream: $inputStream")

            val tmpMap: HashMap<*, *>? = InputStreamReader(inputStream).use { reader ->
                Gson().fromJson(reader, HashMap::class.java)
            }

            if (tmpMap != null) {
                // Each value is turned back into JSON text so Gson can bind it to the typed class.
                val deviceJson = JSONObject(tmpMap)
                @Suppress("UNCHECKED_CAST")
                val deviceMap: HashMap<String, Map<*, *>> = Gson()
                    .fromJson(deviceJson.toString(), HashMap::class.java) as HashMap<String, Map<*, *>>
                // Cleared first, so a repeated init replaces entries instead of merging them.
                crDeviceMap.clear()
                deviceMap.forEach { (productId, params) ->
                    val productFeatureDevice: ProductFeatureDevice =
                        Gson().fromJson(
                            JSONObject(params).toString(),
                            ProductFeatureDevice::class.java
                        )
                    crDeviceMap[productId] = productFeatureDevice
                }
            }
            print("init crDeviceMap: $crDeviceMap")
        } catch (e: Throwable) {
            throw e
        }
    }

    fun getCurrentProductFeatureDevice(pid: String): ProductFeatureDevice? {
        // Uppercases with the root locale, so only uppercase keys in the asset can match.
        val pd: ProductFeatureDevice? = crDeviceMap[pid.uppercase(Locale.ROOT)]
        print("getCurrentProductFeatureDevice $pid - $pd ")
        return pd
    }

    fun getCurrentProductFeatureDeviceByName(name: String): ProductFeatureDevice? {
        crDeviceMap.forEach { entry ->
            if (entry.value.productName.equals(name, ignoreCase = false)) {
                print("getCurrentProductFeatureDeviceByName $entry ")
                return entry.value
            }
        }

        return null
    }

    var unitDebug = false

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
}
