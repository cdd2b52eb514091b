/*
 * Keeps a list of hearing-loss results in the default shared preferences, stored as one Gson JSON
 * array. The constructor loads that list, and every change rewrites the whole array. There is at
 * most one unapproved entry, because setHearingLossData first removes any unapproved ones. The
 * getters prefer an approved entry, then an unapproved one, then an empty default.
 */
package com.ralteto.personifi2.newui.algorithm.hearingtest

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson

/**
 * The logic inside this provider does not handle any concurrency.
 * The concurrency handling should be ensured before using it in the main implementation.
 */
class HearingTestDataProvider(private val context: Context) {

    /**
     * Replaced wholesale when stored JSON is loaded, so it is a var rather than a val.
     */
    private var hearingTestLossDataList = mutableListOf<HearingTestLossData>()

    /**
     * Returned when no matching entry exists, so callers never get null, only empty maps.
     */
    private var defaultValue = HearingTestLossData(
        leftSide = mapOf(),
        rightSide = mapOf()
    )

    init {
        // Must run before any getter; with no stored key the list stays empty.
        convertJsonStringToData(getDataFromStorage())
    }

    fun setHearingLossData(data: HearingTestLossData) {
        // Dropping older unapproved results before adding keeps a single pending result that can
        // be approved later.
        hearingTestLossDataList.removeAll { it.status == TestStatus.NOT_APPROVED }
        hearingTestLossDataList.add(data)
        storeData(convertDataToJsonString())
    }

    fun getHearingTestLossData(): HearingTestLossData {
        // An approved result always wins over a pending one.
        return hearingTestLossDataList.firstOrNull { it.status == TestStatus.APPROVED }
            ?: hearingTestLossDataList.firstOrNull { it.status == TestStatus.NOT_APPROVED }
            ?: defaultValue
    }

    /** Property forms of getHearingTestLossData and getUnapprovedHearingTestLossData. */
    val hearingTestLossData: HearingTestLossData
        @JvmName("hearingTestLossDataProperty") get() = getHearingTestLossData()
    val unapprovedHearingTestLossData: HearingTestLossData
        @JvmName("unapprovedHearingTestLossDataProperty") get() = getUnapprovedHearingTestLossData()

    fun getUnapprovedHearingTestLossData(): HearingTestLossData {
        return hearingTestLossDataList.firstOrNull { it.status == TestStatus.NOT_APPROVED }
                ?: defaultValue
    }

    fun approveHearingTestLossData(data: HearingTestLossData) {
        // Clear all previous approved data
        hearingTestLossDataList.removeAll { it.status == TestStatus.APPROVED }
        // Mark the matching loss data as approved
        hearingTestLossDataList.firstOrNull {
            // Data-class equality compares both maps and the status, so the argument must match
            // the stored entry exactly, including NOT_APPROVED.
            it == data
        }?.status = TestStatus.APPROVED
        // The whole list is saved even if nothing matched, in which case the only change is the
        // cleared approved entries.
        storeData(convertDataToJsonString())
    }

    fun isHearingTestApproved(): Boolean {
        return hearingTestLossDataList.firstOrNull { it.status == TestStatus.APPROVED } != null
    }

    fun resetUnapprovedHearingTestLossData() {
        hearingTestLossDataList.removeAll { it.status == TestStatus.NOT_APPROVED }
        storeData(convertDataToJsonString())
    }

    private fun convertDataToJsonString(): String {
        val gson = Gson()
        // Serialised as an array so that convertJsonStringToData can read it back as
        // Array<HearingTestLossData>.
        return gson.toJson(hearingTestLossDataList.toTypedArray())
    }

    private fun convertJsonStringToData(data: String?) {
        data?.let {
            val gson = Gson()
            // Gson returns null for empty JSON input, which falls back to an empty list.
            hearingTestLossDataList = gson.fromJson(
                it, Array<HearingTestLossData>::class.java
            )?.toMutableList() ?: mutableListOf()
        }
    }

    /**
     * apply() writes in the background, while the in-memory list already holds the new state.
     */
    private fun storeData(data: String) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(KEY_HEARING_TEST_DATA_JSON, data)
            .apply()
    }

    /**
     * Returns null when nothing has been stored yet.
     */
    private fun getDataFromStorage(): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(KEY_HEARING_TEST_DATA_JSON, null)
    }

    companion object {
        private const val KEY_HEARING_TEST_DATA_JSON = "KEY_HEARING_TEST_DATA_JSON"
    }

}
