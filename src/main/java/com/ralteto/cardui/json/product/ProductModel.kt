/*
 * Gson-mapped description of one product entry, such as an element of JBLProducts.products,
 * holding identifiers, resource locations, capability flags and nested DashboardModel and
 * OTAConfig settings. Gson fills it through the no-arg constructor, so any key missing from the
 * JSON keeps its initializer value: empty lists, null for nullable strings, zero for ints and
 * false for flags, except support and hasANC, which default to true. Three properties also have
 * explicit accessor functions, and @get:JvmName renames their generated getters so the JVM
 * signatures do not clash. Apart from these accessors, toString is the class's only logic.
 */
package com.ralteto.cardui.json.product

import com.google.gson.annotations.SerializedName
import com.ralteto.cardui.json.product.model.EarphoneType
import com.ralteto.cardui.ui.fragment.gesture.refactorconfig.CustomizedGestureModel

class ProductModel {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("hasPersonalFi")
    var hasPersonalFi: Boolean = false

    /**
     * The rename is needed because the property's generated getter getSerialName() would otherwise
     * clash with the explicit function of the same name below.
     */
    @SerializedName("serialName")
    @get:JvmName("serialNameProperty")
    var serialName: String? = null

    @SerializedName("nickName")
    var nickName: MutableList<String> = ArrayList()

    @SerializedName("cmdCtrlList")
    var cmdCtrlList: MutableList<String> = ArrayList()

    @SerializedName("connectType")
    var connectType: String? = null

    @SerializedName("platform")
    var platform: String? = null

    /**
     * Defaults to the type string of EarphoneType.TWS; the getter rename avoids a clash with
     * getEarphoneType() below.
     */
    @SerializedName("earphoneType")
    @get:JvmName("earphoneTypeProperty")
    var earphoneType: String = EarphoneType.TWS.type

    @SerializedName("hasVoicePrompt")
    var hasVoicePrompt: Boolean = false

    @SerializedName("usingSeverRes")
    var usingSeverRes: Boolean = false

    @SerializedName("resFolderName")
    var resFolderName: String? = null

    @SerializedName("deviceImgVer")
    var deviceImgVer: String? = null

    /**
     * A list of string lists; an absent key leaves the outer list empty.
     */
    @SerializedName("dashboardBackgroundColors")
    var dashboardBackgroundColors: MutableList<MutableList<String>> = ArrayList()

    @SerializedName("deviceImg")
    var deviceImg: MutableList<String> = ArrayList()

    /**
     * Defaults to true, so an entry lacking this key reads as true.
     */
    @SerializedName("support")
    var support: Boolean = true

    @SerializedName("uiVersion")
    var uiVersion: Int = 0

    /**
     * Declared as a read-only List, unlike the MutableList fields, so callers cannot add to it
     * through this type.
     */
    @SerializedName("eqGainRange")
    var eqGainRange: List<Int> = ArrayList()

    // Only filled in by Gson from the JSON
    @SerializedName("eqConfig")
    var eqConfig: String? = null
        private set

    @SerializedName("pidS")
    var pidS: MutableList<String> = ArrayList()

    @SerializedName("qsgUrl")
    var qsgUrl: MutableList<String> = ArrayList()

    @SerializedName("qsgJsonUrl")
    var qsgJsonUrl: String? = null

    @SerializedName("smartAudioVideo")
    var smartAudioVideo: SmartAudioVideo? = null

    @SerializedName("sealCheck")
    var sealCheck: Boolean = false

    @SerializedName("checkMyBestFitAnimation")
    var checkMyBestFitAnimation: String? = null

    @SerializedName("hasFindMyBuds")
    var hasFindMyBuds: Boolean = false

    @SerializedName("hasProgSmartButton")
    var hasProgSmartButton: Boolean = false

    @SerializedName("autoOffType")
    var autoOffType: Int = 0

    @SerializedName("hasTrueNote")
    var hasTrueNote: Boolean = false

    /**
     * Without the rename, the property's own getter would compile to isOTASupportBreakPoint(), the
     * same JVM name as the function below.
     */
    @SerializedName("isOTASupportBreakPoint")
    @get:JvmName("isOTASupportBreakPointProperty")
    var isOTASupportBreakPoint: Boolean = false

