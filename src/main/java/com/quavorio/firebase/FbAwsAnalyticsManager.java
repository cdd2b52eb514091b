/*
 * Sends app usage analytics to Firebase Analytics. Most public report methods pass the product
 * name through LibUtils.getFilterDeviceName and build a string map under keys such as
 * action_label, device_name and action_source. The private logEvent copies that map into a Bundle
 * and sends it. Many reporters also call logContentEvent, which emits the standard select_content
 * event with a content type and an item id. Toggle and mode reporters then call small private
 * helpers that send one fixed per-state event, such as anc_on, carrying only the device name. The
 * only shared state is a pair of public static flags, one of which limits firmware-version
 * reporting to a single send.
 */
package com.quavorio.firebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavorio.log.Logger;
import com.quavorio.utils.LibUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Every field and method is static, so callers use the class directly without creating an
 * instance, and all reporters share the same two flags.
 */
public class FbAwsAnalyticsManager {
    /**
     * LABEL is the parameter key under which most reporters store the chosen value, for example
     * "on"/"off", a lowercased preset name or a version string.
     */
    private static final String LABEL = "action_label";
    private static final String ACTION = "action";
    private static final String CATEGORY = "category";
    /**
     * ACTION_SOURCE carries the screen or source that triggered a change; the ANC and ambient-mode
     * reporters put the screen name here as given, while reportAwarenessLevel lowercases its
     * source with Locale.ENGLISH first.
     */
    private static final String ACTION_SOURCE = "action_source";
    /**
     * DEVICENAME is public so callers of reportEvent can use it as a map key; reportEvent filters
     * only the value stored under this exact key through LibUtils.getFilterDeviceName.
     */
    public static final String DEVICENAME = "device_name";
    public static final String MUSIC_ON_TIME = "music_on_time";
    public static final String SILENT_TIME = "silent_time";

    public static final String TAG = "FbAwsAnalyticsManager";
    public static final String EVENT_KEY_EQ_STATUS = "eq_status";
    public static final String EVENT_KEY_PRODUCT_NAME = "product_name";
    public static final String EVENT_KEY_TONE_STATUS = "tone_status";
    public static final String EVENT_KEY_APP_FEEDBACK = "app_feedback";
    public static final String EVENT_KEY_FEEDBACK_NAME = "feedback_name";
    public static final String EVENT_KEY_FIRMWARE_VERSION = "firmware_version";
    public static final String EVENT_KEY_SERVER_VERSION = "server_version";
    public static final String EVENT_KEY_TOTAL_DEVICE_COUNT = "total_device_count";
    public static final String EVENT_KEY_SELECTED_THEME_NAME = "selected_theme_name";

    public static final String MODE = "mode";

    /**
     * TIMER is the parameter key the auto-off helpers use for the timeout value, in an event of
     * its own separate from the device-name event.
     */
    public static final String TIMER = "timer";
    /**
     * RATING_NEVER does double duty: reportAutoOffDisable uses it as the TIMER value, so a
     * disabled auto-off reports timer "never".
     */
    public static final String RATING_CANCEL = "cancel";
    public static final String RATING_NEVER = "never";
    public static final String RATING_POPUP = "popup";
    public static final String RATING_GO_STORE = "go_store";

    /**
     * No method of this class reads the EVENT_NAME constants; callers can pass one as the event
     * name, for example to reportEvent, so that the names stay consistent across the app.
     */
    public static final String EVENT_NAME_DASHBOARD_HAMBURGER_MENU = "dashboard_hamburger_menu";
    public static final String EVENT_NAME_DASHBOARD_PARTY_BOOST = "dashboard_partyboost";
    public static final String EVENT_NAME_DASHBOARD_EQ = "dashboard_eq";
    public static final String EVENT_NAME_DASHBOARD_ADJUST_LIGHT = "dashboard_adjust_light";
    public static final String EVENT_NAME_DASHBOARD_LIGHT_SHOW_SELECTION = "dashboard_lightshow_selection";
    public static final String EVENT_NAME_DASHBOARD_RENAME = "dashboard_rename";
    public static final String EVENT_NAME_DASHBOARD_FEEDBACK_TONE = "dashboard_feedback_tone";
    public static final String EVENT_NAME_DASHBOARD_LIGHT_OFF = "dashboard_light_off";
    public static final String EVENT_NAME_DASHBOARD_OTA_CARD = "dashboard_ota";
    public static final String EVENT_NAME_DASHBOARD_CONNECTED = "dashboard_connected";
    public static final String EVENT_NAME_DASHBOARD_CONNECTING = "dashboard_connecting";
    public static final String EVENT_NAME_DASHBOARD_USER_GUIDE = "dashboard_user_guide";
    public static final String EVENT_NAME_DASHBOARD_RESET_COLOR = "dashboard_reset_color";
    public static final String EVENT_NAME_DASHBOARD_SELECT_COLOR = "dashboard_select_color";

    public static final String EVENT_NAME_MFB_FUNCTION_PLAY_PAUSE = "mfb_function_play_pause";
    public static final String EVENT_NAME_MFB_FUNCTION_VOICE_ASSISTANCE = "mfb_function_voice_assistance";

    public static final String EVENT_NAME_SOUND_MODE_OUTDOOR = "sound_mode_outdoor";
    public static final String EVENT_NAME_SOUND_MODE_INDOOR = "sound_mode_indoor";
    public static final String EVENT_NAME_AUDIO_FEEDBACK_ON = "audio_feedback_on";
    public static final String EVENT_NAME_AUDIO_FEEDBACK_OFF = "audio_feedback_off";
    public static final String EVENT_NAME_SPEAKER_PHONE_ON = "speaker_phone_on";
    public static final String EVENT_NAME_SPEAKER_PHONE_OFF = "speaker_phone_off";

    public static final String EVENT_NAME_NEARBY_SPEAKER_DISCOVERIED = "nearby_speaker_discoveried";
    public static final String EVENT_NAME_NEARBY_SPEAKER_CONNECTING = "nearby_speaker_connecting";
    public static final String EVENT_NAME_NEARBY_SPEAKER_CONNECTED = "nearby_speaker_connected";

