/*
 * Sends device-usage analytics events to Firebase Analytics. Each event is a Bundle of string
 * parameters, plus two Int parameters, keyed by the DI_* names. init stores the connected device's
 * model name, a device id derived from its Bluetooth address, and its firmware version. Every
 * report method reads this shared state and returns early with an error log while the model name
 * is null. All but the dashboard report also stop when no series name resolves for that model.
 * Settings reports and the dashboard go out at most once per event and device id, using a flag
 * kept in AppManager; action, OTA, support, rating and OOBE reports go out on every call, so init
 * must run before any report and unInit silences them all until the next init.
 */
package com.ralteto.cardui.ui.firebase

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.quavorio.log.Logger
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.util.CardUiUtils

import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * A Kotlin object, so every field below is one process-wide value shared by all callers. The
 * device state therefore describes a single device at a time, and a second init replaces the first
 * device entirely.
 */
object Fb3AnalyticsMgr {
    /**
     * Log tag taken from the object's simple class name and passed to every Logger call in this
     * object.
     */
    val TAG: String = Fb3AnalyticsMgr::class.java.simpleName

    /**
     * The once-per-device checks below do not consult this field. They call the private function
     * of the same name, which reads its answer from AppManager.
     */
    var isCurrentDeviceFbReported: Boolean = false

    /**
     * Public values named for the di_case_features parameter. reportSettingsCaseCaseFeatures
     * forwards whatever string it receives without comparing it to these, so the set of reported
     * values is whatever callers pass.
     */
    const val DI_CASE_FEATURES_VALUE_EQ = "EQ"
    const val DI_CASE_FEATURES_VALUE_SPA = "SPA"
    const val DI_CASE_FEATURES_VALUE_AUTO = "AUTO"
    const val DI_CASE_FEATURES_VALUE_ASC = "ASC"
    const val DI_CASE_FEATURES_VALUE_VA = "VA"
    const val DI_CASE_FEATURES_VALUE_FINDBUDS = "FindBuds"
    const val DI_CASE_FEATURES_VALUE_FLASHLIGHT = "FlashLight"
    const val DI_CASE_FEATURES_VALUE_SILENT_NOW = "SilentNow"

    /**
     * Public values named for di_case_brightness_status. reportSettingsCaseBrightnessLevel puts
     * its argument into the bundle as given and does not check it against these three.
     */
    const val DI_CASE_BRIGHTNESS_STATUS_VALUE_LOW = "low"
    const val DI_CASE_BRIGHTNESS_STATUS_VALUE_MID = "mid"
    const val DI_CASE_BRIGHTNESS_STATUS_VALUE_HIGH = "high"

    /**
     * Event names handed to FirebaseAnalytics.logEvent. The feature, OTA, support and rating
     * families each share one event name and are told apart by a type parameter. For example,
     * every OTA report logs event_ota_action with di_ota_action_type set to one of the OTA_ACTION
     * or CASE_OTA_ACTION values.
     */
    private const val EVENT_OOBE_OPEN = "event_oobe_open"
    private const val EVENT_OOBE_SKIP = "event_oobe_skip"
    private const val EVENT_OOBE_COMPLETE = "event_oobe_complete"
    private const val EVENT_OOBE_BANNER_CLICK = "event_oobe_banner_click"
    private const val EVENT_OOBE_BANNER_DISMISS = "event_oobe_banner_dismiss"
    private const val EVENT_DEVICE_CONNECT_SUCCESS = "event_device_connect_success"
    private const val EVENT_DEVICE_CONNECT_FAIL = "event_device_connect_fail"
    private const val EVENT_SUPPORT_ACTION = "event_support_action"
    private const val EVENT_RATING_ACTION = "event_rating_action"
    private const val EVENT_DEVICE_SHUTDOWN = "event_device_shutdown"
    private const val EVENT_DASHBOARD = "event_dashboard"
    private const val EVENT_FEATURE_ACTION = "event_feature_action"
    private const val EVENT_OTA_ACTION = "event_ota_action"
    /**
     * Each settings event name serves twice. It is the logged event name, and it is also the
     * prefix of the AppManager key that records whether that event was already sent for the
     * current device id, e.g. event_setting_eq followed by the id.
     */
    private const val EVENT_SETTINGS_ASC = "event_setting_asc"
    private const val EVENT_SETTINGS_EQ = "event_setting_eq"
    private const val EVENT_SETTINGS_SMARTMODE = "event_setting_smartmode"
    private const val EVENT_SETTINGS_GESTURE = "event_setting_gesture"
    private const val EVENT_SETTINGS_VOICEAWARE = "event_setting_voiceaware"
    private const val EVENT_SETTINGS_AUTOPAUSE = "event_setting_autopause"
    private const val EVENT_SETTINGS_VA = "event_setting_va"
    private const val EVENT_SETTINGS_HOTWORD = "event_setting_hotword"
    private const val EVENT_SETTINGS_VOICEPROMPT = "event_setting_voiceprompt"
    private const val EVENT_SETTINGS_POWERSAVE = "event_setting_powersave"

    /**
     * These are separate from EVENT_SETTINGS_POWERSAVE. Reporting power save, auto-off alone and
     * standby alone therefore keep three independent once-per-device flags, even though they write
     * the same status keys.
     */
    private const val EVENT_SETTING_AUTOOFF = "event_setting_autooff"
    private const val EVENT_SETTING_STANDBY = "event_setting_standby"

    /**
     * Has its own event name and its own flag, although reportFeatureSettingsCustomizeAnc writes
     * the same ANC parameter keys as the ASC settings report.
     */
    private const val EVENT_SETTINGS_CUSTOM_ANC = "event_setting_custom_anc"

    /**
     * Case display settings events. Like the other settings events, each goes out once per device
     * id and doubles as a flag key prefix.
     */
    private const val EVENT_SETTING_CASE_BRIGHTNESS_LEVEL = "event_setting_case_brightness_level"
    private const val EVENT_SETTING_CASE_SCREEN_SAVER_TIME = "event_setting_case_screen_saver_time"
    private const val EVENT_SETTING_CASE_SCREEN_SAVER_INDEX = "event_setting_case_screen_saver_index"
    private const val EVENT_SETTING_CASE_FEATURES = "event_setting_case_features"

    /**
     * Values of di_ota_action_type inside event_ota_action, covering the headset firmware update
     * steps and the OTA banner and menu taps.
     */
    private const val OTA_ACTION_START = "ota_action_start"
    private const val OTA_ACTION_SUCCESS = "ota_action_success"
    private const val OTA_ACTION_FAIL = "ota_action_fail"
    private const val OTA_ACTION_MENU_CLICK = "ota_action_menu_click"
    private const val OTA_ACTION_BANNER_CLICK = "ota_action_banner_click"
    private const val OTA_ACTION_BANNER_DISMISS = "ota_action_banner_dismiss"
    private const val OTA_ACTION_RECONNECTED = "ota_action_reconnected"

    /**
     * Values of di_ota_action_type for case firmware updates. They share event_ota_action and the
     * version keys with the headset OTA values, so only this type value tells the two kinds of
     * update apart in the data.
     */
    private const val CASE_OTA_ACTION_START = "case_ota_action_start"
    private const val CASE_OTA_ACTION_SUCCESS = "case_ota_action_success"
    private const val CASE_OTA_ACTION_CANCEL = "case_ota_action_cancel"
    private const val CASE_OTA_ACTION_FAIL = "case_ota_action_fail"

    /**
     * Values of di_rating_action_type inside event_rating_action; one per rating method below.
     */
    private const val RATING_ACTION_POPUP = "rating_action_popup"
    private const val RATING_ACTION_GO = "rating_action_go"
    private const val RATING_ACTION_CANCEL = "rating_action_cancel"

    /**
     * Values of di_support_action_type inside event_support_action. The reset type also carries
     * di_confirm_result, and the click-info type also carries di_info_type.
     */
    private const val SUPPORT_ACTION_SETUP = "support_action_setup"
    private const val SUPPORT_ACTION_FAQ = "support_action_faq"
    private const val SUPPORT_ACTION_RESET = "support_action_reset"
    private const val SUPPORT_ACTION_CLICKINFO = "support_action_clickinfo"

