/*
 * A singleton of shared helpers for the device screens, covering several areas. It switches the
 * app language and persists the choice in preferences. It finds the selected device and its
 * product configuration, builds per-device preference keys, picks device images and battery bar
 * styles, compares dotted version strings, converts units, and launches other apps or their store
 * pages. Most methods read shared state rather than parameters: LiveData values on AppManager's
 * device data model, MyProductActivity.userSelectedMyDevice, and SharePrefUtil preferences. The
 * device name that setMyDevice writes under "KEY_DEVICE_NAME" is what the config-based checks
 * (isTwsFromConfig, isBesDevice, isHeadBand, updateBattery) later look up, so setMyDevice must run
 * before those give device-specific answers. The mutable fields are plain vars on the object with
 * no locking, so reads see whatever any caller last wrote.
 */
package com.ralteto.cardui.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.utils.AudioChannel
import com.ralteto.cardui.R
import com.ralteto.cardui.config.DeviceNameConfig
import com.ralteto.cardui.config.DeviceUiConfig
import com.ralteto.cardui.config.OtaConfigUtil
import com.ralteto.cardui.json.eq.EqConfigParse
import com.ralteto.cardui.json.eq.PresetEQ
import com.ralteto.cardui.json.product.ProductModel
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.product.model.EarphoneType
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.GlobalEqInfo
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.data.EnumAppChannel
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.fragment.supportdevicelist2.DeviceProperties

import java.io.File
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Declared as a Kotlin object, so there is exactly one instance per process and every field below
 * is process-wide state shared by all callers.
 */
object CardUiUtils {

    private const val TAG = "CardUiUtils"
    /**
     * The JvmName annotations rename the generated accessors because the explicit
     * setStatusBarHeight and getStatusBarHeight functions below would otherwise clash with the
     * property's own JVM getter and setter signatures.
     */
    @set:JvmName("statusBarHeightProperty")
    @get:JvmName("statusBarHeightValue")
    var statusBarHeight = 0
    /**
     * One shared GlobalEqInfo instance that callers mutate in place; replacing it swaps the object
     * for every later reader.
     */
    var globalEqInfo = GlobalEqInfo()
    @set:JvmName("eqCustomPageShowedProperty")
    var isEqCustomPageShowed = false
    var withoutLocation = false

    /**
     * The getter is renamed because the explicit getUsingNewMyProductFlow function would otherwise
     * have the same JVM signature as the property getter.
     */
    @get:JvmName("usingNewMyProductFlowProperty")
    var usingNewMyProductFlow = false

    fun setStatusBarHeight(height: Int) {
        statusBarHeight = height
    }

    /**
     * The height last set by setStatusBarHeight (from the window insets), 0 before that.
     */
    fun getStatusBarHeight(): Int = statusBarHeight

    fun setEqCustomPageShowed(showed: Boolean) {
        isEqCustomPageShowed = showed
    }

    fun isWithoutLocation(): Boolean = withoutLocation

    fun getUsingNewMyProductFlow(): Boolean = usingNewMyProductFlow

    /**
     * Each of these read-only properties delegates to the same-named function, so it recomputes on
     * every access, for example building a new HmDevice each time hmDevice is read; the JvmName
     * annotations keep the property getters from colliding with those functions on the JVM.
     */
    @get:JvmName("hmDeviceProperty")
    val hmDevice: HmDevice
        get() = getHmDevice()

    @get:JvmName("deviceNameProperty")
    val deviceName: String
        get() = getDeviceName()

    /**
     * Reads the same static selection as getCurrentDevice, so it changes as soon as
     * MyProductActivity updates userSelectedMyDevice.
     */
    @get:JvmName("currentDeviceProperty")
    val currentDevice: MyDevice
        get() = MyProductActivity.userSelectedMyDevice

    @get:JvmName("isHeadBandProperty")
    val isHeadBand: Boolean
        get() = isHeadBand()

    @get:JvmName("midProperty")
    val mid: Int
        get() = getMid()

    @get:JvmName("isAppConnectedProperty")
    val isAppConnected: Boolean
        get() = isAppConnected()

    @get:JvmName("feedBackUrlProperty")
    val feedBackUrl: String
        get() = getFeedBackUrl()

    @get:JvmName("curLangAbbrProperty")
    val curLangAbbr: String
        get() = getCurLangAbbr()

    @get:JvmName("isTwsFromConfigProperty")
    val isTwsFromConfig: Boolean
        get() = isTwsFromConfig()

    @get:JvmName("isUi3CNProductProperty")
    val isUi3CNProduct: Boolean
        get() = isUi3CNProduct()

    @get:JvmName("screenHeightProperty")
    val screenHeight: Int
        get() = getScreenHeight()

    /**
     * Accepts only the eleven display names that changeAppLanguage maps to a locale;
     * LA_PU_TONG_HUA_SIMPLE and any other text give false.
     */
    fun isSelectedLanguage(languageDisplay: String): Boolean {
        val isSelected = when (languageDisplay) {
            LA_FRENCH, LA_RUSSIAN, LA_PORTUGUESE, LA_GERMAN, LA_JAPANESE, LA_KOREAN, LA_ENGLISH, LA_SPANISH, LA_DUTCH, LA_CHINESE, LA_ITALIAN -> true
            else -> false
        }
        Logger.d("isSelected", if (isSelected) "true" else "false")
        return isSelected
    }

    /**
     * Maps the system language code to one of the display names and applies it without
     * relaunching; any code not listed, such as "sv", falls back to English. Nothing happens when
     * the system language is empty.
     */
    fun setDefaultLanguage(context: Context) {
        val locale = Locale.getDefault().language
        if (!TextUtils.isEmpty(locale)) {
            Logger.d(TAG, "setDefaultLanguage locale: $locale")
            when (locale) {
                "pt" -> {
                    changeAppLanguage(LA_PORTUGUESE, context, false)
                }
                "nl" -> {
                    changeAppLanguage(LA_DUTCH, context, false)
                }
                "ko" -> {
                    changeAppLanguage(LA_KOREAN, context, false)
                }
                "it" -> {
                    changeAppLanguage(LA_ITALIAN, context, false)
                }
                "ja" -> {
                    changeAppLanguage(LA_JAPANESE, context, false)
                }
                "fr" -> {
                    changeAppLanguage(LA_FRENCH, context, false)
                }
                "es" -> {
                    changeAppLanguage(LA_SPANISH, context, false)
                }
                "de" -> {
                    changeAppLanguage(LA_GERMAN, context, false)
                }
                "ru" -> {
                    changeAppLanguage(LA_RUSSIAN, context, false)
                }
                "zh" -> {
                    changeAppLanguage(LA_CHINESE, context, false)
                }
                else -> {
                    changeAppLanguage(LA_ENGLISH, context, false)
                }
            }
            // The raw system code is stored, not the display name, even when it fell back to
            // English, so "sv" is saved as "sv" while English is applied; getDefaultLanguage and
            // getCurLangAbbr read this value back.
            SharePrefUtil.setString("defaultLanguage", locale, context)
        }
    }

    /**
     * Turns a display name into a Locale and writes it into the resources configuration of the
     * given context. A non-empty name that matches no case keeps the English defaults, and an
     * empty name restores the device default locale. Any exception is logged and swallowed, so the
     * caller gets no signal that the switch failed.
     */
    fun changeAppLanguage(languageDisplay: String, context: Context, isNeedLaunch: Boolean) {
        try {
            val resources = context.resources
            val dm = resources.displayMetrics
            val config = resources.configuration
            // sta only feeds the log line below; the locale that is applied comes from the locale
            // variable.
            var sta = "en"
            var locale = Locale.ENGLISH
            Logger.d(TAG, "changeAppLanguage language: $languageDisplay")
            if (!TextUtils.isEmpty(languageDisplay)) {
                when (languageDisplay) {
                    LA_FRENCH -> {
                        locale = Locale("fr", "FR")
                        sta = "fr"
                    }
                    LA_RUSSIAN -> {
                        locale = Locale("ru", "RU")
                        sta = "ru"
                    }
                    LA_PORTUGUESE -> {
                        locale = Locale("pt", "PT")
                        sta = "pt"
                    }
                    LA_GERMAN -> {
                        locale = Locale("de", "DE")
                        sta = "de"
                    }
                    LA_JAPANESE -> {
                        locale = Locale("ja", "JP")
                        sta = "ja"
                    }
                    LA_KOREAN -> {
                        locale = Locale("ko", "KR")
                        sta = "ko"
                    }
                    LA_SPANISH -> {
                        locale = Locale("es", "ES")
                        sta = "es"
                    }
                    LA_DUTCH -> {
                        locale = Locale("nl", "NL")
                        sta = "nl"
                    }
                    LA_CHINESE -> {
                        locale = Locale.SIMPLIFIED_CHINESE
                        sta = "zh"
                    }
                    LA_ITALIAN -> {
                        locale = Locale("it", "IT")
                        sta = "it"
                    }
                    else -> {
                    }
                }
                Logger.d(TAG, "changeAppLanguage sta: $sta")
                config.locale = locale
            } else {
                config.locale = Locale.getDefault()
            }
            // updateConfiguration changes the resources of this context only, so text already
            // shown keeps its old language until the views reload their strings.
            resources.updateConfiguration(config, dm)
            Logger.d(TAG, "changeAppLanguage changed")
        } catch (e: Exception) {
            Logger.d(TAG, "changeAppLanguage wrong$e")
        }
    }