    public static final String EVENT_NAME_OTA_STARTED = "ota_started";
    public static final String EVENT_NAME_OTA_SUCCESS = "ota_success";
    public static final String EVENT_NAME_OTA_FAILED = "ota_failed";
    public static final String EVENT_NAME_OTA_CANCELLED = "ota_cancelled";

    public static final String EVENT_NAME_PARTY_BOOST_PARTY = "partyboost_party";
    public static final String EVENT_NAME_PARTY_BOOST_STEREO = "partyboost_stereo";
    public static final String EVENT_NAME_PARTY_BOOST_SPEAKER_COUNT = "partyboost_speaker_count";
    public static final String EVENT_NAME_PARTY_BOOST_SWITCH_CHANNEL = "partyboost_switch_channel";
    public static final String EVENT_NAME_PARTY_BOOST_REFRESH_ACTION = "partyboost_refresh_action";
    public static final String EVENT_NAME_PARTY_BOOST_REFRESH_STARTED = "partyboost_refresh_started";
    public static final String EVENT_NAME_PARTY_BOOST_REFRESH_SUCCESSFUL = "partyboost_refresh_successful";
    public static final String EVENT_NAME_PARTY_BOOST_HELP = "partyboost_help";

    public static final String EVENT_NAME_RENAME_SUCCESS = "rename_success";
    public static final String EVENT_NAME_RENAME_FAILED = "rename_failed";

    /**
     * The CONTENT_TYPE values fit the contentKey of reportSelectContent, which becomes the
     * content_type parameter of a select_content event.
     */
    public static final String CONTENT_TYPE_ACTIVE_LIGHT_THEME = "active_light_theme";
    public static final String CONTENT_TYPE_LANGUAGE_SELECTION = "language_selection";
    public static final String CONTENT_TYPE_AUDIO_FEED_BACK_STATUS = "audio_feedback";
    public static final String CONTENT_TYPE_AUDIO_MODE_STATUS = "audio_mode";
    public static final String CONTENT_TYPE_MFB_FUNCTION_STATUS = "mfb_function";
    public static final String CONTENT_TYPE_OTA_STATUS = "ota";
    public static final String CONTENT_TYPE_OTA_DURATION = "ota_duration";
    public static final String CONTENT_TYPE_BRIGHTNESS = "brightness";

    public static final String CONTENT_TYPE_SOUND_MODE_STATUS = "sound_mode";
    public static final String CONTENT_TYPE_SPEAKER_PHONE_STATUS = "speaker_phone";
    public static final String CONTENT_TYPE_SPEAKER_MODEL = "speaker_model";

    public static final String CONTENT_TYPE_PARTY_BOOST_TOTAL_DEVICE_COUNT = "partyboost_total_device_count";
    public static final String CONTENT_TYPE_RENAME_STATUS = "rename";

    /**
     * Screen labels as plain text. Several pairs hold identical text and so cannot be told apart
     * in reports: SCREEN_DASHBOARD and SCREEN_CONTROL_PANEL, SCREEN_EQ_SETTING and
     * SCREEN_EQ_SETTINGS, SCREEN_SETTINGS and SCREEN_APP_SETTINGS, SCREEN_PRIVACY_POLICY and
     * SCREEN_PRIVACY_STATEMENT.
     */
    public static final String SCREEN_AMBIENT_AWARENESS = "Ambient awareness";
    public static final String SCREEN_APP_SETTINGS = "App settings";
    public static final String SCREEN_AUTO_OFF = "Auto off";
    public static final String SCREEN_BT_SETTINGS = "Phone's Bt settings";
    public static final String SCREEN_CONNECT = "Connect";
    public static final String SCREEN_CONTROL_PANEL = "Control Panel";
    public static final String SCREEN_DASHBOARD = "Control Panel";
    public static final String SCREEN_DEVICE_SEARCH = "Device searching";
    public static final String SCREEN_DO_IT_LATER = "Do it later";
    public static final String SCREEN_EDIT_EQ = "Edit EQ";
    public static final String SCREEN_EQ_Edit = "EQ Edit";
    public static final String SCREEN_EQ_MANAGER = "EQ Manager";
    public static final String SCREEN_EQ_MORE = "EQ more";
    public static final String SCREEN_EQ_SETTING = "EQ settings";
    public static final String SCREEN_EQ_SETTINGS = "EQ settings";
    public static final String SCREEN_EQ_START = "EQ Start";
    public static final String SCREEN_EULA = "EULA";
    public static final String SCREEN_FAQ = "FAQ";
    public static final String SCREEN_HOW_TO_PAIR = "How to pair";
    public static final String SCREEN_HOW_TO_PAIR_NEXT = "How to pair next";
    public static final String SCREEN_INFO = "Information";
    public static final String SCREEN_JBL_DOT_COM = "brand.example";
    public static final String SCREEN_LANGUAGE_SELECT = "Language select";
    public static final String SCREEN_LAUNCH = "Launch";
    public static final String SCREEN_LICENCE_AGREE = "Licence agree";
    public static final String SCREEN_MY_PRODUCTS = "My products";
    public static final String SCREEN_OPEN_SOURCE = "Open Source licenses";
    public static final String SCREEN_PRIVACY_POLICY = "Vendor privacy statement";
    public static final String SCREEN_PRIVACY_STATEMENT = "Vendor privacy statement";
    public static final String SCREEN_PRODUCTS_GUIDE = "Products guide";
    public static final String SCREEN_PRODUCT_HELP = "Product help";
    public static final String SCREEN_PROGRAMMABLE_SMART_BUTTON = "Programmable smart button";
    public static final String SCREEN_SETTINGS = "App settings";
    public static final String SCREEN_SOUNDX_ADVANCED_TUNING = "Soundx advanced tuning";
    public static final String SCREEN_SOUNDX_QUESTION = "Soundx question";
    public static final String SCREEN_SOUNDX_READY = "Soundx ready";
    public static final String SCREEN_SOUNDX_REAL_TIME_NOISE_LEVEL = "Soundx real-time noise level";
    public static final String SCREEN_SOUNDX_SWITCH_ON_OFF = "Soundx switch on-off";
    public static final String SCREEN_STANDBY = "Standby";
    public static final String SCREEN_TIPS = "Tips";
    public static final String SCREEN_TRUNOTE = "TruNote";
    public static final String SCREEN_TUTORIAL = "Tutorial";
    public static final String SCREEN_UPDATE_DEVICE = "Update device";
    public static final String SCREEN_UPGRADE = "Upgrade";
    public static final String SCREEN_VOICE_ASSISTANT = "Voice assistant";
    public static final String SCREEN_VOICE_ASSISTANT_TUTORIAL = "Voice assistant tutorial";
    public static final String SCREEN_WALK_THROUGH = "WalkThrough";