    /**
     * Values of di_feature_action_type inside event_feature_action. Each pairs with one item or
     * result key below, e.g. feature_action_eq goes with di_action_eq_item and
     * feature_action_canaltest with di_action_canaltest_result.
     */
    private const val FEATURE_ACTION_ASC = "feature_action_asc"
    private const val FEATURE_ACTION_EQ = "feature_action_eq"
    private const val FEATURE_ACTION_MODE = "feature_action_mode"
    private const val FEATURE_ACTION_GESTURE = "feature_action_gesture"
    private const val FEATURE_ACTION_VOICEAWARE = "feature_action_voiceaware"
    private const val FEATURE_ACTION_AUTOPAUSE = "feature_action_autopause"
    private const val FEATURE_ACTION_POWERSAVE = "feature_action_powersave"
    private const val FEATURE_ACTION_VA = "feature_action_va"
    private const val FEATURE_ACTION_PROMPT = "feature_action_prompt"
    private const val FEATURE_ACTION_CANALTEST = "feature_action_canaltest"
    private const val FEATURE_ACTION_CHECKFIT = "feture_action_checkfit"
    private const val FEATURE_ACTION_FINDBUD = "feature_action_findbud"
    private const val FEATURE_ACTION_CASE = "feature_action_case"

    /**
     * Bundle parameter keys. di_model_name is in every bundle this object logs, and di_series_name
     * is in all of them except the dashboard event. The device id and local firmware version are
     * added only when they are known.
     */
    private const val DI_MODEL_NAME = "di_model_name"
    private const val DI_SERIES_NAME = "di_series_name"
    private const val DI_DEVICE_UID = "di_device_uid"
    private const val DI_DEVICE_COLOR = "di_device_color"
    private const val DI_FW_VERSION_LOCAL = "di_fw_version_local"
    private const val DI_FW_VERSION_REMOTE = "di_fw_version_remote"
    private const val DI_FW_VERSION_LOCAL_LAST = "di_fw_version_local_last"
    private const val DI_FW_VERSION_REMOTE_LAST = "di_fw_version_remote_last"
    private const val DI_SUPPORT_ACTION_TYP = "di_support_action_type"
    private const val DI_INFO_TYPE = "di_info_type"
    private const val DI_FEATURE_ACTION_TYPE = "di_feature_action_type"
    private const val DI_ACTION_ASC_ITEM = "di_action_asc_item"
    private const val DI_ACTION_AUTOPAUSE_ITEM = "di_action_autopause_item"
    private const val DI_ACTION_EQ_ITEM = "di_action_eq_item"
    private const val DI_ACTION_POWERSAVE_ITEM = "di_action_powersave_item"
    private const val DI_ACTION_VA_ITEM = "di_action_va_item"
    private const val DI_ACTION_PROMPT_ITEM = "di_action_prompt_item"
    private const val DI_ACTION_GESTURE_ITEM = "di_action_gesture_item"
    private const val DI_ACTION_VOICEAWARE_ITEM = "di_action_voiceaware_item"
    private const val DI_ACTION_MODE_ITEM = "di_action_mode_item"
    /**
     * These are result keys rather than item keys: the canal test and check-fit actions report an
     * outcome value such as canal_test_success or fail_left.
     */
    private const val DI_ACTION_CANALTEST_RESULT = "di_action_canaltest_result"
    private const val DI_ACTION_CHECKFIT_RESULT = "di_action_checkfit_result"
    private const val DI_ACTION_FINDBUD_ITEM = "di_action_findbud_item"
    private const val DI_ACTION_CASE_ITEM = "di_action_case_item"
    /**
     * Written only by reportSupportActionReset, from its non-null argument.
     */
    private const val DI_CONFIRM_RESULT = "di_confirm_result"
    private const val DI_OTA_ACTION_TYPE = "di_ota_action_type"
    private const val DI_RATING_ACTION_TYPE = "di_rating_action_type"
    /**
     * Status keys for the settings events. Their values are caller-supplied strings; the
     * SETTING_VALUE constants below name the expected options but are not enforced here.
     */
    private const val DI_AUTO_OFF_STATUS = "di_auto_off_status"
    private const val DI_AUTO_STANDBY_STATUS = "di_auto_standby_status"
    private const val DI_ASC_STATUS = "di_asc_status"
    private const val DI_ASC_AA_LEVEL = "di_asc_aa_level"
    private const val DI_LEAKAGE_COMP_STATUS = "di_leakage_comp_status"
    private const val DI_CANAL_COMP_STATUS = "di_canal_comp_status"
    private const val DI_ADAPTIVE_ANC_STATUS = "di_adaptive_anc_status"
    private const val DI_ASC_ANC_LEVEL = "di_asc_anc_level"
    private const val DI_EQ_STATUS = "di_eq_status"
    private const val DI_SMART_MODE_STATUS = "di_smart_mode_status"
    private const val DI_GESTURE_LEFT_STATUS = "di_gesture_left_status"
    private const val DI_GESTURE_RIGHT_STATUS = "di_gesture_right_status"
    private const val DI_VOICE_AWARE_STATUS = "di_voice_aware_status"
    private const val DI_AUTO_PAUSE_STATUS = "di_auto_pause_status"
    private const val DI_VA_STATUS = "di_va_status"
    private const val DI_VA_HOTWORD_STATUS = "di_va_hotword_status"
    private const val DI_VOICE_PROMPT_STATUS = "di_voice_prompt_status"

    /**
     * Case keys. The screen saver time and index are written with putInt, so they arrive as
     * numbers; the features and brightness values are written as strings.
     */
    private const val DI_CASE_FEATURES = "di_case_features"
    private const val DI_CASE_BRIGHTNESS_STATUS = "di_case_brightness_status"
    private const val DI_CASE_SCREEN_SAVER_INDEX = "di_case_screen_saver_index"
    private const val DI_CASE_SCREEN_SAVER_TIME = "di_case_screen_saver_time"

    /**
     * Values for di_asc_status
     */
    const val SETTING_VALUE_DI_ASC_STATUS_ANC = "anc"
    const val SETTING_VALUE_DI_ASC_STATUS_AA = "aa"
    const val SETTING_VALUE_DI_ASC_STATUS_TT = "tt"
    const val SETTING_VALUE_DI_ASC_STATUS_OFF = "off"

    /**
     * Values for di_smart_mode_status
     */
    const val SETTING_VALUE_DI_SMART_MODE_STATUS_OFF = "off"
    const val SETTING_VALUE_DI_SMART_MODE_STATUS_VIDEO = "video"
    const val SETTING_VALUE_DI_SMART_MODE_STATUS_AUDIO = "audio"

    /**
     * Values for di_va_status
     */
    const val SETTING_VALUE_DI_VA_STATUS_NATIVE = "native"
    const val SETTING_VALUE_DI_VA_STATUS_GVA = "gva"
    const val SETTING_VALUE_DI_VA_STATUS_AMA = "alexa"
    const val SETTING_VALUE_DI_VA_STATUS_OFF = "off"
    const val SETTING_VALUE_DI_VA_STATUS_XIAOWEI = "xiaowei"


    /**
     * Values for di_voice_prompt_status
     */
    const val SETTING_VALUE_DI_VOICE_PROMPT_STATUS_OFF = "off"

    /**
     * Values for di_auto_off_status and di_auto_standby_status
     */
    const val SETTING_VALUE_DI_AUTO_OFF_STATUS_OFF = "off"
    const val SETTING_VALUE_DI_AUTO_STANDBY_STATUS_ON = "on"
    const val SETTING_VALUE_DI_AUTO_STANDBY_STATUS_OFF = "off"

