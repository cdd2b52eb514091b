/*
 * Keeps the current bands built from hearing test results and reuses a JSON copy in the default
 * shared preferences when one exists. Construction loads the stored array and computes fresh bands
 * only when nothing was stored. refreshHearingTestBands recomputes from the loss data and
 * overwrites both the memory copy and the stored one. HearingTestBandComputation runs once per ear
 * with one offset shared by both ears, and the result lists the left ear first.
 */
package com.ralteto.personifi2.newui.algorithm.hearingtest.band

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.ralteto.personifi2.newui.algorithm.hearingtest.HearingTestDataProvider
import com.ralteto.personifi2.newui.algorithm.hearingtest.HearingTestResultCalculation
import com.ralteto.personifi2.newui.algorithm.mode.PersoniFiBand
import com.ralteto.personifi2.newui.algorithm.uiconfig.UiConfigManager
import com.ralteto.personifi2.newui.algorithm.utils.AnsiHearingThreshold

class HearingTestBandProvider(
    private val context: Context,
    private val hearingTestDataProvider: HearingTestDataProvider,
    private val uiConfigManager: UiConfigManager
) {

    private var _hearingTestBands = arrayOf<PersoniFiBand>()
    /**
     * Renamed on the JVM because this getter and getHearingTestBands() would otherwise compile to
     * the same method signature.
     */
    @get:JvmName("hearingTestBandsArray")
    val hearingTestBands get() = _hearingTestBands

    fun getHearingTestBands(): Array<PersoniFiBand> = _hearingTestBands

    /**
     * Runs after _hearingTestBands is initialised above. A missing key leaves the empty array in
     * place, which triggers a first computation.
     */
    init {
        val dataFromStorage = getDataFromStorage()
        convertJsonStringToData(dataFromStorage)
        if (_hearingTestBands.isEmpty()) {
            refreshHearingTestBands()
        }
    }

    fun refreshHearingTestBands() {
        val bands = computeHearingTestBands()
        if (bands.isNotEmpty()) {
            _hearingTestBands = bands
            // The edit is saved with apply(), which writes asynchronously; readers get the
            // in-memory array assigned just above.
            storeData(convertDataToJsonString(bands))
        }
    }

    private fun convertDataToJsonString(bands: Array<PersoniFiBand>): String {
        return Gson().toJson(bands)
    }

    private fun convertJsonStringToData(data: String?) {
        data?.let {
            _hearingTestBands = Gson().fromJson(it, Array<PersoniFiBand>::class.java)
        }
    }

    private fun storeData(data: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(KEY_HEARING_TEST_BANDS_JSON, data).apply()
    }

    private fun getDataFromStorage(): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(KEY_HEARING_TEST_BANDS_JSON, null)
    }

    private fun computeHearingTestBands(): Array<PersoniFiBand> {

        // The profile flag selects the unapproved results instead of the approved ones.
        val lossData = if (uiConfigManager.uiConfig.isTakingHearingTestFromProfile) {
            hearingTestDataProvider.unapprovedHearingTestLossData
        } else {
            hearingTestDataProvider.hearingTestLossData
        }

        val hearingLossLeft = HearingTestResultCalculation.calculateHearingLoss(
            lossData.leftSide, AnsiHearingThreshold.getNormalHearingThreshold()
        )
        Log.d(TAG, "Left Ear Hearing loss = $hearingLossLeft")

        val hearingLossRight = HearingTestResultCalculation.calculateHearingLoss(
            lossData.rightSide, AnsiHearingThreshold.getNormalHearingThreshold()
        )
        Log.d(TAG, "Right Ear Hearing loss = $hearingLossRight")


        // we will get minLoss from minloss of both side.
        var minLoss = 100f
        hearingLossLeft.forEach { (frequency, loss) ->
            val diff = loss - HearingTestBandComputation.getThresholdVolumeOfGoldenEar(frequency)
            if (diff < minLoss) {
                minLoss = diff
            }
        }
        hearingLossRight.forEach { (frequency, loss) ->
            val diff = loss - HearingTestBandComputation.getThresholdVolumeOfGoldenEar(frequency)
            if (diff < minLoss) {
                minLoss = diff
            }
        }
        val realMinLoss = minLoss.coerceAtLeast(0f)
        Log.d(TAG, "minLoss = $realMinLoss")

        val bandsLeft = HearingTestBandComputation.computeFilterParameter(hearingLossLeft, realMinLoss)
        val bandsRight = HearingTestBandComputation.computeFilterParameter(hearingLossRight, realMinLoss)
        // Left bands occupy the front of the array, and right bands follow.
        return bandsLeft + bandsRight
    }

    companion object {
        private const val TAG = "HearingTestBandProvider"
        private const val KEY_HEARING_TEST_BANDS_JSON = "KEY_HEARING_TEST_BANDS_JSON"
    }
}
