/*
 * Defines the string keys under which app settings and one-time flags are stored as preferences.
 */
package com.quavorio.akg.headphone.storage;

public class PreferenceKeys {

    /**
     * The string values, not the constant names, are what get persisted, so changing a value
     * orphans whatever was saved under the old one. Several values differ in spelling or case from
     * their constant names and must be kept exactly as they are.
     */
    public static final String IS_FIRST_LAUNCHER = "first_launcher";
    public static final String IS_FIRST_CONNECTED = "first_connected";
    public static final String CONTROLS_DOUBLE_TAP = "controls_double_tap";
    public static final String CONTROLS_SWIPE_FORWARD_BACKWARD_VALUE = "controls_swipe_forward_backward_value";
    public static final String CONTROLS_SWIPE_LEFT_FORWARD_VALUE = "controls_swipe_left_forward_value";
    public static final String CONTROLS_TRIPPLE_TAP = "controls_tripple_tap";
    public static final String IS_FIRST_TIME_TRIGGER_SWIPE  = "is_fist_time_triggle_swipe";
    public static final String IS_SETTINGS_TIPS_SHOWED_BEFORE  = "is_settings_tips_showed_before";
    public static final String IS_ANC_TUNING_TIPS_SHOWED_BEFORE ="is_anc_tuning_tips_showed_before";
    public static final String IS_LANGUAGE_SELECTED = "IslanguageSelected";
    public static final String LANGUAGE_SELECTED_STRING = "languageSelected_String";
    public static final String ANC_TUNING_PROGRESS = "anc_tuning_value";
    public static final String IS_ALL_DEFAULT_EQ_INSERTED = "isAllDefaultEqInserted";
    public static final String CURR_EQ_TYPE = "eqType";
    public static final String CURR_EQ_NAME = "eqName";
    public static final String CONNECT_DEVICE_NAME = "connectDeviceName";
    public static final String IS_TIPS_FROM_SETTING = "isTipsFromSetting";
    public static final String ACCESS_PERMISSION_FIRST_TIME = "access_permission_first_time";
    public static final String FRAGMENT_ROOT_ID = "fragmentRootID";
    public static final String DEFAULT_LANGUAGE = "defaultLanguage";
    public static final String BACKDASH_BROADCAST = "backDashBroadCast";
}
