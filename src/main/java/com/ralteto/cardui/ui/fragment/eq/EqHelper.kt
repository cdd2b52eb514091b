/*
 * Converts equalizer models to and from the device's EQSettings2 band lists, compares them, and
 * builds the preset and custom lists the UI shows. Preset entries come from
 * EqConfigParse.commonEqPreset. Custom entries come from the app manager's complete list, minus
 * any entry whose name matches a preset. getEQListShowed places these between two "+" placeholder
 * entries. convertToEQSettings2 pairs each band's frequency and gain with a default band type and
 * a Q value, then asks getCalib for a calibration, which is computed only on Bes devices against a
 * stored design EQ. The property getters re-run the matching functions, so each read builds a
 * fresh list.
 */
package com.ralteto.cardui.ui.fragment.eq

import android.content.Context
import android.text.TextUtils
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.cst.CmdTool
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EqCatIndex
import com.ralteto.cardui.R
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.EqualizerModel
import com.ralteto.cardui.ui.fragment.eq.settings.EQ3Config
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import java.util.ArrayList
import java.util.Locale

object EqHelper {

    val TAG: String = EqHelper::class.java.simpleName

    /**
     * Default ten-band frequencies in hertz, held as a separate array from EQ3Const.mEqFreqArrayX.
     */
    val EQ_FREQ_ARRAY = arrayOf(
        32F,
        64F,
        125F,
        250F,
        500F,
        1000F,
        2000F,
        4000F,
        8000F,
        16000F
    ).toFloatArray()

    /**
     * Flat gain for each of the ten bands in EQ_FREQ_ARRAY, all zero.
     */
    val EQ_GAIN_ARRAY = arrayOf(
        0F,
        0F,
        0F,
        0F,
        0F,
        0F,
        0F,
        0F,
        0F,
        0F
    ).toFloatArray()

    /**
     * Always reports false; the call is only logged.
     */
    fun isDJSelected(): Boolean {
        Logger.d(TAG, "isDJSelected")
        return false
    }

    /**
     * The property forms of getPresetSize, getPresetEqPageList and getCustomEQs, as the grid and
     * stage-plus code read them.
     */
    @get:JvmName("presetSizeProperty")
    val presetSize: Int
        get() = getPresetSize()

    @get:JvmName("presetEqPageListProperty")
    val presetEqPageList: MutableList<EqualizerModel>
        get() = getPresetEqPageList()

    @get:JvmName("customEQsProperty")
    val customEQs: MutableList<EqualizerModel>
        get() = getCustomEQs()

    /**
     * The list from getPresetEqPageList always holds its leading "+" entry, so the count includes
     * it; three presets that pass the filter give 4.
     */
    fun getPresetSize() : Int {
        val presetEqPageList = getPresetEqPageList()
        val size = if (presetEqPageList.isNotEmpty()) {
            presetEqPageList.size
        } else {
            0
        }
        Logger.d(TAG, "getPresetSize: $size")
        return size
    }

    /**
     * Copies the category and name, then fills pointX with each band's frequency and pointY with
     * its gain, index for index. An empty band list leaves both point arrays unset. A null eqName
     * or iirParams throws at the !! operator.
     */
    fun convertToEQModel(eqSettings2: EQSettings2, eqName: String?) : EqualizerModel {
        val equalizerModel = EqualizerModel()
        equalizerModel.setEqName(eqName!!)
        equalizerModel.setCategory(eqSettings2.category)
        Logger.d(TAG, "getCustomEQModelFromValuesNew custom eq, bands length:" + eqSettings2.iirParams!!.size)
        // Frequencies and gains go into two parallel arrays of equal length, so index i in each
        // describes the same band.
        if (eqSettings2.iirParams!!.isNotEmpty()) {
            val bandX = FloatArray(eqSettings2.iirParams!!.size)
            for (i in 0 until eqSettings2.iirParams!!.size) {
                Logger.d(TAG, "getCustomEQModelFromValuesNew bands[$i]: " + eqSettings2.iirParams!![i].toString())
                bandX[i] = eqSettings2.iirParams!![i].frequency
            }
            val bandY = FloatArray(eqSettings2.iirParams!!.size)
            for (i in 0 until eqSettings2.iirParams!!.size) {
                Logger.d(TAG, "getCustomEQModelFromValuesNew bands[$i]: " + eqSettings2.iirParams!![i].toString())
                bandY[i] = eqSettings2.iirParams!![i].gainValue
            }
            equalizerModel.setPointX(bandX)
            equalizerModel.setPointY(bandY)
        }
        return equalizerModel
    }

