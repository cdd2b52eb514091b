/*
 * Sends app usage events to Firebase Analytics through static methods, so callers never need an
 * instance. Each report method reads the stored device name from preferences under the device_name
 * key, with a fixed default, and builds a map of string properties. It then passes that map to
 * logEvent, which copies it into a Bundle and logs it under the event name. Many reports also log
 * a second SELECT_CONTENT event through logContentEvent, so one user action can produce two
 * analytics events. Screen tracking is separate and goes through setScreenName.
 */
package com.quavorio.akg.headphone.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.log.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Analytics Manager
 */

public class AnalyticsManager {

    private static final String TAG = AnalyticsManager.class.getSimpleName();
    private static final String LABEL = "action_label"; // event property
    private static final String DEVICENAME = "device_name"; // event property
    private static final String ACTION_SOURCE = "action_source"; // event property
    /**
     * Default device name passed with every device_name preference lookup, used when no name has
     * been stored.
     */
    private static final String DEVICE_ZENTANEX_N700NC = "AKG N700NC";
    /**
     * Lets reportFirmwareVersion send firmware_version once per process; it is public and static,
     * so setting it back to false allows another report.
     */
    public static boolean isFirmwareVersionShowed;
    public static boolean isShownUpdateAvailable;

    private static WeakReference<AnalyticsManager> mInstance;

    /**
     * 屏幕事件Screen Name
     */
    public static final String SCREEN_LAUNCH = "Launch";
    public static final String SCREEN_WALK_THROUGH = "WalkThrough";
    public static final String SCREEN_CONNECT = "Connect";
    public static final String SCREEN_LANGUAGE_SELECT = "Language select";
    public static final String SCREEN_DASHBOARD = "Control Panel";
    public static final String SCREEN_SETTINGS = "App settings";
    public static final String SCREEN_EQ_START = "EQ Start";
    public static final String SCREEN_EQ_MANAGER = "EQ Manager";
    public static final String SCREEN_EQ_SETTING = "EQ settings";
    public static final String SCREEN_EQ_Edit = "EQ Edit";
    public static final String SCREEN_UPGRADE = "Upgrade";
    public static final String SCREEN_OPEN_SOURCE = "Open Source license";
    public static final String SCREEN_PRIVACY_POLICY = "Harman privacy statement";
    public static final String SCREEN_EULA = "EULA";

    public static final String SCREEN_TIPS = "Tips";