    /**
     * Values for di_gesture_left_status and di_gesture_right_status
     */
    const val SETTING_VALUE_DI_GESTURE_STATUS_ASC = "asc"
    const val SETTING_VALUE_DI_GESTURE_STATUS_PLAYBACK = "playback"
    const val SETTING_VALUE_DI_GESTURE_STATUS_VA = "va"
    const val SETTING_VALUE_DI_GESTURE_STATUS_PVA = "pva"
    const val SETTING_VALUE_DI_GESTURE_STATUS_NONE = "none"
    const val SETTING_VALUE_DI_GESTURE_STATUS_VC = "vc"

    /**
     * Values for di_voice_aware_status
     */
    const val SETTING_VALUE_DI_VOICE_AWARE_STATUS_OFF = "off"
    const val SETTING_VALUE_DI_VOICE_AWARE_STATUS_LOW = "low"
    const val SETTING_VALUE_DI_VOICE_AWARE_STATUS_MID = "mid"
    const val SETTING_VALUE_DI_VOICE_AWARE_STATUS_HIGH = "high"

    /**
     * Values for di_action_voiceaware_item
     */
    const val ACTION_VALUE_VOICEAWARE_SWITCH_OFF = "voiceaware_switch_off"
    const val ACTION_VALUE_VOICEAWARE_SWITCH_ON = "voiceaware_switch_on"
    const val ACTION_VALUE_VOICEAWARE_SET_LOW = "voiceaware_set_low"
    const val ACTION_VALUE_VOICEAWARE_SET_MID = "voiceaware_set_mid"
    const val ACTION_VALUE_VOICEAWARE_SET_HIGH = "voiceaware_set_high"

    /**
     * Values for di_action_gesture_item
     */
    const val ACTION_VALUE_GESTURE_SELECT_LEFT_ASC = "gesture_select_left_asc"
    const val ACTION_VALUE_GESTURE_SELECT_LEFT_PLAYBACK = "gesture_select_left_playback"
    const val ACTION_VALUE_GESTURE_SELECT_LEFT_VA = "gesture_select_left_va"
    const val ACTION_VALUE_GESTURE_SELECT_LEFT_PLAYBACK_VA = "gesture_select_left_playback_va"
    const val ACTION_VALUE_GESTURE_SELECT_LEFT_NONE = "gesture_select_left_none"
    const val ACTION_VALUE_GESTURE_SELECT_LEFT_VOLUME = "gesture_select_left_volume"

    const val ACTION_VALUE_GESTURE_SELECT_RIGHT_ASC = "gesture_select_right_asc"
    const val ACTION_VALUE_GESTURE_SELECT_RIGHT_PLAYBACK = "gesture_select_right_playback"
    const val ACTION_VALUE_GESTURE_SELECT_RIGHT_VA = "gesture_select_right_va"
    const val ACTION_VALUE_GESTURE_SELECT_RIGHT_PLAYBACK_VA = "gesture_select_right_playback_va"
    const val ACTION_VALUE_GESTURE_SELECT_RIGHT_NONE = "gesture_select_right_none"
    const val ACTION_VALUE_GESTURE_SELECT_RIGHT_VOLUME = "gesture_select_right_volume"

    /**
     * Values for di_action_mode_item
     */
    const val ACTION_VALUE_SMART_MODE_OFF = "smart_mode_off"
    const val ACTION_VALUE_SMART_MODE_VIDEO = "smart_mode_video"
    const val ACTION_VALUE_SMART_MODE_AUDIO = "smart_mode_audio"

    /**
     * Values for di_action_eq_item
     */
    const val ACTION_VALUE_EQ_SWITCH_ON = "eq_switch_on"
    const val ACTION_VALUE_EQ_SWITCH_OFF = "eq_switch_off"
    const val ACTION_VALUE_EQ_SAVE = "eq_save"
    const val ACTION_VALUE_EQ_RENAME = "eq_rename"
    const val ACTION_VALUE_EQ_DELETE = "eq_delete"
    const val ACTION_VALUE_EQ_SELECT = "eq_select"
    const val ACTION_VALUE_EQ_RESET = "eq_reset"
    const val ACTION_VALUE_EQ_ADD = "eq_add"

    /**
     * Values for di_action_va_item
     */
    const val ACTION_VALUE_VA_HOTWORD_SWITCH_OFF = "va_hotword_switch_off"
    const val ACTION_VALUE_VA_HOTWORD_SWITCH_ON = "va_hotword_switch_on"
    const val ACTION_VALUE_VA_SELECT_NATIVE = "va_select_native"
    const val ACTION_VALUE_VA_SELECT_GVA = "va_select_gva"
    const val ACTION_VALUE_VA_SELECT_AMA = "va_select_ama"

    /**
     * Values for di_action_prompt_item
     */
    const val ACTION_VALUE_PROMPT_SELECT = "prompt_select"
    const val ACTION_VALUE_PROMPT_SWITCH_OFF = "prompt_switch_off"
    const val ACTION_VALUE_PROMPT_SWITCH_ON = "prompt_switch_on"

    /**
     * Values for di_action_autopause_item
     */
    const val ACTION_VALUE_AUTOPAUSE_SWITCH_OFF = "autopause_switch_off"
    const val ACTION_VALUE_AUTOPAUSE_SWITCH_ON = "autopause_switch_on"


    /**
     * Values for di_action_asc_item
     */
    const val ACTION_VALUE_ASC_SWITCH_OFF = "asc_switch_off"
    const val ACTION_VALUE_ASC_SWITCH_ANC = "asc_switch_anc"
    const val ACTION_VALUE_ASC_SWITCH_AA = "asc_switch_aa"
    const val ACTION_VALUE_ASC_SWITCH_TT = "asc_switch_tt"
    const val ACTION_VALUE_ASC_SET_ANC_LEVEL = "asc_set_anc_level"
    const val ACTION_VALUE_ASC_SET_AA_LEVEL = "asc_set_aa_level"
    const val ACTION_VALUE_ASC_EAR_CANAL_COMPENSATION_SWITCH_ON = "asc_ear_canal_compensation_switch_on"
    const val ACTION_VALUE_ASC_EAR_CANAL_COMPENSATION_SWITCH_OFF = "asc_ear_canal_compensation_switch_off"
    const val ACTION_VALUE_ASC_ADAPTIVE_ANC_SWITCH_ON = "asc_adaptive_anc_switch_on"
    const val ACTION_VALUE_ASC_ADAPTIVE_ANC_SWITCH_OFF = "asc_adaptive_anc_switch_off"
    const val ACTION_VALUE_ASC_LEAKAGE_COMPENSATION_SWITCH_ON = "asc_leakage_compensation_switch_on"
    const val ACTION_VALUE_ASC_LEAKAGE_COMPENSATION_SWITCH_OFF = "asc_leakage_compensation_switch_off"


    /**
     * Values for di_action_canaltest_result
     */
    const val ACTION_VALUE_CANAL_TEST_SUCCESS = "canal_test_success"
    const val ACTION_VALUE_CANAL_TEST_FAIL = "canal_test_fail"

    /**
     * Values for di_action_checkfit_result
     */
    const val ACTION_VALUE_CHECKFIT_FAIL_RIGHT = "fail_right"
    const val ACTION_VALUE_CHECKFIT_FAIL_LEFT = "fail_left"
    const val ACTION_VALUE_CHECKFIT_FAIL_BOTH = "fail_both"

    /**
     * Values for di_action_powersave_item
     */
    const val ACTION_VALUE_POWER_SAVE_STANDBY_ON = "power_save_standby_on"
    const val ACTION_VALUE_POWER_SAVE_STANDBY_OFF = "power_save_standby_off"
    const val ACTION_VALUE_POWER_SAVE_AUTOOFF_15 = "power_save_autooff_15"
    const val ACTION_VALUE_POWER_SAVE_AUTOOFF_30 = "power_save_autooff_30"
    const val ACTION_VALUE_POWER_SAVE_AUTOOFF_60 = "power_save_autooff_60"
    const val ACTION_VALUE_POWER_SAVE_AUTOOFF_120 = "power_save_autooff_120"
    const val ACTION_VALUE_POWER_SAVE_AUTOOFF_ON = "power_save_autooff_on"
    const val ACTION_VALUE_POWER_SAVE_AUTOOFF_OFF = "power_save_autooff_off"

