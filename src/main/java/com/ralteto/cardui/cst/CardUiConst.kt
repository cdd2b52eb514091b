/*
 * Gathers the string and int constants the card UI shares: web addresses, device config keys,
 * language display names, transition codes and keys for passing values between screens.
 */
package com.ralteto.cardui.cst

object CardUiConst {
    /**
     *
     * You can find [https://developer.android.com/guide/topics/connectivity/bluetooth-le] more info
     **/
    const val ANDROID_SUPPORT_BLE = "https://developer.android.com/guide/topics/connectivity/bluetooth-le"

    const val VIDEO_INTRO_URL = "https://www.youtube.com/embed/hbjG1lCTZio?iv_load_policy=3"

    const val AKG_N700NC = "AKG N700NC"

    /** If you are interested in supported device, pls go to [DEVICE_FEEDBACK_URL] to check
     **/

    const val DEVICE_FEEDBACK_URL = "https://storage.vendor.example/MyHeadphones/Web/DeviceSupport/device_feedback.html"
    /**
     * Same path as DEVICE_FEEDBACK_URL, under a Testing prefix.
     */
    const val DEVICE_FEEDBACK_TEST_URL = "https://storage.vendor.example/Testing/MyHeadphones/Web/DeviceSupport/device_feedback.html"


    const val DEVICE_MODEL_NAME = "DEVICE MODEL NAME"
    /**
     * Same string as DEVICE_MODEL_NAME, so the two names are interchangeable wherever they are
     * compared.
     */
    const val DEVICE_NAME_IN_CONFIG = DEVICE_MODEL_NAME
    const val DEVICE_MODEL_LINK_URL = "DEVICE MODEL LINK URL"

    /**
     * Each language name is written in that language; LA_PU_TONG_HUA and LA_PU_TONG_HUA_SIMPLE
     * differ only in traditional versus simplified characters.
     */
    const val LA_ENGLISH = "English"
    const val LA_FRENCH = "Français"
    const val LA_CHINESE = "简体中文"
    const val LA_PU_TONG_HUA = "普通話"
    const val LA_PU_TONG_HUA_SIMPLE= "普通话"
    const val LA_KOREAN = "한국어"
    const val LA_JAPANESE = "日本語"
    const val LA_DUTCH = "Nederlands"
    const val LA_GERMAN = "Deutsch"
    const val LA_SPANISH = "Español"
    const val LA_PORTUGUESE = "Português"
    const val LA_RUSSIAN = "Русский"
    const val LA_ITALIAN = "Italiano"


    /**
     * Transition codes take the distinct values 0 to 4; TEXT_ADD below is an unrelated string.
     */
    const val SLIDE_FROM_DOWN_TO_TOP = 0
    const val SLIDE_FROM_LEFT_TO_RIGHT = 1
    const val SLIDE_FROM_RIGHT_TO_LEFT = 2
    const val FADE_IN_OUT = 3
    const val FADE_POP_BACK = 4
    const val TEXT_ADD = "+"

    /**
     * The stored string, not the constant's name, is what a reader of these keys must match.
     */
    const val KEY_SUPPORTED_DEVICE = "KEY_SUPPORTE_DDEVICE"
    const val IS_ENTER_FROM_HOME = "is_enter_from_home"
    const val IS_ENTER_FROM_OTA_HINT = "is_enter_from_ota_hint"
    const val KEY_WHICH_DEVICE = "key_which_device"
    const val KEY_CANT_WHEREIN = "KEY_CANT_WHEREIN"
}
