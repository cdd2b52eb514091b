/*
 * Persists app settings and saved device data in Android SharedPreferences through one singleton
 * that mixes fixed key constants with typed get/set helpers. Most values live in the preference
 * file named by FILENAME, plain string sets live in the MY_DEVICES_NAME file, and firmware version
 * data lives in the HEADPHONE_OTA file. Lists and sets of model objects are stored as Gson JSON
 * strings, so each write reads the current set, merges the change and writes the whole set back as
 * one string. The no-context convenience methods reach the file through
 * AppManager.appManager.appContext, so that context must exist before they are called. Writes use
 * apply(), which updates memory at once and saves to disk in the background.
 */
package com.ralteto.cardui.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.quavorio.sdk.message.EQSettings2
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.data.DevFwVersionData
import java.lang.reflect.Type

/**
 * Stateless singleton: every call opens the preference file again by name, and nothing is cached
 * here.
 */
object SharePrefUtil {

    private const val TAG = "SharePrefUtil"
    /**
     * Used as a preference file name, not a key: it is the file that holds the firmware version
     * JSON.
     */
    const val HEADPHONE_OTA = "HEADPHONE_OTA"
    /**
     * Also a file name: it is the separate preference file behind setStringSet, getStringSet and
     * clearStringSet.
     */
    const val MY_DEVICES_NAME = "my_devices_name"

    const val LANGUAGE_SELECTED_STRING = "languageSelectedString"
    const val USING_LOCAL_DJ_EQ = "using_local_dj_eq"
    const val BLE_DESIGN_EQ = "ble_design_eq_key"
    const val IS_LANGUAGE_SELECTED = "IslanguageSelected"
    const val CURR_EQ_NAME_EXCLUSIVE_OFF = "eqNameExclusiveOFF"
    const val SELECTED_EQ_NAME = "eqName"

    const val ANC_LEVEL = "anc_level"
    const val ADAPTIVE_ANC = "adaptive_anc_switch"
    const val AUTO_COMPENSATION_SWITCH = "auto_compensation_switch"

    /**
     * Key under which the JSON form of the saved MyDevice set is stored; modifySet, saveSet and
     * remove always write here.
     */
    const val PRODUCT_DEVICE_LIST_PER_KEY = "my_device"

    const val USING_LOCAL_PRODUCT_LIST = "USING_LOCAL_PRODUCT_LIST"
    const val CURRENT_DEVICE = "current_device"          //当前连接上的设备
    const val CURRENT_DEVICE_FIREBASE_REPORT = "current_device_firebase_report"          //firebase current connection device
    const val CYCLE_OTA = "CYCLE_OTA"
    /**
     * Name of the main preference file used by nearly every getter and setter below.
     */
    const val FILENAME = "headphones_filename"
    const val IS_FIRST_TIME_SHOW_SLEEP_ASSISTANT = "is_first_time_show_sleep_assistant"
    const val KEY_DEVICE_NAME = "KEY_DEVICE_NAME"
    const val KEY_IS_FIRST_TIME_OPEN_ASC = "KEY_IS_FIRST_TIME_OPEN_ASC"
    const val NOISE_CHECK_SKIP = "NOISE_CHECK_SKIP"
    const val DIABLO_EXPIRED_KEY = "diablo_expired_key"

    const val IS_COLLAPSED = "is_collapsed"
    const val KEY_AMBIENT_SOUND_CONTROL_MODE = "key_ambient_sound_control_mode"
    const val KEY_EQ_SWITCH_STATUS = "key_eq_switch_status"
    const val KEY_CLUB_SWITCH_EQ = "key_club_switch_eq"
    const val KEY_GET_LIVE_BATTERY = "get_live_battery"
    const val KEY_STANDBY_TYPE_VALUE = "key_standby_type_value"
    const val KEY_BRIGHTNESS_LEVEL = "key_brightness_level"
    const val KEY_SMART_AUDIO_VIDEO_VALUE = "key_smart_audio_video_value"
    const val KEY_VOICE_AWARE_VALUE = "key_voice_aware_value"
    const val KEY_SHOWED_LE_AUDIO_DIALOG = "KEY_SHOWED_LE_AUDIO_DIALOG"
    const val KEY_IS_DEVICE_FIRST_TIME_PAIRE_DONGLE = "KEY_IS_DEVICE_FIRST_TIME_PAIRE_DONGLE"
    const val KEY_PERMISSON_POP_UP = "KEY_PERMISSON_POP_UP"
    const val CURRENT_DEVICE_NAME = "CURRENT_DEVICE_NAME"
    const val ONLINE_VERSION = "online_version"
    const val FirmVersion = "FirmVersion"