    /**
     * Values for di_action_findbud_item
     */
    const val ACTION_VALUE_FINDBUD_LEFT = "findbud_left"
    const val ACTION_VALUE_FINDBUD_RIGHT = "findbud_right"

    /**
     * Noise check failure
     */
    const val ACTION_VALUE_NOISE_CHECK_FAIL = "noise_check_fail"

    /**
     * Wear check failure
     */
    const val ACTION_VALUE_WEAR_CHECK_FAIL = "wear_check_fail"

    /**
     * Case message switch on/off
     */
    const val CASE_MESSAGE_SWITCH_ON = "case_message_switch_on"
    const val CASE_MESSAGE_SWITCH_OFF = "case_message_switch_off"

    /**
     * Case message preview on/off
     */
    const val CASE_MESSAGE_PREVIEW_ON = "case_message_preview_on"
    const val CASE_MESSAGE_PREVIEW_OFF = "case_message_preview_off"

    /**
     * Screen saver switch
     */
    const val CASE_SWITCH_SCREEN_SAVER = "case_switch_screen_saver"

    /**
     * Brightness level
     */
    const val CASE_BRIGHTNESS_LOW = "case_brightness_low"
    const val CASE_BRIGHTNESS_MID = "case_brightness_mid"
    const val CASE_BRIGHTNESS_HIGH = "case_brightness_high"

    /**
     * Screen saver time
     */
    const val CASE_SWITCH_SCREEN_SAVER_TIME = "case_switch_screen_saver_time"

    const val CASE_SWITCH_FEATURES = "case_switch_features"

    const val SUCCESS = "success"
    const val FAIL = "fail"

    const val VALUE_OFF = "off"
    const val VALUE_ON = "on"

    /**
     * Current device state, written together by init. diModelName gates every report. diDeviceUid
     * and diFwVersion are optional extras that are left out of bundles when null, and diDeviceUid
     * is also part of every once-per-device flag key. btMac is the raw address given to init, and
     * diDeviceUid is derived from it there.
     */
    private var diModelName: String? = null
    private var diFwVersion: String? = null
    private var diDeviceUid: String? = null
    private var btMac: String? = null

    /**
     * Must run before any report, because every report method returns early while diModelName is
     * null. It overwrites all four fields, so calling it for a new device replaces the old one.
     * fwVersion is stored even when null, which drops di_fw_version_local from later bundles until
     * updateFwVersion supplies a value.
     */
    fun init(deviceName: String, btMac: String?, fwVersion: String?) {
        Logger.d(TAG, "init")
        // Removes every occurrence of CN, ignoring case, wherever it appears; e.g. AbcCN and cnAbc
        // both become Abc. The stripped name is what getSerialName looks up and what goes into
        // di_model_name.
        diModelName = deviceName.replace("CN", "", true)
        this.btMac = btMac
        // A null address gives a null id. That leaves di_device_uid out of every bundle and makes
        // the once-per-device keys end with the text null.
        this.diDeviceUid = getUUID(btMac)
        // Assigned unconditionally, so a null here clears any version kept from a previous device.
        this.diFwVersion = fwVersion
        Logger.d(
            TAG,
            "init, diModelName: $diModelName , btMac: $btMac , diDeviceUid: $diDeviceUid"
        )
    }

    /**
     * Unlike init, this ignores null and empty input, so a later read that yields no version keeps
     * the last good one.
     */
    fun updateFwVersion(fwVersion: String?) {
        if (!fwVersion.isNullOrEmpty()) {
            this.diFwVersion = fwVersion
        }
    }

    /**
     * Clearing the model name alone stops every report method until the next init. diDeviceUid and
     * diFwVersion keep their values, but init overwrites both when it runs again.
     */
    fun unInit() {
        Logger.d(TAG, "unInit")
        diModelName = null
        btMac = null
    }

    /**
     * The single point where events leave this object. FirebaseAnalytics.getInstance returns the
     * shared instance for the application context taken from AppManager, so calling it per event
     * reuses one client.
     */
    private fun logEvent(eventName: String, bundle: Bundle) {
        FirebaseAnalytics.getInstance(AppManager.getAppManager().getAppContext()).logEvent(eventName, bundle)
    }