    /**
     * Copies each map entry into a Bundle as a string parameter and logs the Bundle under
     * eventName. The FirebaseAnalytics instance is fetched on every call from the application
     * context, so no Activity reference is held here.
     */
    private static void logEvent(String eventName, final String key, final Map<String, String> vals) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : vals.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics.getInstance(AkgApplication.getAkgAppContext()).logEvent(eventName, bundle);
    }

    /**
     * Logs the standard SELECT_CONTENT event with contentType as CONTENT_TYPE and item_id as
     * ITEM_ID. For example, reportGestureLeft("Play") logs content type gesture_left with item id
     * play.
     */
    private static void logContentEvent(String contentType, String item_id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        FirebaseAnalytics.getInstance(AkgApplication.getAkgAppContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    /**
     * The activity's local class name becomes the screen class. Any exception thrown while setting
     * the screen is caught and only logged at debug level, so a failure never reaches the calling
     * activity.
     */
    public static void setScreenName(Activity context, String screenName) {

        try {
            FirebaseAnalytics.getInstance(AkgApplication.getAkgAppContext()).setCurrentScreen(context, screenName, context.getLocalClassName());
        } catch (Exception e) {
            Logger.d(TAG, e.toString());
        }

    }

    //    Event naming = add_eq
    //    Event property:
    //    Label = user EQ name
    //    device name = stored device name
    public static void reportNewEQ(String eqLabel) {
        // The device name is read on every call, so a newly stored name applies to the next event
        // without a restart.
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // The label is lower-cased with the default locale. A null eqLabel throws
        // NullPointerException here, before anything is logged.
        map.put(LABEL, eqLabel.toLowerCase());
        map.put(DEVICENAME, devicename);
        logEvent("add_eq", "add_eq", map);
        // Unlike most reports, the content event's item id here is the device name, not the label.
        logContentEvent("add_eq", devicename);
    }

    //    Event naming = modify_eq
    //    Event property:
    //    Label = user EQ name
    //    device name = stored device name
    public static void reportModifyEQ(String eqLabel) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        map.put(LABEL, eqLabel.toLowerCase());
        map.put(DEVICENAME, devicename);
        logEvent("modify_eq", "modify_eq", map);
        logContentEvent("modify_eq", devicename);
    }

    //    Event naming = select_eq
    //    Event property:
    //    Label = off/jazz/vocal/bass, otherwise eq_custom
    //    device name = stored device name
    public static void reportSelectedNewEQ(String eqName) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        map.put(LABEL, eqName.toLowerCase());
        map.put(DEVICENAME, devicename);

        // The names off, jazz, vocal and bass match in any letter case and keep their lower-cased
        // name as both label and item id. Any other name, such as "My EQ", is logged as eq_custom
        // in both events, so the custom name itself is not sent.
        if (eqName.toLowerCase().equals("off")) {
            map.put(LABEL, eqName.toLowerCase());
            map.put(DEVICENAME, devicename);
            logEvent("select_eq", "select_eq", map);
            logContentEvent("select_eq", eqName.toLowerCase());
        } else if (eqName.toLowerCase().equals("jazz")) {
            map.put(LABEL, eqName.toLowerCase());
            map.put(DEVICENAME, devicename);
            logEvent("select_eq", "select_eq", map);
            logContentEvent("select_eq", eqName.toLowerCase());
        } else if (eqName.toLowerCase().equals("vocal")) {
            map.put(LABEL, eqName.toLowerCase());
            map.put(DEVICENAME, devicename);
            logEvent("select_eq", "select_eq", map);
            logContentEvent("select_eq", eqName.toLowerCase());
        } else if (eqName.toLowerCase().equals("bass")) {
            map.put(LABEL, eqName.toLowerCase());
            map.put(DEVICENAME, devicename);
            logEvent("select_eq", "select_eq", map);
            logContentEvent("select_eq", eqName.toLowerCase());
        } else {
            // Overwrites the lower-cased name that was put into the map before the branch.
            map.put(LABEL, "eq_custom");
            map.put(DEVICENAME, devicename);
            logEvent("select_eq", "select_eq", map);
            logContentEvent("select_eq", "eq_custom");
        }
    }

//    Event naming = auto_off_toggle
//    Event property:
//    Label = on/off
//    device name = stored device name
//    True: on
//    False: off
    public static void reportAutoOffToggle(boolean state) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // The boolean becomes the label: true gives "on", false gives "off".
        map.put(LABEL, state ? "on" : "off");
        map.put(DEVICENAME, devicename);
        logEvent("auto_off_toggle", "auto_off_toggle", map);
        logContentEvent("auto_off_toggle", state ? "on" : "off");
        // Each toggle yields three events: auto_off_toggle, a SELECT_CONTENT event, and then
        // either auto_off_enable or auto_off_disable.
        if (state) {
            reportAutoOffEnable();
        } else {
            reportAutoOffDisable();
        }
    }

//    Event naming = auto_off_enable
//    Event property:
//    device name = stored device name
    private static void reportAutoOffEnable() {
        // Carries only the device name, because the follow-up event's name already encodes the
        // state.
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        map.put(DEVICENAME, devicename);
        logEvent("auto_off_enable", "auto_off_enable", map);
    }

//    Event naming = auto_off_disable
//    Event property:
//    device name = stored device name
    private static void reportAutoOffDisable() {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        map.put(DEVICENAME, devicename);
        logEvent("auto_off_disable", "auto_off_disable", map);
    }