    @SerializedName("hasButtonA")
    var hasButtonA: Boolean = false

    @SerializedName("hasButtonB")
    var hasButtonB: Boolean = false

    /**
     * The other Boolean that defaults to true; an entry that omits hasANC reads as true.
     */
    @SerializedName("hasANC")
    var hasANC: Boolean = true

    @SerializedName("panelType")
    var panelType: Int = 0

    @SerializedName("dashboardModel")
    var dashboardModel: DashboardModel? = null

    @SerializedName("customizedGesture")
    var customizedGesture: CustomizedGestureModel? = null

    /**
     * Null when the JSON has no otaConfig object; otherwise OTAConfig keeps its own defaults for
     * any keys that object lacks.
     */
    @SerializedName("otaConfig")
    var otaConfig: OTAConfig? = null

    @SerializedName("voiceAssistantType")
    var voiceAssistantType: MutableList<Int> = ArrayList()

    @SerializedName("analytic")
    var analytic: MutableList<Int> = ArrayList()

    @SerializedName("hasCaseFunction")
    var hasCaseFunction: Boolean = false

    @SerializedName("otaReleaseUrl")
    var otaReleaseUrl: String? = null

    @SerializedName("otaReleaseUrlCn")
    var otaReleaseUrlCn: String? = null

    @SerializedName("pinPointKey")
    var pinPointKey: String? = null

    @SerializedName("pinPointValue")
    var pinPointValue: String? = null

    @SerializedName("hasPowerOff")
    var hasPowerOff: Boolean = false

    /**
     * A list of string lists, empty when the key is absent.
     */
    @SerializedName("isSupportConfig")
    var isSupportConfig: MutableList<MutableList<String>> = ArrayList()

    @SerializedName("uiFeatures")
    var uiFeatures: MutableList<UiFeature> = ArrayList()

    /**
     * Java-style accessor returning the same value as the renamed serialNameProperty getter.
     */
    fun getSerialName(): String? = serialName

    fun getEarphoneType(): String = earphoneType

    fun isOTASupportBreakPoint(): Boolean = isOTASupportBreakPoint

    /**
     * Includes every field except deviceImg, customizedGesture and uiFeatures, so a new field
     * shows here only if it is added by hand; otaConfig prints in the default Object form because
     * OTAConfig has no toString override.
     */
    override fun toString(): String {
        return "ProductModel(name=$name, serialName=$serialName, nickName=$nickName, cmdCtrlList=$cmdCtrlList, " +
                "connectType=$connectType, platform=$platform, earphoneType=$earphoneType, " +
                "hasVoicePrompt=$hasVoicePrompt, usingSeverRes=$usingSeverRes, resFolderName=$resFolderName, " +
                "deviceImgVer=$deviceImgVer, dashboardBackgroundColors=$dashboardBackgroundColors, " +
                "support=$support, uiVersion=$uiVersion, eqGainRange=$eqGainRange, eqConfig=$eqConfig, " +
                "pidS=$pidS, qsgUrl=$qsgUrl, qsgJsonUrl=$qsgJsonUrl, smartAudioVideo=$smartAudioVideo, " +
                "sealCheck=$sealCheck, checkMyBestFitAnimation=$checkMyBestFitAnimation, " +
                "hasFindMyBuds=$hasFindMyBuds, hasProgSmartButton=$hasProgSmartButton, " +
                "autoOffType=$autoOffType, hasTrueNote=$hasTrueNote, " +
                "isOTASupportBreakPoint=$isOTASupportBreakPoint, hasButtonA=$hasButtonA, " +
                "hasButtonB=$hasButtonB, hasPersonalFi=$hasPersonalFi, hasANC=$hasANC, " +
                "panelType=$panelType, dashboardModel=$dashboardModel, otaConfig=$otaConfig, " +
                "voiceAssistantType=$voiceAssistantType, analytic=$analytic, otaReleaseUrl=$otaReleaseUrl, " +
                "otaReleaseUrlCn=$otaReleaseUrlCn, pinPointKey=$pinPointKey, pinPointValue=$pinPointValue, " +
                "hasPowerOff=$hasPowerOff, isSupportConfig=$isSupportConfig)"
    }
}
