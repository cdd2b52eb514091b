/*
 * Returns the text of a legal document in the current language. The stored language choice, or the
 * system language when none is stored, is mapped to a Locale and passed to LegalManager for the
 * EULA and privacy files. Open-source content is read by a fixed name, whatever the language.
 */
package com.ralteto.cardui.ui.fragment.legal

import android.text.TextUtils

import com.quavorio.legal.CommonLibLegalManager
import com.quavorio.legal.LegalType
import com.quavorio.legallib.LegalConfig
import com.quavorio.legallib.LegalManager
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.util.SharePrefUtil

import java.util.Locale

object LegalContentUtils {

    private var tag = "LegalUiUtils"
    /**
     * 获取开源声明、隐私协议、EULA的内容
     * @param type
     * */
    fun getLegalContent(type: LegalType.Type): String {
        var string = SharePrefUtil.getString(
            "languageSelectedString",
            AppManager.getAppManager().appContext, ""
        )

        // Stored values are display names such as "简体中文", while system values are codes such as
        // "zh"; each mapping below accepts both forms.
        if (TextUtils.isEmpty(string)) {
            string = Locale.getDefault().language
        }
        return when (type) {
            LegalType.Type.OPEN_SOURCE -> {
                // The language string is ignored here.
                CommonLibLegalManager.getFileContent(AppManager.getAppManager().appContext, "OpenSource")
            }

            LegalType.Type.EULA -> {
                // For example, stored "" with system "fr" gives "fr" and Locale.FRENCH, while
                // system "ja" matches nothing and falls back to Locale.ENGLISH.
                val locale = when (string) {
                    "zh", "简体中文" -> {
                        // Locale.CHINA and the Locale.SIMPLIFIED_CHINESE used for privacy are both
                        // zh_CN in Java.
                        Locale.CHINA
                    }

                    "fr", "Français" -> {
                        Locale.FRENCH
                    }

                    "de", "Deutsch" -> {
                        Locale.GERMAN
                    }

                    else -> {
                        Locale.ENGLISH
                    }
                }
                LegalManager.getLegalFileContent(
                    AppManager.getAppManager().appContext, LegalConfig.Type.EULA, locale
                )
            }

            else -> {
                val locale = when (string) {
                    "zh", "简体中文" -> {
                        Locale.SIMPLIFIED_CHINESE
                    }

                    "fr", "Français" -> {
                        Locale.FRENCH
                    }

                    "de", "Deutsch" -> {
                        Locale.GERMAN
                    }

                    else -> {
                        Locale.ENGLISH
                    }
                }
                LegalManager.getLegalFileContent(
                    AppManager.getAppManager().appContext, LegalConfig.Type.PRIVACY, locale
                )
            }
        }
    }
}