    const val ACCESS_PERMISSION_FIRST_TIME = "access_permission_first_time"
    const val KEY_PERMISSION_RECORD_AUDIO_FIRST_TIME = "KEY_PERMISSION_RECORD_AUDIO_FIRST_TIME"
    const val IS_DJ_NEW_EQ_SHOWED = "is_dj_new_eq_showed"
    const val IS_FIRST_TIME_SHOW_SILENT_NOW = "is_first_time_show_silent_now"
    const val IS_EAR_CANAL_TEST_DONE = "is_ear_canal_test_done"
    const val IS_CHECK_MY_BEST_FIT_DONE = "is_check_my_best_fit_done"
    const val IS_TIPS_SHOWED = "is_tips_before"
    const val IS_VA_SHOWED = "is_va_showed_before"
    const val IS_CLUB_PRO_WELCOME_SHOWED = "is_club_pro_welcome_showed"
    const val IS_CLUB_PRO_TIPS_CUSTOM_EQ_SHOWED = "is_club_pro_tips_custom_eq_showed"
    const val IS_SHOW_BIG_DATA_ANALYTIC_DIALOG = "is_show_big_data_analytic_dialog"
    const val USER_FIRST_ENTERED_CUSTOM_EQ_SHOW_ADD_TIP = "user_fist_entered_custom_eq_show_add_tip"
    const val AFTER_OTA_RECONNECT_KEY = "after_ota_reconnect_key"
    const val EAR_CANAL_COMPENSATION = "ear_canal_compensation_switch"
    const val LEAKAGE_COMPENSATION = "leakage_compensation_switch"
    const val IS_SHOW_CLUB_TIPS = "is_show_club_tips"
    const val IS_HAVE_ENTERED_CUSTOM_EQ_MODEL = "is_have_entered_custom_eq_model"
    const val IS_HAVE_ENTERED_DJ_MODEL = "is_have_entered_dj_model"
    const val SHOW_JBL_BRAND_FIRST_TIME = "show_jbl_brand_first_time"

    const val USER_CLOSE_EARBUDS_UPGRADE_CARD_VERSION = "is_update_version_showed_before"
    const val USER_CLOSE_CASE_UPGRADE_CARD_VERSION = "is_update_case_version_showed_before"
    const val USER_CLOSE_DONGLE_UPGRADE_CARD_VERSION = "USER_CLOSE_DONGLE_UPGRADE_CARD_VERSION"

    const val IS_TUTORIAL_DONE = "is_tutorial_done"
    const val IS_TUTORIAL_EQ_SHOWED = "is_tutorial_eq_showed"
    const val IS_TUTORIAL_CLUB_SHOWED = "is_tutorial_club_showed"
    const val IS_TUTORIAL_LIVE300_SHOWED = "is_tutorial_live_300_showed"
    const val IS_TUTORIAL_SETTINGS_SHOWED = "is_tutorial_setting_showed"
    const val IS_TUTORIAL_EQ_DELETE_SHOWED = "is_tutorial_eq_delete_showed"
    const val IS_TUTORIAL_DASHBOARD_SHOWED = "is_tutorial_dashboard_showed"

    const val CLICK_PRODUCT_HELP_DASHBAORD_TUTORIAL =
        "click_product_help_dashboard_tutorial"
    const val CLICK_PRODUCT_HELP_CLUB_TUTORIAL = "click_product_help_club_tutorial"
    const val CLICK_PRODUCT_HELP_Live300_AATT_TUTORIAL =
        "click_product_help_live300_tutorial"
    const val CLICK_PRODUCT_HELP_DELETE_EQ_TUTORIAL =
        "click_product_help_delete_eq_tutorial"
    const val CLICK_PRODUCT_HELP_SETTING_TUTORIAL =
        "click_product_help_setting_tutorial"
    const val CLICK_PRODUCT_HELP_EQ_TUTORIAL = "click_product_help_eq_tutorial"