//    Event naming = smart_button_select
//    Event property:
//    Label = ambient aware/talk thru
//    device name = stored device name
    public static void reportSmartButtonChange(String label) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // The logged label and item id are lower-cased, and a null label throws before anything is
        // logged.
        map.put(LABEL, label.toLowerCase());
        map.put(DEVICENAME, devicename);
        logEvent("smart_button_select", "smart_button_select", map);
        logContentEvent("smart_button_select", label.toLowerCase());
        // The check uses the label as passed, not lower-cased. "ambient aware" takes this branch,
        // while "Ambient Aware" or any other value goes to the talk-thru report.
        if (label.equals("ambient aware")) {
            reportSButtonAmbientAware();
        } else {
            reportSButtonTalkThru();
        }
    }

//    Event naming = smart_mode_ambient_aware
//    Event property:
//    device name = stored device name
    private static void reportSButtonAmbientAware() {
        // Like reportSButtonTalkThru, this follow-up carries only the device name and is logged
        // under its own event name.
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        map.put(DEVICENAME, devicename);
        logEvent("smart_mode_ambient_aware", "smart_button_ambient_aware", map);
    }

//    Event naming = smart_mode_talk_thru
//    Event property:
//    device name = stored device name
    private static void reportSButtonTalkThru() {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        map.put(DEVICENAME, devicename);
        logEvent("smart_mode_talk_thru", "smart_button_talk_thru", map);
    }

//    Event naming = device_disconnect
//    Label = disconnect action, or unknown
//    device name = stored device name
    public static void reportDeviceDisconnect(String action) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // A null action is logged as "unknown".
        map.put(LABEL, action == null ? "unknown" : action);
        map.put(DEVICENAME, devicename);
        // Connect and disconnect reports log no SELECT_CONTENT event, only this one.
        logEvent("device_disconnect", "device_disconnect", map);
    }

//    Event naming = device_connect
//    Label = connect reason, or unknown
//    device name = stored device name
    public static void reportDeviceConnect(String reason) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // A null reason is logged as "unknown", matching the disconnect report.
        map.put(LABEL, reason == null ? "unknown" : reason);
        map.put(DEVICENAME, devicename);
        logEvent("device_connect", "device_connect", map);
    }

//    Event naming = device_volume
//    Event property:
//    Label = user volume value
//    device name = stored device name
    public static void reportVolumn(String volume) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // The volume string is stored exactly as given, with no lower-casing and no null default.
        map.put(LABEL, volume);
        map.put(DEVICENAME, devicename);
        logEvent("device_volume", "device_volume", map);
    }

//    Event naming = gesture_left
//    Event property:
//    Label = gesture function
//    device name = stored device name
//    Param: CONTENT_TYPE
//    Param: ITEM_ID
    public static void reportGestureLeft(String func) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // The gesture function is lower-cased for both the label and the item id; a null func
        // throws before any event is logged.
        map.put(LABEL, func.toLowerCase());
        map.put(DEVICENAME, devicename);
        logEvent("gesture_left", "gesture_left", map);
        logContentEvent("gesture_left", func.toLowerCase());
    }

//    Event naming = gesture_right
//    Event property:
//    Label = gesture function
//    device name = stored device name
//    Param: CONTENT_TYPE
//    Param: ITEM_ID
    public static void reportGestureRight(String func) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // Same lower-casing and content event as reportGestureLeft, under the gesture_right name.
        map.put(LABEL, func.toLowerCase());
        map.put(DEVICENAME, devicename);
        logEvent("gesture_right", "gesture_right", map);
        logContentEvent("gesture_right", func.toLowerCase());
    }

//    Event naming = find_my_buds
//    Event property:
//    device name = stored device name
    public static void reportFindMyBuds() {
        // Carries only the device name, with no label and no content event.
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        map.put(DEVICENAME, devicename);
        logEvent("find_my_buds", "find_my_buds", map);
    }

