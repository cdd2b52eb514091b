/*
 * Shared string keys, product model names and numeric tuning values used across the app. All are
 * compile-time static final constants, so compiled callers hold their own copies of the values.
 */
package com.quavorio.akg.headphone.constants;

public class AkgConstant {

    public final static String PREVIOUS_TRACK = "previous_track";
    public final static String NEXT_TRACK = "next_track";
    public final static String VOLUME_UP_DOWN = "volume_up_down";
    /**
     * Unlike most keys here, the value is the mixed-case "TalkThru" rather than snake_case, so any
     * stored or compared text must match it exactly.
     */
    public final static String TALKT_HRU = "TalkThru";
    public final static String AMBIENT_AWAER = "ambient_aware";
    public final static String REMOVE_CLOSE_BUTTON = "remove_close_button";
    public final static String IS_GESTURE_LEFT_CONFIRM_SHOWED_TWICE = "is_gesture_left_confirm_showed_twice";

    public final static String NONE = "None";

    public final static String DEVICE_NAME = "device_name";
    public final static String DEVICE_VERSION = "device_version";
    public final static String DEVICE_BATTERY = "device_battery";
    public final static String BLE_DESIGN_EQ = "akg_ble_design_eq_key";
    public final static String KEY_REQUEST_DESIGN_EQ = "key_request_design_eq";
    public final static String KEY_GET_LIVE_BATTERY = "get_live_battery";
    public final static String OTA_USE_TEST_URL = "ota_use_test_url";
    /**
     * Exact product name strings, spaces and case included, so String.equals comparisons against
     * them are case- and space-sensitive.
     */
    public final static String AKG_N600 = "AKG N600";
    public final static String AKG_N200NC = "AKG N200NC";
    public final static String AKG_Y600 = "AKG Y600";
    public final static String AKG_N400NC = "AKG N400NC";
    public final static String AKG_N700NC = "AKG N700NC";
    public final static String AKG_N700NCM2 = "AKG N700NCM2";

    public static final long DEVICE_VIEW_ANIMATION_TIME = 1500;
    /**
     * 60 * 1000 evaluates to 60000; this one and the animation time above are long, while the
     * constants below are int.
     */
    public static final long GET_BATTERY_LEVEL_INTERVAL_TIME = 60 * 1000;
    public static final int SEND_ORDER_TIME_DURATION = 30;
    public static final int EQ_VIEW_DEFAULT_STEP = 20;
    public static final int EQ_BAND_NUMBER = 10;

    /**
     * Exactly one space, so splitting on it goes wrong if either joined part itself contains a
     * space.
     */
    public static final String EQ_NAME_AND_NUM_SEPARATE = " ";

    public static final String PRODUCT_DEVICE_LIST_PER_KEY = "my_device";
}
