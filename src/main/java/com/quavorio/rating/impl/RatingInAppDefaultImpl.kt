/*
 * Decides whether to ask the user to rate the app, from a remote rule parsed once at construction
 * and from counters kept as one JSON string in private shared preferences. The counters are loaded
 * once; each log or reset call changes them in memory and then saves the whole object again.
 * getGuideType reads the counters through the same getters clients use. Every method that touches
 * the counters is synchronized on the instance, so a read never sees an update halfway through.
 */
package com.quavorio.rating.impl

import android.content.Context
import com.google.gson.Gson
import com.quavorio.log.Logger
import com.quavorio.rating.RatingInApp
import com.quavorio.rating.model.RatingEventStorage
import com.quavorio.rating.model.RatingGuideType
import com.quavorio.rating.model.RatingRemoteConfig
import com.quavorio.rating.model.UserAction
import java.util.concurrent.TimeUnit

/**
 * The rating rule of RatingRemoteConfig over counters kept in the app's preferences. A config
 * string that is empty or can't be read disables rating.
 */
class RatingInAppDefaultImpl(context: Context, remoteConfigStr: String?) : RatingInApp {

    /**
     * Declared in this order because parseConfig and loadStorage run while the object is being
     * built and read gson and preferences; moved below them, those fields would still be null at
     * that point.
     */
    private val preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private val config: RatingRemoteConfig = parseConfig(remoteConfigStr)
    private var storage: RatingEventStorage = loadStorage()

    override fun isEnabled(devicePid: String): Boolean {
        val devices = config.devices
        // A null or empty device list admits every device, so with devices ["pidA"] only "pidA"
        // passes, while with no list every pid does.
        return config.enabled && (devices.isNullOrEmpty() || devices.contains(devicePid))
    }

    @Synchronized
    override fun getGuideType(devicePid: String): RatingGuideType {
        if (!isEnabled(devicePid)) return RatingGuideType.RATING_NONE
        // A null triggerEvent falls back to "", which reads the key "pid|" and so normally counts
        // 0.
        val triggers = getTriggerEventNumber(devicePid, config.triggerEvent ?: "")
        // With triggerCount 3, a counter of 2 returns RATING_NONE and a counter of 3 goes on to
        // the interval check.
        if (triggers < config.triggerCount) return RatingGuideType.RATING_NONE
        val lastRated = getUserActionTime(UserAction.ACTION_RATE_US)
        // A time of 0 means the user never rated, so the interval is skipped; rated 10 days ago
        // with intervalDays 90, the result is RATING_NONE until day 90.
        if (lastRated > 0 &&
            System.currentTimeMillis() - lastRated < TimeUnit.DAYS.toMillis(config.intervalDays.toLong())
        ) {
            return RatingGuideType.RATING_NONE
        }
        return config.guideType ?: RatingGuideType.RATING_NONE
    }

    @Synchronized
    override fun logTriggerEvent(devicePid: String, eventName: String) {
        val key = triggerKey(devicePid, eventName)
        // Counts per device and event, e.g. "pidA|dashboard" goes 0 to 1 to 2; a missing key
        // counts as 0.
        storage.triggerEvents[key] = (storage.triggerEvents[key] ?: 0) + 1
        saveStorage()
    }

    @Synchronized
    override fun logUserAction(userAction: UserAction) {
        storage.userActions[userAction.name] = (storage.userActions[userAction.name] ?: 0) + 1
        // Stores the newest time only, which is what the interval check in getGuideType compares
        // against.
        storage.userActionTimes[userAction.name] = System.currentTimeMillis()
        storage.lastUserAction = userAction
        saveStorage()
    }

    @Synchronized
    override fun getTriggerEventNumber(devicePid: String, eventName: String): Int =
        storage.triggerEvents[triggerKey(devicePid, eventName)] ?: 0

    @Synchronized
    override fun getUserActionNumber(userAction: UserAction): Int = storage.userActions[userAction.name] ?: 0

    @Synchronized
    override fun getUserActionTime(userAction: UserAction): Long = storage.userActionTimes[userAction.name] ?: 0L

    @Synchronized
    override fun getLastUserAction(): UserAction = storage.lastUserAction ?: UserAction.ACTION_NONE

    /**
     * Returns the live object, so later log calls show through it; after a reset it no longer is
     * the one in use.
     */
    @Synchronized
    override fun ratingEventStorage(): RatingEventStorage = storage

    @Synchronized
    override fun resetRatingEventStorage() {
        // Saving the empty object also clears the copy in preferences, so a new instance starts
        // from zero too.
        storage = RatingEventStorage()
        saveStorage()
    }

    /**
     * Not synchronized because config is assigned once at construction and never replaced.
     */
    override fun remoteRatingConfig(): RatingRemoteConfig = config

    private fun parseConfig(value: String?): RatingRemoteConfig {
        if (value.isNullOrBlank()) return RatingRemoteConfig()
        return try {
            // Gson yields null for the JSON literal null; that case and any parse error both give
            // the defaults, whose enabled false turns rating off.
            gson.fromJson(value, RatingRemoteConfig::class.java) ?: RatingRemoteConfig()
        } catch (e: Exception) {
            Logger.e(TAG, "parseConfig: ${e.message}")
            RatingRemoteConfig()
        }
    }

    private fun loadStorage(): RatingEventStorage {
        val saved = preferences.getString(KEY_STORAGE, null) ?: return RatingEventStorage()
        return try {
            gson.fromJson(saved, RatingEventStorage::class.java) ?: RatingEventStorage()
        } catch (e: Exception) {
            Logger.e(TAG, "loadStorage: ${e.message}")
            RatingEventStorage()
        }
    }

    private fun saveStorage() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(KEY_STORAGE, gson.toJson(storage)).apply()
    }

    private fun triggerKey(devicePid: String, eventName: String) = "$devicePid|$eventName"

    companion object {
        private const val TAG = "RatingInAppDefaultImpl"
        /**
         * Changing this name or KEY_STORAGE leaves saved counters behind under the old key, and
         * counting starts again from zero.
         */
        private const val PREFS_NAME = "rating_in_app"
        private const val KEY_STORAGE = "rating_event_storage"
    }
}
