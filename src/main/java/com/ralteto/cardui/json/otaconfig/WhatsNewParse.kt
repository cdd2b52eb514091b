package com.ralteto.cardui.json.otaconfig

import com.quavorio.log.Logger
import com.ralteto.cardui.util.CardUiUtils

/**
 * The "what's new" notes of the current device's firmware update, taken from the OTA config
 * fetched for its pid, in the app language, falling back to English.
 */
object WhatsNewParse {
    private const val TAG = "WhatsNewParse"

    /**
     * Null while no OTA config has been fetched for the current pid, or it has no notes for the
     * app language or English.
     */
    val whatsNew: WhatsNewModel?
        get() {
            val pid = CardUiUtils.currentDevice.pid
            val whatsNewMap = OtaConfigParse.otaMap[pid]?.upgradeModel?.whatsNew ?: return null
            val lang = CardUiUtils.getCurLangAbbr()
            val model = whatsNewMap[lang] ?: whatsNewMap["en"]
            Logger.d(TAG, "whatsNew pid: $pid lang: $lang model: $model")
            return model
        }
}
