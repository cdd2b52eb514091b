/*
 * Loads standard EQ presets from the bundled standard_preset_eq.json into crDeviceMap, keyed by
 * category. getCurrentStandardEQPreset turns a list of categories into EqualizerModel objects.
 * init must run first, because getCurrentStandardEQPreset only reads the map that init fills.
 */
package com.ralteto.cardui.json.standardeq

import com.google.gson.Gson
import com.quavorio.log.Logger
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.json.eq.PresetEQ
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import java.io.InputStreamReader
import org.json.JSONObject

object StandardEQPresetParse {
    private val TAG = "StandardEQPresetParse"

    var unitDebug = false //调试

    /**
     * Only init fills this map, and it clears the map first, so a second init replaces entries
     * rather than merging them.
     */
    val crDeviceMap = HashMap<Int, PresetEQ>()

    fun init() {
        print("init $this")
        val assets = AppManager.appManager.appContext.assets
        val open = assets.open("standard_preset_eq.json")
        val reader = InputStreamReader(open)
        print("init inputStream: $open")
        val mapModel = reader.use { Gson().fromJson(it, HashMap::class.java) }
        mapModel?.let {
            // The parsed map is re-serialized and parsed again. A top-level preset array is
            // required, since a missing key makes the cast below throw.
            val mapJsonStr = JSONObject(it).toString()
            print("init mapJsonStr: $mapJsonStr")
            val mapModel1 = Gson().fromJson(mapJsonStr, HashMap::class.java)
            print("init mapModel: $mapModel1")
            crDeviceMap.clear()
            (mapModel1!!["preset"] as ArrayList<*>).forEach { preset ->
                val presetEQJson = JSONObject(preset.let { it as Map<*, *> }).toString()
                val presetEQ = Gson().fromJson(presetEQJson, PresetEQ::class.java)
                // Presets sharing a category overwrite each other, so the last one in the file
                // wins.
                crDeviceMap[presetEQ.category] = presetEQ
            }
        }
        print("init crDeviceMap: $crDeviceMap")
    }

    fun getCurrentStandardEQPreset(list: List<Int>?)
            : Map<Int, EqualizerModel> {

        // Keeps the order of the input list. For example, [3, 9, 3] with no preset 9 yields one
        // entry with key 3, and a null list yields an empty map.
        val eqMap = LinkedHashMap<Int, EqualizerModel>()

        list?.forEach { cacCode->
            crDeviceMap[cacCode]?.let {
                eqMap[it.category] = EqConfigParse.createEqModel(it)
            }
        }
        print("getCurrentStandardEQPreset: $eqMap")
        return eqMap
    }

    fun print(msg: String) {
        // When true, messages go to standard output instead of Logger.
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