//    Reported only once per process.
//    Event naming = firmware_version
//    Event property:
//    Label = version number
//    device name = stored device name
    public static void reportFirmwareVersion(String version) {
        // The flag is set before logging. A first call with "1.2" logs that version, and a later
        // call with "1.3" is ignored until the flag is cleared.
        if (!isFirmwareVersionShowed){
            isFirmwareVersionShowed = true;
            String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
            HashMap<String, String> map = new HashMap<>();
            map.put(LABEL, version == null ? "unknown" : version);
            map.put(DEVICENAME, devicename);
            logEvent("firmware_version", "firmware_version", map);
        }
    }

    public static void reportFirmwareUpdateStarted(String curFirVersionName) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // A null current version becomes "unknown". The begun, finished and failed content events
        // all share the content type firmware_update and differ only by item id.
        map.put(LABEL, curFirVersionName == null ? "unknown" : curFirVersionName);
        map.put(DEVICENAME, devicename);
        logEvent("firmware_update_begun", "firmware_update_begun", map);
        logContentEvent("firmware_update", "update_begun");
    }

    public static void reportFirmwareUpdateComplete(String version) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // A null version is logged as "unknown".
        map.put(LABEL, version == null ? "unknown" : version);
        map.put(DEVICENAME, devicename);
        logEvent("firmware_update_finished", "firmware_update_finished", map);
        logContentEvent("firmware_update", "update_finished");
    }

//    Event naming = firmware_update_failed
//    Event property:
//    Label = fail reason
//    device name = stored device name
    public static void reportFirmwareUpdateFailed(String reason) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // A null reason becomes "reason unknown", a different default from the "unknown" used by
        // the other firmware reports.
        map.put(LABEL, reason == null ? "reason unknown" : reason);
        map.put(DEVICENAME, devicename);
        logEvent("firmware_update_failed", "firmware_update_failed", map);
        logContentEvent("firmware_update", "update_failed");
    }

//    Event naming = firmware_update_duration
//    Event property:
//    Label = update duration in minutes
//    device name = stored device name
    public static void reportOTADuration(int duration) {
        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // The label is the raw count with "min" appended, so 9 gives "9min".
        map.put(LABEL, String.valueOf(duration) + "min");
        map.put(DEVICENAME, devicename);
        logEvent("firmware_update_duration", "firmware_update_duration", map);
        // Every int falls into exactly one bucket: up to 3, 4 to 7, 8 to 12, 13 to 17, 18 to 22,
        // 23 to 27, and above 27. For example, 9 is logged as "about 10min", while zero or a
        // negative value counts as "less than 3min".
        if (duration <= 3) {
            logContentEvent("firmware_update_duration", "less than 3min");
        } else if (duration > 3 && duration <= 7) {
            logContentEvent("firmware_update_duration", "about 5min");
        } else if (duration > 7 && duration <= 12) {
            logContentEvent("firmware_update_duration", "about 10min");
        } else if (duration > 12 && duration <= 17) {
            logContentEvent("firmware_update_duration", "about 15min");
        } else if (duration > 17 && duration <= 22) {
            logContentEvent("firmware_update_duration", "about 20min");
        } else if (duration > 22 && duration <= 27) {
            logContentEvent("firmware_update_duration", "about 25min");
        } else if (duration > 27) {
            logContentEvent("firmware_update_duration", "more than 27min");
        }
    }

//    Event naming = language_select
//    Event property:
//    Label = selected language
//    device name = stored device name, if not empty
    public static void reportLanguageSelected(String selectedLauguage) {

        String devicename = PreferenceUtils.getString(DEVICENAME, AkgApplication.getAkgAppContext(), DEVICE_ZENTANEX_N700NC);
        HashMap<String, String> map = new HashMap<>();
        // A null language becomes "language unknown" in the label, but the content event below
        // receives the raw argument, which may be null.
        map.put(LABEL, selectedLauguage == null ? "language unknown" : selectedLauguage);
        // Only this report skips the device name when the stored name is empty; every other report
        // always includes it.
        if(!TextUtils.isEmpty(devicename))
            map.put(DEVICENAME, devicename);
        logEvent("language_select", "language_select", map);
        logContentEvent("language_select", selectedLauguage);
    }

}
