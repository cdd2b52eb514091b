/*
 * Builds the settings for a personalised equalizer from a list of filter bands and attaches a
 * calibration value. genEqSettings copies each band into the payload. getCalib then compares that
 * payload with the first design EQ stored as JSON in shared preferences, which readCurrentEqSet
 * loads with Gson.
 */
package com.ralteto.personifi2.newui.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQIDParam
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.message.EQSettings
import com.quavorio.sdk.message.EqCatIndex
import com.ralteto.personifi2.newui.algorithm.mode.PersoniFiBand
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import java.util.LinkedList

object CmdHelper {

    val TAG = CmdHelper::class.simpleName

    private const val FILENAME = "headphones_filename"
    private const val BLE_DESIGN_EQ = "ble_design_eq_key"

    fun genEqSettings(
        context: Context,
        bandList: Array<PersoniFiBand>
    ): EQSettings {
        val equalizer = EQSettings().apply {
            categoryId = EqCatIndex.PERSONIFY_EQ.value
        }

        val eqPayload = EQPayload()

        eqPayload.leftGain = 0f
        eqPayload.rightGain = 0f
        eqPayload.sampleRate = 48000
        // bandCount follows the array length, so an empty array gives a count of 0 and an empty
        // iirParams list; the band order is kept as given.
        eqPayload.bandCount = bandList.size

        val iirList = LinkedList<EQIDParam>()
        bandList.forEachIndexed { _, band ->
            val idParam = EQIDParam().apply {
                bandType = band.type
                gainValue = band.gain
                frequency = band.fc
                qValue = band.q
            }
            iirList.add(idParam)
        }
        eqPayload.iirParams = iirList
        equalizer.eqPayload = eqPayload

        // Calibration runs only after iirParams is set, because getCalib hands this same filled
        // payload to CmdCtrl.getCalibration.
        val calib = getCalib(context , eqPayload)
        eqPayload.calibration = calib

        return equalizer
    }

    /**
     * Returns -1 when nothing is stored or reading fails, and 0 when the first stored entry has no
     * payload. Otherwise it returns what CmdCtrl.getCalibration gives for the current device;
     * entries after the first are ignored.
     */
    private fun getCalib(context : Context , customEQPayload: EQPayload): Float {
        val currentEqSet = readCurrentEqSet(context, BLE_DESIGN_EQ)
        if (currentEqSet.isEmpty()) {
            Logger.d(TAG, "getCalib design eq is null")
            return -1F
        }
        val eqSettings = currentEqSet[0]
        return if (eqSettings.eqPayload != null) {
            CmdCtrl.getCalibration(
                PersoniFi2Manager.getInstance().hmDevice,
                eqSettings.eqPayload,
                customEQPayload
            )
        } else {
            0f
        }
    }


    /**
     * A missing key yields an empty list silently, and JSON that Gson cannot parse is logged and
     * also yields an empty list, so callers never see an exception.
     */
    private fun readCurrentEqSet(context: Context, str: String?): List<EQSettings> {
        val list: MutableList<EQSettings> = ArrayList()
        try {
            val json = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE).getString(str, null) ?: return list
            return Gson().fromJson(json, object : TypeToken<List<EQSettings?>?>() {}.type)
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }
        return list
    }
}