    /**
     * Returns true only when the band counts match and every band's frequency and gain exactly
     * equal the model's pointXFc and pointYGain at the same index. Floats are compared exactly, so
     * 3.0 and 3.0001 differ. A null model, null settings or null band list returns false.
     */
    fun isTheSameEQNew(equalizerModel: EqualizerModel?, eqSettings2: EQSettings2?) : Boolean {
        Logger.d(TAG, "isTheSameEQ localEQModel: $equalizerModel")
        Logger.d(TAG, "isTheSameEQ firmware eqSettings2: $eqSettings2")
        if (equalizerModel == null) {
            Logger.e(TAG, "isTheSameEQ error: eqModel is null")
            return false
        }
        if (eqSettings2 == null) {
            Logger.e(TAG, "isTheSameEQ error: eqSettings2 is null")
            return false
        }
        if (eqSettings2.iirParams == null) {
            Logger.e(TAG, "isTheSameEQ error: eqSettings2.getIirParams is null")
            return false
        }
        val localEQYGain = equalizerModel.pointYGain
        val localEQXFc = equalizerModel.pointXFc
        if (localEQYGain.size != eqSettings2.iirParams!!.size) {
            Logger.e(TAG, "isTheSameEQ length is not same")
            return false
        }
        var isSame = true
        // Stops at the first differing band, so only that band is logged.
        for (i in eqSettings2.iirParams!!.indices) {
            if (eqSettings2.iirParams!![i].frequency != localEQXFc[i]
                || eqSettings2.iirParams!![i].gainValue != localEQYGain[i]) {
                isSame = false
                Logger.w(TAG, "isTheSameEQ not Equal: " + eqSettings2.iirParams!![i].frequency + " - " + localEQXFc[i] + " ||  " + eqSettings2.iirParams!![i].gainValue + " - " + localEQYGain[i])
                break
            }
        }
        Logger.d(TAG, "isTheSameEQ else isSame: $isSame")
        return isSame
    }

    /**
     * Starts with a "+" placeholder, then adds each common preset in the map's iteration order.
     */
    fun getPresetEqPageList() : MutableList<EqualizerModel> {
        val eqModelList: MutableList<EqualizerModel> = java.util.ArrayList()
        val equalizerModel = EqualizerModel()
        equalizerModel.setEqName("+")
        eqModelList.add(equalizerModel)
        for ((_, value) in EqConfigParse.commonEqPreset) {
            // Skips presets whose name equals the localized off or project_rock string, so those
            // two never appear on the preset page.
            if (value.eqName != AppManager.getAppManager().appContext.getString(R.string.off) && value.eqName != AppManager.getAppManager().appContext.getString(R.string.project_rock)) {
                eqModelList.add(value)
            }
        }
        return eqModelList
    }

    /**
     * The result is "+", the filtered presets, the custom EQs, then another "+"; two presets and
     * one custom give five entries.
     */
    fun getEQListShowed(): MutableList<EqualizerModel> {
        val eqModelList: MutableList<EqualizerModel> = getPresetEqPageList()
        val customsEQ : Collection<EqualizerModel> = getCustomEQs()
        if (!customsEQ.isEmpty()) {
            eqModelList.addAll(customsEQ)
        }

        val equalizerModel = EqualizerModel()
        equalizerModel.setEqName("+")
        eqModelList.add(equalizerModel)
        Logger.d(TAG, "initAllEQList eqModelList: $eqModelList")
        return eqModelList
    }

