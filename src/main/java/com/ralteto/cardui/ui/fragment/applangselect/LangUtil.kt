/*
 * Converts between language display names, each written in its own language, and two-letter system
 * language codes, applies a chosen language to the app's resources, and reports the choice to
 * analytics. setDefaultLanguage reads the device locale, applies the matching language through
 * changeAppLanguage, then saves the raw code under "defaultLanguage". getDefaultLanguage later
 * turns that saved code back into a display name. A non-empty code or name outside the listed
 * languages is treated as English when applied or reported.
 */
package com.ralteto.cardui.ui.fragment.applangselect

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil

import java.util.Locale

object LangUtil {
    private val TAG = LangUtil::class.java.simpleName
    /**
     * These display strings are the values passed between methods and are matched with exact,
     * case-sensitive equality, so "Français" must keep its accent to be recognised.
     */
    val LA_ENGLISH = "English"
    val LA_DUTCH = "Nederlands"
    val LA_FRENCH = "Français"
    val LA_GERMAN = "Deutsch"
    val LA_ITALIAN = "Italiano"
    val LA_JAPANESE = "日本語"
    val LA_KOREAN = "한국어"
    val LA_PORTUGUESE = "Português"
    val LA_RUSSIAN = "Русский"
    val LA_CHINESE = "简体中文"
    val LA_SPANISH = "Español"

    /**
     * No method here checks these two values, so changeAppLanguage resolves either of them to
     * English and reportAppLanguage reports either as "english".
     */
    val LA_PU_TONG_HUA = "普通話"
    val LA_PU_TONG_HUA_SIMPLE = "普通话"

    /**
     * Returns true only for the eleven language constants declared above, not the two Pu Tong Hua
     * variants. A differently cased name such as "english" returns false.
     */
    fun isSelectedLanguage(language: String): Boolean {
        val selected = language == LA_DUTCH ||
                language == LA_FRENCH ||
                language == LA_GERMAN ||
                language == LA_ITALIAN ||
                language == LA_JAPANESE ||
                language == LA_KOREAN ||
                language == LA_PORTUGUESE ||
                language == LA_RUSSIAN ||
                language == LA_CHINESE ||
                language == LA_SPANISH ||
                language == LA_ENGLISH
        Logger.d("isSelected", if (selected) "true" else "false")
        return selected
    }

    /**
     * Does nothing when the default locale's language code is empty, so no language is applied and
     * nothing is stored.
     */
    fun setDefaultLanguage(context: Context) {
        val locale = Locale.getDefault().language
        if (!TextUtils.isEmpty(locale)) {
            Logger.d(TAG, "setDefaultLanguage locale: $locale")
            // A code with no branch below, for example "sv", keeps English as the applied
            // language, yet the raw "sv" is still what gets stored.
            var languageFinal = LA_ENGLISH
            when (locale) {
                "en" -> languageFinal = LA_ENGLISH
                "nl" -> languageFinal = LA_DUTCH
                "fr" -> languageFinal = LA_FRENCH
                "de" -> languageFinal = LA_GERMAN
                "it" -> languageFinal = LA_ITALIAN
                "ja" -> languageFinal = LA_JAPANESE
                "ko" -> languageFinal = LA_KOREAN
                "pt" -> languageFinal = LA_PORTUGUESE
                "ru" -> languageFinal = LA_RUSSIAN
                "zh" -> languageFinal = LA_CHINESE
                "es" -> languageFinal = LA_SPANISH
            }
            // The language is applied before the code is saved. If changeAppLanguage fails, it
            // logs the error internally and the code is still stored.
            changeAppLanguage(languageFinal, context, false)
            // Stores the system language code, not the display name
            SharePrefUtil.setString("defaultLanguage", locale, context)
        }
    }

    /**
     * Returns an empty string when nothing has been stored yet, for example before
     * setDefaultLanguage has run. A stored code with no branch below, such as "sv", yields
     * "English".
     */
    fun getDefaultLanguage(context: Context): String {
        val locale = SharePrefUtil.getString("defaultLanguage", context, "")
        Logger.d(TAG, "getDefaultLanguage locale: $locale")
        var languageFinal = ""
        if (!TextUtils.isEmpty(locale)) {
            languageFinal = LA_ENGLISH
            when (locale) {
                "en" -> languageFinal = LA_ENGLISH
                "nl" -> languageFinal = LA_DUTCH
                "fr" -> languageFinal = LA_FRENCH
                "de" -> languageFinal = LA_GERMAN
                "it" -> languageFinal = LA_ITALIAN
                "ja" -> languageFinal = LA_JAPANESE
                "ko" -> languageFinal = LA_KOREAN
                "pt" -> languageFinal = LA_PORTUGUESE
                "ru" -> languageFinal = LA_RUSSIAN
                "zh" -> languageFinal = LA_CHINESE
                "es" -> languageFinal = LA_SPANISH
            }
        }
        Logger.d(TAG, "getDefaultLanguage languageFinal: $languageFinal")
        return languageFinal
    }