    /**
     * isFirwareVersionShowned gates reportFirmwareVersion: once it is true, further calls return
     * at once. It is public, static and not synchronized, so it lasts for the life of the process
     * unless other code sets it back to false.
     */
    public static boolean isFirwareVersionShowned = false;
    public static boolean isShownUpdateAvailable = false;


    /**
     * Shared sink for almost every reporter: each map entry is copied into the Bundle as a string,
     * then the event is sent under the given key. Because the reporters pass HashMaps, parameter
     * order in the Bundle follows hash order, not insertion order.
     */
    private static void logEvent(Context context, String key, Map<String, String> map) {
        Bundle hm = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            hm.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics.getInstance(context).logEvent(key, hm);
    }

    /**
     * Builds the Bundle and sends the event exactly as the private three-argument overload does.
     * The screenName argument does not appear in the Bundle.
     */
    public static void logEvent(Context context, String key, String screenName, Map<String, String> map) {
        Bundle hm = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            hm.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics.getInstance(context).logEvent(key, hm);
    }

    /**
     * Sends add_eq with the lowercased EQ name as label and the filtered device name, then a
     * select_content with type add_eq and the device name as item id. The debug line prints the
     * raw productName, not the filtered one. A null eqName throws at the first toLowerCase, before
     * anything is sent.
     */
    public static void reportNewEQ(Context context, String productName, String eqName, Activity activity, String screenName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportNewEQ:" + eqName.toLowerCase()+"deviceName:"+productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, eqName.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "add_eq", hm);
        logContentEvent(context, "add_eq", deviceName);

    }

