/*
 * Resolves which equalizer the stage-plus pages should show and keeps a fallback EQ for each
 * device in shared preferences. Lookups read the device's live eqPresetId and eqSettings2 from
 * AppManager's device data model and match them against the parsed preset, DJ and custom EQ lists.
 * When nothing matches, they fall back to the model that saveStageEQ stored and getSavedStageEQ
 * reads back under the current device's key. Helpers classify names as preset, DJ or off, turn a
 * name or device settings back into a model, and wrap models for the DJ signature adapter. The
 * object holds no state of its own: everything lives in those shared lists and in preferences, and
 * matched preset, custom and DJ models get their switchOn flag set in place.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQSettings2
import com.ralteto.cardui.R
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.ui.fragment.eq.EqHelper
import com.ralteto.cardui.ui.fragment.eq.settings.EQ3Config
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.dj.DJUiModel
import com.ralteto.cardui.util.dj.DjConfig
import org.json.JSONObject

object EQ3Tool {
    const val TAG = "EQ3Tool"

    /**
     * Preference key under which saveStageEQ writes one JSON object that maps each device key to a
     * serialized EqualizerModel.
     */
    private const val SAVE_EQ_FOR_SWITCH_OFF = "SAVE_EQ_FOR_SWITCH_OFF"

    data class StageEQ(
        var eqName: String,
        var eqType: Int,
    )

    enum class EQType {
        EQ_OFF,
        EQ_PRESET,
        EQ_CUSTOM,
        EQ_DJ,
    }

    /**
     * The property forms of getSavedStageEQ, getCurrentEQModel and getFocusedDJPosition, as the
     * stage-plus pages read them.
     */
    @get:JvmName("savedStageEQProperty")
    val savedStageEQ: EqualizerModel
        get() = getSavedStageEQ()

    /**
     * Each getter reruns the full lookup, preference reads included, on every access. The JvmName
     * is needed because the default getter name would have the same JVM signature as the function
     * it calls.
     */
    @get:JvmName("currentEQModelProperty")
    val currentEQModel: EqualizerModel
        get() = getCurrentEQModel()

    @get:JvmName("focusedDJPositionProperty")
    val focusedDJPosition: Int
        get() = getFocusedDJPosition()

    /**
     * get saved eq
     * save key is device key, map to each device keep it's own stage eq
     */
    @Suppress("UNCHECKED_CAST")
    fun getSavedStageEQ(): EqualizerModel {
        // Starting from a fresh Off model means a non-null result is always returned; it is what
        // comes back when no device is current or nothing is stored under its key.
        var savedEQ = getEQModelOff()
        savedEQ.switchOn = false
        val currentDevice = CardUiUtils.getCurrentDevice()
        if (currentDevice != null) {
            // The default passed to getString is the Off model's own JSON, not a device map, so
            // with nothing stored the parsed map holds that model's fields instead of device
            // entries.
            val eqModelSaved = Gson().toJson(savedEQ)
            val savedEQStr =
                SharePrefUtil.getString(
                    SAVE_EQ_FOR_SWITCH_OFF, AppManager.getAppManager().appContext, eqModelSaved
                )
            val gson = Gson()
            // Gson parses nested objects into maps, so a device entry arrives as a Map and not as
            // an EqualizerModel.
            val map: Map<String, Any?> =
                gson.fromJson(savedEQStr, Map::class.java) as Map<String, Any?>
            Logger.d(TAG, "getSavedStageEQ map: $map")
            val mapValue = map[currentDevice.key]
            Logger.i(TAG, "getSavedStageEQ mapValue: $mapValue")
            if (mapValue != null) {
                // The entry map is turned back into JSON text and parsed again with a TypeToken to
                // get a typed EqualizerModel.
                val json = JSONObject(mapValue as Map<*, *>)
                val eqModelType = object : TypeToken<EqualizerModel>() {}.type
                val data = Gson().fromJson<EqualizerModel>(json.toString(), eqModelType)
                savedEQ = data
            }
            Logger.d(TAG, "getSavedStageEQ: $savedEQ")
        }
        return savedEQ
    }

    /**
     * save once online
     */
    fun saveStageEQ(equalizerModel: EqualizerModel) {
        // Nothing is written when there is no current device or its key is null.
        val currentDevice = CardUiUtils.getCurrentDevice()
        if (currentDevice != null) {
            val key = currentDevice.key
            if (key != null) {
                val map: MutableMap<String, EqualizerModel> =
                    LinkedHashMap()
                val storedStr = SharePrefUtil.getString(
                    SAVE_EQ_FOR_SWITCH_OFF, AppManager.getAppManager().appContext, "{}"
                )
                // fromJson returns null for empty input, so that case falls back to an empty
                // object, the same as the "{}" default.
                val stored = Gson().fromJson(storedStr, JsonObject::class.java) ?: JsonObject()
                for ((storedKey, storedValue) in stored.entrySet()) {
                    // Only JSON-object values are carried over, so any other stored value for a
                    // device is dropped on the next save.
                    if (storedValue.isJsonObject) {
                        map[storedKey] = Gson().fromJson(storedValue, EqualizerModel::class.java)
                    }
                }
                // Only this device's entry is replaced and other devices keep theirs;
                // LinkedHashMap keeps the stored order and appends a new key at the end.
                map[key] = equalizerModel
                val eqModelSaved = Gson().toJson(map)
                Logger.d(TAG, "saveStageEQ: $eqModelSaved")
                SharePrefUtil.setString(
                    SAVE_EQ_FOR_SWITCH_OFF, eqModelSaved, AppManager.getAppManager().appContext
                )
            }
        }
    }

    /**
     * @return -1 No eq is in focus
     */
    fun getFocusedDJPosition(): Int {
        // Returns the position of the DJUiModel found by the current EQ's name, or -1 when that
        // name is not in DjConfig.djMap, for example for Off or a preset.
        var focusedPosition: Int = -1
        val name = getCurrentEQModel().eqName
        val djUiModel: DJUiModel? = DjConfig.djMap[name]
        if (djUiModel == null) {
            Logger.e(TAG, "getFocusedDJPosition error: djUiModel can't find")
            return focusedPosition
        } else {
            focusedPosition = djUiModel.position
        }
        Logger.d(TAG, "getFocusedDJPosition position: $focusedPosition")
        return focusedPosition
    }

    /**
     * props switch key value
     */
    fun isSwitchOn(): Boolean {
        // Decided by name alone, not by the switchOn flag, so a saved fallback with a non-Off name
        // counts as on even though getCurrentEQModel returns it with switchOn false.
        return getCurrentEQModel().eqName != getOffString()
    }

    fun isDJEq(eqName: String): Boolean {
        // Membership is checked in DjConfig.djMap, not in the EqConfigParse.djEQ list that
        // getEQByName and getCurrentEQModel search.
        val djUiModel: DJUiModel? = DjConfig.djMap[eqName]
        if (djUiModel == null) {
            Logger.e(TAG, "isDJEq false: djUiModel can't find")
            return false
        } else {
            Logger.d(TAG, "isDJEq true")
            return true
        }
    }

    fun isPresetEq(eqName: String): Boolean {
        for (entry in EqConfigParse.commonEqPreset) {
            if (entry.value.eqName == eqName) {
                Logger.d(TAG, "isPresetEq true: $entry")
                return true
            }
        }
        return false
    }

    fun isOffEq(eqName: String): Boolean {
        return eqName == getOffString()
    }

    /**
     * Searches presets, then the shown custom list, then DJ EQs, and the first name match wins, so
     * a custom EQ sharing a preset's name resolves to the preset. Returns null when no list has
     * the name.
     */
    fun getEQByName(eqName: String): EQSettings2? {
        Logger.d(TAG, "getEQByName eqName: $eqName")
        var eqSetting2: EqualizerModel? = null
        for (entry in EqConfigParse.commonEqPreset) {
            if (entry.value.eqName == eqName) {
                Logger.d(TAG, "getEQByName getPresetEQ: $entry")
                eqSetting2 = entry.value
                break
            }
        }
        if (eqSetting2 == null) {
            val customEQList = EQ3Config.getEQListShowed(AppManager.getAppManager().appContext)
            for (customEQ in customEQList) {
                if (customEQ.eqName == eqName) {
                    Logger.d(TAG, "getEQByName CustomEQ: $customEQ")
                    eqSetting2 = customEQ
                    break
                }
            }
        }
        if (eqSetting2 == null) {
            for (djEQ in EqConfigParse.djEQ) {
                if (djEQ.eqName == eqName) {
                    Logger.d(TAG, "getEQByName DHEQ: $djEQ")
                    eqSetting2 = djEQ
                    break
                }
            }
        }
        var result: EQSettings2? = null
        if (eqSetting2 != null) result = EqHelper.convertToEQSettings2(eqSetting2)
        return result
    }

    /**
     * Resolution order: the saved model when the preset id is null or 0, then a preset by
     * category, then custom EQs and then DJ EQs by comparing points, and finally the saved model
     * flagged as new.
     */
    fun getCurrentEQModel(): EqualizerModel {
        var current: EqualizerModel? = null
        val savedEQ = getSavedStageEQ()
        savedEQ.switchOn = false
        val eqPresetId: Int? = AppManager.getAppManager().deviceDataModel.eqPresetId.value
        if (eqPresetId == null) {
            Logger.e(TAG, "getCurrentEQModel error: eqPresetId is null, use savedEQ: $savedEQ")
            return savedEQ
        } else if (eqPresetId == 0) {
            return savedEQ
        }
        // Ids below 100 other than 4 are treated as preset categories. For example, id 3 returns
        // the preset whose category is 3, with switchOn set on that shared object. Id 4, ids of
        // 100 and above, and ids with no matching preset go on to the settings comparison.
        if (eqPresetId != 4 && eqPresetId < 100) {
            Logger.i(TAG, "getCurrentEQModel eqPresetId: $eqPresetId")
            for (entry in EqConfigParse.commonEqPreset) {
                if (entry.value.category == eqPresetId) {
                    Logger.d(TAG, "getCurrentEQModel current is preset: $entry")
                    entry.value.switchOn = true
                    return entry.value
                }
            }
        }

        val eqSettings2 = AppManager.getAppManager().deviceDataModel.eqSettings2.value
        Logger.d(TAG, "getCurrentEQModel eqSettings2: $eqSettings2")
        // Only settings of category 230 are compared against custom and DJ EQs; a null or any
        // other category returns the saved model.
        if (eqSettings2 == null) {
            Logger.e(TAG, "getCurrentEQModel error: eqSettings2 is null, use savedEQ: $savedEQ")
            return savedEQ
        } else if (eqSettings2.category == 230) {
            if (current == null) {
                val customEQS = EqHelper.customEQs
                for (eqModel in customEQS) {
                    Logger.d(TAG, "getCurrentEQModel Custom eqModel: $eqModel")
                    if (compareEQ(eqModel, eqSettings2)) {
                        Logger.d(TAG, "getCurrentEQModel current is customEQ: $eqModel")
                        current = eqModel
                        current.switchOn = true
                        break
                    }
                }
            }
        } else {
            Logger.e(
                TAG,
                "getCurrentEQModel error: " + eqSettings2.category + " is not CUSTOMIZED_EQ, use savedEQ: " + savedEQ
            )
            return savedEQ
        }

        if (current == null) {
            // custom EQ category (230): match the device settings against the DJ EQs
            for (eqModel in EqConfigParse.djEQ) {
                Logger.d(TAG, "getCurrentEQModel DJ eqModel: $eqModel")
                if (compareEQ(eqModel, eqSettings2)) {
                    Logger.d(TAG, "getCurrentEQModel current is DJ EQ: $eqModel")
                    current = eqModel
                    current.switchOn = true
                    break
                }
            }
        }

        // The device settings match no known EQ, so the saved model is returned with newEq set and
        // switchOn still false.
        if (current == null) {
            savedEQ.newEq = true
            current = savedEQ
            Logger.d(TAG, "getCurrentEQModel savedEQ: $savedEQ")
        }
        return current
    }


    fun getNewEQ(): EqualizerModel? {
        val eqSettings2 = AppManager.getAppManager().deviceDataModel.eqSettings2.value
        Logger.d(TAG, "getNewEQ eqSettings2: $eqSettings2")
        if (eqSettings2 == null) {
            Logger.e(TAG, "getNewEQ error: eqSettings2 is null")
            return null
        }
        // Builds a model from the live settings under EQ3Config.eqName with both flags set;
        // returns null when the settings are missing or conversion gives null.
        val newEQ = EqHelper.convertToEQModel(eqSettings2, EQ3Config.eqName)
        if (newEQ != null) newEQ.switchOn = true
        if (newEQ != null) newEQ.newEq = true
        Logger.d(TAG, "getNewEQ newEQ: $newEQ")
        return newEQ
    }

    /**
     * Compares the model's frequency and gain points with the device's IIR params,
     * up to the shorter of the two lengths.
     */
    private fun compareEQ(
        equalizerModel: EqualizerModel?, eqSettings2: EQSettings2?
    ): Boolean {
        if (equalizerModel == null) {
            Logger.e(TAG, "compareEQ error: eqModel is null")
            return false
        }
        if (eqSettings2 == null) {
            Logger.e(TAG, "compareEQ error: eqSettings2 is null")
            return false
        }
        val pointYGain = equalizerModel.pointYGain
        if (pointYGain == null) {
            Logger.e(TAG, "compareEQ error: eqModel.getPointYGain is null")
            return false
        }
        val eqIDParamList = eqSettings2.iirParams
        if (eqIDParamList == null) {
            Logger.e(TAG, "compareEQ error: eqSettings2.getIirParams is null")
            return false
        }
        // Only the first min(n, m) points are compared. For example, 10 gains against 8 params
        // compares 8, and if either side is empty the loop never runs and the result is true.
        val eqSize = Math.min(pointYGain.size, eqIDParamList.size)
        Logger.d(
            TAG,
            "eqSize: " + eqSize + ", eqModel size: " + pointYGain.size + ", eqSettings2 size: " + eqIDParamList.size
        )
        for (i in 0..<eqSize) {
            val f = pointYGain.get(i)
            val pointXFc = equalizerModel.pointXFc
            // Without pointXFc, fc is null, so a point matches only when the device frequency is
            // also null.
            val fc = if (pointXFc != null) pointXFc.get(i) else null
            if (eqIDParamList.get(i).frequency != fc || (eqIDParamList.get(i).gainValue != f)) {
                return false
            }
        }
        return true
    }

    fun getOffString(): String {
        return AppManager.getAppManager().appContext.getString(R.string.off)
    }

    /**
     * A new instance on every call, so callers can change it without affecting others.
     */
    fun getEQModelOff(): EqualizerModel {
        val eqModel = EqualizerModel()
        eqModel.eqName = getOffString()
        eqModel.switchOn = false
        return eqModel
    }

    /**
     * Order is DJ EQs, then the preset page list, then custom EQs; no Off entry is added.
     */
    fun getEqAllWithOutOff(): List<EqualizerModel> {
        val listAll: MutableList<EqualizerModel> = ArrayList<EqualizerModel>()
        val djEQ: List<EqualizerModel> = EqConfigParse.djEQ
        val djCustom: List<EqualizerModel> = EQ3Config.presetEqPageList
        val customs: List<EqualizerModel> = EqHelper.customEQs
        listAll.clear()
        listAll.addAll(djEQ)
        listAll.addAll(djCustom)
        listAll.addAll(customs)
        return listAll
    }

    /**
     * Presets match on category alone without comparing points. DJ and custom EQs must match on
     * every compared point. When nothing matches, a new Off model is returned.
     */
    fun getEQByEQSettings2(eqSettings2: EQSettings2): EqualizerModel {
        for (entry in EqConfigParse.commonEqPreset) {
            if (entry.value.category == eqSettings2.category) {
                Logger.d(TAG, "getEQByEQSettings2 current is preset it: $entry")
                return entry.value
            }
        }

        for (eqModel in EqConfigParse.djEQ) {
            if (compareEQ(eqModel, eqSettings2)) {
                Logger.d(TAG, "getEQByEQSettings2 current is DJ it: $eqModel")
                return eqModel
            }
        }

        for (eqModel in EqHelper.customEQs) {
            if (compareEQ(eqModel, eqSettings2)) {
                Logger.d(TAG, "getEQByEQSettings2 current is DJ it: $eqModel")
                return eqModel
            }
        }
        return getEQModelOff()
    }

    fun transferToDJEQDataList(
        list: List<EqualizerModel>, focusedName: String
    ): List<DJSignatureAdapter.DJEQData> {
        Logger.d(TAG, "transferToDJEQDataList focusedName: $focusedName")
        val djeqDataList: MutableList<DJSignatureAdapter.DJEQData> = ArrayList<DJSignatureAdapter.DJEQData>()
        for (presetEQ in list) {
            Logger.d(TAG, "transferToDJEQDataList presetEQ: $presetEQ")
            val djeqData = DJSignatureAdapter.DJEQData()
            // Selection is by name equality, so every model named focusedName is selected, and
            // none is when no name matches.
            djeqData.isSelect = (presetEQ.eqName == focusedName)
            djeqData.equalizerModel = presetEQ
            djeqDataList.add(djeqData)
        }
        return djeqDataList
    }
}
