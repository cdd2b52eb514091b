/*
 * Persists a single UserProfileInfo as Gson JSON in default shared preferences and loads it once
 * at construction. Reads return the saved info. When nothing is saved, they return a default
 * profile: female, born 25 years before the current year, with average listening experience. A
 * write first replaces the in-memory copy and then stores that copy's JSON.
 */
package com.ralteto.personifi2.newui.algorithm.userprofile

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.Gender
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.ListeningExperience
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.UserProfileInfo
import java.util.Calendar

class UserProfileInfoProvider(private val context: Context) {

    private var savedUserProfileInfo: UserProfileInfo? = null

    /**
     * The default is built on first use, so its birth year is taken from the calendar year at that
     * moment.
     */
    private val defaultUserProfileInfo by lazy {
        UserProfileInfo(Gender.FEMALE, Calendar.getInstance()[Calendar.YEAR] - 25, ListeningExperience.AVERAGE)
    }

    /**
     * This checks the stored key rather than the in-memory field, so it returns false while only
     * the default is being served.
     */
    fun isSavedBasicUserProfileInfo(): Boolean {
        return getDataFromStorage() != null
    }

    init {
        convertJsonStringToData(getDataFromStorage())
    }

    /**
     * This serialises the field and not an argument, so setUserProfileInfo must assign the field
     * before calling it.
     */
    private fun convertDataToJsonString(): String =
        Gson().toJson(savedUserProfileInfo)

    private fun convertJsonStringToData(data: String?) {
        data?.let {
            savedUserProfileInfo = Gson().fromJson(it, UserProfileInfo::class.java)
        }
    }

    private fun storeData(data: String) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(KEY_USER_PROFILE_INFO_JSON, data)
            .apply()
    }

    private fun getDataFromStorage(): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(KEY_USER_PROFILE_INFO_JSON, null)
    }

    /** Property form of getUserProfileInfo/setUserProfileInfo. */
    var userProfileInfo: UserProfileInfo
        @JvmName("userProfileInfoProperty") get() = getUserProfileInfo()
        @JvmName("userProfileInfoProperty") set(value) = setUserProfileInfo(value)

    fun getUserProfileInfo(): UserProfileInfo {
        return savedUserProfileInfo ?: defaultUserProfileInfo
    }

    fun setUserProfileInfo(userProfileInfo: UserProfileInfo) {
        savedUserProfileInfo = userProfileInfo
        storeData(convertDataToJsonString())
    }

    companion object {
        private const val KEY_USER_PROFILE_INFO_JSON = "KEY_USER_PROFILE_INFO_JSON"
    }
}