    /**
     * Same shape as reportNewEQ but under modify_eq. For example, eqName "Jazz" gives label "jazz"
     * in the modify_eq event, and the content event item is the filtered device name, not the EQ
     * name.
     */
    public static void reportModifyEQ(Context context, String productName, String eqName, Activity activity, String screenName) {
        Logger.d(TAG, "reportModifyEQ:" + eqName.toLowerCase());
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, eqName.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "modify_eq", hm);
        logContentEvent(context, "modify_eq", deviceName);
    }

    private static void logTestEvent(Context context, String productName, String categoryName, String eqName) {

        Bundle bundle = new Bundle();
        Bundle eventData = new Bundle();
        eventData.putString(FirebaseAnalytics.Param.ITEM_NAME, productName);
        eventData.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName);
        eventData.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, categoryName);
        eventData.putString(FirebaseAnalytics.Param.ITEM_ID, eqName);
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{eventData});


    }

    /**
     * Reports a preset selection in two ways: one path for the custom preset and one for
     * everything else, followed in both cases by an eq_id event whose label is the numeric id. The
     * same map hm is reused, so the eq_id event inherits whatever entries the chosen branch left
     * in it.
     */
    public static void reportSelectedNewEQ(Context context, String productName, String eqName, int id, Activity activity, String screenName) {
        Logger.d(TAG, "reportSelectedNewEQ" + eqName.toLowerCase());
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        // Id 5 is treated as the custom preset whatever eqName says. Example: id 5 and eqName
        // "Bass" give content select_eq/eq_custom and an eq_custom event, but no select_eq or
        // per-preset event. hm then holds only LABEL, so the eq_id event below has label "5" and
        // no device_name.
        if (id == 5) {
            hm.put(LABEL, "eq_custom");
            logContentEvent(context, "select_eq", "eq_custom");
            reportEQCustom(context, deviceName, eqName.toLowerCase());
        } else {
            hm.put(LABEL, eqName.toLowerCase());
            logContentEvent(context, "select_eq", eqName.toLowerCase());
            hm.put(DEVICENAME, deviceName);
            logEvent(context, "select_eq", hm);
            reportEQ(context, eqName, deviceName);
        }

        // Overwriting LABEL must come after the select_eq send. Moving it earlier would replace
        // the EQ name with the id in the select_eq event.
        hm.put(LABEL, String.valueOf(id));
        logEvent(context, "eq_id", hm);
    }

    /**
     * The event name is built from the lowercased preset name, so each preset gets its own event,
     * for example "Rock" becomes eq_rock. The caller passes a name that is already filtered, and
     * it is run through getFilterDeviceName a second time here.
     */
    private static void reportEQ(Context context, String eqName, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "eq_" + eqName.toLowerCase(), hm);
    }

    /**
     * Always sends the fixed event eq_custom with label "eq_custom" and the device name. The
     * eqName argument does not reach the event.
     */
    private static void reportEQCustom(Context context, String productName, String eqName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, "eq_custom");
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "eq_custom", hm);
    }

    /**
     * Sends anc_toggle with the on/off label, the source screen and the device. It then sends two
     * select_content events, for the state and for the lowercased screen name, and finally anc_on
     * or anc_off. A null screenName throws at toLowerCase after anc_toggle and the first content
     * event have already gone out.
     */
    public static void reportANCToggle(Context context, String productName, boolean isOn, String screenName) {
        Logger.d(TAG, "reportANCToggle:" + isOn);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, isOn ? "on" : "off");
        hm.put(ACTION_SOURCE, screenName);
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "anc_toggle", hm);
        logContentEvent(context, "anc_toggle", isOn ? "on" : "off");
        logContentEvent(context, "anc_toggle_source", screenName.toLowerCase());
        if (isOn) {
            reportANCOn(context, deviceName);
        } else {
            reportANCOff(context, deviceName);
        }
    }

    /**
     * Sends anc_on with only the device name. The name it receives has already been filtered by
     * reportANCToggle and is filtered once more here.
     */
    private static void reportANCOn(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "anc_on", hm);
    }

    private static void reportANCOff(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "anc_off", hm);
    }

    /**
     * The side and level are joined in two slightly different forms. For isLeft true and level 3,
     * the event label is "left: 3" with a space, while the content item is "left:3" without one.
     * Here the content event is sent before the main event.
     */
    public static void reportAwarenessLevelChanged(Context context, String productName, int level, boolean isLeft, Activity activity, String screenName) {
        Logger.d(TAG, "reportAwarenessLevelChanged:" + (isLeft ? "left" : "right") + ": " + level);

        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, (isLeft ? "left" : "right") + ": " + level);
        hm.put(DEVICENAME, deviceName);
        logContentEvent(context, "awareness_level_change", (isLeft ? "left" : "right") + ":" + level);
        logEvent(context, "awareness_level_change", hm);
    }

    /**
     * Label and content item use the lowercased level. The source is lowercased with
     * Locale.ENGLISH for the event parameter but with the default locale for the content event. A
     * null level or source throws before anything is sent.
     */
    public static void reportAwarenessLevel(Context context, String productName, String level, String source, Activity activity, String screenName) {
        Logger.d(TAG, "reportAwarenessLevel:" + level);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, level.toLowerCase());
        hm.put(ACTION_SOURCE, source.toLowerCase(Locale.ENGLISH));
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "awareness_level", hm);
        logContentEvent(context, "awareness_level", level.toLowerCase());
        logContentEvent(context, "awareness_level_source", source.toLowerCase());
        // The per-level branches compare the raw level, not the lowercased one. So only exact
        // "off", "low", "medium" or "high" sends a per-level event. "Low" still shows up as "low"
        // in the label and content event, but sends no awareness_level_low.
        if (level.equals("off")) {
            reportAwarenessLevelOff(context, deviceName);
        } else if (level.equals("low")) {
            reportAwarenessLevelLow(context, deviceName);
        } else if (level.equals("medium")) {
            reportAwarenessLevelMedium(context, deviceName);
        } else if (level.equals("high")) {
            reportAwarenessLevelHigh(context, deviceName);
        }

    }

    /**
     * The four awareness helpers below differ only in the fixed event name. Each sends the device
     * name alone, with no label.
     */
    private static void reportAwarenessLevelOff(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "awareness_level_off", hm);
    }

    private static void reportAwarenessLevelLow(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "awareness_level_low", hm);
    }

    private static void reportAwarenessLevelMedium(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "awareness_level_medium", hm);
    }

    private static void reportAwarenessLevelHigh(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "awareness_level_high", hm);
    }

    /**
     * Maps the numeric mode code: 1 is "talk_thru", 2 is "ambient_aware", and every other value,
     * including 0 and negatives, becomes "off". The result is sent as ambient_aware_mode together
     * with the screen name as action source.
     */
    public static void reportAmbientAwareMode(Context context, String productName, int aaMode, String screenName) {
        String mode;
        if (aaMode == 1) {
            mode = "talk_thru";
        } else if (aaMode == 2) {
            mode = "ambient_aware";
        } else {
            mode = "off";
        }
        Logger.d(TAG, "reportAmbientAwareMode:" + mode);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, mode.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        hm.put(ACTION_SOURCE, screenName);
        logEvent(context, "ambient_aware_mode", hm);
        logContentEvent(context, "ambient_aware_mode_source", screenName.toLowerCase());
        // The content item uses words separated by spaces, for example "talk thru", while the
        // event label keeps the underscore form "talk_thru". Since mode is always one of the three
        // strings, exactly one branch runs.
        if (mode.equals("off")) {
            logContentEvent(context, "ambient_aware_mode", "off");
            reportAAmodeOff(context, deviceName);
        } else if (mode.equals("talk_thru")) {
            logContentEvent(context, "ambient_aware_mode", "talk thru");
            reportAAmodeTalkThru(context, deviceName);
        } else if (mode.equals("ambient_aware")) {
            logContentEvent(context, "ambient_aware_mode", "ambient aware");
            reportAAmodeAmbientAware(context, deviceName);
        }
    }
    /**
     * Sends the same events as reportAmbientAwareMode but decodes a different numbering: 2 is
     * talk_thru, 3 is ambient_aware, and anything else is off. So code 1 means talk_thru there but
     * off here. Callers must pick the method that matches their source of mode codes.
     */
    public static void reportAmbientSoundControl(Context context, String productName, int aaMode, String screenName) {
        String mode;
        if (aaMode == 2) {
            mode = "talk_thru";
        } else if (aaMode == 3) {
            mode = "ambient_aware";
        } else {
            mode = "off";
        }
        Logger.d(TAG, "reportAmbientAwareMode:" + mode);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, mode.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        hm.put(ACTION_SOURCE, screenName);
        logEvent(context, "ambient_aware_mode", hm);
        logContentEvent(context, "ambient_aware_mode_source", screenName.toLowerCase());
        // The switch has no default case, but mode can only hold one of the three literals
        // assigned above, so one case always runs.
        switch (mode) {
            case "off":
                logContentEvent(context, "ambient_aware_mode", "off");
                reportAAmodeOff(context, deviceName);
                break;
            case "talk_thru":
                logContentEvent(context, "ambient_aware_mode", "talk thru");
                reportAAmodeTalkThru(context, deviceName);
                break;
            case "ambient_aware":
                logContentEvent(context, "ambient_aware_mode", "ambient aware");
                reportAAmodeAmbientAware(context, deviceName);
                break;
        }
    }

    /**
     * The three aamode helpers each send one fixed event carrying only the device name, and they
     * share the per-state pattern of the other helpers.
     */
    private static void reportAAmodeOff(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "aamode_off", hm);
    }

    private static void reportAAmodeTalkThru(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "aamode_talk_thru", hm);
    }

    private static void reportAAmodeAmbientAware(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "aamode_ambient_aware", hm);
    }

    /**
     * The label stores the lowercased mode. The talk_thru check ignores case, but the
     * ambient_aware check is exact, so "Ambient_Aware" gets a label and no content event. Any
     * other mode also sends only smart_ambient_mode.
     */
    public static void reportSmartAmbient(Context context, String productName, String mode) {
        Logger.d(TAG, "reportSmartAmbient:" + mode);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, mode.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "smart_ambient_mode", hm);
        if (mode.equalsIgnoreCase("talk_thru")) {
            logContentEvent(context, "smart_ambient_mode", "talk thru");
        } else if (mode.equals("ambient_aware")) {
            logContentEvent(context, "smart_ambient_mode", "ambient aware");
        }
    }


    /**
     * The status goes into the label as given, without lowercasing. Only the exact strings
     * "start", "success" and "fail" send the matching true_note_* event. Other values send
     * true_note alone.
     */
    public static void reportAutoCal(Context context, String productName, String status, Activity activity, String screenName) {
        Logger.d(TAG, "reportAutoCal:" + status);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, status);
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "true_note", hm);
        if (status.equals("start")) {
            reportTrueNoteStart(context, deviceName);
        } else if (status.equals("success")) {
            reportTrueNoteSuccess(context, deviceName);
        } else if (status.equals("fail")) {
            reportTrueNoteFail(context, deviceName);
        }
    }

    private static void reportTrueNoteStart(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "true_note_start", hm);
    }

    private static void reportTrueNoteSuccess(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "true_note_success", hm);
    }

    private static void reportTrueNoteFail(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "true_note_fail", hm);
    }

    /**
     * Sends tutorial with the lowercased status, then a per-state event for exact "started",
     * "completed" or "skipped", and last a select_content. The content event is sent even when no
     * per-state event matched.
     */
    public static void reportCoachMarks(Context context, String productName, String status, Activity activity, String screenName) {
        Logger.d(TAG, "tutorial:" + status);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, status.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "tutorial", hm);
        if (status.equals("started")) {
            reportTutorialStart(context, deviceName);
        } else if (status.equals("completed")) {
            reportTutorialComplete(context, deviceName);
        } else if (status.equals("skipped")) {
            reportTutorialSkipped(context, deviceName);
        }
        logContentEvent(context, "tutorial", status.toLowerCase());
    }

    private static void reportTutorialStart(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "tutorial_started", hm);

    }

    private static void reportTutorialComplete(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "tutorial_completed", hm);
    }

    private static void reportTutorialSkipped(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "tutorial_skipped", hm);

    }

    /**
     * The on/off label and content event follow isOn alone, but the follow-up event also needs a
     * timeout. For example, isOn true with a null autoOffTimeout sends auto_off_toggle "on"
     * followed by auto_off_disable.
     */
    public static void reportAutoOffToggle(Context context, String productName, boolean isOn, String autoOffTimeout) {
        Logger.d(TAG, "reportAutoOffToggle:" + isOn);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, isOn ? "on" : "off");
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "auto_off_toggle", hm);
        logContentEvent(context, "auto_off_toggle", isOn ? "on" : "off");
        if (isOn && autoOffTimeout != null) {
            reportAutoOffEnable(context, deviceName, autoOffTimeout);
        } else {
            reportAutoOffDisable(context, deviceName);
        }
    }

    /**
     * Sends auto_off_enable twice: once with only the device name and once with only the timer
     * value, so the two parameters are never in the same event.
     */
    private static void reportAutoOffEnable(Context context, String productName, String autoOffTimeout) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        HashMap<String, String> hmTimer = new HashMap<>();
        hmTimer.put(TIMER, autoOffTimeout);
        logEvent(context, "auto_off_enable", hm);
        logEvent(context, "auto_off_enable", hmTimer);
    }

    /**
     * Like the enable helper, this sends two auto_off_disable events: one with the device name and
     * one with timer set to RATING_NEVER ("never").
     */
    private static void reportAutoOffDisable(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        HashMap<String, String> hmTimer = new HashMap<>();
        hmTimer.put(TIMER, RATING_NEVER);
        logEvent(context, "auto_off_disable", hm);
        logEvent(context, "auto_off_disable", hmTimer);
    }

    /**
     * Sends the toggle event and the content event with the on/off label, then
     * play_pause_automation_on or _off with the device name.
     */
    public static void reportPlayPauseAutomationToggle(Context context, String productName, boolean isOn) {
        Logger.d(TAG, "reportPlayPauseAutomationToggle:" + isOn);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, isOn ? "on" : "off");
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "play_pause_automation_toggle", hm);
        logContentEvent(context, "play_pause_automation_toggle", isOn ? "on" : "off");
        if (isOn) {
            reportPlayPauseAutomationEnable(context, deviceName);
        } else {
            reportPlayPauseAutomationDisable(context, deviceName);
        }
    }

    private static void reportPlayPauseAutomationEnable(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "play_pause_automation_on", hm);
    }

    private static void reportPlayPauseAutomationDisable(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "play_pause_automation_off", hm);
    }

    /**
     * The activity and screenName parameters are not used. The events are voice_prompt_toggle, a
     * content event with "on"/"off", then voice_prompt_on or voice_prompt_off.
     */
    public static void reportVoicePromptToggle(Context context, String productName, boolean isOn, Activity activity, String screenName) {
        Logger.d(TAG, "reportVoicePromptToggle:" + isOn);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, isOn ? "on" : "off");
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "voice_prompt_toggle", hm);
        logContentEvent(context, "voice_prompt_toggle", isOn ? "on" : "off");
        if (isOn) {
            reportVoicePromptOn(context, deviceName);
        } else {
            reportVoicePromptOff(context, deviceName);
        }
    }

    private static void reportVoicePromptOn(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "voice_prompt_on", hm);
    }

    private static void reportVoicePromptOff(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "voice_prompt_off", hm);
    }

    /**
     * Two-way split: exact "ambient_aware" counts as ambient aware, and every other status,
     * including "" or a different case, is reported as noise cancellation. The raw status is still
     * stored in the label.
     */
    public static void reportSmartButtonChange(Context context, String productName, String status, Activity activity, String screenName) {
        Logger.d(TAG, "reportSmartButtonChange:" + status);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, status);
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "smart_button_select", hm);
        if (status.equals("ambient_aware")) {
            logContentEvent(context, "smart_button_select", "ambient aware");
            reportSButtonAmbientAware(context, deviceName);
        } else {
            logContentEvent(context, "smart_button_select", "noise cancellation");
            reportSButtonNoiseCancellation(context, deviceName);
        }
    }

    private static void reportSButtonAmbientAware(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "smart_button_ambient_aware", hm);
    }

    private static void reportSButtonNoiseCancellation(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "smart_button_noise_cancellation", hm);
    }

    /**
     * Sends voice_assistant_select with only the device name, then one content event and one
     * per-assistant event chosen by the enum constant. The debug log runs before the null check,
     * so a null type still leaves a log line but sends nothing.
     */
    public static void reportAssistantTypeChange(Context context, String productName, EnumFBVAEventType type, Activity activity, String screenName) {
        Logger.d(TAG, "reportAssistantTypeChange:" + type);
        if (type == null) return;
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "voice_assistant_select", hm);

        // For a constant not handled below, no content event is sent and the message stays at this
        // initial value when it is passed on.
        String voiceAssistantMessage = "";
        if (type == EnumFBVAEventType.OFF) {
            logContentEvent(context, "voice_assistant_select", "off");
            voiceAssistantMessage = "voice_assistant_off";

        } else if (type == EnumFBVAEventType.GA) {
            logContentEvent(context, "voice_assistant_select", "google assistant");
            voiceAssistantMessage = "voice_assistant_google";

        } else if (type == EnumFBVAEventType.ALEX) {
            logContentEvent(context, "voice_assistant_select", "amazon alexa");
            voiceAssistantMessage = "voice_assistant_alexa";

        } else if (type == EnumFBVAEventType.XIAOWEI) {
            logContentEvent(context, "voice_assistant_select", "xiaowei");
            voiceAssistantMessage = "voice_assistant_xiaowei";

        } else if (type == EnumFBVAEventType.NATIVE) {
            logContentEvent(context, "voice_assistant_select", "native");
            voiceAssistantMessage = "voice_assistant_native";

        }
        // The message becomes the event name. It is passed twice, but the screenName parameter of
        // reportVoiceAssistant does not appear in the event.
        reportVoiceAssistant(context, deviceName, voiceAssistantMessage, voiceAssistantMessage);
    }

    /**
     * The event name comes from the caller as is, and the payload is only the filtered device
     * name.
     */
    private static void reportVoiceAssistant(Context context, String productName, String event, String screenName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, event, hm);
    }

    /**
     * The caller's status string is used directly as the Firebase event name, with only the device
     * name as payload. The screenName is not sent.
     */
    public static void reportVoiceAssistantHotword(Context context, String productName, String status, String screenName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, status, hm);
    }

    /**
     * Generic entry point: copies the caller's map into a new one and sends it under
     * categoryEventName. The caller's map is not changed. A null or empty labelList still sends
     * the event, with no parameters. A null name or context returns quietly, after the first debug
     * log.
     */
    public static void reportEvent(Context context, String categoryEventName, HashMap<String, String> labelList) {
        Logger.d(TAG, " reportEvent, categoryEventName: " + categoryEventName + " labelList: " + labelList);
        if (categoryEventName == null || context == null) return;
        HashMap<String, String> hm = new HashMap<>();
        if (labelList != null && !labelList.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = labelList.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> mapEntry = iterator.next();
                String cusKey = mapEntry.getKey();
                String cusValue = mapEntry.getValue();
                // Only the entry keyed exactly "device_name" is filtered. For example,
                // {"device_name": raw, "mode": "x"} sends the filtered name and "x" unchanged.
                if (DEVICENAME.equals(cusKey)) {
                    cusValue = LibUtils.getFilterDeviceName(cusValue);
                }
                hm.put(cusKey, cusValue);
            }
        }
        logEvent(context, categoryEventName, hm);
        Logger.d(TAG, " reportEvent,  hm: " + hm.toString());
    }

    /**
     * Unlike logContentEvent, which it calls, this checks all three arguments and logs an error
     * instead of sending when any of them is null.
     */
    public static void reportSelectContent(Context context, String contentKey, String contentValue) {
        Logger.d(TAG, " reportSelectContent, contentKey: " + contentKey + " contentValue: " + contentValue);
        if (context == null || contentKey == null || contentValue == null) {
            Logger.e(TAG, " there is null value, fail to report content. ");
            return;
        }
        logContentEvent(context, contentKey, contentValue);
    }

    /**
     * The status goes into the label as given, together with the filtered device name, under
     * faq_usage.
     */
    public static void reportFaqUsage(Context context, String productName, String status) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, status);
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "faq_usage", hm);
    }

    /**
     * The label falls back to "unknown" when the filtered name is null, but device_name is still
     * given the possibly null value.
     */
    public static void reportDeviceConnect(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportDeviceConnect:" + deviceName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, deviceName == null ? "unknown" : deviceName);
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "device_connect", hm);

    }

    /**
     * Mirrors reportDeviceConnect under device_disconnect, with the same "unknown" fallback for
     * the label only.
     */
    public static void reportDeviceDisconnect(Context context, String productName) {

        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportDeviceDisconnect:" + deviceName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, deviceName == null ? "unknown" : deviceName);
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "device_disconnect", hm);
    }

    /**
     * Sends the filtered name twice: as label in device_module and as item id in a select_content
     * of type device_module. It has no null fallback.
     */
    public static void reportDeviceModule(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportDeviceModule:" + deviceName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, deviceName);
        logEvent(context, "device_module", hm);
        logContentEvent(context, "device_module", deviceName);
    }

    /**
     * This and the next two methods differ only in the fixed event name, and each sends only the
     * device name.
     */
    public static void reportTopNClickDevice(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportTopNClickDevice:" + deviceName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "unsupported_topn_click_device", hm);
    }

    public static void reportTopNClickQSG(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportTopNClickQSG:" + deviceName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "unsupported_topn_click_qsg", hm);
    }

    public static void reportTopNClickSupport(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportTopNClickSupport:" + deviceName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "unsupported_topn_click_support", hm);

    }

    /**
     * Only the content event is sent. It is the same select_content of type device_module that
     * reportDeviceModule sends, without that method's device_module event.
     */
    public static void reportTopNEnterModel(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportTopNEnterModel:" + deviceName);
        logContentEvent(context, "device_module", deviceName);
    }

    /**
     * The level is lowercased into the label, so a null level throws before device_volume is sent.
     */
    public static void reportVolumn(Context context, String productName, String level) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportVolumn:" + level+"deviceName:"+deviceName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, level.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "device_volume", hm);
    }

    /**
     * The colour is lowercased once for the label and again for the content item, so both carry
     * the same text.
     */
    public static void reportDeviceColor(Context context, String productName, String color) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        Logger.d(TAG, "reportDeviceColor:" + color);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, color.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "device_color", hm);
        logContentEvent(context, "device_color", color.toLowerCase());
    }

    /**
     * Reports at most once while the flag stays true. The flag is set before anything is sent, so
     * an exception further down still blocks later attempts. A null info becomes "unknown".
     */
    public static void reportFirmwareVersion(Context context, String productName, String info, Activity activity, String screenName) {
        if (isFirwareVersionShowned) return;
        isFirwareVersionShowned = true;
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, info == null ? "unknown" : info);
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "firmware_version", hm);
    }

    /**
     * The label is lowercased, but the content mapping compares the raw gesture. Only exact
     * "none", "talk_thru" and "ambient_aware" send a content event, with the underscore turned
     * into a space.
     */
    public static void reportGestureLeft(Context context, String productName, String gesture) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, gesture.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "gesture_left", hm);
        if (gesture.equals("none")) {
            logContentEvent(context, "gesture_left", "none");
        } else if (gesture.equals("talk_thru")) {
            logContentEvent(context, "gesture_left", "talk thru");
        } else if (gesture.equals("ambient_aware")) {
            logContentEvent(context, "gesture_left", "ambient aware");
        }
    }

    /**
     * Unlike reportGestureLeft, every gesture sends a content event, using the lowercased value as
     * is with underscores kept.
     */
    public static void reportGestureRight(Context context, String productName, String gesture) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, gesture.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "gesture_right", hm);
        logContentEvent(context, "gesture_right", gesture.toLowerCase());
    }

    /**
     * Sends the switcher-on event and content "on", then passes eqId to reportAwsDJStagePreset,
     * which only writes a debug line.
     */
    public static void reportClubStageSwitcherOn(Context context, String productName, int eqId) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "club_stage_switcher_on", hm);
        logContentEvent(context, "club_stage_switcher", "on");
        reportAwsDJStagePreset(eqId);
    }

    /**
     * Mirror of the on method, with club_stage_switcher_off and content "off".
     */
    public static void reportClubStageSwitcherOff(Context context, String productName, int eqId) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "club_stage_switcher_off", hm);
        logContentEvent(context, "club_stage_switcher", "off");
        reportAwsDJStagePreset(eqId);
    }

    /**
     * The signature is lowercased for both the event label and the content item. A null signature
     * throws after the debug log and before any send.
     */
    public static void reportDJSignature(Context context, String productName, String signature, int eqId) {
        Logger.d(TAG, "reportDJSignature:" + eqId + ",djSignatureName: " + signature);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, signature.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "club_dj_signature", hm);
        logContentEvent(context, "club_dj_signature", signature.toLowerCase());
        reportAwsDJStagePreset(eqId);
    }

    /**
     * A null version becomes "unknown" in the label. The content event always uses the fixed item
     * "update begun".
     */
    public static void reportFirmwareUpdateStarted(Context context, String productName, String version) {
        Logger.d(TAG, "reportFirmwareUpdateStarted:" + version);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, version == null ? "unknown" : version);
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "firmware_update_begun", hm);
        logContentEvent(context, "firmware_update", "update begun");
    }

    /**
     * Only mode code 2 counts as fast; every other value is reported as normal. The ota_mode
     * content event goes out before the device event.
     */
    public static void reportFirmwareUpgradeSpeedMode(Context context, String productName, int otaMode) {
        Logger.d(TAG, "reportFirmwareUpgradeSpeedMode:" + otaMode + " deviceName: " + productName);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        String eventKey;
        if (otaMode == 2) {
            eventKey = "firmware_update_fast";
            logContentEvent(context, "ota_mode", "fast");
        } else {
            eventKey = "firmware_update_normal";
            logContentEvent(context, "ota_mode", "normal");
        }
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, eventKey, hm);
    }

    /**
     * Same shape as the start report, with firmware_update_finished and "update finished".
     */
    public static void reportFirmwareUpdateComplete(Context context, String productName, String version) {
        Logger.d(TAG, "reportFirmwareUpdateComplete:" + version);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, version == null ? "unknown" : version);
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "firmware_update_finished", hm);
        logContentEvent(context, "firmware_update", "update finished");
    }

    /**
     * A null reason becomes "reason unknown"; any other reason is lowercased into the label.
     */
    public static void reportFirmwareUpdateFailed(Context context, String productName, String reason) {
        Logger.d(TAG, "reportFirmwareUpdateFailed:" + reason);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, reason == null ? "reason unknown" : reason.toLowerCase());
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "firmware_update_failed", hm);
        logContentEvent(context, "firmware_update", "update failed");
    }

    /**
     * The label records exact minutes, for example "8min". The firmware version goes under
     * firmware_version, and the content event gets a rounded bucket. otaFileSize does not appear
     * in any event.
     */
    public static void reportOTADuration(Context context, String productName, int otaFileSize, int timeMins, String firmwareVersion) {
        Logger.d(TAG, "reportOTADuration:" + timeMins);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap();
        hm.put(LABEL, timeMins + "min");
        hm.put(DEVICENAME, deviceName);
        hm.put(EVENT_KEY_FIRMWARE_VERSION, firmwareVersion);
        logEvent(context, "firmware_update_duration", hm);
        // Buckets are upper bounds checked in order: up to 3 gives "less than 3min", 4 to 7 gives
        // "about 5min", and so on in steps of 5, with 28 and above giving "more than 27min". For
        // example, 8 gives "about 10min" and 0 or negative gives "less than 3min".
        if (timeMins <= 3) {
            logContentEvent(context, "firmware_update_duration", "less than 3min");
        } else if (timeMins <= 7) {
            logContentEvent(context, "firmware_update_duration", "about 5min");
        } else if (timeMins <= 12) {
            logContentEvent(context, "firmware_update_duration", "about 10min");
        } else if (timeMins <= 17) {
            logContentEvent(context, "firmware_update_duration", "about 15min");
        } else if (timeMins <= 22) {
            logContentEvent(context, "firmware_update_duration", "about 20min");
        } else if (timeMins <= 27) {
            logContentEvent(context, "firmware_update_duration", "about 25min");
        } else {
            logContentEvent(context, "firmware_update_duration", "more than 27min");
        }
    }


    /**
     * Only a debug line is written here and in the two tone methods below; Firebase receives no
     * event.
     */
    public static void logToneTriggered(Context context, String productName, String screenName) {
        Logger.d(TAG, "logToneTriggered:" + screenName);
    }

    public static void logToneSuccess(Context context, String productName, int type, int level, String screenName) {
        Logger.d(TAG, "logToneSuccess:" + level);
    }

    public static void logToneFail(Context context, String productName, String screenName) {
        Logger.d(TAG, "logToneFail:" + screenName);
    }

    /**
     * The label falls back to "language unknown" for null, and device_name is added only when the
     * filtered name is non-empty. The content event gets the raw language, which may be null.
     */
    public static void reportLanguageSelected(Context context, String productName, String language) {
        Logger.d(TAG, "reportLanguageSelected:" + language);
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(LABEL, language == null ? "language unknown" : language);
        if (!TextUtils.isEmpty(deviceName)) {
            hm.put(DEVICENAME, deviceName);
        }
        logEvent(context, "language_select", hm);
        logContentEvent(context, "language_select", language);
    }

    /**
     * Writes eqId to the debug log only and sends no analytics event.
     */
    private static void reportAwsDJStagePreset(int eqId) {
        Logger.d(TAG, "reportAwsDJStagePreset eqId: " + eqId);
    }

    /**
     * The parameter names are swapped compared with the other reporters, but the behaviour is the
     * same: the filtered name goes under device_name in find_my_buds.
     */
    public static void reportTriggerFindMyBuds(Context context, String deviceName) {
        String productName = LibUtils.getFilterDeviceName(deviceName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, productName);
        logEvent(context, "find_my_buds", hm);
    }

    /**
     * Sends app_rating_popup with only the filtered device name.
     */
    public static void reportAppRatingPopup(Context context, String productName) {
        String deviceName = LibUtils.getFilterDeviceName(productName);
        HashMap<String, String> hm = new HashMap<>();
        hm.put(DEVICENAME, deviceName);
        logEvent(context, "app_rating_popup", hm);
    }

    /**
     * The status is sent as the app_rating item id without changes, so passing RATING_CANCEL,
     * RATING_NEVER or RATING_GO_STORE keeps the values consistent.
     */
    public static void reportAppRatingSelected(Context context, String status) {
        logContentEvent(context, "app_rating", status);
    }

    /**
     * Builds the standard select_content event with content_type and item_id. Many reporters use
     * this second channel to record the chosen value next to their custom event. It does no null
     * check of its own.
     */
    public static void logContentEvent(Context context, String contentType, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void logEvent(Context context, String event, String value, Bundle bundle) {
    }

    /**
     * Sets the current screen on the Firebase instance for this activity, passing the activity's
     * local class name as the screen class. activity must not be null, because it is also used to
     * get the instance.
     */
    public static void reportScreenName(Activity activity, String screenName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.setCurrentScreen(activity, screenName, activity.getLocalClassName());

    }

    /**
     * Status code 2 is reported as personifi "on" and 1 as "off"; any other code sends nothing and
     * only writes the debug line.
     */
    public static void reportPersoniFiStatus(Context context, int appStatus) {

            if (appStatus == 2) {

                logContentEvent(context, "personifi", "on");
            } else if (appStatus == 1) {
                logContentEvent(context, "personifi", "off");
            }
            Logger.d(TAG, "reportPersoniFiStatus: " + appStatus);
    }

    /**
     * Sends personifi_start_setup with only the filtered device name.
     */
    public static void reportPeroniFiStartSetup(Context context,String productName) {
            String deviceName = LibUtils.getFilterDeviceName(productName);
            HashMap<String, String> hm = new HashMap<>();
            hm.put(DEVICENAME, deviceName);
            logEvent(context,"personifi_start_setup",hm);

    }

    /**
     * Takes no arguments and writes only a debug line; no event is sent.
     */
    public static void reportPersoniFiSetup() {
            Logger.d(TAG, "reportPersoniFiSetup completed");

    }

    /**
     * The content event uses the lowercased status. A null status throws at toLowerCase, so
     * nothing is sent for it.
     */
    public static void reportPersoniFiProfileStatus(Context context, String status) {
        Logger.d(TAG, "reportPersoniFiProfileStatus: " + status);
        logContentEvent(context, "personifi_profile", status.toLowerCase());
        switch (status) {
            case "started":
                break;
            case "completed":
                break;
            case "cancelled":
                break;
        }

    }

    /**
     * Same as the profile reporter but with content type personifi_hearing_test; a null status
     * throws before sending.
     */
    public static void reportPersoniFiHTStatus(Context context, String status) {
        Logger.d(TAG, "reportPersoniFiHTStatus: " + status);
        logContentEvent(context, "personifi_hearing_test", status.toLowerCase());
        switch (status) {
            case "started":
                break;
            case "completed":
                break;
            case "cancelled":
                break;
        }
    }

}