    /**
     * True only for a non-empty name whose panel type is 1 while the current DJ signature list is
     * non-empty.
     */
    fun hasDJPresetEq(deviceName: String?) : Boolean {
        if (!TextUtils.isEmpty(deviceName) && deviceName != null) {
            val djPreSets = EqConfigParse.currentDJSignatureModel
            if (djPreSets != null && djPreSets.isNotEmpty()
                && djPreSets.isNotEmpty()
            ) {
                if (ProductsParse.getPanelType(deviceName) == 1) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Compares names after trimming spaces and control characters and lowercasing with the root
     * locale, so " Rock" matches "rock". It keeps scanning after a match but still returns true.
     */
    fun isSameWithPresetName(eqName: String) : Boolean {
        var isSame = false
        for ((_, eqModel) in EqConfigParse.commonEqPreset) {
            Logger.d(TAG, "isSameWithPresetName: " + eqModel.eqName.trim { it <= ' ' })
            if (eqName.lowercase(Locale.ROOT).trim { it <= ' ' } == eqModel.eqName.trim { it <= ' ' }.lowercase(
                    Locale.ROOT
                )) {
                isSame = true
            }
        }
        return isSame
    }

    /**
     * Checks exact, case-sensitive names across the shown list, including its two "+"
     * placeholders, so the name "+" always returns true.
     */
    fun isSameName(mContext: Context?, eqName: String?): Boolean {
        val allEQS: List<EqualizerModel?>? = getEQListShowed()
        for (eq in allEQS!!) {
            if (eq!!.eqName == eqName) {
                return true
            }
        }
        return false
    }

    /**
     * Returns null when the model, either point array or q is missing. A q array shorter than the
     * band count is replaced by all 1 values; ten bands with five q values get ten Q values of 1.
     */
    fun convertToEQSettings2(equalizerModel: EqualizerModel?) : EQSettings2? {
        if (equalizerModel == null) {
            return null
        }

        Logger.d(TAG, "convertToEQSettings2 eqModel:$equalizerModel")
        val pointXFc = equalizerModel.pointXFc
        val pointYGain = equalizerModel.pointYGain
        if (pointXFc == null || pointYGain == null) {
            return null
        }

        // Every band gets the same default type from getDefBandType.
        val bandType = getInitBandTypeArray(pointXFc.size)
        var q = equalizerModel.q ?: return null
        if (q.size < pointXFc.size) {
            q = getInitBandQArray(pointXFc.size)
        }
        val eqSettings2 = EQSettings2()
        val iirParams: java.util.LinkedList<EQIDParam> = java.util.LinkedList()
        for (i in pointXFc.indices) {
            val param =
                EQIDParam()
            param.bandType = bandType[i].toInt()
            param.gainValue = pointYGain[i]
            param.frequency = pointXFc[i]
            param.qValue = q[i]
            iirParams.add(param)
        }
        eqSettings2.iirParams = iirParams
        eqSettings2.leftGain = equalizerModel.leftGain.toFloat()
        eqSettings2.rightGain = equalizerModel.rightGain.toFloat()
        // The sample rate is fixed at 48000 whatever the model holds.
        eqSettings2.sampleRate = 48000
        eqSettings2.bandCount = iirParams.size
        eqSettings2.category = equalizerModel.category
        // The calibration is derived from the payload of this same settings object, so it must run
        // after the bands, gains and category are set.
        val customEQPayload = CmdTool.convertEQSettings2ToEQPayload(eqSettings2)
        eqSettings2.calibration = getCalib(customEQPayload)
        Logger.d(TAG, "convertToEQSettings2:$eqSettings2")
        return eqSettings2
    }

    /**
     * Returns 0 on non-Bes devices, or when the stored design EQ has no bands. Returns -1 when no
     * design EQ set is stored. Otherwise CmdCtrl compares the first stored design EQ with the
     * custom payload.
     */
    fun getCalib(customEQPayload: EQPayload): Float {
        var calib = 0f
        if (CardUiUtils.isBesDevice()) {
            val designEQs = SharePrefUtil.readCurrentEqSet(
                AppManager.getAppManager().appContext,
                "ble_design_eq_key"
            )
            if (designEQs.isEmpty()) {
                Logger.d(TAG, "getCalib design eq is null")
                return -1F
            }
            val designEQ = designEQs[0]
            if (designEQ.iirParams != null) {
                val designEQPayload = EQPayload()
                designEQPayload.iirParams = designEQ.iirParams

                calib = CmdCtrl.getCalibration(
                    CardUiUtils.getHmDevice(),
                    designEQPayload,
                    customEQPayload
                )
            }
        }
        return calib
    }


    /**
     * Matches only the exact, case-sensitive name of a common preset, unlike the trimmed,
     * lowercased check in isSameWithPresetName.
     */
    fun isPresetEqName(eqName: String?) : Boolean {
        val eqPresets = EqConfigParse.commonEqPreset
        for ((_, model) in eqPresets) {
            if (model.eqName.contentEquals(eqName)) {
                return true
            }
        }
        return false
    }

    /**
     * True when each band's gain equals the off gain mapped to that band's frequency in
     * EQ3Config.bandOffMap. A frequency missing from the map yields null, which never equals a
     * gain, so the result is false. An empty gain array counts as off.
     */
    fun isEQOff(equalizerModel: EqualizerModel): Boolean {
        val gainArr: FloatArray = equalizerModel.pointYGain
        for (pos in gainArr.indices) {
            val gain = EQ3Config.bandOffMap[equalizerModel.getPointXFc().get(pos)]
            if (gainArr[pos] != gain) {
                return false
            }
        }
        Logger.d(TAG, "isEQOff true")
        return true
    }

    /**
     * Keeps entries whose name is not a preset and that have more than one gain value. Each kept
     * entry is tagged with type 4 and category 230 on the listed model object itself, not on a
     * copy. A null complete list gives an empty result.
     */
    fun getCustomEQs(): MutableList<EqualizerModel> {
        val customsEQ: MutableList<EqualizerModel> = ArrayList()
        val allEQS: List<EqualizerModel>? = AppManager.getAppManager().getCompleteEQList()
        if (allEQS != null) {
            for (i in allEQS.indices) {
                val eq = allEQS[i]
                if (!isPresetEqName(eq.eqName)) {
                    if (eq.pointYGain.size > 1) {
                        eq.setEqType(4)
                        eq.setCategory(230)
                        customsEQ.add(eq)
                    }
                }
            }
        }
        Logger.d(TAG, "getCustomEqs customsEQs: $customsEQ")
        return customsEQ
    }

    /**
     * Fills every slot with the device's default band type as a float; convertToEQSettings2 turns
     * it back into an int.
     */
    fun getInitBandTypeArray(length: Int): FloatArray {
        val bandTypes = FloatArray(length)
        for (i in bandTypes.indices) {
            bandTypes[i] = getDefBandType().toFloat()
        }
        return bandTypes
    }

    /**
     * A Q of 1 for every band, used when a model's q array is shorter than its band count.
     */
    fun getInitBandQArray(length: Int): FloatArray {
        val qArr = FloatArray(length)
        for (i in qArr.indices) {
            qArr[i] = 1f
        }
        return qArr
    }

    private fun getDefBandType(): Int {
        // Lorvevel devices use band type 2; all others use 1.
        return if (CardUiUtils.isLorvevelDevice(CardUiUtils.getDeviceName())) {
            2
        } else {
            1
        }
    }

    /**
     * Falls back to the custom EQ index when no preset page entry has this exact name. If several
     * entries match, the last one wins. The "+" placeholder is scanned too.
     */
    fun getEqCmdIndex(eqName: String): Int {
        Logger.d("EqHelper", "getEqCmdIndex  eqName: $eqName")
        var result: Int = EqCatIndex.CUSTOM_EQ.value
        val eqPageList = getPresetEqPageList()
        for (eqModel: EqualizerModel? in eqPageList) {
            if (eqModel!!.getEqName() == eqName) {
                result = eqModel.getCmdIndex()
            }
        }
        return result
    }
}