    const val IS_PROJECT_ROCK_ON = "is_project_rock_on"
    const val DEFAULT_LANGUAGE = "defaultLanguage"
    // *** Design EQ ***
    //using to know is Design EQ seleted mode or not
    const val KEY_REQUEST_DESIGN_EQ = "key_request_design_eq"
    const val KEY_SENT_FILE_SIZE = "key_sent_file_size"

    const val SETUP_VOICE_ASSISTANT = "setup_voice_assistant"
    const val SETUP_CHECK_MY_BEST_FIT = "setup_check_my_best_fit"
    const val SETUP_EAR_CANAL_TEST = "setup_ear_canal_test"
    const val SETUP_PRODUCT_TIPS = "setup_product_tips"
    const val MULTI_LANGUAGE_VOICE_PROMPT = "multi_language_voice_prompt"
    const val DEBUG_USING_NEW_PRODUCT = "DEBUG_USING_NEW_PRODUCT"
    const val IS_FROM_SETTING = "ISFromSetting"
    const val FROM_GESTURE = "from_gesture"
    const val FROM_DASHBOARD = "from_dashboard"

    // current pair device info when the first time enter oobe page
    const val SETUP_CURRENT_DEVICE_OOBE = "current_device_oobe_setup"

    const val IS_ENTER_FROM_HOME = "is_enter_from_home";
    const val FROM_OOBE_PAGE = "from_oobe_page"

    const val IS_ENTER_FROM_OTA_HINT = "is_enter_from_ota_hint";
    const val KEY_FROM_WHAT_PAGE = "key_from_what_page"

    /**
     * These three Int values are not preference keys; they are plain slide direction codes.
     */
    const val SLIDE_FROM_DOWN_TO_TOP = 0
    const val SLIDE_FROM_RIGHT_TO_LEFT = 2
    const val SLIDE_FROM_LEFT_TO_RIGHT = 1

    const val DEVICE_CHANNEL = "device_channel"
    const val DEBUG_MID = "DEBUG_MID"

    // Appends the key of the connected device to the preference key, if a device is connected
    fun getPreferenceKeyWithMac(pPreferenceKey: String): String {
        // Only a device reported as DEVICE_CONNECTED counts; with none connected the key passes
        // through unchanged.
        val device = ProductListManager.getSelectDevice(ConnectStatus.DEVICE_CONNECTED)
        if (device != null) {
            var _Key = device.key
            Logger.d(TAG, "getPreferenceKeyWithMac :$pPreferenceKey$_Key")
            // For example, "anc_level" with a device key of "AB12" gives "anc_levelAB12", so each
            // device gets its own copy of the setting.
            return "$pPreferenceKey$_Key"
        } else {
            Logger.d(TAG, "getPreferenceKeyWithMac : $pPreferenceKey")
            return pPreferenceKey
        }
    }

    fun isGetBattery(): Boolean {
        Logger.d(TAG, "isGetBattery")
        // A key that was never written reads as false.
        return getBoolean(KEY_GET_LIVE_BATTERY, false, AppManager.appManager.appContext)
    }

    fun setIsGetBattery(isGet: Boolean) {
        Logger.d(TAG, "setIsGetBattery isGet: $isGet")
        setBoolean(KEY_GET_LIVE_BATTERY, isGet, AppManager.appManager.appContext)
    }

    fun getEqSwitchStatus(): Boolean {
        return getBoolean(
            SharePrefUtil.KEY_EQ_SWITCH_STATUS,
            false,
            AppManager.appManager.appContext
        )
    }

    fun setEqSwitchStatus(status: Boolean) {
        Logger.d(TAG, "setEqSwitchStatus: $status")
        setBoolean(
            SharePrefUtil.KEY_EQ_SWITCH_STATUS,
            status,
            AppManager.appManager.appContext
        )
    }

    fun getSelectedEqName(): String {
        // When nothing has been stored, the default is the localized text of R.string.off, not an
        // empty string.
        return getString(
            SELECTED_EQ_NAME,
            AppManager.appManager.appContext,
            AppManager.appManager.appContext.getString(R.string.off)
        )
    }

    fun setSelectedEqName(eqName: String) {
        Logger.d(TAG, "setSelectedEqName: $eqName")
        setString(SELECTED_EQ_NAME, eqName, AppManager.appManager.appContext)
    }