    /**
     * Logs a connect success with the colour name derived from mid and with the firmware version
     * passed in, not the stored diFwVersion. A null version or an out-of-range mid only drops that
     * one key; the event is still sent.
     */
    fun reportDeviceConnectSuccess(mid: Int, diFwVersionLocal: String?) {
        // Guard shared by every report: with no model name there is nothing to identify the
        // device, so the call logs an error and sends nothing.
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        // Second guard: a model that getSerialName cannot resolve also stops the report. The
        // resolved series name is reused for di_series_name below.
        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportDeviceConnectSuccess $diModelName $mid $diFwVersionLocal")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        // getMidString turns the colour index into a name, e.g. mid 3 gives Red. An index outside
        // 0..13 yields null, and then the colour key is left out.
        val midString = getMidString(mid)
        if (midString != null) {
            bundle.putString(DI_DEVICE_COLOR, midString)
        }
        if (diFwVersionLocal != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersionLocal)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_DEVICE_CONNECT_SUCCESS, bundle)
    }

    /**
     * Same shape as the success report, but it carries no firmware version at all, neither passed
     * in nor stored.
     */
    fun reportDeviceConnectFail(mid: Int) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportDeviceConnectFail $diModelName $mid")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        val midString = getMidString(mid)
        if (midString != null) {
            bundle.putString(DI_DEVICE_COLOR, midString)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_DEVICE_CONNECT_FAIL, bundle)
    }

    /**
     * Takes the firmware version from the stored diFwVersion rather than from a parameter. The
     * value is therefore whatever init or updateFwVersion last set.
     */
    fun reportDeviceShutDown(mid: Int) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportDeviceShutDown $diModelName $mid")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        val midString = getMidString(mid)
        if (midString != null) {
            bundle.putString(DI_DEVICE_COLOR, midString)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_DEVICE_SHUTDOWN, bundle)
    }

    /**
     * getOOBEBundle already runs the model and series checks and returns null when either fails,
     * so the null test on bundle is the guard that skips logging here.
     */
    fun reportOOBEOpen() {
        Logger.d(TAG, "reportOOBEOpen $diModelName ")
        val bundle = getOOBEBundle()
        if (diFwVersion != null && bundle != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        if (bundle != null) {
            logEvent(EVENT_OOBE_OPEN, bundle)
        }
    }

    /**
     * Same bundle as the open report, logged under event_oobe_skip.
     */
    fun reportOOBESkip() {
        Logger.d(TAG, "reportOOBESkip $diModelName ")
        val bundle = getOOBEBundle()
        if (diFwVersion != null && bundle != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        if (bundle != null) {
            logEvent(EVENT_OOBE_SKIP, bundle)
        }
    }

    /**
     * Logs event_oobe_complete with the shared OOBE bundle. This is the one OOBE report without a
     * debug line of its own.
     */
    fun reportOOBEComplete() {
        val bundle = getOOBEBundle()
        if (bundle != null) {
            logEvent(EVENT_OOBE_COMPLETE, bundle)
        }
    }

    /**
     * Banner click and dismiss reuse the OOBE bundle, so they also carry the device id and
     * firmware version when these are known.
     */
    fun reportOOBBannerClick() {
        Logger.d(TAG, "reportOOBBannerClick $diModelName ")
        val bundle = getOOBEBundle()
        if (bundle != null) {
            logEvent(EVENT_OOBE_BANNER_CLICK, bundle)
        }
    }

    fun reportOOBEBannerDismiss() {
        Logger.d(TAG, "reportOOBEBannerDismiss $diModelName ")
        val bundle = getOOBEBundle()
        if (bundle != null) {
            logEvent(EVENT_OOBE_BANNER_DISMISS, bundle)
        }
    }

    /**
     * Builds the shared bundle for the OOBE events: model, series, and the id and stored firmware
     * version when set. It returns null after logging why when there is no model name or no series
     * for it, and each caller then skips its event.
     */
    private fun getOOBEBundle(): Bundle? {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return null
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return null
        }

        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        return bundle
    }

    /**
     * Settings snapshot for the ASC feature, sent at most once per device id. Every argument is
     * optional, and a null one just leaves its key out. The AA level is kept only when it parses
     * to a whole-number part in 1..7.
     */
    fun reportFeatureSettingsAsc(
        diAscStatus: String?, diAscAALevel: String?,
        diAdaptiveAncStatus: String?, diAscANCLevel: String?,
        diLeakageComp: String?, diCanalCompStatus: String?
    ) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        // Checked after the model and series guards and before any bundle is built. A call skipped
        // here returns without logging anything.
        if(isCurrentDeviceFbReported(EVENT_SETTINGS_ASC)) return

        Logger.d(TAG, "reportFeatureSettingsAsc $diModelName $diAscStatus $diAscAALevel")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        //ASC status
        if (diAscStatus != null) {
            bundle.putString(DI_ASC_STATUS, diAscStatus)
        }
        // The if has no braces, so the whole try block is its body, and a null level skips parsing
        // entirely.
        if (diAscAALevel != null)
            try {
                // Parses through Float so decimal text is accepted, then truncates toward zero.
                // For example, 3.7 becomes 3 and passes, 7.9 becomes 7 and passes, and 0.5 becomes
                // 0 and fails. The original string, not the truncated number, is what gets stored.
                val value = diAscAALevel.toFloat().toInt()
                if (value in 1..7) {
                    bundle.putString(DI_ASC_AA_LEVEL, diAscAALevel)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "reportFeatureSettingsAsc $diModelName $diAscStatus $diAscAALevel $e")
            }

        //AdaptiveANC status
        if (diAdaptiveAncStatus != null) {
            bundle.putString(DI_ADAPTIVE_ANC_STATUS, diAdaptiveAncStatus)
        }

        //ASC ANC level
        if (diAscANCLevel != null) {
            bundle.putString(DI_ASC_ANC_LEVEL, diAscANCLevel)
        }

        //Leakage compensation
        if (diLeakageComp != null) {
            bundle.putString(DI_LEAKAGE_COMP_STATUS, diLeakageComp)
        }

        //Canal compensation
        if (diCanalCompStatus != null) {
            bundle.putString(DI_CANAL_COMP_STATUS, diCanalCompStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        // The flag is set only after logEvent returns. If logging throws, the flag stays unset and
        // a later call tries again.
        logEvent(EVENT_SETTINGS_ASC, bundle)

        setCurrentDeviceFbReported(EVENT_SETTINGS_ASC, true)
    }

    /**
     * Once-per-device report for the custom ANC settings. It uses the same ANC keys as the ASC
     * report but has no ASC status, no AA level check and no firmware version.
     */
    fun reportFeatureSettingsCustomizeAnc(
        diAdaptiveAncStatus: String?, diAscANCLevel: String?,
        diLeakageComp: String?, diCanalCompStatus: String?
    ) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_CUSTOM_ANC)) return

        Logger.d(
            TAG,
            "reportFeatureSettingsCustomizeAnc $diModelName $diAdaptiveAncStatus $diAscANCLevel $diLeakageComp $diCanalCompStatus"
        )
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        //AdaptiveANC status
        if (diAdaptiveAncStatus != null) {
            bundle.putString(DI_ADAPTIVE_ANC_STATUS, diAdaptiveAncStatus)
        }


        //LEVEL
        if (diAscANCLevel != null) {
            bundle.putString(DI_ASC_ANC_LEVEL, diAscANCLevel)
        }

        //Leakage compensation
        if (diLeakageComp != null) {
            bundle.putString(DI_LEAKAGE_COMP_STATUS, diLeakageComp)
        }

        //Canal compensation
        if (diCanalCompStatus != null) {
            bundle.putString(DI_CANAL_COMP_STATUS, diCanalCompStatus)
        }


        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_SETTINGS_CUSTOM_ANC, bundle)

        setCurrentDeviceFbReported(EVENT_SETTINGS_CUSTOM_ANC, true)
    }

    /**
     * Once-per-device EQ settings report. A null status still sends the event, carrying only
     * model, series and the optional extras.
     */
    fun reportFeatureSettingsEq(diEqStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_EQ)) return

        Logger.d(TAG, "reportFeatureSettingsEq $diModelName $diEqStatus")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        //EQ status
        if (diEqStatus != null) {
            bundle.putString(DI_EQ_STATUS, diEqStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTINGS_EQ, bundle)
        setCurrentDeviceFbReported(EVENT_SETTINGS_EQ, true)
    }

    /**
     * Once-per-device smart mode status, written unchanged. The SETTING_VALUE_DI_SMART_MODE_STATUS
     * constants name the expected values.
     */
    fun reportFeatureSettingsSmartMode(diSmartModeStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_SMARTMODE)) return
        Logger.d(TAG, "reportFeatureSettingsSmartMode $diModelName $diSmartModeStatus")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        //SMART MODE status
        if (diSmartModeStatus != null) {
            bundle.putString(DI_SMART_MODE_STATUS, diSmartModeStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTINGS_SMARTMODE, bundle)

        setCurrentDeviceFbReported(EVENT_SETTINGS_SMARTMODE, true)
    }

    /**
     * Reports both sides in one event, and either side may be null and left out. The flag is still
     * set afterwards, so the missing side is not reported later for this device id.
     */
    fun reportFeatureSettingsGesture(diGestureLeftStatus: String?, diGestureRightStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_GESTURE)) return

        Logger.d(
            TAG,
            "reportFeatureSettingsGesture $diModelName $diGestureLeftStatus $diGestureRightStatus"
        )
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        //LEFT STATUS
        if (diGestureLeftStatus != null) {
            bundle.putString(DI_GESTURE_LEFT_STATUS, diGestureLeftStatus)
        }

        //RIGHT STATUS
        if (diGestureRightStatus != null) {
            bundle.putString(DI_GESTURE_RIGHT_STATUS, diGestureRightStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTINGS_GESTURE, bundle)
        setCurrentDeviceFbReported(EVENT_SETTINGS_GESTURE, true)
    }

    /**
     * Once-per-device voice aware status. Its debug line prints the series name rather than the
     * status.
     */
    fun reportFeatureSettingsVoiceAware(diVoiceAwareStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_VOICEAWARE)) return
        Logger.d(TAG, "reportFeatureSettingsVoiceAware $diModelName $serialName")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        //Voice Aware status
        if (diVoiceAwareStatus != null) {
            bundle.putString(DI_VOICE_AWARE_STATUS, diVoiceAwareStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTINGS_VOICEAWARE, bundle)

        setCurrentDeviceFbReported(EVENT_SETTINGS_VOICEAWARE, true)
    }

    /**
     * Once-per-device auto pause status, written unchanged under di_auto_pause_status.
     */
    fun reportFeatureSettingsAutoPause(diAutoPauseStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_AUTOPAUSE)) return
        Logger.d(TAG, "reportFeatureSettingsAutoPause $diModelName $diAutoPauseStatus")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        //Auto pause status
        if (diAutoPauseStatus != null) {
            bundle.putString(DI_AUTO_PAUSE_STATUS, diAutoPauseStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTINGS_AUTOPAUSE, bundle)

        setCurrentDeviceFbReported(EVENT_SETTINGS_AUTOPAUSE, true)
    }

    /**
     * Once-per-device assistant status. The hotword state has its own event and flag in
     * reportFeatureSettingsHotword, so the two report independently.
     */
    fun reportFeatureSettingsVA(diVAStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_VA)) return
        Logger.d(TAG, "reportFeatureSettingsVA $diModelName $diVAStatus")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diVAStatus != null) {
            bundle.putString(DI_VA_STATUS, diVAStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTINGS_VA, bundle)

        setCurrentDeviceFbReported(EVENT_SETTINGS_VA, true)
    }

    /**
     * Writes di_va_hotword_status under event_setting_hotword with a flag separate from the
     * assistant status report.
     */
    fun reportFeatureSettingsHotword(diVAHotwordStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_HOTWORD)) return
        Logger.d(TAG, "reportFeatureSettingsVA $diModelName $diVAHotwordStatus")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diVAHotwordStatus != null) {
            bundle.putString(DI_VA_HOTWORD_STATUS, diVAHotwordStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTINGS_HOTWORD, bundle)

        setCurrentDeviceFbReported(EVENT_SETTINGS_HOTWORD, true)
    }

    /**
     * Once-per-device voice prompt status, written unchanged; a null status leaves the key out.
     */
    fun reportFeatureSettingsVoicePrompt(diVoicePromptStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_VOICEPROMPT)) return
        Logger.d(
            TAG,
            "reportFeatureSettingsVoicePrompt $diModelName $diVoicePromptStatus"
        )
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        //Voice Prompt Status
        if (diVoicePromptStatus != null) {
            bundle.putString(DI_VOICE_PROMPT_STATUS, diVoicePromptStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTINGS_VOICEPROMPT, bundle)

        setCurrentDeviceFbReported(EVENT_SETTINGS_VOICEPROMPT, true)
    }

    /**
     * Sends auto-off and standby together under event_setting_powersave. Its flag is separate from
     * those of reportFeatureSettingsAutoOff and reportFeatureSettingsStandby, so each of the three
     * can go out once for the same device.
     */
    fun reportFeatureSettingsPowerSave(diAutoOffStatus: String?, diAutoStandByStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTINGS_POWERSAVE)) return
        Logger.d(TAG, "reportFeatureSettingsPowerSave $diAutoOffStatus $diAutoStandByStatus")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diAutoOffStatus != null) {
            bundle.putString(DI_AUTO_OFF_STATUS, diAutoOffStatus)
        }

        if (diAutoStandByStatus != null) {
            bundle.putString(DI_AUTO_STANDBY_STATUS, diAutoStandByStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTINGS_POWERSAVE, bundle)

        setCurrentDeviceFbReported(EVENT_SETTINGS_POWERSAVE, true)
    }

    /**
     * Auto-off alone. It uses the same status key as the power save report, but its own event name
     * and flag.
     */
    fun reportFeatureSettingsAutoOff(diAutoOffStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTING_AUTOOFF)) return
        Logger.d(TAG, "reportFeatureSettingsAutoOff $diAutoOffStatus")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diAutoOffStatus != null) {
            bundle.putString(DI_AUTO_OFF_STATUS, diAutoOffStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTING_AUTOOFF, bundle)

        setCurrentDeviceFbReported(EVENT_SETTING_AUTOOFF, true)
    }

    /**
     * Standby alone; the counterpart of the auto-off report, with its own event and flag.
     */
    fun reportFeatureSettingsStandby(diAutoStandByStatus: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTING_STANDBY)) return
        Logger.d(TAG, "reportFeatureSettingsStandby $diAutoStandByStatus")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diAutoStandByStatus != null) {
            bundle.putString(DI_AUTO_STANDBY_STATUS, diAutoStandByStatus)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTING_STANDBY, bundle)

        setCurrentDeviceFbReported(EVENT_SETTING_STANDBY, true)
    }

    /**
     * Dashboard entry, sent once per device id. It does not resolve a series name, so it goes out
     * even for a model unknown to ProductsParse, and its bundle has no di_series_name.
     */
    fun reportFeatureEnterDashboard() {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_DASHBOARD)) return
        Logger.d(TAG, "reportFeatureEnterDashboard $diModelName")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_DASHBOARD, bundle)

        setCurrentDeviceFbReported(EVENT_DASHBOARD, true)
    }

    /**
     * Feature action reports send event_feature_action on every call, with no once-per-device
     * flag. di_feature_action_type names the feature, and a feature-specific key carries the
     * chosen item.
     */
    fun reportFeatureActionASC(diActionASCItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportFeatureActionASC $diActionASCItem")
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_ASC)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionASCItem != null) {
            bundle.putString(DI_ACTION_ASC_ITEM, diActionASCItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * EQ action, e.g. eq_save or eq_select, stored under di_action_eq_item; a null item still logs
     * the typed event.
     */
    fun reportFeatureActionEQ(diActionEQItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportFeatureActionEQ $diModelName $diActionEQItem ")
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_EQ)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionEQItem != null) {
            bundle.putString(DI_ACTION_EQ_ITEM, diActionEQItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Smart mode action stored under di_action_mode_item, with type feature_action_mode.
     */
    fun reportFeatureActionSmartMode(diActionModeItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportFeatureActionSmartMode $diModelName $diActionModeItem")
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_MODE)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionModeItem != null) {
            bundle.putString(DI_ACTION_MODE_ITEM, diActionModeItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Gesture action, e.g. gesture_select_left_va, under di_action_gesture_item. Left and right
     * selections go through the same key and differ only in the value text.
     */
    fun reportFeatureActionGesture(diActionGestureItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportFeatureActionGesture $diModelName $diActionGestureItem")
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_GESTURE)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionGestureItem != null) {
            bundle.putString(DI_ACTION_GESTURE_ITEM, diActionGestureItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Voice aware action, e.g. voiceaware_set_mid, under di_action_voiceaware_item.
     */
    fun reportFeatureActionVoiceAware(diActionVoiceAwareItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportFeatureActionVoiceAware $diModelName $diActionVoiceAwareItem"
        )
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_VOICEAWARE)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionVoiceAwareItem != null) {
            bundle.putString(DI_ACTION_VOICEAWARE_ITEM, diActionVoiceAwareItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Auto pause switch action under di_action_autopause_item.
     */
    fun reportFeatureActionAutoPause(diActionAutoPauseItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportFeatureActionAutoPause $diModelName $diActionAutoPauseItem"
        )
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_AUTOPAUSE)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionAutoPauseItem != null) {
            bundle.putString(DI_ACTION_AUTOPAUSE_ITEM, diActionAutoPauseItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Assistant action, e.g. va_select_gva or a hotword switch, under di_action_va_item.
     */
    fun reportFeatureActionVA(diActionVAItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportFeatureActionVA $diModelName $diActionVAItem")
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_VA)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionVAItem != null) {
            bundle.putString(DI_ACTION_VA_ITEM, diActionVAItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Voice prompt action under di_action_prompt_item, with type feature_action_prompt.
     */
    fun reportFeatureActionVoicePrompt(diActionVoicePromptItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportFeatureActionVoicePrompt $diModelName $diActionVoicePromptItem"
        )
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_PROMPT)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionVoicePromptItem != null) {
            bundle.putString(DI_ACTION_PROMPT_ITEM, diActionVoicePromptItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * The canal test outcome goes under the result key rather than an item key, e.g.
     * canal_test_success.
     */
    fun reportFeatureActionCanalTest(diActionCanalTestItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportFeatureActionCanalTest $diModelName $diActionCanalTestItem"
        )
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_CANALTEST)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionCanalTestItem != null) {
            bundle.putString(DI_ACTION_CANALTEST_RESULT, diActionCanalTestItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Check-fit outcome, e.g. fail_left, stored under di_action_checkfit_result.
     */
    fun reportFeatureActionCheckFit(diActionCheckFitItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportFeatureActionCheckFit $diModelName $diActionCheckFitItem"
        )
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_CHECKFIT)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionCheckFitItem != null) {
            bundle.putString(DI_ACTION_CHECKFIT_RESULT, diActionCheckFitItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Find-bud action, e.g. findbud_right, under di_action_findbud_item.
     */
    fun reportFeatureActionFindBud(diActionFindBudItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportFeatureActionFindBud $diModelName $diActionFindBudItem"
        )
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_FINDBUD)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionFindBudItem != null) {
            bundle.putString(DI_ACTION_FINDBUD_ITEM, diActionFindBudItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Power save action, e.g. power_save_standby_on, under di_action_powersave_item. This is sent
     * on every call, unlike the once-only power save settings report.
     */
    fun reportFeatureActionPowerSave(diActionPowerSaveItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportFeatureActionPowerSave $diModelName $diActionPowerSaveItem"
        )
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_POWERSAVE)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionPowerSaveItem != null) {
            bundle.putString(DI_ACTION_POWERSAVE_ITEM, diActionPowerSaveItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Support actions send event_support_action on every call. This one adds only the setup type.
     */
    fun reportSupportActionSetup() {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportSupportActionSetup $diModelName ")
        val bundle = Bundle()
        bundle.putString(DI_SUPPORT_ACTION_TYP, SUPPORT_ACTION_SETUP)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_SUPPORT_ACTION, bundle)
    }

    /**
     * FAQ support action, with the same extras as setup.
     */
    fun reportSupportActionFaq() {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportSupportActionFaq $diModelName ")
        val bundle = Bundle()
        bundle.putString(DI_SUPPORT_ACTION_TYP, SUPPORT_ACTION_FAQ)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_SUPPORT_ACTION, bundle)
    }

    /**
     * The confirm result is a non-null parameter and is always put, unlike the optional items of
     * the feature reports.
     */
    fun reportSupportActionReset(diConfirmResult: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportSupportActionReset $diModelName $diConfirmResult")
        val bundle = Bundle()
        bundle.putString(DI_SUPPORT_ACTION_TYP, SUPPORT_ACTION_RESET)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_CONFIRM_RESULT, diConfirmResult)

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_SUPPORT_ACTION, bundle)
    }

    /**
     * The info type is non-null and always written under di_info_type.
     */
    fun reportSupportActionClickInfo(diInfoType: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportSupportActionClickInfo $diModelName $diInfoType")
        val bundle = Bundle()
        bundle.putString(DI_SUPPORT_ACTION_TYP, SUPPORT_ACTION_CLICKINFO)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_INFO_TYPE, diInfoType)

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_SUPPORT_ACTION, bundle)
    }

    /**
     * Banner and menu OTA reports carry the stored firmware version. The start, success and fail
     * reports below take their versions as arguments instead.
     */
    fun reportOTAActionBannerClick() {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportOTAActionBannerClick $diModelName ")
        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, OTA_ACTION_BANNER_CLICK)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Banner dismiss, with the same extras as the banner click report.
     */
    fun reportOTAActionBannerDismiss() {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportOTAActionBannerDismiss $diModelName ")
        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, OTA_ACTION_BANNER_DISMISS)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * OTA menu tap, with the same extras as the banner reports.
     */
    fun reportOTAActionMenuClick() {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportOTAActionMenuClick $diModelName ")
        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, OTA_ACTION_MENU_CLICK)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Both versions are required and written as given, and the stored diFwVersion is not
     * consulted. The local and remote values describe one update attempt.
     */
    fun reportOTAActionStart(diFwVersionLocal: String, diFwVersionRemote: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG, "reportOTAActionStart $diModelName , diFwVersionLocal: $diFwVersionLocal , diFwVersionRemote: $diFwVersionRemote"
        )
        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, OTA_ACTION_START)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_FW_VERSION_LOCAL, diFwVersionLocal)
        bundle.putString(DI_FW_VERSION_REMOTE, diFwVersionRemote)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Same bundle shape as the start report, with the success type.
     */
    fun reportOTAActionSuccess(diFwVersionLocal: String, diFwVersionRemote: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportOTAActionSuccess $diModelName , diFwVersionLocal: $diFwVersionLocal , diFwVersionRemote: $diFwVersionRemote"
        )
        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, OTA_ACTION_SUCCESS)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_FW_VERSION_LOCAL, diFwVersionLocal)
        bundle.putString(DI_FW_VERSION_REMOTE, diFwVersionRemote)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Same bundle shape as the start report, with the fail type.
     */
    fun reportOTAActionFail(diFwVersionLocal: String, diFwVersionRemote: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportOTAActionFail $diModelName ")
        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, OTA_ACTION_FAIL)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_FW_VERSION_LOCAL, diFwVersionLocal)
        bundle.putString(DI_FW_VERSION_REMOTE, diFwVersionRemote)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Carries three versions: the local and remote versions of the last attempt under the _last
     * keys, and the currently running local version. Its debug line is written before the model
     * check, so it appears even when nothing is sent.
     */
    fun reportOTAActionReconnected(diFwVersionLocalLast: String, diFwVersionRemoteLast: String, diFwVersionLocal:String) {
        Logger.d(TAG, "reportOTAActionReconnected $diModelName ")
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, OTA_ACTION_RECONNECTED)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_FW_VERSION_LOCAL_LAST, diFwVersionLocalLast)
        bundle.putString(DI_FW_VERSION_REMOTE_LAST, diFwVersionRemoteLast)
        bundle.putString(DI_FW_VERSION_LOCAL, diFwVersionLocal)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Rating reports hold only type, model and series, with no device id or firmware version.
     */
    fun reportRatingActionPopUp() {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportRatingActionPopUp $diModelName ")
        val bundle = Bundle()
        bundle.putString(DI_RATING_ACTION_TYPE, RATING_ACTION_POPUP)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        logEvent(EVENT_RATING_ACTION, bundle)
    }

    /**
     * Rating confirm tap, with the same three parameters as the popup report.
     */
    fun reportRatingActionGo() {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportRatingActionGo $diModelName ")
        val bundle = Bundle()
        bundle.putString(DI_RATING_ACTION_TYPE, RATING_ACTION_GO)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        logEvent(EVENT_RATING_ACTION, bundle)
    }

    /**
     * Rating cancel, with the same three parameters as the popup report.
     */
    fun reportRatingActionCancel() {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportRatingActionCancel $diModelName ")
        val bundle = Bundle()
        bundle.putString(DI_RATING_ACTION_TYPE, RATING_ACTION_CANCEL)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        logEvent(EVENT_RATING_ACTION, bundle)
    }

    /**
     * Bounds-checked lookup into midString: 0 gives Black and 13 gives coral. An index of 14 or
     * any negative value gives null instead of throwing ArrayIndexOutOfBoundsException.
     */
    private fun getMidString(mid: Int): String? {
        return if (mid >= 0 && mid < midString.size) {
            midString[mid]
        } else {
            null
        }
    }

    /**
     * Resolves the series name through ProductsParse.getConfigDevice. When that returns no device
     * model, the result is null and the report methods skip their event.
     */
    private fun getSerialName(deviceName: String?):String? {
       val deviceModel = ProductsParse.getConfigDevice(deviceName)
        return deviceModel?.getSerialName()
    }

    /**
     * Colour names indexed by mid: 14 entries for indices 0 to 13. Adding a name at the end keeps
     * existing indices stable, while inserting one shifts every later index and changes the
     * colours reported for them.
     */
    private val midString = arrayOf(
        "Black",  // 0
        "White",  // 1
        "Blue",  // 2
        "Red",  // 3
        "Green",  // 4
        "Purple",  // 5
        "GoldSilver",  // 6
        "Silver",  // 7
        "Grey",  // 8
        "Beige", //9
        "pink", //10
        "Chrome", //11
        "RoseGold", //12
        "coral" //13
        )

    /**
     * Derives the device id from the Bluetooth address, so the raw address itself is never put
     * into a bundle. Null input returns null.
     */
    private fun getUUID(btMac: String?): String? {
        if(btMac == null) {
            return null
        }
        // Upper-casing with Locale.ROOT makes the result independent of the address's letter case
        // and of the device locale, so lower-case and upper-case forms of one address give the
        // same id. The UTF-8 bytes of that text are what CardUiUtils.getStringMD5 receives.
        val uuid: String? = CardUiUtils.getStringMD5(btMac.uppercase(Locale.ROOT).toByteArray(
            StandardCharsets.UTF_8
        ))
        // Writes both the raw address and the derived id to the debug log.
        Logger.d(
            TAG, "btMac: $btMac , uuid: $uuid"
        )
        return uuid
    }


    /**
     * Reads the sent flag for one settings event and the current device id. The key is a plain
     * concatenation, e.g. event_setting_eq followed by the id. With a null id, Kotlin string
     * concatenation appends the text null, so all devices without an id share one flag per event.
     */
    private fun isCurrentDeviceFbReported(eventSettingFeature: String): Boolean {
        // AppManager may return null for a key that was never set, and that counts as not yet
        // reported.
        val reported: Boolean? =
            AppManager.getAppManager().getDeviceFbReported(eventSettingFeature + diDeviceUid)
        return reported ?: false
    }

    /**
     * Case firmware update start. The case versions go under the same di_fw_version_local and
     * di_fw_version_remote keys as the headset OTA, inside the same event, so the case_ota_action
     * type value is what separates them.
     */
    fun reportCaseOTAActionStart(diCaseVersionLocal: String, diCaseVersionRemote: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportCaseOTAActionStart $diModelName , diCaseVersionLocal: $diCaseVersionLocal , diCaseVersionRemote: $diCaseVersionRemote"
        )

        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, CASE_OTA_ACTION_START)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_FW_VERSION_LOCAL, diCaseVersionLocal)
        bundle.putString(DI_FW_VERSION_REMOTE, diCaseVersionRemote)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Same bundle shape as the case start report, with the success type.
     */
    fun reportCaseOTAActionSuccess(diCaseVersionLocal: String, diCaseVersionRemote: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportCaseOTAActionSuccess $diModelName , diCaseVersionLocal: $diCaseVersionLocal , diCaseVersionRemote: $diCaseVersionRemote"
        )

        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, CASE_OTA_ACTION_SUCCESS)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_FW_VERSION_LOCAL, diCaseVersionLocal)
        bundle.putString(DI_FW_VERSION_REMOTE, diCaseVersionRemote)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Same bundle shape as the case start report, with the cancel type. The headset OTA has no
     * matching cancel value.
     */
    fun reportCaseOTAActionCancel(diCaseVersionLocal: String, diCaseVersionRemote: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportCaseOTAActionCancel $diModelName , diCaseVersionLocal: $diCaseVersionLocal , diCaseVersionRemote: $diCaseVersionRemote"
        )

        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, CASE_OTA_ACTION_CANCEL)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_FW_VERSION_LOCAL, diCaseVersionLocal)
        bundle.putString(DI_FW_VERSION_REMOTE, diCaseVersionRemote)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Same bundle shape as the case start report, with the fail type.
     */
    fun reportCaseOTAActionFail(diCaseVersionLocal: String, diCaseVersionRemote: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(
            TAG,
            "reportCaseOTAActionFail $diModelName diCaseVersionLocal: $diCaseVersionLocal, diCaseVersionRemote: $diCaseVersionRemote"
        )
        val bundle = Bundle()
        bundle.putString(DI_OTA_ACTION_TYPE, CASE_OTA_ACTION_FAIL)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_FW_VERSION_LOCAL, diCaseVersionLocal)
        bundle.putString(DI_FW_VERSION_REMOTE, diCaseVersionRemote)
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        logEvent(EVENT_OTA_ACTION, bundle)
    }

    /**
     * Once-per-device case brightness report. The level string is written unchanged under
     * di_case_brightness_status.
     */
    fun reportSettingsCaseBrightnessLevel(brightnessLevel: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTING_CASE_BRIGHTNESS_LEVEL)) return
        Logger.d(TAG, "reportSettingsCaseBrightnessLevel $brightnessLevel")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (brightnessLevel != null) {
            bundle.putString(DI_CASE_BRIGHTNESS_STATUS, brightnessLevel)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTING_CASE_BRIGHTNESS_LEVEL, bundle)

        setCurrentDeviceFbReported(EVENT_SETTING_CASE_BRIGHTNESS_LEVEL, true)
    }

    /**
     * Stored with putInt, so the parameter is numeric rather than text. A null value leaves it out
     * but still marks the event as sent for this device id.
     */
    fun reportSettingsCaseScreenSaverTime(screenSaveTime: Int?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTING_CASE_SCREEN_SAVER_TIME)) return
        Logger.d(TAG, "reportSettingsCaseScreenSaverTime $screenSaveTime")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (screenSaveTime != null) {
            bundle.putInt(DI_CASE_SCREEN_SAVER_TIME, screenSaveTime)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTING_CASE_SCREEN_SAVER_TIME, bundle)

        setCurrentDeviceFbReported(EVENT_SETTING_CASE_SCREEN_SAVER_TIME, true)
    }

    /**
     * Once-per-device screen saver index, also written with putInt. A null index is omitted but
     * still consumes the flag.
     */
    fun reportSettingsCaseScreenSaverIndex(screenSaveIndex: Int?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTING_CASE_SCREEN_SAVER_INDEX)) return
        Logger.d(TAG, "reportSettingsCaseScreenSaverIndex $screenSaveIndex")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (screenSaveIndex != null) {
            bundle.putInt(DI_CASE_SCREEN_SAVER_INDEX, screenSaveIndex)
        }

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTING_CASE_SCREEN_SAVER_INDEX, bundle)

        setCurrentDeviceFbReported(EVENT_SETTING_CASE_SCREEN_SAVER_INDEX, true)
    }

    /**
     * The features string is non-null and always written. It goes out once per device id like the
     * other case settings.
     */
    fun reportSettingsCaseCaseFeatures(diCaseFeatures: String) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        if(isCurrentDeviceFbReported(EVENT_SETTING_CASE_FEATURES)) return
        Logger.d(TAG, "reportSettingsCaseCaseFeatures $diCaseFeatures")
        val bundle = Bundle()
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)
        bundle.putString(DI_CASE_FEATURES, diCaseFeatures)

        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }
        logEvent(EVENT_SETTING_CASE_FEATURES, bundle)

        setCurrentDeviceFbReported(EVENT_SETTING_CASE_FEATURES, true)
    }

    /**
     * Case action, e.g. case_message_switch_on, under di_action_case_item. It is sent on every
     * call with type feature_action_case.
     */
    fun reportFeatureActionCaseAction(diActionCaseItem: String?) {
        if(diModelName == null) {
            Logger.e(TAG, "diModelName is null, not report")
            return
        }

        val serialName = getSerialName(diModelName)
        if(serialName == null) {
            Logger.e(TAG, "serialName is null, not report")
            return
        }

        Logger.d(TAG, "reportFeatureActionCaseAction $diModelName $diActionCaseItem")
        val bundle = Bundle()
        bundle.putString(DI_FEATURE_ACTION_TYPE, FEATURE_ACTION_CASE)
        bundle.putString(DI_MODEL_NAME, diModelName)
        bundle.putString(DI_SERIES_NAME, serialName)

        if (diActionCaseItem != null) {
            bundle.putString(DI_ACTION_CASE_ITEM, diActionCaseItem)
        }
        if (diDeviceUid != null) {
            bundle.putString(DI_DEVICE_UID, diDeviceUid)
        }
        if (diFwVersion != null) {
            bundle.putString(DI_FW_VERSION_LOCAL, diFwVersion)
        }

        logEvent(EVENT_FEATURE_ACTION, bundle)
    }

    /**
     * Writes the flag that isCurrentDeviceFbReported reads, under the same event-plus-id key. The
     * settings reports in this object pass true right after logging, and no call here passes
     * false.
     */
    private fun setCurrentDeviceFbReported(
        eventSettingFeature: String,
        isReported: Boolean
    ) {
        AppManager.getAppManager().setDeviceFbReported(
            eventSettingFeature + diDeviceUid,
            isReported
        )
    }
}
