/*
 * Works out which standard EQ presets apply to the connected device and turns preset JSON into
 * EqualizerModel objects. init prepares the two parsers that getCommonEqPreset later queries.
 * getCommonEqPreset finds a product feature entry by device PID or by name, then gives its eq
 * value to StandardEQPresetParse to get a map from category to EqualizerModel. getCurrentPresetEQ
 * reads one category from that map. A logged focusedIndex holds the focused DJ preset, and
 * properties mirror the getters under renamed JVM names.
 */
package com.ralteto.cardui.json.eq

import android.content.Context
import android.text.TextUtils
import com.quavorio.log.Logger
import com.ralteto.cardui.json.productfeature.ProductFeatureDevice
import com.ralteto.cardui.json.productfeature.ProductFeatureParse
import com.ralteto.cardui.json.standardeq.StandardEQPresetParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.util.CardUiUtils
import java.util.Locale

object EqConfigParse {
    private const val TAG = "EqConfigParse"

    fun init(context: Context) {
        StandardEQPresetParse.init()
        ProductFeatureParse.init()
    }

    fun getCurrentDJSignatureModel(): List<PresetEQ> {
        return emptyList()
    }

    fun getDjEQ(): List<EqualizerModel> {
        return ArrayList<EqualizerModel>()
    }

    /**
     * The map is rebuilt from the current AppManager device on every call, and is empty when
     * neither lookup finds an entry.
     */
    fun getCommonEqPreset(): Map<Int, EqualizerModel> {
        var commonEQPresetMap: Map<Int, EqualizerModel> = LinkedHashMap()
        var hmDevice = AppManager.appManager.deviceDataModel.hmDevice.value
        Logger.d(TAG, "getCommonEqPreset hmDevice : $hmDevice")
        var productFeatureDevice: ProductFeatureDevice? = null
        val devicePid = hmDevice?.devicePid
        // Only a non-empty PID is looked up; it is upper-cased with Locale.ROOT so casing does not
        // vary with the device locale, e.g. ab12 is looked up as AB12.
        if (!devicePid.isNullOrEmpty() && hmDevice != null){
            val pid = hmDevice.devicePid
            if (pid != null){
                productFeatureDevice = ProductFeatureParse.getCurrentProductFeatureDevice(pid.uppercase(Locale.ROOT))
            }
        }

        // Fall back to a lookup by name: device, then stored name, then default model
        if (productFeatureDevice == null){
            var deviceName: String
            if (hmDevice != null && !TextUtils.isEmpty(hmDevice.deviceName)){
                deviceName = hmDevice.deviceName
                Logger.d(TAG, "getCommonEqPreset deviceName from hmDevice : $deviceName")
            }
            else{
                // Reached when hmDevice is null or its name is empty.
                deviceName = CardUiUtils.getDeviceName()
                if (TextUtils.isEmpty(deviceName)){
                    // Last resort, so the name lookup never gets an empty name.
                    deviceName = "AKG N5 HYBRID"
                    Logger.d(TAG, "getCommonEqPreset deviceName from defualt : $deviceName")
                }
                else Logger.d(TAG, "getCommonEqPreset deviceName sp : $deviceName")
            }
            productFeatureDevice = ProductFeatureParse.getCurrentProductFeatureDeviceByName(deviceName)
        }
        Logger.d(TAG, "getCommonEqPreset productFeatureDevice : $productFeatureDevice")
        productFeatureDevice?.let{
            commonEQPresetMap = StandardEQPresetParse.getCurrentStandardEQPreset(it.eq)
        }
        return commonEQPresetMap
    }

    /**
     * Recomputes the whole map and returns null when the category key is absent.
     */
    fun getCurrentPresetEQ(category: Int): EqualizerModel? {
        val currentEqModelList = getCommonEqPreset()
        val eqModel = currentEqModelList[category]
        Logger.d(TAG, "getCurrentPresetEQ eqModel : $eqModel")
        return eqModel
    }

    /**
     * Both index and cmdIndex take cmdIndex; fs becomes pointX and gain becomes pointY, each list
     * converted to a FloatArray.
     */
    fun createEqModel(presetEQ: PresetEQ): EqualizerModel {
        val equalizerModel = EqualizerModel()
        equalizerModel.eqName = presetEQ.name
        equalizerModel.cmdIndex = presetEQ.cmdIndex
        equalizerModel.index = presetEQ.cmdIndex
        equalizerModel.category = presetEQ.category
        equalizerModel.eqId = presetEQ.eqID
        equalizerModel.leftGain = presetEQ.payload.leftGain
        equalizerModel.rightGain = presetEQ.payload.rightGain
        equalizerModel.pointX = presetEQ.payload.fs.toFloatArray()
        equalizerModel.pointY = presetEQ.payload.gain.toFloatArray()
        equalizerModel.type = presetEQ.payload.type.toFloatArray()
        equalizerModel.q = presetEQ.payload.q.toFloatArray()
        equalizerModel.eqName = equalizerModel.eqName
        return equalizerModel
    }

    /**
     * Means no DJ preset is focused; focusedIndex starts here.
     */
    const val DJPRESET_OFF = -1
    /**
     * The renamed getter avoids a JVM clash with getFocusedIndex; every read and write is logged.
     */
    @get:JvmName("focusedIndexProperty")
    var focusedIndex = DJPRESET_OFF
        set(foIndex) {
            field = foIndex
            Logger.d(TAG, "focusedIndex set: $focusedIndex")
        }
        get() {
            Logger.d(TAG, "focusedIndex get: $field")
            return field
        }

    fun getFocusedIndex(): Int = focusedIndex

    /**
     * These properties call the get functions, so each read recomputes.
     */
    @get:JvmName("commonEqPresetProperty")
    val commonEqPreset: Map<Int, EqualizerModel>
        get() = getCommonEqPreset()

    @get:JvmName("djEQProperty")
    val djEQ: List<EqualizerModel>
        get() = getDjEQ()

    @get:JvmName("currentDJSignatureModelProperty")
    val currentDJSignatureModel: List<PresetEQ>
        get() = getCurrentDJSignatureModel()
}
