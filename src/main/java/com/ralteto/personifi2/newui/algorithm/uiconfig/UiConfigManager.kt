/*
 * Keeps the current UiConfig in memory and mirrors each change to default shared preferences as
 * the enum's ordinal, so a new instance starts from the last value set.
 */
package com.ralteto.personifi2.newui.algorithm.uiconfig

import android.content.Context
import androidx.preference.PreferenceManager

class UiConfigManager(private val context: Context) {
    /**
     * A missing key yields UI_UNKNOWN's ordinal, and an ordinal with no matching constant falls
     * back to UI_OOBE_INITIAL through getByValue.
     */
    private var uiState: UiConfig = UiConfig.getByValue(getStoredData())

    private fun storeData(selectedValue: Int) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putInt(KEY_UI_CONFIG, selectedValue)
            .apply()
    }

    private fun getStoredData(): Int {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt(KEY_UI_CONFIG, UiConfig.UI_UNKNOWN.ordinal)
    }

    fun getUiConfig(): UiConfig = uiState

    /** Property form of getUiConfig. */
    val uiConfig: UiConfig
        @JvmName("uiConfigProperty") get() = getUiConfig()

    fun setUiConfig(uiConfig: UiConfig) {
        uiState = uiConfig
        storeData(uiConfig.ordinal)
    }

    companion object {
        private const val KEY_UI_CONFIG = "KEY_UI_CONFIG"
    }
}