    /**
     * Also falls back to the R.string.off text, so callers cannot tell "no device name stored"
     * from a stored name equal to that text.
     */
    fun getCurrentName(): String {

        return getString(
            CURRENT_DEVICE_NAME,
            AppManager.appManager.appContext,
            AppManager.appManager.appContext.getString(R.string.off)
        )
    }

    /**
     * The JvmName is needed because this getter would otherwise compile to getCurrentName(), the
     * same JVM signature as the function above.
     */
    @get:JvmName("currentNameProperty")
    val currentName: String
        get() = getCurrentName()

    /**
     * Only the setter gets a new JVM name, since setCurrentDeviceName(String) already exists as a
     * function; the getter name does not clash.
     */
    @set:JvmName("currentDeviceNameProperty")
    var currentDeviceName: String
        get() = getCurrentName()
        set(value) = setCurrentDeviceName(value)

    fun setCurrentDeviceName(deviceName: String) {
        Logger.d(TAG, "setCurrentDeviceName: $deviceName")
        setString(CURRENT_DEVICE_NAME, deviceName, AppManager.appManager.appContext)
    }

    /**
     * Unlike setBoolean and setInt, this writer has no try/catch, so any exception reaches the
     * caller.
     */
    fun setString(key: String?, value: String?, context: Context) {
        context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE).edit().putString(key, value)
            .apply()
    }

    /**
     * Any exception is caught and dropped, so a failed write leaves no log and no signal to the
     * caller.
     */
    fun setBoolean(key: String?, value: Boolean, ctx: Context) {
        try {
            ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE).edit().putBoolean(key, value)
                .apply()
        } catch (e: Exception) {
        }
    }

    fun setInt(key: String?, value: Int, ctx: Context) {
        try {
            ctx.getSharedPreferences(
                FILENAME,
                Context.MODE_PRIVATE
            ).edit().putInt(key, value).apply()
        } catch (e: Exception) {
        }
    }

    /**
     * A missing key reads as 0f, and there is no overload that takes a different default.
     */
    fun getFloat(key: String?, ctx: Context): Float {
        val sharedPreferences = ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        return sharedPreferences.getFloat(key, 0f)
    }

    fun setFloat(key: String?, value: Float, ctx: Context) {
        ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE).edit().putFloat(key, value).apply()
    }

    /**
     * A missing key or any exception gives 0, so 0 cannot be told apart from "not set".
     */
    fun getInt(key: String?, ctx: Context): Int {
        return try {
            val sharedPreferences = ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            sharedPreferences.getInt(key, 0)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The caller's default is returned both when the key is missing and when reading throws.
     */
    fun getInt(key: String?, defaultValue: Int, ctx: Context): Int {
        return try {
            val sharedPreferences = ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            sharedPreferences.getInt(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Same as the three-argument overload with a false default.
     */
    fun getBoolean(key: String?, ctx: Context): Boolean {
        val sharedPreferences = ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(key, false)
    }

    fun getBoolean(key: String?, defVal: Boolean, ctx: Context): Boolean {
        val sharedPreferences = ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(key, defVal)
    }

    /**
     * The empty string set here is what the method returns when the read throws, because in that
     * case the caller's defValue is never used.
     */
    fun getString(key: String?, ctx: Context, defValue: String): String {
        var ret: String? = ""
        try {
            val sharedPreferences = ctx.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            ret = sharedPreferences.getString(key, defValue)
        } catch (e: Exception) {
            Logger.e(TAG, "getString error: ${e.localizedMessage}")
        }
        // Kotlin's non-null return type requires this step: a null from the read becomes "", never
        // defValue.
        if (ret == null) {
            ret = ""
        }
        return ret
    }


    /**
     * Overload with an explicit file name; an empty or null name sends the write to the app's
     * default preferences instead of a named file.
     */
    fun setString(name: String?, key: String?, value: String?, ctx: Context) {
        try {
            val sharedPreferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE)
            // The named file is opened first even when the default preferences end up being used.
            val editor =
                if (TextUtils.isEmpty(name)) PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                else sharedPreferences.edit()
            editor.putString(key, value).apply()
        } catch (e: Exception) {
        }
    }


    /**
     * When ctx is null the result is "" rather than defValue; otherwise a missing key gives
     * defValue, which may be null.
     */
    fun getString(name: String?, key: String?, ctx: Context?, defValue: String?): String? {
        var ret: String? = ""
        if (ctx != null) {
            val sharedPreferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE)
            val editor =
                if (TextUtils.isEmpty(name)) PreferenceManager.getDefaultSharedPreferences(ctx)
                else sharedPreferences
            ret = editor.getString(key, defValue)
        }
        return ret
    }

    /**
     * Replaces the saved device whose key matches myDev.key with myDev itself and writes the set
     * back; with no stored set nothing is written.
     */
    fun modifySet(context: Context, myDev: MyDevice) {
        Logger.d(TAG, "modifySet myDev: $myDev")
        var myDeviceSet: MutableSet<MyDevice>? =
            readSet(context, PRODUCT_DEVICE_LIST_PER_KEY)
        if (myDeviceSet == null) {
            Logger.d(TAG, "modifySet myDeviceSet is null")
            return;
        }
        var tmpDev: MyDevice? = null;
        // The loop does not stop at the first match, so if several entries share the key, only the
        // last one seen is replaced.
        for (dev in myDeviceSet) {
            if (dev?.key == myDev.key) {
                tmpDev = dev
            }
        }
        if (tmpDev != null) {
            Logger.d(TAG, "modifySet tmpDev:$tmpDev")
            // The old entry is removed and the new one added because add on a Set keeps an
            // existing equal element and would not swap in the updated object.
            myDeviceSet.remove(tmpDev)
            myDeviceSet.add(myDev)
        }
        // The set is written back even when no entry matched, which then just rewrites the same
        // contents.
        val sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        val gson = Gson()
        val json = gson.toJson(myDeviceSet)
        Logger.d(TAG, "saveSet json: $json")
        editor.putString(PRODUCT_DEVICE_LIST_PER_KEY, json)
        editor.apply()
    }

    /**
     * 向SharedPreferences中写入当前设备状态
     */
    fun saveSet(context: Context, key: String?, myDeviceSet: Set<MyDevice>?) {
        // Reads the set stored under the given key, while the merged result below is written under
        // PRODUCT_DEVICE_LIST_PER_KEY.
        var dev_Set: MutableSet<MyDevice>? =
            readSet(context, key)
        if (dev_Set != null) {
            // Removing equal elements before adding makes the incoming objects replace stored ones
            // that compare equal, instead of the stored copies being kept.
            dev_Set.removeAll(myDeviceSet!!)
            dev_Set.addAll(myDeviceSet)
        } else {
            // With nothing stored yet, the incoming devices become the whole saved set.
            dev_Set = HashSet(myDeviceSet)
        }
        val sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        val gson = Gson()
        val json = gson.toJson(dev_Set)
        Logger.d(TAG, "saveSet json: $json")
        editor.putString(PRODUCT_DEVICE_LIST_PER_KEY, json)
        editor.apply()
    }

    // read my device set form SharedPreferences
    fun readSet(context: Context, key: String?): MutableSet<MyDevice>? {
        val sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        // A null default lets a missing key be told apart from stored JSON.
        val json = sp.getString(key, null)
        Logger.d(TAG, "readSet json: $json")
        // Gson returns null for JSON such as "null", which is why the decoded set is checked as
        // well.
        if (json != null) {
            val gson = Gson()
            val retMyDeviceSet: MutableSet<MyDevice>? =
                gson.fromJson(json, object : TypeToken<Set<MyDevice?>?>() {}.type)
            // Entries can be null inside the decoded set, so the logging loop skips them, but they
            // are still returned.
            if (retMyDeviceSet != null) {
                for (dev in retMyDeviceSet) {
                    if (dev != null) Logger.d(TAG, "readSet: " + dev)
                }
                return retMyDeviceSet
            }
        }
        return null
    }

    /**
     * Removes a device by Set equality and writes the remaining set back under the device-list
     * key.
     */
    fun remove(context: Context, myDevice: MyDevice?) {
        val mMyDeviceSet: MutableSet<MyDevice>? =
            readSet(context, PRODUCT_DEVICE_LIST_PER_KEY)
        // Returns null when no set is stored and false when the device was not found; both cases
        // still reach the write below.
        val removeResult = mMyDeviceSet?.remove(myDevice)
        Logger.d(TAG, "remove removeResult $removeResult")
        val sharedPreferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        val json = gson.toJson(mMyDeviceSet)
        Logger.d(TAG, "remove my device json = $json")
        editor.putString(PRODUCT_DEVICE_LIST_PER_KEY, json)
        editor.apply()
    }


    /**
     * Stores the EQ settings list as JSON under the caller's key in the main file.
     */
    fun saveCurrentEqSet(
        context: Context,
        currentEqSettings: List<EQSettings2>,
        key: String?
    ) {
        val sharedPreferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, "").apply()
        val gson = Gson()
        val json = gson.toJson(currentEqSettings)
        Logger.d(TAG, "json = $json")
        // The second putString on the same key replaces the empty string written just before it.
        editor.putString(key, json).apply()
    }

    /**
     * Decodes the JSON list saved by saveCurrentEqSet and never returns null: a missing key or any
     * failure gives a new empty list.
     */
    fun readCurrentEqSet(context: Context, key: String?): List<EQSettings2> {
        val ret: MutableList<EQSettings2> = ArrayList()
        try {
            val sharedPreferences = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // The elvis return handles a key that was never written.
            val json = sharedPreferences.getString(key, null) ?: return ret
            val gson = Gson()
            // If the stored text is empty or "null", Gson yields null, the !! throws, and the
            // catch below turns that into the empty list.
            return gson.fromJson<List<EQSettings2>>(json, object : TypeToken<List<EQSettings2?>?>() {}.type)!!
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }
        return ret
    }

    /**
     * Writes to the MY_DEVICES_NAME file rather than the main file, so getStringSet must be used
     * to read it back.
     */
    fun setStringSet(context: Context, key: String?, value: Set<String>?) {
        context.getSharedPreferences(MY_DEVICES_NAME, Context.MODE_PRIVATE)
            .edit().putStringSet(key, value).apply()
    }


    /**
     * A missing key gives a new empty HashSet. The set that SharedPreferences returns should not
     * be changed in place.
     */
    fun getStringSet(context: Context, key: String?): Set<String>? {
        return context.getSharedPreferences(MY_DEVICES_NAME, Context.MODE_PRIVATE)
            .getStringSet(key, HashSet())
    }

    /**
     * Serializes the firmware version set to JSON in the HEADPHONE_OTA file; a null value is
     * stored as its Gson form rather than removing the key.
     */
    fun setDeviceFwVersionSetSet(
        context: Context,
        key: String?,
        value: Set<DevFwVersionData?>?
    ) {
        // Firmware data is kept in its own preference file, apart from FILENAME.
        val sp = context.getSharedPreferences(HEADPHONE_OTA, Context.MODE_PRIVATE)
        val editor = sp.edit()
        val gson = Gson()
        val json = gson.toJson(value)
        Logger.d(TAG, "setDeviceFwVersionSetSet json: $json")
        editor.putString(key, json)
        editor.apply()
    }

    /**
     * Returns null when the key is missing, when the text fails CardUiUtils.isJson, or when it
     * decodes to null.
     */
    fun getDeviceFwVersionSetSet(context: Context, key: String?): Set<DevFwVersionData>? {
        val sp = context.getSharedPreferences(HEADPHONE_OTA, Context.MODE_PRIVATE)
        val json = sp.getString(key, null)
        Logger.d(TAG, "getDeviceFwVersionSetSet json: $json")
        if (json != null) {
            val gson = Gson()
            val type: Type =
                object : TypeToken<Set<DevFwVersionData?>?>() {}.type
            // The text is passed to Gson only after CardUiUtils.isJson accepts it; otherwise the
            // method falls through to return null.
            if (CardUiUtils.isJson(json)) {
                val retHeadPhoneOtaList: Set<DevFwVersionData>? = gson.fromJson(json, type)
                if (retHeadPhoneOtaList != null) {
                    for (item in retHeadPhoneOtaList) {
                        Logger.d(TAG, "getDeviceFwVersionSetSet: " + item)
                    }
                    return retHeadPhoneOtaList
                }
            }
        }
        return null
    }

    /**
     * Clears every entry in the MY_DEVICES_NAME file, not just one key; the main file and the
     * firmware file are left untouched.
     */
    fun clearStringSet(context: Context) {
        context.getSharedPreferences(MY_DEVICES_NAME, Context.MODE_PRIVATE).edit()
            .clear().apply()
    }
}
