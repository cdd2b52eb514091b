/*
 * Holds the PersoniFiBand array derived from the user's profile info and caches it as Gson JSON in
 * default shared preferences. Construction loads the stored JSON and, if that yields no bands,
 * computes them from UserProfileInfoProvider and stores the result. refreshUserProfileBands
 * recomputes from whatever info the provider returns at call time.
 */
package com.ralteto.personifi2.newui.algorithm.userprofile

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.ralteto.personifi2.newui.algorithm.mode.PersoniFiBand
import com.ralteto.personifi2.newui.algorithm.userprofile.demography.UserProfileBandCalculation

class UserProfileBandProvider(
    private val context: Context,
    private val userProfileInfoProvider: UserProfileInfoProvider
) {

    @get:JvmName("userProfileBandsArray")
    var userProfileBands: Array<PersoniFiBand> = arrayOf()
        private set

    init {
        // When no JSON is stored, the array stays empty, which triggers the computation below.
        convertJsonStringToData(getDataFromStorage())
        if (userProfileBands.isEmpty()) {
            refreshUserProfileBands()
        }
    }
    private fun convertDataToJsonString(result: Array<PersoniFiBand>): String =
        Gson().toJson(result)

    private fun convertJsonStringToData(data: String?) {
        data?.let {
            userProfileBands = Gson().fromJson(it, Array<PersoniFiBand>::class.java)
        }
    }

    private fun storeData(data: String) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(KEY_USER_PROFILE_BANDS_JSON, data)
            .apply()
    }

    private fun getDataFromStorage(): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(KEY_USER_PROFILE_BANDS_JSON, null)
    }

    private fun setUserProfileBands(result: Array<PersoniFiBand>) {
        userProfileBands = result
        storeData(convertDataToJsonString(result))
    }

    fun getUserProfileBands(): Array<PersoniFiBand> {
        return userProfileBands
    }

    /**
     * This uses the saved info, or the provider's default profile when nothing has been saved.
     */
    private fun computeUserProfileBands(): Array<PersoniFiBand> {
        return UserProfileBandCalculation().getPersoniFiBand(userProfileInfoProvider.getUserProfileInfo())
    }

    fun refreshUserProfileBands() {
        // An empty computed result is discarded, so the previous bands and their stored JSON
        // remain unchanged.
        computeUserProfileBands().takeIf { it.isNotEmpty() }?.let {
            setUserProfileBands(it)
        }
    }

    companion object {
        private const val KEY_USER_PROFILE_BANDS_JSON = "KEY_USER_PROFILE_BANDS_JSON"
    }
}
