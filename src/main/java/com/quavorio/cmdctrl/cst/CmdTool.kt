/*
 * Converts equalizer settings between two shapes: EQSettings, which holds a category id plus a
 * nested EQPayload, and the flat EQSettings2. Each conversion builds new EQIDParam objects for
 * every band, copying band type, gain, frequency and Q one by one, so the result shares no band
 * objects with its input. Category ids pass through the two `when` tables at the bottom. The
 * object keeps no state beyond its log tag, so its methods can be called in any order. Every band
 * element must be an EQIDParam, or the cast throws ClassCastException.
 */
package com.quavorio.cmdctrl.cst

import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EQSettings2
import java.util.LinkedList

object CmdTool {
    /**
     * The log tag is the simple class name, "CmdTool".
     */
    val TAG = CmdTool::class.java.simpleName

    fun convertEQSettingsToEQSettings2(eqSettings: EQSettings): EQSettings2 {
        val eqSettings2 = EQSettings2()
        // The id goes through the forward table, for example 102 becomes 201 and 50 becomes 230.
        eqSettings2.category = convertToEQSetting2CategoryId(eqSettings.categoryId)
        // Gains and sample rate are fixed at 0, 0 and 48000 here and are never read from the
        // source payload.
        eqSettings2.leftGain = 0f
        eqSettings2.rightGain = 0f
        eqSettings2.sampleRate = 48000
        // With no payload, calibration, bandCount and iirParams stay as EQSettings2() constructed
        // them.
        if (eqSettings.eqPayload != null) {
            eqSettings2.calibration = eqSettings.eqPayload.calibration
            // The band count comes from the list size, so five IIR bands give a bandCount of 5.
            eqSettings2.bandCount = eqSettings.eqPayload.iirParams.size

            eqSettings2.iirParams = LinkedList()
            for (i in 0 until eqSettings.eqPayload.iirParams.size) {
                val idParam = EQIDParam()
                idParam.bandType = (eqSettings.eqPayload.iirParams[i] as EQIDParam).bandType
                idParam.gainValue = (eqSettings.eqPayload.iirParams[i] as EQIDParam).gainValue
                idParam.frequency = (eqSettings.eqPayload.iirParams[i] as EQIDParam).frequency
                idParam.qValue = (eqSettings.eqPayload.iirParams[i] as EQIDParam).qValue
                eqSettings2.iirParams.add(idParam)
            }
        }

        Logger.d(TAG, "toEQSettings2:$eqSettings2")

        return eqSettings2
    }

    fun convertEQSettings2ToEQSettings(eqSettings2: EQSettings2): EQSettings {
        val eqSettings = EQSettings()
        // The reverse table is not an exact inverse. An EQSettings id of 8 becomes 230 on the way
        // out and then 103 on the way back.
        eqSettings.categoryId = convertToEQSettingCategoryId(eqSettings2.category)

        val eqPayload = EQPayload()
        // The payload always gets a non-null band list, even when the source has none; bandCount
        // is then left unset.
        eqPayload.iirParams = LinkedList()
        if (eqSettings2.iirParams != null) {
            eqPayload.bandCount = eqSettings2.iirParams.size
            for (i in 0 until eqSettings2.iirParams.size) {
                val idParam = EQIDParam()
                idParam.bandType = (eqSettings2.iirParams[i] as EQIDParam).bandType
                idParam.gainValue = (eqSettings2.iirParams[i] as EQIDParam).gainValue
                idParam.frequency = (eqSettings2.iirParams[i] as EQIDParam).frequency
                idParam.qValue = (eqSettings2.iirParams[i] as EQIDParam).qValue
                eqPayload.iirParams.add(idParam)
            }
        }
        // Gains, sample rate and calibration are copied whether or not a band list was present.
        eqPayload.leftGain = eqSettings2.leftGain
        eqPayload.rightGain = eqSettings2.rightGain
        eqPayload.sampleRate = eqSettings2.sampleRate
        eqPayload.calibration = eqSettings2.calibration

        eqSettings.apply {
            this.eqPayload = eqPayload
        }

        Logger.d(TAG, "toEQSettings eqSettings:$eqSettings")

        return eqSettings
    }

    /**
     * Unlike convertEQSettings2ToEQSettings, this does not check iirParams for null, so callers
     * must supply a band list.
     */
    fun convertEQSettings2ToEQPayload(eqSettings2: EQSettings2): EQPayload {
        val eqPayload = EQPayload()
        eqPayload.iirParams = LinkedList()
        for (i in 0 until eqSettings2.iirParams.size) {
            val idParam = EQIDParam()
            idParam.bandType = (eqSettings2.iirParams[i] as EQIDParam).bandType
            idParam.gainValue = (eqSettings2.iirParams[i] as EQIDParam).gainValue
            idParam.frequency = (eqSettings2.iirParams[i] as EQIDParam).frequency
            idParam.qValue = (eqSettings2.iirParams[i] as EQIDParam).qValue
            eqPayload.iirParams.add(idParam)
        }
        eqPayload.leftGain = eqSettings2.leftGain
        eqPayload.rightGain = eqSettings2.rightGain
        eqPayload.sampleRate = eqSettings2.sampleRate
        eqPayload.bandCount = eqSettings2.iirParams.size
        eqPayload.calibration = eqSettings2.calibration

        Logger.d(TAG, "toEQSettings: $eqPayload")

        return eqPayload
    }

    // Maps an EQSettings category id to the EQSettings2 id; unknown ids become 230
    private fun convertToEQSetting2CategoryId(eqSettingsCategory: Int): Int {
        return when (eqSettingsCategory) {
            10 -> 10
            // Only 102 and 104 change value; -1, 0–7 and 10 pass through unchanged, so 8 or 9 fall
            // to 230.
            102 -> 201
            104 -> 202
            -1 -> -1
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            else -> 230
        }
    }

    // Maps an EQSettings2 category id to the EQSettings id; unknown ids become 103
    fun convertToEQSettingCategoryId(eqSettings2Category: Int): Int {
        // Only 201 and 202 change value, becoming 102 and 104. The ids -1 and 0–10 pass through,
        // and the forward default of 230 comes back as 103.
        return when (eqSettings2Category) {
            201 -> 102
            202 -> 104
            -1 -> -1
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            8 -> 8
            9 -> 9
            10 -> 10
            else -> 103
        }
    }
}