    /**
     * Resolves a display name to a Locale, writes it into the resources' current Configuration,
     * and pushes it through updateConfiguration. Resources loaded from this context afterwards use
     * the new locale. Any exception is logged and swallowed, so callers get no failure signal.
     */
    fun changeAppLanguage(language: String, context: Context, isNeedLaunch: Boolean) {
        try {
            val resource = context.resources
            val dm = resource.displayMetrics
            val config = resource.configuration
            Logger.d(TAG, "changeAppLanguage language: $language")
            if (!TextUtils.isEmpty(language)) {
                var locale: Locale? = null
                // sta is only written to the log. The Locale itself is what gets applied.
                var sta = "en"
                if (language == LA_DUTCH) {
                    sta = "nl"
                    locale = Locale(sta, "NL")
                } else if (language == LA_FRENCH) {
                    sta = "fr"
                    locale = Locale(sta, "FR")
                } else if (language == LA_GERMAN) {
                    sta = "de"
                    locale = Locale(sta, "DE")
                } else if (language == LA_JAPANESE) {
                    sta = "ja"
                    locale = Locale(sta, "JP")
                } else if (language == LA_KOREAN) {
                    sta = "ko"
                    locale = Locale(sta, "KR")
                } else if (language == LA_PORTUGUESE) {
                    sta = "pt"
                    locale = Locale(sta, "PT")
                } else if (language == LA_RUSSIAN) {
                    sta = "ru"
                    locale = Locale(sta, "RU")
                } else if (language == LA_CHINESE) {
                    sta = "zh"
                    // Chinese uses the predefined simplified-Chinese Locale (zh-CN) instead of
                    // building one from sta.
                    locale = Locale.SIMPLIFIED_CHINESE
                } else if (language == LA_ITALIAN) {
                    sta = "it"
                    locale = Locale(sta, "IT")
                } else if (language == LA_SPANISH) {
                    sta = "es"
                    locale = Locale(sta, "ES")
                } else {
                    // Reached for English and for any unrecognised non-empty name, including the
                    // Pu Tong Hua strings.
                    locale = Locale.ENGLISH
                }

                Logger.d(TAG, "changeAppLanguage sta: $sta")
                config.setLocale(locale)
            } else {
                // An empty name resets the configuration to the JVM default locale rather than to
                // English.
                config.setLocale(Locale.getDefault())
            }
            resource.updateConfiguration(config, dm)
            Logger.d(TAG, "changeAppLanguage changed")
        } catch (e: Exception) {
            Logger.d(TAG, "changeAppLanguage wrong$e")
        }
    }

    /**
     * Maps a display name to a lowercase English label and sends it with the device name through
     * FbAwsAnalyticsManager, using the application context from AppManager. An empty name sends
     * nothing, and any other unmatched name is reported as "english".
     */
    fun reportAppLanguage(language: String, activiy: Activity?) {
        try {
            Logger.d("language selected", "" + language)
            if (!TextUtils.isEmpty(language)) {
                var deviceName = CardUiUtils.getDeviceName()
                when(language){
                    LA_DUTCH-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "dutch")}
                    LA_FRENCH-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "french")}
                    LA_GERMAN-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "german")}
                    LA_ITALIAN-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "italian")}
                    LA_JAPANESE-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "japanese")}
                    LA_KOREAN-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "korean")}
                    LA_PORTUGUESE-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "portuguese")}
                    LA_RUSSIAN-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "russian")}
                    LA_CHINESE-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "chinese")}
                    LA_SPANISH-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "spanish")}
                    else-> {FbAwsAnalyticsManager.reportLanguageSelected(AppManager.getAppManager().appContext, deviceName, "english")}
                }
            }
        } catch (e: Exception) {
            // Exceptions from reading the device name or sending the report are only logged, so a
            // failed report does not interrupt the caller.
            Logger.d("language selected", "" + e.toString())
        }

    }
}