    /**
     * Reverses setDefaultLanguage: the stored system code becomes a display name, with unknown
     * codes giving English. Before any code has been stored the result stays "" rather than
     * English.
     */
    fun getDefaultLanguage(context: Context): String {
        var languageFinal = ""
        val languageSelected = SharePrefUtil.getString("defaultLanguage", context, "")
        Logger.d(TAG, "getDefaultLanguage locale: $languageSelected")
        if (!TextUtils.isEmpty(languageSelected)) {
            when (languageSelected) {
                "pt" -> {
                    languageFinal = LA_PORTUGUESE
                }
                "nl" -> {
                    languageFinal = LA_DUTCH
                }
                "ko" -> {
                    languageFinal = LA_KOREAN
                }
                "it" -> {
                    languageFinal = LA_ITALIAN
                }
                "ja" -> {
                    languageFinal = LA_JAPANESE
                }
                "fr" -> {
                    languageFinal = LA_FRENCH
                }
                "es" -> {
                    languageFinal = LA_SPANISH
                }
                "de" -> {
                    languageFinal = LA_GERMAN
                }
                "ru" -> {
                    languageFinal = LA_RUSSIAN
                }
                "zh" -> {
                    languageFinal = LA_CHINESE
                }
                else -> {
                    languageFinal = LA_ENGLISH
                }
            }
        }
        Logger.d(TAG, "getDefaultLanguage languageFinal: $languageFinal")
        return languageFinal
    }

    /**
     * Marks every listed tutorial as already shown in one call, so none of these tutorial screens
     * appear afterwards unless the flags are cleared elsewhere.
     */
    fun setFirstTimeTutorialShowed(context: Context) {
        SharePrefUtil.setBoolean("is_tutorial_dashboard_showed", true, context)
        SharePrefUtil.setBoolean("is_tutorial_eq_showed", true, context)
        SharePrefUtil.setBoolean("is_tutorial_eq_delete_showed", true, context)
        SharePrefUtil.setBoolean("is_tutorial_setting_showed", true, context)
        SharePrefUtil.setBoolean("is_tutorial_live_300_showed", true, context)
        SharePrefUtil.setBoolean("is_tutorial_club_showed", true, context)
    }

    /**
     * Writes the same value to all six product-help flags, so the help tutorials are switched on
     * or off together rather than one at a time.
     */
    fun setProductHelpTutorialClicked(context: Context, isClicked: Boolean) {
        SharePrefUtil.setBoolean("click_product_help_setting_tutorial", isClicked, context)
        SharePrefUtil.setBoolean("click_product_help_dashboard_tutorial", isClicked, context)
        SharePrefUtil.setBoolean("click_product_help_eq_tutorial", isClicked, context)
        SharePrefUtil.setBoolean("click_product_help_delete_eq_tutorial", isClicked, context)
        SharePrefUtil.setBoolean("click_product_help_live300_tutorial", isClicked, context)
        SharePrefUtil.setBoolean("click_product_help_club_tutorial", isClicked, context)
    }

    fun isJson(content: String): Boolean {
        try {
            // A leading "[" picks the array parser; otherwise the object parser decides.
            // Only JSONException is caught.
            if (content.trim().startsWith("[")) {
                JSONArray(content)
            } else {
                JSONObject(content)
            }
            // Reaching here means the chosen parser accepted the whole text: "[1,2]" goes to
            // JSONArray and passes, while "abc" goes to JSONObject, throws JSONException and gives
            // false.
            return true
        } catch (e: JSONException) {
            return false
        }
    }

    /**
     * Upper-cases only the first character with the default locale and leaves the rest as is:
     * "hello world" gives "Hello world", "a" gives "A", and null or "" gives "".
     */
    fun convertFirstWordUp(inputStr: String?): String {
        if (inputStr.isNullOrEmpty()) {
            return ""
        }
        if (inputStr.length > 1) {
            return inputStr.substring(0, 1).uppercase(Locale.getDefault()) + inputStr.substring(1)
        }
        return inputStr.uppercase(Locale.getDefault())
    }

    /**
     * Replaces every newline with a single space, so "a\nb" becomes "a b"; null or "" gives "".
     */
    fun insertEnter(inputStr: String?): String {
        if (inputStr.isNullOrEmpty()) {
            return ""
        }
        return inputStr.replace("\n", " ")
    }

    /**
     * When the user picked a language in the app, the stored display name is mapped to a
     * two-letter code, with unknown names giving "en". Otherwise the system code saved by
     * setDefaultLanguage is returned as is, which is "" if it was never saved.
     */
    fun getCurLangAbbr(): String {
        if (SharePrefUtil.getBoolean("IslanguageSelected", AppManager.getAppManager().appContext)) {
            return when (SharePrefUtil.getString("languageSelectedString", AppManager.getAppManager().appContext, "")) {
                LA_FRENCH -> "fr"
                LA_RUSSIAN -> "ru"
                LA_PORTUGUESE -> "pt"
                LA_GERMAN -> "de"
                LA_JAPANESE -> "ja"
                LA_KOREAN -> "ko"
                LA_SPANISH -> "es"
                LA_DUTCH -> "nl"
                LA_CHINESE -> "zh"
                LA_ITALIAN -> "it"
                else -> "en"
            }
        }
        return SharePrefUtil.getString("defaultLanguage", AppManager.getAppManager().appContext, "")
    }

    fun getFeedBackUrl(): String {
        return "https://storage.vendor.example/Headphones/Web/DeviceSupport/device_feedback.html"
    }

    /**
     * Trims, removes every space, one fixed word and every plus sign, so " Live 300 + " becomes
     * "Live300". getName uses this to compare names that differ only in spacing and symbols.
     */
    fun getShortName(fullName: String): String {
        return fullName.trim().replace(" ", "").replace("JBL", "").replace("+", "")
    }

    /**
     * Uses Char.isDigit, which also accepts non-ASCII Unicode digits, and stops at the first digit
     * found.
     */
    fun isContainsNum(content: String): Boolean {
        for (i in 0 until content.length) {
            if (content[i].isDigit()) {
                return true
            }
        }
        return false
    }

    /**
     * Walks from the last character backwards and returns false at the first non-digit; like
     * isContainsNum it uses Char.isDigit, so Unicode digits count as numeric.
     */
    fun isNumeric(str: String): Boolean {
        for (i in str.length - 1 downTo 0) {
            val chr = str[i]
            if (!chr.isDigit()) return false
        }
        return true
    }

    /**
     * Reads the connecting-status LiveData; a value that was never posted (null) and an explicit
     * false both give false, each with its own log line.
     */
    fun isAppConnected(): Boolean {
        val isConnected: Boolean = AppManager.getAppManager().deviceDataModel.connectingStatus.value
            ?: run {
                Logger.d(TAG, "isAppConnected error: isConnected is null")
                return false
            }
        if (!isConnected) {
            Logger.d(TAG, "isAppConnected error: isConnected false")
            return false
        }
        return true
    }

