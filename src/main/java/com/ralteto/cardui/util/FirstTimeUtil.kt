/*
 * Stores one-time flags for tips, tutorials and first-run checks as booleans in shared preferences
 * through SharePrefUtil, using the application context held by AppManager. Most flags go through
 * the private helpers, which append CardUiUtils.deviceName to the key, so each value is kept
 * separately per deviceName. The DJ expiry flag and the new DJ EQ tips flag bypass the helpers and
 * use their keys unchanged.
 */
package com.ralteto.cardui.util

import com.ralteto.cardui.mgr.AppManager

object FirstTimeUtil {
    /**
     * Reads the flag stored under key followed by deviceName; for key "is_tips_before" and a
     * deviceName of "X" the preference key is "is_tips_beforeX".
     */
    private fun isTipsShowedBefore(key: String): Boolean {
        return SharePrefUtil.getBoolean(
            key + CardUiUtils.deviceName,
            AppManager.appManager.appContext
        )
    }

    /**
     * Can only write true, so it cannot clear a flag; the two-argument overload is the one that
     * can reset a value.
     */
    private fun setTipsShowed(key: String) {
        SharePrefUtil.setBoolean(
            key + CardUiUtils.deviceName,
            true,
            AppManager.appManager.appContext
        )
    }

    /**
     * Builds the key the same way as isTipsShowedBefore, so calls such as setTutorialDone(false)
     * overwrite the same entry that the matching reader checks.
     */
    private fun setTipsShowed(key: String, value: Boolean) {
        SharePrefUtil.setBoolean(
            key + CardUiUtils.deviceName,
            value,
            AppManager.appManager.appContext
        )
    }

    /**
     * VoiceAssistant Tips
     */
    private const val IS_VOICE_ASSISTANT_TIPS_SHOWED = "is_va_showed_before"

    fun isVoiceAssistantTipsSetupBefore(): Boolean = isTipsShowedBefore(IS_VOICE_ASSISTANT_TIPS_SHOWED)

    fun setVoiceAssistantTipsSetupBefore() = setTipsShowed(IS_VOICE_ASSISTANT_TIPS_SHOWED)

    /**
     * For tips
     */
    private const val IS_TUTORIAL_TIPS_SHOWED = "is_tips_before"

    fun isTutorialTipsShowed(): Boolean = isTipsShowedBefore(IS_TUTORIAL_TIPS_SHOWED)

    fun setTutorialTipsShowed() = setTipsShowed(IS_TUTORIAL_TIPS_SHOWED)


    /**
     * For Tutorial or Tips
     */
    private const val IS_TUTORIAL_DONE = "is_tutorial_done"

    fun setTutorialDone(isDone: Boolean) {
        setTipsShowed(IS_TUTORIAL_DONE, isDone)
    }

    fun isTutorialDone(): Boolean = isTipsShowedBefore(IS_TUTORIAL_DONE)


    /**
     * For Check My Best Fit
     */
    private const val IS_CHECK_MY_BEST_FIT_DONE = "is_check_my_best_fit_done"

    fun setCheckMyBestFitFirstDone(isDone: Boolean) {
        setTipsShowed(IS_CHECK_MY_BEST_FIT_DONE, isDone)
    }

    fun isCHeckMyBestFitFirstDone(): Boolean = isTipsShowedBefore(IS_CHECK_MY_BEST_FIT_DONE)


    /**
     * DJ expiry flag, keyed by the DJ name only
     */
    fun setDJExpired(djName: String, isDone: Boolean) {
        // No deviceName suffix is added here, so the stored value is keyed by djName alone and is
        // the same for every deviceName.
        SharePrefUtil.setBoolean(
            djName,
            isDone,
            AppManager.appManager.appContext
        )
    }

    fun isDJExpired(djName: String): Boolean = SharePrefUtil.getBoolean(
        djName,
        AppManager.appManager.appContext
    )

    private const val IS_NEW_DJ_NOTIFY_SHOWED = "is_dj_new_eq_showed"

    /**
     * For New DJ EQ tips
     */
    fun setDJNewEqTipsShowed(isDone: Boolean) {
        SharePrefUtil.setBoolean(
            IS_NEW_DJ_NOTIFY_SHOWED,
            isDone,
            AppManager.appManager.appContext
        )
    }

    /**
     * Passes false as the default explicitly, so the tips read as not shown until
     * setDJNewEqTipsShowed has written a value.
     */
    fun isDJNewEqTipsShowed(): Boolean = SharePrefUtil.getBoolean(
        IS_NEW_DJ_NOTIFY_SHOWED,
        false,
        AppManager.appManager.appContext
    )

    /**
     * For Ear Canal Test
     */
    private const val IS_EAR_CANAL_TEST_DONE = "is_ear_canal_test_done"

    fun setEarCanalTestFirstDone(isDone: Boolean) {
        setTipsShowed(IS_EAR_CANAL_TEST_DONE, isDone)
    }

    fun isEarCanalTestFirstDone(): Boolean = isTipsShowedBefore(IS_EAR_CANAL_TEST_DONE)
}