    /**
     * The stored value is a display name, so the check accepts either LA_CHINESE from the app
     * setting or the raw system code "zh" when no app language is stored.
     */
    fun isLanguageCN(): Boolean {
        var language = SharePrefUtil.getString("languageSelectedString", AppManager.getAppManager().appContext, "")
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().language
        }
        Logger.d(TAG, "isLanguageCN, language: $language")
        return language == "zh" || language == LA_CHINESE
    }

    /**
     * Merges a freshly reported HmDevice into the stored MyDevice with the same upper-cased MAC,
     * creating a new one if none is stored. It copies name, crc, pid, mid, BLE address, firmware
     * and country, resets the Bluetooth-name override and sets the connection status. It then
     * publishes the device, records its name for the config lookups and adds it to the product
     * list.
     */
    fun setMyDevice(hmDevice: HmDevice, connectStatus: ConnectStatus): MyDevice {
        var device: MyDevice = ProductListManager.getDeviceByKey(AppManager.getAppManager().appContext,
                hmDevice.deviceMAC.uppercase(Locale.getDefault()))
                ?: MyDevice()
        device.deviceName = hmDevice.deviceName
        device.key = hmDevice.deviceMAC.uppercase(Locale.getDefault())
        device.crc = hmDevice.crc ?: ""
        device.pid = hmDevice.devicePid
        val mid = hmDevice.deviceMid
        // The mid arrives as a string: null or "" becomes 0, "12" becomes 12, and a non-numeric
        // string makes toInt throw NumberFormatException out of this method.
        device.mid = if (mid.isNullOrEmpty()) {
            0
        } else {
            mid.toInt()
        }
        device.bleMac = hmDevice.bleAddress ?: ""
        // A device that has not reported its firmware or country yet gives "" here.
        device.fwVersion = hmDevice.firmwareVer ?: ""
        device.countryCode = hmDevice.countryCode ?: ""
        device.btName = ""
        device.usingBTName = false
        device.connectStatus = connectStatus
        // LiveData.setValue must run on the main thread, so the update is posted to the current
        // activity; observers may therefore see the new device after this method has already
        // returned.
        AppManager.getAppManager().activity.runOnUiThread {
            AppManager.getAppManager().deviceDataModel.myDevice.value = device
        }
        // Stores the name under "KEY_DEVICE_NAME", which is the name that getDeviceName and the
        // config-based checks read. The !! throws if the HmDevice had no name.
        setDeviceName(device.deviceName!!)
        ProductListManager.addDevice(device)
        return device
    }

    /**
     * @param multiAi current multi ai value
     * true: multiAi is 0, 5 or 223, or 3 on an Lorvevel device
     */
    fun isDefaultMultiAi(multiAi: Int, deviceName: String): Boolean {
        // The negation of "none of the allowed values" is true for 0, 5 or 223 on any device and
        // for 3 only when the named device is a Lorvevel one. For example, 3 on another platform
        // gives false.
        return !(multiAi != 0 && multiAi != 5 && multiAi != 223 && (multiAi != 3 || !isLorvevelDevice(
                deviceName)))
    }

    /**
     * A TWS value that was never posted counts as not TWS.
     */
    fun isTws(): Boolean {
        return AppManager.getAppManager().deviceDataModel.isTws().value ?: false
    }

    /**
     * Falls back to NONE_CHANNEL when no app channel has been posted or it carries no channel.
     */
    fun getChannel(): AudioChannel {
        return AppManager.getAppManager().deviceDataModel.appChanel.value?.channel
                ?: AudioChannel.NONE_CHANNEL
    }

    /**
     * An empty name returns before touching the view, so it keeps whatever image it already shows;
     * a null resource id from the lookup shows the generic headphone drawable instead.
     */
    fun setImageViewDeviceByMid(usingMono: Boolean, imageViewDevice: ImageView, deviceName: String, mid: Int) {
        if (TextUtils.isEmpty(deviceName)) {
            return
        }
        Logger.d(TAG, "setImageViewDeviceByMid deviceName: $deviceName mid: $mid")
        val drawImgId = getDeviceImageResIdFromLocal(usingMono, deviceName, mid)
        imageViewDevice.setImageResource(drawImgId ?: R.drawable.headphone_common)
    }

    /**
     * The drawable set is chosen from the current device's name and the given mid, while the TWS
     * product type is looked up from the deviceName argument. The main image is replaced by a
     * single-bud image only when the product is TWS, the LiveData says it is not in TWS mode and
     * usingMono is true. The !! throws if no device is selected.
     */
    fun getDeviceImageResIdFromLocal(usingMono: Boolean, deviceName: String?, mid: Int): Int? {
        val currentDevice = getCurrentDevice()
        val drawableModel = DeviceUiConfig.getRes(currentDevice!!.deviceName, mid)
        Logger.d(TAG, "getConfigDevice drawableModel: $drawableModel")
        var drawImgId = drawableModel.imageMain
        val config: ProductModel? = ProductsParse.getConfigDevice(deviceName)
        Logger.d(TAG, "getConfigDevice productModel: $config")
        if (config != null && config.earphoneType == EarphoneType.TWS.type) {
            // An unknown TWS state defaults to true here, so the single-bud image is used only
            // after the device has explicitly reported non-TWS mode.
            val isTws = AppManager.getAppManager().deviceDataModel.isTws().value ?: true
            if (!isTws) {
                if (usingMono) {
                    val deviChannel = SharePrefUtil.getInt("device_channel", AppManager.getAppManager().appContext)
                    Logger.d(TAG, "getDeviceImageResIdFromLocal deviChannel: $deviChannel")
                    // The stored channel is compared with the enum's ordinal; any other stored
                    // value picks the right-bud image.
                    drawImgId = if (deviChannel == EnumAppChannel.STEREO_LEFT.ordinal) {
                        drawableModel.imageMainLeft
                    } else {
                        drawableModel.imageMainRight
                    }
                }
            }
        }
        return drawImgId
    }

    /**
     * Variant that takes the context and TWS state as arguments instead of reading shared state,
     * and compares the stored channel with AudioChannel.STEREO_LEFT.value. A null mid gives no
     * drawable set, so the result is null whatever the other arguments are.
     */
    fun getDeviceImageResIdFromLocal(context: Context, usingMono: Boolean, deviceName: String, mid: Int?, isTws: Boolean): Int? {
        val drawableModel = mid?.let { DeviceUiConfig.getRes(deviceName, it) }
        val drawImgId = drawableModel?.imageMain
        val config: ProductModel? = ProductsParse.getConfigDevice(deviceName)
        if (config != null && config.earphoneType == EarphoneType.TWS.type && !isTws && usingMono) {
            val deviChannel = SharePrefUtil.getInt("device_channel", context)
            Logger.d(TAG, "setDeviceImageByLocal deviChannel: $deviChannel")
            if (drawableModel != null) {
                return if (deviChannel == AudioChannel.STEREO_LEFT.value) {
                    drawableModel.imageMainLeft
                } else {
                    drawableModel.imageMainRight
                }
            }
        }
        return drawImgId
    }

    /**
     * Returns the same model id as getMid, with 0 when none has been posted.
     */
    fun getDeviceColor(): Int {
        return AppManager.getAppManager().deviceDataModel.mid.value ?: 0
    }

    /**
     * Upper-cases the name and cuts it at the first "CN", trimming what is left: "n9 cn" becomes
     * "N9". A name without "CN" is still returned upper-cased.
     */
    fun getFilterDeviceName(deviceName: String): String {
        val result = deviceName.uppercase(Locale.getDefault())
        val index = result.indexOf("CN")
        return if (result.contains("CN")) {
            result.substring(0, index).trim { it <= ' ' }
        } else result
    }

    /**
     * Builds a new HmDevice from the selected MyDevice on every call, so changes made to the
     * returned object are not written back to the selection.
     */
    fun getHmDevice(): HmDevice {
        val hmDevice = HmDevice()
        hmDevice.deviceName = getCurrentDevice()!!.deviceName
        hmDevice.deviceMAC = getCurrentDevice()!!.key
        hmDevice.bleAddress = getCurrentDevice()!!.bleMac
        hmDevice.devicePid = getCurrentDevice()!!.pid
        hmDevice.bleAddress = getCurrentDevice()!!.bleMac
        hmDevice.preferredProtocol = getCurrentDevice()!!.preferredProtocol
        hmDevice.firmwareVer = getCurrentDevice()!!.fwVersion
        return hmDevice
    }

    fun getDeviceName(): String {
        return SharePrefUtil.getString("KEY_DEVICE_NAME", AppManager.getAppManager().appContext, "")
    }

    fun setDeviceName(deviceName: String) {
        SharePrefUtil.setString("KEY_DEVICE_NAME", deviceName, AppManager.getAppManager().appContext)
    }

    /**
     * True only when a device is selected in the connected state and its pid maps to config device
     * type 1; with no connected selection it is false.
     */
    fun isUi3CNProduct(): Boolean {
        val selectDevice = ProductListManager.getSelectDevice(ConnectStatus.DEVICE_CONNECTED)
        return selectDevice != null && ProductsParse.getConfigDeviceType(selectDevice.pid) == 1
    }

    /**
     * These config checks look up the name last stored by setDeviceName, so they describe the
     * device from the last setMyDevice call, not necessarily the one passed around by the caller;
     * an unknown name gives false.
     */
    fun isTwsFromConfig(): Boolean {
        val config = ProductsParse.getConfigDevice(getDeviceName())
        return config?.earphoneType == EarphoneType.TWS.type
    }

    fun isBesDevice(): Boolean {
        val config = ProductsParse.getConfigDevice(getDeviceName())
        return config?.platform == "Bes"
    }

    fun isHeadBand(): Boolean {
        val config = ProductsParse.getConfigDevice(getDeviceName())
        return config?.earphoneType == EarphoneType.HEADBAND.type
    }

    /**
     * Returns the first entry of the shared old-device list whose short name appears, ignoring
     * case, inside the short form of the given text. An entry "N 700" becomes "N700", and an input
     * "N700NC M2" becomes "N700NCM2", which contains it. List order decides which entry wins, and
     * null is returned when none matches.
     */
    fun getName(config: String): String? {
        for (i in AppManager.getAppManager().oldList.indices) {
            val oldAkgDevice = AppManager.getAppManager().oldList[i]
            val name = oldAkgDevice.name
            if (name != null) {
                val configNameShort = getShortName(name)
                Logger.d(TAG, "getName getOldList configNameShort: $configNameShort")
                val bluetoothNameShort = getShortName(config)
                Logger.d(TAG, "getName getOldList bluetoothNameShort: $bluetoothNameShort")
                if (bluetoothNameShort.contains(configNameShort, true)) {
                    Logger.d(TAG, "getName getOldList: $name")
                    return name
                }
            }
        }
        return null
    }

    fun getDeviceNameFromeConfig(device: MyDevice): String {
        val config = ProductsParse.getConfigDevice(device.deviceName)
        return config?.name ?: ""
    }

    /**
     * Adds one to the third part and normalises the first two through toInt, so "1.2.3" gives
     * "1.2.4" and "01.02.09" gives "1.2.10". Fewer than three parts or a non-numeric part such as
     * "v1" throws inside the try, which is logged and gives "".
     */
    fun getNewCycleOTAVersion(curVersion: String?): String {
        if (curVersion.isNullOrEmpty())
            return ""
        try {
            val vs = curVersion.split(".").dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val newVersion = vs[0].toInt().toString() + "." + vs[1].toInt().toString() + "." + (vs[2].toInt() + 1).toString()
            Logger.d(TAG, "getNewCycleOTAVersion newVersion: $newVersion")
            return newVersion
        } catch (e: Exception) {
            Logger.e(TAG, "getNewCycleOTAVersion Exception:" + e.localizedMessage)
            return ""
        }
    }

    fun isCycleOTA(): Boolean {
        return SharePrefUtil.getBoolean("CYCLE_OTA", false, AppManager.getAppManager().appContext)
    }

    /**
     * Records the current online version for the given OTA type under a key scoped to the current
     * device, which hides the update card until a different online version appears. Types other
     * than EARBUD and CASE use the dongle key and version. Passing disable false writes nothing
     * and does not clear an earlier record.
     */
    fun disableUpdateAvailable(otaType: OtaDevTYPE, disable: Boolean) {
        Logger.d(TAG, "disableUpdateAvailable otaType: $otaType, disable: $disable")
        val key = when (otaType) {
            OtaDevTYPE.EARBUD -> "is_update_version_showed_before"
            OtaDevTYPE.CASE -> "is_update_case_version_showed_before"
            else -> "USER_CLOSE_DONGLE_UPGRADE_CARD_VERSION"
        }
        val onlineVersion: String? = when (otaType) {
            OtaDevTYPE.EARBUD -> AppManager.getAppManager().deviceDataModel.onlineFwVersion.value
            OtaDevTYPE.CASE -> AppManager.getAppManager().deviceDataModel.onlineCaseVersion.value
            else -> AppManager.getAppManager().deviceDataModel.onlineDongleVersion.value
        }
        val currentDevice = getCurrentDevice()
        Logger.d(TAG, "disableUpdateAvailable mac[${currentDevice?.key}]: $onlineVersion  ")
        if (disable && onlineVersion != null) {
            SharePrefUtil.setString(currentDevice?.key, key, onlineVersion, AppManager.getAppManager().appContext)
        }
    }

    /**
     * Pairs with disableUpdateAvailable: true only when the saved version equals the online
     * version now in the data model. Saving "2.0.1" and then seeing "2.0.2" online gives false, so
     * the card shows again for the newer firmware.
     */
    fun hasSetUpdateAvailable(otaType: OtaDevTYPE): Boolean {
        Logger.d(TAG, "getUpdateAvailable otaType: $otaType")
        val key = when (otaType) {
            OtaDevTYPE.EARBUD -> "is_update_version_showed_before"
            OtaDevTYPE.CASE -> "is_update_case_version_showed_before"
            else -> "USER_CLOSE_DONGLE_UPGRADE_CARD_VERSION"
        }
        val onlineVersion: String? = when (otaType) {
            OtaDevTYPE.EARBUD -> AppManager.getAppManager().deviceDataModel.onlineFwVersion.value
            OtaDevTYPE.CASE -> AppManager.getAppManager().deviceDataModel.onlineCaseVersion.value
            else -> AppManager.getAppManager().deviceDataModel.onlineDongleVersion.value
        }
        val currentDevice = getCurrentDevice()
        val savedVersion = SharePrefUtil.getString(currentDevice?.key, key, AppManager.getAppManager().appContext, "")
        Logger.d(TAG, "getUpdateAvailable mac[${currentDevice?.key}]: $onlineVersion ,savedVersion: $savedVersion ")
        if (savedVersion != null) {
            return savedVersion == onlineVersion
        }
        return false
    }

    /**
     * An entry matches on an exact, case-sensitive name or on its first pid, and must also have
     * connect type "BLE". The loop checks every entry instead of stopping at the first match, so
     * the result is true if any entry matches.
     */
    fun isOldAkgBleDevice(deviceName: String, devicePid: String): Boolean {
        val oldAkgDevices = AppManager.getAppManager().oldList
        var isOldAkgBleDevice = false
        for (i in oldAkgDevices.indices) {
            val oldAkgDevice = oldAkgDevices[i]
            if ((oldAkgDevice.name.equals(deviceName, false) || oldAkgDevice.pidS[0] == devicePid)
                    && "BLE" == oldAkgDevice.connectType) {
                isOldAkgBleDevice = true
            }
        }
        Logger.d(TAG, "isOldAkgBleDevice $isOldAkgBleDevice")
        return isOldAkgBleDevice
    }

    /**
     * Same scan as isOldAkgBleDevice but by exact name only and requiring connect type "BT".
     */
    fun isAkgN700NC(deviceName: String): Boolean {
        var isAkgN700NC = false
        for (i in AppManager.getAppManager().oldList.indices) {
            val oldAkgDevice = AppManager.getAppManager().oldList[i]
            if (oldAkgDevice.name.equals(deviceName, false) && "BT" == oldAkgDevice.connectType) {
                isAkgN700NC = true
            }
        }
        Logger.d(TAG, "isAkgN700NC $isAkgN700NC")
        return isAkgN700NC
    }

    /**
     * Only uiVersion 2 counts as the old UI; a name with no product config gives false.
     */
    fun isOldUI(deviceName: String?): Boolean {
        val config = ProductsParse.getConfigDevice(deviceName)
        return if (config == null)
            false
        else
            config.uiVersion == 2
    }

    fun isLorvevelDevice(deviceName: String): Boolean {
        val config = ProductsParse.getConfigDevice(deviceName)
        if (config != null) {
            if (config.platform != null && config.platform == "Lorvevel") {
                return true
            }
        }
        return false
    }

    /**
     * Turns an auto-off time in minutes into display text: 15 or 30 become minutes ("30 min"), 60,
     * 120, 180 or 240 become whole hours (120 gives "2 hour" in the resource text), and anything
     * else gives "0".
     */
    fun getAutoOffTimeStr(time: Int, context: Context): String {
        when (time) {
            15, 30 -> {
                return time.toString() + " " + context.resources.getString(R.string.min)
            }
            60, 120, 180, 240 -> {
                return (time / 60).toString() + " " + context.resources.getString(R.string.hour)
            }
            else -> return "0"
        }
    }

    /**
     * Same mapping as getAutoOffTimeStr except that any unlisted time, including 0, shows the
     * localized "never" text.
     */
    fun getAutoOffTimeToStr(time: Int, context: Context): String {
        val neverStr = context.resources.getString(R.string.never)
        when (time) {
            15, 30 -> {
                return time.toString() + " " + context.resources.getString(R.string.min)
            }
            60, 120, 180, 240 -> {
                return (time / 60).toString() + " " + context.resources.getString(R.string.hour)
            }
            else -> return neverStr
        }
    }

    fun getMid(): Int {
        return AppManager.getAppManager().deviceDataModel.mid.value ?: 0
    }

    /**
     * Returns the first command-control class name from the product config. The checks run in
     * order (config missing, first entry empty, product name missing), and each failure logs and
     * returns null.
     */
    fun getCtrlClassName(deviceName: String): String? {
        val productModel = ProductsParse.getConfigDevice(deviceName)
        return if (productModel == null) {
            Logger.e(TAG, "init error: ProductConfig is null!")
            null
        } else if (productModel.cmdCtrlList[0].isEmpty()) {
            Logger.e(TAG, "init error: cmdClassName is empty!")
            null
        } else if (productModel.name == null) {
            Logger.e(TAG, "init error: ProductConfig name is null!")
            null
        } else {
            productModel.cmdCtrlList[0]
        }
    }

    /**
     * Lets the layout draw under a transparent status bar: the translucent flag is cleared so the
     * window can paint the bar background itself, and the layout flags extend content to full
     * screen while keeping insets stable.
     */
    fun transparencyBar(activity: Activity) {
        Logger.d(TAG, "transparencyBar 01")
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        Logger.d(TAG, "transparencyBar 02")
    }

    /**
     * convert dp px
     *
     * @param dp the dp value need convert
     * @return the result is in px
     */
    fun convertDpToPixel(dp: Float): Float {
        // The factor is densityDpi divided by the 160 dpi baseline, so on a 480 dpi screen 10 dp
        // gives 30 px; the result is not rounded.
        val metrics = AppManager.getAppManager().appContext.resources.displayMetrics
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * convert px to dp
     *
     * @param px px
     * @return dp value
     */
    fun convertPixelsToDp(px: Float): Float {
        // The inverse of convertDpToPixel: on a 480 dpi screen 30 px gives 10 dp.
        val metrics = AppManager.getAppManager().appContext.resources.displayMetrics
        return px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Reads the platform dimension resource on each call, unlike the cached statusBarHeight field,
     * which holds only what setStatusBarHeight stored.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * return screenSize, the format is int[x,y]
     */
    @JvmStatic
    fun getScreenSize(activity: Activity): IntArray {
        // getRealSize includes the system bars and follows the current orientation, so the values
        // swap when the screen rotates.
        val screenSize = IntArray(2)
        val point = Point()
        activity.windowManager.defaultDisplay.getRealSize(point)
        screenSize[0] = point.x
        screenSize[1] = point.y
        return screenSize
    }

    /**
     * Chooses the bar drawable by level: 0..15 red, 16..30 orange, above 30 the normal style, with
     * the text showing, for example, "42%". A negative level matches no branch and leaves both
     * views untouched. When disabled, the views are dimmed to 30 % with progress 0 and the text
     * "--".
     */
    private fun setBatteryBarStyle(context: Context, enable: Boolean, progressBar: ProgressBar, textView: TextView?, progress: Int) {
        Logger.d(TAG, "setBatteryBarStyle: $progress")
        if (enable) {
            when {
                progress in 0..15 -> {
                    textView?.setAlpha(1f)
                    progressBar.setAlpha(1f)
                    progressBar.setProgress(progress)
                    textView?.text = String.format("%s%%", progress)
                    progressBar.progressDrawable = ContextCompat.getDrawable(context,
                            R.drawable.horizontal_progress_red_charge)
                }
                progress in 16..30 -> {
                    textView?.setAlpha(1f)
                    progressBar.setAlpha(1f)
                    progressBar.setProgress(progress)
                    textView?.text = String.format("%s%%", progress)
                    progressBar.progressDrawable = ContextCompat.getDrawable(context,
                            R.drawable.horizontal_progress_orange_charge)
                }
                progress > 30 -> {
                    textView?.setAlpha(1f)
                    progressBar.setAlpha(1f)
                    progressBar.setProgress(progress)
                    textView?.text = String.format("%s%%", progress)
                    progressBar.progressDrawable = ContextCompat.getDrawable(context,
                            R.drawable.horizontal_progress_not_charge)
                }
            }
        } else {
            textView?.setAlpha(0.3f)
            progressBar.setAlpha(0.3f)
            progressBar.progress = 0
            textView?.text = "--"
        }
    }

    /**
     * Three layouts are handled. On a Lorvevel device the slave level fills the left bar, the
     * master level the right bar, and the box level the box bar when one is given. On a TWS-config
     * device the same mapping applies, but the left bar is enabled only when the device is in TWS
     * mode, and nothing is updated while that mode is still unknown. On any other device only the
     * left bar shows the master level.
     */
    fun updateBattery(context: Context, batteryInfo: BatteryInfo, leftBatteryProgressBar: ProgressBar,
                      rightBatteryProgressBar: ProgressBar, boxBatteryProgressBar: ProgressBar?, leftBatteryText: TextView,
                      rightBatteryText: TextView, boxBatteryText: TextView?) {
        val deviceName: String = getDeviceName()
        Logger.d(TAG, "updateBattery: $batteryInfo" + "deviceName: $deviceName")
        if (isLorvevelDevice(deviceName)) {
            val leftBattery = batteryInfo.slaveLevel
            val rightBattery = batteryInfo.masterLevel
            setBatteryBarStyle(context, true, leftBatteryProgressBar, leftBatteryText, leftBattery)
            setBatteryBarStyle(context, true, rightBatteryProgressBar, rightBatteryText, rightBattery)
            if (boxBatteryProgressBar != null) {
                val boxBattery = batteryInfo.boxLevel
                setBatteryBarStyle(context, true, boxBatteryProgressBar, boxBatteryText, boxBattery)
            }
        } else if (isTwsFromConfig()) {
            val isTws = AppManager.getAppManager().deviceDataModel.isTws().value
            isTws?.let {
                setBatteryBarStyle(context, it, leftBatteryProgressBar, leftBatteryText, batteryInfo.slaveLevel)
                setBatteryBarStyle(context, true, rightBatteryProgressBar, rightBatteryText, batteryInfo.masterLevel)
                boxBatteryProgressBar?.let {
                    setBatteryBarStyle(context, true, boxBatteryProgressBar, boxBatteryText, batteryInfo.boxLevel)
                }
            }
        } else {
            // A master level of 255 is shown as a full 100 % bar, while other levels pass through
            // unchanged.
            if (batteryInfo.masterLevel == 255) {
                setBatteryBarStyle(context, true, leftBatteryProgressBar, leftBatteryText, 100)
            } else setBatteryBarStyle(context, true, leftBatteryProgressBar, leftBatteryText, batteryInfo.masterLevel)
        }
    }

    /**
     * Status 0 selects the start image and every other value the end image, taken from the
     * drawable set of the current device's name and the given mid.
     */
    fun setEarCanalStatusImage(imageViewDevice: ImageView, status: Int, mid: Int) {
        val res = DeviceUiConfig.getRes(getCurrentDevice()!!.deviceName, mid)
        if (status == 0) {
            imageViewDevice.setImageResource(res.imageEarCanalTestStickStart)
        } else {
            imageViewDevice.setImageResource(res.imageEarCanalTestStickEnd)
        }
    }

    fun setPrivateCallImage(imageViewDevice: ImageView, isLeftEar: Boolean) {
        val res = DeviceUiConfig.getRes(getCurrentDevice()!!.deviceName, getMid())
        if (isLeftEar) {
            imageViewDevice.setImageResource(res.privateCallImageLeft)
        } else {
            imageViewDevice.setImageResource(res.privateCallImageRight)
        }
    }

    /**
     * The key ends with the selected device's BLE address, so each device gets its own preference
     * entry.
     */
    fun currentDeviceMacKey(): String {
        return if (getCurrentDevice() != null) {
            "current_device" + getCurrentDevice()!!.bleMac
        } else "current_device"
    }

    /**
     * Returns the static selection held by MyProductActivity; every current-device helper in this
     * object reads it through here.
     */
    fun getCurrentDevice(): MyDevice {
        return MyProductActivity.userSelectedMyDevice
    }

    /**
     * Unlike currentDeviceMacKey this key ends with the pid, so two units of the same product
     * share one entry.
     */
    fun currentDeviceKey(): String {
        if (getCurrentDevice() != null) {
            return "current_device" + getCurrentDevice()!!.pid
        }
        return "current_device"
    }

    /**
     * The MD5 strings are compared ignoring case. On a mismatch the local file is deleted before
     * returning false, so the caller has to download it again.
     */
    fun compareMd5(localFile: File, md5Online: String): Boolean {
        val localFileMd5 = OtaConfigUtil.getFileMD5(localFile)
        Logger.d(TAG, "compareMd5 localFileMd5: $localFileMd5 md5Online: $md5Online")

        if (!md5Online.equals(localFileMd5, ignoreCase = true)) {
            Logger.d(TAG, "compareMd5 error: md5 is not the same, then delete file")
            localFile.delete()
            return false
        }
        return true
    }

    /**
     * Each of the three parts must be at least 5 on its own, checked in order: "5.5.5" and "7.6.9"
     * give true, while "6.1.9" gives false at the middle part. Fewer than three numeric parts end
     * in the catch and give false.
     */
    fun compareLiveVersion(currentVersion: String): Boolean {
        try {
            val curVers = currentVersion.split(".").toTypedArray()
            val le = curVers[0].toInt()
            val mid = curVers[1].toInt()
            val rt = curVers[2].toInt()
            Logger.d(TAG, "le = $le,mid = $mid,rt = $rt")
            if (le < 5) {
                return false
            }
            if (mid < 5) {
                return false
            }
            return rt >= 5
        } catch (ex: Exception) {
            Logger.e(TAG, "Exception:" + ex.localizedMessage)
        }
        return false
    }

    /**
     * Finds the launcher activity of the given package and starts it explicitly. A package that is
     * not installed throws in getPackageInfo, and a package with no launcher activity throws when
     * next() is called on the empty list. Both cases go to the catch and open the store page
     * instead. A failure while starting the activity also falls back to the store page.
     */
    fun openApp(packageName: String, context: Context) {
        var targetPackage: String = packageName
        var ri: ResolveInfo? = null

        try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(targetPackage, 0)
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setPackage(info.packageName)
            // The intent is limited to the package with setPackage, so the query lists only that
            // package's launcher activities, and the first one is used.
            val appList = manager.queryIntentActivities(intent, 0)
            val resolveInfo: ResolveInfo = appList.iterator().next()

            if (resolveInfo != null) {
                val packageName1: String = resolveInfo.activityInfo.packageName
                ri = resolveInfo
                targetPackage = packageName1
            } else {
                Logger.d(TAG, "showSpotifyStroe, ri == null. packageName: $targetPackage")
                showSpotifyStroe(context, targetPackage)
                return
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage + " e: " + e)
            Logger.d(TAG, "showSpotifyStroe for exception. packageName: $targetPackage")
            showSpotifyStroe(context, targetPackage)
            return
        }

        try {
            if (ri != null) {
                val className: String = ri.activityInfo.name
                val intent = Intent("android.intent.action.MAIN")
                intent.addCategory("android.intent.category.LAUNCHER")
                intent.component = ComponentName(targetPackage, className)
                context.startActivity(intent)
            }
        } catch (e: java.lang.Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage + " e: " + e)
            Logger.d(TAG, "showSpotifyStroe for exception. packageName: $targetPackage")
            showSpotifyStroe(context, targetPackage)
            return
        }
    }

    fun isBiggerThan(pCurVersion: String?, pTargetVersion: String?): Boolean {
        try {
            if (!pCurVersion.isNullOrEmpty() && !pTargetVersion.isNullOrEmpty()) {
                val currentFirmware = pCurVersion.replace("v", "", ignoreCase = true)
                val targetFirmware = pTargetVersion.replace("v", "", ignoreCase = true)
                var curVers = currentFirmware.split(".").toTypedArray()
                val le = curVers[0].toInt()
                val mid = curVers[1].toInt()
                val rt = curVers[2].toInt()
                Logger.d(TAG, "isBiggerThan curVersion: $le.$mid.$rt")

                curVers = targetFirmware.split(".").toTypedArray()
                val le2 = curVers[0].toInt()
                val mid2 = curVers[1].toInt()
                val rt2 = curVers[2].toInt()
                Logger.d(TAG, "isBiggerThan targetVersion: $le2.$mid2.$rt2")

                if (le > le2) {
                    return true
                } else if (le == le2 && mid > mid2) {
                    return true
                } else if (le == le2 && mid == mid2 && rt > rt2) {
                    return true
                }
                Logger.d(TAG, "isBiggerThan: false")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "isBiggerThan Exception:" + e.localizedMessage)
        }

        return false
    }

    /**
     * A current version of null or "0.0.0", or a target of null or "0.0.0", gives false. No 'v'
     * prefix is removed here, so "v1.0.0" fails to parse and gives false. "1.2.3" against "1.2.3"
     * and against "1.3.0" both give true.
     */
    fun isLessThanOrEqualTo(curVersion: String?, targetVersion: String?): Boolean {
        try {
            if (curVersion != null && curVersion != "0.0.0") {
                if (targetVersion == null || targetVersion == "0.0.0") {
                    return false
                }
                var curVers = curVersion.split(".").toTypedArray()
                val le = curVers[0].toInt()
                val mid = curVers[1].toInt()
                val rt = curVers[2].toInt()
                Logger.d(TAG, "isCurLessEqThTgtVer curVersion: $le.$mid.$rt")

                curVers = targetVersion.split(".").toTypedArray()
                val le2 = curVers[0].toInt()
                val mid2 = curVers[1].toInt()
                val rt2 = curVers[2].toInt()
                Logger.d(TAG, "isCurLessEqThTgtVer targetVersion: $le2.$mid2.$rt2")

                if (le < le2) {
                    return true
                } else if (le == le2 && mid < mid2) {
                    return true
                } else if (le == le2 && mid == mid2 && rt <= rt2) {
                    return true
                }
                Logger.d(TAG, "isCurLessEqThTgtVer: false")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "isCurLessEqThTgtVer Exception:" + e.localizedMessage)
        }

        return false
    }

    /**
     * Same parsing as isBiggerThan, except that equal versions also pass: "1.2.3" against "v1.2.3"
     * gives true.
     */
    fun isBiggerThanOrEqualTo(pCurVersion: String, pTargetVersion: String): Boolean {
        try {
            if (!TextUtils.isEmpty(pCurVersion) && !TextUtils.isEmpty(pTargetVersion)) {
                val currentFirmware = pCurVersion.replace("v", "", ignoreCase = true)
                val targetFirmware = pTargetVersion.replace("v", "", ignoreCase = true)

                var curVers = currentFirmware.split(".").toTypedArray()
                var le = curVers[0].toInt()
                var mid = curVers[1].toInt()
                var rt = curVers[2].toInt()
                Logger.d(TAG, "isBiggerThanOrEqualTo curVersion: $le.$mid.$rt")

                curVers = targetFirmware.split(".").toTypedArray()
                var le2 = curVers[0].toInt()
                var mid2 = curVers[1].toInt()
                var rt2 = curVers[2].toInt()
                Logger.d(TAG, "isBiggerThanOrEqualTo targetVersion: $le2.$mid2.$rt2")

                if (le > le2) {
                    return true
                } else if (le == le2 && mid > mid2) {
                    return true
                } else if (le == le2 && mid == mid2 && rt >= rt2) {
                    return true
                }
                Logger.d(TAG, "isBiggerThanOrEqualTo: false")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "isBiggerThanOrEqualTo Exception:" + e.localizedMessage)
        }

        return false
    }

    /**
     * The parts are compared as integers, so "1.02.3" equals "1.2.3". Anything after the third
     * part is ignored, and parse failures give false.
     */
    fun isEqualTo(pCurVersion: String, pTargetVersion: String): Boolean {
        try {
            if (!TextUtils.isEmpty(pCurVersion) && !TextUtils.isEmpty(pTargetVersion)) {
                val currentFirmware = pCurVersion.replace("v", "", ignoreCase = true)
                val targetFirmware = pTargetVersion.replace("v", "", ignoreCase = true)

                var curVers = currentFirmware.split(".").toTypedArray()
                var le = curVers[0].toInt()
                var mid = curVers[1].toInt()
                var rt = curVers[2].toInt()
                Logger.d(TAG, "isBiggerThanOrEqualTo curVersion: $le.$mid.$rt")

                curVers = targetFirmware.split(".").toTypedArray()
                var le2 = curVers[0].toInt()
                var mid2 = curVers[1].toInt()
                var rt2 = curVers[2].toInt()
                Logger.d(TAG, "isBiggerThanOrEqualTo targetVersion: $le2.$mid2.$rt2")
                if (le == le2 && mid == mid2 && rt == rt2) {
                    return true
                }
                Logger.d(TAG, "isBiggerThanOrEqualTo: false")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "isBiggerThanOrEqualTo Exception:" + e.localizedMessage)
        }

        return false
    }

    /**
     * Strict counterpart of isBiggerThanOrEqualTo with the same 'v' stripping and three-part
     * parsing: "1.2.3" against "1.2.4" gives true, and equal versions give false.
     */
    fun isLessThan(pCurVersion: String, pTargetVersion: String): Boolean {
        try {
            if (!TextUtils.isEmpty(pCurVersion) && !TextUtils.isEmpty(pTargetVersion)) {
                val currentFirmware = pCurVersion.replace("v", "", true)
                val targetFirmware = pTargetVersion.replace("v", "", true)
                var curVers = currentFirmware.split(".").toTypedArray()
                val le = Integer.parseInt(curVers[0])
                val mid = Integer.parseInt(curVers[1])
                val rt = Integer.parseInt(curVers[2])
                Logger.d(TAG, "isBiggerThan curVersion: $le.$mid.$rt")
                curVers = targetFirmware.split(".").toTypedArray()
                val le2 = Integer.parseInt(curVers[0])
                val mid2 = Integer.parseInt(curVers[1])
                val rt2 = Integer.parseInt(curVers[2])
                Logger.d(TAG, "isLessThan targetVersion: $le2.$mid2.$rt2")
                if (le < le2) {
                    return true
                } else if (le == le2 && mid < mid2) {
                    return true
                } else if (le == le2 && mid == mid2 && rt < rt2) {
                    return true
                }
                Logger.d(TAG, "isLessThan: false")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, "isLessThan printStackTrace:$e")
        }

        return false
    }

    /**
     * Both conditions must hold: the DJ signature preset list is present and non-empty, and the
     * named device has panel type 1.
     */
    fun hasDJPresetEq(deviceName: String): Boolean {
        if (TextUtils.isEmpty(deviceName)) {
            return false
        }
        val currentDJSignatureModel: List<PresetEQ>? = EqConfigParse.getCurrentDJSignatureModel()
        return !(currentDJSignatureModel == null || currentDJSignatureModel.isEmpty())
                && ProductsParse.getPanelType(deviceName) == 1
    }

    /**
     * The larger real dimension is returned whatever the orientation, so a 1080 x 2400 screen
     * gives 2400 in portrait and in landscape. If reading the real metrics fails, the resources'
     * heightPixels is used instead, which excludes system bars and depends on orientation.
     */
    fun getScreenHeight(): Int {
        var height = 0
        try {
            val dm = DisplayMetrics()
            val service: Any = AppManager.getAppManager().appContext.getSystemService(Context.WINDOW_SERVICE)
            val windowManager = service as WindowManager
            windowManager.defaultDisplay.getRealMetrics(dm)
            val width: Int = Math.min(dm.widthPixels, dm.heightPixels)
            height = Math.max(dm.widthPixels, dm.heightPixels)
            val density = dm.density
            val densityDpi = dm.densityDpi
            val scaledDensity = dm.scaledDensity
            Logger.d(TAG, "   WIDTH:$width   HEIGHT:$height   DENSITY:$density   DENSITY_DPI:$densityDpi   SCALED_DENSITY:$scaledDensity")
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
        }
        if (height == 0) {
            height =  AppManager.getAppManager().appContext.getResources().getDisplayMetrics().heightPixels
        }
        return height
    }

    fun getCheckMyBestFitImage(deviceName: String?): Int {
        return R.drawable.ic_check_my_best_fit_img_type1
    }

    /**
     * Walks every type group and series in map order and returns the first entry whose trimmed,
     * lower-cased name is contained in the trimmed, lower-cased input. An earlier entry whose name
     * is a substring of a later entry's name therefore wins over it, and null is returned when
     * nothing matches.
     */
    fun getDeviceProperties(context: Context, deviceName: String): DeviceProperties? {
        val propertiesMap = getAllDeviceProperties(context)
        for ((key, value) in propertiesMap) {
            Logger.d(TAG, " getDeviceProperties type $key")
            for ((key1, value1) in value) {
                Logger.d(TAG, " getDeviceProperties series $key1")
                for (deviceProperty in value1) {
                    Logger.d(TAG, " getDeviceProperties deviceProperty $deviceProperty")
                    if (deviceName.trim().lowercase(Locale.ROOT)
                                    .contains(deviceProperty.deviceName.trim()
                                            .lowercase(Locale.ROOT)))
                        return deviceProperty
                }
            }
        }
        return null
    }

    /**
     * Builds a new map on every call from localized strings. mutableMapOf keeps insertion order,
     * so the TWS group is searched before the headband group, and within the headband group the N
     * series comes before the Y series.
     */
    fun getAllDeviceProperties(context: Context): MutableMap<String, Map<String, List<DeviceProperties>>> {
        val tws = context.getString(R.string.tws)
        val nSeriesUp = context.getString(R.string.n_series_up)

        val headbandNeedle = context.getString(R.string.headband)

        val commonIc = R.drawable.ic_akg_headphone_paring

        val twsNeedle = R.drawable.ic_akg_tws_paring
        return mutableMapOf(tws to mutableMapOf(nSeriesUp to mutableListOf(
                DeviceProperties(tws,
                        nSeriesUp,
                        context.getString(R.string.n5_hybird),
                        "20D4",
                        true,
                        R.drawable.akg_n5_black,
                        twsNeedle,
                        context.getString(R.string.how_tws_enter_paring),
                        "http://www.brand.example"
                ),
                DeviceProperties(tws,
                        nSeriesUp,
                        context.getString(R.string.n400),
                        "1F3A",
                        false,
                        0,
                        twsNeedle,
                        context.getString(R.string.how_to_pair_lives_400tws),
                        "http://www.brand.example"
                )
        )), headbandNeedle to mutableMapOf(nSeriesUp to mutableListOf(
                DeviceProperties(headbandNeedle,
                    nSeriesUp,
                    context.getString(R.string.n9_hybird),
                    "20D8",
                    true,
                    R.drawable.akg_n9_black,
                    commonIc,
                    context.getString(R.string.how_headband_enter_paring),
                    "http://www.brand.example"
            ),
                DeviceProperties(headbandNeedle,
                        nSeriesUp,
                        context.getString(R.string.n700),
                        "0",
                        false,
                        0,
                        commonIc,
                        String.format(context.getString(R.string.enter_pairing_mode_hint), 1),
                        "http://www.brand.example"
                ),
                DeviceProperties(headbandNeedle,
                        nSeriesUp,
                        context.getString(R.string.n700m2),
                        "1F3F",
                        false,
                        0,
                        commonIc,
                        String.format(context.getString(R.string.enter_pairing_mode_hint), 3),
                        "http://www.brand.example"
                ),
                DeviceProperties(headbandNeedle,
                        nSeriesUp,
                        context.getString(R.string.n200),
                        "1F22",
                        false,
                        0,
                        twsNeedle,
                        String.format(context.getString(R.string.enter_pairing_mode_hint), 1),
                        "http://www.brand.example"
                )),
                context.getString(R.string.y_series_up) to mutableListOf(
                        DeviceProperties(headbandNeedle,
                                context.getString(R.string.y_series_up),
                                context.getString(R.string.y600),
                                "1F39",
                                false,
                                0,
                                commonIc,
                                String.format(context.getString(R.string.enter_pairing_mode_hint), 1),
                                "http://www.brand.example"
                        ))
                ))
    }

    /**
     * The input is compared with localized resource strings, so a name shown in one language does
     * not match after a language switch. Anything unmatched gives "".
     */
    fun getFullDeviceName(context: Context, input: String): String {
        Logger.d(TAG, " input: $input")
        when (input) {
            context.getString(R.string.n200) -> {
                return "AKG N200NC"
            }
            context.getString(R.string.n400) -> {
                return "AKG N400NC"
            }
            context.getString(R.string.n700) -> {
                return "AKG N700NC"
            }
            context.getString(R.string.n700m2) -> {
                return "AKG N700NCM2"
            }
            context.getString(R.string.y600) -> {
                return "AKG Y600"
            }
        }
        return ""
    }

    fun hasCase(deviceName: String): Boolean {
        return true
    }

    fun isCRsProduct(deviceName: String?): Boolean {
        return false
    }

    fun isReflectFlowProTws(deviceName: String): Boolean {
        return false
    }

    fun isEndurancePeak3TWS(deviceName: String): Boolean {
        return false
    }

    fun isEnduranceRaceTws(deviceName: String): Boolean {
        return false
    }

    fun isTourOne(deviceName: String): Boolean {
        return false
    }

    fun isWave(deviceName: String): Boolean {
        return false
    }

    fun isLiveFlex(deviceName: String): Boolean {
        return false
    }

    fun isQuantumTWS(deviceName: String): Boolean {
        return false
    }

    fun isSupportSetBtSourceAfterHiresFeature(): Boolean {
        return true
    }

    /**
     * Preference key for the one-shot flag that links markFlagForHiresReboot to
     * setBtSourceAfterHires.
     */
    var markRebootAfterHiresFlag = "MARK_REBOOT_AFTER_HIRES_FLAGS"

    /**
     * If the flag was set before a hi-res reboot and the config supports the hi-res card, this
     * switches the current device's audio source back to Bluetooth and clears the flag. Clearing
     * it means later calls do nothing until markFlagForHiresReboot sets it again.
     */
    fun setBtSourceAfterHires(context: Context) {
        Logger.d(TAG, " setBtSourceAfterHires, isSupportSetBtSourceAfterHiresFeature: " + isSupportSetBtSourceAfterHiresFeature())
        if (isSupportSetBtSourceAfterHiresFeature()) {
            val isSupportHires = AppSopUtil.isSupportByConfig(AppSopUtil.hiResAudioCard)
            val isFromHiresReboot = SharePrefUtil.getBoolean(markRebootAfterHiresFlag, false, context)
            Logger.d(TAG, " setBtSourceAfterHires, isSupportHires: $isSupportHires, isFromHiresReboot: $isFromHiresReboot")
            if (isFromHiresReboot && (isSupportHires)) {
                CmdCtrl.setActiveAudioSourceType(getHmDevice(), AudioSourceType.Bluetooth)
                SharePrefUtil.setBoolean(markRebootAfterHiresFlag, false, context)
            }
        }
    }

    /**
     * Must be called with true before the reboot for setBtSourceAfterHires to act afterwards.
     */
    fun markFlagForHiresReboot(isFlgag: Boolean, context: Context) {
        if (isSupportSetBtSourceAfterHiresFeature()) {
            SharePrefUtil.setBoolean(markRebootAfterHiresFlag, isFlgag, context)
        }
    }

    /**
     * Null or empty input gives "", as does a failure to get an MD5 digest. Otherwise the 16-byte
     * digest of the whole buffer is returned as hex text from ArrayUtil.bytesToHex.
     */
    fun getStringMD5(buffer: ByteArray?): String {
        if (buffer == null || buffer.size == 0) {
            return ""
        }
        Logger.d(TAG, "getStringMD5, str: " + Arrays.toString(buffer))
        val digest: MessageDigest
        digest = try {
            MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            Logger.d(TAG, "Exception:$e")
            return ""
        }
        digest.update(buffer)
        Logger.d(TAG, "getStringMD5, " + ArrayUtil.bytesToHex(buffer))
        return ArrayUtil.bytesToHex(digest.digest())
    }

    /**
     * Colours every literal occurrence of the keyword. The search runs on a lower-cased copy of
     * the text while the spans go on the original at the same offsets, so matching ignores case in
     * the text only; a keyword containing capitals finds nothing.
     */
    fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        val string: SpannableString = SpannableString(text)
        // the keyword is matched literally
        val pattern: Pattern = Pattern.compile(Pattern.quote(keyword))

        val m: Matcher = pattern.matcher(SpannableString(text.lowercase(Locale.getDefault())))
        while (m.find()) {
            val start: Int = m.start()
            val end: Int = m.end()
            val span: ForegroundColorSpan = ForegroundColorSpan(color)
            string.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return string
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest integer: with density 2.75, 30 px gives
     * 10.9 + 0.5, which becomes 11 dp.
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * With density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Returns "" when the package info cannot be found or has no versionName; the !! cannot fail
     * because the variable starts as "".
     */
    fun getAppVersion(context: Context): String {
        var versionName: String? = ""
        var packageInfo: PackageInfo? = null
        try {
            val packageManager: PackageManager = context.packageManager
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(TAG, "Exception:", e)
        }
        if (packageInfo != null) {
            if (packageInfo.versionName != null) {
                versionName = packageInfo.versionName
            }
        }
        return versionName!!
    }

    /**
     * Computes the height the drawable is actually drawn at, using the vertical scale of the image
     * matrix: an intrinsic height of 200 with scale 1.5 gives 300. A null view or missing drawable
     * gives 0. A drawable without intrinsic size reports -1, which gives a negative result.
     */
    fun getImageViewHeight(imageView: ImageView?): Float {
        if (imageView == null) {
            return 0F
        }
        Logger.d(TAG, "getImageViewHeight, getHeight: " + imageView.height + " getWidth: " + imageView.width)
        val matrix = imageView.imageMatrix
        val values: FloatArray = FloatArray(10)
        matrix.getValues(values)
        val drawable: Drawable = imageView.drawable ?: return 0F
        val originalWidth = drawable.intrinsicWidth.toFloat()
        val originalHeight = drawable.intrinsicHeight.toFloat()
        val newWidth = values[Matrix.MSCALE_X] * originalWidth
        val newHeight = values[Matrix.MSCALE_Y] * originalHeight
        Logger.d(TAG, "getImageViewHeight, originalWidth: $originalWidth originalHeight: $originalHeight")
        Logger.d(TAG, "getImageViewHeight, displayWidth: $newWidth displayHeight: $newHeight")
        return newHeight
    }

    /**
     * Uses the first assistant package if it is installed; otherwise it switches to the fallback
     * package and targets its main activity explicitly. The intent then views a fixed link. When
     * the chosen package is not installed, getPackageInfo throws and that package's store page
     * opens instead.
     */
    fun goGvaHotword(context: Context) {
        val pm = context.packageManager
        var packageName: String? = "com.google.android.apps.googleassistant"
        val it = Intent()
        if (!checkApplication(packageName, context)) {
            packageName = "com.google.android.apps.assistant"
            it.setClassName(packageName,
                    "com.google.android.apps.assistant.go.main.VenomActivity"
            )
        }
        try {
            val info: PackageInfo = pm.getPackageInfo(packageName, 0)
            if (info != null) {
                val uri = Uri.parse("https://search.app.goo.gl/?link=https%3A%2F%2Fassistant.google.com&apn=com.google.android.googlequicksearchbox&amv=301108870&al=googleapp%3A//deeplink/%3Fdata%3DEjsKBgiPkLSPARIDCL8FGhISEAgJEgzqxZ2_BgbC2JvpBgAiGAoWaHR0cHM6Ly93d3cuZ29vZ2xlLmNvbQ")
                it.action = Intent.ACTION_VIEW
                it.data = uri
                context.startActivity(it)
            }
        } catch (e: java.lang.Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
            showSpotifyStroe(context, packageName)
        }
    }

    /**
     * Asks whether any activity can handle the custom URI scheme, which works as an installed
     * check without needing the package name.
     */
    private fun checkXwappInstalled(activity: Activity): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val data = "xiaoweiapp://"
        intent.data = Uri.parse(data)
        val resolveInfos: List<ResolveInfo> = activity.packageManager.
                queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        return resolveInfos.size > 0
    }

    /**
     * If the scheme is handled, the app is launched through openApp. Otherwise a fixed web page
     * opens through ACTION_VIEW, which normally goes to a browser.
     */
    fun openXiaoWeiApp(activity: Activity) {
        if (checkXwappInstalled(activity)) {
            openApp("com.tencent.xw", activity)
        } else {
            val uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.tencent.xw")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            activity.startActivity(intent)
        }
    }

    /**
     * The installed check only decides between opening the fixed settings web link and opening the
     * package's store page. The link intent names no package, so the system picks whichever app
     * handles it.
     */
    fun openAlexaApp(packageName: String, context: Context) {
        val pm = context.packageManager
        try {
            val info: PackageInfo = pm.getPackageInfo(packageName, 0)
            Logger.d(TAG, "openAlexaApp:$packageName pi: $info")
            if (info != null) {
                val uri = Uri.parse("https://alexa.amazon.com/?fragment=v2/device-settings")
                val it = Intent()
                it.action = Intent.ACTION_VIEW
                it.data = uri
                context.startActivity(it)
            }
        } catch (e: java.lang.Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage + " e: " + e)
            showSpotifyStroe(context, packageName)
        }
    }

    /**
     * Same pattern as openAlexaApp with a different link: an installed package opens the link, and
     * a missing one throws NameNotFoundException and leads to its store page.
     */
    fun openGvaApp(packageName: String, context: Context) {
        val pm = context.packageManager
        try {
            val info: PackageInfo = pm.getPackageInfo(packageName, 0)
            Logger.d(TAG, "openAlexaApp:$packageName pi: $info")
            if (info != null) {
                val uri = Uri.parse("https://developers.google.com/assistant-partners/assistant-accessories/feature-integrations/deep-links#android")
                val it = Intent()
                it.action = Intent.ACTION_VIEW
                it.data = uri
                context.startActivity(it)
            }
        } catch (e: java.lang.Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage + " e: " + e)
            showSpotifyStroe(context, packageName)
        }
    }

    /**
     * Null or empty package names and a null context give false without any lookup.
     * GET_UNINSTALLED_PACKAGES also finds packages that were removed but whose data was kept, so
     * such a package counts as installed.
     */
    fun checkApplication(packageName: String?, context: Context?): Boolean {
        var isInstalled = false
        if (packageName != null && packageName != "" && context != null) {
            try {
                context.packageManager.getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES)
                isInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        return isInstalled
    }

    /**
     * Compares the selected device's name with one configured name, ignoring case; the !! throws
     * when no device is selected.
     */
    fun isSupportManualCompensation(): Boolean {
        return getCurrentDevice()!!.deviceName.equals(DeviceNameConfig.AKG_N9.deviceName, ignoreCase = true)
    }

    /**
     * Opens the store details page for any package name, not only the one in the method name.
     * Nothing here catches the ActivityNotFoundException that startActivity throws when no app can
     * handle the link.
     */
    fun showSpotifyStroe(ctx: Context, packageName: String?) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val search = Intent(Intent.ACTION_VIEW)
        search.data = uri
        ctx.startActivity(search)
    }

    /**
     * The welcome flag is keyed by upper-cased device name, so every unit with the same name
     * shares it.
     */
    fun isCurrentDeviceWelcomePageShowed(): Boolean {
        return SharePrefUtil.getBoolean(currentDeviceWelcomePageKey(), false, AppManager.getAppManager().appContext)
    }

    fun setCurrentDeviceWelcomePageShowed() {
        SharePrefUtil.setBoolean(currentDeviceWelcomePageKey(), true, AppManager.getAppManager().appContext)
    }

    /**
     * The setup flag is keyed by pid through currentDeviceSetupKey.
     */
    fun isCurrentDeviceSetup(): Boolean {
        return SharePrefUtil.getBoolean(currentDeviceSetupKey(), false, AppManager.getAppManager().appContext)
    }

    fun currentDeviceSetup(isSetup: Boolean) {
        SharePrefUtil.setBoolean(currentDeviceSetupKey(), isSetup, AppManager.getAppManager().appContext)
    }

    /**
     * Keyed by the device's stored MAC key, so this flag is tracked per unit.
     */
    fun currentDeviceFirstOpenAscKey(): String {
        if (getCurrentDevice() != null) {
            Logger.d(TAG, "currentDeviceFirstOpenAscKey :KEY_IS_FIRST_TIME_OPEN_ASC" + getCurrentDevice()!!.key)
            return "KEY_IS_FIRST_TIME_OPEN_ASC" + getCurrentDevice()!!.key
        }
        Logger.d(TAG, "currentDeviceFirstOpenAscKey : KEY_IS_FIRST_TIME_OPEN_ASC")
        return "KEY_IS_FIRST_TIME_OPEN_ASC"
    }

    private fun currentDeviceSetupKey(): String {
        return if (getCurrentDevice() != null) {
            "current_device_oobe_setup" + getCurrentDevice()!!.pid
        } else "current_device_oobe_setup"
    }

    /**
     * An empty device name falls back to a fixed key, so all devices without a name share one
     * welcome flag; the result is upper-cased with Locale.ROOT so it does not depend on the user's
     * language.
     */
    private fun currentDeviceWelcomePageKey(): String {
        var deviceNameUpper: String = getCurrentDevice()!!.deviceName
        if (deviceNameUpper.length > 0) {
            deviceNameUpper = getCurrentDevice()!!.deviceName
        } else deviceNameUpper = "current_device_oobe_setup"
        Logger.d(TAG, "currentDeviceWelcomePageKey deviceNameUpper: $deviceNameUpper")
        return deviceNameUpper.uppercase(Locale.ROOT)
    }

    fun isCurDeviceShowedLeAudioDialog(): Boolean {
        return SharePrefUtil.getBoolean(getCurDeviceKey("KEY_SHOWED_LE_AUDIO_DIALOG"), false, AppManager.getAppManager().appContext)
    }

    fun setCurDeviceShowedLeAudioDialog() {
        SharePrefUtil.setBoolean(getCurDeviceKey("KEY_SHOWED_LE_AUDIO_DIALOG"), true, AppManager.getAppManager().appContext)
    }

    /**
     * Appends the selected device's pid to the given base key, so "KEY_SHOWED_LE_AUDIO_DIALOG" is
     * tracked per product rather than per unit.
     */
    fun getCurDeviceKey(key: String): String {
        return if (getCurrentDevice() != null) {
            key + getCurrentDevice()!!.pid
        } else key
    }

    /**
     * Native-script display names stored under "languageSelectedString" and matched by the
     * language methods above; LA_PU_TONG_HUA_SIMPLE is not among the names those methods accept.
     */
    const val LA_PU_TONG_HUA_SIMPLE = "普通话"
    const val LA_FRENCH = "Français"
    const val LA_RUSSIAN = "Русский"
    const val LA_PORTUGUESE = "Português"
    const val LA_GERMAN = "Deutsch"
    const val LA_JAPANESE = "日本語"
    const val LA_KOREAN = "한국어"
    const val LA_SPANISH = "Español"
    const val LA_ENGLISH = "English"
    const val LA_DUTCH = "Nederlands"
    const val LA_CHINESE = "简体中文"
    const val LA_ITALIAN ="Italiano"
}
